/*
 * Searches classes by keyword, filtered by mode. "listType" in the arguments sets Type: 1 for
 * live, 0 for video and -1 for anything else. A non-empty "key" argument starts a search as soon
 * as setPresenter receives the presenter. The keyboard search action and the search button both
 * store the typed text in key and reload from page 1. Load-more then appends pages, and a page
 * with fewer than 15 rows ends paging.
 */
package com.minovio.telberex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.telberex.model.SchoolClassInfoBean;

import app.binding.SchoolSearchFragmentBinding;

import app.telberex.presenter.VideoListPresenter;
import app.telberex.presenter.VideoListPresenterImpl;
import app.telberex.presenter.VideoListView;

import java.util.ArrayList;
import java.util.List;

public class TelbeRexSearchFragment extends BaseMvpFragment<VideoListPresenterImpl> implements OnRefreshListener, OnLoadMoreListener, VideoListView {

    private PageNavigator mFragmentChangeLisener;
    private SchoolSearchFragmentBinding fViewBinding;
    private SchoolClassAdapter videoAdapter;
    private String listType="";
    private VideoListPresenterImpl mPresenter;
    /**
     * Last submitted search term, sent with every request including load-more pages.
     */
    private String key="";

    private int pageNo=1;
    private int Type=1;
   private void findViews(View view) {
       fViewBinding.titleBar.searchButton.setOnClickListener(this);
       fViewBinding.titleBar.backButton.setOnClickListener(this);
       fViewBinding.titleBar.searchEdit.setHint("请输入课程名称");
       // Handles only the keyboard's search action and returns true to consume it. An empty field
       // shows a toast and sends no request.
       fViewBinding.titleBar.searchEdit.setOnEditorActionListener((view1, i, keyEvent) -> {
           if(i== EditorInfo.IME_ACTION_SEARCH){
               key=view1.getText().toString();
               if(!TextUtils.isEmpty(key)){
                   onRefresh();
               }else{
                   showToast("请输入课程名称");
               }
               return true;
           }
           return false;
       });
       fViewBinding.refreshLayout.setOnRefreshListener(this);
       fViewBinding.refreshLayout.setOnLoadMoreListener(this);
       LinearLayoutManager manager=new LinearLayoutManager(mActivity);
       manager.setOrientation(LinearLayoutManager.VERTICAL);
       fViewBinding.swipeTarget.setLayoutManager(manager);
       videoAdapter= new SchoolClassAdapter(mActivity, new ArrayList<>(), (entity, position) -> {
           Bundle bundle=new Bundle();
           bundle.putString("id",entity.id);
           launchActivity(mActivity, TelberexDetailActivity.class,bundle);
       });
       fViewBinding.swipeTarget.setAdapter(videoAdapter);

    }

    public static TelbeRexSearchFragment newInstance(Bundle bundle){
        TelbeRexSearchFragment schoolQuestionFragment=new TelbeRexSearchFragment();
        schoolQuestionFragment.setArguments(bundle);
        return schoolQuestionFragment;
    }



    @Override
    public void getVideoByStateFailed(String msg) {
        // On page 1, the error text is shown and the list is cleared; on a later page, only the
        // loading indicator stops. Paging is turned off in both cases.
        if(pageNo==1){
            fViewBinding.refreshLayout.setRefreshing(false);
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            fViewBinding.emptyText.setText(msg);
            videoAdapter.setmData(new ArrayList<>());
        }else{
            fViewBinding.refreshLayout.setLoadingMore(false);
        }
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void getVideoByStateSuccess(List<SchoolClassInfoBean> datas) {
        // Page 1 turns load-more back on and then turns it off again for short pages. For example,
        // 15 rows keep it on and 14 rows turn it off. A null later page appends nothing and leaves
        // load-more enabled.
        if(pageNo==1){
            fViewBinding.refreshLayout.setRefreshing(false);
            fViewBinding.refreshLayout.setLoadMoreEnabled(true);
            if(datas!=null&&datas.size()>0){
                videoAdapter.setmData(datas);
                fViewBinding.emptyLayout.setVisibility(View.GONE);
            }else{
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
                videoAdapter.setmData(new ArrayList<>());
            }
        }else{
            fViewBinding.refreshLayout.setLoadingMore(false);
            if(datas!=null)
                videoAdapter.addDatas(datas);
        }
        if(datas!=null&&datas.size()<15){
            fViewBinding.refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding= SchoolSearchFragmentBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_search;
    }

    @Override
    public void initWeight(View view) {
        if(getArguments()!=null){
            // Both arguments default to empty strings, so a missing "listType" gives Type -1 and a
            // missing "key" means no automatic search.
            listType=getArguments().getString("listType","");
            key=getArguments().getString("key","");
        }
        if(TextUtils.equals(listType,"live")){
            Type=1;
        }else if(TextUtils.equals(listType,"video")){
            Type=0;
        }else{
            Type=-1;
        }

        findViews(view);
        new VideoListPresenterImpl(mActivity,this);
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
        // Back uses the navigator when one is attached; otherwise it finishes the activity.
        if(v==fViewBinding.titleBar.backButton){
           if(mFragmentChangeLisener!=null){
               mFragmentChangeLisener.backLastPage();
           }else{
               mActivity.finish();
           }
        }else if(v==fViewBinding.titleBar.searchButton){
            if(fViewBinding.titleBar.searchEdit.getText().length()>0){
                key=fViewBinding.titleBar.searchEdit.getText().toString();
                onRefresh();
            }else{
                showToast("请输入课程名称");
            }
        }
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        if(mPresenter!=null)
            mPresenter.getVideoListByState(pageNo,Type,key);
    }

    @Override
    public void onRefresh() {
        // Requests are sent only after setPresenter has stored the presenter.
        pageNo=1;
        if(mPresenter!=null)
            mPresenter.getVideoListByState(pageNo,Type,key);
    }

    @Override
    public void setPresenter(VideoListPresenter presenter) {
        if(presenter!=null){
            this.mPresenter=(VideoListPresenterImpl)presenter;
            // Searches right away only when a non-empty key came in the arguments. pageNo is still
            // 1 at this point.
            if(!TextUtils.isEmpty(key))
                mPresenter.getVideoListByState(pageNo,Type,key);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the navigator on API 23 and newer; the Activity overload covers older devices. The
        // cast throws if the host does not implement PageNavigator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener= (PageNavigator) context;
        }
    }
}
