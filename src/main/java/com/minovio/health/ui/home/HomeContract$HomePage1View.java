package com.minovio.health.ui.home;

import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for the first home page. Most requests have a success and a failure callback; the
 * exceptions are marked below.
 */
public interface HomeContract$HomePage1View extends BaseView<HomePage1Presenter> {
    void getHotKnowledgeSuccess(HotKnowledgeResultInfo.HotKnowledgeData dbean);

    void getHotKnowledgeFaild();

    void getMarqueesViewSuccess(List<MarqueeResultInfo.MarqueeData> dataList);

    void getMarqueesViewFaild();

    void getBalloonInfoSuccess(List<AdvertiseBean> dataList);

    void getBalloonInfoFailed();

    void getSectionListSuccess(List<StateListInfo.SectionData> dataList);

    void getSectionListFaild();

    /**
     * Only the failure of a section state update is reported; there is no success callback for it.
     */
    void upDataSectionStateFaild(String errorMsg);

    void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> dataList);

    void getPrivateDoctorListFailed();

    /**
     * Success only; there is no failure callback for this request.
     */
    void getADMessageSuccess(AdHome dataBean);

    void getTodayReadSuccess(HomeToadyMustListResultInfo dataBean);

    void getTodayReadFaild();

    /**
     * Success only, like getADMessageSuccess.
     */
    void getMotherCourseDotSuccess(SimpleDateBean2 dbean);

    void getTaskListSuccess(List<TaskDataBean> taskList);

    void getTaskListFailed();

    void getToolsListSuccess(List<ToolsMoudleBean> toolsMoudleList);

    void getToolsListFailed();

    void getgetNoticeListSuccess(List<NoticeDataBean> dataList);

    void getgetNoticeListFailed();

    void upDataBellaLiaSuccess();

    void upDataBellaLiaFaild(String errorMsg);
}
