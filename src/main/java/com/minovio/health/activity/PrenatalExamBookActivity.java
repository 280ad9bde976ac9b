/*
 * Entry screen for booking one of two prenatal tests, amniocentesis ("amf") or non-invasive DNA
 * ("dna"). initWeight takes the hospital id from the stored login info and shows a toast when the
 * user has none. Each option checks that id again, then asks the server whether a booking of that
 * type already exists. A non-empty, non-"null" reply opens PrenatalSucessActivity with the type.
 * Any other reply opens the matching agreement screen and passes the hospital id along. hospitalId
 * is set only once, in initWeight, and every later click reads it.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class PrenatalExamBookActivity extends FinalActivity {
    TextView tvTitle;
    private String hospitalId;

    @Override
    public void initWeight() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.rel_exam_1).setOnClickListener(this);
        findViewById(R.id.rel_exam_2).setOnClickListener(this);
        tvTitle.setText("产前预约诊断");
        // If the login info is missing, or has no hospital, hospitalId stays null or empty and the
        // click checks below stop both bookings.
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        if (loginResultInfo != null){
            hospitalId=loginResultInfo.getHospitalId();
            if (TextUtils.isEmpty(hospitalId)){
                showToast("请先绑定医院");
            }
        }else {
            showToast("请先绑定医院");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.rel_exam_1:
                // The check is repeated on each click because hospitalId is never refreshed after
                // initWeight. The toast here is what the user sees instead of a request.
                if (TextUtils.isEmpty(hospitalId)){
                    showToast("请先绑定医院");
                    return;
                }
                getYuyueDatesList("amf");

                break;
            case R.id.rel_exam_2:
                if (TextUtils.isEmpty(hospitalId)){
                    showToast("请先绑定医院");
                    return;
                }
                getYuyueDatesList("dna");

                break;
        }
    }

    /**
     * Only the exact value "amf" selects AMF_BOOKING; any other type, including "dna", uses
     * DNA_BOOKING.
     */
    private void getYuyueDatesList(final String type){
        RequestParams params = new RequestParams();
        params.put("token",getToken());
        String url="";
        if (TextUtils.equals(type,"amf")){
            url=ApiUrls.AMF_BOOKING;
        }else {
            url=ApiUrls.DNA_BOOKING;
        }
        HttpUtil.getWithParamsSimple(url, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String body) {
                Log.d("YuyueDate", url + "onResponse: " + body);
                // An empty body or the literal text "null" means no booking exists. For example,
                // type "dna" with body "null" leads to PrenatalDNAProtocolActivity, while any JSON
                // body leads to the success screen.
                if (!TextUtils.isEmpty(body)&&!TextUtils.equals("null",body)) {
                    if (TextUtils.equals("dna",type)) {
                        Bundle bundle = new Bundle();
                        // Both branches store the type under the "type" key. For the two callers,
                        // "amf" here is the same value as type.
                        bundle.putString("type",type);
                        launchActivity(PrenatalSucessActivity.class,bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type","amf");
                        launchActivity(PrenatalSucessActivity.class,bundle);
                    }
                }else {
                    if (TextUtils.equals("dna",type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.hospitalId),hospitalId);
                        launchActivity(PrenatalDNAProtocolActivity.class,bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.hospitalId),hospitalId);
                        launchActivity(PrenatalAMFProtocolActivity.class,bundle);
                    }

                }
            }

            // Request errors produce no navigation and no message, so the user stays on this
            // screen.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_exam_book);
        setStatusBar(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
