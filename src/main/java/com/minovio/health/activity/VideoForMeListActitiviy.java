/*
 * Shows a paged list of the user's videos for one module, using XListView pull-to-refresh and
 * load-more. onRefresh and onLoadMore set pageNo and the onRefresh flag before calling
 * getRequestData. The shared Callback then uses that flag to decide whether the arriving page
 * replaces dataSource or is appended to it. Every handled response, success or failure, stops the
 * list's refresh and load-more indicators.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.VideoForMeAdapter;
import com.minovio.health.protocol.model.VideoForMeResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoForMeListActitiviy extends BaseActivity implements XListView.XListViewListener {

    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView back;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView title;
    @ViewBindHelper.ViewID(R.id.mXListView)
    private XListView mXListView;
    private VideoForMeAdapter mAdapter;
    /**
     * Sent as the page size; the load-more check in setAllTheVideoListAdapter uses a literal 15,
     * so the two must change together.
     */
    private int pageSize = 15;
    private int pageNo = 1;
    /**
     * True for the first load and for refreshes, so the page replaces dataSource; false for
     * load-more, so the page is appended.
     */
    private boolean onRefresh = true;
    List<VideoForMeResult.Video> dataSource = new ArrayList<>();
    /**
     * Defaults to "100"; the intent's "module" extra overrides it and also picks the title.
     */
    private String module = "100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_for_me_list);
        ViewHelper.initListView(mXListView, this);
        setCommonBackListener(back);
        title.setText("我的视频");
        if (getIntent() != null) {
            // getExtras() is used without its own null check, so the intent must carry extras.
            module = getIntent().getExtras().getString("module", "100");
            if (TextUtils.equals("100", module)) {
                title.setText("我的课堂");
            } else
                title.setText("专家互动");
        }

        getRequestData();

    }

    private void getRequestData() {
        RequestParams params = new RequestParams();
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        params.put("token", getToken());
        params.put("type", "video");
        params.put("module", module);
        getRequest(ApiUrls.MY_VIDEO_LIST, params, Callback);
    }

    HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            Log.v("link", url);
            onLoad();
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", response);
            VideoForMeResult result = new JsonParser(response).parse(VideoForMeResult.class);
            // A non-OK result or missing data only stops the indicators and leaves the current
            // rows in place.
            if (result.isResponseOk() && result.getData() != null) {
                // An empty page sets the empty view and stops the refresh indicators; it does not
                // disable load-more.
                if (result.getData().size() > 0) {
                    setAllTheVideoListAdapter(result.getData());
                } else {
                    onLoad();
                    if (onRefresh) {
                        dataSource.clear();
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }
                    mXListView.setEmptyView(findViewById(R.id.VideoEmpty));
                }
            } else {
                onLoad();
            }
        }
    };


    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    private void setAllTheVideoListAdapter(List<VideoForMeResult.VideoInfo> list) {
        onLoad();
        if (onRefresh) {
            dataSource.clear();
            // Only the first video of each returned group becomes a row, and groups with no items
            // are skipped, so 15 groups with 2 empty add 13 rows.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).items.size() > 0)
                    dataSource.add(list.get(i).items.get(0));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).items.size() > 0)
                    dataSource.add(list.get(i).items.get(0));
            }
        }

        // The adapter is created on the first non-empty page and holds dataSource itself, so later
        // pages need only a change notification.
        if (mAdapter == null) {
            mAdapter = new VideoForMeAdapter(this, dataSource);
            mXListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Counts returned groups, not added rows: a full page of 15 groups keeps load-more on even
        // if some groups were empty.
        if (list.size() < 15)
            mXListView.setPullLoadEnable(false);
        else
            mXListView.setPullLoadEnable(true);

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        onRefresh = true;
        getRequestData();
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request is sent.
        pageNo++;
        onRefresh = false;
        getRequestData();
    }
}
