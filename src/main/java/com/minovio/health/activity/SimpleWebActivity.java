/*
 * A WebView screen that opens the url passed in its intent extras, lets pages on matching hosts
 * call into the app through a JavaScript bridge, and hands payment, dial and external links to
 * other apps. onCreate reads the chat extras and calls init, which wires the title bar and then
 * calls webSet to configure settings, attach ChromeClient, install or drop the bridge and load the
 * first page. ViewClient routes every later navigation and re-runs setBridge for each link, while
 * ChromeClient handles titles, fullscreen video, location prompts and file picking. Share title,
 * text, image and url live in fields that JsBridge updates and getShareContent reads when the
 * title bar's share button is tapped.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.velraria.activity.DevListActivity;
import com.velraria.activity.DeviceActivity;
import com.velraria.util.NoticeDialog;
import com.velraria.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import network.HttpUtil;
import network.SimpleResponseListener;

import permission.PermissionCallback;
import permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class SimpleWebActivity extends BaseActivity {
    /**
     * Value of Message.what that mHandler matches on to send the pending WeChat pay request.
     */
    private static final int SDK_WXPAY_FLAG = 0x2;
    WebView webView;
    /**
     * Starting page. It stays "about:blank" unless the intent supplies a non-empty url, and
     * JsBridge.share can later replace it, which changes both the shared link and the page
     * closeOrGoBack compares against.
     */
    private String url = "about:blank";
    private String shareContentTitle;
    private String shareContentText;
    /**
     * Read once in onCreate; goToInquiry only opens the chat when it is non-empty and not the text
     * "null".
     */
    private String roomId;//推用来跳转聊天页面的聊天id
    private String doctorName;//聊天页面的标题名
    /**
     * Set from the "hidbtn" extra; when true, init hides the share button at start.
     */
    private boolean isHidShareBtn = false;
    /**
     * Reused instance: both getShareContent overloads fill this one object in place, so a later
     * call overwrites what an earlier one set, except the image url, which is only written when a
     * new one is given.
     */
    private ShareContent shareContent;

    /**
     * Fullscreen video view currently shown by ChromeClient; non-null means fullscreen is active,
     * and the back key leaves fullscreen before anything else.
     */
    private View xCustomView;
    /**
     * Callback that tells the WebView its fullscreen view was hidden; set together with
     * xCustomView.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    FrameLayout video_fullView;
    BaseTitle baseTitle;
    private ChromeClient xwebchromeclient;
    TextView closeTv;
    ImageView webImage;
    /**
     * Single-uri file callback, used by onActivityResult only when mUploadMessageArr is null, and
     * cleared after one delivery.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by the picker launched from onShowFileChooser and the checks in
     * onActivityResult; the location settings screen is started with 2 instead.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from onShowFileChooser; each path that finishes a request answers it once,
     * with uris or null, and then sets it to null.
     */
    private ValueCallback<Uri[]> mUploadMessageArr;
    /**
     * Full image url from the last JS share call; a relative path gets the share image host as
     * prefix.
     */
    private String shareImgUrl;
    /**
     * Last pay request built from the server reply in taiJianPay; mHandler reads it when the
     * message is dispatched, not when it was posted.
     */
    private PayReq req;

    /**
     * Created during activity construction on the main thread, so it handles messages there, and
     * the WeChat calls posted from the network callback run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the pay flag is handled; a null req means no reply has been parsed yet, so
            // nothing is sent.
            if (msg.what == SDK_WXPAY_FLAG) {
                if (req != null) {
                    // Registers the app id with the WeChat API before each send, then hands the
                    // request to the WeChat client.
                    MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                    MinoVioApplication.getInstance().getWxApi().sendReq(req);
                }
            }
        }
    };

    @Override
    public void init() {
        Log.d(TAG, "init: ");
        baseTitle = findViewById(R.id.baseTitle);
        // Share content is rebuilt on every tap, so values the page set later through its share
        // call are picked up.
        baseTitle.getRightImageBtn().setOnClickListener(view -> {
            Log.d(TAG, "onClick: 点击分享");
            ShareDialog.create(SimpleWebActivity.this, "取消", getShareContent()).showDialog();
        });
        // The text button always closes the screen, while the back arrow below first walks back
        // through the WebView's history.
        baseTitle.getLeftTv1().setOnClickListener(view -> {
            finish();
        });
        baseTitle.getLeftImage().setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        webView = findViewById(R.id.webView);
        webImage = findViewById(R.id.webImage);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);

        // Extras are optional. With none, the page stays "about:blank" and the share strings stay
        // null, which getShareContent turns into the title text and a resource default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An absent or empty url extra falls back to "about:blank", so webSet never loads
            // null.
            url = ViewHelper.nullToEmpty(bundle.getString(getString(R.string.weburl))).isEmpty() ? "about:blank" : bundle
                    .getString(getString(R.string.weburl));
            Log.d("webdebug", "init: " + url);
            isHidShareBtn = bundle.getBoolean("hidbtn");
            if (bundle.getString("title") != null) {
                baseTitle.getTitleTv().setText(bundle.getString("title"));
            }
            // The overload of getString with a default value exists only from API 12; below it the
            // fields may be null, which getShareContent still handles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                shareContentTitle = bundle.getString(getString(R.string.shareContentTitle), "");
                shareContentText = bundle.getString(getString(R.string.shareContentText), "");
            } else {
                shareContentTitle = bundle.getString(getString(R.string.shareContentTitle));
                shareContentText = bundle.getString(getString(R.string.shareContentText));
            }
        }
        // The button is hidden only here at start; JsBridge.share can make it visible again, and
        // ViewClient hides it on each navigation it loads.
        if (isHidShareBtn) {
            Log.d(TAG, "init: isHidShareBtn=" + isHidShareBtn);
            baseTitle.getRightImageBtn().setVisibility(View.GONE);
        }
        // webSet must run after the views are looked up, since it uses webView and loads the first
        // page.
        webSet();
    }

    /**
     * Fetches the user's current record with the stored token and, when the server returns one,
     * saves its fetus id and opens the doctor card screen with it; without a token nothing is
     * requested.
     */
    private void getCurrentManual() {
        if (CommonUtil.getToken() != null) {
            HttpUtil.getWithParamsSimple(network.ApiUrls.currentManualUrl, new RequestParams().putString("token", CommonUtil.getToken()), this, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String tag, String content) {
                    Log.d("Manual", "onResponse: " + tag + "\n response=" + content);
                    // An empty body or the literal text "null" means there is no record, so
                    // nothing is saved or opened.
                    if (!TextUtils.isEmpty(content) && !TextUtils.equals("null", content)) {
                        ManualInfoBean bean = MinoVioApplication.getInstance().getGson().fromJson(content, ManualInfoBean.class);
                        SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, bean.getFetusId());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fetusId", bean.getFetusId());
                        launchActivity(FunctionChooseSeeDoctorCardActivity.class, bundle);
                    }
                }

                // Errors are ignored and the user stays on the page.
                @Override
                public void onErrorResponse(String tag, RequestError error) {
                }
            });
        }

    }

    /**
     * Builds the share content for the title-bar button from the fields, with fallbacks:
     * shareContentTitle null and a title bar reading "Foo" gives shareTitle "Foo", and
     * shareContentText "" gives the share_content string resource.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
        }
        shareContent.shareTitle = ViewHelper.nullToEmpty(shareContentTitle).isEmpty() ? baseTitle.getTitleTv
                ().getText().toString() : shareContentTitle;
        // Title url, url and site url all use the current url field, which JsBridge.share may have
        // replaced.
        shareContent.url = shareContent.titleUrl = url;
        shareContent.text = ViewHelper.nullToEmpty(shareContentText).isEmpty() ? getResources()
                .getString(R.string.share_content) : shareContentText;
        shareContent.site = "健康助手";
        shareContent.siteUrl = url;
        // The image is only replaced when a share call supplied one; otherwise the object keeps
        // whatever image an earlier call set.
        if (!TextUtils.isEmpty(shareImgUrl)) {
            shareContent.setImageUrl(shareImgUrl);
        }
        return shareContent;
    }

    /**
     * Delivers picker results to the array callback kept by onShowFileChooser; it acts only for
     * the file request code while a callback is pending.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessageArr == null)
            return;
        // Stays null on cancel or when no intent came back; a null value tells the WebView the
        // choice was cancelled.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as clip data with one uri per item, so three picked
                // images give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A single data uri wins: when present it replaces any clip-data array with a
                // one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered once and cleared, so the same callback is never answered twice.
        mUploadMessageArr.onReceiveValue(results);
        mUploadMessageArr = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the file request is handled here; other codes, such as the location settings
        // request, go straight to super.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Result for the older single-uri callback: null unless the result is OK and carries
            // an intent.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            // The array callback takes precedence; the single-uri callback is used only when no
            // array callback is pending.
            if (mUploadMessageArr != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {

                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /*
              拦截特殊链接：支付宝、电话、微信支付，其余链接在当前WebView中加载
     */

    public class ViewClient extends WebViewClient {
        /**
         * Decides per link: payment and dial schemes go to other apps, and web links get the
         * bridge check and load in this WebView. Every path returns true, so the WebView never
         * navigates on its own, and each branch that wants the page shown calls loadUrl itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Activity activity = SimpleWebActivity.this;
            Log.d("WebViewClient", "shouldOverrideUrlLoading: " + url);
            // Covers any scheme beginning with "alipay", including "alipays:". If no app takes the
            // intent, startActivity throws and a dialog offers an install link.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // A contains test, not a prefix test: any link with "http:" or "https:" anywhere, for
            // example a custom scheme carrying an https return address in its query, takes this
            // branch and is loaded here.
            if (url.contains("http:") || url.contains("https:")) {
                // The bridge is set before loadUrl so that the next page is checked against its
                // own host, not the host of the page being left.
                setBridge(view, url);
                // A fixed Referer header is sent with every web link loaded through this branch.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://www.health-app.example");
                view.loadUrl(url, extraHeaders);
            } else if (url.contains("weixin://wap/pay?prepayid")) {
                try {
                    Log.d(TAG, "intent pay");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Log.d(TAG, "START ACTIVITY FAILE ");
                    showToast("请下载安装最新版微信");
                }

            } else {
                // Any other scheme also gets the host check and is loaded in this WebView.
                setBridge(view, url);
                view.loadUrl(url);
            }
            // The share button is hidden after each navigation that reaches this point, so a page
            // must call share again to show it.
            baseTitle.getRightImageBtn().setVisibility(View.GONE);

            return true;
        }

        /**
         * Re-enables the WebView once a page finishes loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setEnabled(true);
        }
    }


    /**
     * 是否存在处于的自定义view
     */
    public boolean inCustomView() {
        // True while fullscreen video is showing; onKeyDown uses it to route the back key.
        return (xCustomView != null);
    }

    /**
     * 隐藏自定义的视图
     */
    public void hideCustomView() {
        // Lets ChromeClient tear down the fullscreen view, then forces portrait even when no
        // fullscreen view existed.
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Handles browser-side events: location prompts, the video loading view, page titles,
     * fullscreen video and file choosing. Fullscreen state is kept in the activity's fields, so
     * onKeyDown and hideCustomView can reach it.
     */
    public class ChromeClient extends WebChromeClient {
        private View loadingView;

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // The user is asked each time; the last argument, false, means the choice is not
            // remembered for the origin.
            new AlertDialog.Builder(SimpleWebActivity.this)
                    .setMessage("是否允许该网页获取您的位置信息？")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setCancelable(false)
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public View getVideoLoadingProgressView() {

            // The view is inflated on the first request and reused afterward.
            if (loadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(SimpleWebActivity.this);
                loadingView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // url here is the activity's field. A title that is part of that url, for example the
            // bare page address, is skipped so the extras title stays; otherwise the WebView's
            // current title is shown.
            if (!TextUtils.isEmpty(title) && !url.contains(title)) {//有时标题是空
                baseTitle.getTitleTv().setText(webView.getTitle());
            }

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            //强行横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // Orientation was already switched to landscape above, so a rejected second view still
            // leaves the screen in landscape.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The video is placed in video_fullView, which is visible only while fullscreen is
            // active.
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // A call with no fullscreen view returns at once, so a repeated call, such as one from
            // hideCustomView after the view is gone, changes nothing here.
            if (xCustomView == null)// 不是全屏播放状态
                return;
            // Hide the custom view.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            video_fullView.removeView(xCustomView);
            // Cleared before the callback runs, so inCustomView already reports false when the
            // WebView reacts.
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            // Show the content view.
            webView.setVisibility(View.VISIBLE);
        }

        //For Android API >= 21 (5.0 OS)
@Override
public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    // The callback is stored before permissions are requested, so that onActivityResult or
    // onDenied can answer it later.
    mUploadMessageArr = filePathCallback;

    // All three permissions are requested together; the picker opens only when the manager reports
    // them granted.
    final String permission[] = {
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    PermissionManager.getInstance().requestPermissions(SimpleWebActivity.this, permission, new PermissionCallback() {
        @Override
        public void onGranted() {
            // Opens a chooser for openable images; the result arrives in onActivityResult under
            // FILECHOOSER_RESULTCODE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            SimpleWebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        @Override
        public void onDenied(String permission) {
            Log.i("webdebug", "onDenied: Write Storage: " + permission);
            String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
            showToast(message);
            // On denial the pending callback gets null, so the page's file input is not left
            // waiting.
            if (mUploadMessageArr != null) {
                mUploadMessageArr.onReceiveValue(null);
                mUploadMessageArr = null;
            }
        }
    });

    // Returning true tells the WebView that this client has taken charge of answering the
    // callback.
    return true;
}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before init looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Chat room id and doctor name are read before init, for later use by the bridge's
        // goToInquiry.
        roomId = getIntent().getStringExtra(AppConstants.keyInquiryChatRoomId);
        doctorName = getIntent().getStringExtra(AppConstants.keyDoctorName);
        init();
    }


    @Override
    protected void onDestroy() {
        // Fullscreen views are removed before the WebView is stopped and destroyed, and super runs
        // last.
        video_fullView.removeAllViews();
        webView.stopLoading();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order for the back key: leave fullscreen video first, then walk back through the
        // history, then close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();

                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        // After finish, or for any other key, false is returned so the default key handling still
        // runs.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process; onResume resumes
        // them.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Keeps landscape if fullscreen video requested it; any other orientation is forced to
        // portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }

    @Override
    protected boolean registLoginReceiver() {
        return true;
    }

    /**
     * Methods exposed to page scripts under the name "AndroidWebView" and installed only by
     * setBridge. The WebView calls them on its own background thread, which is why the ones that
     * touch views post their work with runOnUiThread.
     */
    private class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public String getAndroidBuildVersion() {
            // Returns a fixed string; it is not read from the package.
            return "6.6.0";
        }

        /**
         * Opens the login screen and closes this one, so finishing login does not return here.
         */
        private void goLoginAndFinish() {
            SimpleWebActivity.this.launchActivity(LoginActivity.class);
            finish();
        }

        @JavascriptInterface
        public void doLogin() {
            Log.d("jsbridge", "doLogin: 调用登录");
            runOnUiThread(() -> {
                goLoginAndFinish();
            });
        }

        @JavascriptInterface//页面改名
        public void showInfoFromJs(final String name) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseTitle.getTitleTv().setText(name);
                }
            });
        }

        @JavascriptInterface
        public void share(String url, final String text, String imgUrl, String title) {
            Log.d(TAG, "share: 分享来了");
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
                    shareImgUrl = imgUrl;
                } else {
                    shareImgUrl = network.ApiUrls.shareImageHost + imgUrl;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareContent == null) {
                        shareContent = new ShareContent();
                    }
                    // The page's share url replaces the activity url, which also changes the page
                    // that closeOrGoBack treats as the start.
                    SimpleWebActivity.this.url = url;
                    shareContentText = text;
                    // The image is loaded into webImage with the image host prefix, and only a
                    // successful load writes that url into shareContent.imageUrl.
                    ImageLoader.getInstance()
                            .displayImage(network.ApiUrls.imageHost + imgUrl, webImage, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    if (loadedImage != null) {
                                        shareContent.imageUrl = network.ApiUrls.imageHost + imgUrl;
                                    }
                                }
                            });
                    shareContentTitle = title;
                    Log.d(TAG, "run: share");
                    baseTitle.getRightImageBtn().setVisibility(View.VISIBLE);
                    baseTitle.getRightImageBtn().setClickable(true);
                    baseTitle.getRightImageBtn().requestFocus();

                }
            });

        }

        /**
         * Shows the share dialog at once with the page's own values, through the four-argument
         * getShareContent, without touching the title-bar share fields.
         */
        @JavascriptInterface
        public void shareService(final String shareUrl, final String title, final String content, final String imageUrl) {
            runOnUiThread(() -> {
                ShareDialog.create(SimpleWebActivity.this, "取消", getShareContent(shareUrl, title, content, imageUrl)).showDialog();
            });

        }

        /**
         * Posts the page's pay parameters with the user token to the pay endpoint plus payPath,
         * builds a PayReq from the reply and hands it to mHandler for the main thread.
         */
        @JavascriptInterface
        public void taiJianPay(String payPath, String params) {
            final RequestParams urlParams = new RequestParams();
            urlParams.putString("token", getToken());
            urlParams.putString("body", params);
            // Sandbox flag: non-release builds always send sandbox=1; release builds send it only
            // when useSandbox is set and otherwise omit it.
            if (AppConfig.isRelease) {
                if (AppConfig.useSandbox) {
                    urlParams.put("sandbox", 1);
                }
            } else {
                urlParams.put("sandbox", 1);
            }
            postRequest1(network.ApiUrls.wechatPayUrl + payPath, urlParams, new SimpleResponseListener() {
                @Override
                public void onResponse(String tag, String content) {
                    Logger2.log(tag);
                    Logger2.log(content);
                    OrderVerifyWeChatBean bean = MinoVioApplication.getInstance().getGson().fromJson(content, OrderVerifyWeChatBean.class);
                    // A reply that parses to null sends nothing. Each field of the reply's data is
                    // copied into the matching PayReq field, and the timestamp is turned into a
                    // string.
                    if (bean != null) {
                        req = new PayReq();
                        req.appId = bean.data.appid;
                        req.partnerId = bean.data.partnerid;
                        req.prepayId = bean.data.prepayid;
                        req.nonceStr = bean.data.nonce_str;
                        req.timeStamp = bean.data.timestamp + "";
                        req.packageValue = bean.data.packageX;
                        req.sign = bean.data.sign;
                        // Even with zero delay the message goes through the handler, so the WeChat
                        // calls run on the main thread.
                        mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                        Logger2.log(req);
                        Logger2.log("已调用微信支付");
                    }
                }
            });
        }


        @JavascriptInterface
        public void closeCurrentPage() {
            finish();
        }

        @JavascriptInterface//后退
        public void closeOrGoBack(int isToEnd) {
            // 0 closes the screen at once. Any other value goes back in history, except that the
            // screen closes when the WebView has no history or is on the starting url.
            if (isToEnd == 0) {
                finish();
            } else {
                runOnUiThread(() -> {
                    if (webView.canGoBack()) {
                        if (TextUtils.equals(webView.getUrl(), url)) {
                            finish();
                        } else {
                            webView.goBack();
                        }

                    } else {
                        finish();
                    }
                });
            }


        }

        /**
         * Opens a link in an outside app only for http or https; any other scheme, or a link with
         * no scheme, is ignored.
         */
        @JavascriptInterface
        public void openOuterWeb(String weburl) {
            Uri uri = Uri.parse(weburl);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        /**
         * Opens another instance of this screen for the link, with the share button hidden.
         */
        @JavascriptInterface
        public void openShopWeb(String weburl) {
            Bundle b = new Bundle();
            b.putBoolean("hidbtn", true);
            b.putString(getString(R.string.weburl), weburl);
            launchActivity(SimpleWebActivity.class, b);
        }

        @JavascriptInterface
        public void openOrderList() {
            Bundle bundle = new Bundle();
            bundle.putString("style", "orders");
            launchActivity(SimpleActivity.class, bundle);
        }

        /**
         * "2" opens BabyAnimalHeatDeviceListActivity and "1" opens DevListActivity; any other
         * value, null included, ends at DevListActivity.
         */
        @JavascriptInterface
        public void openDevList(String which) {
            if (TextUtils.equals("2", which)) {
                launchActivity(BabyAnimalHeatDeviceListActivity.class);
            } else if (TextUtils.equals("1", which)) {
                launchActivity(DevListActivity.class);
            } else {
                String babyState = (String) ConfigCache.getObject("key_babe_state");
                if (TextUtils.equals("2", which)) {
                    launchActivity(BabyAnimalHeatDeviceListActivity.class);
                } else if (TextUtils.equals("1", which)) {
                    launchActivity(DevListActivity.class);
                } else {
                    launchActivity(DevListActivity.class);
                }
            }
        }

        /**
         * The chat opens only with a room id from the intent extras; otherwise the user is told
         * the doctor has not accepted yet.
         */
        @JavascriptInterface
        public void goToInquiry() {
            if (!TextUtils.isEmpty(roomId) && !TextUtils.equals("null", roomId)) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyInquiryChatRoomId, roomId);
                bundle.putString(AppConstants.keyDoctorName, doctorName);
                launchActivity(NutritionChatActivity.class, bundle);
            } else {
                showToast("医生未接诊，请耐心等待");
            }
        }

        /**
         * Opens the list and closes this screen.
         */
        @JavascriptInterface
        public void goToNutritionList() {
            launchActivity(NutritionOnlineListActivity.class);
            SimpleWebActivity.this.finish();
        }

        /**
         * Members get a confirm dialog in which index 2 opens the member center. Non-members
         * without a token go to login, and the rest go to SimpleActivity in "beVip" style with a
         * transparent status bar.
         */
        @JavascriptInterface
        public void beVipMember() {
            if (CommonUtil.isVipMember()) {
                runOnUiThread(() -> {
                DialogUtil.showConfirmDialog(SimpleWebActivity.this, "温馨提示", "您已经是我们的好孕会员了，是否进入会员中心？",
                        "不用了", "进入会员中心", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int index) {
                                if (index == 2) {
                                    SimpleWebActivity.this.launchActivity(MemberCenterActivity.class);
                                }

                            }
                        });
                });
            } else {
                if (TextUtils.isEmpty(CommonUtil.getToken())) {
                    launchActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("style", "beVip");
                    bundle.putInt("StatusBarColor", Color.TRANSPARENT);
                    launchActivity(SimpleActivity.class, bundle);
                }
            }
        }

        /**
         * Fetches the current record on the main thread through getCurrentManual, which looks it
         * up with the stored token.
         */
        @JavascriptInterface
        public void manualBind(String id) {
            Log.d("jsbridge", "manualBind: 调用绑定");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getCurrentManual();
                }
            });
        }

        /**
         * Acts only when GPS is off: a dialog offers the location settings screen, started with
         * request code 2, which onActivityResult passes straight to super.
         */
        @JavascriptInterface
        public void getGpsPermission() {
            runOnUiThread(() -> {
            if (!Util.isGpsEnable(SimpleWebActivity.this)) {
                NoticeDialog noticeDialog = new NoticeDialog(SimpleWebActivity.this).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
                noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 2);
                        alertDialog.dismiss();
                    }
                });
                noticeDialog.show();
            }
            });

        }

        /**
         * Requires a token and opens login without one. It then routes by state and service: state
         * "1" opens order or web screens, and any other state opens record or device screens, each
         * checked against the cached babyState.
         */
        @JavascriptInterface
        public void ConnectDev(String service, String state) {
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            String babyState = (String) ConfigCache.getObject("key_babe_state");
            MothersResultInfo bellaLia = CommonUtil.getUserInfo();
            // For example, state "1", service "2" and babyState "1" open a new SimpleWebActivity
            // at h5Host + "/pickUp/bodyWeight.html?token=..." with share hidden, while babyState
            // "3" shows a toast instead.
            if (TextUtils.equals("1", state)) {
                if (TextUtils.equals("1", service)) {
                    bundle.putInt(context.getString(R.string.fromActivity), 1);
                    launchActivity(OrderVerifyActivity2.class, bundle);
                } else if (TextUtils.equals("4", service)) {
                    Bundle data = new Bundle();
                    data.putInt(getString(R.string.fromActivity), 1);
                    data.putString(getString(R.string.module), "611");
                    data.putString(getString(R.string.description), "血糖仪租赁");
                    launchActivityForResult(OrderVerifyActivity4.class, data, 237);
                } else if (TextUtils.equals("2", service)) {
                    if (TextUtils.equals("3", babyState)) {
                        showToast("备孕时期暂无此服务");
                    } else {
                        bundle.putString("title", "智能体重秤");
                        bundle.putBoolean("hidbtn", true);
                        String url = network.ApiUrls.h5Host + "/pickUp/bodyWeight.html?" + "token=" + CommonUtil.getToken();
                        bundle.putString("webUrl", url);
                        launchActivity(SimpleWebActivity.class, bundle);
                    }
                } else if (TextUtils.equals("3", service)) {
                    if (TextUtils.equals("2", babyState)) {
                        bundle.putString("title", "智能体温计");
                        String url = network.ApiUrls.h5Host + "/pickUp/bodyTemperature.html?" + "token=" + CommonUtil.getToken();
                        bundle.putString("webUrl", url);
                        launchActivity(SimpleWebActivity.class, bundle);
                    } else {
                        showToast("此服务服务于已出生的宝宝");
                    }
                } else {
                    Log.d(TAG, "ConnectDev: ");
                }
            } else {
                // For example, state "0", service "2" and babyState "1" open
                // YunQiWeightRecodeActivity with the user's pregnancyWeight as "text", or "0" when
                // the user info or its mothers data is missing.
                if (TextUtils.equals("1", service)) {
                    if (TextUtils.equals("1", babyState)) {//怀孕状态
                        bundle.putString("type", "1");
                        launchActivity(DeviceActivity.class, bundle);
                    } else {
                        showToast("胎心监测只适用于怀孕中的妈妈");

                    }

                } else if (TextUtils.equals("2", service)) {
                    if (TextUtils.equals("1", babyState)) {//怀孕状态
                        bundle.putString("type", "1");
                        if (bellaLia != null && bellaLia.getMothersData() != null) {
                            bundle.putString("text", bellaLia.getMothersData().pregnancyWeight);
                        } else {
                            bundle.putString("text", "0");
                        }
                        launchActivity(YunQiWeightRecodeActivity.class, bundle);
                    } else if (TextUtils.equals("2", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(BabyWeightAddRecodeActivity.class, bundle);
                    } else {
                        showToast("备孕时期暂无此服务");
                    }
                } else if (TextUtils.equals("3", service)) {
                    if (TextUtils.equals("2", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(BabyAnimalHeatRecodeActivity.class, bundle);
                    } else {
                        showToast("当前状态时期暂无此服务");

                    }

                } else if (TextUtils.equals("4", service)) {
                    if (TextUtils.equals("1", babyState)) {//孕期
                        launchActivity(BloodSugarServiceActivity.class);
                    } else {
                        showToast("当前状态时期暂无此服务");

                    }
                }
            }

        }

        /**
         * Acts only for non-empty links starting with "http". The token is appended unless the
         * link already contains "token", so "p?a=1" becomes "p?a=1&token=T" and "p" becomes
         * "p?token=T"; then VoteWebActivity opens and this screen closes.
         */
        @JavascriptInterface
        public void openNewWeb(String webUrl) {
            if (!TextUtils.isEmpty(webUrl) && webUrl.startsWith("http")) {
                if (!webUrl.contains("token")) {
                    webUrl += (webUrl.contains("?") ? "&" : "?") + "token=" + getToken();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "妊娠期糖尿病");
                bundle.putString(getString(R.string.weburl), webUrl);
                Intent intent = new Intent(SimpleWebActivity.this, VoteWebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finishCurrentactivity();
            }
        }

        /**
         * Opens the image browser on the page's list of urls, starting at the given index.
         */
        @JavascriptInterface
        public void showPictures(List<String> urls, int position) {
            CommonUtil.imageBrower(SimpleWebActivity.this, position, (ArrayList<String>) urls);

        }

    }
    /**
     * Gives the JS bridge to the next page only if it is the app's own: on its server's host or on
     * the host of the page its caller opened.
     */
    private void setBridge(WebView view, String link) {
        // Hosts are compared ignoring case. A link with no host, such as "about:blank", gets null
        // and loses the bridge; a link on the h5Host host keeps it, and any other host loses it.
        String host = Uri.parse(link).getHost();
        // The url opened at start comes from the intent rather than the url field, so a later
        // share call does not change which hosts are allowed.
        String opened = getIntent().getStringExtra(getString(R.string.weburl));
        if (host != null && (host.equalsIgnoreCase(Uri.parse(network.ApiUrls.baseUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(network.ApiUrls.h5Host).getHost())
                || opened != null && host.equalsIgnoreCase(Uri.parse(opened).getHost()))) {
            view.addJavascriptInterface(new JsBridge(this), "AndroidWebView");
        } else {
            view.removeJavascriptInterface("AndroidWebView");
        }
    }

    /**
     * 设置webview生效
     */
    protected void webSet() {
        // Settings are applied before the first load; the bridge is set for the initial url before
        // loadUrl, and ViewClient is attached afterward.
        WebSettings webSettings = webView.getSettings();
        // 适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true); // 允许javascript
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With multiple windows off, links meant for a new window open in this same WebView.
        webSettings.setSupportMultipleWindows(false);
        xwebchromeclient = new ChromeClient();
        webView.setWebChromeClient(xwebchromeclient);
        setBridge(webView, url);
        webView.loadUrl(url);
        webView.setWebViewClient(new ViewClient());//设置自己的viewClient

    }

    /**
     * 用传入的参数设置分享内容
     *
     * @param titleUrl   点击后跳转网址
     * @param title      分享标题
     * @param text       分享内容（简短信息）
     * @param phototPath 图片链接或者路径
     * @return 分享内容
     */
    private ShareContent getShareContent(final String titleUrl, String title, String text, String phototPath) {
        // Unlike the no-argument overload, there are no fallbacks here: a null title or text is
        // stored as given, and only the image keeps its earlier value when phototPath is null or
        // empty.
        if (shareContent == null) {
            shareContent = new ShareContent();
        }
        shareContent.shareTitle = title;
        shareContent.titleUrl = titleUrl;
        shareContent.url = titleUrl;
        shareContent.text = text;
        shareContent.site = "健康助手";
        shareContent.siteUrl = titleUrl;
        if (phototPath != null && !TextUtils.isEmpty(phototPath)) {
            shareContent.setImageUrl(phototPath);
        }
        return shareContent;
    }

    @Subscriber(tag = "PayCallBack")
    public void updataList(String string) {
    }

}
