/*
 * Shows a paged list of content items for one category and hospital, and opens a detail screen
 * when a row is tapped. The two ids come from the fragment arguments in onCreate, and setData then
 * calls initWeight, which wires the pull list to this fragment and requests page 1. Every request
 * goes through method_Contlist, which hands its response to setListAdapter; onRefresh and
 * onLoadMore only change pageNo before calling it. pageNo, totalpages and the data list are shared
 * by all of these steps, so each response is applied to whatever page pageNo holds when it
 * arrives.
 */
package com.minovio.health.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.HospitalNewsDetailsActivity;
import com.minovio.health.adapter.HospitalNewsAdapter;
import com.minovio.health.protocol.model.CategoryContlist;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.HospitalNewsBinding2;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HospitalNewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HospitalNewsFragment extends BaseFragment implements XListView.XListViewListener {
    private String categoryId;//栏目编号
    private String hospitalId;//医院编号
    private int total;
    private HospitalNewsAdapter adapter;
    /**
     * Backing list given to the adapter by reference. Later pages are appended to it and the
     * adapter is notified; the adapter is never rebuilt.
     */
    private ArrayList<CategoryContlist.ListEntity> data = new ArrayList<>();
    private HospitalNewsBinding2 binding;
    private int pageNo = 1;//当前页码
    private int pageSize = 15;//当前页码记录数
    /**
     * Starts at 2 so load-more can ask for page 2 before any response has set the real count. Each
     * parsed response overwrites it with result.totalPages.
     */
    private int totalpages = 2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sends one request for the page in pageNo with pageSize rows, using the current categoryId
     * and hospitalId. A body that Gson parses to null is ignored.
     */
    private void method_Contlist() {
        RequestParams params = new RequestParams();
        params.putString("categoryId", categoryId);
        params.putString("hospitalId", hospitalId);
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        HttpUtil.getWithParamsSimple(ApiUrls.CATEGORY_CONTENT_LIST, params, mActivity, new SimpleResponseListener(new ToastHelper2(mActivity)) {
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                CategoryContlist result = new Gson().fromJson(response, CategoryContlist.class);
                if (result != null) {
                    totalpages = result.totalPages;
                    setListAdapter(result.list);
                }
            }
        });

    }

    public static HospitalNewsFragment newInstance(String param1, String param2) {
        HospitalNewsFragment fragment = new HospitalNewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first non-empty page creates the adapter over data. After that, page 1 replaces the
     * contents and any other page appends to them; for example, page 2 with 15 rows grows a 15-row
     * list to 30. An empty page 1 clears the list, and every call ends the list's refresh or
     * load-more indicator.
     */
    private void setListAdapter(List<CategoryContlist.ListEntity> list) {
        if (list != null && list.size() > 0) {
            if (adapter == null) {
                data.clear();
                data.addAll(list);
                adapter = new HospitalNewsAdapter(mActivity, data);
                binding.newsList.setAdapter(adapter);
            } else {
                if (pageNo == 1) {
                    data.clear();
                }
                data.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty later page undoes the increment from onLoadMore, so the next load-more asks for
            // the same page again. For example, an empty page 3 puts pageNo back to 2.
            if (pageNo == 1) {
                data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                pageNo--;
            }
            showToast(mActivity.getString(R.string.notNomore));
        }
        ViewHelper.finishListViewRefresh(binding.newsList);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = HospitalNewsBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The list must be set up with this listener before the first request, because the response
     * ends its refresh state. The row position is passed straight to adapter.getItem, and the
     * adapter exists only after a non-empty page has arrived.
     */
    public void initWeight() {
        ViewHelper.setupXListView(binding.newsList, this);
        method_Contlist();
        binding.newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString(mActivity.getString(R.string.contentID), adapter.getItem(position).id);
                launchActivity(mActivity, HospitalNewsDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_PARAM1);
            hospitalId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // Runs 200 ms later on the main handler. With totalPages 3 and pageNo 3 it stops with a
        // toast; with pageNo 2 it moves to page 3 and requests it.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageNo >= totalpages) {
                    showToast(R.string.nodatamycollect);
                    ViewHelper.finishListViewRefresh(binding.newsList);
                    return;
                }
                pageNo++;
                method_Contlist();
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // After a 1000 ms delay it resets to page 1, so setListAdapter replaces the whole list
        // instead of appending to it.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                method_Contlist();
            }
        }, 1000);
    }

    @Override
    protected void setData(Context context) {
        super.setData(context);
        initWeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hospitalnews;
    }
}
