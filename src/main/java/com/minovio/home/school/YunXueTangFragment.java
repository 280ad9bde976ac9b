/*
 * Builds a pull-to-refresh list of OrderListItemDataEntity rows with a divider between items, and
 * routes each tapped row to a detail screen by its module code. The fragment registers itself as
 * both the refresh and the load-more listener on the layout, and starts the adapter with an empty
 * list of its own.
 */
package com.minovio.home.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.telberex.TelberexDetailActivity;

import app.binding.ListWithoutTitleBinding;

import app.order.OrderListPresenter;

import order.adapter.OrderAdapter;

import java.util.ArrayList;

public class YunXueTangFragment extends BaseMvpFragment<OrderListPresenter> implements OnLoadMoreListener, OnRefreshListener {
    private ListWithoutTitleBinding fViewBinding;
    private OrderAdapter mAdapter;
    private String module;
    private String type = "";
    private OrderListPresenter mPresenter;
    private int pageNo = 1;

    public static YunXueTangFragment newInstance(Bundle args) {
        YunXueTangFragment fragment = new YunXueTangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_without_title;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup rootContainer) {
        fViewBinding = ListWithoutTitleBinding.inflate(inflater, rootContainer, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View rootView) {
        findViews(rootView);
    }

    /**
     * Registers this fragment for both gestures, adds a vertical divider drawn from line_divider,
     * and hides the empty view before any rows exist.
     */
    private void findViews(View rootView) {
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        fViewBinding.targetList.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        fViewBinding.targetList.setLayoutManager(manager);
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        // Row taps arrive through the ItemInvoker passed here, with the tapped entity and its
        // position.
        mAdapter = new OrderAdapter(mActivity, new ArrayList<OrderListItemDataEntity>(), new ItemInvoker<OrderListItemDataEntity>() {
            @Override
            public void invoke(OrderListItemDataEntity entity, int position) {
                // module 100:点播   200：专家互动   623:妈妈课堂
                if (TextUtils.equals(entity.module, "200")) { // 直播课程
                    Intent intent = new Intent();
                    intent.setClass(mActivity, InteractiveLiveActivity.class);
                    // Reads the first element of items, so a tapped row must carry at least one
                    // item, otherwise get(0) throws IndexOutOfBoundsException.
                    intent.putExtra("id", entity.items.get(0).recordId);
                    mActivity.startActivity(intent);
                } else if (TextUtils.equals(entity.module, "100")) { // 点播
                    Bundle bundle = new Bundle();
                    bundle.putString("id", entity.items.get(0).recordId);
                    launchActivity(mActivity, VideoOnDemandDetailsActivity.class, bundle);
                } else if (TextUtils.equals(entity.module, "623")) { //视频诊疗课程（妈妈课堂）
                    Bundle bundle = new Bundle();
                    bundle.putString("id", entity.items.get(0).recordId);
                    launchActivity(mActivity, TelberexDetailActivity.class, bundle);
                }
            }
        });
        fViewBinding.targetList.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
