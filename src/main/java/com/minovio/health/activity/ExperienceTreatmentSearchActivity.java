/*
 * Keyword search over one hospital's experience entries, shown 15 at a time in an XListView.
 * Tapping the search button or pressing Enter/Send starts a refresh when the field has text, and
 * clears the shown rows when it does not. Each request posts the hospital id, the current keyword
 * and the page. setListAdapter parses the reply and replaces or extends datas, the list the
 * adapter shows. Tapping a row opens the details screen for that row's patientId.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ExperienceTreatmentSearchAdapter;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ExperienceTreatmentSearchBinding;

import network.ApiUrls;

import app.request.RequestParams;

import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class ExperienceTreatmentSearchActivity extends FinalActivity implements XListView.XListViewListener {
    private ExperienceTreatmentSearchBinding mViewBinding;
    private ExperienceTreatmentSearchAdapter searchAdapter;
    private String hospitalId;
    /**
     * Reused for every row tap. Each tap overwrites the patientId entry.
     */
    private Bundle bundle = new Bundle();
    private List<ExperienceMedicalTreatmentListItem> datas = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 15;

    private void findViews() {
        // A non-empty keyword reloads page 1. An empty one clears the shown rows without sending a
        // request.
        mViewBinding.searchTv.setOnClickListener((v) -> {

            if (!TextUtils.isEmpty(mViewBinding.searchEt.getText())) {

                onRefresh();
            } else {
                datas.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
        mViewBinding.searchListView.setOnItemClickListener((parent, view, position, id) -> {
            // the list's header takes position 0
            bundle.putString(getString(R.string.patientId), datas.get(position - 1).patientId);
            launchActivity(ExperienceMedicalTreatmentDetailsActivity.class, bundle);
        });
    }

    /**
     * The keyword is read from the field at request time, so load-more sends whatever text is
     * there now, even if it changed after the search.
     */
    private void requestSearchList() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("hospitalId", hospitalId);
        params.putString("keyword", mViewBinding.searchEt.getText().toString());
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        postRequest1(ApiUrls.v4, params, new SimpleResponseListener(mToaster) {


            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                // On an empty body: "no more content" if rows are already shown, otherwise the
                // keyword hint. setListAdapter still runs and steps a later page back.
                if (ViewHelper.nullToEmpty(response).isEmpty()) {
                    // For example, load-more past the last page with 15 rows already shown gives
                    // the "no more" toast. A first search with no hits shows the keyword hint
                    // instead.
                    if (searchAdapter != null && searchAdapter.getData() != null && searchAdapter.getData().size() > 0) {
                        ExperienceTreatmentSearchActivity.this.showToast("无更多内容了");
                    } else {
                        ExperienceTreatmentSearchActivity.this.showToast(
                                ExperienceTreatmentSearchActivity.this.getString(R.string.serach_keywords));
                    }

                }

                // With an empty body Gson returns null, so page 1 clears the rows and a later page
                // steps pageNo back.
                setListAdapter(response);
            }
        });
    }


    private void setListAdapter(String jSon) {
        ArrayList<ExperienceMedicalTreatmentListItem> tempList;
        try {
            tempList = getGson().fromJson(jSon, new TypeToken<ArrayList<ExperienceMedicalTreatmentListItem>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            tempList = null;
            e.printStackTrace();
        }
        if (tempList != null && tempList.size() > 0) {

            // The first non-empty page builds the adapter. Later replies replace the rows on page
            // 1 or append them, and add the list footer.
            if (searchAdapter == null) {
                datas.clear();
                datas.addAll(tempList);
                searchAdapter = new ExperienceTreatmentSearchAdapter(this, datas);
                mViewBinding.searchListView.setAdapter(searchAdapter);
            } else {
                if (pageNo == 1) {
                    datas.clear();
                }
                datas.addAll(tempList);
                searchAdapter.notifyDataSetChanged();
                mViewBinding.searchListView.addmFooterView();
            }
        } else if (pageNo == 1) {
            // Here an empty or unparseable page 1 always clears the old rows, unlike the list
            // screen, which keeps them on a parse failure.
            datas.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        } else {
            // nothing loaded: step the page number back
            pageNo--;
        }
        ViewHelper.finishListViewRefresh(mViewBinding.searchListView);
    }


    @Override
    public void initWeight() {
        findViews();
        hospitalId = getIntent().getStringExtra(getString(R.string.hospitalId));
        mViewBinding.searchListView.gestureDetector = super.gestureDetector;
        ViewHelper.setupXListView(mViewBinding.searchListView, this);
        mViewBinding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // && binds tighter than ||, so either an Enter key event or the Send IME action
            // triggers a search.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mViewBinding.searchEt.getText())) {
                    onRefresh();
                } else {
                    // The footer is removed along with the rows when the field is empty.
                    mViewBinding.searchListView.removemFooterView();
                    datas.clear();
                    if (searchAdapter != null)
                        searchAdapter.notifyDataSetChanged();
                }
                // Returning true consumes the action so the keyboard does not handle it again.
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ExperienceTreatmentSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    public void onLoadMore() {
        // pageNo advances when the task runs 200 ms later. An empty reply steps it back in
        // setListAdapter.
        MinoVioApplication.mainHandler.postDelayed(() -> {
            pageNo++;
            requestSearchList();
        }, 200);
    }

    @Override
    public void onRefresh() {
        MinoVioApplication.mainHandler.postDelayed(() -> {
            // Reset so setListAdapter replaces rather than appends the results for the new
            // keyword.
            pageNo = 1;
            requestSearchList();
        }, 200);
    }
}
