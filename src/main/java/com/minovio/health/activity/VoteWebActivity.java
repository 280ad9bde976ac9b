/*
 * Shows a web page in a WebView and gives the page a JavaScript bridge, named "AndroidWebView",
 * through which it can open native screens, share, start a payment, browse images, and close or go
 * back. onCreate reads the chat room and doctor extras, then init sets up the title bar and reads
 * the URL, share texts and share-button flag from the intent; webSet then configures the WebView,
 * installs VideoChromeClient and PageWebViewClient, and loads the URL. A file-upload request from
 * the page runs from VideoChromeClient.onShowFileChooser through checkPermission and the
 * permission launcher to the image-picker launcher, which hands the chosen Uri back through the
 * stored ValueCallback. The url field, shareContent, shareImgUrl and the share title and text are
 * shared between the bridge, the title-bar share button and both getShareContent builders;
 * full-screen video state lives in xCustomView.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.activity.DevListActivity;
import com.velraria.activity.DeviceActivity;
import com.minovio.health.widget.WebActivity;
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
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class VoteWebActivity extends BaseActivity {
    /**
     * Found in init, destroyed and set to null in onDestroy, so it is only usable between those
     * two calls.
     */
    WebView webView;
    /**
     * Start page of this screen; back handling treats it as the root, so when the current URL
     * equals it the activity finishes instead of going back. init replaces a missing or empty
     * value with "about:blank", and the bridge's share() overwrites it.
     */
    private String url = "about:blank";
    /**
     * Hidden target for share(): the share image is loaded into it, and shareContent.imageUrl is
     * set only when that load returns a bitmap.
     */
    ImageView webImage;
    FrameLayout video_fullView;
    /**
     * Non-null exactly while a page video is shown full screen; inCustomView reads it and the two
     * custom-view callbacks set and clear it.
     */
    private View xCustomView;
    /**
     * Kept so hideCustomView can call onHideCustomView on the same client that showed the video.
     */
    private VideoChromeClient xwebchromeclient;
    TextView closeTv;
    /**
     * Saved with xCustomView and notified in onHideCustomView so the WebView knows full-screen
     * playback has ended.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * Request code that onActivityResult checks before answering a pending file-chooser callback.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Message "what" posted to mHandler once a payment request has been built.
     */
    private final static int SDK_WXPAY_FLAG = 0x02;
    BaseTitle baseTitle;
    /**
     * Comes from the "hidbtn" extra; when true, init hides the share button, though a later
     * share() call from the page shows it again.
     */
    private boolean isHidShareBtn = false;
    /**
     * Created on first use and then reused and changed by share() and both getShareContent
     * overloads, so fields not overwritten keep their earlier values.
     */
    private ShareContent shareContent;
    /**
     * Set by the bridge's share(); relative image paths have been given the share-image host
     * prefix by then.
     */
    private String shareImgUrl;
    private String shareContentTitle;
    private String shareContentText;
    /**
     * Read from the intent in onCreate; goToInquiry refuses to open the chat while it is empty or
     * the text "null".
     */
    private String roomId;
    private String doctorName;

    /**
     * Single-Uri upload callback; onActivityResult answers it only when no array callback is
     * pending.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. Every path answers it once, with a Uri array or
     * null, and then clears it, so a later chooser request starts fresh.
     */
    private ValueCallback<Uri[]> mUploadMessageArr;
    //选择图片
    ActivityResultLauncher<String> selectImageLauncher;
    //请求权限
    ActivityResultLauncher<String[]> AudioPermissionsLauncher;
    /**
     * Storage permissions checked before picking an image on releases below Android 13.
     */
    private String[] permissionArr = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Media-image permission used from Android 13 on; the lint suppression covers the constant
     * being newer than the minimum API.
     */
    @SuppressLint("InlinedApi")
    private String[] permissionTu = {
            Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * Filled by checkPermission with the permissions that can still be requested. The dialog
     * callbacks read it later, so it must hold the same contents between the check and the user's
     * click.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();
    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    public VoteWebActivity(){
        // GetContent returns null when the user backs out of the picker; in both cases the pending
        // callback is answered and cleared.
        selectImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if(uri == null){
                showToast("您未选择任何图片");
                if (mUploadMessageArr != null) {
                    mUploadMessageArr.onReceiveValue(null);
                    mUploadMessageArr = null;
                }
            }else{
                if(mUploadMessageArr != null){
                    mUploadMessageArr.onReceiveValue(new Uri[]{uri});
                    mUploadMessageArr = null;
                }
            }
        });
        // The result maps each permission to whether it was granted. Each denied one adds a phrase
        // with the "android.permission." prefix removed, so a denied READ_MEDIA_IMAGES appears as
        // just "READ_MEDIA_IMAGES".
        AudioPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
            StringBuilder sb = new StringBuilder();
            // Both branches build the same text; one uses Map.forEach and the other iterates
            // entrySet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                isGranted.forEach((s, aBoolean) -> {
                    if (!aBoolean) {
                        if (sb.length() > 0) sb.append("，");
                        sb.append("您拒绝了" + s.replaceAll("android.permission.", "") + "权限");
                    }
                });
            }else{
                for (Map.Entry<String, Boolean> entry : isGranted.entrySet()) {
                    if (entry.getValue()) continue;
                    if(sb.length() > 0) sb.append("，");
                    sb.append("您拒绝了"+entry.getKey().replaceAll("android.permission.","")+"权限");
                }
            }
            // Any denial shows the settings dialog and answers the chooser with null; if
            // everything was granted, the picker opens.
            if (sb.length() > 0) {
                DialogHelper.showPermissionDialog(this,sb.append(", 暂无法使用此能，若要使用此功能请点击确认至权限管理页面开启此权限").toString());
                if (mUploadMessageArr != null) {
                    mUploadMessageArr.onReceiveValue(null);
                    mUploadMessageArr = null;
                }
            }else{
                jumpToSelectImg();
            }

        });
    }

    /**
     * Injects a script that reports every img src to readImageUrl and sets each image's onclick to
     * call openImage. It only sees images already in the DOM, so it has to run after the page has
     * loaded.
     */
    private void addImageClickListner(WebView webView) {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "window.AndroidWebView.readImageUrl(objs[i].src); " +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.AndroidWebView.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Returns true only when every permission is granted; otherwise it shows a dialog, returns
     * false, and the dialog or the permission launcher finishes the flow. A permission counts as
     * permanently denied when the stored "isChecked_" flag shows it was asked before and the
     * system no longer offers a rationale. For example, on the first attempt the flag is false, so
     * the permission is askable; if the user later denies with don't-ask-again, the flag is true
     * and the rationale is false, so the next attempt shows the settings dialog.
     */
    private boolean checkPermission(String[] permissions) {
        // 检查该权限是否已经获取
        mPermissionList.clear();
        ArrayList<String> listPermissionsNeed = new ArrayList<>();
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, s)) {
                boolean isChecked = SpHelper.getBoolean2(this, "isChecked_" + s, false);
                //该权限上次勾选了不再提醒,并且用户拒绝过授权,则不再提示他
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isChecked && !ActivityCompat.shouldShowRequestPermissionRationale(this, s)) {
                    listPermissionsNeed.add(s);
                    continue;
                }
                //如果权限没有选中不再提醒,并且拒绝过授权,则再提示一次
                mPermissionList.add(s);
            }
        }
        // Nothing is missing, so the caller may open the picker straight away.
        if (listPermissionsNeed.isEmpty() && mPermissionList.isEmpty()) {
            return true;
        } else {
            if (!listPermissionsNeed.isEmpty()) {
                // Only permanently denied permissions remain, so the user can be sent only to
                // system settings. The chooser is cancelled whatever the answer, because the page
                // cannot wait for that round trip; a which of 2 is handled as the confirming
                // choice in every dialog here.
                if (mPermissionList.isEmpty()) {//不需要询问授权
                    DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权相关权限,但您已经拒绝授权，请前往设备系统设置中打开权限", "取消", "去授权", which -> {
                        cancelFileChooser();
                        if (2 == which) {
                            // Devices whose manufacturer string contains the checked name go to a
                            // vendor permission page through CommonUtil; all others open this
                            // app's details page through a package: URI.
                            if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                                CommonUtil.gotoHuaweiPermission(this);
                            } else {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }

                        }
                    });
                } else {
                    // Some permissions are permanently denied and others can still be asked; only
                    // the askable ones in mPermissionList are requested.
                    DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权相关权限", "拒绝授权", "授权", which -> {
                        // Declining answers the pending chooser with null so the page is not left
                        // waiting.
                        if (2 != which) cancelFileChooser();
                        if (2 == which) {
                            for (String s : mPermissionList) {
                                // Marks each permission as asked, so a later denial with no
                                // rationale is treated as permanent by the check above.
                                SpHelper.putBoolean(this, "isChecked_" + s, true);
                            }
                            //请求权限
                            AudioPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                        }
                    });
                }
            }else {
                // Every missing permission can still be requested, so this is the same
                // ask-then-launch dialog without the settings route.
                DialogHelper.showConfirmDialog(this, "温馨提示", "此功能需要您授权相关权限", "拒绝授权", "授权", which -> {
                    if (2 != which) cancelFileChooser();
                    if (2 == which) {
                        for (String s : mPermissionList) {
                            SpHelper.putBoolean(this, "isChecked_" + s, true);
                        }
                        //请求权限
                        AudioPermissionsLauncher.launch(mPermissionList.toArray(new String[0]));
                    }
                });
            }
        }
        // False tells the caller not to open the picker; the dialog or the launcher result carries
        // the flow on.
        return false;
    }


    /**
     * Exposed to page scripts as window.AndroidWebView by init. JavaScript interface methods run
     * on a WebView background thread, which is why the methods that touch views post their work
     * with runOnUiThread.
     */
    private class JsBridge {
        private Context context;

        /**
         * Collects image URLs reported by readImageUrl in page order, duplicates included, for as
         * long as this bridge exists.
         */
        private List<String> imageUrls = new ArrayList<>();

        public JsBridge(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public boolean isVipMemberExpire()
        {
            return CommonUtil.isVipMemberExpire();
        }

        @android.webkit.JavascriptInterface
        public boolean CheckIsVip(){
            return CommonUtil.isVipMember();
        }

        /**
         * A VIP is offered the member center; anyone else goes to the trial-membership screen with
         * style "beTryVip". Unlike beVipMember, this method does not check the login token first.
         */
        @android.webkit.JavascriptInterface
        public void beExperiencedMember() {
            if (CommonUtil.isVipMember()) {
                DialogHelper.showConfirmDialog(VoteWebActivity.this, "温馨提示",
                        "您已经是我们的好孕会员了，是否进入会员中心？",
                        "不用了",
                        "进入会员中心",
                        new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int position) {
                                if (2 == position) {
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
         * Checks in this order: an existing VIP gets the member-center offer, a user with no token
         * goes to login, and everyone else gets the purchase screen with style "beVip".
         */
        @android.webkit.JavascriptInterface
        public void beVipMember() {
            if (CommonUtil.isVipMember()) {
                DialogHelper.showConfirmDialog(VoteWebActivity.this, "温馨提示",
                        "您已经是我们的好孕会员了，是否进入会员中心？",
                        "不用了",
                        "进入会员中心",
                        new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int position) {
                                if (2 == position) {
                                    launchActivity(MemberCenterActivity.class);
                                }
                            }
                        });
            } else if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("style", "beVip");
                bundle.putInt("StatusBarColor", 0);
                launchActivity(SimpleActivity.class, bundle);
            }
        }


        @android.webkit.JavascriptInterface
        public void openOrderList() {
            Bundle bundle = new Bundle();
            bundle.putString("style", "orders");
            launchActivity(SimpleActivity.class, bundle);
        }

        @android.webkit.JavascriptInterface
        public void closeCurrentPage()
        {
            finish();
        }


        /**
         * When isBuyWatch is "1", type selects a purchase or rental flow; otherwise type selects a
         * measurement or device screen, gated by babyState. Going by the toast texts, state "1"
         * means pregnant, "2" means a born baby and "3" means preparing for pregnancy. A missing
         * token sends the user to login before anything else.
         */
        @JavascriptInterface
        public void ConnectDev(String type, String isBuyWatch) {
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            // A missing cache entry gives null; TextUtils.equals then fails every state check, so
            // the state-gated branches show their toasts.
            String babyState = (String) ConfigCache.getObject("key_babe_state");
            MothersResultInfo userInfo = CommonUtil.getUserInfo();
            if (TextUtils.equals("1", isBuyWatch)) {
                if (TextUtils.equals("1", type)) {
                    bundle.putInt(getString(R.string.fromActivity), 1);
                    launchActivity(OrderVerifyActivity2.class, bundle);
                } else if (TextUtils.equals("4", type)) {
                        Bundle verifyBundle = new Bundle();
                        verifyBundle.putInt(getString(R.string.fromActivity),1);
                        verifyBundle.putString(getString(R.string.module), "611");
                        verifyBundle.putString(getString(R.string.description), "血糖仪租赁");
                        launchActivityForResult(OrderVerifyActivity4.class, verifyBundle, 0xED);
                } else if (TextUtils.equals("2", type)) {
                    if (TextUtils.equals("3", babyState)) {
                        showToast("备孕时期暂无此服务");
                    } else {
                        bundle.putString("title", "智能体重秤");
                        bundle.putBoolean("hidbtn", true);
                        bundle.putString("webUrl", ApiUrls.HOST + "/pickUp/bodyWeight.html?token=" + CommonUtil.getToken());
                        launchActivity(VoteWebActivity.class, bundle);
                    }
                } else if (TextUtils.equals("3", type)) {
                    if (TextUtils.equals("2", babyState)) {
                        bundle.putString("title", "智能体温计");
                        bundle.putString("webUrl", ApiUrls.HOST + "/pickUp/bodyTemperature.html?token=" + CommonUtil.getToken());
                        launchActivity(VoteWebActivity.class, bundle);
                    } else {
                        showToast("此服务服务于已出生的宝宝");
                    }
                } else if (TextUtils.equals("11", type)) {
                    bundle.putString("style", "orderTaixin");
                    bundle.putString("module", "625");
                    bundle.putBoolean("userWallet", true);
                    launchActivity(SimpleActivity.class, bundle);
                } else {
                    LogUtil.d(TAG, "ConnectDev: ");
                }
            } else {
                // Types "1" and "11" both open DeviceActivity, passing the type through, and only
                // in state "1".
                if (TextUtils.equals("1", type)) {
                    if (TextUtils.equals("1", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(DeviceActivity.class, bundle);
                    } else {
                        showToast("胎心监测只适用于怀孕中的妈妈");
                    }
                } else if (TextUtils.equals("2", type)) {
                    if (TextUtils.equals("1", babyState)) {
                        bundle.putString("type", "1");
                        // Passes the stored pregnancy weight, or "0" when the user info or its
                        // mothers data is missing.
                        bundle.putString("text", (userInfo != null && userInfo.getMothersData() != null) ? userInfo.getMothersData().pregnancyWeight : "0");
                        launchActivity(YunQiWeightRecodeActivity.class, bundle);
                    } else if (TextUtils.equals("2", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(BabyWeightAddRecodeActivity.class, bundle);
                    } else {
                        showToast("备孕时期暂无此服务");
                    }
                } else if (TextUtils.equals("3", type)) {
                    if (TextUtils.equals("2", babyState)) {
                        bundle.putString("type", "1");
                        launchActivity(BabyAnimalHeatRecodeActivity.class, bundle);
                    } else {
                        showToast("当前状态时期暂无此服务");
                    }
                } else if (TextUtils.equals("4", type)) {
                    if (TextUtils.equals("1", babyState)) {
                        launchActivity(BloodSugarServiceActivity.class);
                    } else {
                        showToast("当前状态时期暂无此服务");
                    }
                } else if (TextUtils.equals("11", type)) {
                    if (TextUtils.equals("1", babyState)) {
                        bundle.putString("type", "11");
                        launchActivity(DeviceActivity.class, bundle);
                    } else {
                        showToast("胎心监测只适用于怀孕中的妈妈");
                    }
                }
            }

        }

        /**
         * Only http and https URLs are handed to an outside viewer; any other scheme is ignored,
         * so the page cannot use this call to start arbitrary intents.
         */
        @android.webkit.JavascriptInterface
        public void openOuterWeb(String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        @android.webkit.JavascriptInterface
        public void goToNutritionList(){
            // Opens the list and then closes this page, so back navigation does not return here.
            launchActivity(NutritionOnlineListActivity.class);
            finish();
        }

        @android.webkit.JavascriptInterface
        public void goToInquiry(){
            // The literal text "null" counts as no room, the same as an empty value.
            if (TextUtils.isEmpty(roomId) || TextUtils.equals("null", roomId)) {
                showToast("医生未接诊，请耐心等待");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyInquiryChatRoomId, roomId);
            bundle.putString(AppConstants.keyDoctorName, doctorName);
            launchActivity(NutritionChatActivity.class, bundle);
        }

        /**
         * Type 0 always closes. Any other type goes back in history unless there is no history or
         * the current URL equals the start URL. For example, with start page A and current page B
         * it goes back to A; once on A it finishes even if canGoBack is true.
         */
        @android.webkit.JavascriptInterface
        public void closeOrGoBack(int type) {
            runOnUiThread(() -> {
                if (0 == type) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        if (TextUtils.equals(webView.getUrl(),url))
                        {
                            finish();
                        }
                        else
                        {
                            webView.goBack();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * Returns a fixed version string; it does not read the installed package version.
         */
        @android.webkit.JavascriptInterface
        public String getAndroidBuildVersion() {
            return "6.6.0";
        }

        /**
         * Only strings starting with "http", which includes https, are opened, in WebActivity
         * under a fixed title, and this page is then closed; any other value does nothing.
         */
        @android.webkit.JavascriptInterface
        public void openNewWeb(String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "妊娠期糖尿病");
                bundle.putString("webUrl", url);
                Intent intent = new Intent(VoteWebActivity.this, WebActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finishCurrentactivity();
            }
        }

        @android.webkit.JavascriptInterface
        public void doLogin() {
            LogUtil.d("bob", "doLogin: 调用登录");
            launchActivity(LoginActivity.class);
            finish();
        }

        /**
         * The argument is not used; the lookup runs on the UI thread through getCurrentManual.
         */
        @android.webkit.JavascriptInterface
        public void manualBind(String temp) {
            LogUtil.d("bob", "manualBind: 调用绑定");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getCurrentManual();
                }
            });
        }

        /**
         * Does nothing when GPS is already on. Otherwise the dialog's confirm button opens
         * location settings with request code 2, and onActivityResult ignores that code.
         */
        @android.webkit.JavascriptInterface
        public void getGpsPermission() {
            runOnUiThread(() -> {
            if (!Util.isGpsEnable(VoteWebActivity.this)) {
                NoticeDialog dialog = new NoticeDialog(VoteWebActivity.this)
                        .setTitle("温馨提示").
                        setMessage("此功能需要GPS定位权限,是否开启!");
                dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void enter(androidx.appcompat.app.AlertDialog dialog) {
                        // 跳转到手机原生设置页面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 2);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            });
        }

        /**
         * Shares at once with exactly the values given, through the four-argument getShareContent,
         * which applies no fallbacks.
         */
        @android.webkit.JavascriptInterface
        public void shareService(String url, String shareTitle, String text, String shareImg) {
            runOnUiThread(() -> {
                ShareDialog.newInstance(VoteWebActivity.this, "取消", getShareContent(url, shareTitle, text, shareImg)).showDialog();
            });
        }

        @android.webkit.JavascriptInterface
        public void showInfoFromJs(final String name) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseTitle.getTitleTv().setText(name);
                }
            });
        }

        @JavascriptInterface
        public void share(final String url, final String text, final String imgUrl, final String title) {
            LogUtil.d(TAG, "share: 分享来了");
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.equals("null", imgUrl)) {
                if (!imgUrl.contains("http://") && !imgUrl.contains("https://")) {
                    shareImgUrl = ApiUrls.SHARE_IMAGE_HOST + imgUrl;
                } else {
                    shareImgUrl = imgUrl;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareContent == null) {
                        shareContent = new ShareContent();
                    }
                    // Overwrites the start URL, which also changes which page back handling treats
                    // as the root.
                    VoteWebActivity.this.url = url;
                    shareContentText = text;
                    // The preview is loaded from IMAGE_HOST plus the raw path. getShareContent()
                    // replaces this image URL with shareImgUrl whenever shareImgUrl is set.
                    ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + imgUrl, webImage, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            if (null != loadedImage) {
                                shareContent.imageUrl = ApiUrls.IMAGE_HOST + imgUrl;
                            }
                        }

                    });
                    shareContentTitle = title;
                    LogUtil.d(TAG, "run: share");
                    // Shows the share button even if the "hidbtn" extra hid it in init.
                    baseTitle.getRightImageBtn().setVisibility(View.VISIBLE);
                    baseTitle.getRightImageBtn().setClickable(true);
                    baseTitle.getRightImageBtn().requestFocus();
                }

            });
        }

        /**
         * Opens the shop URL in a new instance of this screen with the share button hidden.
         */
        @JavascriptInterface
        public void openShopWeb(final String url) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("hidbtn", true);
            bundle.putString(VoteWebActivity.this.getString(R.string.weburl), url);
            VoteWebActivity.this.launchActivity(VoteWebActivity.class, bundle);
        }

        /**
         * "2" opens the baby temperature device list; "1" and every other value open
         * DevListActivity, because the inner checks repeat the outer ones and their fallback is
         * also DevListActivity.
         */
        @android.webkit.JavascriptInterface
        public void openDevList(String typeCode){
            if (TextUtils.equals("2",typeCode)){
                launchActivity(BabyAnimalHeatDeviceListActivity.class);
            }else if (TextUtils.equals("1",typeCode)){
                launchActivity(DevListActivity.class);
            }else {
                String babyState = (String) ConfigCache.getObject("key_babe_state");
                if (TextUtils.equals("2",typeCode)){
                    launchActivity(BabyAnimalHeatDeviceListActivity.class);
                }else if (TextUtils.equals("1",typeCode)){
                    launchActivity(DevListActivity.class);
                }else {
                    launchActivity(DevListActivity.class);
                }
            }
        }

        /**
         * Keeps the first occurrence of each URL and preserves order; for example [a, b, a, c]
         * becomes [a, b, c].
         */
        private ArrayList<String> getUniqueImageUrls() {
            ArrayList<String> uniqueUrls = new ArrayList<>();
            Set<String> seenUrls = new HashSet<>();
            for (String url : imageUrls) {
                if (seenUrls.add(url)) {  // returns true if the element was added to the set (i.e., it was not a duplicate)
                    uniqueUrls.add(url);
                }
            }
            return uniqueUrls;
        }

        /**
         * The index is the clicked URL's position in the de-duplicated list, or 0 if it is not
         * there; clicking c in [a, b, c] opens the browser at index 2.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            LogUtil.e("TAG", "响应点击事件!");
            ArrayList<String> uniqueUrls = getUniqueImageUrls();
            int currentIndex = 0;
            for (String s : uniqueUrls) {
                if (s.equals(img)) {
                    currentIndex = uniqueUrls.indexOf(img);
                }
            }
            CommonUtil.imageBrower(VoteWebActivity.this, currentIndex, uniqueUrls);
        }

        @android.webkit.JavascriptInterface
        public void showPictures(List<String> imageUrls,int currentIndex)
        {
            CommonUtil.imageBrower(VoteWebActivity.this, currentIndex, (ArrayList<String>) imageUrls);
        }

        /**
         * Empty values are skipped; values not starting with "http" get ApiUrls.HOST in front, so
         * "/img/x.png" is stored as HOST + "/img/x.png".
         */
        @android.webkit.JavascriptInterface
        public void readImageUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    imageUrls.add(url);
                } else {
                    imageUrls.add(ApiUrls.HOST + url);
                }
            }
        }

        /**
         * Posts the token and the page-supplied body to WECHAT_PAY plus the access path.
         * Non-release builds and release builds with isTestPay both add sandbox=1. On success the
         * WeChat PayReq is built here, and mHandler sends it.
         */
        @android.webkit.JavascriptInterface
        public void taiJianPay(String access, String handler) {
            RequestParams requestParams = new RequestParams();
            requestParams.putString("token", getToken());
            requestParams.putString("body",handler);
            if (!AppConfig.isRelease){
                requestParams.putInteger("sandbox", 1);
            }else if (AppConfig.isTestPay){
                requestParams.putInteger("sandbox", 1);
            }
            VoteWebActivity.this.postRequest(ApiUrls.WECHAT_PAY + access, requestParams, new SimpleResponseListener() {

                @Override
                public void onResponse(String url, String response) {
                    Logger2.print(url);
                    Logger2.print(response);
                    OrderVerifyWeChatBean weChartPayBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                    // A null bean and a non-OK response are both failures; the server message is
                    // shown if there is one, otherwise a generic failure toast.
                    if (null == weChartPayBean || !weChartPayBean.isResponseOk()) {
                        if (null != weChartPayBean && !TextUtils.isEmpty(weChartPayBean.msg)) {
                            VoteWebActivity.this.showToast(weChartPayBean.msg);
                        } else {
                            VoteWebActivity.this.showToast("支付失败");
                        }
                    } else {
                        req = new PayReq();
                        req.appId = weChartPayBean.data.appid;
                        req.partnerId = weChartPayBean.data.partnerid;
                        req.prepayId = weChartPayBean.data.prepayid;
                        req.nonceStr = weChartPayBean.data.nonce_str;
                        // The timestamp is turned into a String by concatenation because
                        // PayReq.timeStamp is a String.
                        req.timeStamp = weChartPayBean.data.timestamp + "";
                        req.packageValue = weChartPayBean.data.packageX;
                        req.sign = weChartPayBean.data.sign;
                        // Posting with zero delay moves the send onto the handler's thread, the
                        // main thread that created the activity, instead of running it inside the
                        // network callback.
                        mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                        Logger2.print(req);
                        Logger2.print("已调用微信支付");
                    }
                }
            });

        }
    }

    /**
     * Runs only when the token is non-null; an empty token still sends the request. A body that is
     * empty or the text "null" is ignored, and errors are dropped without feedback.
     */
    private void getCurrentManual() {
        if (null != CommonUtil.getToken()) {
            HttpUtil.getWithParamsSimple(ApiUrls.CURRENT_MANUAL,
                    new RequestParams().putString("token", CommonUtil.getToken()),
                    VoteWebActivity.this,
                    new HttpUtil.ResultCallback() {
                        @Override
                        public void onResponse(String requestUrl, String response) {
                            LogUtil.d("Manual","onResponse: " + requestUrl + "\n response=" + response);
                            if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                                ManualInfoBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                                // Saves the fetus id in preferences before opening the doctor-card
                                // screen, which also receives it in its bundle.
                                SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, bean.getFetusId());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("fetusId", bean.getFetusId());
                                launchActivity(FunctionChooseSeeDoctorCardActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onErrorResponse(String requestUrl, RequestError error) {

                        }
                    });
        }
    }

    /**
     * Called from onCreate after setContentView. The bridge is added before webSet loads the URL
     * because an added JavaScript interface only becomes visible to pages loaded after the call.
     */
    @Override
    public void init() {
        LogUtil.d(TAG, "init: ");
        baseTitle = findViewById(R.id.baseTitle);
        baseTitle.getRightImageBtn().setOnClickListener(v -> {
            LogUtil.d(TAG, "onClick: 点击分享");
            // Builds the share content from the current fields when clicked, so values set by
            // share() in the meantime are picked up.
            ShareDialog.newInstance(VoteWebActivity.this, "取消", getShareContent()).showDialog();
        });
        baseTitle.getLeftTv1().setOnClickListener(v -> finish());
        // This back arrow walks the WebView history without the start-URL and full-screen checks
        // used by the leftImage handler below.
        baseTitle.getLeftImage().setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        webView = findViewById(R.id.webView);

        this.webImage = (ImageView) findViewById(R.id.webImage);

        // Leaves full-screen video first; otherwise it goes back in history unless the current URL
        // equals the start URL or there is no history, in which case it finishes.
        findViewById(R.id.leftImage).setOnClickListener(v -> {
            if (inCustomView()) {
                hideCustomView();
            } else {
                if (webView.canGoBack()) {
                    if (TextUtils.equals(webView.getUrl(), url)) {
                        finish();
                    } else {
                        webView.goBack();
                    }
                } else {
                    finish();
                }
            }
        });
        webView.addJavascriptInterface(new JsBridge(this), "AndroidWebView");
        this.video_fullView = (FrameLayout) this.findViewById(R.id.video_fullView);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString(getString(R.string.weburl));
            // A missing or empty URL becomes "about:blank", so loadUrl always gets a non-null
            // value.
            url = ViewHelper.nullToEmpty(url).isEmpty() ? "about:blank" : url;
            LogUtil.d("chen", "init: " + url);
            isHidShareBtn = bundle.getBoolean("hidbtn", false);
            if (bundle.getString("title") != null) {
                baseTitle.getTitleTv().setText(bundle.getString("title"));
            }
            // The two-argument Bundle.getString with a default value exists only from API 12; on
            // older releases the share texts may be null, which getShareContent handles with
            // nullToEmpty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                shareContentTitle = bundle.getString(getString(R.string.shareContentTitle), "");
                shareContentText = bundle.getString(getString(R.string.shareContentText), "");
            }else {
                shareContentTitle = bundle.getString(getString(R.string.shareContentTitle));
                shareContentText = bundle.getString(getString(R.string.shareContentText));
            }
        }

        if (isHidShareBtn) {
            LogUtil.d(TAG, "init: isHidShareBtn=" + isHidShareBtn);
            baseTitle.getRightImageBtn().setVisibility(View.GONE);
        }
        webSet();

    }

    /**
     * Acts only on the file-chooser request code. A pending array callback takes priority and is
     * handled by onActivityResultAboveL; results from selectImageLauncher arrive through its own
     * callback instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == FILECHOOSER_RESULTCODE)) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadMessageArr != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }
    /**
     * Answers a pending multi-Uri callback with null and clears it; it does nothing when none is
     * pending.
     */
    private void cancelFileChooser() {
        if (mUploadMessageArr != null) {
            mUploadMessageArr.onReceiveValue(null);
            mUploadMessageArr = null;
        }
    }

    private void jumpToSelectImg(){
        // 单项选择图片
        selectImageLauncher.launch("image/*");
    }

    /**
     * A cancelled result or a missing intent answers with null. Otherwise every ClipData Uri is
     * collected, and a non-null data string then replaces that array with a single Uri; for
     * example, three clip items and no data string give three Uris.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadMessageArr == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadMessageArr.onReceiveValue(results);
        mUploadMessageArr = null;
    }

    /**
     * The room and doctor extras are read before init so they are set before the page and its
     * bridge can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        StatusBarUtil.setStatusBarColor(this, 0xFFFC787F);
        roomId = getIntent().getStringExtra(AppConstants.keyInquiryChatRoomId);
        doctorName = getIntent().getStringExtra(AppConstants.keyDoctorName);
        init();
    }
    /**
     * The WebView is stopped and destroyed before super.onDestroy, and the field is set to null,
     * so any later callback that touches webView would find it gone.
     */
    @Override
    protected void onDestroy() {
        video_fullView.removeAllViews();
        webView.stopLoading();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
    /**
     * The back key leaves full-screen video first, then walks the history, and otherwise finishes;
     * in the last case it returns false, so the event also continues to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }

        }
        return false;
    }
    /**
     * pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the process,
     * not just this one; onResume resumes them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Forces portrait unless the screen is in landscape, which is what onShowCustomView
        // requests for full-screen video.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * JavaScript must be enabled for the bridge to work. Geolocation prompts go to
     * VideoChromeClient, and turning off multiple windows makes links that target a new window
     * load in this view.
     */
    protected void webSet() {
        WebSettings ws = webView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);// 保存表单数据
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setGeolocationEnabled(true);// 启用地理定位
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(false);
        initWebView();
        xwebchromeclient = new VideoChromeClient();
        webView.setWebChromeClient(xwebchromeclient);
        webView.loadUrl(url);// 加载需要显示的网页
        webView.setWebViewClient(new PageWebViewClient());
    }

    /**
     * From Android 9, a process whose name differs from the package name gets its own WebView data
     * directory suffix; a null process name leaves the default. Exceptions are caught and printed.
     */
    private void initWebView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = CommonUtil.getCurrentProcessName(this);
                String packageName = MinoVioApplication.getInstance().getPackageName();
                if (processName != null) {// 非主进程使用独立的 WebView 数据目录
                    boolean isNotPortProcess = !TextUtils.equals(packageName, processName);
                    if (isNotPortProcess) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The title falls back to the title-bar text and the text falls back to the share_content
     * resource. The image is replaced only when shareImgUrl is set; otherwise the shared instance
     * keeps any image set earlier.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
        }
        shareContent.shareTitle = ViewHelper.nullToEmpty(shareContentTitle).isEmpty() ? baseTitle.getTitleTv().getText().toString() : shareContentTitle;
        shareContent.url = shareContent.titleUrl = url;
        shareContent.text = ViewHelper.nullToEmpty(shareContentText).isEmpty() ? getResources().getString(R.string.share_content) : shareContentText;
        shareContent.site = "示例应用";
        shareContent.siteUrl = url;
        if (!TextUtils.isEmpty(shareImgUrl)) {
            shareContent.setImageUrl(shareImgUrl);
        }
        return shareContent;
    }


    /**
     * Uses the given values as they are, with no fallbacks; an empty shareImg keeps the image left
     * on the shared instance by an earlier share.
     */
    private ShareContent getShareContent(String shareUrl, String shareContentTitle, String shareContentText, String shareImg) {
        if (shareContent == null) {
            shareContent = new ShareContent();
        }
        shareContent.shareTitle = shareContentTitle;
        shareContent.url = shareContent.titleUrl = shareUrl;
        shareContent.text = shareContentText;
        shareContent.site = "示例应用";
        shareContent.siteUrl = shareUrl;
        if (shareImg != null && !TextUtils.isEmpty(shareImg)) {
            shareContent.setImageUrl(shareImg);
        }
        return shareContent;
    }

    /**
     * Injects a script that limits every img to the page width and keeps its aspect ratio by
     * setting height to auto.
     */
    private void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i];   "
                + "    img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" + "})()");
    }

    /**
     * Delegates to the chrome client, which does nothing unless a video is full screen, then
     * forces portrait either way.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    // 获取是否全屏
    public boolean inCustomView() {

        return xCustomView != null;

    }

    public class VideoChromeClient extends WebChromeClient {
        private View loadingProgressView;

        /*** 视频播放相关的方法 **/

        @Override
        public View getVideoLoadingProgressView() {

            // The progress view is inflated once and reused for later video loads.
            if (loadingProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(VoteWebActivity.this);
                loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            LogUtil.d(TAG, "getVideoLoadingProgressView: ");
            return loadingProgressView;

        }

        /**
         * Landscape is requested before the check. A second request while a video is already full
         * screen is refused by calling the new callback at once.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (xCustomView != null) {// 已处于全屏播放状态
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        /**
         * Returns without changes when no video is full screen; otherwise it restores portrait,
         * removes the view, and tells the WebView through the saved callback.
         */
        @Override
        public void onHideCustomView() {

            if (xCustomView == null) {// 不是全屏播放状态
                return;
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.d(TAG, "onReceivedTitle: ");
            if (!TextUtils.isEmpty(title) && !url.contains(title)) {
                baseTitle.getTitleTv().setText(webView.getTitle());
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // The user's answer is passed to the callback with retain set to false, so the choice
            // is not remembered for that origin.
            new AlertDialog.Builder(VoteWebActivity.this)
                    .setMessage("是否允许该网页获取您的位置信息？")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setCancelable(false)
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {

            LogUtil.d(TAG, "onShowFileChooser: 4+");
            mUploadMessageArr = filePathCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(checkPermission(permissionTu)){
                    jumpToSelectImg();
                }

            }else {
                if(checkPermission(permissionArr)){
                    jumpToSelectImg();
                }
            }


            return true;
        }

    }



    /**
     * Built on the main thread as a field initialiser, so its messages run there. For
     * SDK_WXPAY_FLAG it registers the app id with the WeChat API and sends the stored PayReq, if
     * one exists.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_WXPAY_FLAG:
                    if (req != null) {
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }

                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Set by the payment response in taiJianPay and read by mHandler.
     */
    private PayReq req;

    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setEnabled(true);
        }

        // 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            final Activity activity = VoteWebActivity.this;
            LogUtil.d(TAG, "shouldOverrideUrlLoading: " + url);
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
                            })
                            .setNegativeButton("取消", null)
                            .show();

                }
                return true;
            }else if (url.startsWith("tel:"))      //处理拨打电话
            {
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("weixin")) {
                // The outer check admits http, https and weixin URLs; this inner test picks out
                // URLs with no http: or https: in them, which in practice means weixin links.
                if (!url.contains("http:") && !url.contains("https:")) {
                    // 微信支付
                    if (url.contains("weixin://wap/pay?prepayid")) {
                        // A WeChat pay link goes to the outside app and returns early, leaving the
                        // share button as it is; if starting the app fails, a toast asks the user
                        // to install WeChat and the share button is then hidden.
                        try {
                            LogUtil.d(TAG, "intent pay");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            LogUtil.d(TAG, "START ACTIVITY FAILE ");
                            showToast("请下载安装最新版微信");
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } else {
                    // Web URLs load in this view with an added Referer header.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://www.health-site.example");
                    view.loadUrl(url, extraHeaders);
                }
                LogUtil.d(TAG, "shouldOverrideUrlLoading: set GONE");
                // Every in-view navigation hides the share button until the new page calls share()
                // again.
                baseTitle.getRightImageBtn().setVisibility(View.GONE);
                return true;
            }
            return true;
        }

    }


    @Override
    protected boolean registLoginReceiver() {
        return true;
    }

    @Subscriber(tag = "PayCallBack")
    public void updataList(String val) {
    }
}
