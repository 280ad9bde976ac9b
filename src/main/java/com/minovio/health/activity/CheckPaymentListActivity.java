/*
 * Shows a check payment list for the patient card passed in the Intent. A CheckPaymentList view is
 * the whole content, and a presenter fetches the list using the card's brid, hospital id and card
 * number. The view's back callback finishes the activity.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.ui.checkpayment.CheckPaymentList;
import com.minovio.health.ui.checkpayment.CheckPaymentPresenterImpl;

public class CheckPaymentListActivity extends BaseActivity implements CheckPaymentList.BackListener{

    String HospitalId;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        CheckPaymentList checkPaymentList = new CheckPaymentList(this);
        setContentView(checkPaymentList);
        checkPaymentList.setViewClickListener(this);
        Intent intent = getIntent();
        // A parcelable card is required under "id"; if it is missing, reading brid on the next
        // line throws.
        PartientCardResultInfo.CardInfo info = intent.getParcelableExtra("id");
        Log.d("chen", "onCreate: brid =" + info.brid);
        new CheckPaymentPresenterImpl(this, checkPaymentList)
                .fetchList(info.brid, info.hospitalId, info.cardNo, true);
    }

    @Override
    public void Back() {
        finish();
    }
}
