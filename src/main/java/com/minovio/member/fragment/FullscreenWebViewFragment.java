/*
 * Shows one web page full screen in a WebView under a title bar whose back arrow and close text
 * drive navigation. newInstance packs url, title and type into the arguments. initWeight reads
 * them, styles the status bar and calls initWebView, which sets up the title bar and then webSet.
 * webSet configures the WebView, registers JsBridge as window.AndroidWebView, installs the chrome
 * and view clients and loads Url. Link taps go through MyWebViewClient, which hands payment and
 * dial schemes to other apps. File-upload requests park a callback that onActivityResult answers,
 * and when type is "member" and the user is not a VIP, leaving the page shows a dialog asking the
 * user to stay a member.
 */
package com.minovio.member.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velraria.activity.DevListActivity;
import com.velraria.activity.DeviceActivity;
import com.minovio.health.widget.WebActivity;
import com.velraria.util.NoticeDialog;
import com.velraria.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyAnimalHeatDeviceListActivity;
import com.minovio.health.activity.BabyAnimalHeatRecodeActivity;
import com.minovio.health.activity.BabyWeightAddRecodeActivity;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.NutritionOnlineListActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.OrderVerifyActivity4;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.BackPressListener;
import com.minovio.health.mInterface.FragmentBackUtils;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;

import app.binding.FullscreenWebviewBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import permission.PermissionCallback;
import permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 全屏显示网页的页面
 */
public class FullscreenWebViewFragment extends BaseMvpFragment implements BackPressListener {
    /**
     * Created in initDataBind. It holds the webView and the baseTitle bar that nearly every method
     * here reads, so initDataBind must run before initWeight.
     */
    private FullscreenWebviewBinding fViewBinding;
    /**
     * The host activity, cast to PageNavigator in onAttach. When it is non-null, member flows push
     * an order fragment or pop back through it. When it is null, they finish the activity or start
     * SimpleActivity instead.
     */
    private PageNavigator mFragmentChangeLisener;
    /**
     * Title text from the arguments. It is only applied when non-empty; otherwise the bar keeps
     * its layout text until onReceivedTitle or showInfoFromJs sets one.
     */
    private String Title;
    /**
     * The first URL loaded. The back arrow and closeOrGoBack compare the current URL against it to
     * decide between finishing and going back, and onReceivedTitle checks page titles against it.
     */
    private String Url;
    /**
     * Page mode from the arguments. Only the exact value "member" is checked; it turns on the
     * stay-a-member dialog when there is no WebView history left.
     */
    private String Type;
    private MyWebChromeClient webchromeclient;
    /**
     * Upload callback from onShowFileChooser. It is answered exactly once, by
     * onActivityResultAboveL or by the denial path, and then set to null so a later picker result
     * cannot reach a finished request.
     */
    private android.webkit.ValueCallback<android.net.Uri[]> mUploadMessageArr;
    private VoteWebActivity.VideoChromeClient xwebchromeclient;
    /**
     * Request code used for every file picker launch. onActivityResult only delivers upload
     * results for this code and passes every other code straight to super.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Single-Uri callback parked by the openFileChooser overloads. onActivityResult uses it only
     * when mUploadMessageArr is null, then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;


    /**
     * Runs script in the current page, so it only works after a page has loaded. Each img src is
     * reported to readImageUrl, which builds JsBridge.imageUrls, and a click handler is attached
     * that calls openImage. Both calls depend on the bridge name "AndroidWebView" registered in
     * webSet.
     */
    private void addImageClickListner(WebView webView) {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "window.AndroidWebView.readImageUrl(objs[i].src);" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.AndroidWebView.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Injects script that caps every img at 100% of its container width with automatic height, so
     * wide images scale down to fit the viewport without being distorted.
     */
    private void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];  " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Title-bar setup, then webSet. It runs from initWeight after the arguments are read, because
     * both it and webSet need Title and Url.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView(View view) {
        if (!TextUtils.isEmpty(Title)) {
            fViewBinding.baseTitle.getTitleTv().setText(Title);
        }
        // Both the arrow and leftTv1 route to this fragment's onClick. leftTv1 starts hidden and
        // is shown by shouldOverrideUrlLoading after an http(s) link is followed, so a user
        // several pages deep can close in one tap.
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(null);
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(this);
        fViewBinding.baseTitle.getLeftTv1().setVisibility(View.GONE);
        fViewBinding.baseTitle.getLeftTv1().setOnClickListener(this);
        fViewBinding.baseTitle.getLeftTv1().setText("关闭");
        webSet();
    }

    /**
     * Any of the three values may be null. The argument keys here must match the ones initWeight
     * reads back.
     */
    public static FullscreenWebViewFragment newInstance(String url, String title, String type) {
        FullscreenWebViewFragment fragment = new FullscreenWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates through view binding without attaching to container (third argument false); the
     * returned root is the fragment's view.
     */
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        this.fViewBinding = FullscreenWebviewBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    /**
     * Returns 0 because the layout comes from the binding in initDataBind, not from a layout id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initWeight(View view) {
        // Status bar gets a solid fixed color and no dark-mode icons, so it matches the page
        // header.
        StatusBarUtil.setDarkMode(mActivity, false);

        StatusBarUtil.setColor(mActivity, Color.parseColor("#FC787F"));
        // Without arguments all three fields stay null. webSet then loads a null Url, and Type
        // matches no branch.
        if (getArguments() != null) {
            Url = getArguments().getString("url");
            Title = getArguments().getString("title");
            Type = getArguments().getString("type");
        }
        initWebView(view);
    }

    /**
     * Returns true when the press was consumed. That happens when the WebView goes back a page, or
     * when the dialog is shown for a member page with no history and a non-VIP user. Otherwise the
     * result of FragmentBackUtils.handleChildBackPress is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (fViewBinding.webView.canGoBack()) {
            fViewBinding.webView.goBack(); // goBack()表示返回WebView的上一页面
        } else if (TextUtils.equals(Type, "member") && !CommonUtil.isVipMember()) {
            DialogUtil.showConfirmDialog(mActivity, "温馨提示", "陪伴整个孕期的健康顾问，能解决怀孕大小难题，继续成为好孕会员吧！", "残忍离开", "欣然接受", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int index) {
                    // Index 2 leads to login when there is no token, or to
                    // OrderVerifyVipMemberFragment with style "beVip" when there is one. That
                    // route only runs when a navigator exists; with a null navigator, index 2 does
                    // nothing. Any other index pops a page or finishes the activity.
                    if (index == 2) {
                        if (mFragmentChangeLisener != null) {
                            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                                launchActivity(mActivity, LoginActivity.class);
                            } else {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("style", "beVip");
                                mBundle.putInt("StatusBarColor", 0);
                                mFragmentChangeLisener.startNewPage(OrderVerifyVipMemberFragment.newInstance(mBundle), new Bundle());
                            }
                        }
                    } else {
                        if (mFragmentChangeLisener != null) {
                            mFragmentChangeLisener.backLastPage();
                        } else {
                            mActivity.finish();
                        }
                    }
                }
            });
        } else {
            return FragmentBackUtils.handleChildBackPress(this);
        }
        return true;
    }

    /**
     * leftImage and leftTv1 differ on purpose. The arrow walks back through history, while leftTv1
     * always finishes the activity, whatever the history.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftImage:
                if (fViewBinding.webView.canGoBack()) {
                    // Even with history, landing back on the starting URL finishes the activity.
                    // For example, if Url redirects and the user returns to it, canGoBack is true,
                    // but goBack would only replay the redirect.
                    if (TextUtils.equals(fViewBinding.webView.getUrl(), Url)) {
                        mActivity.finish();
                        break;
                    }
                    fViewBinding.webView.goBack();
                } else if (TextUtils.equals(Type, "member")) {
                    // Same dialog and index handling as onBackPressed. A VIP user, or a page type
                    // other than "member", just closes the activity.
                    if (!CommonUtil.isVipMember()) {
                        DialogUtil.showConfirmDialog(mActivity, "温馨提示", "陪伴整个孕期的健康顾问，能解决怀孕大小难题，继续成为好孕会员吧！", "残忍离开", "欣然接受", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int index) {
                                if (index == 2) {
                                    if (mFragmentChangeLisener != null) {
                                        if (TextUtils.isEmpty(CommonUtil.getToken())) {
                                            launchActivity(mActivity, LoginActivity.class);
                                        } else {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("style", "beVip");
                                            mBundle.putInt("StatusBarColor", 0);
                                            mFragmentChangeLisener.startNewPage(OrderVerifyVipMemberFragment.newInstance(mBundle), new Bundle());
                                        }
                                    }
                                } else {
                                    if (mFragmentChangeLisener != null) {
                                        mFragmentChangeLisener.backLastPage();
                                    } else {
                                        mActivity.finish();
                                    }
                                }
                            }
                        });
                    } else {
                        mActivity.finish();
                    }
                } else {
                    mActivity.finish();
                }
                break;
            case R.id.leftTv1:
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stops any pending load, then destroys the WebView before the fragment is torn down. Nothing
     * may touch fViewBinding.webView after this.
     */
    @Override
    public void onDestroy() {
        fViewBinding.webView.stopLoading();
        fViewBinding.webView.destroy();
        super.onDestroy();
    }

    /**
     * WebView onResume and resumeTimers only run when opentimes is above one, the same condition
     * onPause uses, so each pause has a matching resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // pauseTimers in onPause stops JavaScript timers, layout and parsing for every WebView in
        // the process. resumeTimers here is what restarts them.
        if (opentimes > 1) {
            fViewBinding.webView.onResume();
            if (fViewBinding.webView != null) {
                fViewBinding.webView.resumeTimers();
            }
        }
        // Umeng page analytics use the class's simple name; onPageStart here pairs with onPageEnd
        // in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();

        if (opentimes > 1) {
            fViewBinding.webView.onPause();
            fViewBinding.webView.pauseTimers();
        }
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Configures the WebView, then loads Url. Wide viewport with overview mode lays the page out
     * at its own width and zooms out to fit the screen. JavaScript must stay enabled for the
     * bridge and for the scripts injected by addImageClickListner and imgReset.
     */
    protected void webSet() {
        WebSettings settings = fViewBinding.webView.getSettings();
        // NORMAL layout means no column narrowing; the page renders as designed and overview mode
        // does the fitting.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setDefaultTextEncodingName("UTF-8");
        // Geolocation requests from the page reach
        // MyWebChromeClient.onGeolocationPermissionsShowPrompt, which asks the user each time.
        settings.setGeolocationEnabled(true);
        // Calls the no-argument overload, which may set a per-process data directory suffix.
        initWebView();
        //添加内部接口
        fViewBinding.webView.addJavascriptInterface(new JsBridge(mActivity), "AndroidWebView");

        //缓存
        settings.setDomStorageEnabled(true);
        // With multiple windows off, target=_blank links and window.open load in this same WebView
        // instead of asking for a new window.
        settings.setSupportMultipleWindows(false);
        webchromeclient = new MyWebChromeClient();
        fViewBinding.webView.setWebChromeClient(webchromeclient);
        // The bridge is registered before this load, so the very first page already sees
        // window.AndroidWebView. An interface added after a load only appears to the page on its
        // next load.
        fViewBinding.webView.loadUrl(Url);

        // The client installed here routes later link taps through shouldOverrideUrlLoading and
        // drives the loading indicator on page start and finish.
        fViewBinding.webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Only one onAttach overload assigns the navigator, chosen by API level, so the field is set
     * once. The cast throws ClassCastException if the host activity does not implement
     * PageNavigator.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this Activity overload is the one that assigns the navigator; from 23 on
        // the Context overload does.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    // 非主进程中使用WebView时需设置单独的数据目录
    private void initWebView() {
        // WebView data directories cannot be shared between processes from API 28 on. When this
        // code runs in a process whose name differs from the package name, that process gets its
        // own suffix. The main process keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = CommonUtil.getCurrentProcessName(mActivity);
                String packageName = MinoVioApplication.getInstance().getPackageName();
                if (processName != null && !TextUtils.equals(packageName, processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                // Any failure of the process-name lookup or the suffix call is only printed, so
                // the page still loads.
                e.printStackTrace();
            }
        }
    }

    /**
     * Inner class, so it uses the fragment's mActivity, the binding and the upload callback fields
     * directly. One instance is created per webSet call.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        /**
         * Inflates the loading view on first request and returns the same instance afterwards.
         */
        @Override
        public View getVideoLoadingProgressView() {//视频加载时进程loading
            if (xprogressvideo == null) {
                xprogressvideo = LayoutInflater.from(mActivity).inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        /**
         * The dialog cannot be cancelled, so one of its two buttons always answers the callback.
         * remember is false, so the same origin is asked again on its next request.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // callback.invoke(String origin, boolean allow, boolean remember);
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否允许该网页获取您的位置信息？")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setCancelable(false)
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {//视频播放时候显示的交互view
        }

        /**
         * Makes sure the WebView is visible again after a custom view is dismissed.
         */
        @Override
        public void onHideCustomView() {//退出播放视频后返回正常的view
            fViewBinding.webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && !Url.contains(title)) {
                fViewBinding.baseTitle.getTitleTv().setText(fViewBinding.webView.getTitle());
            }
        }

        /**
         * Returning true claims the request; the callback is answered later by
         * onActivityResultAboveL or by onDenied. fileChooserParams is not read, so the picker
         * always asks for images.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, android.webkit.ValueCallback<android.net.Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtil.debug(TAG, "onShowFileChooser: 4+");
            // Stored before the permission request, because the grant and denial handlers both run
            // later and read the field.
            mUploadMessageArr = filePathCallback;
            PermissionManager.getInstance().requestPermissions(mActivity, new String[]{
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, new PermissionCallback() {
                @Override
                public void onGranted() {
                    LogUtil.debug(TAG, "onGranted: ");
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    // Launched from the fragment, so the result comes back to this fragment's
                    // onActivityResult with FILECHOOSER_RESULTCODE.
                    startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

                }

                @Override
                public void onDenied(String permission) {
                    LogUtil.error(TAG, "onDenied: Write Storage: " + permission);
                    String showMessage = String.format(Locale.getDefault(),
                            getString(R.string.message_denied),
                            permission);
                    showToast(showMessage);
                    // A denial answers the page with null, which cancels the upload so the page
                    // can open a chooser again, and then clears the field.
                    if (mUploadMessageArr != null) {
                        mUploadMessageArr.onReceiveValue(null);
                        mUploadMessageArr = null;
                    }
                }


            });

            return true;
        }

        // 旧版WebView调用的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            // This one-argument form opens the image picker directly, without a permission
            // request. Its result reaches the page through mUploadMessage in onActivityResult.
            LogUtil.debug(TAG, "openFileChooser: 3");
            mUploadMessage = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            mUploadMessage = uploadFile;
            LogUtil.debug(TAG, "openFileChooser: 3+");
            PermissionManager.getInstance().requestPermissions(mActivity, new String[]{
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, new PermissionCallback() {
                @Override
                public void onGranted() {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(
                            Intent.createChooser(i, "File Browser"),
                            FILECHOOSER_RESULTCODE);
                }

                @Override
                public void onDenied(String permission) {
                    LogUtil.error("dev", "onDenied: Write Storage: " + permission);
                    String showMessage = String.format(Locale.getDefault(),
                            getString(R.string.message_denied),
                            permission);
                    showToast(showMessage);
                }

            });

        }

        /**
         * Asks for the same three permissions as onShowFileChooser. acceptType and capture are not
         * read; the picker is limited to images.
         */
        public void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            LogUtil.debug(TAG, "openFileChooser: 4+");
            PermissionManager.getInstance().requestPermissions(mActivity, new String[]{
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, new PermissionCallback() {
                @Override
                public void onGranted() {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult( Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                }
                @Override
                public void onDenied(String permission) {
                    LogUtil.error("dev", "onDenied: Write Storage: " + permission);
                    String showMessage = String.format(Locale.getDefault(),
                            getString(R.string.message_denied),
                            permission);
                    showToast(showMessage);
                }
            });
        }
    }

    /**
     * Inner class that shows and hides HttpUtil's loading indicator around each page load and
     * decides where tapped links go.
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * Every page start shows the shared loading indicator; onPageFinished dismisses it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            HttpUtil.showLoading(mActivity, true);
        }

        /**
         * Re-enables the WebView and dismisses the indicator started in onPageStarted.
         */
        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
            fViewBinding.webView.setEnabled(true);
            HttpUtil.dismissDialog();
        }

        /**
         * Returning true always stops the WebView's own navigation, so every URL must be handled
         * here. The checks run in order: Alipay prefixes, then tel:, then http/https/weixin. Any
         * other scheme is consumed without loading anything.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的WebView里跳转，不跳到浏览器那边
            final Activity activity = mActivity;
            Log.d("WebViewClient", "shouldOverrideUrlLoading: " + url);
            // startsWith("alipay") also matches "alipays:". These URLs go to whatever app handles
            // them through ACTION_VIEW.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // A failed start, such as when no app handles the scheme, shows a dialog whose
                    // positive button opens a download page in a browser.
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
                return true;
            } else if (url.startsWith("tel:")) {
                // ACTION_DIAL only fills in the dialer; the user still places the call. After that
                // the method falls through to the final return true.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("weixin")) {
                // The "contains" test also catches weixin URLs that carry an http(s) address
                // anywhere in them. Such URLs are reloaded here with a fixed Referer header and
                // never reach the pay branch. Following any such link also reveals the close text.
                if (url.contains("http:") || url.contains("https:")) {
                    Map<String, String> noCacheHeaders = new HashMap<String, String>();
                    noCacheHeaders.put("Referer", "http://www.health-app.example");
                    view.loadUrl(url, noCacheHeaders);
                    fViewBinding.baseTitle.getLeftTv1().setVisibility(View.VISIBLE);
                } else if (url.contains("weixin://wap/pay?prepayid")) {
                    // A weixin pay URL goes to an external app. Success returns true. Failure
                    // shows a toast and returns false, so the WebView tries to load the URL
                    // itself.
                    try {
                        Log.d(TAG, "intent pay");
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Log.d(TAG, "START ACTIVITY FAILE ");
                        showToast("请下载安装最新版微信");
                        return false;
                    }
                } else {
                    // Reached by URLs that start with "weixin" and are neither pay links nor
                    // contain an http(s) address. They are loaded in this WebView with no extra
                    // headers.
                    view.loadUrl(url);
                }
                return true;
            }
            return true;
        }

    }

    /**
     * Delivers picker results to the API 21+ callback. Other request codes, or a missing callback,
     * return at once without touching anything.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadMessageArr == null)
            return;
        Uri[] results = null;
        // A cancel or failed result leaves results null, which tells the page no file was chosen.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selection builds one Uri per ClipData item. For example, three picked
                // images give an array of three.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with that single Uri. The
                // array only survives when the intent carries no data string.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered exactly once and then cleared, so a second result for the same
        // request is ignored.
        mUploadMessageArr.onReceiveValue(results);
        mUploadMessageArr = null;
    }

    /**
     * The API 21+ callback takes precedence over the single-Uri one. super always runs afterwards,
     * so other request codes, such as 2 from the GPS settings screen, still reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Only used for the single-Uri callback; it is null on cancel or when no intent came
            // back.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (mUploadMessageArr != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 供网页js调用的本地接口
     */
    private class JsBridge {

        private Context context;
        /**
         * Filled by readImageUrl while the image script runs. Repeats are kept here and removed
         * only when openImage builds its list.
         */
        private List<String> imageUrls = new ArrayList<>();

        /**
         * Removes repeats while keeping first-seen order, because HashSet.add returns false for a
         * value already present. For example, [a, b, a, c] gives [a, b, c].
         */
        private ArrayList<String> uniqueImageUrls() {
            ArrayList<String> temp = new ArrayList<>();
            Set<String> encountered = new HashSet<>();
            for (String s : imageUrls) {
                if (encountered.add(s)) {
                    temp.add(s);
                }
            }
            return temp;
        }

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Returns a fixed version string to the page; it is not read from the installed package.
         */
        @JavascriptInterface
        public String getAndroidBuildVersion() {
            return "6.6.0";
        }

        /**
         * Finishes the host activity from the bridge thread without going through the fragment's
         * back handling.
         */
        @JavascriptInterface
        public void closeCurrentPage() {
            mActivity.finish();
        }

        /**
         * For a VIP user, shows the member-center dialog (index 2 opens MemberCenterActivity) and
         * a toast at the same time. A non-VIP user without a token goes to login. With a token,
         * the VIP order page opens as a fragment through the navigator, or as SimpleActivity with
         * the same style and StatusBarColor when there is no navigator.
         */
        @JavascriptInterface
        public void beVipMember() {//跳转购买会员
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (CommonUtil.isVipMember()) {
                        DialogUtil.showConfirmDialog(mActivity, "温馨提示", "您已经是我们的好孕会员了，是否进入会员中心？", "不用了", "进入会员中心", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int index) {
                                if (index == 2) {
                                    launchActivity(mActivity, MemberCenterActivity.class);
                                }
                            }
                        });
                        showToast("您已经是我们的好孕会员了");
                    } else {
                        if (TextUtils.isEmpty(CommonUtil.getToken())) {
                            launchActivity(mActivity, LoginActivity.class);
                        } else {
                            if (mFragmentChangeLisener != null) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("style", "beVip");
                                mBundle.putInt("StatusBarColor", 0);
                                mFragmentChangeLisener.startNewPage(OrderVerifyVipMemberFragment.newInstance(mBundle), new Bundle());
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("style", "beVip");
                                bundle.putInt("StatusBarColor", 0);
                                launchActivity(mActivity, SimpleActivity.class, bundle);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Same flow as beVipMember, but with style "beTryVip" and OrderVerifyTryVipFragment, so
         * the trial membership order opens instead.
         */
        @JavascriptInterface
        public void beExperiencedMember() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (CommonUtil.isVipMember()) {
                        DialogUtil.showConfirmDialog(mActivity, "温馨提示", "您已经是我们的好孕会员了，是否进入会员中心？", "不用了", "进入会员中心", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int index) {
                                if (index == 2) {
                                    launchActivity(mActivity, MemberCenterActivity.class);
                                }
                            }
                        });
                        showToast("您已经是我们的好孕会员了");
                    } else {
                        if (TextUtils.isEmpty(CommonUtil.getToken())) {
                            launchActivity(mActivity, LoginActivity.class);
                        } else {
                            if (mFragmentChangeLisener != null) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("style", "beTryVip");
                                mBundle.putInt("StatusBarColor", 0);
                                mFragmentChangeLisener.startNewPage(OrderVerifyTryVipFragment.newInstance(mBundle), new Bundle());
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("style", "beTryVip");
                                bundle.putInt("StatusBarColor", 0);
                                launchActivity(mActivity, SimpleActivity.class, bundle);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Does nothing when GPS is already on, and never returns a result to the page. When GPS is
         * off, the dialog's confirm button opens the system location settings with request code 2,
         * which onActivityResult only passes to super.
         */
        @JavascriptInterface
        public void getGpsPermission() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            if (!Util.isGpsEnable(mActivity)) {
                NoticeDialog builder = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage("此功能需要GPS定位权限,是否开启!");
                builder.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

                    @Override
                    public void enter(androidx.appcompat.app.AlertDialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 2);
                        dialog.dismiss();
                    }

                    @Override
                    public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
                }
            });
        }

        //显示内嵌网页
        @JavascriptInterface
        public void openNewWeb(final String url) {
            // Only non-empty values beginning with "http" open in WebActivity, with a fixed title.
            // Any other value is ignored. Finishing this activity afterwards means the new page
            // replaces this one rather than stacking on top.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "妊娠期糖尿病");
                        bundle.putString("webUrl", url);
                        Intent intent = new Intent(mActivity, WebActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        mActivity.finish();
                    }
                }
            });
        }

        /**
         * Empty values are skipped. A value not starting with "http" is prefixed with
         * ApiUrls.BASE_URL, so "/img/a.png" becomes BASE_URL + "/img/a.png". The injected script
         * passes img.src, which the DOM usually reports as an absolute address.
         */
        @JavascriptInterface
        public void readImageUrl(String imageUrl) {
            if (!TextUtils.isEmpty(imageUrl)) {
                if (imageUrl.startsWith("http")) {
                    imageUrls.add(imageUrl);
                } else {
                    imageUrls.add(ApiUrls.BASE_URL + imageUrl);
                }
            }
        }

        //显示图片预览
        @JavascriptInterface
        public void openImage(String img) {
            // currentIndex ends as the position of img in the de-duplicated list, or 0 when it is
            // absent. With list [a, b, c] and img b, the browser opens at index 1.
            Log.i("TAG", "响应点击事件!");
            int currentIndex = 0;
            ArrayList<String> urlList = uniqueImageUrls();
            for (String uniqueUrl : urlList) {
                if (uniqueUrl.equals(img)) {
                    currentIndex = urlList.indexOf(img);
                }
            }
            CommonUtil.imageBrower(mActivity, currentIndex, urlList);
        }

        /**
         * Opens login and finishes this activity, so the user does not come back to this page
         * after logging in.
         */
        @JavascriptInterface
        public void doLogin() {
            Log.d("tester", "doLogin: 调用登录");
            launchActivity(mActivity, LoginActivity.class);
            mActivity.finish();
        }

        /**
         * Returns synchronously to the calling script, so the page can read the boolean directly.
         */
        @JavascriptInterface
        public boolean isVipMemberExpire() {
            return CommonUtil.isVipMemberExpire();
        }

        @JavascriptInterface
        public boolean CheckIsVip() {
            return CommonUtil.isVipMember();
        }

        /**
         * Only http and https URIs open outside the app, through ACTION_VIEW. Any other scheme, or
         * a URI without a scheme, is dropped silently.
         */
        @JavascriptInterface
        public void openOuterWeb(String url) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse(url);
                    if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

        /**
         * Sets the bar title on the UI thread. A later onReceivedTitle for a new page can
         * overwrite it.
         */
        @JavascriptInterface
        public void showInfoFromJs(final String data) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fViewBinding.baseTitle.getTitleTv().setText(data);
                }
            });
        }

        /**
         * Opens the image browser at the given index over the list supplied by the page, without
         * de-duplication.
         */
        @JavascriptInterface
        public void showPictures(List<String> imgAry, int index) {
            CommonUtil.imageBrower(mActivity, index, (ArrayList) imgAry);
        }

        /**
         * Opens SimpleActivity with style "orders"; this page stays open underneath.
         */
        @JavascriptInterface
        public void openOrderList() {//跳转我的订单列表
            Bundle mBundle = new Bundle();
            mBundle.putString("style", "orders");
            launchActivity(mActivity, SimpleActivity.class, mBundle);
        }

        /**
         * Opens the URL in VoteWebActivity with hidbtn set, under the key read from
         * R.string.weburl.
         */
        @JavascriptInterface
        public void openShopWeb(String url) {//跳转商城商品
            Bundle aibBundle = new Bundle();
            aibBundle.putBoolean("hidbtn", true);
            aibBundle.putString(getString(R.string.weburl), url);
            launchActivity(mActivity, VoteWebActivity.class, aibBundle);
        }

        //0: 关闭当前页, 其他: goBack
        @JavascriptInterface
        public void closeOrGoBack(int type) {
            // Type 0 finishes at once. Any other value applies the same rule as the back arrow on
            // the UI thread, where WebView methods must be called: finish when there is no history
            // or the current URL equals Url, and go back otherwise.
            if (type == 0) {
                mActivity.finish();
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fViewBinding.webView.canGoBack()) {
                            if (TextUtils.equals(fViewBinding.webView.getUrl(), Url)) {
                                mActivity.finish();
                            } else {
                                fViewBinding.webView.goBack();
                            }
                        } else {
                            mActivity.finish();
                        }
                    }
                });
            }
        }

        /**
         * Opens the nutrition list and finishes this page.
         */
        @JavascriptInterface
        public void goToNutritionList() {
            launchActivity(mActivity, NutritionOnlineListActivity.class);
            mActivity.finish();
        }

        /**
         * Chooses a screen from the angle and type strings plus the cached user state. Every
         * branch requires a login token. With angle "1", the types map to order or web pages; any
         * other angle maps them to device or record screens. Unmatched types with an angle other
         * than "1" do nothing.
         */
        @JavascriptInterface
        public void ConnectDev(String type, String angle) {
            // Without a token the user is sent to login and no device screen opens.
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, LoginActivity.class);
                return;
            }
            Bundle mBundle = new Bundle();
            // Read from the cache as a String and compared only against "1", "2" and "3". A
            // missing value matches none of them.
            String userState = (String) CacheUtil.getObject("key_babe_state");
            MothersResultInfo mMothersResultInfo = CommonUtil.getUserInfo();
            // Example: angle "1", type "4" starts OrderVerifyActivity4 for result 237 with module
            // "611". Type "2" opens the weight page with the token in its query unless the state
            // is "3". Type "3" opens the temperature page only for state "2".
            if (TextUtils.equals("1", angle)) {
                if (TextUtils.equals("1", type)) {
                    mBundle.putInt(getString(R.string.fromActivity), 1);
                    launchActivity(mActivity, OrderVerifyActivity2.class, mBundle);
                } else if (TextUtils.equals("4", type)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt(getString(R.string.fromActivity), 1);
                    bundle2.putString(getString(R.string.module), "611");
                    bundle2.putString(getString(R.string.description), "血糖仪租赁");
                    launchActivityForResult(mActivity, OrderVerifyActivity4.class, 237, bundle2);
                } else if (TextUtils.equals("2", type)) {
                    if (TextUtils.equals("3", userState)) {
                        showToast("备孕时期暂无此服务");
                    } else {
                        mBundle.putString("title", "智能体重秤");
                        mBundle.putBoolean("hidbtn", true);
                        mBundle.putString("webUrl", ApiUrls.BASE_URL + "/pickUp/bodyWeight.html?token=" + CommonUtil.getToken());
                        launchActivity(mActivity, VoteWebActivity.class, mBundle);
                    }
                } else if (TextUtils.equals("3", type)) {
                    if (TextUtils.equals("2", userState)) {
                        mBundle.putString("title", "智能体温计");
                        mBundle.putString("webUrl", ApiUrls.BASE_URL + "/pickUp/bodyTemperature.html?token=" + CommonUtil.getToken());
                        launchActivity(mActivity, VoteWebActivity.class, mBundle);
                    } else {
                        showToast("此服务服务于已出生的宝宝");
                    }
                } else {
                    // Any other type with angle "1" is only logged.
                    Log.d(TAG, "ConnectDev: ");
                }
            } else {
                // Example: angle "0", type "2" and state "2" open BabyWeightAddRecodeActivity with
                // type "1". State "1" instead opens YunQiWeightRecodeActivity.
                if (TextUtils.equals("1", type)) {
                    if (TextUtils.equals("1", userState)) {
                        mBundle.putString("type", "1");
                        launchActivity(mActivity, DeviceActivity.class, mBundle);
                    } else {
                        showToast("胎心监测只适用于怀孕中的妈妈");
                    }
                } else if (TextUtils.equals("2", type)) {
                    if (TextUtils.equals("1", userState)) {
                        mBundle.putString("type", "1");
                        // Passes the stored pregnancy weight, or "0" when the user info or its
                        // mothers data is missing.
                        mBundle.putString("text", mMothersResultInfo != null && mMothersResultInfo.getMothersData() != null
                                ?
                                mMothersResultInfo.getMothersData().pregnancyWeight : "0");
                        launchActivity(mActivity, YunQiWeightRecodeActivity.class, mBundle);
                    } else if (TextUtils.equals("2", userState)) {
                        mBundle.putString("type", "1");
                        launchActivity(mActivity, BabyWeightAddRecodeActivity.class, mBundle);
                    } else {
                        showToast("备孕时期暂无此服务");
                    }
                } else if (TextUtils.equals("3", type)) {
                    if (TextUtils.equals("2", userState)) {
                        mBundle.putString("type", "1");
                        launchActivity(mActivity, BabyAnimalHeatRecodeActivity.class, mBundle);
                    } else {
                        showToast("当前状态时期暂无此服务");
                    }
                } else if (TextUtils.equals("4", type)) {
                    if (TextUtils.equals("1", userState)) {
                        launchActivity(mActivity, BloodSugarServiceActivity.class);
                    } else {
                        showToast("当前状态时期暂无此服务");
                    }
                }
            }
        }

        @JavascriptInterface
        public void openDevList(String deviceType) {
            // "2" opens BabyAnimalHeatDeviceListActivity. Every other value, including null and
            // "1", ends at DevListActivity.
            if (TextUtils.equals("2", deviceType)) {
                launchActivity(mActivity, BabyAnimalHeatDeviceListActivity.class);
            } else if (TextUtils.equals("1", deviceType)) {
                launchActivity(mActivity, DevListActivity.class);
            } else {
                String userState = (String) CacheUtil.getObject("key_babe_state");
                if (TextUtils.equals("2", deviceType)) {
                    launchActivity(mActivity, BabyAnimalHeatDeviceListActivity.class);
                } else if (TextUtils.equals("1", deviceType)) {
                    launchActivity(mActivity, DevListActivity.class);
                } else {
                    launchActivity(mActivity, DevListActivity.class);
                }
            }
        }

    }


}
