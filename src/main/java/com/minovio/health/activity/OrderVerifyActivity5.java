/*
 * Runs an order confirmation and payment screen. `initWeight` reads the order details from the
 * launching Intent's extras, fills in the price, title and phone, and asks the server for the
 * wallet balance. The user picks WeChat or Alipay and may turn on the wallet switch, which takes
 * the balance off the price to pay (`mPrice`). On pay, a `fromActivity` of -1 sends `recordId`
 * straight to `PaymentManager`. Any other value first posts an order save request and pays against
 * the returned `orderId`. A "PayCallBack" EventBus event, registered in `onCreate` and
 * unregistered in `onDestroy`, sets the activity result and finishes.
 */
package com.minovio.health.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.basetools.RoundImageView;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.NumberFormat;
import java.util.Locale;

import logging.Logger2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the checked-change listener only for the wallet `SwitchButton`; view clicks go to the
 * `onClick` override.
 */
public class OrderVerifyActivity5 extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
    LinearLayout orderVerifyWechatPayLlay1;
    CheckedTextView orderVerifyWechatChtv1;
    LinearLayout orderVerifyAlipayPayLlay2;
    CheckedTextView orderVerifyAlipayChtv2;

    TextView orderIntriduce;
    TextView orderVerifyPayBtn;
    RoundImageView myOrderListItemContentRiv;
    TextView orderVerifyPayMoneyTv;
    TextView orderVerifyPayTitleTv;
    BaseTitle baseTitle;
    LinearLayout orderVerify3ChoosePhone;
    EditText orderVerify3PhoneEt;
    /**
     * Filled from a string resource in `findViews`, which `initWeight` calls before reading
     * extras, so it is ready as the default for `description`.
     */
    String taijianzixun;
    private Bundle bundle;
    private String recordId;
    private double orderItems0_price;
    private String createDate, orderNum, module;
    private double amount;
    private int count = 1;
    private String fhrId;
    private String currency;
    private String description;
    /**
     * -1 is the sentinel for paying an existing record directly; any other value routes payment
     * through `method_OrderSave`.
     */
    private int fromActivity = -1;
    private OrderSaveBean saveBean;
    /**
     * Values of `payType` in `method_OrderSave`: `pay()` passes 1 from its WeChat branch and 2
     * from its Alipay branch.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;
    TextView walletMoneyTv;
    SwitchButton switchButton;
    /**
     * Wallet state set by `onCheckedChanged`: whether the balance is used, and how much of it is
     * used.
     */
    private boolean isWalletPay = false;
    private double walletPayMoney;
    /**
     * Balance from `getWallet`; stays 0 until that response arrives.
     */
    private double walletMoney;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void initWeight() {
        findViews();
        orderVerify3ChoosePhone.setVisibility(View.VISIBLE);
        // Missing extras become an empty Bundle, so every read below falls back to its default
        // instead of hitting null.
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        fromActivity = bundle.getInt(getString(R.string.fromActivity), -1);
        recordId = bundle.getString(getString(R.string.orderItems0_recordId), "");
        orderItems0_price = bundle.getDouble(getString(R.string.orderItems0_price), 0);
        // Both start at the full amount; `amount` stays fixed, while `mPrice` tracks what is still
        // owed after the wallet and any server-quoted amount.
        mPrice = amount = bundle.getDouble(getString(R.string.amount), 0);
        createDate = bundle.getString(getString(R.string.createDate), "");
        orderNum = bundle.getString(getString(R.string.orderNum), "");
        count = bundle.getInt(getString(R.string.orderItems0_quantity), 1);
        module = bundle.getString(getString(R.string.module), "612");
        currency = bundle.getString(getString(R.string.currency), "RMB");
        description = bundle.getString(getString(R.string.description), taijianzixun);
        // Shows the double as Java prints it, e.g. 30.0 gives "¥30.0".
        orderVerifyPayMoneyTv.setText("¥" + amount);
        fhrId = (bundle.getString(getString(R.string.stringFhrid), ""));
        switchButton.setOnCheckedChangeListener(this);
        if (TextUtils.equals("612", module)) {
            myOrderListItemContentRiv.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_blood_sugar_service_blue));
            orderVerifyPayTitleTv.setText("在线营养门诊");
            orderIntriduce.setText("购买在线营养门诊服务后，请准确填写问卷调查，专家将凭问卷内容为你定制孕期血糖管理报告。");
        }
        MothersResultInfo resultInfo = CommonUtil.getUserInfo();
        if (resultInfo != null && resultInfo.getMothersData() != null) {
            MothersResultInfo.MothersData bean = ViewHelper.clearNullFields(resultInfo.getMothersData());
            orderVerify3PhoneEt.setText(bean.phone);
        }
        // Asynchronous; a switch toggle made before the response computes with a balance of 0.
        getWallet();
    }


    private double mPrice;

    /**
     * Fetches the wallet balance with the user token and shows it; an error response or a non-OK
     * result leaves the label unchanged.
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.WALLET_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("wallet", response);
                WalletBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                if (bean.isResponseOk()) {
                    if (bean.data != null) {
                        walletMoney = bean.data.balance;
                        walletMoneyTv.setText("¥" + walletMoney);
                    } else {
                        walletMoneyTv.setText("¥" + 0);
                    }
                }

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recomputes only on toggle, so a balance arriving later does not update a switch that is
        // already on.
        if (isChecked) {
            isWalletPay = true;
            // Equal amounts fall to the else branch, which makes `walletPayMoney == amount` true
            // for the check in `method_OrderSave`.
            if (amount > walletMoney) {
                // US locale with grouping off yields a plain "64.54"-style string that
                // `Double.parseDouble` accepts; at most two decimals trims subtraction noise.
                // Example: 100 − 35.456 = 64.544 becomes 64.54, and `walletPayMoney` is 35.456.
                NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
                f.setGroupingUsed(false);
                f.setMaximumFractionDigits(2);
                mPrice = Double.parseDouble(f.format(amount - walletMoney));
                walletPayMoney = walletMoney;
                orderVerifyPayMoneyTv.setText("¥" + String.valueOf(mPrice));

            } else {
                // Balance covers the whole amount, so nothing is left for an external channel.
                mPrice = 0;
                walletPayMoney = amount;
                orderVerifyPayMoneyTv.setText("¥" + String.valueOf(0));

            }
        } else {
            // Turning the switch off restores the full amount and drops the wallet from the order.
            isWalletPay = false;
            mPrice = amount;
            orderVerifyPayMoneyTv.setText("¥" + String.valueOf(amount));

        }
    }

    private void findViews() {
        baseTitle = findViewById(R.id.baseTitle);
        myOrderListItemContentRiv = findViewById(R.id.myOrderListItemContentRiv);
        orderVerifyPayTitleTv = findViewById(R.id.orderVerifyPayTitleTv);
        orderVerifyPayMoneyTv = findViewById(R.id.orderVerifyPayMoneyTv);
        orderVerifyPayBtn = findViewById(R.id.orderVerifyPayBtn);
        // The pay button and the two payment rows route clicks to `onClick` below.
        orderVerifyPayBtn.setOnClickListener(this);
        taijianzixun = getString(R.string.taijianzixun);
        orderVerifyWechatChtv1 = findViewById(R.id.orderVerifyWechatChtv1);
        orderVerifyWechatPayLlay1 = findViewById(R.id.orderVerifyWechatPayLlay1);
        orderVerifyWechatPayLlay1.setOnClickListener(this);
        orderVerifyAlipayChtv2 = findViewById(R.id.orderVerifyAlipayChtv2);
        orderVerifyAlipayPayLlay2 = findViewById(R.id.orderVerifyAlipayPayLlay2);
        orderVerifyAlipayPayLlay2.setOnClickListener(this);
        orderIntriduce = findViewById(R.id.order_intriduce);
        orderVerify3PhoneEt = findViewById(R.id.orderVerify3PhoneEt);
        orderVerify3ChoosePhone = findViewById(R.id.orderVerify3ChoosePhone);
        walletMoneyTv = findViewById(R.id.balance_value);
        switchButton = findViewById(R.id.switchButton);
    }


    @Override
    public void onClick(View v) {
        // The two checked views act as an exclusive pair; `pay()` treats anything but WeChat being
        // checked as Alipay.
        switch (v.getId()) {
            case R.id.orderVerifyWechatPayLlay1:
                orderVerifyWechatChtv1.setChecked(true);
                orderVerifyAlipayChtv2.setChecked(false);
                break;
            case R.id.orderVerifyAlipayPayLlay2:
                orderVerifyWechatChtv1.setChecked(false);
                orderVerifyAlipayChtv2.setChecked(true);
                break;
            case R.id.orderVerifyPayBtn:
                // Only emptiness is checked; the entered text is sent as typed.
                if (TextUtils.isEmpty(orderVerify3PhoneEt.getText().toString())) {
                    showToast("请填写手机号码");
                    return;
                }
                pay();
                break;
        }

    }

    private void pay() {
        if (orderVerifyWechatChtv1.isChecked()) {
            // WeChat is used only when the reported supported API level reaches this threshold;
            // otherwise a toast is shown.
            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 0x22000001) {
                // The direct path pays `recordId` and ignores the wallet: the Alipay call below
                // passes `amount`, not `mPrice`.
                if (fromActivity == -1)
                    PaymentManager.getInstance().wechatPay(this, recordId,
                            TextUtils.equals(module, "612") ? "在线营养门诊" : "其他");
                else
                    method_OrderSave(1);
            } else {
                showToast("您未有安装微信或当前微信版本不支持支付");
            }
        } else {
            if (fromActivity == -1)
                PaymentManager.getInstance().aliPay(this, recordId,
                        TextUtils.equals(module, "612") ? "在线营养门诊" : "其他",
                        ViewHelper.nullToEmpty(description), "" + amount);
            else
                method_OrderSave(2);
        }

    }

    /**
     * Saves a new order and then launches payment on success. Status "100" raises a confirm dialog
     * with a server-quoted amount; every other failure shows a retry toast.
     */
    private void method_OrderSave(final int payType) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The wallet deduction is sent only while the switch is on.
        if (isWalletPay)
            params.putNumber("walletMoney", walletPayMoney);
        // The phone is wrapped as JSON and sent under both extension keys.
        JsonObject object = new JsonObject();
        object.addProperty("phone", orderVerify3PhoneEt.getText().toString());
        params.putNumber(getString(R.string.orderItems0_quantity), count);
        params.putNumber(getString(R.string.orderItems0_price), orderItems0_price);
        params.put(getString(R.string.orderItems0_ext4), object.toString());
        params.put(getString(R.string.orderItems0_ext), object.toString());
        // Sends the full amount; the server is left to apply `walletMoney`.
        params.putNumber(getString(R.string.amount), amount);
        params.put(getString(R.string.module), module);
        params.put(getString(R.string.currency), currency);
        Logger2.log(params);
        postRequest(ApiUrls.ORDER_SAVE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Logger2.log(url);
                Logger2.log(error.getMessage());
                OrderVerifyActivity5.this.showToast("订单创建失败,请重试");
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                saveBean = getGson().fromJson(response, OrderSaveBean.class);
                if (saveBean != null && saveBean.isResponseOk()) {
                    // When the wallet covers everything, no SDK is started; posting "PayCallBack"
                    // finishes this screen through `updataList`.
                    if (isWalletPay && walletPayMoney == amount) {
                        showToast("余额完成支付");
                        EventBus.getDefault().post("", "PayCallBack");
                        return;
                    }
                    // `payType` 1 (case `SDK_ALIPAY_FLAG`) starts `wechatPay` with the new
                    // `orderId`; 2 (`SDK_WXPAY_FLAG`) starts `aliPay` with the remaining `mPrice`.
                    switch (payType) {
                        case SDK_ALIPAY_FLAG:
                            PaymentManager.getInstance().wechatPay(OrderVerifyActivity5.this, saveBean.data.orderId);
                            break;
                        case SDK_WXPAY_FLAG:
                            PaymentManager.getInstance().aliPay(OrderVerifyActivity5.this,
                                    saveBean.data.orderId, TextUtils.equals(module, "612") ? "在线营养门诊" : "其他",
                                    ViewHelper.nullToEmpty(description), "" + mPrice);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Status "100" carries a `payAmount` that must be a numeric string; it
                    // replaces `mPrice` before the dialog offers to pay.
                    if (saveBean != null && TextUtils.equals("100", saveBean.status)) {
                        mPrice = Double.parseDouble(saveBean.data.payAmount);
                        final TipDialog dialog = new TipDialog(OrderVerifyActivity5.this);
                        dialog.show();
                        dialog.setTitleText(saveBean.msg);
                        dialog.hideMessage();
                        dialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int tag) {
                                // Cancel only closes the dialog; the saved order stays and nothing
                                // is paid.
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int tag) {
                                dialog.dismiss();
                                // Same `payType` mapping as on success, but the WeChat call also
                                // passes the service title.
                                switch (payType) {
                                    case SDK_ALIPAY_FLAG:
                                        PaymentManager.getInstance().wechatPay(OrderVerifyActivity5.this, saveBean.data.orderId,
                                                TextUtils.equals(module, "612") ? "在线营养门诊" : "其他");
                                        break;
                                    case SDK_WXPAY_FLAG:
                                        PaymentManager.getInstance().aliPay(OrderVerifyActivity5.this,
                                                saveBean.data.orderId, TextUtils.equals(module, "612") ? "在线营养门诊" : "其他",
                                                ViewHelper.nullToEmpty(description), "" + mPrice);
                                        break;
                                    default:
                                        break;
                                }
                            }

                        });
                    } else {
                        OrderVerifyActivity5.this.showToast("订单创建失败,请重试");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies every view that `findViews` looks up.
        this.setContentView(R.layout.activity_order_verify3);
        setStatusBar(-1);
        // Registration lets `updataList` receive "PayCallBack"; the matching unregister in
        // `onDestroy` stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for any "PayCallBack" post, including the wallet-only one in `method_OrderSave`.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String groupMessage) {
        // For saved orders, returns the new id under the key "OrderVerifyActivity5_orderId"; this
        // reads `saveBean.data`, so it relies on a saved order. Direct payments return the
        // launching Intent as the result.
        if (fromActivity != -1) {
            Intent intent = new Intent();
            intent.putExtra(OrderVerifyActivity5.class.getSimpleName() + "_orderId", saveBean.data.orderId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
