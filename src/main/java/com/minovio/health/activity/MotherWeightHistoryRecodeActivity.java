/*
 * Shows the mother's weight history from a parcelable list passed in the intent. The list is
 * reversed in place, and entries whose weight is empty or the literal text "null" are dropped
 * before the remaining entries go to the list adapter.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.minovio.health.AppConstants;
import com.minovio.health.adapter.MotherWeightHistoryAdapter;
import com.minovio.health.bean.PregnancyWeightBean;

import app.binding.MotherWeightHistoryBinding;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 体重记录历史
 *
 */
public class MotherWeightHistoryRecodeActivity extends BaseActivity {
    private MotherWeightHistoryBinding mViewBinding;
    private ArrayList<PregnancyWeightBean> sourceList = new ArrayList<>();
    /**
     * Received from the intent under AppConstants.keyWeightList; initView reverses it, so its
     * original order is not kept.
     */
    private ArrayList<PregnancyWeightBean> targetList;

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.titleText.setText("历史记录");
        // Reversing puts the last received entry first in the displayed list.
        Collections.reverse(targetList);
        for (int i = 0; i < targetList.size(); i++) {
            String weight = targetList.get(i).weight;
            // Entries are kept only if weight is non-empty and not the string "null". For example,
            // weights "52.1", "", "null" leave one entry.
            if (!TextUtils.isEmpty(weight) && !TextUtils.equals("null", weight)) {
                sourceList.add(targetList.get(i));
            }
        }
        MotherWeightHistoryAdapter adapter = new MotherWeightHistoryAdapter(sourceList);
        mViewBinding.weightList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MotherWeightHistoryBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        targetList = getIntent().getParcelableArrayListExtra(AppConstants.keyWeightList);
        initView();
    }
}
