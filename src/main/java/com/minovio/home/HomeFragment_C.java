/*
 * Hosts a pull-to-refresh WebView that loads the fragment's "url" argument with the current login
 * token added as a "token" query parameter, and routes the page's requests back into the app.
 * refresh(View) reads the URL and calls initWebView, which registers the JsBridge under the name
 * "AndroidWebView" and then calls webSet to configure the WebView and start the first load.
 * JsBridge methods let page scripts open screens, show dialogs, check membership, finish the host
 * activity and start device flows. HomeWebViewClient hands most navigations to other activities or
 * to external intents instead of loading them here. loadToken holds the token used for the last
 * load, so refresh() reloads only after the token has changed.
 */
package com.minovio.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.velraria.activity.DevListActivity;
import com.velraria.activity.DeviceActivity;
import com.minovio.health.widget.WebActivity;
import com.velraria.util.NoticeDialog;
import com.velraria.util.Util;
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
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.HomeActionListener;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;

import app.binding.Home3Binding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulling to refresh calls onRefresh, which reloads Url with the current token. The host activity
 * must implement HomeActionListener, because both onAttach overloads cast it without a check.
 */
public class HomeFragment_C extends RefreshFragment implements OnRefreshListener {

    /**
     * Set from the "url" argument in refresh(View) before initWebView runs. closeOrGoBack compares
     * the WebView's current URL against this exact string.
     */
    private String Url;
    /**
     * Token sent with the most recent load, or "" if there was none. refresh() compares it with
     * CommonUtil.getToken() to decide whether a reload is needed.
     */
    private String loadToken = "";
    /**
     * Created in initWebView before webSet starts loading, so it already exists when onPageStarted
     * posts the delayed spinner reset.
     */
    private Handler mhandler;
    private Home3Binding fViewBinding;
    /**
     * Assigned in onAttach. openHomeOtherPage skips its call while this is still null.
     */
    private HomeActionListener mChangeHomeSelect;

    /**
     * The bridge is added before webSet calls loadUrl, so the first page already sees
     * window.AndroidWebView. Loading more is disabled, so the only swipe gesture is refresh.
     */
    private void initWebView(View view) {
        fViewBinding.refreshLayout.setLoadMoreEnabled(false);//禁用加载功能
        fViewBinding.refreshLayout.setOnRefreshListener(this);
        mhandler = new Handler();
        fViewBinding.webView.addJavascriptInterface(new JsBridge(mActivity), "AndroidWebView");
        webSet();


        // Android 9 及以上，非主进程需为 WebView 设置数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = CommonUtil.getCurrentProcessName(mActivity);
                String packageName = MinoVioApplication.getInstance().getPackageName();
                if (!TextUtils.equals(packageName, processName)) {//判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param url 展示web页面的url
     */
    public static HomeFragment_C newInstance(String url) {

        // The URL travels in the arguments bundle under "url" and is read back in refresh(View).
        HomeFragment_C fragment = new HomeFragment_C();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in fViewBinding because almost every method and callback below
        // reaches the WebView and refreshLayout through it.
        fViewBinding = Home3Binding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void leavePage() {
        super.leavePage();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement HomeActionListener.
        mChangeHomeSelect = (HomeActionListener) activity;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // The token is added only when it is non-empty, so a logged-out user reloads Url with no
        // token parameter.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken()))
            params.put("token", CommonUtil.getToken());

        fViewBinding.webView.loadUrl(HttpUtil.appendQuery(Url, params));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh(View view) {
        StatusBarUtil.setLightMode(mActivity, true);
        // Url has to be set before initWebView, because webSet inside it loads Url right away.
        if (getArguments() != null)
            Url = getArguments().getString("url");
        initWebView(view);
    }


    /**
     * Wide viewport together with overview mode fits the page to the screen width. JavaScript and
     * DOM storage are on so the page can run scripts and call JsBridge. With multiple windows off,
     * requests to open a new window are handled in this WebView.
     */
    protected void webSet() {
        WebSettings webSettings = fViewBinding.webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); //普通的屏幕宽度
        webSettings.setUseWideViewPort(true);       //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);  //适应内容大小

        //设置WebView属性，能够执行Javascript脚本
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);//保存表单数据
        webSettings.setJavaScriptEnabled(true);// 是否允许执行js，默认为false。
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setDomStorageEnabled(true);//设置可用DOM存储
        webSettings.setSupportMultipleWindows(false);//不启用多窗口，新窗口请求在当前WebView中处理

        // Both clients are set before loadUrl, so the first page load already goes through
        // HomeWebViewClient's callbacks.
        HomeWebChromeClient wvcc = new HomeWebChromeClient();
        fViewBinding.webView.setWebChromeClient(wvcc);
        fViewBinding.webView.setWebViewClient(new HomeWebViewClient());
        RequestParams params = new RequestParams();
        // loadToken is set to the same value that goes into the query, or to "" when there is no
        // token, so refresh() can detect a later login or logout.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken());
            loadToken = CommonUtil.getToken();
        } else
            loadToken = "";
        fViewBinding.webView.loadUrl(HttpUtil.appendQuery(Url, params));
        // If the WebView gains or loses focus while the spinner is still showing, the spinner is
        // stopped.
        fViewBinding.webView.setOnFocusChangeListener((v, hasFocus) -> {
            if (fViewBinding.refreshLayout.isRefreshing()) {
                fViewBinding.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mChangeHomeSelect = (HomeActionListener) context;
    }

    private class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showInfoFromJs(String info) {
            // The info text becomes the dialog message, with an empty title and an "ok" button.
            mActivity.runOnUiThread(() -> showInfoDialog(info));
        }

        /**
         * 打开商城网页
         */
        @JavascriptInterface
        public void openShopWeb(String url) {
            mActivity.runOnUiThread(() -> openShopWebPage(url));
        }

        /**
         * type 0 直接finish 当前页面，  1:当前页面有history 记录则返回上一层，否则关闭页面
         */
        @JavascriptInterface
        public void closeOrGoBack(int type) {
            // Type 0 finishes the host at once. Any other value checks history on the UI thread.
            // If the WebView can go back and its current URL is exactly Url, the host finishes;
            // otherwise it goes back one page. With no history, the host finishes.
            if (type == 0)
                mActivity.finish();
            else {
                mActivity.runOnUiThread(() -> {
                    if (fViewBinding.webView.canGoBack()) {
                        if (TextUtils.equals(fViewBinding.webView.getUrl(), Url))
                            mActivity.finish();
                        else
                            fViewBinding.webView.goBack();
                    } else
                        mActivity.finish();
                });
            }

        }

        /**
         * 大图预览
         */
        @JavascriptInterface
        public void showPictures(List<String> imgList, final int index) {
            ArrayList<String> temp = (ArrayList<String>) imgList;
            // The list and start index are passed to CommonUtil.imageBrower.
            CommonUtil.imageBrower(mActivity, index, temp);
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeCurrentPage() {
            mActivity.finish();
        }

        @JavascriptInterface
        public boolean isVipMemberExpire() {
            // The result comes straight from CommonUtil and is returned to the calling script.
            return CommonUtil.isVipMemberExpire();
        }

        @JavascriptInterface
        public boolean CheckIsVip() {
            return CommonUtil.isVipMember();
        }

        @JavascriptInterface
        public void beVipMember() {
            // The membership dialog and the navigation it leads to are built on the UI thread, in
            // showVipDialog.
            mActivity.runOnUiThread(() -> showVipDialog());
        }

        @JavascriptInterface
        public void doLogin() {
            mActivity.runOnUiThread(() -> loginAndFinish());
        }

        @JavascriptInterface
        public void getGpsPermission() {
            mActivity.runOnUiThread(() -> {
            // When GPS is already enabled nothing happens and the page gets no reply. Otherwise a
            // notice dialog asks the user to turn it on.
            if (!Util.isGpsEnable(mActivity)) {
                NoticeDialog dialog = new NoticeDialog(mActivity)
                        .setTitle("温馨提示")
                        .setMessage("此功能需要GPS定位权限,是否开启!");
                dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                        //打开系统定位设置
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        // Opens the system location settings with request code 2. This fragment
                        // does not check whether GPS was turned on.
                        startActivityForResult(intent, 2);
                        alertDialog.dismiss();
                    }
                });
                dialog.show();
            }
            });
        }

        @JavascriptInterface
        public String getAndroidBuildVersion() {
            // Returns this fixed literal on every call.
            return "6.6.0";
        }

        @JavascriptInterface
        public void goToNutritionList() {
            // Opens the list and then finishes the host activity, so going back does not return to
            // this page.
            launchActivity(mActivity, NutritionOnlineListActivity.class);
            mActivity.finish();
        }

        /**
         * 在新窗口打开页面
         */
        @JavascriptInterface
        public void openNewWeb(String url) {
            // Only non-empty values starting with "http" are opened, which also admits https. The
            // WebActivity gets a fixed title, and the host activity is finished afterwards.
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "妊娠期糖尿病");
            bundle.putString("webUrl", url);
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            mActivity.finish();
        }

        /**
         * 在外部浏览器打开页面
         */
        @JavascriptInterface
        public void openOuterWeb(String url) {
            // Only http and https schemes, in any letter case, go on to an ACTION_VIEW intent.
            // Empty strings and other schemes return without doing anything.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // CATEGORY_BROWSABLE limits the intent to activities that declare they can be opened
            // from a browser link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        }


        /**
         * 进入订单列表
         */
        @JavascriptInterface
        public void openOrderList() {
            Bundle bundle = new Bundle();
            // SimpleActivity chooses its screen from the "style" extra. Here it is "orders";
            // showVipDialog uses "beVip" and the URL routing uses "web".
            bundle.putString("style", "orders");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        }

        /***
         * 打开homeActivity 的其它视图
         */
        @JavascriptInterface
        public void openHomeOtherPage(int type) {
            // The type number is passed to the host's changgeHomeTable unchanged.
            if (mChangeHomeSelect != null) {
                mChangeHomeSelect.changgeHomeTable(type);
            }
        }

        @JavascriptInterface
        public void ConnectDev(String devName, String roomName) {
            // The script passes (devName, roomName), but dispatchDevice takes (roomName, devName),
            // so the arguments are swapped here on purpose.
            mActivity.runOnUiThread(() -> dispatchDevice(roomName, devName));
        }

        @JavascriptInterface
        public void openDevList(String roomName) {
            // Room "2" opens BabyAnimalHeatDeviceListActivity and room "1" opens DevListActivity.
            // Any other room also ends at DevListActivity through the nested else.
            if (TextUtils.equals("2", roomName)) {
                launchActivity(mActivity, BabyAnimalHeatDeviceListActivity.class);
            } else if (TextUtils.equals("1", roomName)) {
                launchActivity(mActivity, DevListActivity.class);
            } else {
                String stage = (String) ConfigCache.getObject("key_babe_state");
                if (TextUtils.equals("2", roomName)) {
                    launchActivity(mActivity, BabyAnimalHeatDeviceListActivity.class);
                } else if (TextUtils.equals("1", roomName)) {
                    launchActivity(mActivity, DevListActivity.class);
                } else {
                    launchActivity(mActivity, DevListActivity.class);
                }
            }
        }

        private void loginAndFinish() {
            // Finishing after launching login means this page is rebuilt, and loads with the new
            // token, when the user comes back.
            launchActivity(mActivity, LoginActivity.class);
            mActivity.finish();
        }

        private void openShopWebPage(String url) {
            Bundle bundle = new Bundle();
            // The URL is stored under the key from R.string.weburl, with "hidbtn" set to true, for
            // VoteWebActivity.
            bundle.putBoolean("hidbtn", true);
            bundle.putString(getString(R.string.weburl), url);
            launchActivity(mActivity, VoteWebActivity.class, bundle);
        }

        private void showInfoDialog(String info) {
            DialogHelper.showOptionalTitleDialog(mActivity,
                    false,
                    "",
                    info,
                    "ok",
                    null);
        }

        private void showVipDialog() {
            // There are three outcomes. A member gets a confirm dialog, and only choice 2 opens
            // the member center. A user with no token is sent to login. Anyone else opens
            // SimpleActivity with style "beVip" and status bar color 0.
            if (CommonUtil.isVipMember()) {
                DialogHelper.showConfirmDialog(mActivity,
                        "温馨提示",
                        "您已经是我们的好孕会员了，是否进入会员中心？",
                        "不用了",
                        "进入会员中心",
                        new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int which) {
                                if (which == 2) {
                                    launchActivity(mActivity, MemberCenterActivity.class);
                                }
                            }
                        });
            } else if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("style", "beVip");
                bundle.putInt("StatusBarColor", 0);
                launchActivity(mActivity, SimpleActivity.class, bundle);
            }
        }

        private void dispatchDevice(String roomName, String devName) {
            // Every device flow needs a login token. Without one, only the login screen opens.
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            String stage = (String) ConfigCache.getObject("key_babe_state");
            MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
            // Room "1" chooses by devName: "1" opens OrderVerifyActivity2, "4" expects a result,
            // "2" and "3" open web pages built from ApiUrls.WEB_BASE_URL that depend on stage, and
            // anything else is only logged. Any other room chooses by devName and stage. For
            // example, room "2", device "2" and stage "1" open YunQiWeightRecodeActivity.
            if (TextUtils.equals("1", roomName)) {
                if (TextUtils.equals("1", devName)) {
                    bundle.putInt(getString(R.string.fromActivity), 1);
                    launchActivity(mActivity, OrderVerifyActivity2.class, bundle);
                } else if (TextUtils.equals("4", devName)) {
//                    血糖仪
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(getString(R.string.fromActivity), 1);
                    bundle1.putString(getString(R.string.module), "611");
                    bundle1.putString(getString(R.string.description), "血糖仪租赁");
                    // The result comes back under request code 237 and is handled elsewhere.
                    // module "611" and the description text go in as extras.
                    launchActivityForResult(mActivity, OrderVerifyActivity4.class, 237, bundle1);

                } else if (TextUtils.equals("2", devName)) {
                    if (TextUtils.equals("3", stage)) {//备孕期间暂不提供此服务
                        showToast("备孕时期暂无此服务");
                    } else {
                        bundle.putString("title", "智能体重秤");
                        bundle.putBoolean("hidbtn", true);
                        // The token is added to the page URL as it is, so a weight page opened
                        // here carries the current login.
                        bundle.putString("webUrl", ApiUrls.WEB_BASE_URL + "/pickUp/bodyWeight.html?token=" + CommonUtil.getToken());
                        launchActivity(mActivity, VoteWebActivity.class, bundle);
                    }
                } else if (TextUtils.equals("3", devName)) {
                    if (TextUtils.equals("2", stage)) {
                        bundle.putString("title", "智能体温计");
                        bundle.putString("webUrl", ApiUrls.WEB_BASE_URL + "/pickUp/bodyTemperature.html?token=" + CommonUtil.getToken());
                        launchActivity(mActivity, VoteWebActivity.class, bundle);
                    } else {
                        showToast("此服务服务于已出生的宝宝");
                    }

                } else {
                    Log.d(TAG, "ConnectDev: ");
                }
            } else if (TextUtils.equals("1", devName)) {
                //胎心仪
                if (TextUtils.equals("1", stage)) {
                    bundle.putString("type", "1");
                    launchActivity(mActivity, DeviceActivity.class, bundle);
                } else {
                    showToast("胎心监测只适用于怀孕中的妈妈");
                }
            } else if (TextUtils.equals("2", devName)) {
                //体重秤
                if (TextUtils.equals("1", stage)) {
                    bundle.putString("type", "1");
                    // Sends pregnancyWeight as "text", or "0" when the user info or its mothers
                    // data is null.
                    bundle.putString("text", (mothersResultInfo == null || mothersResultInfo.getMothersData() == null) ? "0" : mothersResultInfo.getMothersData().pregnancyWeight);
                    launchActivity(mActivity, YunQiWeightRecodeActivity.class, bundle);
                } else if (TextUtils.equals("2", stage)) {
                    bundle.putString("type", "1");
                    launchActivity(mActivity, BabyWeightAddRecodeActivity.class, bundle);
                } else {
                    showToast("备孕时期暂无此服务");
                }
            } else if (TextUtils.equals("3", devName)) {
                if (TextUtils.equals("2", stage)) {
                    bundle.putString("type", "1");
                    launchActivity(mActivity, BabyAnimalHeatRecodeActivity.class, bundle);
                } else {
                    showToast("当前状态时期暂无此服务");
                }
            } else if (TextUtils.equals("4", devName)) {
//                                血糖
                if (TextUtils.equals("1", stage)) {
                    // Pending requests for this activity are cancelled before the blood sugar
                    // screen opens.
                    HttpUtil.cancelRequests(mActivity);
                    launchActivity(mActivity, BloodSugarServiceActivity.class);
                } else {
                    showToast("当前状态时期暂无此服务");
                }
            }
        }

    }


    public class HomeWebViewClient extends WebViewClient {

        /**
         * Shows the shared loading dialog for each page start. A spinner still running 1200 ms
         * later is stopped and the WebView re-enabled, even if the page has not finished.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            HttpUtil.showLoading(mActivity, true);
            mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fViewBinding.refreshLayout.isRefreshing()) {
                        fViewBinding.refreshLayout.setRefreshing(false);
                        fViewBinding.webView.setEnabled(true);
                    }
                }
            }, 1200);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // The spinner and loading dialog are cleared whenever any page finishes.
            fViewBinding.refreshLayout.setRefreshing(false);
            fViewBinding.webView.setEnabled(true);
            HttpUtil.dismissDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself. Every branch returns
            // true except a failed weixin pay intent. Any scheme not matched below is dropped with
            // no action.
            final Activity context = mActivity;
            Log.d("WebViewClient", "shouldOverrideUrlLoading: " + url);
            // URLs beginning with alipays: or alipay are handed to an external VIEW intent. If no
            // app takes it, a dialog offers to open the download page in an external view.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            }
            // tel: links open the dialer with the number filled in. ACTION_DIAL does not place the
            // call.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("weixin")) {

                // Any URL that contains "http:" or "https:" is opened in a new SimpleActivity with
                // style "web" and a white status bar. Because of this, tapped web links never
                // replace the home page inside this WebView.
                if (url.contains("http:") || url.contains("https:")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("style", "web");
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    launchActivity(mActivity, SimpleActivity.class, bundle);
                    return true;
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
                        return false;
                    }
                } else {
                    // Covers weixin URLs that are not pay links: they open in SimpleActivity the
                    // same way as web pages.
                    Bundle bundle = new Bundle();
                    bundle.putString("style", "web");
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    launchActivity(mActivity, SimpleActivity.class, bundle);
                    return true;
                }

            }
            return true;
        }

    }

    public class HomeWebChromeClient extends WebChromeClient {
        /*对应WebView 请求开启权限，这里询问用户后授权*/
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The dialog cannot be cancelled, so the user has to allow or refuse. The last
            // argument, false, means the answer is not remembered, so the page asks again next
            // time.
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否允许该网页获取您的位置信息？")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setCancelable(false)
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Inflated at most once, on the first call to getVideoLoadingProgressView, and then
         * reused.
         */
        private View loadingView;

        @Override
        public View getVideoLoadingProgressView() {
            if (loadingView == null) {
                loadingView = LayoutInflater.from(mActivity).inflate(R.layout.video_loading_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // Only makes the WebView visible again. Nothing else from onShowCustomView is undone
            // here.
            fViewBinding.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh() {
        // mActivity is checked for null, because this can run before the fragment is attached.
        if (mActivity != null)
            StatusBarUtil.setLightMode(mActivity, true);

        // Returns early when the token is unchanged since the last load. For example, loading with
        // "abc" and calling refresh while the token is still "abc" does nothing.
        if (TextUtils.equals(loadToken, CommonUtil.getToken())) {
            return;
        }

        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken()))
            params.put("token", CommonUtil.getToken());
        Log.d(TAG, String.format("重新加载 %s", Url));
        // The page reloads only when opentimes is above 1. loadToken is updated either way, so the
        // next call with the same token returns early without reloading.
        if (opentimes > 1)
            fViewBinding.webView.loadUrl(HttpUtil.appendQuery(Url, params));
        loadToken = CommonUtil.getToken();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home3;
    }


}
