/*
 * Shows the custom amount layout and nothing else.
 */
package com.minovio.health.activity;

import android.os.Bundle;

import com.minovio.health.R;

public class CustomAmountActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coustom_amount);
    }
}
