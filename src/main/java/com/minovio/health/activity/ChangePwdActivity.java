/*
 * Changes the account password. save checks the three fields in order and stops at the first
 * failing check with a toast, then posts the stored mobile number with the old and new passwords
 * to MODIFY_PWD_URL. On an OK reply the new password replaces the locally stored one, and a dialog
 * asks whether to close the screen.
 */
package com.minovio.health.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.SharedPrefUtils;

import app.binding.ChangePwdBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

public class ChangePwdActivity extends BaseActivity {

	private ChangePwdBinding mViewBinding;

	/**
	 * Holds the new password between save and the reply, so the stored pwd changes only after the
	 * server accepts it.
	 */
	private String mPendingPwd;

	private HttpUtil.ResultCallback mModifyPwdcallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
            if(error!=null&& !TextUtils.isEmpty(error.getMessage()))
             showToast(error.getMessage());
		}

		@Override
		public void onResponse(String url, String response) {
			ResultInfo result = new JsonParser(response).parse(ResultInfo.class);
			if (result.isResponseOk()) {
				SharedPrefUtils.putValue(ChangePwdActivity.this, "pwd", mPendingPwd);
				// The dialog cannot be cancelled by back or outside taps; choosing 否 keeps the
				// screen open with the fields as typed.
				AlertDialog.Builder builder = new AlertDialog.Builder(ChangePwdActivity.this)
						.setTitle("修改密码成功，是否关掉当前页面？").setPositiveButton("是", (dialog, which) ->{
							finish();
						}).setNegativeButton("否", (dialog, which) -> {

						});
				builder.setCancelable(false);
				builder.show();
			}else{
				showToast(result.getMessage());
			}
		}
	};

	private void save() {
		String oldPwd = mViewBinding.etOldPwd.getText().toString().trim();
		String newPwd = mViewBinding.etNewPwd.getText().toString().trim();
		String confirmPwd = mViewBinding.etConfirmPwd.getText().toString().trim();
		String pwd = SharedPrefUtils.getPrefs().getString("pwd", "");
		String mobile = SharedPrefUtils.getPrefs().getString("mobile", "");
		// The literal text "null" is treated like an empty field.
		if ("null".equals(oldPwd) || oldPwd.isEmpty()) {
			showToast("请输入原密码！");
			return;
		}
		// The old password is checked against the locally stored pwd, so when nothing is stored,
		// every non-empty entry is rejected.
		if (!oldPwd.equals(pwd)) {
			showToast("原密码错误！");
			return;
		}
		if ("null".equals(newPwd) || newPwd.isEmpty()) {
			showToast("请输入新密码！");
			return;
		}
		if ("null".equals(confirmPwd) ||confirmPwd.isEmpty()) {
			showToast("请输入确认密码！");
			return;
		}
		if (!newPwd.equals(confirmPwd)) {
			showToast("新密码与确认密码不符！");
			return;
		}
		// Reached only when the new and confirm fields match, so this compares the agreed new
		// password with the old one.
		if (newPwd.equals(oldPwd)) {
			showToast("与原密码一样！");
			return;
		}
		SharedPrefUtils.putValue(this, "mobile", mobile);
		mPendingPwd = newPwd;
		postRequest(ApiUrls.MODIFY_PWD_URL, new RequestParams().put("userName", mobile).put("newPassword", newPwd).put("oldPassword", oldPwd), mModifyPwdcallback);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mViewBinding.btChangePwdSave) {
			save();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding = ChangePwdBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
		setCommonBackListener(mViewBinding.baseTitle.backButton);
		mViewBinding.baseTitle.titleView.setText(R.string.changepwd);

		mViewBinding.btChangePwdSave.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
