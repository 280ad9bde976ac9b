package com.velraria.activity.gls_spec

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.viewpager.widget.ViewPager
import app.binding.LayoutRecordBloodSugarByDevBinding
import app.binding.RecordBloodSugarBinding
import com.velraria.bean.GlucoseBean
import com.minovio.health.R
import com.minovio.health.ThreadManager
import com.minovio.health.activity.BaseActivity
import com.minovio.telberex.KeyValueAdapter
import bloodsugar.BloodSugarPresenter
import bloodsugar.BloodSugarRecordPresenter
import bloodsugar.BloodSugarView

class GlsBloodSugarActivity : BaseActivity(), ViewPager.OnPageChangeListener, BloodSugarView {

    lateinit var userRecordViewBinding: RecordBloodSugarBinding
    lateinit var devRecordViewBinding: LayoutRecordBloodSugarByDevBinding
    var mPresenter: BloodSugarRecordPresenter? = null
    private var DeviceMac: String = ""
    private var Time: String = ""
    private var fhrId: String = ""
    private lateinit var DevState: String
    private lateinit var devLeaseTime: String

    private var isAutoConnect: Boolean = false
    lateinit var permissionsLOCATION: Array<String>

    val mHandler = object : Handler() {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Switches the device-page buttons on the lease state. Null and "-1" show the lease button,
     * "0" shows it as expired, and any other value shows connect. Save is hidden in every branch.
     */
    override fun showDevInfo(devState: String?, s3: String?, devLeaseTime: String?) {
        // DevState is assigned only for a non-null state, so a null first call leaves the lateinit
        // unset and reading it would throw.
        if (devState != null) {
            this.DevState = devState
        }
        // Null is handled like "-1", except that no lease notice is shown.
        if (devState == null) {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.VISIBLE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.GONE
            devRecordViewBinding.btnLeaseGleDev.text = getString(R.string.lease_gle_dev)
        } else if (devState == "-1") {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.VISIBLE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.GONE
            devRecordViewBinding.btnLeaseGleDev.text = getString(R.string.lease_gle_dev)
            // Prompts only while the pager is on index 1, so a refresh on another page changes the
            // buttons silently.
            if (binding.viewPager.currentItem == 1) {
                showLeaseNotice()
            }
        } else if (devState == "0") {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.VISIBLE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.GONE
            devRecordViewBinding.btnLeaseGleDev.text = "您的血糖仪已到期"
            if (binding.viewPager.currentItem == 1) {
                showToast("您的血糖仪已到期")
            }
        } else {
            devRecordViewBinding.btnLeaseGleDev.visibility = View.GONE
            devRecordViewBinding.btnSave.visibility = View.GONE
            devRecordViewBinding.btnConnect.visibility = View.VISIBLE
            // TextUtils.isEmpty is true for null, so the !! below cannot throw, and an empty value
            // keeps any earlier lease time.
            if (!TextUtils.isEmpty(devLeaseTime)) {
                this.devLeaseTime = devLeaseTime!!
            }
            // Auto-connect needs both the flag and pager index 1. Without a known address it goes
            // through the permission check first.
            if (isAutoConnect) {
                if (binding.viewPager.currentItem == 1) {
                    if (TextUtils.isEmpty(DeviceMac)) {
                        checkPermission()
                    } else {
                        // hand the known device address to the handler to connect
                        val message = Message.obtain()
                        message.what = -2
                        message.obj = DeviceMac
                        // Sent 100 ms later rather than handled inline.
                        mHandler.sendMessageDelayed(message, 100)
                    }
                }
            }
        }
    }

    /**
     * Returns the label for a state key. An unknown key returns "" and leaves the views unchanged.
     * "fpg" hides the food and sport rows, and every other known key shows them.
     */
    fun showState(State: String): String {
        var tips = ""
        when (State) {
            "fpg" -> {
                tips = "空腹"
                userRecordViewBinding.relFood.visibility = View.GONE
                userRecordViewBinding.sportTr.visibility = View.GONE
                userRecordViewBinding.noteTips.text = "正常范围：3.3-5.3 mmol/L"
            }
            "abthbs" -> {
                tips = "早餐后"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "apthbs" -> {
                tips = "午餐前"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "althbs" -> {
                tips = "午餐后"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "bdthbs" -> {
                tips = "晚餐前"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "adthbs" -> {
                tips = "晚餐后"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "bsthbs" -> {
                tips = "睡前"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
            "wsthbs" -> {
                tips = "凌晨"
                userRecordViewBinding.relFood.visibility = View.VISIBLE
                userRecordViewBinding.sportTr.visibility = View.VISIBLE
                userRecordViewBinding.noteTips.text = "正常范围：4.4 -6.7 mmol/L"
            }
        }
        return tips
    }

    override fun setPresenter(presenter: BloodSugarPresenter?) {
        if (presenter != null) {
            // Throws ClassCastException for any other presenter type. A null presenter is ignored.
            mPresenter = presenter as BloodSugarRecordPresenter
            // A non-empty fhrId loads that record. Otherwise the records for Time are loaded, even
            // if Time is still "".
            if (!TextUtils.isEmpty(fhrId)) {
                mPresenter!!.onLoadRecord(fhrId)
            } else {
                mPresenter!!.onLoadByDate(Time)
            }
        }
    }

    lateinit var mPop1: PopupWindow
    lateinit var pop1Adapter: KeyValueAdapter

    override fun showBsrLoadError() {
    }

    fun upLoadReciveDate(bean: GlucoseBean, fhrid: String) {
        // The upload runs on a ThreadManager thread, not the UI thread, and holds a reference to
        // this activity.
        ThreadManager.getInstance().execute(Runnable {
            upLoadReciveDateInBackground(bean, fhrid, this)
        })
    }

}
