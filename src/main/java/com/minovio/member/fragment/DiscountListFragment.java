/*
 * Shows the user's discounts in a pull-to-refresh list and opens a tapped discount either through
 * its link scheme or as rich text in a web page. initWeight builds the list and then creates a
 * DiscountPresenterImpl; its setPresenter callback stores the presenter and starts the first load
 * with the current token. Pull-to-refresh reloads after a 300 ms delay. The presenter answers
 * through getDiscountListSuccess or getDiscountListFailed, and both of these stop the refresh
 * spinner.
 */
package com.minovio.member.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.member.presenter.DiscountPresenter;
import app.member.presenter.DiscountPresenterImpl;
import app.member.presenter.DiscountView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.R;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.member.bean.DiscountListResult;

import app.binding.DiscountListBinding;

import java.util.ArrayList;
import java.util.List;

public class DiscountListFragment extends BaseMvpFragment<DiscountPresenterImpl> implements
        OnRefreshListener, DiscountView {
    private DiscountListBinding fViewBinding;
    private DiscountAdapter mAdapter;
    private DiscountPresenterImpl mPresenter;
    /**
     * Created along with the fragment and used only to delay refresh loads.
     */
    private Handler mhandler = new Handler();

    private void findViews(View view) {
        // Load-more stays off because a single request returns the whole list.
        fViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);
        fViewBinding.swipeToLoadLayout.setOnRefreshListener(this);
        fViewBinding.swipeTarget.setLayoutManager(new LinearLayoutManager(mActivity));
        // A link takes priority. Only when the link is empty is the description opened, passed as
        // rich text under the weburl and isRTF resource keys with the name as title. If both are
        // empty, the tap does nothing.
        mAdapter = new DiscountAdapter(mActivity, new ArrayList<>(), (bean, pos) -> {
            if (bean == null) return;
            String link = bean.getLink();
            if (!TextUtils.isEmpty(link)) {
                ViewHelper.getInstance().jumpByScheme(mActivity, link);
            } else {
                if (!TextUtils.isEmpty(bean.getDescription())) {
                    Bundle b = new Bundle();
                    b.putString("title", bean.getName());
                    b.putString(getString(R.string.weburl), bean.getDescription());
                    b.putBoolean(getString(R.string.isRTF), true);
                    launchActivity(mActivity, WebActivity.class, b);
                }
            }
        });
        fViewBinding.swipeTarget.setAdapter(mAdapter);
    }

    public static DiscountListFragment newInstance() {
        return new DiscountListFragment();
    }

    @Override
    public void getDiscountListFailed() {
        // On failure the empty view is shown with a fixed message, and whatever rows the adapter
        // already holds are left in place.
        fViewBinding.emptyView.setVisibility(View.VISIBLE);
        fViewBinding.emptyTv.setText("暂无可用折扣");
        fViewBinding.swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getDiscountListSuccess(List<DiscountListResult.DisscountBean> data) {
        fViewBinding.emptyView.setVisibility(View.GONE);
        // Replaces all rows. An empty list still hides the empty view.
        mAdapter.setmData(data);
        fViewBinding.swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = DiscountListBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View mRootView) {
        findViews(mRootView);
        // The instance is not kept here; mPresenter is assigned only in setPresenter.
        new DiscountPresenterImpl(mActivity, this);
    }

    @Override
    public void onRefresh() {
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh that fires before setPresenter has stored a presenter sends no
                // request.
                if (mPresenter != null) {
                    mPresenter.loadDiscountList(CommonUtil.getToken());
                }
            }
        }, 300);
    }

    @Override
    public void setPresenter(DiscountPresenter presenter) {
        if (presenter != null) {
            // The cast requires the presenter passed in to be a DiscountPresenterImpl.
            this.mPresenter = (DiscountPresenterImpl) presenter;
            this.mPresenter.loadDiscountList(CommonUtil.getToken());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discountlist;
    }
}
