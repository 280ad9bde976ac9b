/*
 * Statistics screen for report reading. On start it fetches two counts from the statistics
 * endpoint and shows each inside a resource template, with the number coloured. It also fills a
 * hint with the points value of the stored JifenRule's JIEDUREPORT entry. The templates are read
 * in refresh and used by initWeight and the response callback. Tapping the upload area sets the
 * isSwitch1 flag in this fragment's arguments and passes them to ReportCommitFragment2.
 */
package com.minovio.health.fragment.report_unscramble;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.HelpActivity;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ReportStatistics;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;

import logging.Logger2;

import network.SimpleResponseListener;

/**
 * 报告解读统计
 */
public class ReportStatisticsFragment1 extends ReportBaseFragment {
    private static String ARG_PARAMS = "ARG_PARAMS";

    public static ReportStatisticsFragment1 newInstance(Bundle... params) {
        ReportStatisticsFragment1 fragment = new ReportStatisticsFragment1();
        if (params.length > 0) {
            fragment.setArguments(params[0]);
        }
        return fragment;
    }

    /**
     * Format templates loaded from resources in refresh; each needs a placeholder for the value
     * formatted into it.
     */
    String reportUnscrambleHint_;
    String reportUnscrambleMsg1;
    String reportUnscrambleMsg2;
    BaseTitle baseTitle;
    TextView reportUnscrambleTv1, reportUnscrambleTv2, reportHintTv;
    private String title;
    /**
     * Points rules read from SpHelper storage, or a new default JifenRule when nothing is stored.
     */
    private JifenRule info;
    private int jieduReportScore;
    @Override
    public void initWeight() {
        // The header title comes from the arguments under the R.string.title key.
        title = bundle.getString(getString(R.string.title));
        baseTitle.getTitleTv().setText(title);
        method_Report();
        info = SpHelper.getObjectByClass(mActivity, JifenRule.class) == null ? new JifenRule() :
                SpHelper.getObjectByClass(mActivity, JifenRule.class);
        // The hint is only filled when the stored rules contain a JIEDUREPORT entry.
        if (info.data.getJIEDUREPORT()!=null) {
            jieduReportScore = Integer.parseInt(ViewHelper.nullToEmpty(info.data.getJIEDUREPORT().score).isEmpty() ? "0" : info.data.getJIEDUREPORT().score);
            // A null or empty score counts as 0, and a negative score is shown positive, so "-5"
            // shows as 5.
            int score1 = ViewHelper.nullToEmpty(info.data.getJIEDUREPORT().score).isEmpty() ? 0 : Integer.parseInt(info.data.getJIEDUREPORT().score);
            jieduReportScore = Math.abs(score1);
            reportHintTv.setText(String.format(reportUnscrambleHint_, jieduReportScore));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightBtn:
                launchActivity(mActivity, HelpActivity.class);
                break;
            case R.id.reportUploadingLL:
                // The flag is written into this fragment's own arguments bundle, so it stays set
                // on that bundle after the switch.
                bundle.putBoolean(mActivity.getString(R.string.isSwitch1), true);
                mListener.switchFragment("ReportCommitFragment2", true, bundle);
                break;
        }
    }

    /**
     * 解读统计
     */
    private void method_Report() {
        getRequest1(ApiUrls.REPORT_STATISTICS,
                new SimpleResponseListener(mToaster) {
                    @Override
                    public void onResponse(String url, String arg1) {
                        Logger2.log(url);
                        Logger2.log(arg1);
                        ReportStatistics statisticsInfo = gson.fromJson(arg1, ReportStatistics.class);
                        if (statisticsInfo != null) {
                            // Empty counts are replaced with "0" so getIndex always has text to
                            // format and colour.
                            if (TextUtils.isEmpty(statisticsInfo.countMother)) statisticsInfo.countMother = "0";
                            reportUnscrambleTv1.setText(getIndex(reportUnscrambleMsg1, statisticsInfo.countMother, Color.argb(255, 90, 175, 241)));
                            if (TextUtils.isEmpty(statisticsInfo.countReport)) statisticsInfo.countReport = "0";
                            reportUnscrambleTv2.setText(getIndex(reportUnscrambleMsg2, statisticsInfo.countReport, Color.argb(255, 254, 120, 127)));
                        }
                    }
                });

    }

    /**
     * Formats msg with val and colours the first occurrence of val in the result. For example, the
     * template "Total %s" with "12" gives "Total 12", with characters 6 to 8 coloured. If the same
     * digits already appear earlier in the template, that earlier match is the one coloured.
     */
    private SpannableStringBuilder getIndex(String msg, String val, int colorId) {
        String string = String.format(msg, val);
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        style.setSpan(new ForegroundColorSpan(colorId), string.indexOf(val), string.indexOf(val) + val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_report_unscramble;
    }

    @Override
    public void refresh(View v) {
        super.refresh(v);
        baseTitle = (BaseTitle) v.findViewById(R.id.baseTitle);
        reportUnscrambleTv1 = (TextView) v.findViewById(R.id.reportUnscrambleTv1);
        reportUnscrambleTv2 = (TextView) v.findViewById(R.id.reportUnscrambleTv2);
        reportHintTv = (TextView) v.findViewById(R.id.reportHintTv);
        reportUnscrambleMsg1 = getString(R.string.reportUnscrambleMsg1);
        reportUnscrambleMsg2 = getString(R.string.reportUnscrambleMsg2);
        reportUnscrambleHint_ = getString(R.string.reportUnscrambleHint_);
        v.findViewById(R.id.rightBtn).setOnClickListener(this);
        v.findViewById(R.id.reportUploadingLL).setOnClickListener(this);
    }
}
