/*
 * Runs a home feed screen: a pull-to-refresh list with two leading rows, a header banner and a
 * subscription row, followed by letter posts with adverts placed among them. Loading runs as a
 * chain of presenter callbacks. The subscription callbacks add their row and ask for adverts, the
 * advert callbacks keep type "3" entries and ask for the letter page for the current sort and
 * page, and the letter callbacks add rows and stop the refresh or load-more indicator. The fields
 * mlist, adList, mSort and pageNo are shared between these callbacks, the swipe gestures and the
 * adapter's click callbacks. The binding is only created in initDataBind, so views must exist
 * before any callback touches it.
 */
package com.minovio.home;

import app.home.presenter.CirclePresenter;
import app.home.presenter.CircleView;
import app.home.presenter.HomeSnsPresenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.minovio.circle.CircleGroupActivity;
import com.minovio.circle.circleDateBean.CircleBeanBase;
import com.minovio.circle.circleDateBean.CircleTypeState;
import com.minovio.circle.CircleContentAdapter;
import com.minovio.health.R;
import com.minovio.health.activity.AddLetterThreeActivity;
import com.minovio.health.activity.GroupHotWordsSearchActivity;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.ExtendedItemActionCallback;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.member.SimpleActivity;

import app.binding.HomeFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment_D extends RefreshFragment implements CircleView, OnRefreshListener, OnLoadMoreListener {
    private CircleContentAdapter mAdapter;
    /**
     * Adverts of type "3" that are inserted between letter rows, two per page: page n uses indexes
     * 2(n-1) and 2n-1.
     */
    private List<AdvertiseBean> adList;
    private HomeSnsPresenter mPresenter;
    /**
     * Sort state sent with every letter request; it starts at 0 and is replaced by the state of
     * the sort item the user taps.
     */
    private int mSort=0;
    /**
     * One-based letter page number. onLoadMore raises it before the request, and a failed later
     * page lowers it again.
     */
    private int pageNo=1;
    /**
     * Feed rows in display order: header and subscription entries first, then content and advert
     * entries for page one.
     */
    private ArrayList<CircleBeanBase<Object, Object>> mlist;
    private HomeFragmentBinding fViewBinding;

    /**
     * Wires the swipe listeners, the compose button and the adapter. Fresh mlist and adList
     * objects are built here, so each call to refresh(View) starts from empty lists.
     */
    private void initViews(){
        fViewBinding.mRefresh.setOnRefreshListener(this);
        fViewBinding.mRefresh.setOnLoadMoreListener(this);
        // A stored login sends its token to the compose screen; without one the user is sent to
        // login instead.
        fViewBinding.addLetterButton.setOnClickListener(view->{
            LoginResultInfo userInfo = CommonUtil.getLoginInfo();
            if (userInfo != null){
                Bundle bundle = new Bundle();
                bundle.putString("token",userInfo.getToken());
                launchActivity(mActivity, AddLetterThreeActivity.class,bundle);
            }else{
                launchActivity(mActivity, LoginActivity.class);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fViewBinding.swipeTarget.setLayoutManager(layoutManager);
        mlist = new ArrayList<>();
        adList = new ArrayList<>();
        // In every callback below, the integer argument is used as an action code chosen by the
        // adapter, not as a row index; unknown codes are only logged.
        mAdapter = new CircleContentAdapter(mActivity, mlist,new ExtendedItemActionCallback<Object, Object>() {
            @Override
            public void handleExtra(Object data, int position) {
                int index = position;
                switch (index) {
                    case 1:
                        AdvertiseBean advert = (AdvertiseBean) data;
                        // Each link in the chain is null-checked, so an advert without an item or
                        // with an empty link is silently ignored.
                        if (advert != null && advert.getAdvertisementItem() != null && !TextUtils.isEmpty(advert.getAdvertisementItem().getLink())) {
                            ViewHelper.getInstance().jumpByScheme(mActivity, advert.getAdvertisementItem().getLink());
                        }
                        break;
                    case 2:
                        // Action 2 expects a subscribed circle record and opens its group screen,
                        // passing the circle id under the "text" key with a slide-in animation.
                        CircleDataResult.CircleRealData postAttach = (CircleDataResult.CircleRealData) data;
                        Intent intent = new Intent(mActivity, CircleGroupActivity.class);
                        intent.putExtra("text", postAttach.getCircleId());
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        break;
                    default:
                        Log.d(TAG, "operate2  position = " + index);
                }
            }

            @Override
            public void handleItem(Object data, int position) {
                switch (position) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        break;
                    case 2:
                        // Switching the sort order reloads the letter list from the first page
                        CircleBeanBase sortItem = (CircleBeanBase) data;
                        // The list is trimmed to its two leading rows before the request, so the
                        // new page one result is appended after header and subscription instead of
                        // after old letters.
                        setListBySoc();
                        pageNo = 1;
                        // The new sort must be stored before the request because loadLetterList
                        // reads mSort at call time.
                        mSort = sortItem.getState();
                        if (mPresenter != null) {
                            // Load-more is re-enabled because a short previous page may have
                            // turned it off.
                            fViewBinding.mRefresh.setLoadMoreEnabled(true);
                            mPresenter.loadLetterList(mSort, pageNo);
                        }
                        break;
                    default:
                        Log.d(TAG, "operate2  position = " + position);
                }
            }

            @Override
            public void invoke(Object data, int position) {
                int index=position;
                switch (index) {
                    case 3:
                        // Action 3 expects a row wrapper whose payload is a letter; its post id
                        // opens the detail screen.
                        LetterItemData postAttach = (LetterItemData) ((CircleBeanBase) data).getDate();
                        Bundle bundle = new Bundle();
                        bundle.putString("post_id", postAttach.getPostId());
                        Intent intent = new Intent(mActivity, LetterDetailActivity.class);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    case 1:
                    case 2:
                    case 5:
                        break;
                    case 4:
                        // Action 4 expects a row wrapper holding an advert; a null payload shows
                        // an error toast instead of jumping, and a jump also logs an "AdvertEvent"
                        // analytics event tagged "sns".
                        AdvertiseBean advert = (AdvertiseBean) ((CircleBeanBase) data).getDate();
                        if(advert!=null){
                            ViewHelper.getInstance().jumpByScheme(mActivity, advert.getAdvertisementItem().getLink());
                            MobclickAgent.onEvent(mActivity, "AdvertEvent", "sns");
                        }else {
                            showToast("参数错误");
                        }
                        break;
                    default:
                        Log.d(TAG, "operate2  position = " + index);
                }
            }

            @Override
            public void operate(Object data, int position) {
                switch (position) {
                    case 1:
                        // Search needs a login: an empty token sends the user to the login screen
                        // first.
                        if (TextUtils.isEmpty(CommonUtil.getToken())) {
                            launchActivity(mActivity, LoginActivity.class);
                        } else {
                            launchActivity(mActivity, GroupHotWordsSearchActivity.class);
                        }
                        break;
                    case 2:
                        // Opens the generic host screen in "circles" style with a visible title
                        // and a white status bar.
                        Bundle bundle = new Bundle();
                        bundle.putString("style", "circles");
                        bundle.putBoolean("showtitle", true);
                        bundle.putInt("StatusBarColor", Color.WHITE);
                        launchActivity(mActivity, SimpleActivity.class, bundle);
                        break;
                    case 3:
                        // Reloads page one with the current sort, keeping only the two leading
                        // rows, as the sort change above does.
                        setListBySoc();
                        pageNo = 1;
                        if (mPresenter != null) {
                            fViewBinding.mRefresh.setLoadMoreEnabled(true);
                            mPresenter.loadLetterList(mSort, pageNo);
                        }
                        break;
                    case 4:
                    case 5:
                        break;
                    default:
                        Log.d(TAG, "operate2  position = " + position);
                }
            }
        }
        );


        fViewBinding.swipeTarget.setAdapter(mAdapter);
    }

    // Keeps only the first two entries of the list
    private void setListBySoc(){
        // Needs at least two entries in mlist; with fewer, get throws IndexOutOfBoundsException.
        ArrayList<CircleBeanBase<Object, Object>> lists = new ArrayList<>();
        lists.add(mlist.get(0));
        lists.add(mlist.get(1));
        // The previous list object is emptied and the field is then rebound to the new two-entry
        // list.
        mlist.clear();
        mlist = lists;
    }


    @Override
    public void getAdvertFailed() {
        // On failure any older adverts are dropped, so no stale ones are interleaved, but the
        // letter request still goes out.
        if(adList==null){
            adList=new ArrayList<>();
        }
        adList.clear();
        mPresenter.loadLetterList(mSort,pageNo);
    }

    @Override
    public void getAdvertSuccess(List<AdvertiseBean> datas) {
        if(adList==null){
            adList=new ArrayList<>();
        }
        adList.clear();
        // datas must be non-null, since its size is read unchecked. An advert is kept only when it
        // is visible, has an item, is enabled and is of type "3".
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isVisiableAdvert() && datas.get(i).getAdvertisementItem() != null && datas.get(i).getAdvertisementItem().getEnabled()) {
                if (TextUtils.equals(datas.get(i).getAdvertisementItem().getType(), "3")) {
                    datas.get(i).getAdvertisementItem().getmContent();
                    adList.add(datas.get(i));
                }

            }
        }
        // Letters are requested only after the advert list is settled, so page one can already
        // insert adverts.
        mPresenter.loadLetterList(mSort,pageNo);
    }

    @Override
    public void getCicorMarqueeFailed(String message) {
        // A failed banner still adds a header row with an empty list, keeping the header in the
        // list.
        mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_HEADER, new ArrayList()));
    }

    @Override
    public void getCicorMarqueeSuccess(List<AdvertiseBean> datas) {
        if (mAdapter!=null&&datas != null&&datas.size()>0) {
            List<AdvertiseBean> _Advert = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                // A banner advert is kept only when it is visible, of type "1", and has content
                // with at least one image.
                if(datas.get(i).getAdvertisementItem()!=null&&datas.get(i).isVisiableAdvert()
                        &&TextUtils.equals(datas.get(i).getAdvertisementItem().getType(), "1")&&datas.get(i).getAdvertisementItem().getmContent()!=null
                        &&datas.get(i).getAdvertisementItem().getmContent().getImage()!=null&&datas.get(i).getAdvertisementItem().getmContent().getImage().size()>0) {
                    _Advert.add(datas.get(i));
                }

            }

            if (_Advert.size() > 0) {
                mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_HEADER, _Advert));
            } else {
                mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_HEADER, new ArrayList()));
            }
            // The adapter is handed mlist again so the new header row is shown.
            mAdapter.setmData(mlist);
        } else {
            // With no adapter or no data the raw datas, which may be null or empty, becomes the
            // header payload, and the adapter is not updated.
            mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_HEADER, datas));
        }
    }

    @Override
    public void getLetterListBySortFailed(String message) {
        // Page one failures only stop the refresh spinner, while later pages stop the load-more
        // spinner.
        if (pageNo == 1) {
            fViewBinding.mRefresh.setRefreshing(false);
        } else {
            fViewBinding.mRefresh.setLoadingMore(false);
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            pageNo--;
        }

        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void getLetterListBySortSuccess(List<LetterItemData> tagItemDatas) {
        if(pageNo==1) {
            fViewBinding.mRefresh.setRefreshing(false);
        }else{
            fViewBinding.mRefresh.setLoadingMore(false);
        }
        if (tagItemDatas != null) {
            // Adverts go after every tenth letter; a page of 20 therefore gets at most two.
            int newpager=10;
            if (pageNo == 1) {
                for (int i = 0; i < tagItemDatas.size(); i++) {
                    mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_CONTENT,tagItemDatas.get(i)));
                    // Page one example: with three adverts and 20 letters, adList[0] follows
                    // letter 10 and adList[1] follows letter 20.
                    if (i == 9&&adList.size()>0) {
                        mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_ADVERT, adList.get(0)));
                    }else if(i==19&&adList.size()>1){
                        mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_ADVERT, adList.get(1)));
                    }
                }
                // A short first page, for example 6 letters, still shows adList[0], placed after
                // the last letter.
                if (tagItemDatas.size()<10&&adList.size()>0) {
                    mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_ADVERT, adList.get(0)));
                }
                // Only page one is written into mlist and handed over whole; later pages go to the
                // adapter separately.
                mAdapter.setmData(mlist);
            } else {
                ArrayList<CircleBeanBase<Object, Object>> lists = new ArrayList<>();
                for (int i = 0; i < tagItemDatas.size(); i++) {
                    lists.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_CONTENT,tagItemDatas.get(i)));
                    // (i+1)/10==1 and (i+1)%10==0 holds only at i==9. For pageNo 2 this inserts
                    // adList[2] after the 10th letter if there are more than two adverts, and the
                    // branch below inserts adList[3] after the 20th if there are more than three.
                    if((i+1)/newpager==1&&((i+1)%newpager)==0&&adList.size()>(pageNo-1)*2){
                        int pagern=pageNo-1;
                        lists.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_ADVERT, adList.get(pagern*2)));
                    }else if((i+1)/newpager==2&&((i+1)%newpager)==0&&adList.size()>pageNo*2-1){
                        lists.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_ADVERT, adList.get(pageNo*2-1)));
                    }
                }

                // Later pages are appended through the adapter and are not added to mlist.
                mAdapter.addDatas(lists);
            }
            // A page with fewer than 20 letters is taken as the last one and turns load-more off.
            if (tagItemDatas.size() < 20) {
                fViewBinding.mRefresh.setLoadMoreEnabled(false);
            }else{
                fViewBinding.mRefresh.setLoadMoreEnabled(true);
            }
        }else{
            // A null result also ends paging.
            fViewBinding.mRefresh.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void getSubscriptionFailed(String message) {
        // A failed subscription still adds its row, with a null payload, and the chain continues
        // to the adverts.
        mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_SUB,null));
        mPresenter.loadAdverts("sns");
    }

    @Override
    public void getSubscriptionSuccess(List<CircleDataResult.CircleRealData> datas) {
        if (mAdapter != null) {
            mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_SUB, datas));
            mAdapter.setmData(mlist);
        } else {
            mlist.add(new CircleBeanBase<Object, Object>(CircleTypeState.TYPE_STATE_SUB, datas));
        }
        // Starts the advert step of the chain in either case, using the "sns" placement.
        mPresenter.loadAdverts("sns");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home4;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the returned root is attached by the caller.
        fViewBinding = HomeFragmentBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void leavePage() {
        super.leavePage();
        // Stops the presenter when the page is left; it must have been set by then.
        mPresenter.stop();
    }

    @Override
    public void onLoadMore() {
        // A running refresh is cancelled so the two indicators are never active together.
        if (fViewBinding.mRefresh.isRefreshing()) {
            fViewBinding.mRefresh.setRefreshing(false);
        }
        // Prefix increment: the request uses the next page, and pageNo already holds it while the
        // request is pending.
        mPresenter.loadLetterList(mSort,++pageNo);
    }

    @Override
    public void onRefresh() {
        if (fViewBinding.mRefresh.isLoadingMore()) {
            fViewBinding.mRefresh.setLoadingMore(false);
        }
        // Drops all rows and restarts the whole chain from page one; any new sort set by the user
        // is kept.
        mlist.clear();
        pageNo=1;
        mPresenter.start();
        // Re-enables paging that a short last page may have turned off.
        fViewBinding.mRefresh.setLoadMoreEnabled(true);
    }

    @Override
    public void refresh() {
        if(mActivity!=null){
            StatusBarUtil.setStatusBarTextMode(mActivity, true);
        }
    }


    @Override
    public void refresh(View view) {
        // Sets the status bar text mode, then rebuilds the views and adapter.
        StatusBarUtil.setStatusBarTextMode(mActivity, false);
        initViews();
        // On first use a presenter is built for this view; loading starts once it is handed to
        // setPresenter. Later calls reload instead.
        if (mPresenter == null) {
            new HomeSnsPresenter(mActivity, this);
        } else {
            onRefresh();
        }
    }

    @Override
    public void setPresenter(CirclePresenter presenter) {
        // Null presenters are ignored. Any other presenter must be a HomeSnsPresenter or the cast
        // throws, and loading starts at once.
        if (presenter != null) {
            mPresenter = (HomeSnsPresenter) presenter;
            mPresenter.start();
        }
    }
}
