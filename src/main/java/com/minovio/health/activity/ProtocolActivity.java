/*
 * Shows the protocol text in a WebView. onCreate binds the views, enables JavaScript and requests
 * ApiUrls.PROTOCOL with empty parameters. The shared callback then loads the response's verifyCode
 * field as HTML. Because the request starts only after findViews, mTv_protocol is bound before the
 * callback can use it.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.VerifyResultInfo;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

public class ProtocolActivity extends BaseActivity {

    private WebView mTv_protocol;
    private ImageView mIv_back;
    private TextView mTv_title;
    private HttpUtil.ResultCallback mProtocolcallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String urls, String response) {
            VerifyResultInfo protocol = new JsonParser(response).parse(VerifyResultInfo.class);
            // Content loads only for an OK response with non-null text; otherwise the WebView
            // stays blank.
            if (protocol.isResponseOk()) {
                if (protocol.getVerifyCode() != null) {
                    // A null base URL makes the string render as standalone UTF-8 HTML.
                    mTv_protocol.loadDataWithBaseURL(null,protocol.getVerifyCode(),"text/html", "utf-8", null);

                }
            }
        }

        @Override
        public void onErrorResponse(String errortip, RequestError error) {
            // A toast appears only when the error carries a non-empty message; otherwise the
            // failure is silent.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }
    };

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        findViews();
        mTv_title.setText(getText(R.string.protocol));
        setCommonBackListener(mIv_back);
        mTv_protocol.getSettings().setJavaScriptEnabled(true);//打开JavaScript开关
        getRequest(true,ApiUrls.PROTOCOL, new RequestParams(), mProtocolcallback);

    }

    private void findViews() {
        mTv_title = ((TextView) findViewById(R.id.tv_title));
        mIv_back = ((ImageView) findViewById(R.id.leftImage));
        mTv_protocol = ((WebView) findViewById(R.id.tv_protocol));
    }
}
