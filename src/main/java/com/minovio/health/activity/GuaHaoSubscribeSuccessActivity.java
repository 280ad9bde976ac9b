/*
 * Shows the booking result from the JSON that the order screen passes under "text", parsed back
 * into a GuaHaoExtBean. The back button and the "know" button both open HomeActivity, and only the
 * "know" button adds FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.home.HomeActivity;

import app.binding.SubscribeSuccessBinding;

/**
 * 预约挂号成功提示界面
 */
public class GuaHaoSubscribeSuccessActivity extends BaseActivity{

    private SubscribeSuccessBinding mViewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding=SubscribeSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        Intent intent = getIntent();
        String text = intent.getStringExtra("text");
        // The extra must hold the JSON built by createOrder, which carries the doctor name, the
        // display date and the hospital name.
        GuaHaoExtBean GuaHaoExtBean = MinoVioApplication.getInstance().getGson().fromJson(text, GuaHaoExtBean.class);
        mViewBinding.baseTitle.backButton.setOnClickListener(v -> launchActivity(HomeActivity.class));

        mViewBinding.baseTitle.titleText.setText("预约挂号");
        mViewBinding.knowText.setOnClickListener(v -> {
            Intent intent1 = new Intent(GuaHaoSubscribeSuccessActivity.this, HomeActivity.class);
            // If HomeActivity is already in the task, the activities above it are finished.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        });
        mViewBinding.doctorNameText.setText(GuaHaoExtBean.doctorName);

        String showString = "请在" + GuaHaoExtBean.guaHaoDate + "前往" + GuaHaoExtBean.doctorHospitalName + "取号完成就医";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(showString);
        // The span starts at 2, the length of the two-character prefix before the date, and covers
        // the date's length. For example, a 15-character date colours characters 2 to 17 red.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 2, GuaHaoExtBean.guaHaoDate.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mViewBinding.showDetailText.setText(stringBuilder);


	}

}
