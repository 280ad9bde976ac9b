package lifeservice;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.protocol.model.LetterResult;

import java.util.List;

import app.request.RequestParams;
import homepage.HomePresenter;
import homepage.HomeView;
import homepage.HomepagePresenterImpl;

/**
 * Presenter of the life-service home pages (HomeFragment2, HomeFragment3). The requests are the
 * pregnancy home page's, so it runs a HomepagePresenterImpl and passes its results on to view.
 */
public class LifeServicePresenter implements LifeServiceContract {
    private LifeServiceView view;
    private final HomepagePresenterImpl home;

    public LifeServicePresenter(FragmentActivity activity, LifeServiceView view) {
        this.view = view;
        this.home = new HomepagePresenterImpl(activity, new HomeView() {
            @Override
            public void showHdResult(List<LetterResult.LetterData> data) {
                if (LifeServicePresenter.this.view != null) {
                    LifeServicePresenter.this.view.showHdResult(data);
                }
            }

            @Override
            public void showHdLoadError() {
                if (LifeServicePresenter.this.view != null) {
                    LifeServicePresenter.this.view.showHdLoadError();
                }
            }

            @Override
            public void showLsResult(List<KnowledgeWikeItemBean> data) {
                if (LifeServicePresenter.this.view != null) {
                    LifeServicePresenter.this.view.showLsResult(data);
                }
            }

            @Override
            public void showLsLoadError() {
                if (LifeServicePresenter.this.view != null) {
                    LifeServicePresenter.this.view.showLsLoadError();
                }
            }

            @Override
            public void ShareSuccess(String msg) {
                if (LifeServicePresenter.this.view != null) {
                    LifeServicePresenter.this.view.ShareSuccess(msg);
                }
            }

            @Override
            public void ShareFailed(String msg) {
                if (LifeServicePresenter.this.view != null) {
                    LifeServicePresenter.this.view.ShareFailed(msg);
                }
            }

            @Override
            public void setPresenter(HomePresenter presenter) {
            }
        });
        view.setPresenter(this);
    }

    @Override
    public void loadLetters(int pageNo) {
        home.loadMotherData(pageNo);
    }

    @Override
    public void loadServices(Boolean isRefresh) {
        home.loadHomeData(isRefresh);
    }

    @Override
    public void openServicesList() {
        home.loadLsMore();
    }

    @Override
    public void switchToHome() {
        home.loadHdMore();
    }

    @Override
    public void shareKnowledge(RequestParams params) {
        home.submitShare(params);
    }

    @Override
    public void stop() {
        home.stop();
        view = null;
    }
}
