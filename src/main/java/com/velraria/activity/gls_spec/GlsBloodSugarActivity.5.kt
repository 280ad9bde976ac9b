package com.velraria.activity.gls_spec

import android.app.SearchManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velraria.adapter.ExtendableGlucoseAdapter
import com.velraria.bean.GlucoseBean
import com.velraria.bean.GlucoseExtendResult
import com.velraria.bean.mSerchedBluetoothDevice
import com.velraria.util.List1Dialog
import com.velraria.util.ProDialog
import com.velraria.util.Util
import com.minovio.health.activity.BaseActivity
import com.minovio.health.adapter.ViewListPagerAdapter
import com.minovio.health.mInterface.GlucoseDataListener
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DateUtils
import com.minovio.health.utils.ObjectCacheUtil
import com.minovio.telberex.model.SimpKeyValueBean
import app.download.LogUtil
import java.util.Collections
import bloodsugar.BloodSugarView

class GlsBloodSugarActivity : BaseActivity(), ViewPager.OnPageChangeListener, BloodSugarView {
    private lateinit var viewAdapter: ViewListPagerAdapter
    private var mBluetoothAdapter: BluetoothAdapter? = null//蓝牙管理器
    private var listViews: MutableList<View>? = null
    private var list_title: MutableList<String>? = null
    private var mGlucoseAdapter: ExtendableGlucoseAdapter? = null //设备同步的血糖记录显示适配器
    internal var mListDialog: List1Dialog? = null
    internal var proDialog: ProDialog? = null//正在扫描对话框
    internal var waitDialog: ProDialog? = null//正在同步血糖仪保存的数据对话框
    internal val printTag: String
    internal var gmcList = mutableListOf<GlucoseBean>()
    internal var gmList = mutableListOf<GlucoseBean>()

    private val popList = ArrayList<SimpKeyValueBean>()
    /**
     * 血糖设备的使用起始日期，早于该日期的记录不显示
     */
    private var devLeaseTime: String = ""
    private var FhrIdForUserFirst: String = ""// 用户首次输入血糖 记录的FHRID
    internal val yunBaoMealFlag1: Long
    internal val yunBaoMealFlag2: Long
    internal val yunBaoMealFlag3: Long
    internal val yunBaoMealFlag4: Long
    internal val yunBaoMealFlag5: Long
    internal val yunBaoMealFlag6: Long
    internal val yunBaoMealFlag7: Long
    internal val yunBaoMealFlag8: Long
    internal val yunBaoMealFlag9: Long
    internal val yunBaoMealFlag10: Long

    internal val mHandler: Handler

    /**
     * 2a34 已接收的数据
     */
    internal var list_2a34: MutableList<ByteArray> = ArrayList()
    private var sb_2a34: StringBuffer? = null

    /**
     * 扫描到带名称的设备时，加入设备选择对话框
     */
    private val mLeScanCallback = BluetoothAdapter.LeScanCallback { device, _, _ ->
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0
                && !TextUtils.isEmpty(device.name)) {
            val searchedDevice = mSerchedBluetoothDevice(device, false)
            mHandler.sendEmptyMessage(-1)
            // Only one selection dialog exists at a time. Later scan results are appended to it
            // through setData.
            if (mListDialog == null || !mListDialog!!.isShowing) {
                mListDialog = List1Dialog(this)
                mListDialog!!.setOnClickAlertListener {
                    val address: String = it.dev.address
                    if (!isThisDevBounded(mBluetoothAdapter, address)) {
                        LogUtil.debug(TAG, "去绑定")
                        val createBond = Util.createBond(it.dev.javaClass, it.dev)
                        LogUtil.debug(TAG, "绑定 结果 $createBond")
                        // A -2 message carrying the address is posted only when bonding fails
                        // immediately. A successful createBond posts nothing from here.
                        if (!createBond) {
                            val message = Message.obtain()
                            message.what = -2
                            message.obj = it.dev.address
                            mHandler.sendMessageDelayed(message, 100L)
                        }
                        mListDialog!!.dismiss()
                    } else {
                        LogUtil.debug(TAG, "已绑定")
                        mListDialog!!.dismiss()
                        val message = Message.obtain()
                        message.what = -2
                        message.obj = it.dev.address
                        mHandler.sendMessageDelayed(message, 100L)
                    }
                }
                // Dismissing the dialog, by a choice or otherwise, stops the scan.
                mListDialog!!.setOnDismissListener { stopScan() }
                mListDialog!!.show()
            }
            mListDialog!!.setData(searchedDevice)
        }
    }

    /**
     * 2a34 数据已全部收到
     */
    internal fun initGMCdata() {
        // sb_2a34 must be initialised before this call, or the !! throws. With no buffered data,
        // message 12 is posted straight away.
        if (sb_2a34!!.isNotEmpty() && list_2a34.size > 0) {
            Log.e(printTag, "2a34 读取完成-->printDate: sb_2a34 ==$sb_2a34")

            Log.e(printTag, "2a52 读取完成-->已经读取到最后了")

            // When neither flag 16 nor flag 32 is enabled for 1808/2a34, the data is not parsed.
            // Message 5 is removed only if flag 2 is enabled.
            if (!checkGlucoseIsEnable("1808", "2a34", 16) && !checkGlucoseIsEnable("1808", "2a34", 32)) {
                if (checkGlucoseIsEnable("1808", "2a34", 2)) {
                    mHandler.removeMessages(5)
                    Log.e(printTag, "2a52 value值读取完成。 结束读取操作")
                } else {
                    Log.e(printTag, "2a52 读取完成-->没能结束读值的操作")
                }
            } else {
                Log.e(printTag, "2a34 通知读取完成。 开始读取value值")

                // Parsing runs asynchronously on list_2a34. Success replaces gmcList and posts
                // message 12. Failure posts nothing, so message 12 is never sent for this batch.
                val task = GMCDealAsyncTask(list_2a34)
                task.setOnDataFinishedListener(object : GlucoseDataListener {
                    override fun onDataSuccessfully(list: MutableList<GlucoseBean>?, glsHl7: Boolean) {
                        gmcList = list!!
                        mHandler.sendEmptyMessage(12)
                    }

                    override fun onDataFailed() {
                    }
                })
                task.execute()
            }
            // The text buffer is cleared right away without waiting for the task. The task works
            // on list_2a34, not on sb_2a34.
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
        LogUtil.debug(TAG, "initList")
        // 按测量时间倒序，最新的一条在前
        Collections.sort(list, object : Comparator<GlucoseBean> {
            override fun compare(o1: GlucoseBean, o2: GlucoseBean): Int {
                // Comparing o2 to o1 gives descending order. Plain string comparison keeps time
                // order only while every time uses the fixed-width yyyy-MM-dd HH:mm:ss form.
                return o2.time.compareTo(o1.time)
            }
        })

        if (waitDialog != null) {
            if (waitDialog!!.isShowing) {
                waitDialog!!.dismiss()
            }
        }
        val list_Remove = ArrayList<GlucoseBean>()
        if (!TextUtils.isEmpty(devLeaseTime)) {
            for (b in list) {
                // Records measured before the lease date are discarded. If every record is
                // discarded, the empty branch shows no recent record.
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
                // Hour, minute and second are taken from bean.time. The time must be in yyyy-MM-dd
                // HH:mm:ss form for toInt to succeed.
                val hourGm = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "HH").toInt()
                val minGm = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "mm").toInt()
                val secGm = CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "ss").toInt()
                timeMillis = DateUtils.getMillisFromBase(hourGm, minGm, secGm)

                // 按测量时刻所在的时段划分餐次
                timeMillis.apply {
                    // Times below yunBaoMealFlag9 keep whatever yunBaoMealFlag they already had.
                    // The chain relies on the boundaries rising in the order flag9, flag10, flag1
                    // … flag8. Times at or after yunBaoMealFlag8 also keep their old value. Both
                    // the flag9–flag10 slot and the flag7–flag8 slot map to 0x06.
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
                    when (bean.MealFlag) {
                        // This overrides the time slot only when the record carries a meal name.
                        // MealFlag 1 picks from 0x00/0x02/0x04 and MealFlag 2 picks from
                        // 0x01/0x03/0x05, split at flag2/flag4 and flag3/flag5. Both apply only at
                        // or after yunBaoMealFlag9. Flags 3 and 5 set a fixed value regardless of
                        // time; any other flag keeps the time-based slot.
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

                // The list is sorted newest first, so groups are created newest day first. That is
                // why expandGroup(0) opens the latest date.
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

            // A single record is only displayed. It is not uploaded or cached, and gmList/gmcList
            // are left as they are.
            if (list.size == 1) {
                showRecentlyRecord(list[0])
            } else {

                // A record whose Sequence equals the cached last sequence is dropped. If several
                // match, the last one in the list is the one removed. mlist was grouped before
                // this removal, so it still contains that record.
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
                    // The newest record is cached only on this branch. The single-record paths
                    // leave the stored sequence, time and value untouched.
                    ObjectCacheUtil.putIntAppDefault("ble_key_bonded_gls_last_seq", list[0].Sequence)
                    ObjectCacheUtil.putString(this, "ble_key_bonded_gls_last_time", list[0].time)
                    ObjectCacheUtil.putFloatAppDefault("ble_key_bonded_gls_last_value", list[0].ConcentrationValue)

                    devRecordViewBinding.syncTipText.visibility = View.GONE
                    devRecordViewBinding.syncTipImage.visibility = View.GONE
                    LogUtil.debug(TAG, " mGlucoseAdapter!!.date = mlist mlist.size=" + mlist.size)

                    mGlucoseAdapter!!.setDate(mlist)

                    if (mlist.size > 0) {
                        devRecordViewBinding.recordListView.expandGroup(0)
                    }
                    devRecordViewBinding.recordListView.visibility = View.VISIBLE
                    devRecordViewBinding.emptyText.visibility = View.GONE
                    devRecordViewBinding.emptyImage.visibility = View.GONE
                    devRecordViewBinding.bindTipText.visibility = View.GONE
                    devRecordViewBinding.bindButton.visibility = View.GONE
                    devRecordViewBinding.guideText.visibility = View.GONE

                    upLoadReciveDate(mlist)

                    // The buffers are emptied after the upload so the next sync starts from an
                    // empty list.
                    gmList.clear()
                    gmcList.clear()

                }
            }
        } else {
            showRecentlyRecord(null)
        }

    }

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

    private fun initUserRecordView() {
        userRecordViewBinding.timeText.setOnClickListener(this)
        userRecordViewBinding.dateButton.setOnClickListener(this)
        userRecordViewBinding.timeButton.setOnClickListener(this)
        userRecordViewBinding.mealModeText.setOnClickListener(this)
        userRecordViewBinding.saveButton.setOnClickListener(this)
        // With no stored first-entry FHR id the button saves a new record; otherwise it edits the
        // existing one.
        if (TextUtils.isEmpty(FhrIdForUserFirst)) {
            userRecordViewBinding.saveButton.text = "保存"
        } else {
            userRecordViewBinding.saveButton.text = "修改"
        }
    }

    private fun initViews() {
        binding.titleText.text = "血糖记录"
        binding.menuButton.visibility = View.VISIBLE
        binding.menuButton.setOnClickListener(this)
        popList.clear()
        // The second value of each entry is the key the menu handler uses to tell the actions
        // apart.
        popList.add(SimpKeyValueBean("解绑设备", "0"))
        popList.add(SimpKeyValueBean("刷新数据", "1"))
        popList.add(SimpKeyValueBean("全部数据", "2"))
        listViews = ArrayList()
        val inflater: LayoutInflater = layoutInflater
        // Page order must match the tab titles: index 0 is manual input and index 1 is device
        // monitoring.
        listViews!!.add(userRecordViewBinding.root)
        listViews!!.add(devRecordViewBinding.root)
        list_title = ArrayList()
        list_title!!.add("手动输入")
        list_title!!.add("智能监测")
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list_title!![0]))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(list_title!![1]))
        viewAdapter = ViewListPagerAdapter(this, listViews, list_title)
        binding.viewPager.adapter = viewAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(this)
        initUserRecordView()
        initDevRecordView()
    }

    private fun isThisDevBounded(mBluetoothAdapter: BluetoothAdapter?, mac: String): Boolean {
        // Without the permission, every device is reported as unbonded, so a click goes down the
        // bonding path.
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0) {
            return false
        }
        // mBluetoothAdapter must be non-null here or the !! throws.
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
}
