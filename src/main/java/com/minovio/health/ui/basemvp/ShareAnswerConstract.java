package com.minovio.health.ui.basemvp;

import app.clinic.mvp.BasePresenter2;
import com.minovio.health.bean.ShareAnswerListBean;

public interface ShareAnswerConstract {
    /**
     * View callbacks for loading shared answers, sharing one, and following a download from start to
     * finish or cancel.
     */
    interface ShareAnswerView extends BaseView<BasePresenter2> {
        void ShareAnswerLoadError();

        void ShareAnswerNodata();

        void ShareAnswerResult(ShareAnswerListBean bean);

        void ShareFailed(String str);

        void ShareSuccess(String str);

        void onDownloadCancel(int i);

        void onDownloadError(int i, Exception exc);

        void onDownloadFinish(int i, String str);

        void onDownloadProgress(int i, int i2, long j);

        void onDownloadStart();
    }
}
