/*
 * Talks to a Bluetooth glucose meter from one screen. It binds GLSBLEService, connects to the
 * address passed in the launching intent, and fetches characteristics 2a18 and 2a34 under service
 * 1808 by writing command bytes to 2a52. Control moves between the broadcast receiver, which turns
 * service events and incoming packets into work, and the main-thread handler, whose numbered
 * messages carry out each step, often after a delay so that a later message can replace a pending
 * one. COMMAND_FOR_NOW is the shared state that tells the receiver how to read a packet. Raw
 * packets are buffered, parsed by the async tasks, merged by Sequence in message 12, and grouped
 * by day with a time-of-day slot in initList before they reach the adapter.
 */
package com.velraria.activity.gls_spec

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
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
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.GlsMeasurementBinding
import app.download.LogUtil

import com.velraria.adapter.GlucoseAdapter
import com.velraria.bean.GlucoseBean
import com.velraria.service.GLSBLEService
import com.velraria.util.ByteUtil
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity
import com.minovio.health.mInterface.GlucoseDataListener
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DateUtils
import com.minovio.health.utils.DialogHelper
import com.minovio.health.utils.SpHelper
import com.minovio.telberex.KeyValueAdapter
import com.minovio.telberex.model.SimpKeyValueBean

import java.util.Arrays
import java.util.Collections
import java.util.Locale

class GlucoseMeasurementActivity : BaseActivity() {
    /**
     * Inflated in onCreate before initViews runs; as a lateinit property it throws if any view is
     * touched before that point.
     */
    lateinit var binding: GlsMeasurementBinding

    /**
     * Created in initViews with an empty list; initList replaces its data and
     * delRecordBySequence(Int) searches it, both through !!, so both depend on initViews having
     * run.
     */
    private var mGlucoseAdapter: GlucoseAdapter? = null
    private var COMMAND_FOR_DEVICE_INFO = 0
    /**
     * Set just before every writeGattCharacter call in this class, and read by the receiver for
     * ACTION_DATA_AVAILABLE and ENABLE_GM_READ and by printDate, so a reply is read according to
     * whichever request was written last.
     */
    internal var COMMAND_FOR_NOW = 0
    /**
     * Read from the launching intent under strDevAddr; used for every connect call and saved under
     * KEY_BUND_GLS_ADDR once discovery finds characteristic 2a52.
     */
    private var mDeviceAddress: String? = null
    /**
     * Changed only by the connected and disconnected broadcasts; a tap on the connection label
     * shows a toast when true and asks the service to reconnect when false.
     */
    private var mConnected = false
    /**
     * mPop1 is the menu dropped below the right image; mPop2, shown centred, is toggled from list
     * items. Both are built in initViews.
     */
    lateinit var mPop1: PopupWindow
    lateinit var mPop2: PopupWindow

    /**
     * Becomes true only after bindService has been called, so onDestroy skips unbindService when
     * onCreate closed the screen early for lack of an address.
     */
    private var isBundServer = false
    /**
     * Hold the previous packet of each characteristic during an all-record read. printDate treats
     * a packet that equals its predecessor byte for byte as the end of the batch and does not
     * store it; for example packets A, B, B store A and B, and the second B closes the batch.
     */
    private var last_2a18_dataByte: ByteArray? = null
    private var last_2a34_dataByte: ByteArray? = null

    /**
     * Set in onServiceConnected and cleared on disconnect and in onDestroy; handler steps and
     * click handlers dereference it with !!, so they expect the service to be bound when they run.
     */
    internal var mBluetoothLeService: GLSBLEService? = null
    /**
     * Key of the intent extra that carries the device address.
     */
    private val strDevAddr = "DEVICE_ADDRESS"
    /**
     * Latest single 2a18 packet from a recent-record request; message 23 turns it, together with
     * sbRecently2a34 when needed, into one record.
     */
    internal var sbRecently2a18: ByteArray? = null
    private var sbRecently2a34: ByteArray? = null
    lateinit var pop1Adapter: KeyValueAdapter
    lateinit var pop2Adapter: KeyValueAdapter
    /**
     * Rows of the two popups; both lists are cleared and refilled in initViews before the adapters
     * are built on them.
     */
    private val popList = ArrayList<SimpKeyValueBean>()
    private val pop2List = ArrayList<SimpKeyValueBean>()

    private val printTag = "gls_print"

    /**
     * Parsed 2a34 and 2a18 records; message 12 copies matching fields from gmcList into gmList by
     * Sequence and displays gmList. gmList also decides in getDatesFunction whether a
     * recent-record or an all-record request goes out.
     */
    internal var gmcList: List<GlucoseBean> = ArrayList()
    internal var gmList: List<GlucoseBean> = ArrayList()

    /**
     * Every step runs as a numbered message on the main looper, so steps execute one at a time in
     * order, and a pending step can be cancelled with removeMessages or pushed back by sending it
     * again with a delay. Messages 1, 21 and 22 write requests; 3, 4, 5, 6, 8 and 10 enable
     * notifications or reads; 7, 11 and 12 parse and merge; 19 to 27 sequence the flow.
     */
    internal var mhandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                LogUtil.log(printTag, "收到message -->" + msg.what)
                when (msg.what) {
                    // Requests every stored record. The packets that follow go through printDate,
                    // which rearms message 20 on each one, so parsing starts once the device has
                    // been quiet for 2 s.
                    1 -> {
                        LogUtil.log(printTag, "写入命令-拉取所有记录")
                        COMMAND_FOR_NOW = COMMAND_FOR_ALL_RECORD
                        mBluetoothLeService!!.writeGattCharacter(
                            GLSBLEService.getAllRecords,
                            "1808",
                            "2a52"
                        )
                    }

                    // Turns on notification for 2a52 through the service.
                    2 -> {
                        LogUtil.log(printTag, "通知2a52")
                        mBluetoothLeService!!.notifycationGattCharacter(
                            "1808",
                            "2a52", true
                        )
                    }

                    // Picks how 2a18 will be fetched: notify or indicate leads to message 4, read
                    // only leads to message 6, and a characteristic with neither gets its
                    // indication descriptor written instead. A characteristic that can only
                    // indicate passes through the second check of the OR.
                    3 -> {
                        if (checkGlucoseIsEnable(
                                "1808",
                                "2a18",
                                BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            ) || checkGlucoseIsEnable(
                                "1808",
                                "2a18",
                                BluetoothGattCharacteristic.PROPERTY_INDICATE
                            )
                        ) {
                            LogUtil.log(printTag, "有通知权限-->读取notify")

                            val message = Message()
                            message.what = 4
                            message.obj = "1808,2a18"
                            sendMessage(message)
                        } else if (checkGlucoseIsEnable(
                                "1808",
                                "2a18", BluetoothGattCharacteristic.PROPERTY_READ
                            )
                        ) {
                            sendEmptyMessage(6)
                        } else {
                            LogUtil.log(printTag, "2a18 没有通知权限也没有读权限-->去赋予通知权限")
                            mBluetoothLeService!!.writeDescriptors(
                                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                                "1808",
                                "2a18"
                            )
                        }
                    }

                    4 -> {
                        // obj carries the service and characteristic ids as one string.
                        // "1808,2a18" splits to [1808, 2a18], and dropLastWhile also reduces
                        // "1808,2a18," to two parts; any other count of parts is only logged.
                        val mString =
                            msg.obj.toString().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        if (mString.size == 2) {
                            mBluetoothLeService!!.notifycationGattCharacter(
                                mString[0],
                                mString[1],
                                true
                            )
                            LogUtil.log(
                                TAG,
                                "handleMessage: 4  --读取指定特征值的通知" + msg.obj
                            )
                        } else {
                            LogUtil.log(printTag, "msg - 4 参数错误")
                        }
                    }

                    5 -> {
                        // Parses obj the same way as message 4, but asks the service for a one-off
                        // read of the characteristic instead of a subscription.
                        val mString =
                            msg.obj.toString().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        if (mString.size == 2) {
                            mBluetoothLeService!!.readCharacteristic(mString[0], mString[1])
                            LogUtil.log(
                                TAG,
                                "handleMessage: 4  --读取指定特征值的value " + msg.obj
                            )
                        } else {
                            LogUtil.log(printTag, "msg - 5 参数错误")
                        }
                    }

                    // Schedules a direct read of 2a18 when it is readable; otherwise drops every
                    // queued message 5, so no read request goes out.
                    6 -> {
                        if (checkGlucoseIsEnable(
                                "1808",
                                "2a18",
                                BluetoothGattCharacteristic.PROPERTY_READ
                            )
                        ) {
                            LogUtil.log(printTag, "有读权限-->读取value")
                            val message = Message()
                            message.what = 5
                            message.obj = "1808,2a18"
                            sendMessage(message)
                        } else {
                            LogUtil.log(printTag, "没有读权限-->")
                            removeMessages(5)
                        }
                    }

                    // Parses the buffered 2a18 packets through GMDealAsyncTask. When the result
                    // reports isMulti, initGMCdata handles the 2a34 context before display;
                    // otherwise message 12 displays gmList merged with whatever gmcList already
                    // holds.
                    7 -> if (list_2a18.size > 0) {
                        LogUtil.d(TAG, "处理数据  2a18")
                        val gmDealAsyncTask = GMDealAsyncTask(list_2a18)
                        gmDealAsyncTask.setOnDataFinishedListener(object : GlucoseDataListener {
                            fun onDataFailed() {
                            }

                            override fun onDataSuccessfully(data: List<GlucoseBean>?, isMulti: Boolean) {
                                // data!! throws if the task reports success with a null list.
                                gmList = data!!
                                if (isMulti)
                                    initGMCdata()
                                else
                                    sendEmptyMessage(12)
                            }
                        })
                        gmDealAsyncTask.execute()
                    } else {
                        LogUtil.d(TAG, "list_2a18 为空")
                    }

                    // Same choice as message 3 but for 2a34, except that a characteristic with
                    // neither notify, indicate nor read is only logged and no descriptor is
                    // written.
                    8 -> {
                        if (checkGlucoseIsEnable(
                                "1808",
                                "2a34",
                                BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            ) || checkGlucoseIsEnable(
                                "1808",
                                "2a34",
                                BluetoothGattCharacteristic.PROPERTY_INDICATE
                            )
                        ) {
                            LogUtil.log(printTag, "有通知权限-->读取notify")

                            val message = Message()
                            message.what = 4
                            message.obj = "1808,2a34"
                            sendMessage(message)
                        } else if (checkGlucoseIsEnable(
                                "1808",
                                "2a34",
                                BluetoothGattCharacteristic.PROPERTY_READ
                            )
                        ) {
                            sendEmptyMessage(10)
                        } else {
                            LogUtil.log(printTag, "2a34 没有通知权限也没有读权限-->去赋予通知权限")
                        }
                    }

                    // 2a34 counterpart of message 6, posting message 5 with "1808,2a34".
                    10 -> {
                        if (checkGlucoseIsEnable(
                                "1808",
                                "2a34",
                                BluetoothGattCharacteristic.PROPERTY_READ
                            )
                        ) {
                            LogUtil.log(printTag, "2a34 有读权限-->读取value")
                            val message = Message()
                            message.what = 5
                            message.obj = "1808,2a34"
                            sendMessage(message)
                        } else {
                            LogUtil.log(printTag, "2a34 没有读权限-->")
                            removeMessages(5)
                        }
                    }

                    // Parses the buffered 2a34 packets into gmcList, then merges and displays
                    // through message 12.
                    11 -> if (list_2a34.size > 0) {
                        LogUtil.d(TAG, "处理数据  2a34")
                        val mdDealAsyncTask = GMCDealAsyncTask(list_2a34)
                        mdDealAsyncTask.setOnDataFinishedListener(object : GlucoseDataListener {
                            fun onDataFailed() {
                            }

                            override fun onDataSuccessfully(data: List<GlucoseBean>?, isMulti: Boolean) {
                                gmcList = data!!
                                sendEmptyMessage(12)
                            }
                        })
                        mdDealAsyncTask.execute()
                    } else {
                        LogUtil.d(TAG, "list_2a34 为空")
                    }

                    12 -> {
                        // For each gmList record, the first gmcList record with the same Sequence
                        // supplies its meal, carbohydrate, exercise, medication, health and Hba1c
                        // fields, which are written into the gmList bean itself. A measurement
                        // with Sequence 5 takes the fields of context Sequence 5 and stops
                        // searching; measurements with no match keep their own values. If either
                        // list is empty, no merge happens and gmList is shown unchanged.
                        if (gmList.size > 0 && gmcList.size > 0) {
                            for (i in gmList.indices) {
                                for (gmc in gmcList) {
                                    if (gmList[i].Sequence == gmc.Sequence) {
                                        gmList[i].ExtendFlag = gmc.ExtendFlag
                                        gmList[i].CarbohydrateID = gmc.CarbohydrateID
                                        gmList[i].CarbohydrateName = gmc.CarbohydrateName
                                        gmList[i].CarbohydrateValue = gmc.CarbohydrateValue
                                        gmList[i].CarbohydrateUnits = gmc.CarbohydrateUnits
                                        gmList[i].MealFlag = gmc.MealFlag
                                        gmList[i].MealName = gmc.MealName
                                        gmList[i].TeserInfoName = gmc.TeserInfoName
                                        gmList[i].HealthInfoFlag = gmc.HealthInfoFlag
                                        gmList[i].HealthInfoName = gmc.HealthInfoName
                                        gmList[i].ExerciseDuration = gmc.ExerciseDuration
                                        gmList[i].ExerciseIntensity = gmc.ExerciseIntensity
                                        gmList[i].MedicationID = gmc.MedicationID
                                        gmList[i].MedicationName = gmc.MedicationName
                                        gmList[i].MedicationValue = gmc.MedicationValue
                                        gmList[i].MedicationUnits = gmc.MedicationUnits
                                        gmList[i].Hba1c = gmc.Hba1c
                                        break
                                    }
                                }
                            }
                        }
                        LogUtil.d(TAG, "合并完成")
                        initList(gmList)
                    }

                    19 -> {
                        // Rearms the recent-record request for 6 s later; removing it first means
                        // repeated 19s only postpone it rather than queue several.
                        removeMessages(21)
                        sendEmptyMessageDelayed(21, 6000)
                    }

                    20 -> {
                        // Runs 2 s after the last all-record packet: cancels any queued
                        // subscription step and parses the 2a18 buffer through message 7.
                        removeMessages(4)
                        sendEmptyMessage(7)
                    }

                    21 -> {
                        // Requests the most recent record; replies go through printRecentlyDate.
                        COMMAND_FOR_NOW = COMMAND_FOR_RECENT_RECORD
                        mBluetoothLeService!!.writeGattCharacter(
                            GLSBLEService.getRecentRecords,
                            "1808",
                            "2a52"
                        )
                    }

                    22 -> {
                        // Zero is the default when no last sequence is stored, and then the total
                        // record count is requested. Otherwise a count is requested with a command
                        // built from the stored sequence. Either reply reaches printDate's
                        // record-count branch and continues at message 27.
                        val sequence = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
                        if (sequence == 0) {
                            COMMAND_FOR_NOW = COMMAND_FOR_RECORD_NUM
                            mBluetoothLeService!!.writeGattCharacter(
                                GLSBLEService.NUM_OF_RECORDS,
                                "1808",
                                "2a52",
                                2
                            )
                        } else {
                            COMMAND_FOR_NOW = COMMAND_FOR_RECORD_NUM
                            getRecordNumBeforLastSequence(sequence)
                        }
                    }

                    23 -> {
                        var bean: GlucoseBean
                        removeMessages(21)
                        // Builds one record from the buffered recent packets. When
                        // GlsUtil.isGlucoseMeasurementContextExists accepts the first byte of the
                        // 2a18 packet, the 2a34 packet is combined in through initRecently2a34;
                        // otherwise only the 2a18 packet is used. Removing message 21 cancels any
                        // recent-record request still pending.
                        bean = if (sbRecently2a18 != null) {
                            if (GlsUtil.isGlucoseMeasurementContextExists(sbRecently2a18!![0])) {
                                GlsUtil.initRecently2a34(
                                    sbRecently2a34,
                                    GlsUtil.initRecently2a18(sbRecently2a18)
                                )
                            } else {
                                GlsUtil.initRecently2a18(sbRecently2a18)
                            }
                        } else {
                            GlsUtil.initRecently2a18(sbRecently2a18)
                        }
                        showRecentlyRecord(bean)
                    }

                    // Messages 24 to 26 carry a sequence number in arg1 and hand it to the
                    // matching request writer.
                    24 -> delRecordBySequence(msg.arg1)
                    25 -> getRecordListBeforLastSequence(msg.arg1)
                    26 -> getRecordNumBeforLastSequence(msg.arg1)
                    // Acts on the record count parsed from 2a52. A count of 1 asks for the recent
                    // record after 500 ms. A count of 0 posts message 19 after 800 ms, so the
                    // recent-record request goes out about 6800 ms later. Any other count, such as
                    // 3, goes to getDatesFunction, which chooses between a ranged read and a full
                    // read.
                    27 -> {
                        val numOfRecord = msg.arg1
                        if (numOfRecord == 1) {
                            sendEmptyMessageDelayed(21, 500)
                        } else if (numOfRecord == 0) {
                            sendEmptyMessageDelayed(19, 800)
                        } else {
                            getDatesFunction()
                        }
                    }
                    else -> {

                    }
                }
            }
        }

    // Manage Service lifecycle.
    private val mServiceConnection = object : ServiceConnection {
        // Takes the service from its binder, initializes it and starts connecting to
        // mDeviceAddress.
        override fun onServiceConnected(
            componentName: ComponentName,
            service: IBinder
        ) {
            mBluetoothLeService = (service as GLSBLEService.LocalBinder).service
            if (!mBluetoothLeService!!.initialize()) {
                LogUtil.d(TAG, "Unable to initialize Bluetooth")
                finish()
            }
            // Automatically connects to the device upon successful start-up
            // initialization.
            LogUtil.d(TAG, "START CONNECT Bluetooth")
            mBluetoothLeService!!.connect(mDeviceAddress)
        }

        // Android calls this when the binding is lost unexpectedly, not after unbindService;
        // clearing the field makes the null checks in onResume and onClick skip the service.
        override fun onServiceDisconnected(componentName: ComponentName) {
            mBluetoothLeService = null
        }
    }

    // Handles various events fired by the Service.
    // ACTION_GATT_CONNECTED: connected to a GATT server.
    // ACTION_GATT_DISCONNECTED: disconnected from a GATT server.
    // ACTION_GATT_SERVICES_DISCOVERED: discovered GATT services.
    // ACTION_DATA_AVAILABLE: received data from the device.  This can be a result of read
    //                        or notification operations.
    private val mGattUpdateReceiver = object : BroadcastReceiver() {
        // Runs only while registered between onResume and onPause. Connection changes update the
        // label, service discovery starts the setup in discoveedDevService, data packets go to a
        // parser chosen by COMMAND_FOR_NOW, and the three custom actions continue the
        // enable-then-request sequence.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LogUtil.log(TAG, "onReceive: 收到 广播${action!!}")
            if ("com.drarinor.bluetooth.le.ACTION_GATT_CONNECTED" == action) {
                mConnected = true
                updateConnectionState(mConnected)
            } else if ("com.drarinor.bluetooth.le.ACTION_GATT_DISCONNECTED" == action) {
                mConnected = false
                updateConnectionState(mConnected)
                clearUI()
            } else if ("com.drarinor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED" == action) {
                runOnUiThread { discoveedDevService() }
            } else if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == action) {
                // COMMAND_FOR_NOW decides how incoming data is read. It starts at 0, the same
                // value as COMMAND_FOR_DEVICE_INFO, so data that arrives before any command is set
                // falls into that empty branch and is dropped. Only the recent-record, all-record
                // and record-count states parse anything here.
                when (COMMAND_FOR_NOW) {
                    COMMAND_FOR_DEL_RECORD -> {
                    }

                    COMMAND_FOR_RECENT_RECORD -> {
                        printRecentlyDate(intent)
                    }

                    COMMAND_FOR_ALL_RECORD -> {
                        //                        複數筆資料
                        printDate(intent)
                        // Pushes message 20 back on each packet so that parsing waits for silence:
                        // packets at 0, 300 and 600 ms make it fire at 2600 ms.
                        mhandler.removeMessages(20)
                        mhandler.sendEmptyMessageDelayed(20, 2000)
                    }

                    // Record-count reply; printDate forwards the count as message 27.
                    COMMAND_FOR_RECORD_NUM -> {
                        printDate(intent)
                    }

                    COMMAND_FOR_DEVICE_INFO -> {
                    }
                }
            } else if (TextUtils.equals("com.drarinor.bluetooth.le.FIND_RACP", action)) {
                // Enables indications on 2a52 by writing its descriptor.
                mBluetoothLeService!!.writeDescriptors(
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                    "1808",
                    "2a52"
                )
            } else if (TextUtils.equals("com.drarinor.bluetooth.le.ENABLE_RACP_INDICATION", action)) {
                // Starts the request sequence 100 ms later; this is the same step discovery posts
                // when 2a52 already supports indication.
                mhandler.sendEmptyMessageDelayed(22, 100)
            } else if (TextUtils.equals("com.drarinor.bluetooth.le.ENABLE_GM_READ", action)) {
                // Continues according to the pending request. An all-record read enables fetching
                // of both 2a18 (message 3) and 2a34 (message 8), a recent-record read subscribes
                // to 2a18 only, and a count read subscribes to 2a52. In any other state nothing
                // happens.
                when {
                    COMMAND_FOR_NOW == COMMAND_FOR_ALL_RECORD -> {
                        //读取
                        mhandler.sendEmptyMessage(3)
                        mhandler.sendEmptyMessage(8)
                    }

                    COMMAND_FOR_NOW == COMMAND_FOR_RECENT_RECORD -> {
                        //最后一条记录
                        mBluetoothLeService!!.notifycationGattCharacter(
                            "1808",
                            "2a18", true
                        )
                    }

                    COMMAND_FOR_NOW == COMMAND_FOR_RECORD_NUM -> mBluetoothLeService!!.notifycationGattCharacter(
                        "1808",
                        "2a52", true
                    )
                }
            }
        }
    }

    /**
     * Returns true when a service whose short id equals suid has a characteristic with short id
     * cuid whose property bits include property, and false when no such pair exists. The service
     * must be bound, because it is dereferenced with !!.
     */
    @SuppressLint("DefaultLocale")
    internal fun checkGlucoseIsEnable(
        suid: String,
        cuid: String,
        property: Int
    ): Boolean {
        for (mGattService in mBluetoothLeService!!.supportedGattServices) {
            // Characters 4 to 7 of a UUID string are its 16-bit short form:
            // "00002a18-0000-1000-8000-00805f9b34fb" gives "2a18".
            val sType = mGattService.uuid.toString().substring(4, 8).lowercase(Locale.getDefault())
            if (TextUtils.equals(suid, sType)) {
                for (mGattCharacteristic in mGattService.characteristics) {
                    val cType =
                        mGattCharacteristic.uuid.toString().substring(4, 8).lowercase(Locale.getDefault())
                    // The infix and binds tighter than >, so this tests the masked bits:
                    // properties 0x32 against PROPERTY_NOTIFY 0x10 gives 0x10, which is above
                    // zero.
                    if (TextUtils.equals(cuid, cType)
                        && mGattCharacteristic.properties and property > 0
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Deletes the first adapter record whose Sequence matches; a sequence that is not in the list
     * sends nothing.
     */
    private fun delRecordBySequence(sequence: Int) {
        for (glucoseBean in mGlucoseAdapter!!.datas as List<GlucoseBean>) {
            if (glucoseBean.Sequence == sequence) {
                delRecordBySequence(glucoseBean)
                break
            }
        }
    }

    /**
     * Finds characteristic 2a52 under service 1808 and saves the device address. It then starts
     * the request sequence (message 22, after 100 ms) when 2a52 can indicate; otherwise it writes
     * the indication descriptor first.
     */
    @SuppressLint("DefaultLocale")
    private fun discoveedDevService() {
        if (mBluetoothLeService != null) {
            for (mGattService in mBluetoothLeService!!.supportedGattServices) {
                val sType = mGattService.uuid.toString().substring(4, 8).lowercase(Locale.getDefault())
                LogUtil.log(TAG, "sType-------------------------------$sType")
                if (TextUtils.equals("1808", sType)) {
                    for (mGattCharacteristic in mGattService.characteristics) {
                        val cType = mGattCharacteristic.uuid.toString().substring(4, 8)
                            .lowercase(Locale.getDefault())
                        LogUtil.log(TAG, "cType-------------------------------$cType")
                        if (TextUtils.equals("2a52", cType)) {
                            SpHelper.putString(this@GlucoseMeasurementActivity, "KEY_BUND_GLS_ADDR", mDeviceAddress)
                            if (mGattCharacteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE > 0) {
                                mhandler.sendEmptyMessageDelayed(22, 100)
                            } else {
                                LogUtil.log(TAG, "2a52--没有PROPERTY_INDICATE-------------------------------")
                                mBluetoothLeService!!.writeDescriptors(
                                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                                    "1808", "2a52"
                                )
                            }
                        }
                    }
                }
            }
        } else {
            LogUtil.log(TAG, "mBluetoothLeService == null------------------------------")
        }
    }

    /**
     * Chooses the bulk request once the count is known. A stored last sequence above zero leads to
     * message 25 after 800 ms. Otherwise, already parsed records lead to a recent-record request
     * after 500 ms, and an empty gmList leads to a full read after 800 ms.
     */
    internal fun getDatesFunction() {
        val sequence = SpHelper.getInt2("ble_key_bonded_gls_last_seq", 0)
        if (sequence > 0) {
            val message = Message()
            message.what = 25
            message.arg1 = sequence
            mhandler.sendMessageDelayed(message, 800)
        } else {
            LogUtil.log(TAG, "2a52--有PROPERTY_INDICATE-------------------------------")
            if (gmList.isNotEmpty()) {
                mhandler.sendEmptyMessageDelayed(21, 500)
            } else {
                mhandler.sendEmptyMessageDelayed(1, 800)
            }
        }
    }

    internal fun getRecordListBeforLastSequence(sequence: Int) {
        // Puts three fixed lead bytes before the two bytes of sequence, in the order
        // ByteUtil.intToUint16ByteArray returns them, and sets the all-record state so that
        // printDate buffers the replies.
        val tsByte = ByteUtil.intToUint16ByteArray(sequence)
        val writeByte = byteArrayOf(0x01, 0x03, 0x01, tsByte[0], tsByte[1])
        COMMAND_FOR_NOW = COMMAND_FOR_ALL_RECORD
        mBluetoothLeService!!.writeGattCharacter(
            writeByte,
            "1808",
            "2a52"
        )
    }

    internal fun getRecordNumBeforLastSequence(sequence: Int) {
        val tsByte = ByteUtil.intToUint16ByteArray(sequence)
        // Same layout as getRecordListBeforLastSequence with a different first byte; the
        // record-count state routes the reply to message 27.
        val writeByte = byteArrayOf(0x04, 0x03, 0x01, tsByte[0], tsByte[1])
        COMMAND_FOR_NOW = COMMAND_FOR_RECORD_NUM
        mBluetoothLeService!!.writeGattCharacter(
            writeByte,
            "1808",
            "2a52"
        )
    }

    /**
     * All four are distinct and non-zero, so none of them equals the initial 0 of
     * COMMAND_FOR_DEVICE_INFO.
     */
    private val COMMAND_FOR_DEL_RECORD = 0x201
    internal val COMMAND_FOR_ALL_RECORD = 0x101
    internal val COMMAND_FOR_RECENT_RECORD = 0x106
    internal val COMMAND_FOR_RECORD_NUM = 0x501
    /**
     * Raw packets from the all-record read; printDate appends to them, and messages 7 and 11 and
     * initGMCdata pass them to the parsing tasks.
     */
    private val list_2a18 = ArrayList<ByteArray?>()
    private val list_2a34 = ArrayList<ByteArray?>()
    /**
     * Hex text of the packets since the last end marker, kept for logging. A non-empty buffer also
     * signals that a batch is in progress, and it is cleared when the batch ends.
     */
    private var sb_2a18: StringBuffer? = StringBuffer()
    private var sb_2a34: StringBuffer? = StringBuffer()

    /**
     * Time-of-day thresholds used by initList, computed once when the activity is constructed.
     */
    private val yunBaoMealFlag1 = DateUtils.getMillisFromBase(5, 0, 0)//早餐开始时间
    private val yunBaoMealFlag2 = DateUtils.getMillisFromBase(9, 0, 0)//早餐结束时间
    private val yunBaoMealFlag3 = DateUtils.getMillisFromBase(11, 0, 0)//午餐开始时间
    private val yunBaoMealFlag4 = DateUtils.getMillisFromBase(14, 0, 0)//午餐结束时间
    private val yunBaoMealFlag5 = DateUtils.getMillisFromBase(16, 0, 0)//晚餐开始时间
    private val yunBaoMealFlag6 = DateUtils.getMillisFromBase(19, 0, 0)//晚餐结束时间
    private val yunBaoMealFlag7 = DateUtils.getMillisFromBase(21, 0, 0)//睡前开始时间
    private val yunBaoMealFlag8 = DateUtils.getMillisFromBase(23, 59, 59)//睡前结束时间
    private val yunBaoMealFlag9 = DateUtils.getMillisFromBase(0, 0, 0)//凌晨开始时间
    private val yunBaoMealFlag10 = DateUtils.getMillisFromBase(1, 0, 0)//凌晨结束时间

    internal fun initGMCdata() {
        // Parses the buffered 2a34 packets, here for notify/indicate and through 11 otherwise, and
        // then shows the list (12); with no 2a34 packet buffered the list is shown as it is.
        if (list_2a34.isNotEmpty()) {
            Log.e(printTag, "2a34 读取完成-->printDate: sb_2a34 ==$sb_2a34")
            Log.e(printTag, "2a52 读取完成-->已经读取到最后了")
            // With notify or indicate on 2a34, the packets are parsed here directly. With read
            // only, the pending read step is cancelled and message 11 parses them; message 11 also
            // parses them when neither property is present.
            if (checkGlucoseIsEnable(
                    "1808",
                    "2a34",
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY
                ) || checkGlucoseIsEnable(
                    "1808",
                    "2a34",
                    BluetoothGattCharacteristic.PROPERTY_INDICATE
                )
            ) {
                Log.e(printTag, "2a34 通知读取完成。 开始读取value值")
                val mdDealAsyncTask = GMCDealAsyncTask(list_2a34)
                mdDealAsyncTask.setOnDataFinishedListener(object : GlucoseDataListener {
                    fun onDataFailed() {
                    }

                    override fun onDataSuccessfully(data: List<GlucoseBean>?, isMulti: Boolean) {
                        gmcList = data!!
                        mhandler.sendEmptyMessage(12)
                    }
                })
                mdDealAsyncTask.execute()
            } else if (checkGlucoseIsEnable(
                    "1808",
                    "2a34", BluetoothGattCharacteristic.PROPERTY_READ
                )
            ) {
                mhandler.removeMessages(5)
                Log.e(printTag, "2a52 value值读取完成。 结束读取操作")
                mhandler.sendEmptyMessage(11)
            } else {
                Log.e(printTag, "2a52 读取完成-->没能结束读值的操作")
                mhandler.sendEmptyMessage(11)
            }
            // Only the log text is cleared; list_2a34 keeps its packets for the parsing started
            // above.
            sb_2a34!!.setLength(0)
        } else {
            mhandler.sendEmptyMessage(12)
        }
    }

    /**
     * Sorts the records newest first and inserts a header item, a GlucoseBean built from 0 and the
     * time, before each new calendar day. It gives each record a yunBaoMealFlag slot from its time
     * of day and meal flag, then hands the result to the adapter.
     */
    internal fun initList(list: List<GlucoseBean>) {
        LogUtil.d(TAG, "initList")
        // Newest records first
        Collections.sort(list, { lhs, rhs ->
            if (lhs != null && rhs != null) {
                // The later formatted time sorts first; a pair that contains a null entry returns
                // 0.
                return@sort if (CommonUtil.getTimeFormat(lhs.time, "yyyy-MM-dd HH:mm:ss") > CommonUtil.getTimeFormat(
                        rhs.time,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                ) -1 else 1
            } else 0
        })
        // Because the list is sorted, each day starts only once. Records on two days give a
        // header, the records of the later day, a header, then the records of the earlier day.
        var tempTimeStr = ""
        val mList = ArrayList<GlucoseBean>()
        for (bean in list) {
            // Real records get showType 1; header items are created separately with the
            // two-argument constructor.
            bean.showType = 1
            if (TextUtils.isEmpty(tempTimeStr)) {
                tempTimeStr = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                mList.add(GlucoseBean(0, bean.time))
            } else {
                if (!TextUtils.equals(
                        tempTimeStr,
                        CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                    )
                ) {
                    mList.add(GlucoseBean(0, bean.time))
                    tempTimeStr = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                }
            }
            val temphh =
                Integer.parseInt(CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "HH"))
            val tempmm =
                Integer.parseInt(CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "mm"))
            val tempss =
                Integer.parseInt(CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "ss"))
            // Offset of the reading's time of day, compared with the thresholds below.
            val tempTime = DateUtils.getMillisFromBase(temphh, tempmm, tempss)
            // Slots by time of day. A reading at 00:30 is before the 01:00 mark and gets 6, 03:00
            // gets 7, 07:30 falls before 09:00 and gets 0, 10:00 gets 1, and 15:00 gets 3. At
            // exactly 23:59:59 no branch matches and the slot stays as it was.
            if (tempTime >= yunBaoMealFlag9) {
                if (tempTime < yunBaoMealFlag10) {//凌晨段
                    bean.yunBaoMealFlag = 6
                } else if (tempTime < yunBaoMealFlag1) {//睡前段
                    bean.yunBaoMealFlag = 7
                } else if (tempTime < yunBaoMealFlag2) {//早餐前
                    bean.yunBaoMealFlag = 0
                } else if (tempTime < yunBaoMealFlag3) {//早餐后
                    bean.yunBaoMealFlag = 1
                } else if (tempTime < yunBaoMealFlag4) {//午餐前
                    bean.yunBaoMealFlag = 2
                } else if (tempTime < yunBaoMealFlag5) {//午餐后
                    bean.yunBaoMealFlag = 3
                } else if (tempTime < yunBaoMealFlag6) {//晚餐前
                    bean.yunBaoMealFlag = 4
                } else if (tempTime < yunBaoMealFlag7) {//晚餐后
                    bean.yunBaoMealFlag = 5
                } else if (tempTime < yunBaoMealFlag8) {//睡前
                    bean.yunBaoMealFlag = 6
                }
            }
            // When the record has no MealName, the device meal flag refines the slot. Flag 1 picks
            // 0, 2 or 4 by the 09:00, 14:00 and 19:00 marks, so a 10:00 reading with flag 1
            // becomes 2 instead of the time-only 1. Flag 2 picks 1, 3 or 5 by the 11:00, 16:00 and
            // 21:00 marks. Flags 3 and 5 set 0 and 6, and any other flag keeps the time-based
            // slot.
            if (TextUtils.isEmpty(bean.MealName)) {
                when (bean.MealFlag) {
                    1//早餐前
                    -> if (tempTime >= yunBaoMealFlag9) {
                        if (tempTime < yunBaoMealFlag2) {//早餐前
                            bean.yunBaoMealFlag = 0
                        } else if (tempTime < yunBaoMealFlag4) {//午餐前
                            bean.yunBaoMealFlag = 2
                        } else if (tempTime < yunBaoMealFlag6) {//晚餐前
                            bean.yunBaoMealFlag = 4
                        }
                    }
                    2//早餐后
                    -> if (tempTime >= yunBaoMealFlag9) {
                        if (tempTime < yunBaoMealFlag3) {//早餐后
                            bean.yunBaoMealFlag = 1
                        } else if (tempTime < yunBaoMealFlag5) {//午餐后
                            bean.yunBaoMealFlag = 3
                        } else if (tempTime < yunBaoMealFlag7) {//晚餐后
                            bean.yunBaoMealFlag = 5
                        }
                    }
                    3//空腹
                    -> {
                        bean.yunBaoMealFlag = 0
                    }
                    5//睡前
                    -> {
                        bean.yunBaoMealFlag = 6
                    }
                }
            }
            mList.add(bean)
        }
        // Shows the grouped list and makes the confirm button visible.
        mGlucoseAdapter!!.setmData(mList)
        binding.confirmButton.setVisibility(View.VISIBLE)
    }

    /**
     * Lists every action the receiver handles; onResume uses it when registering.
     */
    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_CONNECTED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE")
        intentFilter.addAction("com.drarinor.bluetooth.le.FIND_RACP")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_RACP_INDICATION")
        intentFilter.addAction("com.drarinor.bluetooth.le.ENABLE_GM_READ")
        return intentFilter
    }

    /**
     * Handles packets during count reads and all-record reads. 2a18 and 2a34 packets are buffered
     * until a repeated packet marks the end. A 2a52 reply either carries the record count (in the
     * count state) or, once 2a18 data is buffered, ends the 2a18 batch early instead of waiting
     * for message 20.
     */
    @SuppressLint("DefaultLocale")
    private fun printDate(intent: Intent) {
        if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == intent.action) {
            val dataByte = intent.getByteArrayExtra("byte_arr")
            // Packets without a uuid extra are ignored; the short id is taken from characters 4 to
            // 7, as in checkGlucoseIsEnable.
            if (intent.hasExtra("uuid")) {
                val uuid = intent.getStringExtra("uuid")
                LogUtil.d(printTag, "printDate: uuid ==$uuid")
                val DescrTy = uuid?.substring(4, 8)?.lowercase(Locale.getDefault())
                LogUtil.d(printTag, "printDate: DescrTy ==$DescrTy")
                if (TextUtils.equals("2a18", DescrTy)) {
                    // A repeat of the previous packet ends the batch: the log buffer is cleared
                    // and, with notify or indicate, the queued subscription step is dropped and
                    // message 6 runs. A repeat while the buffer is already empty does nothing.
                    if (last_2a18_dataByte != null && Arrays.equals(dataByte, last_2a18_dataByte)) {
                        if (sb_2a18!!.isNotEmpty()) {
                            LogUtil.d(printTag, "2a18 读取完成-->printDate: sb_2a18 ==$sb_2a18")
                            sb_2a18!!.setLength(0)
                            if (checkGlucoseIsEnable(
                                    "1808",
                                    "2a18",
                                    BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                ) || checkGlucoseIsEnable(
                                    "1808",
                                    "2a18",
                                    BluetoothGattCharacteristic.PROPERTY_INDICATE
                                )
                            ) {
                                mhandler.removeMessages(4)
                                mhandler.sendEmptyMessage(6)
                            } else if (checkGlucoseIsEnable(
                                    "1808",
                                    "2a18",
                                    BluetoothGattCharacteristic.PROPERTY_READ
                                )
                            ) {
                                mhandler.removeMessages(5)
                            }
                        }
                    } else {
                        LogUtil.d(
                            printTag,
                            "2a18 读取数据-->dataByte: sb_2a18 ==" + ByteUtil.toString(dataByte)
                        )
                        // A new packet is logged as hex, kept in list_2a18 unless it is null, and
                        // becomes the reference for the next comparison.
                        sb_2a18!!.append(ByteUtil.toString(dataByte)).append("\n")
                        if (dataByte != null) {
                            list_2a18.add(dataByte)
                        }
                        last_2a18_dataByte = dataByte
                    }
                } else if (TextUtils.equals("2a34", DescrTy)) {
                    if (last_2a34_dataByte != null && Arrays.equals(dataByte, last_2a34_dataByte)) {
                        if (sb_2a34!!.isNotEmpty()) {
                            LogUtil.d(
                                printTag,
                                "2a34 读取完成--> Arrays.equals(dataByte, last_2a34_dataByte)   printDate: sb_2a34 ==$sb_2a34"
                            )
                            sb_2a34!!.setLength(0)
                            if (checkGlucoseIsEnable(
                                    "1808",
                                    "2a34",
                                    BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                ) || checkGlucoseIsEnable(
                                    "1808",
                                    "2a34", BluetoothGattCharacteristic.PROPERTY_INDICATE
                                )
                            ) {
                                mhandler.removeMessages(4)
                                mhandler.sendEmptyMessage(6)
                            } else if (checkGlucoseIsEnable(
                                    "1808",
                                    "2a18", BluetoothGattCharacteristic.PROPERTY_READ
                                )
                            ) {
                                mhandler.removeMessages(5)
                            }
                        }
                    } else {
                        LogUtil.d(
                            printTag,
                            "2a34 读取数据-->dataByte: sb_2a34 ==" + ByteUtil.toString(dataByte)
                        )
                        sb_2a34!!.append(ByteUtil.toString(dataByte)).append("\n")
                        if (dataByte != null) {
                            list_2a34.add(dataByte)
                        }
                        last_2a34_dataByte = dataByte
                    }
                } else if (COMMAND_FOR_NOW == COMMAND_FOR_RECORD_NUM) {
                    // Needs at least four bytes; bytes 2 and 3 combine into the count, which
                    // message 27 acts on.
                    if (TextUtils.equals("2a52", DescrTy) && (dataByte?.size ?: 0) > 3) {
                        val numOfRecord = ByteUtil.bytesToInt2(dataByte!![2], dataByte[3])
                        val message = Message()
                        message.what = 27
                        message.arg1 = numOfRecord
                        mhandler.sendMessage(message)
                    }
                } else if (sb_2a18!!.isNotEmpty() && list_2a18.size > 0) {
                    LogUtil.d(printTag, "2a18 读取完成-->printDate: sb_2a18 ==\n$sb_2a18")
                    if (TextUtils.equals("2a52", DescrTy)) {
                        LogUtil.d(printTag, "2a52 读取完成-->已经读取到最后了")
                        if (checkGlucoseIsEnable(
                                "1808",
                                "2a18",
                                BluetoothGattCharacteristic.PROPERTY_NOTIFY
                            ) || checkGlucoseIsEnable(
                                "1808",
                                "2a18", BluetoothGattCharacteristic.PROPERTY_INDICATE
                            )
                        ) {
                            LogUtil.d(printTag, "2a52 通知读取完成。 开始读取value值")
                            mhandler.removeMessages(20)
                            mhandler.removeMessages(4)
                            mhandler.sendEmptyMessage(6)
                            mhandler.sendEmptyMessage(7)
                        } else if (checkGlucoseIsEnable(
                                "1808",
                                "2a18", BluetoothGattCharacteristic.PROPERTY_READ
                            )
                        ) {
                            mhandler.removeMessages(5)
                            LogUtil.d(printTag, "2a52 value值读取完成。 结束读取操作")
                        } else {
                            LogUtil.d(printTag, "2a52 读取完成-->没能结束读值的操作")
                        }
                        sb_2a18!!.setLength(0)
                    }
                }
            }
        }
    }

    /**
     * Handles replies to the recent-record request. Each packet replaces the stored 2a18 or 2a34
     * value, and nothing is added to the bulk buffers.
     */
    @SuppressLint("DefaultLocale")
    private fun printRecentlyDate(intent: Intent) {
        if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == intent.action) {
            val dataByte = intent.getByteArrayExtra("byte_arr")
            if (intent.hasExtra("uuid")) {
                val uuid = intent.getStringExtra("uuid")
                LogUtil.d(printTag, "printDate: uuid ==$uuid")
                val DescrTy =
                    uuid?.substring(4, 8)?.lowercase(Locale.getDefault())
                LogUtil.d(printTag, "printDate: DescrTy ==$DescrTy")
                if (TextUtils.equals("2a18", DescrTy)) {//2a18
                    LogUtil.d(
                        printTag,
                        "2a18 读取数据-->dataByte: sb_2a18 ==" + ByteUtil.toString(dataByte)
                    )
                    sbRecently2a18 = dataByte
                    // Each 2a18 packet schedules message 23 for 500 ms later, which leaves time
                    // for a following 2a34 packet to be stored before the record is built.
                    mhandler.sendEmptyMessageDelayed(23, 500)
                } else if (TextUtils.equals("2a34", DescrTy)) {//2a34
                    LogUtil.d(
                        printTag,
                        "2a34 读取数据-->dataByte: sb_2a34 ==" + ByteUtil.toString(dataByte)
                    )
                    sbRecently2a34 = dataByte
                } else if (sb_2a18!!.isNotEmpty() && list_2a18.size > 0) {
                    LogUtil.d(printTag, "2a18 读取完成-->printDate: sb_2a18 ==\n$sb_2a18")
                    if (TextUtils.equals("2a52", DescrTy)) {
                        LogUtil.d(printTag, "2a52 读取完成-->已经读取到最后了")
                    }
                }
            }
        }
    }

    /**
     * Fills the headline views from one record. The meal label is written only when MealName is
     * non-empty; otherwise the previous label stays.
     */
    @SuppressLint("SetTextI18n")
    internal fun showRecentlyRecord(bean: GlucoseBean) {
        binding.glucoseValue.text = ByteUtil.mul(bean.ConcentrationValue, 1000.0f).toString()
        binding.unitsName.visibility = View.VISIBLE
        binding.recordTime.visibility = View.VISIBLE
        binding.recordFlag.visibility = View.VISIBLE
        binding.unitsName.text = "(m" + bean.ConcentrationUnits + ")"
        binding.recordTime.text = bean.time
        if (!TextUtils.isEmpty(bean.MealName)) {
            binding.recordFlag.setText(bean.MealName)
        }
        binding.confirmButton.visibility = View.VISIBLE
    }

    /**
     * Posts to the UI thread, then sets the connected or disconnected text, colour and icon.
     */
    private fun updateConnectionState(connected: Boolean) {
        runOnUiThread {
            if (connected) {
                binding.deviceConnectState.text = "已连接"
                binding.deviceConnectState.setTextColor(ContextCompat.getColor(this, R.color.theme_red))
                binding.deviceConnectImage.setImageResource(R.mipmap.bluetooth_connected)
            } else {
                binding.deviceConnectState.text = "已断开"
                binding.deviceConnectState.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.theme_text_gray
                    )
                )
                binding.deviceConnectImage.setImageResource(R.mipmap.bluetooth_disconnect)
            }
        }
    }

    /**
     * Hides the right image, which is the view that opens the menu popup.
     */
    fun clearUI() {
        binding.rightImage.visibility = View.GONE
    }

    /**
     * Routes clicks to this activity's onClick and builds both popups with their adapters. It also
     * attaches an empty GlucoseAdapter whose item callback toggles mPop2.
     */
    fun initViews() {
        binding.leftImage.visibility = View.VISIBLE
        binding.rightImage.visibility = View.VISIBLE
        binding.rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.set_icon))
        binding.swipeTarget.layoutManager = LinearLayoutManager(this)
        binding.deviceConnectState.setOnClickListener(this)
        binding.leftImage.setOnClickListener(this)
        binding.rightImage.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.glucoseValue.setOnClickListener(this)
        binding.glucoseValue.text = "获取数据"
        binding.title.text = "血糖仪"
        popList.clear()
        popList.add(SimpKeyValueBean("设备信息", "0"))
        popList.add(SimpKeyValueBean("删除记录", "1"))
        popList.add(SimpKeyValueBean("解绑设备", "2"))

        pop2List.clear()
        pop2List.add(SimpKeyValueBean("空腹", "0"))
        pop2List.add(SimpKeyValueBean("早餐后", "1"))
        pop2List.add(SimpKeyValueBean("午餐前", "2"))
        pop2List.add(SimpKeyValueBean("午餐后", "3"))
        pop2List.add(SimpKeyValueBean("晚餐前", "4"))
        pop2List.add(SimpKeyValueBean("晚餐后", "5"))
        pop2List.add(SimpKeyValueBean("睡前", "6"))
        // Menu actions by value: 0 does nothing; 1 sets the delete state and writes
        // GLSBLEService.delAllRecords to 2a52; 2 clears the saved address and closes the screen.
        // Every choice dismisses the menu.
        pop1Adapter = KeyValueAdapter(this, popList, { simpKeyValueBean, i ->
            when (simpKeyValueBean.value) {
                "0" -> {

                }

                "1" -> {
                    COMMAND_FOR_NOW = COMMAND_FOR_DEL_RECORD
                    mBluetoothLeService!!.writeGattCharacter(
                        GLSBLEService.delAllRecords,
                        "1808",
                        "2a52"
                    )
                }

                "2" -> {
                    SpHelper.putString(this, "KEY_BUND_GLS_ADDR", "")
                    finish()
                }

            }
            mPop1.dismiss()
        }, R.color.white)
        // Choosing a meal slot only closes the popup.
        pop2Adapter = KeyValueAdapter(this, pop2List, { simpKeyValueBean, i -> mPop2.dismiss() })
        // The menu takes a third of the window width and the meal popup half of it.
        mPop1 = DialogHelper.createRecyclerPopup(
            this,
            CommonUtil.getWindowWidth(this) / 3,
            R.drawable.custom_bg2,
            pop1Adapter
        )
        mPop2 = DialogHelper.createRecyclerPopup(
            this,
            CommonUtil.getWindowWidth(this) / 2,
            0,
            pop2Adapter
        )
        mPop1.setOnDismissListener(PopupWindow.OnDismissListener {})
        mPop1.setOnDismissListener(PopupWindow.OnDismissListener {})
        mGlucoseAdapter =
            GlucoseAdapter(this, ArrayList(), { simpKeyValueBean, i ->
                if (mPop2.isShowing()) {
                    mPop2.dismiss()
                } else {
                    mPop2.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
                }
            })
        binding.swipeTarget.adapter = mGlucoseAdapter
    }

    /**
     * Dispatches by identity. The back image closes the screen, the right image toggles the menu
     * under it, the label reconnects when disconnected, and the value view asks for the recent
     * record.
     */
    override fun onClick(v: View?) {
        if (v === binding.leftImage) {
            finish()
        } else if (v === binding.rightImage) {
            if (mPop1.isShowing()) {
                mPop1.dismiss()
            } else {
                mPop1.showAsDropDown(v)
            }
        } else if (v === binding.confirmButton) {

        } else if (v === binding.deviceConnectState) {
            if (mConnected) {
                Toast.makeText(this, "已连接", Toast.LENGTH_SHORT).show()
            } else {
                if (mBluetoothLeService != null) {
                    mBluetoothLeService!!.connect(mDeviceAddress)
                }
            }
        } else if (v === binding.glucoseValue) {
            // Removing message 21 and sending it again with a 1000 ms delay means rapid taps send
            // one request, 1 s after the last tap.
            COMMAND_FOR_NOW = COMMAND_FOR_RECENT_RECORD
            mhandler.removeMessages(21)
            mhandler.sendEmptyMessageDelayed(21, 1000)
        }
    }

    /**
     * Builds the views first, then needs a non-empty address in the extras; without one it clears
     * KEY_BUND_GLS_ADDR and finishes. With an address it binds GLSBLEService, and the connection
     * callback starts the connect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GlsMeasurementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBar(-1)
        initViews()
        val extras = intent.extras
        if (extras == null) {
            Toast.makeText(this, "未发现设备", Toast.LENGTH_SHORT).show()
            SpHelper.putString(this@GlucoseMeasurementActivity, "KEY_BUND_GLS_ADDR", "")
            finish()
            return
        }
        mDeviceAddress = extras.getString(strDevAddr)
        if (!TextUtils.isEmpty(mDeviceAddress)) {
            val gattServiceIntent = Intent(
                this,
                GLSBLEService::class.java
            )
            bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE)
            isBundServer = true
        } else {
            Toast.makeText(this, "未发现设备", Toast.LENGTH_SHORT).show()
            SpHelper.putString(this@GlucoseMeasurementActivity, "KEY_BUND_GLS_ADDR", "")
            finish()
        }
    }

    /**
     * Unbinds only if a bind was made, and drops the reference so that later null checks skip the
     * service.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isBundServer) {
            unbindService(mServiceConnection)
        }
        mBluetoothLeService = null
    }

    /**
     * The receiver is unregistered here, so broadcasts sent while the screen is paused are not
     * seen.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(mGattUpdateReceiver)
    }

    /**
     * Registers the receiver and, when the service is already bound, reconnects. On the first
     * resume after onCreate the binding may still be pending, and onServiceConnected makes the
     * connect call instead.
     */
    override fun onResume() {
        super.onResume()
        // From Build.VERSION_CODES.S_V2 on, the receiver is registered as not exported, so
        // broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(
                mGattUpdateReceiver,
                makeGattUpdateIntentFilter(),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter())
        }
        if (mBluetoothLeService != null) {
            val result = mBluetoothLeService!!.connect(mDeviceAddress)
            LogUtil.log(TAG, "Connect request result=$result")
        }
    }

    /**
     * Builds a seven-byte command from three fixed bytes followed by the record's two SequenceArr
     * bytes written twice. It writes the command to 2a52 in the delete state, whose data packets
     * the receiver ignores.
     */
    private fun delRecordBySequence(glucoseBean: GlucoseBean) {
        val mByte = ByteArray(7)
        mByte[0] = 0x02
        mByte[1] = 0x04
        mByte[2] = 0x01
        mByte[3] = glucoseBean.SequenceArr[0]
        mByte[4] = glucoseBean.SequenceArr[1]
        mByte[5] = glucoseBean.SequenceArr[0]
        mByte[6] = glucoseBean.SequenceArr[1]
        COMMAND_FOR_NOW = COMMAND_FOR_DEL_RECORD
        mBluetoothLeService!!.writeGattCharacter(
            mByte,
            "1808",
            "2a52"
        )
    }
}
