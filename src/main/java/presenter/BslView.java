package presenter;

import com.velraria.bean.DataBean;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View of the blood-sugar lease charts: the readings when there are some, "no data" for an empty
 * list, and a load error.
 */
public interface BslView extends BaseView<BasePresenter> {
    void responseBslResult(List<DataBean> dataList);

    void showBslLoadError();

    void showBslNodata();
}
