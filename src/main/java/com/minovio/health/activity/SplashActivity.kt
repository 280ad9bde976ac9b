/*
 * Decides which screen follows the splash screen and prepares the signed-in session on the way.
 * onStart reads optional credentials from the launch intent and forwards deep-link values as
 * sticky EventBus posts. It then takes one of four routes: log in with the intent credentials,
 * show the first-run privacy dialog, go straight to LoginActivity when no token is stored, or
 * fetch the profile with the stored token. Both network routes end in MyHttpCallback, which caches
 * the profile and then requests advertisements through initView. The ad result opens ADActivity or
 * falls back to failResponseExecute. A 12-second CountDownTimer, started only on the two network
 * routes, navigates anyway if no answer arrives first.
 */
package com.minovio.health.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import app.binding.ActivitySplashBinding
import app.download.LogUtil
import appstate.ImManager
import cn.jiguang.api.JCoreInterface
import cn.jpush.android.api.JPushInterface
import cn.jpush.im.android.api.JMessageClient
import com.google.gson.reflect.TypeToken
import com.minovio.health.AppConstants
import com.minovio.health.R
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.bean.advert.SimpleImageBean
import com.minovio.health.db.MenstrualOvipositDao
import com.minovio.health.db.MenstrualOvipositItemDao
import com.minovio.health.protocol.model.LoginResultInfo
import com.minovio.health.protocol.model.MothersResultInfo
import com.minovio.health.smack.service.ChatService
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.ConfigCache
import com.minovio.health.utils.DialogUtil
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.health.utils.SpHelper
import com.minovio.health.utils.ToastHelper2
import com.minovio.health.utils.systemscreen.SystemScreenHelper
import com.minovio.health.widget.basetools.ActivityStackManager
import com.minovio.health.widget.basetools.ViewHelper
import com.minovio.home.HomeActivity
import com.minovio.health.activity.splash.LoginActivity
import network.RequestError
import network.ApiUrls
import network.HttpUtil
import org.simple.eventbus.EventBus
import app.request.RequestParams

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    lateinit var binding: ActivitySplashBinding
    @JvmField val TAG: String = "SplashActivity"
    /**
     * Recreated on every onStart. failResponseExecute and the ad callback dereference it with !!,
     * so they must only run after onStart has assigned it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read again from preferences under the R.string.isFirstEnter key wherever it is used. A
     * missing key yields the default true, and a null cast result becomes false.
     */
    private var isFirstEnter = false
    /**
     * Login data from the LOGIN response. Its token authorizes the profile request that follows a
     * successful login.
     */
    var mInfo: LoginResultInfo? = null
    /**
     * Assigned as soon as a profile response parses, even one that is not ok. The timer's onFinish
     * sends the user to HomeActivity when this is non-null and to LoginActivity otherwise.
     */
    private var bellaLia: MothersResultInfo? = null
    /**
     * Taken from the network_doctor intent extra, default false, and re-posted as a sticky event
     * when true.
     */
    private var networkDoctor: Boolean = false
    /**
     * Stays null unless startInitAfterPrivacy or the intent-credential route assigns it. The ?.
     * calls in the section "3" branch then skip the table wipe.
     */
    private var ovipositDao: MenstrualOvipositDao? = null
    private var ovipositItemDao: MenstrualOvipositItemDao? = null
    /**
     * Handles the profile response for both the stored-token route in onStart and the post-login
     * request in login. It writes the profile to several caches before navigation continues.
     */
    private val MyHttpCallback: HttpUtil.ResultCallback = object : HttpUtil.ResultCallback {
        // On a network failure it clears the stored section and opens BabyState1Activity for
        // result with request code 20. This splash activity is not finished here, unlike the
        // not-ok path.
        override fun onErrorResponse(url: String, error: RequestError) {
            DialogUtil.dismissProgressDialog()
            showToast(R.string.prompt_filing_net_exception)
            sendBroadcast(Intent("com.minovio.health.action_login").setPackage("com.minovio.health"))
            SharedPrefUtils.putValue(this@SplashActivity, "key_babe_state", "")
            launchActivityForResult(BabyState1Activity::class.java, 20)
            this@SplashActivity.countDownTimer?.cancel()
        }

        override fun onResponse(url: String, response: String) {
            DialogUtil.dismissProgressDialog()
            Log.e("mBellaLiaCallback", "profile response received")
            try {
                // Any exception from parsing or from the caching steps below jumps to the catch
                // block, which repeats the network-failure handling.
                val mothersResult: MothersResultInfo = MinoVioApplication.getInstance().getGson()
                    .fromJson<MothersResultInfo>(response, MothersResultInfo::class.java)
                this@SplashActivity.bellaLia = mothersResult
                // A missing mothersData or a not-ok result sends the user back to LoginActivity.
                // Nothing is cached in that case.
                if (mothersResult.mothersData == null || !mothersResult.isResponseOk) {
                    LogUtil.info(this@SplashActivity.TAG, "loginCallBack bellaLia is not ok")
                    launchActivity(LoginActivity::class.java)
                    this@SplashActivity.countDownTimer?.cancel()
                    finish()
                } else {
                    // The section and birthday go to both ConfigCache and SharedPrefUtils, so
                    // readers of either store see the same value.
                    CommonUtil.saveCacheBellaLia(mothersResult)
                    ConfigCache.putObject("preg_week", mothersResult.mothersData.gestation)
                    CommonUtil.setUserInfo(mothersResult)
                    ConfigCache.putObject("key_babe_state", mothersResult.mothersData.section)
                    SharedPrefUtils.putValue(
                        this@SplashActivity, "key_babe_state",
                        mothersResult.mothersData.section
                    )
                    SharedPrefUtils.putValue(this@SplashActivity, "key_brith", mothersResult.mothersData.birthday)
                    ConfigCache.putObject("key_brith", mothersResult.mothersData.birthday)
                    ConfigCache.putObject("key_gender", mothersResult.mothersData.gender)
                    // An empty section means the profile is incomplete, so the user goes to
                    // LoginActivity and no ad request or IM login happens.
                    if (TextUtils.isEmpty(mothersResult.mothersData.section)) {
                        LogUtil.info(this@SplashActivity.TAG, "loginCallBack section isEmpty")
                        launchActivity(LoginActivity::class.java)
                        this@SplashActivity.countDownTimer?.cancel()
                        finish()
                    } else {
                        // The section selects the stored data. For example, "2" only clears doctor
                        // advice alarms, and any value other than "1", "2" or "3" skips straight
                        // to initView.
                        when (mothersResult.mothersData.section) {
                            "1" -> {
                                // Only when edc is present, calculatePreDate(edc) is stored under
                                // "anttime" in both SharedPrefUtils and SpHelper, and the doctor
                                // advice alarms are cleared. With an empty edc both stores and
                                // alarms stay as they were.
                                if (!TextUtils.isEmpty(mothersResult.mothersData.edc)) {
                                    SharedPrefUtils.putValue(
                                        this@SplashActivity,
                                        "anttime",
                                        CommonUtil.calculatePreDate(mothersResult.mothersData.edc)
                                    )
                                    SpHelper.putString(
                                        this@SplashActivity, "anttime",
                                        CommonUtil.calculatePreDate(mothersResult.mothersData.edc)
                                    )
                                    ViewHelper.getInstance().clearDoctorsAdviceAlarms()
                                }
                            }

                            "2" -> {
                                ViewHelper.getInstance().clearDoctorsAdviceAlarms()
                            }

                            "3" -> {
                                // An empty server start date leaves the stored cycle settings and
                                // the ovulation tables untouched.
                                if (ViewHelper.nullToEmpty(mothersResult.mothersData.menstruationStartDate).isNotEmpty()) {
                                    // These are read before the new values are written, so the
                                    // comparison sees the previous launch's settings. For example,
                                    // stored cycle "28" against server "30" wipes both ovulation
                                    // tables.
                                    val date =
                                        SharedPrefUtils.getPrefs()
                                            .getString("menstruationStartDate", "")
                                    val date1 =
                                        SharedPrefUtils.getPrefs().getString("menstrualContinued", "")
                                    val date2 =
                                        SharedPrefUtils.getPrefs().getString("menstrualCycle", "")
                                    // Cached ovulation data is stale once the cycle settings change
                                    if (date != mothersResult.mothersData.menstruationStartDate || date1 != mothersResult.mothersData.menstrualContinued || date2 != mothersResult.mothersData.menstrualCycle) {
                                        this@SplashActivity.ovipositDao?.deleteAll()
                                        this@SplashActivity.ovipositItemDao?.deleteAll()
                                    }
                                    // Saved after the comparison so the next launch compares
                                    // against this response.
                                    SharedPrefUtils.putValue(
                                        this@SplashActivity,
                                        "menstruationStartDate",
                                        mothersResult.mothersData.menstruationStartDate
                                    )
                                    SharedPrefUtils.putValue(
                                        this@SplashActivity,
                                        "menstrualContinued",
                                        mothersResult.mothersData.menstrualContinued
                                    )
                                    SharedPrefUtils.putValue(
                                        this@SplashActivity, "menstrualCycle",
                                        mothersResult.mothersData.menstrualCycle
                                    )
                                }
                            }
                        }
                        // From here the ad request in getAdvertisement decides navigation.
                        // initJMessage logs into IM with the profile's motherId and password and
                        // starts the XMPP login.
                        initView()
                        initJMessage(mothersResult.mothersData.motherId, mothersResult.mothersData.password)
                    }
                    val rlRoot = findViewById<ImageView>(R.id.rl_root)
                }
            } catch (e1: Exception) {
                // Same recovery as the network-error path: clear the stored section, open
                // BabyState1Activity for result 20, and stop the fallback timer.
                e1.printStackTrace()
                ToastHelper2.showResource(this@SplashActivity, R.string.prompt_filing_net_exception)
                SharedPrefUtils.putValue(this@SplashActivity, "key_babe_state", "")
                launchActivityForResult(BabyState1Activity::class.java, 20)
                this@SplashActivity.countDownTimer?.cancel()
            }
            // Sent after every parse attempt, successful or not, limited to this app's package.
            sendBroadcast(Intent("com.minovio.health.action_login").setPackage("com.minovio.health"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before the layout is inflated, so the views created by
        // ActivitySplashBinding use AppThemeS.
        setTheme(R.style.AppThemeS)
        SystemScreenHelper(this).setup()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    /**
     * Runs on each return to the foreground, so the timer is rebuilt and the routing repeats every
     * time.
     */
    override fun onStart() {
        super.onStart()
        val stringExtra1: String?
        val stringExtra2: String?
        var stringExtra: String? = ""
        // With no intent, userName stays "" and password and authCode are set to "", so the
        // credential route below is skipped.
        if (intent != null) {
            networkDoctor = intent.getBooleanExtra("network_doctor", false)
            stringExtra = intent.getStringExtra("userName")
            stringExtra1 = intent.getStringExtra("passWord")
            stringExtra2 = intent.getStringExtra("authCode")
        } else {
            stringExtra1 = ""
            stringExtra2 = ""
        }
        binding.versionCode.text = getVersionName()
        // Fallback navigation when no response arrives in time
        countDownTimer = object : CountDownTimer(12000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                LogUtil.info(this@SplashActivity.TAG, "CountDownTimer  onFinish")
                if (bellaLia != null) {
                    launchActivity(HomeActivity::class.java)
                } else {
                    launchActivity(LoginActivity::class.java)
                }
                HttpUtil.cancelRequests(this@SplashActivity)
                finish()
            }
        }
        // finish() does not return from onStart. The credential and routing checks further down
        // still run after it.
        if (ActivityStackManager.getInstance().hasActivity(HomeActivity::class.java) && countDownTimer != null) {
            finish()
        } else if (intent != null) {
            val intent1: Intent = intent
            // Forward deep link parameters to whoever subscribes later
            if (Intent.ACTION_VIEW == intent1.action) {
                val uriFromIntent: Uri? = intent1.data
                if (uriFromIntent != null) {
                    val queryParameter: String? =
                        uriFromIntent.getQueryParameter("voteCont")
                    val queryParameter2: String? =
                        uriFromIntent.getQueryParameter("sessionId")
                    // Empty values and the literal text "null" are not posted. Each value is
                    // posted sticky under its own tag so a later subscriber still receives it.
                    if (!TextUtils.isEmpty(queryParameter) && !TextUtils.equals(
                            "null",
                            queryParameter
                        )
                    ) {
                        EventBus.getDefault()
                            .postSticky(queryParameter, "voteCont")
                    }
                    if (!TextUtils.isEmpty(queryParameter2) && !TextUtils.equals(
                            "null",
                            queryParameter2
                        )
                    ) {
                        EventBus.getDefault()
                            .postSticky(queryParameter2, "sessionId")
                    }
                }
            }
            if (networkDoctor) {
                val bundle = Bundle()
                bundle.putBoolean("network_doctor", networkDoctor)
                EventBus.getDefault().postSticky(networkDoctor, "network_doctor")
            }
        }
        // All three intent values must be non-empty for the direct-login route. Otherwise the
        // first-run flag and then the stored token choose the route.
        if (!TextUtils.isEmpty(stringExtra) && !TextUtils.isEmpty(stringExtra1) && !TextUtils.isEmpty(
                stringExtra2
            )
        ) {
            LogUtil.debug(
                TAG,
                "form intent userName=$stringExtra   passWord=***  authCode=***"
            )
            MinoVioApplication.getInstance().initUmeng()
            MinoVioApplication.getInstance().initLibraries()
            // The DAOs are fetched here because startInitAfterPrivacy is not called on this route.
            // The timer starts right after the login request is sent.
            ovipositDao = MinoVioApplication.getInstance().daoSession.menstrualOvipositDao
            ovipositItemDao = MinoVioApplication.getInstance().daoSession.menstrualOvipositItemDao
            login(stringExtra!!, stringExtra1!!, stringExtra2!!)
            countDownTimer?.start()
        } else if (SpHelper.getBoolean2(this, "is_first_time_open_yunbaober", true)) {
            getPrivacyInfo()
        } else {
            // Without a token there is nothing to fetch, so the libraries are initialized and the
            // user goes straight to LoginActivity.
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                MinoVioApplication.getInstance().initUmeng()
                MinoVioApplication.getInstance().initLibraries()
                startInitAfterPrivacy()
                launchActivity(LoginActivity::class.java)
                finish()
            } else {
                MinoVioApplication.getInstance().initUmeng()
                MinoVioApplication.getInstance().initLibraries()
                startInitAfterPrivacy()
                // The stored token fetches the profile directly, with MyHttpCallback handling the
                // result, and the fallback timer covers a slow answer.
                HttpUtil.getWithTimeOutBack(
                    0,
                    ApiUrls.getBellaLiaUrl(),
                    RequestParams().put("token", CommonUtil.getToken()),
                    this,
                    MyHttpCallback
                )
                countDownTimer?.start()
            }
        }
    }


    override fun onStop() {
        // Cancelling here keeps the fallback navigation from firing while the activity is in the
        // background. onStart builds a new timer on return.
        countDownTimer?.cancel()
        super.onStop()
    }

    /**
     * Chooses the next screen from locally stored data alone. Each section needs its own stored
     * fields; if any is missing the user goes to BabyState1Activity, otherwise to HomeActivity.
     */
    private fun enterWithoutLogin() {
        val preValue = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
        if (TextUtils.isEmpty(preValue)) { 
            val args = Bundle()
            launchActivity(BabyState1Activity::class.java)
        } else {
            if (TextUtils.equals("1", preValue)) {
                // Section "1" needs "anttime" from SpHelper and "edc" from SharedPrefUtils, two
                // different stores.
                val anttime = SpHelper.getStringOr(this,"anttime", "");
                val edc = SharedPrefUtils.getPrefs().getString("edc", "");
                if (TextUtils.isEmpty(anttime) || TextUtils.isEmpty(edc)) {
                    launchActivity(BabyState1Activity::class.java)
                } else {
                    launchActivity(HomeActivity::class.java)
                }
            } else if (TextUtils.equals("2", preValue)) {
                val brith = SharedPrefUtils.getPrefs().getString("key_brith", "");
                val gender = SharedPrefUtils.getPrefs().getString("key_gender", "");
                if (TextUtils.isEmpty(brith) || TextUtils.isEmpty(gender)) {
                    launchActivity(BabyState1Activity::class.java)
                } else {
                    launchActivity(HomeActivity::class.java)
                }
            } else if (TextUtils.equals("3", preValue)) {
                val continuedTime = SharedPrefUtils.getPrefs().getString("menstrualContinued", "");
                val startDate = SharedPrefUtils.getPrefs().getString("menstruationStartDate", "");
                val cycle = SharedPrefUtils.getPrefs().getString("menstrualCycle", "");
                if (TextUtils.isEmpty(continuedTime) || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(
                        cycle
                    )
                ) {
                    // Only the section "3" fallback passes arguments: section "3" and
                    // is_to_be_changge_state set to false.
                    val args = Bundle()
                    args.putString("section", "3")
                    args.putBoolean("is_to_be_changge_state", false)
                    launchActivity(BabyState1Activity::class.java, args)
                } else {
                    launchActivity(HomeActivity::class.java)
                }
            } else {
                launchActivity(BabyState1Activity::class.java)
            }
        }
    }

    /**
     * Fallback whenever no ad is shown. It always finishes this activity after starting
     * IntroduceActivity, HomeActivity or BabyState1Activity.
     */
    private fun failResponseExecute() {
        LogUtil.debug(this@SplashActivity.TAG, "failResponseExecute")
        countDownTimer!!.cancel()
        // The default true means a device without the stored flag is treated as a first entry and
        // sees IntroduceActivity.
        isFirstEnter = (SharedPrefUtils.getValue(this, getString(R.string.isFirstEnter), true) as Boolean?) ?: false
        if (isFirstEnter) {
            startActivity(Intent(this, IntroduceActivity::class.java))
        } else {
            if (ViewHelper.getInstance().checkIdentitySaved(this)) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, BabyState1Activity::class.java))
            }
        }
        finish()
    }

    /**
     * Shows the agreement as HTML in a web dialog. The two highlighted spans call userPro and
     * privatePro on the page's AndroidWebView JavaScript object, and the app name is inserted from
     * resources.
     */
    private fun getPrivacyInfo() {
        val showString =
            "<html>" +
                    "<head>" +
                    "    <meta charset=\"UTF-8\">\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                    "</head>" +
                    "<style type=\"text/css\">\n" +
                    "p {text-indent: 2em}\n" +
                    "<meta http-equlv=\"Content-Type\" content=\"text/html;charset=UTF-8\"></style>" +
                    "<body>" +
                    "<p>" +
                    "请您本产品之前，请务必仔细阅读并理解<font onClick=" +
                    "window.AndroidWebView.userPro()" +
                    " color=#53d987>《用户协议》</font>和<font onClick=" +
                    "window.AndroidWebView.privatePro()" +
                    " color=#53d987>《隐私协议》</font>的详细信息。" +
                    resources.getString(R.string.app_name) +
                    "（以下简称我们）尊重并会严格保护用户在使用本产品时的合法权益（包括用户隐私、用户数据等）不受到任何侵犯。本协议（包括本文最后部分的隐私政策）是用户（包括通过各种合法途径获取到本产品的自然人、法人或其他组织机构，以下简称“用户”或“您”）与我们之间针对本产品相关事项最终的、完整的且排他的协议，并取代、合并之前的当事人之间关于上述事项的讨论和协议。本协议将对用户使用本产品的行为产生法律约束力，您已承诺和保证有权利和能力订立本协议。用户开始使用本产品将视为已经接受本协议，请认真阅读并理解本协议中各种条款，包括免除和限制我们的免责条款和对用户的权利限制，如果您不能接受本协议中的全部条款，请点击'不同意'按钮。" +
                    "</p>" +
                    "</body>" +
                    "</html>"
        DialogUtil.showWebDialog(this, "隐私协议",
            resources.getString(R.string.unagree),
            resources.getString(R.string.agree),
            showString,
            { i ->
                when (i) {
                    // Result 1 only finishes. The first-run flag stays true, so the dialog appears
                    // again on the next launch.
                    1 -> {
                        finish()
                    }

                    // Result 2 clears the first-run flag and initializes the libraries before
                    // opening LoginActivity.
                    2 -> {
                        SpHelper.putBoolean(this, "is_first_time_open_yunbaober", false)
                        MinoVioApplication.getInstance().initUmeng()
                        MinoVioApplication.getInstance().initLibraries()
                        launchActivity(LoginActivity::class.java)
                        finish()
                    }

                    else -> {
                        launchActivity(LoginActivity::class.java)
                        finish()
                    }
                }
            }, 0.8f, 0.5f
        ).show()
    }

    /**
     * Returns the installed package's versionName. It is shown on the splash screen and sent as
     * the version in the login request.
     */
    private fun getVersionName(): String {
        val pm = packageManager
        synchronized(HomeActivity::class.java) {
            val pi: PackageInfo? = try {
                pm.getPackageInfo(packageName, 1)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            return pi!!.versionName!!
        }
    }

    /**
     * Logs into IM with the profile credentials, then starts the XMPP login using the mobile and
     * pwd values stored in SpHelper.
     */
    private fun initJMessage(username: String, password: String) {
        ImManager.getInstance().loginJim(username, password)
        loginXmpp()
    }

    /**
     * Called from startInitAfterPrivacy, so push and messaging start only on the stored-token and
     * no-token routes.
     */
    private fun initJpush() {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(MinoVioApplication.getInstance())
        JCoreInterface.setWakeEnable(this@SplashActivity, false)
        JMessageClient.init(MinoVioApplication.getInstance(), true)
        JMessageClient.setDebugMode(false)
        JMessageClient.setNotificationFlag(7)
    }

    private fun initView() {
        getAdvertisement()
    }

    /**
     * Posts the intent credentials, with authCode sent as "from" and an empty openId. The bundle
     * asks postRequest not to show a progress dialog.
     */
    private fun login(username: String, password: String, authCode: String) {
        val params: RequestParams =
            RequestParams().put("userName", username).put("password", password)
                .put("from", authCode)
                .put("version", getVersionName())
                .put("openId", "")
        val mBundle = Bundle()
        mBundle.putBoolean(getString(R.string.isShowDialog), false)
        postRequest(ApiUrls.LOGIN, params, object : HttpUtil.ResultCallback {
            // On a network error every cache is cleared except the last mobile number, which is
            // read first and written back, and the user goes to LoginActivity.
            override fun onErrorResponse(url: String, error: RequestError) {
                // Wipe cached data but keep the last used mobile number
                val mobile = SharedPrefUtils.getValue(applicationContext, "mobile", "") as String
                ConfigCache.clearCache()
                SpHelper.clearAll(baseContext)
                SharedPrefUtils.putValue(applicationContext, "mobile", mobile)
                launchActivity(LoginActivity::class.java)
                finish()
            }

            override fun onResponse(url: String, response: String) {
                // An empty or unparsable body only shows an inner error. The running timer then
                // handles navigation.
                if (ViewHelper.nullToEmpty(response).isEmpty()) {
                    showInnerError("服务器内部正在维护...")
                    return
                }
                val type = object : TypeToken<BaseResult<LoginResultInfo>>() {}.type
                val fromJson = try {
                    MinoVioApplication.getInstance().getGson().fromJson<Any>(response, type) as BaseResult<LoginResultInfo>
                } catch (e: Exception) {
                    e.printStackTrace()
                    showInnerError("服务器内部正在维护...")
                    return
                }
                mInfo = fromJson.data
                // A not-ok result does nothing further, which also leaves navigation to the timer.
                // A good one stores the login, mobile and pwd, then fetches the profile with the
                // new token through MyHttpCallback.
                if (fromJson.isResponseOk) {
                    MinoVioApplication.getInstance().initJpush()
                    CommonUtil.setLoginInfo(mInfo)
                    SharedPrefUtils.putValue(applicationContext, "mobile", username)
                    SharedPrefUtils.putValue(applicationContext, "pwd", password)
                    getLoginRequest(
                        ApiUrls.getBellaLiaUrl(),
                        RequestParams().put("token", mInfo?.getToken()),
                        MyHttpCallback
                    )
                }
            }
        }, mBundle)
    }

    /**
     * Starts ChatService with the com.xmpp.action_login action, passing the stored mobile and pwd
     * as login_username and login_password.
     */
    private fun loginXmpp() {
        Log.d(TAG, "START loginXmpp")
        val username = SpHelper.getStringOr(this, "mobile", "");
        val password = SpHelper.getStringOr(this, "pwd", "");
        val xmppIntent = Intent(this, ChatService::class.java)
        xmppIntent.action = "com.xmpp.action_login"
        xmppIntent.putExtra("login_username", username)
        xmppIntent.putExtra("login_password", password)
        CommonUtil.GoogleStartService(this, xmppIntent)
    }
    /**
     * Runs only after a successful profile response. A first entry goes to IntroduceActivity
     * without any request; otherwise ads for position "run" are fetched.
     */
    private fun getAdvertisement() {
        isFirstEnter = (SharedPrefUtils.getValue(this, getString(R.string.isFirstEnter), true) as Boolean?) ?: false
        if (isFirstEnter) {
            val intent = Intent(this@SplashActivity, IntroduceActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
            finish()
        } else {
            Log.d(TAG, "拉取广告")
            // The city filter is optional. An empty stored city name sends the request without
            // cityName.
            val cityName = SpHelper.getStringOr(this, AppConstants.keyCityNameForAd, "")
            val params = RequestParams()
            if (!TextUtils.isEmpty(cityName)) {
                params.put("cityName", cityName)
            }
            params.put("position", "run")
            HttpUtil.post(
                ApiUrls.ADVERTISEMENT, params, this@SplashActivity,
                object : HttpUtil.ResultCallback {
                    override fun onErrorResponse(url: String, error: RequestError) {
                        failResponseExecute()
                    }

                    override fun onResponse(url: String, response: String) {
                        if (TextUtils.isEmpty(response)) {
                            failResponseExecute()
                            return
                        }
                        Log.d(TAG, "拉取广告成功")
                        val type = object : TypeToken<BaseResult<List<AdvertiseBean?>?>?>() {
                        }.getType()
                        val fromJson = MinoVioApplication.getInstance().getGson()
                            .fromJson<Any>(response, type) as BaseResult<List<AdvertiseBean>>?
                        if (fromJson == null || !fromJson.isResponseOk) {
                            failResponseExecute()
                            return
                        }
                        val listBeans = fromJson.data
                        if (listBeans == null) {
                            failResponseExecute()
                            return
                        }
                        // Only the first ad that passes every check is needed. It must have an
                        // item, be visible, have type "1", have content, be enabled, and have a
                        // first image with a non-empty webAddr. For example, with a type "2" ad
                        // then a matching ad, the loop stops at i = 1.
                        if (listBeans.size > 0) {
                            // Show the ad screen only for an enabled image ad with a usable image
                            var isShow = false
                            var i = 0
                            val e = listBeans.size
                            while (i < e) {
                                if (listBeans[i].advertisementItem != null) {
                                    if (listBeans[i].isVisiableAdvert) {
                                        if (listBeans[i].advertisementItem
                                                .type == "1"
                                        ) {
                                            if (listBeans[i].advertisementItem
                                                    .getmContent() != null
                                            ) {
                                                if (listBeans[i].advertisementItem
                                                        .enabled
                                                ) {
                                                    if (listBeans[i].advertisementItem
                                                            .getmContent().image != null
                                                    ) {
                                                        if (listBeans[i].advertisementItem
                                                                .getmContent().image.size > 0
                                                        ) {
                                                            if (!TextUtils.isEmpty(
                                                                    (listBeans[i].advertisementItem
                                                                        .getmContent().image[0] as SimpleImageBean).webAddr
                                                                )
                                                            ) {
                                                                isShow = true
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                i++
                            }
                            if (!isShow) {
                                failResponseExecute()
                                return
                            }
                            // The timer is cancelled before leaving so its fallback cannot open a
                            // second screen. The whole parsed result is re-serialized to JSON for
                            // ADActivity.
                            countDownTimer!!.cancel()
                            val intent = Intent(
                                this@SplashActivity,
                                ADActivity::class.java
                            )
                            intent.putExtra(
                                getString(R.string.advertisementStr),
                                MinoVioApplication.getInstance().getGson().toJson(fromJson)
                            )
                            startActivity(intent)
                            finish()
                            return
                        }
                        // An empty ad list reaches this fallback too.
                        failResponseExecute()
                    }
                })
        }
    }

    /**
     * Starts push and messaging, then fetches the ovulation DAOs used by the section "3" refresh
     * in MyHttpCallback.
     */
    private fun startInitAfterPrivacy() {
        initJpush()
        ovipositDao = MinoVioApplication.getInstance().daoSession.menstrualOvipositDao
        ovipositItemDao = MinoVioApplication.getInstance().daoSession.menstrualOvipositItemDao
    }
}
