/*
 * Loads private-doctor sessions and exp info, and sends a sign request, for a HomePage5View,
 * reporting each result through the view's callbacks. All three send the token and make no request
 * when CommonUtil.getToken() is null. stop() is empty, so view is never cleared, yet each callback
 * still null-checks it before use.
 */
package com.minovio.health.ui.home;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ExpInfoResultData;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Home5PresenterImp implements HomePage5Presenter {

    private HomeContract.HomePage5View view;
    private FragmentActivity activity;

    /**
     * Calls setPresenter on the view straight away, so the view must not be null.
     */
    public Home5PresenterImp(FragmentActivity activity, HomeContract.HomePage5View view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void stop() {

    }

    /**
     * Asks the server for zxType "11" and sessionStatus "0", yet still filters for type "11" on
     * the client, as the Home2 version does.
     */
    public void loadPrivateDoctorList(){
        if (CommonUtil.getToken() == null){
            return;
        }
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("zxType", "11");
        params.with("sessionStatus", "0");
        VolleyUtil.getWithParams(ApiUrls.SESSION_DOCTOR_LIST_URL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null){
                    view.getPrivateDoctorListFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null){
                    return;
                }
                // Holds only the entries that pass the filter below; the view never receives
                // result.data directly.
                List<InquirySessionDoctorListResult.SessionDoctorInfo> data = new ArrayList<>();
                InquirySessionDoctorListResult result = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if (result != null && result.data != null){
                    // only sessions of type "11" are kept
                    for (InquirySessionDoctorListResult.SessionDoctorInfo info:result.data){
                        if (info != null && TextUtils.equals("11", info.zxType)){
                            data.add(info);
                        }
                    }
                    // An empty list after filtering is reported as a failure. For example, two
                    // returned sessions both of another type give size 0 and
                    // getPrivateDoctorListFailed.
                    if (data.size() > 0){
                        view.getPrivateDoctorListSuccess(data);
                    } else {
                        view.getPrivateDoctorListFailed();
                    }
                } else {
                    view.getPrivateDoctorListFailed();
                }
            }
        });
    }

    /**
     * The request is sent only when a token exists. Without one, nothing happens and neither
     * callback runs.
     */
    public void loadExpInfo(){
        if (CommonUtil.getToken() != null){
            ApiParams params = new ApiParams();
            params.with("token", CommonUtil.getToken());
            VolleyUtil.getWithParams(ApiUrls.EXP_INFO_URL, params, activity, new VolleyUtil.ResponseCallback() {
                @Override
                public void onErrorResponse(String url, VolleyError error) {
                    if (view != null){
                        view.initExpFailed();
                    }
                }

                @Override
                public void onResponse(String url, String response) {
                        if (view != null){
                            Type type = new TypeToken<BaseResult<ExpInfoResultData>>() {
                            }.getType();
                            BaseResult<ExpInfoResultData> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                            // Only the ok flag is checked, so an ok response with null data still
                            // reaches initExpSuccess with null.
                            if (result == null || !result.isResponseOk()) {
                                view.initExpFailed();
                            } else {
                                view.initExpSuccess(result.data);
                            }

                        }
                }
            });
        }
    }

    /**
     * The request is sent only when a token exists. Success carries no data; the view just learns
     * that the sign request was accepted.
     */
    public void signUser(){
        if (CommonUtil.getToken() != null){
            ApiParams params = new ApiParams();
            params.with("token", CommonUtil.getToken());
            VolleyUtil.getWithParams(ApiUrls.SIGN_URL, params, activity, new VolleyUtil.ResponseCallback() {
                @Override
                public void onErrorResponse(String url, VolleyError error) {
                    if (view!= null){
                        // Forwards the Volley error text when it is non-empty; otherwise the
                        // failure carries an empty string.
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            view.signUserFailed(error.getMessage());
                        } else {
                            view.signUserFailed("");
                        }
                    }
                }

                @Override
                public void onResponse(String url, String response) {
                        if (view != null){
                            BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                            // An ok result means success. Otherwise the server's msg is used when
                            // non-empty, and an empty string when it is missing or the reply did
                            // not parse.
                            if (result != null && result.isResponseOk()) {
                                view.signUserSuccess();
                            } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                                view.signUserFailed(result.msg);
                            } else {
                                view.signUserFailed("");
                            }
                        }
                }
            });
        }
    }
}
