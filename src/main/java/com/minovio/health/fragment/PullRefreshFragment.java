/*
 * Base for pull-to-refresh list screens built on BaseSimpleFragment. Once the activity is created,
 * it registers itself as the refresh and last-item listener on getPullListView. Its onRefresh and
 * onLastItemVisible bodies are empty here for subclasses to fill in. onAttach keeps the host as
 * activity and builds the toaster that showToast uses, and onStop unregisters from
 * RequestManager2. It also offers a GET wrapper, a login check and activity launch helpers.
 */
package com.minovio.health.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastHelper2;

import base.BaseSimpleFragment;

import network.HttpUtil;

import app.request.RequestManager2;
import app.request.RequestParams;

public class PullRefreshFragment extends BaseSimpleFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {

    public Activity activity;
    protected ToastHelper2 toaster;

    /**
     * Passes getActivity() and only the first tips Bundle, if any, to HttpUtil.getWithParams.
     */
    protected void getRequest(String url, RequestParams params, HttpUtil.ResultCallback callback, Bundle... tipsShown) {
        if (tipsShown.length > 0) {
            HttpUtil.getWithParams(url, params, getActivity(), callback, tipsShown[0]);
        } else {
            HttpUtil.getWithParams(url, params, getActivity(), callback);
        }
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getPullListView must return a PullToRefreshListView by this point, or the casts that
        // follow throw ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((PullToRefreshListView) getPullListView()).setOnRefreshListener(this);
        ((PullToRefreshListView) getPullListView()).setOnLastItemVisibleListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        toaster = new ToastHelper2(activity);
        this.activity = activity;
    }

    @Override
    public void onStop() {
        super.onStop();
        RequestManager2.unregister(this);
    }

    protected void showToast(String msg) {
        toaster.showFromString(msg);
    }

    protected void jump2LoginIfNeed(Context context) {
        jump2LoginIfNeed(context, 0);
    }

    protected void onLogined(LoginResultInfo loginResultInfo) {

    }

    /**
     * Without login info, starts LoginActivity for a result with request code 6, so the answer
     * arrives in this fragment's onActivityResult. With login info, it calls onLogined directly.
     */
    protected void jump2LoginIfNeed(Context context, int intentFlag) {
        LoginResultInfo lr = CommonUtil.getLoginInfo();
        if (lr == null) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                    6);
        } else {
            onLogined(lr);
        }
    }

    protected void launchActivity(Context context,
                                  Class<? extends Activity> cls, Bundle data) {
        launchActivity(context, cls, data, 0);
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

    protected void showToast(int resId) {
        toaster.showFromResource(resId);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toaster = new ToastHelper2(context);
        // The cast requires the host context to be an Activity; both attach overloads set toaster
        // and activity.
        this.activity = (Activity) context;
    }

}
