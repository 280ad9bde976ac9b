/*
 * Runs a prescription drug checkout screen. It reads a prescription response from the launching
 * intent, adds up the item prices into amongPrice, lists the medicines, and lets the user pick
 * hospital pickup or home delivery; delivery adds a fixed fee. The patient card comes either from
 * the intent's "ext1" JSON or from a card list fetched in initData, and mSeletedCardInfo holds
 * whichever card is current. Tapping pay opens a ConsultPayDialog whose confirm callback validates
 * the input and posts an order (module 351 for pickup, 352 for delivery). A successful order calls
 * method_WeChatPay, which hands a PayReq to the WeChat SDK through mHandler; a later "PayCallBack"
 * event opens the success screen.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DrugCreateOrderAdapter;
import com.minovio.health.adapter.GuaHaoSeeDoctorCardAdapter;
import com.minovio.health.bean.HospitalGetDrugBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.protocol.model.DrugOrderSaveBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.PrescriptionData;
import com.minovio.health.protocol.model.PrescriptionResultInfo;
import com.minovio.health.protocol.model.RecipeMedicinesData;
import com.minovio.health.protocol.model.ShippingAddressResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.ConsultPayDialog;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.binding.DrugConfirmOrderBinding2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger2;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 医院药品订单
 **/
public class HuaXiDrugConfirmAnOrderActivity extends BaseActivity implements GuaHaoSeeDoctorCardAdapter.CardSelectListener {

    private static final String TAG = "HuaXiDrug";
    /**
     * Message code that method_WeChatPay posts and mHandler consumes to start the SDK payment
     * request.
     */
    private static final int SDK_WXPAY_FLAG = 2;

    private DrugConfirmOrderBinding2 mViewBinding;
    private String medicineName;
    private String hospitalId;
    private String ext;//是否有就诊卡
    /**
     * Sum of price times quantity over all prescription items. onResume resets it to 0 before
     * medicineInfo adds the items again, so each resume recomputes the total instead of doubling
     * it. For example, items 12.5×2 and 30×1 give 55.0.
     */
    double amongPrice;
    /**
     * Fixed delivery fee. It is added to the shown price and the order amount only when delivery
     * is chosen, and it is sent as expressFee.
     */
    double peiSongPrice = 15;
    /**
     * 选择配送方式: true  医院取药  false配送到家
     */
    boolean hospitalFlag = true;
    /**
     * Confirm/cancel callback given to every ConsultPayDialog built in onClick. It is created in
     * the instance initializer, so it exists before any tap.
     */
    ConsultPayDialog.ConsultPayCallback mListener;


    @ViewBindHelper.ViewID(R.id.hospital_name_tv)
    private TextView cardName; //就诊卡名称
    @ViewBindHelper.ViewID(R.id.card_info_rl)
    private RelativeLayout Cardinfo; //就诊卡布局

    /**
     * 下单提交订单,言医yyid
     */
    private String yyId;
    private DrugOrderSaveBean saveBean;

    /**
     * Last payment request built from the server's response; mHandler sends nothing while it is
     * null.
     */
    private PayReq req;
    /**
     * Dialog from the latest pay tap. Both callback methods dismiss it, so they can only run after
     * onClick has created it.
     */
    private ConsultPayDialog mDialog;
    /**
     * 1 means hospital pickup and 2 means home delivery. The radio group sets it together with
     * hospitalFlag, and onConfirm uses it to pick which order call to make.
     */
    int peiSongWay = 1; //配送方式

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_WXPAY_FLAG:
                    if (req != null) {
                        // Registers the app id taken from the server response before sending, so
                        // the SDK request goes out under that id.
                        MinoVioApplication.getInstance().getWxApi().registerApp(req.appId);
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
            }
        }
    };

    {
        // Built in the initializer block so every dialog gets the same callback. Orders are
        // created only from here, after the user confirms the amount.
        mListener = new ConsultPayDialog.ConsultPayCallback() {
            @Override
            public void onConfirm() {
                // Payment goes ahead only when the WeChat app reports an API level at least this
                // constant. Otherwise the user gets a toast and no order request is sent.
                if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 0x22000001) {//支付
                    switch (peiSongWay) {
                        case 1:
                            // Pickup needs only a selected card; no receiver fields are checked.
                            if (mSeletedCardInfo != null) {
                                createHospitalGetDrug();//医院取药接口
                            } else {
                                showToast("请选择就诊卡");
                            }
                            break;
                        case 2:
                            // Delivery checks the receiver fields first and the card second, so an
                            // address problem is reported before a missing card.
                            if (checkoutDictionary()) {
                                if (mSeletedCardInfo != null) {
                                    createAtLineOrder();//药品配送到家接口调用
                                } else {
                                    showToast("请选择就诊卡");
                                }
                            }
                            break;
                    }
                } else {
                    showToast("您未有安装微信或当前微信版本不支持支付");
                }
                // The dialog is dismissed in every branch, including failed checks, so the user
                // must tap pay again to retry.
                mDialog.dismiss();
            }

            @Override
            public void cancel() {
                mDialog.dismiss();
            }
        };
    }

    /**
     * 检查收货信息字典
     */

    private boolean checkoutDictionary() {
        // Checks run in order: name, phone length, phone pattern, address. Each check stops at the
        // first failure with a toast and returns false.
        if (TextUtils.isEmpty(mViewBinding.receiverInfo.userNameEt.getText().toString())) {
            showToast("亲，收货人姓名必填");
            return false;
        }
        // The length check runs before isMobileNO, so a 10-digit entry gets the length message.
        // "12345678901" passes the length check but fails the pattern.
        if (TextUtils.isEmpty(mViewBinding.receiverInfo.phoneEt.getText().toString()) || mViewBinding.receiverInfo.phoneEt.getText().toString
                ().length() != 11) {
            showToast("亲，手机号码长度不对");
            return false;
        }
        if (!isMobileNO(mViewBinding.receiverInfo.phoneEt.getText().toString())) {
            showToast("亲，手机号码格式不对");
            return false;
        }
        if (TextUtils.isEmpty(mViewBinding.receiverInfo.addressEt.getText().toString())) {
            showToast("亲，请填上收货地址");
            return false;
        }
        return true;
    }

    /**
     * hospitalFlag:  true  医院取药   false配送到家    调用此接口
     * 在线医院购药接口（快递）
     */

    private void createAtLineOrder() {

        // Drug total plus delivery fee, for example 55.0 + 15 = 70.0. It is used as both the order
        // amount and the single item's price.
        final double price = amongPrice + peiSongPrice;
        // Receiver name and address plus the card fields are sent as JSON, both as
        // orderItems[0].ext and as yuyue.ext1. The caller has already made sure mSeletedCardInfo
        // is non-null.
        final LogisticsInfosBean data = new LogisticsInfosBean();
        data.setMedicineName(medicineName);
        data.setAddress(mViewBinding.receiverInfo.addressEt.getText().toString());
        data.setUserName(mViewBinding.receiverInfo.userNameEt.getText().toString());
        data.hospitalId = mSeletedCardInfo.hospitalId;
        data.hospitalName = mSeletedCardInfo.ext2;
        data.cardNo = mSeletedCardInfo.cardNo;
        data.medicalCardId = mSeletedCardInfo.medicalCardId;
        data.motherId = mSeletedCardInfo.motherId;
        data.patientName = mSeletedCardInfo.patientName;
        data.identity = mSeletedCardInfo.identity;
        data.brid = mSeletedCardInfo.brid;
        data.phone = mSeletedCardInfo.phone;
        data.ext2 = mSeletedCardInfo.ext2;
        // This local hides the field ext, which holds the intent card JSON; the field is left
        // unchanged.
        String ext = MinoVioApplication.getInstance().getGson().toJson(data);//下单提交时携带的字段
        RequestParams params = new RequestParams();
        params.putString("module", "352"); //类型 351医院取药 352在线医院
        params.putString("receiptConfig.address", mViewBinding.receiverInfo.addressEt.getText().toString());
        // The saved address id is sent only when getUserShippingAddress found one; otherwise the
        // server gets just the typed receiver fields.
        if (!TextUtils.isEmpty(shippingAddressId)) {
            params.putString("receiptConfig.id", shippingAddressId); //收货地址ID
        }
        params.putString("receiptConfig.userName", mViewBinding.receiverInfo.userNameEt.getText().toString());
        params.putString("receiptConfig.phone", mViewBinding.receiverInfo.phoneEt.getText().toString());
        // The order is posted as one item of quantity 1 whose price equals the whole amount, so
        // amount and item price match.
        params.putValue("amount", price);
        params.putValue("orderItems[0].quantity", 1); //数量
        params.putString("orderItems[0].recordId", yyId); //言医的id
        params.putString("token", getToken());
        params.putString("orderItems[0].ext", ext); //提交订单时填写的下单字段  数量是1就传
        params.putValue("orderItems[0].price", price); //价格
        params.putValue("expressFee", peiSongPrice);
        params.putString("yuyue.ext1", ext);
        params.putString("yuyue.yyid", yyId);
        postRequest(ApiUrls.Q1, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v(TAG, url);
                // A failure dialog appears only when the error has a message; otherwise the
                // failure is only logged.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    TipDialog dialog = new TipDialog(HuaXiDrugConfirmAnOrderActivity.this);
                    dialog.setTitleText("创建订单失败");
                    dialog.setMessageText(error.getMessage());
                    dialog.show();
                }
            }

            @Override
            public void onResponse(final String url, String response) {
                Log.v(TAG, response);
                // Stored in the field because updataList later reads orderId and recordId from it
                // after payment.
                saveBean = MinoVioApplication.getInstance().getGson().fromJson(response, DrugOrderSaveBean.class);
                // There are three outcomes. An ok status goes to payment. Status "100" shows the
                // server message in a dialog that can still pay that orderId. Anything else shows
                // the message as a toast.
                if (saveBean.isResponseOk()) {
                    method_WeChatPay(saveBean.data.orderId, "在线配送");
                } else if(TextUtils.equals("100",saveBean.status)){

                    final Bundle bundle = new Bundle();
                    DialogHelper.showThreeTextDialog(HuaXiDrugConfirmAnOrderActivity.this,
                            saveBean.msg,"取消","去支付",
                            new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int data) {

                            // Only a result of 2 goes on to payment with the same orderId; any
                            // other value leaves the order unpaid.
                            if (data == 2) {
                                method_WeChatPay(saveBean.data.orderId, "在线配送");
                            }

                        }
                    },bundle)
                            .showDialog();

                } else {
                    showToast(saveBean.msg);
                }
            }
        });
    }

    /**
     * Whole-string match of 11 digits: a leading 1, then a digit from 3 to 9, then nine more
     * digits. "13800000000" matches and "12000000000" does not. The pattern is compiled on every
     * call.
     */
    public static boolean isMobileNO(String mobileNums) {
        String telRegex = "^1[3-9]\\d{9}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobileNums);
        return m.matches();
    }

    /**
     * hospitalFlag:  true  医院取药   false配送到家
     * 医院取药购药接口
     */
    private void createHospitalGetDrug() {
        // The pickup payload has no receiver or address fields, and the amount is amongPrice alone
        // with no delivery fee; currency is sent only on this path.
        HospitalGetDrugBean data = new HospitalGetDrugBean();
        data.hospitalId = mSeletedCardInfo.hospitalId;
        data.hospitalName = mSeletedCardInfo.ext2;
        data.cardNo = mSeletedCardInfo.cardNo;
        data.medicineName = medicineName;
        data.medicalCardId = mSeletedCardInfo.medicalCardId;
        data.motherId = mSeletedCardInfo.motherId;
        data.patientName = mSeletedCardInfo.patientName;
        data.identity = mSeletedCardInfo.identity;
        data.brid = mSeletedCardInfo.brid;
        data.phone = mSeletedCardInfo.phone;
        data.ext2 = mSeletedCardInfo.ext2;
        String ext = MinoVioApplication.getInstance().getGson().toJson(data); //下单提交时携带的字段
        RequestParams params = new RequestParams();
        params.putString("module", "351");
        params.putValue("amount", amongPrice); //提交订单显示的价格
        params.putValue("orderItems[0].price", amongPrice);
        params.putValue("orderItems[0].quantity", 1); //数量
        params.putString("orderItems[0].recordId", yyId); //言医的id
        params.putString("token", getToken());
        params.putString("orderItems[0].ext", ext); //提交订单时填写的下单字段  数量是1就传
        params.putString("currency", "RMB");
        params.putString("yuyue.ext1", ext);
        params.putString("yuyue.yyid", yyId);
        // Errors here are only logged, unlike the delivery path, which shows a dialog.
        postRequest(ApiUrls.Q1, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v(TAG, url);
            }

            @Override
            public void onResponse(final String url, String response) {
                Log.v(TAG, response);
                saveBean = MinoVioApplication.getInstance().getGson().fromJson(response, DrugOrderSaveBean.class);
                if (saveBean.isResponseOk()) {
                    // On success the card section switches to show the chosen card's patient name
                    // and number before payment starts.
                    mViewBinding.selectCard.selectCardLay.setVisibility(View.GONE);
                    mViewBinding.cardInfo.setVisibility(View.VISIBLE);
                    mViewBinding.hospitalNameTv.setText(mSeletedCardInfo.patientName);
                    mViewBinding.cardNumTv.setText(mSeletedCardInfo.cardNo);
                    method_WeChatPay(saveBean.data.orderId, "医院取药");
                } else {
                    showToast(saveBean.msg);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void medicineInfo(String response) {
        // Parses the prescription JSON passed in the intent. A response that is not ok leaves the
        // list, amongPrice and yyId unchanged.
        PrescriptionResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response,
                PrescriptionResultInfo.class);
        if (result.isResponseOk()) {
            List<PrescriptionData> data = result.data;
            // yyId comes from the first prescription only and later becomes orderItems[0].recordId
            // and yuyue.yyid. An ok response is expected to hold at least one prescription.
            yyId = data.get(0).yyid; //yyid
            ArrayList<RecipeMedicinesData> list = new ArrayList<>();
            // Merges the medicines from every prescription into one list for the adapter and the
            // total.
            for (int i = 0; i < result.data.size(); i++) {
                list.addAll(result.data.get(i).recipeMedicines);
            }
            StringBuilder medicineNames = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Price and quantity arrive as strings and are parsed per item, so a non-numeric
                // value throws here. Example: "12.5" × "2" = 25.0.
                double v = Double.parseDouble(list.get(i).hospitalMedicine.price) * Integer.parseInt(list.get(i)
                        .quantity);
                // Names are joined with a trailing comma, for example "A,B,"; the result is sent
                // as medicineName.
                medicineNames.append(list.get(i).hospitalMedicine.medicinePublic.normalName)
                        .append(",");
                amongPrice = amongPrice + v;
            }
            // The shown price adds the delivery fee only when delivery is selected, matching what
            // onClick and the order calls charge.
            double price = amongPrice;
            if (!hospitalFlag) {
                price += peiSongPrice;
            }
            // Uses the default locale with at most two fraction digits, so 70.0 shows as "70" and
            // 70.5 as "70.5"; grouping separators may appear for larger sums.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            String retail_price = nf.format(price);
            medicineName = medicineNames.toString();
            DrugCreateOrderAdapter adapter = new DrugCreateOrderAdapter(list);
            mViewBinding.idDrugOrderListView.setAdapter(adapter);
            mViewBinding.bottom.priceTv.setText("¥ " + retail_price + "元");
        }
    }

    /**
     * Asks the server for signed payment parameters for order tradeno at R1 plus the order id;
     * subject becomes the payment body text.
     */
    private void method_WeChatPay(String tradeno, String subject) {
        final RequestParams params = new RequestParams();
        params.putString("token", getToken());
        params.putString("body", subject);
        // The sandbox flag is sent for non-production builds, and for production only when
        // useSandbox is set; otherwise it is left out.
        if (!AppConfig.isProduction) {
            params.putValue("sandbox", 1);
        } else {
            if (AppConfig.useSandbox) {
                params.putValue("sandbox", 1);
            }
        }
        // Sent as hospitalId followed by ":recipe", for example "h1:recipe".
        params.putString("from", hospitalId + ":recipe");
        String url = ApiUrls.R1 + tradeno;
        postRequest(url, params, new SimpleResponseListener() {

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                OrderVerifyWeChatBean verifyInfoBean = MinoVioApplication.getInstance().getGson().fromJson(response,
                        OrderVerifyWeChatBean.class);
                if (verifyInfoBean != null && verifyInfoBean.isResponseOk()) {
                    // Copies the server's payment fields into the SDK request; the numeric
                    // timestamp becomes a string by concatenation.
                    req = new PayReq();
                    req.appId = verifyInfoBean.data.appid;
                    req.partnerId = verifyInfoBean.data.partnerid;
                    req.prepayId = verifyInfoBean.data.prepayid;
                    req.nonceStr = verifyInfoBean.data.nonce_str;
                    req.timeStamp = verifyInfoBean.data.timestamp + "";
                    req.packageValue = verifyInfoBean.data.packageX;
                    List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                    signParams.add(new BasicNameValuePair("appid", req.appId));
                    signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                    signParams.add(new BasicNameValuePair("package", req.packageValue));
                    signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                    signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                    signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                    // The signature is taken from the server response as is, not computed on the
                    // device.
                    req.sign = verifyInfoBean.data.sign;
                    // Posted with zero delay, so the SDK call runs on a later pass of the main
                    // loop, after this callback returns.
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    Logger2.log("已调用微信支付");
                    // Saves the payment app id in shared preferences under "we_chat_app_id".
                    SharedPrefUtils.putValue(HuaXiDrugConfirmAnOrderActivity.this, "we_chat_app_id", verifyInfoBean.data.appid);
                } else {
                    // Shows the server message when there is one, and a generic failure toast
                    // otherwise.
                    if (verifyInfoBean != null && !TextUtils.isEmpty(verifyInfoBean.msg)) {
                        showToast(verifyInfoBean.msg);
                    } else {
                        showToast("支付失败");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DrugConfirmOrderBinding2.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        // hospitalId is used in the card query and the payment "from" field; "ext1" is optional
        // card JSON that preselects a card.
        hospitalId = getIntent().getStringExtra("hospitalId");
        ext = getIntent().getStringExtra("ext1");
        // initView may fill the phone from login data first; the address request answers later and
        // can overwrite name, phone and address.
        initView();
        getUserShippingAddress();
    }

    private String shippingAddressId; //收货地址ID

    /**
     * Loads the user's saved addresses and fills the receiver fields from the first one, keeping
     * its id for the delivery order.
     */
    private void getUserShippingAddress() {
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        getRequest(ApiUrls.t3, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v(TAG, url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                ShippingAddressResult result = MinoVioApplication.getInstance().getGson().fromJson(response,
                        ShippingAddressResult.class);
                if (result.isResponseOk()) {
                    if (result.data != null && result.data.size() > 0) {
                        ShippingAddressResult.ShippingAddressData d = result.data.get(0);
                        shippingAddressId = d.id;
                        mViewBinding.receiverInfo.userNameEt.setText(d.userName);
                        mViewBinding.receiverInfo.phoneEt.setText(d.phone);
                        mViewBinding.receiverInfo.addressEt.setText(d.address);
                    }
                }
            }
        });
    }


    private void initView() {
        // Hides the payment hint, tip and agreement sections, which this screen does not use.
        mViewBinding.payLay.payHintLay.setVisibility(View.GONE);
        mViewBinding.payLay.tipTv.setVisibility(View.GONE);//提示信息隐藏
        setCommonBackListener(mViewBinding.head.backIv);
        mViewBinding.payLay.agreementLay.setVisibility(View.GONE); //是否同意协议布局隐藏

        mViewBinding.head.titleTv.setText("确认订单");
        mViewBinding.bottom.priceLabelTv.setText("预计付款");
        mViewBinding.bottom.goPayTv.setText("立即支付");
        mViewBinding.bottom.goPayTv.setOnClickListener(this);
        mViewBinding.selectCard.addSeeCardRl.setOnClickListener(this);
        mViewBinding.orderHead.orderTypeTv.setText("药品订单");

        // With no card JSON the card selection list is shown; otherwise the parsed card is
        // selected and shown in the card info area.
        if (TextUtils.isEmpty(ext)) {
            mViewBinding.selectCard.selectCardLay.setVisibility(View.VISIBLE);
            mViewBinding.cardInfo.setVisibility(View.GONE);
        } else {
            mSeletedCardInfo = getGson().fromJson(ext, PartientCardResultInfo.CardInfo.class);
            mViewBinding.cardInfo.setVisibility(View.VISIBLE);
            mViewBinding.selectCard.selectCardLay.setVisibility(View.GONE);
            mViewBinding.hospitalNameTv.setText(mSeletedCardInfo.patientName);
            mViewBinding.cardNumTv.setText(mSeletedCardInfo.cardNo);
        }

        mViewBinding.receiverInfo.logisticsLay.setVisibility(View.GONE); //物流布局隐藏
        mViewBinding.peiSongHui.setVisibility(View.GONE);
        // Keeps peiSongWay, hospitalFlag, the section visibility and the shown price in step.
        // Pickup shows amongPrice, and delivery shows amongPrice plus 15.
        mViewBinding.peiSong.radioGroup.setOnCheckedChangeListener(new RadioGroup
                .OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        peiSongWay = 1;
                        mViewBinding.receiverInfo.logisticsLay.setVisibility(View.GONE); //物流布局隐藏
                        // Both options show the card selection list again, even when a card came
                        // from the intent.
                        mViewBinding.selectCard.selectCardLay.setVisibility(View.VISIBLE);
                        mViewBinding.peiSongHui.setVisibility(View.GONE);
                        hospitalFlag = true;
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(2);
                        String retail_price = nf.format(amongPrice);
                        mViewBinding.bottom.priceTv.setText("¥ " + retail_price + "元");
                        break;
                    case R.id.rb_two:
                        peiSongWay = 2; //配送到家
                        mViewBinding.receiverInfo.logisticsLay.setVisibility(View.VISIBLE);
                        mViewBinding.selectCard.selectCardLay.setVisibility(View.VISIBLE);
                        mViewBinding.peiSongHui.setVisibility(View.VISIBLE);
                        hospitalFlag = false;
                        nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(2);
                        retail_price = nf.format(amongPrice + peiSongPrice);
                        mViewBinding.bottom.priceTv.setText("¥ " + retail_price + "元");
                        break;
                }
            }
        });
        LoginResultInfo mResultInfo = CommonUtil.getLoginInfo();
        // The phone is filled in only when the login mobile is non-null, the name is not the
        // literal "null", and the mobile is shorter than 12 characters.
        if (mResultInfo != null && mResultInfo.getMobile() != null && !"null".equals(mResultInfo.getName()) && mResultInfo.getMobile().length() < 12) {
            mViewBinding.receiverInfo.phoneEt.setText(mResultInfo.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The price is recomputed at tap time from the current delivery choice, so the dialog
            // always matches the selected option.
            case R.id.GoPay_TV:
                //支付接口
                double price = amongPrice;
                if (!hospitalFlag) {
                    price += peiSongPrice;
                }
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(2);
                String retail_price = nf.format(price);
                // A new dialog is made on each tap and stored in mDialog so the callback dismisses
                // the one that is showing.
                mDialog = new ConsultPayDialog(this, R.style.MyDialog2, retail_price + "", mListener);
                mDialog.show();
                mDialog.setContentText("需要支付:" + retail_price + "元");

                break;
            case R.id.add_see_card_rl:
                // When the add-card screen returns, onResume fetches the card list again, so a new
                // card appears.
                launchActivity(AddSeeDoctorCardActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // medicineInfo adds to amongPrice, so it must start from 0 here or the total would grow on
        // every return to the screen.
        amongPrice = 0;
        medicineInfo(getIntent().getStringExtra(AppConstants.keyResponse));
        // Fetches the cards again on each resume.
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.putString("motherId", getUserId_2());
        params.putString("hospitalId", hospitalId);
        params.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.m3, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                PartientCardResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response,
                        PartientCardResultInfo.class);
                // The list is cleared and refilled. Exactly one card is selected automatically;
                // otherwise any earlier selection is kept and marked again in upDataUI by cardNo.
                if (info.isResponseOk() && info.data != null) {
                    cardInfoList.clear();
                    // a single card is selected automatically
                    if (info.data.size() == 1) {
                        mSeletedCardInfo = info.data.get(0);
                        info.data.get(0).isSelected = true;
                    }
                    cardInfoList.addAll(info.data);
                    upDataUI();
                }
            }
        });
    }

    GuaHaoSeeDoctorCardAdapter mAdapter;
    /**
     * The current card, set from the intent JSON, by auto-selection, or by a tap. onConfirm needs
     * it non-null before any order is created.
     */
    PartientCardResultInfo.CardInfo mSeletedCardInfo;
    ArrayList<PartientCardResultInfo.CardInfo> cardInfoList = new ArrayList<>();

    @Override
    public void selected(PartientCardResultInfo.CardInfo item, boolean isSourece, int position) {
        // Clears every flag and then marks the tapped position, so only one card shows as
        // selected.
        mSeletedCardInfo = item;
        for (int i = 0; i < cardInfoList.size(); i++) {
            cardInfoList.get(i).isSelected = false;
        }
        cardInfoList.get(position).isSelected = true;

        mAdapter.notifyDataSetChanged();
        // A card with no identity opens the card editor with that card, but it stays selected
        // here.
        if (TextUtils.isEmpty(mSeletedCardInfo.identity)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(AppConstants.keyAlterCard, mSeletedCardInfo);
            launchActivity(AddSeeDoctorCardActivity.class, bundle);
            showToast("身份证不能为空，请修改就诊卡");
        }
    }

    /**
     * Marks the first card whose cardNo equals the selection's, then rebuilds the adapter and
     * attaches this activity as its listener again.
     */
    private void upDataUI() {
        if (mSeletedCardInfo != null) {
            for (int i = 0; i < cardInfoList.size(); i++) {
                if (TextUtils.equals(mSeletedCardInfo.cardNo, cardInfoList.get(i).cardNo)) {
                    cardInfoList.get(i).isSelected = true;
                    break;
                }
            }
        }
        mAdapter = new GuaHaoSeeDoctorCardAdapter(cardInfoList);
        mViewBinding.selectCard.cardListView.setAdapter(mAdapter);
        mAdapter.SetSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the "PayCallBack" event. It opens the success screen with orderId, recordId and the
     * delivery choice, then closes this screen; saveBean must have been set by an order response
     * first.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String orderSuccess) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.keyOrderId, saveBean.data.orderId);
        bundle.putString(AppConstants.keyOrderNum, saveBean.data.recordId);
        bundle.putBoolean("hospitalFlag", hospitalFlag);
        launchActivity(HuaXiDrugOrderSuccessActivity.class, bundle);
        finish();

    }

}
