/*
 * Sends four card and patient requests through the MomApiClient singleton and reports each outcome
 * to a CardView2. Every public method takes a parameter map, builds the call from the client's
 * apiService and subscribes it with its own ProgressObserver field. Each of those observers is
 * created once with the activity and reused on every call. Each observer turns a result into one
 * view call: success when isResponseOk holds, otherwise a failure with the server's code and
 * message, or code 0 with a fixed fallback text when no message came back. The presenter hands
 * itself to the view in init.
 */
package card

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.minovio.health.bean.BaseResult
import com.minovio.health.bean.defaultCardBean
import com.minovio.health.protocol.model.PartientCardResultInfo
import com.minovio.health.protocol.okhttp.MomApiClient
import com.minovio.health.protocol.okhttp.ProgressObserver
import error.ErrorInfo
import reactive.observer.Observer

class CardPresenter(private var act: FragmentActivity, view: CardView2): Presenter{
    private var view: CardView2? = view

    /**
     * Observer for saveCard; on success it hands result.data, the registered card, to
     * registerCardSuccess.
     */
    private var registerCardCallback: ProgressObserver<BaseResult<PartientCardResultInfo.CardInfo>> = ProgressObserver(act, object : Observer<BaseResult<PartientCardResultInfo.CardInfo>> {
        override fun onSubscribe(e: ErrorInfo?) {
            // An ErrorInfo keeps its own code only when its msg is non-empty; code 500 with an
            // empty msg reaches the view as code 0 with the fallback text.
            if(e != null && !TextUtils.isEmpty(e.msg)){
                view?.registerCardFailed(e.code, e.msg)
            }else{
                view?.registerCardFailed(0, "添加就诊卡失败")
            }
        }

        override fun onNext(result: BaseResult<PartientCardResultInfo.CardInfo>?) {
            // A non-null result that is not ok still passes on the server's code and message; the
            // fallback replaces them only when the message is null or empty.
            if(result != null && result.isResponseOk()){
                view?.registerCardSuccess(result.data)
            }else if(result != null && !TextUtils.isEmpty(result.msg)){
                view?.registerCardFailed(result.code, result.msg)
            }else{
                view?.registerCardFailed(0, "添加就诊卡失败")
            }
        }
    }, true, true)

    /**
     * Observer for updateMotherArchiveAlt; success carries no data, so only isResponseOk decides
     * the outcome.
     */
    private var saveBellaLiaCallback: ProgressObserver<BaseResult<Any>> = ProgressObserver(act, object : Observer<BaseResult<Any>> {
        override fun onSubscribe(e: ErrorInfo?) {
            if(e != null && !TextUtils.isEmpty(e.msg)){
                view?.saveCardToBellaLiaFailed(e.code, e.msg)
            }else{
                view?.saveCardToBellaLiaFailed(0, "暂无数据")
            }
        }

        override fun onNext(result: BaseResult<Any>?) {
            if(result != null && result.isResponseOk()){
                view?.saveCardToBellaLiaSuccess()
            }else if(result != null && !TextUtils.isEmpty(result.msg)){
                view?.saveCardToBellaLiaFailed(result.code, result.msg)
            }else{
                view?.saveCardToBellaLiaFailed(0, "发布失败")
            }
        }

    }, true, true)

    /**
     * Same pattern for savePatients, reporting through the addPatients view callbacks.
     */
    private var addPatientsCallback: ProgressObserver<BaseResult<Any>> = ProgressObserver(act, object : Observer<BaseResult<Any>> {
        override fun onSubscribe(e: ErrorInfo?) {
            if(e != null && !TextUtils.isEmpty(e.msg)){
                view?.addPatientsFailed(e.code, e.msg)
            }else{
                view?.addPatientsFailed(0, "暂无数据")
            }
        }

        override fun onNext(result: BaseResult<Any>?) {
            if(result != null && result.isResponseOk()){
                view?.addPatientsSuccess()
            }else if(result != null && !TextUtils.isEmpty(result.msg)){
                view?.addPatientsFailed(result.code, result.msg)
            }else{
                view?.addPatientsFailed(0, "发布失败")
            }
        }

    }, true, true)

    /**
     * Observer for findCardList; on success the whole list in result.data goes to the view, even
     * when it is empty.
     */
    private var mineCardsCallback: ProgressObserver<BaseResult<List<defaultCardBean.CardInfo>>> = ProgressObserver(act, object : Observer<BaseResult<List<defaultCardBean.CardInfo>>> {
        override fun onSubscribe(e: ErrorInfo?) {
            if(e != null && !TextUtils.isEmpty(e.msg)){
                view?.getMineMedicalCardFailed(e.code, e.msg)
            }else{
                view?.getMineMedicalCardFailed(0, "暂无数据")
            }
        }

        override fun onNext(result: BaseResult<List<defaultCardBean.CardInfo>>?) {
            if(result != null && result.isResponseOk()){
                view?.getMineMedicalCardSuccess(result.data)
            }else if(result != null && !TextUtils.isEmpty(result.msg)){
                view?.getMineMedicalCardFailed(result.code, result.msg)
            }else{
                view?.getMineMedicalCardFailed(0, "发布失败")
            }
        }

    }, true, true)

    /**
     * Kotlin runs initializers in declaration order, so all four observer fields above exist
     * before the view receives this presenter.
     */
    init {
        view.setPresenter(this)
    }

    override fun stop() {

    }

    /**
     * Each request method passes its map to the service unchanged; keys and values are whatever
     * the endpoint expects, with no checking here.
     */
    fun addPatients(map: Map<String, String>){
        val daService = MomApiClient.getInstance().apiService
        val c = daService.savePatients(map)
        MomApiClient.getInstance().subscribe(c, addPatientsCallback!!)
    }

    fun getMineMedicalCard(map: Map<String, String>){
        val daService = MomApiClient.getInstance().apiService
        val c = daService.findCardList(map)
        MomApiClient.getInstance().subscribe(c, mineCardsCallback!!)
    }

    fun registerCard(map: Map<String, Any>){
        val daService = MomApiClient.getInstance().apiService
        val c = daService.saveCard(map)
        MomApiClient.getInstance().subscribe(c, registerCardCallback!!)
    }

    fun saveCardToBellaLia(map: Map<String, Any>){
        val daService = MomApiClient.getInstance().apiService
        val c = daService.updateMotherArchiveAlt(map)
        MomApiClient.getInstance().subscribe(c, saveBellaLiaCallback!!)
    }
}
