/*
 * Payment confirmation for an appointment order, which must be paid within three minutes of the
 * order creation time saved in preferences. onStart computes the deadline and either disables the
 * pay button or starts CountdownThread and wires the button to a WeChat payment through
 * PaymentManager. The thread posts a tick to the main-thread handler every second. The handler
 * redraws minutes and seconds and disables the button once the deadline passes. A "PayCallBack"
 * event opens the detail screen for the same order and closes this one.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.PaymentManager;

import app.binding.GuaHaoDeterminPayBinding;

import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description：挂号确认支付
 */

public class GuaHaoDeterminPayActivity extends BaseActivity {

    private GuaHaoDeterminPayBinding mViewBinding;

    /**
     * Loop flag for CountdownThread; cleared at expiry and in onDestroy so the thread ends.
     */
    boolean isThread = true;
    /**
     * Deadline in epoch milliseconds, set in onStart and read by the tick handler.
     */
    private long endTime;
    long currentTime;
    int min = 0;
    int sec = 0;
    private String orderId;
    String price;
    String ext;
    String HospitalId;
    /**
     * Created once per activity; a Thread can be started only once, hence the isAlive check in
     * onStart.
     */
    CountdownThread thread = new CountdownThread();
    String createOrderTime;
    private PayReq req;
    private static final int SDK_WXPAY_FLAG = 2;
    /**
     * Bound to the main looper so ticks posted from the countdown thread update views on the UI
     * thread.
     */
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

                // Tick posted by CountdownThread each second.
                case 18:
                    currentTime = System.currentTimeMillis();
                    if (currentTime > endTime) {
                        mViewBinding.minTime.setText("00");
                        mViewBinding.secTime.setText("00");
                        isThread = false;
                        mViewBinding.goToPay.setOnClickListener(null);
                        mViewBinding.goToPay.setBackgroundColor(ContextCompat.getColor(GuaHaoDeterminPayActivity.this, R.color.gray_mid));
                    } else {
                        // Remaining time split into fields, e.g. 125000 ms gives minutes
                        // 125000/60000 = 2 ("02") and seconds 125 % 60 = 5 ("05").
                        long l = endTime - currentTime;
                        mViewBinding.minTime.setText(String.format(Locale.CHINA, "%02d", l / (1000 * 60)));
                        mViewBinding.secTime.setText(String.format(Locale.CHINA, "%02d", (l / 1000) % 60));
                    }
                    break;
            }
        }
    };

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.back);
        mViewBinding.baseTitle.title.setText("确认支付");

        mViewBinding.priceTv.setText("¥" + price);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = GuaHaoDeterminPayBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);

        // JSON describing the appointment, parsed in onResume and forwarded unchanged to the
        // detail screen.
        ext = getIntent().getStringExtra("text");
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        price = getIntent().getStringExtra(AppConstants.keyPrice);
        HospitalId = getIntent().getStringExtra("hospitalId");
        // Registered before any payment result can arrive, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the loop, wakes the sleeping thread and drops pending ticks so no view update runs
        // after destroy.
        isThread = false;
        thread.interrupt();
        mHandler.removeMessages(18);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-parsed on each resume; if ext is null Gson returns null and the labels are left as
        // they are.
        GuaHaoExtBean bean = MinoVioApplication.getInstance().getGson().fromJson(ext, GuaHaoExtBean.class);
        if (bean != null) {
            mViewBinding.nameTv.setText(bean.patientname);
            mViewBinding.serviceTv.setText(bean.unitName);
            mViewBinding.doctorNameTv.setText(bean.doctorName);
            mViewBinding.seeDoctorTimeTv.setText(bean.guaHaoDate);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //我这里以创建订单的时间为基准来，判断支付期限。
        currentTime = System.currentTimeMillis();
        //获取本地创建订单的时间。
        createOrderTime = PreferenceHelper.getPrefs().getString(AppConstants.keyCurrentDate + orderId, "");
        long timeFormat = CommonUtil.getTimeFormat(createOrderTime, "yyyy-MM-dd HH:mm:ss");
        // An empty saved time gives a base of 0, so the deadline lies in 1970 and the order is
        // treated as expired.
        long createOrderTimeLong = TextUtils.isEmpty(createOrderTime) ? 0 : timeFormat;
        // Three minutes is 3 × 60 × 1000 = 180000 ms after creation.
        endTime = createOrderTimeLong + 3 * 60 * 1000;
        if (currentTime > endTime) {
            showToast("此订单已经支付超时");
            mViewBinding.payNotice.setText("此订单已经支付超时\n" +
                    "您可以在我的订单中取消订单然后再重新创建\n " +
                    "注意：锁号挂号未支付三次则加入黑名单，将不可以在APP上进行挂号");
            mViewBinding.goToPay.setOnClickListener(null);
            mViewBinding.goToPay.setBackgroundColor(ContextCompat.getColor(GuaHaoDeterminPayActivity.this, R.color.gray_mid));
        } else {
            // onStart runs again when the user returns, so the running thread is not started a
            // second time.
            if (!thread.isAlive()) {
                thread.start();
            }
            mViewBinding.payNotice.setText("超时不支付则会挂号失败");
            mViewBinding.goToPay.setOnClickListener(v -> {

                PaymentManager manager = PaymentManager.getInstance();
                manager.payWeChat(GuaHaoDeterminPayActivity.this, orderId, "预约挂号", HospitalId + ":appointment");

            });
        }
    }

    /**
     * Payment result handler; the string payload is unused, and the detail screen gets ext and the
     * order id under the keys it reads.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("text", ext);
        bundle.putString(AppConstants.keyOrderId, orderId);
        launchActivity(GuaHaoDetailActivity.class, bundle);
        finish();
    }

    public class CountdownThread extends Thread {
        @Override
        public void run() {

            // Sleeps one second before each tick, so the first tick arrives a second after start;
            // an interrupt skips that tick and the loop then checks isThread.
            do {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 18;
                    mHandler.sendMessage(message);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } while (isThread);
        }
    }

}
