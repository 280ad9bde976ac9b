/*
 * Shows one paged list of the user's class orders for a single module code, loaded through an
 * OrderListPresenter 15 rows at a time. The module and type come from the fragment arguments. The
 * presenter is created in initWeight, and once it calls setPresenter back, the first page is
 * requested. Refresh and load-more adjust pageNo and ask the presenter again, and the success and
 * failure callbacks branch on pageNo to replace, append or roll back. Tapping a row opens a detail
 * screen chosen by that row's module code.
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
import app.order.OrderListPresenterContract;
import app.order.OrderListView;

import order.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课堂---专家互动，视频点播，妈妈课堂
 * <p/>
 * module 100:点播   200：专家互动  623:妈妈课堂
 */
public class MyVideosFragment extends BaseMvpFragment<OrderListPresenter> implements OnLoadMoreListener, OnRefreshListener, OrderListView {
    private ListWithoutTitleBinding fViewBinding;
    private OrderAdapter mAdapter;
    /**
     * Module code sent with every request. It stays null when the fragment has no arguments and
     * becomes 100 when arguments exist but lack it.
     */
    private String module;
    /**
     * Optional type filter, empty unless the arguments supply one.
     */
    private String type = "";
    private OrderListPresenter mPresenter;
    /**
     * Page being requested, starting at 1; a failed later page steps it back.
     */
    private int pageNo = 1;

    public static MyVideosFragment newInstance(Bundle args) {
        MyVideosFragment fragment = new MyVideosFragment();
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
        if (getArguments() != null) {
            module = getArguments().getString("module", "100");
            type = getArguments().getString("type", "");
        }
        findViews(rootView);
        // the presenter hands itself back through setPresenter
        new OrderListPresenter(mActivity, this);
    }

    private void findViews(View rootView) {
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        fViewBinding.targetList.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(mActivity, R.drawable.line_divider)));
        fViewBinding.targetList.setLayoutManager(manager);
        fViewBinding.emptyLayout.setVisibility(View.GONE);
        mAdapter = new OrderAdapter(mActivity, new ArrayList<OrderListItemDataEntity>(), new ItemInvoker<OrderListItemDataEntity>() {
            @Override
            public void invoke(OrderListItemDataEntity entity, int position) {
                // module 100:点播   200：专家互动   623:妈妈课堂
                if (TextUtils.equals(entity.module, "200")) { // 直播课程
                    Intent intent = new Intent();
                    intent.setClass(mActivity, InteractiveLiveActivity.class);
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
    public void setPresenter(OrderListPresenterContract presenter) {
        if (presenter != null) {
            mPresenter = (OrderListPresenter) presenter;
            // The first load starts here rather than in initWeight because the presenter only
            // becomes available through this callback.
            mPresenter.loadOrderList(pageNo, module, type, "1");
        }
    }

    @Override
    public void getMyOrderListSuccess(List<OrderListItemDataEntity> data) {
        // On page 1 the list is replaced outright, and an empty or null result clears the adapter
        // and shows the empty view.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if (data != null && data.size() > 0) {
                fViewBinding.emptyLayout.setVisibility(View.GONE);
                mAdapter.setmData(data);
            } else {
                mAdapter.setmData(new ArrayList<OrderListItemDataEntity>());
                fViewBinding.emptyText.setText("您尚未观看过此类视频");
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            // Later pages are appended to what the adapter already holds.
            mAdapter.addDatas(data);
        }
        // A null result or one shorter than 15 rows ends paging: 15 rows keeps load-more on, while
        // 4 rows turns it off until the next refresh.
        if (data == null || data.size() < 15) {
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void getMyOrderListFailed(String message) {
        // A failed first page keeps the layout's current empty text unless a message is given.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            if (!TextUtils.isEmpty(message)) {
                fViewBinding.emptyText.setText(message);
            }
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Steps back from the increment made in onLoadMore, so a failed page 2 leaves pageNo
            // at 1 and the next load-more asks for page 2 again.
            pageNo--;
            fViewBinding.refreshLayout.setLoadingMore(false);
        }
        fViewBinding.refreshLayout.setLoadingMore(false);
    }

    @Override
    public void onDestroy() {
        // Stops the presenter stored by setPresenter before the base class tears the fragment
        // down.
        mPresenter.stop();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Load-more is switched back on because a short page may have disabled it.
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        // Before setPresenter runs there is no presenter, and the gesture sends no request.
        if (mPresenter != null) {
            mPresenter.loadOrderList(pageNo, module, type, "1");
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the success callback sees a page above 1 and appends
        // instead of replacing.
        pageNo++;
        if (mPresenter != null) {
            mPresenter.loadOrderList(pageNo, module, type, "1");
        }
    }
}
