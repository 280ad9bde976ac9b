/*
 * Runs a Bluetooth LE glucose-meter session for GlsBloodSugarActivity by turning integer message
 * codes into service binding, GATT commands, dialog and view updates, and result handling. All
 * shared state (dialogs, bindings, buffers, sequence counters, COMMAND_FOR_NOW) lives on the
 * activity, and the handler reads and writes it on its Looper's thread. Many codes chain by
 * posting further codes to this same handler: 3 goes to 4 or 6, and 6 goes to 5, for
 * characteristic 2a18; 8 goes to 4 or 10, and 10 goes to 5, for 2a34; 19 goes to 21 after a delay.
 * Buffered measurement data goes to the async tasks through 7 and 11, and 12 merges the two
 * decoded lists. The saved sequence in SpHelper ("ble_key_bonded_gls_last_seq") decides whether
 * record fetches start from scratch or after a known point, and 31 uploads that sequence with its
 * time.
 */
package com.velraria.activity.gls_spec

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.velraria.bean.GlucoseBean
import com.velraria.bean.SaveDevSequenceBean
import com.velraria.service.GLSBLEService
import com.velraria.util.ByteUtil
import com.velraria.util.ProDialog
import com.minovio.health.ThreadManager
import com.minovio.health.MinoVioApplication
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DateUtils
import com.minovio.health.utils.SpHelper
import app.download.LogUtil
import network.ApiUrls
import network.HttpUtil
import app.request.RequestParams
import java.util.Calendar

@SuppressLint("HandlerLeak")
class GlsBloodSugarActivityHandler(private val activity: GlsBloodSugarActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        LogUtil.info(activity.TAG, "mHandler " + msg.what)
        // Messages that are still queued after the activity starts finishing are dropped here, so
        // no dialog or binding is touched on a dead screen.
        if (activity.isFinishing || activity.isFinished)  return
        // 通过 msg.what 来判断消息类型
        when (msg.what) {
            -1 -> {
                // Code -1 only closes the progress dialog, and only if it is currently showing.
                activity.proDialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }

            }
            // 收到设备地址，初始化连接对话框并绑定服务
            -2 -> {
                // Code -2 carries the device address in msg.obj, and the bind below only happens
                // when that string is non-empty.
                activity.mDeviceAddress = msg.obj.toString()
                // 初始化连接对话框
                if (!TextUtils.isEmpty(activity.mDeviceAddress)) {
                    // 隐藏列表对话框（如果正在显示）
                    activity.mListDialog?.apply {
                        if (isShowing) {
                            dismiss()
                        }
                    }

                    // 初始化连接对话框
                    if (null == activity.connectDialog) {
                        // The connect dialog is created once and reused on later -2 messages, so
                        // the !! calls below rely on this null check coming first.
                        activity.connectDialog = ProDialog(activity)
                    }
                    activity.connectDialog!!.setMessage("正在查找已绑定的血糖仪，请稍候...")
                    activity.connectDialog!!.show()
                    // BIND_AUTO_CREATE starts GLSBLEService if needed, and the activity's
                    // mServiceConnection receives the binder.
                    val gattServiceIntent = Intent(activity, GLSBLEService::class.java)
                    // 绑定服务
                    activity.bindService(gattServiceIntent, activity.mServiceConnection, Context.BIND_AUTO_CREATE)
                    // Records that bindService was called, so the activity can tell a bound
                    // service from an unbound one later.
                    activity.isBundServer = true
                }
            }
            27->{
                // arg1 at or below 1 takes the "no new data" branch. Any larger value starts a
                // date fetch through getDatesFunction with the progress bar shown.
                if(msg.arg1<=1){
                    // Posts 19 after 6 s, and 19 posts 21 after another 6 s, so the recent-record
                    // command goes out about 12 s after this branch runs.
                    sendEmptyMessageDelayed(19, 6000)
                    //获取全部记录的写入dialog
                    if (activity.writeDialog!!.isShowing) {
                        activity.writeDialog!!.dismiss()
                    }
                    //重新赋值
                    activity.devRecordViewBinding.progressbar.visibility = View.GONE
                    activity.devRecordViewBinding.tvTitleTip.visibility = View.VISIBLE
                    activity.devRecordViewBinding.tvTip.visibility = View.VISIBLE
                    activity.devRecordViewBinding.tvOperate.visibility = View.GONE
                    activity.devRecordViewBinding.ivArrowSettingModel.visibility = View.GONE
                    activity.devRecordViewBinding.operateJumpMode.visibility = View.GONE
                    activity.devRecordViewBinding.llReciveNoResult.visibility = View.VISIBLE
                    activity.devRecordViewBinding.tvNoResultTip.visibility = View.VISIBLE
                    activity.devRecordViewBinding.tvTip.text = "设备中没有新的数据了，快去测量一下您的当前血糖浓度吧"
                    // After an empty fetch the mode falls back to listening for what the device
                    // pushes.
                    activity.COMMAND_FOR_NOW = activity.COMMAND_FOR_LISEN_RECIVE
                }else{
                    activity.getDatesFunction()
                    activity.devRecordViewBinding.operateJumpMode.visibility = View.GONE
                    activity.devRecordViewBinding.progressbar.visibility = View.VISIBLE
                    activity.devRecordViewBinding.tvTitleTip.visibility = View.GONE
                    activity.devRecordViewBinding.llReciveNoResult.visibility = View.GONE
                    activity.devRecordViewBinding.tvNoResultTip.visibility = View.GONE
                }
            }
            28->{
                //这里获取了时间 需要 转byte写入
                //传入的时间格式 yyyy-MM-dd HH:mm:ss
                val calendar = ByteUtil.getTime(msg.obj.toString(), "yyyy-MM-dd HH:mm:ss")
                if (calendar != null) {
                    val year = calendar[Calendar.YEAR]
                    val year_byte = ByteUtil.intToBytes1(year)
                    // Calendar.MONTH is zero-based, so one is added to send 1–12. Hour uses
                    // HOUR_OF_DAY to get 0–23.
                    val month = calendar[Calendar.MONTH] + 1
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    val HH = calendar[Calendar.HOUR_OF_DAY]
                    val mm = calendar[Calendar.MINUTE]
                    val ss = calendar[Calendar.SECOND]
                    //按上面解析出的时间组装时间字节（年份低字节在前）
                    val bytesBefor = byteArrayOf(0x01.toByte(), 0x03.toByte(), 0x02.toByte(), (year and 0xFF).toByte(), ((year shr 8) and 0xFF).toByte(), month.toByte(), day.toByte(), HH.toByte(), mm.toByte(), ss.toByte(), 0xFE.toByte(), 0xFF.toByte())
                    LogUtil.info(activity.TAG, "获取的时间 time= ".toString() + msg.obj + " 需要发送的数据 time_byte=" + ByteUtil.byteArrToHexStr(bytesBefor))
                    // The assembled command is passed whole to the activity, which fetches records
                    // from before this time.
                    activity.getRecordListBeforLastTime(bytesBefor)
                } else {
                    LogUtil.info(activity.TAG, "传入的时间不正常")
                }
            }
            -3->{
                // Code -3 refreshes the status label from the activity's current State.
                activity.userRecordViewBinding.state.text = activity.showState(activity.State)
            }
            -4->{
                // The text in bsValue must parse as a Float, because toFloat throws on anything
                // else, such as an empty string.
                activity.setbgColor(activity.userRecordViewBinding.bsValue.text.toString().toFloat(),activity.State)
            }
            1 -> {
                // Code 1 needs a connected service, so it logs and returns without changing
                // COMMAND_FOR_NOW when there is none.
                if (activity.mBluetoothLeService == null) {
                    LogUtil.info(activity.printTag, "写入命令-mBluetoothLeService == null")
                    return
                }
                LogUtil.info(activity.printTag, "写入命令-拉取所有记录")
                // COMMAND_FOR_NOW is set before the write on every path that sends a command, so
                // it always names the request most recently issued.
                activity.COMMAND_FOR_NOW = activity.COMMAND_FOR_ALL_RECORD
                activity.mBluetoothLeService?.writeGattCharacter(GLSBLEService.getAllRecords, "1808", "2a52")
            }
            //通知2a52
            2 -> {
                LogUtil.info(activity.printTag, "通知2a52")
                activity.mBluetoothLeService?.notifycationGattCharacter("1808", "2a52", true)
            }
            //拉取notify2a18
            3 -> {
                //通知特征值
                if (activity.checkGlucoseIsEnable("1808", "2a18", BluetoothGattCharacteristic.PROPERTY_NOTIFY) || activity.checkGlucoseIsEnable("1808", "2a18", BluetoothGattCharacteristic.PROPERTY_INDICATE)) {
                    LogUtil.info(activity.printTag, "有通知权限-->读取notify")
                    val message = Message()
                    message.what = 4
                    message.obj = "1808,2a18"
                    sendMessage(message)
                } else if (activity.checkGlucoseIsEnable("1808", "2a18", BluetoothGattCharacteristic.PROPERTY_READ)) {
                    // Without notify or indicate but with read, 6 re-checks the read property and
                    // queues the actual read as 5.
                    sendEmptyMessage(6)
                } else {
                    LogUtil.info(activity.printTag, "2a18 没有通知权限也没有读权限-->去赋予通知权限")
                    // With neither property, the indication descriptor of 2a18 is written instead
                    // of reading or subscribing.
                    activity.mBluetoothLeService?.writeDescriptors(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, "1808", "2a18")
                }
            }
            // 读取指定特征值的value
            5 -> {
                val gls_measurement_character = msg.obj.toString()
                // Splits "service,characteristic" and drops trailing empty parts. "1808,2a18"
                // gives two parts, while "1808," gives one and falls to the error log.
                val strArray = gls_measurement_character.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strArray.size == 2) {
                    activity.mBluetoothLeService?.readCharacteristic(strArray[0], strArray[1])
                    LogUtil.info(activity.TAG, "handleMessage: 5  --读取指定特征值的value " + msg.obj)
                } else {
                    LogUtil.info(activity.printTag, "msg - 5 参数错误")
                }
            }
            19 -> {
                // Removing any pending 21 before re-posting restarts the 6 s timer, so at most one
                // delayed 21 is ever queued from here.
                removeMessages(21)
                sendEmptyMessageDelayed(21, 6000)
            }
            20->{
                // Cancels a still-queued subscribe (4) and goes straight to processing whatever
                // 2a18 data is buffered.
                removeMessages(4)
                sendEmptyMessage(7)
            }
            21 -> {
                // Code 21 closes the write dialog before sending the recent-record request, so the
                // dialog does not stay over the result.
                activity.writeDialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
                activity.COMMAND_FOR_NOW = activity.COMMAND_FOR_RECENT_RECORD
                activity.mBluetoothLeService?.writeGattCharacter(GLSBLEService.getRecentRecords, "1808", "2a52")
            }
            7 -> {
                //处理 notify 发过来的数据
                if (activity.list_2a18.size > 0) {
                    // The received-record counter is reset before each processing run, and later 7
                    // messages with an empty buffer read it again.
                    activity.reciveRecordNum = 0//清零重新计算
                    LogUtil.debug(activity.TAG, "处理数据  2a18")
                    // Clears the 2a18 text buffer in place only when it holds something. The list
                    // itself goes to the task unchanged.
                    activity.sb_2a18?.apply {
                       if(length>0) setLength(0)
                    }
                    // Decoding runs in GMDealAsyncTask, and GmDataListener gets this handler so it
                    // can post the next step when decoding ends.
                    val gmDealAsyncTask1 = GMDealAsyncTask(activity.list_2a18)
                    gmDealAsyncTask1.setOnDataFinishedListener(GmDataListener(activity, this))
                    gmDealAsyncTask1.execute()
                } else {
                    LogUtil.debug(activity.TAG, "list_2a18 为空 ${activity.reciveRecordNum}")
                    // With an empty buffer, a count above 1 together with a positive saved
                    // sequence asks for records after that sequence. Otherwise the wait dialog
                    // closes and an empty recent record is shown.
                    if (activity.reciveRecordNum > 1) {
                        // Zero means no sequence has been saved yet, and it is also the default
                        // when the key is missing.
                        val seq = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                        if (seq > 0) {
                            activity.getRecordNumBeforLastSequence(seq)
                        } else {
                            activity.waitDialog?.apply {
                                if (isShowing) {
                                    dismiss()
                                }
                            }
                            activity.showRecentlyRecord(null)
                        }
                    } else {
                        activity.waitDialog?.apply {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                        activity.showRecentlyRecord(null)
                    }
                }
            }
            // 2a18 有读权限时读取value
            6 -> {
                // The read is issued only when 2a18 reports PROPERTY_READ. Otherwise any queued
                // read (5) is removed.
                if (activity.checkGlucoseIsEnable("1808", "2a18", BluetoothGattCharacteristic.PROPERTY_READ)) {
                    LogUtil.info(activity.printTag, "有读权限-->读取value")
                    val message = Message()
                    message.what = 5
                    message.obj = "1808,2a18"
                    sendMessage(message)
                } else {
                    LogUtil.info(activity.printTag, "没有读权限-->")
                    removeMessages(5)
                }
            }
            4 -> {
                //发送Handler处理后续逻辑
                val obradopResult = msg.obj.toString()
                // Same "service,characteristic" parsing as code 5, but the result is used to turn
                // on notifications rather than to read.
                val objArray = obradopResult.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (objArray.size == 2) {
                    //通知特征值
                    activity.mBluetoothLeService?.notifycationGattCharacter(objArray[0], objArray[1], true)
                    LogUtil.info(activity.TAG, "handleMessage: 4  --读取指定特征值的通知" + msg.obj)
                } else {
                    LogUtil.info(activity.printTag, "msg - 4 参数错误")
                }
            }
            //拉取notify2a34
            8 -> {
                // Same decision as code 3, applied to 2a34, with 10 as the read path.
                if (activity.checkGlucoseIsEnable("1808", "2a34", BluetoothGattCharacteristic.PROPERTY_NOTIFY) || activity.checkGlucoseIsEnable("1808", "2a34", BluetoothGattCharacteristic.PROPERTY_INDICATE)) {
                    LogUtil.info(activity.printTag, "有通知权限-->读取notify")
                    val message = Message()
                    message.what = 4
                    message.obj = "1808,2a34"
                    sendMessage(message)
                } else if (activity.checkGlucoseIsEnable("1808", "2a34", BluetoothGattCharacteristic.PROPERTY_READ)) {
                    sendEmptyMessage(10)
                } else {
                    // Unlike 2a18, this branch writes no descriptor and only logs, so 2a34 stays
                    // unsubscribed.
                    LogUtil.info(activity.printTag, "2a34 没有通知权限也没有读权限-->去赋予通知权限")
                }
            }
            // 2a34 有读权限时读取value
            10 -> {
                // Code 10 mirrors code 6 for 2a34: it queues read 5 only when the read property is
                // present, and otherwise removes any pending 5.
                if (activity.checkGlucoseIsEnable("1808", "2a34", BluetoothGattCharacteristic.PROPERTY_READ)) {
                    LogUtil.info(activity.printTag, "2a34 有读权限-->读取value")
                    val message = Message()
                    message.what = 5
                    message.obj = "1808,2a34"
                    sendMessage(message)
                } else {
                    LogUtil.info(activity.printTag, "2a34 没有读权限-->")
                    removeMessages(5)
                }
            }
            //处理 notify 发过来的数据--2a34
            11 -> {
                if (activity.list_2a34.size > 0) {
                    LogUtil.debug(activity.TAG, "处理数据  2a34")
                    // GmcDataListener likewise gets this handler so the 2a34 results can feed the
                    // merge in 12.
                    val gmcDealAsyncTask = GMCDealAsyncTask(activity.list_2a34)
                    gmcDealAsyncTask.setOnDataFinishedListener(GmcDataListener(activity, this))
                    gmcDealAsyncTask.execute()
                } else {
                    LogUtil.debug(activity.TAG, "list_2a34 为空")
                    activity.waitDialog?.apply {
                        if (isShowing) {
                            dismiss()
                        }
                    }
                    // An empty 2a34 buffer ends the flow here with a toast, and no merge is
                    // posted.
                    activity.showToast("没有新的数据")
                }
            }
            //合并数据
            12 -> {
                LogUtil.debug(activity.TAG, "开始合并数据")
                // The merge runs only when both lists have entries. Otherwise gmList passes to
                // initList unchanged.
                if (activity.gmList.size > 0 && activity.gmcList.size > 0) {
                    val size = activity.gmList.size
                    // Nested scan with cost size(gmList) × size(gmcList). Each measurement takes
                    // its context fields from the first context entry with an equal Sequence.
                    for (i in 0 until size) {
                        for (j in activity.gmcList.indices) {
                            if (activity.gmList[i].Sequence == activity.gmcList[j].Sequence) {
                                activity.gmList[i].ExtendFlag = activity.gmcList[j].ExtendFlag
                                activity.gmList[i].CarbohydrateID = activity.gmcList[j].CarbohydrateID
                                activity.gmList[i].CarbohydrateName = activity.gmcList[j].CarbohydrateName
                                activity.gmList[i].CarbohydrateValue = activity.gmcList[j].CarbohydrateValue
                                activity.gmList[i].CarbohydrateUnits = activity.gmcList[j].CarbohydrateUnits
                                activity.gmList[i].MealFlag = activity.gmcList[j].MealFlag
                                activity.gmList[i].MealName = activity.gmcList[j].MealName
                                activity.gmList[i].isGlucoseMeasurementContextExists = activity.gmcList[j].isGlucoseMeasurementContextExists
                                activity.gmList[i].TeserInfoName = activity.gmcList[j].TeserInfoName
                                activity.gmList[i].HealthInfoFlag = activity.gmcList[j].HealthInfoFlag
                                activity.gmList[i].HealthInfoName = activity.gmcList[j].HealthInfoName
                                activity.gmList[i].ExerciseDuration = activity.gmcList[j].ExerciseDuration
                                activity.gmList[i].ExerciseIntensity = activity.gmcList[j].ExerciseIntensity
                                activity.gmList[i].MedicationID = activity.gmcList[j].MedicationID
                                activity.gmList[i].MedicationName = activity.gmcList[j].MedicationName
                                activity.gmList[i].MedicationValue = activity.gmcList[j].MedicationValue
                                activity.gmList[i].MedicationUnits = activity.gmcList[j].MedicationUnits
                                activity.gmList[i].Hba1c = activity.gmcList[j].Hba1c
                                // The break stops at the first match, so later gmcList entries
                                // that repeat a Sequence are ignored. Measurements with no match
                                // keep their own fields.
                                break
                            }
                        }
                    }
                }
                LogUtil.debug(activity.TAG, "合并完成")
                // The list is shown only if it has entries, whether or not any context was merged
                // into it.
                if (null != activity.gmList && activity.gmList.isNotEmpty()) {
                    activity.initList(activity.gmList)
                }
            }
            22 -> {
                //查询序号
                val isBounded = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                // With no saved sequence, the device is asked for its record count using the extra
                // 0x02 argument. With a saved sequence, only the count after it is requested.
                if (isBounded == 0) {
                    activity.COMMAND_FOR_NOW = activity.COMMAND_FOR_RECORD_NUM
                    activity.mBluetoothLeService?.writeGattCharacter(GLSBLEService.NUM_OF_RECORDS, "1808", "2a52", 0x02)
                } else {//按序号获取数据
                    activity.COMMAND_FOR_NOW = activity.COMMAND_FOR_RECORD_NUM
                    activity.getRecordNumBeforLastSequence(isBounded)
                }
            }
            // 获取最近一条记录
            23 -> {
                // The recent record has arrived, so the delayed recent-record request (21) is no
                // longer needed.
                removeMessages(21)
                var bean: GlucoseBean
                // The first element of the 2a18 buffer decides whether context data exists. If it
                // does, the 2a34 buffer is merged into the bean built from 2a18.
                bean = if (null != activity.sbRecently2a18 && GlsUtil.isGlucoseMeasurementContextExists(activity.sbRecently2a18!![0])) {
                    //包含餐前餐后信息的  初始化2a34
                    GlsUtil.initRecently2a34(activity.sbRecently2a34, GlsUtil.initRecently2a18(activity.sbRecently2a18))
                } else {
                    GlsUtil.initRecently2a18(activity.sbRecently2a18)
                }
                activity.waitDialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
                // bean.time must be in "yyyy-MM-dd HH:mm:ss" form. Each part is re-formatted and
                // parsed as an Int, so "08" becomes 8.
                val hour = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "HH").toInt()

                val minute = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "mm").toInt()

                val second = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "ss").toInt()

                // Hour, minute and second are combined into one value, and that value is compared
                // with the activity's yunBaoMealFlag boundaries.
                val massECS = DateUtils.getMillisFromBase(hour, minute, second)
                //按测量时间所在的时段确定 yunBaoMealFlag
                if (massECS >= activity.yunBaoMealFlag9) {
                    // The boundaries are tested in the order 9, 10, 1 to 8, so they must rise in
                    // that order. Values before 9 or at or after 8 leave yunBaoMealFlag as it was.
                    if (massECS < activity.yunBaoMealFlag10) {
                        bean.yunBaoMealFlag = 6
                    } else if (massECS < activity.yunBaoMealFlag1) {
                        bean.yunBaoMealFlag = 7
                    } else if (massECS < activity.yunBaoMealFlag2) {
                        bean.yunBaoMealFlag = 0
                    } else if (massECS < activity.yunBaoMealFlag3) {
                        bean.yunBaoMealFlag = 1
                    } else if (massECS < activity.yunBaoMealFlag4) {
                        bean.yunBaoMealFlag = 2
                    } else if (massECS < activity.yunBaoMealFlag5) {
                        bean.yunBaoMealFlag = 3
                    } else if (massECS < activity.yunBaoMealFlag6) {
                        bean.yunBaoMealFlag = 4
                    } else if (massECS < activity.yunBaoMealFlag7) {
                        bean.yunBaoMealFlag = 5
                    } else if (massECS < activity.yunBaoMealFlag8) {
                        // Example: a value between boundaries 7 and 8 gives 6, the same slot as
                        // the range from 9 to 10.
                        bean.yunBaoMealFlag = 6
                    }
                }

                LogUtil.info(activity.TAG, "如果没有餐前餐后信息 则当前数据的 yunBaoMealFlag= " + bean.getyunBaoMealStr())
                //有餐前餐后信息时按 MealFlag 修正
                if (!TextUtils.isEmpty(bean.MealName)) {
                    // Only MealFlag 1, 2, 3 and 5 override the time slot. Any other MealFlag keeps
                    // the value set above.
                    when (bean.MealFlag) {
                        // MealFlag 1 is narrowed to 0, 2 or 4 by boundaries 2 and 4. For example,
                        // a value between 2 and 4 gives 2. It applies only at or after boundary 9.
                        1 -> if (massECS >= activity.yunBaoMealFlag9) {
                            if (massECS < activity.yunBaoMealFlag2) {
                                bean.yunBaoMealFlag = 0
                            } else if (massECS < activity.yunBaoMealFlag4) {
                                bean.yunBaoMealFlag = 2
                            } else {
                                bean.yunBaoMealFlag = 4
                            }
                        }
                        // MealFlag 2 is narrowed to 1, 3 or 5 by boundaries 3 and 5, again only at
                        // or after boundary 9.
                        2 -> if (massECS >= activity.yunBaoMealFlag9) {
                            if (massECS < activity.yunBaoMealFlag3) {
                                bean.yunBaoMealFlag = 1
                            } else if (massECS < activity.yunBaoMealFlag5) {
                                bean.yunBaoMealFlag = 3
                            } else {
                                bean.yunBaoMealFlag = 5
                            }
                        }
                        // MealFlag 3 and 5 map to fixed slots whatever the time of day.
                        3 -> bean.yunBaoMealFlag = 0
                        5 -> bean.yunBaoMealFlag = 6
                    }
                }
                activity.showRecentlyRecord(bean)
            }
            25 -> {
                // Codes 25 and 26 carry the sequence number in arg1: 25 fetches the record list
                // after it, and 26 fetches only the count.
                activity.getRecordListBeforLastSequence(msg.arg1)
            }
            26 -> {
                activity.getRecordNumBeforLastSequence(msg.arg1)
            }
            30 -> activity.showToast("设备数据已删除")
            31 -> {
                //进行网络请求
                val selectSeq = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                val selectLastTime = SpHelper.getStringOr(
                    activity,
                    "ble_key_bonded_gls_last_time", ""
                )
                // The upload needs both a saved sequence and a saved time, so a zero sequence or
                // an empty time stops it here.
                if (selectSeq == 0) return//序号为0时不上传
                if (TextUtils.isEmpty(selectLastTime)) return
                // The request is built and posted inside ThreadManager rather than directly in
                // handleMessage.
                ThreadManager.getInstance().execute {
                        val rp = RequestParams()
                        val instance = MinoVioApplication.getInstance()
                        val gson = instance.gson
                        // The body has two fields: positionJson, which is the Gson JSON of the
                        // sequence and time pair, and deviceToken, which is the activity's
                        // mDeviceMipsAddress.
                        rp.put(
                            "positionJson",
                            gson.toJson(SaveDevSequenceBean(selectSeq, selectLastTime))
                        )
                        rp.put("deviceToken", activity.mDeviceMipsAddress)
                        LogUtil.debug(activity.TAG, "mDeviceMipsAddress" + activity.mDeviceMipsAddress)
                        // The reply goes to UploadRunOneCallback, which holds the activity. This
                        // handler does nothing more for code 31.
                        HttpUtil.post(ApiUrls.SAVE_DEV_SEQUENCE, rp, null, UploadRunOneCallback(activity))
                    }
            }
            32 -> {
                //查询序号
                val savedSequence = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                activity.COMMAND_FOR_NOW = activity.COMMAND_FOR_RECORD_NUM
                // Unlike 22, this always asks for the count after the saved sequence, even when
                // that sequence is 0.
                activity.getRecordNumBeforLastSequence(savedSequence)
            }
        }
    }
}
