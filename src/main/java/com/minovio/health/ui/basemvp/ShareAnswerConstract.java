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

        void ShareFailed(String message);

        void ShareSuccess(String message);

        void onDownloadCancel(int what);

        void onDownloadError(int what, Exception exc);

        void onDownloadFinish(int what, String filePath);

        void onDownloadProgress(int what, int progress, long fileCount);

        void onDownloadStart();
    }
}
