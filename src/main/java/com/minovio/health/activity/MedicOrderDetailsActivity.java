/*
 * Shows the details of a medicine order. initWeight reads the order id, the order number and a
 * JSON delivery string from the launching intent. When an order id is present, it sends two
 * independent requests. The logistics request fills the recipient, address and tracking number,
 * then chains a prescription request whose medicines fill the list. The order-detail request fills
 * the payment rows and replaces the order number. Both callbacks write into mViewBinding, and the
 * prescription callback writes into mAdapter, which initWeight creates right after sending the
 * requests.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.MedicSampleAdapter;
import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.protocol.model.RecipeMedicinesData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.MedicOrderDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class MedicOrderDetailsActivity extends FinalActivity {
    /**
     * ext holds the raw JSON from the "text" extra, and extend is forwarded unchanged to the
     * logistics screen.
     */
    String OrderNum, OrderId, ext, extend;
    LogisticsInfosBean logistical = null;
    private MedicOrderDetailBinding mViewBinding;
    private PrescriptionResultInfo mResultInfo;
    private void findViews() {
        mViewBinding.viewLogisticsBtn.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extend", extend);
            bundle.putString(AppConstants.keyOrderId, OrderId);
            // The logistics screen receives the same order id that this screen used for its own
            // requests.
            launchActivity(MedicLogisticDetailsActivity.class, bundle);
        });
        mViewBinding.copyOrderNumBtn.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the current OrderNum, which may already have been replaced by the server's
            // value in initOrderData.
            ClipData clip = ClipData.newPlainText("orderNum", OrderNum);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });

    }
    /**
     * Looks up logistics by order id, sent as ext1, and ignores errors. A non-empty yyid starts
     * the prescription lookup, and a non-empty ext2 overrides the name and address that came from
     * the intent.
     */
    private void getLogisticalInfo() {
        RequestParams params = new RequestParams();
        params.put("ext1", OrderId);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.logisticalInfo, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                LogisticalInfoBean logisticalInfoBean = getGson().fromJson(response, LogisticalInfoBean.class);
                if (logisticalInfoBean != null) {
                    if (!TextUtils.isEmpty(logisticalInfoBean.getYyid())) {
                        getMedicsList(logisticalInfoBean.getYyid());
                    }
                    if (!TextUtils.isEmpty(logisticalInfoBean.ext2)) {
                        // ext2 is a JSON string nested inside the response, so it is parsed a
                        // second time into its own type.
                        LogisticalInfoBean.LogisticInfo logisticInfo = getGson().fromJson(logisticalInfoBean.ext2, LogisticalInfoBean.LogisticInfo.class);
                        mViewBinding.userNameTv.setText(logisticInfo.getUserName());
                        mViewBinding.addressTv.setText(logisticInfo.getAddress());
                    }
                    // Shows whichever OrderNum is current, either the intent's value or the
                    // server's, depending on which response arrives first.
                    mViewBinding.orderNumTv.setText(OrderNum);
                    mViewBinding.logisticsNoTv.setText(logisticalInfoBean.getLogisticsNo());
                }
            }
        });
    }

    /**
     * s is appended directly to the prescription-detail URL. The medicines of every returned
     * prescription are flattened into one list, so two prescriptions with 2 and 3 medicines give 5
     * rows.
     */
    private void getMedicsList(String s) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(true, ApiUrls.prescriptionDetail + s, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link",url);
            }

            @Override
            public void onResponse(String url, String response) {
                        Log.v("link",url + response);
                mResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PrescriptionResultInfo.class);
                if(mResultInfo != null && mResultInfo.data != null){
                    List<RecipeMedicinesData> datas = new ArrayList<>();
                    for (PrescriptionData data : mResultInfo.data) {
                        datas.addAll(data.recipeMedicines);
                    }
                    mAdapter.setDatas(datas);
                }
            }
        });
    }

    /**
     * Fetches the order by id and overwrites OrderNum with the server's number before showing it.
     * Errors are ignored.
     */
    private void initOrderData() {
        RequestParams params = new RequestParams();
        params.put("orderId", OrderId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.orderDetail, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                InquiryDoctorOrderDetailResult result = new JsonParser(response).parse(InquiryDoctorOrderDetailResult.class);
                if (result != null && result.data != null) {
                                    OrderNum = result.data.orderNum;
                                    mViewBinding.orderNumTv.setText(OrderNum);

                                    // Both an empty wallet amount and the literal text "null" are
                                    // shown as "0.00元".
                                    if (TextUtils.isEmpty(result.data.walletMoney) || TextUtils.equals("null", result.data.walletMoney))
                            mViewBinding.row3Tv2.setText("0.00" + "元");
                                else
                            mViewBinding.row3Tv2.setText(result.data.walletMoney + "元");

                                    mViewBinding.row2Tv2.setText(result.data.payAmount + "元");
                                    mViewBinding.row4Tv2.setText(result.data.amount + "元");
                    // The express-fee row stays hidden unless a fee is present. This code only
                    // ever makes it visible.
                    if (!TextUtils.isEmpty(result.data.expressFee)) {
                                mViewBinding.row5Tv1.setVisibility(View.VISIBLE);
                        mViewBinding.row5Tv2.setVisibility(View.VISIBLE);
                                mViewBinding.row5Tv2.setText(result.data.expressFee + "元");
                    }


                }
            }
        });
    }

    private MedicSampleAdapter mAdapter;

    /**
     * Click listeners are wired first. The delivery JSON from the intent fills name and address at
     * once, and the network lookups run only when an order id exists.
     */
    @Override
    public void initWeight() {
        findViews();
        OrderNum = getIntent().getStringExtra(AppConstants.keyOrderNum);
        OrderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        extend = getIntent().getStringExtra("extend");
        ext = getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(ext)) {
            // Strips every backslash so escaped JSON parses, for example {\"userName\":\"A\"}
            // becomes {"userName":"A"}.
            logistical = getGson().fromJson(ext.replace("\\",""), LogisticsInfosBean.class);
            if (logistical != null) {
                mViewBinding.userNameTv.setText(logistical.getUserName());
                mViewBinding.addressTv.setText(logistical.getAddress());
            }
        }
        if (!TextUtils.isEmpty(OrderId)) {
            getLogisticalInfo();
            initOrderData();
        }
        mAdapter = new MedicSampleAdapter(this);
        mViewBinding.medicList.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewBinding is assigned here, and every method above reads it.
        mViewBinding = MedicOrderDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
    }
}
