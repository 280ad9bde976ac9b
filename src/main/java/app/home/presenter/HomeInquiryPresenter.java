/*
 * Drives the inquiry part of the home screen. Each load method builds request parameters and
 * issues a GET through HttpUtil, tied to the activity. The parsed reply is mapped onto exactly one
 * success or failure callback of the InquiryView. The constructor registers this presenter with
 * the view; start() fires the sessions and medical-record list requests; stop() calls
 * HttpUtil.cancelRequests with the activity and drops the view. Every callback first checks the
 * view for null, so replies arriving after stop() are ignored, and no request waits on another.
 */
package app.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import network.RequestError;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class HomeInquiryPresenter implements InquiryPresenter {
    /**
     * Activity passed to every HttpUtil call and to cancelRequests in stop(), held for the
     * presenter's whole lifetime.
     */
    private FragmentActivity fragment;
    /**
     * Receiver of all results; stop() sets it to null, after which every callback returns without
     * touching it.
     */
    private InquiryView view;

    public HomeInquiryPresenter(FragmentActivity fragment, InquiryView Inquiryview) {
        this.fragment = fragment;
        this.view = Inquiryview;
        // Hands the view a back-reference to this presenter; a null view makes construction fail
        // right here.
        view.setPresenter(this);
    }

    /**
     * Sends the share form held in params as a GET to the share-answer endpoint. Reports
     * ShareSuccess with the server's msg, or ShareFailed with the best message available.
     */
    public void submitShare(RequestParams params) {
        HttpUtil.getWithParams(ApiUrls.shareAnswer, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String type, RequestError error) {
                if (view == null) {
                    return;
                }
                // Prefers the transport error's own message; a null error or an empty message
                // falls back to the fixed default text.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.ShareFailed(error.getMessage());
                }else {
                    view.ShareFailed("保存失败");
                }
            }

            @Override
            public void onResponse(String type, String response) {
                if (view == null) {
                    return;
                }
                // Parsed with the application's shared Gson instance; a body that is JSON null
                // yields null and goes to the failure branch.
                BaseResultInfo baseResultInfo= MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                    view.ShareSuccess(baseResultInfo.msg);
                } else {
                    // Server-side rejection: the server's msg is shown when present, otherwise the
                    // same default text as a transport failure.
                    if (baseResultInfo != null && !TextUtils.isEmpty(baseResultInfo.msg)) {
                        view.ShareFailed(baseResultInfo.msg);
                    } else {
                        view.ShareFailed("保存失败");
                    }
                }
            }
        });

    }

    /**
     * Loads chat sessions and keeps only those whose zxType is "11". With a null token it sends
     * nothing, and the view gets no callback at all.
     */
    public void loadPrivateDoctors() {
        if(CommonUtil.getToken() == null) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());

        HttpUtil.getWithParams(ApiUrls.sessionList, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if (view != null) {
                    view.getPrivateDoctorListFailed();
                }
            }

            @Override
            public void onResponse(String s, String response) {
                if(view == null) {
                    return;
                }

                // Collects only the matching sessions; stays empty when none match.
                List<InquirySessionDoctorListResult.SessionDoctorInfo> priDoctorList = new ArrayList<>();

                InquirySessionDoctorListResult result = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                // No isResponseOk check here: any reply with non-null data is filtered.
                if(result != null && result.data != null) {
                    for (InquirySessionDoctorListResult.SessionDoctorInfo doctorInfo : result.data) {
                        // Example: data holding entries with zxType "11", "12" and a null entry
                        // yields a one-item list and a success call. With no match, failure is
                        // reported, so the view is never given an empty list.
                        if(doctorInfo != null && TextUtils.equals("11", doctorInfo.zxType)) {
                            priDoctorList.add(doctorInfo);
                        }
                    }

                    if(priDoctorList.size() > 0) {
                        view.getPrivateDoctorListSuccess(priDoctorList);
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
     * Fetches the first page of five recommended quick-inquiry answers. The token is added only
     * when non-empty, so the request is also sent when signed out.
     */
    public void loadQuickInquiry() {
        RequestParams params = new RequestParams();
        params.put("pageSize", 5);
        params.put("pageNo", 1);
        params.put("recommend", "1");
        if(!TextUtils.isEmpty(CommonUtil.getToken())){
            params.put("token", CommonUtil.getToken());
        }

        HttpUtil.getWithParams(ApiUrls.quickInquiry, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if(view != null) {
                    view.getQuickInquiryDataFailed();
                }
            }

            @Override
            public void onResponse(String s, String response) {
                if(view == null) {
                    return;
                }

                // A blank body or the literal text null is treated as failure before any parsing.
                if(TextUtils.isEmpty(response) || TextUtils.equals(response, "null")) {
                    view.getQuickInquiryDataFailed();
                    return;
                }

                // The TypeToken keeps the generic argument so Gson builds a BaseResult whose data
                // is a ShareAnswerBean.
                Type type = new TypeToken<BaseResult<ShareAnswerBean>>(){}.getType();
                BaseResult<ShareAnswerBean> answerListData = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                if(answerListData != null && answerListData.isResponseOk() && answerListData.data != null) {
                    // data.list is passed as is and may be null or empty, since only data itself
                    // is checked.
                    view.getQuickInquiryDataSuccess(answerListData.data.list);
                }else {
                    view.getQuickInquiryDataFailed();
                }
            }
        });

    }

    /**
     * Requests recommended doctors filtered by the section stored under key_babe_state in
     * preferences. The section parameter is left out when that stored value is missing or empty.
     */
    public void loadRecommendDoctors() {
        String sections = PreferenceHelper.getPrefs().getString("key_babe_state","");

        RequestParams requestParams = new RequestParams();
        if(!TextUtils.isEmpty(sections)){
            requestParams.put("section", sections);
        }
        requestParams.put("recommend", "1");
        requestParams.put("sort", "sort");

        HttpUtil.getWithParams(ApiUrls.recommendDoctors, requestParams, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if(view!=null){
                    view.getRecommendDoctorFailed();
                }
            }

            @Override
            public void onResponse(String s, String result) {
                if(view!=null){
                    InquiryDoctorListResult inquiryDoctorListResult = new JsonParser(result).parse(InquiryDoctorListResult.class);

                    // All four levels must be present; a missing data or list reports failure
                    // rather than delivering an empty list.
                    if(inquiryDoctorListResult != null && inquiryDoctorListResult.isResponseOk() && inquiryDoctorListResult.data != null && inquiryDoctorListResult.data.list != null) {
                        view.getRecommendDoctorSuccess(inquiryDoctorListResult.data.list);
                    } else {
                        view.getRecommendDoctorFailed();
                    }
                }
            }
        });

    }

    /**
     * Loads the signed-in user's sessions with sessionStatus 0. With a null token it returns
     * silently, without any callback.
     */
    public void loadSessions() {
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("sessionStatus", 0);
        requestParams.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.sessionList, requestParams, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if(view !=null){
                    view.getSessionsDataFailed();
                }
            }

            @Override
            public void onResponse(String s, String result) {
                if(view !=null){
                    // An empty body is rejected before JsonParser sees it.
                    if(TextUtils.isEmpty(result)){
                        view.getSessionsDataFailed();
                        return;
                    }
                    InquirySessionDoctorListResult sessionDoctorListResult= new JsonParser(result).parse(InquirySessionDoctorListResult.class);
                    if(sessionDoctorListResult!=null&&sessionDoctorListResult.isResponseOk()&&sessionDoctorListResult.data!=null){
                        // Hands over the whole data list unfiltered, in contrast to
                        // loadPrivateDoctors, which hits the same endpoint but keeps only zxType
                        // "11".
                        view.getSessionsDataSuccess(sessionDoctorListResult.data);
                    }else {
                        view.getSessionsDataFailed();
                    }
                }
            }
        });

    }

    /**
     * Fetches the medical-record list with an empty parameter set, so no token is sent.
     */
    public void loadSickBookNormalList() {

        RequestParams requestParams = new RequestParams();
        HttpUtil.getWithParams(ApiUrls.sickBookList, requestParams, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if (view != null) {
                    view.getSickBookNormalListFailed();
                }
            }

            @Override
            public void onResponse(String s, String response) {
                if (view != null) {
                    if(TextUtils.isEmpty(response)){
                        view.getSickBookNormalListFailed();
                        return;
                    }
                    InquiryMedicalRecordsChildResult sickBookChildResult = new JsonParser(response).parse(InquiryMedicalRecordsChildResult.class);

                    // Success needs an OK status and non-null data; the data is passed to the view
                    // unchanged.
                    if(sickBookChildResult != null && sickBookChildResult.isResponseOk() && sickBookChildResult.getData() != null){
                        view.getSickBookNormalListSuccess(sickBookChildResult.getData());
                    }else {
                        view.getSickBookNormalListFailed();
                    }
                }
            }
        });

    }

    /**
     * Only the sessions and record-list requests start here; the other load methods are not
     * triggered by start().
     */
    @Override
    public void start() {
        Log.d("Home2Presenter", "start: ");
        loadSessions();
        loadSickBookNormalList();
    }

    @Override
    public void stop() {
        // Cancelling comes first so HttpUtil can drop pending replies; clearing the view then
        // turns any callback that still fires into a no-op.
        HttpUtil.cancelRequests(fragment);
        if(view != null)
            view = null;
    }
}
