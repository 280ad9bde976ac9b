/*
 * Confirms and pays for a phone-consultation order with a chosen doctor. Doctor details and price
 * come from the launching Intent. A child screen supplies the patient or medical card, and the
 * wallet balance is fetched again on every resume. The pay button checks the terms box, the
 * patient and the phone number, then picks a type code from 1 to 5 from the balance switch and the
 * payment choice. method_OrderSave posts the order and, by that code, finishes at once (balance
 * only), starts WeChat pay through a second request and mHandler, or starts Alipay through
 * PaymentManager. A "PayCallBack" event sent over EventBus leads to the success screen.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import pay.PayResult;

import com.minovio.health.widget.WebActivity;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.util.Util;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.bean.MyWalletBean;
import com.minovio.health.protocol.model.InquiryDoctorDetailResult;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.AppActivityManager;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.PaymentManager;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.math.BigDecimal;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Driven by FinalActivity callbacks: initWeight sets up the screen, onClick handles taps and
 * getUserId_2 supplies the user id.
 */
public class VoiceInquiryComfirmOrderActivity extends FinalActivity {

    //确认订单

    private MyWalletBean walletBean;
    /**
     * Mirrors the balance switch and decides in GopayOrder whether the wallet takes part in
     * payment.
     */
    private boolean UseingBalance = false;

    /**
     * Wallet balance rounded to two decimals; stays 0 until getWalletInfo gets a usable response,
     * and keeps its last value if a request fails.
     */
    private double mBalance = 0;

    /**
     * Only one of these two is checked at a time, because setDefaultCheck clears both before a tap
     * checks one.
     */
    CheckedTextView orderVerifyWechatChtv1;
    CheckedTextView orderVerifyAlipayChtv2;

    /**
     * Returns null when no login info is stored, after starting the login screen; callers must
     * allow for the null.
     */
    @Override
    protected String getUserId_2() {

        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        String userId = null;
        if (loginInfo == null) {
            startActivity(new Intent(VoiceInquiryComfirmOrderActivity.this, LoginActivity.class));
        } else {
            userId = loginInfo.getUserId();
        }
        return userId;
    }

    @Override
    public void initWeight() {
        // Every value below is read from the Intent, so without one the screen closes before
        // touching any view.
        if (getIntent() == null) {//无法获取跳转参数时直接关闭
            finish();
            return;
        }
        findViews();
        tvTitle.setText("就诊资料");
        balanceValue.setText("0");
        DoctorName = getIntent().getStringExtra("DoctorName");
        DoctorId = getIntent().getStringExtra("DoctorId");
        DoctotInfo = getIntent().getStringExtra("DoctotInfo");
        // Raw price extra, 0 when missing; the rounded copy used for display and ordering is
        // Price.
        price = getIntent().getDoubleExtra("Price", 0);
        InquiryDoctorDetailResult.DoctorDetailData doctor = MinoVioApplication.getInstance().getGson().fromJson(DoctotInfo, InquiryDoctorDetailResult.DoctorDetailData.class);

        // Department names are joined with no separator and then trimmed, e.g. "内科" and "心内科" give
        // "内科心内科"; the same string fills both unitsName and department.
        List<InquiryDoctorDetailResult.DoctorDepartments> list = doctor.unitsName;
        StringBuilder stringBuilder = new StringBuilder();
        String Unitsname = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < doctor.unitsName.size(); i++) {
                stringBuilder.append(doctor.unitsName.get(i).departmentName);
            }
            Unitsname = stringBuilder.toString().trim();
        }
        // EXT starts with doctor and hospital data here; onActivityResult adds the patient later,
        // and method_OrderSave sends it as JSON.
        EXT = new ExtBean();
        EXT.doctorName = DoctorName;
        EXT.unitsName = Unitsname;
        EXT.department = Unitsname;

        EXT.hospitalName = doctor.hospitalName;
        EXT.hospitalId = doctor.hospitalId;

        Price = price;
        switchButton.setChecked(UseingBalance);
        // Rounds half-up to two decimals, e.g. 29.999 becomes 30.00, so the shown price and the
        // ordered amount agree.
        BigDecimal b = new BigDecimal(Price).setScale(2, BigDecimal.ROUND_HALF_UP);
        Price = b.doubleValue();

        payPriceTV.setText(b.toString() + "元");
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UseingBalance = isChecked;
                if (isChecked) {
                    // Worked case: Price 30.00 and balance 12.50 show "17.50元"; a balance of 40.00
                    // shows "0元"; an exactly equal balance takes this branch and shows "0.00元".
                    if (Price - mBalance >= 0) {//余额不足以支付全部，显示剩余需付金额
                        BigDecimal b = new BigDecimal(Price - mBalance);
                        payPriceTV.setText(b.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
                    } else {//余额足够
                        payPriceTV.setText("0元");

                    }
                } else {
                    payPriceTV.setText(new BigDecimal(Price).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
                }


            }
        });
    }

    LinearLayout bottom;
    CheckBox ckArticle;
    TextView payPriceTV, tvTitle;
    TextView nameTv, cardNumberTv, hospitalNameTv;
    ImageView ArrowRight;
    RelativeLayout LongClink, currentCardLayout;
    TextView seeDoctroName, AgeAndSix_TV;
    TextView addPersonTv;
    LinearLayout AddPersonLL;
    EditText contractPhoneEt;
    TextView balanceValue;
    SwitchButton switchButton;
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        LongClink = (RelativeLayout) findViewById(R.id.LongClink);
        seeDoctroName = (TextView) findViewById(R.id.name);
        AgeAndSix_TV = (TextView) findViewById(R.id.AgeAndSix_TV);
        currentCardLayout = (RelativeLayout) findViewById(R.id.currentCardLayout);
        nameTv = (TextView) findViewById(R.id.nameTv);
        cardNumberTv = (TextView) findViewById(R.id.cardNumberTv);
        hospitalNameTv = (TextView) findViewById(R.id.hospitalNameTv);
        ArrowRight = (ImageView) findViewById(R.id.ArrowRight);
        addPersonTv = (TextView) findViewById(R.id.addPersonTv);
        AddPersonLL = (LinearLayout) findViewById(R.id.AddPerson_LL);
        contractPhoneEt = (EditText) findViewById(R.id.contract_phone_et);

        orderVerifyWechatChtv1 = (CheckedTextView) findViewById(R.id.orderVerifyWechatChtv1);
        orderVerifyAlipayChtv2 = (CheckedTextView) findViewById(R.id.orderVerifyAlipayChtv2);
        balanceValue = (TextView) findViewById(R.id.balance_value);

        switchButton = (SwitchButton) findViewById(R.id.switchButton);

        payPriceTV = (TextView) findViewById(R.id.payPrice_TV);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        ckArticle = (CheckBox) findViewById(R.id.ck_article);
        // These clicks go to onClick, which this activity overrides.
        findViewById(R.id.ck_article).setOnClickListener(this);
        findViewById(R.id.GoPay_TV).setOnClickListener(this);
        findViewById(R.id.orderVerifyWechatPayLlay1).setOnClickListener(this);
        findViewById(R.id.orderVerifyAlipayPayLlay2).setOnClickListener(this);
        findViewById(R.id.tv_article).setOnClickListener(this);
        AddPersonLL.setOnClickListener(this);
    }

    /**
     * Request code for the patient picker; onActivityResult tests the same value as the literal
     * 1000.
     */
    private final static int CHOOSE_SEE_DOCTOR_REQUST_CODE = 1000;

    /**
     * 获取钱包余额
     */
    private void getWalletInfo() {

        // Needs a stored token; without one the login screen opens and the balance stays as it
        // was.
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.putString("token", CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(ApiUrls.WALLET_INFO, params, this, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.d("TakeCashActivity", "onResponse: " + response);
                    // A body of the literal text "null" is ignored, so mBalance keeps its old
                    // value.
                    if (response != null && !"null".equals(response)) {
                        walletBean = MinoVioApplication.getInstance().getGson().fromJson(response, MyWalletBean.class);
                        // The response can arrive after the screen closes, so views are only
                        // updated while it is not finishing.
                        if (!isFinishing()) {
                            if (walletBean != null) {
                                BigDecimal b = new BigDecimal(walletBean.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP);

                                mBalance = b.doubleValue();
                                balanceValue.setText(b.toString());
                            } else {
                                balanceValue.setText("0");

                                mBalance = 0;
                            }
                        }
                    }
                }

                // Errors are ignored, so the shown balance and mBalance keep their previous
                // values.
                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        } else {
            launchActivity(LoginActivity.class);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent counts as a selection.
        if (requestCode == 1000 && data != null) {
            // keyFlag tells what was picked: 0 (also the default when missing) is a patient and 1
            // is a medical card; any other value only changes the label and leaves seeDoctorId as
            // it was.
            int ret = data.getIntExtra(AppConstants.keyFlag, 0);
            addPersonTv.setText("修改");
            addPersonTv.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
            Drawable rightArrow = getResources().getDrawable(R.drawable.icon_modify);
            rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
            addPersonTv.setCompoundDrawables(rightArrow, null, null, null);
            switch (ret) {
                case 0:
                    LongClink.setVisibility(View.VISIBLE);
                    currentCardLayout.setVisibility(View.GONE);
                    InquirySeeDoctorListResult.SeeDoctorData new_doctor = data.getParcelableExtra("text");
                    seeDoctroName.setText(new_doctor.patientName);
                    String age = CommonUtil.birthdayToAge(new_doctor.patientBirthday);
                    // Only "female" maps to sex "2"; every other or missing gender is shown as
                    // male and sent as "1".
                    if (TextUtils.equals(new_doctor.patientGender, "female")) {
                        AgeAndSix_TV.setText("女    " + age);
                        EXT.patientsex = "2";
                    } else {
                        AgeAndSix_TV.setText("男    " + age);
                        EXT.patientsex = "1";
                    }
                    EXT.patientName=EXT.patientname = new_doctor.patientName;
                    // For a patient, seeDoctorId and EXT.cardNo both hold the patient id; for a
                    // card, seeDoctorId holds medicalCardId and EXT.cardNo holds the printed card
                    // number.
                    seeDoctorId = new_doctor.id;
                    EXT.cardNo = new_doctor.id;
                    break;
                case 1:
                    currentCardLayout.setVisibility(View.VISIBLE);
                    LongClink.setVisibility(View.GONE);
                    PartientCardResultInfo.CardInfo card = data.getParcelableExtra("text");
                    seeDoctorId = card.medicalCardId;
                    nameTv.setText(card.patientName);
                    cardNumberTv.setText(card.cardNo);
                    hospitalNameTv.setText(card.ext2);
                    EXT.cardNo = card.cardNo;
                    EXT.patientName=EXT.patientname = card.patientName;
                    EXT.patientsex = card.gender;
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.AddPerson_LL:
                launchActivityForResult(InquiryAskForWhoActivity.class, CHOOSE_SEE_DOCTOR_REQUST_CODE);
                break;
            case R.id.GoPay_TV:
                // Checks run in order: terms agreed, then a patient or card chosen; GopayOrder
                // then checks the phone number.
                if (ckArticle.isChecked()) {
                    if (!TextUtils.isEmpty(seeDoctorId)) {
                        GopayOrder();
                    } else {
                        showToast("选择就诊人或者就诊卡");
                    }
                } else {
                    showToast("请先同意电话问诊服务条款");
                }
                break;
            case R.id.orderVerifyWechatPayLlay1:
                setDefaultCheck();
                orderVerifyWechatChtv1.setChecked(true);
                break;

            case R.id.orderVerifyAlipayPayLlay2:
                setDefaultCheck();
                orderVerifyAlipayChtv2.setChecked(true);

                break;
            case R.id.tv_article:
                Bundle bundle = new Bundle();
                bundle.putString("title", "电话问诊服务条款");
                bundle.putString("webUrl", DeviceUrlConfig.DeviceAbstructUrl);
                launchActivity(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * Type codes passed on: 3 means balance only, 1 and 2 mean balance plus WeChat or Alipay, and
     * 4 and 5 mean WeChat or Alipay alone.
     */
    private void GopayOrder() {
        if (!Util.isMobile(contractPhoneEt.getText().toString())) {
            showToast("请输入联系电话");
            return;
        }

        if (UseingBalance) {
            // A balance equal to the price counts as enough, e.g. 30.00 against 30.00 gives type
            // 3.
            if (mBalance - Price >= 0) {//余额足够
                method_OrderSave(3);

            } else {//使用微信或支付宝支付
                // WeChat is used only when its installed API level supports payment; otherwise a
                // toast is shown and no order is saved.
                if (orderVerifyWechatChtv1.isChecked()) {
                    if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        method_OrderSave(1);
                    } else {
                        showToast("您未安装微信或当前微信版本不支持支付");
                    }
                } else {//支付宝
                    method_OrderSave(2);
                }
            }
        } else {
            // Any state where WeChat is not checked, including neither option checked, falls
            // through to Alipay.
            if (orderVerifyWechatChtv1.isChecked()) {
                if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    method_OrderSave(4);
                } else {
                    showToast("您未安装微信或当前微信版本不支持支付");
                }
            } else {//支付宝
                method_OrderSave(5);
            }
        }

    }


    /**
     * Shared order state: EXT and Price are set in initWeight, seeDoctorId in onActivityResult,
     * and orderId in method_OrderSave after a successful save.
     */
    private ExtBean EXT;
    private double Price;
    private String DoctorName;
    private String DoctorId;
    private String DoctotInfo;
    private String TAG = "VoiceInquiryComfirmOrderActivity";
    private String seeDoctorId;
    private double price;
    /**
     * Read later by the Alipay result branch and by updataList when they open the success screen;
     * null until an order is saved.
     */
    private String orderId;

    /**
     * 保存订单
     */
    private void method_OrderSave(final int type) {
        // Sends one order line with quantity 1 at the rounded price; amount is always the full
        // price, and walletMoney shows how much of it the wallet covers.
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("module", "310");
        params.putString("patients.patientMobile", contractPhoneEt.getText().toString());
        params.putString("patients.id", seeDoctorId);
        params.putString("orderItems[0].ext", MinoVioApplication.getInstance().getGson().toJson(EXT));
        params.putString("orderItems[0].recordName", DoctorName);
        // recordId joins the chosen patient or card id and the doctor id with a colon, e.g.
        // "p1:d9".
        params.putString("orderItems[0].recordId", seeDoctorId + ":" + DoctorId);
        params.putValue("orderItems[0].price", Price);
        params.putValue("orderItems[0].quantity", 1);
        // Worked case: Price 30.00 and balance 12.50 give walletMoney 30.00 for type 3, 12.50 for
        // types 1 and 2, and 0 for types 4 and 5.
        params.putValue("walletMoney", type == 3 ? Price : (type == 1 || type == 2) ? mBalance : 0);
        params.putValue("amount", Price);
        params.putString("currency", "RMB");
        params.putString("etx",DoctotInfo);

        postRequest(ApiUrls.ORDER_SAVE, params, new HttpUtil.ResultCallback() {


            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: url=" + url + "response=" + response);
                OrderSaveBean orderBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                // Both "200" and "1" count as success; any other status shows the server message.
                if (orderBean.status.equals("200") || orderBean.status.equals("1")) {
                    orderId = orderBean.data.orderId;
                    // Branches on the type chosen in GopayOrder, captured as final so the callback
                    // can read it.
                    switch (type) {
                        case 1://微信支付
                            method_WeChatPay(orderBean.data.orderId, "电话问诊");
                            break;
                        case 2:
                            BigDecimal b = new BigDecimal(Price - mBalance);//剩余的需要用支付宝支付
                            double needAliPayValue = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            PaymentManager.getInstance().payAlipayDefault(VoiceInquiryComfirmOrderActivity.this, orderBean.data.orderId, "电话问诊", "电话沟通快速问诊专家", Price + "");
                            break;
                        case 3://全部余额
                            showToast("支付成功");
                            Log.d(TAG, "onResponse: 余额支付 callback");
                            // Unregistering before posting keeps this activity's own updataList
                            // from running on this event, so the success screen opened just below
                            // is not opened twice.
                            EventBus.getDefault().unregister(VoiceInquiryComfirmOrderActivity.this);
                            EventBus.getDefault().post("", "PayCallBack");
                            setResult(Activity.RESULT_OK, getIntent());

                            Bundle bundle = new Bundle();
                            bundle.putString("doctorName", DoctorName);
                            bundle.putString("olderId", orderBean.data.orderId);
                            launchActivity(VoiceInquirySuccessActivity.class, bundle);
                            AppActivityManager.getInstance().finishActivity(VoiceInquiryComfirmOrderActivity.this);
                            break;
                        case 4://全部使用微信支付
                            method_WeChatPay(orderBean.data.orderId, "电话问诊");
                            break;
                        case 5://支付宝
                            PaymentManager.getInstance().payAlipayDefault(VoiceInquiryComfirmOrderActivity.this, orderBean.data.orderId, "电话问诊", "电话沟通快速问诊专家", Price + "");
                            break;
                    }

                } else {
                    showToast(orderBean.msg);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("下单失败，请稍后重试");
            }
        });
    }


    /***
     * 微信支付
     * @param orderCode
     * @param orderDesc
     */
    private void method_WeChatPay(final String orderCode, String orderDesc) {
        // Asks the server for WeChat prepay data for orderCode; the returned fields become a
        // PayReq that mHandler passes to the WeChat SDK.
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        params.putString("body", orderDesc);
        // The sandbox flag is sent outside production, and also in production when useSandbox is
        // set.
        if (!AppConfig.isProduction)
            params.putValue("sandbox", 1);
        else if (AppConfig.useSandbox)
            params.putValue("sandbox", 1);
        Logger2.log(params);
        postRequest(ApiUrls.WECHAT_PAY + orderCode, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                OrderVerifyWeChatBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (bean != null && bean.isResponseOk()) {
                    // Stored in the req field because the message posted below carries no payload;
                    // the handler reads the field.
                    req = new PayReq();
                    req.appId = bean.data.appid;
                    req.partnerId = bean.data.partnerid;
                    req.prepayId = bean.data.prepayid;
                    req.nonceStr = bean.data.nonce_str;
                    req.timeStamp = bean.data.timestamp + "";
                    req.packageValue = bean.data.packageX;
                    req.sign = bean.data.sign;
                    // A zero delay still defers the SDK call to mHandler, which runs on the main
                    // thread that built the activity.
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0L);
                    Logger2.log(req);

                    Logger2.log("已调用微信支付");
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
     * Message codes for mHandler: 1 carries an Alipay result string in msg.obj, and 2 means req is
     * ready to send to WeChat.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;

    /**
     * Last WeChat request built by method_WeChatPay; a later call replaces it.
     */
    private PayReq req;

    /**
     * 处理支付宝支付结果及调起微信支付
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Message 1 needs msg.obj to be the Alipay result string, because the cast and
            // PayResult parsing depend on it.
            switch (msg.what) {
                case SDK_ALIPAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Status "9000" is success and "8000" means the result is still being
                    // confirmed; every other status is reported as cancelled.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d(TAG, "handleMessage: 支付宝支付 callback");
                        Toast.makeText(VoiceInquiryComfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("", "PayCallBack");
                        Bundle bundle = new Bundle();
                        bundle.putString("doctorName", DoctorName);
                        bundle.putString("olderId", orderId);
                        launchActivity(VoiceInquirySuccessActivity.class, bundle);
                        AppActivityManager.getInstance().finishActivity(VoiceInquiryComfirmOrderActivity.this);

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"支付结果确认中",其他状态均表示支付失败
                        Toast.makeText(VoiceInquiryComfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Log.d(TAG, "handleMessage: resultStatus=" + resultStatus);
                        Toast.makeText(VoiceInquiryComfirmOrderActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_WXPAY_FLAG: {
                    if (req != null) {
                        // The app is registered with the WeChat API right before each send; this
                        // case then falls into default, which does nothing.
                        MinoVioApplication.getInstance().getWxApi().registerApp(
                                "YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                }
                default:
                    break;
            }
        }
    };


    /**
     * Clears both payment options so the tapped one ends up as the only one checked.
     */
    private void setDefaultCheck() {
        orderVerifyWechatChtv1.setChecked(false);
        orderVerifyAlipayChtv2.setChecked(false);
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_inquiry_comfirm_order);
        setStatusBar(-1);
        EventBus.getDefault().register(this);
        // These calls need LongClink, currentCardLayout and ArrowRight already bound, and
        // findViews runs only from initWeight.
        LongClink.setVisibility(View.GONE);
        currentCardLayout.setVisibility(View.GONE);
        ArrowRight.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so "PayCallBack" events no longer reach updataList after the screen is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, such as back from a payment app, so the balance
        // shown and used stays current.
        super.onResume();
        getWalletInfo();
    }

    /**
     * Any "PayCallBack" post while this activity is registered opens the success screen with the
     * current doctor name and orderId, then finishes this screen; the string argument is unused.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String tag) {
        Log.d(TAG, "updataList: weixinzhifu callback");
        Bundle bundle = new Bundle();
        bundle.putString("doctorName", DoctorName);
        bundle.putString("olderId", orderId);
        launchActivity(VoiceInquirySuccessActivity.class, bundle);
        AppActivityManager.getInstance().finishActivity(VoiceInquiryComfirmOrderActivity.this);
    }

}
