package com.velraria.activity.gls_spec

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.viewpager.widget.ViewPager
import app.download.LogUtil
import com.velraria.adapter.ExtendableGlucoseAdapter
import com.velraria.bean.BloodSugarRecodeBean
import com.velraria.bean.GlucoseBean
import com.velraria.service.GLSBLEService
import com.velraria.util.ByteUtil
import com.minovio.health.R
import com.minovio.health.MinoVioApplication
import com.minovio.health.activity.BaseActivity
import com.minovio.health.activity.LoginActivity
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.DialogUtil
import com.minovio.health.utils.SpHelper
import com.minovio.telberex.KeyValueAdapter
import com.minovio.telberex.model.SimpKeyValueBean
import httperror.RequestError
import network.ApiUrls
import network.HttpUtil
import request.RequestParams
import bloodsugar.BloodSugarRecordPresenter
import bloodsugar.BloodSugarView

class GlsBloodSugarActivity : BaseActivity(), ViewPager.OnPageChangeListener, BloodSugarView {
    var mBluetoothLeService: GLSBLEService? = null
    private var mConnected = false
    var mPresenter: BloodSugarRecordPresenter? = null
    private var mGlucoseAdapter: ExtendableGlucoseAdapter? = null
    private val COMMAND_FOR_MIPS_MAC=0x01
    val COMMAND_FOR_RECORD_NUM=0x02
    val COMMAND_FOR_ALL_RECORD =0x03
    /**
     * Holds the last command written, which decides how the next device reply is interpreted.
     */
    var COMMAND_FOR_NOW = 0

    var mDeviceMipsAddress:String? = null
    private var fhrId:String = ""
    /**
     * These lists hold raw values from the Glucose Measurement (2a18) and Measurement Context
     * (2a34) characteristics.
     */
    lateinit var list_2a18:MutableList<ByteArray>
    lateinit var list_2a34:MutableList<ByteArray>
    lateinit var TimeForDevInfoFirst:String
    lateinit var StateForDevInfoFirst:String
    private lateinit var StateForDevInfoSecond:String
    var RecentlyGlucose: GlucoseBean? = null


    fun getFirstdayInfo(instantTime: String, fhrID: String) {
        val time = instantTime
        // Without a token the user is sent to log in, and this reading is not saved.
        if (CommonUtil.getToken() == null) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }
        val params = RequestParams()
        // Keeps only the day part of the timestamp, so the query matches the whole day.
        val TimeForUrl = CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        params.put("date", TimeForUrl)
        params.put("token", CommonUtil.getToken())
        HttpUtil.getWithParamsSimple(ApiUrls.E3, params, this, object : HttpUtil.ResultCallback {
            override fun onResponse(url: String, response: String) {
                LogUtil.d(TAG, response)
                // An empty body or the literal "null" means the server has no record for that day,
                // so the reading is saved as a new record.
                if ((TextUtils.equals(response, "null") || TextUtils.isEmpty(response))) {
                    LogUtil.d(TAG, "equals NULL")

                    // With an empty time nothing is saved, and the reading is dropped.
                    if (!TextUtils.isEmpty(time)) {
                        // RecentlyGlucose!! throws if no reading has been received yet; this also
                        // applies to the other two save paths below.
                        mPresenter!!.onSaveRecord(
                            devRecordViewBinding.recordDateText.getText().toString() + " " + devRecordViewBinding.recordTimeText.getText(),
                            devRecordViewBinding.recordValueText.getText().toString(),
                            RecentlyGlucose!!.getyunBaoMealState(),
                            devRecordViewBinding.noteText.getText().toString(),
                            devRecordViewBinding.remarkText.getText().toString()
                        )

                    }

                    return
                }

                val mDataBean =
                    MinoVioApplication.getInstance().getGson().fromJson(response, BloodSugarRecodeBean::class.java)
                if (null != mDataBean) {
                    LogUtil.d(TAG, "mDataBean != null $StateForDevInfoFirst")
                    // A record already exists for the day, so the data is passed on with both the
                    // server's fhrId and the caller's fhrID.
                    TransferRecodeData(
                        TimeForDevInfoFirst,
                        devRecordViewBinding.recordDateText.getText().toString() + " " + devRecordViewBinding.recordTimeText.getText(),
                        devRecordViewBinding.recordValueText.getText().toString(),
                        devRecordViewBinding.recordValueText.getText().toString(),
                        StateForDevInfoFirst,
                        StateForDevInfoSecond,
                        devRecordViewBinding.noteText.getText().toString(),
                        devRecordViewBinding.remarkText.getText().toString(),
                        mDataBean.getFhrId(),
                        fhrID
                    )

                } else {
                    LogUtil.d(TAG, "mDataBean == null")
                    mPresenter!!.onSaveRecord(
                        devRecordViewBinding.recordDateText.getText().toString() + " " + devRecordViewBinding.recordTimeText.getText(),
                        devRecordViewBinding.recordValueText.getText().toString(),
                        RecentlyGlucose!!.getyunBaoMealState(),
                        devRecordViewBinding.noteText.getText().toString(),
                        devRecordViewBinding.remarkText.getText().toString()
                    )

                }
            }

            // A failed lookup is handled the same way as having no record, so the reading is still
            // saved.
            override fun onErrorResponse(url: String, error: RequestError) {
                LogUtil.d(TAG, "onErrorResponse")
                mPresenter!!.onSaveRecord(
                    devRecordViewBinding.recordDateText.getText().toString() + " " + devRecordViewBinding.recordTimeText.getText(),
                    devRecordViewBinding.recordValueText.getText().toString(),
                    RecentlyGlucose!!.getyunBaoMealState(),
                    devRecordViewBinding.noteText.getText().toString(),
                    devRecordViewBinding.remarkText.getText().toString()
                )

            }
        })
    }

    fun getRecordNumBeforLastSequence(byType: Int) {
        val arr = ByteUtil.intToUint16ByteArray(byType)
        // Record Access Control Point packet from the Glucose Profile: opcode 0x04 asks for the
        // number of stored records, operator 0x03 means greater than or equal to, filter 0x01
        // selects by sequence number, and a uint16 operand follows. The operand goes in as arr[1]
        // then arr[0]; the packet expects the low byte first.
        val valueToWrite = byteArrayOf(
            0x04.toByte(),
            0x03.toByte(),
            0x01.toByte(),
            arr[1],
            arr[0]
        )
        // Set before the write so that the reply on 2a52 is read as a record count rather than as
        // record data.
        COMMAND_FOR_NOW = COMMAND_FOR_RECORD_NUM
        (mBluetoothLeService!!.writeGattCharacter(valueToWrite, "1808", "2a52"))
    }

    fun getRecordListBeforLastSequence(byType: Int) {
        val arr = ByteUtil.intToUint16ByteArray(byType)
        // Same layout as the count request, but opcode 0x01 makes the device report the stored
        // records themselves.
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
     * The caller supplies the whole control point packet; only the expected reply type is set
     * here.
     */
    fun getRecordListBeforLastTime(valueToWrite: ByteArray) {
        COMMAND_FOR_NOW = COMMAND_FOR_ALL_RECORD
        (mBluetoothLeService!!.writeGattCharacter(valueToWrite, "1808", "2a52"))

    }

    private fun initDevRecordView() {

        devRecordViewBinding.backButton.setOnClickListener(this)
        devRecordViewBinding.menuButton.setOnClickListener(this)
        devRecordViewBinding.mealStateButton.setOnClickListener(this)
        devRecordViewBinding.previousButton.setOnClickListener(this)
        devRecordViewBinding.nextButton.setOnClickListener(this)
        devRecordViewBinding.saveButton.setOnClickListener(this)
        devRecordViewBinding.syncButton.setOnClickListener(this)
        devRecordViewBinding.recordDateText.setOnClickListener(this)
        devRecordViewBinding.recordTimeText.setOnClickListener(this)
        mGlucoseAdapter = ExtendableGlucoseAdapter(this)
        devRecordViewBinding.recordListView.setAdapter(mGlucoseAdapter)
        // Returning true consumes the click, so the list does not toggle the group a second time.
        devRecordViewBinding.recordListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
            } else {
                parent.expandGroup(groupPosition)
            }
            true
        }
        devRecordViewBinding.recordListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val mItem = mGlucoseAdapter!!.getChild(groupPosition, childPosition)
            val bundle = Bundle()
            bundle.putString("BSS_RECORD_TIME", mItem.time)
            bundle.putString("BSS_RECORD_STATE", mItem.getyunBaoMealState())
            bundle.putInt("BSS_SEQUENCE_NUM", mItem.Sequence)
            // ConcentrationValue is scaled by 1000 for the edit screen, so 0.0056 is shown as 5.6.
            bundle.putFloat("BSS_RECORD_VALUE", ByteUtil.mul(mItem.ConcentrationValue, 1000f))
            val intent = Intent(this, GlsBloodsugarModifyActiivty::class.java)
            intent.putExtras(bundle)
           this@GlsBloodSugarActivity.startActivityForResult(intent, 10)
            LogUtil.log(TAG, "selectItem time= " + mItem.time + " \t" + " selectItem value = " + mItem.ConcentrationValue)

            true
        }
        // Collapses every other group, so at most one group is open at a time.
        devRecordViewBinding.recordListView.setOnGroupExpandListener { groupPosition ->
            val parentCount = mGlucoseAdapter!!.getGroupCount()
            for (i in 0 until parentCount) {
                if (i != groupPosition) devRecordViewBinding.recordListView.collapseGroup(i)
            }
        }
        // Menu values: "0" clears the bound device address and closes the screen; "1" clears the
        // cached records and posts message 21; "2" does the same clearing and posts message 1, but
        // only while connected.
        pop1Adapter = KeyValueAdapter(this,popList,{bean,position->
            when(bean.value){
                "0"->
                {
                    SpHelper.putString(
                        this,
                        "KEY_BUND_GLS_ADDR",
                        ""
                    )
                    finish()
                }
                "1"-> {
                    gmList.clear()
                    // list_2a18, list_2a34 and gmList are lateinit, so they must be assigned
                    // before this menu is used, or the menu throws.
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
        // The popup is one third of the window width.
        mPop1 = DialogUtil.createRecyclerPopup(this@GlsBloodSugarActivity, CommonUtil.getWindowWidth(this@GlsBloodSugarActivity) / 3, R.drawable.custom_bg2, pop1Adapter)
    }

    lateinit var gmList: MutableList<GlucoseBean>
    private val popList = ArrayList<SimpKeyValueBean>()
    val mHandler = GlsBloodSugarHandler(this)
    private fun getDeviceInfo() {
        if (mBluetoothLeService != null) {
            for (gattService in mBluetoothLeService!!.getSupportedGattServices()) {
                // substring(4, 8) takes the 16-bit short id out of the full UUID string, so
                // "0000180a-0000-1000-8000-00805f9b34fb" gives "180a", the Device Information
                // service.
                if (TextUtils.equals("180a", gattService.uuid.toString().substring(4, 8).toLowerCase())) {
                    for (gattCharacteristic in gattService.getCharacteristics()) {
                        if (TextUtils.equals("2a23", gattCharacteristic.uuid.toString().substring(4, 8).toLowerCase())) {
                            COMMAND_FOR_NOW = COMMAND_FOR_MIPS_MAC
                            mBluetoothLeService?.readCharacteristic(
                                gattService.uuid.toString(),
                                gattCharacteristic.uuid.toString()
                            )
                            // Stops after the first System ID (2a23) read, so only one read
                            // request is issued.
                            return
                        }
                    }

                }
            }
        }
    }

    private fun getMipsMacInfo(intent: Intent) {
        if ("com.drarinor.bluetooth.le.ACTION_DATA_AVAILABLE" == intent.action) {
            val arr = intent.getByteArrayExtra("byte_arr")
            if (intent.hasExtra("uuid")) {
                val uuid = intent.getStringExtra("uuid")

                val uuidType: String? = uuid?.substring(4, 8)?.toLowerCase()
                if (TextUtils.equals("2a23", uuidType)) {
                    // Values that are not exactly 8 bytes are ignored, and no address is stored
                    // for them.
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
                        mDeviceMipsAddress = MipsMac.toString()
                        // The address is saved before checkDevPosioton runs, so it is kept even if
                        // that check fails.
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

    private fun getTodayInfo(preBloodSugar: GlucoseBean?, instantTime: String?) {
        if (CommonUtil.getToken() == null) {
            val intent: Intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            return
        }

        val params: RequestParams = RequestParams()
        // When a reading is given, its timestamp sets the date, and instantTime is ignored.
        if (null != preBloodSugar) {
            val time: String? = preBloodSugar.time
            val TimeForUrl: String = CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
            params.put("date", TimeForUrl)
        } else {
            // When there is no reading and instantTime is empty, the request is sent without any
            // date.
            if (!TextUtils.isEmpty(instantTime))
                params.put("date", instantTime)

        }
        params.put("token", CommonUtil.getToken())
        HttpUtil.getWithParamsSimple(ApiUrls.E3, params, this@GlsBloodSugarActivity,
            GlsBloodSugarTodayInfoCallback(preBloodSugar,this@GlsBloodSugarActivity,instantTime)
        )


    }

}
