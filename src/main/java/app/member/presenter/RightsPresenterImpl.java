/*
 * Loads two paged lists for a rights screen, the enjoyed rights and the step reports, and hands
 * each result with its total count to a RightsView. Both methods build query params, send a GET,
 * parse the JSON with the application's shared Gson and pick one of the view's callbacks. The
 * constructor binds the presenter to the view. stop does nothing, so the view stays referenced and
 * callbacks keep reaching it.
 */
package app.member.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;

public class RightsPresenterImpl implements RightsPresenter {
    private RightsView view;
    private FragmentActivity fragment;

    public RightsPresenterImpl(FragmentActivity fragment, RightsView view) {
        this.fragment = fragment;
        this.view = view;
        // Registers this presenter with the view, so a null view throws here.
        this.view.setPresenter(this);
    }

    /**
     * pageNo is passed through unchecked with a fixed page size of 25; the total comes back
     * separately so the view can page on its own.
     */
    public void loadEnjoyedRights(String token, int pageNo) {
        RequestParams params = new RequestParams();
        params.putString("token", token);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 25);
        HttpUtil.getWithParams(ApiUrls.enjoyedRightsUrl, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getEnjoyedRightsError(error.getMessage());
                    } else {
                        view.getEnjoyedRightsError("未获取已享受权限");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Only an empty body fails early here. The literal text null goes on to Gson,
                    // which yields null, and that lands in the fixed-text branch.
                    if (TextUtils.isEmpty(response)) {
                        view.getEnjoyedRightsError("未获取已享受权限");
                        return;
                    }
                    EnjoyRightsResult rightsResult = MinoVioApplication.getInstance().getGson().fromJson(response, EnjoyRightsResult.class);
                    // Success means a non-empty data list, with no status flag checked, and the
                    // server's totals go along with it. An empty list falls through to the msg or
                    // the fixed text, so an empty page is reported as an error.
                    if (rightsResult != null && rightsResult.data != null && rightsResult.data.size() > 0) {
                        view.getEnjoyedRightsSuccess(rightsResult.data, rightsResult.totals);
                    } else if (rightsResult != null && !TextUtils.isEmpty(rightsResult.msg)) {
                        view.getEnjoyedRightsError(rightsResult.msg);
                    } else {
                        view.getEnjoyedRightsError("未获取已享受权限");
                    }
                }
            }
        });
    }

    public void loadStepReports(String token, int pageNo, String motherId) {
        RequestParams params = new RequestParams();
        // token and motherId are each added only when non-empty, so either may be left out of the
        // request.
        if (!TextUtils.isEmpty(token)) {
            params.putString("token", token);
        }
        // status 1 is sent on every call, together with the fixed page size of 25.
        params.putInt("status", 1);
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 25);
        if (!TextUtils.isEmpty(motherId)) {
            params.putString("motherId", motherId);
        }
        HttpUtil.getWithParams(ApiUrls.stepReportUrl, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getStepReportError(error.getMessage());
                    } else {
                        view.getStepReportError("未获取到阶段性报告");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (TextUtils.isEmpty(response)) {
                        view.getStepReportError("未获取到阶段性报告");
                        return;
                    }
                    StepReprotResult stepReprotResult = MinoVioApplication.getInstance().getGson().fromJson(response, StepReprotResult.class);
                    // Uses the same rule as enjoyed rights: a non-empty data list is success and
                    // carries totals; otherwise the server msg is used, then the fixed report
                    // text.
                    if (stepReprotResult != null && stepReprotResult.data != null && stepReprotResult.data.size() > 0) {
                        view.getStepReportSuccess(stepReprotResult.data, stepReprotResult.totals);
                    } else if (stepReprotResult != null && !TextUtils.isEmpty(stepReprotResult.msg)) {
                        view.getStepReportError(stepReprotResult.msg);
                    } else {
                        view.getStepReportError("未获取到阶段性报告");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {

    }
}
