/*
 * Shows one registration order fetched by its order id. It lets the user copy the order number,
 * open the booking details, or cancel the booking with a reason and an e-card password. onCreate
 * reads the id from the intent, wires the clicks and calls initOrderData. Its response fills the
 * screen and stores the parsed order in bean, which the copy button later reads. The cancel button
 * calls backSign once the dialog is confirmed; on success it disables the detail link and hides
 * itself.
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velraria.util.SimpleEdit2Dialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.HuaXiQuYaoOrderBean;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;

import app.binding.GuaHaoOrderDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

/**
 * 订单详情
 */
public class GuaHaoOrderDetailsActivity extends BaseActivity {
    private GuaHaoOrderDetailBinding mViewBinding;
    String id = "";

    /**
     * Parsed order from the detail response; null until that response arrives, and read by the
     * copy button.
     */
    private HuaXiQuYaoOrderBean bean;
    InquiryDoctorOrderDetailResult.OrderDetailData mOrderDetailData;
    /**
     * Taken from the intent in onCreate and reused by the detail link, the detail request and the
     * cancel request.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = GuaHaoOrderDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        findViews();
        setCommonBackListener(mViewBinding.baseTitle.backBtn);
        mViewBinding.baseTitle.titleTv.setText("订单详情");
        // The right-hand title text acts as the cancel button; once the order loads, the refund
        // flag decides whether it is visible.
        mViewBinding.baseTitle.rightText.setText("退号");

        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);

        mViewBinding.guaHaoDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle b = new Bundle();
                b.putString(AppConstants.keyOrderId, orderId);
                launchActivity(GuaHaoDetailActivity.class, b);

            }
        });

        mViewBinding.baseTitle.rightText.setOnClickListener(view -> showDialog());


        initOrderData(orderId);
    }


    private void findViews() {
        // Reads bean when tapped; initOrderData assigns bean before it makes this button VISIBLE.
        mViewBinding.copyBtn.setOnClickListener(v -> {
            //复制订单流水号
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("orderNum", bean.data.orderNum));
            Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
        });
    }

    private void initOrderData(String orderId) {
        RequestParams params = new RequestParams();
        params.putString("orderId", orderId);
        params.putString("token",CommonUtil.getToken());
        getRequest(ApiUrls.GUA_HAO_ORDER_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("guaHaoDetail", response);
                bean = MinoVioApplication.getInstance().getGson().fromJson(response, HuaXiQuYaoOrderBean.class);

                // Nothing on screen changes unless the response is OK and carries data.
                if (bean.isResponseOk() && bean.data != null) {
                    mViewBinding.copyBtn.setVisibility(View.VISIBLE);

                    // Status "0" (unpaid) and "5" (cancelled) hide the queue number, date, time
                    // and address rows; "1" only sets the text; any other code leaves the status
                    // text as it was.
                    switch (bean.data.status) {
                        case "0":
                            mViewBinding.guaHaoStartTv.setText("未支付");
                            mViewBinding.yuYueNumberLayout.setVisibility(View.GONE);
                            mViewBinding.seeDateLayout.setVisibility(View.GONE);
                            mViewBinding.seeTimeLayout.setVisibility(View.GONE);
                            mViewBinding.seeAddressLayout.setVisibility(View.GONE);

                            break;
                        case "1":
                            mViewBinding.guaHaoStartTv.setText("预约成功");

                            break;
                        case "5":
                            mViewBinding.guaHaoStartTv.setText("已取消");
                            mViewBinding.yuYueNumberLayout.setVisibility(View.GONE);
                            mViewBinding.seeDateLayout.setVisibility(View.GONE);
                            mViewBinding.seeTimeLayout.setVisibility(View.GONE);
                            mViewBinding.seeAddressLayout.setVisibility(View.GONE);
                            break;
                    }
                    mViewBinding.payMangeTv.setText("¥" + bean.data.amount);
                    // Doctor, patient and slot details sit in a JSON string in the first order
                    // item's ext field and are parsed with the same Gson.
                    GuaHaoExtBean extBean = MinoVioApplication.getInstance().getGson().fromJson(bean.data.items.get(0).ext, GuaHaoExtBean.class);
                    mViewBinding.orderDoctorNameTv.setText(extBean.doctorName);
                    // The patient name falls back from patientname to patientName, then to the
                    // order's motherName when both are empty.
                    String nameS = extBean.patientname;
                    if (TextUtils.isEmpty(nameS)) {
                        nameS = extBean.patientName;
                        if (TextUtils.isEmpty(nameS)) {
                            nameS = bean.data.motherName;
                        }
                    }
                    mViewBinding.nameTv.setText(nameS);
                    mViewBinding.dateTv.setText(extBean.numSourceDate);
                    mViewBinding.timeTv.setText(extBean.TimeInfo);
                    mViewBinding.addressTv.setText(extBean.LocInfo);
                    mViewBinding.numberTv.setText(extBean.QueueNo);
                    // The literal text "null" is treated like an empty value, so the view keeps
                    // its existing text.
                    if (!TextUtils.isEmpty(bean.data.paymentDate)&&!TextUtils.equals("null", bean.data.paymentDate)){
                        mViewBinding.completedTimeTv.setText(bean.data.paymentDate);
                    }

                    mViewBinding.orderNumberTv.setText(bean.data.orderNum);
                    // append adds the method name after any text the view already holds; pay type
                    // codes outside 1 to 6 add nothing.
                    if (TextUtils.equals("1", bean.data.payType)) {
                        mViewBinding.payMethodTv.append("支付宝");
                    } else if (TextUtils.equals("2", bean.data.payType)) {
                        mViewBinding.payMethodTv.append("微信");
                    } else if (TextUtils.equals("3", bean.data.payType)) {
                        mViewBinding.payMethodTv.append("孕宝金币");
                    } else if (TextUtils.equals("4", bean.data.payType)) {
                        mViewBinding.payMethodTv.append("苹果内购");
                    } else if (TextUtils.equals("5", bean.data.payType)) {
                        mViewBinding.payMethodTv.append("孕宝钱包");
                    } else if (TextUtils.equals("6", bean.data.payType)) {
                        mViewBinding.payMethodTv.append("货到付款");
                    }

                    // Refund flag "1" shows the cancel button and enables the detail link. Any
                    // other value marks the order as cancelled, overriding the status text set by
                    // the switch above.
                    if (TextUtils.equals(bean.data.refund, "1")) {
                        mViewBinding.baseTitle.rightText.setVisibility(View.VISIBLE);
                        mViewBinding.guaHaoDetailLayout.setEnabled(true);
                    } else {
                        mViewBinding.guaHaoStartTv.setText("已取消");
                        mViewBinding.guaHaoDetailLayout.setEnabled(false);
                        mViewBinding.baseTitle.rightText.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }


    /**
     * 退号申请
     */

    private void showDialog() {
        //自定义一个对话框
        SimpleEdit2Dialog eDialog = new SimpleEdit2Dialog(GuaHaoOrderDetailsActivity.this,
                R.style.AlertDialogCustom);
        // The first hint is for the reason and the second for the e-card password; enter receives
        // the two values in that order.
        eDialog.setTitle("请填写退号理由")
                .setHintText("请填写退号理由", "请输入电子卡密码");
        eDialog.setOnClickAlertListener(new SimpleEdit2Dialog.OnClickEditDialogListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog, String reason, String cardPass) {
                dialog.dismiss();
                // Passes the orderId field, the same id used by the detail request.
                backSign(reason, cardPass, orderId);
            }
        });
        eDialog.setView(new EditText(this));
        eDialog.show();

    }


    /**
     * Posts the cancellation with reason, password, order id and token. A network failure shows a
     * toast, and an OK result disables the detail link and hides the cancel button. A rejected
     * result that carries a message shows it in a one-button dialog.
     */
    private void backSign(String reason, String cardPass, String orderId) {

        RequestParams params = new RequestParams();
        params.putString("reason", reason);
        params.putString("pass", cardPass);
        params.putString("orderId", orderId);
        params.putString("token",getToken());

        HttpUtil.post(ApiUrls.GUA_HAO_BACK_SIGN, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("退号失败请重试");
            }

            @Override
            public void onResponse(String url, String response) {

                BaseResultInfo result = MinoVioApplication.getInstance()
                        .getGson().fromJson(response, BaseResultInfo.class);
                if (result != null && result.isResponseOk()) {
                    showToast("退号成功");
                    mViewBinding.guaHaoDetailLayout.setEnabled(false);
                    // The status text is not changed here, so it keeps its loaded value until the
                    // order is loaded again.
                    mViewBinding.baseTitle.rightText.setVisibility(View.GONE);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {

                    DialogUtil.showSingleButtonDialog(GuaHaoOrderDetailsActivity.this,
                            result.msg, "确认", true, null).show();

                }

            }
        });


    }


}
