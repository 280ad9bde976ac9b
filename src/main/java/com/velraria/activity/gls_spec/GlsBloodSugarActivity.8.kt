package com.velraria.activity.gls_spec

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.b_2
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velraria.bean.GlucoseBean
import com.velraria.util.ByteUtil
import com.velraria.util.List1Dialog
import com.velraria.util.NoticeDialog
import com.velraria.util.Util
import com.minovio.health.R
import com.minovio.health.activity.VoteWebActivity
import com.minovio.health.activity.BaseActivity
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ObjectCacheUtil
import com.minovio.health.utils.DateUtils
import com.minovio.health.utils.DialogUtil
import app.download.LogUtil
import network.ApiUrls
import pl.droidsonroids.gif.GifDrawable
import bloodsugar.BloodSugarView

class GlsBloodSugarActivity : BaseActivity(), ViewPager.OnPageChangeListener, BloodSugarView {
    val printTag: String
    var mListDialog: List1Dialog? = null
    var COMMAND_FOR_NOW = 0
    val COMMAND_FOR_LISEN_RECIVE: Int
    var RecentlyGlucose: GlucoseBean? = null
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

    lateinit var mHandler: Handler

    private var mBluetoothAdapter: BluetoothAdapter? = null

    @SuppressLint("MissingPermission")
    private lateinit var mLeScanCallback: BluetoothAdapter.LeScanCallback
    private var mBluetoothLeScanner: BluetoothLeScanner? = null

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private lateinit var mGLSScanCallback: ScanCallback

    lateinit var StateForDevInfoFirst: String
    private lateinit var StateForDevInfoSecond: String

    lateinit var TimeForDevInfoFirst: String

    private lateinit var permissionsLOCATION: Array<String>

    @SuppressLint("MissingPermission")
    private fun startScan() {
        mListDialog = List1Dialog(this)
        // Picking a device posts message -2 with its address after 100 ms. This is the same
        // message startFindDev posts for a stored address. It is skipped only when an unbonded
        // device bonds successfully.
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
                // Dismissing fires the dismiss listener, which stops the scan.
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
        // API 21 and up use BluetoothLeScanner with mGLSScanCallback. Older versions fall back to
        // the adapter's startLeScan, and stopScan must mirror this choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.d(TAG, "Build.VERSION.SDK_INT >= LOLLIPOP")
            mBluetoothLeScanner = mBluetoothAdapter?.bluetoothLeScanner
            mBluetoothLeScanner!!.startScan(mGLSScanCallback)
        } else {
            LogUtil.d(TAG, "Build.VERSION.SDK_INT < LOLLIPOP")
            mBluetoothAdapter!!.startLeScan(mLeScanCallback)
        }
    }

    init {
        printTag = "printTag";
        TimeForDevInfoFirst = ""
        StateForDevInfoFirst = ""
        StateForDevInfoSecond = ""
        // Both command fields start at CONTACT_DEV_INFO_FIRST.
        COMMAND_FOR_NOW = CONTACT_DEV_INFO_FIRST
        COMMAND_FOR_LISEN_RECIVE = CONTACT_DEV_INFO_FIRST
        RecentlyGlucose = null
        permissionsLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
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

    private fun showRecentlyGlucose(glucose: GlucoseBean) {
        RecentlyGlucose = glucose
        // Sequence, time and value are stored before the period is derived. showRecentlyRecord
        // reads these keys back to decide whether the next reading is new.
        ObjectCacheUtil.putIntAppDefault(
            "ble_key_bonded_gls_last_seq", glucose.Sequence
        )
        ObjectCacheUtil.putString(
            this, "ble_key_bonded_gls_last_time", glucose.time
        )
        ObjectCacheUtil.putFloatAppDefault(
            "ble_key_bonded_gls_last_value", glucose.ConcentrationValue
        )
        // The three fields parsed from glucose.time must be numeric, or Integer.parseInt throws
        // before any period is set. The branches below test thresholds in a fixed order, not in
        // declared or ascending order, and the first threshold the value falls below wins.
        // Reordering them changes which period a reading gets.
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
            // A value below yunBaoMealFlag9 matches the empty first branch, so yunBaoMealFlag
            // keeps whatever the bean already held. The same guard opens the MealFlag 1 and 2
            // cases below.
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
            // Only MealFlag 1, 2, 3 and 5 change the period. Any other value keeps the time based
            // result. For 1 and 2, the time still picks one of three periods, so a time past the
            // last threshold keeps the earlier result.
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
        // The concentration is passed through ByteUtil.mul with 1000f, and the result drives both
        // the background colour and the displayed value. The unit label gets an "m" prefix to
        // match.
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

        if (!TextUtils.isEmpty(glucose.getyunBaoMealStr())) {
            devRecordViewBinding.itemMiscBloodSugarMealNameTv.setText(glucose.getyunBaoMealStr())
        }
        devRecordViewBinding.miscActivityBleGlucoseSingleState.setVisibility(View.GONE)
        devRecordViewBinding.miscActivityBleGlucoseSingleInfo.setVisibility(View.VISIBLE)
        // Period 0 hides the detail text and icon. Every other period shows them.
        if (glucose.yunBaoMealFlag == 0) {
            devRecordViewBinding.miscActivityBleGlucoseSingleBloodSugarDetailTv.setVisibility(View.GONE)
            devRecordViewBinding.itemMiscBloodSugarDetailIv.setVisibility(View.GONE)
        } else {
            devRecordViewBinding.miscActivityBleGlucoseSingleBloodSugarDetailTv.setVisibility(View.VISIBLE)
            devRecordViewBinding.itemMiscBloodSugarDetailIv.setVisibility(View.VISIBLE)
        }
        LogUtil.print(TAG, "showRecentlyGlucose 存储返回的数据 " + StateForDevInfoFirst)
        getTodayInfo(glucose, "")
    }

    private fun stopScan() {
        mHandler!!.removeCallbacks(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Null checks are needed because the dialog can be dismissed before a scanner has been
            // obtained.
            if (mBluetoothLeScanner != null) mBluetoothLeScanner!!.stopScan(mGLSScanCallback)
        } else {
            if (mBluetoothAdapter != null) mBluetoothAdapter!!.stopLeScan(mLeScanCallback)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showRecentlyRecord(glucose: GlucoseBean?) {
        devRecordViewBinding.reinitBondInfo.setVisibility(View.GONE)
        devRecordViewBinding.miscActivityBleGlucoseSingleNewOp.setVisibility(View.VISIBLE)
        devRecordViewBinding.recordLayout.setVisibility(View.VISIBLE)
        devRecordViewBinding.noDev.setVisibility(View.VISIBLE)
        // This switches the command state to listening for data, whichever branch follows.
        COMMAND_FOR_NOW = COMMAND_FOR_LISEN_RECIVE
        // A null reading shows the "no new data" state and leaves the stored sequence and value
        // untouched.
        if (glucose == null) {
            devRecordViewBinding.miscActivityBleGlucoseSingleState.setVisibility(View.VISIBLE)
            devRecordViewBinding.miscActivityBleGlucoseSingleInfo.setVisibility(View.GONE)
            devRecordViewBinding.miscActivityBleGlucoseSingleBg.setVisibility(View.GONE)
            devRecordViewBinding.itemMiscBloodSugarDateTv.setVisibility(View.VISIBLE)
            devRecordViewBinding.itemMiscBloodSugarDateTv.setHint("没有新的血糖数据")
            showToast("没有新的数据")
        } else {
            LogUtil.print(TAG, "showRecentlyRecord 存储返回的数据1 " + StateForDevInfoFirst)
            // The time and period of the shown reading are kept in the state fields before
            // display.
            TimeForDevInfoFirst = glucose.time
            StateForDevInfoFirst = glucose.getyunBaoMealState()
            StateForDevInfoSecond = glucose.getyunBaoMealState()
            LogUtil.print(TAG, "showRecentlyRecord 存储返回的数据2 " + StateForDevInfoFirst)
            val lastSequce: Int = ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
            val lastValue = ObjectCacheUtil
                .getFloat2("ble_key_bonded_gls_last_value", 0.0f)
            LogUtil.print(
                printTag, "lastValue = " + lastValue
                        + " this value=" + glucose.ConcentrationValue
            )
            // The duplicate check runs only while the "no data" state view is visible. In any
            // other view state the reading is always shown.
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

    private fun startFindDev() {
        LogUtil.print(TAG, "startFindDev")
        // On API 31 and up, any missing BLUETOOTH_CONNECT or BLUETOOTH_SCAN grant stops the search
        // here, whether or not the user agrees to the request. The search restarts from
        // onRequestPermissionsResult.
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
        val s = ObjectCacheUtil
            .getStringLogged(this, "ble_key_bonded_gls_addr")
        // With no stored address, the user is asked to put the meter in pairing mode before
        // scanning. Otherwise the stored address goes straight to the handler.
        if (TextUtils.isEmpty(s)) {
            DialogUtil.showSingleButtonDialog(
                this, true, "温馨提示", "请长按血糖仪上的圆形按钮，直到闪烁蓝色灯光", "ok"
            ) {
                LogUtil.d(TAG, "开始搜索蓝牙设备")
                initProDialog()
                // The LE scan and classic discovery run together. Any discovery already running is
                // cancelled first so startDiscovery can begin a new one.
                startScan()
                if (mBluetoothAdapter!!.isEnabled) {
                    if (mBluetoothAdapter!!.isDiscovering) {
                        Log.i("bledebug", "isDiscovering =" + mBluetoothAdapter!!.isDiscovering)
                        mBluetoothAdapter!!.cancelDiscovery()
                    }
                    val RealediscoveryResult = mBluetoothAdapter!!.startDiscovery()
                    Log.i("bledebug", "startDiscovery startResult=$RealediscoveryResult")
                    // When startDiscovery fails, a missing fine location grant is handled first.
                    // If location is granted but GPS is off, the user is told to turn it on and
                    // the search ends.
                    if (!RealediscoveryResult) {
                        if (ContextCompat.checkSelfPermission(
                                this, Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // The scan started above is stopped before asking for location, so it
                            // does not keep running behind the dialog.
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
            val msg = Message()
            msg!!.what = -2
            msg!!.obj = s
            mHandler!!.sendMessageDelayed(msg, 100)
        }
    }

    override fun onPageScrollStateChanged(arg0: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

    }

    private fun showLeaseNotice() {
        val dialog = NoticeDialog(this).setTitle("温馨提示")
            .setMessage("尚未租赁设备，请先租赁设备！")
            .setComfirmMessage("前去租赁")
        dialog.setOnClickAlertListener(object : NoticeDialog.OnClickAlertListener {
            override fun cancle(dialog: b_2) {
                dialog.dismiss()
            }

            // This opens the lease page in VoteWebActivity. The current token goes in the query
            // string, and "hidbtn" is set to true.
            override fun enter(dialog: b_2) {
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

    fun setbgColor(f: Float, fpg: String) {
        try {
            if (TextUtils.equals(fpg, "fpg")) {
                // Limits are strict, so exactly 5.3 counts as state 3. Readings tagged "fpg" use
                // 3.3 to 5.3, and all others use 4.4 to 6.7. Any exception is swallowed and leaves
                // the background unchanged.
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

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The Bluetooth and location requests share one request code, so the permission names tell
        // the two cases apart.
        if (requestCode == CHEXTER_ISO_ACTIVITY_REQUEST_CODE) {
            if (permissions.contains("android.permission.BLUETOOTH_CONNECT") ||
                permissions.contains("android.permission.BLUETOOTH_SCAN")
            ) {
                var result: Int = PackageManager.PERMISSION_GRANTED
                // When both Bluetooth permissions are in the result, BLUETOOTH_SCAN is read last,
                // so its outcome is the one tested.
                if (permissions.contains("android.permission.BLUETOOTH_CONNECT")) {
                    result =
                        grantResults.get(permissions.indexOf("android.permission.BLUETOOTH_CONNECT"))
                }

                if (permissions.contains("android.permission.BLUETOOTH_SCAN")) {
                    result =
                        grantResults.get(permissions.indexOf("android.permission.BLUETOOTH_SCAN"))
                }
                if (result == PackageManager.PERMISSION_GRANTED) {
                    sweepForNear(1)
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
            // sweepForNear(1) once either request is granted.
            if (permissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
                val result = grantResults.get(permissions.indexOf("android.permission.ACCESS_FINE_LOCATION"))
                if (result == PackageManager.PERMISSION_GRANTED) {
                    sweepForNear(1)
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
    }


    override fun onDestroy() {
        // The background must be a GifDrawable here, since any other drawable makes the cast
        // throw. It is stopped before super.onDestroy().
        if (devRecordViewBinding.gluDataFeedbackHjDrop != null && devRecordViewBinding.gluDataFeedbackHjDrop.getBackground() != null) {
            val mDrawableg: Drawable = devRecordViewBinding.gluDataFeedbackHjDrop.getBackground()
            (mDrawableg as GifDrawable).stop()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * This single code is used for both the Bluetooth and location permission requests.
         */
        const val CHEXTER_ISO_ACTIVITY_REQUEST_CODE: Int = 12
        private const val CONTACT_DEV_INFO_FIRST = 0
        private const val CONTACT_DEV_INFO_SECOND = 1
        private const val CONTACT_DEV_NEW = 2
    }

}
