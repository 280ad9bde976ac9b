package login

import app.clinic.mvp.BasePresenter2
import com.minovio.health.bean.advert.AdvertiseBean
import com.minovio.health.protocol.model.LoginResultInfo
import com.minovio.health.protocol.model.MothersResultInfo
import com.minovio.health.ui.basemvp.BaseView

/**
 * What LoginPresenter reports to the login screen: each request ends in a success or a failure
 * (state code and message), plus the verify-code countdown ticks.
 */
interface LoginView : BaseView<BasePresenter2> {
    fun getVerifyCodeSuccess()
    fun getVerifyCodeFailed(state: String, msg: String)
    fun getBellaLiaSuccess(info: MothersResultInfo.MothersData)
    fun getBellaLiaFailed(state: String, msg: String)
    fun getAdInfosSuccess(list: List<AdvertiseBean>)
    fun getAdInfosFailed(state: String, msg: String)
    fun loginNeedMore(next: String, unionid: String?, openid: String?, asstoken: String?)
    fun loginSuccess(info: LoginResultInfo)
    fun loginFailed(state: String, msg: String)
    fun timerTick(time: Int)
    fun setPregnancyEdcSuccess()
    fun setPregnancyEdcFailed(state: String, msg: String)
    fun updateArchiveDataSuccess()
    fun updateArchiveDataFailed(state: String, msg: String)
}
