/*
 * Shows one gestational diabetes detection order, whose id comes from the launching intent under
 * AppConstants.keyOrderId. onCreate reads that id, then initView wires the dial and copy buttons,
 * and initData requests the order with orderId and token. On an OK response with data, fillView
 * writes the name, amount, order number, date, payment method and status, and the copy button is
 * made visible. The parsed response is kept in the result field, which the copy handler reads
 * later.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.NutritionAndBloodSugarOrderDetailsInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.DiabetesOrderDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class DiabetesDetectionOrderDetailActivity extends BaseActivity {

    private DiabetesOrderDetailBinding mViewBinding;
    private String orderId;

    /**
     * Set in onResponse. The copy listener reads result.data.orderNum from it, and the button is
     * made visible only after a response with non-null data.
     */
    NutritionAndBloodSugarOrderDetailsInfo result;

    /**
     * Expects result.data to be non-null; initData checks this before calling.
     */
    private void fillView(NutritionAndBloodSugarOrderDetailsInfo result) {
        mViewBinding.name.setText(result.data.motherName);
        mViewBinding.nameText.setText("姓名:" + result.data.motherName);

        mViewBinding.moneyAmount.setText("¥" + result.data.payAmount);
        mViewBinding.orderCode.setText("订单编号:");
        mViewBinding.orderCode.append(result.data.orderNum);
        // The completion date is used only when it is non-empty and not the literal text "null";
        // in every other case the creation date is shown. Both dates are converted from the
        // yyyy-MM-dd HH:mm:ss pattern to yyyy-MM-dd.
        if(!TextUtils.isEmpty(result.data.completeDate)) {
            if(!TextUtils.equals("null", result.data.completeDate)) {
                mViewBinding.completedTime.setText("完成时间:");
                mViewBinding.completedTime.append(CommonUtil.ExchangeTimeformat(result.data.completeDate,
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            } else {
                mViewBinding.completedTime.setText("创建时间:");
                mViewBinding.completedTime.append(CommonUtil.ExchangeTimeformat(result.data.createDate,
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
        } else {
            mViewBinding.completedTime.setText("创建时间:");
            mViewBinding.completedTime.append(CommonUtil.ExchangeTimeformat(result.data.createDate,
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        mViewBinding.payMethod.setText("支付方式:");

        // Maps payType codes 1 to 6 to a payment name. Any other code leaves only the label prefix
        // in the view.
        if(TextUtils.equals("1", result.data.payType)) {
            mViewBinding.payMethod.append("支付宝");
        } else if(TextUtils.equals("2", result.data.payType)) {
            mViewBinding.payMethod.append("微信");
        } else if(TextUtils.equals("3", result.data.payType)) {
            mViewBinding.payMethod.append("孕宝金币");
        } else if(TextUtils.equals("4", result.data.payType)) {
            mViewBinding.payMethod.append("苹果内购");
        } else if(TextUtils.equals("5", result.data.payType)) {
            mViewBinding.payMethod.append("孕宝钱包");
        } else if(TextUtils.equals("6", result.data.payType)) {
            mViewBinding.payMethod.append("货到付款");
        }

        // Only statuses 0, 1, 5 and 6 set a text; any other value leaves the state view unchanged.
        switch (ViewHelper.nullToEmpty(result.data.status)) {
            case "0":
                mViewBinding.state.setText(R.string.waitPay);
                break;
            case "1":
                mViewBinding.state.setText("已完成");
                break;
            case "5":
                mViewBinding.state.setText("已取消");
                break;
            case "6":
                mViewBinding.state.setText("已退款");
                break;
        }
    }

    private void initData() {
        RequestParams param = new RequestParams();
        param.put("orderId", orderId);
        param.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.diabetesOrderDetailUrl, param, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                result = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionAndBloodSugarOrderDetailsInfo.class);
                // Nothing is displayed unless the response is OK and carries data, and the copy
                // button stays in its layout state.
                if(result.isResponseOk() && result.data != null) {
                    fillView(result);
                    mViewBinding.copyButton.setVisibility(View.VISIBLE);
                }
            }

            // Errors are ignored, with no toast or retry, so the screen keeps its layout defaults.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.backButton);
        mViewBinding.baseTitle.title.setText("妊娠期糖尿病检测订单详情");
        mViewBinding.contacts.setOnClickListener(view -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        mViewBinding.copyButton.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the order number as plain text under the clip label orderNum.
            cmb.setPrimaryClip(ClipData.newPlainText("orderNum", result.data.orderNum));

            Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DiabetesOrderDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        // Must be read before initData, which sends it as the orderId parameter.
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        initView();
        initData();
    }
}
