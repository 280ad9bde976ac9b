/*
 * Shows the gestational diabetes detection detail layout, with no data loading or click handling.
 */
package com.minovio.health.activity;

import android.os.Bundle;

import com.minovio.health.R;

public class DiabetesDetectionCreateOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes_detection_detail);
    }
}
