/*
 * Only shows the activity_live_notice layout; the list screen opens it from its rightImage2
 * button.
 */
package com.minovio.health.activity.lss;

import android.os.Bundle;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;

/**
 * describe: 预告页面
 */
public class LiveNoticeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_notice);
	}

}
