/*
 * Shows an order's total, lets the user pick WeChat or Alipay and optionally offset part of the
 * price with wallet balance, then starts the payment. initWeight reads the order from the intent
 * extras, wires the wallet switch and fetches the balance. onCheckedChanged recomputes the
 * remaining price, and pay() either pays recordId directly or, when a source page was given, first
 * saves an order through method_OrderSave and pays the returned orderId. Completion arrives as an
 * EventBus event tagged PayCallBack, handled by updataList while the activity is registered
 * between onCreate and onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velraria.activity.ReportActivity;
import com.velraria.util.NoticeDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.AppConfig;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.basetools.RoundImageView;
import com.minovio.health.widget.basetools.ViewHelper;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;

import java.text.NumberFormat;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the checked-change listener of the wallet switch and, through onClick, as the click
 * listener of the two payment rows and the pay button.
 */
public class OrderVerifyActivity3 extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * code of alipay
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    /**
     * code of wechat
     */
    private static final int SDK_WXPAY_FLAG = 2;
    /**************************************************************
     ************************** Widgets ***************************
     *************************************************************/
    LinearLayout orderVerifyWechatPayLlay1;
    /**
     * The checked state of these two views is the only record of the chosen method; pay() tests
     * only the WeChat one, so Alipay is used whenever WeChat is unchecked, including when neither
     * is checked.
     */
    CheckedTextView orderVerifyWechatChtv1;
    LinearLayout orderVerifyAlipayPayLlay2;
    CheckedTextView orderVerifyAlipayChtv2;
    TextView orderVerifyPayBtn;
    TextView orderVerifyPayMoneyTv;
    RoundImageView myOrderListItemContentRiv;
    TextView orderVerifyPayTitleTv;
    private String orderNum;
    /**
     * user's order create time
     */
    private String createDate;
    /**
     * Intent extras, or an empty bundle when there are none, so every lookup in initWeight falls
     * back to its default.
     */
    private Bundle bundle;
    /**
     * recordId,module
     */
    private String recordId;
    /**
     * Defaults to "600" when the extras lack it and is sent to the order service as is.
     */
    private String module;

    /**
     * order quantity
     */
    private int count = 1;

    /**
     * extra data of the order item
     */
    private String orderItems0_ext;

    /**
     * current price
     */
    private double amount;

    /**
     * currency unit
     */
    private String currency;

    /**
     * unit price of the order item
     */

    private double orderItems0_price;

    /**
     * source page; -1 pays the record directly, other values save an order before paying
     */
    private int fromActivity = -1;

    /**
     * Unlike the widgets below, these are not assigned in findViews; they carry the ViewID
     * annotation instead.
     */
    BaseTitle baseTitle;

    /**
     * order description
     */
    private String description;


    @ViewBindHelper.ViewID(R.id.switchButton)
    SwitchButton switchButton;
    @ViewBindHelper.ViewID(R.id.balance_value)
    TextView walletMoneyTv;

    /**
     * user wallet current money
     */
    private double walletMoney;

    /**
     * value of user use wallet to pay
     */
    private double walletPayMoney;

    /**
     * true: user open the wallet switch
     */
    private boolean isWalletPay = false;
    private OrderSaveBean saveBean;

    /**
     * Amount still to pay through WeChat or Alipay: starts equal to amount, is lowered by the
     * wallet switch and is replaced by the server's payAmount on status "100"; only the Alipay
     * call in method_OrderSave passes it.
     */
    private double mPrice;

    /**
     * Default description, loaded in findViews and used in initWeight when the extras carry no
     * description.
     */
    String taijianzixun;

    private String fhrId;

    /**
     * Shows a notice with only its confirm button visible; confirming opens ReportActivity and
     * closes this screen.
     */
    private void ShowNoticeDialog() {
        final NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("您的胎监咨询已支付成功，请在胎监报告详情页重新提交一次咨询，谢谢");
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
                // Passes fhrId under the key fhrId; finish() then removes this screen from the
                // back stack.
                startActivity(new Intent(OrderVerifyActivity3.this, ReportActivity.class).putExtra("fhrId", fhrId));
                finish();
            }

            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();

            }
        });
        dialog.show();

        dialog.setCancleVisiable(View.GONE);
    }

    /**
     * Needs the layout from onCreate to be set already, otherwise the lookups return null.
     */
    private void findViews() {
        baseTitle = findViewById(R.id.baseTitle);
        myOrderListItemContentRiv = findViewById(R.id.myOrderListItemContentRiv);

        orderVerifyPayTitleTv = findViewById(R.id.orderVerifyPayTitleTv);
        orderVerifyPayMoneyTv = findViewById(R.id.orderVerifyPayMoneyTv);
        orderVerifyPayBtn = findViewById(R.id.orderVerifyPayBtn);


        // Loaded here because initWeight calls findViews before using this value as the
        // description default.
        taijianzixun = getString(R.string.taijianzixun);
        // bind wechat, alipay pay
        orderVerifyWechatChtv1 = findViewById(R.id.orderVerifyWechatChtv1);
        orderVerifyWechatPayLlay1 = findViewById(R.id.orderVerifyWechatPayLlay1);
        orderVerifyAlipayChtv2 = findViewById(R.id.orderVerifyAlipayChtv2);
        orderVerifyAlipayPayLlay2 = findViewById(R.id.orderVerifyAlipayPayLlay2);
        orderVerifyWechatPayLlay1.setOnClickListener(this);
        orderVerifyAlipayPayLlay2.setOnClickListener(this);
        orderVerifyPayBtn.setOnClickListener(this);

    }

    /**
     * Fetches the balance with the user token and stores it in walletMoney, which onCheckedChanged
     * reads; errors are ignored, and a missing data object shows ¥0 while walletMoney keeps its
     * prior value (0 at start).
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.WALLET_URL, params, new
                HttpUtil.ResultCallback() {

                    @Override
                    public void onResponse(String urlString, String responseString) {
                        Log.v("wallet", responseString);
                        WalletBean bean = MinoVioApplication.getInstance().getGson().fromJson(responseString, WalletBean.class);
                        if (bean.isResponseOk()) {
                            WalletBean.WalletData data = bean.data;
                            if (data != null) {
                                walletMoney = data.balance;
                                walletMoneyTv.setText("¥" + walletMoney);
                            } else {
                                walletMoneyTv.setText("¥0");
                            }
                        }


                    }

                    @Override
                    public void onErrorResponse(String urlString, RequestError error) {

                    }
                });
    }

    /**
     * saves the order, then pays it; payType 1 pays with WeChat, 2 with Alipay
     */
    private void method_OrderSave(final int payType) {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        // The wallet share is sent only while the switch is on.
        if (isWalletPay)
            params.putValue("walletMoney", walletPayMoney);
        // The sandbox flag is sent in any non-production build, and in production only when
        // useSandbox is set.
        if (!AppConfig.isProduction)
            params.putValue("sandbox", 1);
        else {
            if (AppConfig.useSandbox)
                params.putValue("sandbox", 1);
        }
        // Keys come from the same string resources initWeight used to read the extras, so request
        // fields match the extra names.
        params.putString(getString(R.string.orderItems0_recordId), recordId);
        params.putValue(getString(R.string.orderItems0_quantity), count);
        params.putValue(getString(R.string.orderItems0_price), orderItems0_price);
        params.putValue(getString(R.string.amount), amount);
        params.putString(getString(R.string.module), module);
        params.putString(getString(R.string.currency), currency);
        params.putString(getString(R.string.orderItems0_ext), orderItems0_ext);

        Logger2.log(params);
        postRequest(ApiUrls.ORDER_SAVE_URL, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String urlString, RequestError error) {
                Logger2.log(urlString);
                Logger2.log(error.getMessage());
                showToast("订单创建失败,请重试");
            }

            @Override
            public void onResponse(String urlString, String responseString) {
                Logger2.log(urlString);
                Logger2.log(responseString);
                saveBean = getGson().fromJson(responseString, OrderSaveBean.class);
                if (saveBean != null && saveBean.isResponseOk()) {
                    // Wallet covers the whole total (for example amount 30, balance 50 gives
                    // walletPayMoney 30), so no third-party payment is started and the PayCallBack
                    // event is posted here to finish the screen.
                    if (isWalletPay && walletPayMoney == amount) {
                        showToast("余额完成支付");
                        EventBus.getDefault().post("", "PayCallBack");
                        return;
                    }
                    // payType 1 sends only the order id and a body to WeChat; 2 also sends mPrice
                    // as text, e.g. 12.5 becomes "12.5"; any other value starts nothing.
                    switch (payType) {
                        case 1: {
                            PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity3.this, saveBean.data.orderId, "孕宝胎监咨询");
                            break;
                        }
                        case 2: {
                            PaymentManager.getInstance().payAlipay(OrderVerifyActivity3.this, saveBean.data.orderId, "孕宝胎监咨询", ViewHelper.nullToEmpty(description), mPrice + "");
                            break;
                        }
                    }
                } else {
                    // Status "100" carries a payAmount from the server: mPrice is replaced with it
                    // and a dialog titled with the server message lets the user cancel or pay the
                    // saved orderId the same way as above.
                    if (saveBean != null && TextUtils.equals("100", saveBean.status)) {
                        mPrice = Double.parseDouble(saveBean.data.payAmount);
                        final TipDialog tipDialog = new TipDialog(OrderVerifyActivity3.this);
                        tipDialog.show();
                        tipDialog.setTitleText(saveBean.msg);
                        tipDialog.hideMessage();
                        tipDialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int button) {
                                tipDialog.dismiss();
                            }
                        });
                        tipDialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int button) {
                                tipDialog.dismiss();
                                switch (payType) {
                                    case 1: {
                                        PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity3.this, saveBean.data.orderId, "孕宝胎监咨询");
                                        break;
                                    }
                                    case 2: {
                                        PaymentManager.getInstance().payAlipay(OrderVerifyActivity3.this, saveBean.data.orderId, "孕宝胎监咨询", ViewHelper.nullToEmpty(description), mPrice + "");
                                        break;
                                    }
                                }
                            }
                        });
                    } else {
                        // Reached for a null response or any other status.
                        showToast("订单创建失败,请重试");
                    }
                }
            }
        });
    }

    /**
     * payment method,
     */
    private void pay() {
        // The WeChat version check guards only the WeChat branch.
        if (orderVerifyWechatChtv1.isChecked()) {
            // minimum WeChat API level that supports payment
            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                // Direct mode uses recordId itself as the order id without saving an order; the
                // Alipay call below passes amount, so the wallet offset is not applied on this
                // path.
                if (fromActivity == -1) {
                    PaymentManager.getInstance().payWeChatWithBody(this, recordId, "孕宝远程胎监仪租赁");
                } else {
                    method_OrderSave(1);
                }
            } else {
                showToast("您未有安装微信或当前微信版本不支持支付");
            }
        } else {
            // Covers Alipay being checked and neither option being checked.
            if (fromActivity == -1) {
                PaymentManager.getInstance().payAlipay(this, recordId, "孕宝远程胎监仪租赁", ViewHelper.nullToEmpty(description), amount + "");
            } else {
                method_OrderSave(2);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void initWeight() {
        findViews();
        // getExtras() is read twice; an absent bundle is swapped for an empty one so the lookups
        // below never fail.
        bundle = (getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        // Default -1 selects the direct-payment path in pay() and updataList.
        fromActivity = bundle.getInt(getString(R.string.fromActivity), -1);
        orderItems0_ext = bundle.getString(getString(R.string.orderItems0_ext), "");
        recordId = bundle.getString(getString(R.string.orderItems0_recordId), "");
        // The float default is widened to double.
        orderItems0_price = bundle.getDouble(getString(R.string.orderItems0_price), 0.00f);
        amount = bundle.getDouble(getString(R.string.amount), 0f);
        createDate = bundle.getString(getString(R.string.createDate), "");
        orderNum = bundle.getString(getString(R.string.orderNum), "");
        count = bundle.getInt(getString(R.string.orderItems0_quantity), 1);

        module = bundle.getString(getString(R.string.module), "600");
        currency = bundle.getString(getString(R.string.currency), "RMB");
        description = bundle.getString(getString(R.string.description), taijianzixun);

        // Until the wallet switch is used, the amount to pay equals the full total.
        mPrice = amount;
        orderVerifyPayMoneyTv.setText("¥" + amount);

        fhrId = bundle.getString(getString(R.string.stringFhrid), "");

        Log.d("params", "tjZxParams=: \n orderItems0_ext =" + orderItems0_ext);

        //监听switch
        switchButton.setOnCheckedChangeListener(this);
        // Called after the listener is attached; the balance arrives asynchronously.
        getWallet();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Over-balance example: amount 100, walletMoney 30.456 leaves 69.544, formatted as "69.54"
        // and parsed into mPrice, while walletPayMoney takes the whole balance.
        if (isChecked) {
            isWalletPay = true;
            if (amount > walletMoney) {
                // US locale keeps '.' as decimal separator and disabled grouping keeps values of
                // 1000 or more free of commas, so parseDouble can read the text back.
                NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                format.setGroupingUsed(false);
                format.setMaximumFractionDigits(2);
                mPrice = Double.parseDouble(format.format(amount - walletMoney));
                walletPayMoney = walletMoney;
                orderVerifyPayMoneyTv.setText("¥" + mPrice + "");
            } else {
                // Balance covers the total, so walletPayMoney equals amount, which is the
                // condition method_OrderSave checks to skip third-party payment.
                mPrice = 0;
                walletPayMoney = amount;
                orderVerifyPayMoneyTv.setText("¥" + 0 + "");
            }


        } else {
            // Turning the switch off restores the full amount; walletPayMoney keeps its old value
            // but is not sent because isWalletPay is false.
            isWalletPay = false;
            mPrice = amount;
            orderVerifyPayMoneyTv.setText("¥" + amount + "");
        }

    }

    @Override
    public void onClick(View v) {
        // The two rows act as a radio group: each click checks one and unchecks the other.
        switch (v.getId()) {
            case R.id.orderVerifyWechatPayLlay1: {
                orderVerifyWechatChtv1.setChecked(true);
                orderVerifyAlipayChtv2.setChecked(false);
                break;
            }
            case R.id.orderVerifyAlipayPayLlay2: {
                orderVerifyWechatChtv1.setChecked(false);
                orderVerifyAlipayChtv2.setChecked(true);
                break;
            }
            case R.id.orderVerifyPayBtn:
                pay();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_verify3);
        // Registration lets PayCallBack events reach updataList; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The string payload is ignored; only the tag matters.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String str) {
        // Save mode returns the saved orderId under the key OrderVerifyActivity3_orderId, built
        // from the class's simple name.
        if (fromActivity != -1) {

            Intent intent = new Intent();
            intent.putExtra(OrderVerifyActivity3.class.getSimpleName() + "_orderId", saveBean.data.orderId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Direct mode returns the launching intent unchanged as the result.
            setResult(RESULT_OK, getIntent());
            finishCurrentactivity();
        }
    }
}
