/*
 * Shows one hot-knowledge article. It takes a title and an id from the intent, then requests the
 * article detail by that id. The response replaces the title with the article subject and loads
 * its HTML content into a WebView. A JavaScript bridge is registered on the WebView, and each
 * page-finished or picture callback re-measures the content height through it and requests an ad.
 * The share button builds its share data from the intent title, a share address plus the id, and a
 * 20-character plain-text excerpt of the content.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;

import com.minovio.health.R;
import com.minovio.health.mInterface.WebContentBridge;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public class PregnancyKnowledgeDetailsActivity extends BaseActivity  {
    @ViewBindHelper.ViewID(R.id.baseTitle)
    private BaseTitle baseTitle;
    @ViewBindHelper.ViewID(R.id.rightCheckenTv2)
    private CheckedTextView preKnowledgeCollcet;
    @ViewBindHelper.ViewID(R.id.WebViewContent)
    private WebView WebViewContent;
    /**
     * Title from the intent; it stays the share title even after the response puts the subject on
     * screen.
     */
    private String tittle;
    private String id;
    /**
     * Null until the detail response arrives; getShareContent maps null to an empty string first.
     */
    private String introduction;
    private CardView adCard;
    private ADShowingView mADShowingView;

    private WebContentBridge mJsInterface = null;

    /**
     * 获取分享需要的数据
     */
    private ShareContent getShareContent() {
        ShareContent shareContent = new ShareContent();
        String preKnowledgeShareAddress = ApiUrls.PRE_KNOWLEDGE_SHARE_ADDRESS;
        String INSTALLURL = preKnowledgeShareAddress + id;
        shareContent.shareTitle = tittle;
        shareContent.titleUrl = INSTALLURL;
        shareContent.url = INSTALLURL;
        introduction = ViewHelper.nullToEmpty(introduction);
        // fromHtml drops the tags and replaceAll removes every whitespace character, including
        // inner spaces. For example, "<p>Hello world</p>" becomes "Helloworld" (10 characters,
        // kept whole), and a 25-character result is cut to its first 20.
        String shareText = Html.fromHtml(introduction).toString().replaceAll("\\s", "");
        if (shareText.length() > 20)
            shareText = shareText.substring(0, 20);
        shareContent.text = shareText;
        shareContent.site = "孕宝";
        shareContent.siteUrl = INSTALLURL;
        return shareContent;
    }



    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the share button's id is handled here; every click still goes to the base class
        // first.
        switch (view.getId()) {
            case R.id.rightImage:
                    ShareDialog.create(this,"取消", getShareContent()).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_knowledge_details);
        StatusBarUtil.setStatusBarMode(this,false);
        StatusBarUtil.setStatusBarColor(this, 0xFFFC787F);
        // Routes the title bar's right image button to onClick, which opens the share dialog.
        baseTitle.getRightImageBtn().setOnClickListener(this);
        if (getIntent() != null) {
            tittle = getIntent().getStringExtra("title");
            id = getIntent().getStringExtra("title_id");
        }

        // Shows the intent title until the detail response replaces it.
        baseTitle.getTitleTv().setText(tittle);
        adCard = (CardView)findViewById(R.id.adCard);
        mADShowingView = (ADShowingView)findViewById(R.id.mADShowing);
        mJsInterface = WebContentBridge.getInstance(this);
        WebSettings ws = WebViewContent.getSettings();
        ws.setJavaScriptEnabled(true);
        // JavaScript in the page reaches mJsInterface through the global name "AndroidWebView".
        WebViewContent.addJavascriptInterface(mJsInterface, "AndroidWebView");
        // After a page finishes loading, the bridge measures the content height and the ad is
        // requested.
        WebViewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                Log.d(TAG, "onPageFinished");
                mJsInterface.onGetWebContentHeight(view);
                if (mADShowingView != null) {
                    mADShowingView.setMaxRatio(4);
                    mADShowingView.getADRequset("hotKnowledge","", adCard);
                }
            }
        });
        // The picture listener fires again as rendered content changes, so the height is measured
        // again and the ad request is repeated each time.
        WebViewContent.setPictureListener((webView, picture) -> {
            mJsInterface.onGetWebContentHeight(webView);
            if  (mADShowingView != null) {
                mADShowingView.setMaxRatio(4);
                mADShowingView.getADRequset("hotKnowledge","", adCard);
            }
        });
        // Issued after the WebView has its bridge and client, so the loaded content sees both.
        // callback is already set here because field initialisers run before onCreate.
        getRequest(true,ApiUrls.HOT_KNOWLEDGE_DETAIL, new RequestParams().put("hotKnowledgeId",id),callback);

    }

    private HttpUtil.ResultCallback callback=new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String address, String result) {
            Log.v("link", result);
            Log.v("link", address);
            try {
                JSONObject json = new JSONObject(result);
                JSONObject dataStr = json.getJSONObject("data");
                // The article subject replaces the intent title on screen.
                baseTitle.getTitleTv().setText(dataStr.getString("subject"));
                // Kept for getShareContent, which builds the share excerpt from it.
                introduction = dataStr.getString("content");
                // Relative links and images in the HTML resolve against ApiUrls.BASE_URL.
                WebViewContent.loadDataWithBaseURL(ApiUrls.BASE_URL,introduction,"text/html","utf-8", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResponse(String address, RequestError error) {
            Log.v("link", address);
        }
    };
}
