/*
 * Collects a new patient's details and posts them to ADD_SEE_DOCTOR, closing the screen when the
 * server answers OK. onCreate inflates the form, wires clicks through initEvent to onClick,
 * defaults gender to female, fills the birth field with today and prepares a date picker. Form
 * values are copied into the patient fields only when the add button is pressed. checkMustChoose
 * then checks them before the request is sent. The hospital comes back from
 * ChooseHospitalTwoActivity through onActivityResult with request code 5.
 */
package com.minovio.health.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DataView.CustomDatePicker;

import app.binding.InquiryAddSeeDoctorBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;

public class InquiryAddSeeDoctorActivity extends BaseActivity {
    private InquiryAddSeeDoctorBinding mViewBinding;
    private InputMethodManager inputManager;
    private CustomDatePicker customDatePicker1;
    String patientName = "";
    String patientGender = "";
    String patientMobile = "";
    /**
     * Starts null, unlike the other fields; it receives the birth text only on submit.
     */
    String patientBirthday = null;
    String patientIdNumber = "";
    String patientMedicalNumber = "";
    String patientLiveAddress = "";
    /**
     * Stays empty unless a hospital is picked, and is sent either way.
     */
    String patientHospitalId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding = InquiryAddSeeDoctorBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.titleBar.backView);
        mViewBinding.titleBar.titleText.setText("添加就诊人");

		initEvent();
		inputManager = (InputMethodManager) mViewBinding.nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		//自动打开软键盘
		new Timer().schedule(new TimerTask() {
			public void run() {
				// This runs on the timer's thread, 998 ms after creation. inputManager is assigned
				// before the timer, so the birth-date click handler can use it at once.
				inputManager.showSoftInput(mViewBinding.nameEdit, 0);
			}
		}, 998);


        // Clearing both boxes before checking one keeps exactly one gender selected, and the field
        // mirrors the checked box.
        setDefaultChecked();
        mViewBinding.womanChecked.setChecked(true);
        patientGender = "female";

        initDatePicker();
	}

	private void initDatePicker() {
		// Picker bounds run from 1900-01-01 to today in yyyy-MM-dd. This is the same format
		// written into the birth field, so the shown text can be handed back to setSelectedDate.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String now = sdf.format(new Date());
		mViewBinding.birthText.setText(now);
		customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.DatePickerCallback() {
			@Override
			public void onDateSelected(String dateTime) {
				mViewBinding.birthText.setText(dateTime);
			}
		}, "1900-01-01", now, "yyyy-MM-dd");
		// Only the date part is offered.
		customDatePicker1.setShowTime(false);
		customDatePicker1.setScrollable(true);
	}

	/**
	 * Created with the activity and used by the add request; errors show a toast only when a
	 * message exists.
	 */
	HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError cause) {
			if (cause != null && !TextUtils.isEmpty(cause.getMessage())) {
				showToast(cause.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String json) {
			Log.v("link", url);
			Log.v("link", json);
			ResultInfo resultInfo = new JsonParser(json).parse(ResultInfo.class);
			// Any non-OK answer keeps the form open with no message.
			if (resultInfo.isResponseOk()) {
                finish();
			}
		}
	};

	/**
	 * Checks run in the order name, gender, birthday, mobile, and stop at the first failure with a
	 * toast. Mobile is optional: an empty string passes, and anything else must be 11 characters
	 * and match isMobileNO.
	 */
	private boolean checkMustChoose() {
		if (TextUtils.isEmpty(patientName)) {
			showToast("姓名不能为空");
			return false;
		}
        if (TextUtils.isEmpty(patientGender)) {
            showToast("姓别不能为空");
            return false;
        }
        if (TextUtils.isEmpty(patientBirthday)) {
            showToast("生日不能为空");
            return false;
        }

		if (!TextUtils.isEmpty(patientMobile)) {
			if(patientMobile.length()!=11 || !isMobileNO(patientMobile)){
				showToast("手机号格式不对");
				return false;
			}

		}

		return true;
	}

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
        // Requires a leading 1, then 3 to 9, then nine digits; e.g. 13812345678 passes, while
        // 12812345678 fails on the second digit.
        String telRegex = "^1[3-9]\\d{9}$$";
        return mobileNums.matches(telRegex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the hospital-choice click; a missing data intent leaves the
        // previous choice in place.
        if(requestCode == 5 && data !=null){
			patientHospitalId = data.getStringExtra("hospital_id");
            String hospitalName = data.getStringExtra("hospital_title");
			mViewBinding.chooseHospitalText.setText(hospitalName);
			mViewBinding.chooseHospitalText.setTextColor(getResources().getColor(R.color.onet_color));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ChooseMan_LL:
            setDefaultChecked();
            mViewBinding.manChecked.setChecked(true);
            patientGender = "male";
			break;
		case R.id.ChooseWoman_LL:
            setDefaultChecked();
            mViewBinding.womanChecked.setChecked(true);
            patientGender = "female";
			break;
	      case R.id.SeeDoctorBirth_ET:
		        // The picker is seeded with the date currently shown, and the soft keyboard opened
		        // for the name field is hidden.
		        customDatePicker1.setSelectedDate(mViewBinding.birthText.getText().toString());
		        inputManager.hideSoftInputFromWindow(mViewBinding.nameEdit.getWindowToken(), 0);
		      break;
		case R.id.SeeDoctorChooseHospital_TV:
			launchActivityForResult(ChooseHospitalTwoActivity.class, 5);
			break;
		case R.id.AddPerson_TV:
			// Form text is read into the fields only here, so earlier edits are seen only at
			// submit.
			patientName = mViewBinding.nameEdit.getText().toString();
			patientMobile = mViewBinding.phoneEdit.getText().toString();
			patientBirthday = mViewBinding.birthText.getText().toString();
			patientIdNumber = mViewBinding.identityNumberEdit.getText().toString();
			patientMedicalNumber = mViewBinding.medicalCardEdit.getText().toString();
			patientLiveAddress = mViewBinding.liveAddressEdit.getText().toString();
			if (checkMustChoose()) {
				addSeeDoctor();
			}
			break;
		}
	}

	private void setDefaultChecked() {
        mViewBinding.manChecked.setChecked(false);
        mViewBinding.womanChecked.setChecked(false);
	}

	private void initEvent() {
        mViewBinding.chooseHospitalText.setOnClickListener(this);
        mViewBinding.chooseManLayout.setOnClickListener(this);
        mViewBinding.chooseWomanLayout.setOnClickListener(this);
        mViewBinding.addPersonText.setOnClickListener(this);
        mViewBinding.birthText.setOnClickListener(this);
	}

	private void addSeeDoctor() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("patientName", patientName);
		requestParams.put("patientGender",patientGender);
		requestParams.put("patientMobile", patientMobile);
        // Birthday is sent only when non-empty; the other fields are sent even when empty.
        if(!(patientBirthday == null || "".equals(patientBirthday)))
            requestParams.put("patientBirthday", patientBirthday);
        requestParams.put("patientIdNumber", patientIdNumber);
        requestParams.put("patientMedicalNumber", patientMedicalNumber);
        requestParams.put("patientLiveAdress", patientLiveAddress);
        requestParams.put("patientHospitalId", patientHospitalId);
		requestParams.put("token", CommonUtil.getToken());
		// The shared Callback handles both the answer and any error.
		postRequest(ApiUrls.ADD_SEE_DOCTOR, requestParams, Callback);

	}
}
