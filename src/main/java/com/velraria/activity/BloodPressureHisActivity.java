/*
 * Lists saved blood-pressure records 20 at a time in a pull-to-refresh XListView, and opens
 * BloodPressureActivity for a tapped record by its id. mList is handed to the adapter at
 * construction. getData appends each fetched page to it and notifies the adapter, while pageNum
 * tracks the next page to request. onResume calls onRefresh, so each return to the foreground,
 * including the first after onCreate, clears the list and reloads it from page 1. The callback of
 * every request ends in onStopLoad, which stops both loading indicators.
 */
package com.velraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.R;

import com.velraria.adapter.BloodPressureHisAdapter;
import com.velraria.bean.BloodPressureBean;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureHisActivity extends FinalActivity implements XListView.XListViewListener {
    TextView title;
    Toolbar toolBar;

    XListView lv;
    private BloodPressureHisAdapter<BloodPressureBean> mAdapter;
    private List<BloodPressureBean>       mList  = new ArrayList<BloodPressureBean>();
    /**
     * Next page to request; onRefresh resets it to 1 and it advances only after a full page.
     */
    private int                           pageNum=1;
    private final int pageSize=20;
    private void findViews() {
        title=(TextView)findViewById(R.id.title);
        toolBar=(Toolbar)findViewById(com.minovio.health.R.id.toolBar);
        lv=(XListView)findViewById(com.minovio.health.R.id.lv);
    }
    
    /**
     * Without a token the user is sent to login and this page closes.
     */
    private void getData() {
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
            return;
        }
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNum);
        params.putString("token", getToken());
        getRequest(ApiUrls.BLOOD_PRESSURE_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "暂无信息");
                onStopLoad();
            }
            
            @Override
            public void onResponse(String url, String response) {
                Log.d("dana", "onResponse: url=" + url);
                try {
                    JSONObject json = new JSONObject(response);
                    if (TextUtils.equals(json.get("status").toString(), "200")) {
                        try {
                            Object temps = json.get("data");
                            if (!TextUtils.isEmpty(temps.toString()) && !TextUtils.equals("null", temps.toString())) {
                                List<BloodPressureBean> list = getGson().fromJson(temps.toString(), new TypeToken<ArrayList<BloodPressureBean>>() {
                                }.getType());
                                // a full page means more pages may follow
                                if (list.size() >= pageSize) {
                                    ++pageNum;
                                } else {
                                    // A short page ends paging. For example, 45 records load as
                                    // pages of 20, 20 and 5, and load-more is turned off after the
                                    // third. With exactly 40, a third request that returns fewer
                                    // than 20 entries, even none, turns it off.
                                    lv.setPullLoadEnable(false);
                                }
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after any response, including one with another status or a parse failure,
                // so the indicators do not stay on screen.
                onStopLoad();
            }
        });
    }
    @Override
    public void initWeight() {
    }
    
    private void initViews() {
        title.setText("血压记录");
        toolBar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter is given mList, which getData and onRefresh change in place before they
        // notify it.
        mAdapter = new BloodPressureHisAdapter<>(mList);
        ViewHelper.setupXListView(lv, this);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position counts header rows, so the list's header count is
                // subtracted: with one header, position 1 is the first record.
                startActivity(new Intent(BloodPressureHisActivity.this,BloodPressureActivity.class).putExtra("fhrId",mAdapter.getDatas().get(position-lv.getHeaderViewsCount()).getFhrId()));
            }
        });
    }
    
    /**
     * Stops the refresh and load-more animations and stamps the refresh time with the current
     * date.
     */
    private void onStopLoad() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(CommonUtil.getCurrentDate());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.minovio.health.R.layout.activity_blood_pressure_his);
        setStatusBar(-1);
        findViews();
        initViews();
    }
    @Override
    public void onLoadMore() {
        
        getData();
    }
    
    @Override
    public void onRefresh() {
        // Resetting pageNum and re-enabling load-more undo the end-of-list state. The list is
        // cleared and the adapter notified before page 1 is requested.
        pageNum=1;
        lv.setPullLoadEnable(true);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
    
}
