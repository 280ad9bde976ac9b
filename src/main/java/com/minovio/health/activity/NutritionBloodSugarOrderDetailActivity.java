/*
 * Shows the details of one blood-sugar management order. onCreate reads the order id from the
 * launching intent, sets up the back and copy controls, and then requests the order detail using
 * the id and the session token. A successful parse is kept in result and passed to fillView.
 * fillView takes the service details from the JSON in the first item's ext field and the payment
 * details from the order data. The copy button appears only after that step, so copying always has
 * an order number to read.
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
import com.minovio.health.bean.NutritionAndBloodSugarOrderDetailsInfo;
import com.minovio.health.utils.CommonUtil;

import app.binding.NutritionBloodSugarOrderDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class NutritionBloodSugarOrderDetailActivity extends BaseActivity {
    private NutritionBloodSugarOrderDetailBinding mViewBinding;
    /**
     * Holds the last parsed detail response. It is set in the request callback and read by the
     * copy button to get the order number.
     */
    private NutritionAndBloodSugarOrderDetailsInfo result;
    /**
     * Comes from the launching intent extra and is sent as the orderId request parameter. It is
     * null if the extra is missing.
     */
    private String orderId;

    /**
     * Gson target for the JSON string in the first order item's ext field. Only keys that match
     * these field names are filled; the others stay null and show as "null" in the concatenated
     * texts.
     */
    public class BloodSugarOrderExt {
        public String name;
        public String phone;
        public String remark;
        public String months;
        public String reportCount;
    }

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.backIcon);
        mViewBinding.baseTitle.titleText.setText("孕期营养综合管理");
        mViewBinding.contacts.setOnClickListener(v -> {
        });
        // The copy button turns visible only after a successful load, so result.data is already
        // set whenever this listener can run.
        mViewBinding.copyBtn.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("orderNum", result.data.orderNum));
            Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });
    }

    private void fillView(NutritionAndBloodSugarOrderDetailsInfo info) {
        // Parses the first item's ext JSON. Gson returns null for a null string, and then the
        // whole block below is skipped, so name, phone, title and service type keep their layout
        // text.
        BloodSugarOrderExt ext = MinoVioApplication.getInstance().getGson().fromJson(info.data.items.get(0).ext, BloodSugarOrderExt.class);
        if (ext != null) {
            mViewBinding.name.setText(ext.name);
            if (!TextUtils.isEmpty(ext.phone)) {
                // 隐藏手机号中间四位
                String masked = ext.phone.length() >= 11
                        ? ext.phone.substring(0, 3) + "****" + ext.phone.substring(7, 11) : ext.phone;
                // Phones of eleven or more characters keep the first three and characters eight to
                // eleven, so 12345678901 becomes 123****8901. Shorter values are shown unmasked,
                // and anything past the eleventh character is dropped.
                mViewBinding.number.setText(masked);
            }
            //服务标题
            mViewBinding.title.setText("孕期血糖管理(" + ext.months + "月)");
            //客户名称
            mViewBinding.nameTv.setText(ext.name);
            //服务类型
            mViewBinding.serviceTypeTv.setText("服务类型:" + ext.months + "个月（包含"
                    + ext.months + "个月的家庭医生和" + ext.reportCount + "次处方报告");
            // The ext remark is what fills the doctor name view.
            mViewBinding.doctorName.setText(ext.remark);
        }

        //支付金额
        mViewBinding.moneyAmount.setText("¥:" + info.data.payAmount);
        //订单编号
        mViewBinding.orderCodeTv.setText("订单编号:" + info.data.orderNum);

        // With no completion date, the completed-time view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(info.data.completeDate)) {
            //完成时间
            mViewBinding.completedTimeTv.setText("完成时间:" + info.data.completeDate);
        }
        //支付方式
        mViewBinding.payMethodTv.setText("支付方式:");
        // The prefix is set first so each fill replaces the old text. A payType code from "1" to
        // "6" appends its label; any other value, null included, leaves only the prefix.
        if (TextUtils.equals("1", info.data.payType)) {
            mViewBinding.payMethodTv.append("支付宝");
        } else if (TextUtils.equals("2", info.data.payType)) {
            mViewBinding.payMethodTv.append("微信");
        } else if (TextUtils.equals("3", info.data.payType)) {
            mViewBinding.payMethodTv.append("孕宝金币");
        } else if (TextUtils.equals("4", info.data.payType)) {
            mViewBinding.payMethodTv.append("苹果内购");
        } else if (TextUtils.equals("5", info.data.payType)) {
            mViewBinding.payMethodTv.append("孕宝钱包");
        } else if (TextUtils.equals("6", info.data.payType)) {
            mViewBinding.payMethodTv.append("货到付款");
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("token", CommonUtil.getToken());

        getRequest(ApiUrls.ORDER_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String uri, String result) {
                Log.v("link", uri);
                Log.v("link", result);
                // The callback parameter named result hides the field, so the field is reached
                // through the outer instance to store the parsed body.
                NutritionBloodSugarOrderDetailActivity.this.result = MinoVioApplication.getInstance().getGson().fromJson(result, NutritionAndBloodSugarOrderDetailsInfo.class);
                // Views and the copy button change only when isResponseOk holds and data is
                // present. Otherwise nothing changes on screen and no toast is shown.
                if (NutritionBloodSugarOrderDetailActivity.this.result.isResponseOk() && NutritionBloodSugarOrderDetailActivity.this.result.data != null) {
                    fillView(NutritionBloodSugarOrderDetailActivity.this.result);
                    mViewBinding.copyBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(String uri, RequestError error) {
                // Only request failures reach here. A parsed reply that is not OK is handled
                // silently above.
                Toast.makeText(getApplicationContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = NutritionBloodSugarOrderDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        // Read before initView and initData, because the request built in initData sends it.
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        initView();
        initData();
    }
}
