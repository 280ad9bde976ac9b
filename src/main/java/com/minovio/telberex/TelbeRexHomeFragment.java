/*
 * Builds a course home page with a zooming ad banner, a title bar that fades as the page scrolls,
 * shortcut entries, and up to three course sections: live, on-demand and offline. The sections
 * load one after another: setPresenter requests live, the live callbacks request on-demand, the
 * on-demand callbacks request offline, and the offline callbacks run checkViews. A failed step
 * skips its section but still moves the chain on, so sections appear in the order live, on-demand,
 * offline. Navigation uses the host's PageNavigator when one is attached and otherwise launches
 * activities.
 */
package com.minovio.telberex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovio.health.R;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.translucent.OnTitleClickListener;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import app.binding.EmptyViewBinding;
import app.binding.TelbeRexHomeBinding;
import app.binding.RecyclerWithTitleBinding;

import app.telberex.presenter.HomePresenter;
import app.telberex.presenter.HomePresenterImpl;
import app.telberex.presenter.HomeView;

import java.util.ArrayList;
import java.util.List;

public class TelbeRexHomeFragment extends BaseMvpFragment<HomePresenterImpl> implements TranslucentScrollView.OnTranslucentChangedListener, HomeView {

    private int alpha;
    /**
     * Set from the host in onAttach; several click paths check it for null before navigating.
     */
    private PageNavigator mFragmentChangeLisener;
    /**
     * The three adapters are created once in findViews and reused each time a section is rebuilt.
     */
    private SchoolClassAdapter liveAdapter;
    private SchoolClassAdapter videoAdapter;
    private OffLineListAdapter offlineAdapter;
    private List<SchoolClassInfoBean> mRecommendList = new ArrayList<>();
    private HomePresenterImpl mPresenter;
    private TelbeRexHomeBinding fViewBinding;

    /**
     * Clears listContent before adding the live section, because live is the first step of the
     * load chain; a null list returns before anything is cleared.
     */
    private void addLivesView(List<SchoolClassInfoBean> list) {
        if (list==null)return;
        fViewBinding.listContent.removeAllViews();
        RecyclerWithTitleBinding itemView = RecyclerWithTitleBinding.inflate(LayoutInflater.from(mActivity),null,false);
        itemView.itemMoreText.setTextColor(ContextCompat.getColor(mActivity, R.color.second_color));
        itemView.itemMoreText.setVisibility(View.VISIBLE);
        itemView.itemTipText.setText("直播");
        // The "more" link opens the full live list only when a navigator is attached.
        itemView.itemMoreText.setOnClickListener(v -> {
            if (mFragmentChangeLisener != null){
                Bundle bundle = new Bundle();
                bundle.putString("listType", "live");
                bundle.putString("style","telbeRexList");
                launchActivity(mActivity, SimpleActivity.class,bundle);
            }
        });
        itemView.itemList.setLayoutManager(new LinearLayoutManager(mActivity));
        itemView.itemList.setAdapter(liveAdapter);
        liveAdapter.setmData(list);
        fViewBinding.listContent.addView(itemView.getRoot());
    }

    /**
     * Appends the offline section after whatever the earlier steps added, without clearing.
     */
    private void addOfflineView(List<OffLineListBean> list) {
        if (list == null)return;
        RecyclerWithTitleBinding itemView = RecyclerWithTitleBinding.inflate(LayoutInflater.from(mActivity),null,false);
        itemView.itemMoreText.setTextColor(ContextCompat.getColor(mActivity, R.color.second_color));
        itemView.itemMoreText.setVisibility(View.VISIBLE);
        itemView.itemTipText.setText("线下");
        itemView.itemMoreText.setOnClickListener(v -> {
            if (mFragmentChangeLisener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("listType", "offline");
                bundle.putString("style","telbeRexList");
                launchActivity(mActivity, SimpleActivity.class,bundle);
            }
        });
        itemView.itemList.setLayoutManager(new LinearLayoutManager(mActivity));
        itemView.itemList.setAdapter(offlineAdapter);
        offlineAdapter.setmData(list);
        fViewBinding.listContent.addView(itemView.getRoot());
    }

    /**
     * Appends the on-demand section after the live one, without clearing.
     */
    private void addVideoView(List<SchoolClassInfoBean> list) {
        if (list==null)return;
        RecyclerWithTitleBinding itemView = RecyclerWithTitleBinding.inflate(LayoutInflater.from(mActivity),null,false);
        itemView.itemMoreText.setTextColor(ContextCompat.getColor(mActivity, R.color.second_color));
        itemView.itemMoreText.setVisibility(View.VISIBLE);
        itemView.itemTipText.setText("点播");
        itemView.itemMoreText.setOnClickListener(v -> {
            if (mFragmentChangeLisener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("listType", "video");
                bundle.putString("style","telbeRexList");
                launchActivity(mActivity, SimpleActivity.class,bundle);
            }
        });
        itemView.itemList.setLayoutManager(new LinearLayoutManager(mActivity));
        itemView.itemList.setAdapter(videoAdapter);
        videoAdapter.setmData(list);
        fViewBinding.listContent.addView(itemView.getRoot());
    }

    /**
     * 如果所有（直播，点播，线下）全部为空，则显示空白页，点击进行刷新
     */
    private void checkViews() {
        // Runs only at the end of the chain, so zero children means no section was added.
        if (fViewBinding.listContent.getChildCount() == 0) {
            EmptyViewBinding emptyView = EmptyViewBinding.inflate(LayoutInflater.from(mActivity),null,false);
            // Tapping the empty image removes it and restarts the chain from the live request.
            emptyView.emptyImage.setOnClickListener((v) -> {
                if (mPresenter != null) {
                    fViewBinding.listContent.removeAllViews();
                    mPresenter.getRecommendLive();
                }
            });
            fViewBinding.listContent.addView(emptyView.getRoot());
        }
    }

    private void findViews(View view) {
        // The five shortcut views share this fragment's onClick, which tells them apart by
        // identity.
        fViewBinding.liveItem.setOnClickListener(this);
        fViewBinding.videoItem.setOnClickListener(this);
        fViewBinding.offlineItem.setOnClickListener(this);
        fViewBinding.searchText.setOnClickListener(this);
        fViewBinding.vipAdText.setOnClickListener(this);
        fViewBinding.titleBar.setNeedTranslucent();//需要实现半透明动画
        fViewBinding.titleBar.setData("妈妈课堂", new OnTitleClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                // The search button on the title bar opens the search page through the navigator.
                mFragmentChangeLisener.startNewPage(TelbeRexSearchFragment.newInstance(bundle),bundle);
            }

            @Override
            public void onLeftClick() {
                if (mFragmentChangeLisener != null){
                    mFragmentChangeLisener.backLastPage();
                }else {
                    // Without a navigator, the back button closes the whole activity.
                    mActivity.finish();
                }

            }
        });
        // The scroll view tints the title bar in theme red as it scrolls, zooms the banner on
        // pull, and reports the alpha to onTranslucentChanged.
        fViewBinding.scrollView.setTranslucentChangedListener(this);
        fViewBinding.scrollView.setTransView(fViewBinding.titleBar);
        fViewBinding.scrollView.setTransColor(ContextCompat.getColor(mActivity, R.color.theme_red));
        fViewBinding.scrollView.setPullZoomView(fViewBinding.adShowing);
        //设置最大放大比例
        fViewBinding.adShowing.setMaxRatio(2.6f);
        fViewBinding.adShowing.getADRequset("motherCourseMarquee", "", null);
        // The VIP promotion is hidden for members.
        if (CommonUtil.isVipMember()) {
            fViewBinding.vipAdText.setVisibility(View.GONE);
        } else {
            fViewBinding.vipAdText.setVisibility(View.VISIBLE);
        }
        // Live and on-demand items both open the detail activity with the item's id.
        liveAdapter = new SchoolClassAdapter(mActivity,new ArrayList<>(),(data,position)->{
            Bundle bundle = new Bundle();
            bundle.putString("id",data.id);
            launchActivity(mActivity, TelberexDetailActivity.class, bundle);
        });
        videoAdapter = new SchoolClassAdapter(mActivity,new ArrayList<>(),(data,position)->{
            Bundle bundle = new Bundle();
            bundle.putString("id",data.id);
            launchActivity(mActivity, TelberexDetailActivity.class, bundle);
        });
        // With a navigator the offline detail is pushed as a fragment; without one, SimpleActivity
        // is started with the same style and id plus a status bar colour extra.
        offlineAdapter = new OffLineListAdapter(mActivity,new ArrayList<>(),(data,position)->{
            if (mFragmentChangeLisener != null){
                Bundle bundle = new Bundle();
                bundle.putString("style","offlineDetail");
                bundle.putString("id",data.id);
                mFragmentChangeLisener.startNewPage(OffLineDetailFragment.newInstance(bundle),bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("style","offlineDetail");
                bundle.putString("id",data.id);
                bundle.putInt("StatusBarColor",-2);
                launchActivity(mActivity,SimpleActivity.class,bundle);
            }
        });
        fViewBinding.titleBar.setLayTitleVisiable(false);
    }

    public static TelbeRexHomeFragment newInstance() {
        TelbeRexHomeFragment fragment = new TelbeRexHomeFragment();
        return fragment;
    }

    /**
     * A failed live load skips that section but continues to the on-demand request.
     */
    @Override
    public void getHomeLiveListFailed(String msg) {
        if (mPresenter != null){
            mPresenter.getRecommendVideo();
        }
    }

    @Override
    public void getHomeLiveListSuccess(List<SchoolClassInfoBean> liveList) {
        // The live section is added before on-demand is requested, which keeps the section order
        // fixed.
        addLivesView(liveList);
        if (mPresenter != null){
            mPresenter.getRecommendVideo();
        }
        fViewBinding.titleBar.changeShows(10);
    }

    @Override
    public void getHomeOfflineListFailed(String msg) {
        // Offline is the last step, so both of its outcomes end in checkViews.
        checkViews();
    }

    @Override
    public void getHomeOfflineListSuccess(List<OffLineListBean> liveList) {
        addOfflineView(liveList);
        checkViews();
    }

    @Override
    public void getHomeVideoListFailed(String msg) {
        // A failed on-demand load still moves on to the offline request.
        if (mPresenter != null){
            mPresenter.getRecommendOffline();
        }
    }

    @Override
    public void getHomeVideoListSuccess(List<SchoolClassInfoBean> liveList) {
        addVideoView(liveList);
        if (mPresenter != null){
            mPresenter.getRecommendOffline();
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = TelbeRexHomeBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View viewRoot) {
        // The status bar is made translucent before the views are wired, so the fading title bar
        // can sit behind it.
        StatusBarUtil.setLightStatusBar(mActivity, false);
        StatusBarUtil.setTranslucentStatus(mActivity);
        StatusBarUtil.setStatusBarVisible(mActivity, true);
        findViews(viewRoot);
        // The presenter is only constructed here; mPresenter is assigned in setPresenter, which
        // also starts the load chain.
        new HomePresenterImpl(mActivity,this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The SDK check splits the assignment between the two onAttach overloads; the cast throws
        // ClassCastException if the host does not implement PageNavigator.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One bundle is built up front and filled only by the branches that need it; the three
        // list shortcuts launch SimpleActivity with their list type, while search needs a
        // navigator.
        Bundle bundle = new Bundle();
        if (v == fViewBinding.vipAdText) {
            CommonUtil.StartVipWebPage(mActivity);
        } else if (v == fViewBinding.searchText) {
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.startNewPage(TelbeRexSearchFragment.newInstance(bundle), bundle);
            }
        } else if (v == fViewBinding.liveItem){
            bundle.putString("listType", "live");
            bundle.putString("style","telbeRexList");
            launchActivity(mActivity,SimpleActivity.class,bundle);
        }else if (v == fViewBinding.videoItem){
            bundle.putString("listType", "video");
            bundle.putString("style","telbeRexList");
            launchActivity(mActivity,SimpleActivity.class,bundle);
        } else if (v == fViewBinding.offlineItem){
            bundle.putString("listType", "offline");
            bundle.putString("style","telbeRexList");
            launchActivity(mActivity,SimpleActivity.class,bundle);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter before the fragment's own teardown.
        if (mPresenter != null) {
            mPresenter.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onTranslucentChanged(int alpha) {
        Log.d(TAG, "onTranslucentChanged: "+alpha);
        // Passes the scroll-driven alpha to the title bar so it fades as the page scrolls.
        fViewBinding.titleBar.changeShows(alpha);
    }

    @Override
    public void replyViewCallBack() {
        if (mPresenter != null){
            // Restarts the load chain from the live request.
            mPresenter.getRecommendLive();
        }
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        if (presenter != null){
            mPresenter = (HomePresenterImpl) presenter;
            // A non-null presenter is stored and immediately starts the load chain.
            mPresenter.getRecommendLive();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mom_school_home;
    }
}
