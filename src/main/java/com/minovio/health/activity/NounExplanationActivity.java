/*
 * Shows the activity_noun_explanation layout with no further setup, and the initWeight override
 * does nothing.
 */
package com.minovio.health.activity;

import android.os.Bundle;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;

public class NounExplanationActivity extends FinalActivity {


	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noun_explanation);
	}

	@Override
    public void initWeight() {
	}

}
