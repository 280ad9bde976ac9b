/*
 * Shows an appointment order confirmation screen. It reads doctor, date, time slot and price
 * details from the launching intent, and has the user pick a visiting card on a screen that
 * returns a result. On submit it posts a create-order request, and the response either starts a
 * WeChat payment or opens the pay screen. A background thread posts a tick every second, which the
 * main-thread handler turns into clock text. The EventBus payment subscribers reuse the ext JSON
 * and mOrderBean that createOrder sets, and onDestroy tears down the thread, the pending ticks and
 * the EventBus registration.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.GuaHaoOrderBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.PaymentManager;

import app.binding.GuaHaoOrderDetermineBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @ClassName: GuaHaoOrderDetermineActivity
 * @Description: 挂号支付订单确定
 */
public class GuaHaoOrderDetermineActivity extends BaseActivity implements View.OnLayoutChangeListener {

    private static final String TAG = "GuaHaoOrderDetermine";

    private GuaHaoOrderDetermineBinding mViewBinding;
    private PayReq req;
    /**
     * Message code that makes the handler send req to the WeChat API; 18 is the separate code for
     * a clock tick.
     */
    private static final int SDK_WXPAY_FLAG = 2;
    private String HospitalId;
    private String doctorId;
    private String sourceId;
    private String guaHaoTimeFlag;
    private String guaHaoDate;
    private String doctorName;
    private String doctorPhoto;
    private String doctorOffice;
    private String doctorGood;
    /**
     * Built by splitting the price extra on "-", so "10-15-20" gives three entries.
     */
    private String[] mPriceArr;
    private String mPrice; // 当前选中的价格（上/下/午）
    /**
     * A drop in layout bottom larger than this is treated as the soft keyboard opening.
     */
    private int keyHeight;
    private String unitsName;
    private TimeTickThread mTickThread;

    /**
     * JSON of the GuaHaoExtBean built in createOrder; it is sent with the order and later passed
     * to the pay and detail screens under "text".
     */
    String ext;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_WXPAY_FLAG:
                    if (req != null) {
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
                // Writes the current time as HH:mm:ss, then falls into default, which only breaks.
                case 18:
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                    mViewBinding.currentTimeTv.setText(sysTimeStr);
                default:
                    break;
            }
        }
    };
    /**
     * Stays null until onActivityResult delivers a card; submit refuses to create an order while
     * it is null.
     */
    PartientCardResultInfo.CardInfo mSeletedCardInfo;
    /**
     * Set from the create-order response; payCancel and updataList read data.orderId from it.
     */
    GuaHaoOrderBean mOrderBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = GuaHaoOrderDetermineBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        // For example, a 1920-pixel-high display gives 640.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        // 获取intent传参值
        guaHaoTimeFlag = getIntent().getStringExtra("key_day_part");
        sourceId = getIntent().getStringExtra(AppConstants.keySourceId);
        doctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        doctorName = getIntent().getStringExtra(AppConstants.keyDoctorName);
        doctorGood = getIntent().getStringExtra(AppConstants.keyDoctorGood);
        doctorOffice = getIntent().getStringExtra(AppConstants.keyDoctorOffice);
        doctorPhoto = getIntent().getStringExtra(AppConstants.keyDoctorPhoto);
        guaHaoDate = getIntent().getStringExtra(AppConstants.keyGuaHaoDate);
        // The price extra must be present, since split is called on it directly.
        mPriceArr = getIntent().getStringExtra(AppConstants.keyPrice).split("-");
        HospitalId = getIntent().getStringExtra("hospital_id");
        unitsName = getIntent().getStringExtra(AppConstants.keyUnitName);
        // Whenever split yields at least one element, the first price is shown and charged, so
        // "10-15-20" gives ¥10.
        if (mPriceArr.length > 0) {
            mViewBinding.payLayout.priceTv.setText("¥" + mPriceArr[0]);
            mPrice = mPriceArr[0];
        } else {
            switch (guaHaoTimeFlag) {
                case "am":
                    mViewBinding.payLayout.priceTv.setText("¥" + mPriceArr[0]);
                    mPrice = mPriceArr[0];
                    break;
                case "pm":
                    mViewBinding.payLayout.priceTv.setText("¥" + mPriceArr[1]);
                    mPrice = mPriceArr[1];
                    break;
                case "nt":
                    mViewBinding.payLayout.priceTv.setText("¥" + mPriceArr[2]);
                    mPrice = mPriceArr[2];
                    break;
                default:
                    break;
            }
        }
        // Needed for the PayCancel and PayCallBack subscribers to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mTickThread = new TimeTickThread();
        mTickThread.start();
        initView();
        initEvent();
    }

    /**
     * 创建预约挂号订单
     */

    private void createOrder(String userId) {
        // Stored user name, defaulting to empty, used as the prefix of uniqueIdOperation.
        String userName = (String) SharedPrefUtils.getValue(this, "UserName", "");

        GuaHaoExtBean mBean = new GuaHaoExtBean();
        mBean.hospitalId = HospitalId;
        mBean.unitName = unitsName;
        mBean.numSourceDate = DateFormatTool.strtimeToFormatStr(guaHaoDate, "yyyy-MM-dd");
        // Assumes a selected card; onClick checks for one before calling this method.
        mBean.medicareno = mSeletedCardInfo.cardNo;
        mBean.numSourceTime = guaHaoTimeFlag;
        mBean.patientname = mSeletedCardInfo.patientName;
        mBean.uniqueIdOperation = userName + "oppointment";
        mBean.patientidcardno = mSeletedCardInfo.identity;
        mBean.patientsex = mSeletedCardInfo.gender;
        mBean.patienttelephone = mSeletedCardInfo.phone;
        mBean.doctorPhoto = doctorPhoto;
        mBean.doctorOffice = doctorOffice;
        mBean.doctorName = doctorName;
        mBean.doctorGood = doctorGood;
        mBean.doctorHospitalName=mSeletedCardInfo.ext2;
        String timeOfDay = null;
        // Maps the time flag "1", "2" or "3" to a half-day label that is appended to the formatted
        // date below.
        switch (guaHaoTimeFlag) {
            case "1":
                timeOfDay = "上午";
                break;
            case "2":
                timeOfDay = "下午";
                break;
            case "3":
                timeOfDay = "晚午";
                break;
        }
        mBean.guaHaoDate = DateFormatTool.strtimeToFormatStr(guaHaoDate, "yyyy年MM月dd日")
                + timeOfDay;
        // Serialized once; the same string goes into the order item and is reused by the later
        // screen launches.
        ext = MinoVioApplication.getInstance().getGson().toJson(mBean);

        RequestParams rp = new RequestParams();
        rp.put("token", CommonUtil.getToken());
        // Joins flag, source id and user id with colons, for example "1:S01:U9".
        rp.put("orderItems[0].recordId", guaHaoTimeFlag + ":" + sourceId + ":" + userId);
        rp.put("module", "340");
        rp.put("orderItems[0].recordName", doctorName);
        rp.put("doctorId", doctorId);
        rp.put("orderItems[0].ext", ext);
        rp.put("orderItems[0].quantity", "1");
        rp.put("amount", mPrice);
        rp.put("orderItems[0].price", mPrice);
        // Failure paths re-enable the submit button that onClick disabled; the success path leaves
        // it disabled while payment runs.
        postRequest(ApiUrls.CREATE_ORDER, rp, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
                mViewBinding.payLayout.submitBtn.setEnabled(true);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                mOrderBean = MinoVioApplication.getInstance().getGson().fromJson(response, GuaHaoOrderBean.class);
                // On success, stores the creation time under keyCurrentDate plus the order id,
                // then starts a WeChat payment tagged with the hospital id plus ":appointment".
                if (mOrderBean.isResponseOk()) {
                    SharedPrefUtils.putValue(GuaHaoOrderDetermineActivity.this, AppConstants.keyCurrentDate + mOrderBean.data.orderId, CommonUtil.getCurrentTimeMS());
                    Log.d(TAG, "预约挂号: " + HospitalId + ":appointment");
                    PaymentManager.getInstance().payWeChat(GuaHaoOrderDetermineActivity.this, mOrderBean.data.orderId, "预约挂号", HospitalId + ":appointment");
                } else if (mOrderBean.status == 100) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("text", ext);
                    mBundle.putString(AppConstants.keyOrderId, mOrderBean.data.orderId);
                    mBundle.putString(AppConstants.keyPrice, mPrice);
                    mBundle.putString("hospitalId",HospitalId);
                    launchActivity(GuaHaoDeterminPayActivity.class, mBundle);
                    mViewBinding.payLayout.submitBtn.setEnabled(true);
                } else {
                    if (!TextUtils.isEmpty(mOrderBean.msg)) {
                        showToast(mOrderBean.msg);
                    }
                    mViewBinding.payLayout.submitBtn.setEnabled(true);
                }
            }
        });
    }

    private void initEvent() {
        mViewBinding.payLayout.submitBtn.setText("确认挂号");
        // The activity is the click listener for these views, and onClick dispatches by comparing
        // views.
        mViewBinding.addSeeCardLayout.setOnClickListener(this);
        mViewBinding.payLayout.submitBtn.setOnClickListener(this);
        mViewBinding.wechatPayLayout.setOnClickListener(this);
        // Watches root layout changes to detect the soft keyboard.
        mViewBinding.getRoot().addOnLayoutChangeListener(this);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backView);
        // The card panel stays hidden until a card comes back from the card chooser.
        mViewBinding.currentCard.cardInfoLayout.setVisibility(View.GONE);
        mViewBinding.wechatCheck.setChecked(true);
        mViewBinding.currentCard.operateView.setVisibility(View.GONE);
        mViewBinding.titleBar.titleTv.setText("订单确认");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the launch in onClick, and the result code is not checked; any
        // non-null data carrying a card Parcelable under "text" is accepted.
        if (requestCode==200 && data!=null){
            mSeletedCardInfo=data.getParcelableExtra("text");
            mViewBinding.currentCard.cardInfoLayout.setVisibility(View.VISIBLE);
            mViewBinding.currentCard.patientNameTv.setText(mSeletedCardInfo.patientName);
            mViewBinding.currentCard.cardNoTv.setText(mSeletedCardInfo.cardNo);
            mViewBinding.currentCard.hospitalNameTv.setText(mSeletedCardInfo.ext2);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mViewBinding.addSeeCardLayout) {
            Bundle mBundle = new Bundle();
            mBundle.putString("hospitalId", HospitalId);
            mBundle.putString(AppConstants.keyWhoComeFromHer, "guaHao");
            // Opens the card chooser with the hospital id and a "guaHao" origin marker; the chosen
            // card returns through onActivityResult.
            launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, mBundle,200);
        } else if (view == mViewBinding.payLayout.submitBtn) {
            // A card must be chosen first, because createOrder reads the patient fields from it.
            if (mSeletedCardInfo == null) {
                showToast("请选择就诊卡");
                return;
            }
            LoginResultInfo userInfo = CommonUtil.getLoginInfo();
            // Both the login info and a token are required; otherwise the user is sent to login
            // and no order is created.
            if (userInfo != null && CommonUtil.getToken() != null) {
                //如果是已登录的用户
                mViewBinding.payLayout.submitBtn.setEnabled(false);
                createOrder(userInfo.getUserId());
            } else {
                //对于未登录的用户，转到登录界面
                launchActivity(LoginActivity.class);
            }
        }
    }

    public class TimeTickThread extends Thread {

        @Override
        public void run() {
            // Loops until interrupted; an interrupt during sleep ends run.
            while (true) {
                try {
                    sleep(1000);
                    // A new Message is created each tick, since a Message cannot be reused once it
                    // has been sent.
                    Message message = new Message();
                    message.what = 18;
                    mHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Interrupting ends the tick loop, and removing pending code-18 messages stops queued
        // ticks from touching the views after destroy.
        mTickThread.interrupt();
        mHandler.removeMessages(18);
    }

    /**
     * 键盘状态
     */
    @Override
    public void onLayoutChange(View view,int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are ignored; for example, with keyHeight 640, a bottom change from 1920 to
        // 1100 is 820, which triggers the scroll.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // The 200 ms delay lets the resized layout settle; it then scrolls to the bottom and
            // 400 pixels further so the lower fields stay visible above the keyboard.
            mViewBinding.scrollView.postDelayed(() -> {
                        mViewBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                        mViewBinding.scrollView.scrollBy(0, 400);
                    }
                    , 200);
        }
    }

    /**
     * 支付取消
     */
    @Subscriber(tag = "PayCancel")
    public void payCancel(String str) {
        // On cancel, hands the same order details to the pay screen and closes this one; this
        // needs mOrderBean from a successful create-order response.
        Bundle mBundle = new Bundle();
        mBundle.putString("text", ext);
        mBundle.putString(AppConstants.keyOrderId, mOrderBean.data.orderId);
        mBundle.putString(AppConstants.keyPrice, mPrice);
        mBundle.putString("hospitalId",HospitalId);
        launchActivity(GuaHaoDeterminPayActivity.class, mBundle);
        finishCurrentactivity();
    }

    /**
     * 支付回调
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String tag) {
        // After payment, opens the detail screen with the ext JSON and order id only (no price),
        // then closes this screen.
        Bundle mBundle = new Bundle();
        mBundle.putString("text", ext);
        mBundle.putString(AppConstants.keyOrderId, mOrderBean.data.orderId);
        launchActivity(GuaHaoDetailActivity.class, mBundle);
        finishCurrentactivity();
    }
}
