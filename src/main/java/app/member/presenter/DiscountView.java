/*
 * Callbacks a discount screen implements: a non-empty discount list on success, or a bare failure
 * signal with no message.
 */
package app.member.presenter;

import com.minovio.member.bean.DiscountListResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface DiscountView extends BaseView<DiscountPresenter> {
    void getDiscountListSuccess(List<DiscountListResult.DisscountBean> list);

    void getDiscountListFailed();
}
