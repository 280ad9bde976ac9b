/*
 * Records and charts one daily measurement in cm, sent to the server as record type "7". Each
 * resume fetches up to 300 records, sorts them by date and adds a zero placeholder for today if
 * none exists. It then hands the list to the line chart through CommonUtil.fillData and loads the
 * record for the selected date into the input fields. Saving updates the matching chart point at
 * once, posts the value (with the record's fhrId when known) and then reloads the history. Dialog
 * results and loaded records reach the text views as mhandler messages 1, 2 and 3, and Hisbean is
 * the state shared between loading, date picking and saving.
 */
package com.velraria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.RulerDialogFragment;
import com.minovio.health.widget.mLineChartView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class GongGaoActivity extends BaseActivity {

    /**
     * Selected date in yyyy-MM-dd, taken from the "dateTime" extra or else today; only the history
     * load uses it to pick which record fills the fields.
     */
    private String time;

    ImageView back;
    TextView tvTitle;

    TextView tvSelectDay;
    TextView tvSelectWeek;

    View vSelectDay,vSelectWeek;

    TextView tvTimeToday,tvRateValue;
    mLineChartView mLineChart;

    Button btnSave;
    TextView showMonth;

    /**
     * Record for the date now shown. Saving sends its fhrId when set; picking a new date resets it
     * to null and sets it again only if the chart has an entry for that date.
     */
    private DataBean Hisbean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonggao);
        setStatusBar(-1);
        // Views must be bound before initView, which writes to tvTimeToday, tvTitle and
        // mLineChart.
        findViews();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the chart is rebuilt whenever
        // the screen comes back to the front.
        getHeartRateHis(false);
    }

    private void findViews() {
        back = findViewById(R.id.leftImage);
        tvTitle = findViewById(R.id.tv_title);

        tvSelectDay = findViewById(R.id.tv_select_day);
        vSelectDay = findViewById(R.id.v_select_day);
        tvSelectWeek = findViewById(R.id.tv_select_week);
        vSelectWeek = findViewById(R.id.v_select_week);

        tvTimeToday = findViewById(R.id.tv_time_today);
        tvRateValue = findViewById(R.id.tv_gonggao_value);
        mLineChart = findViewById(R.id.mLineChartView);
        btnSave = findViewById(R.id.btn_save);
        showMonth = findViewById(R.id.show_month);
        // Each listener is this activity, so every tap is routed to the single onClick switch
        // below.
        findViewById(R.id.show_month).setOnClickListener(this);
        findViewById(R.id.lin_select_day).setOnClickListener(this);
        findViewById(R.id.lin_select_week).setOnClickListener(this);
        findViewById(R.id.more_data).setOnClickListener(this);
        btnSave.setOnClickListener(this);
        back.setOnClickListener(this);
        tvTimeToday.setOnClickListener(this);
        tvRateValue.setOnClickListener(this);
    }

    /**
     * Requests page 1 of up to 300 type-7 records; changeY adds today's date as the "day"
     * parameter and is true only for the reload after a successful save.
     */
    private void getHeartRateHis(final boolean changeY){
        RequestParams params = new RequestParams();
        params.put("token",CommonUtil.getToken());
        params.put("pageSize","300");
        params.put("pageNo","1");
        params.put("type","7");
        if(changeY){
            params.put("day", CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
        HttpUtil.get(DeviceUrlConfig.NoteListUrl, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Logger2.log(url);
                Logger2.log(json);
                NoteListBean bean = new Gson().fromJson(json,NoteListBean.class);
                // Only status "200" with a non-empty list is handled; any other response, and
                // every error, leaves the chart as it was.
                if(TextUtils.equals(bean.getStatus(),"200") && bean.getData() != null && bean.getData().size() != 0){
                    List<DataBean> list = initData(bean.getData());
                    boolean today = false;
                    // Each record is checked for today's date and for the selected date. If two
                    // records share the selected date, both post message 1 and the later one is
                    // left in Hisbean.
                    for(DataBean dataBean : list){
                        if(TextUtils.equals(dataBean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"))){
                            today = true;
                        }
                        if(TextUtils.equals(dataBean.getDateFormat(),time)){
                            Hisbean = dataBean;
                            Message msg = mhandler.obtainMessage(1);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean",dataBean);
                            msg.setData(bundle);
                            mhandler.sendMessage(msg);
                        }
                    }
                    // With no record for today, a point with value 0 is appended after the sort.
                    // The gestation label comes from a day count, e.g. 45 days gives 45/7 = 6
                    // weeks and 45%7 = 3 days, while 42 gives 6 weeks with no day part.
                    if(!today){
                        DataBean temp = new DataBean();
                        temp.setValue(0);
                        int gestation = CommonUtil.getmUserGestation();
                        int day = gestation % 7;
                        temp.setGestation(day == 0 ? ("孕" + (gestation / 7) + "周") :
                                ("孕"+ (gestation / 7)+"周"+ day +"天"));
                        temp.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"));
                        list.add(temp);
                    }
                    Log.d("chen", "initData Response: ----------------------------------");
                    // The chart keeps the filled list, and saveHeartRate later reads it back
                    // through getXValue to edit points.
                    List<DataBean> xValue = CommonUtil.fillData(list,GongGaoActivity.this);
                    mLineChart.setXValue(xValue);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    // bubble sort by date, ascending
    private List<DataBean> initData(List<DataBean> xValue) {
        // Sorts the given list in place and returns that same list. Neighbours swap only when the
        // left date is strictly later, so records with equal dates keep their order.
        int i, j;
        DataBean temp;
        // With zero or one element, size - 1 is at most 0 and no pass runs.
        for (i = 0; i < xValue.size() - 1; i++) {
            for (j = 0; j < xValue.size() - i - 1; j++) {
                if (DateFormatTool.compareDate(xValue.get(j).getDateFormat(), xValue.get(j + 1).getDateFormat(), "yyyy-MM-dd") > 0) {
                    temp = xValue.get(j);
                    xValue.set(j, xValue.get(j + 1));
                    xValue.set(j + 1, temp);
                }
            }
        }
        return xValue;
    }

    private void initView() {
        if(getIntent() != null){
            this.time = getIntent().getStringExtra("dateTime");
        }
        // A missing or empty extra falls back to today, so time is never empty after this.
        if(TextUtils.isEmpty(time)){
            time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        tvTimeToday.setText(time);
        tvTitle.setText("宫高");
        // The tick list from initYvalue is paired with the axis range 10 to 50.
        mLineChart.setYValue(initYvalue(),10,50);
        mLineChart.setType("DAY","cm");
        // The lambda parameter hides the time field. It turns a chart date such as 2024-03-15 into
        // 2024-03 for the month label.
        mLineChart.setCallBack((time)->{
            showMonth.setText(CommonUtil.ExchangeTimeformat(time,"yyyy-MM-dd","yyyy-MM"));
        });
    }

    /**
     * Nine ticks step by 5: i = 0 gives 10 and i = 8 gives 50, matching the axis range and the
     * ruler limits.
     */
    private List<Integer> initYvalue(){
        List<Integer> Yvalue = new ArrayList<>();
        for(int i = 0;i < 9;i++){
            Yvalue.add(10 + i * 5);
        }
        return Yvalue;
    }

    /**
     * Reads the date and value from their text views rather than from fields. A missing token
     * sends the user to login before the other fields are checked.
     */
    private void saveHeartRate(){
        String time = tvTimeToday.getText().toString();
        String value = tvRateValue.getText().toString();

        if(TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(LoginActivity.class);
            return;
        }
        if (TextUtils.isEmpty(time)) {
            showToast("请完善记录时间");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            showToast("请填写宫高");
            return;
        }

        // gestation at the record date as "weeks,days"
        int iDay = DateFormatTool.intervalDay(time, CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"),"yyyy-MM-dd");
        // getDay is the gestation day count, and subtracting the interval to the record date gives
        // the count on that date. For example, iDay 3 and getDay 45 give Day 42 and dayText "6,0";
        // an interval larger than getDay yields "0,0".
        int getDay = CommonUtil.getGestation(GongGaoActivity.this);
        String dayText = "";
        if(iDay > getDay){
            dayText = "0,0";
        }else{
            int Day = Math.abs(iDay - getDay);
            dayText = (Day / 7) + "," + (Day % 7);
        }
        //进行数据刷新操作
        float fvalue = Float.parseFloat(value);
        // The chart is changed before the request, and only at points whose date equals the chosen
        // date. A date with no chart point changes nothing locally.
        List<DataBean> mDataList = mLineChart.getXValue();
        for(int i = 0;i < mDataList.size();i ++){
            if(TextUtils.equals(mDataList.get(i).getDateFormat(),time)){
                mDataList.get(i).setValue(fvalue);
                mDataList.get(i).setGestation(dayText);
            }
        }
        mLineChart.setXValue(mDataList);

        RequestParams params = new RequestParams();
        params.put("dateFormat",time);
        params.put("type","7");
        params.put("token",CommonUtil.getToken());
        params.put("value",value);
        // fhrId is left out when it is null or the literal text "null", so such saves carry only
        // date, type, token and value.
        if(Hisbean != null && Hisbean.getFhrId() != null && !TextUtils.equals("null",Hisbean.getFhrId())){
            params.put("fhrId",Hisbean.getFhrId());
        }
        HttpUtil.post(ApiUrls.SaveRecordUrl, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                // A successful save reloads the history. On error the locally edited chart point
                // stays as set above.
                getHeartRateHis(true);
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(error != null && !TextUtils.isEmpty(error.getMessage())){
                    showToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v){
        Bundle bundle;
        switch (v.getId()){
            case R.id.leftImage:
                finish();
                break;
            // The two tabs mirror each other: the chosen one gets theme_red text and underline,
            // the other is reset, and the chart switches between "DAY" and "WEEKONLY" modes.
            case R.id.lin_select_day:
                tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                vSelectDay.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
                vSelectWeek.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mLineChart.setType("DAY","cm");
                break;
            case R.id.lin_select_week:
                tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
                vSelectWeek.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
                vSelectDay.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                mLineChart.setType("WEEKONLY","cm");
                break;
            case R.id.btn_save:
                saveHeartRate();
                break;
            // The ruler is limited to 10–50 like the chart axis and starts at the current text. A
            // result with state 2 comes back through message 3.
            case R.id.tv_gonggao_value:
                Bundle rulerBundle = new Bundle();
                rulerBundle.putString(getString(R.string.pickerDialogTitle), "请选择宫高值");
                rulerBundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                rulerBundle.putInt("minValue", 10);
                rulerBundle.putInt("maxValue", 50);
                rulerBundle.putString("mValue", tvRateValue.getText().toString());
                RulerDialogFragment.newInstance(GongGaoActivity.this,rulerBundle,new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int state, String... values) {
                        if(state == 2){
                            String result = values[0];
                            Log.d("chen", "onCommonComplete: "+result);
                            Message msg = mhandler.obtainMessage(3);
                            Bundle bundle123 = new Bundle();
                            bundle123.putString("bellies",result);
                            msg.setData(bundle123);
                            mhandler.sendMessage(msg);
                        }
                    }
                }).showDialog();
                break;
            case R.id.more_data:
                bundle = new Bundle();
                bundle.putString("type", "7");
                launchActivity(RecodXinlvListActivity.class,bundle);
                break;
            case R.id.tv_time_today:
                String pickerYearMonDayTitle = "记录时间";
                Bundle mBundle = new Bundle();
                mBundle.putString(getString(R.string.pickerDialogTitle), pickerYearMonDayTitle);
                mBundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                // The picker result is formatted with the year_month_day_ resource and compared
                // with the chart dates. A match posts message 2 with that point, and no match
                // leaves Hisbean null.
                PickerDialogFragment.newInstance(GongGaoActivity.this,PickerDialogFragment.PickerType.YearMonthDayBefore,mBundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int state, String... values) {
                        if(state == 2){
                            String result = String.format(getString(R.string.year_month_day_), values[0], values[1], values[2]);
                            Log.d("chen", "onCommonComplete: "+result);
                            tvTimeToday.setText(result);
                            Hisbean = null;
                            if(mLineChart.getXValue() != null){
                                for(DataBean dataBean : mLineChart.getXValue()){
                                    if(TextUtils.equals(dataBean.getDateFormat(),result)){
                                        Hisbean = dataBean;
                                        Message msg = mhandler.obtainMessage(2);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean",dataBean);
                                        msg.setData(bundle);
                                        mhandler.sendMessage(msg);
                                    }
                                }
                            }
                        }
                    }
                }).showDialog();
                break;
        }
    }

    /**
     * Made with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper, which lets network callbacks reach the views through it.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                DataBean dataBean = (DataBean)msg.getData().getSerializable("bean");
                tvTimeToday.setText(dataBean.getDateFormat());
                // Message 1 shows the value even when it is 0, whereas message 2 below shows an
                // empty field for 0, such as today's placeholder point.
                tvRateValue.setText(dataBean.getValue() + "");
            }else if(msg.what == 2){
                DataBean dataBean = (DataBean)msg.getData().getSerializable("bean");
                String value = (dataBean.getValue() != 0 ? (dataBean.getValue() + "") : "");
                tvRateValue.setText(value);
            }else if(msg.what == 3){
                String bellies = msg.getData().getString("bellies");
                tvRateValue.setText(bellies);
            }
        }
    };
}
