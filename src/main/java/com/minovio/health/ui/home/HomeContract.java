package com.minovio.health.ui.home;

import android.view.View;

import app.home.presenter.MyLetterPresenter;
import com.minovio.health.bean.ExpInfoResultData;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MyLuanchInfoResult;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.home.topic.bean.LetterItemBean;
import com.minovio.home.topic.bean.MineQuestionListBean;

import java.util.List;

public interface HomeContract {
    /**
     * View for the experience-treatment list. Each failure callback carries an error message.
     */
    interface ExperienceTreatmentView extends BaseView<BasePresenter> {
        void getExperienceTreatmentListSuccess(List<ExperienceMedicalTreatmentListItem> data);

        void getExperienceTreatmentListFailed(String errMsg);

        void getExperienceTreatmentUpDownSuccess(ExperienceMedicalTreatmentListItem record);

        void getExperienceTreatmentUpDowntFailed(String errMsg);
    }

    /**
     * Callbacks driven by HomeActPresenterImp. getLaunchInfoSuccess only receives data whose subject
     * is not empty.
     */
    interface HomeActView extends BaseView<HomeActPresenter> {
        void getLaunchInfoSuccess(MyLuanchInfoResult.LuanchRealData dbean);

        void getLaunchInfoFailed();

        /**
         * view is the anchor given to getPationtNotices. items is already filtered by type and state
         * and is never empty.
         */
        void getPationtnoticesSuccess(View view, List<PationtNoticeItem> items);

        void getPationtnoticesFailed();

        void getSnsLettleDotSuccess(SimpleDateBean2 dbean);

        void changgePwdSuccess();

        void changgePwdFailed(String errorMsg);
    }

    /**
     * View for the first home page. Most requests have a success and a failure callback; the
     * exceptions are marked below.
     */
    interface HomePage1View extends BaseView<HomePage1Presenter> {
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

    /**
     * View for the second home page. The private doctor list and the session data both arrive as
     * SessionDoctorInfo lists.
     */
    interface HomePage2View extends BaseView<HomePage2Presenter> {
        void getQuickInquiryDataSuccess(List<ShareAnswerListBean> dataList);

        void getQuickInquiryDataFailed();

        void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> dataList);

        void getPrivateDoctorListFailed();

        void getSessionsDataSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> dataList);

        void getSessionsDataFailed();

        void getRecommendDoctorSuccess(List<InquiryDoctorListResult.DoctorInfo> dataList);

        void getRecommendDoctorFailed();

        void saveShareaAnswerSuccess();

        void saveShareaAnswerFailed();

        /**
         * Both share results carry only a text string.
         */
        void ShareSuccess(String content);

        void ShareFailed(String massage);

        void getSickBookNormalListSuccess(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> dataList);

        void getSickBookNormalListFailed();
    }

    /**
     * View for the fourth home page. Failures for subscriptions, letters and the marquee carry a
     * message; advert failure does not.
     */
    interface HomePage4View extends BaseView<HomePage4Presenter> {
        void getSubscriptionSuccess(List<CircleDataResult.CircleRealData> circleList);

        void getSubscriptionFailed(String errorMsg);

        void getLetterListBySortSuccess(List<LetterItemData> letterList);

        void getLetterListBySortFailed(String errorMsg);

        void getAdvertSuccess(List<AdvertiseBean> dataList);

        void getAdvertFailed();

        void getCicorMarqueeSuccess(List<AdvertiseBean> dataList);

        void getCicorMarqueeFailed(String errorMsg);

    }

    /**
     * View for the fifth home page: private doctors, signing the user in, and experience info.
     */
    interface HomePage5View extends BaseView<HomePage5Presenter> {
        void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> dataList);
        void getPrivateDoctorListFailed();
        void signUserSuccess();
        void signUserFailed(String errorMsg);
        void initExpSuccess(ExpInfoResultData dbeag);
        void initExpFailed();
    }

    /**
     * Questions and answers both arrive as MineQuestionListBean lists. The failure text can be an
     * empty string.
     */
    interface MyAskAndAnswerView extends BaseView<MyAskAndAnswerPresenter> {
        void getMineQuestionListSuccess(List<MineQuestionListBean> dataList);

        void getMineQuestionListFailed(String errorMsg);

        void delMyQuestionSuccess();

        void delMyQuestionFailed(String errorMsg);

        void getMineAnswerListSuccess(List<MineQuestionListBean> dataList);

        void getMineAnswerListFailed(String errorMsg);
    }

    /**
     * View for the user's published and replied letters, and for deleting a letter.
     */
    interface MyLettersView extends BaseView<MyLetterPresenter> {
        void getMyPublishLettersSuccess(List<LetterItemBean> dataList);

        void getMyPublishLettersFailed(String errorMsg);

        void getMyReplyLettersSuccess(List<LetterItemBean> dataList);

        void getMyReplyLettersFailed(String errorMsg);

        void delMyLetterSuccess();

        void delMyLetterFailed(String errorMsg);
    }

    /**
     * Its presenter type is Object, so setPresenter accepts any presenter.
     */
    interface WrittenOffView extends BaseView<Object> {
        void getWrittenOffNoticeSuccess(List<MineQuestionListBean> dataList);

        void getWrittenOffNoticeFailed(String errorMsg);

        void writtenOffAccountSuccess();

        void writtenOffAccountFailed(String errorMsg);

        void delMyQuestionSuccess();

        void delMyQuestionFailed(String errorMsg);
    }
}
