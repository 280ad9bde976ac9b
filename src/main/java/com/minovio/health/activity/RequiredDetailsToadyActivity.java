/*
 * Shows one "must read today" article, fetched by the "ID" extra, in a WebView. The response
 * callback parses it, sets networkIsOk only on a successful reply with data, and then runs
 * UpDataUI. UpDataUI sets the title, loads the HTML, attaches the JavaScript bridge and sets the
 * column badge. An ad is requested when the page finishes and again on the first picture callback.
 * Sharing is a no-op until networkIsOk is set, and LookColumnList leaves for the column list
 * chosen by categoryId.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.WebContentBridge;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.ToadyMustReadDetailsResultInfo;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import json.JsonParser;

import app.request.RequestParams;

/**
 * Describe:今日必读的详情
 */


public class RequiredDetailsToadyActivity extends BaseActivity {
    @ViewBindHelper.ViewID(R.id.wBContent)
    private WebView mWBContent;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTitle;
    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView mLeftView;
    @ViewBindHelper.ViewID(R.id.requiredLogo)
    private ImageView mRequiredLogo;
    @ViewBindHelper.ViewID(R.id.requiredTitle)
    private TextView mRequiredTitle;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.llLookColumnList, methodName = "LookColumnList")
    private LinearLayout mLlLookColumnList;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.iv_search, methodName = "sendShared")
    private ImageView mShared; // 标题分享

    /**
     * Filled in UpDataUI; the WebView callbacks use it to report the content height.
     */
    private WebContentBridge mJsInterface = null;
    /**
     * Starts from the "categoryId" extra and is overwritten by the server value in UpDataUI.
     */
    private String categoryId; // 分类Id
    /**
     * Stays false after an error or an unsuccessful reply, which keeps sendShared from opening the
     * dialog.
     */
    private boolean networkIsOk = false;
    private String id;
    private ToadyMustReadDetailsResultInfo info;
    private ShareContent shareContent;
    private ADShowingView mADShowingView;
    private CardView adCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_for_details_today);
        setCommonBackListener(mLeftView);
        adCard = (CardView) findViewById(R.id.adCard);
        mADShowingView = (ADShowingView) findViewById(R.id.mADShowing);
        mShared.setVisibility(View.VISIBLE);
        mShared.setImageResource(R.drawable.fenxiang);
        categoryId = getIntent().getStringExtra("categoryId");
        id = this.getIntent().getStringExtra("ID");
        // The article id is appended to the details URL, and the response goes to
        // mReadDatilsCallback.
        getRequest(true, ApiUrls.MUST_READ_DETAILS + id, new RequestParams(), mReadDatilsCallback);
    }

    private HttpUtil.ResultCallback mReadDatilsCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            // Kept in the field so getShareContent can later read the article body.
            info = new JsonParser(response)
                    .parse(ToadyMustReadDetailsResultInfo.class);
            // A reply marked not OK, or one without data, leaves the screen unfilled and sharing
            // disabled.
            if (info.isResponseOk() && info.getData() != null) {
                networkIsOk = true;
                UpDataUI(info);
            }

        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    };

    @SuppressWarnings("deprecation")
    private void UpDataUI(ToadyMustReadDetailsResultInfo info) {
        ToadyMustReadDetailsResultInfo.MustReadDetailData details = info.getData();
        // From here on the server's category replaces the intent value, both for the title
        // fallback and for LookColumnList.
        categoryId = details.categoryId;
        //设置标题
        if (details.title == null || "null".equals(details.title) || "".equals(details.title)) {
            switch (categoryId) {
                case "1":
                    mTitle.setText("坐月子专栏");
                    break;
                case "2":
                    mTitle.setText("身体发育");
                    break;
                case "3":
                    mTitle.setText("喂养专栏");
                    break;
                case "4":
                    mTitle.setText("今日关注");
                    break;
                case "5":
                    mTitle.setText("每日早教");
                    break;
                case "6":
                    mTitle.setText("营养中心");
                    break;
                case "7":
                    mTitle.setText("亲子游戏");
                    break;
                case "8":
                    mTitle.setText("宝宝辅食");
                    break;
                default:
                    break;
            }
        } else {
            mTitle.setText(details.title);
        }
        try {
            // The server's base URL lets relative links and images in the HTML content resolve.
            mWBContent.loadDataWithBaseURL(ApiUrls.WEB_BASE_URL, details.content, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mJsInterface = WebContentBridge.getInstance(this);
        // The page's scripts reach the bridge under the name "AndroidWebView".
        mWBContent.addJavascriptInterface(mJsInterface, "AndroidWebView");
        mWBContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished");
                mJsInterface.onGetWebContentHeight(view);
                String type = "todayRead";
                // This runs after the title was set, so it overrides it. For example, category "2"
                // shows "宝宝发育" and requests the "everyDay" ad. Category "3" shows "妈妈变化" but keeps
                // the "todayRead" ad type.
                switch (categoryId) {
                    case "2":
                        type = "everyDay";
                        mTitle.setText("宝宝发育");
                        break;
                    case "3":
                        mTitle.setText("妈妈变化");
                        break;
                }
                if (mADShowingView != null) {
                    mADShowingView.setMaxRatio(4.0F);
                    mADShowingView.getADRequset(type, "", adCard);
                }
            }
        });
        mWBContent.setPictureListener((view, picture) -> {
            mJsInterface.onGetWebContentHeight(view);
            String type = "hotKnowledge";
            // isPicLoad limits this listener to one "hotKnowledge" ad request. The onPageFinished
            // request is separate and has no such guard.
            if (mADShowingView != null && !isPicLoad) {
                isPicLoad = true;
                mADShowingView.setMaxRatio(4.0F);
                mADShowingView.getADRequset(type, "", adCard);
            }
        });
        // The server category picks the badge logo, colour and text.
        setContentStyle(details.categoryId);
    }

    private void LookColumnList(View v) {
        Intent mIntent = new Intent();
        // Category "1" opens the confinement column and every other value opens
        // BodyGrowthActivity. Both pass the category as "ID" and close this screen.
        switch (categoryId) {
            case "1":
                // 坐月子专栏
                mIntent.setClass(RequiredDetailsToadyActivity.this, ConfinementInChildbirthActivity.class);
                mIntent.putExtra("ID", categoryId);
                startActivity(mIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                break;
            default:
                mIntent.setClass(RequiredDetailsToadyActivity.this, BodyGrowthActivity.class);
                mIntent.putExtra("ID", categoryId);
                startActivity(mIntent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                break;
        }
    }

    private ShareContent getShareContent() {
        // Built once and cached, so the share title is whatever mTitle showed at the first share,
        // including any override from onPageFinished.
        if (shareContent == null) {
            shareContent = new ShareContent();
            String url = ApiUrls.MUST_READ_SHARE + id;
            shareContent.shareTitle = mTitle.getText().toString();
            shareContent.titleUrl = url;
            shareContent.url = url;
            // The HTML is turned into plain text with all whitespace removed, then cut to 20
            // characters. A 35-character body keeps its first 20, and a 12-character body is kept
            // whole.
            String text = Html.fromHtml(ViewHelper.nullToEmpty(info.getData().content)).toString().replaceAll("\\s", "");
            shareContent.text = text.length() > 20 ? text.substring(0, 20) : text;
            shareContent.site = "示例";
            shareContent.siteUrl = "http://www.healthapp.example/";
        }
        return shareContent;
    }

    /**
     * 右边分享的点击事件
     */
    private void sendShared(View v) {
        // The dialog is shown only after a successful load, which also guarantees info is set for
        // getShareContent.
        if (networkIsOk) {
            ShareDialog.build(this,
                    "取消", getShareContent()).showDialog();
        }
    }

    /**
     * 根据warmTips 去加载图片
     */
    private void setContentStyle(String warmTips) {
        // Called with the category id. Values outside "1" to "8" leave the badge as laid out.
        switch (warmTips) {
            case "1":
                mRequiredLogo.setImageResource(R.drawable.must_yuezi);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.blue));
                mRequiredTitle.setText("查看坐月子专栏");
                break;
            case "2":
                mRequiredLogo.setImageResource(R.drawable.must_shenti);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                mRequiredTitle.setText("查看身体发育专栏");
                break;
            case "3":
                mRequiredLogo.setImageResource(R.drawable.must_weiyang);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.tvColor_green));
                mRequiredTitle.setText("查看喂养专栏");
                break;
            case "4":
                mRequiredLogo.setImageResource(R.drawable.must_guanzhu);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.vermilion));
                mRequiredTitle.setText("查看今日关注专栏");
                break;
            case "5":
                mRequiredLogo.setImageResource(R.drawable.must_zaojiao);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.pink));
                mRequiredTitle.setText("查看每日早教专栏");
                break;
            case "6":
                mRequiredLogo.setImageResource(R.drawable.must_yingyang);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.sapphireblue));
                mRequiredTitle.setText("查看营养中心专栏");
                break;
            case "7":
                mRequiredLogo.setImageResource(R.drawable.must_qinzi);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.purplishred));
                mRequiredTitle.setText("查看亲子游戏专栏");
                break;
            case "8":
                mRequiredLogo.setImageResource(R.drawable.must_fushi);
                mRequiredTitle.setTextColor(ContextCompat.getColor(this, R.color.orang));
                mRequiredTitle.setText("查看宝宝辅食专栏");
                break;
        }
    }

    /**
     * Starts false and is set by the first picture callback.
     */
    private boolean isPicLoad;
}
