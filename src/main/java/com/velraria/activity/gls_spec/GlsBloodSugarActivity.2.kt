package com.velraria.activity.gls_spec

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.download.LogUtil
import com.velraria.bean.GlucoseBean
import com.velraria.bean.mSerchedBluetoothDevice
import com.velraria.service.GLSBLEService
import com.velraria.util.ByteUtil
import com.velraria.util.List1Dialog
import com.velraria.util.ProDialog
import com.velraria.util.Util
import com.minovio.health.activity.BaseActivity
import com.minovio.health.activity.LoginActivity
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DateUtils
import com.minovio.health.utils.SpHelper
import com.minovio.telberex.model.SimpKeyValueBean
import bloodsugar.BloodSugarView
import java.util.Timer
import java.util.TimerTask

class GlsBloodSugarActivity : BaseActivity()
    , ViewPager.h_2,
    BloodSugarView {
    val printTag = "gls_print"


    private val REQUEST_ENABLE_BT = 0x0B
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mConnected: Boolean = false


    var mListDialog: List1Dialog? = null
    var writeDialog: ProDialog? = null
    private var DevState = "-1"
    var gmcList:MutableList<GlucoseBean> = ArrayList<GlucoseBean>()

    var gmList:MutableList<GlucoseBean> = ArrayList<GlucoseBean>()

    private val popList = ArrayList<SimpKeyValueBean>()
    private var devLeaseTime = "2019-10-18"


    private val COMMAND_FOR_DEL_RECORD = 0x201
    val  COMMAND_FOR_RECENT_RECORD = 0x106
    val COMMAND_FOR_ALL_RECORD = 0x101
    val COMMAND_FOR_RECORD_NUM = 0x501
    val COMMAND_FOR_LISEN_RECIVE =0x02
    /**
     * This is 0, the same as the start value of COMMAND_FOR_NOW, so data arriving before any
     * command is set falls into the empty device-info branch.
     */
    private var COMMAND_FOR_DEVICE_INFO = 0
    private val COMMAND_FOR_MIPS_MAC = 0x01

    var COMMAND_FOR_NOW = 0

    private var FhrIdForUserFirst = ""
    private var TimeForUserFirst = ""
    private var ValueForUserFirst = ""
    private var StateForUserFirst = ""
    private var StateForUserSecond = ""

    var TimeForDevInfoFirst = ""
    var StateForDevInfoFirst = ""
    private var StateForDevInfoSecond = ""


    val yunBaoMealFlag1 = DateUtils.getMillisFromBase(5, 0, 0)
    val yunBaoMealFlag2 = DateUtils.getMillisFromBase(9, 0, 0)
    val yunBaoMealFlag3 = DateUtils.getMillisFromBase(11, 0, 0)
    val yunBaoMealFlag4 = DateUtils.getMillisFromBase(14, 0, 0)
    val yunBaoMealFlag5 = DateUtils.getMillisFromBase(16, 0, 0)
    val yunBaoMealFlag6 = DateUtils.getMillisFromBase(19, 0, 0)
    val yunBaoMealFlag7 = DateUtils.getMillisFromBase(21, 0, 0)
    val yunBaoMealFlag8 = DateUtils.getMillisFromBase(23, 59, 59)
    val yunBaoMealFlag9 = DateUtils.getMillisFromBase(0, 0, 0)
    val yunBaoMealFlag10 = DateUtils.getMillisFromBase(1, 0, 0)

    private var permissionsLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    fun getDateNow(): Long {
        val defultActivity = BluetoothUtil.mRfcommDevice
        return if (defultActivity == null) {
            DateUtils.getCurrTimeInMills()
        } else {
            // When connected this shifts the clock: with L = devLeaseTime.getTimeStampFormat1(),
            // the result is now - L + 1400000000000. With no mRfcommDevice it is plain current
            // time.
            DateUtils.getCurrTimeInMills() - devLeaseTime.getTimeStampFormat1() + 1400000000000L
        }
    }

    //设备的时间戳换成系统的时间
    fun dev2neDate(devDate: Long): Long {
        val devDate14 = devDate.toDateFormat("yyyy-MM-dd")
        // The device timestamp is cut to its day first, so time of day is dropped. The constant
        // here cancels the one added in getDateNow, giving day(devDate) + now - L when connected,
        // or day(devDate) + now - 1400000000000 when not.
        return devDate14.getTimeStampFormat1() + getDateNow() - 1400000000000L
    }

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            mBluetoothLeService = (iBinder as GLSBLEService.LocalBinder).service
            if (!mBluetoothLeService!!.initialize()) {
                DataUtil.ToastNeed("\"Unable to initialize Bluetooth\"")
                finish()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            mBluetoothLeService = null
        }
    }
    var mBluetoothLeService: GLSBLEService? = null



    private val mGattUpdateReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LogUtil.info(TAG, "onReceive: 收到 广播$action")
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                if (mListDialog != null && mListDialog!!.isShowing) {
                    mListDialog!!.dismiss()
                }

                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Without BLUETOOTH_CONNECT the bond state cannot be read, so the event is
                // ignored. The device list has already been dismissed.
                if (ActivityCompat.checkSelfPermission(
                                this@GlsBloodSugarActivity,
                                Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                if (device?.bondState == BluetoothDevice.BOND_BONDED) {
                    Log.e("###", "配对成功")
                    val msg = Message.obtain()
                    msg.what = -2
                    msg.obj = device!!.address
                    // Waits 100 ms after bonding before posting -2 with the address.
                    mHandler!!.sendMessageDelayed(msg, 100)
                } else {
                    Log.e("###", "配对失败")
                }
            } else if (GLSBLEService.ACTION_GATT_CONNECTED == action) {
                mConnected = true
                updateConnectionState(mConnected)

            } else if (GLSBLEService.ACTION_GATT_DISCONNECTED == action) {
                mConnected = false
                updateConnectionState(mConnected)
            } else if (GLSBLEService.ACTION_GATT_SERVICES_DISCOVERED == action) {
                runOnUiThread { discoveedDevService() }
            } else if (GLSBLEService.ENABLE_DISCRIPTIONS_INDICATION == action) {
                checkCharacteristicDescriptorIsEnable()
            } else if (GLSBLEService.ACTION_DATA_AVAILABLE == action) {
                //有数据接收
                if (COMMAND_FOR_NOW == COMMAND_FOR_DEL_RECORD) {
                    mHandler!!.removeMessages(30)

                } else if (COMMAND_FOR_NOW == COMMAND_FOR_RECENT_RECORD) {
                    //指定读取
                    printRecentlyDate(intent)
                } else if (COMMAND_FOR_NOW == COMMAND_FOR_ALL_RECORD) {
                    printDate(intent)
                    mHandler!!.removeMessages(25)
                } else if (COMMAND_FOR_NOW == COMMAND_FOR_MIPS_MAC) {
                    getMipsMacInfo(intent)
                } else if(COMMAND_FOR_NOW== COMMAND_FOR_RECORD_NUM){
                    val byteArrayExtra = intent.getByteArrayExtra("byte_arr")
                    val uuid = intent.getStringExtra("uuid")
                    LogUtil.d(printTag,"printDate: uuid ==$uuid")
                    // Cancels the delayed 32 posted when 2a52 notifications were enabled, so 32
                    // only runs if no reply came within a second.
                    mHandler.removeMessages(32)
                    // Elvis binds tighter than the comparison, so a null uuid counts as length 0
                    // and is dropped. The check also keeps substring(4, 8) in range.
                    if(uuid?.length ?:0 <8)return
                    // Characters 4 to 8 of a 128-bit UUID string hold the 16-bit short id, so this
                    // matches 2a52 whatever the case.
                    if (TextUtils.equals("2a52",uuid?.substring(4,8)?.toLowerCase())){
                        // The count is read from bytes 2 and 3, so at least 4 bytes are needed; a
                        // null array counts as size 0.
                        if(byteArrayExtra?.size ?: 0 >3){
                            byteArrayExtra?.let {
                                // Byte 3 is passed before byte 2. Keep this order, since it
                                // decides how the two bytes are combined.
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
                // Turns on indications for 2a52 in service 1808 once that characteristic is found.
                // ENABLE_RACP_INDICATION follows from this.
                mBluetoothLeService?.writeDescriptors(
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                    "1808",
                    "2a52"
                )
            } else if (TextUtils.equals(GLSBLEService.ENABLE_RACP_INDICATION, action)) {
                // A stored sequence above 0 means records were read before, so only newer ones are
                // asked for via 26. Otherwise the start date comes from the server.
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
                if (COMMAND_FOR_NOW== COMMAND_FOR_ALL_RECORD) {
                    // 8 is sent now and 3 after 10 ms, so 8 is handled first on the main looper.
                    mHandler.sendEmptyMessage(8)
                    mHandler.sendEmptyMessageDelayed(3, 10)
                } else if (COMMAND_FOR_NOW== COMMAND_FOR_RECENT_RECORD) {
                    mBluetoothLeService?.notifycationGattCharacter("1808", "2a18", true)
                } else if(COMMAND_FOR_NOW == COMMAND_FOR_RECORD_NUM){
                    mBluetoothLeService?.notifycationGattCharacter("1808", "2a52", true)
                    // 32 is the timeout for the record-count reply. The 2a52 branch of
                    // ACTION_DATA_AVAILABLE removes it.
                    mHandler.sendEmptyMessageDelayed(32,1000L)
                }
            } else if (BluetoothDevice.ACTION_FOUND == action) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                //设备没有名字，就不显示。
                val devName = device.name ?: return
                Log.i("tester", ("1 spp 搜索到的蓝牙：" + devName).toString() + "type = " + device.type + "Address = " + device.address)
                // Without a token no device is listed and the user is sent to log in.
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity::class.java)
                    return
                }
                val dev = mSerchedBluetoothDevice(device, false)
                // The dialog is reused while it is showing, so each found device is added through
                // setData instead of opening a new dialog.
                if (mListDialog == null || !mListDialog!!.isShowing) {
                    mListDialog = List1Dialog(this@GlsBloodSugarActivity)
                    mListDialog!!.setOnClickAlertListener { dev ->
                        if (!isThisDevBounded(mBluetoothAdapter, dev.dev.address)) {
                            LogUtil.d(TAG, "去绑定")
                            val result = Util.createBond(dev.dev.javaClass, dev.dev)
                            LogUtil.d(TAG, "绑定 结果 $result")
                            // A false result from createBond is treated as already paired, so a
                            // connect request is posted anyway.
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

                    // Closing the list ends scanning, but stopScan does nothing while connected.
                    mListDialog!!.setOnDismissListener { dialog ->
                        stopScan()
                        mListDialog!!.dismiss()
                    }
                    mListDialog!!.show()
                }
                mListDialog!!.setData(dev)
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                stopScan()
            }
        }
    }

    private val mHandler = object : Handler(Looper.getMainLooper()) {
    }
    var reciveRecordNum = 0


    fun getDatesFunction(){
        LogUtil.d(TAG,"getDatesFunction")
        HttpUtilsservice!!.getDevsTime("chooseDate").onEnqueue { result: String ->
            LogUtil.d(TAG,result)
            val parse = JSON.parseObject(result)
            val code = parse.getInteger("code")
            // Nothing is posted when code is not 0 or devTime is missing, so no read is started.
            if(code == 0 && parse.containsKey("devTime")){
                val devTime = parse.getString("devTime")
                val message = Message()
                message.what=25
                devTime?.let {
                    // If the check passes, 25 carries the devTime string as obj; otherwise 28 is
                    // sent without data.
                    if(it.getTimeStampFormat2().isBefore1hour(devTime.getTimeStampFormat2())){
                        message.obj= it
                        mHandler.sendMessage(message)
                    }else{
                        mHandler.sendEmptyMessage(28)
                    }
                }
            }
        }
    }
    fun getCheckedItem2function(): Unit {
        getDatesFunction()
    }

    var list_2a18: MutableList<ByteArray> = ArrayList<ByteArray>()

    var sb_2a18: StringBuffer? = StringBuffer()
    private var sb_2a34: StringBuffer? = StringBuffer()

    var list_2a34: MutableList<ByteArray> = ArrayList<ByteArray>()


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request in onCreate. initsBlueTooth runs once for each granted entry,
        // so it can run more than once.
        if(requestCode == 1){
            for (grantResult in grantResults) {
                if(grantResult ==PackageManager.PERMISSION_GRANTED){
                    initsBlueTooth()
                }
            }
        }

    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_blood_sugar_record

    override fun getViewAfterViewCreated(contentView: View?) {
        DevState = spdata1
    }


    override fun onCreate() {
        // Both CONNECT and SCAN must be granted to skip the request. If either is missing, all
        // four permissions are asked for and setup waits for the result.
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

    override fun onDestroy() {
        super.onDestroy()
        // This needs initsBlueTooth to have run and the service to be connected. Both the unbind
        // and the service access assume that.
        unbindService(mServiceConnection!!)

        // gls_seq is cleared before close so the next bind starts without an old sequence.
        mBluetoothLeService!!.gls_seq = ""
        mBluetoothLeService!!.close()
        mBluetoothLeService = null
        unregisterReceiver(mGattUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, while unregistering happens only in onDestroy.
        registerIoReceiver()
        // While the adapter is off, the enable screen is shown instead of a scan. onResume runs
        // again when that screen returns, and the scan starts then.
        if (mBluetoothAdapter?.isEnabled == false) {
            if (!mBluetoothAdapter!!.isEnabled()) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        } else {
            scanLeDevice()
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


    @SuppressLint("MissingPermission")
    private fun stopScan() {

        // The connected and SDK checks come after the permission check, so a stop without SCAN
        // permission does nothing.
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED){
            return
        }
        if (mConnected) {
            return
        }
        if (Build.VERSION.SDK_INT < 18) {
            return
        }
        // The stop must use the same API and callback as the start in scanLeDevice, or the running
        // scan is not stopped.
        if (Build.VERSION.SDK_INT >= 21) {
            val mBluetoothLeScanner = mBluetoothAdapter!!.bluetoothLeScanner
            mBluetoothLeScanner?.stopScan(mGLSScanCallback)
        } else {

            mBluetoothAdapter!!.stopLeScan(mLeScanCallback)
        }

    }

    @RequiresApi(api = 18)
    fun scanLeDevice() {
        // 20 秒后停止搜索
        Timer().schedule(object : TimerTask() {
            override fun run() {
                LogUtil.e(TAG, "run: =================")
                stopScan()
            }
        }, 20000)

        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED){
            return
        }

        if(Build.VERSION.SDK_INT>=21){
            val mBluetoothLeScanner = mBluetoothAdapter!!.bluetoothLeScanner

            mBluetoothLeScanner?.startScan(mGLSScanCallback)
        }else{
            mBluetoothAdapter!!.startLeScan(mLeScanCallback)
        }

    }


    @SuppressLint("MissingPermission")
    private val mLeScanCallback =
            BluetoothAdapter.LeScanCallback { device: BluetoothDevice, rssi: Int, scanReco: ByteArray? ->
                val name = device.name
                if (TextUtils.isEmpty(name)) {
                    return@LeScanCallback
                }
                // No results are shown while the stored user id is "0".
                if (SharedPreferenceUtil.getString("current_user_id", "").equals("0")) {
                    return@LeScanCallback
                }
                // -1 is sent for every named result, before the dialog is updated.
                mHandler.sendEmptyMessage(-1)
                // This asserts that the scan record is present.
                val dev = mSerchedBluetoothDevice(device, rssi, scanReco!!)
                if (mListDialog == null || !mListDialog!!.isShowing) {
                    mListDialog = List1Dialog(this@GlsBloodSugarActivity)
                    mListDialog!!.setOnClickAlertListener(object : List1Dialog.OnClickAlertListener {
                        override fun onClickItem(dev: mSerchedBluetoothDevice) {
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
                    })
                    mListDialog!!.setOnDismissListener { dialog -> stopScan() }
                    mListDialog!!.show()
                }
                mListDialog!!.setData(dev)
            }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private val mGLSScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Without BLUETOOTH_CONNECT the device name cannot be read, so results are ignored.
            if (ActivityCompat.checkSelfPermission(this@GlsBloodSugarActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            Log.e(TAG, "onScanResult: " + result.device.name + "result" + result.device)
            val name = result.device.name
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
                mListDialog!!.setOnDismissListener { dialog -> stopScan() }
                mListDialog!!.show()
            }
            mListDialog!!.setData(dev)
        }
    }


    @SuppressLint("MissingPermission")
    private fun initsBlueTooth() {
        // ACTION_REQUEST_ENABLE 请求开启
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Ensures Bluetooth is available on the device and it is enabled. If not,
        // displays a dialog requesting user permission to enable Bluetooth.
        if (mBluetoothAdapter == null) {
            DataUtil.ToastNeed("Bluetooth not supported!")
            close()
            return
        }
        // Asking to enable Bluetooth does not wait. The service is bound right away, and a failed
        // initialize in onServiceConnected finishes the activity.
        if (!mBluetoothAdapter!!.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        }
        val gattServiceIntent = Intent(this, GLSBLEService::class.java)
        bindService(gattServiceIntent, mServiceConnection!!, BIND_AUTO_CREATE)

    }


    override fun close() {}

}
