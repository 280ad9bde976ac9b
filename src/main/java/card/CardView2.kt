/*
 * Receives CardPresenter's outcomes: each of its four requests has one success method and one
 * failure method taking a code and message, and the presenter sends code 0 when it supplies the
 * message itself.
 */
package card

import com.minovio.health.bean.defaultCardBean
import com.minovio.health.protocol.model.PartientCardResultInfo
import com.minovio.health.ui.basemvp.BaseView

interface CardView2 :BaseView<Presenter>{
    fun addPatientsSuccess()
    fun addPatientsFailed(code: Int, msg: String)

    fun registerCardSuccess(info: PartientCardResultInfo.CardInfo)
    fun registerCardFailed(code: Int, msg: String)

    fun getMineMedicalCardSuccess(list: List<defaultCardBean.CardInfo>)
    fun getMineMedicalCardFailed(code: Int, msg: String)

    fun saveCardToBellaLiaSuccess()
    fun saveCardToBellaLiaFailed(code: Int, msg: String)
}
