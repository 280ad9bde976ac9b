/*
 * Backs the free-clinic question screen: six request methods each send a GET through VolleyUtil
 * and turn the reply into a matching success or failure call on the FreeClinicQuestionView. Every
 * reply is parsed with the application's shared Gson into a BaseResult of the type that request
 * expects, and the list and detail requests also require non-null data before reporting success.
 * Failure text comes from the network error, then from the result's msg, and otherwise is an empty
 * string, so the view must cope with an empty message. Only postBoost passes a Bundle with the
 * show-dialog flag, and stop() clears the view so later replies are ignored.
 */
package com.minovio.health.ui.clinic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.clinic.clinicbean.ClinicQuestionBean;
import com.minovio.clinic.clinicbean.FreeClinicDetail;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;

import java.lang.reflect.Type;
import java.util.List;

public class FreeClinicQuestionPresenterImp implements FreeClinicQuestionPresenter {
    /**
     * Set in the constructor and nulled by stop(); each callback returns early when it is null.
     */
    private FreeClinicConstract.FreeClinicQuestionView view;
    private FragmentActivity activity;

    public FreeClinicQuestionPresenterImp(FragmentActivity activity, FreeClinicConstract.FreeClinicQuestionView view) {
        this.view = view;
        this.activity = activity;
        // Registers this presenter with the view; a null view throws here.
        view.setPresenter(this);
    }

    /**
     * Loads questions from the same endpoint as getQuestionList; the two differ only in which view
     * callbacks receive the outcome, so the params decide which questions come back.
     */
    public void getMineQuestionList(ApiParams params, boolean isShowDialog) {
        VolleyUtil.getWithParams(ApiUrls.freeClinicQuestionList, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                // The error's message is used when present; a null error or an empty message gives
                // an empty string, leaving any wording to the view.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getMineQuwstionListFail(error.getMessage());
                } else {
                    view.getMineQuwstionListFail("");

                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                // The anonymous TypeToken keeps the generic list type, so Gson produces
                // ClinicQuestionBean objects rather than maps.
                Type type1 = new TypeToken<BaseResult<List<ClinicQuestionBean>>>() {
                }.getType();
                BaseResult<List<ClinicQuestionBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                // Success also needs data to be non-null. For example, an OK reply with no data
                // and msg "x" reports failure with "x", and the same reply with an empty msg
                // reports failure with an empty string.
                if (result != null && result.isResponseOk() && result.data != null) {
                    view.getMineQuwstionListSuccess(result.data);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getMineQuwstionListFail(result.msg);
                } else {
                    view.getMineQuwstionListFail("");
                }
            }
        });
    }

    /**
     * Loads the detail of one free clinic whose id is read from params.
     */
    public void getNewActionInfo(ApiParams params, boolean isShowDialog) {
        // The id is appended straight onto the base URL, so freeClinicId 42 gives
        // ApiUrls.freeClinicDetail followed by 42; params must hold that key, and the whole params
        // object is still handed to getWithParams.
        VolleyUtil.getWithParams(ApiUrls.freeClinicDetail + params.get("freeClinicId"), params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getNewActionInfoFail(error.getMessage());
                } else {
                    view.getNewActionInfoFail("");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                // Parsed into a single FreeClinicDetail; a missing data object is treated as
                // failure below.
                Type type1 = new TypeToken<BaseResult<FreeClinicDetail>>() {
                }.getType();
                BaseResult<FreeClinicDetail> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                // Same three-way split as the list requests: OK with data, then a non-empty msg,
                // then an empty-string fallback.
                if (result != null && result.isResponseOk() && result.data != null) {
                    view.getNewActionInfoSuccess(result.data);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getNewActionInfoFail(result.msg);
                } else {
                    view.getNewActionInfoFail("");
                }
            }
        });
    }

    /**
     * Fetches the question list for the main question view, reporting through the getQuwstionList
     * callbacks.
     */
    public void getQuestionList(ApiParams params, boolean isShowDialog) {
        VolleyUtil.getWithParams(ApiUrls.freeClinicQuestionList, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getQuwstionListFail(error.getMessage());
                } else {
                    view.getQuwstionListFail("");

                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                Type type1 = new TypeToken<BaseResult<List<ClinicQuestionBean>>>() {
                }.getType();
                BaseResult<List<ClinicQuestionBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                // A non-null data list is required, but an empty list still counts as success and
                // reaches the view.
                if (result != null && result.isResponseOk() && result.data != null) {
                    view.getQuwstionListSuccess(result.data);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getQuwstionListFail(result.msg);
                } else {
                    view.getQuwstionListFail("");
                }
            }
        });
    }

    /**
     * Sends a boost request; this is the only request in the class that carries the dialog flag
     * Bundle.
     */
    public void postBoost(ApiParams params, boolean isShowDialog) {
        Bundle bundle = new Bundle();
        // The flag is keyed by a string resource, read through activity.getString.
        bundle.putBoolean(activity.getString(R.string.isShowDialog), isShowDialog);
        VolleyUtil.getWithParams(ApiUrls.freeClinicBoost, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.postBoostFail(error.getMessage());
                } else {
                    view.postBoostFail("");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                // Only the status and msg matter here, so the payload is typed as a plain String
                // and never read.
                Type type1 = new TypeToken<BaseResult<String>>() {
                }.getType();
                BaseResult<String> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                // Unlike the list and detail requests, success does not require data to be
                // present.
                if (result != null && result.isResponseOk()) {
                    view.postBoostSuccess();
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.postBoostFail(result.msg);
                } else {
                    view.postBoostFail("");
                }
            }
        }, bundle);
    }

    /**
     * Records a share; no dialog Bundle is passed, and only the reply status decides success.
     */
    public void share(ApiParams params) {
        VolleyUtil.getWithParams(ApiUrls.freeClinicShare, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.shareFail(error.getMessage());
                } else {
                    view.shareFail("");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                // Parsed as BaseResult<String>; the data string is ignored.
                Type type1 = new TypeToken<BaseResult<String>>() {
                }.getType();
                BaseResult<String> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                if (result != null && result.isResponseOk()) {
                    view.shareSuccess();
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.shareFail(result.msg);
                } else {
                    view.shareFail("");
                }
            }
        });
    }

    /**
     * Reports playback counts to freeClinicPlayTimes; as with share, only the reply status decides
     * the outcome.
     */
    public void savePlayTimes(ApiParams params) {
        VolleyUtil.getWithParams(ApiUrls.freeClinicPlayTimes, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.savePlayTimesFail(error.getMessage());
                } else {
                    view.savePlayTimesFail("");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                Type type1 = new TypeToken<BaseResult<String>>() {
                }.getType();
                BaseResult<String> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                // An OK status alone means success; otherwise the msg, or an empty string, goes to
                // savePlayTimesFail.
                if (result != null && result.isResponseOk()) {
                    view.savePlayTimesSuccess();
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.savePlayTimesFail(result.msg);
                } else {
                    view.savePlayTimesFail("");
                }
            }
        });
    }

    /**
     * Detaches the presenter: passes the activity to VolleyUtil.handleLoginStatus and drops the
     * view so pending callbacks stop early. A second call does nothing because view is already
     * null.
     */
    @Override
    public void stop() {
        if (view != null) {
            VolleyUtil.handleLoginStatus(activity);
            view = null;
        }
    }
}
