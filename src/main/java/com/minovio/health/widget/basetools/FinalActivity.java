/*
 * Base activity whose setContentView overrides bind ButterKnife views, record the screen width in
 * pixels, call the subclass's initWeight and, on API levels above KitKat, set the status bar to
 * white. refresh runs in every onStart and does nothing unless a subclass overrides it.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;

/**
 * 基础activity类，提供初始化控件方法
 */

public abstract class FinalActivity extends BaseActivity {

	/**
	 * Stays 720 until setContentView measures the real display width.
	 */
	protected int screenWidth = 720;
	private Gson gson;

	public abstract void initWeight();

	@Override
	public Gson getGson() {
		// Taken from the application instance on first use and cached after that.
		if (gson == null) {
			gson = MinoVioApplication.getInstance().getGson();
		}
		return gson;
	}

	public void refresh() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		refresh();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.bind(this);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metric = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）

		// Runs after binding and measuring, so subclasses can use injected views and screenWidth
		// here.
		this.initWeight();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			setStatusBar(0xffffffff);
		}
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		ButterKnife.bind(this);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metric = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）

		this.initWeight();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			setStatusBar(0xffffffff);
		}
	}

}
