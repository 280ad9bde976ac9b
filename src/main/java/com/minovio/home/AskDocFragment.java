/*
 * Shows a screen of health-service entries, where each service can appear as up to three tappable
 * views. One onClick compares the clicked view against the binding's fields and opens the matching
 * activity. initDataBind inflates the view binding, and findViews then attaches the listeners to
 * its fields, so the binding must exist first. The private-doctor entry needs a login token. It
 * asks the server for the user's session doctors to choose between an open session chat and the
 * private-doctor page.
 */
package com.minovio.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.CreatQuickInquiryActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.member.MemberCenterActivity;
import com.minovio.report.ReportHomeActivity;

import app.binding.FragmentAskdocBinding;

import network.RequestError;

import app.request.RequestParams;

import json.JsonParser;

import com.minovio.health.ui.basemvp.BasePresenter;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class AskDocFragment extends BaseMvpFragment<BasePresenter> {

    /**
     * Set in initDataBind and read by findViews and onClick, so it stays null until the view has
     * been inflated.
     */
    private FragmentAskdocBinding fViewBinding;

    /**
     * Makes this fragment the click listener for every entry view. The numbered copies (2 and 3)
     * of an entry trigger the same action in onClick as the unnumbered one.
     */
    private void findViews(final View parent) {
        fViewBinding.memberEntry.setOnClickListener(this);
        fViewBinding.quickInquiryEntry.setOnClickListener(this);
        fViewBinding.privateDoctorEntry.setOnClickListener(this);
        fViewBinding.doctorListEntry.setOnClickListener(this);
        fViewBinding.reportEntry.setOnClickListener(this);
        fViewBinding.bloodSugarEntry.setOnClickListener(this);
        fViewBinding.nutritionEntry.setOnClickListener(this);
        fViewBinding.shareAnswerEntry.setOnClickListener(this);
        fViewBinding.memberEntry2.setOnClickListener(this);
        fViewBinding.memberEntry3.setOnClickListener(this);
        fViewBinding.quickInquiryEntry2.setOnClickListener(this);
        fViewBinding.quickInquiryEntry3.setOnClickListener(this);
        fViewBinding.privateDoctorEntry2.setOnClickListener(this);
        fViewBinding.privateDoctorEntry3.setOnClickListener(this);
        fViewBinding.doctorListEntry2.setOnClickListener(this);
        fViewBinding.doctorListEntry3.setOnClickListener(this);
        fViewBinding.reportEntry2.setOnClickListener(this);
        fViewBinding.reportEntry3.setOnClickListener(this);
        fViewBinding.bloodSugarEntry2.setOnClickListener(this);
        fViewBinding.bloodSugarEntry3.setOnClickListener(this);
        fViewBinding.nutritionEntry2.setOnClickListener(this);
        fViewBinding.nutritionEntry3.setOnClickListener(this);
        fViewBinding.shareAnswerEntry2.setOnClickListener(this);
        fViewBinding.shareAnswerEntry3.setOnClickListener(this);
        fViewBinding.homeEntry.setOnClickListener(this);

        // A global AppConfig flag decides whether the optional section shows. Visibility is set in
        // both branches, so the result does not depend on the layout's default.
        if (AppConfig.hideOptionalSection) {
            fViewBinding.optionalSection.setVisibility(View.GONE);
        } else {
            fViewBinding.optionalSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bundle becomes the fragment's arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static AskDocFragment newInstance(Bundle bundle) {
        AskDocFragment fragment = new AskDocFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_askdoc;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup root) {
        // Inflated without attaching to root, and the binding's root view is returned to the
        // caller as the fragment's view.
        fViewBinding = FragmentAskdocBinding.inflate(inflater, root, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View parent) {
        // findViews dereferences fViewBinding, so this needs initDataBind to have run before it.
        findViews(parent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle is made for each click, but only the report and nutrition branches fill
        // it and pass it on.
        final Bundle bundle = new Bundle();
        if (v == fViewBinding.memberEntry || v == fViewBinding.memberEntry2 || v == fViewBinding.memberEntry3) {//会员中心
            // VIP members open the member center, and everyone else is sent to the VIP web page
            // instead.
            if (CommonUtil.isVipMember()) launchActivity(mActivity, MemberCenterActivity.class);
            else CommonUtil.StartVipWebPage(mActivity);
        } else if (v == fViewBinding.quickInquiryEntry || v == fViewBinding.quickInquiryEntry2 || v == fViewBinding.quickInquiryEntry3) {//快速问诊
            // A null or empty token leads to login here. getPrivateDoctorList also treats an empty
            // token as logged out.
            if (!TextUtils.isEmpty(CommonUtil.getToken()))
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            else
                launchActivity(mActivity, LoginActivity.class);
        } else if (v == fViewBinding.privateDoctorEntry || v == fViewBinding.privateDoctorEntry2 || v == fViewBinding.privateDoctorEntry3) {//私人医生
            // The login check and the choice of screen both happen inside getPrivateDoctorList,
            // after a network call.
            getPrivateDoctorList();
        } else if (v == fViewBinding.doctorListEntry || v == fViewBinding.doctorListEntry2 || v == fViewBinding.doctorListEntry3) {//医生列表
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (v == fViewBinding.reportEntry || v == fViewBinding.reportEntry2 || v == fViewBinding.reportEntry3) {//报告解读
            // The report screen receives a white status-bar colour under the "StatusBarColor" key.
            bundle.putInt("StatusBarColor", Color.WHITE);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v == fViewBinding.bloodSugarEntry || v == fViewBinding.bloodSugarEntry2 || v == fViewBinding.bloodSugarEntry3) {//血糖服务
            // HttpUtil.cancelRequests is given mActivity, the same object getPrivateDoctorList
            // passes with its request, before the blood-sugar screen opens.
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (v == fViewBinding.nutritionEntry || v == fViewBinding.nutritionEntry2 || v == fViewBinding.nutritionEntry3) {//营养
            // The nutrition screen receives keyFlag set to 100.
            bundle.putInt(AppConstants.keyFlag, 100);
            launchActivity(mActivity, NutritionSynthesizeStateActivity.class, bundle);
        } else if (v == fViewBinding.shareAnswerEntry || v == fViewBinding.shareAnswerEntry2 || v == fViewBinding.shareAnswerEntry3) {//问答分享
            launchActivity(mActivity, ShareAnswerListActivity.class);
        } else if (v == fViewBinding.homeEntry) {//去首页
            // The home screen, if it exists, switches to tab 2, then the host activity is finished.
            if (HomeActivity.mInstance != null)
                HomeActivity.mInstance.changgeHomeTable(2);
            mActivity.finish();
        }

    }

    /**
     * Without a token it opens login and sends no request. Otherwise it requests
     * SESSION_DOCTOR_LIST with the token. A network error, a null parse result, null data or no
     * entry with zxType "11" all open InquiryPrivateDoctorActivity. If any kept entry has
     * sessionStatus "0", it opens InquirySessionChartActivity flagged as a private-doctor session.
     */
    public void getPrivateDoctorList() {
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(mActivity, LoginActivity.class);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        // mActivity is passed with this request, and onClick also hands it to
        // HttpUtil.cancelRequests.
        HttpUtil.getWithParams(ApiUrls.SESSION_DOCTOR_LIST, requestParams, mActivity, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A failed request still opens the private-doctor page, so the tap always leads
                // somewhere.
                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);

            }

            @Override
            public void onResponse(String url, String json) {
                List<InquirySessionDoctorListResult.SessionDoctorInfo> sessionDoctorList = new ArrayList<InquirySessionDoctorListResult.SessionDoctorInfo>();
                // A null result from parsing is sent to the fallback page by the check below.
                InquirySessionDoctorListResult sessionDoctorListResult = new JsonParser(json).parse(InquirySessionDoctorListResult.class);
                if (sessionDoctorListResult != null && sessionDoctorListResult.data != null) {
                    for (InquirySessionDoctorListResult.SessionDoctorInfo sessionDoctorInfo : sessionDoctorListResult.data) {
                        // Null entries are skipped, and only entries whose zxType equals "11" are
                        // kept.
                        if (sessionDoctorInfo != null && TextUtils.equals("11", sessionDoctorInfo.zxType)) {
                            sessionDoctorList.add(sessionDoctorInfo);
                        }
                    }
                    if (sessionDoctorList.size() > 0) {
                        // Example: with statuses "1", "0", "2", i=0 matches nothing and is not
                        // last, then i=1 is "0", so the chat opens and the loop breaks. With "1",
                        // "2", no entry is "0" and i=1 is the last index, so the private-doctor
                        // page opens.
                        for (int i = 0; i < sessionDoctorList.size(); i++) {
                            if ("0".equals(sessionDoctorList.get(i).sessionStatus)) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("key_is_private_doctor", true);
                                launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                                break;
                            } else if (sessionDoctorList.size() - 1 == i) {
                                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);

                            }

                        }
                    } else {
                        // An empty filtered list falls back to the same private-doctor page.
                        launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                    }
                } else {
                    launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                }
            }
        });
    }
}
