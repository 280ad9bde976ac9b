/*
 * Edits one profile field chosen by the "index" extra: "1" mother name, "2" nickname, "3" ic, "4"
 * identity number. onCreate sets the title and fills the text from the "name" or "nickname" extra.
 * The right title button runs save, which validates for that field and posts to UPDATE_MOTHER_URL
 * with that field's parameter. On an OK reply mSaveCallback shows a confirmation dialog. Only when
 * its button is pressed are the cached user data updated and result 500 returned with the new text
 * before the screen finishes.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.im.android.api.model.UserInfo;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;

import app.binding.ChangeNameBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import appstate.ImManager;

public class ChangeNameActivity extends BaseActivity {

	private ChangeNameBinding mViewBinding;
	/**
	 * Filled once from the intent in onCreate. name and nickname keep the original values that
	 * save compares against, and index selects every branch. Any other index leaves the title
	 * unset and makes save do nothing.
	 */
	private String name, nickname, index;
	private HttpUtil.ResultCallback mSaveCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
            if(error!=null&& !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());
		}

		@Override
		public void onResponse(String url, String response) {
			// A non-OK reply shows the server's message and leaves the screen open for another
			// try.
			ResultInfo result = new JsonParser(response).parse(ResultInfo.class);
			if (result.isResponseOk()) {
				// All cache updates and the result wait for the dialog's button, and read the edit
				// text again at that moment.
				DialogHelper.showSingleButtonDialog(ChangeNameActivity.this, "提交成功", "确定", false, which -> {
                    Intent intent = new Intent();
                    // The mother name is patched in cached user info and in login info, each when
                    // it exists, without calling setUserInfo.
                    if ("1".equals(index)) {
                        if (CommonUtil.getUserInfo() != null) {
                            CommonUtil.getUserInfo().getMothersData()
                                    .setMotherName(mViewBinding.nameEditText.getText().toString().trim());
                        }
                        if (CommonUtil.getLoginInfo() != null) {
                            CommonUtil.getLoginInfo()
                                    .setName(mViewBinding.nameEditText.getText().toString().trim());
                        }
                        intent.putExtra("name", mViewBinding.nameEditText.getText().toString().trim());
                    } else if ("2".equals(index)) {
                        // The nickname is written back through setUserInfo, the nickName
                        // preference and the IM profile; the IM update gets the untrimmed text.
                        MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
                        if (mothersResultInfo != null) {
                            mothersResultInfo.getMothersData()
                                    .setNickName(mViewBinding.nameEditText.getText().toString().trim());
                            CommonUtil.setUserInfo(mothersResultInfo);
                        }
                        intent.putExtra("nickname", mViewBinding.nameEditText.getText().toString().trim());
                        SharedPrefUtils.putValue(MinoVioApplication.instance, "nickName",
                                mViewBinding.nameEditText.getText().toString().trim());
                        ImManager.getInstance().updateUserInfo(UserInfo.Field.nickname, mViewBinding.nameEditText.getText().toString());
                    } else if ("3".equals(index)) {
                        // The ic and identity branches return the new text under the "name" extra,
                        // like the mother-name branch.
                        if (CommonUtil.getUserInfo() != null) {
                            CommonUtil.getUserInfo().getMothersData()
                                    .setIc(mViewBinding.nameEditText.getText().toString().trim());
                        }
                        intent.putExtra("name", mViewBinding.nameEditText.getText().toString().trim());
                    } else if ("4".equals(index)) {
                        if (CommonUtil.getUserInfo() != null) {
                            CommonUtil.getUserInfo().getMothersData()
                                    .setIdentity(mViewBinding.nameEditText.getText().toString().trim());
                        }
                        intent.putExtra("name", mViewBinding.nameEditText.getText().toString().trim());
                    }
                    setResult(500, intent);
                    finish();
                }).show();
			}else{
				showToast(result.getMessage());
			}
		}
	};

	private void save() {
		// This local name shadows the field, so this.name is the original value from the intent.
		String name = mViewBinding.nameEditText.getText().toString().trim();
		if ("1".equals(index)) {
			// For the mother name, both an unchanged and an empty entry stop with the same
			// not-modified toast.
			if (name.equals(this.name) || TextUtils.isEmpty(name)) {
				showToast("未修改！");
				return;
			}
			String token = CommonUtil.getToken();
			if (token != null && !token.isEmpty()) {
				postRequest(ApiUrls.UPDATE_MOTHER_URL, new RequestParams().put("motherName", name).put("token", token), mSaveCallback);
			} else {
				showToast(R.string.wrongpara);
			}
		} else if ("2".equals(index)) {
			// The nickname only rejects an unchanged entry; an empty one is sent.
			if (name.equals(nickname)) {
				showToast("未修改！");
				return;
			}
			String token = CommonUtil.getToken();
			MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
			if (token != null && !token.isEmpty() && mothersResultInfo != null) {
				// The current mother name is sent along with the nickname; when mothers data is
				// missing, nothing is sent and no message appears.
				if(mothersResultInfo.getMothersData() != null){				
					postRequest(ApiUrls.UPDATE_MOTHER_URL, new RequestParams().put("token", token).put("motherName", mothersResultInfo.getMothersData().getMotherName()).put("remoteUser.remoteExtUser.nickName", name),
						mSaveCallback);
				}
			} else {
				showToast(R.string.wrongpara);
			}
		} else if ("3".equals(index)) {
			String token = CommonUtil.getToken();
			// The ic field has no change or empty check, so the same number can be sent again.
			if (token != null && !token.isEmpty()) {
				postRequest(ApiUrls.UPDATE_MOTHER_URL, new RequestParams().put("ic", mViewBinding.nameEditText.getText().toString().trim()).put("token", token),
						mSaveCallback);
			} else {
				showToast(R.string.wrongpara);
			}
		} else if ("4".equals(index)) {
			String token = CommonUtil.getToken();
			if (token != null && !token.isEmpty()) {
				String id = mViewBinding.nameEditText.getText().toString().trim();
				try {
					// Numeric text is normalised, so "007" is sent as "7". Text that does not
					// parse, such as one containing a letter or exceeding the long range, is sent
					// as typed after the stack trace is printed.
					id = Long.parseLong(id)+"";
				}catch(Exception e){
					e.printStackTrace();
				}
				postRequest(ApiUrls.UPDATE_MOTHER_URL, new RequestParams().put("remoteUser.remoteExtUser.idCard", id).put("token", token),
						mSaveCallback);
			} else {
				showToast(R.string.wrongpara);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mViewBinding.baseTitle.rightButton) {
			save();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding = ChangeNameBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
		index = getIntent().getStringExtra("index");
		name = getIntent().getStringExtra("name");
		nickname = getIntent().getStringExtra("nickname");
		if ("1".equals(index)) {
			mViewBinding.baseTitle.titleView.setText(R.string.changename);
			// The caller's placeholder 无名字 counts as no name and leaves the field empty; 无昵称 plays
			// the same role for the nickname.
			if (name != null && !"无名字".equals(name)) {
				mViewBinding.nameEditText.setText(name);
				// Places the cursor after the filled-in text.
				mViewBinding.nameEditText.setSelection(name.length());
			} else {
				mViewBinding.nameEditText.setText("");
			}
		} else if ("2".equals(index)) {
			mViewBinding.baseTitle.titleView.setText(R.string.changenickname);
			if (nickname != null && !"无昵称".equals(nickname)) {
				mViewBinding.nameEditText.setText(nickname);
				mViewBinding.nameEditText.setSelection(nickname.length());
			} else {
				mViewBinding.nameEditText.setText("");
			}
		} else if ("3".equals(index)) {
			mViewBinding.baseTitle.titleView.setText("更改就诊卡号");
			if (name != null && !name.isEmpty()) {
				mViewBinding.nameEditText.setText(name);
				mViewBinding.nameEditText.setSelection(name.length());
			} else {
				mViewBinding.nameEditText.setText("");
			}
		}else if("4".equals(index)){
			mViewBinding.baseTitle.titleView.setText("更改证件号");
			if (name != null && !name.isEmpty()) {
				mViewBinding.nameEditText.setText(name);
				mViewBinding.nameEditText.setSelection(name.length());
			} else {
				mViewBinding.nameEditText.setText("");
			}
		}
		setCommonBackListener(mViewBinding.baseTitle.backButton);
		mViewBinding.baseTitle.rightButton.setVisibility(View.VISIBLE);
		mViewBinding.baseTitle.rightButton.setOnClickListener(this);
	}
}
