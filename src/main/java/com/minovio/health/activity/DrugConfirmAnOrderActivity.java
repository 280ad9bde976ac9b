/*
 * Builds the order-confirmation screen for ordinary home-delivered medicine and takes it through
 * to payment. onCreate parses the prescription JSON from the intent and fires three requests: the
 * saved shipping address, the delivery fee and the wallet balance. The delivery-fee callback is
 * the only caller of medicineInfo, on success or failure, so the item list and total appear only
 * after expressPrice is settled. Submitting validates the receiver fields and posts the order. It
 * then pays through WeChat (a prepay request, then the main-thread handler) or Alipay, or goes
 * straight to the success screen when the wallet covers everything. A "PayCallBack" EventBus event
 * opens the success screen using the stored saveBean.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import pay.PayResult;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DrugCreateOrderAdapter;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.DrugOrderSaveBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.protocol.model.RecipeMedicinesData;
import com.minovio.health.protocol.model.ShippingAddressResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

import app.binding.DrugConfirmOrderBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.RequestError;
import logging.Logger2;
import app.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
 * 描述：在线药品——普通商品创建订单
 */
public class DrugConfirmAnOrderActivity extends BaseActivity implements View.OnLayoutChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Record id of the first prescription entry, set in medicineInfo and sent as
     * orderItems[0].recordId.
     */
    private String yyId;
    /**
     * Medicine total plus delivery fee, rounded to two decimals in medicineInfo; sent as the order
     * amount and used as the base for the wallet split.
     */
    private double amount;
    private final String TAG = "DrugConfirmAnOrder";
    private DrugConfirmOrderBinding mViewBinding;
    /**
     * Amount still owed to WeChat or Alipay after any wallet part; passed to Alipay as a string
     * and replaced by the server's payAmount on status "100".
     */
    private double mPrice;
    /**
     * Built in method_WeChatPay from the prepay response and read by the handler when it sends the
     * request.
     */
    private PayReq req;
    /**
     * Balance from getWallet; stays 0 if that request fails or returns no data.
     */
    private double walletMoney;
    /**
     * Part of amount taken from the wallet, set by onCheckedChanged and sent with the order only
     * while isWalletPay is true.
     */
    private double walletPayMoney;
    private boolean isWalletPay = false;
    // 下单结果
    private DrugOrderSaveBean saveBean;
    private String medicineName;
    private String shippingAddressId;

    /**
     * Message codes for mHandler: Alipay result handling and WeChat payment launch.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;

    /**
     * Bound to the main looper, so toasts and the SDK call run on the UI thread whichever thread
     * posts the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    // msg.obj must hold the raw Alipay result string for this case.
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(DrugConfirmAnOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Received by updataList in this activity, because it registered with
                        // EventBus in onCreate.
                        EventBus.getDefault().post("", "PayCallBack");
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(DrugConfirmAnOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值按已取消处理
                            Toast.makeText(DrugConfirmAnOrderActivity.this, "已取消", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_WXPAY_FLAG: {
                    // req is only set after a successful prepay response, so a message without it
                    // does nothing.
                    if (req != null) {
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        //调用支付
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and any network callback touch the views.
        mViewBinding = DrugConfirmOrderBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Registration lets updataList receive "PayCallBack"; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Kept in a field because it is parsed only later, inside the delivery-fee callback.
        medicineDataString = getIntent().getStringExtra(AppConstants.keyResponse);
        initView();
        getUserShippingAddress();
        // This call is what eventually runs medicineInfo; the items and total are never shown
        // without it.
        getExpressFee();
        getWallet();
    }

    /**
     * Checks name, phone length, phone pattern and address in that order, and shows a toast for
     * the first failure only. For example, "12812345678" passes the length check but fails the
     * pattern, because the second digit must be 3 to 9.
     */
    private boolean checkoutDictionary() {
        if (TextUtils.isEmpty(mViewBinding.receiverInfo.nameEdit.getText().toString())) {
            showToast("亲，收货人姓名必填");
            return false;
        }
        // The length check runs before the pattern so a wrong length gets its own message.
        if(TextUtils.isEmpty(mViewBinding.receiverInfo.phoneEdit.getText().toString()) || mViewBinding.receiverInfo.phoneEdit.getText().toString().length() !=11)
        {showToast("亲，手机号码长度不对");return false;}

        if (!isMobileNO (mViewBinding.receiverInfo.phoneEdit.getText().toString())) {
            showToast("亲，手机号码格式不对");
            return false;
        }
        if (TextUtils.isEmpty(mViewBinding.receiverInfo.addressEdit.getText().toString())) {
            showToast("亲，请填上收货地址");
            return false;
        }
        return true;
    }

    /**
     * 创建普通药品订单
     */
    private void createAtLineOrder(final int type) {
        // Medicine names and receiver details are serialized to JSON and sent as
        // orderItems[0].ext.
        LogisticsInfosBean logisticsInfosBean = new LogisticsInfosBean();
        logisticsInfosBean.setMedicineName(medicineName);
        logisticsInfosBean.setAddress(mViewBinding.receiverInfo.addressEdit.getText().toString());
        logisticsInfosBean.setUserName(mViewBinding.receiverInfo.nameEdit.getText().toString());
        String s = MinoVioApplication.getInstance().getGson().toJson(logisticsInfosBean);

        RequestParams params = new RequestParams();
        params.put("module", "350");
        // The wallet share goes to the server only when the wallet switch is on.
        if (isWalletPay) {
            params.putValue("walletMoney", walletPayMoney);
        }
        params.put("receiptConfig.address", mViewBinding.receiverInfo.addressEdit.getText().toString());
        // The address id is sent only when one was loaded from the server; otherwise only the
        // typed fields describe the receiver.
        if (!TextUtils.isEmpty(shippingAddressId)) {
            params.put("receiptConfig.id", shippingAddressId);
        }
        params.put("receiptConfig.userName", mViewBinding.receiverInfo.nameEdit.getText().toString());
        params.put("receiptConfig.phone", mViewBinding.receiverInfo.phoneEdit.getText().toString());
        params.putValue("amount", amount);//药品费用+配送费用
        // The whole prescription is ordered as one item, with quantity 1 and the record id yyId.
        params.putValue("orderItems[0].quantity", 1);
        params.put("orderItems[0].recordId", yyId);
        params.put("token", getToken());
        //费用信息
        params.put("orderItems[0].ext", s);
        //配送费用
        params.putValue("expressFee", expressPrice);
        params.put("onlinePay", "1");

        postRequest(ApiUrls.ORDER_SAVE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError e) {
                Log.v(TAG, url);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    final TipDialog tipDialog = new TipDialog(DrugConfirmAnOrderActivity.this);
                    tipDialog.setTitleText("创建订单失败");
                    tipDialog.setMessageText(e.getMessage());
                    tipDialog.show();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                // Stored in a field because updataList reads orderId and recordId from it after a
                // payment callback.
                saveBean = MinoVioApplication.getInstance().getGson().fromJson(response, DrugOrderSaveBean.class);
                if (saveBean.isResponseOk()) {
                    if (saveBean.status.equals("200")) {
                        // Equal only when onCheckedChanged found the balance large enough. For
                        // example, amount 35.5 with a wallet balance of 50 gives walletPayMoney
                        // 35.5, so no third-party payment is started.
                        if (isWalletPay && walletPayMoney == amount) {
                            showToast("余额完成支付");
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyOrderId, saveBean.data.orderId);
                            bundle.putString(AppConstants.keyOrderNum, saveBean.data.recordId);
                            launchActivity(DrugOrderCommitSuccessActivity.class, bundle);
                            finish();
                            return;
                        }
                        if (saveBean != null) {
                            // type comes from onClick: 1 is WeChat and 2 is Alipay. Alipay
                            // receives mPrice as text, so 15.5 becomes "15.5".
                            switch (type) {
                                case 1:
                                    method_WeChatPay(saveBean.data.orderId, "在线配送药品");
                                    break;
                                case 2:
                                    PaymentManager.getInstance().payAlipayDefault(DrugConfirmAnOrderActivity.this,
                                            saveBean.data.orderId, "在线配送药品",
                                            "在线配送药品", "" + mPrice);
                            }
                        } else {
                            showToast("订单创建失败,请重试");
                        }
                    } else {
                        showToast(saveBean.msg);
                    }
                } else if (TextUtils.equals("100", saveBean.status)) {
                    mPrice = Double.parseDouble(saveBean.data.payAmount);
                    TipDialog tipDialog = new TipDialog(DrugConfirmAnOrderActivity.this);
                    tipDialog.show();
                    tipDialog.setTitleText(saveBean.msg);
                    tipDialog.hideMessage();
                    tipDialog.setLeftButton("取消", i -> tipDialog.dismiss());
                    tipDialog.setRightButton("去支付", i -> {
                        tipDialog.dismiss();
                        switch (type) {
                            case 1:
                                method_WeChatPay(saveBean.data.orderId, "在线配送药品");
                                break;
                            case 2:
                                PaymentManager.getInstance().payAlipayDefault(DrugConfirmAnOrderActivity.this,
                                        saveBean.data.orderId,
                                        "在线配送药品", "在线配送药品", "" + mPrice);
                        }
                    });
                } else {
                    showToast(saveBean.msg);
                }
            }
        });
    }

    /**
     * 获取配送费用
     */
    private void getExpressFee() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        // Asks the config endpoint for the value stored under the key expressFee.
        requestParams.put("configKey", "expressFee");
        getRequest(ApiUrls.CONFIG_VALUE, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError e) {
                //配送费用获取失败
                medicineInfo(medicineDataString);
                mViewBinding.deliveryPriceText.setText("¥" + String.valueOf(expressPrice));
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("expressFee", url + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // For this endpoint, status "1" means success. data is read as text and parsed
                    // again to reach the expressFee number.
                    if (jsonObject.getString("status").equals("1")) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        expressPrice = jsonObject1.getDouble("expressFee");
                        mViewBinding.deliveryPriceText.setText("¥" + String.valueOf(expressPrice));
                        //配送费用获取成功
                        medicineInfo(medicineDataString);
                    } else {
                        //配送费用获取失败
                        medicineInfo(medicineDataString);
                        mViewBinding.deliveryPriceText.setText("¥" + String.valueOf(expressPrice));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //配送费用获取失败
                    medicineInfo(medicineDataString);
                    mViewBinding.deliveryPriceText.setText("¥" + String.valueOf(expressPrice));
                }
            }
        });
    }

    /**
     * Raw prescription JSON from the intent, held until the delivery-fee callback uses it.
     */
    String medicineDataString;

    /**
     * 显示药品信息
     */
    @SuppressLint("SetTextI18n")
    private void medicineInfo(String data) {
        // Nothing is shown, and amount stays unchanged, unless the parsed response is OK.
        PrescriptionResultInfo prescriptionResultInfo = MinoVioApplication.getInstance().getGson().fromJson(data, PrescriptionResultInfo.class);
        if (prescriptionResultInfo.isResponseOk()) {
            // Only the first entry's yyid is kept, even when the response holds several entries.
            yyId = prescriptionResultInfo.data.get(0).yyid;
            ArrayList<RecipeMedicinesData> recipeMedicinesData = new ArrayList<>();
            // Medicines from every prescription entry are merged into one list for the adapter and
            // the total.
            for (int i = 0; i < prescriptionResultInfo.data.size(); i++) {
                recipeMedicinesData.addAll(prescriptionResultInfo.data.get(i).recipeMedicines);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < recipeMedicinesData.size(); i++) {
                // Line price is unit price times quantity, parsed from strings; for example "12.5"
                // and "2" give 25.0. Names are joined with a trailing comma, as in "A,B,".
                double price = Double.parseDouble(recipeMedicinesData.get(i).hospitalMedicine.price) * Integer.parseInt(recipeMedicinesData.get(i).quantity);
                stringBuilder.append(recipeMedicinesData.get(i).hospitalMedicine.medicinePublic.normalName);
                stringBuilder.append(",");
                amount = amount + price;
            }
            //amount总金额+配送费用
            amount = amount + expressPrice;
            // Locale.ROOT keeps '.' as the decimal separator so parseDouble can read the text
            // back. Up to two fraction digits and no grouping, so 37.456 becomes "37.46".
            NumberFormat instance = NumberFormat.getNumberInstance(Locale.ROOT);
            instance.setMaximumFractionDigits(2);
            instance.setGroupingUsed(false);
            String format = instance.format(amount);
            amount = Double.parseDouble(format);
            // Until the wallet switch changes it, the amount to pay equals the full total.
            mPrice = amount;
            medicineName = stringBuilder.toString();
            DrugCreateOrderAdapter drugCreateOrderAdapter = new DrugCreateOrderAdapter(recipeMedicinesData);
            mViewBinding.medicineList.setAdapter(drugCreateOrderAdapter);
            mViewBinding.bottomBar.priceText.setText("¥ " + format + "元");
        }
    }

    /**
     * Accepts exactly 11 digits that start with 1, where the second digit is 3 to 9.
     */
    public  static boolean isMobileNO (String mobileNums) {
        String telRegex = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(mobileNums);
        return matcher.matches ();
    }

    /**
     * Loads the wallet balance into walletMoney and shows it; errors are ignored and the balance
     * stays 0.
     */
    private void getWallet() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.WALLET, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError e) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("wallet", response);
                WalletBean walletBean = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                if (walletBean.isResponseOk()) {
                    if (walletBean.data != null) {
                        walletMoney = walletBean.data.balance;
                        mViewBinding.payBinding.balanceValue.setText("¥" + walletMoney);
                    } else {
                        mViewBinding.payBinding.balanceValue.setText("¥0");
                    }
                }
            }
        });
    }

    /**
     * 获取用户收货地址
     */
    private void getUserShippingAddress() {

        RequestParams params = new RequestParams();
        params.put("token", getToken());
        getRequest(ApiUrls.SHIPPING_ADDRESS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError e) {
                Log.v(TAG, url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                ShippingAddressResult shippingAddressResult = MinoVioApplication
                        .getInstance().getGson().fromJson(response, ShippingAddressResult.class);
                // Only the first saved address is used. It fills all three fields and replaces the
                // phone that initView took from the login info.
                if (shippingAddressResult.isResponseOk()) {
                    if (shippingAddressResult.data != null && shippingAddressResult.data.size() > 0) {
                        ShippingAddressResult.ShippingAddressData shippingAddressData = shippingAddressResult.data.get(0);
                        shippingAddressId = shippingAddressData.id;
                        mViewBinding.receiverInfo.nameEdit.setText(shippingAddressData.userName);
                        mViewBinding.receiverInfo.phoneEdit.setText(shippingAddressData.phone);
                        mViewBinding.receiverInfo.addressEdit.setText(shippingAddressData.address);
                    }
                }
            }
        });

    }

    /**
     * Sets the title and bottom bar. Routes clicks to onClick and wallet switch changes to
     * onCheckedChanged, and prefills the phone from the login info.
     */
    private void initView() {

        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.titleText.setText("订单确认");
        mViewBinding.bottomBar.priceLabel.setText("实付款");
        mViewBinding.bottomBar.submitButton.setText("提交订单");
        mViewBinding.bottomBar.submitButton.setOnClickListener(this);
        mViewBinding.payBinding.weChatLayout.setOnClickListener(this);
        mViewBinding.payBinding.aliPayLayout.setOnClickListener(this);
        mViewBinding.payBinding.walletSwitch.setOnCheckedChangeListener(this);
        // 联系信息
        mViewBinding.receiverInfo.contactLayout.setVisibility(View.VISIBLE);
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        // The phone is prefilled only when a mobile exists and the name is not the literal text
        // "null".
        if (loginInfo != null && loginInfo.getMobile() != null && !"null".equals(loginInfo.getName())) {
            //填入电话小于12的为手机号码，确保信息合法
            if(loginInfo.getMobile().length() <12)
            {   mViewBinding.receiverInfo.phoneEdit.setText(loginInfo.getMobile());}
        }
    }

    /**
     * 设置默认支付
     */
    private void setDefaultCheck() {
        mViewBinding.payBinding.weChatCheck.setChecked(false);
        mViewBinding.payBinding.aliPayCheck.setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            isWalletPay = true;
            if (amount > walletMoney) {
                NumberFormat instance = NumberFormat.getNumberInstance();
                instance.setMaximumFractionDigits(2);
                instance.setGroupingUsed(false);
                mPrice = Double.parseDouble(instance.format(amount - walletMoney));
                walletPayMoney = walletMoney;
                mViewBinding.bottomBar.priceText.setText("¥" + String.valueOf(mPrice));
            } else {
                mPrice = 0;
                walletPayMoney = amount;
                mViewBinding.bottomBar.priceText.setText("¥" + String.valueOf(0));
            }
        } else {
            isWalletPay = false;
            mPrice = amount;
            mViewBinding.bottomBar.priceText.setText("¥" + String.valueOf(amount));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mViewBinding.payBinding.weChatLayout) {// 微信
            setDefaultCheck();
            mViewBinding.payBinding.weChatCheck.setChecked(true);
        } else if (view == mViewBinding.payBinding.aliPayLayout) {// 支付宝支付
            setDefaultCheck();
            mViewBinding.payBinding.aliPayCheck.setChecked(true);
        } else if (view == mViewBinding.bottomBar.submitButton) {
            if (!checkoutDictionary()) {
                return;
            }
            if (CommonUtil.getToken() != null) {
                if (mViewBinding.payBinding.weChatCheck.isChecked()) {
                    // WeChat is used only if the installed app reports an API level that supports
                    // payment.
                    if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                        createAtLineOrder(1);
                    } else {
                        showToast("您未有安装微信或当前微信版本不支持支付");
                    }
                } else {
                    createAtLineOrder(2);
                }
            } else {
                launchActivity(LoginActivity.class);
            }
        }
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        mViewBinding.scrollView.postDelayed(() -> {
            //延时后让scrollView向上滚动一段距离
            mViewBinding.scrollView.scrollBy(0, 450);
        }, 200);
    }

    /**
     * Delivery fee, 0 until the config request succeeds; added into amount by medicineInfo.
     */
    private double expressPrice = 0;//配送费用

    /**
     * 直接发起微信支付
     */
    private void method_WeChatPay(String orderId, String subject) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", getToken());
        requestParams.put("body", subject);
        if(!AppConfig.isRelease){
            requestParams.putValue("sandbox",1);
        }else{
            if(AppConfig.useSandbox){
                requestParams.putValue("sandbox",1);
            }
        }
        String url = ApiUrls.WECHAT_PAY_ORDER + orderId;
        postRequest(url, requestParams, new SimpleResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                Logger2.log(tag);
                Logger2.log(response);
                OrderVerifyWeChatBean orderVerifyWeChatBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (orderVerifyWeChatBean != null && orderVerifyWeChatBean.isResponseOk()) {
                    req = new PayReq();
                    req.appId = orderVerifyWeChatBean.data.appid;
                    req.partnerId = orderVerifyWeChatBean.data.partnerid;
                    req.prepayId = orderVerifyWeChatBean.data.prepayid;
                    req.nonceStr = orderVerifyWeChatBean.data.nonce_str;
                    // The numeric timestamp is turned into the string the request field expects.
                    req.timeStamp = "" + orderVerifyWeChatBean.data.timestamp;
                    req.packageValue = orderVerifyWeChatBean.data.packageX;
                    req.sign = orderVerifyWeChatBean.data.sign;
                    // The request goes out through the handler, so the SDK call runs on the main
                    // thread.
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    Logger2.log(req);
                    Logger2.log("已调用微信支付");
                } else {
                    // Falls back to a generic failure toast when the reply cannot be parsed or has
                    // no message.
                    if (orderVerifyWeChatBean == null || TextUtils.isEmpty(orderVerifyWeChatBean.msg)) {
                        showToast("支付失败");
                    } else {
                        showToast(orderVerifyWeChatBean.msg);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the success screen for the order in saveBean and closes this screen, in the same way
     * as a full wallet payment.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.keyOrderId, saveBean.data.orderId);
        bundle.putString(AppConstants.keyOrderNum, saveBean.data.recordId);
        launchActivity(DrugOrderCommitSuccessActivity.class, bundle);
        finish();
    }
}
