/*
 * Lists the logged-in user's medical cards and, when one is picked, hands it back to the calling
 * activity as a patient with result code 500. Each resume fetches the card list and, separately,
 * the user's existing patient list. On a selection, the code looks for a patient whose medical
 * number equals the card number and reuses that patient's id and birthday. Otherwise it registers
 * the card as a new patient through addSeeDoctor before finishing. patientList is filled
 * asynchronously, so a card picked before that response arrives always goes through the add
 * request.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.SeeDoctorCardAdapter;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeDoctorCardFragment extends RefreshFragment implements SeeDoctorCardAdapter.SelectedListener {
    @ViewBindHelper.ViewID(R.id.cardListView)
    private ListView cardListView;

    /**
     * Holds the same CardInfo objects as the adapter's list, since addAll copies references, so
     * isSelected flags set here show up in the adapter; selected() indexes it by the adapter
     * position.
     */
    ArrayList<PartientCardResultInfo.CardInfo> mCardList = new ArrayList<>();
    SeeDoctorCardAdapter mAdapter;
    /**
     * Null until PATIENT_LIST answers with data; a failed or empty response leaves the previous
     * value in place.
     */
    public List<InquirySeeDoctorListResult.SeeDoctorInfo> patientList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see_doctor_card;
    }

    /**
     * Optional fields are sent only when non-empty; gender and birthday are derived by CommonUtil
     * from the identity number, so a card without one sends neither.
     */
    private void addSeeDoctor(final PartientCardResultInfo.CardInfo cardInfo) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("patientName", cardInfo.patientName);
        if (!TextUtils.isEmpty(cardInfo.phone)) {
            params.put("patientMobile", cardInfo.phone);
        }
        if (!TextUtils.isEmpty(cardInfo.identity)) {
            params.put("patientIdNumber", cardInfo.identity);
            params.put("patientGender", CommonUtil.getGenderByIdCardNum(cardInfo.identity));
            params.put("patientBirthday", CommonUtil.identityFillBirthday(cardInfo.identity));
        }
        params.put("patientMedicalNumber", cardInfo.cardNo);
        if (!TextUtils.isEmpty(cardInfo.address)) {
            params.put("patientLiveAdress", cardInfo.address);
        }
        if (!TextUtils.isEmpty(cardInfo.hospitalId)) {
            params.put("patientHospitalId", cardInfo.hospitalId);
        }
        // Both branches of onResponse return the card with keyFlag 1 and finish the activity; only
        // a network error keeps the screen open, with a toast.
        postRequest(ApiUrls.ADD_PATIENT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("addSee", response);
                JsonParser parser = new JsonParser(response);
                ResultInfo parse = parser.parse(ResultInfo.class);
                if (parse.isResponseOk()) {
                    // On success the new patient's id and birthday are copied into the card; if
                    // the data object or either key is missing, the JSONException is logged and
                    // those fields keep their old values.
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONObject data = obj.getJSONObject("data");
                        cardInfo.medicalCardId = data.getString("id");
                        cardInfo.bornDate = data.getString("patientBirthday");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt(AppConstants.keyFlag, 1);
                    bundle.putParcelable("text", cardInfo);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    mActivity.setResult(500, intent);
                    mActivity.finish();
                } else {
                    if (!TextUtils.isEmpty(parse.message)) {
                        showToast(parse.message);
                    } else {
                        showToast("添加就诊人失败");
                    }
                    // A rejected add still returns the card, without a new medicalCardId from the
                    // server.
                    Bundle bundle = new Bundle();
                    bundle.putInt(AppConstants.keyFlag, 1);
                    bundle.putParcelable("text", cardInfo);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    mActivity.setResult(500, intent);
                    mActivity.finish();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("添加就诊人失败");
            }
        });
    }

    private void getPatientList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_LIST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                JsonParser parser = new JsonParser(response);
                InquirySeeDoctorListResult parse = parser.parse(InquirySeeDoctorListResult.class);
                if (parse.isResponseOk()) {
                    List<InquirySeeDoctorListResult.SeeDoctorInfo> list = parse.data;
                    if (list != null) {
                        patientList = list;
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        // getUserId may return null, after starting LoginActivity; the request is still sent in
        // that case.
        requestParams.put("motherId", getUserId());
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("identityType", "1");
        getRequest(ApiUrls.MEDICAL_CARD_LIST, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                PartientCardResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response,
                        PartientCardResultInfo.class);
                if (result.isResponseOk()) {
                    // A null data list becomes an empty one, so the view is cleared rather than
                    // left stale.
                    upDataUI(result.data != null ? result.data
                            : new ArrayList<PartientCardResultInfo.CardInfo>());
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Builds a fresh adapter on every load and re-registers this fragment as its selection
     * listener.
     */
    private void upDataUI(ArrayList<PartientCardResultInfo.CardInfo> cardInfoList) {
        mCardList.clear();
        mCardList.addAll(cardInfoList);
        mAdapter = new SeeDoctorCardAdapter(cardListView, cardInfoList, false);
        cardListView.setAdapter(mAdapter);
        mAdapter.SetSelectedListener(this);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null and opens the login screen when no login info is stored.
     */
    protected String getUserId() {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return null;
        } else
            return loginInfo.getUserId();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        getPatientList();
    }

    @Override
    public void selected(PartientCardResultInfo.CardInfo cardInfo, boolean isHistory, int index) {
        for (int j = 0; j < mCardList.size(); j++) {
            mCardList.get(j).isSelected = false;
        }
        mCardList.get(index).isSelected = true;
        mAdapter.notifyDataSetChanged();
        if (patientList != null) {
            boolean isAdd = false;
            for (int i = 0; i < patientList.size(); i++) {
                InquirySeeDoctorListResult.SeeDoctorInfo seeDoctorInfo = patientList.get(i);
                if (!TextUtils.equals(seeDoctorInfo.patientMedicalNumber, cardInfo.cardNo)) {
                    continue;
                }
                cardInfo.medicalCardId = seeDoctorInfo.id;
                cardInfo.bornDate = seeDoctorInfo.patientBirthday;
                Bundle bundle = new Bundle();
                bundle.putInt(AppConstants.keyFlag, 1);
                bundle.putParcelable("text", cardInfo);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                mActivity.setResult(500, intent);
                mActivity.finish();
                isAdd = true;
                break;
            }
            // No patient matched the card number, so it is registered as a new patient.
            if (!isAdd) {
                addSeeDoctor(cardInfo);
            }
        } else {
            addSeeDoctor(cardInfo);
        }
    }

    /**
     * Does nothing; the list reloads only in onResume.
     */
    @Override
    public void refresh() {
    }
}
