/*
 * Callbacks the rights screen implements: each of the two paged lists arrives with the server's
 * total count, and each failure carries a message, unlike the message-less enjoyed-rights error in
 * MemberRightsView.
 */
package app.member.presenter;

import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface RightsView extends BaseView<RightsPresenter> {
    void getEnjoyedRightsSuccess(List<EnjoyRightsResult.EnjoyRightBean> list, int total);

    void getEnjoyedRightsError(String msg);

    void getStepReportSuccess(List<StepReprotResult.StepReprotBean> list, int total);

    void getStepReportError(String msg);
}
