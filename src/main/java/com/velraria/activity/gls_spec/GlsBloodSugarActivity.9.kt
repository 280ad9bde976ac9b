package com.velraria.activity.gls_spec

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.binding.GlsBloodSugarBinding
import app.binding.LayoutRecordBloodSugarByDevBinding
import app.download.LogUtil
import com.velraria.bean.GlucoseBean
import com.velraria.bean.GlucoseExtendResult
import com.velraria.bean.GlucoseSaveBean
import com.velraria.util.ByteUtil
import com.velraria.util.ProDialog
import com.minovio.health.R
import com.minovio.health.ThreadManager
import com.minovio.health.MinoVioApplication
import com.minovio.health.activity.BaseActivity
import com.minovio.health.activity.LoginActivity
import com.minovio.health.utils.CommonUtil
import network.ApiUrls
import network.HttpUtil
import org.json.JSONException
import org.json.JSONObject
import params.RequestParams
import request.RequestError
import bloodsugar.BloodSugarView

/**
 * This screen scans for the glucose device, shows its connection state, uploads readings and
 * transfers records on the server. It also listens for ViewPager page changes and acts as the
 * BloodSugarView.
 */
class GlsBloodSugarActivity : BaseActivity(), ViewPager.OnPageChangeListener,
    BloodSugarView {

    lateinit var binding: GlsBloodSugarBinding

    lateinit var devRecordViewBinding: LayoutRecordBloodSugarByDevBinding
    /**
     * An empty string means no device MAC is known yet.
     */
    private var DeviceMac = ""
    private var isAutoConnect = false
    private var fhrId = ""

    private lateinit var DevState: String
    private lateinit var devLeaseTime: String

    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothLeScanner: BluetoothLeScanner? = null
    lateinit var mHandler: GlsHandler
    @SuppressLint("MissingPermission")
    private lateinit var mLeScanCallback: BluetoothAdapter.LeScanCallback

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private lateinit var mGLSScanCallback: GlsScanCallback
    var proDialog: ProDialog? = null

    /**
     * On LOLLIPOP and newer, scanning uses BluetoothLeScanner with mGLSScanCallback. Older
     * versions use the adapter's stopLeScan. mBluetoothAdapter must be set before this is called.
     * Any active classic discovery is cancelled too.
     */
    @SuppressLint("MissingPermission")
    private fun stopScan() {
        // The scan progress dialog is closed first, so it does not stay up after the scan ends.
        if(proDialog!=null && proDialog!!.isShowing)
            proDialog?.dismiss()
        //停止扫描设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mBluetoothLeScanner != null) {
                mBluetoothLeScanner!!.stopScan(mGLSScanCallback)
            }
        } else {
            mBluetoothAdapter!!.stopLeScan(mLeScanCallback)
        }

        if (mBluetoothAdapter!!.isDiscovering) {
            mBluetoothAdapter!!.cancelDiscovery()
        }
    }

    var connectDialog: ProDialog? = null
    /**
     * This turns device results into one GlucoseSaveBean per reading and posts them all in a
     * single request.
     */
    private fun upLoadReciveDate(results: List<GlucoseExtendResult>) {
        val saveList = java.util.ArrayList<GlucoseSaveBean>()
        for (result in results) {
            if (result.list.size > 0) {
                for (bean in result.list) {
                    // A bean without a meal state is skipped, even when its flag would match a
                    // branch below.
                    if (TextUtils.isEmpty(bean.getyunBaoMealState())) {
                        continue
                    }
                    val b = GlucoseSaveBean()
                    // Exactly one flag branch runs per bean: 0 to 7 map in order to fpg, abthbs,
                    // apthbs, althbs, bdthbs, adthbs, bsthbs and wsthbs. A bean with any other
                    // flag is dropped without a save bean.
                    if (bean.yunBaoMealFlag == 0) {
                        // The concentration goes through ByteUtil.mul with a factor of 1000 and is
                        // sent as a string. dateFormat keeps only the day, while createDate and
                        // the per-state date keep the full timestamp.
                        b.fpg =
                            ByteUtil.mul(bean.ConcentrationValue, 1000f)
                                .toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.fpgDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 1) {
                        b.abthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.abthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 2) {
                        b.apthbs =
                            ByteUtil.mul(bean.ConcentrationValue, 1000f)
                                .toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.apthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 3) {
                        b.althbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.althbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 4) {
                        b.bdthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.bdthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 5) {
                        b.adthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.adthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 6) {
                        b.bsthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.bsthbsDate = b.createDate
                        saveList.add(b)
                    }
                    if (bean.yunBaoMealFlag == 7) {
                        b.wsthbs = ByteUtil.mul(bean.ConcentrationValue, 1000f).toString() + ""
                        val time =
                            CommonUtil.ExchangeTimeformat(bean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                        b.dateFormat = time
                        b.createDate = bean.time
                        b.wsthbsDate = b.createDate
                        saveList.add(b)
                    }
                }
            }
        }
        // This serialized copy is only used for the log. The request body is serialized again
        // inside the worker.
        val saveListjson: String = MinoVioApplication.getInstance().getGson().toJson(saveList)
        LogUtil.log(TAG, "saveListjson = $saveListjson")
        val activity: GlsBloodSugarActivity = this
        // The post runs on a ThreadManager worker. When every result is empty or skipped, an empty
        // list is still sent.
        ThreadManager.getInstance().execute {
            val bparams =
                RequestParams()
            bparams.put("jsonList", MinoVioApplication.getInstance().getGson().toJson(saveList))
            bparams.put("token", CommonUtil.getToken())
            HttpUtil.post(ApiUrls.SAVE_BLOOD_SUGAR_LIST, bparams, null, ListUploadCallback(activity))
        }
    }

    /**
     * This posts one reading. The result goes to SingleUploadCallback, which holds the given
     * activity.
     */
    private fun uploadSingleRecord(
        gbean: GlucoseBean,
        fhrid: String,
        activity: GlsBloodSugarActivity
    ) {
        val bparams =
            RequestParams()
        val time =
            CommonUtil.ExchangeTimeformat(gbean.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        bparams.put("dateFormat", time)
        // The parameter key is the meal state string itself, so the value lands in the field named
        // by that state. Its timestamp goes under the key from getyunBaoMealStateDateTime.
        bparams.putValue(
            gbean.getyunBaoMealState(),
            ByteUtil.mul(gbean.ConcentrationValue, 1000f)
        )
        bparams.put("token", CommonUtil.getToken())
        // fhrId is only sent when it is non-empty, so an empty id creates a new record instead of
        // targeting one.
        if (!TextUtils.isEmpty(fhrid)) {
            bparams.put("fhrId", fhrid)
        }
        bparams.put("createDate", gbean.time)
        bparams.put(gbean.getyunBaoMealStateDateTime(), gbean.time)
        HttpUtil.post(ApiUrls.SAVE_BLOOD_SUGAR, bparams, null, SingleUploadCallback(activity))
    }

    /**
     * Views are only changed inside runOnUiThread, so this may be called from any thread. noteTips
     * is hidden in both states.
     */
    private fun updateConnectionState(connected: Boolean) {
        val activity: GlsBloodSugarActivity = this
        runOnUiThread(Runnable {
            activity.devRecordViewBinding.noteTips.visibility = View.GONE
            if (connected) {
                // The connect dialog is only dismissed on a successful connection. A disconnect
                // leaves it as it is.
                if (null != activity.connectDialog) {
                    if (activity.connectDialog!!.isShowing) {
                        activity.connectDialog!!.dismiss()
                    }
                }
                activity.devRecordViewBinding.deviceConnectState.text = "已连接"
                activity.devRecordViewBinding.deviceConnectState.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_red
                    )
                )
                activity.devRecordViewBinding.deviceConnectImage.setImageResource(R.mipmap.bluetooth_connected)
                // The connect button is hidden while connected and shown again after a disconnect,
                // so the user can reconnect.
                activity.devRecordViewBinding.btnConnect.visibility = View.GONE
            } else {
                activity.devRecordViewBinding.deviceConnectState.text = "已断开"
                activity.devRecordViewBinding.deviceConnectState.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.theme_text_gray
                    )
                )
                activity.devRecordViewBinding.deviceConnectImage.setImageResource(R.mipmap.bluetooth_disconnect)
                activity.devRecordViewBinding.btnConnect.visibility = View.VISIBLE
            }
        })
    }

    /**
     * This sends both the old and the new form of a record in one request. The server is given
     * both so it can move the reading between states or records.
     */
    fun TransferRecodeData(
        oldTime: String, newTime: String,
        oldValue: String, newValue: String,
        oldState: String, newState: String,
        sports: String, food: String,
        oldFhrid: String, newFhrid: String
    ) {
        // Without a token, no request is made. The user is sent to login and the transfer is
        // dropped.
        if (null == CommonUtil.getToken()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val params =
            RequestParams()
        // The old record is rebuilt only from the given value, state and time, without sports or
        // food.
        val bsoldbean = GlucoseSaveBean()
        var time =
            CommonUtil.ExchangeTimeformat(oldTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        bsoldbean.dateFormat = time
        // The old record always carries oldFhrid, even when it is empty. The new record only
        // carries newFhrid when it is non-empty.
        bsoldbean.fhrId = oldFhrid
        // A state that matches none of the eight names leaves every value and date field unset, so
        // only dateFormat and fhrId are sent.
        if (TextUtils.equals(oldState, "fpg")) {
            bsoldbean.fpg = oldValue
            bsoldbean.fpgDate = oldTime
        } else if (TextUtils.equals(oldState, "abthbs")) {
            bsoldbean.abthbs = oldValue
            bsoldbean.abthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "apthbs")) {
            bsoldbean.apthbs = oldValue
            bsoldbean.apthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "althbs")) {
            bsoldbean.althbs = oldValue
            bsoldbean.althbsDate = oldTime
        } else if (TextUtils.equals(oldState, "bdthbs")) {
            bsoldbean.bdthbs = oldValue
            bsoldbean.bdthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "adthbs")) {
            bsoldbean.adthbs = oldValue
            bsoldbean.adthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "bsthbs")) {
            bsoldbean.bsthbs = oldValue
            bsoldbean.bsthbsDate = oldTime
        } else if (TextUtils.equals(oldState, "wsthbs")) {
            bsoldbean.wsthbs = oldValue
            bsoldbean.wsthbsDate = oldTime
        }
        val bsnewbean = GlucoseSaveBean()
        time =
            CommonUtil.ExchangeTimeformat(newTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        bsnewbean.dateFormat = time
        if (!TextUtils.isEmpty(newFhrid)) {
            bsnewbean.fhrId = newFhrid
        }
        // fpg is the only state that ignores sports and food. Every other state stores them in its
        // own pair of fields, and empty inputs leave those fields unset.
        if (TextUtils.equals(newState, "fpg")) {
            bsnewbean.fpg = newValue
            bsnewbean.fpgDate = newTime
        } else if (TextUtils.equals(newState, "abthbs")) {
            bsnewbean.abthbs = newValue
            bsnewbean.abthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.zchydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.zczjc = food
            }
        } else if (TextUtils.equals(newState, "apthbs")) {
            bsnewbean.apthbs = newValue
            bsnewbean.apthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wuchanqianydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wuchanqianjc = food
            }
        } else if (TextUtils.equals(newState, "althbs")) {
            bsnewbean.althbs = newValue
            bsnewbean.althbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wchydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wcwjc = food
            }
        } else if (TextUtils.equals(newState, "bdthbs")) {
            bsnewbean.bdthbs = newValue
            bsnewbean.bdthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wanchanqianydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wanchanqianjc = food
            }
        } else if (TextUtils.equals(newState, "adthbs")) {
            bsnewbean.adthbs = newValue
            bsnewbean.adthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.wanchydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.wancwjc = food
            }
        } else if (TextUtils.equals(newState, "bsthbs")) {
            bsnewbean.bsthbs = newValue
            bsnewbean.bsthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.shuiqianydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.shuiqianjc = food
            }
        } else if (TextUtils.equals(newState, "wsthbs")) {
            bsnewbean.wsthbs = newValue
            bsnewbean.wsthbsDate = newTime
            if (!TextUtils.isEmpty(sports)) {
                bsnewbean.lingchenydsj = sports
            }
            if (!TextUtils.isEmpty(food)) {
                bsnewbean.lingchenjc = food
            }
        }
        params.put(
            "oldFhr",
            MinoVioApplication.getInstance().getGson().toJson(bsoldbean)
        )
        params.put(
            "newFhr",
            MinoVioApplication.getInstance().getGson().toJson(bsnewbean)
        )
        // The token is read again here. The earlier check only ensures it was non-null at the
        // start.
        params.put("token", CommonUtil.getToken())
        HttpUtil.post(ApiUrls.TRANSFER_BLOOD_SUGAR, params, this, object : HttpUtil.ResultCallback {
            override fun onErrorResponse(url: String, error: RequestError) {
                saveBsrfail()
            }

            override fun onResponse(url: String, response: String) {
                Log.d("BsrPresenter", "onResponse: $response")
                // A reply that is not JSON, or has no msg key, is still reported as success with
                // an empty message. Only a transport error reaches saveBsrfail.
                val msg = try {
                    JSONObject(response).get("msg")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                if (null != msg && !TextUtils.isEmpty(msg.toString())) {
                    Log.d("BsrPresenter", "MSG: $msg")
                    saveBsrSuc(msg.toString())
                } else {
                    saveBsrSuc("")
                }
            }
        })
    }

    /**
     * This loads the lease info. It stores the lease and may start connecting when the status is
     * "1", and otherwise shows the device info.
     */
    fun getLeaseInfo() {
        val param =
            RequestParams()
        param.put("token", CommonUtil.getToken())
        param.put("type", "2")
        HttpUtil.getWithParamsSimple(
            ApiUrls.LEASE_INFO,
            param,
            this,
            object : HttpUtil.ResultCallback {
                override fun onErrorResponse(url: String, error: RequestError) {
                    showDevInfo("-1","","")
                }

                override fun onResponse(url: String, response: String) {
                    Log.d("BsdPresenter", "onResponse: " + url + response)
                    try {
                        val obj =  JSONObject(response)
                        // Each field is read in its own try, because a missing key throws
                        // JSONException. This way one absent field does not discard the others.
                        val status = try {
                            obj["status"]
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                        val code = try {
                            obj["fhrLeaseId"]
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                        val startTime = try {
                            obj["startTime"]
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }

                        // Only status "1" stores the lease. Any other status, including a missing
                        // one, goes to showDevInfo with absent fields as empty strings.
                        if (TextUtils.equals(status?.toString(), "1")) {
                            DevState = "1"
                            // devLeaseTime is only overwritten when startTime is non-empty, so an
                            // earlier value survives an empty one.
                            if (!TextUtils.isEmpty(startTime?.toString())) {
                                devLeaseTime = startTime?.toString()?: ""
                            }

                            // The connect step only runs on page 1 and when no auto-connect is
                            // already under way. With no remembered MAC it starts from the
                            // permission check. Otherwise it hands the MAC to the handler as
                            // message -2 after 100 ms.
                            if (!isAutoConnect && binding.viewPager.currentItem == 1) {
                                if (TextUtils.isEmpty(DeviceMac)) {
                                    checkPermission()
                                } else {
                                    val msg = Message.obtain()
                                    msg.what = -2
                                    msg.obj = DeviceMac
                                    mHandler.sendMessageDelayed(msg,100)
                                }
                            }
                        } else {
                            showDevInfo(status?.toString()?:"",code?.toString()?:"",startTime?.toString()?:"")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // An unparsable body is shown the same way as a network error, as status
                        // "-1".
                        showDevInfo("-1","","")
                    }
                }
            })
    }



}
