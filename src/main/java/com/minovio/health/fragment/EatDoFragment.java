/*
 * Uses the same paging scheme as DoFragment but loads from ENABLE_LIST_URL into an
 * EnableDoAdapter. A refresh reloads from page 1 and replaces mDatas, load-more fetches pageNo+1
 * and appends it, and errors or non-OK responses undo a load-more's increment. An empty page turns
 * load-more off until a later full page turns it back on. mDatas is never reassigned and is shared
 * with the adapter, so updates mutate it in place and then notify.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;
import com.minovio.health.adapter.EnableDoAdapter;
import com.minovio.health.protocol.model.EnableListResult;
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

public class EatDoFragment extends BaseFragment implements XListView.XListViewListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * 1-based page counter, reset to 1 by onRefresh and incremented by onLoadMore before the
     * request.
     */
    private int pageNo = 1;
    private int pageSize = 21;
    private EnableDoAdapter mAdapter;
    private boolean isOnRefresh = true;
    private ArrayList<EnableListResult.RealData> mDatas = new ArrayList<>();
    private String categoryName;
    private String categoryId;
    private FragmentEatDoBinding binding;

    private void getNetData() {
        final RequestParams params = new RequestParams();
        // The category title is the parameter key and the category id its value, for example
        // title=7 for newInstance(7, title).
        params.putString(categoryName,categoryId);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", pageSize);
        getRequest(true,ApiUrls.ENABLE_LIST_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
                // Rolls back a failed load-more so the same page is retried next time; for
                // example, 4 goes back to 3. A refresh keeps 1.
                if (!isOnRefresh) {
                    pageNo--;
                }
                onLoad();
            }

            @Override
            public void onResponse(String tag, String arg0) {
                EnableListResult listResult = new JsonParser(arg0).parse(EnableListResult.class);
                if(listResult.isResponseOk()) {
                    if (listResult.getData().getList() == null || listResult.getData().getList().size()==0) {
                        showToast("无相关内容");
                        // pageNo is not rolled back on this path; it stays at the advanced value
                        // until onRefresh resets it to 1. A refresh that returns a full page
                        // re-enables load-more through setGridViewAdapter.
                        binding.listView.setPullLoadEnable(false);
                        if (isOnRefresh) {
                            mDatas.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        onLoad();
                    }else {
                        setGridViewAdapter(listResult.getData().getList());
                    }
                } else {
                    // A non-OK response is undone the same way as a network error.
                    if (!isOnRefresh) {
                        pageNo--;
                    }
                    onLoad();
                }

            }
        });
    }

    public static EatDoFragment newInstance(int tag, String title) {
        EatDoFragment fragment = new EatDoFragment();
        Bundle args = new Bundle();
        // The int tag is stored as a string and read back as categoryId in onCreate.
        args.putString(ARG_PARAM1, tag + "");
        args.putString(ARG_PARAM2, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops both the footer and header spinners; every response and error path ends here.
     */
    private void onLoad() {
        binding.listView.stopLoadMore();
        binding.listView.stopRefresh();
    }

    /**
     * A refresh replaces mDatas, while a load-more appends the new page.
     */
    private void setGridViewAdapter(List<EnableListResult.RealData> list ) {
        if (isOnRefresh){
            mDatas.clear();
            mDatas.addAll(list);
        }else {
            mDatas.addAll(list);//添加尾部
        }//集合中添加数据

        if (mAdapter == null) {
            mAdapter = new EnableDoAdapter(mDatas);//这里需要传入list参数
            binding.listView.setAdapter(mAdapter);//给listview设置适配器
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // With pageSize 21, a page of 20 items or fewer disables load-more and a full page of 21
        // enables it.
        if (pageSize > list.size()) { // 小于一页的时候也不允许再加载
            binding.listView.setPullLoadEnable(false);
        } else {
            binding.listView.setPullLoadEnable(true);
        }
        onLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_PARAM1);
            categoryName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentEatDoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, and failure paths take it back.
        pageNo++;
        isOnRefresh = false;
        getNetData();
    }

    @Override
    public void onRefresh() {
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
        // Registers this fragment for pull-to-refresh and load-more, then reloads from the first
        // page.
        ViewHelper.setupXListView(binding.listView,this);//设置listview上拉加载
        // Goes through onRefresh, so pageNo returns to 1 and the response replaces the rows.
        onRefresh();
    }
}
