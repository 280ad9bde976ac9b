/*
 * Shows a lazily loaded knowledge article list with an ad header, pull-to-refresh and load-more.
 * setData builds the presenter and the views and marks the fragment prepared; lazyLoad then asks
 * for the first page once the fragment is also visible. The presenter reports back through the
 * show callbacks, which end the list's refresh and turn load-more on after results and off after
 * an error, no data or the end.
 */
package com.minovio.health.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;
import com.minovio.health.adapter.BlKnowledgeAdapter;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.fragment.report_unscramble.LazyFragment;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.BloodsugarKnowledgeBinding;

import knowledge.list.KnowledgeListPresenter;
import knowledge.list.KnowledgeListPresenterImpl;
import knowledge.list.KnowledgeView;

import java.util.ArrayList;
import java.util.List;

//血糖知识
public class BloodSugarKnowledgefragment extends LazyFragment implements KnowledgeView, XListView.XListViewListener {
    private BloodsugarKnowledgeBinding binding;
    private KnowledgeListPresenterImpl mPresenter;
    private AdHome.ADData Headdata;
    private BlKnowledgeAdapter mAdapter;
    /**
     * Set only at the end of setData, once the list, header and adapter exist.
     */
    private boolean isPrepared = false;
    private View header;
    private ADShowingView mADShowing;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = BloodsugarKnowledgeBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    //设置数据
    @Override
    protected void setData(Context context) {
        super.setData(context);
        // The created presenter is not kept here; mPresenter is assigned only through
        // setPresenter, which the list callbacks below rely on.
        new KnowledgeListPresenterImpl(getActivity(), this);
        initView();
        isPrepared = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bloodsugar_knowledge;
    }

    //初始化视图
    private void initView() {
        //设置XListView属性
        ViewHelper.setupXListView(binding.knowledgeList, this);
        header = getActivity().getLayoutInflater().inflate(R.layout.layout_bsknowledge_header, null);
        mADShowing = (ADShowingView) header.findViewById(R.id.mADShowing);
        mADShowing.setMaxRatio(2.6f);
        mADShowing.getADRequset("mmolTop", "", null);
        // The header is added before the adapter is set, so it sits above the article rows.
        binding.knowledgeList.addHeaderView(header);
        // Starts empty; presenter results replace its data in showListResult.
        mAdapter = new BlKnowledgeAdapter(getActivity(), new ArrayList<KnowledgeWikeItemBean>());
        binding.knowledgeList.setAdapter(mAdapter);
        mAdapter.setOnclickLesener(new ItemClickListener() {
            @Override
            public void onItemClickLisener(int position) {
               // The row position reported by the adapter is passed on to the presenter to open
               // that article.
               mPresenter.openDetail(position);
            }

            @Override
            public void onItemLongClickLisener(int position) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            //未初始化视图或不可见时不执行
            return;
        }
        // Data already loaded is kept: with more than one item no request is made, though a single
        // item still triggers a reload.
        if (mAdapter!=null&&mAdapter.getData()!=null&&mAdapter.getData().size()>1) return;
        mPresenter.loadList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showListHeader(AdHome.ADData optSingleAD) {

    }

    @Override
    public void showListLoadError() {
        ViewHelper.finishListViewRefresh(binding.knowledgeList);
        // Load-more stays off until a later result turns it back on.
        binding.knowledgeList.setPullLoadEnable(false);
    }

    @Override
    public void showListNoData() {
        ViewHelper.finishListViewRefresh(binding.knowledgeList);
        binding.knowledgeList.setPullLoadEnable(false);

    }

    @Override
    public void showListNoMoreData() {
        ViewHelper.finishListViewRefresh(binding.knowledgeList);
        binding.knowledgeList.setPullLoadEnable(false);
    }

    @Override
    public void showListResult(List<KnowledgeWikeItemBean> list) {
        // Results that arrive while the fragment is hidden are not handed to the adapter. The
        // list's refresh or load-more is ended either way.
        if (isVisible) {
            mAdapter.setData(list);
        }
        ViewHelper.finishListViewRefresh(binding.knowledgeList);
        // Load-more is re-enabled after each result.
        binding.knowledgeList.setPullLoadEnable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(KnowledgeListPresenter presenter) {
        // A null presenter is ignored and the previous one is kept.
        if (presenter != null) {
            mPresenter = (KnowledgeListPresenterImpl) presenter;
        }
    }

    //数据刷新
    @Override
    public void onRefresh() {
        // Refresh passes true and load-more passes false to the same loadList call.
        mPresenter.loadList(true);
    }

    //数据加载
    @Override
    public void onLoadMore() {
        mPresenter.loadList(false);
    }

    public void ShowHeaderView(KnowledgeWikeItemBean detailInfo) {

    }
}
