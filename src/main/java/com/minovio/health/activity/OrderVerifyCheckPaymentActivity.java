/*
 * Hosts a CheckPayOrderView filled from the intent extras and waits on EventBus for a
 * "PayCallBack" event. On that event it opens OrderVerifyCheckPaiedActivity for the same treatment
 * and closes itself.
 */
package com.minovio.health.activity;

import android.os.Bundle;

import com.minovio.health.ui.checkpayment.CheckPaymentList;
import com.minovio.health.ui.checkpaymentorder.CheckPayOrderView;

import network.HttpUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderVerifyCheckPaymentActivity extends BaseActivity {
	private String hospitalId;
	private String TreatmentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckPayOrderView checkPayOrderView=new CheckPayOrderView(this);
		setContentView(checkPayOrderView);
		checkPayOrderView.SetBunds(getIntent().getExtras());
		// The launching intent must carry extras, since getExtras() is dereferenced directly;
		// "treatmentid" is later passed on as "id".
		TreatmentId=getIntent().getExtras().getString("treatmentid");

        // Registered here and unregistered in onDestroy, so the event is only received while this
        // screen exists.
        EventBus.getDefault().register(this);

		checkPayOrderView.setViewClickListener(new CheckPaymentList.BackListener() {
			@Override
			public void Back() {
				finish();
			}
		});
	}


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        HttpUtil.cancelRequests(this);
    }

    @Subscriber(tag = "PayCallBack")
    public void updataList(String event) {
        Bundle bundle=new Bundle();
        // The key "id" matches what OrderVerifyCheckPaiedActivity reads in onCreate.
        bundle.putString("id",TreatmentId);
        launchActivity(OrderVerifyCheckPaiedActivity.class,bundle);
        finish();
    }
}
