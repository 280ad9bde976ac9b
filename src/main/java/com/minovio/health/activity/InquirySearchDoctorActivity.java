/*
 * Lets the user search doctors by name and page through the results in a pull-to-refresh list. A
 * search from the button or the keyboard action, and a pull-down refresh, reset to page 1 and
 * replace the list; a pull-up load increments the page and appends. Each request goes through
 * getRequestData with the current searchKey, page and optional free-clinic flag. SearchCallBack
 * either merges the page via setXListViewAdapter or rolls the page number back and stops the list
 * indicators through onLoad. pageNo, isOnRefresh, totalResult and DataSources are the state these
 * steps share.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.InquiryDoctorListAdapter;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.InquirySearchDoctorBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;

public class InquirySearchDoctorActivity extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener {
    private InquirySearchDoctorBinding mViewBinding;
    private Timer timer;

    private String searchKey;
    /**
     * Backing list handed to mAdapter; a refresh clears and refills it in place, so the adapter
     * keeps seeing the same list object.
     */
    List<InquiryDoctorListResult.DoctorInfo> DataSources = new ArrayList<>();
    InquiryDoctorListAdapter mAdapter;

    /**
     * Page index sent to the server, starting at 1; onLoadMore raises it before its request, and
     * the callback lowers it again if that request fails or returns no rows.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * True when the pending response should replace the list, false when it should be appended.
     */
    private boolean isOnRefresh = true;
    /**
     * Total result count as a string from the last shown page; it stays null until a non-empty
     * page arrives.
     */
    private String totalResult;
    /**
     * 是否是推荐免费医生
     */
    private String freeClinicRecommend = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = InquirySearchDoctorBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        setCommonBackListener(mViewBinding.searchBar.backButton);
        // Null when the extra is absent, in which case getRequestData leaves out the freeClinic
        // parameter.
        freeClinicRecommend = getIntent().getStringExtra("key_free_doctor");
        mViewBinding.searchBar.searchInput.setHint("请输入医生姓名进行搜索");
        mViewBinding.searchBar.searchButton.setOnClickListener(v -> {
            searchKey = mViewBinding.searchBar.searchInput.getText().toString().trim();
            // A blank or whitespace-only query sends nothing and only shows a toast.
            if (!"".equals(searchKey)) {
                pageNo = 1;
                isOnRefresh = true;
                getRequestData();
            } else {
                showToast(getString(R.string.No_keyWords));
            }
        });
        mViewBinding.searchListView.setOnItemClickListener(this);
        ViewHelper.setupXListView(mViewBinding.searchListView, this);
        mViewBinding.searchBar.searchInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Reacts to a key event carrying Enter or to editor action id 4; returning true
            // consumes the action so the editor does not handle it further.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || actionId == 4) {
                searchKey = mViewBinding.searchBar.searchInput.getText().toString().trim();
                if (!"".equals(searchKey)) {
                    pageNo = 1;
                    isOnRefresh = true;
                    getRequestData();
                } else {
                    showToast(getString(R.string.No_keyWords));
                }
                return true;
            }
            return false;
        });
        mViewBinding.searchBar.searchInput.setFocusable(true);
        mViewBinding.searchBar.searchInput.setFocusableInTouchMode(true);
        // Shows the soft keyboard about one second after creation from the Timer's own thread;
        // onDestroy cancels the timer so a task that has not yet fired never runs.
        timer = new Timer();
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)mViewBinding.searchBar.searchInput.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(mViewBinding.searchBar.searchInput, 0);
            }
        };
        timer.schedule(task, 998);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds the query from the fields set by the caller, so pageNo, isOnRefresh and searchKey
     * must be updated before this is called.
     */
    private void getRequestData() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(freeClinicRecommend))
            params.putString("freeClinic",freeClinicRecommend);
        params.putInt("pageSize",pageSize);
        params.putInt("pageNo", pageNo);
        params.putString("doctorName", searchKey);
        postRequest(ApiUrls.inquirySearchDoctor, params, SearchCallBack);
    }

    HttpUtil.ResultCallback SearchCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            // Only a failed load-more (not a refresh, page above 1) undoes the increment from
            // onLoadMore. Example: showing page 2, a pull-up sets pageNo to 3, and a failure
            // restores 2 so the next pull asks for page 3 again.
            if (!isOnRefresh && pageNo > 1) {
                pageNo--;
            }
            onLoad();
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            // If parsing throws, the exception leaves this callback before onLoad, so the list
            // indicators keep spinning.
            InquiryDoctorListResult json = new JsonParser(response).parse(InquiryDoctorListResult.class);
            // An empty list is treated as not found for load-more pages too, which also triggers
            // the page rollback below.
            if (json.isResponseOk() &&
                    json.data != null
                    && json.data.list != null
                    && !json.data.list.isEmpty()) {
                setXListViewAdapter(json.data);
            } else {
                showToast("您要的医生没有找到");
                if (!isOnRefresh && pageNo > 1) {
                    pageNo--;
                }
                onLoad();
            }
        }
    };

    /**
     * 给XlistView设置adapter 公共代码
     */
    private void setXListViewAdapter(InquiryDoctorListResult.DoctorListData data) {
        totalResult = data.totalResults;
        if (isOnRefresh) {
            DataSources.clear();
            DataSources.addAll(data.list);
            // The adapter is created once on the first successful refresh; later pages only notify
            // it.
            if (mAdapter == null) {
                mAdapter = new InquiryDoctorListAdapter(this, DataSources);
                mViewBinding.searchListView.setAdapter(mAdapter);
            }
        } else {
            DataSources.addAll(data.list);
        }
        // Compares all accumulated rows, not just this page, with pageSize. With 15 per page, a
        // first page of 9 rows disables pull-up; 15 or more rows keep it enabled.
        if (DataSources.size() < pageSize) {
            mViewBinding.searchListView.setPullLoadEnable(false);
        } else {
            mViewBinding.searchListView.setPullLoadEnable(true);
        }
        mAdapter.notifyDataSetChanged();
        onLoad();
    }

    private void onLoad() {
        mViewBinding.searchListView.stopRefresh();
        mViewBinding.searchListView.stopLoadMore();
        mViewBinding.searchListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The data index is the list position minus one, so the first item is expected at list
        // position 1.
        InquiryDoctorListResult.DoctorInfo item = DataSources.get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.keyDoctorId, item.doctorId);
        bundle.putString(AppConstants.keyWhoComeFromHer, "1");
        launchActivity(InquiryDoctorDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        isOnRefresh = true;
        getRequestData();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        isOnRefresh = false;
        // Compares the total and the row count as strings: a total of "30" with 30 rows loaded
        // disables pull-up without a request. totalResult must already be set, which holds once a
        // non-empty page has been shown.
        if (totalResult.equals(DataSources.size() + "")) {
            mViewBinding.searchListView.setPullLoadEnable(false);
            showToast("没有更多数据");
        } else {
            getRequestData();
        }
    }
}
