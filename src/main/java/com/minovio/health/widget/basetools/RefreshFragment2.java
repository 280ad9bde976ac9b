/*
 * Abstract fragment base that inflates its layout once, keeps that view, and on first inflation
 * registers a receiver on the host activity for the "action_refresh_activity" broadcast, which it
 * unregisters in onDestroy. Subclasses supply the layout ID and initWeight, which runs from
 * onViewCreated, and may override the two refresh hooks. It also offers helpers for cacheable GET
 * requests and for reading the login token.
 */
package com.minovio.health.widget.basetools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.HttpUtil;
import app.request.RequestParams;

public abstract class RefreshFragment2 extends RefreshFragment implements
        ViewInitializer {
    public Gson gson = new Gson();

    private View view;
    public boolean isReportFragment = false;

    /**
     * get请求
     *
     * @param url       路径
     * @param resultCallback   回调
     * @param extraSon  额外的数据
     */
    protected void getRequest1(String url, HttpUtil.ResultCallback resultCallback, Bundle... extraSon) {
        // Delegates with the loading dialog turned off.
        getRequest1(false, url, resultCallback, extraSon);
    }

    protected void getRequest1(boolean displayDialog, String url, HttpUtil.ResultCallback resultCallback, Bundle... extraSon) {
        // Only the first extra Bundle is passed on and any further ones are ignored; every call
        // sends an empty RequestParams.
        if (extraSon.length > 0) {
            HttpUtil.getCacheableWithParams(displayDialog, url, new RequestParams(), mActivity, 
                    resultCallback, extraSon[0]);
        } else {
            HttpUtil.getCacheableWithParams(displayDialog, url, new RequestParams(), mActivity, 
                    resultCallback);
        }
    }

    protected String getToken() {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        // With no stored login info, the login screen is started and null is returned, so callers
        // must handle a null token.
        if (info == null) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return null;
        }
        return info.getToken();
    }

    @Override
    @Nullable
    public View getView() {
        // Returns the cached field, not the superclass view, so it is null until onCreateView has
        // inflated a layout.
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Caching the view means later calls return the same view without inflating again or
        // registering the receiver twice; a layout ID of 0 skips both steps and returns null.
        if (view == null && getLayoutID() != 0) {
            view = inflater.inflate(getLayoutID(), container, false);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_refresh_activity");
            // On S_V2 and later the receiver is registered with the RECEIVER_NOT_EXPORTED flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                mActivity.registerReceiver(mRefreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(mRefreshReceiver, intentFilter);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered, as when the layout ID is 0, throws;
        // the exception is caught, and finally still runs super.onDestroy.
        try {
            if (mRefreshReceiver != null)
                mActivity.unregisterReceiver(mRefreshReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWeight runs only after the superclass has handled the created view.
        initWeight();
    }

    public final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_refresh_activity")) {
                // On a matching action, both hooks run, the no-argument one first.
                refreshActivity();
                refreshActivity(intent);
            }
        }
    };

    /**
     * Both hooks are empty by default, so a subclass can override whichever one it needs.
     */
    protected void refreshActivity() {
    }

    protected void refreshActivity(final Intent intent) {
    }

    @Override
    public abstract void initWeight();

    @Override
    public abstract int getLayoutID();
}
