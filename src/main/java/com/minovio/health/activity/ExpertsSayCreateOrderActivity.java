/*
 * Confirms and pays for an expert-talk order, optionally using part of the wallet balance first.
 * onCreate reads the doctor, item id, title, extra text, list position and price from the intent,
 * then loads the wallet balance; onResume reloads it, or goes to login when there is no token. The
 * wallet switch splits the full amount into a wallet share and a remaining price, and the pay
 * button calls createOrder with type 1 (WeChat) or 2 (Alipay). OrderCreateCallback either finishes
 * when the wallet covered everything, starts Alipay through PaymentManager, or fetches WeChat
 * prepay parameters and hands them to the main-thread handler. A "PayCallBack" EventBus event,
 * which the Alipay success branch posts, opens the detail screen and closes this one; the
 * subscription lasts from onCreate to onDestroy.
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

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

import app.binding.ActivityExpertsSayCreateOrderBinding;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.text.NumberFormat;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ExpertsSayCreateOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Message codes for mHandler: 1 carries an Alipay result string in msg.obj, 2 tells it to
     * launch the WeChat request held in req.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;
    private ActivityExpertsSayCreateOrderBinding mViewBinding;
    String doctorId;
    String expertsSayId;
    /**
     * Full order price parsed from the intent; only onCreate assigns it, so it stays 0 when no
     * price extra was given.
     */
    private double amount;

    /**
     * Price left to pay outside the wallet. The wallet switch recomputes it, a status "100" order
     * response overwrites it with the server's payAmount, and Alipay is charged this value.
     */
    private double mPrice;
    private PayReq req;
    String expertsSaySubject;
    String ext;
    private OrderSaveBean saveBean;
    private boolean isWalletPay=false;
    /**
     * Wallet share sent with the order, either the whole balance or the whole amount, whichever is
     * smaller; it is only sent while isWalletPay is true.
     */
    private double walletPayMoney;
    /**
     * Last balance reported by getWallet; it is 0 until the first successful response.
     */
    private double walletMoney;
    /**
     * List position from the caller, echoed back on the "expertsSayId" event after payment so the
     * list can update that row.
     */
    private int position;

    /**
     * Reads the wallet balance with the current token; an ok response with data stores and shows
     * the balance, an ok response without data shows zero, and errors are ignored. It runs from
     * both onCreate and onResume, so opening the screen fetches it twice.
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.WALLET_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String link, String response) {
                Log.v("wallet", response);
                WalletBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                if (bean.isResponseOk()) {
                    if (bean.data != null) {
                        walletMoney=bean.data.balance;
                        mViewBinding.payLayout.balanceValue.setText("¥" + walletMoney);
                    } else {
                        mViewBinding.payLayout.balanceValue.setText("¥0");
                    }
                }
            }

            @Override
            public void onErrorResponse(String link, RequestError error) {

            }
        });
    }

    private void initEvent() {
        mViewBinding.payLayout.switchButton.setOnCheckedChangeListener(this);
        mViewBinding.payLayout.wechatLayout.setOnClickListener(this);
        mViewBinding.payLayout.alipayLayout.setOnClickListener(this);
        mViewBinding.bottomLayout.payButton.setOnClickListener(this);
    }

    /**
     * Bound to the main looper so that the toasts, and the WeChat SDK call made after a network
     * callback, run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ExpertsSayCreateOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("", "PayCallBack");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(ExpertsSayCreateOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ExpertsSayCreateOrderActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SDK_WXPAY_FLAG:
                    // req is filled by payWithWeChat before the message is queued; the app id is
                    // registered with the WeChat API right before each send.
                    if (req != null) {
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
            }
        }
    };

    /**
     * Asks the server to prepay orderId through WeChat. The sandbox flag is sent in every
     * non-release build, and in release builds only when sandboxMode is set. On success the
     * reply's fields are copied into req, with the timestamp turned into a string, and a message
     * is queued to the handler. On failure the server's msg is shown, or a generic failure toast.
     */
    private void payWithWeChat(String orderId, String body) {
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        params.putString("body", body);
        if (!AppConfig.releaseMode) {
            params.putNumber("sandbox", 1);
        } else {
            if (AppConfig.sandboxMode) {
                params.putNumber("sandbox", 1);
            }
        }
        postRequest(ApiUrls.WECHAT_PAY + orderId, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String link, String response) {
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
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                } else {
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
     * Clears both payment options so that onClick can then check exactly one.
     */
    private void setDefaultCheck() {
        mViewBinding.payLayout.wechatCheck.setChecked(false);
        mViewBinding.payLayout.alipayCheck.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityExpertsSayCreateOrderBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        doctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        expertsSayId = getIntent().getStringExtra(AppConstants.keyExpertsId);
        expertsSaySubject=getIntent().getStringExtra("title");
        ext=getIntent().getStringExtra("text");
        position=getIntent().getIntExtra("key_postion",0);
        String priceStr = getIntent().getStringExtra(AppConstants.keyPrice);
        // With an empty price the amount stays 0. A non-numeric price makes parseDouble throw.
        if (!TextUtils.isEmpty(priceStr)) {
            amount = Double.parseDouble(priceStr);
            mPrice = Double.parseDouble(priceStr);
            mViewBinding.bottomLayout.priceText.setText("¥" + String.valueOf(amount));
        }
        setCommonBackListener(mViewBinding.headLayout.backButton);
        EventBus.getDefault().register(this);
        mViewBinding.headLayout.titleText.setText("订单确认");
        initEvent();
        getWallet();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the "PayCallBack" event: opens the letter detail for expertsSayId, posts the list
     * position under the "expertsSayId" tag, and finishes this screen.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String msg) {
        Bundle bundle=new Bundle();
        bundle.putString("id",expertsSayId);
        launchActivity(ExpertsSayLetterDetailActivity.class,bundle);
        EventBus.getDefault().post(position,"expertsSayId");
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A missing token sends the user to login and closes this screen instead of loading the
        // wallet.
        if (CommonUtil.getToken()!=null){
            getWallet();
        }else{
            launchActivity(LoginActivity.class);
            finishCurrentactivity();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isWalletPay = true;
            if (amount > walletMoney) {
                // A US-locale formatter with no grouping and at most two decimals always yields a
                // '.' decimal string that parseDouble accepts, and it trims floating-point
                // residue: 49.9 - 20.1 is shown as 29.8.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setGroupingUsed(false);
                numberFormat.setMaximumFractionDigits(2);
                mPrice = Double.parseDouble(numberFormat.format(amount - walletMoney));
                walletPayMoney=walletMoney;
                mViewBinding.bottomLayout.priceText.setText("¥" + String.valueOf(mPrice));
            } else {
                mPrice = 0;
                walletPayMoney=amount;
                mViewBinding.bottomLayout.priceText.setText("¥" + String.valueOf(0));
            }
        } else {
            isWalletPay = false;
            mPrice = amount;
            mViewBinding.bottomLayout.priceText.setText("¥" + String.valueOf(amount));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.payLayout.wechatLayout) {
            setDefaultCheck();
            mViewBinding.payLayout.wechatCheck.setChecked(true);
        } else if (v == mViewBinding.payLayout.alipayLayout) {
            setDefaultCheck();
            mViewBinding.payLayout.alipayCheck.setChecked(true);
        } else if (v == mViewBinding.bottomLayout.payButton) {
            if (mViewBinding.payLayout.wechatCheck.isChecked()) {
                //微信
                if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                    createOrder(1);
                } else {
                    showToast("您未有安装微信或当前微信版本不支持支付");
                }
            } else {
                //支付宝
                createOrder(2);
            }
        }
    }

    /**
     * Posts the order as form fields: a single item with quantity 1, the full amount, and the
     * wallet share only when the switch is on. The type is passed to the callback so the response
     * knows which payment channel to start.
     */
    public void createOrder(int type) {
        RequestParams params = new RequestParams();
        params.putString("module", "24");
        if (isWalletPay) {
            params.putNumber("walletMoney", walletPayMoney);
        }
        params.putNumber("amount", amount);
        params.putNumber("orderItems[0].quantity", 1);
        params.putString("doctorId", doctorId);
        params.putString("orderItems[0].recordId",expertsSayId);
        params.putString("token", CommonUtil.getToken());
        params.putString("orderItems[0].recordName",expertsSaySubject);
        params.putString("orderItems[0].ext",ext);
        postRequest(ApiUrls.ORDER_SAVE, params, new OrderCreateCallback(this, type));
    }

    /**
     * Handles the order-save response for one pay type; it keeps the activity and pay type so the
     * dialog listeners can pay later.
     */
    class OrderCreateCallback implements HttpUtil.ResultCallback {
        final ExpertsSayCreateOrderActivity activity;
        final int payType;

        OrderCreateCallback(ExpertsSayCreateOrderActivity activity, int payType) {
            this.activity = activity;
            this.payType = payType;
        }

        @Override
        public void onResponse(String link, String response) {
            saveBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
            // Statuses "200" and "1" count as success. "100" replaces mPrice with the server's
            // payAmount and asks the user whether to pay anyway; any other status just shows the
            // server message.
            if (!saveBean.status.equals("200") && !saveBean.status.equals("1")) {//failure
                if (saveBean.status.equals("100")) {
                    mPrice = Double.parseDouble(saveBean.data.payAmount);
                    TipDialog dialog = new TipDialog(activity);
                    dialog.show();
                    dialog.setTitleText(saveBean.msg);
                    dialog.hideMessage();
                    dialog.setLeftButton("取消", new CancelPayClickListener(this, dialog));
                    dialog.setRightButton("去支付", new GoPayClickListener(this, dialog));
                } else {
                    showToast(saveBean.msg);
                }
            } else {//success
                // The wallet covered the whole amount, so no payment SDK is started; the
                // navigation is the same as in updataList.
                if (isWalletPay && walletPayMoney == amount) {// 余额完成支付
                    showToast("余额完成支付");
                    Bundle bundle=new Bundle();
                    bundle.putString("id",expertsSayId);
                    launchActivity(ExpertsSayLetterDetailActivity.class,bundle);
                    EventBus.getDefault().post(position,"expertsSayId");
                    finish();
                    return;
                }
                if (saveBean != null) {
                    switch (payType) {
                        case 2:
                            PaymentManager payment = PaymentManager.getInstance();
                            // Alipay is charged mPrice as a string, for example "30.0", and the
                            // success path of the result reaches updataList through PayCallBack.
                            payment.payAlipayDefault(activity, saveBean.data.orderId, "专家说", "专家说", mPrice + "");
                            break;
                        case 1:
                            payWithWeChat(saveBean.data.orderId, "专家说");
                            break;
                        default:
                            break;
                    }
                } else {
                    activity.showToast("订单创建失败,请重试");
                }
            }
        }

        @Override
        public void onErrorResponse(String link, RequestError error) {
            Log.v("link", link);
        }

        /**
         * Dismisses the dialog without paying; the saved order is left as it is.
         */
        class CancelPayClickListener implements TipDialog.ButtonClickListener {
            final TipDialog dialog;
            final OrderCreateCallback callback;

            CancelPayClickListener(OrderCreateCallback callback, TipDialog dialog) {
                this.callback = callback;
                this.dialog = dialog;
            }

            @Override
            public void Onclick(int buttonIndex) {
                dialog.dismiss();
            }
        }

        class GoPayClickListener implements TipDialog.ButtonClickListener {
            final TipDialog dialog;
            final OrderCreateCallback callback;

            GoPayClickListener(OrderCreateCallback callback, TipDialog dialog) {
                this.callback = callback;
                this.dialog = dialog;
            }

            @Override
            public void Onclick(int buttonIndex) {
                dialog.dismiss();
                switch (callback.payType) {
                    case 2:
                        PaymentManager payment = PaymentManager.getInstance();
                        payment.payAlipayDefault(callback.activity, callback.activity.saveBean.data.orderId, "专家说", "专家说", callback.activity.mPrice + "");
                        break;
                    case 1:
                        callback.activity.payWithWeChat(callback.activity.saveBean.data.orderId, "专家说");
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
