/*
 * Callbacks for an image upload flow: one pair for the upload, which returns per-image results,
 * and one pair for a commit step.
 */
package app.order2;

import com.minovio.health.bean.ImageResultInfo;

import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface ImageUploadView extends BaseView<ImageUploadPresenter> {
    void UploadImagesSuccess(List<ImageResultInfo> resultInfoList);
    void UploadImagesFailed(String tip);
    void CommitSuccess();
    void CommitFailed(String tip);
}
