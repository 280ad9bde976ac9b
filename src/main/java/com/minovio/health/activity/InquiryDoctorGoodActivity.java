package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import app.binding.InquiryDoctorGoodBinding;

public class InquiryDoctorGoodActivity extends BaseActivity {
    private InquiryDoctorGoodBinding mViewBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InquiryDoctorGoodBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(mViewBinding.baseTitle.back);
        mViewBinding.baseTitle.title.setText("医生介绍");
        String adeptText = getIntent().getStringExtra("text");
        String letterDetail = getIntent().getStringExtra("letter_detail");
        // A missing extra gives null, which string concatenation shows as the text "null" after
        // the label.
        mViewBinding.goodTv.setText("擅长:" + adeptText);
        mViewBinding.introduceTv.setText("介绍:" + letterDetail);
    }
}
