/*
 * List adapter for discount beans that registers one DiscountItemDelagate, which draws every row
 * and passes row clicks to the given listener.
 */
package com.minovio.member.fragment;

import android.content.Context;

import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.member.bean.DiscountListResult;

import java.util.List;

public class DiscountListAdapter extends MultiItemTypeAdapter<DiscountListResult.DisscountBean> {


    public DiscountListAdapter(Context context, List<DiscountListResult.DisscountBean> datas, OnItemClicks<DiscountListResult.DisscountBean> lisener) {
        super(context, datas);

        // The delegate's isForViewType accepts every item, so this is the only view type the
        // adapter produces.
        addItemViewDelegate(new DiscountItemDelagate(lisener));

    }

}
