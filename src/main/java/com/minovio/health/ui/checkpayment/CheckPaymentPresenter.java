/*
 * Presenter contract for the payment list: loadData(true) reloads from the first page, and
 * loadData(false) fetches the next page.
 */
package com.minovio.health.ui.checkpayment;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface CheckPaymentPresenter extends BasePresenter {
    void loadData(boolean isRefresh);
}
