/*
 * Confirms and pays for an order. It reads the order details from the launching intent's extras
 * and fills the form with the stored user's name and phone. For module 611 it shows a fixed
 * deposit plus paper price; for any other module it shows the amount that was passed in. Tapping
 * pay checks the protocol box and, when the order must be built, the form fields; it then either
 * pays directly against the passed record id, or first saves an order on the server and pays the
 * order id that comes back, through WeChat or Alipay. A "PayCallBack" EventBus event ends the flow
 * and, for some modules, opens a detail screen.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.util.NoticeDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.AppConfig;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderVerifyActivity4 extends FinalActivity {
    /**
     * All of these view fields are bound in findViews, which needs the content view to be set
     * first; until then each is null.
     */
    BaseTitle baseTitle;
    RadioButton radio_btn_online;
    EditText orderVerify4editName;
    LinearLayout orderVerify4ChooseName;
    EditText orderVerify4PhoneEt;
    LinearLayout orderVerify4ChoosePhone;
    EditText orderVerify4adrEdt;
    LinearLayout orderVerify4ChooseAdress;
    LinearLayout orderVerify4WriteLlay;
    TextView orderVerifyTime;
    LinearLayout orderVerify4RentLlay;
    TextView orderVerify4DepositTv;
    LinearLayout orderVerify4DepositLlay;
    LinearLayout linDetailInfo;
    CheckedTextView orderVerify4WechatChtv1;
    LinearLayout orderVerify4WechatPayLlay1;
    CheckedTextView orderVerify4AlipayChtv2;
    LinearLayout orderVerify4AlipayPayLlay2;
    TextView textView10;
    TextView balanceValue;
    SwitchButton switchButton;
    RelativeLayout walletRL;
    LinearLayout linWalletPay;
    CheckedTextView orderVerify4ProtocolChtv3;
    LinearLayout orderVerify4ProtocolLlay2;
    LinearLayout BloodSugarPaperLayout;
    TextView BloodSugarPaper;
    LinearLayout orderVerify4ProtocolLlay;
    TextView orderVerify4PayMoneyTv;
    TextView orderVerify4PayBtn;
    TextView tvWayToGet;
    ImageView orderIcon;
    TextView orderName;
    TextView orderNote;
    TextView orderIntro;
    TextView tvPayways;
    LinearLayout linPayways;

    /**
     * Holds the launching extras, or an empty Bundle when there are none, so later lookups never
     * run on null.
     */
    private Bundle bundle;
    private boolean isUseWalletBalance = false;
    /**
     * Set to -1 when the extra is absent. In that case the detail section is hidden and payment
     * goes straight to recordId. A value of 1 also turns on form validation in pay. Any other
     * value saves an order first.
     */
    private int isOrderBuild = -1;
    /**
     * Item quantity sent with the order save; it defaults to 1.
     */
    private int count = 1;
    private String recordId;
    /**
     * Stays "" until initWeight reads it; the "611" default there applies only when the key is
     * missing.
     */
    private String module = "";
    private String description;
    private boolean isFromHome = false;

    /**
     * Prices are kept as strings so BigDecimal parses them exactly and the server receives the
     * same text; debug builds use 300 and 238, other builds use 0.01 each.
     */
    private String deposit = AppConfig.isDebug ? "300" : "0.01";
    private String TestPaperPrice = AppConfig.isDebug ? "238" : "0.01";
    /**
     * Per-item price: the paper price for module 611, otherwise the passed amount.
     */
    private double mPrice = 0;

    @Override
    public void initWeight() {
        findViews();
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        isOrderBuild = bundle.getInt(getString(R.string.fromActivity), -1);
        // Bundle.getString with a default exists only from API 12. Below that level recordId,
        // description and currency stay null, module stays "" and count stays 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            recordId = bundle.getString(getString(R.string.orderItems0_recordId), "");
            count = bundle.getInt(getString(R.string.orderItems0_quantity), 1);
            module = bundle.getString(getString(R.string.module), "611");
            currency = bundle.getString(getString(R.string.currency), "RMB");
            description = bundle.getString(getString(R.string.description), "d");
        }
        // The passed amount is used as-is for every module except 611, which overwrites it below.
        amount = bundle.getDouble(getString(R.string.amount), 0.00);
        isFromHome = bundle.getBoolean("isFromHome", false);
        MothersResultInfo info = CommonUtil.getUserInfo();
        if (info != null) {
            if (info.getMothersData() != null) {
                MothersResultInfo.MothersData data = ViewHelper.clearNullFields(info.getMothersData());
                orderVerify4PhoneEt.setText(data.phone);
                orderVerify4editName.setText(data.getMotherName());
            }
        }
        // The name, phone and address section is shown only when an order will be built.
        if (isOrderBuild == -1) {
            linDetailInfo.setVisibility(View.GONE);
        } else {
            linDetailInfo.setVisibility(View.VISIBLE);
        }
        // Module 611 ignores the passed amount and charges deposit plus paper price. In debug that
        // is 300.00 + 238.00 = 538.0; otherwise it is 0.01 + 0.01 = 0.02.
        if (TextUtils.equals("611", module)) {
            BloodSugarPaperLayout.setVisibility(View.VISIBLE);
            orderVerify4DepositTv.setText(deposit + "元");
            BloodSugarPaper.setText(TestPaperPrice + "元");
            BigDecimal bigDecimal = new BigDecimal(deposit);
            BigDecimal bigDecimal1 = new BigDecimal(TestPaperPrice);
            // Both prices are rounded half-up to two places before they are turned into doubles;
            // for example, 238 becomes 238.0.
            mPrice = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            amount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            orderVerify4RentLlay.setVisibility(View.VISIBLE);
            orderVerify4DepositLlay.setVisibility(View.VISIBLE);
            // The date comes from CommonUtil.getTimedate with the pattern and 90, and is shown
            // next to the 90-day label.
            String time = CommonUtil.getTimedate("yyyy-MM-dd", 90);
            orderVerifyTime.setText("90天(至" + time + ")");
        } else {
            // Other modules show the passed description as title, name and note. The protocol link
            // row is hidden, but the protocol checkbox row stays, and pay still requires it to be
            // checked.
            baseTitle.getTitleTv().setText(description);
            orderNote.setText(description);
            orderName.setText(description);
            orderVerify4ProtocolLlay.setVisibility(View.GONE);
            orderIntro.setVisibility(View.GONE);
            mPrice = amount;
            // Only modules 614, 613 and 615 get a specific icon; any other module keeps the
            // layout's default.
            if (TextUtils.equals("614", module)) {
                orderIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_weight_equation_red));
            } else if (TextUtils.equals("613", module)) {
                orderIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_thermometers_red));
            } else if (TextUtils.equals("615", module)) {
                orderIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_welfare_round));
            }
        }
        // The amount is printed by double-to-string concatenation, so a whole value keeps one
        // decimal, for example "¥538.0", while the release 611 total shows "¥0.02".
        orderVerify4PayMoneyTv.setText("¥" + amount);
    }

    private void findViews() {
        baseTitle = (BaseTitle) findViewById(R.id.baseTitle);
        radio_btn_online = (RadioButton) findViewById(R.id.radio_btn_online);
        orderVerify4editName = (EditText) findViewById(R.id.orderVerify4editName);
        orderVerify4ChooseName = (LinearLayout) findViewById(R.id.orderVerify4ChooseName);
        orderVerify4PhoneEt = (EditText) findViewById(R.id.orderVerify4PhoneEt);
        orderVerify4ChoosePhone = (LinearLayout) findViewById(R.id.orderVerify4ChoosePhone);
        orderVerify4adrEdt = (EditText) findViewById(R.id.orderVerify4adrEdt);
        orderVerify4ChooseAdress = (LinearLayout) findViewById(R.id.orderVerify4ChooseAdress);
        orderVerify4WriteLlay = (LinearLayout) findViewById(R.id.orderVerify4WriteLlay);
        orderVerifyTime = (TextView) findViewById(R.id.orderVerify_time);
        orderVerify4RentLlay = (LinearLayout) findViewById(R.id.orderVerify4RentLlay);
        orderVerify4DepositTv = (TextView) findViewById(R.id.orderVerify4DepositTv);
        orderVerify4DepositLlay = (LinearLayout) findViewById(R.id.orderVerify4DepositLlay);
        linDetailInfo = (LinearLayout) findViewById(R.id.lin_detail_info);
        orderVerify4WechatChtv1 = (CheckedTextView) findViewById(R.id.orderVerify4WechatChtv1);
        orderVerify4WechatPayLlay1 = (LinearLayout) findViewById(R.id.orderVerify4WechatPayLlay1);
        orderVerify4AlipayChtv2 = (CheckedTextView) findViewById(R.id.orderVerify4AlipayChtv2);
        orderVerify4AlipayPayLlay2 = (LinearLayout) findViewById(R.id.orderVerify4AlipayPayLlay2);
        textView10 = (TextView) findViewById(R.id.textView10);
        balanceValue = (TextView) findViewById(R.id.balance_value);
        switchButton = (SwitchButton) findViewById(R.id.switchButton);
        walletRL = (RelativeLayout) findViewById(R.id.walletRL);
        linWalletPay = (LinearLayout) findViewById(R.id.lin_wallet_pay);
        orderVerify4ProtocolChtv3 = (CheckedTextView) findViewById(R.id.orderVerify4ProtocolChtv3);
        orderVerify4ProtocolLlay2 = (LinearLayout) findViewById(R.id.orderVerify4ProtocolLlay2);
        BloodSugarPaperLayout = (LinearLayout) findViewById(R.id.BloodSugarPaperLayout);
        BloodSugarPaper = (TextView) findViewById(R.id.BloodSugarPaper);
        orderVerify4ProtocolLlay = (LinearLayout) findViewById(R.id.orderVerify4ProtocolLlay);
        orderVerify4PayMoneyTv = (TextView) findViewById(R.id.orderVerify4PayMoneyTv);
        orderVerify4PayBtn = (TextView) findViewById(R.id.orderVerify4PayBtn);
        tvWayToGet = (TextView) findViewById(R.id.tv_way_to_get);
        orderIcon = (ImageView) findViewById(R.id.order_icon);
        orderName = (TextView) findViewById(R.id.order_name);
        orderNote = (TextView) findViewById(R.id.order_note);
        orderIntro = (TextView) findViewById(R.id.order_intro);
        tvPayways = (TextView) findViewById(R.id.tv_payways);
        linPayways = (LinearLayout) findViewById(R.id.lin_payways);
        // Only these five views get click listeners, and each one routes into onClick below.
        orderVerify4WechatPayLlay1.setOnClickListener(this);
        orderVerify4AlipayPayLlay2.setOnClickListener(this);
        orderVerify4PayBtn.setOnClickListener(this);
        orderVerify4ProtocolLlay.setOnClickListener(this);
        orderVerify4ProtocolLlay2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The two payment checkboxes are kept exclusive only by these handlers; pay treats
        // anything other than a checked WeChat box as Alipay.
        switch (view.getId()) {
            case R.id.orderVerify4WechatPayLlay1://微信
                orderVerify4WechatChtv1.setChecked(true);
                orderVerify4AlipayChtv2.setChecked(false);
                break;
            case R.id.orderVerify4AlipayPayLlay2://支付宝
                orderVerify4WechatChtv1.setChecked(false);
                orderVerify4AlipayChtv2.setChecked(true);
                break;
            case R.id.orderVerify4PayBtn:
                // Without a token the tap does nothing at all, with no message.
                if (getToken() != null) {
                    pay();
                }
                break;
            case R.id.orderVerify4ProtocolLlay://协议
                method_GetProtocol();
                break;
            case R.id.orderVerify4ProtocolLlay2:
                // The checkbox row only flips its state; pay reads this state before doing
                // anything else.
                orderVerify4ProtocolChtv3.setChecked(!orderVerify4ProtocolChtv3.isChecked());
                break;

        }
    }

    private void method_GetProtocol() {
        // The protocol is fetched again on each tap. A non-empty response is wrapped as HTML and
        // opened in WebActivity as rich text with sharing turned off; an empty response or a
        // request error does nothing.
        getRequest1(true, ApiUrls.PROTOCOL_URL, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (!ViewHelper.isEmptyString(response)) {
                    String result = ViewHelper.wrapHtml(response);
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.weburl), result);
                    bundle.putBoolean(getString(R.string.isShowShare), false);
                    bundle.putBoolean(getString(R.string.isRTF), true);
                    launchActivity(WebActivity.class, bundle);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Kept as a field because updataList reads its order id after payment, when the order was
     * built here.
     */
    private OrderSaveBean saveBean;
    private double amount;

    /**
     * Filled from extras in initWeight and sent unchanged with the order save.
     */
    private String currency;

    /**
     * payType selects the payment in the success branches: 1 is WeChat and 2 is Alipay. For module
     * 614 the reply only shows a notice or finishes, so payType has no effect there.
     */
    private void method_OrderSave(final int payType) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put(getString(R.string.orderItems0_quantity), count);
        params.put(getString(R.string.remoteFhrLease_phone), orderVerify4PhoneEt.getText().toString());
        params.put(getString(R.string.orderItems0_price), mPrice);
        params.put(getString(R.string.amount), amount);
        params.put(getString(R.string.module), module);
        params.put(getString(R.string.currency), currency);
        // Lease type and lease days are sent only for modules 611 and 614; any other module sends
        // neither, and 614 also sends a record name.
        if (TextUtils.equals(module, "611")) {
            params.put("remoteFhrLease.type", "2");
        } else if (TextUtils.equals(module, "614")) {
            params.put("remoteFhrLease.type", "4");
            params.put(getString(R.string.orderItems0_recordName), "智能体重秤领取");
        }
        // Lease price, hospital id and deposit are sent whatever the module, using the
        // build-dependent values from the fields.
        params.put("remoteFhrLease.leasePrice", TestPaperPrice);
        params.put("remoteFhrLease.hospitalId", "123");
        if (TextUtils.equals(module, "611")) {
            params.put("remoteFhrLease.leaseDays", "90");
        } else if (TextUtils.equals(module, "614")) {
            params.put("remoteFhrLease.leaseDays", "36500");
        }
        params.put("remoteFhrLease.configureAddr", orderVerify4adrEdt.getText().toString());
        params.put("remoteFhrLease.userName", orderVerify4editName.getText().toString());
        params.put("deposit", deposit);
        postRequest(ApiUrls.ORDER_SAVE_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response1) {
                // Gson returns null for an empty body, and that case falls through to the final
                // toast.
                saveBean = getGson().fromJson(response1, OrderSaveBean.class);
                if (saveBean != null && saveBean.isResponseOk()) {
                    // A successful save for module 614 starts no payment. It shows a notice with
                    // only a confirm button, and confirming sets RESULT_OK and finishes the
                    // activity.
                    if (TextUtils.equals("614", module)) {
                        NoticeDialog dialog = new NoticeDialog(OrderVerifyActivity4.this).setMessage("申领成功，工作人员将在2-3个工作日内将设备配送到您的手中，请耐心等候。");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void enter(AlertDialog dialog) {
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancle(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        dialog.setClickCanclevisiable(View.GONE);
                        dialog.setTitlevisiable(View.GONE);
                    } else {
                        // Other modules pay against the order id from the server. Alipay also gets
                        // mPrice as text, for example "0.01" in a release 611 order or "238.0" in
                        // debug.
                        switch (payType) {
                            case 1:
                                //微信支付
                                if (TextUtils.equals(module, "614")) {
                                    PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity4.this, saveBean.data.orderId, "智能体重秤领取");
                                } else {
                                    PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity4.this, saveBean.data.orderId, "血糖仪租赁");
                                }
                                break;
                            case 2:
                                //支付宝支付
                                if (TextUtils.equals(module, "614")) {
                                    PaymentManager.getInstance().payAlipay(OrderVerifyActivity4.this, saveBean.data.orderId, "智能体重秤领取", ViewHelper.nullToEmpty(description), mPrice + "");
                                } else {
                                    PaymentManager.getInstance().payAlipay(OrderVerifyActivity4.this, saveBean.data.orderId, "血糖仪租赁", ViewHelper.nullToEmpty(description), mPrice + "");
                                }
                                break;
                        }
                    }
                } else if (saveBean != null && TextUtils.equals("100", saveBean.status)) {
                    if (TextUtils.equals("614", module)) {
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    } else {
                        final TipDialog dialog = new TipDialog(OrderVerifyActivity4.this);
                        dialog.show();
                        dialog.setTitleText(saveBean.msg);
                        dialog.hideMessage();
                        // The left button only closes the dialog; the order stays saved and no
                        // payment starts.
                        dialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int btn) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                            @Override
                            public void Onclick(int btn) {
                                dialog.dismiss();
                                switch (payType) {
                                    case 1:
                                        //微信支付
                                        if (TextUtils.equals(module, "614")) {
                                            PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity4.this, saveBean.data.orderId, "智能体重秤领取");
                                        } else {
                                            PaymentManager.getInstance().payWeChatWithBody(OrderVerifyActivity4.this, saveBean.data.orderId, "血糖仪租赁");
                                        }
                                        break;
                                    case 2:
                                        //支付宝支付
                                        if (TextUtils.equals(module, "614")) {
                                            PaymentManager.getInstance().payAlipay(OrderVerifyActivity4.this, saveBean.data.orderId, "智能体重秤领取", ViewHelper.nullToEmpty(description), mPrice + "");
                                        } else {
                                            // This call passes the server's payAmount as the
                                            // charge text, where the other Alipay calls in this
                                            // method pass mPrice.
                                            PaymentManager.getInstance().payAlipay(OrderVerifyActivity4.this, saveBean.data.orderId, "血糖仪租赁", ViewHelper.nullToEmpty(description), saveBean.data.payAmount + "");
                                        }
                                        break;

                                }
                            }
                        });
                    }

                } else if (saveBean != null && !TextUtils.isEmpty(saveBean.msg)) {
                    // Any other reply that carries a message is shown in a confirm-only notice.
                    // Both handlers just dismiss it, and the activity stays open.
                    NoticeDialog dialog = new NoticeDialog(OrderVerifyActivity4.this).setMessage(saveBean.msg);
                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                                       @Override
                                                       public void enter(AlertDialog dialog) {
                                                           dialog.dismiss();
                                                       }

                                                       @Override
                                                       public void cancle(AlertDialog dialog) {
                                                           dialog.dismiss();
                                                       }
                                                   }
                    );
                    dialog.show();
                    dialog.setClickCanclevisiable(View.GONE);
                    dialog.setTitlevisiable(View.GONE);
                } else {//订单创建失败
                    // Reached when the body did not parse or carried no message.
                    showToast("订单创建失败，请重试");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A network error shows the same toast as a failed save, so the user can tap pay
                // again.
                showToast("订单创建失败，请重试");
            }
        });
    }

    private void pay() {
        // The protocol box must be checked before anything else, whatever the module.
        if (!orderVerify4ProtocolChtv3.isChecked()) {
            showToast("请查看协议后勾选!");
            return;
        }
        // Form fields are checked only when isOrderBuild is exactly 1.
        if (isOrderBuild == 1) {
            if (orderVerify4editName.getText().length() == 0) {
                showToast("请输入姓名");
                return;
            }
            // The pattern needs 11 digits, a leading 1 and a second digit from 3 to 9;
            // "13812345678" passes and "12812345678" fails.
            if (!ViewHelper.getInstance().checkEditTextValid(orderVerify4PhoneEt, "手机号码", "^1[3-9]\\d{9}$")) {
                return;
            }
            if (orderVerify4adrEdt.getText().length() == 0) {
                showToast("请输入邮寄地址");
                return;
            }
        }
        if (orderVerify4WechatChtv1.isChecked()) {
            // Module 614 goes to the order save without the WeChat version check. Its reply never
            // starts a payment, so the payType passed here does not matter.
            if (TextUtils.equals("614", module)) {
                method_OrderSave(2);
            } else {
                // lowest WeChat SDK version that supports payment
                if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                    // Direct payment uses the passed recordId with a label chosen by module;
                    // unlisted modules use the description as the label.
                    if (isOrderBuild == -1) {
                        if (TextUtils.equals("614", module)) {
                            PaymentManager.getInstance().payWeChatWithBody(this, recordId, "智能体重秤领取");
                        } else if (TextUtils.equals("613", module)) {
                            PaymentManager.getInstance().payWeChatWithBody(this, recordId, "智能体温计");
                        } else if (TextUtils.equals("615", module)) {
                            PaymentManager.getInstance().payWeChatWithBody(this, recordId, "福利中心");
                        } else {
                            PaymentManager.getInstance().payWeChatWithBody(this, recordId, description);
                        }
                    } else {
                        // A built order is saved first, and WeChat payment starts from the save
                        // reply.
                        method_OrderSave(1);
                    }
                } else {
                    // Shown when the reported WeChat API level is below the threshold, including
                    // when WeChat is not installed.
                    showToast("您未有安装微信或当前微信版本不支持支付");
                }
            }
        } else {//支付宝
            // Also reached when neither payment box is checked. Direct Alipay charges amount as
            // text, for example "538.0" for a debug 611 order, rather than mPrice.
            if (isOrderBuild == -1) {
                if (TextUtils.equals("614", module)) {
                    PaymentManager.getInstance().payAlipay(this, recordId, "智能体重秤领取", ViewHelper.nullToEmpty(description), amount + "");
                } else if (TextUtils.equals("613", module)) {
                    PaymentManager.getInstance().payAlipay(this, recordId, "智能体温计", ViewHelper.nullToEmpty(description), amount + "");
                } else if (TextUtils.equals("615", module)) {
                    PaymentManager.getInstance().payAlipay(this, recordId, "福利中心", ViewHelper.nullToEmpty(description), amount + "");
                } else {
                    PaymentManager.getInstance().payAlipay(this, recordId, description, ViewHelper.nullToEmpty(description), amount + "");
                }
            } else {
                // A built order is saved first, and Alipay payment starts from the save reply.
                method_OrderSave(2);//支付宝支付
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and a white status bar, then registers for EventBus; this registration
        // is undone in onDestroy, so updataList stops receiving events once the activity is gone.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_verify4);
        setStatusBar(Color.WHITE);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        //注销EventBus
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy means no payment callback can reach this activity
        // after it is destroyed.
        super.onDestroy();
    }

    //支付结果回调
    @Subscriber(tag = "PayCallBack")
    public void updataList(String msg) {
        // Any "PayCallBack" event is treated as a finished payment: the message is not read, and
        // RESULT_OK is always set.
        setResult(Activity.RESULT_OK, getIntent());
        // Modules other than 611, 614 and 615 open the detail screen. This includes 613 and an
        // empty module string.
        if (!TextUtils.equals("611", module) &&
                !TextUtils.equals("614", module) &&
                !TextUtils.equals("615", module)) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.orderStatusStr), "已付款");
            bundle.putString(getString(R.string.configureAddr), orderVerify4adrEdt.getText().toString());
            // The type key is built from XTZulinDetailsActivity's simple name, while the screen
            // launched is TjZulinDetailsActivity.
            bundle.putInt(XTZulinDetailsActivity.class.getSimpleName() + "_type", 2);
            if (isOrderBuild == -1) {
                bundle.putString(getString(R.string.recordId), recordId);
            } else {
                // For built orders the id comes from saveBean, which is set only after
                // method_OrderSave has received a reply.
                bundle.putString(getString(R.string.recordId), saveBean.data.orderId);
            }
            // mPrice is passed under the deposit price key, so for non-611 modules it equals the
            // passed amount.
            bundle.putDouble(getString(R.string.deposit_price), mPrice);
            launchActivity(TjZulinDetailsActivity.class, bundle);
        }
        // The activity finishes in every case, whether or not a detail screen was opened.
        finish();
    }
}
