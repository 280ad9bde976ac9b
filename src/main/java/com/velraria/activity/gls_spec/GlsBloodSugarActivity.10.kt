package com.velraria.activity.gls_spec

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import bloodsugar.BloodSugarRecordPresenter
import bloodsugar.BloodSugarView
import com.velraria.bean.GlucoseBean
import com.velraria.service.GLSBLEService
import com.velraria.util.ProDialog
import com.minovio.health.AppConfig
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity
import com.minovio.health.activity.VoteWebActivity
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.SpHelper
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment
import com.minovio.health.widget.basetools.dialogs.RulerDialogFragment
import com.minovio.telberex.KeyValueAdapter
import app.binding.GlsBloodSugarBinding
import app.binding.LayoutRecordBloodSugarByDevBinding
import app.binding.RecordBloodSugarBinding
import app.download.LogUtil
import network.ApiUrls
import popup.CustomPopupWindow

class GlsBloodSugarActivity : BaseActivity(), ViewPager.OnPageChangeListener, BloodSugarView {
    lateinit var binding: GlsBloodSugarBinding
    lateinit var userRecordViewBinding: RecordBloodSugarBinding
    lateinit var devRecordViewBinding: LayoutRecordBloodSugarByDevBinding
    private var popupWindow: CustomPopupWindow? = null
    private var mBluetoothLeService: GLSBLEService? = null
    private var mDeviceAddress: String? = null
    /**
     * This receiver only tracks mConnected. It is registered in onResume and removed in onPause,
     * so connection changes that happen while the screen is paused are not seen here.
     */
    private val mGattUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                GLSBLEService.ACTION_GATT_CONNECTED -> mConnected = true
                GLSBLEService.ACTION_GATT_DISCONNECTED -> mConnected = false
            }
        }
    }
    /**
     * Most device-page actions check this flag first: choosing a state, choosing a date and
     * querying data.
     */
    private var mConnected = false
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // -2 carries the address of the device to connect in obj
            if (msg.what == -2) {
                mDeviceAddress = msg.obj as String
                if (mBluetoothLeService == null) {
                    // isBundServer records whether bindService succeeded, so onDestroy unbinds
                    // only a connection that was actually made.
                    isBundServer = bindService(Intent(this@GlsBloodSugarActivity, GLSBLEService::class.java),
                            mServiceConnection, Context.BIND_AUTO_CREATE)
                } else {
                    mBluetoothLeService?.connect(mDeviceAddress)
                }
            }
        }
    }
    private var isAutoConnect = false

    private var mPresenter: BloodSugarRecordPresenter? = null
    lateinit var mPop1: PopupWindow
    lateinit var pop1Adapter: KeyValueAdapter
    private var State = "fpg"
    private var fhrId = ""
    private var RecentlyGlucose: GlucoseBean? = null
    private var isBundServer = false
    private var writeDialog: ProDialog? = null
    private var DeviceMac = ""
    private var Time = ""
    private var gmList: MutableList<GlucoseBean> = ArrayList()
    private var FhrIdForUserFirst = ""
    private var TimeForUserFirst = ""
    private var ValueForUserFirst = ""
    private var StateForUserFirst = ""
    private var StateForUserSecond = ""
    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31, so it is requested only there.
     */
    var permissionsLOCATION: Array<String> = if (Build.VERSION.SDK_INT >= 31)
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT)
    else
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // The binder is cast to GLSBLEService.LocalBinder, so this only works with the
            // in-process service started by the -2 message.
            mBluetoothLeService = (service as GLSBLEService.LocalBinder).service
            mBluetoothLeService?.connect(mDeviceAddress)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Clearing the reference makes the next -2 message bind again instead of calling
            // connect on a lost service.
            mBluetoothLeService = null
        }
    }

    // raw packets of the glucose measurement (0x2A18) and measurement context (0x2A34) characteristics
    private var list_2a18: MutableList<ByteArray> = ArrayList()
    private var list_2a34: MutableList<ByteArray> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 is handled only on RESULT_OK. seq is null when no extras came back, and
        // -1 when the key is missing. Because state defaults to "", changList runs whenever extras
        // are present.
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
            if (state != null) {
                changList(time, state, seq)
            }
        }
    }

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
            arg.putInt("maxValue", 15)
            // When no value has been picked yet, the ruler opens at 5.0.
            arg.putString("mValue", if (userRecordViewBinding.linBsValue.visibility == View.VISIBLE) userRecordViewBinding.bsValue.text.toString() else "5.0")
            RulerDialogFragment.newInstance(this, arg) { tag, mValue ->
                userRecordViewBinding.bsValue.text = mValue?.get(0)
                userRecordViewBinding.linBsValue.visibility = View.VISIBLE
                userRecordViewBinding.centerFlagLayout.visibility = View.GONE
                // Values strictly above 8.0 get the high icon. For example, "8.0" shows low and
                // "8.1" shows high. A non-numeric value makes toFloat throw.
                userRecordViewBinding.imgBloodSugarValueFlag.setImageResource(if (mValue?.get(0)!!.toFloat() > 8.0) R.mipmap.heigh else R.mipmap.low)
            }.showDialog()
        } else if (view == userRecordViewBinding.data) {
            val arg = Bundle()
            arg.putString(getString(R.string.pickerDialogTitle), "选择记录日期")
            arg.putInt(getString(R.string.gravity), Gravity.BOTTOM)
            PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, arg) { tag, mValue ->
                userRecordViewBinding.data.text = mValue?.get(0)
            }.showDialog()
        } else if (view == userRecordViewBinding.dataTime) {

            getDayTime(userRecordViewBinding.data.text.toString(), userRecordViewBinding.dataTime, userRecordViewBinding.data)
        } else if (view == userRecordViewBinding.state) {
            popupWindow = CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.four_text_popup)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener { contentView, layoutId ->
                        val adapter = KeyValueAdapter(this@GlsBloodSugarActivity, 0, Plan_Type, Plan_Type, "", Plan_Type[0])
                        val mListview = contentView.findViewById<ListView>(R.id.listView)
                        mListview.setOnItemClickListener { parent, view, position, id ->
                            userRecordViewBinding.state.setText(Plan_Type[position])
                            // State stores the code from Plan_Value at the same index as the label
                            // shown from Plan_Type, so the two arrays must stay aligned.
                            State = Plan_Value[position]
                            popupWindow?.dismiss()
                        }
                        mListview.adapter = adapter
                    }
                    .enableOutsideTouchDismiss(true)
                    .create()
            popupWindow!!.showAtLocation(userRecordViewBinding.state, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (view == userRecordViewBinding.btnSave) {
            // A value counts only while its row is visible. A hidden row means no value has been
            // picked from the ruler yet.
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
            // Disabling the button blocks a second submit while the save is running. onResume
            // enables it again.
            userRecordViewBinding.btnSave.isEnabled = false
            // An empty TimeForUserFirst means a new record is saved. Otherwise the original time,
            // value, state and fhrId are sent along with the new ones.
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
            // The lease page receives the user token as a query parameter.
            bundle.putString(getString(R.string.weburl), ApiUrls.glucoseMeterLeaseUrl + "?token=" + CommonUtil.getToken())
            val orderMB = Intent(this, VoteWebActivity::class.java)
            orderMB.putExtras(bundle)
            startActivity(orderMB)
        } else if (view == devRecordViewBinding.btnSave) {
            // A device reading is saved only when the list is hidden and a reading has arrived.
            if (devRecordViewBinding.gattServicesList.visibility != View.VISIBLE) {
                if (RecentlyGlucose != null) {
                    devRecordViewBinding.btnSave.isEnabled = false
                    getTodayInfo(null, devRecordViewBinding.data.text.toString())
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
                        val adapter = KeyValueAdapter(this@GlsBloodSugarActivity, 0, Plan_Type, Plan_Type, "", Plan_Type[2])
                        val mListview = contentView.findViewById<ListView>(R.id.listView)
                        mListview.setOnItemClickListener { parent, view, position, id ->
                            devRecordViewBinding.stateText.text = Plan_Type[position]
                            State = Plan_Value[position]
                            popupWindow?.dismiss()
                            if (RecentlyGlucose != null) {
                                showState(devRecordViewBinding.data.text.toString())
                                val mBloodSugarBean = SpHelper.getObject(SpHelper.BLOOD_SUGAR, BloodSugarBean::class.java)
                                val Data_NoDate = mBloodSugarBean?.objects as MutableList<BloodSugarBean.ObjectsBean>
                                checkTodayDataNoDate(Data_NoDate)
                            } else {
                                showToast("没有新的血糖数据")
                            }
                        }
                        mListview.adapter = adapter
                    }
                    .enableOutsideTouchDismiss(true)
                    .create()
            popupWindow!!.showAtLocation(devRecordViewBinding.stateText, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (view == devRecordViewBinding.linSelectValue) {
        } else if (view == devRecordViewBinding.data) {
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
            PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, arg) { tag, mValue ->
                devRecordViewBinding.data.text = mValue?.get(0).toString()
                showState(mValue?.get(0).toString())
            }.showDialog()
        } else if (view == devRecordViewBinding.dataTime) {
            val s: CharSequence = devRecordViewBinding.dataTime.text
            if (s.length == 0) {
                showToast("未获取到设备到数据，无法修改， 您可以去手动输入页手动填写")
                return
            }
            getDayTime(devRecordViewBinding.data.text.toString(), devRecordViewBinding.dataTime, devRecordViewBinding.data)
        } else if (view == devRecordViewBinding.addImage) {
            if (mConnected) {
                // Buffers are cleared before each query so packets from an earlier transfer are
                // not mixed with the new one.
                gmList.clear()
                if (list_2a18.isNotEmpty()) {
                    list_2a18.clear()
                }
                if (list_2a34.isNotEmpty()) {
                    list_2a34.clear()
                }
                // A stored last sequence number above 0 sends a delayed query message carrying
                // that number. Otherwise getDatesFunction runs.
                val seq = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                if (seq > 0) {

                    if (writeDialog == null) {
                        writeDialog = ProDialog(this)
                    }
                    writeDialog!!.setMessage("正在查询新数据，请稍候...")
                    writeDialog!!.show()

                    val m = Message()
                    m.what = 0x000001a
                    m.arg1 = seq
                    mHandler.sendMessageDelayed(m, 200)
                } else {
                    getDatesFunction()
                }
            } else {
                // DevState comes from getLeaseInfo: "-1" means not ordered and "0" means expired.
                // Notices are shown only while the device page is current.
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
            // Tapping the status while disconnected retries the last address.
            if (mConnected) Toast.makeText(this, "已连接", Toast.LENGTH_SHORT).show() else mBluetoothLeService?.connect(mDeviceAddress)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    private var DevState: String = ""
    fun getLeaseInfo() {
        val mParams = HashMap<String, String>()
        mParams["token"] = token
        val mVolleyRequest = VolleyRequest(this)
        // Codes "400" and "410" map to fixed states. "200" reads State from the body. Any other
        // code leaves DevState unchanged.
        mVolleyRequest.post(ApiUrls.glucoseMeterLeaseInfoUrl, mParams, this, {
            loge(it)
            when (JsonUtil.getText(it, "code")) {
                "400" -> DevState = "-1" //未订购
                "410" -> DevState = "0" //已过期
                "200" -> {
                    val jsonO = JsonUtil.getJson(it)
                    DevState = JsonUtil.getInt(jsonO!!, "State").toString()
                    LogUtil.d(TAG, "租用信息 - GLS - DevState==$DevState")
                    when (DevState) {
                        "1" -> { //可使用
                            if (binding.viewPager.currentItem == 1)
                                devRecordViewBinding.addImage.performClick()
                        }

                        else -> {}
                    }
                }
            }
        }, {
            LogUtil.d(TAG, "租用信息 - GLS - onError")
        })
        mVolleyRequest.setShowToast(false)
        mVolleyRequest.setProgressShow(false)
    }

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
            isAutoConnect = bundle.getBoolean("autoConnect", false)
            DeviceMac = bundle.getString("DEVICE_ADDRESS", "")
            Time = bundle.getString("BSS_RECORD_TIME", "")
            State = bundle.getString("BSS_RECORD_STATE", "")
            fhrId = bundle.getString("BSS_RECORD_FHRID", "")
            LogUtil.log(TAG, "Time != $Time + \t State=$State \t fhrId = $fhrId")
        } else {
            LogUtil.log(TAG, "bundle == null")
        }
        // These snapshot the values the screen was opened with, before the user changes State. The
        // save path uses them to tell an edit from a new record.
        FhrIdForUserFirst = fhrId
        StateForUserFirst = State
        StateForUserSecond = StateForUserFirst
        // When auto-connect is set, the device page opens directly and the manual page fields are
        // not prefilled.
        if (isAutoConnect) {
            binding.viewPager.currentItem = 1
        } else {
            // A date-only "yyyy-MM-dd" string is exactly 10 characters. Anything longer is parsed
            // as "yyyy-MM-dd HH:mm:ss" and split into date and time. Otherwise Time is shown as
            // the date and the current time is filled in.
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

    override fun onDestroy() {
        super.onDestroy()
        // This unbinds only if bindService succeeded. The reference is cleared either way.
        if (isBundServer) unbindService(mServiceConnection)
        mBluetoothLeService = null
    }

    override fun onPageSelected(position: Int) {
        LogUtil.log(TAG, "onPageSelected $position")
        if (position == 1) {
            // In device mode, the connect button is shown right away. Otherwise the lease state is
            // fetched first, and that response may start the connect flow.
            if (AppConfig.isDeviceModeEnabled) {
                devRecordViewBinding.btnLeaseGleDev.visibility = View.GONE
                devRecordViewBinding.btnSave.visibility = View.GONE
                devRecordViewBinding.btnConnect.visibility = View.VISIBLE
                // With no stored MAC, the permission flow runs to locate a device. With a MAC, a
                // -2 message connects after 100 ms.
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

    override fun onPause() {
        super.onPause()
        unregisterReceiver(mGattUpdateReceiver)
    }

    private fun openBle() {
        var bleState = true
        try {
            // If isOpen throws, bleState stays true and the flow continues as if Bluetooth were
            // on.
            bleState = LocalBluetoothManager.isOpen()
        } catch (e: Exception) {
            Toast.makeText(this, "请确认是否开启蓝牙权限", Toast.LENGTH_SHORT).show()
            Log.e(TAG, "打开蓝牙设备失败！")
            if (AspLog.isPrintLog) AspLog.e(e.message)
        }
        if (!bleState) {
            // The enable prompt is started only below API 31. In both cases the method returns, so
            // the user has to retry after turning Bluetooth on.
            if (Build.VERSION.SDK_INT < 31) {
                val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivity(enableIntent)
            }
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED) {
            }
            return
        }
        if (TextUtils.isEmpty(DeviceMac)) {
            checkPermission()
        } else {
            val m = Message.obtain()
            m.what = -2
            m.obj = DeviceMac
            mHandler.sendMessageDelayed(m, 100)
        }
    }

    private fun checkPermission() { //权限判断
        // Permission is requested when fine location is missing, or when BLUETOOTH_CONNECT is
        // missing on API 31 and above. Request code 1 is matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) { // 弹出用户授权
            ActivityCompat.requestPermissions(this, permissionsLOCATION, 1)
        } else {
            if (Build.VERSION.SDK_INT >= 23) { //不是安卓6.0以上的话不用动态请求权限
                if (checkGPSIsOpen()) {
                    openBle()
                }
            }
        }
    }

    /**
     * 检查GPS是否打开
     */
    private fun checkGPSIsOpen(): Boolean {
        var isOpen = true
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                ?: return isOpen
        // Only the GPS provider counts. Network location alone returns false and shows the toast.
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isOpen) {
            Toast.makeText(this,
                    "请打开GPS定位或编辑app \n在 系统设置-应用信息-『权限与通知』里开启定位服务！",
                    Toast.LENGTH_LONG).show()
        }
        return isOpen
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Log.i(TAG, "Activity-onRequestPermissionsResult() PermissionsManager.notifyPermissionsChange()")
        when (requestCode) {
            1 -> {
                // The loop overwrites isnscrn for each denied permission, so the last denied one
                // decides. openBle runs when everything was granted, and also when every denial
                // can no longer show a rationale.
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

    override fun onResume() {
        super.onResume()
        // A given fhrId loads that record. Otherwise records load by Time, except on an
        // auto-connect start.
        if (!TextUtils.isEmpty(fhrId)) {
            mPresenter!!.onLoadRecord(fhrId)
        } else {
            if (!isAutoConnect) {
                mPresenter!!.onLoadByDate(Time)
            }
        }
        userRecordViewBinding.btnSave.isEnabled = true
        if (mConnected) {
            devRecordViewBinding.btnConnect.visibility = View.GONE
        }
        if (Build.VERSION.SDK_INT >= 32) {
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from this app.
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter())
        }
        // On returning to the device page with the service still bound, the stored address is
        // connected again.
        if (binding.viewPager.currentItem == 1) {
            if (mBluetoothLeService != null) {
                val result = mBluetoothLeService!!.connect(mDeviceAddress)
                LogUtil.log(TAG, "Connect request result=$result")
            }
        }
    }
}
