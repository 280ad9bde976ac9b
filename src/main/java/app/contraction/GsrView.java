/*
 * Callbacks GsrPresenter uses to send the stopwatch text, the save tip, the paged note list and
 * each loading outcome to the screen.
 */
package app.contraction;

import com.velraria.bean.DataBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;
import card.Presenter;

public interface GsrView extends BaseView<Presenter> {

    void responseGsrResult(List<DataBean> list);

    void saveGsrSuc(String tip);

    void setTime(String time);

    void showGsrLoadError();
    void showGsrLoadNoMoredata();
    void showGsrLoadNodata();

}
