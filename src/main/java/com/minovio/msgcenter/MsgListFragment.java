/*
 * Shows one paged list of notices for the noticeType found in the fragment's arguments, with
 * pull-to-refresh and load-more. initWeight creates a NoticeListPresenterImpl, and the presenter
 * comes back through setPresenter, which starts the first load. The success and failure callbacks
 * then fill or extend the list. pageNo is shared by the refresh, load-more and callback paths, and
 * it tells a first page apart from a later one.
 */
package com.minovio.msgcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovio.health.R;
import com.minovio.health.activity.MessageCenterNoticeDetailsActivity;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.fragment.BaseMvpFragment;

import app.binding.RefreshRecyclerBinding;

import app.notice.NoticeListPresenter;
import app.notice.NoticeListPresenterImpl;
import app.notice.NoticeListView;

import java.util.ArrayList;
import java.util.List;

public class MsgListFragment extends BaseMvpFragment<NoticeListPresenterImpl> implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener,  NoticeListView {
    private MsgListAdapter mAdapter;
    private NoticeListPresenterImpl mPresenter;
    private RefreshRecyclerBinding fViewBinding;
    /**
     * Page being requested or last loaded; a value of 1 means the list is replaced rather than
     * appended to.
     */
    private int             pageNo = 1;
    private String noticeType;



    private void findViews(View v) {
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        fViewBinding.refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fViewBinding.swipeTarget.setLayoutManager(manager);
        // Starts empty; rows arrive through setmData and addDatas in the success callback.
        mAdapter =new MsgListAdapter(mActivity, new ArrayList<NoticeDataBean>(), (item, position) -> {
            if(item!=null){
                initItemClick(item);
            }
        });
        fViewBinding.swipeTarget.setAdapter(mAdapter);

    }

    private void initItemClick( NoticeDataBean item){

        Bundle bundle=new Bundle();
        // isshowDetail is set to false when this fragment's noticeType is "3" or when the item's
        // module is "74"; in every other case the key is left out of the bundle.
        if(TextUtils.equals("3",noticeType)){
            bundle.putBoolean("isshowDetail",false);
        }else if(TextUtils.equals("74",item.module)){
            bundle.putBoolean("isshowDetail",false);
        }
        bundle.putString("noticeId",item.noticeId);
        launchActivity(getActivity(), MessageCenterNoticeDetailsActivity.class,bundle);
    }

    public static MsgListFragment newInstance(Bundle bundle) {

        MsgListFragment multiItemTypeFragment = new MsgListFragment();

        multiItemTypeFragment.setArguments(bundle);

        return multiItemTypeFragment;
    }

    @Override
    public void getgetNoticeListFailed(String msg) {
        // When the first page fails, the empty view shows the error text, or keeps its old text if
        // msg is empty. When a later page fails, pageNo steps back, so if page 3 fails the next
        // load-more asks for page 3 again.
        if(pageNo==1) {
            fViewBinding.refreshLayout.setRefreshing(false);
            fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            //显示错误信息
            if(!TextUtils.isEmpty(msg))
                fViewBinding.emptyTv.setText(msg);
        }else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            --pageNo;
        }
    }

    @Override
    public void getgetNoticeListSuccess(List<NoticeDataBean> datas) {
        if(pageNo==1){
            fViewBinding.refreshLayout.setRefreshing(false);
            if(datas==null||datas.isEmpty()) {
                fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
            }else {
                fViewBinding.emptyLayout.setVisibility(View.GONE);
                mAdapter.setmData(datas);
            }
        }else {
            fViewBinding.refreshLayout.setLoadingMore(false);
            mAdapter.addDatas(datas);
        }
        // A null page, or one with fewer than 15 items, is taken as the last page. For example, 9
        // items turn load-more off and 15 keep it on; only onRefresh turns it back on.
        if(datas==null||datas.size()<15)fViewBinding.refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding=RefreshRecyclerBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclev;
    }

    @Override
    public void initWeight(View view) {
        // The first tab's empty bundle still passes this check, and it leaves noticeType null.
        if (getArguments() != null) {
            noticeType=getArguments().getString("noticeType");
            findViews(view);
        }
        // The new presenter is not kept here; mPresenter is set only when the presenter comes back
        // through setPresenter.
        new NoticeListPresenterImpl(mActivity, this);
    }

    @Override
    public void onDestroy() {
        if(mPresenter!=null){
            mPresenter.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; the failure callback undoes the increment.
        ++pageNo;
        if(mPresenter!=null){
            mPresenter.loadNoticeList(noticeType,pageNo);
        }
    }

    @Override
    public void onRefresh() {
        pageNo=1;
        fViewBinding.refreshLayout.setLoadMoreEnabled(true);
        if(mPresenter!=null){
            mPresenter.loadNoticeList(noticeType,pageNo);
        }
    }

    @Override
    public void setPresenter(NoticeListPresenter presenter) {
        if(presenter!=null){
            mPresenter=(NoticeListPresenterImpl)presenter;
            mPresenter.loadNoticeList(noticeType,pageNo);//第一次进入自动刷新。
        }
    }



}
