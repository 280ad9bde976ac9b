/*
 * Shows one baby checkup item, lets the user mark it done or change its date and reminder, and
 * saves each change to the server. The checkup is fetched by the checkId from the intent, and the
 * response fills the views and the shared fields checkDate, doed and remindTime. Each edit sends
 * only the changed fields to checkTimeChangeUrl. On success the user profile is fetched again and
 * cached, the next-checkup reminder values are stored, and the reminder service is restarted.
 * Pressing back posts the updated details object on the EventBus under "updataList" before the
 * screen closes.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import app.binding.BabyTijianDetailsBinding;

import com.minovio.health.R;
import com.minovio.health.protocol.model.BabyTijian;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import org.simple.eventbus.EventBus;

public class BabyTijianDetailsActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Built once on first use and kept, so stopService and the following start always target the
     * same service component.
     */
    private Intent service;
    private BabyTijianDetailsBinding mViewBinding;
    private String checkId;
    private MothersResultInfo.MothersData mothersData;//个人信息
    private BabyTijian details;
    /**
     * Plain yyyy-MM-dd value that is sent to the server and used for reminder-day arithmetic; it
     * stays "" until the server or the picker provides a date.
     */
    private String checkDate = "";// 宝宝体检日期，选中的时间
    /**
     * Display form of checkDate with the weekday name in parentheses.
     */
    private String checkDateStr = "";// 宝宝体检日期，选中的时间
    private String alertDateStr = "";// 宝宝体检界面提醒时间，选中的时间
    /**
     * The label's index i becomes days = -i, so "前二天" (two days before) gives -2.
     */
    private String[] pickerAlertDays = {"当天", "前一天", "前二天", "前三天",};// 提醒天数
    /**
     * Zero or negative: the reminder day's offset from checkDate.
     */
    private int days;// 提前天数
    /**
     * Joined in front of each label to match the day text the DayTime picker returns in
     * wsinfos[0].
     */
    private String jointStr = "体检";
    /**
     * "1" when the checkup is marked done, otherwise "0"; this is the value submitted as "doed".
     */
    private String doed = "0";
    private String remindTime = "";
    private String birthday;
    String checkRemindFormat;
    String yearMonthDayFormat;
    String alertTimeFormat;
    int tvColor666666;
    int tvColorfe787f;
    String[] weeks;
    private MothersResultInfo mothersResultInfo;
    /**
     * Set only around the setChecked calls in onResponse, then cleared; if it stayed true, every
     * later user toggle would be recoloured but never submitted.
     */
    private boolean applyingLoadedDoed;
    /**
     * Resolves the format strings and colours once and registers this activity as the listener for
     * the back image, both rows and the checkbox.
     */
    private void findViews() {
        checkRemindFormat = getString(R.string._tian_);
        yearMonthDayFormat = getString(R.string.year_month_day_);
        alertTimeFormat = getString(R.string.alertTime_);
        tvColor666666 = ContextCompat.getColor(this, R.color.tvColor666666);
        tvColorfe787f = ContextCompat.getColor(this, R.color.tvColorfe787f);
       
        mViewBinding.baseTitle.getLeftImage().setOnClickListener(this);
        mViewBinding.row1.setOnClickListener(this);
        mViewBinding.row2.setOnClickListener(this);
        mViewBinding.checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * 查询体检单详细信息
     */
    private void method_BabyCheckDetails() {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        // Relies on initWeight having already cut birthday to exactly 10 characters.
        params.put("birthday", new StringBuffer(birthday));

        String checkDetailUrl = ApiUrls.checkDetailUrl;
        // The checkId is appended to the path, while the token and birthday go in the query.
        Logger2.log(HttpUtil.buildGetUrl(checkDetailUrl + checkId, params));
        getRequest1(checkDetailUrl + checkId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Without the details there is nothing to show or edit, so the screen closes after
                // the toast.
                showToast(R.string.prompt_filing_net_exception);
                finish();
            }

            @Override
            public void onResponse(String url, String response) {
                // If Gson returns null, for example for an empty body, nothing below runs and the
                // views stay blank.
                details = getGson().fromJson(response, BabyTijian.class);
                if (details != null) {
                    mViewBinding.detail1.setText(ViewHelper.nullToEmpty(details.title));
                    mViewBinding.detail2.setText(ViewHelper.nullToEmpty(details.summary));
                    applyingLoadedDoed = true;
                    // Any value other than "1", including "0", leaves the box unchecked.
                    switch (details.doed) {
                        case "1":
                            mViewBinding.checkBox.setChecked(true);
                            break;
                        default:
                            mViewBinding.checkBox.setChecked(false);
                            break;
                    }
                    applyingLoadedDoed = false;
                    // Normalises doed to exactly "1" or "0" to match the checkbox state.
                    doed = details.doed.equals("1") ? "1" : "0";
                    remindTime = details.remindTime;
                    // When the server has no date, checkDate stays "" and the row2 handler later
                    // skips its past-time check because remindDay is empty.
                    if (!ViewHelper.nullToEmpty(details.checkDate).isEmpty()) {
                        checkDate = details.checkDate;
                        // For example, checkDate "2024-03-05" becomes "2024-03-05(" + that day's
                        // name from the weeks array + ")".
                        checkDateStr = details.checkDate + "(" + DateFormatTool.dateTOWeekdayStr(details.checkDate, "yyyy-MM-dd", weeks) + ")";
                        mViewBinding.time1.setText(checkDateStr);
                    }
                    // remindDays is read as an offset of zero or less, and Math.abs turns it into
                    // a count; for -2, "体检前2" is passed as the first format argument and
                    // remindTime as the second.
                    if (details.remindDays != 0) {
                        alertDateStr = String.format(checkRemindFormat, "体检前" + Math.abs(details.remindDays), details.remindTime);
                    } else {
                        alertDateStr = String.format(checkRemindFormat, "体检当", details.remindTime);
                    }
                    mViewBinding.time2.setText(alertDateStr);
                    // Relative links in the HTML content resolve against htmlBaseUrl.
                    mViewBinding.webView.loadDataWithBaseURL(ApiUrls.htmlBaseUrl,details.content,
                            "text/html",
                            "utf-8", null);
                }
            }
        });
    }

    /**
     * 宝宝体检日期、提醒日期、提醒天数变更
     */
    private void method_BabyCheckTimeChange(final RequestParams params) {
        // Without a token nothing is sent and the login screen is opened.
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
            params.put("checkId", checkId);
            // When the details have not loaded, the change is refused, because the success path
            // later writes into details.
            if (details == null) {
                showToast("提交失败，请尝试重进本界面!");
                return;
            }
            Logger2.log(params);
            // The request carries only the changed field or fields, plus the token and checkId.
            HttpUtil.getWithParamsSimple(ApiUrls.checkTimeChangeUrl, params, this, new
                    HttpUtil.ResultCallback() {

                        @Override
                        public void onErrorResponse(String url, RequestError error) {
                            showToast(R.string.prompt_filing_net_exception);
                        }

                        @Override
                        public void onResponse(String url, String response) {
                            Logger2.log(url);
                            Logger2.log(response);
                            //更新缓存数据
                            String bellaLiaUrl = ApiUrls.getBellaLiaUrl();
                            RequestParams loginparams = new RequestParams()
                                    .put("token", CommonUtil.getToken());
                            HttpUtil.getWithDefaultParams(bellaLiaUrl,
                                    loginparams, BabyTijianDetailsActivity.this, mBellaLiaCallback);

                        }
                    });

        } else {
            launchActivity(LoginActivity.class);
        }
    }
    /**
     * Handles that profile reply: it refreshes every cached copy of the profile, copies the local
     * edits into details and restarts the reminder service.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String url, String response) {
            if (response == null||"null".equals(response)) {
                showToast("服务器正在维护,请稍候....");
            }
            Logger2.log(response);
            MothersResultInfo info = getGson().fromJson(response, MothersResultInfo.class);
            // Nothing is cached unless the reply parses, contains mothers data and reports
            // success; otherwise the server message is shown if there is one.
            if (info != null && info.getMothersData() != null && info.isResponseOk()) {
                // Stores a date computed from the profile's edc under "anttime".
                SpHelper.putString(BabyTijianDetailsActivity.this,"anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                //保存个人周数
                ConfigCache.putObject("preg_week", info.getMothersData().getGestation());
                CommonUtil.setUserInfo(info);
                ConfigCache.putObject("key_babe_state", info.getMothersData().section);
                SharedPrefUtils.putValue(BabyTijianDetailsActivity.this, "key_babe_state", info.getMothersData().section);
                CommonUtil.saveCacheBellaLia(info);
                mothersData = info.getMothersData();
                // Copies the local choices into details so the object posted on back matches what
                // was saved.
                details.checkDate = checkDate;
                details.doed = doed;
                // The reminder service reads the next checkup's id and remind date-time from these
                // two keys.
                SpHelper.putString(BabyTijianDetailsActivity.this,getString(R.string.babyTijianAlertId), mothersData.nextBabyCheckId);
                SpHelper.putString(BabyTijianDetailsActivity.this,getString(R.string.babyTijianAlertTime1), mothersData.nextBabyCheckRemindDateTime);

                // The service is stopped and started again so that it picks up the values just
                // stored.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (service == null) {
                            service = new Intent(BabyTijianDetailsActivity.this,MyAtTimeService. class);
                            service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        stopService(service);
                        CommonUtil.GoogleStartService(BabyTijianDetailsActivity.this,service);
                    }
                });
            }  else {
                if(info!=null) {
                    showToast(info.msg);
                }
            }

        }
    };
    @Override
    public void initWeight() {
        // Formats and colours must be ready before the detail response arrives and uses them.
        findViews();
        // The checkup HTML content is loaded with JavaScript enabled.
        mViewBinding.webView.getSettings().setJavaScriptEnabled(true);
        weeks = getResources().getStringArray(R.array.Week);
        // Without a cached profile or its mothers data, no request is made and the screen stays
        // empty.
        mothersResultInfo = CommonUtil.getUserInfo();
        if (mothersResultInfo != null) {
            mothersData = mothersResultInfo.getMothersData();
            if (getIntent() != null && mothersData != null) {
                checkId = getIntent().getStringExtra(getString(R.string.checkId));
                birthday= mothersData.birthday;
                // Birthday is taken from the profile first, then the "key_brith" preference, then
                // today's date; each source is skipped if it is empty or shorter than 10
                // characters.
                if(ViewHelper.nullToEmpty(birthday).isEmpty()||birthday.length()<10){
                    birthday = SharedPrefUtils.getPrefs().getString("key_brith","");
                }
                if(birthday.isEmpty()||birthday.length()<10){
                    birthday = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
                }

                // Keeps only the yyyy-MM-dd part, so "2020-05-01 08:00" becomes "2020-05-01".
                birthday = birthday.substring(0,10);
                method_BabyCheckDetails();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This also fires when onResponse calls setChecked with a changed state; that only
        // recolours the texts, nothing is submitted.
        if (buttonView == mViewBinding.checkBox) {
            if (isChecked) {
                mViewBinding.detail2.setTextColor(tvColor666666);
                mViewBinding.time1.setTextColor(tvColor666666);
                mViewBinding.time2.setTextColor(tvColor666666);
                doed = "1";
            } else {
                mViewBinding.detail2.setTextColor(tvColorfe787f);
                mViewBinding.time1.setTextColor(tvColorfe787f);
                mViewBinding.time2.setTextColor(tvColorfe787f);
                doed = "0";
            }
            // The colour and doed are updated first, so loaded state is still shown while the
            // server is not called.
            if (applyingLoadedDoed) return;
            RequestParams params = new RequestParams();
            params.put("doed", doed);
            method_BabyCheckTimeChange(params);
        }
    }

    @Override
    public void onClick(View v) {
        // details is posted only if it loaded; the screen closes either way.
        if (v == mViewBinding.baseTitle.getLeftImage()) {
            if (details != null) {
                EventBus.getDefault().post(details, "updataList");
            }
            finish();
        } else if (v == mViewBinding.row1) {// 宝宝体检日期
            // The date can only be edited while the checkup is not marked done.
            if (!mViewBinding.checkBox.isChecked()) {
                Bundle bundle = new Bundle();
                if (details != null && !ViewHelper.nullToEmpty(details.checkDate).isEmpty()) {
                    bundle.putString(getString(R.string.pickerDialogTitle), details.checkDate + " " + DateFormatTool.dateTOWeekdayStr(details.checkDate, "yyyy-MM-dd", weeks));
                }
                // Only completion type 2 is handled; wsinfos holds year, month and day in that
                // order.
                PickerDialogFragment tempDialog = PickerDialogFragment.newInstance(BabyTijianDetailsActivity.this,PickerDialogFragment.PickerType.YearMonthDayAfter,bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int wstype, String... wsinfos) {
                        if (wstype == 2) {
                            // The result must be in yyyy-MM-dd form, because the weekday lookup
                            // and the reminder-day arithmetic both parse it with that pattern.
                            checkDate =String.format(yearMonthDayFormat,wsinfos[0], wsinfos[1], wsinfos[2]);
                            checkDateStr = checkDate+"("+DateFormatTool.dateTOWeekdayStr(checkDate, "yyyy-MM-dd", weeks)+")";
                            mViewBinding.time1.setText(checkDateStr);
                            RequestParams params = new RequestParams();
                            params.put("checkDate", checkDate);
                            // The new date is submitted right away; the stored reminder offset and
                            // time are not recomputed here.
                            method_BabyCheckTimeChange(params);

                            String time = String.format(alertTimeFormat,wsinfos[0], wsinfos[1]);
                            String nowTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
                            String tempCheckDate = mViewBinding.time1.getText().toString().trim();
                        }
                    }
                });
                tempDialog.showDialog();
            }
        } else if (v == mViewBinding.row2) {// 提醒时间
            if (!mViewBinding.checkBox.isChecked()) {
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "设置时间");
                bundle.putString(getString(R.string.pickerDialogOneText), "体检");
                PickerDialogFragment.newInstance(BabyTijianDetailsActivity.this,PickerDialogFragment.PickerType.DayTime,bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int wstype, String... wsinfos) {
                        if (wstype == 2) {
                            // wsinfos[0] is the day label, and wsinfos[1] and wsinfos[2] are the
                            // hour and minute.
                            alertDateStr = String.format(alertTimeFormat,wsinfos[0] + wsinfos[1], wsinfos[2]);
                            days = 0;
                            // For example, if wsinfos[0] is "体检前二天", the match at i = 2 gives days
                            // = -2; a label that matches nothing leaves days at 0.
                            for (int i = 0; i < pickerAlertDays.length; i++) {
                                if ((jointStr + pickerAlertDays[i]).equals(wsinfos[0])) {
                                    days = -i;
                                    break;
                                }
                            }
                            String nowDay = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
                            // A reminder time can only already be in the past when the reminder
                            // day (checkup date moved by days) is today or earlier. So the time
                            // check applies only then.
                            String remindDay = checkDate.isEmpty() ? "" : ViewHelper.nullToEmpty(DateFormatTool.advancedDayToDatestr(checkDate, "yyyy-MM-dd", "yyyy-MM-dd", days));
                            // A plain string comparison orders the dates correctly because the
                            // yyyy-MM-dd form is zero-padded to a fixed width.
                            if (!remindDay.isEmpty() && nowDay.compareTo(remindDay) >= 0) {// 判断提醒日期是否已到
                                String nowTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "HH:mm");

                                // The reminder is rejected if its day is already past, or if it is
                                // today and compareDate returns -1 for the chosen time against the
                                // current time.
                                if (nowDay.compareTo(remindDay) > 0
                                        || DateFormatTool.compareDate(wsinfos[1] + ":" + wsinfos[2], nowTime, "HH:mm") == -1) {// 当天
                                    showToast("时限已过,请重新设置");
                                    // The display is cleared and nothing is submitted; the old
                                    // remindTime is kept.
                                    mViewBinding.time2.setText("");
                                } else {
                                    mViewBinding.time2.setText(alertDateStr);
                                    remindTime = wsinfos[1] + ":" + wsinfos[2];
                                    if(details!=null) {
                                        // details is updated locally only; the server receives
                                        // days and remindTime, not this combined value.
                                        details.remindDateTime = DateFormatTool.advancedDayToDatestr(checkDate, "yyyy-MM-dd", "yyyy-MM-dd", days)
                                                + " " + remindTime;
                                    }
                                    // 设置另一个时间1提前的天数
                                    RequestParams params1 = new RequestParams();
                                    // Days and time are always sent together in a single request.
                                    params1.put("days", days);
                                    params1.put("remindTime", remindTime);
                                    method_BabyCheckTimeChange(params1);
                                }
                            } else {
                                // The reminder day is in the future, or there is no checkDate, so
                                // the time is accepted without checking.
                                mViewBinding.time2.setText(alertDateStr);
                                remindTime = wsinfos[1] + ":" + wsinfos[2];
                                if(details!=null) {
                                    details.remindDateTime = DateFormatTool.advancedDayToDatestr(checkDate, "yyyy-MM-dd", "yyyy-MM-dd", days)
                                            + " " + remindTime;
                                }
                                // 设置另一个时间1提前的天数
                                RequestParams params1 = new RequestParams();
                                params1.put("days", days);
                                params1.put("remindTime", remindTime);
                                method_BabyCheckTimeChange(params1);
                            }
                        }
                    }
                }, pickerAlertDays).showDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews and every handler dereference mViewBinding, so the binding has to exist before
        // any of them run.
        mViewBinding = BabyTijianDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

}
