/*
 * Callbacks the share presenter calls with a success message or failure text.
 */
package share.presenter;

import com.minovio.health.ui.basemvp.BaseView;

public interface ShareView extends BaseView<SharePresenter> {
    /**
     * 分享成功回调
     */
    void ShareSuccess(String msg);

    /**
     * 分享失败回调
     */
    void ShareFailed(String err);
}
