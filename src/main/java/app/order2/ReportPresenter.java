/*
 * Fetches hospital check reports, uploaded report details, report details by barcode and the
 * analysis price, and deletes reports, each through HttpUtil with the caller's token. Every method
 * builds RequestParams and sends them with the activity. On reply, each callback reads the view
 * again through getView; once stop() clears it, late results are dropped. Responses are decoded
 * with the application's shared Gson and mapped to one matching success or failure call on
 * ReportView. Failure text prefers the server msg, then the error message, then a fixed fallback.
 */
package app.order2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.StringResultInfo;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.ReportListDetails;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.lang.reflect.Type;

public class ReportPresenter implements ReportPresenterContract {
    /**
     * Cleared by stop(); every callback re-checks it before notifying.
     */
    private ReportView view;
    /**
     * Package-private; handed to every HttpUtil call.
     */
    FragmentActivity fragment;
    /**
     * Calls view.setPresenter during construction, so view must be non-null.
     */
    public ReportPresenter(FragmentActivity fragment, ReportView view) {
        this.fragment=fragment;
        this.view=view;
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        if(view!=null){
            view = null;
        }
    }

    /**
     * Reads the field at call time, so callbacks created before stop() see the cleared view.
     */
    static ReportView getView(ReportPresenter presenter) {
        return presenter.view;
    }

    /**
     *获取检查报告
     */
    public void requestHospitalCheckReport(String token,String barcode,String hospitalId,String ic,String motherName,String brid) {
        // Only token is always sent. Each other argument is included only when it is non-empty and
        // not the literal text "null". Example: barcode "null" and brid "" leave both keys out,
        // while a hospitalId of "12" is sent.
        RequestParams params=new RequestParams();
        params.put("token",token);
        if(!TextUtils.isEmpty(barcode)&&!TextUtils.equals("null",barcode)){
            params.put( "barcode",barcode);
        }
        if(!TextUtils.isEmpty(hospitalId)&&!TextUtils.equals("null",hospitalId)){
            params.put("hospitalId",hospitalId);
        }
        if(!TextUtils.isEmpty(ic)&&!TextUtils.equals("null",ic)){
            params.put("ic",ic);
        }

        if(!TextUtils.isEmpty(motherName)&&!TextUtils.equals("null",motherName)){
            params.put("motherName",motherName);
        }
        if(!TextUtils.isEmpty(brid)&&!TextUtils.equals("null",brid)){
            params.put("brid",brid);
        }
        // Posted with HttpUtil.post, while the other methods here go through the getWithParams
        // helpers.
        String API_CHECK_REPORT =ApiUrls.CHECK_REPORT;
        HttpUtil.post(API_CHECK_REPORT,params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                if(getView(ReportPresenter.this) ==null) return;
                // 只有返回内容为 "null" 时才视为没有检查信息
                if (TextUtils.isEmpty(responseData) || !TextUtils.equals("null",responseData)) {
                    // TypeToken keeps the generic CheckReportDetails type so that data decodes
                    // into that class.
                    Type type=new TypeToken<BaseResult<CheckReportDetails>>(){}.getType();
                    BaseResult<CheckReportDetails> baseResult= MinoVioApplication.getInstance()
                            .getGson().fromJson(responseData,type);

                    // Only the data part reaches the view on success.
                    if (baseResult != null && baseResult.isResponseOk()) {
                            getView(ReportPresenter.this).getHospitalCheckReportSuccess(baseResult.data);
                    } else  {
                        // The null check covers Gson returning null for blank input.
                        if(baseResult!=null          &&  !TextUtils.isEmpty(baseResult.msg)){
                            getView(ReportPresenter.this).getHospitalCheckReportFailed(baseResult.msg);
                        }else{
                            getView(ReportPresenter.this).getHospitalCheckReportFailed("获取检查信息失败，请稍后再试");
                        }
                    }
                }else {
                    getView(ReportPresenter.this).getHospitalCheckReportFailed( "没有检查信息");
                }

            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(getView(ReportPresenter.this) ==null) return;
                // Transport failures show the error message when it has one, otherwise the same
                // fallback as a failed decode.
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){ getView(ReportPresenter.this).getHospitalCheckReportFailed(error.getMessage());
                }else{ getView(ReportPresenter.this).getHospitalCheckReportFailed("获取检查信息失败，请稍后再试");}
            }
        });
    }

    /**
     * 获取上传的检查报告
     */
    public void requestUploadsCheckReport(String token, String id){
        // id goes out under the key analyzeReportId. This request uses getWithParamsSimple rather
        // than getWithParams.
        RequestParams params=new RequestParams();
        params.put("token",token);
        params.put("analyzeReportId",id);
        HttpUtil.getWithParamsSimple(ApiUrls.UPLOADS_CHECK_REPORT, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                if(getView(ReportPresenter.this) ==null) return;
                // There is no status check: any non-empty body other than "null" is decoded as
                // ReportListDetails and handed to the success callback, and the view must inspect
                // the result itself.
                if (!TextUtils.isEmpty(responseData) && !TextUtils.equals("null",responseData)) {
                    ReportListDetails reportListDetails = MinoVioApplication.getInstance()
                            .getGson().fromJson(responseData, ReportListDetails.class);
                    getView(ReportPresenter.this).getUploadsCheckReportSuccess(reportListDetails);

                }else {
                    getView(ReportPresenter.this).getUploadsCheckReportFailed("未获取到报告信息");
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(getView(ReportPresenter.this) ==null) return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){ getView(ReportPresenter.this).getUploadsCheckReportFailed(error.getMessage());
                }else{ getView(ReportPresenter.this).getUploadsCheckReportFailed( "获取检查信息失败，请稍后再试");}
            }
        });
    }

    /**
     * 删除报告
     */
    public void deleteReports(String token, String id) {
        // Uses the same analyzeReportId key as requestUploadsCheckReport.
        RequestParams params =new RequestParams();
        params.put("token",token);
        params.put("analyzeReportId",id);

        HttpUtil.getWithParams(ApiUrls.DELETE_REPORT, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                if(getView(ReportPresenter.this) ==null) return;
                // Only empty bodies are rejected before parsing. The literal text "null" is parsed
                // instead, Gson yields null, and the null check below turns it into the fixed
                // delete-failure text.
                if (TextUtils.isEmpty(responseData)) {
                    getView(ReportPresenter.this).delReportsFailed("删除失败");return;
                }


                BaseResultInfo baseResultInfo= MinoVioApplication.getInstance()
                        .getGson().fromJson(responseData, BaseResultInfo.class);

                // Success carries no payload; the view only learns that the delete went through.
                if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                    getView(ReportPresenter.this).delReportsSuccess();

                } else if(baseResultInfo!=null&&!TextUtils.isEmpty ( baseResultInfo.msg )){
                    getView(ReportPresenter.this).delReportsFailed(baseResultInfo.msg);
                }else {
                    getView(ReportPresenter.this).delReportsFailed("删除失败");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(getView(ReportPresenter.this) ==null) return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    getView(ReportPresenter.this).delReportsFailed(error.getMessage());
                }else if(getView(ReportPresenter.this)!=null){
                    getView(ReportPresenter.this).delReportsFailed("删除失败");
                }
            }
        });
    }

    /**
     * 获取解读报告价格
     */
    public void requestAnalyzeReportPrice(String token,String key) {
        // key is sent as configKey. The price comes back as the string data of a StringResultInfo
        // and is passed on unparsed.
        RequestParams params=new RequestParams();
        params.put("configKey",key);
        params.put("token",token);

        HttpUtil.getWithParams(ApiUrls.ANALYZE_REPORT_PRICE, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                if(getView(ReportPresenter.this) ==null) return;
                if (!TextUtils.isEmpty(responseData) && !TextUtils.equals("null",responseData)) {
                    StringResultInfo resultInfo = MinoVioApplication.getInstance()
                            .getGson().fromJson(responseData, StringResultInfo.class);

                    // An ok response forwards data even when it is empty; only a non-ok or
                    // undecodable response reaches the failure branches.
                    if (resultInfo != null && resultInfo.isResponseOk()) {
                        getView(ReportPresenter.this).getAnalyzeReportPriceSuccess(resultInfo.data);

                    } else if(resultInfo!=null&&!TextUtils.isEmpty ( resultInfo.msg )){
                        getView(ReportPresenter.this).getAnalyzeReportPriceFailed(resultInfo.msg);

                    }else{
                        getView(ReportPresenter.this).getAnalyzeReportPriceFailed("未获取到解读价格");
                    }
                }else{
                    getView(ReportPresenter.this).getAnalyzeReportPriceFailed("未获取到解读价格");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(getView(ReportPresenter.this) ==null) return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    getView(ReportPresenter.this).getAnalyzeReportPriceFailed(error.getMessage());

                }else{
                    getView(ReportPresenter.this).getAnalyzeReportPriceFailed("未获取到解读价格");
                }
            }
        });
    }

    /**
     * The barcode argument is sent under the key checkReportDetailId. All three values are put
     * without the empty or "null" checks that requestHospitalCheckReport applies.
     */
    public void requestHospitalReportDetailByBarcode(String token, String barcode,String hospitalId) {
        RequestParams params=new RequestParams();
        params.put("token",token);
        params.put("checkReportDetailId",barcode);
        params.put("hospitalId",hospitalId);

        HttpUtil.getWithParams(ApiUrls.HOSPITAL_REPORT_DETAIL, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                if(getView(ReportPresenter.this) ==null) return;
                if (!TextUtils.isEmpty(responseData)&&!TextUtils.equals("null",responseData)) {
                    // TypeToken keeps the generic ReportListDetails type so that data decodes into
                    // that class.
                    Type type=new TypeToken<BaseResult<ReportListDetails>>(){}.getType();
                    BaseResult<ReportListDetails> baseResult = MinoVioApplication.getInstance()
                            .getGson().fromJson(responseData, type);

                    // Success forwards only data; a non-ok result falls back to the fixed
                    // no-report text when msg is empty.
                    if (baseResult != null && baseResult.isResponseOk()) {
                        getView(ReportPresenter.this).getHospitalReportDetailByBarcodeSuccess(baseResult.data);

                    } else if(baseResult!=null&&!TextUtils.isEmpty(baseResult.msg)){
                        getView(ReportPresenter.this).getHospitalReportDetailByBarcodeFailed(baseResult.msg);

                    }else {
                        getView(ReportPresenter.this).getHospitalReportDetailByBarcodeFailed("未获取到报告信息");
                    }
                }else {
                    getView(ReportPresenter.this).getHospitalReportDetailByBarcodeFailed("未获取到报告信息");
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(getView(ReportPresenter.this) ==null) return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    getView(ReportPresenter.this).getHospitalReportDetailByBarcodeFailed(error.getMessage());

                }else{
                    getView(ReportPresenter.this).getHospitalReportDetailByBarcodeFailed("未获取到报告信息");
                }
            }
        });
    }
}
