/*
 * Takes a booking's doctor, schedule and price from the launching intent, lets the user pick a
 * patient card, and posts an order for it. A background ClockThread sends message 18 to a
 * main-looper handler about once a second, and the handler rewrites the current-time label;
 * onDestroy interrupts the thread. The chosen card arrives either from the card picker through
 * onActivityResult (request code 200) or through the adapter callback selected. On confirm,
 * onClick checks the login info, then the token, then verifyIsRight, and only then calls
 * createOrder. createOrder serialises a GuaHaoExtBean to JSON, sends it with the order fields, and
 * on success passes the same JSON to the success screen. When the content shrinks by more than a
 * third of the screen height, the form scrolls to the bottom.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.GuaHaoSeeDoctorCardAdapter;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.GuaHaoOrderBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo.CardInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.binding.GuaHaoOrderConfirmBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

/**
 * Description: 挂号确认订单
 */
public class GuaHaoOrderNotHuaXiDetermineActivity extends BaseActivity implements GuaHaoSeeDoctorCardAdapter.CardSelectListener, View.OnLayoutChangeListener {
    /**
     * Log tag used when the raw order response is logged.
     */
    private static final String TAG ="GuaHaoOrderDetermine";
    private GuaHaoOrderConfirmBinding mViewBinding;

    /**
     * Day-part flag from the "key_day_part" extra. createOrder maps "1", "2" and "3" to labels,
     * and the flag is also the first segment of the order's recordId.
     */
    private String guaHaoTimeFlag;
    /**
     * Filled from intent extras in onCreate and read by createOrder and the card picker launch.
     * Each is null if its extra is absent.
     */
    private String doctorId, sourceId, doctorPhoto, doctorOffice, doctorName, doctorGood,mPrice, guaHaoDate, HospitalId;

    /**
     * selected() clears isSelected on every entry and then sets it at the given position, so that
     * position must be within this list.
     */
    ArrayList<CardInfo> cardInfoList=new ArrayList<>();
    /**
     * Null until a card is chosen. verifyIsRight blocks the order while it is null, and
     * createOrder reads its fields without checking.
     */
    CardInfo mSeletedCardInfo;
    /**
     * One third of the display height, in pixels. onLayoutChange treats a bigger drop in the
     * content's bottom as the keyboard opening.
     */
    private int keyHeight;
    /**
     * Started in onCreate and interrupted in onDestroy.
     */
    private ClockThread mClockThread;

    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 18:
                    // 24-hour clock with seconds, for example 14:05:09.
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                    mViewBinding.currentTime.setText(sysTimeStr);//更新时间
                    break;
            }
        }
    };

    /**
     * Sends message 18 about once a second until it is interrupted, which onDestroy does.
     */
    public class ClockThread extends Thread{
        public void run() {
            while (true) {

                try {
                    // interrupt() makes sleep throw, and the catch below ends the loop. If the
                    // interrupt lands between sleeps, the flag stays set and the next sleep throws
                    // at once.
                    Thread.sleep(1 * 1000); //将线程休眠1000毫秒
                    // Each tick sends a fresh message with what = 18, the only case handleMessage
                    // acts on.
                    Message msg = new Message();
                    msg.what = 18;
                    mHandler.sendMessage(msg);

                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
    /**
     * JSON built by the last createOrder call. The success callback reads it to hand the same data
     * to the next screen.
     */
    String ext;
    /**
     * Precondition: mSeletedCardInfo is non-null, which onClick ensures through verifyIsRight. The
     * bean mixes the card's patient fields with the doctor fields from the intent.
     */
    private void createOrder(String userId) {
        String userName= (String) SharedPrefUtils.getValue(this,"UserName","");
        GuaHaoExtBean GuaHaoExtBean=new GuaHaoExtBean();
        GuaHaoExtBean.medicareno =mSeletedCardInfo.cardNo;
        GuaHaoExtBean.numSourceTime =guaHaoTimeFlag;
        GuaHaoExtBean.patientname =mSeletedCardInfo.patientName;
        // Built from the user name stored in shared preferences plus a fixed suffix.
        GuaHaoExtBean.uniqueIdOperation =userName+"oppointment";
        GuaHaoExtBean.patientidcardno =mSeletedCardInfo.identity;
        GuaHaoExtBean.patientsex =mSeletedCardInfo.gender;
        GuaHaoExtBean.patienttelephone =mSeletedCardInfo.phone;

        GuaHaoExtBean.doctorPhoto =doctorPhoto;
        GuaHaoExtBean.doctorOffice =doctorOffice;
        GuaHaoExtBean.doctorName =doctorName;
        GuaHaoExtBean.doctorGood =doctorGood;
        // The hospital name shown later comes from the selected card's ext2, not from an intent
        // extra.
        GuaHaoExtBean.doctorHospitalName =mSeletedCardInfo.ext2;

        String dayPart = null;
        // Switches on the string flag. Values "1", "2" and "3" each pick one of three day-part
        // labels, which are appended to the date below.
        switch (guaHaoTimeFlag) {
            case "1":
                dayPart = "上午";
                break;
            case "2":
                dayPart = "下午";
                break;
            case "3":
                dayPart = "晚午";
                break;
        }
        // The display date is the schedule date reformatted to a year-month-day pattern, followed
        // by the day-part label. The success screen shows this exact string and colours it red.
        GuaHaoExtBean.guaHaoDate = DateFormatTool.strtimeToFormatStr(guaHaoDate, "yyyy年MM月dd日") + dayPart;

        // The shared Gson instance serialises the bean. The same string is sent as the item's ext
        // and later passed to the success screen.
        ext = MinoVioApplication.getInstance().getGson().toJson(GuaHaoExtBean);

        RequestParams requestParams = new RequestParams();
        requestParams.addParam("token", CommonUtil.getToken());
        // Joins flag, source id and user id with colons. For example, flag "2", source "88" and
        // user "u1" give "2:88:u1".
        requestParams.addParam("orderItems[0].recordId", guaHaoTimeFlag + ":" + sourceId + ":" + userId);
        requestParams.addParam("module", "340");
        requestParams.addParam("orderItems[0].recordName", doctorName);//挂号类型必传,挂号的doctorNAme
        requestParams.addParam("doctorId", doctorId);// 必传
        requestParams.addParam("orderItems[0].ext",ext);
        // With a quantity of one, the order amount and the item price are the same intent value.
        requestParams.addParam("orderItems[0].quantity", "1");
        requestParams.addParam("amount", mPrice);//外层价格
        requestParams.addParam("orderItems[0].price", mPrice);
        postRequest(ApiUrls.createOrder, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG,response);

                GuaHaoOrderBean guaHaoOrderBean = MinoVioApplication.getInstance().getGson().fromJson(response, GuaHaoOrderBean.class);
                // On success, the success screen receives the ext JSON under "text", and this
                // screen closes so back navigation does not return to it.
                if (guaHaoOrderBean.isResponseOk()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("text",ext);
                    launchActivity(GuaHaoSubscribeSuccessActivity.class, bundle);
                    finishCurrentactivity();
                } else if (guaHaoOrderBean.status == 100) {
                    showToast(guaHaoOrderBean.msg);
                } else {
                    showToast(guaHaoOrderBean.msg);
                }
            }
        });

    }

    private void initEvent() {
        // Both clicks go to this activity's onClick.
        mViewBinding.addSeeCard.setOnClickListener(this);
        mViewBinding.determineButton.setOnClickListener(this);
        // Layout changes of the content root drive the keyboard check in onLayoutChange.
        mViewBinding.contentRoot.addOnLayoutChangeListener(this);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.titleText.setText("订单确认");
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mViewBinding.addSeeCard) {
            Bundle bundle = new Bundle();
            bundle.putString("hospitalId", HospitalId);
            // Request code 200 must match the check in onActivityResult. The hospital id lets the
            // picker work with that hospital's cards.
            launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, bundle,200);
        } else if (view == mViewBinding.determineButton) {
            // Order chain: no login info or no token opens LoginActivity; otherwise the card check
            // must pass before the order is posted.
            LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
            if (loginInfo == null) {
                launchActivity(LoginActivity.class);
            } else {
                String userId = loginInfo.getUserId();
                if (CommonUtil.getToken()!=null) {
                    if (verifyIsRight()) {
                        createOrder( userId);
                    }

                }else {
                    launchActivity(LoginActivity.class);
                }
            }
        }
    }
    /**
     * The only check is that a card is selected; it shows a toast and returns false otherwise.
     */
    private boolean verifyIsRight(){

        if(mSeletedCardInfo==null){
            showToast("请选择就诊卡");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request 200 whenever data is returned, whatever the resultCode.
        if (requestCode==200&&data!=null){
            // The picker returns the card as a parcelable under "text". The card box is then shown
            // and filled from it.
            mSeletedCardInfo = data.getParcelableExtra("text");
            mViewBinding.currentCard.cardLayout.setVisibility(View.VISIBLE);
            mViewBinding.currentCard.patientNameText.setText(mSeletedCardInfo.patientName);
            mViewBinding.currentCard.cardNoText.setText(mSeletedCardInfo.cardNo);
            mViewBinding.currentCard.hospitalNameText.setText(mSeletedCardInfo.ext2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, because every later view access goes
        // through mViewBinding.
        mViewBinding=GuaHaoOrderConfirmBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        //获取屏幕高度的三分之一
        //noinspection deprecation
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        //接收下午 上午 类型
        guaHaoTimeFlag =getIntent().getStringExtra("key_day_part");
        sourceId = getIntent().getStringExtra(AppConstants.keySourceId);
        doctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
        doctorName = getIntent().getStringExtra(AppConstants.keyDoctorName);
        doctorGood = getIntent().getStringExtra(AppConstants.keyDoctorGood);
        doctorOffice = getIntent().getStringExtra(AppConstants.keyDoctorOffice);
        doctorPhoto = getIntent().getStringExtra(AppConstants.keyDoctorPhoto);
        guaHaoDate = getIntent().getStringExtra(AppConstants.keyGuaHaoDate);
        mPrice = getIntent().getStringExtra(AppConstants.keyPrice);
        HospitalId = getIntent().getStringExtra("hospital_id");
        // The clock starts here. The label first changes only after the first one-second sleep.
        mClockThread = new ClockThread();
        mClockThread.start();
        initView();

        //初始化控件事件
        initEvent();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // The 200 ms delay lets the resized layout settle. fullScroll moves to the bottom,
            // then scrollBy adds another 400 pixels.
            mViewBinding.scrollView.postDelayed(()->{
                mViewBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                mViewBinding.scrollView.scrollBy(0, 400);
            },200);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, ClockThread keeps running and posting to the handler after the activity is
        // gone.
        mClockThread.interrupt();
    }

    @Override
    public void selected(CardInfo cardInfo, boolean checked, int position) {
        // The card is taken as selected before its identity is checked and stays selected even
        // when the edit screen opens.
        mSeletedCardInfo = cardInfo;
        for (int i = 0; i < cardInfoList.size(); i++) {
            cardInfoList.get(i).isSelected = false;
        }
        cardInfoList.get(position).isSelected = true;

        // A card with an empty identity number opens AddSeeDoctorCardActivity with that card so it
        // can be edited, and shows a toast.
        if (TextUtils.isEmpty(mSeletedCardInfo.identity)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(AppConstants.keyAlterCard, mSeletedCardInfo);
            launchActivity(AddSeeDoctorCardActivity.class, bundle);
            showToast("身份证不能为空，请修改就诊卡");
        }

    }


}
