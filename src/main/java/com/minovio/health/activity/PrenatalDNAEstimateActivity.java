/*
 * Drives the pre-appointment screening form for a prenatal DNA test. Six radio groups record
 * answers and a height and weight pair feeds a BMI readout that is posted through a Handler. Some
 * answers flag the option with a yellow icon and open a warning dialog; two answers open a dialog
 * that can only end the flow. After every answer or size change, setCommitState enables the submit
 * button only when the required groups are filled. On submit, the answers are encoded into an
 * EstimateDnaBean and handed to PrenatalDNAApplyActivity.
 */
package com.minovio.health.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.util.NoticeDialog;
import com.velraria.util.NoticeDialog2;
import com.minovio.health.R;
import com.minovio.health.bean.EstimateDnaBean;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.myimagegetter.SimpleTextWatcher;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.math.BigDecimal;

/**
 * 无创DNA评估
 */

public class PrenatalDNAEstimateActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
    //表格
    RadioButton rBtn11;
    RadioButton rBtn12;
    RadioButton rBtn13;
    RadioButton rBtn21;
    RadioButton rBtn22;
    RadioButton rBtn31;
    RadioButton rBtn32;
    RadioButton rBtn41;
    RadioButton rBtn42;
    RadioButton rBtn51;
    RadioButton rBtn52;
    RadioButton rBtn53;
    RadioButton rBtn61;
    RadioButton rBtn62;
    RadioButton rBtn63;
    /**
     * Group 1 is the fetus count, 2 and 3 are single risk questions, 4 asks about an abnormality,
     * and 5 and 6 are the follow-ups it reveals inside linUnusual.
     */
    RadioGroup rGroup1;
    RadioGroup rGroup2;
    RadioGroup rGroup3;
    RadioGroup rGroup4;
    RadioGroup rGroup5;
    RadioGroup rGroup6;
    //标题
    TextView tvTitle;
    //提交
    TextView estimateDnaCommit;
    //身高体重
    EditText editMomhight;
    EditText editMomweight;
    TextView tvBmi;
    //bmi 控件
    LinearLayout linBmi;
    //异常页
    LinearLayout linUnusual;

    /**
     * Holds the most recent risk dialog; each showDialog2 call replaces it.
     */
    private NoticeDialog2 noticeDialog2;
    private NoticeDialog overDatadialog;
    /**
     * Set once the BMI warning has opened, so further typing while BMI stays above 40 does not
     * open it again; cleared when BMI drops to 40 or below.
     */
    private boolean bmiRiskShown;

    private String hospitalId;
    private String defaultNoticeNots = "您属于无创DNA产前检测慎用人群，请慎重选择本项检查并咨询专科医生！";
    /**
     * When empty, every generic risk dialog falls back to defaultNoticeNots.
     */
    private String NoticeNots;
    /**
     * Carries the BMI text to tvBmi: what 0 shows the value without the icon, what 1 shows it with
     * the yellow warning icon.
     */
    private Handler bmihandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    tvBmi.setText(msg.obj.toString());
                    CancleNavRight(tvBmi);
                    break;
                case 1:
                    tvBmi.setText(msg.obj.toString());
                    DrawNavRight(tvBmi);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_dna_estimate);
        // Views are looked up and wired in initWeight, not here.
        setStatusBar(-1);
    }

    private void CancleNavRight(TextView Irritation) {
        Irritation.setCompoundDrawables(null, null, null, null);
    }
    /**
     * Puts the prompt icon on the right of the view, marking an answer or value as a risk.
     */
    private void DrawNavRight(TextView Irritation) {
        Drawable drawable = ContextCompat.getDrawable(PrenatalDNAEstimateActivity.this, R.drawable.icon_prompt_yellow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        Irritation.setCompoundDrawables(null, null, drawable, null);
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rBtn11 = (RadioButton) findViewById(R.id.r_btn_11);
        rBtn12 = (RadioButton) findViewById(R.id.r_btn_12);
        rBtn13 = (RadioButton) findViewById(R.id.r_btn_13);
        rBtn21 = (RadioButton) findViewById(R.id.r_btn_21);
        rBtn22 = (RadioButton) findViewById(R.id.r_btn_22);
        rBtn31 = (RadioButton) findViewById(R.id.r_btn_31);
        rBtn32 = (RadioButton) findViewById(R.id.r_btn_32);
        rBtn41 = (RadioButton) findViewById(R.id.r_btn_41);
        rBtn42 = (RadioButton) findViewById(R.id.r_btn_42);
        rBtn51 = (RadioButton) findViewById(R.id.r_btn_51);
        rBtn52 = (RadioButton) findViewById(R.id.r_btn_52);
        rBtn53 = (RadioButton) findViewById(R.id.r_btn_53);
        rBtn61 = (RadioButton) findViewById(R.id.r_btn_61);
        rBtn62 = (RadioButton) findViewById(R.id.r_btn_62);
        rBtn63 = (RadioButton) findViewById(R.id.r_btn_63);
        estimateDnaCommit = (TextView) findViewById(R.id.estimate_dna_commit);
        editMomhight = (EditText) findViewById(R.id.edit_momhight);
        editMomweight = (EditText) findViewById(R.id.edit_momweight);
        tvBmi = (TextView) findViewById(R.id.tv_bmi);
        linBmi = (LinearLayout) findViewById(R.id.lin_bmi);
        linUnusual = (LinearLayout) findViewById(R.id.lin_unusual);
        rGroup1 = (RadioGroup) findViewById(R.id.r_group_1);
        rGroup2 = (RadioGroup) findViewById(R.id.r_group_2);
        rGroup3 = (RadioGroup) findViewById(R.id.r_group_3);
        rGroup4 = (RadioGroup) findViewById(R.id.r_group_4);
        rGroup5 = (RadioGroup) findViewById(R.id.r_group_5);
        rGroup6 = (RadioGroup) findViewById(R.id.r_group_6);
        // The activity handles both back and submit clicks in onClick.
        findViewById(R.id.leftImage).setOnClickListener(this);
        estimateDnaCommit.setOnClickListener(this);
    }

    @Override
    public void initWeight() {
        findViews();

        tvTitle.setText("预约评估");

        // The hospital id arrives in the extras under the key held by the hospitalId string
        // resource and selects the server config.
        if (getIntent() != null) {
            hospitalId = getIntent().getExtras().getString(getString(R.string.hospitalId));

        }
        // Every option reports to onCheckedChanged, which warns where needed and re-evaluates the
        // submit button.
        rBtn11.setOnCheckedChangeListener(this);
        rBtn12.setOnCheckedChangeListener(this);
        rBtn13.setOnCheckedChangeListener(this);
        rBtn21.setOnCheckedChangeListener(this);
        rBtn22.setOnCheckedChangeListener(this);
        rBtn31.setOnCheckedChangeListener(this);
        rBtn32.setOnCheckedChangeListener(this);
        rBtn41.setOnCheckedChangeListener(this);
        rBtn42.setOnCheckedChangeListener(this);
        rBtn51.setOnCheckedChangeListener(this);
        rBtn52.setOnCheckedChangeListener(this);
        rBtn53.setOnCheckedChangeListener(this);
        rBtn61.setOnCheckedChangeListener(this);
        rBtn62.setOnCheckedChangeListener(this);
        rBtn63.setOnCheckedChangeListener(this);

        editMomhight.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // BMI needs at least a three-character height, so entries such as "16" hide the
                // BMI row instead of computing a wrong value.
                if (s.length() > 2) {
                    if (!TextUtils.isEmpty(editMomweight.getText().toString())) {
                        linBmi.setVisibility(View.VISIBLE);
                        // The weight is read from the other field, so BMI is recomputed whichever
                        // field changes last.
                        getBMI(Float.parseFloat(s.toString()), Float.parseFloat(editMomweight.getText().toString()));
                    }

                    // Runs only once the height reaches three characters; the else branch hides
                    // the row but leaves the button state alone.
                    setCommitState();
                } else {
                    linBmi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: for "160.456" the dot is at index 3, 7 - 1 - 3 = 3
                // exceeds 2, and the text becomes "160.45". The setText call re-enters this
                // watcher, but the corrected text no longer matches, so the loop stops.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        editMomhight.setText(s);
                        editMomhight.setSelection(s.length());
                    }
                } else {
                    // Without a dot the whole part is capped at three digits: "1605" becomes
                    // "160", and the old cursor is clamped to the new length so it never points
                    // past the end.
                    Editable editable = editMomhight.getText();
                    if (editable.length() > 3) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String text = editable.toString();
                        //截取新字符串
                        String newStr = text.substring(0, 3);
                        editMomhight.setText(newStr);
                        editable = editMomhight.getText();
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
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editMomhight.setText(s);
                    editMomhight.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" stays.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editMomhight.setText(s.subSequence(0, 1));
                        editMomhight.setSelection(1);
                        return;
                    }
                }
            }
        });
        // Same input rules as the height field.
        editMomweight.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Unlike height, weight counts as usable from two characters, so "65" already
                // triggers the BMI calculation.
                if (s.length() > 1) {
                    if (!TextUtils.isEmpty(editMomhight.getText().toString())) {
                        linBmi.setVisibility(View.VISIBLE);
                        getBMI(Float.parseFloat(editMomhight.getText().toString()), Float.parseFloat(s.toString()));
                    }

                    setCommitState();
                } else {
                    linBmi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        editMomweight.setText(s);
                        editMomweight.setSelection(s.length());
                    }
                } else {
                    Editable editable = editMomweight.getText();
                    if (editable.length() > 3) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String text = editable.toString();
                        //截取新字符串
                        String newStr = text.substring(0, 3);
                        editMomweight.setText(newStr);
                        editable = editMomweight.getText();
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
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editMomweight.setText(s);
                    editMomweight.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editMomweight.setText(s.subSequence(0, 1));
                        editMomweight.setSelection(1);
                        return;
                    }
                }
            }
        });

        getConfigValue();
    }

    /**
     * Computes weight in kilograms over the square of height in metres, rounded half-up to two
     * decimals. For h = 150 and w = 95 this gives 95 / 2.25 = 42.22, above 40, so the warning
     * fires and the icon is drawn; for h = 160 and w = 64 it gives 25.0 and the icon is cleared.
     */
    private void getBMI(float h, float w) {
        float value = new BigDecimal(w / Math.pow(h / 100, 2))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        Message message = bmihandler.obtainMessage();

        if (value > 40) {
            if (!bmiRiskShown) {
                bmiRiskShown = true;
                // The dialog opens right away, while the text update waits for the Handler.
                showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
            }
            message.what=1;
            message.obj=""+value;
        } else {
            bmiRiskShown = false;
            message.what=0;
            message.obj=""+value;
        }
        // The text and icon update are queued on the Handler's looper rather than applied
        // directly.
        bmihandler.sendMessage(message);
    }


    /**
     * 获取后台配置的数据
     */
    private void getConfigValue() {
        // Skips the request when no hospital id was passed or when it is the literal text "null".
        if (!TextUtils.isEmpty(hospitalId) && !TextUtils.equals("null", hospitalId)) {
            RequestParams requestParams = new RequestParams();
            // The config key is "dna_" followed by the hospital id, sent with the user token.
            requestParams.put("configKey", "dna_" + hospitalId);
            requestParams.put("token", getToken());
            HttpUtil.getWithCheck(ApiUrls.GET_CONFIG_VALUE, requestParams, this, false, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String urlString, String response) {
                    Log.d("chen", urlString + "onResponse: " + response);
                    if (!TextUtils.isEmpty(response)) {
                        TextUtils.equals("null", response);
                    }
                }

                @Override
                public void onErrorResponse(String urlString, RequestError error) {

                }
            });
        }
    }

    /**
     * Enables submit only when groups 1, 2 and 3 are answered and group 4 is answered either with
     * "no" or with "yes" plus one of the first two options in groups 5 and 6. Picking 53 or 63
     * never counts, so the button stays disabled for those answers. Disabled is grey, enabled red.
     */
    private void setCommitState() {
        if (!((rBtn11.isChecked() || rBtn12.isChecked() || rBtn13.isChecked())
                && (rBtn21.isChecked() || rBtn22.isChecked())
                && (rBtn31.isChecked() || rBtn32.isChecked())
                && (rBtn42.isChecked() || (rBtn41.isChecked() && (rBtn51.isChecked() || rBtn52.isChecked()) && (rBtn61.isChecked() || rBtn62.isChecked()))))

                ) {
            estimateDnaCommit.setEnabled(false);
            // View.setBackground needs API 16, one level above ICE_CREAM_SANDWICH_MR1; older
            // devices use the resource setter.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                estimateDnaCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAEstimateActivity.this, R.color.theme_text_gray));
            } else {
                estimateDnaCommit.setBackgroundResource(R.color.theme_text_gray);
            }
        } else {
            estimateDnaCommit.setEnabled(true);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                estimateDnaCommit.setBackground(ContextCompat.getDrawable(PrenatalDNAEstimateActivity.this, R.color.theme_red));
            } else {
                estimateDnaCommit.setBackgroundResource(R.color.theme_red);
            }
        }
    }

    /**
     * Blocking notice for answers that rule the test out: its only action closes every open
     * PrenatalDNAProtocolActivity and then this screen.
     */
    private void showDialog(String message) {
        overDatadialog = new NoticeDialog(this)
                .setTitle("温馨提示").setMessage(message);
        overDatadialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
                try {
                    // Failures while closing the protocol screens are swallowed so this screen
                    // still finishes.
                    ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAProtocolActivity.class);
                } catch (Exception ex) {
                }
                finish();
            }
        });
        overDatadialog.show();
        // The cancel button is hidden so the notice offers a single way out.
        overDatadialog.setCancleVisiable(View.GONE);
    }

    /**
     * Risk notice with an acknowledgement line: "give up booking" closes the protocol screens and
     * this one, while "continue booking" only dismisses, leaving the flagged answer selected.
     */
    private void showDialog2(String message) {
        noticeDialog2 = new NoticeDialog2(this).setTitle("温馨提示").setMessage(message)
                .setNotice("我已了解风险").setCancleMessage("放弃预约").setComfirmMessage("继续预约");
        noticeDialog2.setOnClickAlertListener(new NoticeDialog2.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
                try {
                    ActivityStackManager.getInstance().finishActivitiesOf(PrenatalDNAProtocolActivity.class);
                } catch (Exception ex) {
                }
                finish();
            }

            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        noticeDialog2.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.estimate_dna_commit:
                // Submit packs the form into a bean and opens the application screen; the button
                // is enabled only when setCommitState allows it.
                Bundle bundle = new Bundle();
                EstimateDnaBean estimateDnaBean = new EstimateDnaBean();
                estimateDnaBean.weight = editMomweight.getText().toString();
                estimateDnaBean.hight = editMomhight.getText().toString();
                // The BMI is taken as the text currently shown, not recomputed.
                estimateDnaBean.bmi = tvBmi.getText().toString();
                // Fetus count codes: 11 gives "1", 12 gives "2", anything else "3".
                estimateDnaBean.babyNum = rBtn11.isChecked() ? "1" : rBtn12.isChecked() ? "2" : "3";
                estimateDnaBean.ivf = rBtn21.isChecked() ? "1" : "2";
                // Here a checked first option maps to "2" and otherwise "1", the reverse of the
                // ivf mapping above.
                estimateDnaBean.tangshi = rBtn31.isChecked() ? "2" : "1";
                estimateDnaBean.babyAbnormal = rBtn41.isChecked() ? "2" : "1";
                // Parent codes: the second option gives "1", the first "3", and any other state,
                // including 53 or no answer when group 4 is "no", gives "2". The father field uses
                // the same scheme.
                estimateDnaBean.momAbnormal = rBtn52.isChecked() ? "1" : rBtn51.isChecked() ? "3" : "2";
                estimateDnaBean.dadAbnormal = rBtn62.isChecked() ? "1" : rBtn61.isChecked() ? "3" : "2";
                bundle.putSerializable("data", estimateDnaBean);
                launchActivity(PrenatalDNAApplyActivity.class, bundle);
                break;
        }
    }

    /**
     * Fires for both checking and unchecking, but only the checked button acts, so each tap is
     * handled once per group.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each flagged option gets the icon and its sibling loses it, so only the current risk
        // answer in a group is marked.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.r_btn_21:
                    DrawNavRight(rBtn21);
                    showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
                    break;
                case R.id.r_btn_22:
                    CancleNavRight(rBtn21);
                    break;
                // Choosing one fetus clears the icons on both the twin and the three-or-more
                // options.
                case R.id.r_btn_11:
                    CancleNavRight(rBtn12);
                    CancleNavRight(rBtn13);
                    break;
                case R.id.r_btn_12:
                    DrawNavRight(rBtn12);
                    CancleNavRight(rBtn13);
                    showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
                    break;
                // Three or more fetuses uses its own fixed message instead of the configurable
                // one.
                case R.id.r_btn_13:
                    DrawNavRight(rBtn13);
                    CancleNavRight(rBtn12);
                    showDialog2("您的怀孕胎数是3胎及以上，不适合进行无创产前检测，建议先于专科门诊就诊或选择其他检查！");
                    break;
                case R.id.r_btn_31:
                    DrawNavRight(rBtn31);
                    showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
                    break;
                case R.id.r_btn_32:
                    CancleNavRight(rBtn31);
                    break;
                // "Yes" reveals the follow-up groups; "no" hides them, and setCommitState then
                // ignores groups 5 and 6.
                case R.id.r_btn_41:
                    DrawNavRight(rBtn41);
                    linUnusual.setVisibility(View.VISIBLE);
                    break;
                case R.id.r_btn_42:
                    CancleNavRight(rBtn41);
                    linUnusual.setVisibility(View.GONE);
                    break;
                case R.id.r_btn_52:
                    CancleNavRight(rBtn51);
                    DrawNavRight(rBtn52);
                    showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
                    break;
                case R.id.r_btn_51:
                    DrawNavRight(rBtn51);
                    CancleNavRight(rBtn52);
                    showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
                    break;
                case R.id.r_btn_61:
                    DrawNavRight(rBtn61);
                    showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
                    CancleNavRight(rBtn62);
                    break;
                case R.id.r_btn_62:
                    DrawNavRight(rBtn62);
                    CancleNavRight(rBtn61);
                    showDialog2(TextUtils.isEmpty(NoticeNots)?defaultNoticeNots:NoticeNots);
                    break;
                // These answers open the blocking notice instead of the risk dialog.
                case R.id.r_btn_53:
                    showDialog("您不适合进行无创产前检测，建议先于专科门诊就诊或选择其他检查！");
                    break;
                case R.id.r_btn_63:
                    showDialog("您不适合进行无创产前检测，建议先于专科门诊就诊或选择其他检查！");
                    break;
            }
        }
        // Runs for unchecks too, so the button follows every change in any group.
        setCommitState();
    }
}
