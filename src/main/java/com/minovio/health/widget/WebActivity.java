/*
 * Shows one web page inside an activity, links the page's script to native screens, and handles
 * fullscreen video and sharing around it. onCreate inflates activity_web and calls init. init
 * reads the launching intent's extras into the url, title, dialog and share fields, then calls
 * webSet, which configures the WebView, attaches the chrome client and the script bridge, and
 * starts the load. Navigation requests pass through PageWebViewClient, which keeps http(s) pages
 * on the listed hosts inside the view and hands other links to outside apps. xCustomView is shared
 * by CustomViewChromeClient and the back handling, so back first leaves fullscreen, then steps
 * back through history, then closes the activity.
 */
package com.minovio.health.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.velraria.activity.DevListActivity;
import com.velraria.activity.DeviceActivity;
import com.minovio.health.R;
import com.minovio.health.activity.BabyAnimalHeatDeviceListActivity;
import com.minovio.health.activity.BabyAnimalHeatRecodeActivity;
import com.minovio.health.activity.BabyWeightAddRecodeActivity;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.OrderVerifyActivity4;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;
import network.ApiUrls;
import network.HttpUtil;

/**
 * Views are looked up in init after onCreate sets the layout, so the other methods assume
 * baseTitle, webView and video_fullView are non-null until onDestroy sets webView to null.
 */
public class WebActivity extends BaseActivity {
    private ShareContent shareContent;
    private String shareContentText;
    private String shareContentTitle;

    private BaseTitle baseTitle;
    private WebView webView;
    private FrameLayout video_fullView;
    /**
     * Stays about:blank when the intent carries no extras. When isRTF is set it holds HTML markup
     * rather than an address.
     */
    private String url = "about:blank";
    /**
     * Non-null exactly while a fullscreen view is attached to video_fullView; inCustomView and
     * both back handlers test this.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private CustomViewChromeClient xwebchromeclient;
    /**
     * When true, url is rendered as markup in webSet and its host is ignored by isTrustedHost.
     */
    private boolean isRTF = false;
    /**
     * When true, onPageFinished shows the prompt dialog after each page finishes loading.
     */
    private boolean isShowDialog = false;

    /**
     * Title passed in the extras; when non-empty it takes priority over page titles in
     * onPageFinished.
     */
    private String TitleStr = "";

    /**
     * Built on the first share and then cached, so later title or url changes do not reach it. An
     * empty title extra falls back to the title bar's current text, and an empty text extra falls
     * back to the share_content string; every link field uses the url field.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
            shareContent.shareTitle = ViewHelper.nullToEmpty(shareContentTitle).isEmpty()
                    ? baseTitle.getTitleTv().getText().toString() : shareContentTitle;
            shareContent.url = shareContent.titleUrl = url;
            shareContent.text = ViewHelper.nullToEmpty(shareContentText).isEmpty()
                    ? getResources().getString(R.string.share_content) : shareContentText;
            shareContent.site = "孕宝";
            shareContent.siteUrl = url;
        }
        return shareContent;
    }

    /**
     * Must run after setContentView because it looks up views. The left image button repeats the
     * back-key order: leave fullscreen, else go back in history, else finish.
     */
    @Override
    public void init() {
        baseTitle = findViewById(R.id.baseTitle);
        baseTitle.getRightImageBtn().setOnClickListener(view -> myShare(view));
        baseTitle.getLeftTv1().setVisibility(View.GONE);
        baseTitle.getLeftTv1().setOnClickListener(view -> finishCurrentactivity());
        baseTitle.getLeftImage().setOnClickListener(view -> {
            if (inCustomView()) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        webView = findViewById(R.id.webView);
        video_fullView = findViewById(R.id.video_fullView);
        // Keys come from string resources, so callers must use the same resource names when
        // building the intent.
        Bundle via = getIntent().getExtras();
        if (via != null) {
            url = via.getString(getString(R.string.weburl));
            TitleStr = via.getString("title");
            if (!TextUtils.isEmpty(TitleStr)) {
                baseTitle.getTitleTv().setText(TitleStr);
            }
            isShowDialog = via.getBoolean("isShowDialog", false);
            shareContentTitle = via.getString(getString(R.string.shareContentTitle), "");
            shareContentText = via.getString(getString(R.string.shareContentText), "");
            // The share button is shown unless the extra is explicitly false; with no extras at
            // all, the layout's own visibility is left unchanged.
            if (via.getBoolean(getString(R.string.isShowShare), true)) {
                baseTitle.getRightImageBtn().setVisibility(View.VISIBLE);
            } else {
                baseTitle.getRightImageBtn().setVisibility(View.GONE);
            }
            isRTF = via.getBoolean(getString(R.string.isRTF), false);
        }
        // webSet reads url and isRTF, so it has to come after the extras are parsed.
        webSet();
    }

    /**
     * Goes through the chrome client so the fullscreen teardown lives in one place; portrait is
     * then requested again.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Compares hosts ignoring letter case against the API base host, the h5 host and, for address
     * loads only, the host of the address this activity opened with. For example, after opening a
     * page on host H, a later link to H in any case stays in the view and a link to another host
     * goes outside. A link that parses to no host returns false.
     */
    private boolean isTrustedHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiUrls.baseUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiUrls.h5Host).getHost())
                || (!isRTF && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost())));
    }

    /**
     * The share content is built lazily on the first tap and reused for later taps.
     */
    public void myShare(View v) {
        ShareDialog.create(this, "取消", getShareContent()).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        init();
    }

    /**
     * Fullscreen views are removed and both clients detached before destroy(), so no callback
     * reaches the fields after webView is set to null.
     */
    @Override
    protected void onDestroy() {
        video_fullView.removeAllViews();
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * Back returns true when it leaves fullscreen or steps back. After finish() it returns false,
     * as does any other key, without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Pausing timers stops script timers and layout work while the activity is hidden; onResume
     * restarts them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Landscape is kept only when it was already requested, which happens while fullscreen
        // video is shown; otherwise portrait is forced.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Turns on script, DOM storage, geolocation and wide-viewport fitting. Multiple windows are
     * off, so pages that ask for a new window load in this same view.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void webSet() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);

        // 是否启动地理
        settings.setGeolocationEnabled(true);

        // 设置启动缓存
        settings.setDomStorageEnabled(true);

        // 设置能否多窗口模式
        settings.setSupportMultipleWindows(false);

        // Page script reaches JsBridge as window.AndroidWebView; only methods marked
        // @JavascriptInterface are callable from it.
        webView.addJavascriptInterface(new JsBridge(this), "AndroidWebView");

        xwebchromeclient = new CustomViewChromeClient();
        webView.setWebChromeClient(xwebchromeclient);
        Log.d(TAG, url);
        if (isRTF) {
            // The markup is loaded with the API base URL as its base, so relative links and
            // resources in it resolve against that host.
            webView.loadDataWithBaseURL(ApiUrls.baseUrl, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
        // Attached after the load call; from here on its callbacks drive the loading indicator,
        // title and back button.
        webView.setWebViewClient(new PageWebViewClient());
    }

    @Override
    protected boolean registLoginReceiver() {
        return true;
    }

    /**
     * Replaces the WebView with the page's fullscreen view inside video_fullView, hides the title
     * bar and webImage, and goes landscape fullscreen; onHideCustomView undoes each of these
     * steps.
     */
    public class CustomViewChromeClient extends WebChromeClient {
        private View loadingView;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.INVISIBLE);
            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                // A second request while one is already shown is refused at once by telling the
                // page its view was hidden.
                callback.onCustomViewHidden();
                return;
            }

            // Saving the view and callback here is what makes inCustomView true and lets
            // onHideCustomView release them later.
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
            baseTitle.setVisibility(View.GONE);
            findViewById(R.id.webImage).setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * Inflated once and reused as the spinner the WebView shows while video buffers.
         */
        @Override
        public View getVideoLoadingProgressView() {
            if (loadingView == null) {
                loadingView = LayoutInflater.from(WebActivity.this).inflate(R.layout.video_loading_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onHideCustomView() {
            // Returns early so a repeated hide, for example from hideCustomView when no video is
            // full screen, does nothing.
            if (xCustomView == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // xCustomView is cleared before the page is notified, so inCustomView already reports
            // false when the page reacts.
            xCustomViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
            baseTitle.setVisibility(View.VISIBLE);
            findViewById(R.id.webImage).setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * onPageStarted and onPageFinished form a pair: the first shows the loading indicator and
     * disables the view, the second dismisses it and enables the view again.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // The page's title fills the bar only when no title came with the intent.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(TitleStr)) {
                baseTitle.getTitleTv().setText(title);
            }
            webView.setEnabled(true);
            // The left text button, which finishes the activity, is shown only when there is
            // history to go back to.
            if (webView.canGoBack()) {
                baseTitle.getLeftTv1().setVisibility(View.VISIBLE);
            } else {
                baseTitle.getLeftTv1().setVisibility(View.GONE);
            }
            HttpUtil.dismissDialog();
            if (isShowDialog) {
                // The dialog's result goes to handleDialogResult.
                DialogHelper.showTouchCloseCommonDialog(WebActivity.this, "温馨提示", "亲爱的孕妈妈您好，希望我们的专业知识 能够助您顺利度过妊娠分娩之旅。", "请在“我的”-健康服务”-“孕期宣教”中学习", "", "已接收，提交建档资料", false, result -> handleDialogResult(result)).show();
            }

        }

        /**
         * Always returns true, so the WebView never navigates by itself. Payment, tel and http(s)
         * links are handled here, and any other scheme is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Activity activity = WebActivity.this;
            Log.d("WebViewClient", "shouldOverrideUrlLoading: "+url);
            // For payment-app schemes, if no app can handle the intent, startActivity throws and
            // the dialog offers to open an install page instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }else if(url.startsWith("tel:")){
                //重定向到拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
                startActivity(intent);
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // The "http" prefix already covers https links. A link outside the listed hosts
                // opens in an outside app and the view stays on the current page.
                if (!isTrustedHost(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Loading by hand keeps the page inside this view. The left text button is shown
                // because there is now history to return to.
                view.loadUrl(url);
                //返回自己写的自定义的左侧返回按钮
                baseTitle.getLeftTv1().setVisibility(View.VISIBLE);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stays visible until onPageFinished dismisses it. The view stays disabled until then
            // so the page cannot be touched mid-load.
            HttpUtil.showLoading(WebActivity.this, true);
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Only a dialog result of 2 sets RESULT_OK and closes the activity; any other result
         * leaves the page open.
         */
        private void handleDialogResult(int result) {
            if (result == 2) {
                WebActivity.this.setResult(RESULT_OK);
                WebActivity.this.finish();
            }
        }

    }

    /**
     * Methods exposed to page script run on a WebView background thread, not the main thread,
     * which is why showInfoFromJs posts its title change to the UI thread.
     */
    private class JsBridge {

        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Closes this page after opening login, so the user does not come back to it when login
         * finishes.
         */
        @JavascriptInterface
        public void doLogin() {
            Log.d("devlog", "doLogin: 调用登录");
            launchActivity(LoginActivity.class);
            finish();
        }

        /**
         * Sends the user to login when there is no token. Otherwise it branches on accountType,
         * then on deviceType and the cached key_babe_state value. For example, accountType "1"
         * with deviceType "4" starts OrderVerifyActivity4 for a result with request code 237,
         * fromActivity 1 and module "611". accountType "2" with deviceType "2" and state "1" opens
         * YunQiWeightRecodeActivity.
         */
        @JavascriptInterface
        public void ConnectDev(String deviceType, String accountType) {
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            String babyState = (String) CacheUtil.getObject("key_babe_state");
            MothersResultInfo mResultInfo = CommonUtil.getUserInfo();
            // Only the exact string "1" takes this branch. Any other accountType, including null,
            // takes the else branch.
            if (TextUtils.equals("1", accountType)) {
                if (TextUtils.equals("1", deviceType)) {
                    bundle.putInt(getString(R.string.fromActivity), 0);
                    launchActivity(OrderVerifyActivity2.class, bundle);
                } else if (TextUtils.equals("4", deviceType)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(getString(R.string.fromActivity), 1);
                    bundle1.putString(getString(R.string.module), "611");
                    bundle1.putString(getString(R.string.description), "血糖仪租赁");
                    launchActivityForResult(OrderVerifyActivity4.class, bundle1, 237);
                } else if (TextUtils.equals("2", deviceType)) {
                    if (TextUtils.equals("3", babyState)) {
                        showToast("备孕时期暂无此服务");
                    } else {
                        bundle.putString("title", "智能体重秤");
                        bundle.putBoolean("hidbtn", true);
                        bundle.putString("webUrl", ApiUrls.h5Host + "/pickUp/bodyWeight.html?token=" + CommonUtil.getToken());
                        launchActivity(VoteWebActivity.class, bundle);
                    }
                } else if (TextUtils.equals("3", deviceType)) {
                    if (TextUtils.equals("2", babyState)) {
                        bundle.putString("title", "智能体温计");
                        bundle.putString("webUrl", ApiUrls.h5Host + "/pickUp/bodyTemperature.html?token=" + CommonUtil.getToken());
                        launchActivity(VoteWebActivity.class, bundle);
                    } else {
                        showToast("此服务服务于已出生的宝宝");
                    }
                } else {
                    Log.d(TAG, "ConnectDev: ");
                }
            } else {
                if (TextUtils.equals("1", deviceType)) {
                    if (TextUtils.equals("1", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(DeviceActivity.class, bundle);
                    } else {
                        showToast("胎心监测只适用于怀孕中的妈妈");
                    }
                } else if (TextUtils.equals("2", deviceType)) {
                    if (TextUtils.equals("1", babyState)) {
                        bundle.putString("type", "1");
                        // Passes the stored pregnancy weight, or "0" when the user info or its
                        // mothers data is missing.
                        bundle.putString("text", (mResultInfo != null && mResultInfo.getMothersData() != null ? mResultInfo.getMothersData().pregnancyWeight : "0"));
                        launchActivity(YunQiWeightRecodeActivity.class, bundle);
                    } else if (TextUtils.equals("2", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(BabyWeightAddRecodeActivity.class, bundle);
                    } else {
                        showToast("备孕时期暂无此服务");
                    }
                } else if (TextUtils.equals("3", deviceType)) {
                    if (TextUtils.equals("2", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(BabyAnimalHeatRecodeActivity.class, bundle);
                    } else {
                        showToast("当前状态时期暂无此服务");
                    }
                } else if (TextUtils.equals("4", deviceType)) {
                    if (TextUtils.equals("1", babyState)) {
                        launchActivity(BloodSugarServiceActivity.class);
                    } else {
                        showToast("当前状态时期暂无此服务");
                    }
                }
            }
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeCurrentPage() {
            // Lets the page close the activity without setting any result.
            WebActivity.this.finish();
        }

        /**
         * For members, a confirm dialog opens the member center only on result 2. Non-members get
         * SimpleActivity in the beTryVip style with StatusBarColor 0.
         */
        @JavascriptInterface
        public void beExperiencedMember() {
            if (CommonUtil.isVipMember()) {
                DialogHelper.showConfirmDialog(WebActivity.this, "温馨提示", "您已经是我们的好孕会员了，是否进入会员中心？", "不用了", "进入会员中心", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int result) {
                        if (result == 2) {
                            launchActivity(MemberCenterActivity.class);
                        }
                    }
                });
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("style", "beTryVip");
                bundle.putInt("StatusBarColor", 0);
                launchActivity(SimpleActivity.class, bundle);
            }
        }

        /**
         * Same flow as beExperiencedMember; only the style extra passed to SimpleActivity differs,
         * here beVip.
         */
        @JavascriptInterface
        public void beVipMember() {
            if (CommonUtil.isVipMember()) {
                DialogHelper.showConfirmDialog(WebActivity.this, "温馨提示", "您已经是我们的好孕会员了，是否进入会员中心？", "不用了", "进入会员中心", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int result) {
                        if (result == 2) {
                            launchActivity(MemberCenterActivity.class);
                        }
                    }
                });
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("style", "beVip");
                bundle.putInt("StatusBarColor", 0);
                launchActivity(SimpleActivity.class, bundle);
            }
        }

        @JavascriptInterface
        public void showInfoFromJs(final String name) {
            // Switching to the UI thread is required because view changes from the bridge's thread
            // are not allowed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseTitle.getTitleTv().setText(name);
                }
            });
        }

        @JavascriptInterface
        public void receivedInfo() {
        }

        /**
         * 开放设备页面
         */
        @JavascriptInterface
        public void openDevList(String deviceType) {
            // "2" opens BabyAnimalHeatDeviceListActivity; "1" and every other value, including
            // null, end up at DevListActivity.
            if (TextUtils.equals("2", deviceType)) {
                launchActivity(BabyAnimalHeatDeviceListActivity.class);
            } else if (TextUtils.equals("1", deviceType)) {
                launchActivity(DevListActivity.class);
            } else {
                String babyState = (String) CacheUtil.getObject("key_babe_state");
                if (TextUtils.equals("2", deviceType)) {
                    launchActivity(BabyAnimalHeatDeviceListActivity.class);
                } else if (TextUtils.equals("1", deviceType)) {
                    launchActivity(DevListActivity.class);
                } else {
                    launchActivity(DevListActivity.class);
                }
            }
        }

        /**
         * data is passed as the web url extra, so VoteWebActivity opens that address with hidbtn
         * set.
         */
        @JavascriptInterface
        public void openShopWeb(String data) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.weburl), data);
            bundle.putBoolean("hidbtn", true);
            launchActivity(VoteWebActivity.class, bundle);
        }
    }

}
