/*
 * Base pull-to-refresh list fragment that gives subclasses request helpers, toast and
 * activity-launch shortcuts, a login gate and lifecycle wiring. Once the activity is created, the
 * fragment registers itself as the refresh listener and the last-item listener. Its own versions
 * of those callbacks are empty, so subclasses override onRefresh, onLastItemVisible, refresh,
 * loadMore and onLogined to act. onAttach sets up the toaster and host activity that the helpers
 * need, and onStop cancels pending requests through RequestHelper.
 */
package com.minovio.health.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.extras.listfragment.PullToRefreshListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.data.RequestHelper;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtil;

import app.request.RequestParams;
import network.HttpUtil;

public class BaseListFragment extends PullToRefreshListFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {
	protected ToastUtil mToaster;
	public Activity mActivity;

	/**
	 * Only the first Bundle in loadingParam is passed on as the loading option, and any further
	 * ones are ignored; with none, the overload without that option is used.
	 */
	protected void getRequest(String url, VolleyUtil.ResponseCallback callback, Bundle... loadingParam) {
		if (loadingParam.length > 0)
			VolleyUtil.getNoParams(url, getActivity(), callback,loadingParam[0]);
		else
			VolleyUtil.getNoParams(url, getActivity(), callback);

	}

	protected void getRequest(String url, ApiParams params, VolleyUtil.ResponseCallback callback, Bundle... loadingParam) {
		if (loadingParam.length > 0)
			VolleyUtil.getWithParams(url, params, getActivity(), callback,loadingParam[0]);
		else
			VolleyUtil.getWithParams(url, params, getActivity(), callback);

	}

	protected void postRequest(String url, ApiParams params, VolleyUtil.ResponseCallback callback, Bundle... loadingParam) {
		if (loadingParam.length > 0)
			VolleyUtil.post(url, params, getActivity(), callback,loadingParam[0]);
		else
			VolleyUtil.post(url, params, getActivity(), callback);

	}

	/**
	 * Unlike the Volley helpers, this passes the whole varargs array on to HttpUtil.
	 */
	protected void getRequest(String url, RequestParams params, HttpUtil.TextCallback callback, Bundle... loadingParam) {
		HttpUtil.getWithParams(url, params, getActivity(), callback, loadingParam);
	}

	/** Hooks the list subclasses override: a reload from page 1 and the next page. */
	public void refresh() {
	}

	public void loadMore() {
	}

	/**
	 * Set by subclasses through setDataLoaded; nothing in this class reads it.
	 */
	protected boolean dataLoaded;

	protected void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = dataLoaded;
	}

	/**
	 * mToaster is created in onAttach, so these helpers need the fragment to be attached first.
	 */
	protected void showToast(String msg) {
		mToaster.showFromString(msg);
	}

	protected void showToast(int resId) {
		mToaster.showFromResource(resId);
	}

	protected void launchActivity(Context ctx, Class<? extends Activity> cls) {
		// The int literal 0 selects the flags-only overload, not the Bundle one, and adds no
		// flags.
		launchActivity(ctx, cls, 0);
	}
	protected void launchActivity(Context ctx, Class<? extends Activity> cls,
								  Bundle extras) {
		launchActivity(ctx, cls, extras, 0);
	}
	protected void launchActivity(Context ctx, Class<? extends Activity> cls,
								  Bundle extras, int flags) {
		Intent intent = new Intent(ctx, cls);
		// extras are copied into the intent before the flags are added.
		intent.putExtras(extras).addFlags(flags);
		if (!(ctx instanceof Activity))
			// fix android.util.AndroidRuntimeException: Calling startActivity
			// from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	protected void launchActivity(Context ctx, Class<? extends Activity> cls,
								  int flags) {
		Intent intent = new Intent(ctx, cls).addFlags(flags);
		if (!(ctx instanceof Activity))
			// fix android.util.AndroidRuntimeException: Calling startActivity
			// from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
	/**
	 * Starts from the given activity, so the result goes to that activity's onActivityResult
	 * rather than this fragment's.
	 */
	protected void launchActivityForResult(Activity ctx, Class<? extends Activity> cls, int requestCode){
		Intent intent=new Intent(ctx,cls);
		ctx.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This is registered here because the pull-to-refresh list view must exist first; from
		// then on, this fragment's onRefresh and onLastItemVisible are the ones called.
		getPullToRefreshListView().setOnRefreshListener(this);
		getPullToRefreshListView().setOnLastItemVisibleListener(this);

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mToaster = new ToastUtil(activity);
		mActivity=activity;

	}

	protected void jump2LoginIfNeed(Context ctx) {
		jump2LoginIfNeed(ctx, 0);
	}

	/**
	 * 未登录时打开登录页（请求码固定为6），已登录时回调onLogined
	 */
	protected void jump2LoginIfNeed(Context ctx, int requsetCode) {
		LoginResultInfo info = CommonUtil.getLoginInfo();
		// A null login info means no user is logged in; the login screen is started from the
		// fragment, so its result returns to this fragment's onActivityResult.
		if (info == null) {
			Intent	intent = new Intent(getActivity(),
					LoginActivity.class);
			startActivityForResult(
					intent,
					6);


		} else {
			// Logged-in callers get the stored info at once, through the onLogined hook.
			onLogined(info);
		}

	}

	protected void onLogined(LoginResultInfo info) {
	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels whatever RequestHelper holds for this fragment, so those responses do not arrive
		// after it stops.
		RequestHelper.cancelAll(this);
	}


	@Override
	public void onAttach(Context context) {
		// The host context is cast to Activity without a check, so it must be one; both onAttach
		// overloads set the same two fields.
		super.onAttach(context);
		mToaster = new ToastUtil(context);
		mActivity=(Activity)context;
	}
}
