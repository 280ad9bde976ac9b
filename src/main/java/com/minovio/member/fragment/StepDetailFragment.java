/*
 * Shows one step report, taken either from a Parcelable "detail" argument or, when that is absent,
 * fetched by its "stepid" from the server and parsed with Gson into a BaseResult. Both sources end
 * in initReport, which fills the title, time, status, content and doctor views. Invalid arguments
 * show an error toast and leave the page. The title's back button returns through the host's
 * PageNavigator or finishes the activity.
 */
package com.minovio.member.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.utils.CommonUtil;
import com.minovio.member.bean.StepReprotResult;

import app.binding.StepDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import com.minovio.health.ui.basemvp.BasePresenter;

import java.lang.reflect.Type;

/**
 * The host must implement PageNavigator, because both onAttach overloads cast it to that type.
 */
public class StepDetailFragment extends BaseMvpFragment<BasePresenter> {

    private PageNavigator mFragmentChangeLisener;

    private StepDetailBinding fViewBinding;

    private StepReprotResult.StepReprotBean detail;

    public static StepDetailFragment newInstance(Bundle bundle) {
        StepDetailFragment stepDetailFragment = new StepDetailFragment();
        stepDetailFragment.setArguments(bundle);
        return stepDetailFragment;
    }
    /**
     * Empty unless the arguments carry "stepid"; the value is appended directly to the detail URL.
     */
    private String stepId="";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stepdetail;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup parent) {
        fViewBinding = StepDetailBinding.inflate(inflater, parent, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        if (getArguments() == null) {
            showToast("\u53c2\u6570\u9519\u8bef");
            mFragmentChangeLisener.backLastPage();
            return;
        } else {
            detail = getArguments().getParcelable("detail");
            stepId = getArguments().getString("stepid", "");
        }
        // A passed-in report takes priority; the network request runs only when that is missing
        // and stepid is non-empty.
        if (detail != null) {
            initReport(detail);
        } else if (!TextUtils.isEmpty(stepId)) {
            getStepDetail();
        } else {
            showToast("\u53c2\u6570\u9519\u8bef");
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        }
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(null);
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragmentChangeLisener != null) {
                    mFragmentChangeLisener.backLastPage();
                } else {
                    mActivity.finish();
                }
            }
        });
    }
    private void initReport(StepReprotResult.StepReprotBean detail) {
        // The title keeps its layout text when the report name is empty.
        if (!TextUtils.isEmpty(detail.getReportName())) {
            fViewBinding.baseTitle.getTitleTv().setText(detail.getReportName());
        }
        if (!TextUtils.isEmpty(detail.getGenerateDate())) {
            fViewBinding.time.setText("\u62a5\u544a\u65f6\u95f4\uff1a" + detail.getGenerateDate());
        } else {
            fViewBinding.time.setText("");
        }
        // Status 0 and 1 each have a label; any other value leaves the state view's current text.
        if(detail.getStatus()==0) {
            fViewBinding.state.setText("\u5f85\u751f\u6210");
        }else if(detail.getStatus()==1){
            fViewBinding.state.setText("\u5df2\u751f\u6210");
        }
        // Content is set without an emptiness check, unlike the other fields.
        fViewBinding.content.setText(detail.getContent());
        // The doctor view is left unchanged when no name is given; otherwise a suffix is appended
        // to the name.
        if (!TextUtils.isEmpty(detail.getDoctorName())) {
            fViewBinding.doctor.setText(detail.getDoctorName()+"\u533b\u751f");
        }
    }
    public void getStepDetail() {
        RequestParams params = new RequestParams();
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.putString("token", CommonUtil.getToken());
        }
        // The URL is STEP_REPORT_DETAIL_URL with stepId appended; for example, an id of 12 adds
        // "12" to the end.
        HttpUtil.getWithParams(ApiUrls.STEP_REPORT_DETAIL_URL + stepId, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Prefers the error's own message and falls back to a fixed toast when there is
                // none.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("\u672a\u83b7\u53d6\u5230\u62a5\u544a\u8be6\u60c5");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (TextUtils.isEmpty(response)) {
                    showToast("\u672a\u83b7\u53d6\u5230\u62a5\u544a\u8be6\u60c5");
                    return;
                }
                // The TypeToken keeps the generic type, so Gson builds a BaseResult whose data is
                // a StepReprotBean.
                Type type = new TypeToken<BaseResult<StepReprotResult.StepReprotBean>>() {}.getType();
                BaseResult<StepReprotResult.StepReprotBean> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                // Only non-null data is rendered; otherwise the server's msg is shown, or the
                // fixed toast when msg is empty.
                if (result != null && result.data != null) {
                    initReport(result.data);
                } else {
                    if (result != null && !TextUtils.isEmpty(result.msg)) {
                        showToast(result.msg);
                    } else {
                        showToast("\u672a\u83b7\u53d6\u5230\u62a5\u544a\u8be6\u60c5");
                    }
                }
            }
        });

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The version check lets exactly one overload assign the navigator on any API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }
}
