/*
 * Collects patient details for creating a hospital card online and submits them. Ethnicity,
 * occupation and relation come from selection popups, the birthday from a date popup, and gender
 * from two layouts. The hospital comes from a picker activity started with request code 5.
 * Relation options are fetched from the config endpoint on creation. Register runs
 * checkMustChoose, which also stores the phone and contact values, and then registerCard posts the
 * form; on success the screen returns AT_LINE_CREATE_SUCCESS and closes.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import app.popup.NumberSelectPopup;
import app.popup.DatePickerPopup;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.RegistrationDictionary;

import app.binding.AtLineCreateCardBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AtLineCreateCardActivity extends BaseActivity {
    private String mHospitalId;
    private ArrayList<String> nativeList;
    private NumberSelectPopup popup3;
    private ArrayList<String> guanXiList = new ArrayList<>();
    /**
     * Gender code sent to the server: 1 from the man layout, 2 from the woman layout, and 2 before
     * any choice is made.
     */
    private String gender = "2";
    /**
     * patientMobile and contractPerson are filled by checkMustChoose and read by registerCard, so
     * validation must run before submission.
     */
    private String patientMobile = "";
    private String contractPerson;
    /**
     * Result code handed back to the caller when a card is created.
     */
    public static final int AT_LINE_CREATE_SUCCESS = 200;

    private AtLineCreateCardBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = AtLineCreateCardBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        setCommonBackListener(mViewBinding.head.backBtn);
        mViewBinding.head.titleTv.setText("在线建卡");
        initEvent();
        // Until this request succeeds, guanXiList stays the empty list set at its declaration, and
        // the relation popup has nothing to offer.
        getGuanXi();
    }

    private void getGuanXi() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("configKey", "relation");
        requestParams.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.CONFIG_VALUES, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v("guanXi", response);
                try {
                    // The body's data field holds a JSON array of strings that Gson decodes. A
                    // body that is not an object, or one without data, throws JSONException, which
                    // is caught and leaves the previous list in place.
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    ArrayList<String> arrayList = MinoVioApplication.getInstance().getGson().fromJson(data, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    guanXiList = arrayList;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }


    private void initEvent() {
        mViewBinding.chooseHospitalTv.setOnClickListener(this);
        mViewBinding.tvNative.setOnClickListener(this);
        mViewBinding.chooseManLayout.setOnClickListener(this);
        mViewBinding.chooseWomanLayout.setOnClickListener(this);
        mViewBinding.barthDayTv.setOnClickListener(this);
        mViewBinding.chooseDoWorkTv.setOnClickListener(this);
        mViewBinding.guanXiTv.setOnClickListener(this);
        mViewBinding.registerTv.setOnClickListener(this);

    }

    /**
     * Requires exactly eleven digits: a 1, then a digit from 3 to 9, then nine more digits. For
     * example, 13912345678 matches, 12912345678 fails at the second digit, and 1391234567 fails on
     * length.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "^1[3-9]\\d{9}$"; // "1"代表第1位为数字1，
        // "[3-9]"代表第二位可以为3-9的数字， "\\d{9}"代表后面是可以是0～9的数字，有9位
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5, the hospital picker, is handled. resultCode is not checked, and a
        // null data Intent keeps the previous hospital id and label.
        switch (requestCode) {
            case 5:
                if (data != null) {
                    mHospitalId = data.getStringExtra("hospital_id");
                    String hosName = data.getStringExtra("hospital_title");
                    mViewBinding.chooseHospitalTv.setText(hosName);
                }

                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        if (v == mViewBinding.chooseHospitalTv) {
            //选择医院
            bundle.putBoolean(AppConstants.keyModule, true);
            launchActivityForResult(ChooseHospitalTwoActivity.class, bundle, 5);
        } else if (v == mViewBinding.tvNative) {
            //选择民族
            if (nativeList == null) nativeList = RegistrationDictionary.getInstance().getEthnicities();
            // The TextView passed in is the one whose text checkMustChoose later compares with its
            // placeholder.
            popup3 = new NumberSelectPopup(v.getContext(), mViewBinding.tvNative, "民族", nativeList, "0");
            popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v == mViewBinding.chooseManLayout) {
            //选择男
            mViewBinding.manChecked.setChecked(true);
            mViewBinding.womanChecked.setChecked(false);
            gender = "1";
        } else if (v == mViewBinding.chooseWomanLayout) {
            //选择女
            mViewBinding.manChecked.setChecked(false);
            mViewBinding.womanChecked.setChecked(true);
            gender = "2";
        } else if (v == mViewBinding.barthDayTv) {
            //选择生日
            DatePickerPopup datePickerPopup = new DatePickerPopup(this, mViewBinding.barthDayTv, "选择生日");
            datePickerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        } else if (v == mViewBinding.chooseDoWorkTv) {
            //选择职业
            popup3 = new NumberSelectPopup(v.getContext(), mViewBinding.chooseDoWorkTv, "职业选择", RegistrationDictionary.getInstance().getOccupations(), "0");
            popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else if (v == mViewBinding.guanXiTv) {
            //选择关系
            popup3 = new NumberSelectPopup(v.getContext(), mViewBinding.guanXiTv, "关系选择", guanXiList, "0");
            popup3.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else if (v == mViewBinding.registerTv) {
            //点击注册
            if (checkMustChoose()) {
                registerCard();
            }

        }

    }

    /**
     * Checks fields in a fixed order and shows a toast only for the first failure. Typed fields
     * must be non-blank after trimming, and picker fields fail while their text still equals the
     * placeholder. The hospital is checked by its id, not its label.
     */
    private boolean checkMustChoose() {
        if (TextUtils.isEmpty(mHospitalId)) {
            showToast("医院不能为空");
            return false;
        }
        if (TextUtils.isEmpty(gender)) {
            showToast("性别不能为空");
            return false;
        }
        String patientName = mViewBinding.patientNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(patientName)) {
            showToast("姓名不能为空");
            return false;
        }
        String nativeText = mViewBinding.tvNative.getText().toString().trim();
        if (TextUtils.equals("请选择民族", nativeText)) {
            showToast("民族不能为空");
            return false;
        }

        String barthDay = mViewBinding.barthDayTv.getText().toString().trim();
        if (TextUtils.equals("选择出生日期", barthDay)) {
            showToast("生日不能为空");
            return false;
        }
        // Stores the trimmed phone number in the field that registerCard sends.
        patientMobile = mViewBinding.idPhoneNumberEt.getText().toString().trim();
        if (TextUtils.isEmpty(patientMobile)) {
            showToast("手机号不能为空");
            return false;
        }
        // An input such as 1291234567 gets the format toast here; an empty one was already caught
        // above.
        if (patientMobile.length() != 11 || !isMobileNO(patientMobile)) {
            showToast("手机号格式不对");
            return false;
        }
        String contractAddress = mViewBinding.contractAddressEt.getText().toString().trim();
        if (TextUtils.isEmpty(contractAddress)) {
            showToast("联系地址不能为空");
            return false;
        }
        String identityId = mViewBinding.identityEt.getText().toString().trim();
        if (TextUtils.isEmpty(identityId)) {
            showToast("身份证不能为空");
            return false;
        }
        String chooseDowork = mViewBinding.chooseDoWorkTv.getText().toString().trim();
        if (TextUtils.equals("请选择职业", chooseDowork)) {
            showToast("请选择职业");
            return false;
        }
        // Also saved to the field that registerCard sends as contactsName.
        contractPerson = mViewBinding.contractPersonEt.getText().toString().trim();
        if (TextUtils.isEmpty(contractPerson)) {
            showToast("联系人不能为空");
            return false;
        }
        String peopleGuanXi = mViewBinding.guanXiTv.getText().toString().trim();
        if (TextUtils.equals("请选择", peopleGuanXi)) {
            showToast("与患者关系不能为空");
            return false;
        }

        return true;
    }

    public void registerCard() {
        String nationString = mViewBinding.tvNative.getText().toString().trim();
        // The dictionary turns the displayed ethnicity into a numeric string, and parseInt throws
        // NumberFormatException if it is not numeric. The nationId sent is that code plus 219, so
        // code 1 gives 220.
        int code = Integer.parseInt(RegistrationDictionary.getInstance().ethnicityToCode(nationString));
        int n_code = code + 219;
        RequestParams requestParams = new RequestParams();
        requestParams.put("hospitalId", mHospitalId);
        requestParams.put("token", CommonUtil.getToken());
        // The hospital's display name goes in ext2 and ext1 is the constant 1; nation carries the
        // ethnicity text and nationId the offset code.
        requestParams.put("ext2", mViewBinding.chooseHospitalTv.getText().toString().trim());// 医院的名字
        requestParams.put("ext1", "1");
        requestParams.put("relation", mViewBinding.guanXiTv.getText().toString().trim());
        requestParams.put("contactsName", contractPerson);
        requestParams.put("profession", mViewBinding.chooseDoWorkTv.getText().toString().trim());
        requestParams.put("address", mViewBinding.contractAddressEt.getText().toString().trim());
        requestParams.put("phone", patientMobile);
        requestParams.put("bornDate", mViewBinding.barthDayTv.getText().toString().trim());
        requestParams.putInt("nationId", n_code);
        requestParams.put("nation", mViewBinding.tvNative.getText().toString().trim());
        requestParams.put("gender", gender);
        requestParams.put("identity", mViewBinding.identityEt.getText().toString().trim());
        requestParams.put("patientName", mViewBinding.patientNameEt.getText().toString().trim());
        postRequest(ApiUrls.CREATE_CARD, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v("link", response);
                // The body is parsed into ResultInfo; isResponseOk decides between returning the
                // success code and showing the server's message.
                ResultInfo resultInfo = new JsonParser(response)
                        .parse(ResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    // The caller receives AT_LINE_CREATE_SUCCESS in onActivityResult once this
                    // screen finishes.
                    setResult(AT_LINE_CREATE_SUCCESS);
                    finish();
                } else {
                    showToast(resultInfo.getMessage());
                }

            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                // Any request failure shows one generic network toast, and the form stays open for
                // another try.
                showToast("建卡失败，请检查网络后重试");
            }
        });

    }
}
