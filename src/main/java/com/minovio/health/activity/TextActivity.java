/*
 * Displays a title and a block of text taken from the Intent extras "title" and "context", with a
 * back button that closes the screen. onCreate sets only the layout and status bar colour, and
 * initWeight does the view wiring.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;

public class TextActivity extends FinalActivity{
	TextView tvTitle;
	TextView tv;
	String titlestr;
	String contentstr;
	@Override
	public void initWeight() {
		if(getIntent()==null)finish();
		tvTitle=(TextView) findViewById(R.id.tv_title);
		tv=(TextView) findViewById(R.id.tv);
		findViewById(R.id.leftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Both strings are read from the extras Bundle, and a key that is absent yields a null
		// string for that view.
		Bundle bundle = getIntent().getExtras();
		titlestr=bundle.getString("title");
		contentstr=bundle.getString("context");
		tvTitle.setText(titlestr);
		tv.setText(contentstr);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_only_text);
		setStatusBar(Color.WHITE);
	}


}
