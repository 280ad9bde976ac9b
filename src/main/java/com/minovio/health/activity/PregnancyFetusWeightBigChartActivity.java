/*
 * Full-screen fetal estimated-weight chart. Each time the screen resumes, it reads a parcelable
 * list from the intent, sets the title, fixes the value range to 0–4800 and hands the list to
 * FetusWeightChartView.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.FetusWeightChartView;

import java.util.ArrayList;

public class PregnancyFetusWeightBigChartActivity extends BaseActivity {

    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView mTitle;
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;
    @ViewBindHelper.ViewID(R.id.chartView)
    FetusWeightChartView chartView;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_pregnancy_fetus_weight_big_chart);
        setStatusBar(Color.WHITE);
        setCommonBackListener(mBack);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the chart is recalculated from the intent's list each time the
        // screen comes back.
        final ArrayList data = getIntent().getParcelableArrayListExtra("key_fetus_weight_list");
        mTitle.setText("胎儿估重曲线");

        // The value axis runs from 0 to 4800, with the maximum set before the minimum.
        chartView.setmMaxValue(4800);
        chartView.setmMinValue(0);
        // Runs the calculation 500 ms later on the view's message queue, after onResume has
        // returned.
        chartView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chartView.calculateCoordinate(data);
            }
        },500);
    }
}
