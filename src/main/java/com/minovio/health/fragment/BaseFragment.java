/*
 * Base fragment that builds its view, wires lifecycle-bound broadcast receivers and analytics, and
 * wraps common network and navigation calls. onAttach stores the host as mActivity and creates the
 * toaster, so any helper that uses mActivity or showToast needs the fragment attached first.
 * onCreateView takes a view from initDataBind or inflates getLayoutId, then calls setData and
 * setListeners. onStart registers the login, video and switch-home receivers, which forward to
 * overridable hooks, and onStop unregisters them. Request helpers pass mActivity and the first
 * optional Bundle to HttpUtil, and launch helpers keep result handlers in mResultHandlers keyed by
 * request code.
 */
package com.minovio.health.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.minovio.health.AppConstants;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ActivityResultHandler;

import network.HttpUtil;
import network.HttpUtil.TextCallback;

import app.request.RequestManager2;
import app.request.RequestParams;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the simple class name in onCreateView and used in the analytics log lines; it stays
     * null until a view has been created.
     */
    protected String TAG;
    public FragmentActivity mActivity;
    protected ToastHelper2 mToaster;

    /**
     * On "com.minovio.health.action_login", passes the current login info to onLogined.
     */
    private final BroadcastReceiver mLoinedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoginResultInfo lr = CommonUtil.getLoginInfo();
            onLogined(lr);
        }
    };

    /**
     * On "com.minovio.health.action_video_teaching", hands the broadcast intent to
     * refreshFragment.
     */
    private final BroadcastReceiver mVideoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshFragment(intent);
        }
    };
    /**
     * On AppConstants.switchHomeFragmentAction, calls switchHomeFragment.
     */
    private final BroadcastReceiver mSwitchHomeFragment = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switchHomeFragment();
        }
    };
    /**
     * Handlers are keyed by request code; SparseArray.append replaces the existing handler when
     * the same code is added again.
     */
    public SparseArray<ActivityResultHandler> mResultHandlers=new SparseArray<ActivityResultHandler>();

    private void myAttach(FragmentActivity activity) {
        mToaster = new ToastHelper2(activity);
    }

    /**
     * Sends empty RequestParams with putCache false; only the first Bundle, if any, is passed on.
     */
    protected void getRequest(String url, TextCallback callback, Bundle... params) {
        getRequest(false, url, new RequestParams(), callback, params);
    }

    protected void getRequest1(String url, RequestParams requestParams,
                               TextCallback callback, Bundle... params) {
        getRequest1(false, url, requestParams, callback, params);
    }

    protected abstract View initDataBind(LayoutInflater inflater, ViewGroup container);

    /**
     * 子fragment 必须重写的方法， 返回具体的layout资源ID
     */
    protected abstract int getLayoutId();

    protected ToastHelper2 getToaster() {
        return mToaster;
    }

    /**
     * 设置监听等
     */
    protected void setListeners() {
    }

    /**
     * 设置数据
     *
     * @param mActivity
     */
    protected void setData(Context mActivity) {

    }

    /**
     * 由子fragment注册是否需要登录相关
     */
    protected boolean registLoginReceiver() {
        // Read in both onStart and unRegistLoginReceiver, so an override must return the same
        // value across a start/stop pair. Unregistering a receiver that was never registered
        // throws, and onStop catches that.
        return true;
    }

    /**
     * 登录成功的广播
     *
     * @param loginResultInfo
     */
    protected void onLogined(LoginResultInfo loginResultInfo) {
    }

    protected void refreshFragment(Intent intent) {
    }

    protected void switchHomeFragment() {

    }

    protected void jump2LoginIfNeed(Context context) {
        jump2LoginIfNeed(context, 0);
    }

    /**
     * A null context does nothing. A context that isn't an Activity gets FLAG_ACTIVITY_NEW_TASK,
     * though the start itself goes through the fragment's own startActivity.
     */
    protected void launchActivity(Context context,
                                  Class<? extends Activity> cls, int intentFlags) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls).addFlags(intentFlags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }


    /**
     * With a handler, stores it under requestCode and starts through the given activity's
     * startActivityForResult, so the result goes to that activity. With null, it just starts the
     * activity and stores nothing.
     */
    public void launchActivityCallback(Activity context,
                                       Class<? extends Activity> cls, int requestCode,
                                       ActivityResultHandler mResultHandlers) {
        Intent intent = new Intent(context, cls);
        if (mResultHandlers != null) {
            this.mResultHandlers.append(requestCode, mResultHandlers);
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
    protected void launchActivityForResult(Activity context,
                                           Class<? extends Activity> cls, int requestCode) {
        Intent intent = new Intent(context, cls);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity. Both attach overloads do the same
        // work, so mActivity and mToaster are set whichever one the framework calls.
        mActivity = (FragmentActivity) activity;
        myAttach(mActivity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
        myAttach(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView=null;
        // The context is read from container, so this expects a non-null container.
        final Context context = container.getContext();
        // A non-null view from initDataBind takes precedence. Otherwise the layout ID is inflated
        // without attaching, and ViewBindHelper binds fields to the new view. A zero ID shows a
        // toast and returns an empty View, skipping setData and setListeners.
        if (initDataBind(inflater, container)!=null) {
            rootView=initDataBind(inflater, container);
        }else {
            if (getLayoutId() == 0) {
                showToast("you must  override getLayoutId()...");
                return new View(context);
            }
            rootView = inflater.inflate(getLayoutId(), container, false);
            ViewBindHelper.bind(this, rootView);
        }
        // TAG, setData and setListeners run only after the root view exists, in that order.
        TAG = getClass().getSimpleName();
        setData(context);
        setListeners();
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels the HttpUtil requests registered for this fragment before the view is destroyed.
        HttpUtil.cancelRequests(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("UMLog", "MobclickAgent.onPause " + TAG);
        // onPageEnd here pairs with onPageStart in onResume under the same simple class name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("UMLog", "MobclickAgent.onPageStart " + TAG);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // 登录 注册监听
        if (registLoginReceiver()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.minovio.health.action_login");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                mActivity.registerReceiver(mLoinedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(mLoinedReceiver, filter);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.minovio.health.action_video_teaching");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(mVideoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mVideoReceiver, filter);
        }
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(AppConstants.switchHomeFragmentAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(mSwitchHomeFragment, filter2, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mSwitchHomeFragment, filter2);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The three unregister calls share one try block. If one throws, for example because the
        // login receiver was never registered, the rest are skipped and only the stack trace is
        // printed. RequestManager2.unregister runs either way.
        try {
            unRegistLoginReceiver();
            mActivity.unregisterReceiver(mVideoReceiver);
            mActivity.unregisterReceiver(mSwitchHomeFragment);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager2.unregister(this);
    }

    protected void postRequest(String url, RequestParams params, TextCallback callback, Bundle... tipsShown) {
        postRequest(false, url, params, callback, tipsShown);
    }

    protected void postRequest1(String url, RequestParams params, TextCallback callback, Bundle... tipsShown) {
        postRequest1(false, url, params, callback, tipsShown);
    }

    protected void showToast(String msg) {
        mToaster.showFromString(msg);
    }

    protected void unRegistLoginReceiver() {
        if (registLoginReceiver()) {
            mActivity.unregisterReceiver(mLoinedReceiver);
        }

    }

    /**
     * Picks the HttpUtil overload by whether a tips Bundle was given; any Bundles after the first
     * are ignored.
     */
    protected void getRequest(boolean putCache, String url, TextCallback callback, Bundle... params) {
        if (params.length > 0) {
            HttpUtil.getWithParamsCache(putCache, url, new RequestParams(), mActivity, callback, params[0]);
        } else {
            HttpUtil.getWithParamsCache(putCache, url, new RequestParams(), mActivity, callback);
        }

    }

    protected void getRequest1(boolean putCache, String url, RequestParams requestParams, TextCallback callback,
                               Bundle... params) {
        if (params.length > 0) {
            HttpUtil.getCacheableWithParams(putCache, url, requestParams, mActivity, callback, params[0]);
        } else {
            HttpUtil.getCacheableWithParams(putCache, url, requestParams, mActivity, callback);
        }

    }

    /**
     * Reads the cached "login_info" object and calls onLogined only when one exists; when there is
     * none, nothing happens.
     */
    protected void jump2LoginIfNeed(Context context, int intentFlag) {
        LoginResultInfo lr = (LoginResultInfo) ConfigCache.getObject("login_info");
        if (lr != null) {
            onLogined(lr);
        }
    }

    /**
     * Starts through the given activity, so the result arrives at that activity rather than at
     * this fragment. The extras are copied from bundles.
     */
    protected void launchActivityForResult(Activity context,
                                           Class<? extends Activity> cls, int requestCode, Bundle bundles) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundles);
        context.startActivityForResult(intent, requestCode);
    }

    protected void postRequest(boolean putCache, String url, RequestParams params, TextCallback callback,
                               Bundle... tipsShown) {
        if (tipsShown.length > 0) {
            HttpUtil.postWithCache(putCache, url, params, mActivity, callback, tipsShown[0]);
        } else {
            HttpUtil.postWithCache(putCache, url, params, mActivity, callback);
        }

    }

    protected void postRequest1(boolean putCache, String url, RequestParams params, TextCallback callback,
                                Bundle... tipsShown) {
        if (tipsShown.length > 0) {
            HttpUtil.postCacheableWithParams(putCache, url, params, mActivity, callback, tipsShown[0]);
        } else {
            HttpUtil.postCacheableWithParams(putCache, url, params, mActivity, callback);
        }

    }

    protected void showToast(int resId) {
        mToaster.showFromResource(resId);
    }

    protected void getRequest(String url, RequestParams params, TextCallback callback, Bundle... tipsShown) {
        getRequest(false, url, params, callback, tipsShown);
    }

    protected void launchActivity(Context context,
                                  Class<? extends Activity> cls, Bundle data) {
        launchActivity(context, cls, data, 0);
    }

    /**
     * Unlike the other callback launcher, always stores the handler and starts through the
     * fragment's own startActivityForResult, so the result comes back to this fragment. The extras
     * are copied from data.
     */
    public void launchActivityCallback(Activity context, Class<? extends Activity> cls, int requestCode, Bundle data,
                                          ActivityResultHandler mResultHandlers2) {
        Intent intent = new Intent(context, cls);
        if (this.mResultHandlers==null) {
            this.mResultHandlers=new SparseArray<ActivityResultHandler>();
        }
        this.mResultHandlers.append(requestCode, mResultHandlers2);
        intent.putExtras(data);
        this.startActivityForResult(intent, requestCode);

    }

    protected void getRequest(boolean putCache, String url, RequestParams params, TextCallback callback,
                              Bundle... params1) {
        if (params1.length > 0) {
            HttpUtil.getWithParamsCache(putCache, url, params, mActivity, callback, params1[0]);
        } else {
            HttpUtil.getWithParamsCache(putCache, url, params, mActivity, callback);
        }
    }

    /**
     * Adds the extras from data and the given flags; a non-Activity context also gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    protected void launchActivity(Context context,
                                  Class<? extends Activity> cls, Bundle data, int intentFlag) {
        Intent intent = new Intent(context, cls).putExtras(data).addFlags(intentFlag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Starts with no extra intent flags.
     */
    protected void launchActivity(Context context, Class<? extends Activity> cls) {
        launchActivity(context, cls, 0);
    }

}
