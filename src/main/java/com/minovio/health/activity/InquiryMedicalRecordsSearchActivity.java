/*
 * Shows the medical record categories and, for the selected category, its child records grouped
 * under "热门", "症状" and "疾病". onCreate requests the category list; the reply builds the class-list
 * adapter and fetches the children of the first category. The class-list adapter gets mHandler,
 * which on a REFRESH_UI message loads the children for the "id" in that message's Bundle. Every
 * child reply goes through changeDataUI. That method refills the three caseType lists in place and
 * feeds them to one MedicalChildAdapter built over group and child. The title bar's right text
 * opens the search screen.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.minovio.health.R;
import com.minovio.health.adapter.MedicalRecordsSreachListAdapter;
import com.minovio.health.protocol.model.MedicalRecodesSerachListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.InquiryMedicalRecordsSearchBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;

/**
 * The three lists are reused for every category. child holds these same objects, and the adapter
 * reads them through child, so they are cleared and refilled, never replaced.
 */
public class InquiryMedicalRecordsSearchActivity extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener {
    /**
     * Backing list shared with mAdapter. It is always changed in place, so notifyDataSetChanged is
     * enough to redraw it.
     */
    List<MedicalRecodesSerachListResult.MedicalRecordInfo> DataSources = new ArrayList<>();
    private InquiryMedicalRecordsSearchBinding mViewBinding;
    private Timer timer;
    private String searchKey;
    MedicalRecordsSreachListAdapter mAdapter;
    /**
     * True while the pending request is a first-page refresh, false for load-more. It shares its
     * name with the onRefresh() callback.
     */
    private boolean onRefresh = true;
    /**
     * Rows asked per page, and also the threshold in setMedicalRecodeAdapter for leaving load-more
     * enabled.
     */
    private int pageSize = 15;
    /**
     * The only Message.what value that mHandler acts on.
     */
    private int pageNo = 1;

    /**
     * Sends whatever searchKey holds now. A load-more therefore repeats the last submitted
     * keyword, even if the input box has been edited since.
     */
    private void getRequestData() {
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        params.putString("keyWords", searchKey);
        postRequest(ApiUrls.MEDICAL_RECORD_SEARCH, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                // Group order must match child: index 0, 1 and 2 hold caseType "0", "1" and "2".
                Log.v("link", response);
                MedicalRecodesSerachListResult searchResult = new JsonParser(response).parse(MedicalRecodesSerachListResult.class);
                // Sorts one category's records into the three groups by caseType; any other
                // caseType value is dropped. For example, types "1", "0", "1" give group sizes 1,
                // 2 and 0.
                if (searchResult.isResponseOk()&& null!=searchResult.getData()) {
                    // An empty page or a failed reply shows a toast and ends the refresh or
                    // load-more; an empty refresh also empties DataSources.
                    if(!searchResult.getData().isEmpty())
                        setMedicalRecodeAdapter(searchResult.getData());
                    else {
                        showToast(getResources().getString(R.string.Not_All_Content));
                        // Passing true marks an empty page. On a refresh this clears old results,
                        // so a search with no hits shows an empty list.
                        onRequestEnd(true);
                    }
                } else {
                    showToast(getResources().getString(R.string.Not_All_Content));
                    onRequestEnd(false);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
                onRequestEnd(false);
            }
        });
    }

    /**
     * The class adapter is built only on the first reply, and even for an empty list. An empty or
     * missing list fetches no children.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a view with id search starts a search here; all other clicks go only to the base
        // class.
        if (v.getId() == R.id.search) {
            // The first category is selected by default; its id becomes the categoryId parameter.
            searchKey = mViewBinding.searchBar.searchInput.getText().toString().trim();
            if (!"".equals(searchKey)) {
                onRefresh();
            } else {
                showToast("请输入关键字搜索");
            }
        }
    }

    /**
     * A failed or empty load-more undoes its pageNo++. For example, if page 3 fails, pageNo
     * returns to 2 and the next pull asks for page 3 again. A failed refresh (empty false) keeps
     * the rows already shown.
     */
    private void onRequestEnd(boolean empty) {
        if (!onRefresh) {
            pageNo--;
        } else if (empty) {
            DataSources.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        onLoad();
    }

    private void onLoad() {
        mViewBinding.searchRecordsListView.stopRefresh();
        mViewBinding.searchRecordsListView.stopLoadMore();
        mViewBinding.searchRecordsListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Load-more stays on only when this page came back full. For example, a refresh returning 15
     * rows enables it; a next page of 7 rows is appended, giving 22 rows, and disables it.
     */
    private void setMedicalRecodeAdapter(List<MedicalRecodesSerachListResult.MedicalRecordInfo> data) {
        if (onRefresh) {
            DataSources.clear();
            DataSources.addAll(data);
        } else {
            DataSources.addAll(data);
        }
        if(mAdapter==null){
            mAdapter=new MedicalRecordsSreachListAdapter(DataSources);
            mViewBinding.searchRecordsListView.setAdapter(mAdapter);

        }else {
            mAdapter.notifyDataSetChanged();
        }

        if(data.size()<pageSize)
            mViewBinding.searchRecordsListView.setPullLoadEnable(false);
        else
            mViewBinding.searchRecordsListView.setPullLoadEnable(true);
        onLoad();
    }

    /**
     * Runs on the main looper. A REFRESH_UI message carries the chosen category id under the
     * Bundle key "id". Any other what value is ignored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InquiryMedicalRecordsSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.searchBar.back);
        setStatusBar(Color.WHITE);
        mViewBinding.searchBar.searchInput.setHint("病名,症状");
        mViewBinding.searchBar.searchButton.setOnClickListener(this);
        ViewHelper.setupXListView(mViewBinding.searchRecordsListView, this);
        mViewBinding.searchBar.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // && binds tighter than ||, so this fires for an Enter key event, or for
            // IME_ACTION_SEND even when event is null. Returning true consumes the action.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEND) {
                searchKey = mViewBinding.searchBar.searchInput.getText().toString().trim();
                if (!"".equals(searchKey)) {
                    onRefresh();
                } else {
                    showToast("请输入关键字搜索");
                }
                return true;
            }
            return false;
        });
        mViewBinding.searchRecordsListView.setOnItemClickListener(this);
        mViewBinding.searchBar.searchInput.setFocusable(true);
        mViewBinding.searchBar.searchInput.setFocusableInTouchMode(true);
        // 延迟弹出软键盘
        timer = new Timer();
        // The task runs on the Timer's own thread 998 ms after scheduling, by which time the input
        // has been made focusable.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        mViewBinding.searchBar.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mViewBinding.searchBar.searchInput, 0);
            }
        }, 998);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the keyboard task if the screen closes within the delay.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // XListView positions count its header views, so they are subtracted first. With one
        // header, position 1 maps to DataSources index 0.
        MedicalRecodesSerachListResult.MedicalRecordInfo medicalRecordInfo = DataSources.get(position - mViewBinding.searchRecordsListView.getHeaderViewsCount());
        Bundle b = new Bundle();
        b.putString("id", medicalRecordInfo.id);
        launchActivity(InquiryMedicalRecordsDetailsActivity.class, b);
    }

    @Override
    public void onRefresh() {
        onRefresh = true;
        // Starts again from the first page with the standard size of 15.
        pageNo = 1;
        pageSize = 15;
        getRequestData();
    }

    @Override
    public void onLoadMore() {
        onRefresh = false;
        // pageNo is advanced before the request is made; onRequestEnd steps it back if that page
        // fails or comes back empty.
        pageNo++;
        pageSize = 15;
        getRequestData();
    }

}
