package com.minovio.health.ui.telberex;

import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.telberex.model.CommentsBean;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

public interface SchoolContract {
    /**
     * Callbacks come in success/failure pairs, and each failure carries only a message string.
     */
    interface ClassCommentsView extends BaseView<ClassCommentsPresenter> {
     void getVideoCommentsSuccess(List<CommentsBean> successItems);

     void getVideoCommentsFailed(String msg);

     void savemCommentsSuccess();

     void savemCommentsFailed(String msg);
    }

    /**
     * Loading questions, uploading images and committing each have a success method and a failure
     * method. Failures carry a message.
     */
    interface ClassQestionsView extends BaseView<ClassQuestionsPresenter> {
     void getQuestionsSuccess(List<UserQuestionItemBean> successItems);

     void getQuestionsFailed(String msg);

     void UploadImagesSuccess(List<ImageResultInfo> imageNames);

     void UploadImagesFailed(String msg);

     void CommitSuccess();

     void CommitFailed(String msg);
    }

    interface OfflineDetailsView extends BaseView<OfflineDetailsPresenter> {
     void getOfflinesDetailSuccess(OffLineListBean newsItem);

     void getOfflinesDetailFailed(String msg);

     void creatOrderSuccess(OrderSaveBean newsItem);

     /**
      * Re-create is a third outcome of order creation, separate from plain success and failure.
      */
     void creatOrderReCreate(OrderSaveBean newsItem);

     void creatrderFailed(String msg);
    }

    /**
     * Order creation has three outcomes here, as in the offline details view: success, re-create and
     * failure. Collect and cancel-collect each report separately.
     */
    interface SchoolClassDetailsView extends BaseView<SchoolClassDetailPresenter> {
     void getVideoDetailsSuccess(SchoolClassInfoBean newsItem);

     void getVideoDetailsFailed(String msg);

     void collectVideoSuccess();

     void collectVideoFailed(String msg);

     void cancelCollectVideoSuccess();

     void cancelCollectVideoFailed(String msg);

     void ShareSuccess(String msg);

     void ShareFailed(String msg);

     void creatOrderSuccess(OrderSaveBean newsItem);

     void creatOrderReCreate(OrderSaveBean newsItem);

     void creatrderFailed(String msg);
    }

    interface SchoolClassListView extends BaseView<SchoolClassListPresenter> {
     void getVideoByStateSuccess(List<SchoolClassInfoBean> successItems);

     void getVideoByStateFailed(String msg);

     /**
      * Unlike the other success callbacks, categories arrive as a raw String rather than a parsed list
      * of beans.
      */
     void getCatagorySuccess(String successItems);

     void getCatagoryFailed(String msg);

     void getOfflineSuccess(List<OffLineListBean> successItems);

     void getOfflineFailed(String msg);

     void getLiveListByStateSuccess(List<SchoolClassInfoBean> successItems);

     void getLiveListByStateFailed(String msg);
    }

    /**
     * Search reports only video results, reusing the list view's getVideoByState callback names.
     */
    interface SchoolClassSearchView extends BaseView<SchoolClassSearchPresenter> {
     void getVideoByStateSuccess(List<SchoolClassInfoBean> successItems);

     void getVideoByStateFailed(String msg);
    }

    /**
     * SchoolListPresenterImp calls one method of each pair per load, or neither once stop() has run.
     */
    interface SchoolListView extends BaseView<SchoolListPresenter> {
     void getHomeVideoListSuccess(List<SchoolClassInfoBean> successItems);

     void getHomeVideoListFailed(String msg);

     void getHomeLiveListSuccess(List<SchoolClassInfoBean> successItems);

     void getHomeLiveListFailed(String msg);

     void getHomeOfflineListSuccess(List<OffLineListBean> successItems);

     void getHomeOfflineListFailed(String msg);
    }
}
