package com.minovio.health.ui.report;

import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * ReportsCommitPresenterImp always passes the Failed callbacks a non-empty message.
 */
public interface ReportsContract$ReportsCommit extends BaseView<ReportsCommitPresenter> {
    void CommitSuccess();
    void CommitFailed(String message);

    void UploadImagesSuccess(List<ImageResultInfo> data);

    void UploadImagesFailed(String message);
}
