/*
 * Runs the tipping screen for an expert-talk item. The user picks a preset amount from the adapter
 * or a custom amount returned by a child screen, may apply wallet balance, and picks WeChat or
 * Alipay; createOrder then posts the order and hands off to the chosen payment path. The fields
 * amount, mPrice, walletPayMoney, isWalletPay and appreciate are shared state, recomputed by
 * appreciatePrice, onActivityResult and onCheckedChanged whenever the amount or the wallet toggle
 * changes. The wallet balance is fetched once at creation, and a "PayCallBack" EventBus post
 * finishes the screen.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.AdmirePriceAdapter;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

import app.binding.ExpertsAdmireBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import logging.Logger2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Receives preset picks from the adapter through appreciatePrice and wallet toggles through
 * onCheckedChanged; clicks arrive in the onClick override.
 */
public class ExpertsSayAdmireActivity extends BaseActivity implements AdmirePriceAdapter.AppreciatePriceListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Message codes for mHandler: code 1 carries the Alipay result string in msg.obj, and code 2
     * sends the stored WeChat request.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;
    /**
     * Preset amounts handed to the adapter in this order; a tap reports the chosen value back
     * through appreciatePrice.
     */
    Integer[] priceArray = new Integer[]{2, 5, 10, 20, 50, 100};
    AdmirePriceAdapter adapter;
    /**
     * Part of the tip left for WeChat or Alipay after any wallet deduction; Alipay receives it as
     * a string.
     */
    private double mPrice;
    /**
     * Full tip chosen by the user, sent as the order amount whether or not the wallet is used.
     */
    private double amount;
    private boolean isWalletPay = false;//true 使用钱包
    private double walletMoney;     //钱包金额
    /**
     * Part covered by the wallet, set to the smaller of amount and walletMoney; it is sent only
     * when isWalletPay is true.
     */
    private double walletPayMoney;
    /**
     * Built by requestWeChatPay and read later by the handler, so it holds the most recent prepay
     * parameters.
     */
    private PayReq req;
    /**
     * Kept in a field because the dialog buttons read orderId from it after the response callback
     * has returned.
     */
    private OrderSaveBean saveBean; //创建订单返回数据
    private boolean appreciate = false;//判断是否选择赞赏金额
    String doctorId;
    String expertsSayId;
    String ext;
    private ExpertsAdmireBinding mViewBinding;
    /**
     * Handler bound to the main looper, so the toasts and SDK calls below run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ExpertsSayAdmireActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("", "PayCallBack");
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ExpertsSayAdmireActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值提示已取消
                            Toast.makeText(ExpertsSayAdmireActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_WXPAY_FLAG: {
                    if (req != null) {  //微信支付
                        // Registers the app with the WeChat API before every send, then passes it
                        // the prepared request.
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
                }
                default:
                    break;
            }

        }
    };

    /**
     * Loads the wallet balance once. Until the reply arrives walletMoney stays 0, so a wallet
     * toggle made earlier computes as if the balance were empty. Errors are ignored and leave the
     * label unchanged.
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.GET_WALLET, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("wallet", result);
                WalletBean bean = MinoVioApplication.getInstance().getGson().fromJson(result, WalletBean.class);
                if (bean.isResponseOk()) {
                    // A successful reply with no data shows ¥0 but leaves walletMoney at its
                    // previous value.
                    if (null != bean.data) {
                        walletMoney = bean.data.balance;
                        mViewBinding.payWay.walletBalanceTv.setText("¥" + walletMoney);
                    } else {
                        mViewBinding.payWay.walletBalanceTv.setText("¥0");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Binds the presets to the list and starts the balance fetch; the view binding must already
     * exist.
     */
    private void initData() {
        adapter = new AdmirePriceAdapter(Arrays.asList(priceArray), this);
        mViewBinding.priceList.setAdapter(adapter);
        getWallet();
    }

    /**
     * The three click targets and the pay button go to onClick, and the wallet checkbox goes to
     * onCheckedChanged.
     */
    private void initEvent() {
        mViewBinding.customPrice.setOnClickListener(this);
        mViewBinding.payWay.walletCheck.setOnCheckedChangeListener(this);
        mViewBinding.payWay.wechatLayout.setOnClickListener(this);
        mViewBinding.payWay.alipayLayout.setOnClickListener(this);
        mViewBinding.bottomBar.goPayTv.setOnClickListener(this);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backIv);
        mViewBinding.titleBar.titleTv.setText("赞赏");
        // Extras from the launching screen become order fields: doctorId, recordId, and ext as
        // orderItems[0].ext.
        doctorId = getIntent().getStringExtra(AppConstants.DOCTOR_ID);
        expertsSayId = getIntent().getStringExtra(AppConstants.keyExpertsId);
        mViewBinding.titleTv.setText(getIntent().getStringExtra("title"));
        mViewBinding.extraInfoTv.setText(getIntent().getStringExtra(AppConstants.EXTRA_INFO));
        ext = getIntent().getStringExtra("text");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the launch in onClick. A cancelled result or an empty text
        // leaves the current selection unchanged.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            String text = data.getStringExtra("text");
            if (!TextUtils.isEmpty(text)) {
                // Replaces the list adapter with a new one over the same presets, discarding state
                // held by the previous adapter.
                adapter = new AdmirePriceAdapter(Arrays.asList(priceArray), this);
                mViewBinding.priceList.setAdapter(adapter);
                // Double.parseDouble throws NumberFormatException if the returned text is not
                // numeric.
                amount = Double.parseDouble(text);
                appreciate = true;
                mViewBinding.customPrice.setText("自定义金额:  ¥" + amount);
                if (isWalletPay) { //是否使用余额
                    if (amount > walletMoney) { //大于余额
                        // Locale.US keeps '.' as the decimal separator and grouping is off, so
                        // parseDouble can read the result back. Example: amount 20 and balance
                        // 7.456 give 12.544, formatted as "12.54", so mPrice is 12.54.
                        NumberFormat df = NumberFormat.getNumberInstance(Locale.US);
                        df.setGroupingUsed(false);
                        df.setMaximumFractionDigits(2);
                        mPrice = Double.parseDouble(df.format(amount - walletMoney));
                        walletPayMoney = walletMoney;
                        mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(mPrice));
                    } else {
                        // The wallet covers the whole tip, so nothing is left for external
                        // payment.
                        mPrice = 0.00;
                        walletPayMoney = amount;
                        mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(0));
                    }
                } else {
                    mPrice = amount;
                    mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(amount));
                }
            }
        }
    }

    /**
     * action 1 routes to WeChat and 2 to Alipay; any other value creates the order but starts no
     * payment.
     */
    public void createOrder(final int action) {
        RequestParams params = new RequestParams();
        params.putString("module", "25");
        if (isWalletPay) {
            params.putValue("walletMoney", walletPayMoney);
        }
        params.putValue("amount", amount);
        // Indexed field names describe one order item at index 0.
        params.putValue("orderItems[0].quantity", 1);
        params.putString("doctorId", doctorId);
        params.putString("orderItems[0].recordId", expertsSayId);
        params.putString("token", CommonUtil.getToken());
        params.putString("orderItems[0].recordName", mViewBinding.titleTv.getText().toString().trim());
        params.putString("orderItems[0].ext", ext);
        postRequest(ApiUrls.ORDER_SAVE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String result) {
                Log.v("createOrder", result);
                Logger2.log(url);
                Logger2.log(result);
                saveBean = MinoVioApplication.getInstance().getGson().fromJson(result, OrderSaveBean.class);
                // Status "200" or "1" means the order was created. "100" means the server returned
                // its own payAmount and a message, which are shown as a confirmation dialog. Any
                // other status shows the server message.
                if (saveBean.status.equals("200") || saveBean.status.equals("1")) {
                    // Exact equality holds because the full-cover branches assign amount itself to
                    // walletPayMoney. In that case no external payment is needed and the screen
                    // closes.
                    if (isWalletPay && walletPayMoney == amount) {
                        showToast("余额完成支付");
                        finish();
                    } else if (saveBean != null) {
                        switch (action) {
                            case 1:
                                //微信支付
                                requestWeChatPay(saveBean.data.orderId, "专家说");
                                break;
                            case 2:
                                //支付宝支付
                                PaymentManager.getInstance().payAlipayDefault(ExpertsSayAdmireActivity.this, saveBean.data.orderId, "专家说", "专家说", mPrice + "");
                                break;
                        }
                    } else {
                        showToast("订单创建失败,请重试");
                    }
                } else if (saveBean.status.equals("100")) {
                    // The server's payAmount replaces the locally computed mPrice, so Alipay
                    // charges that value after confirmation.
                    mPrice = Double.parseDouble(saveBean.data.payAmount);
                    TipDialog dialog = new TipDialog(ExpertsSayAdmireActivity.this);
                    dialog.show();
                    dialog.setTitleText(saveBean.msg);
                    dialog.hideMessage();
                    dialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                        @Override
                        public void Onclick(int state) {
                            dialog.dismiss();
                        }
                    });
                    // Confirming repeats the same routing as the success branch, using the order
                    // just returned.
                    dialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                        @Override
                        public void Onclick(int state) {
                            dialog.dismiss();
                            switch (action) {
                                case 1:
                                    //微信支付
                                    requestWeChatPay(saveBean.data.orderId, "专家说");
                                    break;
                                case 2:
                                    //支付宝支付
                                    PaymentManager.getInstance().payAlipayDefault(ExpertsSayAdmireActivity.this, saveBean.data.orderId, "专家说", "专家说", mPrice + "");
                                    break;
                            }
                        }
                    });
                } else {
                    showToast(saveBean.msg);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A network failure creates no order, and the current selection stays so the user
                // can retry.
                Log.v("link", url);
                showToast("订单创建失败,请重试");
            }
        });
    }

    /**
     * 微信支付
     */
    private void requestWeChatPay(String orderId, String body) {
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        params.putString("body", body);
        if (!AppConfig.PRODUCTION) {
            params.putValue("sandbox", 1);
        } else if (AppConfig.PAY_SANDBOX) {
            params.putValue("sandbox", 1);
        }
        postRequest(ApiUrls.WECHAT_PAY_ORDER + orderId, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                OrderVerifyWeChatBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (null != bean && bean.isResponseOk()) {
                    // Each request builds a new PayReq, replacing any earlier one the handler
                    // might send.
                    req = new PayReq();
                    req.appId = bean.data.appid;  //APPID
                    req.partnerId = bean.data.partnerid; //商家的帐号
                    req.prepayId = bean.data.prepayid; //预支付的交易会话ID
                    req.nonceStr = bean.data.nonce_str; //随机数
                    // The SDK field is a string, so the numeric timestamp is converted by
                    // concatenation.
                    req.timeStamp = bean.data.timestamp + "";
                    req.packageValue = bean.data.packageX;
                    req.sign = bean.data.sign;
                    // A zero delay still queues the message, so the SDK call runs from the handler
                    // rather than inside this callback.
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    Logger2.log(req);
                    Logger2.log("已调用微信支付");
                } else if (null != bean && !TextUtils.isEmpty(bean.msg)) {
                    showToast(bean.msg);
                } else {
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * Clears both options before one is set in onClick, so at most one payment method appears
     * checked.
     */
    private void setDefaultCheck() {
        mViewBinding.payWay.wechatCheck.setChecked(false);
        mViewBinding.payWay.alipayCheck.setChecked(false);
    }

    /**
     * Handles a preset pick; it also clears the custom amount label. If the balance is strictly
     * greater than the amount, the wallet pays all. Otherwise the remainder is computed: amount 10
     * with balance 10 gives mPrice 0 and walletPayMoney 10.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void appreciatePrice(int price) {
        appreciate = true;
        amount = price;
        mViewBinding.customPrice.setText("自定义金额");
        if (isWalletPay) {  //是否使用余额
            if (walletMoney > amount) { //余额足够
                mPrice = 0.00;
                walletPayMoney = amount;
                mViewBinding.bottomBar.payPriceTv.setText("钱包余额支付");
            } else {
                NumberFormat df = NumberFormat.getNumberInstance(Locale.US);
                df.setGroupingUsed(false);
                df.setMaximumFractionDigits(2);
                mPrice = Double.parseDouble(df.format(amount - walletMoney));
                mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(mPrice));
                walletPayMoney = walletMoney;
            }
        } else {
            mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(amount));
            mPrice = amount;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state. Turning the wallet on splits the tip into a wallet part and
        // a remainder.
        if (b) {
            isWalletPay = true; //使用钱包余额
            // With no amount chosen yet only the flag changes, and the next amount selection
            // applies it.
            if (appreciate) { //判断是否选择赞赏金额
                if (amount > walletMoney) { //大于余额
                    NumberFormat df = NumberFormat.getNumberInstance(Locale.US);
                    df.setGroupingUsed(false);
                    df.setMaximumFractionDigits(2);
                    mPrice = Double.parseDouble(df.format(amount - walletMoney));
                    walletPayMoney = walletMoney;
                    mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(mPrice));
                } else {
                    mPrice = 0.00;
                    walletPayMoney = amount;
                    mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(mPrice));
                }
            }
        } else {
            isWalletPay = false;  //钱包余额没用
            // Turning the wallet off restores the full amount as the external payment.
            // walletPayMoney keeps its value but is no longer sent.
            if (appreciate) { //判断是否选择赞赏金额
                mPrice = amount;
                mViewBinding.bottomBar.payPriceTv.setText("¥" + String.valueOf(amount));
            }
        }
    }

    /**
     * The base onClick runs first, then the view id selects the action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.customPrice:
                launchActivityForResult(ExpertsSayCustomAdmireActivity.class, 200);
                break;
            case R.id.GoPay_TV:
                // Blocks payment until an amount has been chosen, either preset or custom.
                if (!appreciate) {
                    showToast("打赏金额不能为空");
                    return;
                }
                if (mViewBinding.payWay.wechatCheck.isChecked()) {  //微信支付
                    // WeChat is used only when the installed client reports an API level at or
                    // above the pay-supported constant.
                    if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                        createOrder(1);
                    } else {
                        showToast("您未有安装微信或当前微信版本不支持支付");
                    }
                } else {
                    //选择支付宝支付
                    createOrder(2);
                }
                break;
            case R.id.orderVerifyWechatPayLlay1:    //微信app支付
                setDefaultCheck();
                mViewBinding.payWay.wechatCheck.setChecked(true);
                break;
            case R.id.orderVerifyAlipayPayLlay2:    //支付宝app支付
                setDefaultCheck();
                mViewBinding.payWay.alipayCheck.setChecked(true);
                break;
        }
    }

    /**
     * The binding is inflated before initView, initData and initEvent, because all three read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ExpertsAdmireBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(0xffffffff);
        // Registered before any payment can start so a PayCallBack post is always received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the screen on any PayCallBack post; the posted string is not used.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String result) {
        finish();
    }
}
