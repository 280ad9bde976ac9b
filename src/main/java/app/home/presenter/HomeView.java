package app.home.presenter;

import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Success and failure pairs for home-screen loads. upDataSectionStateFaild and
 * getBalloonInfoFailed have no matching success here, while getADMessageSuccess and
 * getMotherCourseDotSuccess have no failure. Only failures taking a String carry an error message.
 */
public interface HomeView extends BaseView<HomePresenter> {
    void upDataSectionStateFaild(String errorMsg);

    void upDataBellaLiaSuccess();

    void upDataBellaLiaFaild(String errorMsg);

    void getgetNoticeListFailed();

    void getgetNoticeListSuccess(List<NoticeDataBean> list);

    void getTaskListFailed();

    void getTaskListSuccess(List<TaskDataBean> list);

    void getTodayReadSuccess(HomeToadyMustListResultInfo data);

    void getTodayReadFaild();

    void getADMessageSuccess(AdHome data);

    void getMotherCourseDotSuccess(SimpleDateBean2 data);

    void getSectionListSuccess(List<StateListInfo.SectionData> data);

    void getSectionListFaild();

    void getHotKnowledgeSuccess(HotKnowledgeResultInfo.HotKnowledgeData data);

    void getHotKnowledgeFaild();

    void getToolsListSuccess(List<ToolsMoudleBean> listInfos);

    void getToolsListFailed();

    void getBalloonInfoFailed();

    void getBalloonInfoSuccess(List<AdvertiseBean> listInfos);
}
