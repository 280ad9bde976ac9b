/*
 * Dialog-style activity that asks whether to retry a failed fetal-monitoring upload or save, and
 * passes the answer to RecordFetalService. onCreate wires the views, reads the texts and a "modle"
 * mode from the Intent extras, then fills the dialog. For the modes "upload" and "save", fixed
 * prompt texts replace any passed title and message. Each button starts the service with an action
 * chosen by mode and button, forwards all the original extras, then closes the dialog.
 */
package com.velraria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velraria.service.RecordFetalService;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

public class RecordDialogActivity extends Activity implements View.OnClickListener {

	TextView dialogTitle, dialogMessage, dialogCancle, dialogEnter;

	private String title, msg, cancle, comfirm, modle;
	private Bundle getBundle;

	private void findViews(){
		dialogTitle = (TextView)findViewById(R.id.dialog_title);
		dialogMessage = (TextView)findViewById(R.id.dialog_message);
		dialogCancle = (TextView)findViewById(R.id.dialog_cancle);
		dialogEnter = (TextView)findViewById(R.id.dialog_enter);
		dialogCancle.setOnClickListener(this);
		dialogEnter.setOnClickListener(this);
	}

	private void initData(){
		// The whole extras bundle is kept because both buttons forward it unchanged to the
		// service.
		getBundle = getIntent().getExtras();
		if(getBundle != null){
			title = getIntent().getExtras().getString("title");
			msg = getIntent().getExtras().getString("message");
			cancle = getIntent().getExtras().getString("cancle");
			comfirm = getIntent().getExtras().getString("comfirm");
			modle = getIntent().getExtras().getString("modle");
		}else{
			// Without extras, finish is requested, but onCreate still goes on to initView with
			// every text field still null.
			finish();
		}
	}

	private void initView(){
		// The known modes override the title and message passed in the extras. Any other mode
		// shows the passed texts as given.
		if(TextUtils.equals(modle,"upload")){
				title = "温馨提示";
			msg = "胎监数据上传失败是否重新上传？";
		}else if(TextUtils.equals(modle,"save")){
				title = "温馨提示";
			msg = "胎监数据保存失败是否重新保存？";
		}
		dialogTitle.setText(title);
		dialogMessage.setVisibility(View.VISIBLE);
		dialogMessage.setText(msg);

		// A missing or empty label falls back to the default cancel or confirm text.
		dialogCancle.setText(TextUtils.isEmpty(cancle) ? "取消" : cancle);
		dialogEnter.setText(TextUtils.isEmpty(comfirm) ? "确认" : comfirm);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touching outside does not close the dialog, so the user must pick a button or press
		// back.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_dialog_layout);
		findViews();
		initData();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// In a mode other than "upload" or "save", both buttons just close the dialog without
		// contacting the service.
		switch (v.getId()){
			case R.id.dialog_cancle:

				if(TextUtils.equals(modle,"upload")){
					Intent intent = new Intent(this,RecordFetalService.class);
					intent.setAction("RecordFetalService_service_action_cancle_redo_upload");
					intent.putExtras(getBundle);
					CommonUtil.GoogleStartService(this,intent);
				}else if(TextUtils.equals(modle,"save")){
					Intent intent = new Intent(this,RecordFetalService.class);
					intent.setAction("RecordFetalService_service_action_cancle_resave");
					intent.putExtras(getBundle);
					CommonUtil.GoogleStartService(this,intent);
				}
				finish();
				break;
			case R.id.dialog_enter:
				if(TextUtils.equals(modle,"upload")){
					Intent intent = new Intent(this,RecordFetalService.class);
					intent.setAction("RecordFetalService_service_action_comfirm_redo_upload");
					intent.putExtras(getBundle);
					CommonUtil.GoogleStartService(this,intent);
				}else if(TextUtils.equals(modle,"save")){
					Intent intent = new Intent(this,RecordFetalService.class);
					intent.setAction("RecordFetalService_service_action_comfirm_resave");
					intent.putExtras(getBundle);
					intent.setPackage("com.minovio.health");
					CommonUtil.GoogleStartService(this,intent);
				}
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the dialog without sending any action to the service, unlike the cancel
            // button.
            case KeyEvent.KEYCODE_BACK:
				finish();
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}
}
