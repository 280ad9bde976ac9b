/*
 * Lets the user write a reply to an expert post identified by the intent's record and doctor ids,
 * then posts it with the token. It focuses the input, opens the keyboard and restores a saved
 * draft. A successful post broadcasts a refresh, removes the stored draft and closes the screen.
 * On a failed post, or on destroy without success, the current text is saved as a draft. A
 * receiver for the finish action is registered in `onCreate`.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;

import app.binding.PreAnswerReplyBinding;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import json.JsonParser;

/**
 * 问题-回复详情
 *
 */
public class ExpertsSayReplyActivity extends BaseActivity2{
	private InputMethodManager inputMethodManager2;
    private String recordId;
	private String doctorId;
	private PreAnswerReplyBinding viewBinding;
	/**
	 * Assigned in `onCreate` before the send button can be pressed, so `postReply` always has a
	 * listener.
	 */
	private HttpUtil.ResultCallback callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_finsih_activity");
		// From this SDK level on, the receiver is registered as not exported, so other apps cannot
		// deliver the action; older versions use the two-argument overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
			registerReceiver(finishReceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		}else {
			registerReceiver(finishReceiver, intentFilter);
		}
		viewBinding = PreAnswerReplyBinding.inflate(LayoutInflater.from(this));
		setContentView(viewBinding.getRoot());
		findViews();
		viewBinding.ivSelectImage.setVisibility(View.GONE);
        recordId = getIntent().getStringExtra(AppConstants.keyExpertsId);
        doctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);

        viewBinding.etContent.requestFocus();
        if (inputMethodManager2 == null) {
            inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Opens the keyboard on the field that was focused just above.
        inputMethodManager2.showSoftInput(viewBinding.etContent, InputMethodManager.SHOW_FORCED);

        callback = new SimpleResponseListener(){
			@Override
		public void onErrorResponse(String link, RequestError error) {
			super.onErrorResponse(link, error);
			DialogHelper.dismissProgressDialog();
			ToastHelper2.showString(ExpertsSayReplyActivity.this,"\u8bc4\u8bba\u5931\u8d25\uff0c\u4e0a\u4f20\u5185\u5bb9\u5931\u8d25!");
		}

		@Override
		public void onResponse(String link, String response) {
			DialogHelper.dismissProgressDialog();
			// A null response is treated as a network error: the text is kept as a draft before
			// the screen closes.
			if (response == null) {
                ToastHelper2.showString(ExpertsSayReplyActivity.this, "\u7f51\u7edc\u51fa\u9519");
                saveDraft();
                finish();
                return;
            }
			ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
			if (resultInfo.isResponseOk()) {
				// `setPackage` limits the refresh broadcast to this app. `draftCleared` stops
				// `onDestroy` from saving the text again, and `commit` removes the draft
				// synchronously before `finish`.
				sendBroadcast(new Intent("action_refresh_activity").setPackage("com.minovio.health"));
				draftCleared = true;
                getSharedPreferences("heaven_framework.db", MODE_PRIVATE).edit().remove("awscontent").commit();
				finish();
				showToast("\u8bc4\u8bba\u6210\u529f");
            } else {
				ToastHelper2.showString(ExpertsSayReplyActivity.this, "\u8bc4\u8bba\u5931\u8d25");
                // 网络请求返回后，保存评论到Draft
                saveDraft();
			}
		}
		};

        String draftContent = SpHelper.getStringLogged(this,"awscontent");
        // Relies on `getStringLogged` returning a non-null string; when a draft exists, the cursor
        // is placed after its last character.
        if (draftContent.length() > 0) {
        	viewBinding.etContent.setText(draftContent);
        	viewBinding.etContent.setSelection(draftContent.length());
        	viewBinding.etContent.setHint("\u8bc4\u8bba");
        } else {
        	viewBinding.etContent.setHint("\u8bc4\u8bba");
        }
		viewBinding.rootView.setOnClickListener(clickListener);
		viewBinding.llReplyFrame.setOnClickListener(clickListener);

	}
    /**
     * Set only after a successful post.
     */
    private boolean draftCleared = false;
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Saves unless the reply succeeded; exceptions are printed so the rest of teardown is not
        // interrupted.
        try {
            if(!draftCleared)
                saveDraft();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}


	private void findViews() {
		viewBinding.btSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String contString = viewBinding.etContent.getText().toString();
				// Checks run in order: empty text, over 5000 characters, then missing token. Only
				// then is the progress dialog shown, and both callback branches dismiss it.
				if (TextUtils.isEmpty(contString)) {
					ToastHelper2.showString(ExpertsSayReplyActivity.this, getResources().getString(
							R.string.question_reply_litter));
					return;
				}
                if(contString.length()>5000)
                {
                    ToastHelper2.showString(ExpertsSayReplyActivity.this, getResources().getString(
                            R.string.question_reply_over_much));
                    return;
                }

				if (getToken() == null) {
					showInnerError();
					return;
				}

				if (contString.length() <= 5000) {
                    DialogHelper.showCancellableProgressDialog(ExpertsSayReplyActivity.this,"","\u6b63\u5728\u63d0\u4ea4\u6570\u636e\uff0c\u8bf7\u7a0d\u5019\u54d2!",this);
					postReply(contString);
				} else {
					ToastHelper2.showString(ExpertsSayReplyActivity.this, getResources().getString(
							R.string.question_reply_over_much));
				}
			}
		});
	}
	

	protected void postReply(String content) {
		RequestParams rp = new RequestParams();
		rp.putString("content", content);
		rp.putString("recordId", recordId);
		rp.putString("token", CommonUtil.getToken());
		rp.putString("doctorId", doctorId);
		postRequest(ApiUrls.EXPERTS_SAY_REPLY, rp, callback);
	}

	private View.OnClickListener clickListener = v -> {
		onButtonClick(v);
	};

	
	/**
	 * Taps on the reply frame are swallowed so they do not close the screen; taps on the root
	 * outside it close the screen with the slide animation.
	 */
	private void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.ll_reply_frame:
			break;
		default:
			finish();
			overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
		}
	}

    /**
     * Overwrites any earlier draft with the current text, even an empty one, using a synchronous
     * `commit`.
     */
    private void saveDraft() {
        String replyString = viewBinding.etContent.getText().toString();
        if (replyString != null) {
            // 把草稿存入本地
            getSharedPreferences("heaven_framework.db",MODE_PRIVATE).edit().putString("awscontent", replyString).commit();
        }
    }

    @Override
	protected void finishCurrentactivity() {
		super.finishCurrentactivity();
		finish();
	}
}
