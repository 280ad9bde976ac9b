/*
 * Confirms a doctor inquiry order, then starts the paid or free consultation it buys. onCreate
 * reads the price, free-clinic flag and the doctor's weekday schedule from the launching intent,
 * and shows when the doctor will reply. A picker activity returns the patient, and the pay button
 * saves an order on the server. Paid orders may split the cost between the wallet balance and
 * WeChat or Alipay. A payment success, a fully wallet-paid order or a created free order leads to
 * getZXSessionStatues. That method polls through mHandler until the server returns a chat room,
 * then opens the chat screen and finishes. Network callbacks and dialog listeners share the fields
 * amount, mPrice, walletPayMoney and saveBean.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import pay.PayResult;

import com.velraria.bean.AbstructJson;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.ConsultPayDialog;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

import app.binding.ActivityInquiryDoctorOrderConfirmationBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import json.JsonParser;

/**
 * 功能: 确认订单
 */
public class InquiryDoctorOrderConfirmationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Inflated in onCreate. Every view access goes through it, so nothing that touches views may
     * run before onCreate assigns it.
     */
    private ActivityInquiryDoctorOrderConfirmationBinding mViewBinding;

    /**
     * Created on the first status "100" reply to a free-clinic order and reused after that, so it
     * receives the mPrice value only when it is first built.
     */
    private ConsultPayDialog mDialog;

    /**
     * Used by both patient pickers (InquiryAskForWhoActivity and the person details screen), so
     * onActivityResult handles their results the same way.
     */
    private static final int CHOOSE_SEE_DOCTOR_REQUST_CODE = 1000;

    /**
     * These are mHandler message codes. Code -1, used without a constant, means retry the session
     * poll.
     */
    private static final int SDK_ALIPAY_FLAG = 1;
    private static final int SDK_WXPAY_FLAG = 2;
    /**
     * 价格   钱数
     */
    private double amount;
    /**
     * The part of amount still to be paid outside the wallet. Alipay and ConsultPayDialog receive
     * it, and a status "100" order reply overwrites it with the server's payAmount.
     */
    private double mPrice;
    /**
     * workTime and workDay are parallel comma-separated lists: entry i of the days pairs with
     * entry i of the time ranges.
     */
    private String workTime;
    private String workDay;
    /**
     * Built by method_WeChatPay from the prepay reply and sent by the SDK_WXPAY_FLAG branch. It
     * stays null until a prepay succeeds.
     */
    private PayReq req;
    /**
     * The last order-save reply. getZXSessionStatues reads data.orderId from it, so polling must
     * only start after an order save has filled it.
     */
    private OrderSaveBean saveBean;
    /**
     * Toggled by walletCheck through onCheckedChanged. While it is true, method_OrderSave sends
     * walletPayMoney.
     */
    private boolean isWalletPay = false;
    /**
     * Balance from getWallet. It stays 0 until the first successful wallet reply, so checking the
     * wallet before then charges nothing to it.
     */
    private double walletMoney;
    /**
     * The part of amount charged to the wallet. It equals amount exactly when the wallet covers
     * everything.
     */
    private double walletPayMoney;

    /**
     * Bound to the main looper, so both immediate and delayed messages run on the UI thread and
     * may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // A delayed retry scheduled by getZXSessionStatues itself.
                    getZXSessionStatues();
                    break;
                // Expects msg.obj to be the raw payment result String, which PayResult parses.
                case SDK_ALIPAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(InquiryDoctorOrderConfirmationActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The PayCallBack tag reaches updataList in this activity, which starts
                        // session polling.
                        EventBus.getDefault().post("", "PayCallBack");
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(InquiryDoctorOrderConfirmationActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d(TAG, "handleMessage: resultStatus="+resultStatus);
                            // Every status other than 9000 or 8000, failures included, is reported
                            // to the user as cancelled.
                            Toast.makeText(InquiryDoctorOrderConfirmationActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_WXPAY_FLAG: {
                    // If no prepay reply has filled req, the message does nothing.
                    if (req != null) {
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
     * todayTimePart is today's "start-end" range taken from workTimes. NextWorkTime is the range
     * of the next working day found by publicMeoth. An empty value or "-" means no hours.
     */
    String todayTimePart = "";
    String NextWorkTime = "";
    private String[] workTimes;
    private String[] workDays;
    /**
     * The free path runs only when isFreeClinic is true and FreeTimes is not "0". With "0", a
     * free-clinic inquiry takes the same paid flow as a normal one.
     */
    private boolean isFreeClinic;
    private String FreeTimes;
    /**
     * mSeeDoctorId is null until a patient is picked, and the pay button requires it. The two ids
     * form the order recordId.
     */
    private String mSeeDoctorId,mDoctorId;
    /**
     * Weekday index from 0 for Sunday to 6 for Saturday, the same codes as workDays. publicMeoth
     * advances it.
     */
    int weeks;
    /**
     * Birthday of the chosen patient. Empty text or the literal "null" blocks payment until the
     * details screen supplies one.
     */
    private String mBirth;

    /**
     * Called on every onResume, so the balance refreshes after returning from other screens. A
     * failed request leaves walletMoney unchanged.
     */
    private void getWallet(){
        RequestParams params = new RequestParams();
        params.putString("token",CommonUtil.getToken());
        getRequest(ApiUrls.WALLET, params,new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("wallet",response);
                WalletBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                if(bean.isResponseOk()){
                    if(bean.data !=null){
                        walletMoney = bean.data.balance;
                        mViewBinding.payLayout.walletBalanceText.setText("¥"+walletMoney);
                    }else{
                        mViewBinding.payLayout.walletBalanceText.setText("¥"+0);
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            isWalletPay = true;
            if(amount>walletMoney){
                // Formatting to at most two decimals and parsing back rounds away floating noise:
                // amount 0.3 minus wallet 0.1 is 0.19999999999999998 and becomes 0.2. The US
                // locale and no grouping keep the text parseable by parseDouble.
                NumberFormat numberFormat1 = NumberFormat.getNumberInstance(Locale.US);
                numberFormat1.setGroupingUsed(false);
                numberFormat1.setMaximumFractionDigits(2);
               mPrice  = Double.parseDouble(numberFormat1.format(amount-walletMoney));
                walletPayMoney = walletMoney;
                mViewBinding.bottomBar.priceText.setText("¥"+String.valueOf(mPrice));
            }else{
                mPrice = 0 ;
                walletPayMoney = amount;
                mViewBinding.bottomBar.priceText.setText("¥"+String.valueOf(0));
            }

        }else{
            isWalletPay = false;
            mPrice = amount;
            mViewBinding.bottomBar.priceText.setText("¥"+String.valueOf(amount));
        }
    }

    /**
     * 获取咨询的通知信息
     */
    private void getInquiryNotice(){
        // Fetches a fixed notice entry and renders its data as HTML. The status is compared as the
        // text "200", another status shows the server message, and malformed JSON is only logged.
        getRequest(ApiUrls.HOST + "/mom/api/about/27", new RequestParams(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                try {
                    Gson gson = new Gson();
                    AbstructJson  mJsonData = gson.fromJson(response, AbstructJson.class);
                    if (TextUtils.equals(mJsonData.getStatus(), "200")) {
                        mViewBinding.inquiryNotice.setText(Html.fromHtml(mJsonData.getData()));
                    } else {
                        Toast.makeText(InquiryDoctorOrderConfirmationActivity.this, mJsonData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * The pay button checks in order: a patient is chosen, then a birthday is present, then the
     * payment path is picked. WeChat (pay code 1) also needs the installed SDK to report at least
     * the given support level. Any other selection, including none, goes to Alipay (pay code 2).
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.AddPerson_LL://选择就诊人
                launchActivityForResult(InquiryAskForWhoActivity.class, CHOOSE_SEE_DOCTOR_REQUST_CODE);
                break;
            case R.id.GoPay_TV://去支付
                if (mSeeDoctorId != null) {
                    // The details screen opens with the shared request code, so its result goes
                    // back through onActivityResult and refreshes mBirth.
                    if(TextUtils.isEmpty(mBirth)|| TextUtils.equals("null",mBirth)){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mSeeDoctorId);
                        launchActivityForResult(InquirySeeDoctorPersonDetailsActivity.class, bundle, CHOOSE_SEE_DOCTOR_REQUST_CODE);
                        showToast("请填写就诊人出生日期");
                        return;
                    }
                    // A free clinic with FreeTimes "0" takes the same paid branch as below. Any
                    // other FreeTimes value, null included, creates a free order.
                    if (isFreeClinic) {
                        if ("0".equals(FreeTimes)) {
                            if(mViewBinding.payLayout.wechatCheck.isChecked()){
                                if(MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345){
                                    method_OrderSave(1);
                                }else{
                                    showToast("您未有安装微信或当前微信版本不支持支付");
                                }
                            }else{
                                method_OrderSave(2);
                            }
                        } else {
                            method_OrderSaveFreeClinic();
                        }
                    } else {
                        if(mViewBinding.payLayout.wechatCheck.isChecked()){

                            if(MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345){
                                method_OrderSave(1);
                            }else{
                                showToast("您未有安装微信或当前微信版本不支持支付");
                            }
                        }else{
                            method_OrderSave(2);
                        }
                    }
                } else {
                    showToast("选择就诊人");
                    launchActivityForResult(InquiryAskForWhoActivity.class, CHOOSE_SEE_DOCTOR_REQUST_CODE);
                }

                break;
            // Clearing both boxes and then checking one makes the two layouts act as a
            // single-choice group.
            case R.id.orderVerifyWechatPayLlay1:
                setDefaultCheck();
                mViewBinding.payLayout.wechatCheck.setChecked(true);
                break;
            case R.id.orderVerifyAlipayPayLlay2:
                setDefaultCheck();
                mViewBinding.payLayout.alipayCheck.setChecked(true);
                break;
        }
    }

    /**
     * 设置默认选中
     */
    private void setDefaultCheck() {
        mViewBinding.payLayout.wechatCheck.setChecked(false);
        mViewBinding.payLayout.alipayCheck.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras are read before the views are inflated.
        mDoctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        // 图文问诊的价格
        mPrice = amount = getIntent().getDoubleExtra(AppConstants.keyPrice, 0);
        //是否免费问诊
        isFreeClinic = getIntent().getBooleanExtra("isFreeClinic", true);

        FreeTimes = getIntent().getStringExtra("key_free_doctor");
        //当前医生的上班时间
        workTime = getIntent().getStringExtra("workTime");
        //当前医生的上班日期
        workDay = getIntent().getStringExtra(AppConstants.keyWeekDay);
        mViewBinding = ActivityInquiryDoctorOrderConfirmationBinding.inflate(LayoutInflater
                .from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.titleBar.backButton);
        setStatusBar(Color.WHITE);
        // Both patient panels stay hidden until a picker result shows one of them.
        mViewBinding.seeDoc.seeDoctorLayout.setVisibility(View.GONE);
        mViewBinding.currentCard.cardLayout.setVisibility(View.GONE);
        mViewBinding.currentCard.cardStatusView.setVisibility(View.GONE);
        // Lets updataList receive PayCallBack. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mViewBinding.titleBar.titleText.setText("确认订单");
        initEvent();
        // The bottom bar shows 免费义诊 for a free clinic with FreeTimes other than "0", and the
        // amount otherwise.
        if (isFreeClinic) {
            if (!"0".equals(FreeTimes)) {
                //免费义诊
                mViewBinding.bottomBar.priceText.setText("免费义诊");
                mViewBinding.bottomBar.priceText.setTextSize(15);
            } else {
                mViewBinding.bottomBar.priceText.setText("¥" + amount);
            }
        } else {
            //图文
            mViewBinding.bottomBar.priceText.setText("¥" + amount);
        }
        // Runs after inflation because it writes doctorAnswerTime.
        initAskAnswerTime();
    }

    private void initEvent() {
        mViewBinding.addPersonLayout.setOnClickListener(this);
        mViewBinding.bottomBar.goPayButton.setOnClickListener(this);
        mViewBinding.payLayout.wechatLayout.setOnClickListener(this);
        mViewBinding.payLayout.alipayLayout.setOnClickListener(this);
        mViewBinding.payLayout.walletCheck.setOnCheckedChangeListener(this);
    }

    /**
     * Calendar numbers days 1 (Sunday) to 7 (Saturday). Subtracting one gives the 0–6 codes that
     * workDays uses, so a Wednesday gives 4 - 1 = 3.
     */
    public int getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return w;
    }


    /**
     * Compares only hours. With today's range "08:00-17:30" and a current time of 17:10, hour 17
     * is not below 17, so the text moves to the next working day. Before 17, it says the doctor
     * replies today.
     */
    private void initAskAnswerTime() {
        weeks = getWeekOfDate(new Date(System.currentTimeMillis()));
        // With no schedule, weeks is still set but the answer text keeps its layout default.
        if (TextUtils.isEmpty(workDay) || TextUtils.isEmpty(workTime)) {
            return;
        }
        if (workTime.equals("")) {
            return;
        }
        //当前医生工作的时间端
        workTimes = workTime.split(",");
        //当前医生的工作日，分割得到集合才能循环使用，
        workDays = workDay.split(",");


        // If a day code appears twice, the last matching range wins.
        for (int i = 0; i < workDays.length; i++) {
            if (String.valueOf(weeks).equals(workDays[i])) {
                todayTimePart = workTimes[i];
            }
        }

        if (todayTimePart.equals("") || todayTimePart.equals("-")) {

            publicMeoth();
        } else {
            // The range must contain "-". end[1] is the end time, and its first ":" field is the
            // end hour.
            String[] end = todayTimePart.split("\\-");

            String[] p2 = end[1].split(":");

            // The first ":" field of the current time string is parsed as the current hour.
            String currentTime = CommonUtil.getCurrentTime();
            String[] current = currentTime.split(":");

            int end_time = Integer.parseInt(p2[0]);
            int current_time = Integer.parseInt(current[0]);

            if (current_time < end_time) {
                mViewBinding.doctorAnswerTime.setText("医生会在今天回复您");

            } else {
                publicMeoth();
            }
        }

    }

    /**
     * Steps weeks forward, wrapping from 6 back to 0, until a day with real hours is found, and
     * leaves weeks at that day. If no such day exists within a week, nothing is shown.
     * Day 0 is shown as 周日 and others as a number, e.g. 3 gives 周3.
     */
    public void publicMeoth() {
        // Caps the search at seven steps, so a schedule with no working hours cannot loop forever.
        int tries = 0;
        do {

            // Setting 6 to -1 before the increment makes Saturday wrap to Sunday (0).
            if (weeks == 6) {
                weeks = -1;
            }
            weeks = weeks + 1;
            for (int i = 0; i < workDays.length; i++) {
                if (String.valueOf(weeks).equals(workDays[i])) {

                    NextWorkTime = workTimes[i];
                }
            }
        } while ((NextWorkTime.equals("") || NextWorkTime.equals("-")) && ++tries < 7);
        if (NextWorkTime.equals("") || NextWorkTime.equals("-")) {
            return;
        }

        if (weeks == 0) {
            mViewBinding.doctorAnswerTime.setText("医生会在周日回复您");
        } else {
            mViewBinding.doctorAnswerTime.setText("医生会在周" + weeks + "回复您");
        }

        // The toast joins the stop notice with the reply text just set.
        showToast("医生今日停止问诊" + mViewBinding.doctorAnswerTime.getText().toString());
    }


    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_SEE_DOCTOR_REQUST_CODE && data != null) {
            int flag = data.getIntExtra(AppConstants.keyFlag, 0);

            mViewBinding.addPersonText.setText("修改");
            mViewBinding.addPersonText.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_modify);
            // setCompoundDrawables draws with the bounds as given, so without this the icon would
            // have zero size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mViewBinding.addPersonText.setCompoundDrawables(drawable,null,null,null);

            switch (flag) {
                case 0:
                    mViewBinding.seeDoc.seeDoctorLayout.setVisibility(View.VISIBLE);
                    mViewBinding.currentCard.cardLayout.setVisibility(View.GONE);
                    // The type of the "text" extra depends on flag. The two cases read it as
                    // different classes.
                    InquirySeeDoctorListResult.SeeDoctorData str = data.getParcelableExtra("text");
                    mViewBinding.seeDoc.patientNameText.setText(str.patientName);
                    String ageDoc = CommonUtil.birthdayToAge(str.patientBirthday);
                    if (TextUtils.equals(str.patientGender,"female")) {
                        mViewBinding.seeDoc.genderAgeText.setText("女    " + ageDoc);
                    } else {
                        mViewBinding.seeDoc.genderAgeText.setText("男    " + ageDoc);
                    }
                    mBirth = str.patientBirthday;
                    mSeeDoctorId = str.id;
                    break;
                case 1:
                    mViewBinding.currentCard.cardLayout.setVisibility(View.VISIBLE);
                    mViewBinding.seeDoc.seeDoctorLayout.setVisibility(View.GONE);
                    PartientCardResultInfo.CardInfo cardInfo = data.getParcelableExtra("text");
                    mBirth = cardInfo.bornDate;
                    mSeeDoctorId = cardInfo.medicalCardId;
                    mViewBinding.currentCard.patientNameText.setText(cardInfo.patientName);
                    mViewBinding.currentCard.cardNoText.setText(cardInfo.cardNo);
                    mViewBinding.currentCard.cardExtraText.setText(cardInfo.ext2);
                    break;
            }
        }
    }

    /**
     * pay is 1 for WeChat and 2 for Alipay and is carried to PayOrderSaveCallback. The full amount
     * is always sent as price and total. The wallet share is an extra field sent only while the
     * wallet is checked. Module 300 marks a paid inquiry, and the parameter keys come from string
     * resources.
     */
    private void method_OrderSave(int pay) {
        RequestParams params = new RequestParams();
        params.putString("token",CommonUtil.getToken());
        if(isWalletPay){
            params.putValue("walletMoney",walletPayMoney);
        }
        params.putValue(getString(R.string.orderItems0_quantity), 1);
        // The record id joins patient and doctor, for example "p1:d9".
        params.putString(getString(R.string.orderItems0_recordId), mSeeDoctorId + ":" + mDoctorId);
        params.putValue(getString(R.string.orderItems0_price), amount);
        params.putValue(getString(R.string.amount), amount);
        params.putValue(getString(R.string.module), 300);

        params.putString(getString(R.string.currency), "RMB");
        postRequest(ApiUrls.ORDER_SAVE, params,new PayOrderSaveCallback(this,pay) );
    }
    /**
     * Saves a zero-priced order under module 301. Status "200" or "1" means the consultation was
     * created and polling starts. Status "100" opens ConsultPayDialog, whose confirm goes through
     * the paid order path. Any other status shows the server message.
     */
    private void method_OrderSaveFreeClinic() {
        RequestParams params = new RequestParams();
        params.putString("token",CommonUtil.getToken());
        params.putValue(getString(R.string.orderItems0_quantity), 1);
        params.putString(getString(R.string.orderItems0_recordId), mSeeDoctorId + ":" + mDoctorId);
        params.putValue(getString(R.string.orderItems0_price), 0);
        params.putValue(getString(R.string.amount), 0);
        params.putValue(getString(R.string.module), 301);

        params.putString(getString(R.string.currency), "RMB");
        postRequest(ApiUrls.ORDER_SAVE, params,new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                saveBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);

                if(!saveBean.status.equals("200") ){
                    if(saveBean.status.equals("1")){
                        showToast("咨询创建成功");
                        getZXSessionStatues();
                    }else{
                        if ( saveBean.status.equals("100")) {
                            if (mDialog == null) {

                                mDialog = new ConsultPayDialog(InquiryDoctorOrderConfirmationActivity.this, R.style.MyDialog2, mPrice + "", mListener);

                            }
                            // Sizes the dialog to 80% of screen width and 60% of height, so a
                            // 1080×2340 screen gives 864×1404.
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            int width = dm.widthPixels;
                            int height = dm.heightPixels;
                            mDialog.getWindow().setLayout(width * 4 / 5, height * 3 / 5);
                            mDialog.show();
                            mDialog.setIndexText("温馨提示");


                        }else {
                            showToast(saveBean.msg);
                        }

                    }

                }else{

                    showToast("咨询创建成功");
                    getZXSessionStatues();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }


    /**
     * 获取咨询会话状态
     */
    private void getZXSessionStatues() {
        // Needs saveBean.data from a successful save. It retries after 500 ms on network error, a
        // non-OK reply or missing data, and after 1500 ms when the room id is empty. Retries
        // continue until a room id arrives or onDestroy drops the pending message.
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("orderId", saveBean.data.orderId);
        getRequest(ApiUrls.INQUIRY_SESSION_STATUS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mHandler.sendEmptyMessageDelayed(-1,500);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link",url);
                Log.v("link",response);
                JsonParser jsonParser = new JsonParser(response);
                InquirySessionDoctorMessageResult result = jsonParser.parse(InquirySessionDoctorMessageResult.class);
                if (result.isResponseOk()) {
                    InquirySessionDoctorMessageResult.SessionMessage data = result.data;
                    if(data !=null){
                        if(TextUtils.isEmpty(data.roomId)){
                            showToast("获取咨询房间号失败，请稍等");
                            mHandler.sendEmptyMessageDelayed(-1,1500);
                        }else{
                            // Drops any queued retry so no further poll fires after the chat
                            // screen is launched.
                            mHandler.removeMessages(-1);
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyInquiryChatRoomId, result.data.roomId);
                            bundle.putString(AppConstants.keyDoctorId, result.data.doctorId);
                            bundle.putString(AppConstants.keyDoctorName, result.data.doctorName);
                            bundle.putString(AppConstants.keySessionEnd, result.data.sessionStatus);
                            bundle.putString(AppConstants.keyPatientName, result.data.patientName);
                            bundle.putString(AppConstants.keyOrderId, result.data.orderId);
                            bundle.putString(AppConstants.keySessionId, result.data.sessionId);
                            launchActivity(InquirySessionChartActivity.class, bundle);
                            finish();
                        }

                    }else{
                        mHandler.sendEmptyMessageDelayed(-1,500);
                    }
                }else{
                    mHandler.sendEmptyMessageDelayed(-1,500);
                }
            }
        });

    }

    /**
     * Requests prepay data for an order, with the order id appended to the URL path. Non-release
     * builds, or builds flagged as sandbox, send sandbox=1. On success, the reply fields are
     * copied into req and the SDK_WXPAY_FLAG message hands it to the UI-thread handler.
     */
    private void method_WeChatPay(String orderId, String body) {
        RequestParams params = new RequestParams();
        params.putString("token", getToken());
        params.putString("body", body);
        if (!AppConfig.IS_RELEASE) {
            params.putValue("sandbox", 1);
        } else if (AppConfig.IS_SANDBOX) {
            params.putValue("sandbox", 1);
        }
        postRequest(ApiUrls.WECHAT_PAY + orderId, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                OrderVerifyWeChatBean wecBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (wecBean != null && wecBean.isResponseOk()) {
                    req = new PayReq();
                    req.appId = wecBean.data.appid;
                    req.partnerId = wecBean.data.partnerid;
                    req.prepayId = wecBean.data.prepayid;
                    req.nonceStr = wecBean.data.nonce_str;
                    // PayReq takes the timestamp as text, so the numeric value is concatenated
                    // into a String.
                    req.timeStamp = wecBean.data.timestamp + "";
                    req.packageValue = wecBean.data.packageX;
                    req.sign = wecBean.data.sign;
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                } else {
                    // Shows the server message when one exists, and a generic failure text
                    // otherwise.
                    if (wecBean != null && !TextUtils.isEmpty(wecBean.msg)) {
                        showToast(wecBean.msg);
                    } else {
                        showToast("支付失败");
                    }
                }
            }
        });
    }

    /**
     * Reached from the Alipay 9000 branch, the full-wallet branch of PayOrderSaveCallback, and any
     * other poster of the PayCallBack tag. It returns RESULT_OK with the launching intent, then
     * polls for the chat room.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String content) {
        setResult(RESULT_OK, getIntent());
        getZXSessionStatues();
    }

    /**
     * Drops pending poll retries and asks HttpUtil to cancel this activity's requests before the
     * base teardown. It then leaves EventBus.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeMessages(-1);
        HttpUtil.cancelRequests(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the wallet balance and the notice each time the screen returns to the front,
     * including after an external payment app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWallet();
        getInquiryNotice();
    }

    /**
     * Static callback holding the activity and the chosen pay action. On status "200", a wallet
     * share equal to amount posts PayCallBack directly. Otherwise the order goes to WeChat or to
     * Alipay with mPrice. Status "100" replaces mPrice with the server's payAmount and asks in a
     * TipDialog whether to pay. Other statuses show the message.
     */
    private static class PayOrderSaveCallback implements HttpUtil.ResultCallback {
        final InquiryDoctorOrderConfirmationActivity activity;
        final int action;
        PayOrderSaveCallback(InquiryDoctorOrderConfirmationActivity activity,int action){
            this.activity = activity;
            this.action = action;
        }
        @Override
        public void onResponse(String url, String response) {
            activity.saveBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
            if (activity.saveBean.status.equals("200")) {
                if (activity.saveBean != null) {
                    // Exact double equality holds here because onCheckedChanged assigns amount
                    // itself to walletPayMoney when the wallet covers the whole price.
                    if (activity.isWalletPay && activity.walletPayMoney == activity.amount) {
                        activity.showToast("余额完成支付");
                        EventBus.getDefault().post("", "PayCallBack");
                    } else {
                        switch (action) {
                            case 1:
                                activity.method_WeChatPay(activity.saveBean.data.orderId, "图文咨询");
                                break;
                            case 2:
                                // Alipay receives mPrice as text, so 17.5 is sent as "17.5".
                                PaymentManager.getInstance().payAlipayDefault(activity, activity.saveBean.data.orderId, "图文咨询是最有效的咨询", "图文咨询是最有效的咨询", activity.mPrice + "");
                                break;
                        }

                    }
                } else {
                    activity.showToast("订单创建失败,请重试");
                }

            } else {
                if (activity.saveBean.status.equals("100")) {
                    // payAmount must be numeric text, because parseDouble throws on anything else.
                    activity.mPrice = Double.parseDouble(activity.saveBean.data.payAmount);
                    TipDialog dialog = new TipDialog(activity);
                    dialog.show();
                    dialog.setTitleText(activity.saveBean.msg);
                    dialog.hideMessage();
                    // Both listeners receive this callback so they can reach the activity and the
                    // pay action.
                    dialog.setLeftButton("取消",new ConfirmDialogCancelListener(this,dialog));
                    dialog.setRightButton("去支付",new ConfirmDialogGoPayListener(this,dialog));

                } else {
                    activity.showToast(activity.saveBean.msg);
                }
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    }

    //支付确认弹窗的回调
    ConsultPayDialog.ConsultPayCallback mListener = new ConsultPayDialog.ConsultPayCallback() {
        // Confirming turns the free-clinic reply into a paid order with the selected method. The
        // dialog is dismissed even when WeChat is unsupported and no order is sent.
        @Override
        public void onConfirm() {
            //判断选择的支付方式

            if (mViewBinding.payLayout.wechatCheck.isChecked()) {


                if(MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345){
                    method_OrderSave(1);
                }else{
                    showToast("您未有安装微信或当前微信版本不支持支付");
                }
            } else{
                method_OrderSave(2);
            }
            mDialog.dismiss();

        }

        @Override
        public void cancel() {
            mDialog.dismiss();
        }
    };

    /**
     * Repeats the WeChat or Alipay dispatch for the stored action. It uses saveBean and the mPrice
     * already replaced by the server's payAmount, and it does not check for a wallet-only payment.
     */
    private static class ConfirmDialogGoPayListener implements TipDialog.ButtonClickListener {
        final PayOrderSaveCallback payOrderSaveCallback;
        final TipDialog dialog;
        ConfirmDialogGoPayListener(PayOrderSaveCallback payOrderSaveCallback, TipDialog dialog){
            this.payOrderSaveCallback = payOrderSaveCallback;
            this.dialog = dialog;
        }
        @Override
        public void Onclick(int id) {
            dialog.dismiss();
            switch (payOrderSaveCallback.action) {
                case 1:
                    payOrderSaveCallback.activity.method_WeChatPay(payOrderSaveCallback.activity.saveBean.data.orderId, "图文咨询");
                    break;
                case 2:
                    PaymentManager.getInstance().payAlipayDefault(payOrderSaveCallback.activity, payOrderSaveCallback.activity.saveBean.data.orderId, "图文咨询是最有效的咨询", "图文咨询是最有效的咨询", payOrderSaveCallback.activity.mPrice + "");

                    break;
            }

        }
    }

    /**
     * Only closes the dialog. The saved order is left as it is and no polling starts.
     */
    private static class ConfirmDialogCancelListener implements TipDialog.ButtonClickListener {
        ConfirmDialogCancelListener(PayOrderSaveCallback payOrderSaveCallback,TipDialog dialog){
            this.payOrderSaveCallback = payOrderSaveCallback;
            this.dialog = dialog;
        }

        final PayOrderSaveCallback payOrderSaveCallback;
        final TipDialog dialog;
        @Override
        public void Onclick(int id) {
            dialog.dismiss();
        }
    }
}
