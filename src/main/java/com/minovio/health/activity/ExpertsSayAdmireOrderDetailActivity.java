/*
 * A screen that takes an order id and a JSON doctor description from its launch intent, asks the
 * server for that order's details, and fills the order rows from the reply. The doctor header is
 * filled locally from the JSON with no request. The network callback stores the parsed reply in a
 * field that the copy button's handler later reads. Error replies leave the order rows as the
 * layout defines them.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.AdmireOrderDetailsInfo;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.AdmireOrderDetailsBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

/**
 * 打赏订单详情
 */
public class ExpertsSayAdmireOrderDetailActivity extends BaseActivity
{
    private AdmireOrderDetailsBinding mViewBinding;

    /**
     * Runs from onCreate after the binding is inflated, since it reads mViewBinding.
     */
    private void findViews() {
        // Copies the order number to the clipboard
        mViewBinding.copyBtn.setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Reads the field set in initData's callback, so it depends on a reply having arrived
            // with data.
            cm.setPrimaryClip(ClipData.newPlainText("orderNum", result.data.orderNum));
            Toast toast = Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    /**
     * Raw JSON for the doctor, taken from the intent extra "text" and parsed in initDoctorInfo.
     */
    String ext;
    /**
     * Last parsed server reply, assigned in the request callback.
     */
    AdmireOrderDetailsInfo result;

    /**
     * Sends the order id and the user's token as parameters and fills the order rows when the
     * reply comes back.
     */
    private void initData(String orderNo) {
        RequestParams params = new RequestParams();
        params.put("orderId",orderNo);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.ADMIRE_ORDER_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link",url);
                Log.v("link",response);
                // Parses the whole body with the application's shared Gson instance.
                result = MinoVioApplication.getInstance().getGson().fromJson(response,AdmireOrderDetailsInfo.class);
                if(result.isResponseOk()){
                    if(result.data!=null){
                        // Rows are filled only when the reply reports success and carries a data
                        // object.
                        mViewBinding.row0Tv1.setText("订单编号"+ result.data.orderNum);
                        mViewBinding.copyBtn.setVisibility(View.VISIBLE);
                        // nullToEmpty keeps a null status from reaching the switch. Only statuses
                        // "0", "1", "5" and "6" set a label, so any other value leaves row0Tv2
                        // unchanged.
                        switch (ViewHelper.nullToEmpty(result.data.status)){
                            case "0"://待支付
                                mViewBinding.row0Tv2.setText(R.string.waitPay);
                                break;
                            case "1"://已完成
                                mViewBinding.row0Tv2.setText("已完成");
                                break;
                            case "5": //已取消
                                mViewBinding.row0Tv2.setText("已取消");
                                break;
                            case "6"://已退款
                                mViewBinding.row0Tv2.setText("已退款");
                                break;
                        }

                        mViewBinding.row2Tv2.setText(result.data.payAmount+"元");
                        // An empty value or the literal text "null" shows zero. For example, a
                        // walletMoney of "null" gives "0.00元", while "12.5" gives "12.5元".
                        if(TextUtils.isEmpty(result.data.walletMoney)||TextUtils.equals("null",result.data.walletMoney))
                            mViewBinding.row3Tv2.setText("0.00元");
                        else
                            mViewBinding.row3Tv2.setText(result.data.walletMoney+"元");
                        mViewBinding.row4Tv2.setText(result.data.amount+"元");
                        mViewBinding.orderBlowTimeTv.setText(result.data.createDate);
                        mViewBinding.orderCompleteTimeTv.setText(result.data.paymentDate);
                    }
                }
            }

            // Failures are ignored, so the rows keep their layout defaults.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }
    
    private void initDoctorInfo()
    {
        // Without the extra, the doctor header is left untouched.
        if (!TextUtils.isEmpty(ext))
        {
            ExpertsSayListResutInfo.DoctorInfo info = MinoVioApplication.getInstance().getGson().fromJson(ext,ExpertsSayListResutInfo.DoctorInfo.class);
            if (!TextUtils.isEmpty(info.doctorName))
            {
                mViewBinding.orderDoctorNameTv.setText(ViewHelper.nullToEmpty(info.doctorName));
            }
            // An empty office hides the view instead of showing a blank line.
            if (TextUtils.isEmpty(info.office))
            {
                mViewBinding.orderDoctorOfficeTv.setVisibility(View.GONE);
            }else {
                mViewBinding.orderDoctorOfficeTv.setText(info.office);
            }

            if (!TextUtils.isEmpty(info.unitsName))
            {
                mViewBinding.orderDoctorHospitalNameTv.setText(info.unitsName);
            }

            int placeholder = R.drawable.icon_male_doctor;
            // A null gender or "1" keeps the male placeholder, and any other value, such as "2",
            // switches to the female one.
            if (info.gender != null && !info.gender.equals("1"))
            {
                placeholder = R.drawable.icon_woman_doctor;
            }
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(info.avatarUrl), placeholder, mViewBinding.orderDoctorPhotoEniv);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = AdmireOrderDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        findViews();

        // Both extras are read before the loaders run, because initDoctorInfo uses ext.
        ext = getIntent().getStringExtra("text");
        String orderId = getIntent().getStringExtra(AppConstants.keyOrderId);

        setCommonBackListener(mViewBinding.titleBar.backBtn);
        mViewBinding.titleBar.titleTv.setText("订单详情");
        // initData only starts the request, so initDoctorInfo fills the doctor header before the
        // order rows arrive.
        initData(orderId);
        initDoctorInfo();
    }
}
