/*
 * Records an estimated fetal weight for one day from three typed measurements: biparietal
 * diameter, abdominal circumference and femur length. The day comes from the "text" intent extra
 * or from the date picker, and each accepted day puts its gestational age in the label and in
 * gesArr. It also loads any record already saved for that day and keeps its id. Text watchers on
 * the three inputs set per-field flags and call checkThreeParamsNotNull, which recomputes weight
 * and shows the save button only while all three are non-empty. Save posts the inputs, weight,
 * day, gestation and stored id, then closes on success.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.DopFetusWeightItem;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DataView.CustomDatePicker;

import app.binding.FetusRecodeWeightBinding;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 新增胎儿估重
 */
public class FetusRecodeWeight extends BaseActivity {

    private static String TAG = FetusRecodeWeight.class.getSimpleName();

    private FetusRecodeWeightBinding mViewBinding;

    /**
     * Created in initDatePicker and opened from onClick when the date label is tapped.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Minute-precision time of screen creation; it is both the picker's upper bound and its
     * starting position.
     */
    private String now;
    /**
     * Day being edited; sent on save and replaced only by a picked day that passes the
     * menstrual-period filter.
     */
    String dateFormat;

    /**
     * Each flag is true while its field holds at least one character; all three must be true for
     * the save button to appear.
     */
    boolean bpdFlag = false;
    boolean acFlag = false;
    boolean ggcFlag = false;
    /**
     * Two parts, weeks then days; stays null until a day has been resolved against the last
     * menstrual period, and onClick refuses to save while it is null.
     */
    String[] gesArr;

    /**
     * User info read once in onCreate; the picker filter checks chosen days against its last
     * menstrual period.
     */
    MothersResultInfo bellaLia;

    /**
     * Last value computed by getbabyWeight; it is sent as is on save.
     */
    float weight;//胎儿估重
    /**
     * Server id of the record already stored for the current day; null means the save creates a
     * new record.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = FetusRecodeWeightBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);

        // When the extra is absent or empty nothing is loaded, and gesArr stays null until a date
        // is picked.
        dateFormat = getIntent().getStringExtra("text");
        bellaLia = CommonUtil.getUserInfo();

        if (!TextUtils.isEmpty(dateFormat)) {
            // The request is asynchronous; its response fills the inputs later, which fires their
            // text watchers.
            findDopFetusWeightBy(dateFormat);
            LastYueJinCalculateWeekIn(dateFormat);
        }

        initView();
        initEvent();
        initDatePicker();
    }

    /**
     * Converts a day into gestational age counted from the last menstrual period, read afresh here
     * rather than from the field. Both strings are parsed with "yyyy-MM-dd", which reads only the
     * leading date part, so a value carrying a time still parses with the time ignored. The result
     * of calculateWeekIn is split on "+" into weeks and days, e.g. "12+3" shows "(孕12周3天)" after
     * the date. With no period date or a parse failure the label and gesArr are left unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    private void LastYueJinCalculateWeekIn(String data) {
        String curMenstruation = "";
        MothersResultInfo bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            curMenstruation = bellaLia.getMothersData().curMenstruation;
        }
        if (TextUtils.isEmpty(curMenstruation)) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(curMenstruation);
            Date date2 = null;
            try {
                date2 = format.parse(data);
                gesArr = CommonUtil.calculateWeekIn(date2, date).split("\\+");
                mViewBinding.choiceDateTv.setText(CommonUtil.ExchangeTimeformat(data, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
                mViewBinding.choiceDateTv.append("(孕" + gesArr[0] + "周" + gesArr[1] + "天)");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after every edit of any of the three inputs. The flags use the raw length, so a field
     * holding only spaces counts as filled, while the trimmed strings go to getbabyWeight.
     */
    @SuppressLint("SetTextI18n")
    private void checkThreeParamsNotNull() {
        String bpd = mViewBinding.bpdEditText.getText().toString().trim();
        String ac = mViewBinding.acEditText.getText().toString().trim();
        String fl = mViewBinding.ggcEditText.getText().toString().trim();
        if (bpdFlag && acFlag && ggcFlag) {
            mViewBinding.baseTitle.saveButton.setVisibility(View.VISIBLE);
            weight = getbabyWeight(bpd, ac, fl);
            mViewBinding.fetusWeightTv.setText(weight + "g");
        } else {
            mViewBinding.baseTitle.saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts a picked day only if it is not before the last menstrual period. With no period date
     * it returns true; if either string fails to parse it returns false. The same day passes,
     * since both values parse to midnight and compare equal.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean filterLastCurMenstruationAfterData(String reg) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String curMenstruation = "";
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            curMenstruation = bellaLia.getMothersData().curMenstruation;
        }
        if (TextUtils.isEmpty(curMenstruation)) {
            return true;
        }
        try {
            date = sdf.parse(curMenstruation);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date1 = null;
        try {
            date1 = sdf.parse(reg);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null || date1 == null) {
            return false;
        }
        if (date.getTime() <= date1.getTime()) {
            return true;
        }
        return false;
    }

    /**
     * id is cleared before the request, so a day with no record saves as new even if the previous
     * day had one. Only a successful response with data changes the screen; empty data and errors
     * leave the inputs as they were.
     */
    private void findDopFetusWeightBy(String dateFormat) {
        id = null;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("dateFormat", dateFormat);
        params.put("fetusId", "");
        getRequest(ApiUrls.QUERY_FETUS_WEIGHT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {

                Log.v(TAG, response);
                DopFetusWeightItem info = MinoVioApplication.getInstance().getGson().fromJson(response, DopFetusWeightItem.class);
                if (info.isResponseOk()) {
                    if (info.data != null) {
                        // Each setText fires that field's text watcher, so flags, weight and the
                        // save button update without an explicit call.
                        mViewBinding.bpdEditText.setText(info.data.bpd);
                        mViewBinding.acEditText.setText(info.data.ac);
                        mViewBinding.ggcEditText.setText(info.data.fl);
                        id = info.data.id;
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * 胎儿估重（g）＝1.07×BPD³＋0.30×AC²×FL，结果四舍五入取整。
     *
     * @param bpd 双顶径
     * @param ac  腹围
     * @param fl  股骨长
     * @return 估重，输入不完整时为 0
     */
    private float getbabyWeight(String bpd, String ac, String fl) {
        // Returns 0 for empty input, the text "null" or a lone point, the three cases screened out
        // before Float.parseFloat runs.
        if (TextUtils.isEmpty(bpd) || TextUtils.isEmpty(ac) || TextUtils.isEmpty(fl)
                || TextUtils.equals("null", bpd)
                || TextUtils.equals("null", ac) || TextUtils.equals("null", fl)
                || TextUtils.equals(".", bpd) || TextUtils.equals(".", ac)
                || TextUtils.equals(".", fl)) {
            return 0;
        }
        float a = Float.parseFloat(bpd);
        float b = Float.parseFloat(ac);
        float c = Float.parseFloat(fl);
        // Example: bpd 9, ac 30, fl 7 gives 1.07×729 = 780.03 plus 0.30×900×7 = 1890, about
        // 2670.03.
        float result = 1.07F * a * a * a + 0.30F * b * b * c;
        BigDecimal bd = new BigDecimal(result);
        // Rounds half up to whole grams, so 2670.03 becomes 2670 and 2670.5 becomes 2671; the
        // float then prints as "2670.0g".
        result = bd.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        return result;
    }

    private void initDatePicker() {
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA).format(new Date());
        // Only an accepted day replaces dateFormat, refreshes the gestation label and reloads the
        // record for that day.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.DatePickerCallback() {
            @Override
            public void onSelected(String time) {
                if (filterLastCurMenstruationAfterData(time)) {
                    dateFormat = time;
                    LastYueJinCalculateWeekIn(time);
                    findDopFetusWeightBy(time);
                } else {
                    showToast("该时间不可设置");
                    // Resets the label to the same placeholder text that onClick treats as "no
                    // date chosen", which blocks saving.
                    mViewBinding.choiceDateTv.setText("选择日期");
                }
            }
        }, "2010-01-01 00:00", now);
        customDatePicker.setCanShowPreciseTime(false);
        customDatePicker.setIsLoop(true);
    }

    private void initEvent() {
        mViewBinding.choiceDateTv.setOnClickListener(this);
        mViewBinding.baseTitle.saveButton.setOnClickListener(this);

        mViewBinding.bpdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records whether the BPD field is non-empty, then rechecks whether all three
                // inputs are filled.
                if (s.length() > 0) {
                    bpdFlag = true;
                } else {
                    bpdFlag = false;
                }
                checkThreeParamsNotNull();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = mViewBinding.bpdEditText.getText();
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                // Drops a leading zero not followed by a point: "05" becomes "5", while "0.5"
                // stays. Deleting edits the text and fires this watcher again, so "007" becomes
                // "07" and then "7"; the return ends the outer pass.
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                    return;
                }
                if (str.equals(".")) {//如果第一个直接输入“.”则拼上"0"
                    // The insert re-enters the watcher with "0.", which passes both checks
                    // unchanged.
                    editable.insert(0, "0");
                }
            }
        });

        // Same flag and leading-zero rules as the BPD field, applied to the AC field's own text.
        mViewBinding.acEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    acFlag = true;
                } else {
                    acFlag = false;
                }
                checkThreeParamsNotNull();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = mViewBinding.acEditText.getText();
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                    return;
                }
                if (str.equals(".")) {//如果第一个直接输入“.”则拼上"0"
                    editable.insert(0, "0");
                }
            }
        });

        // Same flag and leading-zero rules as the BPD field, applied to the FL field's own text.
        mViewBinding.ggcEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ggcFlag = true;
                } else {
                    ggcFlag = false;
                }
                checkThreeParamsNotNull();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = mViewBinding.ggcEditText.getText();
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                    return;
                }
                if (str.equals(".")) {//如果第一个直接输入“.”则拼上"0"
                    editable.insert(0, "0");
                }
            }
        });
    }

    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.backButton);

        mViewBinding.baseTitle.titleText.setText("新增胎儿估重");
        // Hidden until checkThreeParamsNotNull sees all three inputs filled.
        mViewBinding.baseTitle.saveButton.setVisibility(View.GONE);
        mViewBinding.baseTitle.saveButton.setText("保存");
    }

    /**
     * Sends the current inputs, the last computed weight as String.valueOf a float (e.g. "2670.0")
     * and dateFormat. It reads gesArr without its own check, so the guards in onClick have to run
     * first.
     */
    private void saveParamsWithForecastFetusWeight() {
        String bpd = mViewBinding.bpdEditText.getText().toString().trim();
        String ac = mViewBinding.acEditText.getText().toString().trim();
        String fl = mViewBinding.ggcEditText.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("ac", ac);
        params.put("weight", String.valueOf(weight));
        params.put("dateFormat", dateFormat);
        params.put("bpd", bpd);
        params.put("fl", fl);
        params.put("fetusId", "");
        // With a stored id the request carries the existing record's id; without one the key is
        // left out.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        // Sent as "weeks,days", e.g. "12,3".
        params.put("gestation", gesArr[0] + "," + gesArr[1]);
        postRequest(ApiUrls.SAVE_FETUS_WEIGHT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);

                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                // Only a successful response closes the screen; a failed or errored request leaves
                // it open with no message.
                if (info.isResponseOk()) {
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this method checks which view was tapped.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.choiceDateTv) {
            customDatePicker.show(now);
        } else if (viewId == R.id.save_button) {
            // Both checks are needed: the label may still show the placeholder, and gesArr is null
            // when no gestation could be computed.
            if (TextUtils.equals(mViewBinding.choiceDateTv.getText().toString(), "选择日期")) {
                showToast("请选择日期");
                return;
            }
            if (gesArr == null) {
                showToast("请选择日期");
                return;
            }
            saveParamsWithForecastFetusWeight();
        }
    }
}
