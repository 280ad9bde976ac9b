package com.minovio.health.ui.member;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.member.bean.DiscountListResult;

import java.util.List;

/**
 * View callbacks for the discount list; the failure callback carries no message, only the signal.
 */
public interface MemberContract$DiscountListView extends BaseView<DiscountListPresenter> {
    void getDiscountListSuccess(List<DiscountListResult.DisscountBean> datalist);

    void getDiscountListFailed();
}
