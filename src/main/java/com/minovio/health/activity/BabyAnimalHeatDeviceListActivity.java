/*
 * Shows the device screen, whose one wired action opens the smart thermometer pickup page inside
 * VoteWebActivity. The page address is built from a base URL plus the current token as a query
 * parameter, and the title and URL are passed in a Bundle. onCreate sets the binding before
 * initView, which reads it.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.utils.CommonUtil;

import app.binding.BabyAnimalHeatDeviceListBinding;

import network.ApiUrls;

public class BabyAnimalHeatDeviceListActivity extends BaseActivity {
    private BabyAnimalHeatDeviceListBinding mViewBinding;

    private void initView() {
        setCommonBackListener(mViewBinding.titleLayout.backView);
        mViewBinding.titleLayout.titleText.setText("设备");
        mViewBinding.tjGotoFreeLease.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "智能体温计");
            // The token is read at tap time, so the page always gets the current value.
            bundle.putString("webUrl", ApiUrls.e + "/pickUp/bodyTemperature.html?token=" + CommonUtil.getToken());
            launchActivity(VoteWebActivity.class, bundle);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyAnimalHeatDeviceListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        initView();
    }
}
