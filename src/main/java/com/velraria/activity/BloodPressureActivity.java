/*
 * Shows a form for a single blood-pressure record above a chart of earlier readings. onCreate
 * binds the views, then initView reads the intent extras and starts up to three requests: a lookup
 * by record id, a lookup by date, and a list fetch whose result goes to fillView and the chart. A
 * lookup stores the record in bpb, and initData copies it into the two input fields and the shared
 * time field. The date picker also writes time, and saveRecodeData sends it as the record date.
 * Text watchers on both fields limit the input and enable the commit button only when both hold
 * text, and a successful save closes the page.
 */
package com.velraria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.velraria.bean.BloodPressureBean;
import com.velraria.wight.RollPickerDialog;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.AreaObj;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.PressureChartView;
import com.minovio.health.widget.myimagegetter.SimpleTextWatcher;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureActivity extends BaseActivity {

    TextView tvDate;
    LinearLayout linContent;
    RelativeLayout relView;
    TextView blSugarTime;
    EditText blSbpValueEdit;
    EditText blDbpValueEdit;
    Button blSugarCommit;
    Toolbar  toolBar;
    TextView title;
    /**
     * Last record loaded by date or by id; initData copies it into the form.
     */
    private BloodPressureBean bpb;
    /**
     * Record id from the intent's fhrId extra; when it is non-empty the form is filled by
     * getRecodebyDatebyid.
     */
    private String            fhrId;
    /**
     * A single request for 500 entries from page 1 feeds the chart; no later pages are requested
     * here.
     */
    private int               pageSize=500;
    private int               pageNum =1;
    private String            TAG     ="BloodPressureActivity";

    private RollPickerDialog rollPickerDialog;
    /**
     * Record date in yyyy-MM-dd form, sent as dateFormat on save. It comes from the dateTime
     * extra, falls back to today when neither extra is given, and is replaced by the date picker
     * and by the date of any loaded record. When only fhrId is passed it stays empty until the id
     * lookup returns.
     */
    private String time;

    /**
     * Rebuilds the chart on each call: the old children of linContent are removed before a new
     * PressureChartView is added, so repeated calls do not stack charts. mList arrives in the
     * reversed order that getData produces.
     */
    private void fillView(List<BloodPressureBean> mList) {
        linContent.setVisibility(View.VISIBLE);
        linContent.removeAllViews();
        // Two band objects, with bounds 90 to 140 and 60 to 90 and a minimum of 40 each, are
        // handed to the chart through setAreaList.
        List<AreaObj> list = new ArrayList<AreaObj>();
        AreaObj ao = new AreaObj();
        ao.botValue = 90.0F;
        ao.topValue = 140.0F;
        ao.minValue = 40.0F;
        list.add(ao);
        ao = new AreaObj();
        ao.botValue = 60.0F;
        ao.topValue = 90.0F;
        ao.minValue = 40.0F;
        list.add(ao);
        final PressureChartView mPressureChartView = new PressureChartView(this);

        mPressureChartView.setAreaList(list);
        mPressureChartView.setBgColor(0xFFD7D7DB);
        mPressureChartView.setBackgroundColor(ContextCompat.getColor(this, R.color.bgColor_divier));
        // The chart reports the month it shows as a yyyy-MM-dd string, which is reformatted into
        // the year-month header and replaces the current-month text set in initView.
        mPressureChartView.setCallBack(new PressureChartView.MonthChangeCallback() {
            @Override
            public void showMonth(String yyyy_MMdd) {
                tvDate.setText(DateUtils.reformatDate(yyyy_MMdd, "yyyy-MM-dd", "yyyy年MM月"));
            }
        });
        mPressureChartView.setmList(mList);
        linContent.addView(mPressureChartView);
        // The scroll to the end is posted to run 500 ms after the chart is added to linContent
        // rather than at once.
        mPressureChartView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPressureChartView.moveToEnd();
            }
        }, 500);

    }

    /**
     * Must run before initView, which uses every view found here. Clicks on the time label and the
     * commit button go to this activity's onClick.
     */
    private void findViews() {
        title = (TextView) findViewById(androidx.core.R.id.title);
        toolBar = (Toolbar)findViewById(R.id.toolBar);
        blSugarTime = (TextView) findViewById(R.id.bl_sugar_time);
        blSbpValueEdit = (EditText) findViewById(R.id.bl_sbp_value_edit);
        blDbpValueEdit = (EditText) findViewById(R.id.bl_dbp_value_edit);
        blSugarCommit = (Button) findViewById(R.id.bl_sugar_commit);
        relView = (RelativeLayout) findViewById(R.id.rel_views);
        tvDate = (TextView) findViewById(R.id.tv_date);
        linContent = (LinearLayout) findViewById(R.id.lin_content);
        blSugarTime.setOnClickListener(this);
        blSugarCommit.setOnClickListener(this);
    }

    /**
     * Loads the history list for the chart. Without a token the user is sent to login and this
     * page closes. On an error the server message is shown, or a fallback text when it is empty,
     * and the chart area is hidden.
     */
    private void getData() {
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNum);
        params.putString("token", getToken());
        getRequest(ApiUrls.BLOOD_PRESSURE_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "暂无信息");
                linContent.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("dana", "onResponse: url=" + url);
                try {
                    JSONObject json = new JSONObject(response);
                    // Only status 200 with a data value that is neither empty nor the text null
                    // reaches the chart. json.get throws JSONException for a missing key; the
                    // outer catch only logs it, so the chart area keeps its current state.
                    if (TextUtils.equals(json.get("status").toString(), "200")) {
                        try {
                            Object temps = json.get("data");
                            if (!TextUtils.isEmpty(temps.toString()) && !TextUtils.equals("null", temps.toString())) {
                                List<BloodPressureBean> list = getGson().fromJson(temps.toString(), new TypeToken<ArrayList<BloodPressureBean>>() {
                                }.getType());
                                if (list != null) {
                                    // reverse the order the server returned
                                    List<BloodPressureBean> mList = new ArrayList<BloodPressureBean>();
                                    // Example: server items A, B, C sit at indices 0 to 2, and the
                                    // loop starts at 2, giving C, B, A.
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        mList.add(list.get(i));
                                    }
                                    fillView(mList);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the record for one yyyy-MM-dd date and shows it. Errors are ignored, so the form
     * stays as it was. The isFinishing check drops responses that arrive after the page has begun
     * closing.
     */
    private void getRecodebyDate(String date) {
        if (CommonUtil.getToken() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("date", date);
        params.putString("token", getToken());
        HttpUtil.get(ApiUrls.BLOOD_PRESSURE_BY_DATE, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                if (isFinishing()) {
                    return;
                }
                Log.d(TAG, "onResponse: " + url + response);
                // A body that is empty or the text null means there is no record for that date.
                // Both fields are cleared, and bpb and time stay unchanged.
                if (TextUtils.equals(response, "null") || TextUtils.isEmpty(response)) {
                    blSbpValueEdit.setText("");
                    blDbpValueEdit.setText("");
                } else {
                    // The parsed record goes to initData, which also overwrites time with the
                    // record's own date.
                    bpb = MinoVioApplication.getInstance().getGson().fromJson(response, BloodPressureBean.class);
                    initData();
                }
            }
        });
    }

    /**
     * Works like getRecodebyDate but looks the record up by the id passed in the intent. An error
     * response closes the page when no date is known yet.
     */
    private void getRecodebyDatebyid(String id) {
        if (CommonUtil.getToken() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("id", id);
        params.putString("token", getToken());
        HttpUtil.get(ApiUrls.BLOOD_PRESSURE_BY_ID, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
                // time is empty only when the page was opened with fhrId and no dateTime extra, so
                // there is no date to fall back on and a failed lookup closes the page.
                if (TextUtils.isEmpty(time) && !isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + url + response);
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.equals(response, "null") || TextUtils.isEmpty(response)) {
                    blSbpValueEdit.setText("");
                    blDbpValueEdit.setText("");
                } else {
                    bpb = MinoVioApplication.getInstance().getGson().fromJson(response, BloodPressureBean.class);
                    initData();
                }
            }
        });
    }

    /**
     * Copies bpb into the form. time is taken from the record, so a later save goes to the
     * record's date. When bpb is null both fields are cleared.
     */
    private void initData() {
        if (bpb != null) {
            time = bpb.getDateFormat();
            blSugarTime.setText("日期：" + bpb.getDateFormat());
            blSbpValueEdit.setText(bpb.getSbp());
            blDbpValueEdit.setText(bpb.getDbp());
        } else {
            blSbpValueEdit.setText("");
            blDbpValueEdit.setText("");
        }
    }

    /**
     * The extras are read before choosing which lookups to start. The lookups only queue requests,
     * so the watchers attached at the end still see the setText calls that initData makes when
     * responses arrive, and a loaded record with both values enables commit.
     */
    private void initView() {
        title.setText("血压记录");
        toolBar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDate.setText(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy年MM月"));
        // The commit button starts disabled; only the watchers enable it, once both fields hold
        // text.
        setCommitEnable(false);
        if (getIntent() != null) {
            time = getIntent().getStringExtra("dateTime");
            fhrId = getIntent().getStringExtra("fhrId");
        }
        // Cases: with fhrId set, the id lookup runs, plus a date lookup if dateTime is also set;
        // with only dateTime set, only the date lookup runs; with neither, the date lookup runs
        // for today. When both lookups run, each response calls initData or clears the fields, so
        // whichever arrives last decides what the form shows.
        if (!TextUtils.isEmpty(time) || !TextUtils.isEmpty(fhrId)) {
            if (!TextUtils.isEmpty(fhrId)) {
                getRecodebyDatebyid(fhrId);
            }
        } else {
            time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(time)) {
            blSugarTime.setText(time);
            getRecodebyDate(time);
        }
        // The chart list is loaded in every case.
        getData();
        setTextWatcher(blSbpValueEdit);
        setTextWatcher(blDbpValueEdit);
    }

    /**
     * Posts the form under time. Each field is sent only when non-empty, although the commit
     * button is enabled only when both are. Without a token, login opens but this page stays open,
     * and the button disabled in onClick is re-enabled. Both callbacks also re-enable it, so it
     * does not stay locked after a request.
     */
    private void saveRecodeData() {
        if (CommonUtil.getToken() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            blSugarCommit.setEnabled(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("dateFormat", time);
        if (!TextUtils.isEmpty(blSbpValueEdit.getText().toString())) {
            params.putString("sbp", blSbpValueEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(blDbpValueEdit.getText().toString())) {
            params.putString("dbp", blDbpValueEdit.getText().toString());
        }
        params.putString("token", getToken());
        HttpUtil.post(ApiUrls.BLOOD_PRESSURE_SAVE, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                blSugarCommit.setEnabled(true);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + response);
                blSugarCommit.setEnabled(true);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Only a parsed status other than 200 counts as a failure. An empty body,
                        // a body without a status, or one that fails to parse falls through to the
                        // success toast and closes the page.
                        if (json.has("status") && !TextUtils.equals(json.get("status").toString(), "200")) {
                            showToast("保存失败");
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showToast("保存成功");
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }

    /**
     * Enables or disables the commit button and colours it theme red or gray to match.
     */
    private void setCommitEnable(boolean enable) {
        blSugarCommit.setEnabled(enable);
        // setBackground exists only from API 16, so API 15 and below take the
        // setBackgroundResource path.
        if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            blSugarCommit.setBackground(ContextCompat.getDrawable(this, enable?R.color.theme_red:R.color.theme_text_gray));
        }else {
            blSugarCommit.setBackgroundResource((enable?R.color.theme_red:R.color.theme_text_gray));
        }
    }

    /**
     * Commit is enabled only when both fields are non-empty; the content itself is not checked.
     */
    private void setCommitState() {
        if (TextUtils.isEmpty(blSbpValueEdit.getText().toString())||TextUtils.isEmpty(blDbpValueEdit.getText().toString())) {
            setCommitEnable(false);
        } else {
            setCommitEnable(true);
        }
    }

    /**
     * Attaches one watcher to the given field. The setText calls inside onTextChanged re-enter the
     * watcher with text that is already corrected, and that text passes the checks unchanged.
     */
    private void setTextWatcher(final EditText edtv) {
        edtv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                super.afterTextChanged(arg0);
                setCommitState();
            }

            // at most two decimals, at most three digits without a point, no leading zeros
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    // The count of characters after the point is length − 1 − index of the point.
                    // For 12.345 that is 6 − 1 − 2 = 3, so the text is cut at index + 3 and
                    // becomes 12.34, with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edtv.setText(s);
                        edtv.setSelection(s.length());
                    }
                } else {
                    Editable editable = edtv.getText();
                    int len = editable.length();
                    // Without a point, the text is cut to its first three characters, so 1234
                    // becomes 123, and the cursor goes back where it was, clamped to the new
                    // length.
                    if (len > 3) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        String newStr = str.substring(0, 3);
                        edtv.setText(newStr);
                        editable = edtv.getText();
                        int newLen = editable.length();
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        Selection.setSelection(editable, selEndIndex);
                    }
                }
                // A lone point becomes 0. with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edtv.setText(s);
                    edtv.setSelection(2);
                }
                // A leading 0 followed by anything other than a point is reduced to 0, so 05
                // becomes 0 while 0.5 is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    edtv.setText(s.subSequence(0, 1));
                    edtv.setSelection(1);
                    return;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.minovio.health.R.id.bl_sugar_commit:
                // The button is disabled before saving so that repeated taps send only one
                // request; saveRecodeData re-enables it on every path.
                blSugarCommit.setEnabled(false);
                saveRecodeData();
                break;
            case com.minovio.health.R.id.bl_sugar_time:
                // A new picker is built on each tap. The picked date is formatted as yyyy-MM-dd,
                // loaded into the form and becomes the date used on save.
                rollPickerDialog = new RollPickerDialog(BloodPressureActivity.this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int year, int month, int day) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(year).append("-");
                        // Values below 10 get a leading zero and 0 becomes 00, so month 3 and day
                        // 12 give -03-12.
                        if (month > 9) {
                            builder.append(month);
                        } else if (month == 0) {
                            builder.append("00");
                        } else {
                            builder.append("0").append(month);
                        }
                        builder.append("-");
                        if (day > 9) {
                            builder.append(day);
                        } else if (day == 0) {
                            builder.append("00");
                        } else {
                            builder.append("0").append(day);
                        }
                        time = builder.toString();
                        blSugarTime.setText(builder.toString());
                        getRecodebyDate(time);
                    }

                    @Override
                    public void setResaultRollString(String year, String month, String day) {

                    }
                });
                // The year range runs from 2000 to the current year. The third, fifth and seventh
                // arguments are the current year minus 2000, today's month minus 1 and today's day
                // minus 1, each an offset from the start of its range.
                rollPickerDialog.SetData(0, "选择记录日期", new int[] { 2000, Integer.parseInt(CommonUtil.getTodayYearTime()) },
                        Calendar.getInstance().get(Calendar.YEAR) - 2000, new int[] { 1, 12 }, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[] { 1, 31 },
                        Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViews, and findViews before initView.
        // setStatusBar(-1) is applied only above API 19.
        super.onCreate(savedInstanceState);
        setContentView(com.minovio.health.R.layout.activity_blood_pressure);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        findViews();
        initView();
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            setStatusBar(-1);
        }
    }
}
