/*
 * A text-entry screen that returns the trimmed input under "text" with result code 100 and then
 * closes. Empty input is ignored.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.ViewBindHelper;

/**
 * describe:文字输入
 **************/
 
public class STestActivity extends BaseActivity {

	@ViewBindHelper.ViewID(R.id.et)
	EditText mEt;
	@ViewBindHelper.ViewID(R.id.determine)
	TextView mDetermine;
	@ViewBindHelper.ViewID(R.id.leftImage)
	ImageView mBack;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.determine:
			String text = mEt.getText().toString().trim();
			// Input of only spaces trims to empty, so the screen stays open and sets no result.
			if (TextUtils.isEmpty(text)) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("text", text);
			Intent i = new Intent();
			i.putExtras(bundle); // 为intent添加传递值
			// The code is 100, not RESULT_OK, so the caller must compare against 100.
			this.setResult(100, i); // 设置返回值
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stest);
		setCommonBackListener(mBack);
		// Routes taps on the confirm button to onClick, where the base class handles the click
		// first.
		mDetermine.setOnClickListener(this);
	}
}
