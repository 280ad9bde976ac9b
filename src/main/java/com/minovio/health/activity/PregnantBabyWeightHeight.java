/*
 * Shows one of two forms, picked by the integer extra "type": a child height range estimated from
 * both parents' heights and the child's sex, or a fetal weight estimate from three ultrasound
 * measurements (biparietal diameter, abdominal circumference and femur length, per the prompts).
 * On start it fetches today's stored measurements, fills the weight fields and keeps the record
 * id. A weight submit shows the result in a dialog and posts the measurements, weight, date,
 * gestation and that id. All five numeric fields share one watcher that limits input format, and
 * every calculation parses field text as floats and rounds half-up with BigDecimal.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.util.NoticeDialog;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.DopFetusWeightItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PregnantBabyWeightHeight extends FinalActivity {
    TextView tvTitle;
    ImageView leftImage;
    EditText momHeight;
    EditText dadHeight;
    Button commitBabyHeight;
    LinearLayout linHeight;
    EditText editBdp;
    EditText editAc;
    EditText editFl;
    LinearLayout linWeight;
    RadioButton radioMale;
    RadioButton radioFemale;
    /**
     * Today's date as yyyy-MM-dd, set once in initWeight and used as the date key for both the
     * fetch and the save.
     */
    private String dateFormat;
    /**
     * Record id returned by the fetch; stays null until a record for the date is found, and is
     * sent with the save only when non-empty.
     */
    private String id;
    /**
     * 0 selects the height form; any other value selects the weight form.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant_baby_weightheight);
        setStatusBar(-1);
    }

    @Override
    public void initWeight() {
        findViews();
        dateFormat = CommonUtil.getCurrentDate("yyyy-MM-dd");
        if (getIntent() != null) {
            // If getIntent() returns null, type keeps its default 0 and the height form is shown.
            type = getIntent().getExtras().getInt("type");
        }
        if (type == 0) {
            tvTitle.setText("宝宝身高");
            linHeight.setVisibility(View.VISIBLE);
            linWeight.setVisibility(View.GONE);
        } else {
            tvTitle.setText("宝宝体重");
            linHeight.setVisibility(View.GONE);
            linWeight.setVisibility(View.VISIBLE);
        }

        // The same watcher logic is attached to all five numeric fields, so parent heights and
        // fetal measurements share the same limits.
        SetTextWatcher(momHeight);
        SetTextWatcher(dadHeight);
        SetTextWatcher(editBdp);
        SetTextWatcher(editAc);
        SetTextWatcher(editFl);
        // The fetch runs whatever the type, so the weight fields are pre-filled even while the
        // height form is visible; the watchers are already attached, so fetched values pass
        // through them too.
        findDopFetusWeightBy(dateFormat);
    }

    /**
     * Adds a watcher that rewrites text as it is typed: at most two digits after a point, at most
     * three characters when there is no point, a bare point becomes "0.", and a leading zero may
     * only be followed by a point. Each setText here fires the watcher again on the new text,
     * which then passes the checks.
     */
    private void SetTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // Counts digits after the point: for "12.345", length 6 minus 1 minus index 2
                    // gives 3, so the text is cut at index 2 + 3, giving "12.34".
                    int cha = s.length() - 1
                            - s.toString().indexOf(".");
                    if (cha > 2) {
                        // s is reassigned so the later checks in this call see the shortened text
                        // rather than the typed one.
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a point the whole value is capped at three characters, so "1234"
                    // becomes "123"; the cursor end read before cutting is clamped to the new
                    // length.
                    Editable editable = editText.getText();

                    int length2 = editable.length();
                    if (length2 > 3) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        // 截取新字符串
                        str = str.substring(0, 3);
                        editText.setText(str);
                        editable = editText.getText();
                        // 新字符串的长度
                        int newLen = editable.length();
                        // 旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        // 设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                    }
                }
                // Only when the whole text is a single point is it prefixed, so "." becomes "0."
                // with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero followed by anything but a point is cut back to "0": "05" becomes
                // "0", while "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {

                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 预测宝宝体重
     */
    private void saveParamsWithForecastFetusWeight() {
        String bpd = editBdp.getText().toString().trim();
        String ac = editAc.getText().toString().trim();
        String fl = editFl.getText().toString().trim();
        String curMenstruation = CommonUtil.getUserInfo().getMothersData().curMenstruation;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String gestation[] = new String[2];
        try {
            // Gestation comes from CommonUtil.calculateWeekIn on today's date and the stored
            // last-menstruation date; the result is split on "+" and its first two parts are sent
            // joined by a comma. If either date fails to parse, the exception is printed and the
            // array keeps its two null slots.
            gestation = CommonUtil.calculateWeekIn(simpleDateFormat.parse(CommonUtil.getCurrentDate("yyyy-MM-dd")), simpleDateFormat.parse(curMenstruation)).split("\\+");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Weight is recomputed here with the same formula the dialog used, so the saved value
        // matches the one shown.
        float weight = getbabyWeight(editBdp.getText().toString(), editAc.getText().toString(), editFl.getText().toString());
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("ac", ac);
        requestParams.put("weight", String.valueOf(weight));
        requestParams.put("dateFormat", dateFormat);
        requestParams.put("bpd", bpd);
        requestParams.put("fl", fl);
        // id is included only once the fetch has found a record for this date.
        if (!TextUtils.isEmpty(id))
            requestParams.put("id", id);
        requestParams.put("gestation", gestation[0] + "," + gestation[1]);
        postRequest(ApiUrls.SAVE_FETUS_WEIGHT, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * 查询胎儿体重
     *
     * @param date
     */
    private void findDopFetusWeightBy(String date) {
        // Asks for the fetus weight record of the given date with an empty fetusId; on an OK
        // response carrying data, fills the three weight fields and stores the record id for the
        // next save. The error callback does nothing, leaving the fields as they were.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("dateFormat", date);
        requestParams.put("fetusId", "");
        getRequest(ApiUrls.FIND_FETUS_WEIGHT, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                DopFetusWeightItem resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, DopFetusWeightItem.class);
                if (resultInfo.isResponseOk()) {
                    if (resultInfo.data != null) {
                        editBdp.setText(resultInfo.data.bpd);
                        editAc.setText(resultInfo.data.ac);
                        editFl.setText(resultInfo.data.fl);
                        id = resultInfo.data.id;
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Called after requestFocus so the field that failed validation is ready for typing.
     */
    private void openKeyBd(EditText edit) {
        InputMethodManager imm = (InputMethodManager) edit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard to be shown for this field, whether or not it is already showing.
        imm.showSoftInput(edit, 0);
    }

    @Override
    public void onClick(View v) {
        // Each submit button checks its fields in order and stops at the first empty one, focusing
        // it and opening the keyboard.
        switch (v.getId()) {
            case R.id.commit_baby_height:
                if (TextUtils.isEmpty(momHeight.getText().toString())) {
                    showToast(" 请输您的身高");
                    momHeight.setFocusable(true);
                    momHeight.setFocusableInTouchMode(true);
                    momHeight.requestFocus();
                    openKeyBd(momHeight);
                    return;
                }
                if (TextUtils.isEmpty(dadHeight.getText().toString())) {
                    showToast(" 请输宝宝父亲的身高");
                    dadHeight.setFocusable(true);
                    dadHeight.setFocusableInTouchMode(true);
                    dadHeight.requestFocus();
                    openKeyBd(dadHeight);
                    return;
                }
                NoticeDialog alertDialog = new NoticeDialog(this);
                // Sex is passed as 1 when the male button is checked and 2 otherwise; the message
                // shows the low then the high estimate, e.g. 177.9CM～183.9CM for a boy whose
                // parents are 160 and 175.
                alertDialog.setTitle("预测结果\n您宝贝的身高可能在此范围内").setMessage(getbabyLH(momHeight.getText().toString(), dadHeight.getText().toString(), radioMale.isChecked() ? 1 : 2) + "CM～" + getbabyHH(momHeight.getText().toString(), dadHeight.getText().toString(), radioMale.isChecked() ? 1 : 2) + "CM");
                alertDialog.setComfirmMessage("我知道了");
                alertDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void enter(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void cancle(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                alertDialog.setCancleVisiable(View.GONE);
                alertDialog.setMessageColor(ContextCompat.getColor(this,R.color.theme_red));
                break;
            case R.id.commit_baby_weight:
                if (TextUtils.isEmpty(editBdp.getText().toString())) {
                    showToast(" 请输入双顶径长度");
                    editBdp.setFocusable(true);
                    editBdp.setFocusableInTouchMode(true);
                    editBdp.requestFocus();
                    openKeyBd(editBdp);
                    return;
                }
                if (TextUtils.isEmpty(editAc.getText().toString())) {
                    showToast(" 请输入腹围长度");
                    editAc.setFocusable(true);
                    editAc.setFocusableInTouchMode(true);
                    editAc.requestFocus();
                    openKeyBd(editAc);
                    return;
                }
                if (TextUtils.isEmpty(editFl.getText().toString())) {
                    showToast(" 请输入股骨长长度");
                    editFl.setFocusable(true);
                    editFl.setFocusableInTouchMode(true);
                    editFl.requestFocus();
                    openKeyBd(editFl);
                    return;
                }
                NoticeDialog alertDialog2 = new NoticeDialog(this);
                // Grams are divided by 500 to give jin (500 g each) and rounded to two places, so
                // 2670 g shows as 5.34斤 above 2670.0克.
                alertDialog2.setTitle("宝宝体重结果").setMessage(getDecimal(getbabyWeight(editBdp.getText().toString(), editAc.getText().toString(), editFl.getText().toString()) / 500) + "斤\n" + getbabyWeight(editBdp.getText().toString(), editAc.getText().toString(), editFl.getText().toString()) + "克");
                alertDialog2.setComfirmMessage("我知道了");
                alertDialog2.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void enter(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void cancle(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
                alertDialog2.show();
                alertDialog2.setCancleVisiable(View.GONE);
                alertDialog2.setMessageColor(ContextCompat.getColor(this,R.color.theme_red));
                // The save is posted right after the dialog opens, each time the weight button
                // passes validation.
                saveParamsWithForecastFetusWeight();
                break;
            case R.id.leftImage:
                // The back arrow closes the top activity through the shared stack manager instead
                // of calling finish() here.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view and routes the back arrow and both submit buttons to onClick; it must run
     * before any field is read, which initWeight ensures by calling it first.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        leftImage = (ImageView) findViewById(R.id.leftImage);
        momHeight = (EditText) findViewById(R.id.mom_height);
        dadHeight = (EditText) findViewById(R.id.dad_height);
        commitBabyHeight = (Button) findViewById(R.id.commit_baby_height);
        linHeight = (LinearLayout) findViewById(R.id.lin_height);
        editBdp = (EditText) findViewById(R.id.edit_bdp);
        editAc = (EditText) findViewById(R.id.edit_ac);
        editFl = (EditText) findViewById(R.id.edit_fl);
        linWeight = (LinearLayout) findViewById(R.id.lin_weight);
        radioMale = (RadioButton) findViewById(R.id.radio_male);
        radioFemale = (RadioButton) findViewById(R.id.radio_female);
        leftImage.setOnClickListener(this);
        commitBabyHeight.setOnClickListener(this);
        findViewById(R.id.commit_baby_weight).setOnClickListener(this);
    }

    /**
     * Upper bound of the height range: a boy uses (mother + father) × 1.08, otherwise mother +
     * father × 0.923; the total is halved, 3 is added, and the value is rounded half-up to two
     * places. For 160 and 175 a boy gets 361.8 / 2 + 3 = 183.9, a girl 321.525 / 2 + 3 ≈ 163.76.
     */
    private float getbabyHH(String mom, String dad, int male) {
        float height = 0;
        float momh = Float.parseFloat(mom);
        float dadh = Float.parseFloat(dad);
        if (male == 1) {
            //儿子
            height = (momh + dadh) * 1.08f;
        } else {
            height = (momh + dadh * 0.923f);
        }
        BigDecimal bigDecimal = new BigDecimal((height / 2) + 3);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Same combined height as getbabyHH, but 3 is subtracted after halving, so the range is six
     * wide: a boy with parents of 160 and 175 gets 177.9, a girl about 157.76.
     */
    private float getbabyLH(String mom, String dad, int male) {
        float height = 0;
        float momh = Float.parseFloat(mom);
        float dadh = Float.parseFloat(dad);
        if (male == 1) {
            //儿子
            height = (momh + dadh) * 1.08f;
        } else {
            height = (momh + dadh * 0.923f);
        }
        BigDecimal bigDecimal = new BigDecimal((height / 2) - 3);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Applies the commented formula to the three parsed fields and rounds half-up to a whole
     * number: bpd 9, ac 30 and fl 7 give 1.07 × 729 + 0.3 × 900 × 7 = 780.03 + 1890 ≈ 2670.
     */
    private float getbabyWeight(String bpd, String ac, String fl) {
//        参考公式：双径×双径×双径×1.07+腹围×腹围×股骨×0.3
        float b = Float.parseFloat(bpd);
        float a = Float.parseFloat(ac);
        float f = Float.parseFloat(fl);
        float res = 1.07f * b * b * b + 0.3f * a * a * f;
        // new BigDecimal(float) widens to double and keeps its exact binary value, so rounding
        // works on that value rather than on the decimal text typed.
        BigDecimal bigDecimal = new BigDecimal(res);

        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Rounds half-up to two decimal places; in this class it is used only for the jin value in the
     * weight dialog.
     */
    private float getDecimal(float num) {
        BigDecimal bigDecimal = new BigDecimal(num);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
