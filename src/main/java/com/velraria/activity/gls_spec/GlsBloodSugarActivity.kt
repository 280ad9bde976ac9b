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

class GlsBloodSugarActivity : BaseActivity(), BloodSugarView, ViewPager.OnPageChangeListener {

    /**
     * Bluetooth scanning needs location permission on Android 6 and later. Without it, scans
     * return no results.
     */
    private var permissionsLOCATION = arrayOf<String>(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN
    )
    lateinit var binding: GlsBloodSugarBinding
    lateinit var pop1Adapter: KeyValueAdapter
    lateinit var mPop1: PopupWindow
    lateinit var userRecordViewBinding: RecordBloodSugarBinding
    lateinit var devRecordViewBinding: LayoutRecordBloodSugarByDevBinding
    private var listViews: MutableList<View>? = null
    internal var mPresenter: BloodSugarRecordPresenter? = null
    internal val printTag = "GlsMain"
    /**
     * Request code used to match the enable-Bluetooth result in onActivityResult.
     */
    private val REQUEST_ENABLE_BT = 1
    internal var State = "fpg"
    private var LastUserState = "fpg";
    private var LastUserFhrId = "";
    private var LastUserTime = "";
    private var LeaseStateInfo = "";
    private var DeviceMac = "";
    private var Time = ""
    private var isAutoConnect: Boolean = false
    private var isUserChangeTime = false
    private var fhrId = ""
    internal var isBundServer = false
    internal var mBluetoothLeService: GLSBLEService? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mConnected = false
    private var DevState: String = ""
    private lateinit var viewAdapter: ViewListPagerAdapter
    internal var gmcList: MutableList<GlucoseBean> = ArrayList()
    internal var gmList: MutableList<GlucoseBean> = ArrayList()
    private var mGlucoseAdapter: ExtendableGlucoseAdapter? = null
    internal var RecentlyGlucose: GlucoseBean? = null
    internal val COMMAND_FOR_ALL_RECORD = 0
    private val COMMAND_FOR_DEL_RECORD = 1
    internal val COMMAND_FOR_RECENT_RECORD = 2
    internal val COMMAND_FOR_RECORD_NUM = 3
    /**
     * Holds which command is in progress and starts as the full-record request. 50, 100 and 999
     * are kept apart from the 0–3 record commands.
     */
    internal var COMMAND_FOR_NOW = COMMAND_FOR_ALL_RECORD

    private val COMMAND_FOR_MIPS_MAC = 50;

    internal val COMMAND_FOR_LISEN_RECIVE = 100;

    private var COMMAND_FOR_DEVICE_INFO = 999;

    internal var sbRecently2a18: ByteArray? = null
    internal var sbRecently2a34: ByteArray? = null
    internal var reciveRecordNum: Int = 0;

    private var FhrIdForUserFirst: String = ""
    private var TimeForUserFirst: String = ""
    private var ValueForUserFirst: String = ""
    private var StateForUserFirst: String = ""
    private var StateForUserSecond: String = ""
    internal var TimeForDevInfoFirst: String = ""
    internal var StateForDevInfoFirst: String = ""
    private var StateForDevInfoSecond: String = ""

    private val popList = ArrayList<SimpKeyValueBean>()
    internal var mDeviceMipsAddress: String? = null

    internal val yunBaoMealFlag1 = 0L
    internal val yunBaoMealFlag2 = 0L
    internal val yunBaoMealFlag3 = 0L
    internal val yunBaoMealFlag4 = 0L
    internal val yunBaoMealFlag5 = 0L
    internal val yunBaoMealFlag6 = 0L
    internal val yunBaoMealFlag7 = 0L
    internal val yunBaoMealFlag8 = 0L
    internal val yunBaoMealFlag9 = 0L
    internal val yunBaoMealFlag10 = 0L

    private var popupWindow: CustomPopupWindow? = null
    private var devLeaseTime: String = ""
    internal var mDeviceAddress: String? = null
    internal var proDialog: ProDialog? = null
    internal var connectDialog: ProDialog? = null
    internal var waitDialog: ProDialog? = null
    internal var mListDialog: List1Dialog? = null
    internal var writeDialog: ProDialog? = null
    internal var sb_2a18: StringBuffer? = null
    private var sb_2a34: StringBuffer? = null
    internal var list_2a18: MutableList<ByteArray> = ArrayList()
    internal var list_2a34: MutableList<ByteArray> = ArrayList()
    private var last_2a18_dataByte: ByteArray? = null
    private var last_2a34_dataByte: ByteArray? = null
    private var list_title: List<String>? = null

    /**
     * This legacy scan callback is the path for devices without the Lollipop scanner API. Its
     * matching rule mirrors mGLSScanCallback.
     */
    @SuppressLint("MissingPermission")
    private val mLeScanCallback: BluetoothAdapter.LeScanCallback =
    object : BluetoothAdapter.LeScanCallback {
        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            Log.e(printTag, "扫描 mBluetoothAdapter： " + device?.getName())

            if (device?.getName() == null) {
            } else if (device?.getName()!!.toUpperCase(Locale.ROOT).contains("GLS")) {
                // Scanning stops before connecting, so only the first matching device is connected
                // and later scan results don't start a second connection.
                mBluetoothAdapter!!.stopLeScan(this)
                if (connectDialog != null && connectDialog!!.isShowing) {
                    connectDialog!!.dismiss()
                }

                connectGls(device)
            }
        }
    }

    /**
     * ScanCallback exists only from API 21, so this object must not be touched on older releases.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val mGLSScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Log.e(printTag, "扫描 onScanResult: ")
            val name = result.scanRecord!!.deviceName
            if (name == null) {
            } else if (name.toUpperCase(Locale.ROOT).contains("GLS")) {
                // The safe call skips stopping the scan when the scanner was never assigned. The
                // early return from this callback still applies.
                mBluetoothLeScanner?.stopScan(this)
                if (connectDialog != null && connectDialog!!.isShowing) {
                    connectDialog?.dismiss()
                    // The connection starts only while connectDialog is showing. If it was already
                    // dismissed, scanning stops and no connection is made.
                    connectGls(result.device)
                }
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>) {

        }

        override fun onScanFailed(errorCode: Int) {

        }
    }

    /**
     * The scan callback reads this at call time, not at construction, so declaring it after the
     * callback is fine.
     */
    private var mBluetoothLeScanner: BluetoothLeScanner? = null

}
