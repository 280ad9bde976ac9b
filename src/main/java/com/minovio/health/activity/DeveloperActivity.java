/*
 * Lets the user view and edit four server base URLs kept in SpHelper preferences under the keys
 * url_mom_def, url_doc_def, url_sns_def and url_userplatform_def. onCreate inflates the binding
 * and then calls initView, which fills each field from the stored value and registers this
 * activity as the click listener. onClick sends the back bar to finish and the commit button to
 * doCommit. doCommit saves all four fields and closes the screen.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.minovio.health.utils.SpHelper;

import app.binding.DeveloperBinding;

public class DeveloperActivity extends BaseActivity {

	/**
	 * Assigned in onCreate before initView runs; every other method reads views through it.
	 */
	private DeveloperBinding mViewBinding;
	
	/**
	 * Saves every field's current text, changed or not, so a field left blank is stored as an
	 * empty string. It then shows the success toast and closes the screen.
	 */
	private void doCommit() {
		SpHelper.putString(this, "url_mom_def", mViewBinding.edtMomUrl.getText().toString());
		SpHelper.putString(this, "url_doc_def", mViewBinding.edtDocUrl.getText().toString());
		SpHelper.putString(this, "url_sns_def", mViewBinding.edtSnsUrl.getText().toString());
		SpHelper.putString(this, "url_userplatform_def", mViewBinding.edtUserUrl.getText().toString());
		showToast("修改成功");
		finish();
	}
	
	private void initView() {
		mViewBinding.edtMomUrl.setText(SpHelper.getStringLogged(this, "url_mom_def"));
		mViewBinding.edtDocUrl.setText(SpHelper.getStringLogged(this, "url_doc_def"));
		mViewBinding.edtSnsUrl.setText(SpHelper.getStringLogged(this, "url_sns_def"));
		mViewBinding.edtUserUrl.setText(SpHelper.getStringLogged(this, "url_userplatform_def"));
		mViewBinding.baseTitle.backLayout.setOnClickListener(this);
		mViewBinding.commit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Compares by reference against the bound views, because both buttons share this listener.
		if(v == mViewBinding.baseTitle.backLayout) {
			finish();
		} else if(v == mViewBinding.commit) {
			doCommit();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = DeveloperBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
		ButterKnife.bind(this);
		mViewBinding.baseTitle.title.setText("开发者选项");
		initView();
	}

}
