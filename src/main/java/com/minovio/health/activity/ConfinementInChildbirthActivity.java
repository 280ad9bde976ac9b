/*
 * Shows confinement-period items for one category, fetched once in onCreate with the mother's
 * birthday and scrolled to the row matching the baby's age. The birthday comes from the cached
 * user info, then from the key_brith preference, and otherwise defaults to today's date. The
 * callback parses MustCICListResultInfo, and when the list is non-empty upDataUI copies it into
 * mListData, chooses the row to select and opens RequiredDetailsToadyActivity for a tapped row.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.adapter.ConfinementInChildbirthAdapter;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;

import app.binding.ZuoyueziListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import json.JsonParser;

public class ConfinementInChildbirthActivity extends BaseActivity {

    /**
     * The age string split on ':'; parts 1 and 2 are compared with each item's months and days.
     */
    private String[] mBabiAges;
    private String birthday;
    private ZuoyueziListBinding mViewBinding;
    private String categoryId;
    MothersResultInfo mothersResultInfo;
    private int selectionP = 0;

    private HttpUtil.ResultCallback mReadListCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String result) {
            Log.v("link", url);
            Log.v("link", result);

            JsonParser parser = new JsonParser(result);

            MustCICListResultInfo resultInfo = parser.parse(MustCICListResultInfo.class);
            // A null or empty list leaves the screen unchanged, and request errors are ignored.
            if (resultInfo.isResponseOk()) {
                if (resultInfo.data.list != null && resultInfo.data.list.size() > 0) {
                    upDataUI(resultInfo);
                }
            }


        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    };

    ConfinementInChildbirthAdapter mAdapter;
    ArrayList<MustCICListResultInfo.CICData> mListData = new ArrayList<MustCICListResultInfo.CICData>();

    private void upDataUI(MustCICListResultInfo resultInfo) {
        mListData.clear();
        // Defaults to the last row; with 30 items and no match it stays 29, and if several rows
        // match, the last one wins.
        selectionP = resultInfo.data.list.size() - 1;
        for (int i = 0; i < resultInfo.data.list.size(); i++) {
            mListData.add(resultInfo.data.list.get(i));
            // Guards index 2: a string such as "0:3" splits into only two parts, so no row is
            // matched.
            if (mBabiAges.length > 2) {
                if (resultInfo.data.list.get(i).months.equals(mBabiAges[1]) && resultInfo.data.list.get(i).days.equals(mBabiAges[2])) {
                    selectionP = i;
                }
            }
        }
        if (mAdapter == null) {
            mAdapter = new ConfinementInChildbirthAdapter(mListData);
            mViewBinding.listView.setAdapter(mAdapter);
            // The initial scroll is applied only when the adapter is first built.
            mViewBinding.listView.setSelection(selectionP);
        } else
            mAdapter.notifyDataSetChanged();
        // The listener reads mListData when the row is tapped, so it sees the current rows.
        mViewBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent mIntent = new Intent(ConfinementInChildbirthActivity.this,
                    RequiredDetailsToadyActivity.class);
            mIntent.putExtra("categoryId", mListData.get(position).categoryId);
            mIntent.putExtra("ID", mListData.get(position).id);
            startActivity(mIntent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ZuoyueziListBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(mViewBinding.getRoot());
        categoryId = getIntent().getStringExtra("ID");
        mothersResultInfo = CommonUtil.getUserInfo();
        mBabiAges = CommonUtil.getUserBabiAge().split(":");
        if (mothersResultInfo != null) {
            MothersResultInfo.MothersData mothersData = mothersResultInfo.getMothersData();
            if (mothersData != null)
                birthday = CommonUtil.getTimeFormat(mothersData.birthday);
            else
                birthday = SharedPrefUtils.getPrefs().getString("key_brith", "");
        } else {
            birthday = SharedPrefUtils.getPrefs().getString("key_brith", "");
        }
        // Treats a missing value, the literal text "null", an empty string or the unselected label
        // as no birthday.
        if (birthday == null || birthday.equals("null") || birthday.equals("") || birthday.equals("请选择")) {
            Date currDate = new Date(System.currentTimeMillis());
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            birthday = df.format(currDate);
        }
        // The category id is appended to the URL, and a single page of up to 50 items is
        // requested.
        getRequest(ApiUrls.CONFINEMENT_LIST + categoryId, new RequestParams().putString("birthday", birthday)
                .putValue("pageSize", 50).putValue("pageNo", 1), mReadListCallback);
    }
}
