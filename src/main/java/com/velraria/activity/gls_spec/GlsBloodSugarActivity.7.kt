package com.velraria.activity.gls_spec

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velraria.util.ByteUtil
import com.velraria.util.NoticeDialog
import com.minovio.health.R
import com.minovio.health.activity.BaseActivity
import bloodsugar.BloodSugarView
import java.util.Arrays
import java.util.Locale
import app.download.LogUtil

/**
 * This receives blood glucose data as broadcast intents carrying a uuid and byte_arr. It buffers
 * the 2a18 and 2a34 packets and drives the read sequence through timed mHandler messages.
 */
class GlsBloodSugarActivity : BaseActivity(), ViewPager.h_2, BloodSugarView {
    private val REQUEST_ENABLE_BT = 0 // 开启蓝牙请求

    internal val printTag = GlsBloodSugarActivity::class.java.simpleName

    internal val COMMAND_FOR_RECORD_NUM = 0 // 正在读取用户数据条数
    internal val COMMAND_FOR_LISEN_RECIVE = 0 // 正在读取当前报文
    internal var COMMAND_FOR_NOW = 0 // 当前读取状态 - 默认为初始状态的无状态
    internal var reciveRecordNum = 0 //当前用户数据总条数
    internal val mHandler = GlsBloodSugarHandler(this)
    internal var sb_2a18: StringBuffer? = null
    private var sb_2a34: StringBuffer? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null

    /**
     * These hold the previous packet for each characteristic so that a repeated packet can be
     * recognised as the end of a batch.
     */
    private var last_2a18_dataByte: ByteArray? = null // 最后一次数据
    private var last_2a34_dataByte: ByteArray? = null // 最后一次数据
    internal var sbRecently2a18: ByteArray? = null //最近一次数据
    internal var sbRecently2a34: ByteArray? = null //最近一次数据
    internal var list_2a18: MutableList<ByteArray> = ArrayList()  //当前用户历史数据集合
    internal var list_2a34: MutableList<ByteArray> = ArrayList()  //最近数据集合

    /**
     * 打开蓝牙，用以设备搜索与连接
     */
    private fun openBle() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // getDefaultAdapter returns null when the phone has no Bluetooth, so connecting is
        // impossible and only a notice is shown.
        if (mBluetoothAdapter == null) {
            showToast("您的设备不支持蓝牙功能，无法连接设备")
            val dialog = NoticeDialog(this)
                .setTitle("温馨提示").setMessage("您的设备不支持蓝牙功能，无法连接设备")
            dialog.setOnClickAlertListener(OpenBleAlertListener())
            dialog.show()
        } else if (!mBluetoothAdapter!!.isEnabled()) { // 蓝牙未开启，弹出提示
            LogUtil.log(TAG, "蓝牙未打开")
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Without BLUETOOTH_CONNECT the method returns with no enable prompt and no device
            // search.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            // The outcome comes back through onActivityResult with request code REQUEST_ENABLE_BT
            // (0).
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        } else startFindDev() // 蓝牙已打开，直接进行蓝牙设备搜索操作
    }

    /**
     * 接收血糖仪数据
     * @param intent
     */
    @SuppressLint("DefaultLocale")
    private fun printDate(intent: Intent) {
        val action = intent.action
        LogUtil.d(printTag, "action ==$action")
        if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == action) {
            val dataByte = intent.getByteArrayExtra("byte_arr")
            if (intent.hasExtra("uuid")) {
                val uuid = intent.getStringExtra("uuid")
                LogUtil.d(printTag, "printDate: uuid ==$uuid")
                // Characters 4 to 7 of the full UUID string are the short form that the branches
                // below compare against. For example, "00002a18-0000-1000-8000-00805f9b34fb" gives
                // "2a18". A uuid shorter than 8 characters throws here. Lowercasing lets uppercase
                // UUID strings still match.
                val DescrTy = uuid?.substring(4, 8)?.lowercase(Locale.getDefault())
                LogUtil.d(printTag, "printDate: DescrTy ==$DescrTy")
                if (TextUtils.equals("2a18", DescrTy)) {
                    //读取到血糖测量的数据值
                    if (last_2a18_dataByte != null && Arrays.equals(dataByte, last_2a18_dataByte)) {
                        // The buffer is cleared below, so further repeats of the same packet do
                        // nothing until new data arrives.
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
                        LogUtil.d(printTag, "2a18 读取数据-->dataByte: sb_2a18 ==" + ByteUtil.toString(dataByte))
                        // sb_2a18 must already be set before any 2a18 data arrives, or this
                        // throws.
                        sb_2a18!!.append(ByteUtil.toString(dataByte))
                        sb_2a18!!.append("\n")
                        // A missing "byte_arr" extra throws here. The 2a34 path below skips a null
                        // instead.
                        list_2a18.add(dataByte!!)
                        last_2a18_dataByte = dataByte
                        if (COMMAND_FOR_NOW == COMMAND_FOR_LISEN_RECIVE) {
                            mHandler.sendEmptyMessage(8)
                        }
                        // This is a restarting timer: each new packet cancels the pending message
                        // 7 and schedules a new one. Message 7 therefore fires only 2500 ms after
                        // the last 2a18 packet in a burst.
                        mHandler!!.removeMessages(7)
                        mHandler!!.sendEmptyMessageDelayed(7, 2500)
                    }
                } else if (TextUtils.equals("2a34", DescrTy)) {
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
                        // The same restarting timer as for 2a18, but with a 1500 ms quiet period
                        // after the last 2a34 packet.
                        mHandler!!.removeMessages(7)
                        mHandler!!.sendEmptyMessageDelayed(7, 1500)
                    }
                } else if (TextUtils.equals("2a23", DescrTy)) {
                    LogUtil.d(TAG, "receve 2a23 " + dataByte?.size)

                    if (dataByte != null && dataByte!!.size == 8) {
                        //跳过中间两字节,并且倒序保存
                        var mac = ""
                        // The result lists bytes 7, 6 and 5, then 2, 1 and 0. Bytes 3 and 4 never
                        // appear in it.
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
                        if (TextUtils.equals("2a52", DescrTy)) {
                            LogUtil.d(printTag, "2a52 读取数据条数-->dataByte: sb_2a52 ==" + ByteUtil.toString(dataByte))

                            //说明条数已经读取出来
                            mHandler!!.removeMessages(32)
                            if (dataByte != null && dataByte!!.size > 3) {
                                // The length check above guarantees indices 2 and 3 exist. The
                                // count is built from bytes 2 and 3, with byte 3 passed first. For
                                // example, [05 00 0A 00] gives 10 if byte 3 is the high byte.
                                reciveRecordNum = ByteUtil.bytesToInt2(dataByte!![3], dataByte!![2])
                                val datanum = reciveRecordNum
                                val message = Message()
                                message.what = 27
                                // The record count travels to the handler in arg1 of message 27.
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
                                if (checkGlucoseIsEnable("1808", "2a18", 0x10)
                                    || checkGlucoseIsEnable("1808", "2a18", 0x20)) {
                                    LogUtil.d(printTag, "2a52 通知读取完成。 开始读取value值 ")

                                    // Message 8 is sent only when no 2a34 data has been buffered
                                    // yet.
                                    if (sb_2a34!!.length == 0) {
                                        mHandler!!.sendEmptyMessage(8)
                                    }
                                    mHandler!!.removeMessages(7)
                                    mHandler!!.sendEmptyMessageDelayed(7, 2500)
                                    // This 2000 ms delay is shorter than the 2500 ms for message
                                    // 7, so messages 20 and 4 are cancelled and message 6 is sent
                                    // before message 7 fires.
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
                                // Clearing the buffer makes a later 2a52 packet fall into the
                                // other branch instead of repeating this completion path.
                                sb_2a18!!.setLength(0)
                            }
                        } else {
                            if (TextUtils.equals("2a52", DescrTy)) {
                                // Only this exact four-byte payload, compared as its hex string,
                                // starts the value read. Any other 2a52 payload on this path is
                                // ignored.
                                if (TextUtils.equals(ByteUtil.bytesToHex(dataByte), "06000101")) {
                                    if (checkGlucoseIsEnable("1808", "2a18", 0x10)
                                        || checkGlucoseIsEnable("1808", "2a18", 0x20)) {
                                        LogUtil.d(printTag, "2a52 通知读取完成 06000101。 开始读取value值")
                                        // Message 8 goes out after 20 ms, ahead of the 2000 ms and
                                        // 2500 ms delays below.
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
                    // Only the latest packet is kept. Each packet schedules its own message 23
                    // after 500 ms without removing earlier ones, so a burst of packets sends
                    // several 23s.
                    mHandler.sendEmptyMessageDelayed(23, 500)
                } else if (TextUtils.equals("2a34", DescrTy)) {
                    //读取到血糖测量的数据值
                    LogUtil.d(printTag, "2a34 读取数据-->dataByte: sb_2a34 ==" + ByteUtil.toString(dataByte))
                    sbRecently2a34 = dataByte
                } else {
                    // This read requires sb_2a18 to be set, just as in printDate.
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
     * State 0 shows the empty view and hides the value. States 1 to 3 only change the colour and
     * arrow and do not make the value view visible again. Any other flag changes nothing.
     */
    private fun setBackgroundState(colorFlag: Int) {
        when (colorFlag) {
            0 -> {
                getUserRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_gray)
                getUserRecordViewBinding().emptyView.visibility = View.VISIBLE
                getUserRecordViewBinding().valueView.visibility = View.GONE
                getUserRecordViewBinding().trendArrow.visibility = View.GONE
            }
            1 -> {
                getUserRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_red)
                getUserRecordViewBinding().trendArrow.visibility = View.VISIBLE
                getUserRecordViewBinding().trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red))
            }
            2 -> {
                getUserRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_blue)
                getUserRecordViewBinding().trendArrow.visibility = View.VISIBLE
                getUserRecordViewBinding().trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue))
            }
            3 -> {
                getUserRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_cyan)
                getUserRecordViewBinding().trendArrow.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Same mapping as setBackgroundState, applied to the device record view. Only state 0 touches
     * the empty and value views.
     */
    private fun setDevBackgroundState(colorFlag: Int) {
        LogUtil.log(TAG, "setDevBackgroundState  $colorFlag")
        when (colorFlag) {
            0 -> {
                getDevRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_gray)
                getDevRecordViewBinding().emptyView.visibility = View.VISIBLE
                getDevRecordViewBinding().valueView.visibility = View.GONE
                getDevRecordViewBinding().trendArrow.visibility = View.GONE
            }
            1 -> {
                getDevRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_red)
                getDevRecordViewBinding().trendArrow.visibility = View.VISIBLE
                getDevRecordViewBinding().trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red))
            }
            2 -> {
                getDevRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_blue)
                getDevRecordViewBinding().trendArrow.visibility = View.VISIBLE
                getDevRecordViewBinding().trendArrow
                    .setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue))
            }
            3 -> {
                getDevRecordViewBinding().resultBackground
                    .background = ContextCompat.getDrawable(this, R.drawable.icon_round_cyan)
                getDevRecordViewBinding().trendArrow.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun setDevbgColor(showResult: Float, mealState: String) {
        // Any exception is swallowed, so the background keeps whatever state it had before.
        try {
            LogUtil.log(TAG, "setDevbgColor $showResult")
            // Any mealState other than "fpg" uses the second pair of limits. Both limits are
            // inclusive on the normal side: for "fpg", 3.3 and 5.3 both give state 3, 5.31 gives
            // 1, and 3.29 gives 2.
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
}
