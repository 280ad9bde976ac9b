/*
 * Lets the user edit and send a friend request to the target given in the launching intent.
 * initWeight reads targetId, targetType and from out of the intent extras, wires the click
 * listeners and prefills the message field from the logged-in nickname. It uses mViewBinding, so
 * it has to run after onCreate has inflated the binding. Tapping rightText runs sendAddFriendsAsk,
 * which posts the request and closes this screen only when the server reports success.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.ConfirmMessageBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmMessageActivity extends FinalActivity {
	private ConfirmMessageBinding mViewBinding;
	private String targetType = "";
	private String from = "";
	private String targetId = "";

	/**
	 * Closes every open OhterPersonalCenterActivity before posting, so those screens are gone even
	 * if the request later fails.
	 */
	private void sendAddFriendsAsk() {
		ActivityStackManager.getInstance().finishActivitiesOf(OhterPersonalCenterActivity.class);
		Log.d("devlog", "sendAddFriendsAsk: targetId=" + targetId + "targetType=" + targetType + "from=" + from);
		RequestParams requestParams = new RequestParams();
		requestParams.putString("token", getToken());
		requestParams.putString("targetId", targetId);
		requestParams.putString("targetType", targetType);
		requestParams.putString("from", from);
		// An empty field falls back to a fixed default request text; otherwise the typed text is
		// sent exactly as entered.
		requestParams.putString("requestInfo", TextUtils.isEmpty(mViewBinding.confirmEdit
				.getText().toString()) ? "请求添加你为好友" : mViewBinding.confirmEdit.getText().toString());
		HttpUtil.post(ApiUrls.ADD_FRIENDS_ASK, requestParams, this, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String tag, RequestError error) {
				// Shows the error's own message, or a fixed failure text when that message is
				// empty.
				showToast(TextUtils.isEmpty(error.getMessage())?"添加失败":error.getMessage());
			}

			@Override
			public void onResponse(String tag, String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Success only when status is the string "1"; a numeric 1 or any other value
					// takes the else branch and shows the server's msg.
					if("1".equals(jsonObject.get("status"))){
						showToast("发送成功");
						finish();
					}else{
						Object msg = jsonObject.get("msg");
						showToast(msg.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void initWeight() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			// getString yields null for a missing key, and that null is then sent as the request
			// field.
			targetId = bundle.getString("targetId");
			targetType = bundle.getString("targetType");
			from = bundle.getString("from");
		}
		mViewBinding.confirmEdit.setOnClickListener(this);
		mViewBinding.backButton.setOnClickListener(this);
		mViewBinding.rightText.setOnClickListener(this);
		LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
		// The prefix plus the nickname forms the default greeting the user can edit.
		mViewBinding.confirmEdit.setText("我是" + loginInfo.getNickname());
		Editable etext = mViewBinding.confirmEdit.getText();
		// Moves the cursor to the end of the prefilled text so typing appends to it.
		Selection.setSelection(etext, etext.length());
	}

	@Override
	public void onClick(View v) {
		if (v == mViewBinding.backButton) {
				ActivityStackManager.getInstance().finishTopActivity();
		} else if (v == mViewBinding.rightText) {
			sendAddFriendsAsk();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ConfirmMessageBinding.inflate(LayoutInflater.from(this), null, false);
		setContentView(mViewBinding.getRoot());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
