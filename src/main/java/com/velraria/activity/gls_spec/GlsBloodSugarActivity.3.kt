package com.velraria.activity.gls_spec

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattDescriptor
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.download.LogUtil
import com.velraria.adapter.ExtendableGlucoseAdapter
import com.velraria.bean.GlucoseBean
import com.velraria.bean.SaveDevSequenceBean
import com.velraria.service.GLSBLEService
import com.velraria.util.NoticeDialog
import com.velraria.util.ProDialog
import com.velraria.wight.RollPickerDialog
import com.google.gson.reflect.TypeToken
import com.minovio.health.MinoVioApplication
import com.minovio.health.activity.BaseActivity
import com.minovio.health.bean.BaseResult
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DialogHelper
import com.minovio.health.utils.ObjectCacheUtil
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import request.RequestParams
import httperror.RequestError
import ble.BleUuids
import network.ApiUrls
import network.HttpUtil
import bloodsugar.BloodSugarView

/**
 * GLS 蓝牙规范控制类
 */
class GlsBloodSugarActivity : BaseActivity(),ViewPager.OnPageChangeListener,BloodSugarView{

    override fun getPageId(): String {
        return SmartDevSubPageId.DEV_Gls
    }

    val TAG = "GlsBloodSugarActivity"


    private var mBluetoothLeService: GLSBLEService? = null

    private var mConnected = false

    private var mGlucoseAdapter: ExtendableGlucoseAdapter? = null

    var gmList: MutableList<GlucoseBean> = mutableListOf()//注意，多天的，所有数据都是存入在这里

    var waitDialog: ProDialog? = null
    var writeDialog: ProDialog? = null


    private val COMMAND_FOR_DEL_RECORD = 2
    /**
     * Holds the command currently in flight; 2 means a delete, and 6 is also assigned.
     */
    var COMMAND_FOR_NOW = 2

    /**
     * 设备蓝牙地址
     */
    var mDeviceAddress: String? =null

    /**
     * 设备重新绑定蓝牙地址
     */
    var mDeviceMipsAddress: String? =null


    // Code to manage service in activity.
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName?, service: IBinder) {
            // The binder is the service's LocalBinder, so the service is reached in-process
            // through getService().
            mBluetoothLeService = (service as GLSBLEService.LocalBinder).getService()
            if (!mBluetoothLeService!!.initialize()) {
                LogUtil.b(TAG, "Unable to initialize Bluetooth")
            }
            // Automatically connects to the device upon successful start-up initialization.
            LogUtil.b(
                TAG,
                "onServiceConnected is mDeviceAddress-----------------------------$mDeviceAddress ||${Arrays.toString(Thread.currentThread().stackTrace)}"
            )
            // Connects with whatever mDeviceAddress holds at the moment of binding, so it must be
            // set before the service is bound.
            mBluetoothLeService!!.connect(mDeviceAddress,1)
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            // Cleared so later calls take their null branches instead of using a dead service.
            mBluetoothLeService = null
        }
    }


    /**
     * 按日期和序列号更新列表中对应记录的饭后标识
     */
    private fun changList(backTime: String?, backState: String, backSequence: Int?) {
        // A sequence of -1 means no record to update. A null time also does nothing.
        if (backSequence != -1) {
            backTime?.let { time ->
                runOnUiThread {
                    var changed = false
                    for (result in mGlucoseAdapter!!.date) {
                        if (result.date == time) {
                            // Within a date group only the first record with a matching sequence
                            // is changed, but every group with that date is searched.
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
                    // The list is redrawn only when a record actually changed.
                    if (changed) {
                        mGlucoseAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }


    /**
     * Issues at most one descriptor write per call and then returns. The Android GATT client runs
     * one operation at a time, so notifications on 2a18 and 2a34 and the indication on 2a52 are
     * enabled over repeated calls, in the order the service lists its characteristics.
     */
    private fun checkCharacteristicDescriptorIsEnable() {
        if (mBluetoothLeService != null) {
            val gattServices = mBluetoothLeService!!.supportedGattServices
            for (gattService in gattServices) {
                val uuid = gattService.uuid.toString()
                // Takes the 16-bit short id from a Bluetooth base UUID string, e.g.
                // "00001808-0000-1000-8000-00805f9b34fb" gives "1808", which is then lowercased
                // before comparing.
                var sType = uuid.substring(4, 8)
                sType = sType.lowercase(Locale.getDefault())

                if (TextUtils.equals("1808", sType)) {
                    val gattCharacteristics = gattService.characteristics
                    for (gattCharacteristic in gattCharacteristics) {
                        val cuuid = gattCharacteristic.uuid.toString()
                        var cType = cuuid.substring(4, 8)
                        cType = cType.lowercase(Locale.getDefault())
                        LogUtil.b(TAG, "cType-------------------------------$cType")
                        val descriptor =
                            gattCharacteristic.getDescriptor(UUID.fromString(BleUuids.CLIENT_CHARACTERISTIC_CONFIG))
                        // Characteristics without a client configuration descriptor are skipped,
                        // whatever their id.
                        if (descriptor != null) {
                            if (TextUtils.equals("2a18", cType)) {//血糖测量数据
                                // Writes only when this descriptor object does not already hold
                                // the enable value, so an enabled characteristic costs no GATT
                                // round trip.
                                if (!Arrays.equals(
                                        descriptor.value,
                                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    )
                                ) {

                                    LogUtil.b(
                                        TAG,
                                        "2a18-------------------------------ENABLE_NOTIFICATION_VALUE"
                                    )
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
                                // The bonded address is stored each time 2a52 is reached, before
                                // its descriptor state is checked.
                                ObjectCacheUtil.putString(
                                    this@GlsBloodSugarActivity,
                                    "ble_key_bonded_gls_addr",
                                    mDeviceAddress
                                )
                                // Indication on 2a52 is already on, so setup is finished and the
                                // flow moves straight to fetching records.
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

                                    // A stored sequence above zero means records were pulled
                                    // before, so only records after that sequence are asked for;
                                    // zero starts a full fetch.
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
                                    if (mBluetoothLeService != null) {//使能
                                        mBluetoothLeService!!.writeGattDescriptor(descriptor)
                                    }
                                }
                                // Every path through 2a52 ends the scan here, so any
                                // characteristic listed after it is not checked in this call.
                                return
                            }

                        }

                    }

                }
            }


        } else {
            LogUtil.b(
                TAG, "mBluetoothLeService == null------------------------------"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glsbloodsugar)
        title = "血糖"

        // Location permission is checked first. Without it the user is only offered the app
        // settings screen, and the Bluetooth permission flow does not start.
        if(ContextCompat.checkSelfPermission(MinoVioApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION)
            ==PackageManager.PERMISSION_GRANTED){//已经允许访问位置了
            checkPermission()
        }else{
            DialogHelper.showThreeTextDialog(MinoVioApplication.getInstance(), "蓝牙权限检测失败，是否进入设置手动开启？", "取消", "设置") { which ->
                if (which == 2) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }.show()
        }

    }



    /**
     * 检查权限
     */
    private fun checkPermission() {
        // On these API levels only the Bluetooth permissions not yet granted are collected, and
        // they are requested after the user confirms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            val permissions: MutableList<String> = ArrayList()
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            // When nothing is missing, Bluetooth is opened right away without a dialog.
            if (permissions.size > 0) {
                DialogHelper.showThreeTextDialog(this, "当前设备需要授权才能使用蓝牙权限，是否授权？", "取消", "授权") { which ->
                    if (which == 2)  {
                        Log.d(TAG, "startScan: 开始获取权限")
                        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 1)
                    }
                }.show()
            }else{
                openBle()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1)
        }else{
            Log.d(TAG, "onGranted: 有权限")
            openBle()
        }
    }





    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered first so no GATT broadcast reaches the page while it is
        // being torn down.
        unregisterReceiver(mGattUpdateReceiver)
        // Each teardown step has its own try, so a failure in one, such as a null service hitting
        // !!, does not skip the steps after it.
        try{
            mBluetoothLeService!!.disconnect() //断开连接

        }catch (ex:Exception){
            ex.printStackTrace()
        }

        try{
            mBluetoothLeService!!.close(1)
        }catch (ex:Exception){
            ex.printStackTrace()
        }


        try {
            unbindService(mServiceConnection)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }




    private fun changeListDialect() {
    }

    /**
     * 切换是否为饭后标识
     */
    fun changeYunBaoMealFlag(view: View, item: GlucoseBean) {
        if (mConnected && mBluetoothLeService != null) {
            // Records with a positive sequence are not edited here; they are sent to the handler
            // as command 6.
            if (item.Sequence > 0) {//获取的不是实时数据，需要重新设置
                COMMAND_FOR_NOW = 6
                mHandler.sendEmptyMessage(COMMAND_FOR_NOW)
            } else {
                try {
                    view.isEnabled = false
                    val glucoseBean = view.tag as GlucoseBean
                    LogUtil.b(
                        TAG,
                        " glucoseBean.MealFlag==getYunBaoMealFlag()||" + (glucoseBean.MealFlag == glucoseBean.getYunBaoMealFlag()) + "|" + glucoseBean.MealFlag + "||" + glucoseBean.getYunBaoMealFlag()
                    )
                    // Records whose stored and local flags already match are refused, and the view
                    // is re-enabled before returning.
                    if (glucoseBean.MealFlag == glucoseBean.getYunBaoMealFlag()) {
                        showToast("非速尔测量的数据不能进行此操作")
                        view.isEnabled = true
                        return
                    }

                    if (ProDialog.isShowing) {
                        view.isEnabled = true
                        return
                    }

                    // A record still in the default state is always moved to after-meal first.
                    if (BloodOxygenValue.BLOOD_OXYGEN_VALUE_DEFAULT == item.getYunBaoMealFlag()) {//需要首先切换处于饭后状态中的数据
                        val sendItem = item
                        item.setYunBaoMealFlag(BloodOxygenValue.BLOOD_OXYGEN_VALUE_AFTER_MEAL)
                        item.MealFlag = BloodOxygenValue.BLOOD_OXYGEN_VALUE_AFTER_MEAL

                        changeMealStr2(
                            item.MealFlag,
                            item.AutoMealFlag,
                            item.ManualMealFlag
                        )


                        // LEN is 32 / 8 = 4. The buffer is 11 bytes: three fixed leading bytes,
                        // four sequence bytes at 3..6, the meal flag at 7, and bytes 8..10 left
                        // zero.
                        val LEN = Integer.SIZE / 8
                        val buf = ByteArray(7 + LEN)
                        buf[0] = 2
                        buf[1] = 4
                        buf[2] = 1
                        //序列号
                        java.lang.System.arraycopy(sendItem.SequenceArr, 0, buf, 3, LEN)

                        val b = item.MealFlag
                        // Only the low 8 bits of the flag are sent, e.g. 0x102 goes out as 0x02.
                        buf[3 + LEN] = (b and 0xff).toByte()

                        //开始发送设置饭后状态
                        if (mBluetoothLeService != null) {
                            mBluetoothLeService!!.writeGattCharacter(buf, "1808", "2a52")
                        }

                        view.isEnabled = true
                    } else {
                        // Otherwise the flag toggles: empty stomach becomes after-meal, and
                        // anything else becomes empty stomach.
                        if (item.MealFlag == BloodOxygenValue.BLOOD_OXYGEN_VALUE_EMPTY_STOMACH) {
                            item.setYunBaoMealFlag(BloodOxygenValue.BLOOD_OXYGEN_VALUE_AFTER_MEAL)
                        } else {
                            item.setYunBaoMealFlag(BloodOxygenValue.BLOOD_OXYGEN_VALUE_EMPTY_STOMACH)
                        }

                        if (ProDialog.isShowing) {
                            view.isEnabled = true
                        }

                        // The device flag mirrors the new local flag before the label is rebuilt
                        // and the command is built from it.
                        item.MealFlag = item.getYunBaoMealFlag()
                        changeMealStr2(
                            item.MealFlag,
                            item.AutoMealFlag,
                            item.ManualMealFlag
                        )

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

                    if (mGlucoseAdapter != null) {
                        mGlucoseAdapter!!.notifyDataSetChanged()
                    }
                    view.isEnabled = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            // Without a live connection the handler receives message 1.
            mHandler.sendEmptyMessage(1)
        }
    }


    /**
     * 删除记录By序列号
     */
    private fun delRecordBySequence(item: GlucoseBean) {
        // Start and end of the range are the same two sequence bytes, so exactly one record is
        // targeted. SequenceArr needs at least two bytes.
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


        // The command id is set before the write, so it is already in place when any reply comes
        // in.
        COMMAND_FOR_NOW = COMMAND_FOR_DEL_RECORD
        // Throws if the service is not bound, because of the !! on the service reference.
        mBluetoothLeService!!.writeGattCharacter(buf, "1808", "2a52")
    }


    /**
     * 清空提示
     */
    private fun delRecordNotice() {
        val dialog = NoticeDialog(this).setTitle("清空数据")
            .setMessage("删除设备中的数据后，设备中页不能查看您的血糖记录，请谨慎操作")
            .setComfirmMessage("确认清空")
        dialog.setOnClickAlertListener(object : NoticeDialog.OnClickAlertListener {
            override fun cancle(dialog: AlertDialog) {
                dialog.dismiss()
            }

            override fun enter(dialog: AlertDialog) {
                // Nothing is sent when disconnected, but the dialog is still dismissed below.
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
     * 获取设备信息，主要是判断设备信息中序列号，是否大于本地的，如果大于，则获取新的数据
     */
    private fun getDeviceInfo() {
        //是否是新设备
        val lastSequenceNum =
            ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
        // A stored sequence above zero is taken to mean this device was bound before. The server
        // is then asked for its latest sequence before the descriptors are checked.
        if (lastSequenceNum > 0) {//本地有序列号
            if (writeDialog == null) {
                writeDialog = ProDialog(this@GlsBloodSugarActivity)
            }
            writeDialog!!.setMessage("正在查询新数据，请稍候...")
            writeDialog!!.show()
            checkDevPosioton(ObjectCacheUtil.getString(
                this@GlsBloodSugarActivity,
                ObjectCacheUtil.BLE_HTTP_DATA_DEVICETOKEN
            ))
        } else {
            //需要提示，原来有绑定过该设备，但绑定信息已丢失，请取消绑定后重新绑定保证数据完整！！！
            showToast("当前绑定信息无效，请重新绑定")
        }
    }


    @SuppressLint("DefaultLocale")
    fun checkGlucoseIsEnable(
        suid: String,
        cuid: String,
        properties: Int
    ): Boolean {
        // Throws if the service is not bound, because of the !! on the service reference.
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

                    // Infix "and" binds tighter than ">", so this reads (properties and mask) > 0.
                    // For example, properties 0x28 with mask 0x20 gives 0x20, which is true; any
                    // one shared bit is enough.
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
        val params = RequestParams()
        params["deviceToken"] = devToken
        HttpUtil.post(
            ApiUrls.CHECK_DEV_SEQUENCE, params, null,
            object : HttpUtil.ResultCallback() {
                override fun onResponse(url: String?, response: String?) {
                    LogUtil.b(TAG, "onResponse " + response)
                    val type: Type = object : TypeToken<BaseResult<String?>?>() {
                    }.type
                    val result = MinoVioApplication.getInstance().gson.fromJson<BaseResult<String?>>(response,
                        type
                    )
                    // Only a successful reply with non-empty data updates the stored sequence. The
                    // data field is itself a JSON string, parsed a second time into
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
                    // The descriptor check runs whether or not the request succeeds, so a failed
                    // request falls back to the sequence already stored.
                    checkCharacteristicDescriptorIsEnable()
                }

                override fun onErrorResponse(url: String?, error: RequestError?) {
                    // Even on error the flow continues with the locally stored sequence.
                    checkCharacteristicDescriptorIsEnable()
                }
            }
        )
    }


    @SuppressLint("DefaultLocale")
    private fun discoveedDevService() {
        ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
        mDeviceMipsAddress = ObjectCacheUtil.getStringLogged(this, "ble_key_gls_mips_mac_addr")
        getDeviceInfo()
    }




    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back, when not a repeat and while counterText is showing, only runs the hide animation
        // and returns false, so the page is not closed.
        return if ((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0 && counterText.getVisibility() == View.VISIBLE) {
            outAnimationLinearLayout()
            //按下的如果是BACK，同时没有重复
            false
        } else super.onKeyDown(keyCode, event)
    }






     var selectDate: String? = null//选中的日期
    /*
     * 选择日期准备拉取数据
     */
    fun getDatesFunction() {


        // The query dialog gives way to the fetch dialog, so at most one of the two is shown from
        // here.
        if (writeDialog != null) {
            if (writeDialog!!.isShowing) {
                writeDialog!!.dismiss()
            }
        }

        val lastSequenceNum = ObjectCacheUtil.getInt2("ble_key_bonded_gls_last_seq", 0)
        if (waitDialog == null) {
            waitDialog = ProDialog(this@GlsBloodSugarActivity)
        }
        waitDialog!!.setMessage("正在获取数据，请稍候...")
        waitDialog!!.show()

        // With a known sequence, message 25 carries it in arg1 after 200 ms, and the list-based
        // branch below is skipped.
        if (lastSequenceNum > 0) {
            val messageHangUp = Message()
            messageHangUp.what = 25
            messageHangUp.arg1 = lastSequenceNum
            mHandler.sendMessageDelayed(messageHangUp, 200)
            return
        } else {
            LogUtil.b(TAG, "2a52--有PROPERTY_INDICATE-------------------------------")
        }

        // Message 21 is sent when records are already held, otherwise message 1 after a longer
        // delay.
        if (gmList.isNotEmpty())
            mHandler.sendEmptyMessageDelayed(21, 500)
        else
            mHandler.sendEmptyMessageDelayed(1, 800)
    }



    @SuppressLint("SetTextI18n")
    private fun getDayTime(date: String?, view: TextView, View: TextView) {
        // No picker is shown until a date is chosen.
        if (TextUtils.isEmpty(date)) {
            showToast("请先选择日期")
            return
        }
        /* 监听底部弹出框 */
        val mPickerDialog = object : RollPickerDialog.PickerDialogListener {
            override fun getSelectedDate(string: String?) {
                view.text = string
            }
        }
        val dialog = RollPickerDialog(this, mPickerDialog)

        // An existing "HH:mm:ss" value seeds the picker, e.g. "08:05:30" gives 8, 5 and 30.
        // Otherwise the current time is used. Hours range over 0-23, minutes and seconds over
        // 0-59.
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


}
