package homepage;

import app.request.RequestParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter of the pregnancy home page, as HomeFragment_Pregnant calls it.
 */
public interface HomePresenter extends BasePresenter {
    void loadHomeData(Boolean isRefresh);

    void loadMotherData(int pageNo);

    void loadHdMore();

    void loadLsMore();

    void submitShare(RequestParams params);
}
