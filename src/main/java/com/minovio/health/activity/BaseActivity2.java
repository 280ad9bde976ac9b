/*
 * Base for screens that shares setup across the activity lifecycle. onCreate runs the onPreCreate
 * hook, pushes the activity onto ActivityStackManager, registers a refresh receiver and an opt-in
 * login receiver, and installs a right-swipe gesture that closes the page. Every setContentView
 * overload binds annotated views afterwards, and onStop cancels requests tied to this activity.
 * Subclasses customise behaviour through empty hooks such as onPreCreate, onLogined,
 * registLoginReceiver and the two refreshActivity overloads. onDestroy undoes the receiver
 * registrations and removes the activity from the stack.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ActivityStackManager;

import network.HttpUtil;

import permission.PermissionManager;

import request.RequestManager;
import app.request.RequestParams;

public abstract class BaseActivity2 extends FragmentActivity implements View.OnClickListener{
    /**
     * Cached in onPause on its first run. Together with inputMethodManager it supplies the window
     * token used to hide the soft keyboard.
     */
    private View decorView = null;
    private InputMethodManager inputMethodManager = null;
    /**
     * Created in onCreate, so onTouchEvent relies on onCreate having run first.
     */
    public GestureDetector gestureDetector;
    protected ToastHelper2 toaster;
    private boolean destroyed;
    /**
     * Resolves views against the decor view, so it is called only after one of the setContentView
     * overloads has set the content.
     */
    private void bind()
    {
        ViewBindHelper.bind(this, getWindow().getDecorView());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected void finishCurrentactivity(){
        finish();
    }
    /**
     * Returns the stored login token, or null when no login info exists. In that case it also
     * starts LoginActivity with request code 6, so callers must handle a null token and expect a
     * result for code 6.
     */
    protected String getToken()
    {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        if(info==null)
        {
            Intent intent=new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 6);
            return null;
        }
        else
            return info.getToken();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending requests registered against this activity, the same object that
        // postRequest passes to HttpUtil, so their callbacks do not arrive after the page is
        // hidden.
        RequestManager.cancelAll(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the views do not consume reach here. The detector gets the first chance at
        // them, so a right fling can close the page.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Only the first extra Bundle is forwarded and any further ones are ignored. With no bundles,
     * the shorter HttpUtil.post overload is used.
     */
    protected void postRequest(String urlApi, RequestParams params, HttpUtil.ResultCallback callback, Bundle... bundles) {
        if (bundles.length > 0) {
            HttpUtil.post(urlApi, params, this, callback, bundles[0]);
        } else {
            HttpUtil.post(urlApi, params, this, callback);
        }
    }

    /**
     * Shared back handler that closes the page and plays the slide-out-to-right exit, the same
     * exit the swipe gesture uses.
     */
    protected final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_to_right);
        }
    };
    protected void setCommonBackListener(View back) {
        back.setOnClickListener(backClickListener);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses get a hook that executes ahead of the
        // framework's own creation work.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().push(this);
        // Window features must be requested before content is added, so this call has to precede
        // any setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        toaster = new ToastHelper2(this);
        // The login receiver is registered only when a subclass overrides registLoginReceiver to
        // return true. onDestroy calls the same method to decide whether to unregister, so its
        // answer must not change during the activity's life.
        if(registLoginReceiver()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_LOGIN);
            // From this platform level the not-exported flag is passed, which keeps broadcasts
            // from other apps away from the receiver. Older levels use the plain overload.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2){
                registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }else{
                registerReceiver(loginReceiver, filter);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(action_refresh_activity);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2){
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(refreshReceiver, filter);
        }

        // A quick horizontal swipe to the right closes the page.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			private static final float SWIPE_THRESHOLD_VELOCITY = 250;
			
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Flings whose start or end event is missing fall back to the default handling.
				if (e1 == null || e2 == null)return super.onFling(e1, e2, velocityX, velocityY);
				// Example: a fling from (50, 300) to (220, 330) with velocityX 800 has 30 px of
				// vertical drift, a speed above 250 and 170 px of rightward travel, so the page
				// closes. A 120 px vertical drift or a leftward move leaves the page open.
				if(Math.abs(e1.getRawY() - e2.getRawY()) >100)	return super.onFling(e1, e2, velocityX, velocityY);
				if(Math.abs(velocityX) < SWIPE_THRESHOLD_VELOCITY)	return super.onFling(e1, e2, velocityX, velocityY);
                if(e2.getRawX() - e1.getRawX() > 100) {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_to_right);
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }
	protected void showToast(String tip)
    {
        toaster.showFromString(tip);
    }
    protected void showToast(int resid)
    {
        toaster.showFromResource(resid);
    }
	/**
	 * Shows a fixed server-error message and closes the page.
	 */
	public void showInnerError()
    {
        toaster.showFromString("服务器内部出错");
        finish();
    }
    private final static String ACTION_LOGIN="com.minovio.health.action_login";
    private final BroadcastReceiver loginReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLogined(CommonUtil.getLoginInfo());
        }
    };

    protected void onLogined(LoginResultInfo loginResultInfo)
    {
    }

    protected boolean registLoginReceiver()
    {
        return false;
    }
    protected static final String action_refresh_activity = "action_refresh_activity";
    protected static final String action_finsih_activity = "action_finsih_activity";
    protected final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(action_finsih_activity)){
                finishCurrentactivity();
            }
        }
    };
    private final BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {// 收到广播时调用该函数
            // Both refreshActivity overloads are called, so a subclass may override whichever one
            // it needs.
            if (intent.getAction().equals(action_refresh_activity)) {
                refreshActivity();
                refreshActivity(intent);
            }
        }
    };

    protected void refreshActivity(){}
    protected void refreshActivity(Intent intent){}

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens inside try, so a failure there cannot skip the stack removal and
        // super.onDestroy in the finally block.
        try{
            destroyed = true;
            if(registLoginReceiver())
                unregisterReceiver(loginReceiver);
            if(refreshReceiver != null)
                unregisterReceiver(refreshReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            ActivityStackManager.getInstance().finishActivity(this);
            super.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decor view is cached only on the first pause. The keyboard-hiding call sits inside
        // the same null check, so later pauses skip it.
        if (decorView == null) {
            decorView = getWindow().peekDecorView();
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    protected void onPreCreate(Bundle savedInstanceState) {
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d("permissions", "onRequestPermissionsResult: requestCode=" + requestCode +
                "permissions.size=" + permissions.length+
                "grantResults.size=" + grantResults.length);
        // Only the permissions and grant results go to PermissionManager; the request code is just
        // logged.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions,grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bind();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bind();
    }
}
