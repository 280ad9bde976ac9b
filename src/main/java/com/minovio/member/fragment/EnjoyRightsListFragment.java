/*
 * Shows one of two paged lists in the same screen, chosen by the "type" argument: "enjoy" lists
 * used rights, and "step" lists stage reports for the current mother. initWeight reads the type,
 * builds both adapters, attaches only the matching one, and creates a RightsPresenterImpl; its
 * setPresenter callback starts the first page load. pageNo is shared state: refresh resets it to
 * 1, load-more increments it before the request, and each success or error callback reads it to
 * decide between replacing or appending rows and between stopping the refresh or the load-more
 * spinner. A list shorter than 25 items is taken as the last page.
 */
package com.minovio.member.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.member.presenter.RightsPresenter;
import app.member.presenter.RightsPresenterImpl;
import app.member.presenter.RightsView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;

import app.binding.EnjoyRightsListBinding;

import java.util.ArrayList;
import java.util.List;

public class EnjoyRightsListFragment extends BaseMvpFragment<RightsPresenterImpl> implements
        OnLoadMoreListener, OnRefreshListener, RightsView {
    private EnjoyRightsListBinding fViewBinding;
    /**
     * Defaults to "enjoy" and is overwritten from the arguments in initWeight. That must happen
     * before findViews and before any load, because both branch on it.
     */
    private String Type = "enjoy";
    private EnjoyRightsAdapter emjoyAdapter;
    private StepReportAdapter stepAdapter;
    /**
     * One-based page index of the most recent request.
     */
    private int pageNo = 1;
    private RightsPresenterImpl mPresenter;
    /**
     * Filled only in "step" mode, from the stored user info, so it stays null when that info or
     * its mother data is missing.
     */
    private String motherId;
    /**
     * The host activity, cast in onAttach. A host that does not implement PageNavigator throws
     * ClassCastException there.
     */
    private PageNavigator mFragmentChangeLisener;

    private void findViews(View view) {
        // Load-more starts disabled and is turned on only after a full page arrives.
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        fViewBinding.refreshLayout.setOnRefreshListener(this);

        fViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        fViewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));

        emjoyAdapter = new EnjoyRightsAdapter(mActivity, R.layout.item_img_tow_tv, new ArrayList<EnjoyRightsResult.EnjoyRightBean>(),
                new ItemInvoker<EnjoyRightsResult.EnjoyRightBean>() {

                    @Override
                    public void invoke(EnjoyRightsResult.EnjoyRightBean bean, int pos) {
                        // Routing depends on the module value. "videoTeaching" opens the video
                        // detail, and any module containing "zhuanJiaInteract" opens the live
                        // page. Every other value, including null, opens the answer detail with
                        // recordId passed as quickInterrogationId.
                        if (TextUtils.equals(bean.module, "videoTeaching")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.recordId);
                            launchActivity(mActivity, VideoOnDemandDetailsActivity.class, bundle);
                        } else if (TextUtils.equals(bean.module,"zhuanJiaInteract") || (!TextUtils.isEmpty(bean.module) && bean.module.contains("zhuanJiaInteract")
                        )) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.recordId);
                            launchActivity(mActivity,InteractiveLiveActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("quickInterrogationId", bean.recordId);
                            launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
                        }
                    }
                });
        stepAdapter = new StepReportAdapter(mActivity, R.layout.item_text_two, new ArrayList<StepReprotResult.StepReprotBean>(),
                new ItemInvoker<StepReprotResult.StepReprotBean>() {
                    @Override
                    public void invoke(StepReprotResult.StepReprotBean bean, int pos) {
                        // Report details open as a new page through the host. If no host navigator
                        // was captured, the tap does nothing.
                        if (mFragmentChangeLisener != null) {
                            Bundle b = new Bundle();
                            b.putParcelable("detail", bean);
                            mFragmentChangeLisener.startNewPage(StepDetailFragment.newInstance(b), new Bundle());
                        }
                    }
                });
        // If Type matches neither value, no adapter or title is set. Loads then request nothing,
        // because the same comparisons guard them.
        if (TextUtils.equals(Type, "enjoy")) {
            fViewBinding.recyclerView.setAdapter(emjoyAdapter);
            fViewBinding.baseTitle.getTitleTv().setText("已享受权益");
        } else if (TextUtils.equals(Type, "step")) {
            MothersResultInfo userInfo = CommonUtil.getUserInfo();
            if (userInfo != null && userInfo.getMothersData() != null) {
                motherId = userInfo.getMothersData().getMotherId();
            }
            fViewBinding.recyclerView.setAdapter(stepAdapter);
            fViewBinding.baseTitle.getTitleTv().setText(getResources().getString(R.string.m_stage_report));
        }
    }

    /**
     * The type is read back in initWeight. Callers pass "enjoy" or "step".
     */
    public static EnjoyRightsListFragment newInstance(String type) {
        EnjoyRightsListFragment enjoyRightsListFragment = new EnjoyRightsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        enjoyRightsListFragment.setArguments(bundle);
        return enjoyRightsListFragment;
    }

    @Override
    public void getEnjoyedRightsError(String msg) {
        // Stops whichever spinner belongs to the request that failed: refresh for page 1,
        // load-more otherwise.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
        }
        if (pageNo == 1) {
            fViewBinding.emptyView.setVisibility(View.VISIBLE);
            fViewBinding.emptyTv.setText(msg);
        } else {
            // Rolls back the increment from onLoadMore so the next attempt asks for the same page
            // again. For example, if page 2 fails, pageNo returns to 1 and the next load-more
            // requests 2.
            pageNo--;
        }
    }

    @Override
    public void getEnjoyedRightsSuccess(List<EnjoyRightsResult.EnjoyRightBean> data, int total) {
        // Page 1 replaces the rows; later pages are appended.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            emjoyAdapter.setmData(data);
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            emjoyAdapter.addDatas(data);
        }
        // A page of exactly 25 keeps load-more on. A shorter page, including an empty one, ends
        // paging. For example, pages of 25 and then 12 stop after page 2.
        if (data.size() < 25) {
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        } else {
            fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        }
        // Hidden even for an empty first page, so an empty "enjoy" list shows no message.
        fViewBinding.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void getStepReportError(String msg) {
        // Any report error ends paging. Unlike the "enjoy" path, pageNo is not rolled back here.
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
        }
        if (pageNo == 1) {
            fViewBinding.emptyView.setVisibility(View.VISIBLE);
            fViewBinding.emptyTv.setText("暂无指导报告");
        }
    }

    @Override
    public void getStepReportSuccess(List<StepReprotResult.StepReprotBean> data, int total) {
        // A null or empty first page shows the fixed empty message.
        if (pageNo == 1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            stepAdapter.setmData(data);
            if (data == null || data.size() == 0) {
                fViewBinding.emptyView.setVisibility(View.VISIBLE);
                fViewBinding.emptyTv.setText("暂无指导报告");
            }
        } else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            stepAdapter.addDatas(data);
        }
        // This method only ever disables load-more and never enables it.
        if (data == null || data.size() < 25) {
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        }

        // The empty view is hidden only when rows arrived, so an empty later page leaves it as it
        // was.
        if (data != null && data.size() > 0) {
            fViewBinding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = EnjoyRightsListBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View mRootView) {
        if (getArguments() != null) {
            Type = getArguments().getString("type", "enjoy");
        }
        findViews(mRootView);
        // The instance is not stored here; mPresenter is assigned only through setPresenter.
        new RightsPresenterImpl(mActivity, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload runs only before Android M and the Context overload only from M
        // on, so the navigator is captured exactly once on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the callbacks see the page being fetched.
        pageNo++;
        if (TextUtils.equals(Type, "enjoy")) {
            mPresenter.loadEnjoyedRights(CommonUtil.getToken(), pageNo);
        } else if (TextUtils.equals(Type, "step")) {
            mPresenter.loadStepReports(CommonUtil.getToken(), pageNo, motherId);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callbacks replace the rows rather than append them.
        pageNo = 1;
        if (TextUtils.equals(Type, "enjoy")) {
            mPresenter.loadEnjoyedRights(CommonUtil.getToken(), pageNo);
        } else if (TextUtils.equals(Type, "step")) {
            mPresenter.loadStepReports(CommonUtil.getToken(), pageNo, motherId);
        }
    }

    @Override
    public void setPresenter(RightsPresenter presenter) {
        if (presenter != null) {
            this.mPresenter = (RightsPresenterImpl) presenter;
            // Loads the page held in pageNo, which is 1 when the presenter is first set.
            if (TextUtils.equals(Type, "enjoy")) {
                mPresenter.loadEnjoyedRights(CommonUtil.getToken(), pageNo);
            } else if (TextUtils.equals(Type, "step")) {
                mPresenter.loadStepReports(CommonUtil.getToken(), pageNo, motherId);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enjoyrights_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }
}
