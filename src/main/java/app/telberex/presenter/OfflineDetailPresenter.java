/*
 * Declares order creation from caller-built RequestParams and loading a single offline detail by
 * id.
 */
package app.telberex.presenter;

import app.request.RequestParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for offline detail.
 */
public interface OfflineDetailPresenter extends BasePresenter {
    void createOrder(RequestParams params);
    void loadOfflineDetail(String id);
}
