/*
 * Drives the sign-in screen. The login button stays enabled only while the phone field and the
 * field for the active mode (password or SMS code) both hold text. Every server or third-party
 * request is held behind the agreement checkbox, and the presenter carries out login, code and
 * authorization requests. Results come back through the LoginView callbacks: a loaded profile
 * starts analytics and the chat service, then opens home, or for an account without a stage offers
 * to sync a locally cached stage or opens the stage picker. mPassWordLoginFlag is the mode switch
 * shared by the watchers, the click handler, the timer and the success path, and three result
 * launchers decide what happens when the picker, phone binding or password reset screens return.
 */
package com.minovio.health.activity.splash

import app.xmpp.receivers.AnalyticsAgent
import app.xmpp.receivers.AnalyticsAgent.AnalyticsConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.minovio.health.widget.WebActivity
import com.minovio.health.R
import com.minovio.health.MinoVioApplication
import com.minovio.health.activity.BabyState1Activity
import com.minovio.health.activity.BaseMvpActivity
import com.minovio.health.activity.BindPhoneNumberActivity
import com.minovio.health.activity.BindPhoneNumberChooseUserIdActivity
import com.minovio.health.activity.ForgetPwdActivity
import com.minovio.health.bean.SessionCache
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.protocol.model.LoginResultInfo
import com.minovio.health.protocol.model.MothersResultInfo
import com.minovio.health.smack.service.ChatService
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.SpHelper
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.health.utils.ConfigCache
import com.minovio.health.utils.systemscreen.StatusBarUtil
import com.minovio.health.widget.basetools.ActivityStackManager
import com.minovio.home.HomeActivity
import app.binding.LoginBinding
import com.minovio.health.utils.DialogHelper.ConfirmDialogBuilder
import app.clinic.mvp.BasePresenter2
import login.LoginPresenter
import login.LoginView
import network.ApiUrls

class LoginActivity : BaseMvpActivity<LoginPresenter, LoginBinding>(), LoginView {
    /**
     * True while the password form is shown and false in SMS-code mode. onClick toggles it, and
     * the text watchers, timerTick and getBellaLiaSuccess read it to decide which field and which
     * timer matter.
     */
    private var mPassWordLoginFlag = true
    override fun initWeight() {
        StatusBarUtil.setDarkMode(this, false)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setFullScreen(this, false)
        // Extras are optional; without them the flags keep their defaults and the phone falls back
        // to the cached mobile number below. The baby-state flag is keyed by a string resource, so
        // the sender must use the same resource text as the key.
        val bundle = intent.extras
        if (bundle != null) {
            isFromBabyState2 = bundle.getBoolean(
                getString(
                    R.string.isFromBabyState2
                ), false
            )
            isFromMall = TextUtils.equals(bundle.getString("from", ""), "mall")
            intentPhone = bundle.getString("phonenum", "")
            isNeedResult = bundle.getBoolean("needResult")
        }
        // A phone passed in the intent wins over the cached one. Both setText calls run before the
        // watchers are attached, so prefilling does not touch the login button; its starting state
        // comes from the layout.
        if (TextUtils.isEmpty(intentPhone)) {
            val phone = SpHelper.getStringOr(this, "mobile", "")
            mViewBinding.mobileInput.setText(phone)
        } else {
            mViewBinding.mobileInput.setText(intentPhone)
        }
        // Mobile field watcher: the button becomes clickable with the normal background only when
        // this field and the field for the current mode are both non-empty; otherwise it is
        // disabled and gets the dimmed background.
        mViewBinding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    mViewBinding.loginButton.isClickable = false
                    mViewBinding.loginButton.background = ContextCompat.getDrawable(
                        this@LoginActivity,
                        R.drawable.custom_bg40
                    )
                } else {
                    // Password mode needs the password field and SMS mode needs the code field.
                    // Example: in password mode with the phone filled and the password empty, the
                    // button stays disabled even if a code was typed earlier.
                    if (mPassWordLoginFlag) {
                        if (mViewBinding.passwordInput.text.isNotEmpty()) {
                            mViewBinding.loginButton.isClickable = true
                            mViewBinding.loginButton.background =
                                ContextCompat.getDrawable(this@LoginActivity, R.drawable.custom_bg20)
                        } else {
                            mViewBinding.loginButton.isClickable = false
                            mViewBinding.loginButton.background = ContextCompat.getDrawable(
                                this@LoginActivity,
                                R.drawable.custom_bg40
                            )
                        }
                    } else {
                        if (mViewBinding.verifyInput.text.isNotEmpty()) {
                            mViewBinding.loginButton.isClickable = true
                            mViewBinding.loginButton.background =
                                ContextCompat.getDrawable(this@LoginActivity, R.drawable.custom_bg20)
                        } else {
                            mViewBinding.loginButton.isClickable = false
                            mViewBinding.loginButton.background = ContextCompat.getDrawable(
                                this@LoginActivity,
                                R.drawable.custom_bg40
                            )
                        }
                    }
                }
            }
        })
        // Code field watcher: enables the button when the code and the phone are both non-empty.
        // It checks only the phone and does not look at which mode is active.
        mViewBinding.verifyInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    mViewBinding.loginButton.isClickable = false
                    mViewBinding.loginButton.background = ContextCompat.getDrawable(
                        this@LoginActivity,
                        R.drawable.custom_bg40
                    )
                } else {
                    if (mViewBinding.mobileInput.text.isNotEmpty()) {
                        mViewBinding.loginButton.isClickable = true
                        mViewBinding.loginButton.background =
                            ContextCompat.getDrawable(this@LoginActivity, R.drawable.custom_bg20)
                    } else {
                        mViewBinding.loginButton.isClickable = false
                        mViewBinding.loginButton.background = ContextCompat.getDrawable(
                            this@LoginActivity,
                            R.drawable.custom_bg40
                        )
                    }
                }
            }
        })
        // Password field watcher, following the same rule as the code field with the password in
        // its place.
        mViewBinding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    mViewBinding.loginButton.isClickable = false
                    mViewBinding.loginButton.background = ContextCompat.getDrawable(
                        this@LoginActivity,
                        R.drawable.custom_bg40
                    )
                } else {
                    if (mViewBinding.mobileInput.text.isNotEmpty()) {
                        mViewBinding.loginButton.isClickable = true
                        mViewBinding.loginButton.background =
                            ContextCompat.getDrawable(this@LoginActivity, R.drawable.custom_bg20)
                    } else {
                        mViewBinding.loginButton.isClickable = false
                        mViewBinding.loginButton.background = ContextCompat.getDrawable(
                            this@LoginActivity,
                            R.drawable.custom_bg40
                        )
                    }
                }
            }
        })
        // All these views share onClick, which tells them apart by comparing the clicked view with
        // each binding field.
        mViewBinding.qqIcon.setOnClickListener(this)
        mViewBinding.loginButton.setOnClickListener(this)
        mViewBinding.weixinIcon.setOnClickListener(this)
        mViewBinding.leftImage.setOnClickListener(this)
        mViewBinding.userPrivacyText.setOnClickListener(this)
        mViewBinding.getVerifyText.setOnClickListener(this)
        mViewBinding.loginMethodText.setOnClickListener(this)
        mViewBinding.userAgreementText.setOnClickListener(this)
        mViewBinding.noLoginEntry.setOnClickListener(this)
        mViewBinding.forgetPasswordText.setOnClickListener(this)
        // The new presenter is not stored here. mPPresenter is assigned only in setPresenter, so
        // the click handlers depend on that callback having run.
        LoginPresenter(this, this)
    }

    override fun initViewBinding(): LoginBinding {
        return LoginBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Dispatches by comparing v with each bound view; a view that matches none does nothing. Each
     * action that contacts the server or a third-party login first needs the agreement checkbox.
     * Otherwise it shows a confirm dialog whose accept action ticks the box and then sends the
     * same request.
     */
    override fun onClick(v: View?) {
        // Login checks run in order: empty phone, then the mode's second field, then the
        // agreement. Each failed check stops with a toast before any request is sent.
        if (v == mViewBinding.loginButton) {
            if (mViewBinding.mobileInput.text.toString().isEmpty()) {
                showToast("手机号码不能为空")
                return
            }
            if (mPassWordLoginFlag) {
                if (mViewBinding.passwordInput.text.toString().isEmpty()) {
                    showToast("密码不能为空")
                    return
                }
                if (mViewBinding.userAgreementCheck.isChecked) {
                    mPPresenter.loginWithPassword(
                        mViewBinding.mobileInput.text.toString(),
                        mViewBinding.passwordInput.text.toString()
                    )
                    // Disabled while the request is in flight; loginSuccess, loginFailed and
                    // loginNeedMore turn it back on.
                    mViewBinding.loginButton.isClickable = false
                } else {
                    // Declining passes null as the other action, so nothing is sent and the
                    // checkbox stays unticked.
                    ConfirmDialogBuilder(this)
                        .configure(
                            "温馨提示",
                            "请问您是否同意《孕宝用户协议》和《隐私协议》",
                            "拒绝",
                            "同意",
                            {
                                mViewBinding.userAgreementCheck.isChecked = true
                                mPPresenter.loginWithPassword(
                                    mViewBinding.mobileInput.text.toString(),
                                    mViewBinding.passwordInput.text.toString()
                                )
                                mViewBinding.loginButton.isClickable = false
                            },
                            null,
                            false
                        ).show()
                }
            } else {
                if (mViewBinding.verifyInput.text.toString().isEmpty()) {
                    showToast("验证码不能为空")
                    return
                }
                if (mViewBinding.userAgreementCheck.isChecked) {
                    mPPresenter.loginWithVerifyCode(
                        mViewBinding.mobileInput.text.toString(),
                        mViewBinding.verifyInput.text.toString()
                    )
                    mViewBinding.loginButton.isClickable = false
                } else {
                    ConfirmDialogBuilder(this)
                        .configure(
                            "温馨提示",
                            "请问您是否同意《孕宝用户协议》和《隐私协议》",
                            "拒绝",
                            "同意",
                            {
                                mViewBinding.userAgreementCheck.isChecked = true
                                mPPresenter.loginWithVerifyCode(
                                    mViewBinding.mobileInput.text.toString(),
                                    mViewBinding.verifyInput.text.toString()
                                )
                                mViewBinding.loginButton.isClickable = false
                            },
                            null,
                            false
                        ).show()
                }
            }
        } else if (v == mViewBinding.loginMethodText) {
            // The label names the mode the user can switch to, not the current one. The views are
            // swapped first and the flag is flipped afterwards, so this branch tests the old mode.
            if (mPassWordLoginFlag) {
                mViewBinding.loginMethodText.text = "密码登录"
                mViewBinding.passwordInput.visibility = View.GONE
                mViewBinding.verifyLayout.visibility = View.VISIBLE
                mViewBinding.forgetPasswordText.visibility = View.GONE
            } else {
                mViewBinding.loginMethodText.text = "手机验证码登录/注册"
                mViewBinding.passwordInput.visibility = View.VISIBLE
                mViewBinding.verifyLayout.visibility = View.GONE
                mViewBinding.forgetPasswordText.visibility = View.VISIBLE
            }
            mPassWordLoginFlag = !mPassWordLoginFlag
        } else if (v == mViewBinding.noLoginEntry) {
            // Guest entry. With no cached local session the stage picker opens through
            // babyStateLauncher, so an OK result from it can still lead to the home screen.
            val info = SpHelper.getObject(
                this, "mom_local_session_info",
                SessionCache::class.java
            )
            if (info == null) {
                //无登录且没有记录跳转到宝宝选择
                babyStateLauncher.launch(
                    Intent(
                        this@LoginActivity,
                        BabyState1Activity::class.java
                    )
                )
            } else {
                // Builds the summary of the cached stage shown in the confirm dialog. canJump
                // turns false for an unknown section or any empty required field: section 1 needs
                // edcDate and curMenstruation, section 2 needs gender and birthday, and section 3
                // needs menstrualCycle, menstrualContinued and menstruationStartDate.
                val tip = StringBuilder("")
                var canJump = true
                when (info.section) {
                    "1" -> {
                        if (info.pregnancy == null || TextUtils.isEmpty(info.pregnancy!!.edcDate) || TextUtils.isEmpty(
                                info.pregnancy!!.curMenstruation
                            )
                        ) {
                            canJump = false
                        } else {
                            tip.append("孕期，\n")
                            tip.append("预产期：" + info.pregnancy!!.edcDate).append("，\n")
                            tip.append("末次月经：" + info.pregnancy!!.curMenstruation).append("，\n")
                        }
                    }
                    "2" -> {
                        if (info.parenting == null || TextUtils.isEmpty(info.parenting!!.gender) || TextUtils.isEmpty(
                                info.parenting!!.birthday
                            )
                        ) {
                            canJump = false
                        } else {
                            tip.append("育儿期，\n")
                            tip.append("宝宝性别：" + info.parenting!!.gender).append("，\n")
                            tip.append("宝宝生日：" + info.parenting!!.birthday).append("，\n")
                        }
                    }
                    "3" -> {
                        if (info.preparing == null || TextUtils.isEmpty(info.preparing!!.menstrualCycle) || TextUtils.isEmpty(
                                info.preparing!!.menstrualContinued
                            ) || TextUtils.isEmpty(info.preparing!!.menstruationStartDate)
                        ) {
                            canJump = false
                        } else {
                            tip.append("备孕期，\n")
                            tip.append("月经开始时间：" + info.preparing!!.menstruationStartDate)
                                .append("，\n")
                            tip.append("月经持续时间：" + info.preparing!!.menstrualContinued)
                                .append("，\n")
                            tip.append("月经开始周期：" + info.preparing!!.menstrualCycle).append("，\n")
                        }
                    }
                    else -> {
                        canJump = false
                    }
                }
                // Accepting opens home with the cached data. Refusing opens the picker directly,
                // not through a launcher, and both choices finish this screen.
                if (canJump) {
                    ConfirmDialogBuilder(this)
                        .configure(
                            "是否使用以下信息进入应用",
                            tip.toString(),
                            "不使用",
                            "使用",
                            {
                                launchActivity(HomeActivity::class.java)
                                finish()
                            },
                            {
                                launchActivity(BabyState1Activity::class.java)
                                finish()
                            },
                            false
                        ).show()
                } else {
                    // An incomplete or unknown cached stage goes straight to the picker and also
                    // finishes this screen.
                    launchActivity(BabyState1Activity::class.java)
                    finish()
                }
            }
        } else if (v == mViewBinding.getVerifyText) {
            // Unlike the login button, the code request does not check the mode.
            // getVerifyCodeSuccess locks the button until timerTick reports zero.
            if (mViewBinding.mobileInput.text.toString().isEmpty()) {
                showToast("手机号码不能为空")
            } else {
                if (mViewBinding.userAgreementCheck.isChecked) {
                    mPPresenter.getVerifyCode(mViewBinding.mobileInput.text.toString())
                } else {
                    ConfirmDialogBuilder(this)
                        .configure(
                            "温馨提示",
                            "请问您是否同意《孕宝用户协议》和《隐私协议》",
                            "拒绝",
                            "同意",
                            {
                                mViewBinding.userAgreementCheck.isChecked = true
                                mPPresenter.getVerifyCode(mViewBinding.mobileInput.text.toString())
                            },
                            null,
                            false
                        ).show()
                }
            }
        } else if (v == mViewBinding.qqIcon) {
            if (mViewBinding.userAgreementCheck.isChecked) {
                // ShareSDK.getPlatform looks up the platform by name; the presenter handles the
                // authorization and its result.
                val qq = ShareSDK.getPlatform(QQ.NAME)
                mPPresenter.authorize(qq)
            } else {
                ConfirmDialogBuilder(this)
                    .configure(
                        "温馨提示",
                        "请问您是否同意《孕宝用户协议》和《隐私协议》",
                        "拒绝",
                        "同意",
                        {
                            mViewBinding.userAgreementCheck.isChecked = true
                            val qq = ShareSDK.getPlatform(QQ.NAME)
                            mPPresenter.authorize(qq)
                        },
                        null,
                        false
                    ).show()
            }
        } else if (v == mViewBinding.weixinIcon) {
            if (mViewBinding.userAgreementCheck.isChecked) {
                val wx = ShareSDK.getPlatform(Wechat.NAME)
                mPPresenter.authorize(wx)
            } else {
                ConfirmDialogBuilder(this)
                    .configure(
                        "温馨提示",
                        "请问您是否同意《孕宝用户协议》和《隐私协议》",
                        "拒绝",
                        "同意",
                        {
                            mViewBinding.userAgreementCheck.isChecked = true
                            val wx = ShareSDK.getPlatform(Wechat.NAME)
                            mPPresenter.authorize(wx)
                        },
                        null,
                        false
                    ).show()
            }
        } else if (v == mViewBinding.leftImage) {
            finish()
        } else if (v == mViewBinding.forgetPasswordText) {
            // The current phone text is passed on, and forgotPwdLauncher writes back the phone the
            // reset screen returns.
            val intent = Intent(this, ForgetPwdActivity::class.java)
            intent.putExtra("phone", mViewBinding.mobileInput.text.toString())
            forgotPwdLauncher.launch(intent)
        } else if (v == mViewBinding.userAgreementText) {
            // Both agreement links open WebActivity with a title and a page under ApiUrls.baseUrl;
            // only the path differs.
            val b = Bundle()
            b.putString("title", "孕宝用户协议")
            b.putString(
                "webUrl",
                ApiUrls.baseUrl + "/mom/api/about/2"
            )
            launchActivity(WebActivity::class.java, b)
        } else if (v == mViewBinding.userPrivacyText) {
            val b = Bundle()
            b.putString("title", "隐私协议")
            b.putString(
                "webUrl",
                ApiUrls.baseUrl + "/mom/api/about/23"
            )
            launchActivity(WebActivity::class.java, b)
        }
    }

    /**
     * Locks the code button so a second request cannot start; timerTick restores it when the count
     * reaches zero.
     */
    override fun getVerifyCodeSuccess() {
        showToast("验证码发送成功")
        mViewBinding.getVerifyText.isClickable = false
    }

    /**
     * An empty message is dropped without a toast, as in the other failure callbacks.
     */
    override fun getVerifyCodeFailed(state: String, msg: String) {
        if (msg.isNotEmpty()) showToast(msg)
    }

    /**
     * Runs when the account profile arrives. loginXmpp goes first, so cached credentials,
     * analytics and the chat service are set up before any navigation. In SMS mode the presenter's
     * countdown is cancelled.
     */
    override fun getBellaLiaSuccess(info: MothersResultInfo.MothersData) {
        loginXmpp(info)
        if (!mPassWordLoginFlag) {
            mPPresenter.cancelTimer()
        }
        // An empty section means the account has no stage yet. The profile is cached, and then a
        // locally saved stage is offered for sync, or the picker opens if none is saved. A set
        // section saves the session and goes home.
        if (info.section.isNullOrEmpty()) {
            CommonUtil.saveCacheMotherData(info)
            val localCache = SpHelper.getObject(
                this, "mom_local_session_info",
                SessionCache::class.java
            )
            if (localCache == null) {
                babyStateLauncher.launch(
                    Intent(
                        this@LoginActivity,
                        BabyState1Activity::class.java
                    )
                )
            } else {
                syncUserInfo(localCache)
            }
        } else {
            mPPresenter.saveMotherSession(info)
            launchActivity(HomeActivity::class.java)
            finish()
        }
    }

    /**
     * Offers to copy a locally chosen stage to the new account. needSync stays true only for
     * sections 1 to 3 with every field for that section present, and tip collects the lines shown
     * in the dialog. Every other case opens the stage picker.
     */
    private fun syncUserInfo(session: SessionCache) {
        var needSync = true
        val tip = StringBuilder("")
        when (session.section) {
            "1" -> if (session.pregnancy != null && !TextUtils.isEmpty(session.pregnancy!!.edcDate) && !TextUtils.isEmpty(
                    session.pregnancy!!.curMenstruation
                )
            ) {
                // only a due date of at least 10 characters can be synced
                needSync = (session.pregnancy!!.edcDate?.length ?: 0) >= 10
                tip.append("孕期，\n")
                tip.append("预产期：" + session.pregnancy!!.edcDate).append("，\n")
                tip.append("末次月经：" + session.pregnancy!!.curMenstruation).append("，\n")
            } else {
                needSync = false
            }
            "2" -> if (session.parenting != null && !TextUtils.isEmpty(session.parenting!!.gender) && !TextUtils.isEmpty(
                    session.parenting!!.birthday
                )
            ) {
                tip.append("育儿期，\n")
                tip.append("宝宝性别：" + session.parenting!!.gender).append("，\n")
                tip.append("宝宝生日：" + session.parenting!!.birthday).append("，\n")
            } else {
                needSync = false
            }
            "3" -> if (session.preparing != null) {
                // Section 3 checks the preparing object and then its three fields; any empty field
                // cancels the sync.
                if (TextUtils.isEmpty(session.preparing!!.menstrualCycle) || TextUtils.isEmpty(
                        session.preparing!!.menstrualContinued
                    ) || TextUtils.isEmpty(
                        session.preparing!!.menstruationStartDate
                    )
                ) {
                    needSync = false
                } else {
                    tip.append("备孕期，\n")
                    tip.append("月经开始时间：" + session.preparing!!.menstruationStartDate).append("，\n")
                    tip.append("月经持续时间：" + session.preparing!!.menstrualContinued)
                        .append("，\n")
                    tip.append("月经开始周期：" + session.preparing!!.menstrualCycle).append("，\n")
                }
            } else {
                needSync = false
            }
            else -> {
                needSync = false
            }
        }
        // Accepting sends the stage with CommonUtil.getToken(), and refusing opens the picker.
        // setPregnancyEdcSuccess and updateArchiveDataSuccess do nothing here; only their failure
        // callbacks open the picker, with the section preset.
        if (needSync) {
            ConfirmDialogBuilder(this)
                .configure(
                    "是否同步以下信息到您的账号",
                    tip.toString(),
                    "不使用",
                    "使用",
                    {
                        when (session.section) {
                            "1" -> if (session.pregnancy!!.edcDate?.length == 10) {
                                // A value of exactly 10 characters is sent as is, and a longer one
                                // is cut to its first 10, so a 19-character value keeps only its
                                // leading 10. needSync already ruled out shorter values.
                                mPPresenter.setPregnancyEdc(
                                    session.pregnancy!!.edcDate!!,
                                    CommonUtil.getToken()
                                )
                            } else if ((session.pregnancy!!.edcDate?.length ?: 0) > 10) {
                                mPPresenter.setPregnancyEdc(
                                    session.pregnancy!!.edcDate!!.substring(0, 10),
                                    CommonUtil.getToken()
                                )
                            }
                            "2" -> {
                                // The map is passed as built to updateArchiveData. The !! reads
                                // are covered by the emptiness checks that let needSync stay true,
                                // because the dialog appears only after those checks pass.
                                val archiveData = mutableMapOf<String, Any>()
                                archiveData["motherSection.birthday"] =
                                    session.parenting!!.birthday!!
                                archiveData["motherSection.gender"] =
                                    session.parenting!!.gender!!
                                archiveData["section"] = "2"
                                archiveData["token"] = CommonUtil.getToken()
                                mPPresenter.updateArchiveData(archiveData)
                            }
                            "3" -> {
                                val archiveData = mutableMapOf<String, Any>()
                                archiveData["menstrualContinued"] =
                                    session.preparing!!.menstrualContinued!!
                                archiveData["menstrualCycle"] =
                                    session.preparing!!.menstrualCycle!!
                                archiveData["menstruationStartDate"] =
                                    session.preparing!!.menstruationStartDate!!
                                archiveData["section"] = "3"
                                archiveData["token"] = CommonUtil.getToken()
                                mPPresenter.updateArchiveData(archiveData)
                            }
                            else -> {}
                        }
                    },
                    {
                        babyStateLauncher.launch(
                            Intent(
                                this@LoginActivity,
                                BabyState1Activity::class.java
                            )
                        )
                    },
                    false
                ).show()
        } else {
            babyStateLauncher.launch(
                Intent(
                    this@LoginActivity,
                    BabyState1Activity::class.java
                )
            )
        }
    }

    override fun getBellaLiaFailed(state: String, msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
    }

    /**
     * Ad results are not used on this screen.
     */
    override fun getAdInfosSuccess(list: List<AdvertiseBean>) {}
    override fun getAdInfosFailed(state: String, msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
    }

    /**
     * Called when the login needs another step. With next "1" it opens phone binding with the
     * authorization data and waits on accountLauncher. With next "2" it opens account choice with
     * the platform stored under platformstr and the nickname from that platform's local record.
     * Any other value only re-enables the button.
     */
    override fun loginNeedMore(next: String, unionid: String?, openid: String?, asstoken: String?) {
        mViewBinding.loginButton.isClickable = true
        val bundle = Bundle()
        if (TextUtils.equals("1", next)) {
            // unionid is added only when present, while asstoken is always put, even when null.
            if (!TextUtils.isEmpty(unionid)) {
                bundle.putString("unionid", unionid)
            }
            bundle.putString("asstoken", asstoken)
            bundle.putBoolean(getString(R.string.isFromBabyState2), isFromBabyState2)
            bundle.putString("from", "")
            val intent = Intent(this, BindPhoneNumberActivity::class.java)
            intent.putExtras(bundle)
            accountLauncher.launch(intent)
        } else if (TextUtils.equals("2", next)) {
            // platformstr has to be stored in preferences beforehand; its value also selects the
            // ShareSDK platform whose local record supplies the nickname.
            val platformstr = SharedPrefUtils.getValue(this, "platformstr", "") as String
            bundle.putString("unionid", unionid)
            bundle.putString("openId", openid)
            bundle.putString("platformstr", platformstr)
            bundle.putString("userName", mViewBinding.mobileInput.text.toString())
            bundle.putString("nickName", ShareSDK.getPlatform(platformstr).db.userName)
            showToast("参数 = " + bundle.toString())
            launchActivity(BindPhoneNumberChooseUserIdActivity::class.java, bundle)
        }
    }

    /**
     * Only re-enables the button; the navigation in this class happens in getBellaLiaSuccess.
     */
    override fun loginSuccess(info: LoginResultInfo) {
        mViewBinding.loginButton.isClickable = true
    }

    override fun loginFailed(state: String, msg: String) {
        if (msg.isNotEmpty()) showToast(msg)
        mViewBinding.loginButton.isClickable = true
    }

    /**
     * Countdown display for the code button. Non-zero ticks are drawn only in SMS mode, but zero
     * always resets the button. Example: 45 shows "45 秒" in the content colour, and 0 restores the
     * label, the theme colour and clickability.
     */
    override fun timerTick(time: Int) {
        if (!mPassWordLoginFlag || time == 0) {
            if (time == 0) {
                mViewBinding.getVerifyText.isClickable = true
                mViewBinding.getVerifyText.text = "获取验证码"
                mViewBinding.getVerifyText.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.theme_red
                    )
                )
            } else {
                mViewBinding.getVerifyText.text = "$time 秒"
                mViewBinding.getVerifyText.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.tc_content
                    )
                )
            }
        }
    }

    override fun setPregnancyEdcSuccess() {}
    /**
     * On failure the picker opens with section 1 preset and is_to_be_changge_state set to false.
     */
    override fun setPregnancyEdcFailed(state: String, msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
        val bundle = Bundle()
        bundle.putString("section", "1")
        bundle.putBoolean("is_to_be_changge_state", false)
        val intent = Intent(this@LoginActivity, BabyState1Activity::class.java)
        intent.putExtras(bundle)
        babyStateLauncher.launch(intent)
    }

    /**
     * Stores the user's mobile and password in SharedPrefUtils and starts analytics for that user.
     * It then refreshes the cached login info and starts ChatService with the stored credentials.
     */
    private fun loginXmpp(data: MothersResultInfo.MothersData) {
        try {
            Log.e(
                "登录存入的：",
                data.userName.toString()
            )
            // Later steps read these preference keys back rather than data, so the chat service
            // gets whatever these two puts stored.
            SharedPrefUtils.putValue(applicationContext, "mobile", data.userName)
            SharedPrefUtils.putValue(applicationContext, "pwd", data.password)
            val sdk = AnalyticsConfig()
            sdk.type = 2
            sdk.enabled = true
            sdk.userId = data.userName
            AnalyticsAgent.getInstance().start(
                MinoVioApplication.getInstance(),
                AnalyticsAgent.eventType,
                sdk
            )
            // All login-info and chat steps are skipped when no login_info object is cached.
            val loginInfo = SpHelper.getObject(
                MinoVioApplication.getInstance(),
                "login_info",
                LoginResultInfo::class.java
            )
            if (loginInfo != null) {
                loginInfo.mobile =
                    SharedPrefUtils.getValue(applicationContext, "mobile", "") as String
                CommonUtil.setLoginInfo(loginInfo)
                CommonUtil.saveCacheLoginInfo(loginInfo)
                // smack
                val smackService = Intent(this, ChatService::class.java)
                smackService.action =
                    "com.xmpp.action_login"
                val mobile = SharedPrefUtils.getValue(
                    applicationContext, "mobile",
                    ""
                ) as String
                val PWD =
                    SharedPrefUtils.getValue(applicationContext, "pwd", "") as String
                // The service starts only when both values are non-empty and the password is not
                // the literal text null.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(PWD) && !TextUtils.equals("null", PWD)) {
                    smackService.putExtra("login_username", mobile)
                    smackService.putExtra("login_password", PWD)
                    Log.e("smack", mobile)
                    CommonUtil.GoogleStartService(this@LoginActivity, smackService)
                }
            }
            // The login status entry is set to an empty string once setup has run.
            ConfigCache.putObject(
                MinoVioApplication.getInstance().getString(R.string.loginStatus),
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during setup wipes ConfigCache and all SpHelper data after printing
            // the trace.
            ConfigCache.clearCache()
            SpHelper.clearAll(baseContext)
        }
    }

    /**
     * The presenter registers itself here. A null argument keeps the previous presenter, and any
     * other type fails the cast.
     */
    override fun setPresenter(presenter: BasePresenter2?) {
        if (presenter != null) {
            mPPresenter = presenter as LoginPresenter
        }
    }

    override fun updateArchiveDataSuccess() {}
    /**
     * Relies on the local session still being cached, as it was when syncUserInfo offered it; the
     * picker opens with that section preset.
     */
    override fun updateArchiveDataFailed(state: String, msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
        val localCache = SpHelper.getObject(
            this, "mom_local_session_info",
            SessionCache::class.java
        )
        val bundle = Bundle()
        bundle.putString("section", localCache!!.section)
        bundle.putBoolean("is_to_be_changge_state", false)
        val intent = Intent(this@LoginActivity, BabyState1Activity::class.java)
        intent.putExtras(bundle)
        babyStateLauncher.launch(intent)
    }

    /**
     * Shared result handler for the stage picker, registered as a property so registration happens
     * during construction. On RESULT_OK it opens home unless one is already in the stack, in which
     * case it reports RESULT_OK to the caller, and both paths finish this screen. Any other result
     * leaves the login screen open.
     */
    private var babyStateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (!ActivityStackManager.getInstance()
                    .hasActivity(HomeActivity::class.java)
            ) {
                launchActivity(HomeActivity::class.java)
            } else {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }
    /**
     * After a successful phone binding home opens, but this handler does not finish the login
     * screen.
     */
    private var accountLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                launchActivity(HomeActivity::class.java)
            }
        }
    /**
     * Refills the phone field from the reset screen's result. setText passes through the mobile
     * watcher, so the button state updates.
     */
    private val forgotPwdLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val phone = result.data?.getStringExtra("phone")
                mViewBinding.mobileInput.setText(phone)
            }
        }
    /**
     * These flags are read from the launching intent in initWeight; isFromBabyState2 is forwarded
     * to phone binding.
     */
    private var isFromMall = false
    private var isFromBabyState2 = false
    private var isNeedResult = false
    /**
     * Phone from the intent, empty when none was passed, in which case initWeight uses the cached
     * mobile instead.
     */
    private var intentPhone = ""
}
