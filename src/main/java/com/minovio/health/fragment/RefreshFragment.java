/*
 * Base fragment that calls refresh(view) and then refresh() once its view is created, cancels the
 * HTTP requests tied to this fragment on pause, and counts resumes in opentimes. Subclasses supply
 * getLayoutId and override the two refresh hooks.
 */
package com.minovio.health.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import network.HttpUtil;

/**
 * 视图创建后调用 refresh 的 fragment
 */

public class RefreshFragment extends BaseFragment {

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * onResume 被调用的次数
     */
    protected int opentimes = 0;

    @Override
    public Context getContext() {
        // Returns the activity held by BaseFragment instead of the framework's host context.
        return mActivity;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onPause() {
        // Cancels by this fragment as the key, before the superclass pause runs.
        HttpUtil.cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        opentimes += 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup through refresh(view) runs before data loading through refresh(), so the data
        // code can use the prepared views.
        refresh(view);
        refresh();
    }

    /**
     * 初始化方法
     * @param view
     */
    public void refresh(View view){};

    /**
     * 刷新数据
     */
    public void refresh(){};



    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    public void leavePage(){

    }

}
