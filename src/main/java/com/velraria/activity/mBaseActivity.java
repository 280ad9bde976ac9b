/*
 * Base for activities that supply a layout id and an initWeight hook. onCreate sets the layout,
 * pushes the activity onto ActivityStackManager and then calls initWeight; onDestroy cancels its
 * requests, unregisters it from EventBus and removes it from the stack.
 */
package com.velraria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;

import org.simple.eventbus.EventBus;

import app.request.RequestManager2;

/**
 * Activity基类
 */
public abstract class mBaseActivity extends FragmentActivity  {

	public abstract int getLayoutId();


	public abstract void initWeight();



	public void showToastSHORT(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void launchActivity(Class<? extends Activity> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}
	public void launchActivity(Class<? extends Activity> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}


	/**
	 * An empty token or the text "null" opens LoginActivity, but the token is still returned to
	 * the caller.
	 */
	public String getToken() {
		String token = CommonUtil.getToken();
		if (TextUtils.isEmpty(token) || TextUtils.equals(token, "null")) {
			launchActivity(LoginActivity.class);
		}
		return token;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A layout id of 0 throws before the activity is pushed or initWeight runs, so subclasses
		// must return a real layout.
		if (getLayoutId() == 0) {
			throw new NullPointerException("you must import activity layout id!");
		} else {
			this.setContentView(getLayoutId());
		}

		ActivityStackManager.getInstance().push(this);
		initWeight();

	}


	@Override
	protected void onDestroy() {

		RequestManager2.cancelRequests(this);
		EventBus.getDefault().unregister(this);
		ActivityStackManager.getInstance().removeActivity(this);
		super.onDestroy();

	}

}
