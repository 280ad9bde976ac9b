/*
 * Records timed sessions of type "1" and lists the saved records for one day in a pull-to-refresh
 * list. A session is entered either live, with a running stopwatch, or by hand, with start, stop
 * and duration fields. The list header holds three panels: relTips1 to pick a mode, relTips2 with
 * the running stopwatch, and relTips3 with the manual fields. A live session's start is persisted
 * under AppConstants.keyFeedingStartTime, so initViews can resume it after the view is rebuilt. A
 * Timer posts ticks to mhandler, which also reconciles the three manual fields each time a picker
 * returns a value. mPresenter is only assigned in setPresenter, which also triggers the first
 * load; saves, deletes and loads report back through the FeedContract.FeedView callbacks.
 */
package com.velraria.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.velraria.activity.feed.FeedContract;
import com.velraria.activity.feed.FeedPresenter;
import com.velraria.adapter.FeedLacatHisAdapter;
import com.velraria.bean.FeedDetailBean;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.fragment.report_unscramble.LazyFragment;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.FeedLactatingBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FeedLactatingFragment extends LazyFragment implements FeedContract.FeedView, XListView.XListViewListener, ItemClickListener {
    private FeedLactatingBinding binding;
    private FeedPresenter mPresenter;
    /**
     * Date in "yyyy-MM-dd" used for loading the list and for manual saves; it comes from the
     * "Time" argument, RefreshDate, or today's date when empty.
     */
    private String Time;
    private FeedLacatHisAdapter mAdapter;
    private List<FeedDetailBean> mlist = new ArrayList<>();
    /**
     * Wall-clock millis at which the live session was completed; reset to 0 on cancel or after a
     * successful save.
     */
    private long StopTimeLong = 0;
    /**
     * Wall-clock millis at which the live session began; 0 means none is running, matching the
     * persisted cache value.
     */
    private long startTime = 0;
    /**
     * Millis length of the last completed live session; save sends it when lenthTv still carries
     * its non-empty tag.
     */
    private long lengthTime = 0;
    /**
     * Seconds shown on the stopwatch; each message 1 adds one.
     */
    private int recordTime = 0;
    private Timer mTimer;
    private View header;
    private RelativeLayout relTips1;
    private ImageView imgTips1Left;
    private ImageView imgTips1Right;
    private TextView feedStartTime1;//header1 开始时间
    private TextView feedTime1;
    private TextView feedTips1;
    private TextView recordFeed1Cancle;
    private TextView recordFeed1Complete;
    private RelativeLayout relTips2;
    private RollPickerDialog rollPickerDialog;
    private TextView StartT;
    private TextView StopT;
    private TextView lenthTv;
    private TextView cancle;
    private TextView save;
    private LinearLayout relTips3;
    /**
     * Receives both the Timer ticks and the picker results, so all text updates go through this
     * Handler instead of the Timer's own thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Split "HH:mm" start and end parts, shared by the start and stop cases.
            String[] sterp;
            String[] endp;
            switch (msg.what) {
                // Minutes are not capped at 59; for example, recordTime 3725 shows "62:05".
                case 1://计时器
                    recordTime++;
                    int m1 = recordTime / 60;
                    int s1 = recordTime % 60;
                    feedTime1.setText((m1 > 9 ? m1 : "0" + m1) + ":" + (s1 > 9 ? s1 : "0" + s1));
                    Log.d(TAG, "mhandler handleMessage");
                    break;
                // Clearing the tag makes save read the duration from the text and not from
                // lengthTime. With no stop time, the stop is derived from start plus duration;
                // with a stop time, the duration is recomputed from the two clock times.
                case 2: //显示开始时间
                    lenthTv.setTag("");
                    StartT.setText(msg.obj.toString());
                    if (TextUtils.isEmpty(StopT.getText().toString())) {
                        if (TextUtils.isEmpty(lenthTv.getText().toString())) {
                            return;
                        }
                        String[] endpT = msg.obj.toString().split(":");
                        // Duration text "M分SS秒" loses 秒 and is split on 分, so "17分05秒" becomes
                        // ["17", "05"].
                        String[] length = lenthTv.getText().toString().replace("秒", "").split("分");
                        // Any malformed field leaves the other fields as they are.
                        if (endpT.length != 2 || length.length != 2) return;
                        int ti2 = Integer.parseInt(endpT[0]) * 3600 + Integer.parseInt(endpT[1]) * 60
                                + Integer.parseInt(length[0]) * 60 + Integer.parseInt(length[1]);
                        // Start plus duration, in seconds, wrapped back by one day from midnight on
                        // and then cut to whole minutes, so the duration's seconds are dropped.
                        // Example: 23:50 plus "20分00秒" gives 85800 + 1200 = 87000, minus 86400 is
                        // 600, which is 10 minutes, so "00:10".
                        if (ti2 >= 24 * 3600) ti2 = ti2 - 24 * 3600;
                        ti2 = ti2 / 60;
                        // Pads each part to two digits, so 9 hours and 5 minutes become "09:05".
                        String endT = (ti2 / 60 > 9 ? ti2 / 60 : "0" + ti2 / 60) + ":" + (ti2 % 60 > 9 ? ti2 % 60 : "0" + ti2 % 60);
                        StopT.setText(endT);
                    } else {
                        sterp = msg.obj.toString().split(":");
                        endp = StopT.getText().toString().split(":");
                        if (sterp.length != 2 || endp.length != 2) {
                            return;
                        }
                        int Sh = Integer.parseInt(sterp[0]), Sm = Integer.parseInt(sterp[1]), Eh = Integer.parseInt(endp[0]), Em = Integer.parseInt(endp[1]);
                        // An end hour earlier than the start hour is taken as the next day. For
                        // 22:30 to 01:15, Eh becomes 25, giving 1515 - 1350 = 165 minutes.
                        if (Eh < Sh) Eh += 24;
                        int length = 60 * Eh + Em - 60 * Sh - Sm;
                        // A negative length is only possible within the same hour, e.g. 10:40 to
                        // 10:20 gives -20; the start just picked is then cleared.
                        if (length < 0) {
                            showToast("请填入正确的时间");
                            StartT.setText("");
                            return;
                        }
                        // Minutes only, with a fixed "00" seconds part, in the same "分/秒" form the
                        // other cases parse back.
                        String lengthT = length + "分00秒";
                        lenthTv.setText(lengthT);
                    }

                    break;
                // Mirrors the start case for a picked stop time: it derives the start from stop
                // minus duration, or recomputes the duration from both times.
                case 3: //显示结束时间
                    lenthTv.setTag("");
                    StopT.setText(msg.obj.toString());
                    if (TextUtils.isEmpty(StartT.getText().toString())) {
                        if (TextUtils.isEmpty(lenthTv.getText().toString())) {
                            return;
                        }
                        String[] endpT = msg.obj.toString().split(":");
                        String[] length = lenthTv.getText().toString().replace("秒", "").split("分");
                        if (endpT.length != 2 || length.length != 2) return;
                        int ti = Integer.parseInt(endpT[0]) * 3600 + Integer.parseInt(endpT[1]) * 60
                                - Integer.parseInt(length[0]) * 60 - Integer.parseInt(length[1]);
                        // Start before midnight wraps to the previous day: 00:10 minus "20分00秒"
                        // gives 600 - 1200 = -600, plus 86400 is 85800, which is 1430 minutes, so
                        // "23:50".
                        if (ti < 0) ti = ti + 24 * 3600;
                        // Division drops any remainder, so 10:00 minus "0分30秒" gives 35970
                        // seconds, 599 minutes, shown as "09:59".
                        ti = ti / 60;
                        String StartT1 = (ti / 60 > 9 ? ti / 60 : "0" + ti / 60) + ":" + (ti % 60 > 9 ? ti % 60 : "0" + ti % 60);
                        StartT.setText(StartT1);
                    } else {
                        sterp = StartT.getText().toString().split(":");
                        endp = msg.obj.toString().split(":");
                        if (sterp.length != 2 || endp.length != 2) {
                            return;
                        }
                        int Sh = Integer.parseInt(sterp[0]), Sm = Integer.parseInt(sterp[1]), Eh = Integer.parseInt(endp[0]), Em = Integer.parseInt(endp[1]);
                        if (Eh < Sh) Eh += 24;
                        int length = 60 * Eh + Em - 60 * Sh - Sm;
                        if (length < 0) {
                            showToast("请填入正确的时间");
                            // On a negative length it is the stop time just picked that is
                            // cleared.
                            StopT.setText("");
                            return;
                        }
                        String lengthT = length + "分00秒";
                        lenthTv.setText(lengthT);
                    }
                    break;
                // A picked duration fills the missing side. With no start, the start is derived
                // from the stop. With a start, the stop is rebuilt from start plus duration,
                // replacing any stop already shown.
                case 4: //时长
                    lenthTv.setTag("");
                    lenthTv.setText(msg.obj.toString());
                    if (TextUtils.isEmpty(StartT.getText().toString())) {
                        if (TextUtils.isEmpty(StopT.getText().toString())) {
                            return;
                        }
                        String[] endpT = StopT.getText().toString().split(":");
                        String[] length = msg.obj.toString().replace("秒", "").split("分");
                        if (endpT.length != 2 || length.length != 2) return;
                        int ti = Integer.parseInt(endpT[0]) * 3600 + Integer.parseInt(endpT[1]) * 60
                                - Integer.parseInt(length[0]) * 60 - Integer.parseInt(length[1]);
                        if (ti < 0) ti = ti + 24 * 3600;
                        ti = ti / 60;
                        String StartT1 = (ti / 60 > 9 ? ti / 60 : "0" + ti / 60) + ":" + (ti % 60 > 9 ? ti % 60 : "0" + ti % 60);
                        StartT.setText(StartT1);
                    } else {
                        sterp = StartT.getText().toString().split(":");
                        String[] Length = msg.obj.toString().replace("秒", "").split("分");
                        if (sterp.length != 2 || Length.length != 2) {
                            return;
                        }
                        // Here Eh and Em hold the duration's minutes and seconds, not an end hour.
                        int Sh = Integer.parseInt(sterp[0]), Sm = Integer.parseInt(sterp[1]), Eh = Integer.parseInt(Length[0]), Em = Integer.parseInt(Length[1]);
                        int endTime = Sh * 3600 + Sm * 60 + Eh * 60 + Em;
                        // Wraps past midnight, then cuts to whole minutes: 08:00 plus "17分30秒" is
                        // 29850 seconds, 497 minutes, so "08:17".
                        endTime = (endTime >= 24 * 3600 ? endTime - 24 * 3600 : endTime) / 60;
                        String EndT = (endTime / 60 > 9 ? endTime / 60 : ("0" + endTime / 60)) + ":" + (endTime % 60 > 9 ? endTime % 60 : ("0" + endTime % 60));
                        StopT.setText(EndT);
                    }
                    break;
            }
        }
    };

    /**
     * Ends the list's refresh and load-more states and stamps the refresh time; called from each
     * list result callback.
     */
    private void onStopLoad() {
        binding.lacationXlist.stopRefresh();
        binding.lacationXlist.stopLoadMore();
        binding.lacationXlist.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Asks before deleting; on confirmation the presenter deletes by type "1" and record id, and
     * delSuccess then reloads the first page.
     */
    private void showComfirmKeyDialog(FeedDetailBean bean) {
        NoticeDialog noticeDialog = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage("确认删除选中记录？");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                mPresenter.DelFeed("1", bean.getId());
                dialog.dismiss();
            }
        });
        noticeDialog.show();
    }

    /**
     * Cancels any running Timer before making a new one, so only one posts ticks. The first tick
     * comes with no delay, then one per second at a fixed rate.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer.cancel();
            mTimer = new Timer();
        }
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mhandler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    /**
     * The field is nulled because a cancelled java.util.Timer cannot be scheduled again, and
     * startTimer then builds a fresh one.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    /**
     * Switches the shown date; the first page is only loaded when a presenter is set and the
     * fragment is visible.
     */
    public void RefreshDate(String date) {
        if (TextUtils.isEmpty(Time)) Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        Time = date;
        if (mPresenter != null && isVisible) mPresenter.loadData("1", date, true);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = FeedLactatingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void initViews(View view) {
        // Restores a live session saved earlier; the 0 default means none is in progress.
        startTime = ObjectCacheUtil.getLong2(mActivity, AppConstants.keyFeedingStartTime, 0L);
        ViewHelper.setupXListView(binding.lacationXlist, this);
        // The header is added to the list so the three panels scroll with the history rows.
        header = mActivity.getLayoutInflater().inflate(R.layout.feed_lactating_header, null);
        relTips1 = header.findViewById(R.id.rel_tips1);
        relTips2 = header.findViewById(R.id.rel_tips2);
        relTips3 = header.findViewById(R.id.lin_tips3);
        imgTips1Left = header.findViewById(R.id.img_tips1_left);
        imgTips1Right = header.findViewById(R.id.img_tips1_right);
        feedTime1 = header.findViewById(R.id.feed_time1);
        feedTips1 = header.findViewById(R.id.feed_tips1);
        feedStartTime1 = header.findViewById(R.id.feed_start_time1);
        recordFeed1Cancle = header.findViewById(R.id.tv_feed1_cancle);
        recordFeed1Complete = header.findViewById(R.id.tv_feed1_complete);
        StartT = header.findViewById(R.id.tv_feed_start_time);
        StopT = header.findViewById(R.id.tv_feed2_stop_time);
        lenthTv = header.findViewById(R.id.tv_feed2_time_length);
        cancle = header.findViewById(R.id.tv_feed2_cancle);
        save = header.findViewById(R.id.tv_feed2_save);
        binding.lacationXlist.addHeaderView(header);
        // Starts empty; the rows arrive later through showHisList.
        mAdapter = new FeedLacatHisAdapter(new ArrayList<>(), "1");
        binding.lacationXlist.setAdapter(mAdapter);
        //开始时间不为空，则继续
        if (startTime != 0) {
            relTips2.setVisibility(View.VISIBLE);
            relTips1.setVisibility(View.GONE);
            // Elapsed seconds are rebuilt from the wall clock rather than kept in memory, so time
            // spent away from the screen is counted. One is taken off, as the message below and
            // the immediate first timer tick each add one.
            recordTime = (int) ((System.currentTimeMillis() - startTime) / 1000) - 1;
            mhandler.sendEmptyMessage(1);
            startTimer();
            feedStartTime1.setText("开始时间：" + CommonUtil.getTime(startTime, "yyyy-MM-dd HH:mm"));
            Log.d(TAG, "initViews: startTime != 0");
        }
        // Starts a live session and persists its start, so a rebuilt view resumes the stopwatch
        // from the wall clock.
        imgTips1Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relTips2.setVisibility(View.VISIBLE);
                relTips1.setVisibility(View.GONE);
                startTime = System.currentTimeMillis();
                recordTime = 0;
                ObjectCacheUtil.putLong(mActivity, AppConstants.keyFeedingStartTime, startTime);
                feedStartTime1.setText("开始时间：" + CommonUtil.getTime(startTime, "yyyy-MM-dd HH:mm"));
                startTimer();
                Log.d(TAG, "initViews: imgTips1Left  OnClick");
            }
        });
        // Opens the manual entry panel without starting any timer.
        imgTips1Right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                relTips3.setVisibility(View.VISIBLE);
                relTips1.setVisibility(View.GONE);
            }
        });
        // Drops the running session without saving and clears the persisted start, so it is not
        // resumed.
        recordFeed1Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectCacheUtil.putLong(mActivity, AppConstants.keyFeedingStartTime, 0L);
                stopTimer();
                relTips1.setVisibility(View.VISIBLE);
                relTips2.setVisibility(View.GONE);
            }
        });
        // Finishes the live session. It fills the manual fields and saves at once with today's
        // date, the "HH:mm" start and stop, and the whole seconds. For example, 125000 ms shows as
        // "2分5秒", with seconds not padded, and saves 125.
        recordFeed1Complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimer();
                StopTimeLong = System.currentTimeMillis();
                StartT.setText(CommonUtil.getTime(startTime, "HH:mm"));
                StopT.setText(CommonUtil.getTime(StopTimeLong, "HH:mm"));
                lengthTime = StopTimeLong - startTime;
                lenthTv.setText(lengthTime / 60000 + "分" + (lengthTime / 1000) % 60 + "秒");
                // A non-empty tag marks the fields as coming from the stopwatch; any picker result
                // clears it again.
                lenthTv.setTag("" + lengthTime);
                relTips1.setVisibility(View.VISIBLE);
                relTips2.setVisibility(View.GONE);
                ObjectCacheUtil.putLong(mActivity, AppConstants.keyFeedingStartTime, 0L);
                mPresenter.saveFeed(CommonUtil.getCurrentDate("yyyy-MM-dd"), CommonUtil.getTime(startTime, "HH:mm"), CommonUtil.getTime(StopTimeLong, "HH:mm"), lengthTime / 1000);
            }
        });
        // The picked hour and minute are formatted as "HH:mm" and sent as message 2, so the
        // handler reconciles the stop time and the duration.
        StartT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: StartT dianji");
                rollPickerDialog = new RollPickerDialog(mActivity, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int oneLeft, int twoLeft, int three) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = (oneLeft > 9 ? oneLeft : ("0" + oneLeft)) + ":" + (twoLeft > 9 ? twoLeft : ("0" + twoLeft));
                        mhandler.sendMessage(msg);
                    }

                    @Override
                    public void setResaultRollString(String oneLeftString, String twoLeftString, String threeString) {
                    }
                });
                rollPickerDialog.SetData(1, "选择开始时间", new int[]{0, 23}, Integer.parseInt(CommonUtil.getCurrentDate("HH")), new int[]{0, 59}
                        , Integer.parseInt(CommonUtil.getCurrentDate("mm")), null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        // Same as the start picker, but sent as message 3 for the stop time.
        StopT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollPickerDialog = new RollPickerDialog(mActivity, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int oneLeft, int twoLeft, int three) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = (oneLeft > 9 ? oneLeft : ("0" + oneLeft)) + ":" + (twoLeft > 9 ? twoLeft : ("0" + twoLeft));
                        mhandler.sendMessage(msg);
                    }

                    @Override
                    public void setResaultRollString(String oneLeftString, String twoLeftString, String threeString) {
                    }
                });
                rollPickerDialog.SetData(1, "选择结束时间", new int[]{0, 23}, Integer.parseInt(CommonUtil.getCurrentDate("HH")), new int[]{0, 59}
                        , Integer.parseInt(CommonUtil.getCurrentDate("mm")), null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        // The picked minutes and seconds become text such as "17分05秒" and are sent as message 4.
        lenthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollPickerDialog = new RollPickerDialog(mActivity, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int m, int s, int three) {
                        Log.d(TAG, "时长: " + m + "分" + (s > 9 ? s : "0" + s) + "秒");
                        Message msg = Message.obtain();
                        msg.what = 4;
                        msg.obj = m + "分" + (s > 9 ? s : "0" + s) + "秒";
                        mhandler.sendMessage(msg);
                    }

                    @Override
                    public void setResaultRollString(String oneLeftString, String twoLeftString, String threeString) {
                    }
                });
                rollPickerDialog.SetData(1, "选择时长", new int[]{0, 60}, 17, new int[]{0, 59}
                        , 0, null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        // Leaves manual entry and returns to the mode panel, clearing the live-session state and
        // the persisted start.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectCacheUtil.putLong(mActivity, AppConstants.keyFeedingStartTime, 0L);//记录为0
                startTime = 0;
                StopTimeLong = 0;
                lengthTime = 0;
                recordTime = 0;
                lenthTv.setTag("");
                relTips3.setVisibility(View.GONE);
                relTips1.setVisibility(View.VISIBLE);
            }
        });
        // All three fields must be filled before anything is saved.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String StartTT = StartT.getText().toString();
                String StopTT = StopT.getText().toString();
                String length = lenthTv.getText().toString();
                if (TextUtils.isEmpty(StartTT)) {
                    showToast("请填写开始时间");
                    return;
                }
                if (TextUtils.isEmpty(StopTT)) {
                    showToast("请填写结束时间");
                    return;
                }
                if (TextUtils.isEmpty(length)) {
                    showToast("请填写时长");
                    return;
                }
                if (TextUtils.isEmpty(Time))
                    Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
                // With an empty tag, the duration is parsed from the text, e.g. "17分05秒" gives 17
                // * 60 + 5 = 1025 seconds, saved under Time. With a stopwatch tag, lengthTime /
                // 1000 is saved under today's date.
                if (TextUtils.isEmpty(lenthTv.getTag().toString())) {
                    String[] l = length.replace("秒", "").split("分");
                    if (l.length == 2)
                        mPresenter.saveFeed(Time, StartTT, StopTT, Integer.parseInt(l[0]) * 60 + Integer.parseInt(l[1]));
                    else {
                        showToast("数据错误");
                    }
                } else
                    mPresenter.saveFeed(CommonUtil.getCurrentDate("yyyy-MM-dd"), StartTT, StopTT, lengthTime / 1000);
            }
        });
        mAdapter.setItemClickLisener(this);
    }

    @Override
    protected void lazyLoad() {
        // Only fills Time with today's date when it is empty and a presenter exists; no load is
        // started here.
        if (mPresenter != null) if (TextUtils.isEmpty(Time))
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = super.onCreateView(inflater, container, bundle);
        Bundle args = null;
        // With arguments present, Time comes from the "Time" key, or today when that key is
        // absent; without arguments it keeps its current value.
        if (getArguments() != null) {
            args = getArguments();
            Time = args.getString("Time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        }
        Log.d(TAG, "onCreateView: " + Time);
        return rootView;
    }

    /**
     * Stops ticks before the views go away; the persisted start is kept, so the session resumes on
     * the next initViews.
     */
    @Override
    public void onDestroyView() {
        stopTimer();
        super.onDestroyView();
    }

    @Override
    public void onItemClickLisener(int position) {
    }

    @Override
    public void onItemLongClickLisener(int position) {
        Log.d(TAG, "onItemLongClickLisener: position=" + position);
        // The position indexes the adapter's data directly and opens the delete confirmation for
        // that record.
        FeedDetailBean bean = (FeedDetailBean) mAdapter.getDatas().get(position);
        showComfirmKeyDialog(bean);
    }

    @Override
    public void onLoadMore() {
        // Loads the next page (false) for the current date.
        if (TextUtils.isEmpty(Time))
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        mPresenter.loadData("1", Time, false);
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(Time))
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        // Load-more is re-enabled here because an error or empty result turns it off.
        binding.lacationXlist.setPullLoadEnable(true);
        mPresenter.loadData("1", Time, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Views are set up first, so they exist before setPresenter starts the first load.
        new FeedPresenter(mActivity, this);
    }

    @Override
    public void delSuccess(String type) {
        // After a delete, the list is reloaded from its first page.
        mPresenter.loadData("1", Time, true);
    }

    /**
     * Only type "1" results apply: the list is emptied and load-more is turned off until the next
     * refresh.
     */
    @Override
    public void getHisErr(String type) {
        if (TextUtils.equals(type, "1")) {
            onStopLoad();
            binding.lacationXlist.setPullLoadEnable(false);
            mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
        }
    }

    /**
     * Same handling as an error: empty list and load-more off for type "1".
     */
    @Override
    public void getHisNodata(String type) {
        if (TextUtils.equals(type, "1")) {
            onStopLoad();
            binding.lacationXlist.setPullLoadEnable(false);
            mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
        }
    }

    @Override
    public void saveFail(String err) {
        showToast("保存失败，请重试");
    }

    @Override
    public void saveSuccess(String type) {
        // Only a type "1" save resets both the live and manual state, clears the fields, returns
        // to the mode panel and reloads the list.
        if (TextUtils.equals("1", type)) {
            ObjectCacheUtil.putLong(mActivity, AppConstants.keyFeedingStartTime, 0L);//记录为0
            startTime = 0;
            StopTimeLong = 0;
            lengthTime = 0;
            relTips3.setVisibility(View.GONE);
            relTips1.setVisibility(View.VISIBLE);
            StartT.setText("");
            StopT.setText("");
            lenthTv.setText("");
            mPresenter.loadData("1", Time, true);
        }
    }

    /**
     * For type "1", ends the loading states and hands the returned records to the adapter.
     */
    @Override
    public void showHisList(String type, List<FeedDetailBean> mlist) {
        if (TextUtils.equals(type, "1")) {
            onStopLoad();
            mAdapter.updataDatas(mlist);
        }
    }

    @Override
    public void showOneDayData(String time, String data) {
    }

    /**
     * A null presenter is ignored. Otherwise it is stored and the first page for Time is requested
     * at once.
     */
    @Override
    public void setPresenter(FeedContract.Presenter presenter) {
        if (presenter == null) return;
        mPresenter = (FeedPresenter) presenter;
        mPresenter.loadData("1", Time, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_lactating;
    }
}
