/*
 * Shows the activity_case_detail layout and adds no behaviour of its own to BaseActivity.
 */
package com.minovio.health.activity;

import android.os.Bundle;

import com.minovio.health.R;

public class CaseDetailActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_detail);
	}
}
