/*
 * Loads one patient's record by the id passed in the launching Intent, fills an edit form with it,
 * and posts the edited values back to the server. onCreate wires the click handlers and starts the
 * detail request. DetailCallback fills the views and the gender and hospital fields, and keeps the
 * loaded record in mSeeDoctorInfo. On save, onClick copies the text fields, checkMustChoose
 * validates them and addSeeDoctor posts them. Callback then hands a summary back to the caller
 * with result code 500 and finishes. The hospital choice comes back through onActivityResult with
 * request code 5.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.popup.DatePickerPopup;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.InquirySeeDoctorDetailsResult;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.binding.InquiryAddSeeDoctorBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.JsonParser;

public class InquirySeeDoctorPersonDetailsActivity extends BaseActivity{

    private InquiryAddSeeDoctorBinding mViewBinding;


    InputMethodManager inputManager;
    /**
     * Most of these are copied from the views only when save is pressed. patientGender and
     * patientHospitalId are set as soon as the user picks them or the record loads.
     */
    String patientName  = "";
    /**
     * Starts as null rather than "", and checkMustChoose rejects a save while it is null or empty.
     */
    String patientGender;
    String patientMobile = "";
    String patientBirthday = "";
    String patientIdNumber = "";
    String patientMedicalNumber = "";
    String patientLiveAddress = "";
    String patientHospitalId = "";
    /**
     * Patient id read from the Intent extra "id". It is sent as patientsId when loading and as id
     * when saving.
     */
    private String id;
    /**
     * Assigned only by a successful detail load that carries data. Callback reads its id and its
     * fallback fields.
     */
    private InquirySeeDoctorDetailsResult.SeeDoctorInfo mSeeDoctorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initData, which puts it into the request.
        id = getIntent().getStringExtra("id");
        mViewBinding = InquiryAddSeeDoctorBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(mViewBinding.titleBar.leftImage);
        mViewBinding.titleBar.tvTitle.setText("个人信息");
        mViewBinding.btnSave.setText("保存");
        initEvent();
        // The request is asynchronous, so the form stays empty until DetailCallback runs.
        initData();
        inputManager = (InputMethodManager)mViewBinding.etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Show the keyboard on the name field once the layout has settled
        Timer timer = new Timer();
        // The task runs on the Timer's own thread after 998 milliseconds, not on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(mViewBinding.etName, 0);
            }
        },998);
    }

    private void initData() {
        // The load sends only patientsId, while the save also adds the token.
        RequestParams params = new RequestParams();
        params.put("patientsId",id);
        getRequest(ApiUrls.GET_SEE_DOCTOR_DETAIL,params,DetailCallback);
    }

    private void initEvent() {

        // The activity is the listener for all five views, and onClick tells them apart by
        // reference.
        mViewBinding.tvHospital.setOnClickListener(this);
        mViewBinding.layoutMale.setOnClickListener(this);
        mViewBinding.layoutFemale.setOnClickListener(this);
        mViewBinding.btnSave.setOnClickListener(this);
        mViewBinding.tvBirthday.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, so any result code is accepted as long as data is
        // non-null.
        if (requestCode == 5&& data!=null) {
            patientHospitalId = data.getStringExtra("hospital_id");
            String hospitalTitle = data.getStringExtra("hospital_title");
            mViewBinding.tvHospital.setText(hospitalTitle);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.tvHospital ){
            launchActivityForResult(ChooseHospitalTwoActivity.class, 5);

        }else if (v == mViewBinding.layoutMale){
            // Clearing both boxes first keeps at most one gender checked.
            setDefaultChecked();
            mViewBinding.cbMale.setChecked(true);
            patientGender = "male";
        }else if (v == mViewBinding.layoutFemale){

            setDefaultChecked();
            mViewBinding.cbFemale.setChecked(true);
            patientGender = "female";
        }else if (v == mViewBinding.btnSave){

            // Only the text views are read here, because gender and hospital id are already held
            // in their fields.
            patientName = mViewBinding.etName.getText().toString();
            patientMobile = mViewBinding.etMobile.getText().toString();
            // The birthday is taken from tvBirthday's text, which is the view handed to
            // DatePickerPopup.
            patientBirthday = mViewBinding.tvBirthday.getText().toString();

            patientIdNumber = mViewBinding.etIdNumber.getText().toString();
            patientMedicalNumber = mViewBinding.etMedicalNumber.getText().toString();
            patientLiveAddress = mViewBinding.etAddress.getText().toString();

            if (checkMustChoose()) {
                addSeeDoctor();
            }
        }else if (v == mViewBinding.tvBirthday){
            DatePickerPopup pop = new DatePickerPopup(this, mViewBinding.tvBirthday, "选择生日");
            pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Hides the keyboard that onCreate asked to show on the name field.
            inputManager.hideSoftInputFromWindow(mViewBinding.etName.getWindowToken(), 0);
        }
    }

    private void addSeeDoctor() {
        RequestParams params = new RequestParams();
        params.put("patientName",patientName);
        params.put("patientGender",patientGender);
        params.put("patientMobile",patientMobile);
        // addSeeDoctor is only called after checkMustChoose has passed, and that requires a
        // non-empty birthday. So on this path the birthday is always sent.
        if (patientBirthday != null && !"".equals(patientBirthday)) {
            params.put("patientBirthday",patientBirthday);
        }
        params.put("patientIdNumber",patientIdNumber);
        params.put("patientMedicalNumber",patientMedicalNumber);
        // The key is spelled patientLiveAdress, the same spelling as the loaded record's field.
        params.put("patientLiveAdress",patientLiveAddress);
        params.put("patientHospitalId",patientHospitalId);
        params.put("token", CommonUtil.getToken());
        // Sending the loaded id ties the save to the existing patient.
        params.put("id", id);
        postRequest(ApiUrls.ADD_SEE_DOCTOR,params,Callback);

    }


    /**
     * Checks run in the order name, gender, birthday, mobile. The first failure shows its toast
     * and returns false. An empty mobile number is allowed, but a non-empty one must pass both
     * tests.
     */
    private boolean checkMustChoose() {
        if (TextUtils.isEmpty(patientName)){
            showToast("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(patientGender)){
            showToast("姓别不能为空");
            return false;
        }
        if (TextUtils.isEmpty(patientBirthday)){
            showToast("生日不能为空");
            return false;
        }

        if (!TextUtils.isEmpty(patientMobile)){
        // Example: "13800138000" passes. "12800138000" fails because the second digit must be 3 to
        // 9. "1380013800" fails the length test.
        if (patientMobile.length() !=11 || !isMobileNO(patientMobile)) {

            showToast("手机号格式不对");
            return false;
        }}
        return true;
    }

    public static boolean isMobileNO(String mobiles) {


        // The pattern is compiled on every call. It means a leading 1, one digit from 3 to 9, then
        // nine more digits, and matches() must cover the whole string.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");

        Matcher m = p.matcher(mobiles);

        return m.matches();

    }

    private void setDefaultChecked() {
        mViewBinding.cbMale.setChecked(false);
        mViewBinding.cbFemale.setChecked(false);
    }

    /**
     * Handles the save response.
     */
    HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // An error with a null or empty message is dropped without a toast.
            if (error == null || TextUtils.isEmpty(error.getMessage())) {
                return;
            }
            showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            // A response that is not OK does nothing, so the activity stays open with the form as
            // entered.
            ResultInfo result = new JsonParser(response).parse(ResultInfo.class);
            if (result.isResponseOk()) {

                showToast("修改成功");
                // This needs mSeeDoctorInfo, so the details must have loaded first. The values
                // sent in the save request are passed back; a loaded one is used only where the
                // entered field is empty.
                InquirySeeDoctorListResult.SeeDoctorData data = new InquirySeeDoctorListResult.SeeDoctorData();
                data.id = mSeeDoctorInfo.id;
                if (!TextUtils.isEmpty(patientBirthday)){
                    data.patientBirthday = patientBirthday;
                }else {
                    data.patientBirthday = mSeeDoctorInfo.patientBirthday;
                }

                if (!TextUtils.isEmpty(patientGender)){
                    data.patientGender = patientGender;
                }else {
                    data.patientGender = mSeeDoctorInfo.patientGender;
                }
                if (!TextUtils.isEmpty(patientName)){
                    data.patientName = patientName;
                }else {
                    data.patientName = mSeeDoctorInfo.patientName;
                }
                // The caller receives "id", the parcelable summary under "text", and keyFlag 0,
                // all with result code 500.
                Bundle mBundle = new Bundle();
                mBundle.putString("id", data.id);
                mBundle.putParcelable("text", data);
                mBundle.putInt(AppConstants.keyFlag, 0);
                Intent mIntent = new Intent();
                mIntent.putExtras(mBundle);
                setResult(500, mIntent);
                finish();
            }
        }
    };

    /**
     * Handles the detail response and fills the form. It runs after onCreate returns.
     */
    HttpUtil.ResultCallback DetailCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error == null || TextUtils.isEmpty(error.getMessage())) {
                return;
            }
            showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            InquirySeeDoctorDetailsResult result = new JsonParser(response).parse(InquirySeeDoctorDetailsResult.class);
            if (result.isResponseOk()) {
                // If the response is not OK or has no data, the form stays empty and
                // mSeeDoctorInfo stays null.
                if (result.data!=null){
                    mSeeDoctorInfo = result.data;
                    mViewBinding.etName.setText(mSeeDoctorInfo.patientName);
                    // The literal string "null" counts as no birthday, so that text is never
                    // shown.
                    if (!"null".equals(mSeeDoctorInfo.patientBirthday)){
                        mViewBinding.tvBirthday.setText(mSeeDoctorInfo.patientBirthday);

                    }
                    // Only "male" and "female" are recognised. Any other value, or none, leaves
                    // patientGender unset, so saving asks for it.
                    switch (String.valueOf(mSeeDoctorInfo.patientGender)){
                        case "male":
                            setDefaultChecked();
                            mViewBinding.cbMale.setChecked(true);
                            patientGender = "male";
                            break;
                        case "female":
                            setDefaultChecked();
                            mViewBinding.cbFemale.setChecked(true);
                            patientGender = "female";
                            break;
                    }
                    // The mobile and id-number fields are filled only when the value is neither
                    // null nor the string "null".
                    if (mSeeDoctorInfo.patientMobile!= null &&!"null".equals(mSeeDoctorInfo.patientMobile)){
                        mViewBinding.etMobile.setText(mSeeDoctorInfo.patientMobile);

                    }

                    if (mSeeDoctorInfo.patientIdNumber!= null &&!"null".equals(mSeeDoctorInfo.patientIdNumber)){
                        mViewBinding.etIdNumber.setText(mSeeDoctorInfo.patientIdNumber);

                    }

                    // TextUtils.isEmpty also skips empty strings, so address and medical number
                    // are filled only with real content.
                    if (!TextUtils.isEmpty(mSeeDoctorInfo.patientLiveAdress) && !"null".equals(mSeeDoctorInfo.patientLiveAdress)){
                        mViewBinding.etAddress.setText(mSeeDoctorInfo.patientLiveAdress);

                    }
                    if (!TextUtils.isEmpty(mSeeDoctorInfo.patientMedicalNumber) && !"null".equals(mSeeDoctorInfo.patientMedicalNumber)){
                        mViewBinding.etMedicalNumber.setText(mSeeDoctorInfo.patientMedicalNumber);

                    }
                    // The hospital id is copied only when a name is present. Otherwise
                    // patientHospitalId keeps its initial value until the chooser returns one.
                    if (!TextUtils.isEmpty(mSeeDoctorInfo.patientHospitalName) && !"null".equals(mSeeDoctorInfo.patientHospitalName)){
                        mViewBinding.tvHospital.setText(mSeeDoctorInfo.patientHospitalName);
                        patientHospitalId = mSeeDoctorInfo.patientHospitalId;
                        // The colour change marks the hospital view as holding a loaded value.
                        mViewBinding.tvHospital.setTextColor(getResources().getColor(R.color.onet_color));

                    }

                }

            }
        }
    };
}
