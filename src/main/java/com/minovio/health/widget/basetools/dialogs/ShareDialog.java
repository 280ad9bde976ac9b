/*
 * Shows a bottom-anchored dialog with a grid of share targets, built from the ShareGv string array
 * and four icons. The factories store the host activity, content, title, optional result callback
 * and selected labels directly on the instance. onCreateView inflates the layout and wires the
 * cancel text. onStart builds the adapter and registers the activity with EventBus, and
 * onDestroyView unregisters it. The adapter reports each outcome to onShareResult, which notifies
 * the caller, may report a share-app success to the server, dismisses on success and shows a
 * toast.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.minovio.health.R;
import com.minovio.health.adapter.ShareGvAdapter;
import com.minovio.health.mInterface.StringIntListener;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.ShareGvItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastHelper2;

import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.EventBus;

public class ShareDialog extends DialogFragment {
	GridView shareGridView;
	TextView cancelView;
	private ShareContent shareContent;
	private FragmentActivity activity;
	private View contentView;
	private ShareGvAdapter shareAdapter;
	private CharSequence title;
	private ToastHelper2 messageHelper;
	private IUiListener uiListener;
	/**
	 * Labels passed to the factories; only the first entry is checked, against the shareApp
	 * string, to decide whether a successful share is sent to the server.
	 */
	private ArrayList<String> selectedItems = new ArrayList<String>();
	private StringIntListener shareCallback;
	/**
	 * True from the EventBus registration of the host activity in onStart until its unregistration
	 * in onDestroyView, so repeated onStart calls register it only once.
	 */
	private boolean activityRegistered;

	/**
	 * Must be set before onStart, because initShareGvData reads it only when it builds the
	 * adapter.
	 */
	public void setUiListener(IUiListener uiListener) {
		this.uiListener = uiListener;
	}

	/**
	 * Runs on every onStart, so the adapter and toast helper are rebuilt each time; names are
	 * paired with icons by index, so the ShareGv array order must follow the four icons.
	 */
	private void initShareGvData() {
		int[] shareIcons = new int[] { R.drawable.logo_wechat, R.drawable.logo_wechatmoments, R.drawable.logo_qq, R.drawable.logo_qzone };
		// An instance made without a factory has no activity, and the grid then stays empty.
		if (activity == null)
			return;
		String[] shareNames = activity.getResources().getStringArray(R.array.ShareGv);
		ArrayList<ShareGvItem> data = new ArrayList<ShareGvItem>();
		for (int i = 0; i < shareNames.length; i++) {
			data.add(new ShareGvItem(shareNames[i], shareIcons[i]));
		}
		messageHelper = new ToastHelper2(activity);
		shareAdapter = new ShareGvAdapter(this, activity, data, shareContent, (strMsg, msgStatus) -> onShareResult(strMsg, msgStatus));
		if (uiListener != null) {
			shareAdapter.setIUiListener(uiListener);
		}
		shareGridView.setAdapter(shareAdapter);
		cancelView.setText(title);
	}

	/**
	 * Gives the caller's callback the raw message first, then adds the success, failure or cancel
	 * suffix for status 1, 2 or 3 and toasts it; for example, message X with status 2 is shown as
	 * X followed by the failure text, and the dialog stays open. Any other status is toasted
	 * unchanged.
	 */
	private void onShareResult(String strMsg, int msgStatus) {
		if (shareCallback != null) {
			shareCallback.onTextSelected(strMsg, msgStatus);
		}
		switch (msgStatus) {
		case 1: {
			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			// Only when the first selected label equals the shareApp string is the success sent to
			// SHARE_APP_URL with the user token; both the error and the response are logged and
			// then dismiss the dialog.
			if (selectedItems.size() > 0 && selectedItems.get(0).equals(activity.getString(R.string.shareApp))) {
				HttpUtil.getWithParams(ApiUrls.SHARE_APP_URL, params, activity, new HttpUtil.ResultCallback() {
					@Override
					public void onErrorResponse(String url, RequestError error) {
						Log.e(ShareDialog.class.getSimpleName(), url);
						ShareDialog.this.dismiss();
					}

					@Override
					public void onResponse(String response, String url) {
						Log.e(ShareDialog.class.getSimpleName(), response);
						ShareDialog.this.dismiss();
					}
				});
			} else {
				dismiss();
			}
			strMsg += "分享成功";
			break;
		}
		case 2: {
			strMsg += "分享失败";
			break;
		}
		case 3: {
			strMsg += "分享已取消";
			break;
		}
		}
		messageHelper.showFromString(strMsg);
	}

	private void onCancelClick(View view) {
		dismiss();
	}

	/**
	 * Fields are set on the instance rather than through fragment arguments, and the varargs
	 * labels are copied into selectedItems.
	 */
	public static ShareDialog newInstanceWithCallback(FragmentActivity activity, CharSequence title, ShareContent shareContent, StringIntListener shareCallback, String... selectedItems) {
		final ShareDialog fragment = new ShareDialog();
		fragment.activity = activity;
		fragment.shareContent = shareContent;
		fragment.title = title;
		fragment.shareCallback = shareCallback;
		if (selectedItems.length > 0) {
			fragment.selectedItems.addAll(Arrays.asList(selectedItems));
		}
		return fragment;
	}

	public static ShareDialog newInstance(FragmentActivity activity, CharSequence title, ShareContent shareContent, String... selectedItems) {
		final ShareDialog fragment = new ShareDialog();
		fragment.activity = activity;
		fragment.shareContent = shareContent;
		fragment.title = title;
		if (selectedItems.length > 0) {
			fragment.selectedItems.addAll(Arrays.asList(selectedItems));
		}
		return fragment;
	}

	/**
	 * super.dismiss can throw, for example once state has been saved; any exception falls back to
	 * dismissAllowingStateLoss.
	 */
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception ex) {
			dismissAllowingStateLoss();

		}
	}

	@Override
	public void dismissAllowingStateLoss() {
		super.dismissAllowingStateLoss();
	}

	/**
	 * Uses the framework fragment manager, which matches the android.app.DialogFragment base,
	 * under a fixed tag.
	 */
	public void showDialog() {
		this.show(activity.getFragmentManager(), "ShareDialogFragment");
	}

	/**
	 * Only request code 10103 goes to the Tencent SDK, and no listener is passed with it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10103){
			Log.d("share", "onActivityResult: qq share back");
			Tencent.onActivityResultData(requestCode, resultCode, data, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = inflater.inflate(R.layout.common_dialogfragment_share, container, false);
		shareGridView = (GridView) contentView.findViewById(R.id.dialogIconsGv);
		cancelView = (TextView) contentView.findViewById(R.id.commonDialogTv1);
		cancelView.setOnClickListener(ShareDialog.this::onCancelClick);
		return contentView;
	}

	@Override
	public void onDestroyView() {
		if (activityRegistered) {
			EventBus.getDefault().unregister(activity);
			activityRegistered = false;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	/**
	 * The dialog window exists by now; it gets a transparent background, the width from
	 * CommonUtil.getWindowWidth and its current height, and it sits at the bottom.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (getDialog() != null) {
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getDialog().getWindow().setLayout(CommonUtil.getWindowWidth(activity), getDialog().getWindow().getAttributes().height);
			getDialog().getWindow().setGravity(Gravity.BOTTOM);
		}
	}

	/**
	 * Builds the grid before registering the activity, and registers only when no registration is
	 * active.
	 */
	@Override
	public void onStart() {
		super.onStart();
		initShareGvData();
		if (!activityRegistered) {
			EventBus.getDefault().register(activity);
			activityRegistered = true;
		}
	}

	/** newInstance / newInstanceWithCallback under the names other screens use. */
	public static ShareDialog create(FragmentActivity activity, CharSequence title, ShareContent shareContent, String... selectedItems) {
		return newInstance(activity, title, shareContent, selectedItems);
	}

	/**
	 * Same as the first create, with a callback that receives every share result.
	 */
	public static ShareDialog create(FragmentActivity activity, CharSequence title, ShareContent shareContent, StringIntListener shareCallback, String... selectedItems) {
		return newInstanceWithCallback(activity, title, shareContent, shareCallback, selectedItems);
	}

	public static ShareDialog build(FragmentActivity activity, CharSequence title, ShareContent shareContent, String... selectedItems) {
		return newInstance(activity, title, shareContent, selectedItems);
	}

	/**
	 * Overload that takes a callback and delegates to newInstanceWithCallback.
	 */
	public static ShareDialog newInstance(FragmentActivity activity, CharSequence title, ShareContent shareContent, StringIntListener shareCallback, String... selectedItems) {
		return newInstanceWithCallback(activity, title, shareContent, shareCallback, selectedItems);
	}

	public void show() {
		showDialog();
	}

	public void setQQListener(IUiListener uiListener) {
		setUiListener(uiListener);
	}

	public void display() {
		showDialog();
	}
}
