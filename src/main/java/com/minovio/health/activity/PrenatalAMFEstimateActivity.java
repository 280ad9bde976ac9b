/*
 * Runs a screening questionnaire that must be passed before booking. It has eight radio groups,
 * plus optional blood sugar and blood pressure fields. initWeight wires every option and text
 * field so that each change calls setCommitState, which enables the commit button only for one
 * answer pattern. onCheckedChanged shows a notice dialog and a yellow prompt icon for flagged
 * answers; the notice text comes from a per-hospital config request and falls back to
 * defaultNoticeNots. On commit, initSugarBP checks the measured values in a fixed order, and only
 * when all pass are the answers packed into an EstimateAmfBean and sent on with the hospital id.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import com.minovio.health.R;
import com.minovio.health.bean.EstimateAmfBean;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.myimagegetter.SimpleTextWatcher;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class PrenatalAMFEstimateActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
    TextView tvTitle;
    /**
     * Named rBtnGO, where G is the question group (1 to 8) and O is the option within it; only
     * group 1 has a third option.
     */
    RadioButton rBtn11, rBtn12, rBtn13, rBtn21, rBtn22, rBtn31, rBtn32, rBtn41, rBtn42, rBtn51, rBtn52, rBtn61, rBtn62,
            rBtn71, rBtn72, rBtn81, rBtn82;

    RadioGroup rGroup1, rGroup2, rGroup3, rGroup4, rGroup5, rGroup6, rGroup7, rGroup8;
    EditText edtBloodSugar, edtSbp, edtDbp;
    LinearLayout lin7Edt, linSbp, linDbp;
    TextView estimateCommit;
    TextView tvBloodSugarNotic, tvSbpNotic, tvDbpNotic;
    private NoticeDialog overDatadialog;
    private String hospitalId;
    /**
     * Per-hospital notice text set by getConfigValue. It stays null until a usable response
     * arrives, so every dialog falls back to defaultNoticeNots until then.
     */
    private String NoticeNots;
    private String defaultNoticeNots = "建议您到示例医院遗传咨询门诊就诊。示例医院地址：示例市示例路1号。";

    /**
     * Clears all four compound drawables, which removes any prompt icon drawn by DrawNavRight.
     */
    private void CancleNavRight(TextView tv) {
        tv.setCompoundDrawables(null, null, null, null);
    }

    /**
     * setCompoundDrawables draws a drawable only within bounds already set on it, so the bounds
     * are first set to its minimum size. The icon goes in the right slot and replaces whatever was
     * there.
     */
    private void DrawNavRight(TextView tv) {
        Drawable drawable_tiquan = ContextCompat.getDrawable(this, R.drawable.icon_prompt_yellow);
        drawable_tiquan.setBounds(0, 0, drawable_tiquan.getMinimumWidth(), drawable_tiquan.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable_tiquan, null);
    }

    /**
     * Registers this activity as the click listener for the back image and the commit button;
     * onClick dispatches on their ids.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.leftImage).setOnClickListener(this);
        rBtn11 = (RadioButton) findViewById(R.id.r_btn_11);
        rBtn12 = (RadioButton) findViewById(R.id.r_btn_12);
        rBtn13 = (RadioButton) findViewById(R.id.r_btn_13);
        rGroup1 = (RadioGroup) findViewById(R.id.r_group_1);
        rBtn21 = (RadioButton) findViewById(R.id.r_btn_21);
        rBtn22 = (RadioButton) findViewById(R.id.r_btn_22);
        rGroup2 = (RadioGroup) findViewById(R.id.r_group_2);
        rBtn31 = (RadioButton) findViewById(R.id.r_btn_31);
        rBtn32 = (RadioButton) findViewById(R.id.r_btn_32);
        rGroup3 = (RadioGroup) findViewById(R.id.r_group_3);
        rBtn41 = (RadioButton) findViewById(R.id.r_btn_41);
        rBtn42 = (RadioButton) findViewById(R.id.r_btn_42);
        rGroup4 = (RadioGroup) findViewById(R.id.r_group_4);
        rBtn51 = (RadioButton) findViewById(R.id.r_btn_51);
        rBtn52 = (RadioButton) findViewById(R.id.r_btn_52);
        rGroup5 = (RadioGroup) findViewById(R.id.r_group_5);
        rBtn61 = (RadioButton) findViewById(R.id.r_btn_61);
        rBtn62 = (RadioButton) findViewById(R.id.r_btn_62);
        rGroup6 = (RadioGroup) findViewById(R.id.r_group_6);
        rBtn71 = (RadioButton) findViewById(R.id.r_btn_71);
        rBtn72 = (RadioButton) findViewById(R.id.r_btn_72);
        rGroup7 = (RadioGroup) findViewById(R.id.r_group_7);
        edtBloodSugar = (EditText) findViewById(R.id.edt_blood_sugar);
        lin7Edt = (LinearLayout) findViewById(R.id.lin_7_edt);
        rBtn81 = (RadioButton) findViewById(R.id.r_btn_81);
        rBtn82 = (RadioButton) findViewById(R.id.r_btn_82);
        rGroup8 = (RadioGroup) findViewById(R.id.r_group_8);
        edtSbp = (EditText) findViewById(R.id.edt_sbp);
        linSbp = (LinearLayout) findViewById(R.id.lin_sbp);
        edtDbp = (EditText) findViewById(R.id.edt_dbp);
        linDbp = (LinearLayout) findViewById(R.id.lin_dbp);
        estimateCommit = (TextView) findViewById(R.id.estimate_commit);

        tvBloodSugarNotic = (TextView) findViewById(R.id.tv_blood_sugar_notic);
        tvSbpNotic = (TextView) findViewById(R.id.tv_sbp_notic);
        tvDbpNotic = (TextView) findViewById(R.id.tv_dbp_notic);
        estimateCommit.setOnClickListener(this);
    }

    private void getConfigValue() {
        // Skips the request when hospitalId is missing or is the literal string "null", which
        // leaves the default notice in place.
        if (TextUtils.isEmpty(hospitalId) || TextUtils.equals("null", hospitalId)) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The config key is the hospital id with yc_ in front, so hospital 12 gives yc_12.
        requestParams.put("configKey", "yc_" + hospitalId);
        requestParams.put("token", getToken());
        HttpUtil.getWithCheck(ApiUrls.CONFIG_URL, requestParams, this, false, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String json1, String code) {
                Log.d("PrenatalAMF", json1 + "onResponse: " + code);
                // The callback's second argument is taken as the notice text. Empty or "null"
                // values are ignored, so the earlier text or the default stays.
                if (!TextUtils.isEmpty(code) && !TextUtils.equals("null", code)) {
                    NoticeNots = code;
                }
            }

            @Override
            public void onErrorResponse(String json1, RequestError error) {

            }
        });
    }

    @Override
    public void initWeight() {
        findViews();
        tvTitle.setText("预约评估");
        // The id arrives as an extra keyed by the hospitalId string resource and is forwarded to
        // the next screen on commit.
        if (getIntent() != null) {
            hospitalId = getIntent().getExtras().getString(getString(R.string.hospitalId));
        }
        // Every option reports to onCheckedChanged, which refreshes the commit button after each
        // change.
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
        rBtn61.setOnCheckedChangeListener(this);
        rBtn62.setOnCheckedChangeListener(this);
        rBtn71.setOnCheckedChangeListener(this);
        rBtn72.setOnCheckedChangeListener(this);
        rBtn81.setOnCheckedChangeListener(this);
        rBtn82.setOnCheckedChangeListener(this);
        // Text edits also refresh the commit button, although setCommitState itself looks only at
        // the radio buttons.
        edtBloodSugar.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                setCommitState();
            }
        });
        edtSbp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                setCommitState();
            }
        });
        edtDbp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                setCommitState();
            }
        });
        // Called after hospitalId is read, because the config key depends on it.
        getConfigValue();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching options in a radio group fires this twice: once to uncheck the old option and
        // once to check the new one. Only the checked call changes the UI, but both calls refresh
        // the commit button.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.r_btn_11://胎数
                    CancleNavRight(rBtn12);
                    CancleNavRight(rBtn13);
                    break;
                case R.id.r_btn_12:
                    // A flagged answer shows the notice with its reason in front and marks the
                    // option with the prompt icon. Choosing the other option in the same group
                    // clears the icon.
                    showDialog("由于您此次为多胎妊娠，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
                    DrawNavRight(rBtn12);
                    CancleNavRight(rBtn13);
                    break;
                // Only rBtn12's icon is cleared here, since the third option never draws one.
                case R.id.r_btn_13:
                    CancleNavRight(rBtn12);
                    break;
                case R.id.r_btn_21://乙肝表面抗原（HBsAg）
                    CancleNavRight(rBtn22);
                    break;
                case R.id.r_btn_22:
                    showDialog("由于您乙肝表面抗原（HBsAg）为阳性，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
                    DrawNavRight(rBtn22);
                    break;
                case R.id.r_btn_31://丙肝HCV
                    CancleNavRight(rBtn32);
                    break;
                case R.id.r_btn_32:
                    showDialog("由于您丙肝为阳性，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
                    DrawNavRight(rBtn32);
                    break;
                case R.id.r_btn_41://艾滋HIV
                    CancleNavRight(rBtn42);
                    break;
                case R.id.r_btn_42:
                    showDialog("由于您艾滋（HIV）为阳性，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
                    DrawNavRight(rBtn42);
                    break;
                case R.id.r_btn_51://梅毒
                    CancleNavRight(rBtn52);
                    break;
                case R.id.r_btn_52:
                    showDialog("由于您梅毒为阳性，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
                    DrawNavRight(rBtn52);
                    break;
                // In group 6 the first option is the flagged one, unlike in groups 2 to 5.
                case R.id.r_btn_61:
                    showDialog("由于您RH为阴性，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
                    DrawNavRight(rBtn61);
                    break;
                case R.id.r_btn_62:
                    CancleNavRight(rBtn61);
                    break;
                // Groups 7 and 8 show or hide the measurement fields instead, and initSugarBP uses
                // that visibility to decide which values to check.
                case R.id.r_btn_71:
                    lin7Edt.setVisibility(View.VISIBLE);
                    break;
                case R.id.r_btn_72:
                    lin7Edt.setVisibility(View.GONE);
                    break;
                case R.id.r_btn_81:
                    linSbp.setVisibility(View.VISIBLE);
                    linDbp.setVisibility(View.VISIBLE);
                    break;
                case R.id.r_btn_82:
                    linSbp.setVisibility(View.GONE);
                    linDbp.setVisibility(View.GONE);
                    break;
            }
        }
        setCommitState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.estimate_commit:
                // initSugarBP shows its own toast or dialog when it fails, so nothing else happens
                // here when it returns false.
                if (initSugarBP()) {
                    Bundle bundle = new Bundle();
                    EstimateAmfBean data = new EstimateAmfBean();
                    // Answers are encoded as strings. babyNum is 1 or 2 for the first two options
                    // of group 1, and 3 when neither of them is checked.
                    data.babyNum = rBtn11.isChecked() ? "1" : (rBtn12.isChecked() ? "2" : "3");
                    data.HBsAg = rBtn21.isChecked() ? "1" : "2";
                    data.HC = rBtn31.isChecked() ? "1" : "2";
                    data.hiv = rBtn41.isChecked() ? "1" : "2";
                    data.syphilis = rBtn51.isChecked() ? "1" : "2";
                    data.rh = rBtn61.isChecked() ? "1" : "2";
                    // Groups 7 and 8 encode their second option as 1, so choosing rBtn71 gives dn
                    // = 2 and choosing rBtn82 gives hypertension = 1.
                    data.dn = rBtn72.isChecked() ? "1" : "2";
                    // A measured value is copied only when its yes option is checked; otherwise
                    // that bean field is left unset here.
                    if (rBtn71.isChecked()) {
                        data.dnValue = edtBloodSugar.getText().toString();
                    }
                    data.hypertension = rBtn82.isChecked() ? "1" : "2";
                    if (rBtn81.isChecked()) {
                        data.shuzhangValue = edtDbp.getText().toString();
                        data.shousuoValue = edtSbp.getText().toString();
                    }
                    bundle.putSerializable("data", data);
                    bundle.putString(getString(R.string.hospitalId), hospitalId);
                    launchActivity(PrenatalAMFApplyActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_amf_estimate);
        setStatusBar(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Checks groups 7 and 8 and their values in order and stops at the first failure. A value
     * outside its threshold shows a notice dialog, draws the prompt icon beside the matching field
     * label and returns false; a value that passes clears that icon.
     */
    private boolean initSugarBP() {
        if (!rBtn71.isChecked() && !rBtn72.isChecked()) {
            showToast("请选择是否有糖尿病");
            return false;
        }
        if (lin7Edt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtBloodSugar.getText().toString())) {
            showToast("请填写血糖浓度");
            return false;
        }
        // Parsing inside a try turns non-numeric input such as "." into the same toast, so the
        // later parse of this value does not throw.
        if (lin7Edt.getVisibility() == View.VISIBLE) {
            try {
                Float.parseFloat(edtBloodSugar.getText().toString());
            } catch (NumberFormatException e) {
                showToast("请填写血糖浓度");
                return false;
            }
        }
        // Only values strictly above 5.3 are blocked: 6.1 shows the high-sugar notice, while 5.3
        // passes and clears the icon.
        if (lin7Edt.getVisibility() == View.VISIBLE && (Float.parseFloat(edtBloodSugar.getText().toString()) > 5.3f)) {
            showDialog("由于您血糖浓度较高，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
            DrawNavRight(tvBloodSugarNotic);
            return false;
        } else {
            CancleNavRight(tvBloodSugarNotic);
        }
        if (!rBtn81.isChecked() && !rBtn82.isChecked()) {
            showToast("请选择是否有高血压");
            return false;
        }
        if (linSbp.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtSbp.getText().toString())) {
            showToast("请填写血压收缩压值");
            return false;
        }
        // Systolic must be between 90 and 140 inclusive, so 150 is reported as high and 85 as low.
        // These checks test linDbp's visibility, which onCheckedChanged toggles together with
        // linSbp.
        if (linDbp.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edtSbp.getText().toString()) && (Float.parseFloat(edtSbp.getText().toString()) > 140f)) {
            showDialog("由于您血压过高，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
            DrawNavRight(tvSbpNotic);
            return false;
        }
        if (linDbp.getVisibility() == View.VISIBLE && (Float.parseFloat(edtSbp.getText().toString()) < 90f)) {
            showDialog("由于您血压过低，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
            DrawNavRight(tvSbpNotic);
            return false;
        } else {
            CancleNavRight(tvSbpNotic);
        }
        if (linDbp.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtDbp.getText().toString())) {
            showToast("请填写血压舒张压值");
            return false;
        }
        // Diastolic must be between 60 and 90 inclusive, so 95 is reported as high and 55 as low.
        // Both cases put the icon on tvDbpNotic.
        if (linDbp.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edtDbp.getText().toString()) && (Float.parseFloat(edtDbp.getText().toString()) > 90f)) {
            showDialog("由于您血压过高，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
            DrawNavRight(tvDbpNotic);
            return false;
        }
        if (linDbp.getVisibility() == View.VISIBLE && (Float.parseFloat(edtDbp.getText().toString()) < 60f)) {
            showDialog("由于您血压过低，" + (TextUtils.isEmpty(NoticeNots) ? defaultNoticeNots : NoticeNots));
            DrawNavRight(tvDbpNotic);
            return false;
        } else {
            CancleNavRight(tvDbpNotic);
        }
        return true;
    }


    /**
     * setBackground exists only from API 16, so older versions fall back to setBackgroundResource.
     * Both paint the red theme color when enabled and gray otherwise.
     */
    private void setCommitEnable(boolean enable) {
        estimateCommit.setEnabled(enable);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            estimateCommit.setBackground(ContextCompat.getDrawable(this, enable ? R.color.theme_red : R.color.theme_text_gray));
        } else {
            estimateCommit.setBackgroundResource(enable ? R.color.theme_red : R.color.theme_text_gray);
        }
    }

    /**
     * Enabled only when option 1 is checked in groups 1 and 4, option 2 is checked in group 6, and
     * any option is chosen in groups 2, 3, 5, 7 and 8. For example, choosing rBtn12 keeps the
     * button disabled whatever else is picked.
     */
    private void setCommitState() {
        if (rBtn11.isChecked() && (rBtn21.isChecked() || rBtn22.isChecked()) && (rBtn31.isChecked() || rBtn32.isChecked())
                && rBtn41.isChecked() && (rBtn51.isChecked() || rBtn52.isChecked()) && rBtn62.isChecked()
                && (rBtn71.isChecked() || rBtn72.isChecked()) && (rBtn81.isChecked() || rBtn82.isChecked())) {
            setCommitEnable(true);
        } else {
            setCommitEnable(false);
        }
    }

    /**
     * Builds a new dialog on each call and keeps only the latest one in overDatadialog. Both
     * buttons just dismiss it, and View.GONE is passed to setCancleVisiable after show.
     */
    private void showDialog(String msg) {
        overDatadialog = new NoticeDialog(this).setTitle("温馨提示").setMessage(msg);
        overDatadialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        overDatadialog.show();
        overDatadialog.setCancleVisiable(View.GONE);
    }
}
