/*
 * Loads paged member data for MemberRightsView: rights already used, staged reports, and a refresh
 * of the mother's profile. Each method builds RequestParams, issues a GET through HttpUtil and, in
 * the callback, parses the body with the shared Gson before calling the view's success or error
 * method. Only a non-empty list counts as success for the two paged requests, and success also
 * passes the server's totals count. The constructor registers this presenter with the view, and
 * stop nulls the view so replies arriving later are ignored.
 */
package app.member.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class MemberRightsPresenter2 implements MemberRightsPresenter{


    private FragmentActivity fragment;
    /**
     * Set once in the constructor and cleared only by stop; every callback returns early while it
     * is null.
     */
    private MemberRightsView view;

    public MemberRightsPresenter2(FragmentActivity fragment,MemberRightsView view){
        this.view = view;
        this.fragment = fragment;
        view.setPresenter(this);
    }

    //获取已享用权益
    public void getEnjoyedRights(String token, int pageNo) {
        // Asks for 25 records per page; pageNo is sent unchanged, so the numbering base is
        // whatever the caller uses.
        RequestParams params = new RequestParams();
        params.putString("token", token);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 25);

        HttpUtil.getWithParams(ApiUrls.ENJOYED_RIGHTS, params, fragment, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (TextUtils.isEmpty(response)) {
                    view.getEnjoyedRightsError();
                    return;
                }
                EnjoyRightsResult data = MinoVioApplication.getInstance().getGson().fromJson(response, EnjoyRightsResult.class);
                // An empty list, a missing data field or a null parse result all call
                // getEnjoyedRightsError, which takes no message. This means an empty page looks
                // the same to the view as a failed request.
                if (data != null && data.data != null && data.data.size() > 0) {
                    view.getEnjoyedRightsSuccess(data.data, data.totals);
                } else {
                    view.getEnjoyedRightsError();
                }
            }


            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view == null) return;
                // The RequestError is ignored here; the view gets the same no-argument error as
                // for an empty reply.
                view.getEnjoyedRightsError();
            }
        });
    }

    //获取阶段性报告
    public void getStepReport(String token, int pageNo,String motherId) {
        RequestParams params = new RequestParams();
        // Token and motherId are added only when non-empty, so a blank value leaves the parameter
        // out rather than sending an empty string.
        if(!TextUtils.isEmpty(token))
            params.putString("token", token);
        // Status is always 1 and pageSize is always 1, so each pageNo asks for a single report.
        params.putInt("status", 1);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 1);

        if(!TextUtils.isEmpty(motherId))
            params.putString("motherId", motherId);


        HttpUtil.getWithParams(ApiUrls.STEP_REPORT, params, fragment, new HttpUtil.ResultCallback() {


            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (TextUtils.isEmpty(response)) {
                    view.getStepReportError("未获取到阶段性报告");
                    return;
                }
                StepReprotResult data = MinoVioApplication.getInstance().getGson().fromJson(response, StepReprotResult.class);
                // As with enjoyed rights, only a non-empty list is success. Here, though, the
                // failure passes the server msg when present, otherwise a fixed text.
                if (data != null && data.data != null && data.data.size() > 0) {

                    view.getStepReportSuccess(data.data, data.totals);
                } else {

                    if (data != null && !TextUtils.isEmpty(data.msg))
                        view.getStepReportError(data.msg);
                    else view.getStepReportError("未获取到阶段性报告");

                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())){
                    view.getStepReportError(error.getMessage());
                }else{view.getStepReportError("未获取到阶段性报告");}
            }
        });
    }

    /**
     * Uses the same request and reply handling as MemberOrderPresenter.upDataOfMootherInfo,
     * reporting instead to MemberRightsView's upDataOfMootherInfoSuccess and
     * upDataOfMootherInfoFailed.
     */
    public void upDataOfMootherInfo(String token) {
        HttpUtil.getWithParams(ApiUrls.getBellaLiaUrl(),
                new RequestParams().putString("token", token),
                fragment,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String tag, String response) {
                        if(view == null) return;
                        if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)) {
                            MothersResultInfo data = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
                            if (data != null && data.isResponseOk()) {
                                view.upDataOfMootherInfoSuccess(data);
                            }else{
                                if(data != null && !TextUtils.isEmpty(data.msg))
                                    view.upDataOfMootherInfoFailed(data.msg);
                                else
                                    view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                            }
                        }else{
                            view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                        }
                    }

                    @Override
                    public void onErrorResponse(String tag, RequestError error) {
                        if(view == null) return;
                        if(error!= null && !TextUtils.isEmpty(error.getMessage())){
                            view.upDataOfMootherInfoFailed(error.getMessage());
                        }else{
                            view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                        }
                    }
                });
    }

    @Override
    public void stop() {
        // After this, all three callback types return on entry, because each checks view first.
        if(view != null){
            view = null;
        }
    }
}
