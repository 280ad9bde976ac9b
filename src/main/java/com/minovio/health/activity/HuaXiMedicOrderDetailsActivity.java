/*
 * Shows a drug order's details. initWeight reads the order id and a hospital flag from the intent,
 * fetches the order, and fills in its number, amount and status. It also fills either pickup or
 * delivery details, parsed from the first item's ext JSON. When the order has items, that item's
 * recordId drives a second request that lists the prescribed medicines. The copy button puts the
 * fetched order number on the clipboard. Every view access goes through mViewBinding, which
 * onCreate inflates, so onCreate must run before any of it.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DrugCreateOrderAdapter;
import com.minovio.health.bean.HospitalGetDrugBean;
import com.minovio.health.bean.HuaXiQuYaoOrderBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.protocol.model.RecipeMedicinesData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.MedicOrderDetailBinding2;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class HuaXiMedicOrderDetailsActivity extends FinalActivity {

    private MedicOrderDetailBinding2 mViewBinding;
    /**
     * Set from the intent in initWeight and sent as the orderId parameter of the detail request.
     */
    String OrderId;
    /**
     * Null until the detail response arrives; the copy listener reads it at click time, not when
     * the listener is set up.
     */
    String OrderNum;
    private PrescriptionResultInfo mResultInfo;
    private DrugCreateOrderAdapter mAdapter;

    @Override
    public void initWeight() {
        findViews();
        // The extra defaults to false, so the field's initial true is replaced here; only an
        // intent that sets hospitalFlag true gets pickup mode.
        hospitalFlag = getIntent().getBooleanExtra("hospitalFlag", false);
        OrderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        // Pickup mode relabels the address rows and hides the delivery view; the response handler
        // reads the same flag to choose which bean the ext is parsed into.
        if(hospitalFlag){
            mViewBinding.addressOrName.setText("取药地点:");
            mViewBinding.hospitalOrUserAddress.setText("医院地址:");
            mViewBinding.peiSongWayText.setText("医院取药");
            mViewBinding.peiSongHui.setVisibility(View.GONE);
        }
        initOrderData();
    }

    private void findViews() {
        // The response handler makes this button visible right after it fills OrderNum.
        mViewBinding.copyBtn.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("orderNum", OrderNum);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });
    }

    boolean hospitalFlag = true;
    private void initOrderData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", OrderId);
        requestParams.put("token", CommonUtil.getToken());
        // The token and order id go as request parameters; onErrorResponse is empty, so a failed
        // request leaves every field as laid out.
        getRequest(ApiUrls.DRUG_ORDER_DETAIL, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                HuaXiQuYaoOrderBean resultInfo = MinoVioApplication.getInstance().getGson().fromJson(json, HuaXiQuYaoOrderBean.class);
                // Fields are filled only when the response reports OK and carries data; otherwise
                // nothing on screen changes.
                if(resultInfo.isResponseOk() && resultInfo.data!=null){
                    OrderNum = resultInfo.data.orderNum;
                    mViewBinding.orderNumText.setText(OrderNum);
                    mViewBinding.copyBtn.setVisibility(View.VISIBLE);
                    // The amount is concatenated with 元, e.g. an amount of 12.5 shows as 12.5元.
                    mViewBinding.payMethodsText.setText(resultInfo.data.amount+"元");
                    // Only status codes 0, 1 and 5 map to text; any other code leaves the status
                    // view as it was.
                    switch (resultInfo.data.status){
                        case "0":
                            mViewBinding.orderStatusText.setText("未支付");
                            break;
                        case "1":
                            mViewBinding.orderStatusText.setText("已付款");
                            break;
                        case "5":
                            mViewBinding.orderStatusText.setText("已取消");
                            break;
                    }
                    if(hospitalFlag){
                        // ext is parsed as it is; only an ext that fails, escaped JSON, has every
                        // backslash removed, so {\"address\":\"x\"} becomes {"address":"x"}.
                        if(resultInfo.data.items.size()!=0 && !TextUtils.isEmpty(resultInfo.data.items.get(0).ext)){
                            String str = resultInfo.data.items.get(0).ext;
                            HospitalGetDrugBean hosOrder;
                            try {
                                hosOrder = getGson().fromJson(str, HospitalGetDrugBean.class);
                            } catch (Exception e) {
                                hosOrder = getGson().fromJson(str.replace("\\", ""), HospitalGetDrugBean.class);
                            }
                            // prewindow is shown unless it is empty or the literal text "null";
                            // e.g. prewindow "null" shows the hospital name instead.
                            if(TextUtils.isEmpty(hosOrder.prewindow) || TextUtils.equals("null", hosOrder.prewindow)){
                                mViewBinding.logisticUsernameText.setText(hosOrder.hospitalName);
                            } else {
                                mViewBinding.logisticUsernameText.setText(hosOrder.prewindow);
                            }
                            mViewBinding.logisticAddrText.setText(hosOrder.address);
                        }
                    } else {
                        // In delivery mode the first item's ext is read as logistics info, with
                        // the same backslash-stripping retry, to give the recipient name and
                        // address.
                        if(resultInfo.data.items.size()!=0 && !TextUtils.isEmpty(resultInfo.data.items.get(0).ext)){
                            String str = resultInfo.data.items.get(0).ext;
                            LogisticsInfosBean logisticsInfosBean;
                            try {
                                logisticsInfosBean = getGson().fromJson(str, LogisticsInfosBean.class);
                            } catch (Exception e) {
                                logisticsInfosBean = getGson().fromJson(str.replace("\\", ""), LogisticsInfosBean.class);
                            }
                            mViewBinding.logisticUsernameText.setText(logisticsInfosBean.getUserName());
                            mViewBinding.logisticAddrText.setText(logisticsInfosBean.getAddress());

                        }
                    }
                    // The medicine list is keyed by the first item's recordId only; with no items
                    // the list request is skipped.
                    if(resultInfo.data.items.size()!=0){
                        getMedicsList(resultInfo.data.items.get(0).recordId);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError cause) {

            }
        });
    }

    /** 加载列表数据 */
    private void getMedicsList(String recordId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        // recordId is appended to the URL path rather than sent as a parameter; only the token
        // travels in requestParams.
        getRequest(true, ApiUrls.PRESCRIPTION_BY_RECORD+recordId, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v("link", json);
                mResultInfo = MinoVioApplication.getInstance().getGson().fromJson(json, PrescriptionResultInfo.class);
                if(mResultInfo != null && mResultInfo.data != null) {
                    // Flattens every prescription's recipeMedicines into one list in response
                    // order; e.g. two prescriptions with 3 and 2 medicines give 5 rows.
                    List<RecipeMedicinesData> listItem = new ArrayList<>();
                    for (PrescriptionData data : mResultInfo.data) {
                        for(RecipeMedicinesData data2 : data.recipeMedicines){
                            listItem.add(data2);
                        }
                    }
                    // Each successful response builds a new adapter that replaces any earlier one.
                    mAdapter = new DrugCreateOrderAdapter(listItem);
                    mViewBinding.medicListView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError cause) {
                // Failures are only logged; the list stays as it was.
                Log.v("link", url);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding created here is the one every other method reads.
        mViewBinding = MedicOrderDetailBinding2.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
    }
}
