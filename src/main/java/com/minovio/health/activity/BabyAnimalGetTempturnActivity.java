/*
 * Lets a user claim a free smart thermometer by entering a recipient name, delivery address and
 * phone number, then posting a one-item order to the server. onCreate inflates the binding and
 * wires the claim button so that checkData runs before createOrdering. On a successful result the
 * server's message is shown and the screen closes.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.binding.BabyAnimalTempTurnBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

public class BabyAnimalGetTempturnActivity extends BaseActivity{
	private BabyAnimalTempTurnBinding mViewBinding;

	/**
	 * Fields are trimmed before checking, so whitespace-only input counts as empty; checks run
	 * name, address, phone and stop at the first empty one, so each tap shows at most one toast.
	 */
	private boolean checkData(){
		String userName = mViewBinding.userNameEdit.getText().toString().trim();
		String phoneNumber = mViewBinding.phoneNumberEdit.getText().toString().trim();
		String address = mViewBinding.addressEdit.getText().toString().trim();
		if(TextUtils.isEmpty(userName)){
			showToast("领取人不能为空");
			return false;
		}
		if(TextUtils.isEmpty(address)){
			showToast("领取人的物流地址不能为空");
			return false;
		}
		if(TextUtils.isEmpty(phoneNumber)){
			showToast("领取人的手机号不能为空");
			return false;
		}
		return true;
	}
	/**
	 * Sends one order line with quantity 1 plus the recipient fields under the remoteFhrLease
	 * prefix, together with the token and the fixed type and module values.
	 */
	private void createOrdering(){
		RequestParams params = new RequestParams();
		params.put("token",CommonUtil.getToken());
		params.put("module",613+"");
		params.put("orderItems[0].quantity","1");
		params.put("orderItems[0].recordName","智能温度计领取");
		params.put("remoteFhrLease.type","3");
		params.put("remoteFhrLease.userName",mViewBinding.userNameEdit.getText().toString());
		params.put("remoteFhrLease.configureAddr",mViewBinding.addressEdit.getText().toString());
		params.put("remoteFhrLease.phone",mViewBinding.phoneNumberEdit.getText().toString());
		postRequest(ApiUrls.Q1, params, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String url, String response) {
				BaseResultInfo resultInfo=MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
				// Only a successful result shows the message and closes the screen; otherwise the
				// form stays open with its input intact.
				if (resultInfo.isResponseOk()){
					showToast(resultInfo.msg);
					finish();
				}
			}

			@Override
			public void onErrorResponse(String url, network.RequestError error) {

			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding=BabyAnimalTempTurnBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
		setCommonBackListener(mViewBinding.topBar.backView);
		mViewBinding.topBar.titleText.setText("智能温度计免费领取");
		// Validation gates the request, so an incomplete form never reaches the server.
		mViewBinding.getItText.setOnClickListener(view -> {
			if(checkData()){
				createOrdering();
			}
		});
	}
}
