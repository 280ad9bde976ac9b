/*
 * Records one heart-rate value for a chosen date and plots the saved history on a line chart. On
 * each resume it fetches the type "6" notes and sorts them by date. If today's date has no entry,
 * it adds a zero placeholder for today, then hands the list to the chart. An entry whose date
 * equals the displayed date is kept in Hisbean and posted through the handler to fill the form;
 * picking a date in the picker does the same lookup on the chart's points. Saving first updates
 * the matching chart point, then posts the value with the entry's fhrId when there is one. The
 * save button is disabled on click and enabled again on every exit path of saveHeartRate and in
 * both network callbacks.
 */
package com.velraria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.mLineChartView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class HeartRateActiivty extends BaseActivity {

    TextView tvTitle;
    TextView tvSelectDay;
    View vSelectDay;
    TextView tvSelectWeek;
    View vSelectWeek;
    TextView tvTimeToday;
    EditText edtRateValue;
    mLineChartView mLineChart;
    Button btnSave;
    TextView showMonth;
    /**
     * Date string from the "dateTime" intent extra, or today as yyyy-MM-dd when that extra is
     * absent or empty; fetched history entries are matched against it.
     */
    private String time;

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * thread's looper. Both message kinds carry a Serializable DataBean under "bean": what 1 comes
     * from the history load and fills both the date and the value; what 2 comes from the date
     * picker, which has already set the date text, so only the value is filled.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();
                DataBean bean = (DataBean) data.getSerializable("bean");
                tvTimeToday.setText(bean.getDateFormat());
                edtRateValue.setText("" + bean.getValue());
            }else if (msg.what == 2) {
                Bundle data = msg.getData();
                DataBean bean = (DataBean) data.getSerializable("bean");
                edtRateValue.setText("" + bean.getValue());
            }
        }
    };
    /**
     * History entry whose date matches the displayed date; its fhrId goes into the save request.
     * It is cleared whenever a new date is picked, so a date with no history saves without an id.
     */
    private DataBean Hisbean;


    /**
     * The activity itself is the click listener for back, both tabs, more data, save and the date
     * text; onClick dispatches on the view id.
     */
    private void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvSelectDay = findViewById(R.id.tv_select_day);
        vSelectDay = findViewById(R.id.v_select_day);
        tvSelectWeek = findViewById(R.id.tv_select_week);
        vSelectWeek = findViewById(R.id.v_select_week);
        tvTimeToday = findViewById(R.id.tv_time_today);
        edtRateValue = findViewById(R.id.edt_rate_value);
        mLineChart = findViewById(R.id.mLineChartView);
        btnSave = findViewById(R.id.btn_save);
        showMonth = findViewById(R.id.show_month);

        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.lin_select_day).setOnClickListener(this);
        findViewById(R.id.lin_select_week).setOnClickListener(this);
        findViewById(R.id.more_data).setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvTimeToday.setOnClickListener(this);
    }

    private void initView() {
        if (getIntent() != null) {
            time = getIntent().getStringExtra("dateTime");
        }
        if (TextUtils.isEmpty(time)) {
            time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }

        // Limits the value to at most two decimals, or to at most three characters when there is
        // no decimal point. It turns a lone "." into "0." and cuts a leading zero followed by a
        // digit down to "0". Each setText here fires onTextChanged again with the corrected text.
        edtRateValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //小数点后最多两位
                if (charSequence.toString().contains(".")) {
                    // Example: "72.345" has length 6 and its dot at index 2, so 6 - 1 - 2 = 3 > 2
                    // and the text is cut to subSequence(0, 5), which is "72.34".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        edtRateValue.setText(charSequence);
                        edtRateValue.setSelection(charSequence.length());
                    }
                } else {
                    Editable editable = edtRateValue.getText();
                    int len = editable.length();
                    // Example: "1234" has length 4 > 3, so it becomes "123", and a cursor that was
                    // at 4 is clamped to the new length 3.
                    if (len > 3) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String text = editable.toString();
                        //截取新字符串
                        String newStr = text.substring(0, 3);
                        edtRateValue.setText(newStr);
                        editable = edtRateValue.getText();
                        //新字符串的长度
                        int newLen = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                    }
                }

                // substring(0) is the whole string, so this matches only when the trimmed text is
                // exactly "."; the cursor is put after the dot of "0.".
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    edtRateValue.setText(charSequence);
                    edtRateValue.setSelection(2);
                }

                // The save button's clickability and colour follow whether the field has any text.
                if (charSequence.toString().length() > 0) {
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(HeartRateActiivty.this, R.color.theme_red));
                } else {
                    btnSave.setClickable(false);
                    btnSave.setBackgroundColor(ContextCompat.getColor(HeartRateActiivty.this, R.color.food_tv_gray));
                }

                // "05" becomes "0" with the cursor at 1, while "0.5" is kept because its second
                // character is the dot.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        edtRateValue.setText(charSequence.subSequence(0, 1));
                        edtRateValue.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvTimeToday.setText(time);
        tvTitle.setText("心率");
        // Normal band 60 to 100 on an axis from 40 to 180.
        mLineChart.setNormalArea(60.f, 100.f);
        mLineChart.setYValue(initYvalue(), 40, 180);
        mLineChart.setType("DAY", "dmp");
        mLineChart.setCallBack(new com.minovio.health.widget.mLineChartView.MonthCallBack() {
            @Override
            public void showMonth(String str) {
                showMonth.setText(CommonUtil.ExchangeTimeformat(str, "yyyy-MM-dd", "yyyy-MM"));
            }
        });
    }

    /**
     * Seven axis ticks: 40 + i * 20 for i = 0..6, which gives 40, 60, 80, 100, 120, 140, 160.
     */
    private List<Integer> initYvalue() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(40 + i * 20);
        }
        return list;
    }

    /**
     * Bubble-sorts the list in place by yyyy-MM-dd date, earliest first, and returns that same
     * list. It swaps only when compareDate is above zero, so entries with equal dates keep their
     * order. Empty and one-element lists pass through untouched.
     */
    private List<DataBean> initData(List<DataBean> bean) {
        for (int i = 0; i < bean.size() - 1; i++) {
            for (int j = 0; j < bean.size() - i - 1; j++) {
                String dataFormat = bean.get(j).getDateFormat();
                //如果前一个日期晚于后一个日期
                if (DateFormatTool.compareDate(dataFormat, bean.get(j + 1).getDateFormat(), "yyyy-MM-dd") > 0) {
                    //交换位置
                    DataBean temp = bean.get(j);
                    bean.set(j, bean.get(j + 1));
                    bean.set(j + 1, temp);
                }
            }
        }
        return bean;
    }


    /**
     * Expects onClick to have disabled the save button already. With no token it opens the login
     * screen; an empty date or value shows a toast. Each early return enables the button again.
     */
    private void saveHeartRate() {
        String mTimeToday = tvTimeToday.getText().toString();
        String mRateValue = edtRateValue.getText().toString();

        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(LoginActivity.class);
            btnSave.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(mTimeToday)) {
            showToast("请完善记录时间");
            btnSave.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(mRateValue)) {
            showToast("请填写心率值");
            btnSave.setEnabled(true);
            return;
        }

        //计算记录日期对应的孕周
        int spaceTime = DateFormatTool.intervalDay(mTimeToday, CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        int myGestation = CommonUtil.getGestation(HeartRateActiivty.this);
        String gestation = "";

        // spaceTime is the number of days from the record date to today. A record older than the
        // user's current gestation gets "0,0". Otherwise the gestation on that date is split into
        // weeks and days: gestation 100 days with a record 10 days back gives 90, so "12,6".
        if (spaceTime > myGestation) {//超过了现有怀孕时间
            gestation = "0,0";
        } else {
            spaceTime = myGestation - spaceTime;
            int week = Math.abs(spaceTime / 7);
            int day = Math.abs(spaceTime % 7);
            gestation = week + "," + day;
        }
        float showValue = Float.parseFloat(mRateValue);
        List<DataBean> mlineBeans = mLineChart.getXValue();
        // Every chart point with the record's date gets the new value and gestation. The chart is
        // redrawn before the request, and neither callback reverts it.
        for (int i = 0; i < mlineBeans.size(); i++) {
            DataBean itemBean = mlineBeans.get(i);
            if (TextUtils.equals(itemBean.getDateFormat(), mTimeToday)) {
                mlineBeans.get(i).setValue(showValue);
                mlineBeans.get(i).setGestation(gestation);
            }
        }
        //刷新图表数据
        mLineChart.setXValue(mlineBeans);

        //修改后台值
        RequestParams params = new RequestParams();
        params.put("dateFormat", mTimeToday);
        params.put("type", "6");
        params.put("token", CommonUtil.getToken());
        // fhrId is sent only when the history entry exists and its id is neither null nor the
        // literal text "null".
        if (Hisbean != null && Hisbean.getFhrId() != null && !TextUtils.equals("null",Hisbean.getFhrId()))
            params.put("fhrId", Hisbean.getFhrId());
        params.put("value", mRateValue);
        // Both callbacks enable save again; the error toast appears only when the error carries a
        // non-empty message.
        HttpUtil.postWithDialog(ApiUrls.SaveNoteUrl, params, HeartRateActiivty.this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                btnSave.setEnabled(true);
                showToast("心率保存成功");
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                btnSave.setEnabled(true);
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImage:
                finish();
                break;
            // The day and week tabs swap their highlight colours and switch the chart between
            // "DAY" and "WEEK" modes.
            case R.id.lin_select_day:
                tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                vSelectDay.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
                vSelectWeek.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mLineChart.setType("DAY", "dmp");
                break;
            case R.id.lin_select_week:
                tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                vSelectWeek.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
                vSelectDay.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mLineChart.setType("WEEK", "dmp");
                break;
            case R.id.tv_time_today:
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "记录时间");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                // A completion of dialog type 2 delivers year, month and day, which the
                // year_month_day_ string resource formats into the date text.
                PickerDialogFragment.newInstance(HeartRateActiivty.this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int mDialogType, String... values) {
                        if (mDialogType == 2) {

                            String mTimeToday = String.format(getString(R.string.year_month_day_), values[0], values[1], values[2]);
                            Log.d("chen", "onCommonComplete: " + mTimeToday);
                            int spaceTime = DateFormatTool.intervalDay(mTimeToday, CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
                            // spaceTime counts days from the picked date to today, so dates more
                            // than 280 days (40 weeks) back are rejected.
                            if (spaceTime > 40 * 7) {
                                showToast("请选择孕期内的时间");
                            } else {
                                tvTimeToday.setText(mTimeToday);
                                // Cleared before the search, so a date with no chart point saves
                                // without fhrId.
                                Hisbean = null;
                                List<DataBean> mlineBeans = mLineChart.getXValue();
                                for (DataBean itemBean : mlineBeans) {
                                    if (TextUtils.equals(itemBean.getDateFormat(), mTimeToday)) {
                                        Hisbean = itemBean;
                                        Message message = mhandler.obtainMessage(2);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", itemBean);
                                        message.setData(bundle);
                                        mhandler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    }
                }).showDialog();
                break;
            case R.id.more_data:
                // Reuses the bundle variable declared in the tv_time_today case, since all cases
                // share the switch's scope.
                bundle = new Bundle();
                bundle.putString("type", "6");
                launchActivity(RecodXinlvListActivity.class, bundle);
                break;
            case R.id.btn_save:
                // Disabled here and enabled again by saveHeartRate or its callbacks.
                btnSave.setEnabled(false);
                saveHeartRate();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before initView, because initView uses the views it finds.
        setContentView(R.layout.activity_heart_rate);
        findViews();
        initView();
        setStatusBar(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History reloads on every resume, including on return from the list screen; false means
        // no "day" filter is sent.
        getHeartRateHis(false);
    }

    private void getHeartRateHis(boolean isInitdata) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // Page 1 with pageSize 320 fetches up to 320 notes in one request.
        params.put("pageSize", "320");
        params.put("pageNo", "1");
        params.put("type", "6");
        if (isInitdata) {
            String mTimeToday = CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd");
            params.put("day", mTimeToday);
        }
        HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, HeartRateActiivty.this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Logger2.print(url);
                Logger2.print(response);
                NoteListBean noteListBean = new Gson().fromJson(response, NoteListBean.class);
                // Only status "200" with non-empty data changes the chart; other responses and
                // errors leave it as it was.
                if (TextUtils.equals(noteListBean.getStatus(), "200")) {
                    if (noteListBean.getData() != null && noteListBean.getData().size() != 0) {
                        List<DataBean> data = initData(noteListBean.getData());
                        boolean isToday = false;
                        for (DataBean bean : data) {
                            Log.d("chen", "initData Response: ----------------bean" + bean.getDateFormat() + "   value = " + bean.getValue());
                            if (TextUtils.equals(bean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd")))
                                isToday = true;
                            // Every entry dated like time is stored in Hisbean and posted as what
                            // 1, so the last match wins.
                            if (TextUtils.equals(bean.getDateFormat(), time)) {
                                Hisbean = bean;
                                Message message = mhandler.obtainMessage(1);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bean);
                                message.setData(bundle);
                                mhandler.sendMessage(message);
                            }
                        }
                        // The placeholder label is built from gestation days: 84 gives "孕12周" and
                        // 86 gives "孕12周2天". It is appended after the sort.
                        if (!isToday) {
                            DataBean dataBean = new DataBean();
                            dataBean.setValue(0);
                            int gestation = CommonUtil.getmUserGestation();
                            if (gestation % 7 == 0) {
                                dataBean.setGestation("孕" + gestation / 7 + "周");
                            } else {
                                dataBean.setGestation("孕" + gestation / 7 + "周" + gestation % 7 + "天");
                            }
                            dataBean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                            data.add(dataBean);
                        }
                        List<DataBean> mDatas = CommonUtil.fillData(data, HeartRateActiivty.this);
                        /**
                         *设置X轴数据
                         */
                        mLineChart.setXValue(mDatas);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }
}
