/*
 * Runs the login screen's network flow: it sends password, SMS-code and third-party login
 * requests, and hands each server reply to the LoginView through one ProgressObserver per request
 * kind. A successful login is saved in memory and in preferences, then starts a profile fetch
 * whose result reaches the view through getBellaLiaSuccess. Setting the due date or updating the
 * archive also fetches the profile again, using the stored token. Third-party login goes through a
 * ShareSDK Platform listener that saves openId, access token and unionid into fields; the login
 * observer hands these back with status 100. The thirdPartyLogin flag is set before each login
 * request and read in saveLoginInfo.
 */
package login

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import auth.AuthorizeListener
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import com.umeng.analytics.MobclickAgent
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.SessionCache
import com.minovio.health.bean.SessionParenting
import com.minovio.health.bean.SessionPregnancy
import com.minovio.health.bean.SessionPreparing
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.protocol.model.LoginResultInfo
import com.minovio.health.protocol.model.MothersResultInfo
import com.minovio.health.protocol.model.MothersResultInfo.MothersData
import com.minovio.health.protocol.okhttp.MomApiClient
import com.minovio.health.protocol.okhttp.ProgressObserver
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.health.utils.SpHelper
import com.minovio.health.widget.basetools.ViewHelper
import error.ErrorInfo
import java.util.Locale
import app.clinic.mvp.BasePresenter2
import reactive.observer.Observer
import org.json.JSONObject

/**
 * Every observer is built in init, so the request methods depend on construction having finished.
 * The view may be null; then the safe calls drop each result without notice.
 */
class LoginPresenter(val activity: FragmentActivity, view: LoginView?) : BasePresenter2 {
    val tag = "LoginPresenterImp"
    /**
     * These hold the last third-party authorization. They keep their values across later password
     * or code logins, and loginNeedMore receives them as they are.
     */
    private var unionId: String? = ""
    private var openId: String? = ""
    private var accessToken: String? = ""
    /**
     * Set by the authorize callback. saveLoginInfo reads its name for the analytics sign-in when
     * thirdPartyLogin is true.
     */
    private var sharePlatform: Platform? = null
    /**
     * Each request kind reuses one long-lived observer, so every request of that kind reports
     * through the same callbacks, and stop() cancels it for all of them.
     */
    private var loginCallback: ProgressObserver<String?>
    private var verifyCodeCallback: ProgressObserver<BaseResult<Any?>?>
    private var bellaLiaCallback: ProgressObserver<BaseResult<MothersData>?>
    private var adInfoCallback: ProgressObserver<BaseResult<List<AdvertiseBean>>?>
    private var setEdcCallback: ProgressObserver<BaseResult<Any?>?>
    private var updateArchiveCallback: ProgressObserver<BaseResult<Any?>?>

    // 是否为第三方登录
    private var thirdPartyLogin = false
    private var view: LoginView? = null

    /**
     * Holds only the most recent countdown, because startVerifyCountdown replaces it on each call.
     */
    private var countDownTimer: CountDownTimer? = null
    fun cancelTimer() {
        // Does nothing when no countdown has been started.
        countDownTimer?.cancel()
    }

    fun getVerifyCode(phoneNum: String) {
        // The countdown does not start here; it starts only when verifyCodeCallback sees an ok
        // response.
        MomApiClient.getInstance().subscribe(MomApiClient.getInstance().apiService.sendSms(phoneNum), verifyCodeCallback)
    }

    fun loginWithPassword(userName: String, passwd: String) {
        // Cleared so that saveLoginInfo records a plain analytics sign-in rather than one tagged
        // with a platform.
        thirdPartyLogin = false
        // Goes to the same login endpoint as code login; only the keys differ (userName/passWord
        // here, mobile/code there).
        val map = mutableMapOf(
                "client" to "mom",
                "userName" to userName,
                "passWord" to passwd
        )
        MomApiClient.getInstance().subscribe(MomApiClient.getInstance().apiService.login(map), loginCallback)
    }

    fun loginWithVerifyCode(userName: String, verifyCode: String) {
        thirdPartyLogin = false
        val map = mutableMapOf(
                "client" to "mom",
                "mobile" to userName,
                "code" to verifyCode
        )
        MomApiClient.getInstance().subscribe(MomApiClient.getInstance().apiService.login(map), loginCallback)
    }

    fun loginWithParams(param: Map<String, String>) {
        // Leaves thirdPartyLogin unchanged. The authorize path sets it to true just before calling
        // here.
        MomApiClient.getInstance().subscribe(MomApiClient.getInstance().apiService.linkageLogin(param), loginCallback)
    }

    fun authorize(plat: Platform) {
        // Removes any cached account first, so authorization runs again instead of reusing an
        // earlier session.
        plat.removeAccount(true)
        plat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>?) {
                Log.e(tag, "onComplete" + platform.name + "action=" + action + "res=" + res)
                // Only action 8 forwards the result to the login step; any other completed action
                // is only logged.
                if (action == 8) {
                    platformLoginCallback.onAuthorized(platform.name, res)
                }
            }

            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show()
            }

            override fun onCancel(platform: Platform?, action: Int) {
                Toast.makeText(activity, "取消授权", Toast.LENGTH_SHORT).show()
            }
        }
        // The listener must be attached before these calls so that their results reach it.
        plat.SSOSetting(false)
        plat.showUser(null)
        plat.authorize()
    }

    /**
     * Turns the platform's stored account data into login parameters. Nothing happens if the
     * platform cannot be found by name. If the platform db has no user id, a toast is shown and no
     * request is sent. Gender maps "m" to "1" and any other value, null included, to "2".
     */
    private val platformLoginCallback: AuthorizeListener = AuthorizeListener { platformName, res ->
        SharedPrefUtils.putValue(activity, "platformstr", platformName) // 记住平台名称
        sharePlatform = ShareSDK.getPlatform(platformName)
        Log.d("mira", "platform = " + sharePlatform)
        ShareSDK.deleteCache()
        if (sharePlatform != null) {
            val db: PlatformDb? = sharePlatform!!.db
            openId = db?.userId
            accessToken = db?.token
            val nickname = db?.userName
            if (openId == null) {
                Toast.makeText(activity, "获取授权信息失败", Toast.LENGTH_SHORT).show()
                return@AuthorizeListener
            }
            SharedPrefUtils.putValue(MinoVioApplication.appContext, "openId", openId)
            val gender = if ("m" == db?.userGender) "1" else "2"
            val avatarUrl = db?.userIcon
            // res is assumed non-null here. The unionid entry is matched by its exact key and the
            // first match wins; with no match, unionId keeps its earlier value.
            val set = res!!.entries
            for (entry in set) {
                if (TextUtils.equals("unionid", "${entry.key}")) {
                    unionId = "${entry.value}"
                    break
                }
            }
            SharedPrefUtils.putValue(MinoVioApplication.appContext, "unionid", unionId)
            // Lowercased with the default locale, so a name like "Wechat" becomes "wechat" and
            // matches the check that adds unionid.
            val platform = platformName!!.lowercase(Locale.getDefault())
            // 微信登录才做unionid登录
            val params = mutableMapOf(
                    "openId" to openId!!,
                    "nickName" to (nickname ?: ""),
                    "gender" to gender,
                    "avatarUrl" to (avatarUrl ?: ""),
                    "from" to platform
            )
            if (TextUtils.equals("wechat", platform)) {
                params["unionid"] = unionId!!
            }

            // The access token is sent only when the platform db returned a non-empty one.
            if (!TextUtils.isEmpty(accessToken)) {
                params["accessToken"] = accessToken!!
            }
            // Set right before the request so that saveLoginInfo can tell this login came from a
            // platform.
            thirdPartyLogin = true
            loginWithParams(params)
        }
    }

    fun startVerifyCountdown() {
        // Runs 60000 ms with ticks every 1000 ms. The view gets whole seconds left, e.g.
        // millisUntilFinished 45300 gives 45, and onFinish always sends 0.
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val second = (millisUntilFinished / 1000).toInt()
                Log.d(tag, "Timer onTick-$millisUntilFinished ----------$second")
                view?.timerTick(second)
            }

            override fun onFinish() {
                Log.d(tag, "Timer onFinish")
                view?.timerTick(0)
            }
        }.also { it.start() }
    }

    /**
     * Cancels the login, verify-code, profile and advert observers.
     */
    override fun stop() {
        loginCallback.onCancel()
        verifyCodeCallback.onCancel()
        bellaLiaCallback.onCancel()
        adInfoCallback.onCancel()
    }

    init {
        // The observers below capture the constructor parameter view, which is the same object
        // stored in this field.
        this.view = view
        loginCallback = ProgressObserver(activity, object : Observer<String?> {
            override fun onSubscribe(e: ErrorInfo?) {
                // Error path: a non-empty message is passed on with its code as text; otherwise
                // the code is "0" with a fixed fallback message. The other observers follow the
                // same pattern.
                if (null != e && !TextUtils.isEmpty(e.msg)) {
                    view?.loginFailed(e.code.toString() + "", e.msg)
                } else {
                    view?.loginFailed("0", "暂无数据")
                }
            }

            override fun onNext(data: String?) {
                if (null == data) {
                    view?.loginFailed("0", "暂无数据")
                    return
                }
                // Parsed by hand first because the status decides what happens next. Status 100
                // passes the data field as an id, together with the stored third-party values. 1
                // or 200 is parsed again into LoginResultInfo with the app's Gson. Any other
                // status goes to loginFailed with the server msg or a fallback. JSONObject get
                // throws when the status key is absent.
                val `object` = JSONObject(data)
                val status = `object`["status"].toString()
                when (status) {
                    "100" -> {
                        val id = `object`["data"].toString()
                        view?.loginNeedMore(id, unionId, openId, accessToken)
                        return
                    }
                    "1", "200" -> {
                        val infoDate = MinoVioApplication.getInstance().gson.fromJson(data, LoginResultInfo::class.java)
                        if (null != infoDate) {
                            saveLoginInfo(infoDate)
                            view?.loginSuccess(infoDate)
                        } else {
                            view?.loginFailed("0", "数据解析失败1")
                        }
                    }
                    else -> {
                        view?.loginFailed(
                                status,
                                `object`.optString("msg", "暂无数据")
                        )
                    }
                }
            }
        }, true, true)

        /**
         * 获取验证码
         */
        verifyCodeCallback = ProgressObserver(activity, object : Observer<BaseResult<Any?>?> {
            override fun onSubscribe(e: ErrorInfo?) {
                if (null != e && !TextUtils.isEmpty(e.msg)) {
                    view?.getVerifyCodeFailed(e.code.toString() + "", e.msg)
                } else {
                    view?.getVerifyCodeFailed("0", "获取验证码失败")
                }
            }

            override fun onNext(data: BaseResult<Any?>?) {
                // Only an ok response shows success and starts the 60-second countdown. Otherwise
                // the server status and msg are used when msg is non-empty, else "0" with a
                // fallback.
                if (null != data && data.isResponseOk) {
                    view?.getVerifyCodeSuccess()
                    startVerifyCountdown()
                } else if (null != data && !TextUtils.isEmpty(data.msg)) {
                    view?.getVerifyCodeFailed(data.status, data.msg)
                } else {
                    view?.getVerifyCodeFailed("0", "获取验证码失败")
                }
            }
        }, true, true)

        /**
         * 获取用户信息
         */
        bellaLiaCallback = ProgressObserver(activity, object : Observer<BaseResult<MothersData>?> {
            override fun onSubscribe(e: ErrorInfo?) {
                if (null != e && !TextUtils.isEmpty(e.msg)) {
                    view?.getBellaLiaFailed(e.code.toString() + "", e.msg)
                } else {
                    view?.getBellaLiaFailed("0", "获取用户信息")
                }
            }

            override fun onNext(data: BaseResult<MothersData>?) {
                // Success needs a non-null data field as well as an ok response.
                if (null != data && null != data.data && data.isResponseOk) {
                    // The whole response is serialized and parsed again as MothersResultInfo, so
                    // that CommonUtil stores it in that type.
                    CommonUtil.setUserInfo(MinoVioApplication.getInstance().gson.fromJson(MinoVioApplication.getInstance().gson.toJson(data), MothersResultInfo::class.java))
                    view?.getBellaLiaSuccess(data.data)
                } else if (null != data && !TextUtils.isEmpty(data.msg)) {
                    view?.getBellaLiaFailed(data.status, data.msg)
                } else {
                    view?.getBellaLiaFailed("0", "获取用户信息")
                }
            }
        }, true, true)

        /**
         * 获取广告配置信息
         */
        adInfoCallback = ProgressObserver(activity, object : Observer<BaseResult<List<AdvertiseBean>>?> {
            override fun onSubscribe(e: ErrorInfo?) {
                if (null != e && !TextUtils.isEmpty(e.msg)) {
                    view?.getAdInfosFailed(e.code.toString() + "", e.msg)
                } else {
                    view?.getAdInfosFailed("0", "")
                }
            }

            override fun onNext(data: BaseResult<List<AdvertiseBean>>?) {
                if (null != data && null != data.data && data.isResponseOk) {
                    // The advert list is passed to the view only when data is non-null and the
                    // response is ok.
                    view?.getAdInfosSuccess(data.data)
                } else if (null != data && !TextUtils.isEmpty(data.msg)) {
                    view?.getAdInfosFailed(data.status, data.msg)
                } else {
                    view?.getAdInfosFailed("0", "")
                }
            }
        }, true, true)

        /**
         * 设置预产期
         */
        setEdcCallback = ProgressObserver(activity, object : Observer<BaseResult<Any?>?> {
            override fun onSubscribe(e: ErrorInfo?) {
                if (null != e && !TextUtils.isEmpty(e.msg)) {
                    view?.setPregnancyEdcFailed(e.code.toString() + "", e.msg)
                } else {
                    view?.setPregnancyEdcFailed("0", "同步失败")
                }
            }

            // An ok response with null data falls through to the msg or fallback branch, the same
            // rule updateArchiveCallback applies.
            override fun onNext(t: BaseResult<Any?>?) {
                // On success the profile is fetched again with the stored token, so the view gets
                // getBellaLiaSuccess afterwards.
                if (null != t && null != t.data && t.isResponseOk) {
                    view?.setPregnancyEdcSuccess()
                    // 预产期设置完成后,需要重新获取用户信息
                    val token = CommonUtil.getToken()
                    fetchBellaLia(token)
                } else if (null != t && !TextUtils.isEmpty(t.msg)) {
                    view?.setPregnancyEdcFailed(t.status, t.msg)
                } else {
                    view?.setPregnancyEdcFailed("0", "同步失败")
                }
            }
        }, true, true)

        /**
         * 更新档案数据
         */
        updateArchiveCallback = ProgressObserver(activity, object : Observer<BaseResult<Any?>?> {
            override fun onSubscribe(e: ErrorInfo?) {
                if (null != e && !TextUtils.isEmpty(e.msg)) {
                    view?.updateArchiveDataFailed(e.code.toString() + "", e.msg)
                } else {
                    view?.updateArchiveDataFailed("0", "同步失败")
                }
            }

            override fun onNext(t: BaseResult<Any?>?) {
                if (null != t && null != t.data && t.isResponseOk) {
                    view?.updateArchiveDataSuccess()
                    // 更新档案数据完成后,需要重新获取用户信息
                    val token = CommonUtil.getToken()
                    fetchBellaLia(token)
                } else if (null != t && !TextUtils.isEmpty(t.msg)) {
                    view?.updateArchiveDataFailed(t.status, t.msg)
                } else {
                    view?.updateArchiveDataFailed("0", "同步失败")
                }
            }
        }, true, true)
        // Done last, after every observer exists, so the view is handed a fully built presenter.
        this.view?.setPresenter(this)
    }

    /**
     * Status is checked again here. Login info is persisted in memory and under "login_info"
     * before the profile is fetched with the new token, so profile results arrive later through
     * getBellaLiaSuccess.
     */
    private fun saveLoginInfo(loginResultInfo: LoginResultInfo) {
        // Compares the integer status with 1 and 200, matching the string check in loginCallback.
        if (loginResultInfo.status == 1 || loginResultInfo.status == 200) {
            CommonUtil.setLoginInfo(loginResultInfo)
            SpHelper.putObject(
                    MinoVioApplication.getInstance(),
                    "login_info",
                    loginResultInfo
            )
            // The flag is reset after use so that a later plain login is not tagged with the
            // platform.
            if (thirdPartyLogin) {
                MobclickAgent.onProfileSignIn(sharePlatform!!.name, loginResultInfo.userId)
                thirdPartyLogin = false
            } else {
                MobclickAgent.onProfileSignIn(loginResultInfo.userId)
            }
            val token = loginResultInfo.token
            // The token from this response is used directly, not the one read back through
            // CommonUtil.
            fetchBellaLia(token)
        }
    }

    fun fetchBellaLia(token: String) {
        // Used after login, after setting the due date and after an archive update; each result
        // goes through bellaLiaCallback.
        MomApiClient.getInstance().subscribe(MomApiClient.getInstance().apiService.getBellaLia(token), bellaLiaCallback)
    }

    /**
     * Section "1", "2" or "3" fills the pregnancy, parenting or preparing part of the cache. Any
     * other value, null included, stores null under mom_local_session_info. The cache in
     * CommonUtil is saved in every case.
     */
    fun saveMotherSession(info: MothersData) {
        CommonUtil.saveCacheMotherData(info) // 保存缓存信息
        // SessionCache
        var cache: SessionCache? = SessionCache(info.section, info.sectionId)
        if (info.section == "1") {
            cache?.pregnancy = SessionPregnancy(info.edcDate, info.gestation, ViewHelper.nullToEmpty(info.edc), info.curMenstruation)
        } else if (info.section == "2") {
            cache?.parenting = SessionParenting(info.babyAge, info.birthday, info.gender)
        } else if (info.section == "3") {
            cache?.preparing = SessionPreparing(info.menstrualContinued, info.menstrualCycle, info.menstruationStartDate)
        } else {
            cache = null
        }
        SpHelper.putObject(activity, "mom_local_session_info", cache)
    }

    /**
     * 同步预产期
     */
    fun setPregnancyEdc(edc: String, token: String) {
        // On an ok response with data, setEdcCallback reports success and then fetches the profile
        // again.
        MomApiClient.getInstance().subscribe(MomApiClient.getInstance().apiService.setting(edc, token), setEdcCallback)
    }

    /**
     * 更新档案数据
     */
    fun updateArchiveData(data: MutableMap<String, Any>) {
        // On an ok response with data, updateArchiveCallback reports success and then fetches the
        // profile again.
        MomApiClient.getInstance().subscribe(MomApiClient.getInstance().apiService.updateMotherArchive(data), updateArchiveCallback)
    }

}
