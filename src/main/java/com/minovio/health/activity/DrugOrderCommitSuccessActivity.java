/*
 * Shows the confirmation after a drug order is submitted, using the order ID and number read from
 * the launch intent. The details button passes both values to MedicOrderDetailsActivity. Both the
 * title back button and the system back go to InquiryPrescriptionActivity and close this screen.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.AppConstants;

import app.binding.DrugOrderCommitSuccessBinding;

public class DrugOrderCommitSuccessActivity extends BaseActivity {

    private DrugOrderCommitSuccessBinding mViewBinding;

    private String orderId, orderNumber;

    private void initView()
    {
        mViewBinding.baseTitle.backBtn.setOnClickListener( l ->
        {
            launchActivity( InquiryPrescriptionActivity.class );
            finish();
        } );
        mViewBinding.baseTitle.titleTv.setText( "提交成功" );

        mViewBinding.lookOrderDetail.setOnClickListener( l ->
        {
            Bundle b = new Bundle();
            b.putString( AppConstants.keyOrderId, orderId );
            b.putString( AppConstants.keyOrderNum, orderNumber );
            launchActivity( MedicOrderDetailsActivity.class, b );
            finish();
        } );
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling runs first; the prescription screen is then launched
        // explicitly so back leads there.
        super.onBackPressed();
        launchActivity( InquiryPrescriptionActivity.class );
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        mViewBinding = DrugOrderCommitSuccessBinding.inflate( LayoutInflater.from( this ) );
        setContentView(mViewBinding.getRoot());
        setStatusBar( Color.WHITE );

        // Either extra may be missing, which leaves it null; it is then passed on as null to the
        // details screen.
        orderId = getIntent().getStringExtra( AppConstants.keyOrderId );
        orderNumber = getIntent().getStringExtra( AppConstants.keyOrderNum );
        initView();
    }

}
