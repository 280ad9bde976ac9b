/*
 * Shows a paged, pull-to-refresh list of content items for one category and hospital, and opens a
 * details screen for the item that is tapped. onCreate reads the two ids from the arguments set by
 * newInstance, and initWeight binds the list and makes the first request. onRefresh and onLoadMore
 * change pageNo and then call requestList. Each response goes to setListAdapter, which builds the
 * adapter over listItems on the first non-empty page and afterwards replaces or appends rows.
 * pageNo, totalPages and listItems are shared by these steps, so each request reads the page
 * number as it is when the request is sent.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.HospitalNewsDetailsActivity;
import com.minovio.health.adapter.DoctorGuideAdapter;
import com.minovio.health.protocol.model.CategoryContlist;
import com.minovio.health.protocol.model.CategoryContlist.ListEntity;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.BaseFragment;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DoctorGuideFragment extends BaseFragment implements XListView.XListViewListener {

    XListView listView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String categoryId;
    private String hospitalId;
    private ArrayList<ListEntity> listItems = new ArrayList<ListEntity>();
    private DoctorGuideAdapter guideAdapter;
    /**
     * One-based number of the page to request; setListAdapter moves it back when a later page
     * comes back empty.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Starts at 2, so one load-more is allowed before any response arrives; every parsed response
     * replaces it with the server's totalPages.
     */
    private int totalPages = 2;
    /**
     * State read by resolveListState: 1 means nothing checked yet, 2 means the empty toast was
     * shown, 3 means an adapter exists.
     */
    private int listState = 1;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DoctorGuideFragment.
     */
    public static DoctorGuideFragment newInstance(String param1, String param2) {
        DoctorGuideFragment fragment = new DoctorGuideFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DoctorGuideFragment() {
        // Required empty public constructor
    }

    private void requestList() {
        RequestParams p = new RequestParams();
        p.putString("categoryId", categoryId).putString("hospitalId", hospitalId)
                .putInt("pageSize", pageSize).putInt("pageNo", pageNo);
        ToastHelper2 helper = new ToastHelper2(hostActivity);
        HttpUtil.getWithParamsSimple(ApiUrls.CATEGORY_CONTENT_LIST, p, hostActivity, new SimpleResponseListener(helper) {

            @Override
            public void onResponse(String url, String response) {
            	Logger2.log(url);
            	Logger2.log(response);
                Gson gson = new Gson();
                // A null parse result leaves totalPages and the list as they were.
                CategoryContlist contlist = gson.fromJson(response, CategoryContlist.class);
                if (contlist != null) {
                    totalPages = contlist.totalPages;
                    setListAdapter(contlist.list);
                }
            }
        });
    }

    private void setListAdapter(List<ListEntity> datas) {
        // The first non-empty page creates the adapter over the shared listItems. Later page-1
        // results replace the rows and other pages append to them. An empty result on a later page
        // undoes the increment from onLoadMore, for example pageNo 3 goes back to 2, so the next
        // load-more asks for page 3 again.
        if (datas != null && datas.size() > 0) {
            if (guideAdapter == null) {
                listItems.clear();
                listItems.addAll(datas);
                guideAdapter = new DoctorGuideAdapter(hostActivity, listItems);
                listView.setAdapter(guideAdapter);
            } else {
                if (pageNo == 1) listItems.clear();
                listItems.addAll(datas);
                guideAdapter.notifyDataSetChanged();
            }
        } else {
            if (pageNo > 1) pageNo--;
        }
        // Ends the refresh or load-more indicator only while the list exists and the fragment is
        // visible.
        if (listView != null && isVisible()) {
            ViewHelper.finishListViewRefresh(listView);
        }
    }

    @Override
    public void initWeight(View m) {
    	listView=(XListView) m.findViewById(R.id.doctorXlist);
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		 
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
            		long id) {
                Bundle bundle = new Bundle();
                bundle.putString(
                        hostActivity.getString(R.string.contentID),
                        guideAdapter.getItem(position - 1).id);
                launchActivity(hostActivity, HospitalNewsDetailsActivity.class,
                        bundle);
            }
        });
    	// The list must be set up before requestList is called, because the response writes into
    	// listView.
    	ViewHelper.setupXListView(listView,this); 
    	requestList();
    }

    /**
     * Advances the list state from the adapter, showing a toast the first time no data has been loaded.
     */
    public int resolveListState() {
        // Example: a first call with no adapter shows the empty toast and returns 2. A later call,
        // once data has loaded, returns 3. State 3 never changes again, so the toast appears at
        // most once.
        switch (listState) {
            case 1:
                if (guideAdapter == null) {
                    Toast.makeText(hostActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                    listState = 2;
                } else {
                    listState = 3;
                }
                break;

            case 2:
                if (guideAdapter != null) listState = 3;
                break;
        }
        return listState;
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
    public int getLayoutID() {
        return R.layout.fragment_doctor_guide;
    }

    @Override
    public void onLoadMore() {
        // After 200 ms, if pageNo has reached totalPages (for example 2 >= 2), shows the
        // no-more-data toast and ends loading. Otherwise it asks for the next page.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageNo >= totalPages) {
                    showToast(R.string.nodatamycollect);
                    ViewHelper.finishListViewRefresh(listView);
                } else {
                    pageNo++;
                    requestList();
                }
            }
        }, 200);

    }

    @Override
    public void onRefresh() {
        // After one second, resets to page 1, so setListAdapter clears the old rows before adding
        // the fresh ones.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                requestList();
            }
        }, 1000);
    }
}
