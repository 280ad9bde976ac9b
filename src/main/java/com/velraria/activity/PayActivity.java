/*
 * Shows the payment layout only; no views are wired and no state is kept.
 */
package com.velraria.activity;

import android.os.Bundle;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;

public class PayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
    }
}
