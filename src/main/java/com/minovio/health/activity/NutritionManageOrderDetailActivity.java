/*
 * Shows the details of one nutrition management order, fetched from the same order-detail endpoint
 * and response type as the blood-sugar screen. onCreate reads the order id and calls initView,
 * which sets up the title and copy button and then starts the request itself. On a successful
 * parse the response is stored in result and fillView writes the service fields from the first
 * item's ext JSON and the payment fields from the order data. fillView also reveals the copy
 * button, which reads the stored order number.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

import app.binding.NutritionManageOrderDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class NutritionManageOrderDetailActivity extends BaseActivity {
    private NutritionManageOrderDetailBinding mViewBinding;

    private String orderId;
    /**
     * Set only by the request callback and read by the copy listener. It stays null until a
     * response parses.
     */
    private NutritionAndBloodSugarOrderDetailsInfo result;


    /**
     * Gson target for the first order item's ext JSON. Keys that are missing leave their fields
     * null.
     */
    public class ManageOrderExt {
        public String title;
        public String months;
        public String name;
        public String phone;
    }

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.backIcon);
        // Clicks can only come after fillView has made this button visible, and fillView runs only
        // after result has been stored.
        mViewBinding.copyButton.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("orderNum", result.data.orderNum));
            Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });
        mViewBinding.baseTitle.titleText.setText("孕期营养综合管理");
        // The request starts here, so onCreate has to assign orderId before it calls initView.
        initData();
    }

    private void fillView(NutritionAndBloodSugarOrderDetailsInfo info) {
        // A null ext string gives a null ext, which skips every ext-driven view below.
        ManageOrderExt ext = MinoVioApplication.getInstance().getGson().fromJson(info.data.items.get(0).ext, ManageOrderExt.class);
        if (ext != null) {
            // The ext title fills the doctor name view.
            mViewBinding.doctorName.setText(ext.title);
            mViewBinding.nameView.setText(ext.name);
            if (!TextUtils.isEmpty(ext.phone)) {
                // 隐藏手机号中间四位
                String masked = ext.phone.length() >= 11
                        ? ext.phone.substring(0, 3) + "****" + ext.phone.substring(7, 11) : ext.phone;
                // With eleven or more characters, 12345678901 is shown as 123****8901. Shorter
                // phone values are shown as they are.
                mViewBinding.number.setText(masked);
            }
            mViewBinding.divider.setText("孕期血糖管理(" + ext.months + "月)");
            mViewBinding.nameText.setText(ext.name);
            // The same months value fills every number in this service line.
            mViewBinding.serviceTypeText.setText("服务类型:" + ext.months + "个月（包含"
                    + ext.months + "个月的家庭医生和" + ext.months + "次处方报告");
        }
        //支付金额
        mViewBinding.moneyAmount.setText("¥:" + info.data.payAmount);
        //订单编号
        mViewBinding.orderCodeText.setText("订单编号:" + info.data.orderNum);
        // Making the button visible here ties it to a parsed response, so the clipboard code above
        // can read result.data.
        mViewBinding.copyButton.setVisibility(View.VISIBLE);

        // Without a completion date, the completed-time view keeps its layout text.
        if (!TextUtils.isEmpty(info.data.completeDate)) {
            //完成时间
            mViewBinding.completedTime.setText("完成时间:" + info.data.completeDate);
        }
        //支付方式
        mViewBinding.payMethodText.setText("支付方式:");
        // Codes "1" to "6" each append one label after the prefix. An unknown or null payType
        // leaves just "支付方式:".
        if (TextUtils.equals("1", info.data.payType)) {
            mViewBinding.payMethodText.append("支付宝");
        } else if (TextUtils.equals("2", info.data.payType)) {
            mViewBinding.payMethodText.append("微信");
        } else if (TextUtils.equals("3", info.data.payType)) {
            mViewBinding.payMethodText.append("孕宝金币");
        } else if (TextUtils.equals("4", info.data.payType)) {
            mViewBinding.payMethodText.append("苹果内购");
        } else if (TextUtils.equals("5", info.data.payType)) {
            mViewBinding.payMethodText.append("孕宝钱包");
        } else if (TextUtils.equals("6", info.data.payType)) {
            mViewBinding.payMethodText.append("货到付款");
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
                // The callback parameter named result hides the field, so the parsed body is
                // stored through the outer instance.
                NutritionManageOrderDetailActivity.this.result = MinoVioApplication.getInstance().getGson().fromJson(result, NutritionAndBloodSugarOrderDetailsInfo.class);
                // Nothing is shown for an OK-less reply or missing data, and the copy button stays
                // hidden.
                if (NutritionManageOrderDetailActivity.this.result.isResponseOk() && NutritionManageOrderDetailActivity.this.result.data != null) {
                    fillView(NutritionManageOrderDetailActivity.this.result);
                }
            }

            @Override
            public void onErrorResponse(String uri, RequestError error) {
                Toast.makeText(getApplicationContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = NutritionManageOrderDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Sets the white status bar only on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        initView();
    }
}
