/*
 * Shows the report-interpretation start page for members who are not VIPs. It loads report
 * statistics into a summary text and routes taps to other pages. initWeight calls findViews, which
 * wires the buttons and the title bar's back arrow and then requests the statistics. The report
 * and interpretation buttons open MyReportsListFragment through the host's PageNavigator, with
 * type 0 or 1. The jump view opens the VIP web page.
 */
package com.minovio.report;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.ReportStatistics;
import com.minovio.health.utils.CommonUtil;

import app.binding.ReportStartMemberBinding;

import network.ApiUrls;
import network.SimpleResponseListener;

import logging.Logger2;

import com.minovio.health.ui.basemvp.BasePresenter;

import app.request.RequestParams;

public class Report4NormalMemberStartFragment extends BaseMvpFragment<BasePresenter> {
    /**
     * Cast from the host in onAttach. When it is null, the back arrow finishes the activity
     * instead of popping a page.
     */
    private PageNavigator mFragmentChangeLisener;
    private ReportStartMemberBinding fViewBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_start_normal_member;
    }

    @Override
    public void initWeight(View v) {
        findViews(v);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = ReportStartMemberBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    private void findViews(final View v) {
        // The three views share onClick, which tells them apart by identity.
        fViewBinding.jumpView.setOnClickListener(this);
        fViewBinding.reportButton.setOnClickListener(this);
        fViewBinding.payInterpretButton.setOnClickListener(this);
        fViewBinding.titleBar.getLeftImage().setOnClickListener(null);
        // The back arrow goes through backLastPage, so the host's own page stack is popped rather
        // than the whole activity closed.
        fViewBinding.titleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFragmentChangeLisener != null)
                    mFragmentChangeLisener.backLastPage();
                else
                    mActivity.finish();
            }
        });

        // The statistics are requested again each time the views are set up.
        method_Report();
    }

    private void method_Report() {
        // The GET request has no parameters, and mToaster is given to the listener.
        getRequest1(ApiUrls.REPORT_STATISTICS, new RequestParams(), new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String status, String data) {
                Logger2.log(status);
                Logger2.log(data);
                // Gson returns null for empty input, and in that case the summary text is left
                // unchanged.
                ReportStatistics reportStatistics = MinoVioApplication.getInstance().getGson().fromJson(data, ReportStatistics.class);
                if (reportStatistics == null) return;
                // Empty counts are shown as "0" so the formatted text never has blank slots.
                if (TextUtils.isEmpty(reportStatistics.countMother))
                    reportStatistics.countMother = "0";
                if (TextUtils.isEmpty(reportStatistics.countReport))
                    reportStatistics.countReport = "0";
                // The format string takes the mother count first and the report count second.
                fViewBinding.achievementText.setText(getResources()
                        .getString(R.string.reports_tips_notice, reportStatistics.countMother,
                                reportStatistics.countReport));
            }
        });
    }

    public static Report4NormalMemberStartFragment newInstance(Bundle args) {

        Report4NormalMemberStartFragment fragment = new Report4NormalMemberStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The version checks make only one of the two onAttach overloads perform the cast on any
        // API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle is made on each click; only the two list branches fill it.
        Bundle bundle = new Bundle();
        if (v == fViewBinding.reportButton) {
            if (mFragmentChangeLisener != null) {
                // Both list pages use role 0; they differ only by type, which is 0 for reports and
                // 1 for the paid-interpretation button.
                bundle.putInt("type",0);
                bundle.putInt("role",0);
                mFragmentChangeLisener.startNewPage(MyReportsListFragment.newInstance(bundle), null);
            }
        } else if (v == fViewBinding.payInterpretButton) {
            if (mFragmentChangeLisener != null) {
                bundle.putInt("type",1);
                bundle.putInt("role",0);
                mFragmentChangeLisener.startNewPage(MyReportsListFragment.newInstance(bundle), null);
            }
        } else if (v == fViewBinding.jumpView) {
            // This branch does not need the navigator, so it works even when none is attached.
            CommonUtil.StartVipWebPage(mActivity);
        }
    }
}
