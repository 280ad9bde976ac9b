/*
 * Add-or-edit screen for a patient's medical card. The form collects hospital, name, ID type and
 * number, gender and phone, then validates them and sends them through a CardPresenter, whose
 * callbacks in this activity pick the next step. Intent extras read in initWeight decide between
 * edit and add mode before initView fills the form. A successful registration either hands the
 * card back to the caller, or chains further calls: add patient (ID cards only), fetch the user's
 * cards, and save name and ID when fewer than two cards exist, before finishing. ID types travel
 * as one-based positions in idTypeList, converted by switchIdentifyToId and switchIdentifyToStr.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.popup.NumberSelectPopup;

import com.velraria.util.Util;
import com.minovio.health.widget.timepicker.WheelView;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpaceStrippingFilter;

import app.binding.ActivityAddSeeDoctorCardBinding;

import popup.CustomPopupWindow;

import card.CardPresenter;
import card.CardView2;
import card.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类功能描述：新增/修改就诊卡
 */
public class AddSeeDoctorCardActivity extends BaseMvpActivity<CardPresenter, ActivityAddSeeDoctorCardBinding> implements CardView2 {
    /**
     * Request code for the online card creation screen; any result under this code closes this
     * screen in onActivityResult.
     */
    private static final int AT_LINE_CREATE_CARD = 500;
    /**
     * Card passed in for editing; null means the screen adds a new card, and when set its
     * medicalCardId is sent with registerCard.
     */
    private PartientCardResultInfo.CardInfo alterCardId;
    private String mHospitalId;
    /**
     * Gender code sent to the server, 1 for 男 and 2 for 女; it starts at 2 and is updated from an
     * 18-digit ID number or the gender popup.
     */
    private int mGender = 2;
    private String hospitalName;
    private CustomPopupWindow popupWindow;
    private String whoCome;
    /**
     * When true, registerCard sends defaulted=1.
     */
    private boolean KEY_SET_DEFAULTED_CARD;
    /**
     * Lazily filled label list whose positions define the ID type codes: position 0 is code "1",
     * so reordering it changes every code sent.
     */
    private ArrayList<String> idTypeList = new ArrayList<>();

    /**
     * Reached only after registerCardSuccess for an ID-card type with a number; the patient is
     * added with gender and birthday derived by CommonUtil from the ID number, and
     * addPatientsSuccess then continues with initData.
     */
    private void addSeeDoctor() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", CommonUtil.getToken());
        maps.put("patientName", mViewBinding.nameEdit.getText().toString().trim());
        String identity = mViewBinding.identityEdit.getText().toString().trim();
        if (TextUtils.equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString().trim()), "1") && !TextUtils.isEmpty(identity)) {
            maps.put("patientIdNumber", identity);
            maps.put("patientGender", CommonUtil.getGenderByIdCardNum(identity));
            maps.put("patientBirthday", CommonUtil.identityFillBirthday(identity));
        }
        mPPresenter.addPatients(maps);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The number may be
     * empty only for code "16", which is the position of "其他". An ID card must be 18 characters
     * and pass Util.isIDcard, and the phone is optional but must be 11 characters when given.
     */
    private boolean checkMustChoose() {
        if (TextUtils.isEmpty(mHospitalId)) {
            showToast("医院不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mViewBinding.nameEdit.getText().toString().trim())) {
            showToast("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mViewBinding.identityTypeText.getText().toString().trim())) {
            showToast("请选择证件类型");
            return false;
        }
        if (!TextUtils.equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString()), "16") && TextUtils.isEmpty(mViewBinding.identityEdit.getText().toString().trim())) {
            showToast("证件号不能为空");
            return false;
        }

        if (TextUtils.equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString()), "1")) {
            if (mViewBinding.identityEdit.getText().toString().trim().length() != 18) {
                showToast("请填入正确的二代身份证号");
                return false;
            }
            if (!Util.isIDcard(mViewBinding.identityEdit.getText().toString())) {
                showToast("身份证号格式不正确");
                return false;
            }

        }
        if (!TextUtils.isEmpty(mViewBinding.phoneEdit.getText().toString().trim())) {
            if (mViewBinding.phoneEdit.getText().toString().trim().length() != 11) {
                showToast("电话号码长度不对");
                return false;
            }
        }
        return true;
    }

    /**
     * Formats characters 6 to 13 of an 18-digit ID as yyyy-MM-dd, e.g. "110101199003071234" gives
     * "19900307" and then "1990-03-07"; a string shorter than 14 characters throws, so callers
     * pass a validated number.
     */
    private String identityFillBirthday(String id) {
        String birthTenDate = id.substring(6, 14);
        StringBuilder buffer = new StringBuilder();
        buffer.append(birthTenDate.substring(0, 4)).append("-");
        buffer.append(birthTenDate.substring(4, 6)).append("-");
        return buffer.append(birthTenDate.substring(6, 8)).toString();
    }

    /**
     * Fetches the signed-in user's cards; getMineMedicalCardSuccess decides from the count whether
     * to save the card details or just finish.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", CommonUtil.getToken());
        map.put("motherId", getUserId_2());
        mPPresenter.getMineMedicalCard(map);
    }

    private void initEvent() {
        mViewBinding.atLineCreateCard.setOnClickListener(this);
        mViewBinding.submitButton.setOnClickListener(this);
    }

    /**
     * Expects initWeight to have read the intent extras first, since edit mode, hospital id and
     * name are taken from them here.
     */
    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.back);
        mViewBinding.phoneEdit.setFilters(new InputFilter[]{new SpaceStrippingFilter()});
        mViewBinding.optionalLayout.setVisibility(View.GONE);
        // Edit mode locks the card number and phone and prefills the form; the hospital field gets
        // no click listener, so the hospital cannot be changed.
        if (alterCardId != null) {
            mViewBinding.titleBar.title.setText("修改就诊卡");
            mViewBinding.submitButton.setText("修改就诊卡");
            mViewBinding.cardNoEdit.setFocusable(false);
            mViewBinding.cardNoEdit.setEnabled(false);
            mViewBinding.phoneEdit.setEnabled(false);
            mViewBinding.hospitalText.setText(alterCardId.ext2);
            mViewBinding.cardNoEdit.setText(alterCardId.cardNo);
            mViewBinding.nameEdit.setText(alterCardId.patientName);
            mViewBinding.phoneEdit.setText(alterCardId.phone);
            mHospitalId = alterCardId.hospitalId;
        } else {
            mViewBinding.titleBar.title.setText("添加就诊卡");
            mViewBinding.hospitalText.setOnClickListener(this);
            if (TextUtils.equals(whoCome, "jianDang")) {
                mViewBinding.optionalLayout.setVisibility(View.GONE);
            }
        }
        mViewBinding.identityTypeText.setOnClickListener(this);
        // The hospital label from the intent is shown only when a hospital id came with it.
        if (!TextUtils.isEmpty(mHospitalId) && !TextUtils.isEmpty(hospitalName)) {
            mViewBinding.hospitalText.setText(hospitalName);// 选择医院
        }

        mViewBinding.genderText.setOnClickListener(this);
        mViewBinding.identityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces typed or pasted are removed by rewriting the text. That rewrite fires
                // this watcher again, but the new text has no spaces, so the recursion stops after
                // one pass, and the cursor is moved to the end.
                if (s.toString().contains(" ")) {
                    Log.d("onTextChanged", "s=" + s + "onTextChanged start=" + start + "before=" + before + "count=" + count);
                    String[] str = s.toString().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    mViewBinding.identityEdit.setText(sb.toString());
                    mViewBinding.identityEdit.setSelection(mViewBinding.identityEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s1) {
                // Input without a chosen ID type is rejected with a toast and the field is
                // emptied.
                if (mViewBinding.identityTypeText.getText() == null || mViewBinding.identityTypeText.getText().length() == 0) {
                    Toast.makeText(AddSeeDoctorCardActivity.this, "请选择证件类型", Toast.LENGTH_SHORT).show();
                    s1.clear();
                    return;
                }
                // Once an ID card number reaches 18 characters, the gender is filled from it:
                // "male" from CommonUtil maps to 1/男, anything else to 2/女.
                if (mViewBinding.identityTypeText.getText().length() > 0 && TextUtils.equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString()), "1") && s1.length() == 18) {// 身份证号码
                    if (TextUtils.equals(CommonUtil.getGenderByIdCardNum(s1.toString()), "male")) {
                        mGender = 1;
                        mViewBinding.genderText.setText("男");
                    } else {
                        mGender = 2;
                        mViewBinding.genderText.setText("女");
                    }
                }
            }
        });
    }

    /**
     * The trimmed name is also stored in shared preferences under "name" before the request is
     * sent; saveCardToBellaLiaSuccess closes the screen.
     */
    private void saveCardToBellaLia() {
        SharedPrefUtils.putValue(MinoVioApplication.instance, "name",
                mViewBinding.nameEdit.getText().toString().trim());
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", CommonUtil.getToken());
        maps.put("motherName", mViewBinding.nameEdit.getText().toString().trim());
        maps.put("remoteUser.remoteExtUser.idCard", mViewBinding.identityEdit.getText().toString().trim());
        mPPresenter.saveCardToBellaLia(maps);
    }

    @Override
    public void addPatientsFailed(@NonNull int code, @NonNull String msg) {
        showToast(msg);
    }

    @Override
    public void addPatientsSuccess() {
        initData();
    }

    @Override
    public void getMineMedicalCardFailed(int code, @NonNull String msg) {
        showToast(msg);
    }

    @Override
    public void getMineMedicalCardSuccess(@NonNull List<? extends defaultCardBean.CardInfo> cardInfos) {
        // With fewer than two cards (none or one), the name and ID are also saved through
        // saveCardToBellaLia; otherwise the screen just closes.
        if (cardInfos.size() < 2) {
            saveCardToBellaLia();
        } else {
            finish();
        }
    }

    @Override
    protected void hidInputPan(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Fills the seventeen labels only when the list holds at most one entry; later calls return
     * the same list instance.
     */
    public ArrayList<String> initIdType() {
        if (idTypeList.size() > 1) {
            return idTypeList;
        }
        idTypeList.add("身份证");
        idTypeList.add("军官证");
        idTypeList.add("工作证");
        idTypeList.add("驾驶证");
        idTypeList.add("少儿手册");
        idTypeList.add("出生证");
        idTypeList.add("解放军文职干部证");
        idTypeList.add("警官证");
        idTypeList.add("解放军士兵证");
        idTypeList.add("户口薄");
        idTypeList.add("港澳回乡证通行证");
        idTypeList.add("外国护照");
        idTypeList.add("中国护照");
        idTypeList.add("武警文职干部证");
        idTypeList.add("武警士兵证");
        idTypeList.add("其他");
        idTypeList.add("台通行证及其他有效旅行证件");
        return idTypeList;
    }

    @Override
    public void initWeight() {
        setStatusBar(Color.WHITE);
        // Extras are read before initView, which depends on them. CardPresenter is created last,
        // and mPPresenter is assigned through setPresenter.
        alterCardId = (PartientCardResultInfo.CardInfo) getIntent().getParcelableExtra(
                AppConstants.keyAlterCard);
        mHospitalId = getIntent().getStringExtra("hospitalId");
        hospitalName = getIntent().getStringExtra(AppConstants.keyHospitalName);
        whoCome = getIntent().getStringExtra(AppConstants.keyWhoComeFromHer);
        KEY_SET_DEFAULTED_CARD = getIntent().getBooleanExtra("KEY_SET_DEFAULTED_CARD", false);

        initView();
        initEvent();
        new CardPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the hospital chooser. Its result sets both the id and the shown name, and a
        // null result leaves the form unchanged.
        if (requestCode == 5 && data != null) {
            mHospitalId = data.getStringExtra("hospital_id");
            String hospitalName = data.getStringExtra("hospital_title");
            mViewBinding.hospitalText.setText(hospitalName);
        } else if (requestCode == AT_LINE_CREATE_CARD) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        if (v == mViewBinding.hospitalText) {
            bundle.putBoolean(AppConstants.keyModule, true);
            launchActivityForResult(ChooseHospitalTwoActivity.class, bundle, 5);
        } else if (v == mViewBinding.atLineCreateCard) {
            launchActivityForResult(AtLineCreateCardActivity.class, AT_LINE_CREATE_CARD);
        } else if (v == mViewBinding.submitButton) {
            if (checkMustChoose()) {
                registerCard();
            }
        } else if (v == mViewBinding.genderText) {
            showGenderPopWindow(v);
        } else if (v == mViewBinding.identityTypeText) {
            // The ID type picker hides the keyboard and offers every label except "其他",
            // preselecting the label for code "1".
            hidInputPan(v);
            initIdType();
            if (idTypeList == null || idTypeList.isEmpty()) {
                Log.d("ccc", "idTypeList == null");
                idTypeList = initIdType();
            }
            Log.d("ccc", "idTypeList.size == " + idTypeList.size());
            ArrayList<String> strings = new ArrayList<>();
            for (String s : idTypeList
            ) {
                if (!TextUtils.equals(s, "其他")) {
                    strings.add(s);
                }
            }
            NumberSelectPopup popup = new NumberSelectPopup(v.getContext(), mViewBinding.identityTypeText,
                    "证件类型", strings,
                    switchIdentifyToStr("1"));
            popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Closing the picker clears the number, which runs the watcher with the new type. An
            // ID card then accepts only digits and x/X, and other types get plain text input.
            popup.setOnDismissListener(() -> {
                mViewBinding.identityEdit.setText("");
                if (mViewBinding.identityTypeText.getText().length() > 0 && TextUtils
                        .equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString())
                                , "1")) {// 身份证号码

                    mViewBinding.identityEdit.setKeyListener(DigitsKeyListener
                            .getInstance("0123456789xX"));
                } else {
                    mViewBinding.identityEdit.setInputType(InputType.TYPE_CLASS_TEXT);// 清除监听listener
                }
            });
            numberPopup = popup;
        }
    }

    private NumberSelectPopup numberPopup;

    /**
     * Builds the registration request from the form. ext1 is always "0", and ext2 carries the
     * shown hospital name. bornDate is added only for an ID card with a number, and phone only
     * when it is exactly 11 characters. Editing adds medicalCardId, and patientName is put last.
     */
    public void registerCard() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("hospitalId", mHospitalId);
        maps.put("token", CommonUtil.getToken());
        maps.put("ext2", mViewBinding.hospitalText.getText().toString().trim());
        maps.put("ext1", "0");
        maps.put("gender", mGender);
        maps.put("identityType", switchIdentifyToId(mViewBinding.identityTypeText.getText().toString().trim()));
        if (!TextUtils.isEmpty(mViewBinding.identityEdit.getText().toString().trim())) {
            maps.put("identity", mViewBinding.identityEdit.getText().toString().trim());
        }
        if (TextUtils.equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString().trim()), "1") && !TextUtils.isEmpty(mViewBinding.identityEdit.getText().toString().trim())) {
            maps.put("bornDate", identityFillBirthday(mViewBinding.identityEdit.getText().toString().trim()));
        }
        if (alterCardId != null) {
            maps.put("medicalCardId", alterCardId.medicalCardId);
        }
        if (!TextUtils.isEmpty(mViewBinding.phoneEdit.getText().toString().trim())) {
            if (mViewBinding.phoneEdit.getText().toString().trim().length() == 11) {
                maps.put("phone", mViewBinding.phoneEdit.getText().toString().trim());
            }
        }
        if (KEY_SET_DEFAULTED_CARD) {
            maps.put("defaulted", 1);
        }
        maps.put("patientName", mViewBinding.nameEdit.getText().toString().trim());
        mPPresenter.registerCard(maps);

    }

    @Override
    public void registerCardFailed(int code, @NonNull String msg) {
        showToast(msg);
    }

    @Override
    public void registerCardSuccess(PartientCardResultInfo.CardInfo cardInfo) {
        // When opened with whoCome "jianDang" and the type is not code "16", the created card goes
        // back to the caller as a Parcelable under "text" with RESULT_OK.
        if (TextUtils.equals(whoCome, "jianDang") && !TextUtils.equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString()), "16")) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("text", cardInfo);// setResult到上一个Activity
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Otherwise an ID card with a number first adds the patient, and any other case goes
            // straight to fetching the card list.
            if (TextUtils.equals(switchIdentifyToId(mViewBinding.identityTypeText.getText().toString().trim()), "1") && !TextUtils.isEmpty(mViewBinding.identityEdit.getText().toString().trim())) {
                addSeeDoctor();
            } else {
                initData();
            }
        }
    }

    @Override
    public void saveCardToBellaLiaFailed(int code, @NonNull String msg) {
        showToast(msg);
    }

    @Override
    public void saveCardToBellaLiaSuccess() {
        finish();
    }

    /**
     * Returns the one-based position of the label as a string, e.g. "身份证" gives "1". Text not in
     * the list, including empty text, gives indexOf -1 + 1, so "0".
     */
    public String switchIdentifyToId(String idType) {
        Integer y = 0;
        try {
            if (idTypeList.size() < 1) {
                initIdType();
            }
            y = idTypeList.indexOf(idType) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v("link", y + "");
        return y + "";
    }

    /**
     * Reverse of switchIdentifyToId, e.g. "1" gives "身份证". A null id, the string "null", a
     * non-numeric id or an out-of-range position all fall back to "身份证".
     */
    public String switchIdentifyToStr(String id) {
        if (id == null || "null".equals(id)) {
            return "身份证";
        }
        try {
            Integer y = Integer.parseInt(id) - 1;
            if (idTypeList.size() < 1) {
                initIdType();
            }
            return idTypeList.get(y);
        } catch (Exception e) {
            e.printStackTrace();
            return "身份证";
        }
    }

    /**
     * Opening the popup resets the wheel and the label to 男 and remembers the previous label.
     * Scrolling rewrites the label live. Cancel restores the remembered label, and confirm maps
     * the label to mGender, with any unknown text becoming 2.
     */
    private void showGenderPopWindow(View v) {// 选择性别
        popupWindow = new CustomPopupWindow.PopupWindowBuilder(AddSeeDoctorCardActivity.this)
                .setView(R.layout.choice_oedema_circumstance).size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f).setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                    @Override
                    public void initView(View viewFinal, int layoutResId) {
                        ((TextView) viewFinal.findViewById(R.id.title)).setText("性别");
                        final String groups[] = {
                                "男", "女"
                        };
                        WheelView wv = (WheelView) viewFinal.findViewById(R.id.wheelView);
                        wv.setItems(Arrays.asList(groups));
                        wv.setSeletion(0);
                        final String previousGender = mViewBinding.genderText.getText().toString();
                        mViewBinding.genderText.setText(groups[0]);
                        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                mViewBinding.genderText.setText(item);
                            }
                        });
                        ((TextView) viewFinal.findViewById(R.id.cancel)).setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                mViewBinding.genderText.setText(previousGender);
                                popupWindow.dismiss();
                            }
                        });
                        ((TextView) viewFinal.findViewById(R.id.determine)).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String type = mViewBinding.genderText.getText().toString().trim();
                                switch (type) {
                                    case "男":
                                        mGender = 1;
                                        break;
                                    case "女":
                                        mGender = 2;
                                        break;
                                    default:
                                        mGender = 2;
                                        break;
                                }
                                popupWindow.dismiss();
                            }
                        });
                    }
                }).enableBackgroundDark(true).create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public ActivityAddSeeDoctorCardBinding initViewBinding() {
        return ActivityAddSeeDoctorCardBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Stores the presenter for later requests; a null argument keeps the current one.
     */
    @Override
    public void setPresenter(Presenter presenter) {
        if (presenter != null) {
            mPPresenter = ((CardPresenter) presenter);
        }
    }
}
