/*
 * Sends card-related HTTP requests through HttpUtil and passes each outcome to a CardView2 as a
 * success or failure call. The constructor registers the presenter with its view. Each request
 * method builds RequestParams and sends them, and its callback parses the JSON reply with the
 * application's shared Gson. Every callback checks the view field first, so once stop clears it,
 * late replies are dropped silently. Failures carry the error or server message when there is one,
 * and otherwise a fixed text or an empty string.
 */
package app.order2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.StringResultInfo;
import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;

public class CardPresenterImpl implements CardPresenter {

    /**
     * Passed as the context argument to every HttpUtil call; getMyReports also uses it to look up
     * a string resource.
     */
    FragmentActivity activity;
    /**
     * Cleared by stop; every callback tests it before use, so it must not be dereferenced
     * unchecked.
     */
    CardView2 view;
    public CardPresenterImpl(FragmentActivity activity, CardView2 view) {
        this.activity = activity;
        this.view=view;
        // Registers this presenter with the view at construction, before any request can be sent.
        view.setPresenter(this);
    }

    /**
     * Sends configKey and token as query parameters; on success the view gets the reply's data
     * field as a plain string.
     */
    public void getAnalyzeReportPrice(String token, String configKey) {
        RequestParams params=new RequestParams();
        params.putString("configKey",configKey);
        params.putString("token",token);
        HttpUtil.getWithParams(ApiUrls.ANALYZE_REPORT_PRICE, params, activity,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view==null)
                    return;
                // A null error or an empty message falls back to the fixed failure text, so the
                // view never receives an empty tip from this request.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getAnalyzeReportPriceFailed(error.getMessage());
                } else {
                    view.getAnalyzeReportPriceFailed("未获取到解读价格");
                }
            }

            @Override
            public void onResponse(String url, String result) {
                if (view==null)
                    return;
                // An empty body or the literal text "null" skips parsing and goes to the fixed
                // failure text at the end.
                if (!TextUtils.isEmpty(result) && !TextUtils.equals("null", result)) {
                    StringResultInfo stringResultInfo = MinoVioApplication.getInstance().getGson().fromJson(result, StringResultInfo.class);
                    // Checks run in order: an ok reply gives data; otherwise a non-empty server
                    // msg; otherwise the fixed text.
                    if (stringResultInfo != null && stringResultInfo.isResponseOk()) {
                        view.getAnalyzeReportPriceSuccess(stringResultInfo.data);
                    } else if (stringResultInfo != null && !TextUtils.isEmpty(stringResultInfo.msg))
                        view.getAnalyzeReportPriceFailed(stringResultInfo.msg);
                    else{
                        view.getAnalyzeReportPriceFailed("未获取到解读价格");
                    }
                    // Stops the method here so the fallback failure call below is not also made.
                    return;
                }
                view.getAnalyzeReportPriceFailed("未获取到解读价格");
            }
        });
    }

    /**
     * Result arrives as defaultCardBean.CardInfo. There is no empty-body check here: Gson returns
     * null for an empty string, which leads to the failure branch with an empty message.
     */
    public void getDefaultCard(String token) {
        RequestParams params=new RequestParams();
        // the stored token is sent, not the argument
        params.putString("token",CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.DEFAULT_CARD, params, activity,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view!=null){
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getDefaultCardFailed(error.getMessage());
                    } else {
                        view.getDefaultCardFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String url, String result) {
                if (view!=null){
                    defaultCardBean info = MinoVioApplication.getInstance().getGson().fromJson(result, defaultCardBean.class);
                    if (info != null && info.isResponseOk()) {
                        view.getDefaultCardSuccess(info.data);
                    } else {
                        // The server msg is used when the body parsed; otherwise the view gets an
                        // empty string rather than a fixed text.
                        view.getDefaultCardFailed(info != null ? info.msg : "");
                    }
                }
            }
        });
    }




    /**
     * Requests the cards for the given motherId; on success the view gets the CardInfo list from
     * the reply's data field.
     */
    public void getMyCardsList(String motherId, String token) {
        RequestParams params=new RequestParams();
        params.putString("motherId",motherId);
        params.putString("token",token);
        HttpUtil.getWithParams(ApiUrls.MY_CARDS_LIST, params, activity,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view!=null){
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getMyCardsListFailed(error.getMessage());
                    } else {
                        view.getMyCardsListFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String url, String result) {
                if (view!=null){
                    PartientCardResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(result, PartientCardResultInfo.class);
                    if (info != null && info.isResponseOk()) {
                        view.getMyCardsListSuccess(info.data);
                    } else {
                        // This reply type carries its text in message rather than msg, unlike the
                        // other beans used here.
                        view.getMyCardsListFailed(info != null ? info.message : "");
                    }
                }
            }
        });
    }




    /**
     * Requests one page of reports, 15 per page, sorted by creation date with the newest first.
     */
    public void getMyReports(String token, int pageNumber, int analyzeStatus, String id,  String hospitalId) {
        Bundle params=new Bundle();
        // The Bundle holds a single true flag keyed by a string resource value and is passed as
        // the last argument of getWithParamsSimple.
        params.putBoolean(activity.getString(R.string.isShowDialog),true);
        RequestParams requestParams =new RequestParams();
        requestParams.putString("token", token);
        requestParams.putInt("pageSize", 15);
        // analyzeStatus is sent only when it is 0; for example, 0 sends analyzeStatus=0, while 2
        // leaves the filter out entirely.
        if(analyzeStatus == 0){
            requestParams.putInt("analyzeStatus",analyzeStatus);
        }

        // A non-empty id adds mine=1 and ic=id. hId is added only when both id and hospitalId are
        // non-empty, so a hospitalId on its own is ignored.
        if (!TextUtils.isEmpty(id)) {
            requestParams.putInt("mine",1);
            requestParams.putString("ic",id);
            if (!TextUtils.isEmpty(hospitalId)) {
                requestParams.putString("hId",hospitalId);
            }
        }

        // pageNumber is sent as given, with no range check.
        requestParams.putInt("pageNo",pageNumber);
        requestParams.putString("sort", "createDateDesc");
        HttpUtil.getWithParamsSimple(ApiUrls.MY_REPORTS, requestParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view==null)
                    return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getMyReportsFailed(error.getMessage());
                } else {
                    view.getMyReportsFailed("未获取到此就诊卡的检查报告");
                }
            }




            @Override
            public void onResponse(String url,  String result) {
                if (view==null)
                    return;
                if (!TextUtils.isEmpty(result) && !TextUtils.equals("null", result)) {
                    try {
                        // The body must be a bare JSON array of items, not a wrapped result
                        // object; the TypeToken keeps the element type so that Gson builds
                        // ReportUnscrambleListItem objects.
                        ArrayList<ReportUnscrambleListItem> resultList = MinoVioApplication.getInstance().getGson().fromJson(result, new TypeToken<ArrayList<ReportUnscrambleListItem>>() {}.getType());
                        view.getMyReportsSuccess(resultList);
                    } catch (JsonSyntaxException ignored) {
                        ignored.printStackTrace();
                        // Malformed JSON is reported to the view as a data error instead of
                        // escaping the callback.
                        view.getMyReportsFailed("数据错误");
                    }
                    return;
                }
                view.getMyReportsFailed("未获取到此就诊卡的检查报告");
            }
        },params);
    }

    /**
     * Sent as a POST with defaulted fixed at 1, so this call can only mark a card as the default
     * and never unset one.
     */
    public void setDefaultCard(String cardId, String token) {
        RequestParams params=new RequestParams();
        params.putString("medicalCardId",cardId);
        params.putString("token",token);
        params.putInt("defaulted",1);
        HttpUtil.post(ApiUrls.SET_DEFAULT_CARD, params, activity,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view!=null){
                    // A transport error reaches the view with an empty message, and the error's
                    // own text is not forwarded.
                    view.setDefaultCardFailed("");
                }
            }

            @Override
            public void onResponse(String url, String result) {
                if (view!=null){
                    BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
                    if (info != null && info.isResponseOk()) {
                        view.setDefaultCardSuccess();
                    } else {
                        view.setDefaultCardFailed(info != null ? info.msg : "");
                    }
                }
            }
        });
    }

    /**
     * Clearing the view turns pending callbacks into no-ops. Unlike FhrOrderPresenterImpl.stop, it
     * does not cancel any requests.
     */
    @Override
    public void stop() {
        if (view!=null){
            view=null;
        }
    }
}
