/*
 * Confirmation screen for a time-based service order: it loads price tiers and the wallet balance,
 * lets the user pick a duration in months, applies an optional wallet deduction, then saves the
 * order and hands off to WeChat or Alipay. onCreate registers with EventBus and starts
 * getNutritionPrice and getWallet. The price reply fills monthPrice and builds the picker, and
 * mothCallback sets month, currentData and now_price, then recomputes the payable amount through
 * onCheckedChanged. The pay button validates the form and calls method_OrderSave, whose
 * OrderSaveCallback reads and writes saveBean, mPrice and the wallet fields through the
 * package-private accessors. A success result posts "PayCallBack", and updataList then opens a
 * questionnaire page with saveBean's order id, so saveBean must be set before that event arrives.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.binding.NutritionBloodSugarOrderBinding;
import app.popup.MonthPickerPopup;

import pay.PayResult;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.NutritionPriceResult;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NutritionBloodSugarOrderCreateActivity extends BaseActivity implements
        MonthPickerPopup.OnMonthSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Message codes for mHandler: 1 is treated as an Alipay result and its msg.obj must be the
     * result String; 2 sends the WeChat request prepared in req.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;
    private NutritionBloodSugarOrderBinding mViewBinding;
    MonthPickerPopup mWheelView;
    /**
     * Keyed by the month count as a string; createWheelWindow fills it and mothCallback reads it
     * with the picker's chosen option.
     */
    HashMap<String, NutritionPriceResult.NutritionPriceData> monthPrice = new HashMap<>();
    //微信
    private PayReq req;
    /**
     * Part of the price taken from the wallet; method_OrderSave sends it only while isWalletPay is
     * true.
     */
    private double walletPayMoney;
    private boolean isWalletPay = false;
    private String month;
    /**
     * Full price of the chosen tier; mPrice is what remains for the external channel after any
     * wallet deduction.
     */
    private double now_price;
    private double mPrice;
    /**
     * Stays 0 until getWallet succeeds, so toggling the switch earlier deducts nothing.
     */
    private double walletMoney;
    private String moudleType;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" posts "PayCallBack", which leads to updataList; "8000" shows a
                    // pending toast and posts nothing, and any other status is logged and reported
                    // as cancelled.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NutritionBloodSugarOrderCreateActivity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("", "PayCallBack");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(NutritionBloodSugarOrderCreateActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            Log.d(TAG, "handleMessage: resultStatus=" + resultStatus);
                            Toast.makeText(NutritionBloodSugarOrderCreateActivity.this, "已取消",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_WXPAY_FLAG:
                    // A null req means no prepay data has arrived, so the message is dropped.
                    if (req != null) {
                        MinoVioApplication.getInstance().getWxApi().registerApp("WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
            }
        }
    };
    private OrderSaveBean saveBean;
    NutritionPriceResult.NutritionPriceData currentData;

    private void createWheelWindow(NutritionPriceResult information) {
        List<NutritionPriceResult.NutritionPriceData> datas = information.data;
        String[] mOptions = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            NutritionPriceResult.NutritionPriceData data = datas.get(i);
            // The description is parsed as a day count and divided by 30 with integer division, so
            // "90" gives 3 and "45" gives 1. Two tiers that give the same count both stay in
            // mOptions, but the later one replaces the earlier in monthPrice. A non-numeric
            // description throws NumberFormatException.
            int m = Integer.parseInt(data.description)/30;
            mOptions[i] = String.valueOf(m);
            monthPrice.put(String.valueOf(m), data);
        }
        mWheelView = new MonthPickerPopup(NutritionBloodSugarOrderCreateActivity.this, mOptions, "");
        // The picker writes its choice into longTime and reports it to mothCallback through this
        // listener.
        mWheelView.setTitleView(mViewBinding.longTime).setListener(this);
    }

    private void getNutritionPrice(String moudleType) {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("type", moudleType);
        getRequest(ApiUrls.NUTRITION_PRICE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("getPrice", response);
                NutritionPriceResult result = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionPriceResult.class);
                // On failure mWheelView stays null, so tapping the time row does nothing and
                // paying stops at the duration check.
                if (!result.isResponseOk() || result.data == null) {
                    return;
                }
                createWheelWindow(result);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void getWallet() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.WALLET, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("wallet", response);
                WalletBean resultData = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                // On a failed reply the label is left as it is and walletMoney keeps its old
                // value.
                if (!resultData.isResponseOk()) {
                    return;
                }
                if (resultData.data != null) {
                    walletMoney = resultData.data.balance;
                    mViewBinding.payLay.balanceValue.setText("¥" + walletMoney);
                } else {
                    mViewBinding.payLay.balanceValue.setText("¥0");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void initView() {
        setCommonBackListener(mViewBinding.top.backImage);
        mViewBinding.top.titleText.setText("订单确认");
        // All four views route to this activity's onClick.
        mViewBinding.payLay.wechatLayout.setOnClickListener(this);
        mViewBinding.payLay.alipayLayout.setOnClickListener(this);
        mViewBinding.bottom.payButton.setOnClickListener(this);
        mViewBinding.selectTimeLl.setOnClickListener(this);
        mViewBinding.payLay.switchButton.setOnCheckedChangeListener(this);
    }


    /**
     * payType 1 means WeChat and 2 means Alipay; it is passed unchanged to OrderSaveCallback.
     * onClick calls this only after currentData is set, which also fixes month.
     */
    private void method_OrderSave(final int payType) {
        final JsonObject jo = new JsonObject();
        jo.addProperty("phone", mViewBinding.numberEt.getText().toString());
        jo.addProperty("name", mViewBinding.nameEt.getText().toString());
        // Both "months" and "times" carry the picker's month count string.
        jo.addProperty("months", month);
        jo.addProperty("times", month);
        jo.addProperty("id", currentData.id);
        RequestParams content = new RequestParams();
        content.put("token", CommonUtil.getToken());
        if (isWalletPay)
            content.putValue("walletMoney", walletPayMoney);

        content.putValue(getString(R.string.orderItems0_quantity), 1);
        content.put("orderItems[0].ext", "{\"month\":"+month+"}");
        content.putValue(getString(R.string.orderItems0_price), now_price);
        content.putValue(getString(R.string.amount), now_price);
        content.put(getString(R.string.orderItems0_ext), jo.toString());
        content.putValue(getString(R.string.module), 617);
        content.put(getString(R.string.currency), "RMB");
        postRequest(ApiUrls.ORDER_SAVE, content, new OrderSaveCallback(this,payType));
    }

    private void method_WeChatPay(String orderid, String body) {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("body", body);
        // The sandbox flag is sent for any non-release build, and for a release build only when
        // useSandbox is on.
        if (!AppConfig.isRelease) {
            params.putValue("sandbox", 1);
        } else {
            if (AppConfig.useSandbox) {
                params.putValue("sandbox", 1);
            }
        }
        // The order id is appended to the URL path rather than sent as a parameter.
        postRequest(ApiUrls.ORDER_WECHAT_PAY + orderid, params, new SimpleResponseListener() {

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                OrderVerifyWeChatBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (bean != null && bean.isResponseOk()) {
                    req = new PayReq();
                    req.appId = bean.data.appid;
                    req.partnerId = bean.data.partnerid;
                    req.prepayId = bean.data.prepayid;
                    req.nonceStr = bean.data.nonce_str;
                    // The timestamp is turned into a String because the request field takes text.
                    req.timeStamp = bean.data.timestamp + "";
                    req.packageValue = bean.data.packageX;
                    req.sign = bean.data.sign;
                    // Posting through mHandler, even with zero delay, runs the SDK call on a later
                    // main-loop pass, after this callback returns.
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    Logger2.log(req);
                    Logger2.log("已调用微信支付");
                } else {
                    // The server's message is preferred; the generic failure text covers a null
                    // bean or an empty msg.
                    if (bean != null && !TextUtils.isEmpty(bean.msg)) {
                        showToast(bean.msg);
                    } else {
                        showToast("支付失败");
                    }
                }
            }
        });
    }

    /**
     * Clearing both checks before onClick sets one keeps at most one method selected.
     */
    private void setDefaultCheck() {
        mViewBinding.payLay.wechatCheck.setChecked(false);
        mViewBinding.payLay.alipayCheck.setChecked(false);
    }

    @Override
    public void mothCallback(String month) {
        this.month = month;
        currentData = monthPrice.get(month);
        now_price = Double.parseDouble(currentData.price);
        onCheckedChanged(mViewBinding.payLay.switchButton, mViewBinding.payLay.switchButton.isChecked());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.payLay.wechatLayout) {
            setDefaultCheck();
            mViewBinding.payLay.wechatCheck.setChecked(true);
        } else if (v == mViewBinding.payLay.alipayLayout) {
            setDefaultCheck();
            mViewBinding.payLay.alipayCheck.setChecked(true);
        } else if (v == mViewBinding.selectTimeLl) {
            //选择服务时长
            if (mWheelView != null) {
                mWheelView.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        }  else if (v == mViewBinding.bottom.payButton) {
            // Checks run in order and stop at the first failure; the phone text must be exactly 11
            // characters.
            if (TextUtils.isEmpty(mViewBinding.nameEt.getText().toString())) {
                showToast("姓名不能为空");
            } else if (TextUtils.isEmpty(mViewBinding.numberEt.getText().toString())) {
                showToast("联系方式不能为空");
            } else if (mViewBinding.numberEt.getText().toString().length() != 11) {
                showToast("联系方式长度不对");
            } else if (currentData == null) {
                showToast("请选择服务时长");
            } else {
                // With no token the user goes to login and no order is saved.
                if (CommonUtil.getToken() != null) {
                    if (mViewBinding.payLay.wechatCheck.isChecked()) {
                        // The installed client's supported API level is compared against a fixed
                        // minimum before WeChat is allowed.
                        if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                            method_OrderSave(1);
                        } else
                            showToast("您未有安装微信或当前微信版本不支持支付");
                    } else
                        method_OrderSave(2);
                } else {
                    launchActivity(LoginActivity.class);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = NutritionBloodSugarOrderBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        // This extra becomes the "type" of the price request.
        moudleType = getIntent().getStringExtra(AppConstants.keyType);
        // Registration is needed to receive "PayCallBack" and is undone in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        getNutritionPrice(moudleType);
        getWallet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Locale.US keeps '.' as the decimal mark so parseDouble can read the output, and grouping
        // is off so no commas appear. For example, 100 − 30.456 = 69.544 formats as "69.54".
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);// 保留2位小数
        if (isChecked) {
            isWalletPay = true;
            // If the price exceeds the balance, the whole balance is used. Otherwise the wallet
            // covers everything: now_price 50 with balance 80 gives walletPayMoney 50 and mPrice
            // 0. OrderSaveCallback detects this exact equality.
            if (now_price > walletMoney) {
                mPrice = now_price - walletMoney;
                mPrice = Double.parseDouble(nf.format(mPrice));
                walletPayMoney = walletMoney;
            } else {
                mPrice = 0.00;
                walletPayMoney = now_price;
            }
        } else {
            // walletPayMoney keeps its last value, but clearing isWalletPay stops it from being
            // sent or checked.
            isWalletPay = false;
            mPrice = now_price;
        }
        mViewBinding.bottom.priceValue.setText(String.valueOf(mPrice));
    }

    @Subscriber(tag = "PayCallBack")
    public void updataList(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "血糖调查问卷");
        bundle.putString(getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_QUESTIONNAIRE + "?token="+CommonUtil.getToken() + "&psqId="+saveBean.data.orderId);
        launchActivity(VoteWebActivity.class, bundle);
    }

    /**
     * The accessors below let OrderSaveCallback and the dialog listeners in this package read and
     * update the private order state.
     */
    OrderSaveBean getSaveBean() {
        return saveBean;
    }

    void setSaveBean(OrderSaveBean saveBean) {
        this.saveBean = saveBean;
    }

    boolean isWalletPay() {
        return isWalletPay;
    }

    double getWalletPayMoney() {
        return walletPayMoney;
    }

    double getNowPrice() {
        return now_price;
    }

    double getPrice() {
        return mPrice;
    }

    /**
     * OrderSaveCallback uses this to replace the amount with the server's payAmount before paying.
     */
    void setPrice(double price) {
        mPrice = price;
    }

    void startWeChatPay(String orderid, String body) {
        method_WeChatPay(orderid, body);
    }
}
