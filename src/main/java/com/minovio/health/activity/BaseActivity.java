/*
 * Shared base for the app's screens, giving each one common lifecycle wiring, view binding,
 * network and navigation helpers, and login checks. onCreate pushes the activity onto
 * ActivityStackManager, sets the window background, and registers non-exported receivers for a
 * login action and a refresh action. It also installs a fling detector that closes the screen on a
 * rightward swipe, and calls onPreCreate last. setContentView binds views against the decor view,
 * and the request helpers forward to HttpUtil with this activity as the context. onResume
 * registers the other-device logout receiver and onPause unregisters it, hides the keyboard and
 * cancels this activity's requests. onDestroy unregisters the remaining receivers, sets the
 * destroyed flag and removes the activity from the stack.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.ActivityCache;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.utils.LocationUtils;
import com.minovio.health.widget.basetools.ActivityResultHandler;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.home.HomeActivity;

import network.HttpUtil;
import network.HttpUtil.TextCallback;

import permission.PermissionCallback;
import permission.PermissionManager;

import request.PageTracker;
import app.request.RequestParams;

/**
 * Implements View.OnClickListener with an empty onClick, so subclasses can pass this activity to
 * setOnClickListener and override onClick to handle the clicks.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected ToastHelper2 mToaster;
    /**
     * Bound to the main looper and created as the very first step of onCreate, so it is non-null
     * for every later step, including onPreCreate.
     */
    protected Handler BaseHandler = null;
    /**
     * Filled lazily on the first onPause and then reused to hide the soft keyboard on every later
     * pause.
     */
    private View softKeyView = null;
    private InputMethodManager iManager = null;
    private Gson gson;
    /**
     * Created in onCreate and read by onTouchEvent, so it is null until onCreate has run.
     */
    public GestureDetector gestureDetector;
    /**
     * Finishes the screen and plays only an exit slide to the right, with no enter animation;
     * views get it through setCommonBackListener.
     */
    protected final View.OnClickListener mCommonBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_to_right);
        }
    };
    /**
     * Calls onLogined with whatever login info is stored when the broadcast arrives; that value
     * can be null, as the null checks in the getToken methods show.
     */
    private final BroadcastReceiver mLoinedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLogined(CommonUtil.getLoginInfo());
        }
    };

    /**
     * 收到刷新广播时刷新页面
     */
    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both refresh hooks run in turn, the no-argument one first, so a subclass may
            // override either or both.
            if (intent.getAction().equals("action_refresh_activity")) {
                refreshActivity();
                refreshActivity(intent);
            }
        }
    };

    /**
     * On the matching action this calls finishCurrentactivity, so a subclass that overrides that
     * hook also changes what this receiver does.
     */
    protected final BroadcastReceiver mFinishactivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_finsih_activity")) {
                finishCurrentactivity();
            }
        }
    };

    /**
     * Holds the subclass's simple name; it is assigned in onCreate after the login receiver has
     * been registered.
     */
    public String TAG;
    /**
     * Maps request codes to result handlers. It is created on the first launchActivityCallback,
     * and a second registration under the same code replaces the first, as SparseArray append
     * falls back to put.
     */
    public SparseArray<ActivityResultHandler> mResultHandlers;

    /**
     * Runs after every setContentView overload, so bound fields resolve against the whole window
     * rather than only the content view.
     */
    private void bind() {
        ViewBindHelper.bind(this, getWindow().getDecorView());
    }

    /**
     * Runs as the last step of onCreate, after the handler, toaster, receivers and gesture
     * detector already exist.
     */
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseHandler = new Handler(this.getMainLooper());
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().push(this);
        // Must come before any content is set; subclasses only set content from onPreCreate
        // onward, which runs later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.d(TAG, "onCreate: " + TAG);
        // On API 21 and above the drawable is loaded through ContextCompat; older devices take the
        // resource id directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(ContextCompat
                    .getDrawable(this, R.drawable.app_defuatColor));
        } else {
            getWindow().setBackgroundDrawableResource(
                    R.drawable.app_defuatColor);
        }
        mToaster = new ToastHelper2(this);
        IntentFilter filterLogin = new IntentFilter();
        filterLogin.addAction("com.minovio.health.action_login");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside the app.
            registerReceiver(mLoinedReceiver, filterLogin, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLoinedReceiver, filterLogin);
        }

        // 注册刷新广播
        TAG = getClass().getSimpleName();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerReceiver(mRefreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mRefreshReceiver, intentFilter);
        }

        // A fling counts as a back swipe only when both events exist, vertical travel is at most
        // 100 px, horizontal speed is at least 250, and rightward travel is over 100 px. Example:
        // from (50,400) to (300,450) at vx 900 gives 50 vertical, 900 speed and 250 rightward, so
        // it qualifies; a drift of 120 px on the vertical axis falls back to the default.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                if (Math.abs(e1.getRawY() - e2.getRawY()) > 100) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                if ((Math.abs(velocityX) < 250)) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                if (e2.getRawX() - e1.getRawX() > 100) {
                    // The home and splash screens are never closed by the swipe.
                    if (!(BaseActivity.this instanceof HomeActivity) && !(BaseActivity.this instanceof SplashActivity) ) {
                        finish();
                    }
                    // The transition is applied and the event consumed even for the excluded
                    // screens that stay open.
                    overridePendingTransition(0, R.anim.slide_out_to_right);
                    return true;
                } else {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            }
        });
        onPreCreate(savedInstanceState);
    }

    private void getPermission() {
        PermissionManager manager = PermissionManager.getInstance();
        manager.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The request code is only logged; PermissionManager receives just the permissions and
        // their results.
        Log.d("dev", "onRequestPermissionsResult: requestCode=" + requestCode + "permissions.size="
                + permissions.length + "grantResults.size=" + grantResults.length);
        // Any exception from the permission callbacks is printed and swallowed, so a failing
        // callback does not end this method with a throw.
        try {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageTracker.onStop(this);
    }

    /**
     * Shows the message and then finishes, so every caller's screen closes after the toast.
     */
    public void showInnerError() {
        mToaster.showFromString("服务器内部出错");
        this.finish();
    }

    public void showInnerError(String msg) {
        mToaster.showFromString(msg);
        this.finish();
    }

    public void showToast(int stringId) {
        mToaster.showFromResource(stringId);
    }

    public void showToast(String string) {
        mToaster.showFromString(string);
    }

    protected void init() {

    }

    protected void setListeners() {
    }

    /**
     * Each of the three overloads calls super first and then bind, because binding needs the new
     * views in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bind();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bind();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gets only touches that no child view consumed, as Activity.onTouchEvent does; a
        // qualifying fling stops the event here.
        if (gestureDetector.onTouchEvent(event))
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super handles the default back action first, then the push-right animation replaces the
        // default transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    protected void getLoginRequest(String actionUrl, RequestParams param,
                                   TextCallback callback, Bundle... pageParam) {
        // Only the first Bundle of the varargs is forwarded and any extra ones are ignored; an
        // empty array takes the overload without a page bundle.
        if (pageParam.length > 0) {
            HttpUtil.getForLogin(actionUrl, param, BaseActivity.this, callback, pageParam[0]);
        } else {
            HttpUtil.getForLogin(actionUrl, param, BaseActivity.this, callback);
        }
    }

    protected void getRequest(String actionUrl, RequestParams param,
                              TextCallback callback, Bundle... pageParam) {
        // Overloads without the boolean pass false for requripToken.
        getRequest(false, actionUrl, param, callback, pageParam);
    }

    protected void getRequest(boolean requripToken, String actionUrl, RequestParams param,
                              TextCallback callback, Bundle... pageParam) {
        if (pageParam.length > 0) {
            HttpUtil.getWithParamsCache(requripToken, actionUrl, param, BaseActivity.this, callback, pageParam[0]);
        } else {
            HttpUtil.getWithParamsCache(requripToken, actionUrl, param, BaseActivity.this, callback);
        }
    }

    protected void getRequest1(String actionUrl, TextCallback callback,
                               Bundle... pageParam) {
        getRequest1(false, actionUrl, callback, pageParam);
    }

    protected void getRequest1(boolean requripToken, String actionUrl, TextCallback callback,
                               Bundle... pageParam) {
        if (pageParam.length > 0) {
            // This variant sends a fresh empty RequestParams, as the caller supplies none.
            HttpUtil.getCacheableWithParams(requripToken, actionUrl, new RequestParams(), BaseActivity.this, callback, pageParam[0]);
        } else {
            HttpUtil.getCacheableWithParams(requripToken, actionUrl, new RequestParams(), BaseActivity.this, callback);
        }
    }

    protected void getRequest1(String actionUrl, RequestParams param,
                               TextCallback callback, Bundle... pageParam) {
        getRequest1(false, actionUrl, param, callback, pageParam);
    }

    protected void getRequest1(boolean requripToken, String actionUrl, RequestParams param,
                               TextCallback callback, Bundle... pageParam) {
        if (pageParam.length > 0) {
            HttpUtil.getCacheableWithParams(requripToken, actionUrl, param, BaseActivity.this, callback, pageParam[0]);
        } else {
            HttpUtil.getCacheableWithParams(requripToken, actionUrl, param, BaseActivity.this, callback);
        }
    }

    protected void getRequest3(String actionUrl, RequestParams param, TextCallback callback, Bundle... pageParam) {
        getRequest3(false, actionUrl, param, callback, pageParam);
    }

    protected void getRequest3(boolean requripToken, String actionUrl, RequestParams param,
                               TextCallback callback, Bundle... pageParam) {
        if (pageParam.length > 0) {
            HttpUtil.getWithParamsFlag(requripToken, actionUrl, param, BaseActivity.this, callback, pageParam[0]);
        } else {
            HttpUtil.getWithParamsFlag(requripToken, actionUrl, param, BaseActivity.this, callback);
        }
    }

    protected void postRequest(String actionUrl, RequestParams param,
                               TextCallback callback, Bundle... pageParam) {
        postRequest(false, actionUrl, param, callback, pageParam);
    }

    protected void postRequest(boolean requripToken, String actionUrl, RequestParams param,
                               TextCallback callback, Bundle... pageParam) {
        // Unlike the other helpers this one also accepts a null array, which takes the no-bundle
        // path.
        if (pageParam != null && pageParam.length > 0) {
            HttpUtil.postWithCache(requripToken, actionUrl, param, BaseActivity.this, callback,
                    pageParam[0]);
        } else {
            HttpUtil.postWithCache(requripToken, actionUrl, param, BaseActivity.this, callback);
        }
    }

    protected void postRequest1(String actionUrl, RequestParams param,
                                TextCallback callback, Bundle... pageParam) {
        postRequest1(false, actionUrl, param, callback, pageParam);
    }

    protected void postRequest1(boolean requripToken, String actionUrl, RequestParams param,
                                TextCallback callback, Bundle... pageParam) {
        if (pageParam.length > 0) {
            HttpUtil.postWithParams(requripToken, actionUrl, param, BaseActivity.this, callback,
                    pageParam[0]);
        } else {
            HttpUtil.postWithParams(requripToken, actionUrl, param, BaseActivity.this, callback);
        }
    }

    /**
     * The plain launch helpers set no transition, while the result-based ones below play the
     * bottom push animation.
     */
    protected void launchActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void launchActivity(Class<? extends Activity> cls, Bundle param) {
        startActivity(new Intent(this, cls).putExtras(param));
    }

    protected void launchActivity(Class<? extends Activity> cls, Bundle param,
                                  int flags) {
        startActivity(new Intent(this, cls).putExtras(param).addFlags(flags));
    }

    protected void launchActivity(Class<? extends Activity> cls, int flags) {
        startActivity(new Intent(this, cls).addFlags(flags));
    }

    protected void launchActivityForResult(Class<? extends Activity> cls,
                                           int requestCode) {

        startActivityForResult(new Intent(this, cls), requestCode);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * The handler is stored under requestCode before starting, so a result can later be matched to
     * it by that code.
     */
    public void launchActivityCallback(Class<? extends Activity> cls,
                                       int requestCode, ActivityResultHandler resultCallback) {
        Intent intent = new Intent(this, cls);
        if (mResultHandlers == null)
            mResultHandlers = new SparseArray<>();
        mResultHandlers.append(requestCode, resultCallback);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    public void launchActivityCallback(Class<? extends Activity> cls,
                                       int requestCode, Bundle data, ActivityResultHandler resultCallback) {
        Intent intent = new Intent(this, cls);
        if (mResultHandlers == null)
            mResultHandlers = new SparseArray<>();
        mResultHandlers.append(requestCode, resultCallback);
        // putExtras copies the bundle's entries into the intent before it starts.
        intent.putExtras(data);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    protected void launchActivityForResult(Class<? extends Activity> cls,
                                           Bundle param, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(param);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /*
     * replaceFragment
     */
    protected void replaceFragment(int content, Fragment fr) {
        replaceFragment(content, fr, true);
    }

    /**
     * Uses the fragment's class name as its tag. An instance already registered under that tag is
     * reused; otherwise the passed one is added under it. Example: passing a new ProfileFragment
     * while one is already attached re-shows the existing instance. This path commits normally and
     * records an unnamed back-stack entry.
     */
    protected void replaceFragmentByPreviousIfExist(int content,
                                                    Fragment previous, boolean addToBackStack) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        String frTag = previous.getClass().getName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(frTag);
        if (fragment == null)
            fragment = previous;
        trans.replace(content, fragment, frTag);
        if (addToBackStack)
            trans.addToBackStack(null);
        trans.commit();
    }

    protected void replaceFragment(int content, Fragment fr,
                                   boolean addToBackStack) {
        // Does nothing once onDestroy has set the destroyed flag, so late callbacks cannot commit
        // into a dead activity.
        if (isFinished())
            return;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction().replace(content, fr);
        if (addToBackStack) {
            // The back-stack entry is named after the fragment's class.
            trans.addToBackStack(fr.getClass().getName());// 键名随便写
        }
        // commitAllowingStateLoss lets this run after the state has been saved without throwing,
        // at the cost of the change not being kept if the state is restored.
        trans.commitAllowingStateLoss();
    }

    /**
     * Set only in onDestroy and read through isFinished.
     */
    private boolean mDestroied;

    public boolean isFinished() {
        return this.mDestroied;
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled and the flag is set before receivers are unregistered; an
        // exception from unregistering is printed, and the finally block still removes the
        // activity from the stack and calls super.onDestroy.
        try {
            cancelAllNet(this);
            mDestroied = true;
            unregisterReceiver(mLoinedReceiver);
            if (this.mRefreshReceiver != null)
                unregisterReceiver(this.mRefreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActivityStackManager.getInstance().finishActivity(this);
            super.onDestroy();
        }

    }

    /**
     * A null tag falls back to cancelling by this activity.
     */
    protected void cancelAllNet(Object tag) {
        if (tag == null)
            HttpUtil.cancelRequests(this);
        else
            HttpUtil.cancelRequests(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The other-device logout receiver is registered only while resumed, so the logout dialog
        // can appear only over a visible screen.
        IntentFilter mIntent = new IntentFilter(AppConstants.loginOnOtherDevAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerReceiver(mLogoutBadge, mIntent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLogoutBadge, mIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The decor view and input manager are looked up once and cached, then used to hide the
        // keyboard with the window's token.
        if (softKeyView == null) {
            softKeyView = getWindow().peekDecorView();
        }
        if (iManager == null) {
            iManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        iManager.hideSoftInputFromWindow(softKeyView.getWindowToken(), 0);

        try {
            // Wrapped in try because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(mLogoutBadge);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests are cancelled on every pause, not only on destroy.
        HttpUtil.cancelRequests(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    protected void onLogined(LoginResultInfo loginedInfo) {

    }

    protected void onLogined(LoginResultInfo loginedInfo, String token, String userId) {
    }

    protected boolean registLoginReceiver() {
        return false;
    }

    /**
     * Returns null when nobody is logged in, and in that case also starts LoginActivity for a
     * result under the given code; callers must handle null and wait for onActivityResult.
     */
    protected String getToken(int requestCode) {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
            return null;
        }
        return loginInfo.getToken();
    }

    /**
     * Same as getToken(int), but always uses request code 6.
     */
    protected String getToken() {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            startActivityForResult(
                    new Intent(BaseActivity.this, LoginActivity.class), 6);
            return null;
        }
        return loginInfo.getToken();
    }

    /**
     * Starts LoginActivity without asking for a result, so no callback tells the screen when login
     * ends.
     */
    protected String getUserId_2() {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            return null;
        }
        return loginInfo.getUserId();
    }

    /**
     * Returns the token or null without any navigation.
     */
    protected String getOnlyToken() {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            return null;
        }
        return loginInfo.getToken();
    }

    /**
     * On the first call an ActivityCache is created and stored under "activity_stack", so every
     * later call, from any screen, gets the same instance from ConfigCache.
     */
    protected ActivityCache getActivityStack() {
        ActivityCache fragmentsTag = (ActivityCache) ConfigCache
                .getObject("activity_stack");
        if (fragmentsTag == null) {
            fragmentsTag = new ActivityCache();
            ConfigCache.putObject("activity_stack", fragmentsTag);
        }
        return fragmentsTag;
    }

    /**
     * A single Gson instance per activity, created on first use.
     */
    protected Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    /**
     * Acts only above KitKat. -2 asks for light mode and falls back to a white bar when that call
     * returns false; -1 turns light mode off and sets a fixed colour. Any other value is used as
     * an ARGB colour. Opaque white (0xffffffff) equals -1, so it takes the -1 branch.
     */
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            switch (color) {
                case -2:
                    if (!StatusBarUtil.setStatusBarLightMode(this, true))
                        StatusBarUtil.setStatusBarColor(this, 0xffffffff);
                    break;
                case -1:
                    StatusBarUtil.setStatusBarLightMode(this, false);
                    StatusBarUtil.setStatusBarColor(this, 0xfffc787f);
                    break;
                default:
                    StatusBarUtil.setStatusBarColor(this, color);
                    StatusBarUtil.setStatusBarLightMode(this, true);
            }
        }
    }

    protected void jump2LoginIfNeed() {
        this.jump2LoginIfNeed(0);
    }

    /**
     * Without stored login info this opens LoginActivity with the given intent flags (0 means
     * none); otherwise onLogined runs at once with the stored info.
     */
    protected void jump2LoginIfNeed(int flags) {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        if (info == null) {
            Log.v("jump2LoginIfNeed", "jump2LoginIfNeed0");
            launchActivity(LoginActivity.class, flags);
        } else {
            onLogined(info);
        }
    }

    // 通知聊天服务重新登录
    protected void jump2LoginIfNeed2() {
        // The intent carries only the re-login action, and CommonUtil.GoogleStartService starts
        // the service with it.
        CommonUtil.GoogleStartService(this,
                new Intent(this, ChatService.class).setAction("com.xmpp.action_re_login"));
    }

    protected LocationUtils mLocationUtils;

    @Override
    public void onClick(View v) {

    }

    protected void setCommonBackListener(View v) {
        v.setOnClickListener(mCommonBackListener);
    }

    /**
     * 启动定位
     *
     * @param callback
     */
    protected void startLocation(LocationUtils.LocationCallback callback) {
        // With no network this shows a toast and returns before any locator is created.
        if (!HttpUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络出错了", Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback is used only when the locator is first created; later calls keep the first
        // callback. A null callback with no existing locator does nothing.
        if (mLocationUtils == null && callback != null) {
            mLocationUtils = new LocationUtils(this, callback);
        }
        if (mLocationUtils != null && !mLocationUtils.isStarted())
            mLocationUtils.start();
    }

    protected void stopLocation() {
        // Stops only a locator that exists and is running.
        if (mLocationUtils != null && mLocationUtils.isStarted()) {
            mLocationUtils.stop();
        }
    }

    /**
     * 刷新页面 通过{@link #refreshActivity()} 或{@link #refreshActivity(Intent
     * Intent)} 带具体参数的刷新
     */
    protected void refreshActivity() {

    }

    /**
     * 刷新页面 通过{@link #refreshActivity()} 或{@link #refreshActivity(Intent
     * Intent)} 带具体参数的刷新
     */
    protected void refreshActivity(Intent intent) {

    }

    /**
     * Guards against stacking several logout dialogs when the broadcast arrives more than once; it
     * is cleared when the user picks an option.
     */
    boolean isShowLogout = false;
    BroadcastReceiver mLogoutBadge = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(),
                    AppConstants.loginOnOtherDevAction)) {
                LoginOnOherDev();
            }

        }
    };

    public void LoginOnOherDev() {
        if (!isShowLogout) {
            isShowLogout = true;
            // User info is cleared as soon as the dialog opens, before the user chooses.
            CommonUtil.setUserInfo(null);
            DialogHelper.showChoiceDialog(BaseActivity.this, "登出提示",
                    "您的账号在其他设备上登录", "退出", "重新登录", new CommonCompleteListener() {

                        @Override
                        public void onCommonComplete(int result) {
                            isShowLogout = false;
                            switch (result) {
                                // Choice 1 clears the saved password, user info and login info,
                                // then exits the whole app through the activity stack.
                                case 1:

                                    SharedPrefUtils.putValue(MinoVioApplication
                                            .getInstance(), "pwd", "");
                                    CommonUtil.setUserInfo(null);
                                    CommonUtil.setLoginInfo(null);
                                    ActivityStackManager.getInstance()
                                            .exitApp();
                                    break;
                                // Choice 2 clears only the saved password and opens LoginActivity;
                                // the login info is not cleared on this path.
                                case 2:

                                    SharedPrefUtils.putValue(MinoVioApplication
                                            .getInstance(), "pwd", "");
                                    launchActivity(LoginActivity.class);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 获取finish 调用方法
     */
    protected void finishCurrentactivity() {
        // Subclasses can override this hook to change how the finish broadcast closes the screen.
        finish();
    }

}
