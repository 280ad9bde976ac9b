/*
 * Shows one answer order and plays the doctor's recorded answer from a bubble widget. onCreate
 * binds the views once, and onStart calls initViews to read the order and doctor data from the
 * launching intent, fill the rows and install the bubble's click listener. Each bubble click acts
 * on its current state: a ready or complete click plays a cached copy or fetches it through
 * DownLoadFile, whose listener starts playback itself, while playing and paused clicks pause or
 * resume the shared AudioPlayer. mStopped is set in onStop and cleared in onStart, so a download
 * that finishes after the screen stops only resets the bubble. mDurationGetter and mMediaDuration
 * start the player once it is prepared and push progress and length into the bubble.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.doctorAttrInfo;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;

import network.ApiUrls;
import network.HttpUtil;

import net.zendezo.HttpResponse2;

import download.DownloadListener;

import java.io.File;

public class ShareAnswerOrderDetailsActivity extends BaseActivity {
    com.minovio.health.widget.BubbleView mbubble;
    private String orderNum;    //订单号
    TextView row1Tv1;
    TextView row1Tv2;
    TextView row2Tv2;
    TextView row3Tv2;
    TextView row4Tv2;
    ImageView eniv2;
    TextView docDisc;
    TextView creatTime;
    TextView completedTime;
    private double amount;
    private double walletMoney;
    private double payAmount;
    private String orderStatus;
    private String recordId;
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_answer_order_details);
        setStatusBar(Color.WHITE);
        // Views are bound once here, while intent data is read in initViews from onStart, so the
        // rows and bubble are refilled each time the screen becomes visible again.
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared before initViews so a download that completes while the screen is visible is
        // allowed to start playback.
        mStopped = false;
        initViews();
    }

    @Override
    protected void onStop() {
        // Set before stopping the player, so a download finishing after this point only returns
        // the bubble to ready and plays nothing.
        mStopped = true;
        if (mMediaHelper != null) {
            mMediaHelper.stop();
        }
        super.onStop();
    }
    /**
     * JSON text from the intent extra "ext", parsed in initViews into doctorAttrInfo for the
     * avatar, doctor line, duration and audio address.
     */
    private String ext;
    private String paymentDate;
    private String orderId;
    TextView copyBtn;

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
        row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
        row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
        row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
        row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
        mbubble = (BubbleView) findViewById(R.id.mbubble);
        eniv2 = (ImageView) findViewById(R.id.eniv2);
        docDisc = (TextView) findViewById(R.id.doc_disc);
        creatTime = (TextView) findViewById(R.id.creat_time);
        completedTime = (TextView) findViewById(R.id.completed_time);
        copyBtn = (TextView) findViewById(R.id.copyBtn);
        findViewById(R.id.leftImage).setOnClickListener(this);
        eniv2.setOnClickListener(this);
        // The listener reads orderNum when clicked, so it copies the value that the latest
        // initViews pulled from the intent, under the clip label "orderNum".
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("orderNum", orderNum));
                // 将ClipData内容放到系统剪贴板里。
                Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void initViews() {
        // Without a launching intent there is no order to show, so the screen closes before any
        // field is read.
        if (getIntent() == null) {
            finish();
            return;
        }
        copyBtn.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        orderNum = getIntent().getStringExtra(AppConstants.keyOrderNum);
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        ext = getIntent().getStringExtra("ext");
        paymentDate = getIntent().getStringExtra("paymentDate");
        // A missing extra falls back to 0.0, and the rows concatenate the raw double, so 12.5
        // shows as "12.5元" and a missing amount as "0.0元".
        amount = getIntent().getDoubleExtra("amount", 0.0f);
        walletMoney = getIntent().getDoubleExtra("walletMoney", 0.0f);
        payAmount = getIntent().getDoubleExtra("payAmount", 0.0f);
        orderStatus = getIntent().getStringExtra("orderStatus");
        recordId = getIntent().getStringExtra("recordId");
        row1Tv1.setText("订单号：");
        row1Tv1.append(orderNum);
        // Only the strings "0" and "1" map to the unpaid and paid labels; any other status,
        // including null, leaves the row empty.
        row1Tv2.setText(TextUtils.equals("0", orderStatus) ? "未支付" : TextUtils.equals("1", orderStatus) ? "已支付" : "");
        row2Tv2.setText(payAmount + "元");
        row3Tv2.setText(walletMoney + "元");
        row4Tv2.setText(amount + "元");
        doctorAttrInfo doctorAttr = null;
        // A parse failure is only logged and leaves doctorAttr null, which falls through to the
        // default avatar and skips the doctor line and duration.
        if (!TextUtils.isEmpty(ext)) {
            try {
                doctorAttr = MinoVioApplication.getInstance().getGson().fromJson(ext, doctorAttrInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Circle);
        if (doctorAttr != null && doctorAttr.avatarUrl != null) {
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(doctorAttr.avatarUrl), R.drawable.icon_male_doctor, eniv2);
        } else {
            ImageUtils.loadCircleResource(this, R.drawable.icon_male_doctor, eniv2);
        }
        if (doctorAttr != null) {
            String name = doctorAttr.doctorName;
            String office = doctorAttr.office;
            String hospital = doctorAttr.hospitalName;
            String visitDisc = name + "   " + office + "   " + hospital;
            docDisc.setText(visitDisc);
            // The literal string "null" counts as missing. A duration of "125.7" truncates to 125
            // seconds and shows as "2'5''"; a parse failure or zero gives an empty label.
            if (!TextUtils.isEmpty(doctorAttr.duration) && !TextUtils.equals("null", doctorAttr.duration)) {
                int time = 0;
                try {
                    time = (int) Float.parseFloat(doctorAttr.duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String timeStr = time != 0 ? time / 60 + "'" + time % 60 + "''" : "";
                mbubble.setTime(timeStr);
            } else {
                mbubble.setTime("");
            }

        }
        // As with the duration, an empty value or the literal text "null" hides the creation time
        // row.
        if (!TextUtils.isEmpty(paymentDate) && !TextUtils.equals("null", paymentDate)) {
            creatTime.setText("创建时间:");
            creatTime.append(paymentDate);
        } else {
            creatTime.setVisibility(View.GONE);
        }
        completedTime.setVisibility(View.GONE);
        // Only status "1" makes the bubble playable; every other status leaves it in the not-paid
        // state, whose click just shows a toast.
        if (TextUtils.equals("1", orderStatus)) {
            mbubble.setState(BubbleView.PlayState.STATE_READY);
        } else {
            mbubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
        }
        // Copied into a local that is never reassigned so the anonymous listener below can capture
        // it.
        doctorAttrInfo finalDoctorAttr = doctorAttr;
        mbubble.setOnClickListener(new BubbleView.StateClickListener() {
            @Override
            public void onStateClick(BubbleView.PlayState state) {
                // The player is created on the first bubble click and then shared with the
                // download listener and both playback callbacks.
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                switch (state) {
                    case STATE_READY:
                        if (finalDoctorAttr == null || TextUtils.isEmpty(finalDoctorAttr.webAddr)) {
                            Toast.makeText(ShareAnswerOrderDetailsActivity.this, "未找到音频文件", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The file name is everything from the last slash, with the slash kept:
                        // "a/b/c.mp3" gives "/c.mp3", and File joins it under the record directory
                        // to look for a cached copy.
                        if (finalDoctorAttr.webAddr.contains("/")) {
                            String fileName = finalDoctorAttr.webAddr;
                            fileName = fileName.substring(fileName.lastIndexOf("/"));
                            File filePath = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(ShareAnswerOrderDetailsActivity.this, AppConstants.audioDir)), fileName);
                            if (filePath.exists()) {
                                mbubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                mMediaHelper.play(filePath.getAbsolutePath(), mDurationGetter, mMediaDuration);
                            } else {
                                // With no cached copy the same relative address is downloaded, and
                                // playback begins in the download listener's onFinish.
                                DownLoadFile(finalDoctorAttr.webAddr, finalDoctorAttr.webAddr.substring(finalDoctorAttr.webAddr.lastIndexOf("/")), mbubble, 0);
                            }
                        } else {
                            Toast.makeText(ShareAnswerOrderDetailsActivity.this, "未找到音频文件", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case STATE_COMPLETE:
                        // Replays after a finished playback the same way as the ready state, from
                        // the cached copy or by downloading again.
                        if (finalDoctorAttr == null) {
                            return;
                        }
                        String fileName = finalDoctorAttr.webAddr;
                        fileName = fileName.substring(fileName.lastIndexOf("/"));
                        File filePath = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(ShareAnswerOrderDetailsActivity.this, AppConstants.audioDir)), fileName);
                        if (filePath.exists()) {
                            mbubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                            mMediaHelper.play(filePath.getAbsolutePath(), mDurationGetter, mMediaDuration);
                        } else {
                            DownLoadFile(finalDoctorAttr.webAddr, finalDoctorAttr.webAddr.substring(finalDoctorAttr.webAddr.lastIndexOf("/")), mbubble, 0);
                        }
                        break;
                    case STATE_PLAYYING:
                        // Playing and paused clicks only toggle the existing player and the bubble
                        // state, with no file lookup.
                        mMediaHelper.pause();
                        mbubble.setState(BubbleView.PlayState.STATE_PAUSE);
                        break;
                    case STATE_PAUSE:
                        mMediaHelper.resume();
                        mbubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                        break;
                    case STATE_NOT_PAY:
                        showToast("请先支付才能播放");
                        break;
                }
            }
        });
    }

    /**
     * Prefixes the relative address with FILE_BASE_URL and saves the file into the audio files
     * directory under filename. The listener moves the bubble through downloading and progress
     * into playing, or back to ready on error.
     */
    private void DownLoadFile(String uri, String filename, final BubbleView view, int index) {
        final String webAddr = ApiUrls.FILE_BASE_URL + uri;
        String dirPath = CommonUtil.getFilesDirPath(this, AppConstants.audioDir);
        HttpUtil.sendRequest(webAddr, dirPath, filename, index,
                new DownloadListener() {
                    @Override
                    public void onFinish(int downloadID, String filePath) {
                        Log.d("DownLoadFile", "onFinish: " + filePath);
                        // The screen stopped while downloading, so the file is kept but nothing
                        // plays; the bubble waits for another click.
                        if (mStopped) {
                            view.setState(BubbleView.PlayState.STATE_READY);
                            return;
                        }

                        view.setState(BubbleView.PlayState.STATE_PLAYYING);
                        // Guards against a null player, since the download can finish without the
                        // bubble listener having created one.
                        if (mMediaHelper == null) {
                            mMediaHelper = new AudioPlayer();
                        }
                        mMediaHelper.play(filePath, mDurationGetter, mMediaDuration);
                    }

                    @Override
                    public void onCancel(int what) {
                    }

                    @Override
                    public void onDownloadError(int downloadID, Exception e) {
                        view.setState(BubbleView.PlayState.STATE_READY);
                        showToast("音频文件下载失败");

                    }

                    @Override
                    public void onProgress(int what, int per, long fileSize) {
                        Log.d("DownLoadFile", "onProgress: " + "what=" + what + "progress" + per);
                        // per is a percentage; the bubble expects a fraction from 0 to 1
                        view.setmProgress(per / 100f);
                    }

                    @Override
                    public void onStart(int what, boolean isContinue,
                                        long fileSize, HttpResponse2 response, long currentPosition) {
                        // Called before any progress update, switching the bubble to its
                        // downloading look so onProgress has something to fill.
                        view.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
                    }
                });
    }

    private AudioPlayer mMediaHelper;
    private boolean mStopped;

    /**
     * Playback is started only after the MediaPlayer reports it is prepared, so start is never
     * called on an unprepared player.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaHelper.start();
        }
    };

    private com.minovio.health.utils.AudioPlayer.AudioPlayerCallback mMediaDuration = new com.minovio.health.utils.AudioPlayer
            .AudioPlayerCallback() {
        @Override
        public void getCurrentPosition(MediaPlayer mediaPlayer, int currentPosition, int duration) {
            if (mbubble != null) {
                // Progress is the fraction played, and the label shows the total length. A 125000
                // ms clip gives 125 seconds and "2'5''".
                mbubble.setmProgress((float) currentPosition / (duration));
                int time = duration / 1000;
                mbubble.setTime((time / 60) + "'" + (time % 60) + "''");
            }
        }

        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            if (mbubble != null) {
                if (mMediaHelper != null) {
                    // At the end the player is stopped and the bubble returns to ready, so the
                    // next click plays again from the cached file.
                    mMediaHelper.stop();
                }
                mbubble.setState(BubbleView.PlayState.STATE_READY);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the back button and the avatar; the copy button has its own listener.
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.eniv2:
                if (!TextUtils.isEmpty(recordId)) {
                    // Only a value with exactly three colon-separated parts opens the doctor page,
                    // using the third part as the doctor id: "a:b:42" passes "42". Any other shape
                    // does nothing.
                    String[] ids = recordId.split(":");
                    if (ids.length == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyDoctorId, ids[2]);
                        launchActivity(InquiryDoctorDetailActivity.class, bundle);
                    }
                }
                break;
        }
    }
}
