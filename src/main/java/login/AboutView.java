package login;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * The about screen: the page's HTML, or the message to show when it cannot be had.
 */
public interface AboutView extends BaseView<IAboutPresenter> {
    void getHtmlSuccess(String html);

    void getHtmlFailed(String msg);
}
