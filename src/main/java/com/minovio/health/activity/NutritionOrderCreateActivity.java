/*
 * Drives an order-confirmation screen for a month-based nutrition service, from price lookup
 * through payment to a follow-up questionnaire. On create it fetches the duration price options
 * and the wallet balance. The user picks a duration, may toggle the wallet deduction and picks a
 * payment channel, and the pay button validates the form and then saves the order.
 * OrderSaveCallback reads the save result back through package-private accessors and then settles
 * by wallet, starts WeChat or Alipay payment, or asks the user to confirm a server-given amount. A
 * "PayCallBack" event opens the questionnaire for the saved order.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

import app.binding.NutritionOrderCreateBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

public class NutritionOrderCreateActivity extends BaseActivity implements MonthPickerPopup.OnMonthSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Message codes for mHandler; the Alipay message carries the SDK result string in msg.obj.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    /**
     * Matches the literal case 2 in mHandler, which sends the prepared PayReq to WeChat.
     */
    private static final int SDK_WXPAY_FLAG = 2;
    /**
     * Created only after the price request succeeds, so it stays null until then and onClick
     * checks for that before showing it.
     */
    MonthPickerPopup mWheelView;
    private NutritionOrderCreateBinding mViewBinding;
    /**
     * Full price of the selected duration; it stays 0 until mothCallback runs.
     */
    private double now_price;
    // 微信支付
    private PayReq req;
    /**
     * Read from the launch intent and sent as the "type" parameter of the price request.
     */
    private String moudleType;
    /**
     * Month count string picked in the popup; it is both the monthPrice key and the value sent as
     * months, times and the ext JSON.
     */
    private String month;
    /**
     * Set by OrderSaveCallback on every save response; updataList later reads its orderId.
     */
    private OrderSaveBean saveBean;
    /**
     * Stays 0 if the wallet request fails or has not answered yet.
     */
    private double walletMoney;
    private boolean isWalletPay = false;
    /**
     * Amount still to pay after the wallet share; it is shown in the bottom bar and sent to
     * Alipay, and a status "100" save response replaces it with the server's payAmount.
     */
    private double mPrice;
    /**
     * Wallet share of the price; it is only sent with the order while isWalletPay is true.
     */
    private double walletPayMoney;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // "9000"为支付成功标识，"8000"为支付结果确认中
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NutritionOrderCreateActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("", "PayCallBack");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(NutritionOrderCreateActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d(TAG, "handleMessage: resultStatus=" + resultStatus);
                        Toast.makeText(NutritionOrderCreateActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // req is filled by method_WeChatPay just before it posts this message.
                case 2:
                    if (req != null) {
                        // The app id is registered with the WeChat API before each request is
                        // sent.
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Maps a month count string to its price option; if two options give the same month count, the
     * later one overwrites the earlier.
     */
    HashMap<String, NutritionPriceResult.NutritionPriceData> monthPrice = new HashMap<>();
    NutritionPriceResult.NutritionPriceData currentData;

    /**
     * Turns each option's description, a day count, into whole months by integer division, then
     * builds the picker from those month strings.
     */
    private void createWheelWindow(NutritionPriceResult result) {

        List<NutritionPriceResult.NutritionPriceData> data = result.data;
        String[] models = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            NutritionPriceResult.NutritionPriceData price = data.get(i);
            // Integer division truncates, so "90" gives 3 and "45" gives 1; a description that is
            // not an integer throws NumberFormatException.
            int serviceMonth = Integer.parseInt(data.get(i).description) / 30;
            models[i] = String.valueOf(serviceMonth);
            monthPrice.put(String.valueOf(serviceMonth), price);

        }
        // mothCallback looks the chosen string up in monthPrice, so the popup must offer exactly
        // these month strings.
        mWheelView = new MonthPickerPopup(this, models, "");
        mWheelView.setTitleView(mViewBinding.longTimeText).setListener(this);
    }

    /**
     * A failed or non-OK response is ignored, which leaves mWheelView null and makes the duration
     * row do nothing.
     */
    private void getNutritionPrice(String moudleType) {
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        params.putString("type", moudleType);
        getRequest(ApiUrls.NUTRITION_PRICE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("getPrice", response);
                NutritionPriceResult result = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionPriceResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null) {
                        createWheelWindow(result);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError errorMsg) {

            }
        });
    }

    /**
     * Loads the wallet balance into walletMoney and the balance label; on error, walletMoney keeps
     * its previous value.
     */
    private void getWallet() {
        RequestParams  params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.WALLET, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("wallet", response);
                WalletBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                if (bean.isResponseOk()) {
                    if (bean.data != null) {
                        walletMoney = bean.data.balance;
                        mViewBinding.payWays.walletBalanceText.setText("¥" + walletMoney);
                    }else{
                        mViewBinding.payWays.walletBalanceText.setText("¥0");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError errorMsg) {

            }
        });
    }

    /**
     * The layouts and the pay button route their clicks to onClick, and the wallet switch routes
     * to onCheckedChanged.
     */
    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.titleText.setText("订单确认");
        mViewBinding.payWays.wechatLayout.setOnClickListener(this);
        mViewBinding.payWays.alipayLayout.setOnClickListener(this);
        mViewBinding.bottomBar.payButton.setOnClickListener(this);
        mViewBinding.selectTimeLayout.setOnClickListener(this);
        mViewBinding.payWays.walletSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Type 1 means WeChat and 2 means Alipay; it is passed to OrderSaveCallback to choose the
     * channel after saving. The caller must already have set currentData.
     */
    private void method_OrderSave(final int Type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", mViewBinding.phoneEdit.getText().toString());
        jsonObject.addProperty("name", mViewBinding.nameEdit.getText().toString());
        jsonObject.addProperty("months", month);
        jsonObject.addProperty("times", month);
        jsonObject.addProperty("id", currentData.id);
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        // The wallet share is sent separately, while the item price and amount below stay at the
        // full now_price.
        if (isWalletPay) {
            params.put("walletMoney", walletPayMoney);
        }
        params.put(getString(R.string.orderItems0_quantity), 1);
        // Built by string concatenation, so month 3 gives {"month":3}.
        params.putString("orderItems[0].ext", "{\"month\":"+month+"}");
        params.put(getString(R.string.orderItems0_price), now_price);
        params.put(getString(R.string.amount), now_price);
        params.putString(getString(R.string.orderItems0_ext4), jsonObject.toString());
        params.putString(getString(R.string.orderItems0_ext), jsonObject.toString());
        params.put(getString(R.string.module), 616);
        params.putString(getString(R.string.currency), "RMB");
        postRequest(ApiUrls.ORDER_SAVE, params, new OrderSaveCallback(this, Type));
    }

    /**
     * Asks the server for signed prepay fields for the order, copies them into req, then hands the
     * SDK call to mHandler.
     */
    private void method_WeChatPay(String serviceOrderId, String body) {
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        params.putString("body", body);
        // Sandbox is requested in non-production builds, and in production only when
        // sandboxEnabled is set.
        if (!AppConfig.isProduction) {
            params.put("sandbox", 1);
        } else if (AppConfig.sandboxEnabled) {
            params.put("sandbox", 1);
        }
        postRequest(ApiUrls.WECHAT_PAY+serviceOrderId, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                OrderVerifyWeChatBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (bean != null && bean.isResponseOk()) {

                    req = new PayReq();
                    req.appId = bean.data.appid;
                    req.partnerId = bean.data.partnerid;
                    req.prepayId = bean.data.prepayid;
                    req.nonceStr = bean.data.nonce_str;
                    req.timeStamp = bean.data.timestamp + "";
                    req.packageValue = bean.data.packageX;
                    req.sign = bean.data.sign;

                    //开局进入微信支付
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    LogUtil.printObject(TAG, req);
                    LogUtil.debug(TAG, "已调用微信支付");
                } else if (bean != null && !TextUtils.isEmpty(bean.msg)) {
                    showToast(bean.msg);
                } else {
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * Clears both channel checks so that only the tapped one ends up checked.
     */
    private void setDefaultCheck() {
        mViewBinding.payWays.wechatCheck.setChecked(false);
        mViewBinding.payWays.alipayCheck.setChecked(false);
    }

    /**
     * Records the chosen duration and its price, then reruns the wallet calculation with the
     * switch's current state so the shown amount follows the new price.
     */
    @Override
    public void mothCallback(String s) {
        month = s;
        currentData = monthPrice.get(s);
        now_price = Double.parseDouble(currentData.price);
        onCheckedChanged(mViewBinding.payWays.walletSwitch, mViewBinding.payWays.walletSwitch.isChecked());
    }

    /**
     * Splits now_price between wallet and outside payment. With price 100 and wallet 30.5, mPrice
     * is 69.5 and walletPayMoney is 30.5. With wallet 120, mPrice is 0 and walletPayMoney is 100.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The US locale keeps '.' as the decimal separator and grouping is off, so the formatted
        // text parses back with Double.parseDouble. Two fraction digits trim float noise, for
        // example 69.49999999 becomes 69.5.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        if (isChecked){
            isWalletPay = true;
            if (now_price > walletMoney) {
                mPrice = now_price - walletMoney;
                mPrice = Double.parseDouble(nf.format(mPrice));
                walletPayMoney = walletMoney;
                //  微信支付  钱包抵扣
            } else {
                //无法微信支付
                mPrice = 0;
                walletPayMoney = now_price;

            }
        }else{
            isWalletPay = false;
            mPrice = now_price;
        }
        // Before a duration is picked, now_price is 0, so toggling the switch shows 0.0.
        mViewBinding.bottomBar.priceText.setText(String.valueOf(mPrice));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.payWays.wechatLayout) {
            setDefaultCheck();
            mViewBinding.payWays.wechatCheck.setChecked(true);
            //微信支付
        } else if (v == mViewBinding.payWays.alipayLayout) {
            setDefaultCheck();
            mViewBinding.payWays.alipayCheck.setChecked(true);
            //支付宝支付
        } else if (v == mViewBinding.selectTimeLayout) {
            if (mWheelView != null) {
                mWheelView.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
            //付款
        } else if (v == mViewBinding.bottomBar.payButton) {
            // Checks run in order (name present, phone present, phone exactly 11 characters,
            // duration chosen), and the first failure shows its toast and stops.
            if (TextUtils.isEmpty(mViewBinding.nameEdit.getText().toString())) {
                showToast("姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(mViewBinding.phoneEdit.getText().toString())) {
                showToast("联系方式不能为空");
                return;
            }
            if (mViewBinding.phoneEdit.getText().toString().length() != 11) {
                showToast("联系方式长度不对");
                return;
            }
            if (currentData == null) {
                showToast("请选择服务时长");
                return;
            }
            // Without a token no order is saved and the login screen opens instead.
            if (CommonUtil.getToken() != null) {
                if (mViewBinding.payWays.wechatCheck.isChecked()) {
                    // An installed WeChat whose supported API level is below this threshold blocks
                    // ordering.
                    if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                        method_OrderSave(1);
                    } else {
                        showToast("您未有安装微信或当前微信版本不支持支付");
                    }
                } else {
                    // Any other case, including when neither channel is checked, saves the order
                    // for Alipay.
                    method_OrderSave(2);
                }
            } else {
                launchActivity(LoginActivity.class);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = NutritionOrderCreateBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        // Must be read before getNutritionPrice, which sends it as the price type.
        moudleType = getIntent().getStringExtra(AppConstants.keyType);
        initView();
        // Registration lets updataList receive "PayCallBack" events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getNutritionPrice(moudleType);
        getWallet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the questionnaire web page, passing the token and the saved order id as psqId. It
     * depends on saveBean, which OrderSaveCallback sets before any payment path from this screen
     * starts.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String listDatas) {
        //处理支付完成事件，打开营养调查问卷

        Bundle mBundle2 = new Bundle();
        mBundle2.putString("title", "营养调查问卷");
        mBundle2.putString(getString(R.string.weburl), ApiUrls.NUTRITION_QUESTIONNAIRE + "?token=" + CommonUtil.getToken() + "&psqId=" + saveBean.data.orderId);
        launchActivity(VoteWebActivity.class, mBundle2);
    }

    /**
     * These accessors let the static OrderSaveCallback read and update the activity's payment
     * state.
     */
    OrderSaveBean getSaveBean() {
        return saveBean;
    }

    void setSaveBean(OrderSaveBean saveBean) {
        this.saveBean = saveBean;
    }

    boolean getWalletPayFlag() {
        return isWalletPay;
    }

    double getWalletPayMoney() {
        return walletPayMoney;
    }

    double getNowPrice() {
        return now_price;
    }

    double getPayPrice() {
        return mPrice;
    }

    void setPayPrice(double price) {
        mPrice = price;
    }

    void payByWeChat(String serviceOrderId, String body) {
        method_WeChatPay(serviceOrderId, body);
    }

    /**
     * A static nested class holding an explicit activity reference and the channel chosen when the
     * order was saved.
     */
    static class OrderSaveCallback implements HttpUtil.ResultCallback {
        final NutritionOrderCreateActivity activity;
        final int payType;

        OrderSaveCallback(NutritionOrderCreateActivity activity, int payType) {
            this.activity = activity;
            this.payType = payType;
        }

        @Override
        public void onResponse(String url, String response) {
            // Stored first so the later branches and updataList all read this same response.
            activity.setSaveBean(MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class));
            boolean isWalletPayOK = false; //钱包支付标志
            // Both "200" and "1" are treated as a successful save.
            if (activity.getSaveBean().status.equals("200") || activity.getSaveBean().status.equals("1")) {
                if (activity.getWalletPayFlag()) {
                    // Exact equality holds only when onCheckedChanged set walletPayMoney to
                    // now_price, that is when the balance covered the whole price, for example
                    // price 100 with a balance of 120.
                    if (activity.getWalletPayMoney() == activity.getNowPrice()) {
                        isWalletPayOK = true;
                    }
                }
                // A full wallet payment posts the same event as a completed Alipay payment, which
                // opens the questionnaire.
                if (isWalletPayOK) {
                    activity.showToast("余额完成支付");
                    EventBus.getDefault().post("", "PayCallBack");
                } else {
                    if (activity.getSaveBean() != null) {
                        switch (payType) {
                            case 1:
                                activity.payByWeChat(activity.getSaveBean().data.orderId, "孕期营养综合管理");
                                break;
                            case 2:
                                // The Alipay amount is mPrice as text, for example "69.5".
                                PaymentManager.getInstance().payAlipayDefault(activity, activity.getSaveBean().data.orderId, "孕期营养管理综合", "孕期营养管理综合", "" + activity.getPayPrice());
                                break;
                        }
                    } else {
                        activity.showToast("订单创建失败,请重试");
                    }
                }
            } else if (TextUtils.equals("100", activity.getSaveBean().status)) {
                activity.setPayPrice(Double.parseDouble(activity.getSaveBean().data.payAmount)); //用户需要支付的金额
                TipDialog tipDialog = new TipDialog(activity);
                tipDialog.show();
                tipDialog.setTitleText(activity.getSaveBean().msg);
                tipDialog.hideMessage();
                // Cancelling only closes the dialog; no payment starts.
                tipDialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                    @Override
                    public void Onclick(int which) {
                        tipDialog.dismiss();
                    }
                });
                // Confirming uses the same channel branching as the success path, now with the
                // server's payAmount.
                tipDialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                    @Override
                    public void Onclick(int which) {
                        tipDialog.dismiss();
                        switch (payType) {
                            case 1:
                                activity.payByWeChat(activity.getSaveBean().data.orderId, "孕期营养综合管理");
                                break;
                            case 2:
                                PaymentManager.getInstance().payAlipayDefault(activity, activity.getSaveBean().data.orderId, "孕期营养综合管理", "孕期营养综合管理", "" + activity.getPayPrice());
                                break;
                        }
                    }
                });
            } else {
                // Any other status shows the server's message.
                activity.showToast(activity.getSaveBean().msg);
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError errorMsg) {
            // A network failure shows a retry message, and the form state is left as it was.
            activity.showToast("订单创建失败,请重试");
        }
    }
}
