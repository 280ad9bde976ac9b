/*
 * Confirmation screen for a successful card binding: it shows the hospital name from the intent,
 * and both the acknowledge button and the back button close it.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.AppConstants;

import app.binding.BindCardSuccessBinding;

public class BindCardSuccessActivity extends BaseActivity {
	/**
	 * Receives the value read from the keyOrderId extra, stored under keyDoctorId.
	 */
	Bundle bundle = new Bundle();
	private BindCardSuccessBinding mViewBinding;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 mViewBinding = BindCardSuccessBinding.inflate(LayoutInflater.from(this));
		 setContentView(mViewBinding.getRoot());
		 setStatusBar(Color.WHITE);
		 mViewBinding.titleBar.titleText.setText("检验检查");
		 String doctorId = getIntent().getStringExtra(AppConstants.keyOrderId);
		 String hospitalName = getIntent().getStringExtra(AppConstants.keyHospitalName);
		 bundle.putString(AppConstants.keyDoctorId, doctorId);
		 // Concatenates the hospital name extra into the message.
		 mViewBinding.hospitalNameTv.setText("可以前去" + hospitalName + "进行检查");
		 mViewBinding.idIKnow.setOnClickListener(view -> finish());
		 mViewBinding.titleBar.backButton.setOnClickListener(view -> finish());
	 }


}
