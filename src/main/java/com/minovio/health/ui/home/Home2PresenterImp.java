/*
 * Fetches home-page data over HTTP for a HomePage2View and reports each outcome through one of the
 * view's success or failed callbacks. Each load method builds an ApiParams, sends a GET through
 * VolleyUtil with the activity, and parses the reply in an anonymous callback using either
 * JsonParser or the application's shared Gson. The view field is the state these callbacks share:
 * each one null-checks it first, and stop() clears it so replies that arrive afterwards are
 * dropped. start() sends the session and medical-record requests; the other loads run only when
 * called from outside. loadPrivateDoctorList and loadSessions send nothing when the token is null.
 */
package com.minovio.health.ui.home;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ShareAnswerBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Home2PresenterImp implements HomePage2Presenter {

    /**
     * Receives every result; it is set in the constructor and nulled in stop(), which is why each
     * callback checks it before use.
     */
    private HomeContract.HomePage2View view;
    private FragmentActivity activity;

    /**
     * Registers this presenter with the view immediately through setPresenter, so the view passed
     * in must not be null.
     */
    public Home2PresenterImp(FragmentActivity activity, HomeContract.HomePage2View view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Sends only the token and filters the sessions on the client. loadSessions uses the same URL
     * but adds sessionStatus 0 and does no filtering.
     */
    public void loadPrivateDoctorList(){
        // Only a null token stops the call here; an empty string would still be sent as the token
        // value.
        if (CommonUtil.getToken() == null){
            return;
        }
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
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
                // Collects the kept sessions, so the view receives only the filtered subset and
                // not result.data itself.
                List<InquirySessionDoctorListResult.SessionDoctorInfo> data = new ArrayList<>();
                InquirySessionDoctorListResult result = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if (result != null && result.data != null){
                    // only sessions of type "11" are kept
                    for (InquirySessionDoctorListResult.SessionDoctorInfo info:result.data){
                        // Null entries are skipped. For example, if the entries have zxType "11",
                        // "2" and "11", the first and third are kept and the list size is 2.
                        if (info != null && TextUtils.equals("11", info.zxType)){
                            data.add(info);
                        }
                    }
                    // An empty filtered list is reported as a failure rather than as an empty
                    // success. This includes the case where the server returned sessions but none
                    // of them had type "11".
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
     * Asks for the first page of 5 recommended items, with recommend sent as the string "1". The
     * token is added only when it is non-empty, so the request also goes out without it.
     */
    public void loadQuickInquiryData() {
        ApiParams params = new ApiParams();
        params.with("pageSize",5);
        params.with("pageNo",1);
        params.with("recommend",1+"");
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.with("token", CommonUtil.getToken());
        }
        VolleyUtil.getWithParams(ApiUrls.QUICK_INQUIRY_URL, params, activity,
                new VolleyUtil.ResponseCallback() {
                    @Override
                    public void onErrorResponse(String url, VolleyError error) {
                        if (view != null){
                            view.getQuickInquiryDataFailed();
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                            if (view != null){
                                // A blank body or the literal text "null" is rejected before
                                // parsing, so Gson never sees it.
                                if (TextUtils.isEmpty(response) || TextUtils.equals(response, "null")){
                                    view.getQuickInquiryDataFailed();
                                    return;
                                }
                                // The anonymous TypeToken subclass keeps the generic argument at
                                // runtime, so Gson builds ShareAnswerBean objects for result.data
                                // instead of plain maps.
                                Type type = new TypeToken<BaseResult<ShareAnswerBean>>() {
                                }.getType();
                                BaseResult<ShareAnswerBean> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                                if (result != null && result.isResponseOk() && result.data != null) {
                                    // Only data.list is forwarded. A null list inside a non-null
                                    // data still counts as success and is passed on as null.
                                    view.getQuickInquiryDataSuccess(result.data.list);
                                } else {
                                    view.getQuickInquiryDataFailed();
                                }
                            }
                    }
                });
    }

    /**
     * The caller supplies every parameter, and no token is added here. Failures always carry a
     * message: the Volley error text if it is non-empty, otherwise the fixed fallback string.
     */
    public void share(ApiParams params) {
        VolleyUtil.getWithParams(ApiUrls.SHARE_URL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null){
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())){
                    view.ShareFailed(error.getMessage());
                } else {
                    view.ShareFailed("保存失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null){
                    return;
                }
                // Branches in this order: an ok result gives success with the server's msg; a
                // failed result with a non-empty msg gives failure with that msg; anything else,
                // including an unparsable reply, gives the fallback text.
                BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (result != null && result.isResponseOk()) {
                    view.ShareSuccess(result.msg);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.ShareFailed(result.msg);
                } else {
                    view.ShareFailed("保存失败");
                }
            }
        });
    }

    /**
     * Reads "key_babe_state" from shared preferences and sends it as section only when it is
     * non-empty. Recommend "1" and sort "sort" are always sent.
     */
    public void loadRecommendDoctor() {
        String MySection = SharedPrefUtils.getPreferences().getString("key_babe_state", "");
        ApiParams params = new ApiParams();
        if (!TextUtils.isEmpty(MySection)){
            params.with("section", MySection);
        }
        params.with("recommend", "1");
        params.with("sort", "sort");
        VolleyUtil.getWithParams(ApiUrls.DOCTOR_LIST_URL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null){
                    view.getRecommendDoctorFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null){
                    InquiryDoctorListResult result = new JsonParser(response).parse(InquiryDoctorListResult.class);
                    // A missing result, a not-ok response or null data ends here, so the list
                    // check below runs only on a usable data object.
                    if (result == null || !result.isResponseOk() || result.data == null){
                        view.getRecommendDoctorFailed();
                        return;
                    }
                    // Unlike the quick-inquiry load, a null list is reported as a failure.
                    if (result.data.list != null){
                        view.getRecommendDoctorSuccess(result.data.list);
                    } else {
                        view.getRecommendDoctorFailed();
                    }
                }
            }
        });
    }

    /**
     * Uses the same endpoint as loadPrivateDoctorList but adds sessionStatus 0. The whole
     * result.data list is passed on unfiltered, even when it is empty.
     */
    public void loadSessions(){
        if (CommonUtil.getToken() == null){
            return;
        }
        ApiParams params = new ApiParams();
        params.with("sessionStatus", 0);
        params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.SESSION_DOCTOR_LIST_URL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null){
                    view.getSessionsDataFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null){
                    // Only an empty body is caught before parsing here; the literal text "null"
                    // goes on to JsonParser.
                    if (TextUtils.isEmpty(response)){
                        view.getSessionsDataFailed();
                        return;
                    }
                    InquirySessionDoctorListResult result = new JsonParser(response).parse(InquirySessionDoctorListResult.class);

                    if (result == null || !result.isResponseOk() || result.data == null){
                        view.getSessionsDataFailed();
                    } else {
                        view.getSessionsDataSuccess(result.data);
                    }
                }
            }
        });
    }

    /**
     * Sends an empty parameter set, so unlike the session loads no token is attached here.
     */
    public void loadSickBookNormalList(){
        ApiParams params = new ApiParams();
        VolleyUtil.getWithParams(ApiUrls.MEDICAL_RECORDS_URL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null){
                    view.getSickBookNormalListFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null){
                    if (TextUtils.isEmpty(response)){
                        view.getSickBookNormalListFailed();
                        return;
                    }
                    InquiryMedicalRecordsChildResult result = new JsonParser(response).parse(InquiryMedicalRecordsChildResult.class);

                    if (!result.isResponseOk() || result.getData() == null){
                        view.getSickBookNormalListFailed();
                    } else {
                        view.getSickBookNormalListSuccess(result.getData());
                    }
                }
            }
        });
    }

    /**
     * Both requests are asynchronous and independent, so their replies may reach the view in
     * either order.
     */
    @Override
    public void start() {
        Log.d("Home2Presenter", "start: ");
        loadSessions();
        loadSickBookNormalList();
    }

    /**
     * Calls VolleyUtil.handleLoginStatus with the activity before dropping the view. Once view is
     * null, every pending callback returns without touching it.
     */
    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view != null){
            view = null;
        }
    }
}
