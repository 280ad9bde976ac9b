/*
 * Lists pending opinion surveys fetched from ADVICE_SURVEY with the user's token and opens
 * MyAdviceActivity (request 200) for a tapped entry. When that screen returns 201, this one
 * finishes too. onCreate and refreshActivity send the same request through one shared callback,
 * which rebuilds the adapter on each OK response.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.AdviceSurveyAdapter;
import com.minovio.health.protocol.model.AdviceSurveyResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.binding.AdviceSurveyListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.List;

/**
 * 意见调查
 */
public class AdviceSurveyActivity extends BaseActivity {
    private AdviceSurveyListBinding mViewBinging;
    private AdviceSurveyAdapter mAdviceSurveyAdapter;

    /**
     * Only request 200 with result 201 finishes here, skipping super; every other result falls
     * through to the base handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            if (resultCode == 201) {
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinging = AdviceSurveyListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinging.getRoot());
        setStatusBar(Color.WHITE);
        setCommonBackListener(mViewBinging.titleBar.leftImage);
        mViewBinging.listView.gestureDetector = gestureDetector;
        mViewBinging.titleBar.titleView.setText(R.string.idea_survey);

        // With no token a toast is shown and no request is sent, so the list stays empty.
        final String token = CommonUtil.getToken();
        if (token == null || token.isEmpty()) {
            showToast(R.string.wrongpara);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", token);
        getRequest(ApiUrls.ADVICE_SURVEY, params, mAdviceSurveycallback);
    }

    /**
     * Repeats the onCreate request with a freshly read token, so a token obtained since creation
     * is picked up.
     */
    @Override
    protected void refreshActivity() {
        String token = CommonUtil.getToken();
        if (token == null || token.isEmpty()) {
            showToast(R.string.wrongpara);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", token);
        getRequest(ApiUrls.ADVICE_SURVEY, params, mAdviceSurveycallback);
    }

    private HttpUtil.ResultCallback mAdviceSurveycallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // The error toast appears only when the error carries a non-empty message.
            if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            AdviceSurveyResultInfo mAdviceSurveyResultInfo = new JsonParser(response)
                    .parse(AdviceSurveyResultInfo.class);
            if (mAdviceSurveyResultInfo.isResponseOk()) {
                List<AdviceSurveyResultInfo.AdviceResponseData> datas = mAdviceSurveyResultInfo.getDatas();
                // A new adapter is built on every OK response, so a refresh fully replaces the
                // list.
                mAdviceSurveyAdapter = new AdviceSurveyAdapter(datas);
                mViewBinging.listView.setAdapter(mAdviceSurveyAdapter);
                // A null or empty list still gets an adapter, and the empty text is shown over it.
                if (null == datas || datas.isEmpty()) {
                    mViewBinging.emptyText.setVisibility(View.VISIBLE);
                    mViewBinging.emptyText.setText("你已经提交过了，谢谢！");

                }
                // The listener is set again on each response and reads from the current adapter,
                // so the opinionId it sends matches the list on screen.
                mViewBinging.listView.setOnItemClickListener((parent, view, position, id) -> {
                    AdviceSurveyResultInfo.AdviceResponseData item = mAdviceSurveyAdapter.getItem(position);
                    String opinionid = item.getOpinionId();
                    Intent intent = new Intent(AdviceSurveyActivity.this, MyAdviceActivity.class);
                    intent.putExtra("opinionid", opinionid);
                    AdviceSurveyActivity.this.startActivityForResult(intent, 200);
                });
            } else {
                showToast(mAdviceSurveyResultInfo.getMessage());
            }
        }

    };

}
