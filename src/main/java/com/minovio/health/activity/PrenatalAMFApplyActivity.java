/*
 * Collects and submits an appointment request for an amniocentesis procedure (the request sends
 * ycCause, the reason for the check), using a form of text fields, date pickers, a reason radio
 * group and an SMS verification code. initWeight binds the views, reads the hospital id and an
 * optional EstimateAmfBean from the intent, and installs watchers. It then fetches a config value
 * and the bookable dates, and pre-fills the form from stored user data. Every watcher and picker
 * callback re-runs isTextFillIn to enable or disable the commit button. The commit click validates
 * the fields and then posts them through saveAndCommitDatas. The server status then selects one of
 * three paths: a success screen, a fully-booked dialog, or an error notice.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.widget.WebActivity;
import com.velraria.bean.DateBean;
import com.velraria.util.NoticeDialog;
import com.velraria.util.RecycleViewDialog;
import com.velraria.util.Util;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.EstimateAmfBean;
import com.minovio.health.bean.YuYueDateBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.myimagegetter.SimpleTextWatcher;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for the appointment; most fields are bound in findViews and are only safe to touch
 * after initWeight has run.
 */
public class PrenatalAMFApplyActivity extends FinalActivity{
    TextView estimateTime;
    TextView estimateNoticeTime;
    EditText estimateName;
    TextView estimateNoticeName;
    EditText estimateIdcard;
    TextView estimateNoticeIdcard;
    TextView estimateBirthday;
    TextView estimateNoticeBirthday;
    EditText estimatePhone;
    TextView estimateNoticePhone;
    TextView estimateMsgPhone;
    EditText estimateVerifi;
    TextView estimateNoticeVerifi;
    TextView estimateLastPeri;
    TextView estimateNoticeLastPeri;
    TextView estimateChildbirthData;
    TextView estimateNoticeChildbirthData;
    EditText estimateHusbandName;
    EditText estimateHusbandPhone;
    EditText estimateCreateHospital;
    EditText estimateCheckHospital;
    RadioGroup estimateReasonForCheck;
    TextView estimateCommit;
    TextView tvTitle;
    Button btSave;
    TextView estimateNoticeHusbandName;
    TextView estimateNoticeHusbandPhone;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    TipDialog mdialog;
    /**
     * Phone number that last passed the server code check; commit succeeds only while it equals
     * the current phone field text.
     */
    private String PHONENUM;
    /**
     * Text of the checked reason radio button; it stays null until the user picks one, which keeps
     * isTextFillIn false.
     */
    private String ChechReason;
    private String NoticeNots;
    private String defaultNoticeNots = "建议您到示例医院遗传咨询门诊就诊，咨询医生相关情况后在预约羊膜腔穿刺手术。示例医院地址：示例市示例路1号。";
    /**
     * Hospital id taken from the intent extras; getConfigValue skips its request when this is
     * empty or the literal "null".
     */
    private String hospitalId;
    RollPickerDialog rollPickerDialog;
    /**
     * Countdown that locks the send-code button between SMS requests; created once in initWeight
     * and restarted on each valid send.
     */
    private VerifyCodeTimer timeCount;
    private MothersResultInfo bellaLia;
    /**
     * Bookable dates from the server, with excluded dates removed; it stays null until that
     * response arrives, and SelectEstimateTime then falls back to generated dates.
     */
    List<String> dateList = null;
    NoticeDialog onekeydialog;
    NoticeDialog overDatadialog;
    /**
     * Optional health answers passed in under the "data" extra; when null, saveAndCommitDatas
     * sends none of the embryo, hb, hc, hiv or related parameters.
     */
    private EstimateAmfBean mEstimateAmfBean;


    /**
     * Only sets the layout and the white status bar; view binding and listeners are set up in
     * initWeight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_amf_apply);
        setStatusBar(Color.WHITE);
    }

    /**
     * Hides the appointment-time hint again when returning to the screen with a time already
     * chosen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(estimateTime.getText().toString())) {
            estimateNoticeTime.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the screen in a fixed order: findViews first, because every later step uses the
     * bound fields, then watchers, then radio options, then network loads and pre-filling.
     */
    @Override
    public void initWeight() {
        findViews();
        if (getIntent()!=null) {
            Bundle b = getIntent().getExtras();
            // Both extras come from the launching intent's bundle; the hospital id key is read
            // from a string resource and the bean from the key "data".
            hospitalId = b.getString(getString(R.string.hospitalId));
            mEstimateAmfBean = (EstimateAmfBean) b.getSerializable("data");
        }
        tvTitle.setText("个人信息");
        btSave.setText("填写指南");
        // The commit button starts disabled and is only enabled by the isTextFillIn checks in the
        // watchers and callbacks.
        estimateCommit.setEnabled(false);
        btSave.setVisibility(View.VISIBLE);
        // 60000 ms total with 1000 ms ticks gives a 60-second lockout showing 60, 59, ... seconds
        // remaining.
        timeCount = new VerifyCodeTimer(60000,1000);
        // Watchers must be attached before initDefaultInfo, so that pre-filled EditTexts fire them
        // and update their hint labels and the button state.
        setTextWatcher();
        String[] CHECK_REASONS = getResources().getStringArray(R.array.reasonCheck);
        //动态生成选项框
        for(int i=0;i<CHECK_REASONS.length;i++){
            // One radio button is built per entry of the reasonCheck string array, styled with the
            // red-dot selector, and added full-width to the group.
            RadioButton  r_b = new RadioButton (this);
            r_b.setBackgroundResource(R.color.white);
            r_b.setButtonDrawable(R.drawable.selector_check_red_dot);
            r_b.setPadding(20, 10, 10, 10);
            r_b.setTextSize(14);
            r_b.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
            r_b.setText(CHECK_REASONS[i]);
            // The buttons get no explicit id; RadioGroup assigns generated ids to children as they
            // are added, so getCheckedRadioButtonId can find them later.
            estimateReasonForCheck.addView(r_b, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        estimateReasonForCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.d("chen", "onCheckedChanged: checkedId="+i);
                // Looks up the checked button by the group's checked id and keeps its label, which
                // is later sent as ycCause.
                RadioButton m_C = (RadioButton) findViewById(estimateReasonForCheck.getCheckedRadioButtonId());
                ChechReason = m_C.getText().toString();
                if (isTextFillIn()) {
                    // API 16 and above (greater than ICE_CREAM_SANDWICH_MR1) use setBackground
                    // with a resolved drawable; older versions fall back to setBackgroundResource
                    // with the same color.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_red);
                    }
                    estimateCommit.setEnabled(true);
                } else {
                    estimateCommit.setEnabled(false);
                }
            }
        });
        // The config value and bookable dates load asynchronously, and their callbacks only store
        // results in fields; pre-filling runs right away without waiting for them.
        getConfigValue();
        getYuyueDatesList();
        initDefaultInfo();
    }


    private void findViews() {
        tvTitle=(TextView)findViewById(R.id.tv_title);
        estimateTime=(TextView)findViewById(R.id.estimate_time);
        estimateNoticeTime=(TextView)findViewById(R.id.estimate_notice_time);
        estimateName=(EditText)findViewById(R.id.estimate_name);
        estimateNoticeName=(TextView)findViewById(R.id.estimate_notice_name);
        estimateIdcard=(EditText)findViewById(R.id.estimate_idcard);
        estimateNoticeIdcard=(TextView)findViewById(R.id.estimate_notice_idcard);
        estimateBirthday=(TextView)findViewById(R.id.estimate_birthday);
        estimateNoticeBirthday=(TextView)findViewById(R.id.estimate_notice_birthday);
        estimatePhone=(EditText)findViewById(R.id.estimate_phone);
        estimateNoticePhone=(TextView)findViewById(R.id.estimate_notice_phone);
        estimateMsgPhone=(TextView)findViewById(R.id.estimate_msg_phone);
        estimateVerifi=(EditText)findViewById(R.id.estimate_verifi);
        estimateNoticeVerifi=(TextView)findViewById(R.id.estimate_notice_verifi);
        estimateLastPeri=(TextView)findViewById(R.id.estimate_last_peri);
        estimateNoticeLastPeri=(TextView)findViewById(R.id.estimate_notice_last_peri);
        estimateChildbirthData=(TextView)findViewById(R.id.estimate_childbirth_data);
        estimateNoticeChildbirthData=(TextView)findViewById(R.id.estimate_notice_childbirth_data);
        estimateHusbandName=(EditText)findViewById(R.id.estimate_husband_name);
        estimateHusbandPhone=(EditText)findViewById(R.id.estimate_husband_phone);
        estimateCheckHospital=(EditText)findViewById(R.id.estimate_check_hospital);
        estimateCreateHospital=(EditText)findViewById(R.id.estimate_create_hospital);
        estimateReasonForCheck=(RadioGroup)findViewById(R.id.estimate_reason_for_check);
        estimateCommit=(TextView)findViewById(R.id.estimate_commit);
        btSave=(Button)findViewById(R.id.bt_save);
        estimateNoticeHusbandName=(TextView)findViewById(R.id.estimate_notice_husband_name);
        estimateNoticeHusbandPhone=(TextView)findViewById(R.id.estimate_notice_husband_phone);

        findViewById(R.id.leftImage).setOnClickListener(this);
        estimateBirthday.setOnClickListener(this);
        estimateMsgPhone.setOnClickListener(this);
        estimateCommit.setOnClickListener(this);
        btSave.setOnClickListener(this);
        estimateTime.setOnClickListener(this);
        estimateLastPeri.setOnClickListener(this);
        estimateChildbirthData.setOnClickListener(this);
    }

    /**
     * Routes clicks from the back image, the three date pickers, the time selector, the send-code
     * button, commit and the guide button, all registered in findViews.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        Bundle bundle;

        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.estimate_time:
                SelectEstimateTime();
                break;
            case R.id.estimate_birthday:
                    // Birth date picker: on confirmation it writes a yyyy-MM-dd string, hides the
                    // hint, and re-evaluates the commit button.
                    rollPickerDialog=new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                        @Override
                        public void setResaultRoll(int year, int month, int day) {
                            // Month and day are zero-padded: month 3 becomes "03", 12 stays "12",
                            // and 0 becomes "00", so a pick of year Y, month 3, day 7 yields
                            // "Y-03-07".
                            estimateBirthday.setText(year + "-" +(month>9?month:(month == 0?"00":"0" + month)) + "-" + (day > 9?day:(day==0?"00":"0" + day)));
                            estimateNoticeBirthday.setVisibility(View.GONE);
                            if (isTextFillIn()) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                                } else {
                                    estimateCommit.setBackgroundResource(R.color.theme_red);
                                }
                                estimateCommit.setEnabled(true);
                            } else {
                                estimateCommit.setEnabled(false);
                            }
                        }

                        @Override
                        public void setResaultRollString(String year, String month, String day) {
                            //年-月-日
                        }
                    });
                    // Month and day start positions are today's values minus one, matching
                    // zero-based positions in ranges that start at 1; the year range runs from
                    // 1900 to the current year.
                    rollPickerDialog.SetData(0, "选择出生日期",
                            new int[]{1900, Integer.parseInt(CommonUtil.getTodayYearTime())},100,
                            new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime())-1,
                            new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime())-1,false);
                    rollPickerDialog.setIsBefore(true);
                    rollPickerDialog.show();
                break;
            case R.id.estimate_last_peri:
                    rollPickerDialog=new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                        @Override
                        public void setResaultRoll(int year, int month, int day) {
                            estimateLastPeri.setText(year + "-" + (month>9?month:(month == 0?"00":"0" + month)) + "-" + (day > 9?day:(day==0?"00":"0" + day)));
                            estimateNoticeLastPeri.setVisibility(View.GONE);
                            if (isTextFillIn()) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                                } else {
                                    estimateCommit.setBackgroundResource(R.color.theme_red);
                                }
                                estimateCommit.setEnabled(true);
                            } else {
                                estimateCommit.setEnabled(false);
                            }
                        }

                        @Override
                        public void setResaultRollString(String year, String month, String day) {
                            //年-月-日
                        }
                    });
                    // The year range starts at 2000, and the current year minus 2000 is the
                    // current year's offset within that range.
                    rollPickerDialog.SetData(0, "选择末次月经时间",
                            new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())},Integer.parseInt(CommonUtil.getTodayYearTime())-2000,
                            new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime())-1,
                            new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime())-1,false);
                    rollPickerDialog.setIsBefore(true);
                    rollPickerDialog.show();
                break;
            case R.id.estimate_childbirth_data:
                    rollPickerDialog=new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                        @Override
                        public void setResaultRoll(int year, int month, int day) {
                            estimateChildbirthData.setText(year + "-" + (month>9?month:(month == 0?"00":"0" + month)) + "-" + (day > 9?day:(day==0?"00":"0" + day)));
                            estimateNoticeChildbirthData.setVisibility(View.GONE);
                            if (isTextFillIn()) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                    estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                                } else {
                                    estimateCommit.setBackgroundResource(R.color.theme_red);
                                }
                                estimateCommit.setEnabled(true);
                            } else {
                                estimateCommit.setEnabled(false);
                            }
                        }

                        @Override
                        public void setResaultRollString(String year, String month, String day) {
                            //年-月-日
                        }
                    });
                    // The due-date picker is the only one whose year range reaches one year past
                    // today, and the only one that passes false to setIsBefore.
                    rollPickerDialog.SetData(0, "选择预产期时间",
                            new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())+1},Integer.parseInt(CommonUtil.getTodayYearTime())-2000,
                            new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime())-1,
                            new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime())-1,false);
                    rollPickerDialog.setIsBefore(false);
                    rollPickerDialog.show();
                break;
            case R.id.estimate_commit:
                // Validation repeats at commit time, in order: ID format, phone verification, then
                // each required date and name, stopping at the first failure with a toast.
                if (!Util.isIDcard(estimateIdcard.getText().toString())) {
                    showToast("身份证号格式不正确");
                    return;
                }
                // An empty PHONENUM means no code check has succeeded yet; a non-empty value must
                // still match the phone field, so editing the number after verification blocks
                // commit.
                if (TextUtils.isEmpty(PHONENUM)) {
                    showToast("验证码错误");
                    return;
                } else {
                    if (!TextUtils.equals(PHONENUM, estimatePhone.getText().toString())) {
                        showToast("请勿使用未验证的手机号");
                        return;
                    }
                }
                // These empty checks guard the fields a toast can name; the husband name, husband
                // phone and reason rely on isTextFillIn having enabled the button.
                if (TextUtils.isEmpty(estimateBirthday.getText().toString())) {
                    showToast("请输入您的出生日期");
                    return;
                }
                if (TextUtils.isEmpty(estimateLastPeri.getText().toString())) {
                    showToast("请输入末次月经时间");
                    return;
                }
                if (TextUtils.isEmpty(estimateChildbirthData.getText().toString())) {
                    showToast("请输入预产期时间");
                    return;
                }
                if (TextUtils.isEmpty(estimateTime.getText().toString())) {
                    showToast("请选择预约时间");
                    return;
                }
                if (TextUtils.isEmpty(estimateName.getText().toString())) {
                    showToast("请输入您的姓名");
                    return;
                }
                // The day count between the last period and the due date, from
                // CommonUtil.calculateDayIn, must be between 266 and 294 inclusive (38 to 42
                // weeks); for example, 280 passes, while 265 or 295 shows the date-check toast.
                int dayn = CommonUtil.calculateDayIn(estimateLastPeri.getText().toString(),estimateChildbirthData.getText().toString(),"yyyy-MM-dd");
                if ((dayn < 266) || (dayn > 294)) {
                    showToast("请确认您的预产期和末次月经时间是否正确");
                    return;
                }

                //保存数据，提交数据
                saveAndCommitDatas();

                break;
            // Send-code button: needs a non-empty phone of at least 11 characters that
            // Util.isMobile accepts before any request is sent.
            case R.id.estimate_msg_phone:
                String phones = estimatePhone.getText().toString();
                if (!TextUtils.isEmpty(phones)) {
                    // Shorter numbers are rejected here before the isMobile check, with the same
                    // message as an isMobile failure.
                    if (phones.length()<11){
                        showToast("请输入正确的手机号码");
                        return;
                    }
                    if (Util.isMobile(phones)) {
                        estimateVerifi.setText("");
                        VerifyMoblie(phones);
                        // The lockout starts as soon as the request is issued, whether or not the
                        // send later succeeds; the code field is cleared first so a stale code is
                        // not re-checked.
                        timeCount.start();// 开始计时
                    } else {
                        showToast("请输入正确的手机号码");
                    }
                } else {
                    showToast("手机号码不能为空");
                }
                break;
            // Opens the filling guide in WebActivity, passing a title and the page URL built from
            // ApiUrls.baseUrl in a bundle.
            case R.id.bt_save:
            {
                bundle = new Bundle();
                bundle.putString("title", "填写指南");
                bundle.putString("webUrl", ApiUrls.baseUrl + "/mom/api/about/9");
                i = new Intent(PrenatalAMFApplyActivity.this, WebActivity.class);
                i.putExtras(bundle);
                startActivity(i);
            }
                break;
        }
    }

    /**
     * Returns true only when the date string is non-empty and the days counted by getbabyYunz
     * reach at least 12 whole weeks; it is called with the due-date field.
     */
    private boolean checkIsAllow(String birth) {
        if (TextUtils.isEmpty(birth)) return false;
        String nowDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
        int total = getbabyYunz(nowDate, birth);
        // Integer division floors the week count: 83 days gives 11 and returns false, while 84
        // days gives 12 and returns true.
        if ((total / 7) >= 12) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Parses the given date as yyyy-MM-dd and derives a date string from it with
     * CommonUtil.curMenstruation. It reformats today into the yyyy年MM月dd日 pattern the interval
     * call expects, and returns the day interval between the two.
     */
    private int getbabyYunz(String dNowString, String dBirthString) {
        Date dDate = DateFormatTool.parseStr(dBirthString, "yyyy-MM-dd");
        String laststring = CommonUtil.curMenstruation(dDate);
        String nowrString = CommonUtil.ExchangeTimeformat(dNowString, "yyyy-MM-dd", "yyyy年MM月dd日");
        return DateFormatTool.intervalDay(laststring, nowrString, "yyyy年MM月dd日");
    }

    /**
     * Each required EditText gets a watcher with the same shape. Non-empty text hides that field's
     * hint and sets the button red and enabled when the whole form is complete. Empty text shows
     * the hint again, disables the button and greys it.
     */
    private void setTextWatcher() {
        estimateName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying this field always disables commit, even if everything else is filled;
                // the red background is only applied through isTextFillIn.
                if (s.length() != 0) {
                    estimateNoticeName.setVisibility(View.GONE);
                    if (isTextFillIn()) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                        } else {
                            estimateCommit.setBackgroundResource(R.color.theme_red);
                        }
                        estimateCommit.setEnabled(true);
                    } else {
                        estimateCommit.setEnabled(false);
                    }
                } else {estimateCommit.setEnabled(false);
                    estimateNoticeName.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_text_gray));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_text_gray);
                    }
                }
            }
        });

        estimateIdcard.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0){
                    estimateNoticeIdcard.setVisibility(View.GONE);
                    if (isTextFillIn()){
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                        } else {
                            estimateCommit.setBackgroundResource(R.color.theme_red);
                        }
                        estimateCommit.setEnabled(true);
                    }else {
                        estimateCommit.setEnabled(false);
                    }
                }else {
                    estimateCommit.setEnabled(false);
                    estimateNoticeIdcard.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_text_gray));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_text_gray);
                    }
                }
            }
        });

        estimatePhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0){
                    estimateNoticePhone.setVisibility(View.GONE);
                    if (isTextFillIn()){
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                        } else {
                            estimateCommit.setBackgroundResource(R.color.theme_red);
                        }
                        estimateCommit.setEnabled(true);
                    }else {
                        estimateCommit.setEnabled(false);
                    }
                }else {
                    estimateCommit.setEnabled(false);
                    estimateNoticePhone.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_text_gray));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_text_gray);
                    }
                }
            }
        });

        // The code field does not hide a hint on input; its hint label instead shows the result of
        // the server check.
        estimateVerifi.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0){
                    // Every change at 4 or more characters sends a new server check, so typing a
                    // fifth character checks again with the longer code.
                    if(s.length()>=4){
                        CheckVerifyCode(estimatePhone.getText().toString(),estimateVerifi.getText().toString());
                    }else if(s.length()==3){
                        // Dropping back to 3 characters restores the normal text color, clearing
                        // the red left by a failed check.
                        estimateVerifi.setTextColor(ContextCompat.getColor(PrenatalAMFApplyActivity.this, R.color.onet_color));
                    }
                    if (isTextFillIn()){
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                        } else {
                            estimateCommit.setBackgroundResource(R.color.theme_red);
                        }
                        estimateCommit.setEnabled(true);
                    }else {
                        estimateCommit.setEnabled(false);
                    }
                } else {
                    estimateVerifi.setTextColor(ContextCompat.getColor(PrenatalAMFApplyActivity.this, R.color.onet_color));
                    estimateCommit.setEnabled(false);
                    // Clearing the field resets the label to a red asterisk, replacing any earlier
                    // success or failure mark.
                    estimateNoticeVerifi.setText("*");
                    estimateNoticeVerifi.setTextColor(ContextCompat.getColor(PrenatalAMFApplyActivity.this, R.color.theme_red));
                    estimateNoticeVerifi.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_text_gray));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_text_gray);
                    }
                }
            }
        });

        estimateHusbandName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0){
                    estimateNoticeHusbandName.setVisibility(View.GONE);
                    if (isTextFillIn()){
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                        } else {
                            estimateCommit.setBackgroundResource(R.color.theme_red);
                        }
                        estimateCommit.setEnabled(true);
                    }else {
                        estimateCommit.setEnabled(false);
                    }
                }else {
                    estimateCommit.setEnabled(false);
                    estimateNoticeHusbandName.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_text_gray));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_text_gray);
                    }
                }
            }
        });

        estimateHusbandPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0){
                    estimateNoticeHusbandPhone.setVisibility(View.GONE);
                    if (isTextFillIn()){
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                        } else {
                            estimateCommit.setBackgroundResource(R.color.theme_red);
                        }
                        estimateCommit.setEnabled(true);
                    }else {
                        estimateCommit.setEnabled(false);
                    }
                }else {
                    estimateCommit.setEnabled(false);
                    estimateNoticeHusbandPhone.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_text_gray));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_text_gray);
                    }
                }
            }
        });
    }

    /**
     * description：
     * 检查页面中的填写栏
     */
    private boolean isTextFillIn() {
        // Requires every mandatory field, including the husband fields and a chosen reason, to be
        // non-empty. The due date must also pass checkIsAllow, so a complete form with too early a
        // due date keeps the button disabled. The two hospital fields are not required.
        return !TextUtils.isEmpty(estimateIdcard.getText().toString())
                && !TextUtils.isEmpty(estimateBirthday.getText().toString())
                && !TextUtils.isEmpty(estimatePhone.getText().toString())
                && !TextUtils.isEmpty(estimateName.getText().toString())
                && !TextUtils.isEmpty(estimateLastPeri.getText().toString())
                && !TextUtils.isEmpty(estimateChildbirthData.getText().toString())
                && !TextUtils.isEmpty(estimateTime.getText().toString())
                && !TextUtils.isEmpty(estimateVerifi.getText().toString())
                && !TextUtils.isEmpty(estimateHusbandName.getText().toString())
                && !TextUtils.isEmpty(estimateHusbandPhone.getText().toString())
                && !TextUtils.isEmpty(ChechReason)
                && checkIsAllow(estimateChildbirthData.getText().toString());
    }

    /**
     * description：
     * 上传预约数据到服务器
     */
    private void saveAndCommitDatas() {
        // Builds the request from the current field texts, with dates in the yyyy-MM-dd form
        // written by the pickers and initDefaultInfo.
        RequestParams params = new RequestParams();
        params.put("yuyueDate", estimateTime.getText().toString()); //String. yyyy-MM-dd格式
        params.put("userName", estimateName.getText().toString()); //String.预约人姓名
        params.put("icno", estimateIdcard.getText().toString()); //String. 预约人身份证号
        params.put("birthdate", estimateBirthday.getText().toString()); //String. yyyy-MM-dd格式
        params.put("tel", estimatePhone.getText().toString()); //String.预约人手机号
        params.put("lastMenses", estimateLastPeri.getText().toString()); //String. yyyy-MM-dd格式
        params.put("edc", estimateChildbirthData.getText().toString()); //String. yyyy-MM-dd格式
        params.put("spouseName", estimateHusbandName.getText().toString()); //String.配偶姓名
        params.put("spouseTel", estimateHusbandPhone.getText().toString()); //String.配偶电话
        // The two hospital fields are optional and are omitted from the request when empty, rather
        // than sent blank.
        if (!TextUtils.isEmpty(estimateCreateHospital.getText().toString())) {
            params.put("cardHospitalName", estimateCreateHospital.getText().toString()); //String. 办卡医院
        }
        if (!TextUtils.isEmpty(estimateCheckHospital.getText().toString())) {
            params.put("checkUnit", estimateCheckHospital.getText().toString()); //String. 检查单位
        }
        params.put("ycCause", ChechReason); //String.羊膜腔穿刺检查原因
        // The session token from the base activity is sent with the form data.
        params.put("token", getToken());

        // Health answers from the previous screen are sent only when that bean was supplied.
        if (mEstimateAmfBean != null) {
            params.put("embryo", mEstimateAmfBean.babyNum);//胎儿数
            params.put("hb", mEstimateAmfBean.HBsAg);//HBsAg
            params.put("hc", mEstimateAmfBean.HC);//HCV
            params.put("hiv", mEstimateAmfBean.hiv);
            params.put("syphilis", mEstimateAmfBean.syphilis);//梅毒筛查的结果
            params.put("rh", mEstimateAmfBean.rh);//Rh 血型
            params.put("dn", mEstimateAmfBean.dn);//糖尿病
            // The diabetes control value is sent only when dn equals "2", and the two blood
            // pressure values only when hypertension equals "2"; for any other value they are left
            // out.
            if (TextUtils.equals(mEstimateAmfBean.dn, "2")) {
                params.put("dnValue", mEstimateAmfBean.dnValue);//糖尿病控制情况
            }
            params.put("hypertension", mEstimateAmfBean.hypertension);//高血压
            if (TextUtils.equals(mEstimateAmfBean.hypertension, "2")) {
                params.put("shuzhangValue", mEstimateAmfBean.shuzhangValue);//血压数值：舒张压
                params.put("shousuoValue", mEstimateAmfBean.shousuoValue);//血压数值：收缩压
            }
        }

        // The response body is JSON whose "status" field is compared as a string, so a numeric 200
        // and the text "200" are handled alike.
        HttpUtil.post(ApiUrls.commitUrl, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d("CommitDate", url + "onResponse: " + response);
                try {
                    JSONObject j = new JSONObject(response);
                    Object status = j.get("status");
                    // A missing status or msg key makes JSONObject.get throw JSONException, which
                    // is caught, so no branch runs and the screen stays as it is.
                    switch (status.toString()) {
                        case "200":
                            Object msg = j.get("msg");
                            if (!TextUtils.isEmpty(msg.toString()) && !TextUtils.equals(msg.toString(), "null")) {
                                showToast(msg.toString());
                            }
                            // On success, the earlier estimate and protocol screens are closed
                            // before the success screen opens with type "amf", and this screen
                            // finishes last.
                            ActivityStackManager.getInstance().finishActivitiesOf(PrenatalAMFEstimateActivity.class);
                            ActivityStackManager.getInstance().finishActivitiesOf(PrenatalAMFProtocolActivity.class);
                            Bundle b = new Bundle();
                            b.putString("type", "amf");
                            launchActivity(PrenatalSucessActivity.class, b);
                            PrenatalAMFApplyActivity.this.finish();
                            break;
                        // Status "100" means the chosen date is fully booked; the dialog offers a
                        // new date or a return to the booking start.
                        case "100":
                            IsfillDialog();
                            break;
                        // Any other status shows the server message in a single-button notice, but
                        // only when msg is non-empty and not the text "null".
                        default:
                            Object errorMsg = j.get("msg");
                            if (!TextUtils.isEmpty(errorMsg.toString()) && !TextUtils.equals(errorMsg.toString(), "null")) {
                                showOneKeyDialog(errorMsg.toString());
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){

                }
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Transport errors show the error's own message when there is one, otherwise a
                // generic failure toast.
                if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("提交失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Inner countdown that controls the send-code button; it reads the activity's fields, so it
     * must not tick after the views are gone.
     */
    class VerifyCodeTimer  extends CountDownTimer{

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The isFinishing checks stop ticks from touching the button once the activity is
            // closing.
            if (!isFinishing()) {
                estimateMsgPhone.setClickable(false);
                estimateMsgPhone.setText("重新发送 " + millisUntilFinished / 1000 + " s");
            }
        }

        @Override
        public void onFinish() {

            if (!isFinishing()) {
                estimateMsgPhone.setText("获取验证码");
                estimateMsgPhone.setClickable(true);
            }
        }
    }

    /**
     * Shared callback for send-code requests: a success toast on any response, and an error toast
     * only when the error carries a message.
     */
    private final HttpUtil.ResultCallback mRegistCallback = new HttpUtil.ResultCallback() {
        public void onErrorResponse(String url, RequestError error) {
            if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        public void onResponse(String url, String response) {
            showToast("验证码已发送");
        }
    };

    /**
     * 请求验证码
     * @param phoneNum
     */
    private void VerifyMoblie(String phoneNum){
        // The phone number is appended directly to the verify URL, and the operation label is sent
        // as a parameter; a dialog is shown while the request runs.
        RequestParams params = new RequestParams();
        params.put("opreation", "羊膜腔穿刺检验预约");
        HttpUtil.postWithDialog(ApiUrls.verifyMobileUrl + phoneNum, params, this, mRegistCallback);
    }

    /**
     * 验证验证码
     */
    private void CheckVerifyCode(final String phone, String code) {
        // Without a phone number no check is sent, so the code field can be filled without
        // changing PHONENUM.
        if (TextUtils.isEmpty(phone)) return;

        RequestParams requestParams = new RequestParams();
        // The phone and code are appended as URL path segments, phone first, then code.
        HttpUtil.postWithDialog(ApiUrls.checkVerifyCodeUrl + phone + "/" + code, requestParams, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // Any response delivered here counts as a pass, since the body is not read; the
                // phone captured when the check was sent is stored, so later edits to the field
                // will not match it.
                if (isFinishing()) return;
                PHONENUM = phone;
                estimateNoticeVerifi.setVisibility(View.VISIBLE);
                estimateNoticeVerifi.setText("\u221A");
                estimateNoticeVerifi.setTextColor(ContextCompat.getColor(PrenatalAMFApplyActivity.this, R.color.head_bg_color));
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failure shows a red cross and turns the code text red; PHONENUM is left as it
                // was.
                estimateNoticeVerifi.setVisibility(View.VISIBLE);
                estimateNoticeVerifi.setText("×");
                estimateVerifi.setTextColor(ContextCompat.getColor(PrenatalAMFApplyActivity.this, R.color.theme_red));
                estimateNoticeVerifi.setTextColor(ContextCompat.getColor(PrenatalAMFApplyActivity.this, R.color.theme_red));
            }
        });
    }

    /**
     * Loads the bookable dates with type "1"; errors are ignored, leaving dateList null so the
     * date dialog uses generated dates instead.
     */
    private void getYuyueDatesList() {
        RequestParams requestParam = new RequestParams();
        requestParam.put("type", "1");
        HttpUtil.getWithParamsSimple(ApiUrls.yuyueDateListUrl, requestParam, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d("YuyueDate", url + "onResponse: " + response);
                // An empty body or the literal text "null" is skipped before Gson parsing.
                if (TextUtils.isEmpty(response) || TextUtils.equals(response,"null")) return;
                YuYueDateBean m_YU = getGson().fromJson(response, YuYueDateBean.class);
                if (m_YU == null) return;
                if (m_YU.getInclude() != null) {
                    // The include list is used directly and the exclude entries are removed from
                    // it, so dateList holds only dates that are not excluded; duplicates of an
                    // excluded date are all removed.
                    dateList = m_YU.getInclude();
                    dateList.removeAll(m_YU.getExclude());
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Fetches the hospital-specific config keyed "yc_" plus the hospital id, and only when a
     * usable id arrived in the intent.
     */
    private void getConfigValue() {
        if (!TextUtils.isEmpty(hospitalId) && !TextUtils.equals("null", hospitalId)) {
            RequestParams params = new RequestParams();
            params.put("configKey", "yc_"+hospitalId);
            params.put("token", getToken());
            HttpUtil.getWithCheck(ApiUrls.configValueUrl, params, this, false, new HttpUtil.ResultCallback() {
                public void onResponse(String url, String response) {
                    Log.d("chen", "" + url + "onResponse: " + response);
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        // Stores the raw response text only when it is non-empty and not "null";
                        // otherwise the previous value is kept.
                        NoticeNots = response;
                    }
                }
                public void onErrorResponse(String url, RequestError error) {
                }
            });
        }
    }

    /**
     * Pre-fills the form from the cached user info and stored preferences. The EditTexts trigger
     * their watchers; the TextView dates have none, so their hints are hidden here directly.
     */
    private void initDefaultInfo() {
        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            estimateName.setText(bellaLia.getMothersData().getMotherName());
            // The last period, due date and phone are filled only when the stored baby state
            // preference is "1"; the name is filled regardless.
            if (TextUtils.equals("1",SharedPrefUtils.getPrefs().getString("key_babe_state",""))){
                if (!TextUtils.isEmpty(bellaLia.getMothersData().curMenstruation)) {
                    // Stored dates carry a time of day and are cut to yyyy-MM-dd, the same form
                    // the pickers write and the commit check parses.
                    estimateLastPeri.setText(CommonUtil.ExchangeTimeformat(bellaLia.getMothersData().curMenstruation,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
                    estimateNoticeLastPeri.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bellaLia.getMothersData().edcDate)) {
                    estimateChildbirthData.setText(CommonUtil.ExchangeTimeformat(bellaLia.getMothersData().edcDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
                    estimateNoticeChildbirthData.setVisibility(View.GONE);
                }
                // Uses the stored phone when it is present and not "null"; otherwise it falls back
                // to the user name, but only if that is exactly 11 characters long.
                if (!TextUtils.isEmpty(bellaLia.getMothersData().phone) && !TextUtils.equals("null",bellaLia.getMothersData().phone)) {
                    estimatePhone.setText(bellaLia.getMothersData().phone);
                }else if (!TextUtils.isEmpty(bellaLia.getMothersData().getUserName()) && bellaLia.getMothersData().getUserName().length() == 11){
                    estimatePhone.setText(bellaLia.getMothersData().getUserName());
                }

            }
        }
        // The ID number comes from shared preferences under "identity", and is skipped when empty
        // or the text "null".
        String userIdno = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "identity", "");
        if (!TextUtils.isEmpty(userIdno)&&!TextUtils.equals("null",userIdno)){
            estimateIdcard.setText(userIdno);
            estimateNoticeIdcard.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the date list dialog. It uses the server dates when they have loaded, otherwise dates
     * from CommonUtil.getdata(61, 3), and marks the current selection.
     */
    private void SelectEstimateTime() {
        RecycleViewDialog m_RC = new RecycleViewDialog(this);
        m_RC.show();
        ArrayList<DateBean> data = new ArrayList<>();
        if(dateList == null){
            ArrayList<Date> date = CommonUtil.getdata(61,3);
            SimpleDateFormat m_sdf = new SimpleDateFormat("yyyy-MM-dd");
            for(Date kl:date){
                DateBean data_bean = new DateBean();

                // Each entry's state is 1 only when it equals the current selected time, so at
                // most one entry is marked; with no selection yet, all entries are 0.
                if(TextUtils.isEmpty(estimateTime.getText().toString())){
                    data_bean.state = 0;
                }else{
                    if(TextUtils.equals(estimateTime.getText().toString(), m_sdf.format(kl))){
                        data_bean.state = 1;
                    }else{
                        data_bean.state = 0;
                    }
                }
                data_bean.date = m_sdf.format(kl);
                data.add(data_bean);
            }
        }else {
            for(String dt:dateList){
                DateBean data_bean = new DateBean();
                if(TextUtils.isEmpty(estimateTime.getText().toString())){
                    data_bean.state = 0;
                }else{
                    if(TextUtils.equals(estimateTime.getText().toString(), dt)){
                        data_bean.state = 1;
                    }else{
                        data_bean.state = 0;
                    }
                }
                data_bean.date = dt;
                data.add(data_bean);
            }
        }

        // The list is set after show(), and the click listener is attached after the data.
        m_RC.setData(data);
        m_RC.setOnClickAlertListener(new RecycleViewDialog.OnClicklistAlertListener() {
            @Override
            public void listAlertListItemClick(String time) {
                // A picked date fills the time field, hides its hint, and re-evaluates the commit
                // button just as the other pickers do.
                estimateTime.setText(time);
                estimateNoticeTime.setVisibility(View.GONE);
                if (isTextFillIn()) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        estimateCommit.setBackground(ContextCompat.getDrawable(PrenatalAMFApplyActivity.this, R.color.theme_red));
                    } else {
                        estimateCommit.setBackgroundResource(R.color.theme_red);
                    }
                    estimateCommit.setEnabled(true);
                } else {
                    estimateCommit.setEnabled(false);
                }
            }
        });
    }


    /**
     * Shows a server message in a notice with only its confirm button visible; both buttons just
     * dismiss the dialog.
     */
    private void showOneKeyDialog(String message) {
        onekeydialog = new NoticeDialog(this).setTitle("温馨提示").setMessage(message);
        onekeydialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        onekeydialog.show();
        // The cancel button is hidden after show() has been called.
        onekeydialog.setCancleVisiable(View.GONE);
    }

    /**
     * Same single-button notice as showOneKeyDialog, kept in the separate overDatadialog field.
     */
    private void showDialog(String message) {
        overDatadialog = new NoticeDialog(this).setTitle("温馨提示")
                .setMessage(message);
        overDatadialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog dialog) {
                dialog.dismiss();
            }

        });
        overDatadialog.show();
        overDatadialog.setCancleVisiable(View.GONE);
    }

    /**
     * Fully-booked dialog shown for status "100"; its message repeats the chosen date so the user
     * knows which day to change.
     */
    private void IsfillDialog() {
        mdialog = new TipDialog(this);
        mdialog.show();
        mdialog.setTitleText("温馨提示");
        // Html.fromHtml renders the chosen date inside a font tag so it appears in the given green
        // within the message.
        mdialog.setMessageSpanned(Html.fromHtml("你预约的" +
                "<font color=#00AB4B >" +
                estimateTime.getText().toString() +
                "</font>" +
                "当天的羊膜腔穿刺已约满，请更改预约日期"));
        // "Return home" closes the exam booking, estimate and protocol screens and then this one;
        // any exception during those closes is swallowed.
        mdialog.setLeftButton("返回首页", new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int id) {
                mdialog.dismiss();
                try {
                    ActivityStackManager.getInstance().finishActivitiesOf(PrenatalExamBookActivity.class);
                    ActivityStackManager.getInstance().finishActivitiesOf(PrenatalAMFEstimateActivity.class);
                    ActivityStackManager.getInstance().finishActivitiesOf(PrenatalAMFProtocolActivity.class);
                    PrenatalAMFApplyActivity.this.finish();
                } catch (Exception e) {

                }
            }
        });
        // "Change date" dismisses the tip and reopens the date list, where the current full date
        // is still marked as selected.
        mdialog.setRightButton("改换日期", new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int id) {
                mdialog.dismiss();
                SelectEstimateTime();
            }
        });
    }

}
