/*
 * Drives a blood-glucose record screen with two pages: page 0 lets the user type in a reading, and
 * page 1 pairs with a Bluetooth meter, pulls its stored readings, shows them and uploads them. The
 * device side runs as a chain. A stored address is reused or a scan finds the meter, which is
 * bonded and handed to mHandler as message -2. GLSBLEService then reports its services, the
 * 180a/2a23 value is read, the server is asked for the last uploaded sequence, and the 2a18, 2a34
 * and 2a52 descriptors are switched on one per step before record requests are written to 2a52.
 * Every reply arrives in mGattUpdateReceiver, which picks a parser by COMMAND_FOR_NOW, so that
 * field must be set before each write whose reply it should catch. Packets collect in the
 * 2a18/2a34 buffers while codes posted to mHandler close each phase, and initList sorts, labels,
 * groups, shows and uploads the decoded readings, keeping the newest sequence under
 * ble_key_bonded_gls_last_seq as the next starting point.
 */
package com.velraria.activity.gls_spec

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.PopupWindow

import androidx.annotation.RequiresApi
import androidx.viewpager.widget.ViewPager

import com.velraria.adapter.ExtendableGlucoseAdapter
import com.velraria.bean.GlucoseBean
import com.velraria.service.GLSBLEService
import com.velraria.util.List1Dialog
import com.velraria.util.ProDialog
import com.minovio.health.activity.BaseActivity
import com.minovio.health.adapter.ViewListPagerAdapter
import com.minovio.telberex.KeyValueAdapter
import com.minovio.telberex.model.SimpKeyValueBean

import app.binding.GlsBloodSugarBinding
import app.binding.LayoutRecordBloodSugarByDevBinding
import app.binding.RecordBloodSugarBinding

import java.util.ArrayList
import java.util.Locale

import bloodsugar.BloodSugarView
import bloodsugar.BloodSugarRecordPresenter

import popup.CustomPopupWindow
import android.bluetooth.BluetoothGattDescriptor
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.download.LogUtil
import com.velraria.bean.mSerchedBluetoothDevice
import com.velraria.util.ByteUtil
import com.velraria.util.Util
import com.minovio.health.activity.splash.LoginActivity
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DateUtils
import com.minovio.health.utils.SpHelper
import java.util.Timer
import java.util.TimerTask
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velraria.bean.SaveDevSequenceBean
import com.velraria.util.NoticeDialog
import com.velraria.wight.RollPickerDialog
import com.google.gson.reflect.TypeToken
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import com.minovio.health.utils.DialogHelper
import com.minovio.health.utils.ObjectCacheUtil
import java.lang.reflect.Type
import java.util.Arrays
import java.util.UUID
import app.request.RequestParams
import network.RequestError
import ble.BleUuids
import network.ApiUrls
import network.HttpUtil
import com.velraria.bean.BloodSugarRecodeBean
import com.minovio.health.R
import com.minovio.health.utils.DialogUtil
import android.app.SearchManager
import android.content.DialogInterface
import android.view.LayoutInflater
import com.velraria.bean.GlucoseExtendResult
import com.minovio.health.mInterface.GlucoseDataListener
import java.util.Collections
import android.graphics.drawable.Drawable
import android.location.LocationManager
import com.minovio.health.activity.VoteWebActivity
import pl.droidsonroids.gif.GifDrawable
import com.velraria.bean.GlucoseSaveBean
import com.minovio.health.ThreadManager
import org.json.JSONException
import org.json.JSONObject
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import com.minovio.health.AppConfig
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment
import com.minovio.health.widget.basetools.dialogs.RulerDialogFragment
import bloodsugar.BloodSugarPresenter

class GlsBloodSugarActivity : BaseActivity(), BloodSugarView, ViewPager.OnPageChangeListener {

    /**
     * Replaced in the init block by an array holding only ACCESS_FINE_LOCATION, so checkPermission
     * and the location request in startFindDev ask for that single permission, not the five listed
     * in this initializer.
     */
    private var permissionsLOCATION = arrayOf<String>(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN
    )

    /**
     * Root layout with the title bar, tab layout and view pager; inflated first in
     * onCreate(Bundle) and set as the content view, so every method that touches binding must run
     * after that.
     */
    lateinit var binding: GlsBloodSugarBinding

    /**
     * Adapter for the top-right menu built from popList; its click callback matches the item value
     * "0", "1" or "2" and always dismisses mPop1 afterwards, whatever branch ran.
     */
    lateinit var pop1Adapter: KeyValueAdapter

    /**
     * Popup built in initDevRecordView from pop1Adapter, one third of the window wide; lateinit,
     * so it must not be touched before initViews has run.
     */
    lateinit var mPop1: PopupWindow

    /**
     * Manual-entry page, index 0 of the pager; its root is added to listViews in initViews before
     * the device page, which fixes the page order the rest of the class relies on.
     */
    lateinit var userRecordViewBinding: RecordBloodSugarBinding

    lateinit var devRecordViewBinding: LayoutRecordBloodSugarByDevBinding

    /**
     * Pager pages in order: index 0 manual entry, index 1 device. onPageSelected, showDevInfo,
     * getLeaseInfo and the add button all test currentItem == 1 to mean the device page.
     */
    private var listViews: MutableList<View>? = null

    /**
     * Assigned only in setPresenter; onResume, the save paths and the state popup call it with !!,
     * so setPresenter must have run before any of them.
     */
    internal var mPresenter: BloodSugarRecordPresenter? = null

    val printTag: String

    /**
     * Request code sent with ACTION_REQUEST_ENABLE from initsBlueTooth and openBle when Bluetooth
     * is off.
     */
    private val REQUEST_ENABLE_BT = 1

    /**
     * State code of the manual-entry page, one of the Plan_Value codes. It starts as fpg, but
     * onCreate overwrites it from BSS_RECORD_STATE whenever extras exist, so a launch with extras
     * but no state leaves it empty and no state label is drawn.
     */
    internal var State = "fpg"

    private var LastUserState = "fpg";

    private var LastUserFhrId = "";

    private var LastUserTime = "";

    private var LeaseStateInfo = "";

    /**
     * Meter address from the DEVICE_ADDRESS extra. When it is non-empty, the connect paths post
     * message -2 with it instead of scanning; when it is empty, they go through checkPermission
     * and a search.
     */
    private var DeviceMac = "";

    /**
     * Record time from BSS_RECORD_TIME or the date picked in onTimeChosen; passed to onLoadByDate
     * whenever no fhrId is given, and split into the date and time fields by onCreate.
     */
    private var Time = ""

    /**
     * From the autoConnect extra; true makes onCreate open page 1 directly, stops onResume from
     * loading the manual record by date, and lets onPageSelected and showDevInfo connect without a
     * button press.
     */
    private var isAutoConnect: Boolean = false

    private var isUserChangeTime = false

    /**
     * Record id from BSS_RECORD_FHRID; a non-empty value means the page edits that record, so
     * onResume and setPresenter load it by id instead of by date.
     */
    private var fhrId = ""

    /**
     * Guards unbindService in onDestroy; unbinding happens only when this is true.
     */
    internal var isBundServer = false

    /**
     * Null until the bound service is delivered and again after onDestroy. Many GATT calls check
     * it first, but several (delete, record requests, checkGlucoseIsEnable) use it with !!, so
     * they need a bound service.
     */
    internal var mBluetoothLeService: GLSBLEService? = null

    /**
     * Set by initsBlueTooth or openBle from getDefaultAdapter; stopScan, isThisDevBounded and the
     * scan start paths use it with !!, so one of those setters must have run first.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null//蓝牙管理器

    /**
     * Follows the last ACTION_GATT_CONNECTED or ACTION_GATT_DISCONNECTED broadcast; gates every
     * device-page action that writes to the meter, such as the meal flag toggle, delete and the
     * add button.
     */
    private var mConnected = false

    /**
     * Lease state: "1" when getLeaseInfo reports an active lease, otherwise the status passed to
     * showDevInfo. The add button treats "-1" as not leased and "0" as expired, and anything else
     * as usable.
     */
    private var DevState: String = ""

    private var spdata1: String = ""

    private lateinit var viewAdapter: ViewListPagerAdapter

    /**
     * Decoded 2a34 readings; replaced when GMCDealAsyncTask finishes in initGMCdata, and cleared
     * by initList once a batch has been shown or uploaded.
     */
    internal var gmcList: MutableList<GlucoseBean> = ArrayList()

    /**
     * Readings gathered from the meter. getDatesFunction checks whether it is empty to choose
     * message 21 or message 1, and the menu and add actions clear it before starting a new read.
     */
    internal var gmList: MutableList<GlucoseBean> = ArrayList()

    /**
     * Built once in initDevRecordView; changList and changeYunBaoMealFlag edit its groups in place
     * and then notify it so the rows redraw.
     */
    private var mGlucoseAdapter: ExtendableGlucoseAdapter? = null //设备同步的血糖记录显示适配器

    /**
     * The single reading on the device page, set in showRecentlyGlucose. The meal popups, the
     * state popup and the device save require it, and getFirstdayInfo reads its state with !!, so
     * those paths need a reading shown first.
     */
    internal var RecentlyGlucose: GlucoseBean? = null

    /**
     * Values of COMMAND_FOR_NOW, the mode telling mGattUpdateReceiver what an
     * ACTION_DATA_AVAILABLE packet answers: 0 full record read, 1 delete, 2 most recent record, 3
     * record count.
     */
    internal val COMMAND_FOR_ALL_RECORD = 0

    private val COMMAND_FOR_DEL_RECORD = 1

    internal val COMMAND_FOR_RECENT_RECORD = 2

    internal val COMMAND_FOR_RECORD_NUM = 3

    /**
     * Current reply mode. Every method that writes a request sets it just before the write so the
     * reply lands in the right parser. The init block sets it to CONTACT_DEV_INFO_FIRST, which is
     * 0, the same as COMMAND_FOR_ALL_RECORD.
     */
    internal var COMMAND_FOR_NOW = COMMAND_FOR_ALL_RECORD

    /**
     * Mode set by getDeviceInfo so the reply to its 2a23 read goes to getMipsMacInfo instead of
     * the record parsers.
     */
    private val COMMAND_FOR_MIPS_MAC = 50;

    /**
     * Set to CONTACT_DEV_INFO_FIRST (0) in the init block, so it equals COMMAND_FOR_ALL_RECORD;
     * showRecentlyRecord switching to it therefore leaves the receiver in its full-read branch.
     */
    val COMMAND_FOR_LISEN_RECIVE: Int

    /**
     * In this mode the receiver takes no action on incoming packets.
     */
    private var COMMAND_FOR_DEVICE_INFO = 999;

    /**
     * Latest 2a18 packet seen in recent-record mode; printRecentlyDate overwrites it with each new
     * packet and then posts message 23.
     */
    internal var sbRecently2a18: ByteArray? = null //最近一次数据

    /**
     * Latest 2a34 packet seen in recent-record mode; overwritten with each packet and, unlike
     * 2a18, no message follows it.
     */
    internal var sbRecently2a34: ByteArray? = null //最近一次数据

    /**
     * Count from the latest 2a52 count reply, built from bytes 3 and 2 of that reply; the same
     * number goes out as arg1 of message 27.
     */
    internal var reciveRecordNum: Int = 0;

    private var FhrIdForUserFirst: String = ""// 用户首次输入血糖 记录的FHRID

    /**
     * Time of the record being edited, captured once by responseBsrResult; once it is non-empty,
     * the manual save calls TransferRecodeData instead of onSaveRecord.
     */
    private var TimeForUserFirst: String = ""

    private var ValueForUserFirst: String = ""

    /**
     * State the edited record had when the page opened; TransferRecodeData uses it to find the
     * slot holding the old value.
     */
    private var StateForUserFirst: String = ""

    /**
     * Follows the state picked in bindStatePopup; starts equal to the state on entry.
     */
    private var StateForUserSecond: String = ""

    /**
     * Time of the device reading last shown, set in showRecentlyRecord; getFirstdayInfo passes it
     * as the old time to TransferRecodeData.
     */
    internal var TimeForDevInfoFirst: String = ""

    /**
     * Meal state of that reading as first shown, the old state for a transfer; set together with
     * StateForDevInfoSecond in showRecentlyRecord.
     */
    internal var StateForDevInfoFirst: String = ""

    /**
     * State after the user changes it in a meal or state popup, the new state for a transfer;
     * starts equal to StateForDevInfoFirst for each reading shown.
     */
    private var StateForDevInfoSecond: String = ""

    /**
     * Menu entries filled in initViews with values "0", "1" and "2", which pop1Adapter's callback
     * matches; cleared first there, so rebuilding the views never duplicates them.
     */
    private val popList = ArrayList<SimpKeyValueBean>()

    /** The state list's labels and, at the same index, the state codes (GlucoseBean's slots 0 to 7). */
    private val Plan_Type = arrayOf("空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "凌晨")

    private val Plan_Value = arrayOf("fpg", "abthbs", "apthbs", "althbs", "bdthbs", "adthbs", "bsthbs", "wsthbs")

    /**
     * Meter id text built from the 2a23 value in getMipsMacInfo, or loaded from the cache in
     * discoveedDevService at each services-discovered broadcast.
     */
    internal var mDeviceMipsAddress: String? = null

    /**
     * Ten bounds compared with DateUtils.getMillisFromBase(hour, minute, second) of a reading to
     * pick its meal period in initList and showRecentlyGlucose. Values are set in the init block;
     * yunBaoMealFlag9 is the floor below which no period is set, and the others are tested in the
     * order 10, 1, 2 and on to 8.
     */
    val yunBaoMealFlag1: Long

    val yunBaoMealFlag2: Long

    val yunBaoMealFlag3: Long

    val yunBaoMealFlag4: Long

    val yunBaoMealFlag5: Long

    val yunBaoMealFlag6: Long

    val yunBaoMealFlag7: Long

    val yunBaoMealFlag8: Long

    val yunBaoMealFlag9: Long

    val yunBaoMealFlag10: Long

    /**
     * The state or meal popup last built; item clicks dismiss it through this field, so a click
     * handler must run after the popup it belongs to is assigned here.
     */
    private var popupWindow: CustomPopupWindow? = null

    /**
     * 血糖设备的使用起始日期，早于该日期的记录不显示
     */
    private var devLeaseTime: String = ""

    /**
     * Address of the meter to connect to. getDateNow switches to lease-based time when it is set,
     * and onResume and the connection-state row reconnect to it.
     */
    internal var mDeviceAddress: String? = null

    internal var proDialog: ProDialog? = null//正在扫描对话框

    /**
     * Dismissed by updateConnectionState once a connection is reported.
     */
    internal var connectDialog: ProDialog? = null

    internal var waitDialog: ProDialog? = null//正在同步血糖仪保存的数据对话框

    /**
     * Device-pick dialog shared by both scan callbacks, the ACTION_FOUND branch and startScan. A
     * new one is made only when none is showing, so results from every source are added to the
     * same open list.
     */
    internal var mListDialog: List1Dialog? = null

    /**
     * Shown while records after the stored sequence are being asked for; getDatesFunction
     * dismisses it when the general fetch starts.
     */
    internal var writeDialog: ProDialog? = null

    /**
     * Text copies of received 2a18 and 2a34 packets. A non-empty buffer means a stream is in
     * progress, and each finishing path clears it with setLength(0) so the next stream starts
     * empty.
     */
    internal var sb_2a18: StringBuffer? = StringBuffer()

    internal var sb_2a34: StringBuffer? = StringBuffer()

    internal var list_2a18: MutableList<ByteArray> = ArrayList()  //当前用户历史数据集合

    /**
     * 2a34 已接收的数据
     */
    internal var list_2a34: MutableList<ByteArray> = ArrayList()

    /**
     * Previous 2a18 packet; an incoming packet equal to it is taken as the end of the stream
     * rather than stored again.
     */
    private var last_2a18_dataByte: ByteArray? = null // 最后一次数据

    /**
     * Previous 2a34 packet, used for the same end-of-stream test as last_2a18_dataByte.
     */
    private var last_2a34_dataByte: ByteArray? = null // 最后一次数据

    /**
     * Tab titles in the same order as listViews: manual entry first, device second.
     */
    private var list_title: MutableList<String>? = null

    /**
     * 扫描到带名称的设备时，加入设备选择对话框
     */
    private val mLeScanCallback = BluetoothAdapter.LeScanCallback { device, _, _ ->
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED
                && !TextUtils.isEmpty(device.name)) {
            val searchedDevice = mSerchedBluetoothDevice(device, false)
            // Posted once for each accepted result, before the dialog is checked.
            mHandler.sendEmptyMessage(-1)
            // A dialog is made only when none is showing; otherwise the result is added to the
            // open one, so one scan fills one list.
            if (mListDialog == null || !mListDialog!!.isShowing) {
                mListDialog = List1Dialog(this)
                mListDialog!!.setOnClickAlertListener {
                    val address: String = it.dev.address
                    // Not bonded yet: ask to bond. When createBond reports true, connecting waits
                    // for ACTION_BOND_STATE_CHANGED with BOND_BONDED, where mGattUpdateReceiver
                    // posts message -2; when it reports false, message -2 with the address is
                    // posted here after 100 ms.
                    if (!isThisDevBounded(mBluetoothAdapter, address)) {
                        LogUtil.debug(TAG, "去绑定")
                        val createBond = Util.createBond(it.dev.javaClass, it.dev)
                        LogUtil.debug(TAG, "绑定 结果 $createBond")
                        if (!createBond) {
                            val message = Message.obtain()
                            message.what = -2
                            message.obj = it.dev.address
                            mHandler.sendMessageDelayed(message, 100L)
                        }
                        mListDialog!!.dismiss()
                    } else {
                        // Already bonded: skip bonding and post message -2 with the address after
                        // 100 ms, the same hand-off used after a fresh bond.
                        LogUtil.debug(TAG, "已绑定")
                        mListDialog!!.dismiss()
                        val message = Message.obtain()
                        message.what = -2
                        message.obj = it.dev.address
                        mHandler.sendMessageDelayed(message, 100L)
                    }
                }
                // Closing the dialog, whether by a pick or by cancelling, stops the scan, so a
                // scan never outlives its list.
                mListDialog!!.setOnDismissListener { stopScan() }
                mListDialog!!.show()
            }
            // Runs for every accepted result, including the first, once the dialog exists.
            mListDialog!!.setData(searchedDevice)
        }
    }

    /**
     * Callback for startScan from Lollipop on; it follows the same pick and bond flow as
     * mLeScanCallback and shares mListDialog with it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private val mGLSScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // From Android 12 the device name needs BLUETOOTH_CONNECT, so results are dropped
            // without that grant.
            if (ActivityCompat.checkSelfPermission(this@GlsBloodSugarActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            Log.e(TAG, "onScanResult: " + result.device.name + "result" + result.device)
            val name = result.device.name
            // Nameless devices never reach the pick list.
            if (TextUtils.isEmpty(name)) {
                return
            }
            mHandler.sendEmptyMessage(-1)
            val dev = mSerchedBluetoothDevice(result.device, false)
            if (mListDialog == null || !mListDialog!!.isShowing) {
                mListDialog = List1Dialog(this@GlsBloodSugarActivity)
                mListDialog!!.setOnClickAlertListener { dev ->
                    if (!isThisDevBounded(mBluetoothAdapter, dev.dev.address)) {
                        LogUtil.d(TAG, "去绑定")
                        // Same rule as in mLeScanCallback: false from createBond posts -2 here,
                        // while true leaves the hand-off to the bond broadcast.
                        val result = Util.createBond(dev.dev.javaClass, dev.dev)
                        LogUtil.d(TAG, "绑定 结果 $result")
                        if (!result) {
                            //如果已经配对 提示去连接
                            val msg = Message.obtain()
                            msg.what = -2
                            msg.obj = dev.dev.address
                            mHandler!!.sendMessageDelayed(msg, 100)
                        }
                        mListDialog!!.dismiss()
                    } else {
                        LogUtil.d(TAG, "已绑定")
                        mListDialog!!.dismiss()
                        val msg = Message.obtain()
                        msg.what = -2
                        msg.obj = dev.dev.address
                        mHandler!!.sendMessageDelayed(msg, 100)
                    }
                }
                // Dismissing the list stops the scan here too.
                mListDialog!!.setOnDismissListener { dialog -> stopScan() }
                mListDialog!!.show()
            }
            mListDialog!!.setData(dev)
        }
    }

    /**
     * Scanner started by startScan and stopped by stopScan; stays null until startScan has run on
     * Lollipop or later.
     */
    private var mBluetoothLeScanner: BluetoothLeScanner? = null

    /**
     * Runs after the property initializers above it and before those below it, in source order. It
     * fixes the starting command mode, narrows permissionsLOCATION to fine location only and sets
     * the meal-period bounds.
     */
    init {
        printTag = "printTag";
        TimeForDevInfoFirst = ""
        StateForDevInfoFirst = ""
        StateForDevInfoSecond = ""
        // CONTACT_DEV_INFO_FIRST is 0, so the starting mode equals COMMAND_FOR_ALL_RECORD, and so
        // does COMMAND_FOR_LISEN_RECIVE set on the next line.
        COMMAND_FOR_NOW = CONTACT_DEV_INFO_FIRST
        COMMAND_FOR_LISEN_RECIVE = CONTACT_DEV_INFO_FIRST
        RecentlyGlucose = null
        // From here on every request made with permissionsLOCATION asks for fine location alone.
        permissionsLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // The classifiers rely on the order of these values, not just their size: yunBaoMealFlag9
        // = 8 is the smallest and acts as the floor, yunBaoMealFlag6 is the largest, and
        // yunBaoMealFlag10 is tested first.
        yunBaoMealFlag1 = 12599
        yunBaoMealFlag2 = 43199
        yunBaoMealFlag3 = 45899
        yunBaoMealFlag4 = 74399
        yunBaoMealFlag5 = 79799
        yunBaoMealFlag6 = 84599
        yunBaoMealFlag7 = 25199
        yunBaoMealFlag8 = 8399
        yunBaoMealFlag9 = 8
        yunBaoMealFlag10 = 80999
    }

    /**
     * Without a device address it returns the current time. With one it returns now minus the
     * lease start (midnight of devLeaseTime) plus 1400000000000. Example: a lease that started 5
     * days ago gives 1400000000000 plus 5 days plus the time elapsed since this midnight.
     */
    fun getDateNow(): Long {
        val defultActivity = mDeviceAddress
        return if (defultActivity == null) {
            DateUtils.getCurrTimeInMills()
        } else {
            DateUtils.getCurrTimeInMills() - DateUtils.parseToMillis(devLeaseTime, "yyyy-MM-dd") + 1400000000000L
        }
    }

    //设备的时间戳换成系统的时间
    fun dev2neDate(devDate: Long): Long {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so every timestamp in
        // one day maps to the same midnight before getDateNow() - 1400000000000 is added. With no
        // device address that offset is just the current time minus 1400000000000.
        val devDate14 = DateUtils.formatMillis(devDate, "yyyy-MM-dd")
        return DateUtils.parseToMillis(devDate14, "yyyy-MM-dd") + getDateNow() - 1400000000000L
    }

    /**
     * Bound by message -2 in GlsBloodSugarActivityHandler; BleServiceConnection initializes the
     * service and connects to mDeviceAddress.
     */
    internal val mServiceConnection = BleServiceConnection(this)


    /**
     * Handles every Bluetooth and service broadcast while the activity is resumed. It moves the
     * setup chain forward step by step and routes ACTION_DATA_AVAILABLE to a parser chosen by
     * COMMAND_FOR_NOW, so a reply is read according to whatever mode was set before its request.
     */
    private val mGattUpdateReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LogUtil.info(TAG, "onReceive: 收到 广播$action")
            // A bond change first closes any open pick dialog.
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                if (mListDialog != null && mListDialog!!.isShowing) {
                    mListDialog!!.dismiss()
                }

                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (ActivityCompat.checkSelfPermission(
                                this@GlsBloodSugarActivity,
                                Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // Only BOND_BONDED moves on: message -2 carries the address after 100 ms, the same
                // message the pick dialogs post for devices that are already bonded. Any other
                // bond state is only logged.
                if (device?.bondState == BluetoothDevice.BOND_BONDED) {
                    Log.e("###", "配对成功")
                    val msg = Message.obtain()
                    msg.what = -2
                    msg.obj = device!!.address
                    mHandler!!.sendMessageDelayed(msg, 100)
                } else {
                    Log.e("###", "配对失败")
                }
            } else if (GLSBLEService.ACTION_GATT_CONNECTED == action) {
                // Connection flags follow GATT state, and updateConnectionState redraws the row on
                // the UI thread.
                mConnected = true
                updateConnectionState(mConnected)

            } else if (GLSBLEService.ACTION_GATT_DISCONNECTED == action) {
                mConnected = false
                updateConnectionState(mConnected)
            } else if (GLSBLEService.ACTION_GATT_SERVICES_DISCOVERED == action) {
                // Start of the setup chain: read the meter's 180a/2a23 value, which leads through
                // getMipsMacInfo and checkDevPosioton to the descriptor checks.
                runOnUiThread { discoveedDevService() }
            } else if (GLSBLEService.ENABLE_DISCRIPTIONS_INDICATION == action) {
                // Each descriptor check writes at most one descriptor and returns, so this
                // broadcast is what steps it on from 2a18 to 2a34 to 2a52.
                checkCharacteristicDescriptorIsEnable()
            } else if (GLSBLEService.ACTION_DATA_AVAILABLE == action) {
                //有数据接收
                if (COMMAND_FOR_NOW == COMMAND_FOR_DEL_RECORD) {
                    // A reply during a delete withdraws pending message 30 and is not parsed
                    // further.
                    mHandler!!.removeMessages(30)

                } else if (COMMAND_FOR_NOW == COMMAND_FOR_RECENT_RECORD) {
                    //指定读取
                    printRecentlyDate(intent)
                } else if (COMMAND_FOR_NOW == COMMAND_FOR_ALL_RECORD) {
                    // Full read: the packet goes to printDate, and message 25, which
                    // getDatesFunction posts with the stored sequence, is withdrawn.
                    printDate(intent)
                    mHandler!!.removeMessages(25)
                } else if (COMMAND_FOR_NOW == COMMAND_FOR_MIPS_MAC) {
                    // Reply to the 2a23 read made by getDeviceInfo.
                    getMipsMacInfo(intent)
                } else if(COMMAND_FOR_NOW== COMMAND_FOR_RECORD_NUM){
                    // Count reply: characters 4 to 7 of the UUID give the short id (00002a52-...
                    // gives 2a52). A UUID shorter than 8 characters is dropped before substring
                    // could throw.
                    val byteArrayExtra = intent.getByteArrayExtra("byte_arr")
                    val uuid = intent.getStringExtra("uuid")
                    LogUtil.d(printTag,"printDate: uuid ==$uuid")
                    // Message 32, posted 1000 ms after 2a52 notifications are turned on, is
                    // withdrawn as soon as any reply arrives, even one that is not a count.
                    mHandler.removeMessages(32)
                    if(uuid?.length ?:0 <8)return
                    if (TextUtils.equals("2a52",uuid?.substring(4,8)?.toLowerCase())){
                        // Needs at least 4 bytes. Bytes 3 and 2 go to ByteUtil.bytesToInt2 in that
                        // order; the result is stored in the field and sent as arg1 of message 27.
                        if(byteArrayExtra?.size ?: 0 >3){
                            byteArrayExtra?.let {
                                val reciveRecordNum = ByteUtil.bytesToInt2(it[3], it[2])
                                val message = Message()
                                this@GlsBloodSugarActivity.reciveRecordNum = reciveRecordNum
                                message.what=27
                                message.arg1 = reciveRecordNum
                                mHandler.sendMessage(message)
                            }

                        }
                    }
                } else if (COMMAND_FOR_NOW == COMMAND_FOR_DEVICE_INFO) {
                } else if (COMMAND_FOR_NOW == COMMAND_FOR_LISEN_RECIVE) {
                    printDate(intent)
                    mHandler.removeMessages(25)
                }
            } else if (TextUtils.equals(GLSBLEService.FIND_RACP, action)) {
                // The service found 2a52; ask it to write the indication-enable value to that
                // characteristic's descriptor.
                mBluetoothLeService?.writeDescriptors(
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                    "1808",
                    "2a52"
                )
            } else if (TextUtils.equals(GLSBLEService.ENABLE_RACP_INDICATION, action)) {
                // Indications on 2a52 are on. A stored sequence above 0 shows the query dialog and
                // posts message 26 with that sequence after 200 ms; 0 hands over to
                // getDatesFunction.
                val gls_seq = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                if (gls_seq > 0) {
                    if (writeDialog == null) writeDialog = ProDialog(this@GlsBloodSugarActivity)
                    writeDialog!!.setMessage("正在查询新数据，请稍候...")
                    writeDialog!!.show()
                    val message = Message()
                    message.what = 26
                    message.arg1 = gls_seq
                    mHandler.sendMessageDelayed(message, 200)
                } else {
                    getDatesFunction()
                }
            } else if (TextUtils.equals(GLSBLEService.ENABLE_GM_READ, action)) {
                LogUtil.info(TAG,"COMMAND_FOR_NOW=$COMMAND_FOR_NOW")
                // The read mode decides which characteristic to switch on. A full read posts 8 at
                // once and 3 after 10 ms; recent mode turns on 2a18 notifications; count mode
                // turns on 2a52 and posts 32 after 1000 ms, which the count reply withdraws.
                if (COMMAND_FOR_NOW== COMMAND_FOR_ALL_RECORD) {
                    mHandler.sendEmptyMessage(8)
                    mHandler.sendEmptyMessageDelayed(3, 10)
                } else if (COMMAND_FOR_NOW== COMMAND_FOR_RECENT_RECORD) {
                    mBluetoothLeService?.notifycationGattCharacter("1808", "2a18", true)
                } else if(COMMAND_FOR_NOW == COMMAND_FOR_RECORD_NUM){
                    mBluetoothLeService?.notifycationGattCharacter("1808", "2a52", true)
                    mHandler.sendEmptyMessageDelayed(32,1000L)
                }
            } else if (BluetoothDevice.ACTION_FOUND == action) {
                // Classic discovery result. Nameless devices return early, and a missing login
                // token sends the user to LoginActivity instead of listing the device.
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                //设备没有名字，就不显示。
                val devName = device.name ?: return
                Log.i("tester", ("1 spp 搜索到的蓝牙：" + devName).toString() + "type = " + device.type + "Address = " + device.address)
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity::class.java)
                    return
                }
                // Same pick-dialog flow as the scan callbacks, shared through mListDialog, so LE
                // and classic results can appear in one list.
                val dev = mSerchedBluetoothDevice(device, false)
                if (mListDialog == null || !mListDialog!!.isShowing) {
                    mListDialog = List1Dialog(this@GlsBloodSugarActivity)
                    mListDialog!!.setOnClickAlertListener { dev ->
                        if (!isThisDevBounded(mBluetoothAdapter, dev.dev.address)) {
                            LogUtil.d(TAG, "去绑定")
                            val result = Util.createBond(dev.dev.javaClass, dev.dev)
                            LogUtil.d(TAG, "绑定 结果 $result")
                            if (!result) {
                                //如果已经配对 提示去连接
                                val msg = Message.obtain()
                                msg.what = -2
                                msg.obj = dev.dev.address
                                mHandler!!.sendMessageDelayed(msg, 100)
                            }
                            mListDialog!!.dismiss()
                        } else {
                            LogUtil.d(TAG, "已绑定")
                            mListDialog!!.dismiss()
                            val msg = Message.obtain()
                            msg.what = -2
                            msg.obj = dev.dev.address
                            mHandler!!.sendMessageDelayed(msg, 100)
                        }
                        mListDialog!!.dismiss()
                    }

                    mListDialog!!.setOnDismissListener { dialog ->
                        stopScan()
                        mListDialog!!.dismiss()
                    }
                    mListDialog!!.show()
                }
                mListDialog!!.setData(dev)
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                // Discovery ending stops the LE scan as well and closes the scanning dialog.
                stopScan()
            }
        }
    }

    /**
     * Every message code sent to mHandler is handled in GlsBloodSugarActivityHandler, on the main
     * looper.
     */
    internal val mHandler = GlsBloodSugarActivityHandler(this, Looper.getMainLooper())

    /*
     * 选择日期准备拉取数据
     */
    fun getDatesFunction() {


        // Closes the query dialog if it is open, then shows waitDialog; initList dismisses
        // waitDialog when the readings arrive.
        if (writeDialog != null) {
            if (writeDialog!!.isShowing) {
                writeDialog!!.dismiss()
            }
        }

        // A stored sequence above 0 sends message 25 with it as arg1 after 200 ms and stops here;
        // the first full-read reply withdraws 25 in the receiver. Example: stored 37 posts 25 with
        // arg1 37.
        val lastSequenceNum = ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
        if (waitDialog == null) {
            waitDialog = ProDialog(this@GlsBloodSugarActivity)
        }
        waitDialog!!.setMessage("正在获取数据，请稍候...")
        waitDialog!!.show()

        if (lastSequenceNum > 0) {
            val messageHangUp = Message()
            messageHangUp.what = 25
            messageHangUp.arg1 = lastSequenceNum
            mHandler.sendMessageDelayed(messageHangUp, 200)
            return
        } else {
            LogUtil.b(TAG, "2a52--有PROPERTY_INDICATE-------------------------------")
        }

        // With no stored sequence: message 21 after 500 ms when readings are already held in
        // gmList, otherwise message 1 after 800 ms.
        if (gmList.isNotEmpty())
            mHandler.sendEmptyMessageDelayed(21, 500)
        else
            mHandler.sendEmptyMessageDelayed(1, 800)
    }

    fun getCheckedItem2function(): Unit {
        getDatesFunction()
    }

    fun getContentViewLayoutID(): Int = R.layout.activity_blood_sugar_record

    fun getViewAfterViewCreated(contentView: View?) {
        DevState = spdata1
    }

    /**
     * Separate from the lifecycle onCreate(Bundle). When BLUETOOTH_CONNECT or BLUETOOTH_SCAN is
     * missing it asks for four Bluetooth permissions with request code 1, whose result goes to
     * openBle; with both held it sets up the adapter and binds the service.
     */
    fun onCreate() {
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this@GlsBloodSugarActivity, arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
            ),1)
        }else{
            initsBlueTooth()
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Stops the feedback GIF before the views go, then disconnects, closes and unbinds. Each step
     * has its own try, so a failure in one, including a null service hitting !!, does not skip the
     * others; the service field is cleared last.
     */
    override fun onDestroy() {
        if (devRecordViewBinding.gluDataFeedbackHjDrop != null && devRecordViewBinding.gluDataFeedbackHjDrop.getBackground() != null) {
            val mDrawableg: Drawable = devRecordViewBinding.gluDataFeedbackHjDrop.getBackground()
            (mDrawableg as GifDrawable).stop()
        }
        super.onDestroy()
        try{
            mBluetoothLeService!!.disconnect() //断开连接

        }catch (ex:Exception){
            ex.printStackTrace()
        }

        try{
            mBluetoothLeService!!.close()
        }catch (ex:Exception){
            ex.printStackTrace()
        }


        try {
            // Unbinding only after a bind avoids the IllegalArgumentException that unbindService
            // throws for a connection that was never bound.
            if (isBundServer) unbindService(mServiceConnection)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        mBluetoothLeService = null
    }

    /**
     * Reloads the manual record on every resume: by fhrId when one was passed in, else by Time
     * unless this is an auto-connect launch. The receiver is registered here and removed in
     * onPause; the two must stay paired, because unregistering a receiver that is not registered
     * throws.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(fhrId)) {
            mPresenter!!.onLoadRecord(fhrId)
        } else {
            if (!isAutoConnect) {
                mPresenter!!.onLoadByDate(Time)
            }
        }
        // Save is disabled while a save runs in onClick and is enabled again here.
        userRecordViewBinding.btnSave.isEnabled = true
        if (mConnected) {
            devRecordViewBinding.btnConnect.visibility = View.GONE
        }
        // From S_V2 on, the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter())
        }
        // Back on the device page with a bound service: ask it to reconnect to mDeviceAddress.
        if (binding.viewPager.currentItem == 1) {
            if (mBluetoothLeService != null) {
                val result = mBluetoothLeService!!.connect(mDeviceAddress)
                LogUtil.log(TAG, "Connect request result=$result")
            }
        }
    }

    private fun registerIoReceiver() {
        val intentFilter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(GLSBLEService.ACTION_GATT_CONNECTED)
        intentFilter.addAction(GLSBLEService.ACTION_GATT_DISCONNECTED)
        intentFilter.addAction(GLSBLEService.ACTION_GATT_SERVICES_DISCOVERED)
        intentFilter.addAction(GLSBLEService.ACTION_DATA_AVAILABLE)
        intentFilter.addAction(GLSBLEService.ENABLE_DISCRIPTIONS_INDICATION)
        intentFilter.addAction(GLSBLEService.FIND_RACP)
        intentFilter.addAction(GLSBLEService.ENABLE_RACP_INDICATION)
        intentFilter.addAction(GLSBLEService.DEL_ENABLE_RECIVE_INDICATION)
        intentFilter.addAction(GLSBLEService.ENABLE_GM_READ)
        intentFilter.addAction(GLSBLEService.READ_DEVICE)
        registerReceiver(mGattUpdateReceiver, intentFilter)
    }

    /**
     * Stops both kinds of search: closes the scanning dialog, stops the LE scan that matches the
     * Android version and cancels classic discovery. The adapter is used with !!, so it must be
     * set before this runs.
     */
    @SuppressLint("MissingPermission")
    private fun stopScan() {
        if(proDialog!=null && proDialog!!.isShowing)
            proDialog?.dismiss()
        //停止扫描设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mBluetoothLeScanner != null) {
                mBluetoothLeScanner!!.stopScan(mGLSScanCallback)
            }
        } else {
            mBluetoothAdapter!!.stopLeScan(mLeScanCallback)
        }

        // Classic discovery from startFindDev runs beside the LE scan, so it is cancelled here
        // too.
        if (mBluetoothAdapter!!.isDiscovering) {
            mBluetoothAdapter!!.cancelDiscovery()
        }
    }

    /**
     * Starts an LE scan that a Timer stops after 20000 ms. The timer is scheduled before the
     * permission check, so stopScan runs at 20 s even when the scan did not start, and it runs on
     * the Timer's own thread, not the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun scanLeDevice() {
        // 20 秒后停止搜索
        Timer().schedule(object : TimerTask() {
            override fun run() {
                LogUtil.e(TAG, "run: =================")
                stopScan()
            }
        }, 20000)

        // Without BLUETOOTH_SCAN the scan is not started, though the stop is already scheduled.
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED){
            return
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            val mBluetoothLeScanner = mBluetoothAdapter!!.bluetoothLeScanner

            mBluetoothLeScanner?.startScan(mGLSScanCallback)
        }else{
            mBluetoothAdapter!!.startLeScan(mLeScanCallback)
        }

    }

    /**
     * Gets the default adapter, asks the user to turn Bluetooth on when it is off, and binds
     * GLSBLEService either way. With no adapter it shows a toast and returns before binding.
     */
    @SuppressLint("MissingPermission")
    private fun initsBlueTooth() {
        // ACTION_REQUEST_ENABLE 请求开启
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Ensures Bluetooth is available on the device and it is enabled. If not,
        // displays a dialog requesting user permission to enable Bluetooth.
        if (mBluetoothAdapter == null) {
            showToast("Bluetooth not supported!")
            close()
            return
        }
        if (!mBluetoothAdapter!!.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        }
        val gattServiceIntent = Intent(this, GLSBLEService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; mServiceConnection receives it once it is
        // bound.
        bindService(gattServiceIntent, mServiceConnection!!, BIND_AUTO_CREATE)

    }

    fun close() {}

    fun getPageId(): String {
        return "DEV_Gls"
    }

    /**
     * 按日期和序列号更新列表中对应记录的饭后标识
     */
    private fun changList(backTime: String?, backState: String, backSequence: Int?) {
        // Applies a meal state picked in GlsBloodsugarModifyActiivty to the listed reading with
        // the same date and sequence. -1, the default from onActivityResult, changes nothing, and
        // a null sequence matches no bean. In each matching date group only the first bean with
        // that sequence changes, and the adapter is notified only if something changed.
        if (backSequence != -1) {
            backTime?.let { time ->
                runOnUiThread {
                    var changed = false
                    for (result in mGlucoseAdapter!!.date) {
                        if (result.date == time) {
                            for (bean in result.list) {
                                if (bean.Sequence != backSequence) {
                                    continue
                                }
                                bean.setYunBaoMealFlag(backState)
                                changed = true
                                break
                            }
                        }
                    }
                    if (changed) {
                        mGlucoseAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Walks the 1808 service's characteristics in the order the service lists them. The first of
     * 2a18 or 2a34 whose configuration descriptor is not set to notify gets written, and the walk
     * returns; reaching 2a52 always ends it. When 2a52 is already set to indicate, the fetch
     * starts: message 26 after 200 ms when a sequence is stored, else getDatesFunction.
     */
    private fun checkCharacteristicDescriptorIsEnable() {
        if (mBluetoothLeService != null) {
            val gattServices = mBluetoothLeService!!.supportedGattServices
            for (gattService in gattServices) {
                val uuid = gattService.uuid.toString()
                // Characters 4 to 7 of the UUID string are the 16-bit id; e.g.
                // 00001808-0000-1000-8000-00805f9b34fb gives 1808.
                var sType = uuid.substring(4, 8)
                sType = sType.lowercase(Locale.getDefault())

                if (TextUtils.equals("1808", sType)) {
                    val gattCharacteristics = gattService.characteristics
                    for (gattCharacteristic in gattCharacteristics) {
                        val cuuid = gattCharacteristic.uuid.toString()
                        var cType = cuuid.substring(4, 8)
                        cType = cType.lowercase(Locale.getDefault())
                        LogUtil.b(TAG, "cType-------------------------------$cType")
                        // Characteristics without a client configuration descriptor are skipped.
                        val descriptor =
                            gattCharacteristic.getDescriptor(UUID.fromString(BleUuids.CLIENT_CHARACTERISTIC_CONFIG))
                        if (descriptor != null) {
                            if (TextUtils.equals("2a18", cType)) {//血糖测量数据
                                if (!Arrays.equals(
                                        descriptor.value,
                                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    )
                                ) {

                                    LogUtil.b(
                                        TAG,
                                        "2a18-------------------------------ENABLE_NOTIFICATION_VALUE"
                                    )
                                    // The value is set on the descriptor object before the service
                                    // writes it.
                                    descriptor.value =
                                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

                                    if (mBluetoothLeService != null) {//去使能
                                        mBluetoothLeService!!.writeGattDescriptor(descriptor)
                                    }
                                    return
                                }
                            }else if (TextUtils.equals("2a34", cType)) {//血糖测量数据扩展
                                    if (!Arrays.equals(
                                            descriptor.value,
                                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                        )
                                    ) {

                                        LogUtil.b(
                                            TAG,
                                            "2a34-------------------------------ENABLE_NOTIFICATION_VALUE"
                                        )
                                        descriptor.value =
                                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

                                        if (mBluetoothLeService != null) {//去使能
                                            mBluetoothLeService!!.writeGattDescriptor(descriptor)
                                        }
                                        return
                                    }

                            } else if (TextUtils.equals("2a52", cType)) {
                                // The address is stored as the bonded meter once 2a52 is reached,
                                // so startFindDev can post message -2 with it next time instead of
                                // scanning.
                                ObjectCacheUtil.putString(
                                    this@GlsBloodSugarActivity,
                                    "ble_key_bonded_gls_addr",
                                    mDeviceAddress
                                )
                                // Already set to indicate: no write, go straight to the fetch.
                                if (Arrays.equals(
                                        descriptor.value,
                                        BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                                    )
                                ) {//已使能则不需要使能了

                                    val lastSequenceNum =
                                        ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)

                                    LogUtil.b(
                                        TAG,
                                        "2a52-------------------------------ENABLE_INDICATION_VALUE IS ENABLE lastSequenceNum$lastSequenceNum"
                                    )//最后序列为0则说明数据还没拉取完成

                                    // A stored sequence asks only for newer records through
                                    // message 26, behind the query dialog.
                                    if (lastSequenceNum > 0) {
                                        if (writeDialog == null) {
                                            writeDialog = ProDialog(this@GlsBloodSugarActivity)
                                        }
                                        writeDialog!!.setMessage("正在查询新数据，请稍候...")
                                        writeDialog!!.show()
                                        val messageHangUp = Message()
                                        messageHangUp.what = 26
                                        messageHangUp.arg1 = lastSequenceNum
                                        mHandler.sendMessageDelayed(messageHangUp, 200)
                                    } else {
                                        getDatesFunction()
                                    }
                                    return
                                } else {
                                    LogUtil.b(
                                        TAG,
                                        "2a52-------------------------------ENABLE_INDICATION_VALUE"
                                    )

                                    //写入开启特征值通知
                                    descriptor.value =
                                        BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                                    // Written when off; the fetch starts on a later call, once the
                                    // descriptor reads as set.
                                    if (mBluetoothLeService != null) {//使能
                                        mBluetoothLeService!!.writeGattDescriptor(descriptor)
                                    }
                                }
                                return
                            }

                        }

                    }

                }
            }


        } else {
            // Without a bound service nothing is checked and the chain does not continue from
            // here.
            LogUtil.b(
                TAG, "mBluetoothLeService == null------------------------------"
            )
        }
    }

    /**
     * Inflates the three bindings and builds the pager before reading the launch extras, then
     * fills the manual page from them. The presenter is created last; mPresenter is set when
     * setPresenter is called with it, and setPresenter loads the record at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GlsBloodSugarBinding.inflate(layoutInflater)
        userRecordViewBinding = RecordBloodSugarBinding.inflate(layoutInflater)
        devRecordViewBinding = LayoutRecordBloodSugarByDevBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBar(Color.WHITE)
        initViews()
        val bundle = intent.extras
        if (bundle != null) {
            LogUtil.log(TAG, "bundle != null")
            // Extras read: autoConnect, DEVICE_ADDRESS, BSS_RECORD_TIME, BSS_RECORD_STATE and
            // BSS_RECORD_FHRID; each missing key becomes false or the empty string.
            isAutoConnect = bundle.getBoolean("autoConnect", false)
            DeviceMac = bundle.getString("DEVICE_ADDRESS", "")
            Time = bundle.getString("BSS_RECORD_TIME", "")
            State = bundle.getString("BSS_RECORD_STATE", "")
            fhrId = bundle.getString("BSS_RECORD_FHRID", "")
            LogUtil.log(TAG, "Time != $Time + \t State=$State \t fhrId = $fhrId")
        } else {
            LogUtil.log(TAG, "bundle == null")
        }
        // Kept as the id and state the record had on entry; later picks change only State and
        // StateForUserSecond.
        FhrIdForUserFirst = fhrId
        StateForUserFirst = State
        StateForUserSecond = StateForUserFirst
        if (isAutoConnect) {
            // initViews has already added the page listener, so moving to page 1 here runs
            // onPageSelected(1), which starts the lease check or the connect.
            binding.viewPager.currentItem = 1
        } else {
            // A full yyyy-MM-dd HH:mm:ss time (19 characters, more than 10) is split into the date
            // and time fields. A bare yyyy-MM-dd date (10 characters) is used as the date as is,
            // and the time field takes the current clock time.
            if (!TextUtils.isEmpty(Time) && Time.length > 10) {
                userRecordViewBinding.data.text = CommonUtil.ExchangeTimeformat(Time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                userRecordViewBinding.dataTime.text = CommonUtil.ExchangeTimeformat(Time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")
            } else {
                userRecordViewBinding.data.text = Time
                userRecordViewBinding.dataTime.text = CommonUtil.getCurrentDate("HH:mm:ss")
            }
            if (!TextUtils.isEmpty(State)) {
                userRecordViewBinding.state.text = showState(State)
            }
        }
        BloodSugarRecordPresenter(this, this)
    }

    /**
     * Needs fine location, and on S and later BLUETOOTH_CONNECT as well. If either is missing it
     * asks for permissionsLOCATION with code 1, whose result handler calls openBle. With both held
     * it goes on to openBle only on M and later and only when GPS is on; below M nothing happens.
     */
    private fun checkPermission() { //权限判断
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) { // 弹出用户授权
            ActivityCompat.requestPermissions(this, permissionsLOCATION, 1)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //不是安卓6.0以上的话不用动态请求权限
                if (checkGPSIsOpen()) {
                    openBle()
                }
            }
        }
    }



    private fun changeListDialect() {
    }

    /**
     * 切换是否为饭后标识
     */
    fun changeYunBaoMealFlag(view: View, item: GlucoseBean) {
        // Toggles the meal flag of a listed reading and writes it to the meter over 2a52. When not
        // connected, message 1 goes out instead. A reading with a positive sequence is handed to
        // message 6 with COMMAND_FOR_NOW set to 6.
        if (mConnected && mBluetoothLeService != null) {
            if (item.Sequence > 0) {//获取的不是实时数据，需要重新设置
                COMMAND_FOR_NOW = 6
                mHandler.sendEmptyMessage(COMMAND_FOR_NOW)
            } else {
                try {
                    view.isEnabled = false
                    // The button's tag must hold the GlucoseBean; any exception in this block,
                    // such as a wrong tag type, is caught below.
                    val glucoseBean = view.tag as GlucoseBean
                    LogUtil.b(
                        TAG,
                        " glucoseBean.MealFlag==getYunBaoMealFlag()||" + (glucoseBean.MealFlag == glucoseBean.getYunBaoMealFlag()) + "|" + glucoseBean.MealFlag + "||" + glucoseBean.getYunBaoMealFlag()
                    )
                    // When MealFlag equals the meal state flag, it stops with a toast and
                    // re-enables the button.
                    if (glucoseBean.MealFlag == glucoseBean.getYunBaoMealFlag()) {
                        showToast("非速尔测量的数据不能进行此操作")
                        view.isEnabled = true
                        return
                    }

                    // While the scanning dialog is showing, nothing is written.
                    if (proDialog?.isShowing == true) {
                        view.isEnabled = true
                        return
                    }

                    // A default flag is first moved to the after-meal value and written as such.
                    // Otherwise the flag flips on MealFlag: an empty-stomach reading becomes
                    // after-meal, any other becomes empty-stomach.
                    if (BloodOxygenValue.BLOOD_OXYGEN_VALUE_DEFAULT == item.getYunBaoMealFlag()) {//需要首先切换处于饭后状态中的数据
                        val sendItem = item
                        item.setYunBaoMealFlag(BloodOxygenValue.BLOOD_OXYGEN_VALUE_AFTER_MEAL)
                        item.MealFlag = BloodOxygenValue.BLOOD_OXYGEN_VALUE_AFTER_MEAL

                        item.MealName = GlsUtil.getMealDate(item.MealFlag.toByte())


                        // Integer.SIZE / 8 is 4, so the buffer is 11 bytes: three fixed bytes, the
                        // sequence at 3 to 6, the meal flag's low byte at 7 and zeros at 8 to 10.
                        // SequenceArr needs at least 4 bytes, or arraycopy throws and the catch
                        // takes over.
                        val LEN = Integer.SIZE / 8
                        val buf = ByteArray(7 + LEN)
                        buf[0] = 2
                        buf[1] = 4
                        buf[2] = 1
                        //序列号
                        java.lang.System.arraycopy(sendItem.SequenceArr, 0, buf, 3, LEN)

                        val b = item.MealFlag
                        // Masking with 0xff keeps the low 8 bits; e.g. a flag of 2 is written as
                        // the byte 0x02.
                        buf[3 + LEN] = (b and 0xff).toByte()

                        //开始发送设置饭后状态
                        if (mBluetoothLeService != null) {
                            mBluetoothLeService!!.writeGattCharacter(buf, "1808", "2a52")
                        }

                        view.isEnabled = true
                    } else {
                        // The test reads MealFlag, and the result is copied back into MealFlag and
                        // MealName below so both fields stay in step.
                        if (item.MealFlag == BloodOxygenValue.BLOOD_OXYGEN_VALUE_EMPTY_STOMACH) {
                            item.setYunBaoMealFlag(BloodOxygenValue.BLOOD_OXYGEN_VALUE_AFTER_MEAL)
                        } else {
                            item.setYunBaoMealFlag(BloodOxygenValue.BLOOD_OXYGEN_VALUE_EMPTY_STOMACH)
                        }

                        if (proDialog?.isShowing == true) {
                            view.isEnabled = true
                        }

                        item.MealFlag = item.getYunBaoMealFlag()
                        item.MealName = GlsUtil.getMealDate(item.MealFlag.toByte())

                        val LEN = Integer.SIZE / 8
                        val buf = ByteArray(7 + LEN)
                        buf[0] = 2
                        buf[1] = 4
                        buf[2] = 1
                        //序列号
                        System.arraycopy(item.SequenceArr, 0, buf, 3, LEN)

                        val b = item.MealFlag
                        buf[3 + LEN] = (b and 0xff).toByte()

                        //开始发送设置饭后状态
                        if (mBluetoothLeService != null) {
                            mBluetoothLeService!!.writeGattCharacter(buf, "1808", "2a52")
                        }
                    }

                    // Both branches change the bean in place, so a redraw shows the new meal name.
                    if (mGlucoseAdapter != null) {
                        mGlucoseAdapter!!.notifyDataSetChanged()
                    }
                    view.isEnabled = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            mHandler.sendEmptyMessage(1)
        }
    }

    /**
     * 删除记录By序列号
     */
    private fun delRecordBySequence(item: GlucoseBean) {
        // Builds a 7-byte 2a52 request: three fixed bytes, then the first two SequenceArr bytes
        // twice, once as the start and once as the end of the range, so exactly one record is
        // named.
        val buf = ByteArray(7)
        buf[0] = 2
        buf[1] = 4
        buf[2] = 1
        //序列号
        buf[3] = item.SequenceArr[0]
        buf[4] = item.SequenceArr[1]

        //end
        buf[5] = item.SequenceArr[0]
        buf[6] = item.SequenceArr[1]


        // Delete mode is set before the write, so the reply only withdraws message 30 in the
        // receiver.
        COMMAND_FOR_NOW = COMMAND_FOR_DEL_RECORD
        mBluetoothLeService!!.writeGattCharacter(buf, "1808", "2a52")
    }

    /**
     * 清空提示
     */
    private fun delRecordNotice() {
        // Asks for confirmation before clearing the meter. The dialog closes on either button.
        val dialog = NoticeDialog(this).setTitle("清空数据")
            .setMessage("删除设备中的数据后，设备中页不能查看您的血糖记录，请谨慎操作")
            .setComfirmMessage("确认清空")
        dialog.setOnClickAlertListener(object : NoticeDialog.OnClickAlertListener {
            override fun cancle(dialog: AlertDialog) {
                dialog.dismiss()
            }

            override fun enter(dialog: AlertDialog) {
                // Only on confirm and with a live connection does it switch to delete mode and
                // write the service's delAllRecords2 command to 2a52, with the extra argument 2.
                if (mConnected && mBluetoothLeService != null) {

                    COMMAND_FOR_NOW = COMMAND_FOR_DEL_RECORD

                    mBluetoothLeService!!.writeGattCharacter(
                        GLSBLEService.delAllRecords2,
                        "1808",
                        "2a52",2
                    )
                }



                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * Finds characteristic 2a23 in service 180a and reads it. Only the first match is read; a
     * meter without it gets no read, and the chain toward the descriptor checks does not start.
     */
    private fun getDeviceInfo() {
        if (mBluetoothLeService != null) {
            for (gattService in mBluetoothLeService!!.getSupportedGattServices()) {
                if (TextUtils.equals("180a", gattService.uuid.toString().substring(4, 8).toLowerCase())) {
                    for (gattCharacteristic in gattService.getCharacteristics()) {
                        if (TextUtils.equals("2a23", gattCharacteristic.uuid.toString().substring(4, 8).toLowerCase())) {
                            // Mode is set before the read so the reply goes to getMipsMacInfo.
                            COMMAND_FOR_NOW = COMMAND_FOR_MIPS_MAC
                            mBluetoothLeService?.readCharacteristic(
                                gattService.uuid.toString(),
                                gattCharacteristic.uuid.toString()
                            )
                            return
                        }
                    }

                }
            }
        }
    }

    /**
     * Reports whether characteristic cuid in service suid has any of the bits in properties.
     * Callers pass 0x10, 0x20 and 0x02, the values of Android's PROPERTY_NOTIFY, PROPERTY_INDICATE
     * and PROPERTY_READ. Ids are compared in lower case, and the service must be bound since it is
     * used with !!.
     */
    @SuppressLint("DefaultLocale")
    fun checkGlucoseIsEnable(
        suid: String,
        cuid: String,
        properties: Int
    ): Boolean {
        val mdicCharacteristicList = mBluetoothLeService!!.supportedGattServices

        for (m_characteristc in mdicCharacteristicList) {
            var sType = m_characteristc.uuid.toString()
            sType = sType.substring(4, 8)
            sType = sType.lowercase(Locale.getDefault())
            if (TextUtils.equals(suid, sType)) {
                val mdicCharacteristic = m_characteristc.characteristics
                for (j in mdicCharacteristic.indices) {
                    var sType2 = mdicCharacteristic[j].uuid.toString()
                    sType2 = sType2.substring(4, 8)
                    sType2 = sType2.lowercase(Locale.getDefault())

                    // Infix and binds tighter than >, so the test is (props and mask) > 0; e.g.
                    // props 0x30 with mask 0x10 gives 0x10, so true.
                    if (TextUtils.equals(cuid, sType2) && mdicCharacteristic[j].properties and properties > 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 从服务器获取设备最后的序列号并保存，然后检查特征描述符是否已使能
     */
    private fun checkDevPosioton(devToken: String?) {
        // Posts the meter id as deviceToken and, on a successful reply with data, stores the
        // server's num as the last sequence. Whether the call succeeds or fails, the descriptor
        // checks run next, so a failed lookup still lets the sync go on from whatever sequence was
        // stored before.
        val params = RequestParams()
        params.put("deviceToken", devToken)
        HttpUtil.post(
            ApiUrls.CHECK_DEV_SEQUENCE, params, null,
            object : HttpUtil.ResultCallback {
                override fun onResponse(url: String?, response: String?) {
                    LogUtil.b(TAG, "onResponse " + response)
                    // TypeToken keeps the generic type BaseResult<String> for Gson.
                    val type: Type = object : TypeToken<BaseResult<String?>?>() {
                    }.type
                    val result = MinoVioApplication.getInstance().gson.fromJson<BaseResult<String?>>(response,
                        type
                    )
                    // The data field is itself JSON text and is parsed a second time into
                    // SaveDevSequenceBean.
                    if (result != null && result.isResponseOk && !TextUtils.isEmpty(result.data)) {
                        val sapCalendarEntity = result.data
                        LogUtil.d(TAG, sapCalendarEntity)

                        val saveBean = MinoVioApplication.getInstance().gson.fromJson(
                            sapCalendarEntity,
                            SaveDevSequenceBean::class.java
                        )
                        ObjectCacheUtil.putIntAppDefault(
                            "ble_key_bonded_gls_last_seq",
                            saveBean.num
                        )
                    }
                    checkCharacteristicDescriptorIsEnable()
                }

                override fun onErrorResponse(url: String?, error: RequestError?) {
                    checkCharacteristicDescriptorIsEnable()
                }
            }
        )
    }

    /**
     * Loads the cached meter id and starts the 2a23 read.
     */
    @SuppressLint("DefaultLocale")
    private fun discoveedDevService() {
        ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
        mDeviceMipsAddress = ObjectCacheUtil.getStringLogged(this, "ble_key_gls_mips_mac_addr")
        getDeviceInfo()
    }








     var selectDate: String? = null//选中的日期


    /**
     * Opens an hour-minute-second picker for a record time once a date is set; an empty date shows
     * a toast and returns. It starts from the time already in the view, or from the current time
     * when the view is empty, and writes the pick back as %02d:%02d:%02d, e.g. 7, 5, 0 becomes
     * 07:05:00.
     */
    @SuppressLint("SetTextI18n")
    private fun getDayTime(date: String?, view: TextView, View: TextView) {
        if (TextUtils.isEmpty(date)) {
            showToast("请先选择日期")
            return
        }
        /* 监听底部弹出框 */
        val mPickerDialog = object : RollPickerDialog.RollCallBack {
            override fun setResaultRoll(resaultcode1: Int, resaultcode2: Int, resaultcode3: Int) {
                view.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", resaultcode1, resaultcode2, resaultcode3)
            }

            override fun setResaultRollString(resaultcode1: String?, resaultcode2: String?, resaultcode3: String?) {
            }
        }
        val dialog = RollPickerDialog(this, mPickerDialog)

        // The view's text must be HH:mm:ss here, since each field is cut out with
        // ExchangeTimeformat and parsed as an int.
        if (!(TextUtils.isEmpty(view.text.toString()))) {
            dialog.SetData(
                1,
                "选择记录时间",
                intArrayOf(0, 23),
                CommonUtil
                    .ExchangeTimeformat(
                        view.text.toString(),
                        "HH:mm:ss",
                        "HH"
                    )
                    .toInt(),
                intArrayOf(0, 59),
                CommonUtil
                    .ExchangeTimeformat(
                        view.text.toString(),
                        "HH:mm:ss",
                        "mm"
                    )
                    .toInt(),
                intArrayOf(0, 59),
                CommonUtil
                    .ExchangeTimeformat(
                        view.text.toString(),
                        "HH:mm:ss",
                        "ss"
                    )
                    .toInt(),
                true
            )
        } else {
            dialog.SetData(
                1,
                "选择记录时间",
                intArrayOf(0, 23),
                CommonUtil
                    .getTime(
                        System.currentTimeMillis(),
                        "HH"
                    )
                    .toInt(),
                intArrayOf(0, 59),
                CommonUtil
                    .getTime(
                        System.currentTimeMillis(),
                        "mm"
                    )
                    .toInt(),
                intArrayOf(0, 59),
                CommonUtil
                    .getTime(
                        System.currentTimeMillis(),
                        "ss"
                    )
                    .toInt(),
                true
            )
        }
        dialog.show()
    }

    /**
     * Saves the device page's reading after asking the server (E3) whether a record exists for
     * that day. A missing token opens LoginActivity and returns.
     */
    fun getFirstdayInfo(instantTime: String, fhrID: String) {
        val time = instantTime
        if (CommonUtil.getToken() == null) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }
        val params = RequestParams()
        val TimeForUrl = CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        params.put("date", TimeForUrl)
        params.put("token", CommonUtil.getToken())
        HttpUtil.getWithParamsSimple(ApiUrls.E3, params, this, object : HttpUtil.ResultCallback {
            override fun onResponse(url: String, response: String) {
                LogUtil.d(TAG, response)
                // An empty body or the literal text "null" counts as no record that day; with a
                // non-empty time the reading is saved as new through the presenter with
                // RecentlyGlucose's state.
                if ((TextUtils.equals(response, "null") || TextUtils.isEmpty(response))) {
                    LogUtil.d(TAG, "equals NULL")

                    if (!TextUtils.isEmpty(time)) {
                        mPresenter!!.onSaveRecord(
                            devRecordViewBinding.dataText.getText().toString() + " " + devRecordViewBinding.dataTimeText.getText(),
                            devRecordViewBinding.bsValueText.getText().toString(),
                            RecentlyGlucose!!.getyunBaoMealState(),
                            devRecordViewBinding.sportTime.getText().toString(),
                            devRecordViewBinding.foodDetail.getText().toString()
                        )

                    }

                    return
                }

                // A record exists: move it with TransferRecodeData. Both old and new value come
                // from bsValueText, the server record's fhrId is the old id and fhrID the new one.
                val mDataBean =
                    MinoVioApplication.getInstance().getGson().fromJson(response, BloodSugarRecodeBean::class.java)
                if (null != mDataBean) {
                    LogUtil.d(TAG, "mDataBean != null $StateForDevInfoFirst")
                    TransferRecodeData(
                        TimeForDevInfoFirst,
                        devRecordViewBinding.dataText.getText().toString() + " " + devRecordViewBinding.dataTimeText.getText(),
                        devRecordViewBinding.bsValueText.getText().toString(),
                        devRecordViewBinding.bsValueText.getText().toString(),
                        StateForDevInfoFirst,
                        StateForDevInfoSecond,
                        devRecordViewBinding.sportTime.getText().toString(),
                        devRecordViewBinding.foodDetail.getText().toString(),
                        mDataBean.getFhrId(),
                        fhrID
                    )

                } else {
                    LogUtil.d(TAG, "mDataBean == null")
                    mPresenter!!.onSaveRecord(
                        devRecordViewBinding.dataText.getText().toString() + " " + devRecordViewBinding.dataTimeText.getText(),
                        devRecordViewBinding.bsValueText.getText().toString(),
                        RecentlyGlucose!!.getyunBaoMealState(),
                        devRecordViewBinding.sportTime.getText().toString(),
                        devRecordViewBinding.foodDetail.getText().toString()
                    )

                }
            }

            override fun onErrorResponse(url: String, error: RequestError) {
                LogUtil.d(TAG, "onErrorResponse")
                // A failed lookup falls back to saving the reading as a new record.
                mPresenter!!.onSaveRecord(
                    devRecordViewBinding.dataText.getText().toString() + " " + devRecordViewBinding.dataTimeText.getText(),
                    devRecordViewBinding.bsValueText.getText().toString(),
                    RecentlyGlucose!!.getyunBaoMealState(),
                    devRecordViewBinding.sportTime.getText().toString(),
                    devRecordViewBinding.foodDetail.getText().toString()
                )

            }
        })
    }

    /**
     * Writes a five-byte 2a52 request in count mode: three fixed bytes, then the two bytes from
     * ByteUtil.intToUint16ByteArray in reverse order (arr[1] then arr[0]). The reply is parsed as
     * a count; the method differs from getRecordListBeforLastSequence only in the first byte and
     * the mode set.
     */
    fun getRecordNumBeforLastSequence(byType: Int) {
        val arr = ByteUtil.intToUint16ByteArray(byType)
        val valueToWrite = byteArrayOf(
            0x04.toByte(),
            0x03.toByte(),
            0x01.toByte(),
            arr[1],
            arr[0]
        )
        COMMAND_FOR_NOW = COMMAND_FOR_RECORD_NUM
        (mBluetoothLeService!!.writeGattCharacter(valueToWrite, "1808", "2a52"))
    }

    /**
     * Same layout with first byte 0x01 in full-read mode, so the records that come back go to
     * printDate.
     */
    fun getRecordListBeforLastSequence(byType: Int) {
        val arr = ByteUtil.intToUint16ByteArray(byType)
        val valueToWrite = byteArrayOf(
            0x01.toByte(),
            0x03.toByte(),
            0x01.toByte(),
            arr[1],
            arr[0]
        )
        LogUtil.d(
            TAG,
            "Sequence_Byte=" + ByteUtil.byteArrToHexStr(valueToWrite) + " \t" + " seqarr = " + ByteUtil.byteArrToHexStr(
                arr
            )
        )
        COMMAND_FOR_NOW = COMMAND_FOR_ALL_RECORD
        (mBluetoothLeService!!.writeGattCharacter(valueToWrite, "1808", "2a52"))
    }

    /**
     * Sends a request built by the caller, in full-read mode.
     */
    fun getRecordListBeforLastTime(valueToWrite: ByteArray) {
        COMMAND_FOR_NOW = COMMAND_FOR_ALL_RECORD
        (mBluetoothLeService!!.writeGattCharacter(valueToWrite, "1808", "2a52"))

    }

    /**
     * Wires the device page: click handlers, the expandable list of synced readings and the
     * top-right menu.
     */
    private fun initDevRecordView() {

        devRecordViewBinding.backButton.setOnClickListener(this)
        devRecordViewBinding.menuButton.setOnClickListener(this)
        devRecordViewBinding.stateText.setOnClickListener(this)
        devRecordViewBinding.previousButton.setOnClickListener(this)
        devRecordViewBinding.nextButton.setOnClickListener(this)
        devRecordViewBinding.btnSave.setOnClickListener(this)
        devRecordViewBinding.syncButton.setOnClickListener(this)
        devRecordViewBinding.dataText.setOnClickListener(this)
        devRecordViewBinding.dataTimeText.setOnClickListener(this)
        mGlucoseAdapter = ExtendableGlucoseAdapter(this)
        devRecordViewBinding.gattServicesList.setAdapter(mGlucoseAdapter)
        // Group taps are handled here and return true, so the list's own toggle does not run as
        // well.
        devRecordViewBinding.gattServicesList.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
            } else {
                parent.expandGroup(groupPosition)
            }
            true
        }
        // Opens the edit screen for one reading with request code 10; onActivityResult passes its
        // result to changList. The value is sent through ByteUtil.mul with 1000, the same scaling
        // used for display and upload.
        devRecordViewBinding.gattServicesList.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val mItem = mGlucoseAdapter!!.getChild(groupPosition, childPosition)
            val bundle = Bundle()
            bundle.putString("BSS_RECORD_TIME", mItem.time)
            bundle.putString("BSS_RECORD_STATE", mItem.getyunBaoMealState())
            bundle.putInt("BSS_SEQUENCE_NUM", mItem.Sequence)
            bundle.putFloat("BSS_RECORD_VALUE", ByteUtil.mul(mItem.ConcentrationValue, 1000f))
            val intent = Intent(this, GlsBloodsugarModifyActiivty::class.java)
            intent.putExtras(bundle)
           this@GlsBloodSugarActivity.startActivityForResult(intent, 10)
            LogUtil.log(TAG, "selectItem time= " + mItem.time + " \t" + " selectItem value = " + mItem.ConcentrationValue)

            true
        }
        // Expanding one day collapses every other, so at most one group is open.
        devRecordViewBinding.gattServicesList.setOnGroupExpandListener { groupPosition ->
            val parentCount = mGlucoseAdapter!!.getGroupCount()
            for (i in 0 until parentCount) {
                if (i != groupPosition) devRecordViewBinding.gattServicesList.collapseGroup(i)
            }
        }
        pop1Adapter = KeyValueAdapter(this,popList,{bean,position->
            when(bean.value){
                "0"->
                {
                    // Unbind: clear the stored address in both stores and close the page.
                    SpHelper.putString(
                        this,
                        "KEY_BUND_GLS_ADDR",
                        ""
                    )
                    ObjectCacheUtil.putString(this, "ble_key_bonded_gls_addr", "")
                    finish()
                }
                "1"-> {
                    // Refresh: drop held readings and packet lists, then send message 21.
                    gmList.clear()
                    if (!list_2a18.isEmpty()) {
                        list_2a18.clear()
                    }
                    if (!list_2a34.isEmpty()) {
                        list_2a34.clear()
                    }
                    mHandler.sendEmptyMessage(21)
                }
                "2"->
                {
                    // All data: only with a live connection; it clears like refresh but sends
                    // message 1.
                    if (mConnected) {
                        gmList.clear()
                        if (!list_2a18.isEmpty()) {
                            list_2a18.clear()
                        }
                        if (!list_2a34.isEmpty()) {
                            list_2a34.clear()
                        }
                        mHandler.sendEmptyMessage(1)
                    }
                }
            }
           mPop1.dismiss()
        }, R.color.white)
        // Popup width is a third of the window width.
        mPop1 = DialogUtil.createRecyclerPopup(this@GlsBloodSugarActivity, CommonUtil.getWindowWidth(this@GlsBloodSugarActivity) / 3, R.drawable.custom_bg2, pop1Adapter)
    }

    /**
     * Turns an 8-byte 2a23 value into the meter id and then asks the server for the last sequence.
     * Another action, another id or another length is ignored, and the setup chain stops here.
     */
    private fun getMipsMacInfo(intent: Intent) {
        if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == intent.action) {
            val arr = intent.getByteArrayExtra("byte_arr")
            if (intent.hasExtra("uuid")) {
                val uuid = intent.getStringExtra("uuid")

                val uuidType: String? = uuid?.substring(4, 8)?.toLowerCase()
                if (TextUtils.equals("2a23", uuidType)) {
                    if (arr != null && arr.size == 8) {
                        // The MAC is built from bytes 7, 6, 5, 2, 1 and 0 of the 8-byte value
                        val MipsMac = StringBuffer()
                        MipsMac.append(ByteUtil.byteToHex(arr[7]))
                        MipsMac.append(ByteUtil.byteToHex(arr[6]))
                        MipsMac.append(ByteUtil.byteToHex(arr[5]))
                        MipsMac.append(ByteUtil.byteToHex(arr[2]))
                        MipsMac.append(ByteUtil.byteToHex(arr[1]))
                        MipsMac.append(ByteUtil.byteToHex(arr[0]))
                        LogUtil.d(TAG, MipsMac.toString())
                        // Stored so discoveedDevService can load it on a later connection, then
                        // sent as deviceToken.
                        mDeviceMipsAddress = MipsMac.toString()
                        SpHelper.putString(
                            this,
                            "ble_key_gls_mips_mac_addr",
                            mDeviceMipsAddress!!
                        )
                        checkDevPosioton(MipsMac.toString())
                    }
                }
            }
        }
    }

    /**
     * Asks the server (E3) about the day of a reading; TodayInfoCallback gets the reply together
     * with the bean and instantTime. A missing token opens LoginActivity instead.
     */
    private fun getTodayInfo(preBloodSugar: GlucoseBean?, instantTime: String?) {
        if (CommonUtil.getToken() == null) {
            val intent: Intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }

        val params: RequestParams = RequestParams()
        // With a bean the date is cut from its time; without one, instantTime is sent as the date
        // when it is non-empty, and otherwise no date is sent.
        if (null != preBloodSugar) {
            val time: String? = preBloodSugar.time
            val TimeForUrl: String = CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
            params.put("date", TimeForUrl)
        } else {
            if (!TextUtils.isEmpty(instantTime))
                params.put("date", instantTime)

        }
        params.put("token", CommonUtil.getToken())
        HttpUtil.getWithParamsSimple(ApiUrls.E3, params, this@GlsBloodSugarActivity,
            TodayInfoCallback(preBloodSugar,this@GlsBloodSugarActivity,instantTime)
        )


    }

    /**
     * 2a34 数据已全部收到
     */
    internal fun initGMCdata() {
        // With no buffered data, message 12 is posted straight away.
        if (sb_2a34!!.isNotEmpty() && list_2a34.size > 0) {
            // With 2a34 packets held, the path depends on how 2a34 delivers: notify or indicate
            // (0x10 or 0x20) decodes list_2a34 on GMCDealAsyncTask and posts 12 when that
            // succeeds, while read-only (0x02) withdraws message 5.
            Log.e(printTag, "2a34 读取完成-->printDate: sb_2a34 ==$sb_2a34")

            Log.e(printTag, "2a52 读取完成-->已经读取到最后了")

            if (!checkGlucoseIsEnable("1808", "2a34", 16) && !checkGlucoseIsEnable("1808", "2a34", 32)) {
                if (checkGlucoseIsEnable("1808", "2a34", 2)) {
                    mHandler.removeMessages(5)
                    Log.e(printTag, "2a52 value值读取完成。 结束读取操作")
                } else {
                    Log.e(printTag, "2a52 读取完成-->没能结束读值的操作")
                }
            } else {
                Log.e(printTag, "2a34 通知读取完成。 开始读取value值")

                // The decoded list replaces gmcList before message 12 is sent.
                val task = GMCDealAsyncTask(list_2a34)
                task.setOnDataFinishedListener(object : GlucoseDataListener {
                    override fun onDataSuccessfully(list: MutableList<GlucoseBean>?, glsHl7: Boolean) {
                        gmcList = list!!
                        mHandler.sendEmptyMessage(12)
                    }

                    fun onDataFailed() {
                    }
                })
                task.execute()
            }
            // The text buffer is cleared here whichever path ran, so a later call finds it empty
            // and posts 12 at once.
            sb_2a34!!.setLength(0) //清空StringBuffer

        } else {
            mHandler.sendEmptyMessage(12)
        }

        if (sb_2a34 != null && sb_2a34!!.isNotEmpty()) {
            sb_2a34!!.setLength(0) //清空StringBuffer
        }
    }

    /**
     * 收到的数据，取最近一条，更新到界面上，取出剩余的数据，上传至服务器
     */
    internal fun initList(list: MutableList<GlucoseBean>) {
        // Expects every time as yyyy-MM-dd HH:mm:ss, since sorting, filtering and grouping all
        // parse or compare that form.
        LogUtil.debug(TAG, "initList")
        // 按测量时间倒序，最新的一条在前
        Collections.sort(list, object : Comparator<GlucoseBean> {
            override fun compare(o1: GlucoseBean, o2: GlucoseBean): Int {
                return o2.time.compareTo(o1.time)
            }
        })

        // Readings have arrived, so the fetch dialog from getDatesFunction closes.
        if (waitDialog != null) {
            if (waitDialog!!.isShowing) {
                waitDialog!!.dismiss()
            }
        }
        val list_Remove = ArrayList<GlucoseBean>()
        // Readings before the lease start (midnight of devLeaseTime) are dropped; e.g. one at
        // 23:59:59 the day before is removed and one at 00:00:00 that day kept. With no lease time
        // every reading stays.
        if (!TextUtils.isEmpty(devLeaseTime)) {
            for (b in list) {
                val leaseTime = DateUtils.parseToMillis(this.devLeaseTime, "yyyy-MM-dd")
                val mesTime = DateUtils.parseToMillis(b.time, "yyyy-MM-dd HH:mm:ss")
                if (mesTime < leaseTime) {
                    list_Remove.add(b)
                }
            }
        }
        list.removeAll(list_Remove)

        if (list.size != 0) {

            val mlist = ArrayList<GlucoseExtendResult>()
            LogUtil.debug(TAG, "Collections result = list.size = " + list.size)

            for (bean in list) {
                var isfind = false
                var timeMillis = 0L
                // Hour, minute and second are cut from the time and combined by
                // DateUtils.getMillisFromBase into the value compared with the bounds.
                val hourGm = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "HH").toInt()
                val minGm = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "mm").toInt()
                val secGm = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "ss").toInt()
                timeMillis = DateUtils.getMillisFromBase(hourGm, minGm, secGm)

                // 按测量时刻所在的时段划分餐次
                timeMillis.apply {
                    // The first bound the value is below wins, tested in the order 10, 1, 2 and on
                    // to 8; below yunBaoMealFlag9 the flag stays as it was. Example: 81000 is not
                    // below 80999 or below 12599 to 79799, but is below 84599, so it gets 0x04.
                    if (this@apply >= yunBaoMealFlag9) {
                            if (this@apply < yunBaoMealFlag10) {
                                bean.yunBaoMealFlag = 0x06
                            } else if (this@apply < yunBaoMealFlag1) {
                                bean.yunBaoMealFlag = 0x07
                            } else if (this@apply < yunBaoMealFlag2) {
                                bean.yunBaoMealFlag = 0x00
                            } else if (this@apply < yunBaoMealFlag3) {
                                bean.yunBaoMealFlag = 0x01
                            } else if (this@apply < yunBaoMealFlag4) {
                                bean.yunBaoMealFlag = 0x02
                            } else if (this@apply < yunBaoMealFlag5) {
                                bean.yunBaoMealFlag = 0x03
                            } else if (this@apply < yunBaoMealFlag6) {
                                bean.yunBaoMealFlag = 0x04
                            } else if (this@apply < yunBaoMealFlag7) {
                                bean.yunBaoMealFlag = 0x05
                            } else if (this@apply < yunBaoMealFlag8) {
                                bean.yunBaoMealFlag = 0x06
                            }
                    }

                }
                LogUtil.info(TAG, "如果没有餐前餐后信息 则当前数据的 yunBaoMealFlag= ${bean.getyunBaoMealStr()}" )
                // 设备带有餐次标记时，按标记重新划分
                if (!TextUtils.isEmpty(bean.MealName)) {
                    // Flags 1 and 2 pick among three periods by time: flag 1 gives 0x00 below
                    // yunBaoMealFlag2, 0x02 below yunBaoMealFlag4, else 0x04; flag 2 gives 0x01,
                    // 0x03 or 0x05 using yunBaoMealFlag3 and 5. Flag 3 always gives 0x00 and 5
                    // gives 0x06. Example: flag 1 at 50000 gives 0x02.
                    when (bean.MealFlag) {
                        1 -> if (timeMillis >= yunBaoMealFlag9) {
                            if (timeMillis < yunBaoMealFlag2) {
                                bean.yunBaoMealFlag = 0x00
                            } else if (timeMillis < yunBaoMealFlag4) {
                                bean.yunBaoMealFlag = 0x02
                            } else
                            {
                                bean.yunBaoMealFlag = 0x04
                            }
                        }
                        2 -> if (timeMillis >= yunBaoMealFlag9) {
                            if (timeMillis < yunBaoMealFlag3) {
                                bean.yunBaoMealFlag = 0x01
                            } else if (timeMillis < yunBaoMealFlag5) {
                                bean.yunBaoMealFlag = 0x03
                            } else
                            {
                                bean.yunBaoMealFlag = 0x05
                            }
                        }
                        3 -> bean.yunBaoMealFlag = 0x00
                        5 -> bean.yunBaoMealFlag = 0x06
                        else -> {
                        }
                    }

                }

                // Groups by day: the first reading opens a group, and later ones join the group
                // with the same date or open a new one. The list is newest first, so groups come
                // out newest day first and group 0 is the latest day.
                if (mlist.size == 0) {
                    val r = GlucoseExtendResult(ArrayList(), CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                    r.list.add(bean)
                    mlist.add(r)
                    LogUtil.debug(TAG, "mlist.size == 0 add bean  --> mlist.size = " + mlist.size)
                    continue
                }
                LogUtil.debug(TAG, "mlist.size != 0 add bean  --> mlist.size = " + mlist.size)

                for (r in mlist) {
                    if (TextUtils.equals(r.date, CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
                        r.list.add(bean)
                        isfind = true
                        LogUtil.debug(TAG, "isfind = true   bean.time = " + bean.time + " add bean  --> res.list.size = " + r.list.size)
                        break
                    } else {
                        isfind = false
                    }
                }
                if (!isfind) {
                    LogUtil.debug(TAG, "isfind = false   bean.time = " + bean.time + " add bean  --> new GlucoseExtendResult")
                    val r = GlucoseExtendResult(ArrayList(), CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                    r.list.add(bean)

                    mlist.add(r)
                    LogUtil.debug(TAG, "isfind = false   bean.time = " + bean.time + " add bean  --> mlist.size=" + mlist.size)
                }
            }

            // A single reading goes to the single-reading view instead of the list.
            if (list.size == 1) {
                showRecentlyRecord(list[0])
            } else {

                // Drops the reading already synced last time, matched by the stored sequence (the
                // last match if there are several). Starting from two or more readings at least
                // one remains, so list[0], the newest, is always there.
                val bloodBefLastseq = ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
                var temp: GlucoseBean? = null
                for (bean in list) {
                    if (bean.Sequence == bloodBefLastseq) {
                        temp = bean
                    }
                }
                if (temp != null) {
                    list.remove(temp)
                }
                if (list.size == 1) {
                    showRecentlyRecord(list[0])
                    gmList.clear()
                    gmcList.clear()
                } else {
                    // The newest reading becomes the stored last sequence, time and value, which
                    // the next sync starts from.
                    ObjectCacheUtil.putIntAppDefault("ble_key_bonded_gls_last_seq", list[0].Sequence)
                    ObjectCacheUtil.putString(this, "ble_key_bonded_gls_last_time", list[0].time)
                    ObjectCacheUtil.putFloatAppDefault("ble_key_bonded_gls_last_value", list[0].ConcentrationValue)

                    devRecordViewBinding.syncTipText.visibility = View.GONE
                    devRecordViewBinding.syncTipImage.visibility = View.GONE
                    LogUtil.debug(TAG, " mGlucoseAdapter!!.date = mlist mlist.size=" + mlist.size)

                    mGlucoseAdapter!!.setDate(mlist)

                    if (mlist.size > 0) {
                        devRecordViewBinding.gattServicesList.expandGroup(0)
                    }
                    devRecordViewBinding.gattServicesList.visibility = View.VISIBLE
                    devRecordViewBinding.emptyText.visibility = View.GONE
                    devRecordViewBinding.emptyImage.visibility = View.GONE
                    devRecordViewBinding.bindTipText.visibility = View.GONE
                    devRecordViewBinding.bindButton.visibility = View.GONE
                    devRecordViewBinding.guideText.visibility = View.GONE

                    // Uploads the grouped readings, then clears the held lists so the next fetch
                    // starts empty.
                    upLoadReciveDate(mlist)

                    gmList.clear()
                    gmcList.clear()

                }
            }
        } else {
            // Nothing left after the lease filter: the page shows that there is no new data.
            showRecentlyRecord(null)
        }

    }

    /**
     * Shows the scanning dialog; cancelling it stops the scan. Dialog.setOnCancelListener takes
     * the listener as a DialogInterface.OnCancelListener, so onCancel(dialog) is the method that
     * gets called.
     */
    private fun initProDialog() {
        if (proDialog == null) {
            proDialog = ProDialog(this)
        }
        proDialog!!.setMessage("请保证设备处于蓝灯闪烁状态...")
        proDialog!!.show()
        // 取消对话框时停止扫描
        proDialog!!.setOnCancelListener(object : SearchManager.OnCancelListener, DialogInterface.OnCancelListener {
            override fun onCancel() {
                stopScan()
            }

            override fun onCancel(dialog: DialogInterface?) {
                stopScan()
            }
        })
    }

    /**
     * The button reads 修改 (modify) when FhrIdForUserFirst is set and 保存 (save) otherwise.
     */
    private fun initUserRecordView() {
        userRecordViewBinding.linSelectValue.setOnClickListener(this)
        userRecordViewBinding.data.setOnClickListener(this)
        userRecordViewBinding.dataTime.setOnClickListener(this)
        userRecordViewBinding.state.setOnClickListener(this)
        userRecordViewBinding.btnSave.setOnClickListener(this)
        if (TextUtils.isEmpty(FhrIdForUserFirst)) {
            userRecordViewBinding.btnSave.text = "保存"
        } else {
            userRecordViewBinding.btnSave.text = "修改"
        }
    }

    /**
     * Builds the title bar, the menu entries, the two-page pager with its tabs and both page
     * views.
     */
    private fun initViews() {
        binding.title.text = "血糖记录"
        binding.rightImage.visibility = View.VISIBLE
        binding.rightImage.setOnClickListener(this)
        popList.clear()
        // Values "0", "1" and "2" are what pop1Adapter's callback matches.
        popList.add(SimpKeyValueBean("解绑设备", "0"))
        popList.add(SimpKeyValueBean("刷新数据", "1"))
        popList.add(SimpKeyValueBean("全部数据", "2"))
        listViews = ArrayList()
        val inflater: LayoutInflater = layoutInflater
        listViews!!.add(userRecordViewBinding.root)
        listViews!!.add(devRecordViewBinding.root)
        list_title = ArrayList()
        list_title!!.add("手动输入")
        list_title!!.add("智能监测")
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list_title!![0]))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list_title!![1]))
        // The adapter takes the page views and titles in matching order.
        viewAdapter = ViewListPagerAdapter(this, listViews, list_title)
        binding.viewPager.adapter = viewAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Page changes go to onPageSelected, which starts the device flow on page 1.
        binding.viewPager.addOnPageChangeListener(this)
        initUserRecordView()
        initDevRecordView()
    }

    /**
     * True only when the address is among the adapter's bonded devices. Without BLUETOOTH_CONNECT
     * it reports false, which sends callers down the bonding path; the adapter must not be null.
     */
    private fun isThisDevBounded(mBluetoothAdapter: BluetoothAdapter?, mac: String): Boolean {
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val bondedList: Set<BluetoothDevice>? = mBluetoothAdapter!!.bondedDevices
        if (bondedList == null) {
            return false
        } else {
            for (b in bondedList) {
                if (TextUtils.equals(b.address, mac)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Actions mGattUpdateReceiver needs while resumed: the service's GATT and setup broadcasts,
     * given here as literal strings, plus bond changes, classic discovery results and discovery
     * end.
     */
    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_CONNECTED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE")
        intentFilter.addAction("com.drarinor.bluetooth.le.FIND_RACP")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_DISCRIPTIONS_INDICATION")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_RACP_INDICATION")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_GM_READ")
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        return intentFilter
    }

    /**
     * Picker callback for the manual page's date; only index 2 carries the full date, which
     * becomes Time, is shown and has its record loaded.
     */
    private fun onTimeChosen(index: Int, value: Array<out String>) {
        if (index == 2) {
            val time = String.format(getString(R.string.year_month_day_), value[0], value[1], value[2])
            Log.d("dbg", "onCommonComplete: $time")
            Time = time
            isUserChangeTime = true
            mPresenter!!.onLoadByDate(time)
            userRecordViewBinding.data.text = time
        }
    }

    /**
     * Only index 2 is acted on; value[0] is shown as the reading and message -4 is sent.
     */
    private fun onUserDateSelected(index: Int, value: Array<out String>) {
        if (index == 2) {
            // Hides imgAdd and shows linBsValue in its place, then makes btnSave clickable and paints it theme_red.
            userRecordViewBinding.imgAdd.visibility = View.GONE
            userRecordViewBinding.linBsValue.visibility = View.VISIBLE
            val dateSelected = value[0]
            userRecordViewBinding.bsValue.text = dateSelected
            userRecordViewBinding.btnSave.isClickable = true
            mHandler.sendEmptyMessage(-4)
            userRecordViewBinding.btnSave.setBackgroundColor(ContextCompat.getColor(this@GlsBloodSugarActivity, R.color.theme_red))
        }
    }

    /**
     * Only index 2 is acted on; the three values fill the device page's date through the
     * year_month_day_ format.
     */
    private fun onDevDateSelected(index: Int, value: Array<out String>) {
        if (index == 2) {
            devRecordViewBinding.dataText.text = String.format(getString(R.string.year_month_day_), value[0], value[1], value[2])
        }
    }

    /**
     * Hooks the eight rows of the state popup to the eight codes in Plan_Value order. Each pick
     * sets State and StateForUserSecond, reloads the record for Time, posts message -3 and closes
     * the popup.
     */
    private fun bindStatePopup(activity: GlsBloodSugarActivity, stateContentView: View, shortAnimation: Int) {
        val state_1 = stateContentView.findViewById<TextView>(R.id.pop_tv1)!!
        val state_2 = stateContentView.findViewById<TextView>(R.id.pop_tv2)!!
        val state_3 = stateContentView.findViewById<TextView>(R.id.pop_tv3)!!
        val state_4 = stateContentView.findViewById<TextView>(R.id.pop_tv4)!!
        val state_5 = stateContentView.findViewById<TextView>(R.id.pop_tv5)!!
        val state_6 = stateContentView.findViewById<TextView>(R.id.pop_tv6)!!
        val state_7 = stateContentView.findViewById<TextView>(R.id.pop_tv7)!!
        val state_8 = stateContentView.findViewById<TextView>(R.id.pop_tv8)!!
        state_1.setOnClickListener {
            State = "fpg"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_2.setOnClickListener {
            State = "abthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_3.setOnClickListener {
            State = "apthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_4.setOnClickListener {
            State = "althbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_5.setOnClickListener {
            State = "bdthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_6.setOnClickListener {
            State = "adthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_7.setOnClickListener {
            State = "bsthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


        state_8.setOnClickListener {
            State = "wsthbs"
            StateForUserSecond = State
            mPresenter!!.onLoadByDate(Time)
            mHandler.sendEmptyMessage(-3)
            popupWindow!!.dismiss()
        }


    }

    // Meal-state popup for the device record; flag 0 hides the extra fields, any other flag shows them
    private fun bindMealPopup(activity: GlsBloodSugarActivity, mealContentView: View, shortAnimation: Int) {
        // Rows 1 to 8 set the shown reading's flag to 0 to 7, update its label and record the new
        // state as the transfer's new state.
        val meal_1 = mealContentView.findViewById<TextView>(R.id.pop_tv1)!!
        val meal_2 = mealContentView.findViewById<TextView>(R.id.pop_tv2)!!
        val meal_3 = mealContentView.findViewById<TextView>(R.id.pop_tv3)!!
        val meal_4 = mealContentView.findViewById<TextView>(R.id.pop_tv4)!!
        val meal_5 = mealContentView.findViewById<TextView>(R.id.pop_tv5)!!
        val meal_6 = mealContentView.findViewById<TextView>(R.id.pop_tv6)!!
        val meal_7 = mealContentView.findViewById<TextView>(R.id.pop_tv7)!!
        val meal_8 = mealContentView.findViewById<TextView>(R.id.pop_tv8)!!
        meal_1.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 0
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            // With flag 0, relFood and sportRow are hidden. Every other flag shows them again, so switching
            // back and forth keeps them in step.
            devRecordViewBinding.relFood.visibility = View.GONE
            devRecordViewBinding.sportRow.visibility = View.GONE
            popupWindow!!.dismiss()
        }


        meal_2.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 1
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.relFood.visibility = View.VISIBLE
            devRecordViewBinding.sportRow.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_3.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 2
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.relFood.visibility = View.VISIBLE
            devRecordViewBinding.sportRow.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_4.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 3
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.relFood.visibility = View.VISIBLE
            devRecordViewBinding.sportRow.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_5.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 4
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.relFood.visibility = View.VISIBLE
            devRecordViewBinding.sportRow.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_6.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 5
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.relFood.visibility = View.VISIBLE
            devRecordViewBinding.sportRow.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_7.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 6
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.relFood.visibility = View.VISIBLE
            devRecordViewBinding.sportRow.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


        meal_8.setOnClickListener {
            RecentlyGlucose!!.yunBaoMealFlag = 7
            devRecordViewBinding.stateText.text = RecentlyGlucose!!.getyunBaoMealStr()
            StateForDevInfoSecond = RecentlyGlucose!!.getyunBaoMealState()
            devRecordViewBinding.relFood.visibility = View.VISIBLE
            devRecordViewBinding.sportRow.visibility = View.VISIBLE
            popupWindow!!.dismiss()
        }


    }

    /**
     * 打开蓝牙，用以设备搜索与连接
     */
    private fun openBle() {
        // Three outcomes: no adapter shows a notice; Bluetooth off asks the user to turn it on,
        // returning silently without BLUETOOTH_CONNECT; Bluetooth on goes straight to
        // startFindDev.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter == null) {
            showToast("您的设备不支持蓝牙功能，无法连接设备")
            val dialog = NoticeDialog(this)
                .setTitle("温馨提示").setMessage("您的设备不支持蓝牙功能，无法连接设备")
            dialog.setOnClickAlertListener(OpenBleAlertListener())
            dialog.show()
        } else if (!mBluetoothAdapter!!.isEnabled()) { // 蓝牙未开启，弹出提示
            LogUtil.log(TAG, "蓝牙未打开")
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        } else startFindDev() // 蓝牙已打开，直接进行蓝牙设备搜索操作
    }

    /**
     * 接收血糖仪数据
     * @param intent
     */
    @SuppressLint("DefaultLocale")
    private fun printDate(intent: Intent) {
        // Parser for full-read mode. It handles only the literal ACTION_DATA_AVAILABLE action
        // string with a uuid extra and branches on the characteristic id: 2a18 and 2a34 packets
        // are collected, and a 2a52 reply closes the read.
        val action = intent.action
        LogUtil.d(printTag, "action ==$action")
        if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == action) {
            val dataByte = intent.getByteArrayExtra("byte_arr")
            if (intent.hasExtra("uuid")) {
                val uuid = intent.getStringExtra("uuid")
                LogUtil.d(printTag, "printDate: uuid ==$uuid")
                val DescrTy = uuid?.substring(4, 8)?.lowercase(Locale.getDefault())
                LogUtil.d(printTag, "printDate: DescrTy ==$DescrTy")
                // A packet equal to the one before marks the end of the 2a18 stream when data is
                // buffered: the buffer is cleared and, for notify or indicate, message 4 is
                // withdrawn and 6 sent; for read-only, message 5 is withdrawn.
                if (TextUtils.equals("2a18", DescrTy)) {
                    //读取到血糖测量的数据值
                    if (last_2a18_dataByte != null && Arrays.equals(dataByte, last_2a18_dataByte)) {
                        if (sb_2a18!!.length > 0) {
                            LogUtil.d(printTag, "2a18 读取完成-->printDate: sb_2a18 ==$sb_2a18")
                            sb_2a18!!.setLength(0)
                            if (checkGlucoseIsEnable("1808", "2a18", 0x10)
                                || checkGlucoseIsEnable("1808", "2a18", 0x20)) {
                                mHandler.removeMessages(4)
                                mHandler.sendEmptyMessage(6)
                            } else {
                                if (checkGlucoseIsEnable("1808", "2a18", 0x02)) {
                                    mHandler.removeMessages(5)
                                }
                            }
                        }
                    } else {
                        // New packet: kept in list_2a18 and remembered for the repeat test.
                        LogUtil.d(printTag, "2a18 读取数据-->dataByte: sb_2a18 ==" + ByteUtil.toString(dataByte))
                        sb_2a18!!.append(ByteUtil.toString(dataByte))
                        sb_2a18!!.append("\n")
                        list_2a18.add(dataByte!!)
                        last_2a18_dataByte = dataByte
                        // printDate runs only in mode 0 and COMMAND_FOR_LISEN_RECIVE is 0 as well,
                        // so this test holds and message 8 goes out with each new 2a18 packet.
                        if (COMMAND_FOR_NOW == COMMAND_FOR_LISEN_RECIVE) {
                            mHandler.sendEmptyMessage(8)
                        }
                        // Message 7 is pushed back 2500 ms on every packet, so it fires only after
                        // a quiet gap; e.g. packets at 0, 1000 and 2000 ms make it fire at 4500
                        // ms.
                        mHandler!!.removeMessages(7)
                        mHandler!!.sendEmptyMessageDelayed(7, 2500)
                    }
                } else if (TextUtils.equals("2a34", DescrTy)) {
                    // Same end-of-stream test for 2a34.
                    if (last_2a34_dataByte != null && Arrays.equals(dataByte, last_2a34_dataByte)) {
                        if (sb_2a34!!.length > 0) {
                            LogUtil.d(
                                printTag,
                                "2a34 读取完成--> Arrays.equals(dataByte, last_2a34_dataByte)   printDate: sb_2a34 ==" + sb_2a34
                            )
                            sb_2a34!!.setLength(0)
                            if (checkGlucoseIsEnable("1808", "2a34", 0x10)
                                || checkGlucoseIsEnable("1808", "2a34", 0x20)) {
                                mHandler.removeMessages(4)
                                mHandler.sendEmptyMessage(6)
                            } else {
                                if (checkGlucoseIsEnable("1808", "2a18", 0x02)) {
                                    mHandler.removeMessages(5)
                                }
                            }
                        }
                    } else {
                        LogUtil.d(printTag, "2a34 读取数据-->dataByte: sb_2a34 ==" + ByteUtil.toString(dataByte))
                        sb_2a34!!.append(ByteUtil.toString(dataByte))
                        sb_2a34!!.append("\n")
                        dataByte?.let { list_2a34.add(it) }
                        last_2a34_dataByte = dataByte
                        // 2a34 uses a shorter 1500 ms quiet gap before message 7.
                        mHandler!!.removeMessages(7)
                        mHandler!!.sendEmptyMessageDelayed(7, 1500)
                    }
                } else if (TextUtils.equals("2a23", DescrTy)) {
                    LogUtil.d(TAG, "receve 2a23 " + dataByte?.size)

                    if (dataByte != null && dataByte!!.size == 8) {
                        //跳过中间两字节,并且倒序保存
                        var mac = ""
                        mac = StringBuffer().append(dataByte!![7]).append(":")
                            .append(dataByte!![6]).append(":")
                            .append(dataByte!![5]).append(":")
                            .append(dataByte!![2]).append(":")
                            .append(dataByte!![1]).append(":")
                            .append(dataByte!![0]).toString()
                        mac = mac.uppercase(Locale.getDefault())
                        //转化为大写
                        LogUtil.d(TAG, mac)
                    }
                } else {
                    // 读取血糖条数和最新数据等，测量
                    if (COMMAND_FOR_NOW == COMMAND_FOR_RECORD_NUM) {
                        // Count mode parses 2a52 as the receiver does: withdraw 32, then bytes 3
                        // and 2 form the count sent with message 27.
                        if (TextUtils.equals("2a52", DescrTy)) {
                            LogUtil.d(printTag, "2a52 读取数据条数-->dataByte: sb_2a52 ==" + ByteUtil.toString(dataByte))

                            //说明条数已经读取出来
                            mHandler!!.removeMessages(32)
                            if (dataByte != null && dataByte!!.size > 3) {
                                reciveRecordNum = ByteUtil.bytesToInt2(dataByte!![3], dataByte!![2])
                                val datanum = reciveRecordNum
                                val message = Message()
                                message.what = 27
                                message.arg1 = datanum
                                mHandler!!.sendMessage(message)
                            }
                        }
                    } else {
                        // 三种情况 1、历史数据，2、最后一次操作的最新数据  3、 2a52历史数据的读取完成标志
                        if (sb_2a18!!.length > 0 && list_2a18.size > 0) {
                            LogUtil.d(printTag, "2a18 读取完成-->printDate: sb_2a18 ==\n$sb_2a18")
                            if (TextUtils.equals("2a52", DescrTy)) {
                                LogUtil.d(printTag, "2a52 读取完成-->已经读取到最后了")
                                // For notify or indicate: message 8 only when no 2a34 data is
                                // held, message 7 pushed back 2500 ms, and after 2000 ms messages
                                // 20 and 4 are withdrawn and 6 is sent.
                                if (checkGlucoseIsEnable("1808", "2a18", 0x10)
                                    || checkGlucoseIsEnable("1808", "2a18", 0x20)) {
                                    LogUtil.d(printTag, "2a52 通知读取完成。 开始读取value值 ")

                                    if (sb_2a34!!.length == 0) {
                                        mHandler!!.sendEmptyMessage(8)
                                    }
                                    mHandler!!.removeMessages(7)
                                    mHandler!!.sendEmptyMessageDelayed(7, 2500)
                                    mHandler.postDelayed({
                                        mHandler.removeMessages(20)
                                        mHandler.removeMessages(4)
                                        mHandler.sendEmptyMessage(6)
                                    }, 2000)
                                } else {
                                    if (checkGlucoseIsEnable("1808", "2a18", 0x02)) {
                                        mHandler!!.removeMessages(5)
                                        LogUtil.d(printTag, "2a52 value值读取完成。 结束读取操作")
                                    } else {
                                        LogUtil.d(printTag, "2a52 读取完成-->没能结束读值的操作")
                                    }
                                }
                                // Only a 2a52 reply clears the buffer here; other ids leave it as
                                // it is.
                                sb_2a18!!.setLength(0)
                            }
                        } else {
                            if (TextUtils.equals("2a52", DescrTy)) {
                                // With no 2a18 data buffered, only a reply whose hex text is
                                // exactly 06000101 starts the same finishing sequence, here with
                                // message 8 after 20 ms.
                                if (TextUtils.equals(ByteUtil.bytesToHex(dataByte), "06000101")) {
                                    if (checkGlucoseIsEnable("1808", "2a18", 0x10)
                                        || checkGlucoseIsEnable("1808", "2a18", 0x20)) {
                                        LogUtil.d(printTag, "2a52 通知读取完成 06000101。 开始读取value值")
                                        mHandler!!.sendEmptyMessageDelayed(8, 20)
                                        mHandler!!.removeMessages(7)
                                        mHandler!!.sendEmptyMessageDelayed(7, 2500)
                                        mHandler.postDelayed({
                                            mHandler.removeMessages(20)
                                            mHandler.removeMessages(4)
                                            mHandler.sendEmptyMessage(6)
                                        }, 2000)
                                    } else {
                                        if (checkGlucoseIsEnable("1808", "2a18", 0x02)) {
                                            mHandler!!.removeMessages(5)
                                            LogUtil.d(printTag, "2a52 value值读取完成。 结束读取操作")
                                        } else {
                                            LogUtil.d(printTag, "2a52 读取完成-->没能结束读值的操作")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 接收最新血糖仪数据
     * @param intent
     */
    @SuppressLint("DefaultLocale")
    private fun printRecentlyDate(intent: Intent) {
        // Parser for recent-record mode: keeps only the latest 2a18 and 2a34 packets, and other
        // ids are only logged.
        val action = intent.action
        if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == action) {
            val dataByte = intent.getByteArrayExtra("byte_arr")
            if (intent.hasExtra("uuid")) {
                val uuid = intent.getStringExtra("uuid")
                LogUtil.d(printTag, "printRecentlyDate: uuid ==$uuid")
                val DescrTy = uuid?.substring(4, 8)?.lowercase(Locale.getDefault())
                LogUtil.d(printTag, "printRecentlyDate: DescrTy ==$DescrTy")
                if (TextUtils.equals("2a18", DescrTy)) {
                    //读取到血糖测量的数据值
                    LogUtil.d(printTag, "2a18 读取数据-->dataByte: sb_2a18 ==" + ByteUtil.toString(dataByte))
                    sbRecently2a18 = dataByte
                    // Each 2a18 packet posts another 23 after 500 ms without withdrawing earlier
                    // ones, so two packets mean two 23 messages.
                    mHandler.sendEmptyMessageDelayed(23, 500)
                } else if (TextUtils.equals("2a34", DescrTy)) {
                    //读取到血糖测量的数据值
                    LogUtil.d(printTag, "2a34 读取数据-->dataByte: sb_2a34 ==" + ByteUtil.toString(dataByte))
                    sbRecently2a34 = dataByte
                } else {
                    if (sb_2a18!!.length > 0) {
                        if (list_2a18.size > 0) {
                            LogUtil.d(printTag, "2a18 读取完成-->printDate: sb_2a18 ==\n$sb_2a18")
                            if (TextUtils.equals("2a52", DescrTy)) {
                                LogUtil.d(printTag, "2a52 读取完成-->已经读取到最后了")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Colours the manual page's result: 0 grey with the empty view, 1 red with an up arrow, 2 blue
     * with an arrow, 3 cyan without; other values change nothing. Only case 0 touches emptyView
     * and valueView.
     */
    private fun setBackgroundState(colorFlag: Int) {
        when (colorFlag) {
            0 -> {
                userRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_gray)
                userRecordViewBinding.emptyView.visibility = View.VISIBLE
                userRecordViewBinding.valueView.visibility = View.GONE
                userRecordViewBinding.trendArrow.visibility = View.GONE
            }
            1 -> {
                userRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_red)
                userRecordViewBinding.trendArrow.visibility = View.VISIBLE
                userRecordViewBinding.trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red))
            }
            2 -> {
                userRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_blue)
                userRecordViewBinding.trendArrow.visibility = View.VISIBLE
                userRecordViewBinding.trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue))
            }
            3 -> {
                userRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_cyan)
                userRecordViewBinding.trendArrow.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Same four states as setBackgroundState, applied to the device page, with the flag logged
     * first.
     */
    private fun setDevBackgroundState(colorFlag: Int) {
        LogUtil.log(TAG, "setDevBackgroundState  $colorFlag")
        when (colorFlag) {
            0 -> {
                devRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_gray)
                devRecordViewBinding.emptyView.visibility = View.VISIBLE
                devRecordViewBinding.valueView.visibility = View.GONE
                devRecordViewBinding.trendArrow.visibility = View.GONE
            }
            1 -> {
                devRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_red)
                devRecordViewBinding.trendArrow.visibility = View.VISIBLE
                devRecordViewBinding.trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red))
            }
            2 -> {
                devRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_blue)
                devRecordViewBinding.trendArrow.visibility = View.VISIBLE
                devRecordViewBinding.trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue))
            }
            3 -> {
                devRecordViewBinding.resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_cyan)
                devRecordViewBinding.trendArrow.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Maps a device value and meal state to a colour: for fpg, above 5.3 is 1, below 3.3 is 2,
     * else 3; other states use 6.7 and 4.4. Bounds count as 3, e.g. 5.3 fasting is 3, and 6.0
     * after a meal is 3 but 6.0 fasting is 1. Exceptions are swallowed.
     */
    private fun setDevbgColor(showResult: Float, mealState: String) {
        try {
            LogUtil.log(TAG, "setDevbgColor $showResult")
            if (TextUtils.equals(mealState, "fpg")) {
                //空腹
                if (showResult > 5.3f) {
                    setDevBackgroundState(1) //糖尿病
                } else {
                    if (showResult < 3.3f) {
                        setDevBackgroundState(2) //偏低
                    } else {
                        setDevBackgroundState(3) //正常
                    }
                }
            } else {
                //餐后两小时
                if (showResult > 6.7f) {
                    setDevBackgroundState(1) //糖尿病
                } else {
                    if (showResult < 4.4f) {
                        setDevBackgroundState(2) //偏低
                    } else {
                        setDevBackgroundState(3) //正常
                    }
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * Opens a new pick dialog in mListDialog and starts the LE scan; results reach the pick list
     * through mGLSScanCallback or mLeScanCallback. Dismissing the dialog stops the scan.
     */
    @SuppressLint("MissingPermission")
    private fun startScan() {
        mListDialog = List1Dialog(this)
        mListDialog!!.setOnClickAlertListener { device ->
            val address = device!!.dev.address
            val bounded = isThisDevBounded(mBluetoothAdapter, address)
            if (!bounded) {
                LogUtil.d(TAG, "去绑定")
                val bondSucessed = Util.createBond(device!!.dev.javaClass, device!!.dev)
                LogUtil.d(TAG, "绑定 结果 $bondSucessed")
                if (!bondSucessed) {
                    val msg = Message.obtain()
                    msg!!.what = -2
                    msg!!.obj = device!!.dev.address
                    mHandler.sendMessageDelayed(msg, 100)
                }
                mListDialog!!.dismiss()
            } else {
                LogUtil.d(TAG, "已绑定")
                mListDialog!!.dismiss()
                val msg = Message.obtain()
                msg!!.what = -2
                msg!!.obj = device!!.dev.address
                mHandler.sendMessageDelayed(msg, 100)
            }
        }
        mListDialog!!.setOnDismissListener {
            stopScan()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.d(TAG, "Build.VERSION.SDK_INT >= LOLLIPOP")
            // The scanner is kept in the field so stopScan can stop this same scan.
            mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
            mBluetoothLeScanner!!.startScan(mGLSScanCallback)
        } else {
            LogUtil.d(TAG, "Build.VERSION.SDK_INT < LOLLIPOP")
            mBluetoothAdapter!!.startLeScan(mLeScanCallback)
        }
    }

    /**
     * Shows one reading on the device page and makes it the stored last record. Its meal period
     * comes from the time of day, then from the meter's meal tag if it has one, and the colour
     * uses the scaled value with that state. Last, it asks the server about that day through
     * getTodayInfo.
     */
    private fun showRecentlyGlucose(glucose: GlucoseBean) {
        RecentlyGlucose = glucose
        // Stored before display, so the next sync and showRecentlyRecord's repeat test see this
        // reading.
        ObjectCacheUtil.putIntAppDefault(
            "ble_key_bonded_gls_last_seq", glucose.Sequence
        )
        ObjectCacheUtil.putString(
            this, "ble_key_bonded_gls_last_time", glucose.time
        )
        ObjectCacheUtil.putFloatAppDefault(
            "ble_key_bonded_gls_last_value", glucose.ConcentrationValue
        )
        // Time of day in the units of DateUtils.getMillisFromBase, from the hour, minute and
        // second of the reading.
        val FlagForConvert = DateUtils.getMillisFromBase(
            Integer.parseInt(
                CommonUtil.ExchangeTimeformat(
                    glucose.time, "yyyy-MM-dd HH:mm:ss", "HH"
                )
            ), Integer.parseInt(
                CommonUtil.ExchangeTimeformat(
                    glucose.time, "yyyy-MM-dd HH:mm:ss", "mm"
                )
            ), Integer.parseInt(
                CommonUtil.ExchangeTimeformat(
                    glucose.time, "yyyy-MM-dd HH:mm:ss", "ss"
                )
            )
        )
        // Meal period derived from the time of day of the measurement
        if (FlagForConvert < yunBaoMealFlag9) {
        } else if (FlagForConvert < yunBaoMealFlag10) {
            // Below yunBaoMealFlag9 the flag is left as is; the rest follows the same bound order
            // as initList.
            glucose.yunBaoMealFlag = 6
        } else if (FlagForConvert < yunBaoMealFlag1) {
            glucose.yunBaoMealFlag = 7
        } else if (FlagForConvert < yunBaoMealFlag2) {
            glucose.yunBaoMealFlag = 0
        } else if (FlagForConvert < yunBaoMealFlag3) {
            glucose.yunBaoMealFlag = 1
        } else if (FlagForConvert < yunBaoMealFlag4) {
            glucose.yunBaoMealFlag = 2
        } else if (FlagForConvert < yunBaoMealFlag5) {
            glucose.yunBaoMealFlag = 3
        } else if (FlagForConvert < yunBaoMealFlag6) {
            glucose.yunBaoMealFlag = 4
        } else if (FlagForConvert < yunBaoMealFlag7) {
            glucose.yunBaoMealFlag = 5
        } else if (FlagForConvert < yunBaoMealFlag8) {
            glucose.yunBaoMealFlag = 6
        }
        LogUtil.d(TAG, "写入单条数据")
        // A meal tag set on the meter overrides the time based period
        if (!TextUtils.isEmpty(
                glucose.MealName
            )
        ) {
            // Unlike initList, the last period of flags 1 and 2 has an upper bound here
            // (yunBaoMealFlag6 and 7); past it the time-based value stays, e.g. flag 1 at 85000 is
            // left unchanged.
            when (glucose.MealFlag) {
                1 -> if (FlagForConvert < yunBaoMealFlag9) {
                } else if (FlagForConvert < yunBaoMealFlag2) {
                    glucose.yunBaoMealFlag = 0
                } else if (FlagForConvert < yunBaoMealFlag4) {
                    glucose.yunBaoMealFlag = 2
                } else if (FlagForConvert < yunBaoMealFlag6) {
                    glucose.yunBaoMealFlag = 4
                }
                2 -> if (FlagForConvert < yunBaoMealFlag9) {
                } else if (FlagForConvert < yunBaoMealFlag3) {
                    glucose.yunBaoMealFlag = 1
                } else if (FlagForConvert < yunBaoMealFlag5) {
                    glucose.yunBaoMealFlag = 3
                } else if (FlagForConvert < yunBaoMealFlag7) {
                    glucose.yunBaoMealFlag = 5
                }
                3 -> glucose.yunBaoMealFlag = 0
                5 -> glucose.yunBaoMealFlag = 6
            }
        }
        // The value goes through ByteUtil.mul with 1000 for the colour, as it does for the text
        // below.
        val bgcole: Float = ByteUtil.mul(glucose.ConcentrationValue, 1000f)
        val bgcolor: String = glucose.getyunBaoMealState()
        setDevbgColor(bgcole, bgcolor)
        devRecordViewBinding.miscActivityBleGlucoseSingleBg.setVisibility(View.VISIBLE)

        devRecordViewBinding.appbartvRight.setText(ByteUtil.mul(glucose.ConcentrationValue, 1000f).toString())
        devRecordViewBinding.unitTv.setText("m" + glucose.ConcentrationUnits)
        devRecordViewBinding.itemMiscBloodSugarDateTv.setVisibility(View.VISIBLE)
        devRecordViewBinding.itemMiscBloodSugarMealNameTv.setVisibility(View.VISIBLE)
        devRecordViewBinding.itemMiscBloodSugarDateTv.setText(
            CommonUtil.ExchangeTimeformat(
                glucose.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
            )
        )
        devRecordViewBinding.itemMiscBloodSugarTimeTv.setText(
            CommonUtil.ExchangeTimeformat(
                glucose.time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"
            )
        )
        // The record's date, time and value, which its save (btnSave) and the time picker read, are the reading's.
        devRecordViewBinding.dataText.text = devRecordViewBinding.itemMiscBloodSugarDateTv.text
        devRecordViewBinding.dataTimeText.text = devRecordViewBinding.itemMiscBloodSugarTimeTv.text
        devRecordViewBinding.bsValueText.text = devRecordViewBinding.appbartvRight.text

        if (!TextUtils.isEmpty(glucose.getyunBaoMealStr())) {
            devRecordViewBinding.itemMiscBloodSugarMealNameTv.setText(glucose.getyunBaoMealStr())
        }
        devRecordViewBinding.miscActivityBleGlucoseSingleState.setVisibility(View.GONE)
        devRecordViewBinding.miscActivityBleGlucoseSingleInfo.setVisibility(View.VISIBLE)
        // Detail rows are hidden for flag 0 and shown for every other flag.
        if (glucose.yunBaoMealFlag == 0) {
            devRecordViewBinding.miscActivityBleGlucoseSingleBloodSugarDetailTv.setVisibility(View.GONE)
            devRecordViewBinding.itemMiscBloodSugarDetailIv.setVisibility(View.GONE)
        } else {
            devRecordViewBinding.miscActivityBleGlucoseSingleBloodSugarDetailTv.setVisibility(View.VISIBLE)
            devRecordViewBinding.itemMiscBloodSugarDetailIv.setVisibility(View.VISIBLE)
        }
        LogUtil.print(TAG, "showRecentlyGlucose 存储返回的数据 " + StateForDevInfoFirst)
        // An empty instantTime means only the bean's date is sent.
        getTodayInfo(glucose, "")
    }

    @SuppressLint("SetTextI18n")
    fun showRecentlyRecord(glucose: GlucoseBean?) {
        devRecordViewBinding.reinitBondInfo.setVisibility(View.GONE)
        devRecordViewBinding.miscActivityBleGlucoseSingleNewOp.setVisibility(View.VISIBLE)
        devRecordViewBinding.recordLayout.setVisibility(View.VISIBLE)
        devRecordViewBinding.noDev.setVisibility(View.VISIBLE)
        // From here the receiver is in the mode showRecentlyRecord expects for later packets.
        COMMAND_FOR_NOW = COMMAND_FOR_LISEN_RECIVE
        if (glucose == null) {
            devRecordViewBinding.miscActivityBleGlucoseSingleState.setVisibility(View.VISIBLE)
            devRecordViewBinding.miscActivityBleGlucoseSingleInfo.setVisibility(View.GONE)
            devRecordViewBinding.miscActivityBleGlucoseSingleBg.setVisibility(View.GONE)
            devRecordViewBinding.itemMiscBloodSugarDateTv.setVisibility(View.VISIBLE)
            devRecordViewBinding.itemMiscBloodSugarDateTv.setHint("没有新的血糖数据")
            showToast("没有新的数据")
        } else {
            LogUtil.print(TAG, "showRecentlyRecord 存储返回的数据1 " + StateForDevInfoFirst)
            TimeForDevInfoFirst = glucose.time
            StateForDevInfoFirst = glucose.getyunBaoMealState()
            StateForDevInfoSecond = glucose.getyunBaoMealState()
            LogUtil.print(TAG, "showRecentlyRecord 存储返回的数据2 " + StateForDevInfoFirst)
            // Values stored by the last shown reading; 0 and 0.0 when nothing is stored.
            val lastSequce: Int = ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
            val lastValue = ObjectCacheUtil
                .getFloat2("ble_key_bonded_gls_last_value", 0.0f)
            LogUtil.print(
                printTag, "lastValue = " + lastValue
                        + " this value=" + glucose.ConcentrationValue
            )
            // The repeat test applies only while the page shows the no-data state: the same
            // sequence and exactly the same float value count as nothing new; anything else is
            // shown.
            if (devRecordViewBinding.miscActivityBleGlucoseSingleState.getVisibility() == View.VISIBLE) {
                // Same sequence and value as the stored record: nothing new
                if (glucose.Sequence == lastSequce && lastValue == glucose.ConcentrationValue) {
                    devRecordViewBinding.miscActivityBleGlucoseSingleState.setVisibility(View.VISIBLE)
                    devRecordViewBinding.miscActivityBleGlucoseSingleInfo.setVisibility(View.GONE)
                    devRecordViewBinding.miscActivityBleGlucoseSingleBg.setVisibility(View.GONE)
                    devRecordViewBinding.itemMiscBloodSugarDateTv.setVisibility(View.VISIBLE)
                    devRecordViewBinding.itemMiscBloodSugarDateTv.setHint("没有新的血糖数据")
                    showToast("没有新的数据")

                } else {
                    showRecentlyGlucose(glucose)
                }
            } else {
                showRecentlyGlucose(glucose)
            }
        }
        devRecordViewBinding.miscActivityBleLl.setVisibility(View.GONE)
        devRecordViewBinding.gluCurrentItemTestLl.setVisibility(View.GONE)
        devRecordViewBinding.gluCurrentDataFeedback.setVisibility(View.GONE)
    }

    /**
     * Finds the meter. On S and later it first asks, through a choice dialog, for a missing
     * BLUETOOTH_CONNECT or BLUETOOTH_SCAN and stops. A stored bonded address skips searching and
     * posts message -2 with it; otherwise it asks the user to put the meter in pairing mode, then
     * runs the LE scan and classic discovery together.
     */
    private fun startFindDev() {
        LogUtil.print(TAG, "startFindDev")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val ss = arrayListOf<String>()
            if (ContextCompat.checkSelfPermission(
                    this, "android.permission.BLUETOOTH_CONNECT"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ss.add("android.permission.BLUETOOTH_CONNECT")
            }
            if (ContextCompat.checkSelfPermission(
                    this, "android.permission.BLUETOOTH_SCAN"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ss.add("android.permission.BLUETOOTH_SCAN")
            }
            if (ss.size > 0) {
                DialogUtil.createChoiceDialog(
                    this,
                    "当前设备需要授权才能使用蓝牙权限，是否授权？",
                    "取消",
                    "授权"
                ) {
                    // Only choice 2 sends the request, with code 12, whose result calls
                    // startFindDev again.
                    if (it == 2) {
                        Log.d(TAG, "startScan: 开始获取权限")
                        ActivityCompat.requestPermissions(
                            this@GlsBloodSugarActivity, ss.toTypedArray(), CHEXTER_ISO_ACTIVITY_REQUEST_CODE
                        )
                    }
                }.show()
                return
            }
        }
        // Set once checkCharacteristicDescriptorIsEnable reaches 2a52 on an earlier connection,
        // and cleared by the menu's unbind.
        val s = ObjectCacheUtil
            .getStringLogged(this, "ble_key_bonded_gls_addr")
        if (TextUtils.isEmpty(s)) {
            DialogUtil.showSingleButtonDialog(
                this, true, "温馨提示", "请长按血糖仪上的圆形按钮，直到闪烁蓝色灯光", "ok"
            ) {
                LogUtil.d(TAG, "开始搜索蓝牙设备")
                initProDialog()
                startScan()
                // Classic discovery is restarted if it is running, so it starts fresh with the LE
                // scan.
                if (mBluetoothAdapter!!.isEnabled) {
                    if (mBluetoothAdapter!!.isDiscovering) {
                        Log.i("bledebug", "isDiscovering =" + mBluetoothAdapter!!.isDiscovering)
                        mBluetoothAdapter!!.cancelDiscovery()
                    }
                    val RealediscoveryResult = mBluetoothAdapter!!.startDiscovery()
                    Log.i("bledebug", "startDiscovery startResult=$RealediscoveryResult")
                    // A failed discovery start is checked against location: without fine location
                    // the scan stops and the request is offered; with it, GPS being off brings a
                    // reminder and stops.
                    if (!RealediscoveryResult) {
                        if (ContextCompat.checkSelfPermission(
                                this, Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            stopScan()
                            DialogUtil.createChoiceDialog(
                                this,
                                "当前设备需要授权定位才能使用蓝牙权限，是否授权？",
                                "取消",
                                "授权"
                            ) {
                                if (it == 2) {
                                    Log.d(TAG, "startScan: 开始获取权限")
                                    ActivityCompat.requestPermissions(
                                        this@GlsBloodSugarActivity,
                                        permissionsLOCATION,
                                        CHEXTER_ISO_ACTIVITY_REQUEST_CODE
                                    )
                                }
                            }.show()
                            return@showSingleButtonDialog
                        } else {
                            val locationManager =
                                getSystemService(LOCATION_SERVICE) as LocationManager
                            val isGpsEnabled = locationManager
                                .isProviderEnabled(LocationManager.GPS_PROVIDER)
                            if (!isGpsEnabled) {
                                Log.i(TAG, "isGpsEnabled=$isGpsEnabled")
                                DialogUtil.showConfirmDialog(
                                    this,
                                    true,
                                    "温馨提示",
                                    "请确认您已开启定位开关？",
                                    "确认"
                                ) {
                                }
                                return@showSingleButtonDialog
                            }
                        }
                    }
                }
            }
        } else {
            // A known meter goes straight to message -2 after 100 ms.
            val msg = Message()
            msg!!.what = -2
            msg!!.obj = s
            mHandler!!.sendMessageDelayed(msg, 100)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Only page 1 acts. In device mode it shows the connect button and, on auto-connect launches,
     * connects at once, or goes through checkPermission when there is no address; otherwise
     * getLeaseInfo checks the lease first and carries the flow on.
     */
    override fun onPageSelected(position: Int) {
        LogUtil.log(TAG, "onPageSelected $position")
        if (position == 1) {
            if (AppConfig.isDeviceModeEnabled) {
                devRecordViewBinding.btnLeaseGleDev.visibility = View.GONE
                devRecordViewBinding.btnSave.visibility = View.GONE
                devRecordViewBinding.btnConnect.visibility = View.VISIBLE
                // The currentItem test makes sure the pager really is on page 1 before connecting.
                if (isAutoConnect && binding.viewPager.currentItem == 1) {
                    if (TextUtils.isEmpty(DeviceMac)) {
                        checkPermission()
                    } else {
                        val m = Message.obtain()
                        m.what = -2
                        m.obj = DeviceMac
                        mHandler.sendMessageDelayed(m, 100)
                    }
                }
            } else {
                getLeaseInfo()
            }
        }
    }

    /**
     * Offers the lease web page; the login token is appended to its address as a query parameter.
     */
    private fun showLeaseNotice() {
        val dialog = NoticeDialog(this).setTitle("温馨提示")
            .setMessage("尚未租赁设备，请先租赁设备！")
            .setComfirmMessage("前去租赁")
        dialog.setOnClickAlertListener(object : NoticeDialog.OnClickAlertListener {
            override fun cancle(dialog: AlertDialog) {
                dialog.dismiss()
            }

            override fun enter(dialog: AlertDialog) {
                dialog.dismiss()
                val bundle = Bundle()
                bundle.putString("title", "血糖仪")
                bundle.putBoolean("hidbtn", true)
                bundle.putString(getString(R.string.weburl), ApiUrls.LEASE_URL + "?token=" + CommonUtil.getToken())
                val it = Intent(this@GlsBloodSugarActivity, VoteWebActivity::class.java)
                it.putExtras(bundle)
                this@GlsBloodSugarActivity.startActivity(it)
            }
        })
        dialog.show()
    }

    /**
     * Same bounds as setDevbgColor, applied to the manual page.
     */
    fun setbgColor(f: Float, fpg: String) {
        try {
            if (TextUtils.equals(fpg, "fpg")) {
                if (f > 5.3f) {
                    setBackgroundState(1)
                } else if (f < 3.3f) {
                    setBackgroundState(2)
                } else {
                    setBackgroundState(3)
                }
            } else
                if (f > 6.7f) {
                    setBackgroundState(1)
                } else if (f < 4.4f) {
                    setBackgroundState(2)
                } else {
                    setBackgroundState(3)
                }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Two request groups reach here: code 12 from startFindDev and code 1 from checkPermission or
     * onCreate().
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Within code 12 the Bluetooth and location results are checked one after the other, so a
        // request holding both may call startFindDev twice.
        if (requestCode == CHEXTER_ISO_ACTIVITY_REQUEST_CODE) {
            if (permissions.contains("android.permission.BLUETOOTH_CONNECT") ||
                permissions.contains("android.permission.BLUETOOTH_SCAN")
            ) {
                // Example: connect denied and scan granted gives a denial, since the scan result
                // is read only while the result is still granted.
                var result: Int = PackageManager.PERMISSION_GRANTED
                // When both Bluetooth permissions are in the result, a denial of either one is the
                // outcome tested.
                if (permissions.contains("android.permission.BLUETOOTH_CONNECT")) {
                    result =
                        grantResults.get(permissions.indexOf("android.permission.BLUETOOTH_CONNECT"))
                }

                if (result == PackageManager.PERMISSION_GRANTED && permissions.contains("android.permission.BLUETOOTH_SCAN")) {
                    result =
                        grantResults.get(permissions.indexOf("android.permission.BLUETOOTH_SCAN"))
                }
                // A grant resumes the search; a denial offers the app's settings page.
                if (result == PackageManager.PERMISSION_GRANTED) {
                    startFindDev()
                } else {
                    DialogUtil.createChoiceDialog(
                        this,
                        "您已经拒绝授权，无法使用蓝牙功能，严格按照手机系统权限设置，去设置界面开启",
                        "取消",
                        "前往设置界面"
                    ) {
                        if (it == 2) {
                            Log.d(TAG, "startScan: 去设置")
                            CommonUtil.getAppDetailSettingIntent(this)
                        }
                    }.show()
                }
            }

            // This check is separate from the Bluetooth one. The flow resumes through
            // startFindDev() once either request is granted.
            if (permissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
                val result = grantResults.get(permissions.indexOf("android.permission.ACCESS_FINE_LOCATION"))
                if (result == PackageManager.PERMISSION_GRANTED) {
                    startFindDev()
                } else {
                    DialogUtil.createChoiceDialog(
                        this,
                        "您已经拒绝授权，无法使用蓝牙功能，严格按照手机系统权限设置，去设置界面开启",
                        "取消",
                        "前往设置界面"
                    ) {
                        if (it == 2) {
                            Log.d(TAG, "startScan: 去设置")
                            CommonUtil.getAppDetailSettingIntent(this)
                        }
                    }.show()
                }
            }
        }
        Log.i(TAG, "Activity-onRequestPermissionsResult() PermissionsManager.notifyPermissionsChange()")
        // Code 1: isnscrn ends as shouldShowRequestPermissionRationale for the last denied
        // permission. All granted, or a last denied permission that no longer shows a rationale,
        // goes to openBle; otherwise a toast asks for the grant.
        when (requestCode) {
            1 -> {
                var isnscrn = false
                val size = permissions.size
                for (i in 0 until size) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isnscrn = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])
                    }
                }
                if (!isnscrn) {
                    openBle()
                } else {
                    showToast("请确认授权")
                }
            }
        }
    }

    /**
     * CHEXTER_ISO_ACTIVITY_REQUEST_CODE (12) tags startFindDev's requests; CONTACT_DEV_INFO_FIRST
     * (0) seeds the command modes in the init block.
     */
    companion object {
        const val CHEXTER_ISO_ACTIVITY_REQUEST_CODE: Int = 12
        private const val CONTACT_DEV_INFO_FIRST = 0
        private const val CONTACT_DEV_INFO_SECOND = 1
        private const val CONTACT_DEV_NEW = 2
    }

    /**
     * Turns the grouped readings into one GlucoseSaveBean each, filling the field for its flag (0
     * fpg, 1 abthbs, 2 apthbs, 3 althbs, 4 bdthbs, 5 adthbs, 6 bsthbs, 7 wsthbs), and posts the
     * list as JSON on a ThreadManager worker.
     */
    private fun upLoadReciveDate(results: List<GlucoseExtendResult>) {
        val saveList = java.util.ArrayList<GlucoseSaveBean>()
        for (result in results) {
            if (result.list.size > 0) {
                for (bean in result.list) {
                    // Readings with an empty state string are skipped, and a flag outside 0 to 7
                    // adds no entry.
                    if (TextUtils.isEmpty(bean.getyunBaoMealState())) {
                        continue
                    }
                    val b = GlucoseSaveBean()
                    // Each value goes through ByteUtil.mul with 1000 and is sent as text, with its
                    // day as dateFormat and its full time as both createDate and the slot's own
                    // date.
                    if (bean.yunBaoMealFlag == 0) {
                        b.fpg =
                            ByteUtil.mul(bean.ConcentrationValue, 1000f)
                                .toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.fpgDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 1) {
                        b.abthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.abthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 2) {
                        b.apthbs =
                            ByteUtil.mul(bean.ConcentrationValue, 1000f)
                                .toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.apthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 3) {
                        b.althbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.althbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 4) {
                        b.bdthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.bdthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 5) {
                        b.adthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.adthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 6) {
                        b.bsthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.bsthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 7) {
                        b.wsthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.wsthbsDate = b.createDate
                        saveList.add(b)
                    }
                }
            }
        }
        val saveListjson: String = MinoVioApplication.getInstance().getGson().toJson(saveList)
        LogUtil.log(TAG, "saveListjson = $saveListjson")
        val activity: GlsBloodSugarActivity = this
        // The request is built on the worker thread, and UploadRunOneCallback gets the reply.
        ThreadManager.getInstance().execute {
            val bparams =
                RequestParams()
            bparams.put("jsonList", MinoVioApplication.getInstance().getGson().toJson(saveList))
            bparams.put("token", CommonUtil.getToken())
            HttpUtil.post(ApiUrls.SAVE_BLOOD_SUGAR_LIST, bparams, null, UploadRunOneCallback(activity))
        }
    }

    /**
     * Posts one reading with its state code as the value's parameter name and that state's
     * date-time key set to the reading's time; fhrId is added only when it is non-empty.
     */
    private fun uploadSingleRecord(
        gbean: GlucoseBean,
        fhrid: String,
        activity: GlsBloodSugarActivity
    ) {
        val bparams =
            RequestParams()
        val time =
            CommonUtil.ExchangeTimeformat(gbean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        bparams.put("dateFormat", time)
        bparams.putValue(
            gbean.getyunBaoMealState(),
            ByteUtil.mul(gbean.ConcentrationValue, 1000f)
        )
        bparams.put("token", CommonUtil.getToken())
        if (!TextUtils.isEmpty(fhrid)) {
            bparams.put("fhrId", fhrid)
        }
        bparams.put("createDate", gbean.time)
        bparams.put(gbean.getyunBaoMealStateDateTime(), gbean.time)
        HttpUtil.post(ApiUrls.SAVE_BLOOD_SUGAR, bparams, null, UploadRunTwoCallback(activity))
    }

    /**
     * Redraws the connection row on the UI thread. Connected closes the connect dialog, shows the
     * connected text in red and hides the connect button; disconnected shows grey text and the
     * button.
     */
    private fun updateConnectionState(connected: Boolean) {
        val activity: GlsBloodSugarActivity = this
        runOnUiThread(Runnable {
            activity.devRecordViewBinding.noteTips.visibility = View.GONE
            if (connected) {
                if (null != activity.connectDialog) {
                    if (activity.connectDialog!!.isShowing) {
                        activity.connectDialog!!.dismiss()
                    }
                }
                activity.devRecordViewBinding.deviceConnectState.text = "已连接"
                activity.devRecordViewBinding.deviceConnectState.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_red
                    )
                )
                activity.devRecordViewBinding.deviceConnectImage.setImageResource(R.mipmap.bluetooth_connected)
                activity.devRecordViewBinding.btnConnect.visibility = View.GONE
            } else {
                activity.devRecordViewBinding.deviceConnectState.text = "已断开"
                activity.devRecordViewBinding.deviceConnectState.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_text_gray
                    )
                )
                activity.devRecordViewBinding.deviceConnectImage.setImageResource(R.mipmap.bluetooth_disconnect)
                activity.devRecordViewBinding.btnConnect.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Moves a record from one time and state to another on the server. oldFhr names the slot to
     * clear and newFhr the slot to fill, each a GlucoseSaveBean with only its state's value and
     * date set. A state matching no code leaves just the date and id. Any reply counts as success,
     * and saveBsrSuc closes the page.
     */
    fun TransferRecodeData(
        oldTime: String, newTime: String,
        oldValue: String, newValue: String,
        oldState: String, newState: String,
        sports: String, food: String,
        oldFhrid: String, newFhrid: String
    ) {
        if (null == CommonUtil.getToken()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val params =
            RequestParams()
        val bsoldbean = GlucoseSaveBean()
        var time =
            CommonUtil.ExchangeTimeformat(oldTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        bsoldbean.dateFormat = time
        // The old bean always carries oldFhrid; the new one gets an id only when newFhrid is
        // non-empty.
        bsoldbean.fhrId = oldFhrid
        if (TextUtils.equals(oldState, "fpg")) {
            bsoldbean.fpg = oldValue
            bsoldbean.fpgDate = oldTime
        } else if (TextUtils.equals(oldState, "abthbs")) {
            bsoldbean.abthbs = oldValue
            bsoldbean.abthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "apthbs")) {
            bsoldbean.apthbs = oldValue
            bsoldbean.apthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "althbs")) {
            bsoldbean.althbs = oldValue
            bsoldbean.althbsDate = oldTime
        } else if (TextUtils.equals(oldState, "bdthbs")) {
            bsoldbean.bdthbs = oldValue
            bsoldbean.bdthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "adthbs")) {
            bsoldbean.adthbs = oldValue
            bsoldbean.adthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "bsthbs")) {
            bsoldbean.bsthbs = oldValue
            bsoldbean.bsthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "wsthbs")) {
            bsoldbean.wsthbs = oldValue
            bsoldbean.wsthbsDate = oldTime
        }
        val bsnewbean = GlucoseSaveBean()
        time =
            CommonUtil.ExchangeTimeformat(newTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        bsnewbean.dateFormat = time
        if (!TextUtils.isEmpty(newFhrid)) {
            bsnewbean.fhrId = newFhrid
        }
        // Exercise and meal text go into the new bean's fields for that state, for every state
        // except fpg, and only when non-empty.
        if (TextUtils.equals(newState, "fpg")) {
            bsnewbean.fpg = newValue
            bsnewbean.fpgDate = newTime
        } else if (TextUtils.equals(newState, "abthbs")) {
            bsnewbean.abthbs = newValue
            bsnewbean.abthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.zchydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.zczjc = food
            }
        } else if (TextUtils.equals(newState, "apthbs")) {
            bsnewbean.apthbs = newValue
            bsnewbean.apthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wuchanqianydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wuchanqianjc = food
            }
        } else if (TextUtils.equals(newState, "althbs")) {
            bsnewbean.althbs = newValue
            bsnewbean.althbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wchydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wcwjc = food
            }
        } else if (TextUtils.equals(newState, "bdthbs")) {
            bsnewbean.bdthbs = newValue
            bsnewbean.bdthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wanchanqianydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wanchanqianjc = food
            }
        } else if (TextUtils.equals(newState, "adthbs")) {
            bsnewbean.adthbs = newValue
            bsnewbean.adthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wanchydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wancwjc = food
            }
        } else if (TextUtils.equals(newState, "bsthbs")) {
            bsnewbean.bsthbs = newValue
            bsnewbean.bsthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.shuiqianydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.shuiqianjc = food
            }
        } else if (TextUtils.equals(newState, "wsthbs")) {
            bsnewbean.wsthbs = newValue
            bsnewbean.wsthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.lingchenydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.lingchenjc = food
            }
        }
        params.put(
            "oldFhr",
            MinoVioApplication.getInstance().getGson().toJson(bsoldbean)
        )
        params.put(
            "newFhr",
            MinoVioApplication.getInstance().getGson().toJson(bsnewbean)
        )
        params.put("token", CommonUtil.getToken())
        HttpUtil.post(ApiUrls.TRANSFER_BLOOD_SUGAR, params, this, object : HttpUtil.ResultCallback {
            override fun onErrorResponse(url: String, error: RequestError) {
                saveBsrfail()
            }

            override fun onResponse(url: String, response: String) {
                Log.d("BsrPresenter", "onResponse: $response")
                // msg is read from the JSON reply; bad JSON or an empty msg gives the default
                // success toast.
                val msg = try {
                    JSONObject(response).get("msg")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                if (null != msg && !TextUtils.isEmpty(msg.toString())) {
                    Log.d("BsrPresenter", "MSG: $msg")
                    saveBsrSuc(msg.toString())
                } else {
                    saveBsrSuc("")
                }
            }
        })
    }

    /**
     * Asks the server for the lease state (type 2).
     */
    fun getLeaseInfo() {
        val param =
            RequestParams()
        param.put("token", CommonUtil.getToken())
        param.put("type", "2")
        HttpUtil.getWithParamsSimple(
            ApiUrls.LEASE_INFO,
            param,
            this,
            object : HttpUtil.ResultCallback {
                override fun onErrorResponse(url: String, error: RequestError) {
                    showDevInfo("-1","","")
                }

                override fun onResponse(url: String, response: String) {
                    Log.d("BsdPresenter", "onResponse: " + url + response)
                    try {
                        val json =  JSONObject(response)
                        val status = try {
                            json["status"]
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                        val code = try {
                            json["fhrLeaseId"]
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                        val startTime = try {
                            json["startTime"]
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }

                        // Status "1" marks the lease active and keeps its start time for
                        // initList's filter; any other status goes to showDevInfo, and a network
                        // or JSON error is treated as "-1".
                        if (TextUtils.equals(status?.toString(), "1")) {
                            DevState = "1"
                            if (!TextUtils.isEmpty(startTime?.toString())) {
                                devLeaseTime = startTime?.toString()?: ""
                            }

                            // Only when not an auto-connect launch and on page 1 does it connect
                            // or scan; auto-connect launches do that from showDevInfo.
                            if (!isAutoConnect && binding.viewPager.currentItem == 1) {
                                if (TextUtils.isEmpty(DeviceMac)) {
                                    checkPermission()
                                } else {
                                    val msg = Message.obtain()
                                    msg.what = -2
                                    msg.obj = DeviceMac
                                    mHandler.sendMessageDelayed(msg,100)
                                }
                            }
                        } else {
                            showDevInfo(status?.toString()?:"",code?.toString()?:"",startTime?.toString()?:"")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showDevInfo("-1","","")
                    }
                }
            })
    }

    /**
     * Result of the edit screen (code 10): time, state and sequence (-1 when absent) go to
     * changList.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == RESULT_OK) {
            val bundle = data?.extras
            var time: String? = null
            val seq: Int?
            if (bundle != null) {
                time = bundle.getString("BSS_RECORD_TIME", "")
            }
            var state: String? = null
            if (bundle != null) {
                state = bundle.getString("BSS_RECORD_STATE", "")
            }
            if (bundle != null) {
                seq = bundle.getInt("BSS_SEQUENCE_NUM", -1)
            } else {
                seq = null
            }
            // No extras means no state, so nothing changes.
            if (state != null) {
                changList(time, state, seq)
            }
        }
    }

    /**
     * Handles every view that registered this activity as its listener; base class handling runs
     * first, and the back image returns at once.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        if (view == binding.leftImage) {
            finish()
            return
        }
        if (view == userRecordViewBinding.linSelectValue) {
            val arg = Bundle()
            arg.putString(getString(R.string.pickerDialogTitle), "请选择血糖值")
            arg.putInt(getString(R.string.gravity), Gravity.BOTTOM)
            arg.putInt("minValue", 1)
            // Ruler from 1 to 15, starting at the shown value or 5.0.
            arg.putInt("maxValue", 15)
            arg.putString("mValue", if (userRecordViewBinding.linBsValue.visibility == View.VISIBLE) userRecordViewBinding.bsValue.text.toString() else "5.0")
            RulerDialogFragment.newInstance(this, arg) { tag, mValue ->
                userRecordViewBinding.bsValue.text = mValue?.get(0)
                userRecordViewBinding.linBsValue.visibility = View.VISIBLE
                userRecordViewBinding.centerFlagLayout.visibility = View.GONE
                // A pick above 8.0 shows the high icon and anything else the low one, e.g. 8.0
                // itself shows low.
                userRecordViewBinding.imgBloodSugarValueFlag.setImageResource(if (mValue?.get(0)!!.toFloat() > 8.0) R.mipmap.heigh else R.mipmap.low)
            }.showDialog()
        } else if (view == userRecordViewBinding.data) {
            val arg = Bundle()
            arg.putString(getString(R.string.pickerDialogTitle), "选择记录日期")
            arg.putInt(getString(R.string.gravity), Gravity.BOTTOM)
            PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, arg, { tag, mValue ->
                userRecordViewBinding.data.text = mValue?.get(0)
            }).showDialog()
        } else if (view == userRecordViewBinding.dataTime) {

            getDayTime(userRecordViewBinding.data.text.toString(), userRecordViewBinding.dataTime, userRecordViewBinding.data)
        } else if (view == userRecordViewBinding.state) {
            popupWindow = CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.four_text_popup)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener { contentView, layoutId ->
                        val adapter = android.widget.ArrayAdapter(this@GlsBloodSugarActivity, android.R.layout.simple_list_item_1, Plan_Type)
                        // Row position indexes both Plan_Type and Plan_Value, so the label and the
                        // code stay paired.
                        val mListview = contentView.findViewById<ListView>(R.id.listView)!!
                        mListview.setOnItemClickListener { parent, view, position, id ->
                            userRecordViewBinding.state.setText(Plan_Type[position])
                            State = Plan_Value[position]
                            popupWindow?.dismiss()
                        }
                        mListview.adapter = adapter
                    }
                    .setOutsideTouchable(true)
                    .create()
            popupWindow!!.showAtLocation(userRecordViewBinding.state, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (view == userRecordViewBinding.btnSave) {
            // Checks run in the order value, state, date, time, each stopping with its own toast.
            if (TextUtils.isEmpty(userRecordViewBinding.bsValue.text.toString()) || userRecordViewBinding.linBsValue.visibility == View.GONE) {
                showToast("请记录血糖值")
                return
            }
            if (TextUtils.isEmpty(userRecordViewBinding.state.text.toString())) {
                showToast("请选择状态")
                return
            }
            if (TextUtils.isEmpty(userRecordViewBinding.data.text.toString())) {
                showToast("请选择记录日期")
                return
            }
            if (TextUtils.isEmpty(userRecordViewBinding.dataTime.text.toString())) {
                showToast("请选择记录时间")
                return
            }
            // Disabled until saveBsrSuc or saveBsrfail re-enables it, so a second tap cannot start
            // a second save.
            userRecordViewBinding.btnSave.isEnabled = false
            // A record whose time was captured by responseBsrResult is moved with
            // TransferRecodeData; otherwise a new record is saved.
            if (TextUtils.isEmpty(TimeForUserFirst)) {
                mPresenter!!.onSaveRecord(userRecordViewBinding.data.text.toString() + " " + userRecordViewBinding.dataTime.text.toString(),
                        userRecordViewBinding.bsValue.text.toString(), State, userRecordViewBinding.sportTime.text.toString(), userRecordViewBinding.foodDetail.text.toString())
            } else {
                TransferRecodeData(TimeForUserFirst, userRecordViewBinding.data.text.toString() + " " + userRecordViewBinding.dataTime.text.toString(),
                        ValueForUserFirst, userRecordViewBinding.bsValue.text.toString(), StateForUserFirst, State,
                        userRecordViewBinding.sportTime.text.toString(), userRecordViewBinding.foodDetail.text.toString(), FhrIdForUserFirst, "")
            }
        } else if (view == devRecordViewBinding.btnConnect) {
            checkPermission()
        } else if (view == devRecordViewBinding.btnLeaseGleDev) {
            val bundle = Bundle()
            bundle.putString("title", "血糖仪")
            bundle.putBoolean("hidbtn", true)
            bundle.putString(getString(R.string.weburl), ApiUrls.glucoseMeterLeaseUrl + "?token=" + CommonUtil.getToken())
            val orderMB = Intent(this, VoteWebActivity::class.java)
            orderMB.putExtras(bundle)
            startActivity(orderMB)
        } else if (view == devRecordViewBinding.btnSave) {
            // The device save works only in the single-reading view (list hidden) with a reading
            // held; TodayInfoCallback handles the day lookup that follows.
            if (devRecordViewBinding.gattServicesList.visibility != View.VISIBLE) {
                if (RecentlyGlucose != null) {
                    devRecordViewBinding.btnSave.isEnabled = false
                    getTodayInfo(null, devRecordViewBinding.dataText.text.toString())
                }
            }
        } else if (view == devRecordViewBinding.stateText) {
            if (!mConnected) {
                showToast("请先连接设备")
                return
            }
            if (RecentlyGlucose == null) {
                showToast("请等待数据接收完毕")
                return
            }
            popupWindow = CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.four_text_popup)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener { contentView, layoutId ->
                        val adapter = android.widget.ArrayAdapter(this@GlsBloodSugarActivity, android.R.layout.simple_list_item_1, Plan_Type)
                        val mListview = contentView.findViewById<ListView>(R.id.listView)!!
                        mListview.setOnItemClickListener { parent, view, position, id ->
                            devRecordViewBinding.stateText.text = Plan_Type[position]
                            // The chosen code is also kept in State.
                            State = Plan_Value[position]
                            popupWindow?.dismiss()
                            if (RecentlyGlucose != null) {
                                // The reading takes the state chosen: its save reads the reading's and StateForDevInfoSecond,
                                // and the page's reading shows its name (showState's tip).
                                RecentlyGlucose!!.setYunBaoMealFlag(State)
                                StateForDevInfoSecond = State
                                devRecordViewBinding.itemMiscBloodSugarMealNameTv.text = showState(State)
                            } else {
                                showToast("没有新的血糖数据")
                            }
                        }
                        mListview.adapter = adapter
                    }
                    .setOutsideTouchable(true)
                    .create()
            popupWindow!!.showAtLocation(devRecordViewBinding.stateText, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (view == devRecordViewBinding.linSelectValue) {
        } else if (view == devRecordViewBinding.dataText) {
            // The date can change only for a connected meter with a reading shown.
            if (!mConnected) {
                showToast("请先连接设备")
                return
            }
            if (RecentlyGlucose == null) {
                showToast("没有新的血糖数据")
                return
            }
            val arg = Bundle()
            arg.putString(getString(R.string.pickerDialogTitle), "选择记录日期")
            arg.putInt(getString(R.string.gravity), Gravity.BOTTOM)
            PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, arg, { tag, mValue ->
                devRecordViewBinding.dataText.text = mValue?.get(0).toString()
                showState(mValue?.get(0).toString())
            }).showDialog()
        } else if (view == devRecordViewBinding.dataTimeText) {
            val s: CharSequence = devRecordViewBinding.dataTimeText.text
            // An empty time field means no device reading has been shown.
            if (s.length == 0) {
                showToast("未获取到设备到数据，无法修改， 您可以去手动输入页手动填写")
                return
            }
            getDayTime(devRecordViewBinding.dataText.text.toString(), devRecordViewBinding.dataTimeText, devRecordViewBinding.dataText)
        } else if (view == devRecordViewBinding.addImage) {
            // Connected: clear held data, then ask for records after the stored sequence, or run
            // getDatesFunction when none is stored.
            if (mConnected) {
                gmList.clear()
                if (list_2a18.isNotEmpty()) {
                    list_2a18.clear()
                }
                if (list_2a34.isNotEmpty()) {
                    list_2a34.clear()
                }
                val seq = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                if (seq > 0) {

                    if (writeDialog == null) {
                        writeDialog = ProDialog(this)
                    }
                    writeDialog!!.setMessage("正在查询新数据，请稍候...")
                    writeDialog!!.show()

                    val m = Message()
                    // 0x000001a is 26, the same query message posted from the receiver and the
                    // descriptor checks.
                    m.what = 0x000001a
                    m.arg1 = seq
                    mHandler.sendMessageDelayed(m, 200)
                } else {
                    getDatesFunction()
                }
            } else {
                // Not connected: lease state "-1" or "0" only informs, and only on page 1; any
                // other state connects or scans.
                if (DevState == "-1") {
                    if (binding.viewPager.currentItem == 1)
                        showLeaseNotice()
                } else if (DevState == "0") {
                    if (binding.viewPager.currentItem == 1)
                        showToast("您的血糖仪已到期")
                } else {
                    if (TextUtils.isEmpty(DeviceMac)) {
                        checkPermission()
                    } else {
                        val m = Message.obtain()
                        m.what = -2
                        m.obj = DeviceMac
                        mHandler.sendMessageDelayed(m, 100)
                    }
                }
            }
        } else if (view == devRecordViewBinding.deviceConnectState) {
            // Tapping the state reconnects to mDeviceAddress when not connected.
            if (mConnected) Toast.makeText(this, "已连接", Toast.LENGTH_SHORT).show() else mBluetoothLeService?.connect(mDeviceAddress)
        }
    }

    /**
     * Pairs with the registration in onResume.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(mGattUpdateReceiver)
    }

    /**
     * 检查GPS是否打开
     */
    private fun checkGPSIsOpen(): Boolean {
        // Returns whether the GPS provider is on, showing a long toast when it is off.
        var isOpen = true
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                ?: return isOpen
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isOpen) {
            Toast.makeText(this,
                    "请打开GPS定位或编辑app \n在 系统设置-应用信息-『权限与通知』里开启定位服务！",
                    Toast.LENGTH_LONG).show()
        }
        return isOpen
    }

    /**
     * Fills the manual page from a loaded record. First, when it is the record the page was opened
     * for, it captures the time and value of the entry state once, which turns later saves into
     * transfers. Then it shows the slot for the current State.
     */
    override fun responseBsrResult(bsrRecodeBean: BloodSugarRecodeBean?) {
        if (bsrRecodeBean != null) {
            // Remember the first dated reading of this user's selected type
            if (TextUtils.equals(FhrIdForUserFirst, bsrRecodeBean.fhrId)) {
                // Capture happens only while TimeForUserFirst is empty and only from a full
                // date-time; a bare yyyy-MM-dd (10 characters) is ignored.
                when (StateForUserFirst) {
                    "abthbs" -> if (bsrRecodeBean.abthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.abthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.abthbs.date) && bsrRecodeBean.abthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.abthbs.date
                            ValueForUserFirst = bsrRecodeBean.abthbs.value
                        }
                    }

                    "adthbs" -> if (bsrRecodeBean.adthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.adthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.adthbs.date) && bsrRecodeBean.adthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.adthbs.date
                            ValueForUserFirst = bsrRecodeBean.adthbs.value
                        }
                    }

                    "bdthbs" -> if (bsrRecodeBean.bdthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.bdthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.bdthbs.date) && bsrRecodeBean.bdthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.bdthbs.date
                            ValueForUserFirst = bsrRecodeBean.bdthbs.value
                        }
                    }

                    "apthbs" -> if (bsrRecodeBean.apthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.apthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.apthbs.date) && bsrRecodeBean.apthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.apthbs.date
                            ValueForUserFirst = bsrRecodeBean.apthbs.value
                        }
                    }

                    "althbs" -> if (bsrRecodeBean.althbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.althbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.althbs.date) && bsrRecodeBean.althbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.althbs.date
                            ValueForUserFirst = bsrRecodeBean.althbs.value
                        }
                    }

                    "wsthbs" -> if (bsrRecodeBean.wsthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.wsthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.wsthbs.date) && bsrRecodeBean.wsthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.wsthbs.date
                            ValueForUserFirst = bsrRecodeBean.wsthbs.value
                        }
                    }

                    "bsthbs" -> if (bsrRecodeBean.bsthbs != null && !TextUtils.isEmpty(
                            bsrRecodeBean.bsthbs.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.bsthbs.date) && bsrRecodeBean.bsthbs.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.bsthbs.date
                            ValueForUserFirst = bsrRecodeBean.bsthbs.value
                        }
                    }

                    "fpg" -> if (bsrRecodeBean.fpg != null && !TextUtils.isEmpty(
                            bsrRecodeBean.fpg.value
                        ) && !TextUtils.isEmpty(FhrIdForUserFirst) && TextUtils.isEmpty(
                            TimeForUserFirst
                        )
                    ) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.fpg.date) && bsrRecodeBean.fpg.date.length > 10) {
                            TimeForUserFirst = bsrRecodeBean.fpg.date
                            ValueForUserFirst = bsrRecodeBean.fpg.value
                        }
                    }
                }
            }

            // For each state: value, and date and time when the date is longer than 10 characters,
            // the colour from the status, then that state's exercise and meal text.
            when (State) {
                "abthbs" -> {
                    if (bsrRecodeBean.abthbs != null && !TextUtils.isEmpty(bsrRecodeBean.abthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.abthbs.date) && bsrRecodeBean.abthbs.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.abthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.abthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.abthbs.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        // status "high" maps to 1, "low" to 2 and anything else, including null,
                        // to 3.
                        if (bsrRecodeBean.abthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.abthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.zchydsj)) {
                        userRecordViewBinding.tvExerciseTime.setText(bsrRecodeBean.zchydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.zczjc)) {
                        userRecordViewBinding.tvMeal.setText(bsrRecodeBean.zczjc)
                    }
                }
                "adthbs" -> {
                    if (bsrRecodeBean.adthbs != null && !TextUtils.isEmpty(bsrRecodeBean.adthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.adthbs.date) && bsrRecodeBean.adthbs.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.adthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.adthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.adthbs.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.adthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.adthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wanchydsj)) {
                        userRecordViewBinding.tvExerciseTime.setText(bsrRecodeBean.wanchydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wancwjc)) {
                        userRecordViewBinding.tvMeal.setText(bsrRecodeBean.wancwjc)
                    }
                }
                "bdthbs" -> {
                    if (bsrRecodeBean.bdthbs != null && !TextUtils.isEmpty(bsrRecodeBean.bdthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.bdthbs.date) && bsrRecodeBean.bdthbs.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.bdthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.bdthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.bdthbs.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.bdthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.bdthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wanchanqianydsj)) {
                        userRecordViewBinding.tvExerciseTime.setText(bsrRecodeBean.wanchanqianydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wanchanqianjc)) {
                        userRecordViewBinding.tvMeal.setText(bsrRecodeBean.wanchanqianjc)
                    }
                }
                "apthbs" -> {
                    if (bsrRecodeBean.apthbs != null && !TextUtils.isEmpty(bsrRecodeBean.apthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.apthbs.date) && bsrRecodeBean.apthbs.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.apthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.apthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.apthbs.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.apthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.apthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wuchanqianydsj)) {
                        userRecordViewBinding.tvExerciseTime.setText(bsrRecodeBean.wuchanqianydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wuchanqianjc)) {
                        userRecordViewBinding.tvMeal.setText(bsrRecodeBean.wuchanqianjc)
                    }
                }
                "althbs" -> {
                    if (bsrRecodeBean.althbs != null && !TextUtils.isEmpty(bsrRecodeBean.althbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.althbs.date) && bsrRecodeBean.althbs.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.althbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.althbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.althbs.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.althbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.althbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wchydsj)) {
                        userRecordViewBinding.tvExerciseTime.setText(bsrRecodeBean.wchydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.wcwjc)) {
                        userRecordViewBinding.tvMeal.setText(bsrRecodeBean.wcwjc)
                    }
                }
                "wsthbs" -> {
                    if (bsrRecodeBean.wsthbs != null && !TextUtils.isEmpty(bsrRecodeBean.wsthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.wsthbs.date) && bsrRecodeBean.wsthbs.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.wsthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.wsthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.wsthbs.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.wsthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.wsthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.lingchenydsj)) {
                        userRecordViewBinding.tvExerciseTime.setText(bsrRecodeBean.lingchenydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.lingchenjc)) {
                        userRecordViewBinding.tvMeal.setText(bsrRecodeBean.lingchenjc)
                    }
                }
                "bsthbs" -> {
                    if (bsrRecodeBean.bsthbs != null && !TextUtils.isEmpty(bsrRecodeBean.bsthbs.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.bsthbs.date) && bsrRecodeBean.bsthbs.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.bsthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.bsthbs.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.bsthbs.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.bsthbs.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.bsthbs.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }

                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.shuiqianydsj)) {
                        userRecordViewBinding.tvExerciseTime.setText(bsrRecodeBean.shuiqianydsj)
                    }
                    if (!TextUtils.isEmpty(bsrRecodeBean.shuiqianjc)) {
                        userRecordViewBinding.tvMeal.setText(bsrRecodeBean.shuiqianjc)
                    }
                }
                "fpg" -> {
                    // fpg has no exercise or meal fields.
                    if (bsrRecodeBean.fpg != null && !TextUtils.isEmpty(bsrRecodeBean.fpg.value)) {
                        if (!TextUtils.isEmpty(bsrRecodeBean.fpg.date) && bsrRecodeBean.fpg.date.length > 10) {
                            userRecordViewBinding.tvDate.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.fpg.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd"
                            )
                            userRecordViewBinding.tvTime.text = CommonUtil.ExchangeTimeformat(
                                bsrRecodeBean.fpg.date,
                                "yyyy-MM-dd HH:mm:ss",
                                "HH:mm:ss"
                            )
                        }
                        userRecordViewBinding.noRecordLayout.visibility = View.GONE
                        userRecordViewBinding.recordLayout.visibility = View.VISIBLE
                        userRecordViewBinding.tvValue.text = bsrRecodeBean.fpg.value
                        userRecordViewBinding.btnSave.isClickable = true
                        userRecordViewBinding.btnSave.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.theme_red
                            )
                        )
                        if (bsrRecodeBean.fpg.status == "high") {
                            setBackgroundState(1)
                        } else if (bsrRecodeBean.fpg.status == "low") {
                            setBackgroundState(2)
                        } else {
                            setBackgroundState(3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the server message, or a default toast when there is none, then finishes the activity.
     */
    override fun saveBsrSuc(result: String?) {

        userRecordViewBinding.btnSave.isEnabled = true
        if (TextUtils.isEmpty(result)) {
            showToast("保存成功")
        } else {
            showToast(result)
        }
        finish()
    }

    /**
     * Re-enables save so the user can try again.
     */
    override fun saveBsrfail() {
        userRecordViewBinding.btnSave.isEnabled = true
        showToast("保存失败")
    }

    /**
     * Sets DevState and the device page's buttons from the lease state: null and "-1" offer a
     * lease, with a notice on page 1 for "-1"; "0" shows expiry; anything else shows connect and
     * keeps the lease start.
     */
    override fun showDevInfo(devState: String?, s3: String?, devLeaseTime: String?) {
        if (devState != null) {
            this.DevState = devState
        }
        if (devState == null) {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.VISIBLE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.GONE
            devRecordViewBinding.btnLeaseGleDev.text = getString(R.string.lease_gle_dev)
        } else if (devState == "-1") {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.VISIBLE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.GONE
            devRecordViewBinding.btnLeaseGleDev.text = getString(R.string.lease_gle_dev)
            if (binding.viewPager.currentItem == 1) {
                showLeaseNotice()
            }
        } else if (devState == "0") {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.VISIBLE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.GONE
            devRecordViewBinding.btnLeaseGleDev.text = "您的血糖仪已到期"
            if (binding.viewPager.currentItem == 1) {
                showToast("您的血糖仪已到期")
            }
        } else {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.GONE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(devLeaseTime)) {
                this.devLeaseTime = devLeaseTime!!
            }
            // On an auto-connect launch on page 1 it connects to DeviceMac or, without one, goes
            // through checkPermission.
            if (isAutoConnect) {
                if (binding.viewPager.currentItem == 1) {
                    if (TextUtils.isEmpty(DeviceMac)) {
                        checkPermission()
                    } else {
                        // hand the known device address to the handler to connect
                        val message = Message.obtain()
                        message.what = -2
                        message.obj = DeviceMac
                        mHandler.sendMessageDelayed(message, 100)
                    }
                }
            }
        }
    }

    /**
     * Returns the label for a state code and sets the manual page's extra rows and range note: fpg
     * hides food and exercise with a 3.3-5.3 range, and every other code shows them with 4.4-6.7.
     * An unknown code returns the empty string and changes nothing.
     */
    fun showState(State: String): String {
        var tips = ""
        when (State) {
            "fpg" -> {
                tips = "空腹"
                userRecordViewBinding.relFood.visibility = View.GONE
                userRecordViewBinding.sportTr.visibility = View.GONE
                userRecordViewBinding.noteTips.text = "正常范围：3.3-5.3 mmol/L"
            }
            "abthbs" -> {
                tips = "早餐后"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "apthbs" -> {
                tips = "午餐前"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "althbs" -> {
                tips = "午餐后"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "bdthbs" -> {
                tips = "晚餐前"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "adthbs" -> {
                tips = "晚餐后"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "bsthbs" -> {
                tips = "睡前"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "wsthbs" -> {
                tips = "凌晨"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
        }
        return tips
    }

    /**
     * Keeps the presenter and loads at once by fhrId or by Time; unlike onResume, it loads by date
     * even on auto-connect launches.
     */
    override fun setPresenter(presenter: BloodSugarPresenter?) {
        if (presenter != null) {
            mPresenter = presenter as BloodSugarRecordPresenter
            if (!TextUtils.isEmpty(fhrId)) {
                mPresenter!!.onLoadRecord(fhrId)
            } else {
                mPresenter!!.onLoadByDate(Time)
            }
        }
    }

    override fun showBsrLoadError() {
    }

    /**
     * Uploads one reading on a ThreadManager worker through uploadSingleRecord.
     */
    fun upLoadReciveDate(bean: GlucoseBean, fhrid: String) {
        ThreadManager.getInstance().execute(Runnable {
            uploadSingleRecord(bean, fhrid, this)
        })
    }

    /**
     * BaseView's hook. This activity builds its views in initViews() from onCreate, so nothing is
     * done here.
     */
    override fun initViews(view: View?) {
    }

}

