/*
 * Shows one policy or knowledge item, with its title in the header and its HTML content in a
 * WebView. onCreate prepares the WebView data directory, sets the layout, reads the id extra,
 * finds the views, then requests ApiUrls.h6, whose reply fills both views.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

public class PolicyAndKnowledgeDetailActivity extends BaseActivity {

        ImageView mBack;
        TextView mTitle;
        WebView webView;
        private String TAG = "policyDetail";
        private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWebView();
        // initWebView must run before this call. WebView.setDataDirectorySuffix has to be called
        // before any WebView is created in the process, and inflating this layout creates one.
        setContentView(R.layout.activity_policy_and_knowledge_detail);
        if (getIntent()!=null){
            // Replaces the empty default with the extra, which is null if the caller supplied no
            // id.
            id = getIntent().getStringExtra("id");
        }
        setStatusBar(Color.WHITE);

        initView();
        getPolicyAndKnowledgeDetail(id);
    }

    private void initView(){

        mBack = (ImageView) findViewById(R.id.leftImage);
        mTitle = (TextView) findViewById(R.id.tv_title);
        webView= (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        setCommonBackListener(mBack);
    }
    /**
     * The suffix is applied only on Android 9 and later, and only when the process name is known
     * and differs from the package name. Any exception is printed and the page continues without a
     * suffix.
     */
    private void initWebView() {
        // 非主进程使用独立的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = CommonUtil.getCurrentProcessName(PolicyAndKnowledgeDetailActivity.this);
                String packageName = MinoVioApplication.getInstance().getPackageName();
                if (processName != null) {
                    if (!TextUtils.equals(packageName, processName)) {//判断不等于默认进程名称
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reply's status and its data: the policy's title and content.
     */
    class DetailResult extends BaseResultInfo {
        Detail data;

        class Detail {
            String title;
            String content;
        }
    }

        /**
         * Only an ok reply with data sets the header and page; any other reply or a network error
         * leaves both blank.
         */
        private void getPolicyAndKnowledgeDetail(String id){
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            params.put("id",id);

            getRequest(ApiUrls.h6, params, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.v(TAG, url + response);
                    Gson gson = MinoVioApplication.getInstance().getGson();
                    DetailResult bean = gson.fromJson(response, DetailResult.class);
                    if (bean.isResponseOk() && bean.data != null) {
                        mTitle.setText(bean.data.title);
                        // ApiUrls.BASE_URL is the base, so relative links and images in the HTML
                        // resolve against it. JavaScript was enabled in initView.
                        webView.loadDataWithBaseURL(ApiUrls.BASE_URL, bean.data.content, "text/html", "utf-8", null);
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError dartError) {

                }
            });
        }
}
