/*
 * Shows an order's title and price, lets the user pick WeChat or Alipay and optionally apply
 * wallet balance, then starts payment and routes to a follow-up screen when a payment event
 * arrives. initWeight fills the order fields from the launch extras. When the fromActivity extra
 * is absent, recordId is paid directly; otherwise method_OrderSave first creates an order on the
 * server and pays the id it returns. The wallet switch recomputes mPrice and walletPayMoney from
 * amount and the balance loaded by getWallet. Results come back as EventBus events tagged
 * PayCallBack and PayCancel, which branch on module; some branches poll the inquiry session
 * through mHandler, re-querying 500 ms after each failed or empty reply.
 */
package com.minovio.health.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import java.text.NumberFormat;
import java.util.Locale;

import json.JsonParser;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 支付
 */
public class OrderVerifyActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
    private static final int SDK_WXPAY_FLAG = 2;
    /**
     * Message code handled by mHandler; each delivery runs one inquiry session status query.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    BaseTitle baseTitle;
    TextView orderVerifyPayTitleTv;
    CheckedTextView orderVerifyWechatChtv1;
    LinearLayout orderVerifyWechatPayLlay1;
    CheckedTextView orderVerifyAlipayChtv2;
    LinearLayout orderVerifyAlipayPayLlay2;
    TextView orderVerifyPayMoneyTv;
    Button orderVerifyPayBtn;
    /**
     * Quantity sent as the first order item's quantity; reset to 0 by initWeight when extras exist
     * but carry no quantity.
     */
    private int count = 1;
    private String recordId;
    /**
     * Full order total from the extras; never changed by the wallet switch, which only derives
     * mPrice and walletPayMoney from it.
     */
    private double amount;
    /**
     * -1 means no fromActivity extra: payment goes straight to recordId, no order is saved and the
     * wallet row is hidden.
     */
    private int fromActivity = -1;
    private String module;
    private Bundle bundle;
    private String currency;
    private String subject;
    private String description;
    /**
     * When non-empty, hides Alipay for most modules and is passed to payWeChat for direct
     * payments.
     */
    private String from;
    /**
     * JSON text from the extras, parsed as LogisticsInfosBean or GuaHaoExtBean depending on
     * module, and forwarded to follow-up screens.
     */
    private String ext;
    private String expertsSayId;
    /**
     * These three views are not looked up in findViews; they carry ViewID annotations instead.
     */
    @ViewBindHelper.ViewID(R.id.switchButton)
    SwitchButton switchButton;
    @ViewBindHelper.ViewID(R.id.walletLL)
    LinearLayout walletLL;
    @ViewBindHelper.ViewID(R.id.balance_value)
    TextView walletMoneyTv;
    /**
     * Balance from the last wallet response; stays 0 if that request fails or returns no data.
     */
    private double walletMoney;
    /**
     * Portion of amount covered by the wallet, sent as walletMoney only while isWalletPay is true.
     */
    private double walletPayMoney;
    private boolean isWalletPay = false;
    /**
     * Kept as a field so the dialog button listeners can still read the order id after the save
     * callback returns.
     */
    private OrderSaveBean saveBean;
    TextView orderVerifyNoticeTv;
    /**
     * Amount left for the external payment: equals amount until the wallet switch or a status 100
     * save reply changes it, and is passed to Alipay as a string.
     */
    private double mPrice;
    private double orderItems0_price;



    /**
     * Registers this activity as click listener on both payment rows and the pay button, all
     * dispatched by onClick.
     */
    private void findViews() {
        baseTitle = (BaseTitle) findViewById(R.id.baseTitle);

        orderVerifyPayTitleTv = (TextView) findViewById(R.id.orderVerifyPayTitleTv);
        orderVerifyWechatChtv1 = (CheckedTextView) findViewById(R.id.orderVerifyWechatChtv1);
        orderVerifyWechatPayLlay1 = (LinearLayout) findViewById(R.id.orderVerifyWechatPayLlay1);
        orderVerifyAlipayChtv2 = (CheckedTextView) findViewById(R.id.orderVerifyAlipayChtv2);
        orderVerifyAlipayPayLlay2 = (LinearLayout) findViewById(R.id.orderVerifyAlipayPayLlay2);
        orderVerifyPayMoneyTv = (TextView) findViewById(R.id.orderVerifyPayMoneyTv);
        orderVerifyPayBtn = (Button) findViewById(R.id.orderVerifyPayBtn);
        orderVerifyNoticeTv = (TextView) findViewById(R.id.orderVerifyNoticeTv);
        orderVerifyWechatPayLlay1.setOnClickListener(this);
        orderVerifyAlipayPayLlay2.setOnClickListener(this);
        orderVerifyPayBtn.setOnClickListener(this);
    }
    /**
     * Bound to the looper of the creating thread; onDestroy clears its queue, which stops the
     * polling loop.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_ALIPAY_FLAG:
                    getZXSessionStatues();
                    break;
            }
        }
    };

    /**
     * Loads the wallet balance into walletMoney and its label; a failed request is ignored,
     * leaving walletMoney at 0.
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.walletInfo, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("wallet", response);
                WalletBean bean = MinoVioApplication.getInstance().getGson().fromJson(response,WalletBean.class);
                if (bean.isResponseOk()){
                    WalletBean.WalletData data = bean.data;
                    if (data != null){
                        walletMoney = data.balance;
                        // Shows the raw double, e.g. a balance of 30.5 appears as ¥30.5.
                        walletMoneyTv.setText("¥"+walletMoney);
                    }else {
                        walletMoneyTv.setText("¥0");
                    }
                }
            }
        });
    }
    /**
     * Asks the server for the inquiry session tied to recordId; on success opens the chat screen
     * and finishes, otherwise schedules itself again 500 ms later via mHandler.
     */
    private void getZXSessionStatues(){
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("orderId", recordId);
        getRequest(ApiUrls.inquirySessionStatus, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Retries even on network errors, so polling continues until session data arrives
                // or the activity is destroyed.
                mHandler.sendEmptyMessageDelayed(SDK_ALIPAY_FLAG,500);
                if (error != null && !TextUtils.isEmpty(error.getMessage())){
                    showToast(error.getMessage());
                }
            }
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                JsonParser parser = new JsonParser(response);
                InquirySessionDoctorMessageResult result = parser.parse(InquirySessionDoctorMessageResult.class);
                // A reply without data counts as not ready yet and falls through to the retry.
                if (result.isResponseOk() && result.data != null){
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyInquiryChatRoomId, result.data.roomId);
                    bundle.putString(AppConstants.keyDoctorId, result.data.doctorId);
                    bundle.putString(AppConstants.keyDoctorName, result.data.doctorName);
                    bundle.putString(AppConstants.keySessionEnd, result.data.sessionStatus);
                    bundle.putString(AppConstants.keyPatientName, result.data.patientName);
                    bundle.putString(AppConstants.keyOrderId, result.data.orderId);
                    bundle.putString(AppConstants.keySessionId, result.data.sessionId);
                    launchActivity(InquirySessionChartActivity.class,bundle);
                    // Finishing here ends the polling, since no further retry is scheduled on this
                    // path.
                    finish();
                }else {
                    mHandler.sendEmptyMessageDelayed(SDK_ALIPAY_FLAG,500);
                }
            }
        });
    }
    /**
     * Saves an order for recordId and then starts WeChat (payType 1) or Alipay (payType 2) with
     * the server order id; a fully wallet-paid order skips the external payment.
     */
    private void method_OrderSave(final int payType) {
        RequestParams httpParams = new RequestParams();
        httpParams.putString("token", CommonUtil.getToken());
        // Wallet money is included only while the switch is on.
        if (isWalletPay){
            httpParams.putNumber("walletMoney", walletPayMoney);
        }
        httpParams.putNumber(getString(R.string.orderItems0_quantity), count);
        httpParams.putString(getString(R.string.orderItems0_recordId), recordId);

        // The request keys come from string resources, so they must match the keys initWeight read
        // from the extras.
        httpParams.putNumber(getString(R.string.orderItems0_price), orderItems0_price);
        httpParams.putNumber(getString(R.string.amount), amount);
        httpParams.putString(getString(R.string.module), module);
        httpParams.putString(getString(R.string.currency), currency);

        Logger2.log(httpParams);

        postRequest(ApiUrls.orderSave, httpParams, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Logger2.log(url);
                Logger2.log(error.getMessage());
                if (!TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                // A reply that parses to null shows the order creation failure toast below.
                saveBean = getGson().fromJson(response, OrderSaveBean.class);
                if (saveBean == null || saveBean.isResponseOk()) {
                    if (saveBean != null) {
                        // Only when the wallet covers the entire amount is PayCallBack posted with
                        // an empty id, so updataList runs as after a normal successful payment.
                        if (isWalletPay && walletPayMoney == amount){//余额支付成功
                            showToast("余额完成支付");
                            final EventBus mBus = EventBus.getDefault();
                            mBus.post("", "PayCallBack");
                            return;
                        }
                        // WeChat: modules 351 and 352 pass the ext hospitalId with a :recipe
                        // suffix, 340 with :appointment, and others use payWeChatWithBody.
                        if (payType == 1){
                            if (TextUtils.equals(module, "351")|| TextUtils.equals(module, "352")){
                                LogisticsInfosBean bean = new Gson().fromJson(ext,LogisticsInfosBean.class);
                                PaymentManager.getInstance().payWeChat(OrderVerifyActivity.this, saveBean.data.orderId, orderVerifyPayTitleTv.getText().toString(),bean.hospitalId+":recipe");
                            }else if (TextUtils.equals(module, "340")) {
                                GuaHaoExtBean bean = new Gson().fromJson(ext,GuaHaoExtBean.class);
                                PaymentManager.getInstance().payWeChat(OrderVerifyActivity.this, saveBean.data.orderId, orderVerifyPayTitleTv.getText().toString(),bean.hospitalId+":appointment");
                            } else {
                                PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity.this, saveBean.data.orderId, orderVerifyPayTitleTv.getText().toString());
                            }
                        }else if (payType == 2){
                            // Alipay is charged mPrice, i.e. the amount after any wallet
                            // deduction.
                            PaymentManager.getInstance().payAlipayDefault(OrderVerifyActivity.this,saveBean.data.orderId,subject, ViewHelper.nullToEmpty(description),""+mPrice);
                        }
                    } else {
                        showToast("订单创建失败,请重试");
                    }
                } else {
                    // Status 100 carries a server payAmount: it replaces mPrice and a dialog asks
                    // whether to pay that amount; other failure statuses just show the server
                    // message.
                    if (TextUtils.equals("100", saveBean.status)) {
                        mPrice = Double.parseDouble(saveBean.data.payAmount);
                        final TipDialog dialog = new TipDialog(OrderVerifyActivity.this);
                        dialog.show();
                        dialog.setTitleText(saveBean.msg);
                        dialog.hideMessage();
                        dialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {

                            @Override
                            public void Onclick(int which) {
                                dialog.dismiss();
                            }
                        });
                        // On confirm, WeChat always uses payWeChatWithBody, unlike the
                        // module-specific path above.
                        dialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {

                            @Override
                            public void Onclick(int which) {
                                dialog.dismiss();
                                if (payType == 1){
                                    PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity.this, saveBean.data.orderId, orderVerifyPayTitleTv.getText().toString());
                                }else if (payType == 2){
                                    PaymentManager.getInstance().payAlipayDefault(OrderVerifyActivity.this,saveBean.data.orderId,subject, ViewHelper.nullToEmpty(description),""+mPrice);
                                }
                            }
                        });

                    } else {
                        if (!TextUtils.isEmpty(saveBean.msg))
                            showToast(saveBean.msg);
                    }
                }

            }
        });
    }


    /**
     * Reads the order from the launch extras, sets the title, amount and pay button labels,
     * decides which notices and payment options are visible, then hooks up the wallet switch and
     * fetches the balance.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void initWeight() {

        findViews();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            fromActivity = bundle.getInt(getString(R.string.fromActivity), -1);
            // Missing numeric extras default to 0 and missing strings to an empty string, except
            // description and from, which may be null.
            count = bundle.getInt(getString(R.string.orderItems0_quantity),
                    0);
            recordId = bundle
                    .getString(getString(R.string.orderItems0_recordId), "");
            orderItems0_price = bundle.getDouble(getString(R.string.orderItems0_price), 0.0);
            amount = bundle.getDouble(getString(R.string.amount), 0.0);
            mPrice = amount;
            module = bundle.getString(getString(R.string.module), "");
            currency = bundle.getString(getString(R.string.currency), "");
            subject = bundle.getString(getString(R.string.subject), "");
            description = bundle.getString(getString(R.string.description));
            from = bundle.getString("from");
            // Maps known module codes to fixed titles; 617 shows the description instead, and any
            // unlisted code falls back to the last default title.
            String type = "";
            if (module.equals("30"))
                type = "分答";
            else if (module.equals("335")) {
                type = "快速问诊";
            } else if (module.equals("200")) {
                type = "专家互动";
            } else if (module.equals("300")) {
                type = "图文咨询";
            } else if (module.equals("320")) {
                type = "网络门诊";
            } else if (module.equals("330")) {
                type = "家庭医生";
            }else if (module.equals("351")) {
                type = "医院取药";
            }else if (module.equals("352")) {
                type = "送药上门";
            }else if (module.equals("340")) {
                type = "预约挂号";
            }else if (module.equals("619")) {
                type = "妊娠期糖尿病";
            } else if (module.equals("617")) {
                type = description;
            } else {
                type = "视频点播";
            }
            orderVerifyPayTitleTv.setText(type);
            orderVerifyPayMoneyTv.setText("" + amount);
            // Keeps at most the first 9 characters of the shown amount, e.g. 1234567.891 becomes
            // 1234567.8 in the button text, while 88.0 is shown whole.
            orderVerifyPayBtn.setText("确认支付"
                    + (orderVerifyPayMoneyTv.length() >= 9 ? orderVerifyPayMoneyTv.getText().subSequence(0, 9)
                    : orderVerifyPayMoneyTv.getText()) + "元");
            ext = bundle.getString("ext");
            expertsSayId = bundle.getString(AppConstants.keyExpertsId);
        }

        // The refund notice is shown only for modules 335, 300, 301, 320 and 310.
        if (module.equals("335") || module.equals("300")
                ||module.equals("301")||module.equals("320")
                ||module.equals("310")) {
            orderVerifyNoticeTv.setVisibility(View.VISIBLE);
            orderVerifyNoticeTv.setText("特别提示：如医生未回复，每周四进行退款处理。");
        } else {

            orderVerifyNoticeTv.setVisibility(View.GONE);
        }

        if (fromActivity == -1) {
            walletLL.setVisibility(View.GONE);
        }
        // Alipay is hidden for modules 351, 352 and 340 in every case, and for other modules only
        // when from is non-empty; the WeChat row is never hidden here.
        if (!TextUtils.equals("351", module) && !TextUtils.equals("352", module)&& !TextUtils.equals("340", module)){
            if (!TextUtils.isEmpty(from)){
                orderVerifyAlipayPayLlay2.setVisibility(View.GONE);
            }
        }else {
            orderVerifyAlipayPayLlay2.setVisibility(View.GONE);
        }
        // Listener is attached before the balance arrives, so toggling early computes against
        // walletMoney 0.
        switchButton.setOnCheckedChangeListener(this);
        getWallet();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            isWalletPay = true;
            if (amount > walletMoney){
                // US locale, no grouping and at most two decimals make the difference parseable
                // and strip floating-point noise, e.g. 10.1 minus 3.3 formats as 6.8.
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setGroupingUsed(false);
                nf.setMaximumFractionDigits(2);
                String moneyStr = nf.format(amount - walletMoney);
                mPrice =  Double.parseDouble(moneyStr);
                walletPayMoney = walletMoney;
                orderVerifyPayMoneyTv.setText("¥" + String.valueOf(mPrice));
                orderVerifyPayBtn.setText("确认支付¥"+String.valueOf(mPrice));
            }else {
                mPrice = 0;
                walletPayMoney = amount;
                orderVerifyPayMoneyTv.setText("¥" + String.valueOf(0));
                orderVerifyPayBtn.setText("确认支付0元");
            }
        }else {
            // Turning the switch off restores mPrice to amount; walletPayMoney keeps its old value
            // but is not sent while isWalletPay is false.
            isWalletPay = false;
            mPrice = amount;
            orderVerifyPayMoneyTv.setText("¥" + String.valueOf(amount));
            orderVerifyPayBtn.setText("确认支付¥"+String.valueOf(mPrice));
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case (R.id.orderVerifyWechatPayLlay1):
                orderVerifyWechatChtv1.setChecked(true);
                orderVerifyAlipayChtv2.setChecked(false);
                break;
            case (R.id.orderVerifyAlipayPayLlay2):
                orderVerifyWechatChtv1.setChecked(false);
                orderVerifyAlipayChtv2.setChecked(true);
                break;
            case (R.id.orderVerifyPayBtn):
                if (orderVerifyWechatChtv1.isChecked()) {
                    // WeChat payment requires the installed app to report a support level at or
                    // above this constant; below it a toast is shown and nothing is paid.
                    if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 0x22000001) {
                        // Without fromActivity the existing recordId is paid directly; otherwise
                        // an order is saved first.
                        if (fromActivity == -1){
                            if (TextUtils.isEmpty(from)){
                                PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity.this, recordId, orderVerifyPayTitleTv.getText().toString());
                            }else {
                                PaymentManager.getInstance().payWeChat(OrderVerifyActivity.this, recordId, orderVerifyPayTitleTv.getText().toString(),from);
                            }
                        }else {
                            method_OrderSave(1);
                        }

                    } else {
                        showToast("您未有安装微信或当前微信版本不支持支付");
                    }
                } else {
                    if (fromActivity == -1){
                        // The direct Alipay path charges amount, ignoring any wallet selection.
                        PaymentManager.getInstance().payAlipay(OrderVerifyActivity.this,recordId,subject, ViewHelper.nullToEmpty(description), "" + amount);
                    }else {
                        method_OrderSave(2);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_verify);
        // Registration lets updataList and payCancel receive their tagged events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the session polling loop once the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs after a payment succeeds, or after a full wallet payment posts an empty id; marks the
     * result OK for the caller and opens the screen that fits the module.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String orderId) {
        setResult(RESULT_OK,getIntent());
        final Bundle args = new Bundle();
        // Module 300 polls the inquiry session after a 1 s delay; finishing is left to that
        // polling.
        if (module.equals("300")) {
            baseTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getZXSessionStatues();
                }
            },1000);

        } else if (module.equals("330")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_private_doctor",true);
            launchActivity(InquirySessionChartActivity.class,bundle);
        } else if (module.equals("320")) {
            baseTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    args.putString("ext", ext);
                    args.putString(AppConstants.keyOrderId, recordId);
                    launchActivity(SubscribeSuccessActivity.class, args);
                    finish();
                }
            },500);
        } else if (module.equals("24")) {
            args.putString("id", expertsSayId);
            launchActivity(ExpertsSayLetterDetailActivity.class, args);
        } else if (module.equals("340")){
            args.putString("text", ext);
            args.putString(AppConstants.keyOrderId, recordId);
            // For module 340, any id other than -2 opens the appointment details; -2 instead goes
            // to the pay confirmation screen with the hospital id and mPrice, unless the
            // appointment type is 1.
            if (!TextUtils.equals("-2", orderId)) {
                launchActivity(GuaHaoDetailActivity.class, args);
            } else {
                try {
                    GuaHaoExtBean sBean = MinoVioApplication.getInstance().getGson().fromJson(ext, GuaHaoExtBean.class);
                    if (sBean != null) {
                        args.putString("hospitalId", sBean.hospitalId);
                    }
                    if (TextUtils.equals(sBean.appointmentType, "1")) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                args.putString(AppConstants.keyPrice, String.valueOf(mPrice));
                launchActivity(GuaHaoDeterminPayActivity.class, args);
            }
        }else if (TextUtils.equals(module, "352")) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("text", ext);
            launchActivity(GuaHaoSubscribeSuccessActivity.class, bundle2);
            finishCurrentactivity();
        } else {
            finish();
        }

    }

    /**
     * Handles a cancelled payment only for module 340 with code -2, reopening payment confirmation
     * in the same way as the -2 branch of updataList.
     */
    @Subscriber(tag = "PayCancel")
    public void payCancel(String code){
        if (module.equals("340")){
            if (code.equals("-2")){
                // Adds to the extras bundle kept from initWeight, so the launched screen gets the
                // original extras plus these keys.
                bundle.putString("text", ext);
                bundle.putString(AppConstants.keyOrderId, recordId);
                try {
                    GuaHaoExtBean sBean = MinoVioApplication.getInstance().getGson().fromJson(ext, GuaHaoExtBean.class);
                    if (sBean != null) {
                        bundle.putString("hospitalId", sBean.hospitalId);
                    }
                    if (TextUtils.equals(sBean.appointmentType, "1")) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bundle.putString(AppConstants.keyPrice, String.valueOf(mPrice));
                launchActivity(GuaHaoDeterminPayActivity.class, bundle);
            }
        }
    }
}
