/*
 * Shows a paged, pull-to-refresh list of forum posts tied to one prenatal check item, whose id
 * arrives in the "id" extra. onCreate sets up the XListView with this activity as its listener and
 * requests page one. onRefresh resets pageNo to 1 and marks the next result as a replacement.
 * onLoadMore advances pageNo and marks it to be appended. The response handler reads these fields,
 * so they must be set before each request is sent. Tapping a post opens LetterDetailActivity with
 * that post's id.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.GroupDetailHotLetterBbsAdapter;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * Description:产检详情-相关项目老师门贴
 */
public class

PrenatalPregnancyAboutDiscussActivity extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener {
    /**
     * Read once in onCreate and reused unchanged for every refresh and load-more request.
     */
    String antenataExamineItemId;
    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView mTitle;
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;//返回

    @ViewBindHelper.ViewID(R.id.listView)
    XListView mListView;
    private GroupDetailHotLetterBbsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_pregnancy_about_discuss);
        setStatusBar(Color.WHITE);
        setCommonBackListener(mBack);
        mTitle.setText("相关讨论");
        antenataExamineItemId = getIntent().getStringExtra("id");
        ViewHelper.setupXListView(mListView, this);
        getHotLetterNetRequset(antenataExamineItemId);
        mListView.setOnItemClickListener(this);
    }

    /**
     * pageNo counts from 1. onRefresh tells setHotLetterUI whether the arriving page replaces
     * mDatas or is appended to it.
     */
    int pageNo = 1;
    int pageSize = 15;
    boolean onRefresh = true;
    /**
     * The adapter is built on this same list instance, so clearing and refilling it and then
     * notifying is enough to update the rows.
     */
    ArrayList<LetterResult.LetterData> mDatas = new ArrayList<>();

    private void setHotLetterUI(List<LetterResult.LetterData> hotLetterDatas) {
        if (onRefresh) {
            mDatas.clear();
            mDatas.addAll(hotLetterDatas);
        } else {
            mDatas.addAll(hotLetterDatas);
        }
        // The adapter is created when the first page arrives; later pages only trigger a notify on
        // the shared list.
        if (mAdapter == null) {
            GroupDetailHotLetterBbsAdapter groupDetailHotLetterBbsAdapter = new GroupDetailHotLetterBbsAdapter(mDatas);
            mAdapter = groupDetailHotLetterBbsAdapter;
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // A page shorter than pageSize is taken as the last one: for example, 9 items against 15
        // turns off pull-to-load. A full page turns it back on.
        if (hotLetterDatas.size() < pageSize) {
            mListView.setPullLoadEnable(false);
        } else {
            mListView.setPullLoadEnable(true);
        }
        // Called after a page has been applied, so an empty response leaves the
        // refresh indicator as it was.
        ViewHelper.finishListViewRefresh(mListView);
    }

    /**
     * 获取热帖网络请求
     *
     * @param antenataExamineItemId
     */
    public void getHotLetterNetRequset(String antenataExamineItemId) {
        RequestParams params = new RequestParams();
        // The single check item id is sent under the "checkIds" parameter.
        params.put("checkIds", antenataExamineItemId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        getRequest(ApiUrls.CHECK_ITEM_LETTERS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String body) {
                JsonParser jsonParser = new JsonParser(body);
                LetterResult letterResult = jsonParser.parse(LetterResult.class);
                // A page is applied only when totals is non-empty, the response is OK and the post
                // list is non-null. Otherwise the response is dropped and pageNo is not rolled
                // back.
                if (!ViewHelper.nullToEmpty(letterResult.getTotals()).isEmpty()
                        && letterResult.isResponseOk() && letterResult.getLetterDatas() != null) {
                    setHotLetterUI(letterResult.getLetterDatas());
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failed load-more steps pageNo back so the next attempt asks for the same page
                // again. For example, page 3 fails, pageNo returns to 2, and the next load-more
                // requests 3 again. A failed refresh keeps pageNo at 1.
                if (!onRefresh && pageNo > 1) pageNo--;
                ViewHelper.finishListViewRefresh(mListView);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LetterResult.LetterData itemAtPosition = (LetterResult.LetterData) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // The post id is passed under the "post_id" key for LetterDetailActivity.
        bundle.putString("post_id", itemAtPosition.getId());
        launchActivity(LetterDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, and the error callback undoes this if
        // the request fails.
        pageNo++;
        onRefresh = false;
        getHotLetterNetRequset(antenataExamineItemId);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        onRefresh = true;
        getHotLetterNetRequset(antenataExamineItemId);
    }
}
