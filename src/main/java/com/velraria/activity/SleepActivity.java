/*
 * Records a baby's sleep and lists past sleep records for one chosen day. A live record starts
 * when the start button is tapped and its start instant is stored with SpHelper, so a record still
 * running survives a restart of this screen. When the record is completed, or times are entered by
 * hand, the start time, stop time and length are shown in one form, and each of the three can be
 * derived from the other two. Timer ticks and picker results are sent as messages to mhandler,
 * which updates the views. Saving, loading and deleting go through mPresenter, which is only
 * assigned in setPresenter.
 */
package com.velraria.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velraria.activity.feed.SleepContract;
import com.velraria.activity.feed.SleepPresenter;
import com.velraria.adapter.FeedLacatHisAdapter;
import com.velraria.bean.FeedDetailBean;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 喂养--睡眠
 */

public class SleepActivity extends FinalActivity implements SleepContract.SleepView, XListView.XListViewListener, ItemClickListener {
    TextView tvTitle;
    TextView tvTime;
    XListView sleepXlist;
    /**
     * List header inflated in initWeight. It holds the three panels that the click handlers switch
     * between by changing their visibility.
     */
    private View header;
    /**
     * relTips1 holds the start and manual-entry buttons, and relTips2 is the live-timer panel.
     * relTips3 is the start/stop/length form that is filled either on completion or by hand.
     */
    private RelativeLayout relTips1, relTips2;
    private LinearLayout relTips3;
    private TextView feedTime1;
    private TextView feedStartTime1;
    //记录时间  xx:xx
    private TextView StartT, StopT;
    //记录时长
    private TextView lenthTv;
    /**
     * Null until setPresenter runs, so the delayed first load checks it before use.
     */
    private SleepPresenter mPresenter;
    private FeedLacatHisAdapter mAdapter;
    /**
     * A fresh Timer is made on every start, and the field is null while no record is running.
     */
    private Timer mTimer;
    private long StopTimeLong = 0;
    /**
     * Epoch milliseconds at which the running record began, kept in step with
     * AppConstants.keySleepStartTime. The value 0 means no record is running.
     */
    private long startTime = 0;
    /**
     * Measured record length in milliseconds. It is only used by save while lenthTv's tag is
     * non-empty, which means the length came from the timer.
     */
    private long lengthTime = 0;
    private TextView save;
    private TextView cancle;
    private TableRow StartRow;
    private ImageView imgTips1Left, imgTips1Right;
    private TextView recordFeed1Cancle, recordFeed1Complete;
    /**
     * Seconds shown in feedTime1. Message 1 adds one to it on each tick.
     */
    private int recordTime = 0;
    private RollPickerDialog rollPickerDialog;
    private String Time;//日期时间，默认是当天

    /**
     * Only sets the layout and the status bar colour; no views are looked up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
    }


    /**
     * Both clicks registered here go to this activity's onClick.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        sleepXlist = (XListView) findViewById(R.id.sleep_xlist);
        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.rel_time).setOnClickListener(this);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one triggered the load, and
     * stamps the refresh time.
     */
    private void onStopLoad() {
        sleepXlist.stopRefresh();
        sleepXlist.stopLoadMore();
        sleepXlist.setRefreshTime(CommonUtil.getCurrentDate());
    }


    /**
     * Reads the day to show, restores a record that was left running, and builds the header panels
     * and all their click handlers. It ends by constructing SleepPresenter.
     */
    @Override
    public void initWeight() {
        findViews();
        // The optional "time" extra is a yyyy-MM-dd day, and an empty or missing value falls back
        // to today.
        if (getIntent() != null) {
            Time = getIntent().getStringExtra("time");
        }
        if (TextUtils.isEmpty(Time)) {
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        tvTime.setText(Time);
        // Restores the start instant of a record that is still running; the default of 0 means
        // none is running.
        startTime = SpHelper.getLong2(this, AppConstants.keySleepStartTime, 0);
        tvTitle.setText("睡眠记录");
        ViewHelper.setupXListView(sleepXlist, this);
        header = getLayoutInflater().inflate(R.layout.baby_sleep_header, null);
        relTips1 = (RelativeLayout) header.findViewById(R.id.rel_tips1);
        relTips2 = (RelativeLayout) header.findViewById(R.id.rel_tips2);
        relTips3 = (LinearLayout) header.findViewById(R.id.lin_tips3);
        feedTime1 = (TextView) header.findViewById(R.id.feed_time1);
        imgTips1Left = (ImageView) header.findViewById(R.id.img_tips1_left);
        imgTips1Right = (ImageView) header.findViewById(R.id.img_tips1_right);
        feedStartTime1 = (TextView) header.findViewById(R.id.feed_start_time1);
        recordFeed1Cancle = (TextView) header.findViewById(R.id.tv_feed1_cancle);
        recordFeed1Complete = (TextView) header.findViewById(R.id.tv_feed1_complete);

        StartT = (TextView) header.findViewById(R.id.tv_sleep_start_time);
        StartRow = (TableRow) header.findViewById(R.id.row_sleep_start);
        StopT = (TextView) header.findViewById(R.id.tv_feed2_stop_time);
        lenthTv = (TextView) header.findViewById(R.id.tv_feed2_time_length);
        cancle = (TextView) header.findViewById(R.id.tv_feed2_cancle);
        save = (TextView) header.findViewById(R.id.tv_feed2_save);
        sleepXlist.addHeaderView(header);
        mAdapter = new FeedLacatHisAdapter(new ArrayList<FeedDetailBean>(), "4");
        sleepXlist.setAdapter(mAdapter);
        // The first history load is posted 500 ms later, because mPresenter is only set after this
        // method constructs the presenter. If it is still null then, the load is skipped.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(Time)) {
                    Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
                }
                if (mPresenter != null) {
                    mPresenter.loadData(Time, true);
                }
            }
        }, 500);
        // A stored start means a record is still running, so the timer panel is shown and the
        // count resumes from the elapsed time.
        if (startTime != 0) {
            relTips2.setVisibility(View.VISIBLE);
            relTips1.setVisibility(View.GONE);
            // Elapsed whole seconds since the stored start, less one. A start 90 s ago gives 89, as
            // the message below and the immediate first timer tick each add one.
            recordTime = (int) ((System.currentTimeMillis() - startTime) / 1000) - 1;
            mhandler.sendEmptyMessage(1);
            startTimer();
            feedStartTime1.setText("开始时间：" + CommonUtil.getTime(startTime, "yyyy-MM-dd HH:mm"));
            Log.d(TAG, "initViews: startTime != 0");
        }
        // Starts a live record: it stores the current instant so that it outlives this screen,
        // then counts up from zero.
        imgTips1Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relTips2.setVisibility(View.VISIBLE);
                relTips1.setVisibility(View.GONE);
                startTime = System.currentTimeMillis();
                recordTime = 0;
                SpHelper.putLong(SleepActivity.this, AppConstants.keySleepStartTime, startTime);
                feedStartTime1.setText("开始时间：" + CommonUtil.getTime(startTime, "yyyy-MM-dd HH:mm"));
                startTimer();
                Log.d(TAG, "initViews: imgTips1Left  OnClick");
            }
        });
        // Opens the empty form for manual entry without starting a timer.
        imgTips1Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relTips3.setVisibility(View.VISIBLE);
                relTips1.setVisibility(View.GONE);
            }
        });
        /****结束一条记录****/
        recordFeed1Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored start so that the record is not resumed on the next visit.
                SpHelper.putLong(SleepActivity.this, AppConstants.keySleepStartTime, 0);
                stopTimer();
                relTips1.setVisibility(View.VISIBLE);
                relTips2.setVisibility(View.GONE);
            }
        });


        // Completes the live record. It fills the form from the measured span and saves it at
        // once, dated today rather than the selected day. For example, 5,100,000 ms gives
        // 5,100,000 / 3,600,000 = 1 hour, and 85 % 60 = 25 minutes, so the form shows "1小时25分" and
        // 5100 seconds are sent.
        recordFeed1Complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is stopped first, so no further tick changes feedTime1 after the stop
                // instant is taken.
                stopTimer();
                StopTimeLong = System.currentTimeMillis();
                StartT.setText(CommonUtil.getTime(startTime, "HH:mm"));
                StopT.setText(CommonUtil.getTime(StopTimeLong, "HH:mm"));
                lengthTime = StopTimeLong - startTime;
                lenthTv.setText(lengthTime / (1000 * 60 * 60) + "小时" + (lengthTime / (1000 * 60)) % 60 + "分");
                // A non-empty tag marks the length as measured, so save sends lengthTime and does
                // not parse the text. Any picker edit sets the tag back to "".
                lenthTv.setTag(lengthTime + "");
                relTips3.setVisibility(View.VISIBLE);
                relTips2.setVisibility(View.GONE);
                SpHelper.putLong(SleepActivity.this, AppConstants.keySleepStartTime, 0);
                mPresenter.saveSleep(CommonUtil.getCurrentDate("yyyy-MM-dd"), CommonUtil.getTime(startTime, "HH:mm"), CommonUtil.getTime(StopTimeLong, "HH:mm"), lengthTime / 1000);
            }
        });
        // The chosen hour and minute are zero-padded into "HH:mm" (for example 7 and 5 give
        // "07:05"). They go to mhandler as Handler_start, where the other two fields are derived.
        StartT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: StartT dianji");
                rollPickerDialog = new RollPickerDialog(SleepActivity.this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int hour, int minute, int second) {
                        Message msgMessage = Message.obtain();
                        msgMessage.what = Handler_start;
                        msgMessage.obj = ((hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute)));
                        mhandler.sendMessage(msgMessage);
                    }

                    @Override
                    public void setResaultRollString(String time, String second, String thrid) {

                    }
                });
                // Hours 0–23 and minutes 0–59 are passed, each starting at the current clock
                // value.
                rollPickerDialog.SetData(1, "选择开始时间",
                        new int[]{0, 23}, Integer.parseInt(CommonUtil.getCurrentDate("HH")), new int[]{0, 59}, Integer.parseInt(CommonUtil.getCurrentDate("mm")), null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        // Same as the start picker, but the result is sent as Handler_end and fills the stop
        // field.
        StopT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollPickerDialog = new RollPickerDialog(SleepActivity.this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int hour, int minute, int second) {
                        Message msgMessage = Message.obtain();
                        msgMessage.what = Handler_end;
                        msgMessage.obj = ((hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute)));
                        mhandler.sendMessage(msgMessage);
                    }

                    @Override
                    public void setResaultRollString(String time, String second, String thrid) {

                    }
                });
                rollPickerDialog.SetData(1, "选择结束时间",
                        new int[]{0, 23}, Integer.parseInt(CommonUtil.getCurrentDate("HH")), new int[]{0, 59}, Integer.parseInt(CommonUtil.getCurrentDate("mm")), null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        // Length picker. The hour is not padded but the minute is, so 1 and 5 give "1小时05分". Both
        // forms parse with Integer.parseInt where the text is split.
        lenthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollPickerDialog = new RollPickerDialog(SleepActivity.this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int hour, int minute, int second) {
                        Message msgMessage = Message.obtain();
                        msgMessage.what = Handler_lenth;
                        msgMessage.obj = (hour + "小时" + (minute > 9 ? minute : ("0" + minute)) + "分");
                        mhandler.sendMessage(msgMessage);
                    }

                    @Override
                    public void setResaultRollString(String time, String second, String thrid) {

                    }
                });
                // Passes hours 0–60 starting at 17, and minutes 0–59 starting at 0.
                rollPickerDialog.SetData(1, "选择时长",
                        new int[]{0, 60}, 17, new int[]{0, 59}, 0, null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        // Drops the form and every stored or measured value, and returns to the start panel. The
        // empty tag makes any later save parse the length text.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpHelper.putLong(SleepActivity.this, AppConstants.keySleepStartTime, 0);
                startTime = 0;
                StopTimeLong = 0;
                lengthTime = 0;
                recordTime = 0;
                lenthTv.setTag("");
                relTips3.setVisibility(View.GONE);
                relTips1.setVisibility(View.VISIBLE);
            }
        });

        // Checks start, stop and length in that order, and shows a toast for the first one that is
        // empty.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sTime = StartT.getText().toString(), tTime = StopT.getText().toString(), lTime = lenthTv.getText().toString();
                if (TextUtils.isEmpty(sTime)) {
                    showToast("请填写开始时间");
                } else if (TextUtils.isEmpty(tTime)) {
                    showToast("请填写结束时间");
                } else if (TextUtils.isEmpty(lTime)) {
                    showToast("请填写时长");
                } else {
                    if (TextUtils.isEmpty(Time)) {
                        Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
                    }
                    // An empty tag means the length was picked or derived as text. "1小时30分" loses
                    // 分 and splits on 小时 into ["1", "30"], giving 1*3600 + 30*60 = 5400 seconds,
                    // saved under the selected day.
                    if(TextUtils.isEmpty(lenthTv.getTag().toString())){
                        String[] strings = lenthTv.getText().toString().replace("分", "").split("小时");
                        if (strings.length == 2) {
                            int b = Integer.parseInt(strings[0]);
                            int c = Integer.parseInt(strings[1]);
                            mPresenter.saveSleep(Time,sTime,tTime,b*3600+c*60);
                        }else {
                            // Any text that does not split into exactly two parts is reported
                            // instead of being saved.
                            showToast("数据错误");
                        }
                    }else {
                        // A measured length is saved with today's date and lengthTime converted to
                        // whole seconds.
                        mPresenter.saveSleep(CommonUtil.getCurrentDate("yyyy-MM-dd"), sTime, tTime, (lengthTime / 1000));
                    }
                }
            }
        });
        mAdapter.setItemClickLisener(this);

        new SleepPresenter(this,this);
    }

    @Override
    public void delFail() {
        showToast("删除失败");
    }

    @Override
    public void delSuccess() {
        mPresenter.loadData(Time, true);
    }

    @Override
    public void getHisErr() {
        onStopLoad();
        sleepXlist.setPullLoadEnable(false);
        mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
    }

    @Override
    public void getHisNodata() {
        onStopLoad();
        sleepXlist.setPullLoadEnable(false);
        mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
    }

    @Override
    public void saveFail() {
        showToast("保存失败，请重试");
    }

    @Override
    public void saveSuccess() {
        SpHelper.putLong(SleepActivity.this, AppConstants.keySleepStartTime, 0);
        startTime = 0;
        StopTimeLong = 0;
        lengthTime = 0;
        relTips3.setVisibility(View.GONE);
        relTips1.setVisibility(View.VISIBLE);
        StartT.setText("");
        StopT.setText("");
        lenthTv.setText("");

        if (TextUtils.isEmpty(Time)) {
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        mPresenter.loadData(Time, true);
    }

    @Override
    public void showHisList(List<FeedDetailBean> list) {
        onStopLoad();
        mAdapter.updataDatas(list);
    }

    /**
     * Deletion only happens when the dialog is confirmed. The result comes back through delSuccess
     * or delFail.
     */
    private void showComfirmKeyDialog(final FeedDetailBean detailBean) {
        NoticeDialog alertDialog = new NoticeDialog(this)
                .setTitle("温馨提示").setMessage("确认删除选中记录？");
        alertDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                mPresenter.delSleepRecord(detailBean.getId());
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onItemLongClickLisener(int position) {
        showComfirmKeyDialog((FeedDetailBean) mAdapter.getDatas().get(position));
    }

    @Override
    public void onItemClickLisener(int position) {

    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(Time)) {
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        mPresenter.loadData(Time, true);
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(Time)) {
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        mPresenter.loadData(Time, false);
    }

    @Override
    public void setPresenter(SleepContract.Presenter presenter) {
        if (null != presenter) {
            mPresenter = (SleepPresenter) presenter;
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity. Timer
     * ticks and picker results therefore touch views on that thread, not on the Timer's thread.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Start was picked. If stop is empty and a length exists, stop is derived as start
                // plus length. Otherwise, if stop is set, the length is recomputed from start to
                // stop.
                case Handler_start:
                    lenthTv.setTag("");
                    StartT.setText(msg.obj.toString());
                    if (TextUtils.isEmpty(StopT.getText().toString())) {
                        if (!TextUtils.isEmpty(lenthTv.getText().toString())) {
                            String[] startStrings = msg.obj.toString().split(":");
                            String[] lenthStrings = lenthTv.getText().toString().replace("分", "").split("小时");
                            if (startStrings.length == 2 && lenthStrings.length == 2) {
                                // Stop time is derived as start plus length in minutes, and
                                // anything from 1440 (24 h) on wraps into the next day: 23:30 plus
                                // 1小时00分 gives 1410 + 60 = 1470, minus 1440 is 30, shown as 00:30.
                                int c = (Integer.parseInt(startStrings[0]) * 60 + Integer.parseInt(startStrings[1]) + Integer.parseInt(lenthStrings[0]) * 60 + Integer.parseInt(lenthStrings[1]));
                                c = c >= 1440 ? c - 1440 : c;
                                int a = c / 60;
                                int b = c % 60;
                                String temp = (a > 9 ? a : ("0" + a)) + ":" + (b > 9 ? b : ("0" + b));
                                StopT.setText(temp);
                            }
                        }
                    } else {
                        // Length from start to stop in minutes. A stop hour below the start hour
                        // counts as the next day: 22:30 to 06:15 gives (30*60 + 15) - (22*60 + 30)
                        // = 1815 - 1350 = 465, shown as "07小时45分".
                        String[] startStrings = msg.obj.toString().split(":");
                        String[] stopStrings = StopT.getText().toString().split(":");
                        if (startStrings.length == 2 && stopStrings.length == 2) {
                            int startHours = Integer.parseInt(startStrings[0]);
                            int startMinute = Integer.parseInt(startStrings[1]);
                            int stopHours = Integer.parseInt(stopStrings[0]);
                            stopHours = stopHours < startHours ? stopHours + 24 : stopHours;
                            int stopMinute = Integer.parseInt(stopStrings[1]);
                            int b = stopHours * 60 + stopMinute - startHours * 60 - startMinute;
                            // This can only go negative within the same hour, for example 08:40 to
                            // 08:10 gives -30. The start is then cleared.
                            if (b < 0) {
                                showToast("请填写正确的时间");
                                StartT.setText("");
                                return;
                            }
                            int a = b / 60;
                            String temp = (a > 9 ? a : ("0" + a)) + "小时" + ((b % 60) > 9 ? (b % 60) : ("0" + (b % 60))) + "分";
                            lenthTv.setText(temp);
                        }
                    }
                    break;
                // Stop was picked, mirroring the start case. With no start but a length, start is
                // stop minus length, and a negative result wraps back a day: 00:30 minus 1小时00分 is
                // -30 + 1440 = 1410, shown as 23:30.
                case Handler_end:
                    lenthTv.setTag("");
                    StopT.setText(msg.obj.toString());
                    if (TextUtils.isEmpty(StartT.getText().toString())) {
                        if (!TextUtils.isEmpty(lenthTv.getText().toString())) {
                            String[] stopStrings = msg.obj.toString().split(":");
                            String[] lenthStrings = lenthTv.getText().toString().replace("分", "").split("小时");
                            if (stopStrings.length == 2 && lenthStrings.length == 2) {
                                int c = Integer.parseInt(stopStrings[0]) * 60 + Integer.parseInt(stopStrings[1]) - Integer.parseInt(lenthStrings[0]) * 60 - Integer.parseInt(lenthStrings[1]);
                                c = c < 0 ? c + 1440 : c;
                                int a = c / 60;
                                int b = c % 60;
                                String temp = (a > 9 ? a : ("0" + a)) + ":" + (b > 9 ? b : ("0" + b));
                                StartT.setText(temp);
                            }
                        }
                    } else {
                        // Same next-day rule as the start case. Here a negative span clears the
                        // stop field instead of the start field.
                        String[] startStrings = StartT.getText().toString().split(":");
                        String[] stopStrings = msg.obj.toString().split(":");
                        if (startStrings.length == 2 && stopStrings.length == 2) {
                            int startHours = Integer.parseInt(startStrings[0]);
                            int startMinute = Integer.parseInt(startStrings[1]);
                            int stopHours = Integer.parseInt(stopStrings[0]);
                            stopHours = stopHours < startHours ? stopHours + 24 : stopHours;
                            int stopMinute = Integer.parseInt(stopStrings[1]);
                            int b = stopHours * 60 + stopMinute - startHours * 60 - startMinute;
                            if (b < 0) {
                                StopT.setText("");
                                showToast("请填入正确的时间");
                                return;
                            }
                            String temp = (b / 60 > 9 ? (b / 60) : ("0" + b / 60)) + "小时" + ((b % 60) > 9 ? (b % 60) : ("0" + (b % 60))) + "分";
                            lenthTv.setText(temp);
                        }
                    }
                    break;
                // Length was picked. With no start but a stop, start is derived backwards.
                // Otherwise, whenever a start exists, stop is recomputed as start plus length and
                // replaces any earlier stop.
                case Handler_lenth:
                    lenthTv.setTag("");
                    lenthTv.setText(msg.obj.toString());
                    if (TextUtils.isEmpty(StartT.getText().toString())) {
                        if (!TextUtils.isEmpty(StopT.getText().toString())) {
                            String[] stopStrings = StopT.getText().toString().split(":");
                            String[] lenthStrings = msg.obj.toString().replace("分", "").split("小时");
                            if (stopStrings.length == 2 && lenthStrings.length == 2) {
                                int c = Integer.parseInt(stopStrings[0]) * 60 + Integer.parseInt(stopStrings[1]) - Integer.parseInt(lenthStrings[0]) * 60 - Integer.parseInt(lenthStrings[1]);
                                c = c < 0 ? c + 1440 : c;
                                int a = c / 60;
                                int b = c % 60;
                                String temp = (a > 9 ? a : ("0" + a)) + ":" + (b > 9 ? b : ("0" + b));
                                StartT.setText(temp);
                            }
                        }
                    } else {
                        String[] startStrings = StartT.getText().toString().split(":");
                        String[] lenthStrings = msg.obj.toString().replace("分", "").split("小时");
                        if (startStrings.length == 2 && lenthStrings.length == 2) {
                            int c = Integer.parseInt(startStrings[0]) * 60 + Integer.parseInt(startStrings[1]) + Integer.parseInt(lenthStrings[0]) * 60 + Integer.parseInt(lenthStrings[1]);
                            c = c >= 1440 ? c - 1440 : c;
                            int a = c / 60;
                            int b = c % 60;
                            String temp = (a > 9 ? a : ("0" + a)) + ":" + (b > 9 ? b : ("0" + b));
                            StopT.setText(temp);
                        }
                    }
                    break;
                case 1://通过定时器和Handler来更新界面
                    recordTime++;
                    // Minutes are not capped at 59, so 3725 seconds show as "62:05".
                    int min = (recordTime) / 60;
                    int secend = (recordTime) % 60;
                    feedTime1.setText((min > 9 ? min : ("0" + min)) + ":" + (secend > 9 ? secend : ("0" + secend)));
                    Log.d(SleepActivity.this.TAG, "mhandler handleMessage");
                    break;
                // 0 and 5 both show Time and reload it from the first page. 5 is what the date
                // picker sends.
                case 0:
                    tvTime.setText(Time);
                    mPresenter.loadData(Time, true);
                    break;
                case 5:
                    tvTime.setText(Time);
                    mPresenter.loadData(Time, true);
                    break;

                default:
                    break;
            }

        }
    };
    /**
     * Message codes for the three picker results. 1 is the timer tick, and 0 and 5 reload the
     * chosen day.
     */
    private static final int Handler_start = 2;
    private static final int Handler_end = 3;
    private static final int Handler_lenth = 4;

    /**
     * Any earlier Timer is cancelled before a new one is made. Two timers running together would
     * each post ticks, and the count would advance twice per second.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer.cancel();
            mTimer = new Timer();
        }
        // The first tick fires at once, then one fires every 1000 ms at a fixed rate, so ticks
        // that run late are caught up.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mhandler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is nulled and startTimer always
     * builds a new one.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                stopTimer();
                finish();
                break;
            case R.id.rel_time:
                // Builds "year-MM-dd", padding month and day to two digits, so 3 and 7 become
                // "-03-07". It then sends message 5 to show and reload that day.
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int year, int month, int day) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(year).append("-").append(month > 9 ? month : (month == 0 ? "00" : ("0" + month))).append("-").append(day > 9 ? day : (day == 0 ? "00" : ("0" + day)));
                        Time = sb.toString();
                        mhandler.sendEmptyMessage(5);
                    }

                    @Override
                    public void setResaultRollString(String time, String second, String thrid) {

                    }
                });
                // Offers years from 2000 to the current year. Each initial value is passed as a
                // zero-based offset: the current year minus 2000, and the current month and day
                // minus 1.
                rollPickerDialog.SetData(0, "选择记录日期",
                        new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())}, Integer.parseInt(CommonUtil.getTodayYearTime()) - 2000,
                        new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1,
                        false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            default:
                break;
        }
    }
}
