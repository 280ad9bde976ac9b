/*
 * Shows a prenatal DNA test agreement screen that loads its HTML from the server into a WebView
 * and lets the user accept and move on to the estimate screen. initWeight reads the hospital id
 * from the intent extras, sets the title and requests the agreement text. A "200" status renders
 * the HTML; any other status shows the server message as a toast. The next button forwards the
 * stored hospital id to PrenatalDNAEstimateActivity. The back arrow and cancel button close the
 * screen.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.velraria.bean.AbstructJson;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class PrenatalDNAProtocolActivity extends FinalActivity {
    TextView tvTitle;
    WebView webProtocol;
    private String hospitalId;

    @Override
    public void initWeight() {
        // findViews looks views up in the layout set in onCreate, so initWeight has to run after
        // setContentView.
        findViews();
        if (getIntent()!=null){
            hospitalId=getIntent().getExtras().getString(getString(R.string.hospitalId));
        }
        tvTitle.setText("无创DNA产前检测预约协议");
        webProtocol.getSettings().setJavaScriptEnabled(true);
        webProtocol.setWebViewClient(new LoadInWebViewClient());

        RequestParams requestParams = new RequestParams();
        getRequest(ApiUrls.HOST +"/mom/api/about/10", requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String body) {
                Gson gson=new Gson();
                try {
                    AbstructJson abstructJson= gson.fromJson(body,AbstructJson.class);
                    // The status is compared as the string "200", so a numeric 200 in the JSON
                    // matches only if Gson turns it into that exact string.
                    if (TextUtils.equals(abstructJson.getStatus(), "200")) {
                        // The base URL lets relative links and resources in the returned HTML
                        // resolve against WEB_BASE_URL.
                        webProtocol.loadDataWithBaseURL(ApiUrls.WEB_BASE_URL, abstructJson.getData(), "text/html", "utf-8",null);
                    }else {
                        Toast.makeText(PrenatalDNAProtocolActivity.this,abstructJson.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webProtocol = (WebView) findViewById(R.id.web_protocol);
        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
            case R.id.tv_cancle:
                finish();
                break;
            // The id is forwarded even if it is null, so the next screen gets whatever value this
            // one received.
            case R.id.tv_next://NEXT
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.hospitalId),hospitalId);
                launchActivity(PrenatalDNAEstimateActivity.class,bundle);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatalamf_protocol);
        setStatusBar(Color.WHITE);
    }

    /**
     * Every link the page follows is loaded inside this WebView, and returning true tells the
     * WebView the load is handled here rather than by an external browser.
     */
    public class LoadInWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
