/*
 * Shows one category's paged list from DOABLE_LIST_URL in an XListView, where pull-to-refresh
 * replaces the rows and load-more appends the next page. onRefresh and onLoadMore set pageNo and
 * isOnRefresh before calling getNetData, and the response handler reads that flag to choose
 * between replacing and appending and, on failure, whether to roll pageNo back. mDatas is never
 * reassigned and is shared with the adapter, so every update mutates it in place and then
 * notifies.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;
import com.minovio.health.adapter.DoCategoryAdapter;
import com.minovio.health.protocol.model.DoableListResult;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.FragmentEatDoBinding;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DoFragment extends BaseFragment implements XListView.XListViewListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * 1-based page counter: refresh resets it to 1, and load-more increments it before the request
     * is sent.
     */
    private int pageNo = 1;
    /**
     * Also the full-page threshold that decides whether load-more stays enabled.
     */
    private int pageSize = 21;
    private DoCategoryAdapter mAdapter;
    private boolean isOnRefresh = true;
    private ArrayList<DoableListResult.RealData> mDatas = new ArrayList<>();
    private String categoryName;
    private String categoryId;
    private FragmentEatDoBinding binding;

    private void getNetData() {
        final RequestParams params = new RequestParams();
        // The category title is sent as the parameter key and the category id as its value; for
        // example, newInstance(7, title) sends title=7.
        params.putString(categoryName,categoryId);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", pageSize);
        getRequest(ApiUrls.DOABLE_LIST_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                // Toasts the server's message only when it has one; paging is rolled back and
                // indicators stopped either way.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
                onRequestFailed();
            }

            @Override
            public void onResponse(String tag, String arg0) {
                DoableListResult listResult = new JsonParser(arg0).parse(DoableListResult.class);
                if(listResult.isResponseOk()) {
                    // A null or empty list shows a toast and stops the indicators. A refresh also
                    // empties mDatas; the load-more state is left as it was.
                    if (listResult.getData().getList() == null || listResult.getData().getList().size()==0) {
                        showToast("无相关内容");
                        if (isOnRefresh) {
                            mDatas.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        onRequestFailed();
                    }else {
                        setGridViewAdapter(listResult.getData().getList());
                    }
                } else {
                    // A non-OK response is treated like a network error.
                    onRequestFailed();
                }

            }
        });
    }

    /**
     * Undoes a load-more's increment so the next load-more asks for the same page again: pageNo 3
     * becomes 4 in onLoadMore and goes back to 3 here. A refresh stays at 1. Both indicators are
     * stopped in every case.
     */
    private void onRequestFailed() {
        if (!isOnRefresh) {
            pageNo--;
        }
        onLoad();
    }

    public static DoFragment newInstance(int tag, String title) {
        DoFragment fragment = new DoFragment();
        Bundle args = new Bundle();
        // The int tag is stored as a string and becomes categoryId in onCreate.
        args.putString(ARG_PARAM1, tag + "");
        args.putString(ARG_PARAM2, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every completion path so neither the header nor the footer spinner is left running.
     */
    private void onLoad() {
        binding.listView.stopLoadMore();
        binding.listView.stopRefresh();
    }

    /**
     * A refresh replaces mDatas, while a load-more appends the page to its end.
     */
    private void setGridViewAdapter(List<DoableListResult.RealData> list ) {
        if (isOnRefresh){
            mDatas.clear();
            mDatas.addAll(list);
        }else {
            mDatas.addAll(list);//添加尾部
        }//集合中添加数据

        if (mAdapter == null) {
            mAdapter = new DoCategoryAdapter(mDatas);//这里需要传入list参数
            binding.listView.setAdapter(mAdapter);//给listview设置适配器
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // A short page is taken as the last one: with pageSize 21, a page of 15 items turns
        // load-more off, while a full page of 21 keeps it on.
        if (pageSize > list.size()) { // 小于一页的时候也不允许再加载
            binding.listView.setPullLoadEnable(false);
        } else {
            binding.listView.setPullLoadEnable(true);
        }
        onLoad();
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentEatDoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments both stay null, and the request then has a null key and value.
            categoryId = getArguments().getString(ARG_PARAM1);
            categoryName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request; onRequestFailed takes it back if the page
        // fails.
        pageNo++;
        isOnRefresh = false;
        getNetData();
    }

    @Override
    public void onRefresh() {
        // Starts over at the first page, and the response then replaces rather than appends.
        pageNo = 1;
        isOnRefresh = true;
        getNetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eat_do;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wires this fragment as the list's refresh and load-more listener, then reloads from the
        // first page.
        ViewHelper.setupXListView(binding.listView,this);//设置listview上拉加载
        pageNo = 1;
        isOnRefresh = true;
        getNetData();
    }
}
