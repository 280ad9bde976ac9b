/*
 * Shows an error screen whose message comes from the launching intent's "hint" extra, under a
 * fixed title with a back button.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.binding.ErrorBinding;

/**
 * 错误提示
 */
public class ErrorActivity extends BaseActivity {
	private ErrorBinding mViewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ErrorBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		mViewBinding.baseTitle.titleText.setText("错误提示");
		setCommonBackListener(mViewBinding.baseTitle.backButton);
		// A missing extra gives null, which leaves the message blank.
		String hint = getIntent().getStringExtra("hint");
		mViewBinding.errorHint.setText(hint);
	}
}
