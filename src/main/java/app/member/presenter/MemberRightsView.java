/*
 * Callbacks for a member rights screen that combines the mother-info refresh, the enjoyed-rights
 * page and the step-report page. Both list callbacks also receive a total count. Only the
 * enjoyed-rights error carries no message.
 */
package app.member.presenter;

import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface MemberRightsView extends BaseView<MemberRightsPresenter> {
    void upDataOfMootherInfoSuccess(MothersResultInfo resultInfo);

    void upDataOfMootherInfoFailed(String msg);

    void getEnjoyedRightsSuccess(List<EnjoyRightsResult.EnjoyRightBean> list, int total);

    void getEnjoyedRightsError();

    void getStepReportSuccess(List<StepReprotResult.StepReprotBean> list, int total);

    void getStepReportError(String msg);
}
