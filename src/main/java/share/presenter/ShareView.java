package share.presenter;

import mvp.BaseView;

/**
 * Both outcomes reach the view as a message string.
 */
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
