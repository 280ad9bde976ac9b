/*
 * Lists blood-sugar records page by page in a pull-to-refresh XListView and opens
 * BloodSugarActivity with a record's fhrId on tap. mList is shared by the adapter and the loader.
 * onResume and onRefresh clear it and reset pageNum to 1, while onLoadMore just requests the
 * current pageNum. Each good response appends its items, and pageNum advances only after a full
 * page of 20.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.R;

import com.velraria.adapter.BloodSugarHisAdapter;
import com.velraria.bean.BloodSugarRecodeBean;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.zxlv.XListView;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodSugarHisActivity extends FinalActivity implements XListView.XListViewListener {
    Toolbar toolBar;
    TextView title;
    XListView lv;

    private BloodSugarHisAdapter mAdapter;
    private List<BloodSugarRecodeBean> mList = new ArrayList<>();

    /**
     * The next page to request, starting at 1.
     */
    private int pageNum = 1;
    private final int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.minovio.health.R.layout.activity_blood_sugar_his);
        setStatusBar(Color.WHITE);
        initViews();
    }

    private void initViews() {
        // R here is androidx.core.R from the imports, so this one id comes from that class while
        // the other views use the app's R.
        title = (TextView) findViewById(R.id.title);
        toolBar = (Toolbar) findViewById(com.minovio.health.R.id.toolBar);
        lv = (XListView) findViewById(com.minovio.health.R.id.lv);

        title.setText("血糖记录");
        toolBar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new BloodSugarHisAdapter(mList);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the XListView header rows, so the header count is subtracted
                // before indexing the data; with one header, position 1 is the first record.
                startActivity(new Intent(BloodSugarHisActivity.this, BloodSugarActivity.class)
                .putExtra("fhrId",((BloodSugarRecodeBean) mAdapter.getDatas().get(position-lv.getHeaderViewsCount())).getFhrId()));
            }
        });
    }

    @Override
    public void initWeight() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the list is always
        // rebuilt from page 1.
        pageNum = 1;
        lv.setPullLoadEnable(true);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        lv.setPullLoadEnable(true);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    private void getData() {
        // Without a token the user is sent to login, this screen closes and no request is made.
        if (null == CommonUtil.getToken()) {
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
            return;
        }
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNum);
        params.putString("token", getToken());
        getRequest(ApiUrls.BLOOD_SUGAR_RECORDS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast(null != error && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "暂无信息");
                onStopLoad();
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("trace", "onResponse: url=" + url);
                try {
                    JSONObject jb = new JSONObject(response);
                    // Only status "200" with a data value that is neither empty nor the text
                    // "null" changes the list. Any other status or a parse error leaves it
                    // unchanged, but onStopLoad below still runs, so the spinners stop.
                    if (TextUtils.equals(jb.get("status").toString(), "200")) {
                        try {
                            Object data = jb.get("data");
                            if(!TextUtils.isEmpty(data.toString()) && !TextUtils.equals("null",data.toString())){
                                List<BloodSugarRecodeBean> list = getGson().fromJson(data.toString(), new TypeToken<ArrayList<BloodSugarRecodeBean>>() {}.getType());
                                // 20 items means more may follow, so pageNum goes from 1 to 2. 7
                                // items marks the last page, so load-more stays off until the next
                                // refresh or resume.
                                if (list.size() >= pageSize) {
                                    pageNum++;
                                } else {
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
                onStopLoad();
            }
        });
    }


    /**
     * Stops both the refresh and load-more indicators and stamps the current date as the refresh
     * time; runs after every response and every error.
     */
    private void onStopLoad() {
        lv.stopRefresh();
        lv.stopLoadMore();
        lv.setRefreshTime(CommonUtil.getCurrentDate());
    }
}
