/*
 * Lets the user pick a hospital from two server lists: a short hot list shown as a header above
 * the main list, and a searchable full list. A search from the keyboard or the search text stores
 * the name in ObjectCacheUtil and calls refresh(). refresh() shows the cached city and requests
 * both lists, but requests the hot list only when the addSeeCard intent flag is false. Each
 * response callback dismisses the progress dialog, parses a HospitalResult and passes the rows to
 * processData1 or processData2, which build the adapter on first use and later only notify it.
 * initWeight reads mViewBinding, so onCreate must inflate it first.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.ChooseHospitalTwoAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.protocol.model.HospitalResult.HospitalData;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.ChooseHospitalBinding;
import app.binding.HotHospitalBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class ChooseHospitalTwoActivity extends FinalActivity {

    private ChooseHospitalBinding mViewBinding;
    private HotHospitalBinding mHotBinding;
    private ChooseHospitalTwoAdapter adapter1;
    private List<HospitalData> data1 = new ArrayList<>();
    /**
     * Name filter sent with every list request; it stays empty until a search is made, and
     * onDestroy stores null under the same cache key.
     */
    private String hospitalName = "";
    private List<HospitalData> data2 = new ArrayList<>();
    private ChooseHospitalTwoAdapter adapter2;
    /**
     * Passed unchanged to both adapters; nothing in this class changes it from -1.
     */
    private int buildRequestCode = -1;
    /**
     * Read from the intent; when true the hot header is not added, the hot list is not requested,
     * and true is sent as realAll.
     */
    boolean addSeeCard;
    /**
     * pageSize and page are only read, so every list request asks for page 1 with up to 1500 rows.
     */
    private int pageSize = 1500;
    private int page = 1;
    /**
     * Counts onResume calls so that the first resume after creation does not call refresh().
     */
    private int openTimes = 0;
    /**
     * Only read, never set false, so processData2 always replaces data2 instead of appending to
     * it.
     */
    private boolean onRefresh = true;

    private void findViews() {
        mViewBinding.baseTitle.getLeftImage().setOnClickListener(this);
        mViewBinding.baseTitle.getRightLl().setOnClickListener(this);
        mViewBinding.searchText.setOnClickListener(this);
    }

    private View getBorder() {
        return mHotBinding.getRoot();
    }

    private void initData1() {
        postRequest(ApiUrls.HOT_HOSPITALS, ApiUrls.hotHospitalParams(5, 0), callback1);
    }

    private void initData2(boolean realAll) {
        // Both refresh() and refreshActivity() pass addSeeCard as realAll.
        postRequest(ApiUrls.HOSPITAL_LIST, ApiUrls.hospitalListParams(hospitalName, pageSize, page, 0, realAll),
                callback2);
    }

    private HttpUtil.ResultCallback callback1 = new SimpleResponseListener(mToaster) {
        @Override
        public void onResponse(String url, String content) {
            Logger2.log(url);
            Logger2.log(content);
            DialogUtil.dismissProgressDialog();
            // Returning here after the dialog is dismissed leaves the current rows on screen.
            if (content == null) {
                return;
            }
            JsonParser jsonParser = new JsonParser(content);
            HospitalResult result = jsonParser.parse(HospitalResult.class);
            if (result.isResponseOk()) {
                List<HospitalData> listData = result
                        .getData();
                // Refilling in place keeps data1 the same list object that was given to adapter1's
                // constructor.
                if (data1 != null) {
                    data1.clear();
                    data1.addAll(listData);
                } else {
                    data1 = listData;
                }
                processData1();
            }
        };
    };
    private HttpUtil.ResultCallback callback2 = new SimpleResponseListener(mToaster) {
        @Override
        public void onResponse(String url, String content) {
            Logger2.log(url);
            Logger2.log(content);
            DialogUtil.dismissProgressDialog();
            if (content == null) {
                return;
            }
            JsonParser jsonParser = new JsonParser(content);
            HospitalResult result = jsonParser.parse(HospitalResult.class);
            if (result.isResponseOk()) {
                List<HospitalData> listData = result
                        .getData();
                processData2(listData);
            }
        };
    };

    private void processData1() {
        if (adapter1 == null) {
            // The first hot response builds the adapter and attaches it to the header's list view;
            // later responses only notify it.
            adapter1 = new ChooseHospitalTwoAdapter(this, data1, buildRequestCode);
            adapter1.setUpdate(new ChooseHospitalTwoAdapter.UpdateListener() {
            });
            mHotBinding.listView.setAdapter(adapter1);

        } else {
            adapter1.notifyDataSetChanged();
        }
    }

    private void processData2(List<HospitalData> hospitalData) {
        if (onRefresh) {
            // If the previous search gave 10 rows and this one gives 3, data2 ends with 3 rows;
            // the append branch would give 13.
            data2.clear();
            data2.addAll(hospitalData);
        } else {
            data2.addAll(hospitalData);
        }
        if (adapter2 == null) {
            adapter2 = new ChooseHospitalTwoAdapter(this, data2, buildRequestCode);
            mViewBinding.hospitalList.setAdapter(adapter2);
        } else {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void initWeight() {
        findViews();
        // Inflated without a parent so the root can be added as a header view of hospitalList.
        mHotBinding = HotHospitalBinding.inflate(LayoutInflater.from(this), null, false);
        mViewBinding.baseTitle.getLeftImage().setVisibility(View.VISIBLE);
        // Removes any header that is already present before addSeeCard decides whether the hot
        // list is shown.
        if (mViewBinding.hospitalList.getHeaderViewsCount() > 0) {
            mViewBinding.hospitalList.removeHeaderView(mHotBinding.getRoot());
        }
        addSeeCard = getIntent().getBooleanExtra(AppConstants.keyModule, false);
        if (!addSeeCard) {
            mViewBinding.hospitalList.addHeaderView(mHotBinding.getRoot());
        }
        mViewBinding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key or the keyboard's send action starts the search
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    hospitalName = mViewBinding.searchEdit.getText().toString();
                    ObjectCacheUtil.putString(ChooseHospitalTwoActivity.this, getString(R.string.hospitalName), hospitalName);
                    refresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the three views registered in findViews.
        if (v == mViewBinding.baseTitle.getLeftImage()) {
            finish();
        } else if (v == mViewBinding.baseTitle.getRightLl()) {
            launchActivity(ChooseCityActivity.class);
        } else if (v == mViewBinding.searchText) {
            hospitalName = mViewBinding.searchEdit.getText().toString();
            ObjectCacheUtil.putString(this, getString(R.string.hospitalName), hospitalName);
            refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ChooseHospitalBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObjectCacheUtil.putString(this, getString(R.string.hospitalName), null);
    }

    public void refresh() {
        // Falls back to a new LocationCity when none is cached, so the title shows that object's
        // getCity() value.
        LocationCity locationCity = ObjectCacheUtil.getObjectByClass(this,
                LocationCity.class);
        if (locationCity == null) {
            locationCity = new LocationCity();
        }
        mViewBinding.baseTitle.getRightLbsText().setText(locationCity.getCity());
        if (!addSeeCard)
            initData1();
        initData2(addSeeCard);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, for example after returning from ChooseCityActivity, re-request the lists
        // and show the cached city again.
        if (openTimes > 0) {
            refresh();
        }
        openTimes++;
    }

    @Override
    public void refreshActivity() {
        // Reloads only the main list; the hot list is not requested here.
        initData2(addSeeCard);
    }
}
