/*
 * Shows a paged list of classes in one of three modes chosen by the "listType" argument: "live",
 * "video" or "offline". Once setPresenter receives the presenter, live and video modes first load
 * filter categories, and both category callbacks then call auTorefresh. Live mode makes two
 * requests in a row: a live pre-fetch whose results go into the adapter's replay list, then
 * getVideoListByState for the main class list. Video and offline modes each make a single list
 * request. pageNo, catagory and sort are shared by the popups, the refresh paths and the
 * callbacks. Each success callback treats fewer than 15 rows as the last page.
 */
package com.minovio.telberex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;
import com.minovio.telberex.model.SimpKeyValueBean;

import app.binding.TelbeRexListBinding;

import app.telberex.presenter.ClassListPresenter;
import app.telberex.presenter.ClassListPresenterImpl;
import app.telberex.presenter.ClassListView;

import java.util.ArrayList;
import java.util.List;

public class TelbeRexListFragment extends BaseMvpFragment<ClassListPresenterImpl> implements OnRefreshListener, OnLoadMoreListener, ClassListView {

    private PageNavigator mFragmentChangeLisener;
    private TelbeRexListBinding fViewBinding;
    private ClassListAdapter liveAdapter;
    private SchoolClassAdapter videoAdapter;
    private OffLineListAdapter offlineAdapter;
    /**
     * Selects the mode. It stays "live" only when there are no arguments, because initWeight
     * overwrites it from the "listType" argument whenever arguments exist.
     */
    private String listType="live";
    private ClassListPresenterImpl mPresenter;

    private PopupWindow mPop1;
    private PopupWindow mPop2;
    private KeyValueAdapter pop1Adapter;

    /**
     * Page number being requested, starting at 1. onLoadMore raises it, both refresh paths reset
     * it to 1, and the failure callbacks lower it after a failed later page.
     */
    private int pageNo=1;
    /**
     * Set to 0 in video mode and 1 in live mode; offline mode keeps the default, and offline
     * requests never send it.
     */
    private int Type=1;
    /**
     * Category and sort values from the popups, sent with every live and video request; an empty
     * string is the value of the "全部" and "默认排序" entries.
     */
    private String catagory="";
    private String sort="";
    /**
     * Sent as-is with every getVideoListByState call. The live pre-fetch sends the fixed string
     * "2,4" instead.
     */
    private int State =3;


    /**
     * Points the arrow up while a popup is open; the popups' dismiss listeners point it down
     * again.
     */
    private void changgeDrable(boolean isUp,ImageView img){
        if(isUp)
            img.setImageResource(R.drawable.btn_arrow_gray_up_h);
        else
            img.setImageResource(R.drawable.btn_arrow_gray_down_h);
    }
    /**
     * Runs before initWeight creates the adapters, so the popup callbacks below can only use
     * liveAdapter or videoAdapter when an entry is picked, not while they are being built.
     */
    private void findViews(View view) {
        fViewBinding.swipeRefresh.setOnRefreshListener(this);
        fViewBinding.swipeRefresh.setOnLoadMoreListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fViewBinding.swipeTarget.setLayoutManager(manager);
        fViewBinding.sort1.setOnClickListener(this);
        fViewBinding.sort2.setOnClickListener(this);
        // Uses the attached navigator when there is one; otherwise it closes the whole activity.
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(view1 -> {
            if(mFragmentChangeLisener!=null){
                mFragmentChangeLisener.backLastPage();
            }else{
                mActivity.finish();
            }
        });
        // Opens the search screen inside SimpleActivity and passes the current listType along.
        fViewBinding.baseTitle.getRightImageBtn().setOnClickListener(view1 -> {
            Bundle bundle=new Bundle();
            bundle.putString("style","telbeRexSearch");
            bundle.putInt("StatusBarColor",-2);
            bundle.putString("listType",listType);
            launchActivity(mActivity,SimpleActivity.class,bundle);
        });
        fViewBinding.sort1Tv.setText("分类");
        fViewBinding.sort2Tv.setText("默认排序");
        // These category defaults stay in use unless getCatagorySuccess parses at least one server
        // entry. data2 holds the fixed sort options.
        List<SimpKeyValueBean> data1=new ArrayList<>();
        List<SimpKeyValueBean> data2=new ArrayList<>();
        data1.add(new SimpKeyValueBean("全部",""));
        data1.add(new SimpKeyValueBean("备孕","1"));
        data1.add(new SimpKeyValueBean("孕期","2"));
        data1.add(new SimpKeyValueBean("育儿","3"));
        data2.add(new SimpKeyValueBean("默认排序",""));
        data2.add(new SimpKeyValueBean("评分最高","score"));
        data2.add(new SimpKeyValueBean("播放量","pageviews"));
        // When the picked value differs from the current one, the mode's adapter is emptied first,
        // so old rows are not shown under the new filter while the refresh runs. Offline mode
        // clears nothing, and the filter bar is hidden there. Picking the same value still
        // refreshes.
        pop1Adapter=new KeyValueAdapter(mActivity, data1, (entity, position) -> {
            if(!TextUtils.equals(catagory,entity.value)){
                if(TextUtils.equals(listType,"live")){
                    liveAdapter.setClassList(new ArrayList<>());
                    liveAdapter.setReplayList(new ArrayList<>());
                }else if(TextUtils.equals(listType,"video")){
                    videoAdapter.setmData(new ArrayList<>());
                }
            }
            catagory=entity.value;
            fViewBinding.sort1Tv.setText(entity.key);
            onRefresh();
            mPop1.dismiss();
        });
        KeyValueAdapter pop2Adapter=new KeyValueAdapter(mActivity, data2, (entity, position) -> {
            if(!TextUtils.equals(sort,entity.value)){
                if(TextUtils.equals(listType,"live")){
                    liveAdapter.setClassList(new ArrayList<>());
                    liveAdapter.setReplayList(new ArrayList<>());
                }else if(TextUtils.equals(listType,"video")){
                    videoAdapter.setmData(new ArrayList<>());
                }
            }
            sort=entity.value;
            fViewBinding.sort2Tv.setText(entity.key);
            onRefresh();
            mPop2.dismiss();
        });

        // Both popups are half the window width and drop down under their filter bar buttons in
        // onClick.
        mPop1= DialogHelper.createRecyclerPopup(mActivity, CommonUtil.getWindowWidth(mActivity)/2,0,pop1Adapter);
        mPop2= DialogHelper.createRecyclerPopup(mActivity, CommonUtil.getWindowWidth(mActivity)/2,0,pop2Adapter);
        // Fires on every dismiss: after a pick, after a second tap on the button, or after an
        // outside touch. The arrow is therefore always restored.
        mPop1.setOnDismissListener(() -> changgeDrable(false,fViewBinding.sort1Img));
        mPop2.setOnDismissListener(() -> changgeDrable(false,fViewBinding.sort2Img));
    }

    public static TelbeRexListFragment newInstance(Bundle bundle){
        TelbeRexListFragment schoolQuestionFragment=new TelbeRexListFragment();
        schoolQuestionFragment.setArguments(bundle);
        return schoolQuestionFragment;
    }

    @Override
    public void getCatagoryFailed(String msg) {
        auTorefresh();
    }

    @Override
    public void getCatagorySuccess(String catagory) {
        if(!TextUtils.isEmpty(catagory)){
            // entries look like {"value":"name"}, separated by commas
            String [] cList=catagory.split(",");
            // Example: `{"a":"Name A"},{"b":"Name B"}` splits into two entries. Removing quotes
            // and braces gives "a:Name A". Splitting on ':' gives ["a","Name A"], which becomes
            // key "Name A" and value "a". An entry with a ':' in its name splits into more than
            // two parts and is dropped.
            if(cList.length>0){
                List<SimpKeyValueBean> beans=new ArrayList<>();
                beans.add(new SimpKeyValueBean("全部",""));
                for (String s:cList){
                    s=s.replaceAll("\"", "").
                            replace("{", "").replace("}", "");
                    String []s1=s.split(":");
                    if(s1.length==2){
                        beans.add(new SimpKeyValueBean(s1[1],s1[0]));
                    }
                }
                // The popup list is replaced only if at least one entry parsed beyond the leading
                // "全部" item.
                if(beans.size()>1){
                    pop1Adapter.setmData(beans);
                }
            }
        }
        auTorefresh();
    }

    @Override
    public void getLiveListByStateFailed(String msg) {
        if(mPresenter!=null){
            mPresenter.getVideoListByState(pageNo,Type,State,catagory,sort);
        }
    }

    @Override
    public void getLiveListByStateSuccess(List<SchoolClassInfoBean> data) {
        // Only a non-empty result replaces the replay list and hides the empty view. Either way,
        // the main class list is requested next with the current page and filters.
        if(data!=null&&!data.isEmpty()){
            liveAdapter.setReplayList(data);
            fViewBinding.relEmpty.setVisibility(View.GONE);
        }
        if(mPresenter!=null){
            mPresenter.getVideoListByState(pageNo,Type,State,catagory,sort);
        }
    }

    @Override
    public void getOfflineFailed(String msg) {
        // On page 1, the error message is shown in the empty view and paging stops. On a later
        // page, pageNo is lowered so the next load-more asks for the same page again.
        if(pageNo==1){
            fViewBinding.swipeRefresh.setRefreshing(false);
            fViewBinding.swipeRefresh.setLoadMoreEnabled(false);
            fViewBinding.relEmpty.setVisibility(View.VISIBLE);
            fViewBinding.emptyTv.setText(msg);
        }else{
            fViewBinding.swipeRefresh.setLoadingMore(false);
            pageNo--;
            if(!TextUtils.isEmpty(msg)){
                showToast(msg);
            }
        }
    }

    @Override
    public void getOfflineSuccess(List<OffLineListBean> data) {
        if(pageNo==1){
            fViewBinding.swipeRefresh.setRefreshing(false);
        }else{
            fViewBinding.swipeRefresh.setLoadingMore(false);
        }
        // A null result ends paging. A page of 15 rows keeps load-more on, while 14 rows turn it
        // off.
        if(data!=null){
            fViewBinding.relEmpty.setVisibility(View.GONE);
            if(pageNo==1){
                offlineAdapter.setmData(data);
            }else{
                offlineAdapter.addDatas(data);
            }
            if(data.size()<15){
                fViewBinding.swipeRefresh.setLoadMoreEnabled(false);
            }
        }else{
            fViewBinding.swipeRefresh.setLoadMoreEnabled(false);
            if(pageNo==1){
                fViewBinding.relEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getVideoByStateFailed(String msg) {
        if(pageNo==1){
            fViewBinding.swipeRefresh.setRefreshing(false);
            fViewBinding.swipeRefresh.setLoadMoreEnabled(false);
            fViewBinding.relEmpty.setVisibility(View.VISIBLE);
            fViewBinding.emptyTv.setText(msg);
            // A first-page failure in live mode also clears the replay tip.
            if(TextUtils.equals(listType,"live")){
                liveAdapter.clearReplayTip();
            }
        }else{
            fViewBinding.swipeRefresh.setLoadingMore(false);
            pageNo--;
            showToast(msg);
        }
    }

    @Override
    public void getVideoByStateSuccess(List<SchoolClassInfoBean> datas) {
        if(pageNo==1){
            fViewBinding.swipeRefresh.setRefreshing(false);
        }else{
            fViewBinding.swipeRefresh.setLoadingMore(false);
        }
        if(datas!=null){
            fViewBinding.relEmpty.setVisibility(View.GONE);
            // Page 1 replaces the class list and later pages append to it. In live mode, the
            // replay list filled by the pre-fetch is left alone.
            if(TextUtils.equals(listType,"live")){
                if(pageNo==1){
                    liveAdapter.setClassList(datas);
                }else{
                    liveAdapter.addDatas(datas);
                }
            }else{
                if(pageNo==1){
                    videoAdapter.setmData(datas);
                }else{
                    videoAdapter.addDatas(datas);
                }
            }
            if(datas.size()<15){
                fViewBinding.swipeRefresh.setLoadMoreEnabled(false);
            }
        }else{
            fViewBinding.swipeRefresh.setLoadMoreEnabled(false);
            if(pageNo==1){
                // In live mode, the empty view appears only when the replay list is also empty, so
                // a screen holding only replay items is not shown as empty.
                if(TextUtils.equals(listType,"live")){
                    liveAdapter.clearReplayTip();
                    if(liveAdapter.getReplayList()==null||liveAdapter.getReplayList().isEmpty()){
                        fViewBinding.relEmpty.setVisibility(View.VISIBLE);
                    }
                }else{
                    fViewBinding.relEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding= TelbeRexListBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mom_school_list;
    }

    @Override
    public void initWeight(View view) {
        findViews(view);
        if(getArguments()!=null){
            listType=getArguments().getString("listType");
        }
        if(TextUtils.equals(listType,"video")){
            Type=0;
            fViewBinding.baseTitle.getTitleTv().setText("点播");
            videoAdapter= new SchoolClassAdapter(mActivity, new ArrayList<>(), (entity, position) -> {Bundle bundle=new Bundle();
                bundle.putString("id",entity.id);
                launchActivity(mActivity, TelberexDetailActivity.class,bundle);
            });
            fViewBinding.swipeTarget.setAdapter(videoAdapter);
        }else if(TextUtils.equals(listType,"offline")){
            fViewBinding.baseTitle.getTitleTv().setText("线下");
            // Offline mode hides both filter buttons and the search button, so catagory and sort
            // stay at their defaults.
            fViewBinding.sort1.setVisibility(View.GONE);
            fViewBinding.sort2.setVisibility(View.GONE);
            fViewBinding.baseTitle.getRightImageBtn().setVisibility(View.GONE);
            // Opens the offline detail in place through the navigator, or in a new SimpleActivity
            // with the same "style" and "id" when there is no navigator.
            offlineAdapter=new OffLineListAdapter(mActivity, new ArrayList<>(), (entity, position) -> {
                if(mFragmentChangeLisener!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("style", "offlineDetail");
                    bundle.putString("id",entity.id);
                    mFragmentChangeLisener.startNewPage(OffLineDetailFragment.newInstance(bundle), bundle);
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putString("style","offlineDetail");
                    bundle.putString("id",entity.id);
                    launchActivity(mActivity,SimpleActivity.class,bundle);
                }
            });
            fViewBinding.swipeTarget.setAdapter(offlineAdapter);
        }else{
            Type=1;
            fViewBinding.baseTitle.getTitleTv().setText("直播");
            liveAdapter=new ClassListAdapter(mActivity, (entity, position) -> {
                Bundle bundle=new Bundle();
                bundle.putString("id",entity.id);
                launchActivity(mActivity, TelberexDetailActivity.class,bundle);
            });
            fViewBinding.swipeTarget.setAdapter(liveAdapter);
        }
        new ClassListPresenterImpl(mActivity,this);
    }
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener=(PageNavigator)activity;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==fViewBinding.sort1){
            if(mPop1!=null&&mPop1.isShowing()){
                mPop1.dismiss();
            }else if(mPop1!=null){
                mPop1.showAsDropDown(v);
                changgeDrable(true,fViewBinding.sort1Img);
            }
        }else if(v==fViewBinding.sort2){
            if(mPop2!=null&&mPop2.isShowing()){
                mPop2.dismiss();
            }else if(mPop2!=null){
                mPop2.showAsDropDown(v);
                changgeDrable(true,fViewBinding.sort2Img);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            // Stops the presenter only if setPresenter ever assigned it.
            mPresenter.stop();
        }
    }
    @Override
    public void onLoadMore() {
        // The page number is raised before the request. Failure callbacks stop the indicator and
        // lower it again.
        pageNo++;
        // In live mode, load-more skips the live pre-fetch and only appends further pages of the
        // main class list.
        if(!TextUtils.equals(listType,"offline")){
            mPresenter.getVideoListByState(pageNo,Type,State,catagory,sort);
        }else{
            mPresenter.getOfflineList(pageNo,"createDate");
        }
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh: ");
        pageNo=1;
        // Load-more is turned back on for each refresh. The success and failure callbacks turn it
        // off again when the list ends or page 1 fails.
        fViewBinding.swipeRefresh.setLoadMoreEnabled(true);
        if(mPresenter!=null){
            Log.d(TAG, "onRefresh: listType="+listType);
            if(!TextUtils.equals(listType,"offline")){
                if(TextUtils.equals(listType,"live")){
                    // The live pre-fetch always asks for page 1. Its callbacks then request the
                    // main list with the current pageNo.
                    mPresenter.getLiveListByState(1,Type,"2,4",catagory,sort);
                }else
                    mPresenter.getVideoListByState(pageNo,Type,State,catagory,sort);
            }else{
                mPresenter.getOfflineList(pageNo,"createDate");
            }
        }
    }
    /**
     * Makes the same requests as onRefresh, but leaves the load-more flag as it is; the category
     * callbacks use it for the first load.
     */
    private void auTorefresh(){
        pageNo=1;
        if(mPresenter!=null){
            if(!TextUtils.equals(listType,"offline")){
                if(TextUtils.equals(listType,"live")){
                    mPresenter.getLiveListByState(1,Type,"2,4",catagory,sort);
                }else
                    mPresenter.getVideoListByState(pageNo,Type,State,catagory,sort);
            }else{
                mPresenter.getOfflineList(pageNo,"createDate");
            }
        }
    }
    @Override
    public void setPresenter(ClassListPresenter presenter) {
        if(presenter!=null){
            // Live and video modes load categories before any list, and the category callbacks
            // start the list through auTorefresh. Offline mode has no categories, so it loads page
            // 1 directly.
            pageNo=1;
            mPresenter=(ClassListPresenterImpl)presenter;
            if(TextUtils.equals(listType,"video")){
                mPresenter.getCatagory("videoCategory");
            }else if(TextUtils.equals(listType,"offline")){
                mPresenter.getOfflineList(pageNo,"createDate");
            }else{
                mPresenter.getCatagory("videoCategory");
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener= (PageNavigator) context;
        }
    }
}
