package lifeservice;

import app.request.RequestParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type the life-service home pages receive through setPresenter.
 */
public interface LifeServiceContract extends BasePresenter {
    void loadLetters(int pageNo);

    void loadServices(Boolean isRefresh);

    void openServicesList();

    void switchToHome();

    void shareKnowledge(RequestParams params);
}
