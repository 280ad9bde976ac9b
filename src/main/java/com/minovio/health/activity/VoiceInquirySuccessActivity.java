package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.ActivityStackManager;

public class VoiceInquirySuccessActivity extends BaseActivity {
	
	TextView tvTitle;
	TextView showDetailTv;

	private String doctorName;
	private String olderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_inquiry_success);
		setStatusBar(0xffffffff);
		findViews();
		initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void findViews() {
    	tvTitle = (TextView) findViewById(R.id.tv_title);
		showDetailTv = (TextView)findViewById(R.id.show_detail_tv);
    	   
		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.id_i_know).setOnClickListener(this);
	}

	private void initView() {
		tvTitle.setText("购买成功");
		if(getIntent()!=null){
			doctorName = getIntent().getStringExtra("doctorName");
			String doctorId = getIntent().getStringExtra("doctorId");
			olderId = getIntent().getStringExtra("olderId");
			if(!TextUtils.isEmpty(doctorName)){
				showDetailTv.setText(doctorName+"的电话咨询服务，"+doctorName+"医生将主动向您发起电话呼叫，请保持手机畅通。\n注意：医生问诊电话可能会被骚扰电话拦截软件拦截，建议先关闭拦截软解，待医生问诊后再开启。");
			}else{
				finish();
			}
		}else{
			finish();
		}
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftImage:
			finish();
			break;

		case R.id.id_i_know:
			// An empty order id skips the waiting room, but the screen still closes.
			if(!TextUtils.isEmpty(olderId)){
				Bundle bundle = new Bundle();
				bundle.putString(AppConstants.keyOrderId, olderId);
				bundle.putString(AppConstants.keyDoctorName, doctorName);
				launchActivity(VoiceInquiryWaitingRoomActivity.class, bundle);
			}
			ActivityStackManager.getInstance().finishActivity(VoiceInquirySuccessActivity.this);
			break;

		default:
			break;
		}		
	}
}
