/*
 * Shows one hot-knowledge article with its title, its HTML body in a WebView, a collect toggle, a
 * share dialog and an ad block under the content. onCreate reads the title and the article id from
 * the intent, wires the buttons and adds a JavaScript bridge to the WebView. onResume requests the
 * detail again every time the screen resumes, and the shared callback stores the result in data
 * and fills in the title, body and collect icon. The collect and uncollect requests flip
 * data.data.collected and the icon on success, so the click handler always picks the next action
 * from that flag. Share content is built once from data and then reused.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.HotKnowledgeDetailBean;
import com.minovio.health.mInterface.WebContentBridge;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.HotKnowledgeDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public class HotKnowledgeDetailActivity extends BaseActivity {
    private HotKnowledgeDetailBinding mViewBinding;
    /**
     * Latest detail response; it stays null until the first reply, so the click and share paths
     * check it and its data field first.
     */
    private HotKnowledgeDetailBean data;
    /**
     * Title from the intent's "title" extra; used as the first title bar text and as the share
     * title.
     */
    private String tittle;
    /**
     * Article id from the "title_id" extra; sent as hotKnowledgeId and recordId, and appended to
     * the share URL.
     */
    private String id;
    private WebContentBridge mJsInterface = null;
    /**
     * Shared by every onResume request; an error only logs the URL and leaves the screen
     * unchanged.
     */
    private HttpUtil.ResultCallback callback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
			Log.v("link", url);
        }

        @Override
        public void onResponse(String url, String response) {
			Log.v("link", response);
			Log.v("link", url);
            data=MinoVioApplication.getInstance().getGson().fromJson(response,HotKnowledgeDetailBean.class);
            if(data!=null){
                if(data.data!=null){
                    // The server's subject replaces the title that came from the intent.
                    mViewBinding.titleLayout.titleTv.setText(data.data.subject);
                    // Relative resources in the article resolve against hotKnowledgeBaseUrl.
                    mViewBinding.hotKenowledgeDetailWebView.loadDataWithBaseURL(ApiUrls.hotKnowledgeBaseUrl,data.data.content,"text/html","utf-8",null);
                    // The icon follows the server's collected flag, and it is refreshed on each
                    // resume.
                    if(data.data.collected){
                        mViewBinding.titleLayout.collectIv.setImageResource(R.drawable.ic_collected);
                    }else{
                        mViewBinding.titleLayout.collectIv.setImageResource(R.drawable.ic_collect);
                    }
                }
            }
        }
    };

    /**
     * Sends the token, the article id and the module name "hotKnowledge". A non-JSON body or a
     * missing "status" or "msg" key throws JSONException, which is printed while the flag and icon
     * stay unchanged.
     */
    private void CollectionConsult() {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("recordId", id);
        params.put("module", "hotKnowledge");
        getRequest(ApiUrls.collectHotKnowledgeUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    Object statusObject = jsonObject.get("status");
                    // The status is compared as text, so a numeric 200 and the string "200" both
                    // count as success.
                    if ("200".equals(statusObject.toString())) {
                        showToast("收藏成功");
                        // Updating the flag locally means the next tap removes the collection
                        // without reloading the article.
                        data.data.collected=true;
                        mViewBinding.titleLayout.collectIv.setImageResource(R.drawable.ic_collected);
                    } else {
                        // On any other status the server's "msg" text is shown as a toast.
                        Object mseg = jsonObject.get("msg");
                        String messege = mseg.toString();
                        if (messege != null) {
                            showToast(messege);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the flag and icon keep their last state.
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }
    /**
     * Mirrors CollectionConsult without the module parameter; on a "200" status it sets the flag
     * to false and shows the empty collect icon.
     */
    private void RemovCollectionConsult() {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("recordId", id);
        getRequest(ApiUrls.removeCollectHotKnowledgeUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    Object statusObject = jsonObject.get("status");
                    if ("200".equals(statusObject.toString())) {
                        showToast("已取消收藏");
                        data.data.collected=false;
                        mViewBinding.titleLayout.collectIv.setImageResource(R.drawable.ic_collect);
                    } else {
                        Object mseg = jsonObject.get("msg");
                        String messege = mseg.toString();
                        if (messege != null) {
                            showToast(messege);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }
    /**
     * Built on the first share and reused afterwards, so later reloads of data do not change what
     * is shared.
     */
    private ShareContent shareContent;
    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
            String thisUrl = ApiUrls.hotKnowledgeShareUrl+id;
            // 分享
            shareContent.shareTitle = tittle;
            shareContent.titleUrl = thisUrl;
            shareContent.url = thisUrl;
            // The article HTML is turned into plain text before it is cut down for the share text.
            String content = Html.fromHtml(ViewHelper.nullToEmpty(data.data.content)).toString();
            // The pattern "\\s" removes every whitespace character, including those between words.
            content = content.trim().replaceAll("\\s", "");
            // Keeps at most 20 characters: a 50-character text gives its first 20, and a
            // 12-character text stays whole.
            shareContent.text = ((content.length() > 20) ? content.substring(0, 20) : content).trim();
            shareContent.site = "孕宝";
            shareContent.siteUrl = thisUrl;
        }
        return shareContent;
    }
    public void hotKnowledgeShare() {
        // getShareContent reads data.data.content, so sharing waits until the detail has loaded.
        if (data != null && data.data != null) {
            ShareDialog.create(this, "取消", getShareContent()).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HotKnowledgeDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // The white status bar is only set above KitKat (API level 19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            setStatusBar(Color.WHITE);
        if(getIntent()!=null){
            Intent intent=getIntent();
            // These keys must match the bundle that HotKnowledgeListActivity builds.
            tittle=intent.getStringExtra("title");
            id=intent.getStringExtra("title_id");
        }
        mViewBinding.titleLayout.titleTv.setText(tittle);

        setCommonBackListener(mViewBinding.titleLayout.backIv);
        mViewBinding.hotKenowledgeDetailWebView.getSettings().setJavaScriptEnabled(true);
        mViewBinding.titleLayout.shareIv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.collectIv.setVisibility(View.VISIBLE);
        // A tap without a token opens the login screen; with a token it toggles the collection by
        // the current flag, and it does nothing while the detail is not loaded.
        mViewBinding.titleLayout.collectIv.setOnClickListener(v->{
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                }else{
                    if(data!=null){
                        if(data.data!=null){
                            if(data.data.collected){
                                RemovCollectionConsult();
                            }else{
                                CollectionConsult();
                            }
                        }
                    }
                }
        });
        mViewBinding.titleLayout.shareIv.setOnClickListener(v->{
            hotKnowledgeShare();
        });
        // 与web交互的类
        mJsInterface = WebContentBridge.getInstance(this);
        // Page scripts reach the bridge under the name "AndroidWebView"; JavaScript was enabled
        // above so they can run.
        mViewBinding.hotKenowledgeDetailWebView.addJavascriptInterface(mJsInterface, "AndroidWebView");
        mViewBinding.hotKenowledgeDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished");
                // After the page finishes, the bridge measures the content height, and then the ad
                // view is limited to a ratio of 4 and asked for a "hotKnowledge" ad shown in
                // adCard.
                mJsInterface.onGetWebContentHeight(view);
                mViewBinding.adView.setMaxRatio(4);
                mViewBinding.adView.getADRequset("hotKnowledge","",mViewBinding.adCard);
            }
        });

        // Runs each time the WebView reports a new picture and repeats the height measure and ad
        // request.
        mViewBinding.hotKenowledgeDetailWebView.setPictureListener((view,picture)->{
    	  mJsInterface.onGetWebContentHeight(view);
          mViewBinding.adView.setMaxRatio(4);
          mViewBinding.adView.getADRequset("hotKnowledge","",mViewBinding.adCard);
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        RequestParams params = new RequestParams();
        // The token is added only when the user is logged in, so signed-out users still get the
        // article.
        if (CommonUtil.getToken() != null) {
            params.put("token", getToken());
        }
        params.put("hotKnowledgeId",id);
        getRequest(true, ApiUrls.hotKnowledgeDetailUrl, params,callback);

    }


}
