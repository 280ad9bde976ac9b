package homepage;

import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View side of the pregnancy home page: Hd methods cover the hot letters, Ls methods the life
 * services, and Share the result of saving a share.
 */
public interface HomeView extends BaseView<HomePresenter> {
    void showHdResult(List<LetterResult.LetterData> data);

    void showHdLoadError();

    void showLsResult(List<KnowledgeWikeItemBean> data);

    void showLsLoadError();

    void ShareSuccess(String msg);

    void ShareFailed(String msg);
}
