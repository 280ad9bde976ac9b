/*
 * Runs a one-hour fetal movement counting screen. Taps on the page are sent as intents to
 * FetalQuickenService2, which does the counting and timing. The service's broadcasts come back
 * through myClickReceiver, which turns each action into a numbered message for mhandler, so every
 * view update runs on the handler's thread. Starting a session first asks the server whether
 * today's period already has a record, and then either shows an overwrite prompt or starts the
 * service directly. Finished sessions in the local fetalTable store are listed for today, newest
 * per period, and each can be uploaded; SaveingQuickenStartTime holds the row in flight so the
 * list cannot start a second upload at the same time.
 */
package com.velraria.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.adapter.UploadFetalAdapter;
import com.velraria.bean.TodayQuickenBean;
import com.velraria.service.FetalQuickenService2;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.AddLayout;
import com.minovio.health.AppConfig;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.db.fetalTable;
import com.minovio.health.db.fetalTableDao;
import com.minovio.health.mInterface.ImageActionListener;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.widget.SimpleRoundProgressBar;
import com.minovio.health.widget.basetools.ActivityStackManager;

import de.greenrobot.dao.AbstractDao;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for its own views: findViews registers this activity on five views, and
 * onClick dispatches by view id.
 */
public class QuickenFetalActivity extends BaseActivity {

    /**
     * View fields are null until findViews binds them in onCreate; initWeight, the handler and
     * onClick all assume that binding has already happened.
     */
    Toolbar toolBar;
    TextView title;
    TextView titleRight;
    TextView textRecordHis;
    TextView titleRight2;
    SimpleRoundProgressBar mRoundProgress;
    TextView timeCountdown;
    TextView userableTimes, clickTimes;
    LinearLayout linClickCode;
    AddLayout mAddLayout;
    RecyclerView todayDateList;
    TextView textClickCode;
    TextView tvTimeToday;
    RelativeLayout linTime;

    /**
     * Set true by handler messages 1 and 2 and false by message 3; the cancel button only offers
     * to stop a session while it is true.
     */
    boolean isStart = false;

    public int getLayoutId() {
        return com.minovio.health.R.layout.activity_quicken_fetal;
    }

    /**
     * Record start time of the row whose upload is in flight, or 0 when none. SaveQuicken sets it,
     * both request callbacks clear it, and the list's upload action is ignored while it is
     * non-zero.
     */
    private long SaveingQuickenStartTime = 0;
    /**
     * Weeks and days joined by a comma, sent with each upload; initWeight fills it, and an empty
     * value blocks starting a session.
     */
    private String gestation = "";
    /**
     * Parsed edc preference value, left at -1 when initWeight finds none to parse.
     */
    private int integerEdc = -1;

    /**
     * Uploads one stored session, looked up by its exact record start time, to the save endpoint.
     * On status 200 the row is read again, marked with isupload 1, written back and the today list
     * is rebuilt. A time of 0 is ignored, and a time with no stored row only logs.
     */
    private void SaveQuicken(final long recordStartTime) {
        if (recordStartTime == 0) return;
        fetalTable dbdata = getDbdata(recordStartTime);
        if (dbdata != null) {
            SaveingQuickenStartTime = recordStartTime;
            RequestParams param = new RequestParams();

            param.put("totalTimes", dbdata.getRecodeclicktimes());//总点击次数
            param.put("timeType", dbdata.getTimetype());  //1为上午 2为下午 3为晚上
            param.put("effectiveTimes", dbdata.getRecodefetaltimes()); //有效的点击次数
            param.put("token", CommonUtil.getToken());
            param.put("nodeJson", dbdata.getFetaldetail());
            // fhrId goes out only when the row has a real id; an empty value or the literal text
            // "null" leaves the parameter out entirely.
            if (!TextUtils.isEmpty(dbdata.getFhrid()) && !TextUtils.equals("null", dbdata.getFhrid()))
                param.put("fhrId", dbdata.getFhrid());
            // createDate comes from the record start time, not the current time, so a row uploaded
            // later keeps its own day.
            param.put("createDate", CommonUtil.getTime(recordStartTime, "yyyy-MM-dd"));
            param.put("dateFormat", dbdata.getDaytime());
            // An empty gestation or the text "null" is sent as an empty string.
            param.put("gestation", !TextUtils.isEmpty(gestation) && !TextUtils.equals("null", gestation) ? gestation : "");
            HttpUtil.post(ApiUrls.SAVE_QUICKEN_URL, param, null, new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    Log.d(TAG, "onErrorResponse: " + (error != null ? "" + error.getMessage() : ""));
                    SaveingQuickenStartTime = 0;
                }

                @Override
                public void onResponse(String url, String response) {
                    Log.d(TAG, "onResponse: " + url + " :: " + response);
                    try {
                        JSONObject result = new JSONObject(response);
                        switch (result.get("status").toString()) {
                            case "200":
                                // The row is read again by the saved start time instead of reusing
                                // dbdata, so the update writes the row as it is stored now.
                                if (SaveingQuickenStartTime != 0) {
                                    fetalTable db = getDbdata(SaveingQuickenStartTime);
                                    if (db != null) {
                                        db.setIsupload(1);
                                        Upload2Db(db);
                                        showUnUploadData();
                                    }
                                }
                                break;
                            default:
                                String message = result.get("msg").toString();
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Clearing the guard in finally also covers a body that is not valid JSON,
                        // so a bad reply does not block later uploads; the error path clears it
                        // separately.
                        SaveingQuickenStartTime = 0;
                    }
                }
            });
        } else {
            Log.d(TAG, "$recordStartTime 这个时间段没有数据存储在数据库");
        }
    }

    /**
     * Writes a changed entity back through the fetal table DAO; the upload success path uses it to
     * persist the isupload flag.
     */
    private void Upload2Db(fetalTable db) {
        AbstractDao userBeanDao = MinoVioApplication.getInstance().getDaoSession().getFetalTableDao();
        userBeanDao.update(db);
    }

    /**
     * Holds the overwrite prompt built by message 5 so it can be referenced after it is shown.
     */
    private NoticeDialog reLoadNoticeDialog = null;

    /**
     * Message codes: 1 click counts, 2 running state, 3 stopped, 4 saved, 5 overwrite prompt, -1
     * start the service, 6 resume the service. Looper.myLooper() ties it to the looper of the
     * thread that builds the activity.
     */
    Handler mhandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Any click callback also marks the session as started, even if no running
                    // broadcast has arrived yet.
                    isStart = true;
                    //（1：点击）更新点击次数
                    clickTimes.setText("" + msg.arg1);
                    userableTimes.setText("" + msg.arg2);
                    break;
                case 2:
                    // (2:正在運行狀態)
                    textClickCode.setText("点击屏幕任意位置记录胎动");
                    titleRight.setVisibility(View.VISIBLE);
                    isStart = true;
                    Bundle data = msg.getData();
                    int clickTimes2 = data.getInt("clickTimes");
                    int acceptTimes2 = data.getInt("acceptTimes");
                    long startTime = data.getLong("startTime");
                    int Residualtime = data.getInt("Residualtime");
                    // Negative remaining time is clamped to 0 so neither the ring nor the clock
                    // drops below zero.
                    if (Residualtime < 0) Residualtime = 0;
                    QuickenFetalActivity.this.clickTimes.setText("" + clickTimes2);
                    QuickenFetalActivity.this.userableTimes.setText("" + acceptTimes2);
                    mRoundProgress.setProgress(Residualtime);
                    // Remaining seconds are shown as zero-padded mm:ss: for 125, 125/60 is 2 and
                    // 125%60 is 5, giving "02:05"; for 3600 the text is "60:00".
                    timeCountdown.setText((Residualtime / 60 > 9 ? "" + Residualtime / 60 : ("0" + Residualtime / 60)) + ":" + (Residualtime % 60 > 9 ? Residualtime % 60 : ("0" + Residualtime % 60)));
                    break;
                case 3:
                    // Only the flag is cleared; the counts and labels keep their last values.
                    isStart = false;
                    break;
                case 4:
                    // Stores the id from the save broadcast, opens the results screen and closes
                    // this one. With no id, or the text "null", the results screen gets today's
                    // date instead of an id.
                    String fhrid = msg.getData().getString("fhrid");
                    fhrId = fhrid;
                    if (!TextUtils.isEmpty(fhrid) && !TextUtils.equals("null", fhrid)) {
                        QuickenFetalActivity.this.startActivity(new Intent(QuickenFetalActivity.this, FetalResultsActivity.class).
                                putExtra("fhrId", fhrid));
                        QuickenFetalActivity.this.finish();
                    } else {
                        QuickenFetalActivity.this.startActivity(new Intent(QuickenFetalActivity.this, FetalResultsActivity.class).
                                putExtra("Date", CommonUtil.getCurrentDate("yyyy-MM-dd")));
                        QuickenFetalActivity.this.finish();
                    }
                    break;
                case 5:
                    //（5:此时段已有数据）提示本次数据会覆盖今天该时段记录的胎动数据
                    String periodOfDay = DateUtils.getPeriodOfDay(System.currentTimeMillis());
                    reLoadNoticeDialog = new NoticeDialog(QuickenFetalActivity.this).setTitle("温馨提示").setMessage("本次数据会覆盖今天" + (TextUtils.equals("1", periodOfDay) ? "上午" : TextUtils.equals("2", periodOfDay) ? "下午" : "晚上") + "记录的胎动数据，是否继续？");
                    reLoadNoticeDialog.setComfirmMessage("继续");
                    reLoadNoticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog dialog) {
                            dialog.dismiss();
                            // Confirming posts -1, the same start path that getTodayQuicken takes
                            // when no record exists, so the service starts only after the user
                            // agrees.
                            mhandler.sendEmptyMessage(-1);
                        }
                    });
                    reLoadNoticeDialog.show();
                    break;
                case -1:
                    // Starts the session with start_action and shows the tap prompt and cancel
                    // button at once, before any running broadcast comes back.
                    Intent clickBtn = new Intent(QuickenFetalActivity.this, FetalQuickenService2.class);
                    clickBtn.setAction("start_action");
                    CommonUtil.GoogleStartService(QuickenFetalActivity.this, clickBtn);

                    QuickenFetalActivity.this.textClickCode.setText("点击屏幕任意位置记录胎动");
                    titleRight.setVisibility(View.VISIBLE);

                    break;
                case 6:
                    // Asks the service to resume; onResume queues this message, and a running
                    // broadcast removes it before it fires.
                    Intent clickBtn2 = new Intent(QuickenFetalActivity.this, FetalQuickenService2.class);
                    clickBtn2.setAction("resume_action");
                    CommonUtil.GoogleStartService(QuickenFetalActivity.this, clickBtn2);
                    break;
            }
        }
    };

    /**
     * Binds every view field and registers this activity as click listener for the record button,
     * both title buttons, the history link and the whole rel_fetal area.
     */
    private void findViews() {
        title = (TextView) findViewById(R.id.title);
        toolBar = (Toolbar) findViewById(com.minovio.health.R.id.toolBar);
        mRoundProgress = (SimpleRoundProgressBar) findViewById(com.minovio.health.R.id.m_RoundProgress);
        timeCountdown = (TextView) findViewById(com.minovio.health.R.id.time_Countdown);
        linTime = (RelativeLayout) findViewById(com.minovio.health.R.id.lin_time);
        userableTimes = (TextView) findViewById(com.minovio.health.R.id.userable_times);
        clickTimes = (TextView) findViewById(com.minovio.health.R.id.click_times);
        linClickCode = (LinearLayout) findViewById(com.minovio.health.R.id.lin_click_code);
        mAddLayout = (AddLayout) findViewById(com.minovio.health.R.id.m_addLayout);
        tvTimeToday = (TextView) findViewById(com.minovio.health.R.id.tv_time_today);
        titleRight = (TextView) findViewById(com.minovio.health.R.id.title_right);
        textClickCode = (TextView) findViewById(com.minovio.health.R.id.text_click_code);
        textRecordHis = (TextView) findViewById(com.minovio.health.R.id.text_record_his);
        titleRight2 = (TextView) findViewById(com.minovio.health.R.id.title_right2);
        todayDateList = (RecyclerView) findViewById(com.minovio.health.R.id.todayDateList);
        linClickCode.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        textRecordHis.setOnClickListener(this);
        titleRight2.setOnClickListener(this);
        findViewById(com.minovio.health.R.id.rel_fetal).setOnClickListener(this);
    }


    /**
     * Returns the stored row for an exact record time, or null when there is none. When several
     * rows share that time, all are deleted and the first is inserted again, so later lookups find
     * one row. With three duplicates, three deletes run, then one insert. A lookup can therefore
     * write to the database.
     */
    private fetalTable getDbdata(long time) {
        fetalTableDao userBeanDao = MinoVioApplication.getInstance().getDaoSession().getFetalTableDao();
        List<fetalTable> list = userBeanDao.queryBuilder()
                .where(fetalTableDao.Properties.Recodetime.eq(time))
                .list();
        if (list != null && list.size() > 0) {
            if (list.size() == 1) {
                return list.get(0);
            }
            // 同一时间有多条记录时，只保留第一条
            fetalTable fetalTable = list.get(0);
            for (int i = 0; i < list.size(); i++) {
                userBeanDao.delete(list.get(i));
            }
            userBeanDao.insert(fetalTable);
            return fetalTable;
        } else {
            return null;
        }
    }


    /**
     * 查询今天是否已有胎动记录
     */
    private void getTodayQuicken() {
        // Only the token is sent; the reply decides between the overwrite prompt and a direct
        // start.
        RequestParams param = new RequestParams();
        param.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.TODAY_QUICKEN_URL, param, null, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.d(TAG, "onErrorResponse: " + (error != null ? "" + error.getMessage() : ""));
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    QuickenFetalActivity.this.showToast(error.getMessage());
                else
                    QuickenFetalActivity.this.showToast("获取数据失败，请重试");
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url + " :: " + response);
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    TodayQuickenBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, TodayQuickenBean.class);
                    if (bean != null) {
                        // The period type and record id are kept under the service_covered_* keys;
                        // a non-empty id means today's period already has a record, so message 5
                        // asks before overwriting.
                        SpHelper.putString(QuickenFetalActivity.this, "service_covered_timeType", bean.timeType);
                        if (!TextUtils.isEmpty(bean.fhrId)) {
                            SpHelper.putString(QuickenFetalActivity.this, "service_covered_fhrId", bean.fhrId);
                            mhandler.sendEmptyMessage(5);
                        } else {
                            SpHelper.putString(QuickenFetalActivity.this, "service_covered_fhrId", "");
                            mhandler.sendEmptyMessage(-1);
                        }
                    } else {
                        SpHelper.putString(QuickenFetalActivity.this, "service_covered_fhrId", "");
                        mhandler.sendEmptyMessage(-1);
                    }
                } else {
                    // An empty body or the text "null" resets both keys, with timeType "0", and
                    // starts the session at once.
                    SpHelper.putString(QuickenFetalActivity.this, "service_covered_timeType", "0");
                    SpHelper.putString(QuickenFetalActivity.this, "service_covered_fhrId", "");
                    mhandler.sendEmptyMessage(-1);
                }
            }
        });
    }

    /**
     * Turns the service's five broadcast actions into handler messages 1 to 5, ignoring a null
     * intent. Click counts travel as arg1 and arg2, while the running bundle is passed whole so
     * message 2 can read clickTimes, acceptTimes and Residualtime.
     */
    private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (TextUtils.equals(intent.getAction(), "service_click_callback_action")) {
                Bundle bundle = intent.getExtras();
                int clickTimes = bundle.getInt("clickTimes");
                int acceptTimes = bundle.getInt("acceptTimes");
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = clickTimes;
                message.arg2 = acceptTimes;
                mhandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "service_running_action")) {
                Bundle bundle = intent.getExtras();
                int clickTimes = bundle.getInt("clickTimes");
                int acceptTimes = bundle.getInt("acceptTimes");
                long startTime = bundle.getLong("startTime");
                int Residualtime = bundle.getInt("Residualtime");
                Message message = Message.obtain();
                message.what = 2;
                message.arg1 = Residualtime;
                message.setData(bundle);
                // Removing a pending message 6 cancels the delayed resume request from onResume
                // once the service reports it is already running.
                mhandler.removeMessages(6);
                mhandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "service_stop_callback_action")) {
                Message message = Message.obtain();
                message.what = 3;
                mhandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "service_save_success_action")) {
                Bundle bundle = intent.getExtras();
                Message message = Message.obtain();
                message.what = 4;
                message.setData(bundle);
                mhandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "service_this_time_already_has_data")) {
                mhandler.sendEmptyMessage(5);
            }
        }
    };
    /**
     * Last record id received through message 4.
     */
    private String fhrId = "";

    /**
     * Replaced with a new adapter on each showUnUploadData call that finds rows.
     */
    private UploadFetalAdapter adapter = null;

    /**
     * Lists today's sessions with at least one effective count whose start lies before a cutoff of
     * now minus 600000 ms, or now minus 3600000 ms when AppConfig.isDebug is set. When nothing
     * matches, the recycler is left exactly as it was.
     */
    private void showUnUploadData() {
        List<fetalTable> list = MinoVioApplication.getInstance().getDaoSession().getFetalTableDao().queryBuilder()
                .where(fetalTableDao.Properties.Daytime.eq(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd")))
                .where(fetalTableDao.Properties.Recodefetaltimes.ge(1))
                .where(fetalTableDao.Properties.Recodetime.lt(System.currentTimeMillis() - (AppConfig.isDebug ? (60 * 60 * 1000) : (10 * 60 * 1000))))
                .list();
        if (list.size() > 0) {
            List<fetalTable> morning = null;
            List<fetalTable> afternoon = null;
            List<fetalTable> night = null;
            {
                // 每个时段只保留最新的一条记录
                fetalTable morning2 = null;
                fetalTable afternoon2 = null;
                fetalTable night2 = null;
                // Keeps the newest row per timetype "1", "2" and "3" by recodetime; rows with any
                // other type are dropped, so at most three rows are shown. Morning rows at times
                // 100 and 250 keep the one at 250.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getTimetype(), "1")) {
                        if (morning2 == null) morning2 = list.get(i);
                        else {
                            if (morning2.getRecodetime() < list.get(i).getRecodetime())
                                morning2 = list.get(i);
                        }
                    } else if (TextUtils.equals(list.get(i).getTimetype(), "2")) {
                        if (afternoon2 == null) afternoon2 = list.get(i);
                        else {
                            if (afternoon2.getRecodetime() < list.get(i).getRecodetime())
                                afternoon2 = list.get(i);
                        }
                    } else if (TextUtils.equals(list.get(i).getTimetype(), "3")) {
                        if (night2 == null) night2 = list.get(i);
                        else {
                            if (night2.getRecodetime() < list.get(i).getRecodetime())
                                night2 = list.get(i);
                        }
                    }
                }
                if (morning2 != null) morning = Arrays.asList(morning2);
                if (afternoon2 != null) afternoon = Arrays.asList(afternoon2);
                if (night2 != null) night = Arrays.asList(night2);
            }

            //下面是合成数据
            ArrayList<fetalTable> fetalTables = new ArrayList<>();
            // Rows are added morning, afternoon, then night, which is the order the list shows
            // them.
            if (morning != null) fetalTables.addAll(morning);
            if (afternoon != null) fetalTables.addAll(afternoon);
            if (night != null) fetalTables.addAll(night);

            todayDateList.setVisibility(View.VISIBLE);
            todayDateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new UploadFetalAdapter(QuickenFetalActivity.this, fetalTables, new ImageActionListener<fetalTable>() {
                @Override
                public void invoke(fetalTable data, int position) {
                    // A tap while another upload is in flight does nothing; the request callbacks
                    // clear the guard when that upload ends.
                    if (SaveingQuickenStartTime == 0) {
                        SaveQuicken(data.getRecodetime());
                    }
                }

                @Override
                public void operate(fetalTable data, int position) {
                    // Passes this row's stored fhrid to the results screen as it is.
                    String fhrid = data.getFhrid();
                    startActivity(new Intent(QuickenFetalActivity.this, FetalResultsActivity.class).
                            putExtra("fhrId", fhrid));

                }
            });
            todayDateList.setAdapter(adapter);
        }
    }

    /**
     * User profile read in initWeight, from which gestation is taken.
     */
    private MothersResultInfo bellaLia;

    /**
     * Sets the idle screen: title, a back arrow that finishes the activity, the start label, a
     * hidden cancel button, a ring of 3600 steps with a 60:00 clock, zero counts and today's date.
     * It then resolves gestation.
     */
    public void initWeight() {
        title.setText("胎动监测");
        toolBar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickenFetalActivity.this.finish();
            }
        });

        titleRight.setText("取消");
        titleRight2.setText("历史");
        textClickCode.setText("开始记录");
        titleRight.setVisibility(View.GONE);
        titleRight2.setVisibility(View.VISIBLE);
        mRoundProgress.setRoundColor(com.minovio.health.R.color.transparent);
        mRoundProgress.setCricleProgressColor(com.minovio.health.R.color.theme_red);
        tvTimeToday.setText(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        mRoundProgress.setProgressf(1);
        mRoundProgress.setMax(3600);
        timeCountdown.setText("60:00");
        clickTimes.setText("0");
        userableTimes.setText("0");

        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            // The profile joins weeks and days with "+", which becomes a comma, so "32+4" is sent
            // as "32,4".
            gestation = bellaLia.getMothersData().getGestation();
            if (gestation != null)
                gestation = gestation.replace("+", ",");
        }
        // Without a profile value, gestation is derived from the edc preference: with 40,
        // (280-40)/7 is 34 and (280-40)%7 is 2, giving "34,2".
        if (TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation)) {
            try {
                // No stored edc reads as "", which fails to parse, so the due date is asked for.
                String edcString = ((String) SharedPrefUtils.getValue(this, "edc", ""));
                integerEdc = Integer.parseInt(edcString);
                gestation = ((280 - integerEdc) / 7) + "," + ((280 - integerEdc) % 7);
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.minovio.health.R.id.title_right:
                // Cancel only asks to stop while a session runs; confirming sends stop_action and
                // finishes the top activity, and the dialog warns that the data is not kept.
                if (isStart) {
                    NoticeDialog noticeDialog = new NoticeDialog(QuickenFetalActivity.this).setTitle("取消检测").setMessage("测试时间不足一小时，数据不会保存，是否结束测试");
                    noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog dialog) {
                            dialog.dismiss();
                            Intent clickBtn = new Intent(QuickenFetalActivity.this, FetalQuickenService2.class);
                            clickBtn.setAction("stop_action");
                            CommonUtil.GoogleStartService(QuickenFetalActivity.this, clickBtn);
                            ActivityStackManager.getInstance().finishTopActivity();
                        }
                    });
                    noticeDialog.show();
                } else {
                    showToast("尚未开始数胎动");
                }
                break;
            case com.minovio.health.R.id.title_right2:
                launchActivity(TaiDongHisActivyity.class);
                break;
            case com.minovio.health.R.id.lin_click_code:
                // 点击开始记录，或者开始后每次点击记录胎动
                if (TextUtils.isEmpty(gestation)) {
                    showToast("请先设置预产期");
                    return;
                }
                if (CommonUtil.getToken() == null) {//未登录时先获取token
                    getToken();
                } else {
                    // The label tells the phases apart: the start label asks the server first, and
                    // any other label counts a movement with the heart animation and click_action.
                    if (TextUtils.equals("开始记录", textClickCode.getText())) {
                        getTodayQuicken();
                    } else {
                        mAddLayout.addLove();
                        Intent clickBtn = new Intent(QuickenFetalActivity.this, FetalQuickenService2.class);
                        clickBtn.setAction("click_action");
                        CommonUtil.GoogleStartService(QuickenFetalActivity.this, clickBtn);
                    }
                }
                break;
            case com.minovio.health.R.id.rel_fetal:
                //开始记录之后的点击事件
                if (TextUtils.equals("点击屏幕任意位置记录胎动", textClickCode.getText())) {
                    mAddLayout.addLove();
                    Intent clickBtn = new Intent(QuickenFetalActivity.this, FetalQuickenService2.class);
                    clickBtn.setAction("click_action");
                    CommonUtil.GoogleStartService(QuickenFetalActivity.this, clickBtn);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before findViews, and findViews runs before initWeight, because
        // initWeight writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initWeight();
        // The status bar call is made only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            setStatusBar(-1);
        uploadOldInfo();
    }

    private void uploadOldInfo() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is unregistered while paused, so broadcasts sent then never reach the
        // handler; onResume registers it again.
        unregisterLocalReceiver(myClickReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerLocalReceiver(myClickReceiver);
        // A stored end time later than now means a session should still be running, so message 6
        // is posted after 600 ms.
        long fetal_resume_starttime = SpHelper.getLong2(QuickenFetalActivity.this, "service_resume_starttime", 0);
        long fetal_resume_endtime = SpHelper.getLong2(QuickenFetalActivity.this, "service_resume_endtime", 0);
        if (fetal_resume_endtime > System.currentTimeMillis()) {
            mhandler.sendEmptyMessageDelayed(6, 600);// 略微延时后恢复服务
        }
        // The today list is rebuilt on every resume.
        showUnUploadData();

    }


    /**
     * Registers for the five service actions. From API level 32 on, it passes
     * RECEIVER_NOT_EXPORTED; below that, the same filter is registered with the two-argument call.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver) {
        // 注册本地Receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            // 只接收应用内部的广播
            IntentFilter filter = new IntentFilter("service_running_action");
            filter.addAction("service_click_callback_action");
            filter.addAction("service_stop_callback_action");
            filter.addAction("service_save_success_action");
            filter.addAction("service_this_time_already_has_data");
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            IntentFilter filter = new IntentFilter("service_running_action");
            filter.addAction("service_click_callback_action");
            filter.addAction("service_stop_callback_action");
            filter.addAction("service_save_success_action");
            filter.addAction("service_this_time_already_has_data");
            this.registerReceiver(receiver, filter);
        }
    }

    /**
     * Must follow a registerLocalReceiver call; Android throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
