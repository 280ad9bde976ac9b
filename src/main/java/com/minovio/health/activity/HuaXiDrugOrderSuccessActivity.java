/*
 * Confirms a completed drug purchase and offers to view the order. onCreate reads the order id,
 * the record id and hospitalFlag from the intent, and initView forwards them to
 * HuaXiMedicOrderDetailsActivity when the check-order button is tapped. Both the title-bar back
 * button and the system back key open InquiryPrescriptionActivity and finish this screen.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.AppConstants;

import app.binding.DrugOrderSuccessBinding;

public class HuaXiDrugOrderSuccessActivity extends BaseActivity {
    private DrugOrderSuccessBinding mViewBinding;
    private String orderId;
    private String recordId;
    private boolean hospitalFlag;

    private void initView() {
        mViewBinding.titleLayout.backIv.setOnClickListener(v->{
            launchActivity(InquiryPrescriptionActivity.class);
            finish();
        });
        mViewBinding.titleLayout.titleTv.setText("购买成功");
        mViewBinding.checkOrderBtn.setOnClickListener(v->{
            Bundle mBundle = new Bundle();
            mBundle.putString(AppConstants.keyOrderId, orderId);
            mBundle.putString("recordId", recordId);
            mBundle.putBoolean("hospitalFlag", hospitalFlag);
            launchActivity(HuaXiMedicOrderDetailsActivity.class, mBundle);
            // Finishing keeps this confirmation out of the back stack once the details screen
            // opens.
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the prescription screen is launched.
        super.onBackPressed();
        launchActivity(InquiryPrescriptionActivity.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DrugOrderSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        // The record id is read under AppConstants.keyOrderNum but forwarded under the key
        // "recordId".
        recordId = getIntent().getStringExtra(AppConstants.keyOrderNum);
        // A missing extra counts as false.
        hospitalFlag = getIntent().getBooleanExtra("hospitalFlag", false);
        initView();
    }
}
