/*
 * Shows the order confirmation screen: a title text and a toolbar whose back icon closes the
 * activity.
 */
package com.velraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.R;

import com.minovio.health.activity.BaseActivity;

public class PayReportActivity extends BaseActivity {
    Toolbar mToolbar;
    private void initView() {
        // The bare R here is androidx.core.R because of the import, while the app's own resources
        // are written with full names.
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText("订单确认");
        mToolbar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.minovio.health.R.layout.activity_pay_report);
        // mToolbar must be found before initView, which sets its icon and click listener.
        mToolbar = findViewById(com.minovio.health.R.id.toolBar);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class.
        super.onDestroy();
    }
}
