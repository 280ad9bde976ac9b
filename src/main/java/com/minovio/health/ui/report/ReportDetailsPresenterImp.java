/*
 * Builds request parameters for a report screen's server calls and sends them through VolleyUtil
 * with the activity. Each reply becomes one success or failure call on the view. Each of the five
 * request methods attaches an anonymous callback that reads the view field only when the reply
 * arrives, so once stop() clears that field, pending callbacks return without touching the view.
 * Replies are parsed with the application's shared Gson. Most are read as a status envelope: on
 * success its data goes to the view, and on failure its message, or a fixed fallback text, goes to
 * the view.
 */
package com.minovio.health.ui.report;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.StringResultInfo;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.ReportListDetails;

import java.lang.reflect.Type;

public class ReportDetailsPresenterImp implements ReportDetailsPresenter {
    /**
     * Passed to every VolleyUtil call below as the request's context.
     */
    FragmentActivity activity;
    private ReportsContract.ReportDetailsView view;
    /**
     * Hands this presenter to the view through setPresenter before any request is made.
     */
    public ReportDetailsPresenterImp(FragmentActivity activity, ReportsContract.ReportDetailsView view){
        this.activity = activity;
        this.view     = view;
        view.setPresenter(this);
    }

    /**
     * Always sends the token. Each optional field is added only when it is non-empty and is not
     * the four-letter text null. For example, a barcode of "null" and a hospitalId of "12" send
     * token and hospitalId only.
     */
    public void getHospitalCheckReport(String token, String barcode, String hospitalId, String ic, String motherName, String brid) {
        ApiParams params = new ApiParams();
        params.with("token", token);
        if (!TextUtils.isEmpty(barcode) && !TextUtils.equals("null", barcode)) {
            params.with("barcode", barcode);
        }
        if (!TextUtils.isEmpty(hospitalId) && !TextUtils.equals("null", hospitalId)) {
            params.with("hospitalId", hospitalId);
        }
        if (!TextUtils.isEmpty(ic) && !TextUtils.equals("null", ic)) {
            params.with("ic", ic);
        }
        if (!TextUtils.isEmpty(motherName) && !TextUtils.equals("null", motherName)) {
            params.with("motherName", motherName);
        }
        if (!TextUtils.isEmpty(brid) && !TextUtils.equals("null", brid)) {
            params.with("brid", brid);
        }
        VolleyUtil.post(ApiUrls.HOSPITAL_CHECK_REPORT, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                // A null view means stop() has run, so the reply is dropped.
                if (view == null){
                    return;
                }
                // Shows the network error's own message when it has text, otherwise a fixed
                // fallback message.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getHospitalCheckReportFailed(error.getMessage());
                } else {
                    view.getHospitalCheckReportFailed("获取检查信息失败，请稍后再试");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null){
                    return;
                }
                // Only a body that is exactly the text null is reported as no data. An empty body
                // falls through to parsing, and if Gson yields null, the last branch's fallback
                // message is used.
                if (!TextUtils.isEmpty(response) && TextUtils.equals("null", response)) {
                    view.getHospitalCheckReportFailed("没有检查信息");
                } else {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson builds data as a CheckReportDetails instead of a generic map.
                    Type strResultType = new TypeToken<BaseResult<CheckReportDetails>>(){}.getType();
                    BaseResult<CheckReportDetails> baseResultInfo = (BaseResult<CheckReportDetails>) MinoVioApplication.getInstance().getGson().fromJson(response, strResultType);
                    // Checked in order: an OK status passes data to the view, otherwise a
                    // non-empty server message is shown, otherwise the fixed fallback.
                    if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                        view.getHospitalCheckReportSuccess(baseResultInfo.data);
                    } else if (baseResultInfo != null && !TextUtils.isEmpty(baseResultInfo.msg)) {
                        view.getHospitalCheckReportFailed(baseResultInfo.msg);
                    } else {
                        view.getHospitalCheckReportFailed("获取检查信息失败，请稍后再试");
                    }

                }
            }
        });
    }

    /**
     * Asks for one uploaded report by its analyzeReportId. The token and id are sent as given,
     * without the empty or null-text filtering used above.
     */
    public void getUploadsCheckReport(String token, String analyzeReportId) {
        ApiParams params= new ApiParams();
        params.with("token",token);
        params.with("analyzeReportId",analyzeReportId);
        VolleyUtil.postWithParams(ApiUrls.UPLOADS_CHECK_REPORT, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null){
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getUploadsCheckReportFailed(error.getMessage());
                } else {
                    view.getUploadsCheckReportFailed("获取检查信息失败，请稍后再试");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null){
                    return;
                }
                // This reply is read straight into ReportListDetails with no status envelope. No
                // status is checked, so any non-empty body other than the text null goes to the
                // success method as parsed.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    ReportListDetails resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, ReportListDetails.class);
                        view.getUploadsCheckReportSuccess(resultInfo);
                } else {
                    view.getUploadsCheckReportFailed("未获取到报告信息");
                }
            }
        });
    }

    public void delReports(String token, String analyzeReportId ) {
        ApiParams params= new ApiParams();
        params.with("token",token);
        params.with("analyzeReportId",analyzeReportId);
        VolleyUtil.getWithParams(ApiUrls.DEL_REPORTS, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null){
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.delReportsFailed(error.getMessage());
                } else {
                    view.delReportsFailed("删除失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null){
                    return;
                }
                // Only an empty body is rejected here. A body of null parses to a null resultInfo
                // with Gson and ends in the final fallback branch.
                if (TextUtils.isEmpty(response)) {
                    view.delReportsFailed("删除失败");
                } else {
                    BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                    // Success needs isResponseOk; the view gets no data, only the success call.
                    if (resultInfo != null && resultInfo.isResponseOk()) {
                        view.delReportsSuccess();
                    } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                        view.delReportsFailed(resultInfo.msg);
                    } else {
                        view.delReportsFailed("删除失败");
                    }
                }
            }
        });
    }

    /**
     * Fetches the value for configKey, which reaches the view as the string data of a
     * StringResultInfo.
     */
    public void getAnalyzeReportPrice(String token,String configKey) {
        ApiParams params= new ApiParams();
        params.with("configKey",configKey);
        params.with("token",token);
        VolleyUtil.getWithParams(ApiUrls.ANALYZE_REPORT_PRICE, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null){
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getAnalyzeReportPriceFailed(error.getMessage());
                } else {
                    view.getAnalyzeReportPriceFailed("未获取到解读价格");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null){
                    return;
                }
                // An empty or null-text body ends in the same fallback text as a reply with
                // neither an OK status nor a message.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    StringResultInfo  resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, StringResultInfo.class);
                    if (resultInfo != null && resultInfo.isResponseOk()) {
                        view.getAnalyzeReportPriceSuccess(resultInfo.data);
                    } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                        view.getAnalyzeReportPriceFailed(resultInfo.msg);
                    } else {
                        view.getAnalyzeReportPriceFailed("未获取到解读价格");
                    }
                } else {
                        view.getAnalyzeReportPriceFailed("未获取到解读价格");
                }
            }
        });
    }

    /**
     * Sends the token, checkReportDetailId and hospitalId; no barcode is part of this request.
     */
    public void getHospitalReportDetailByBarcode( String token, String checkReportDetailId, String hospitalId) {
        ApiParams params = new ApiParams();
        params.with("token", token);
        params.with("checkReportDetailId", checkReportDetailId);
        params.with("hospitalId", hospitalId);
        VolleyUtil.getWithParams(ApiUrls.HOSPITAL_REPORT_DETAIL_BY_BARCODE, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null){
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getHospitalReportDetailByBarcodeFailed(error.getMessage());
                } else {
                    view.getHospitalReportDetailByBarcodeFailed("未获取到报告信息");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null){
                    return;
                }
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    // Unlike getUploadsCheckReport, this reply is wrapped in BaseResult, so the
                    // same ReportListDetails type is read from its data field after a status
                    // check.
                    Type
                            strResultType = new TypeToken<BaseResult<ReportListDetails>>(){}.getType();
                    BaseResult<ReportListDetails> baseResult = (BaseResult<ReportListDetails>) MinoVioApplication.getInstance().getGson().fromJson(response, strResultType);
                    if (baseResult != null && baseResult.isResponseOk()) {
                        view.getHospitalReportDetailByBarcodeSuccess(baseResult.data);
                    } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msg)) {
                        view.getHospitalReportDetailByBarcodeFailed(baseResult.msg);
                    } else {
                        view.getHospitalReportDetailByBarcodeFailed("未获取到报告信息");
                    }

                } else {
                    view.getHospitalReportDetailByBarcodeFailed("未获取到报告信息");
                }
            }
        });
    }

    @Override
    public void stop() {
        if(view!=null){
            view=null;
        }
    }
}
