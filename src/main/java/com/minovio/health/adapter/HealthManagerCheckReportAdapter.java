/*
 * Shows a check-report list that mixes two row kinds in one adapter. Entries whose reportId is
 * null become detail rows with order, state, date and note, and all others become title rows with
 * subject and date. getViewType picks the kind, createViewHolder builds the matching holder, and
 * each holder's initWeight reads its entry through getItem.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.bean.CheckReportBean;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

/**
 * 查看报告
 */
public class HealthManagerCheckReportAdapter extends FinalBaseTypeAdapter<CheckReportBean.CheckReportData> {

    private Activity activity;

    public HealthManagerCheckReportAdapter(FragmentActivity fragment,
                                           List<CheckReportBean.CheckReportData> datas) {
        // The two layout ids are passed in the same order as the type numbers returned by
        // getViewType, 0 and then 1.
        super(fragment, datas, R.layout.check_the_report_item, R.layout.item_health_management_list);
        activity = fragment;
    }

    @Override
    protected int getViewType(int position) {
        // A null reportId marks a detail row (type 0); any non-null value, even an empty string,
        // marks a title row (type 1).
        return getItem(position).reportId == null ? 0 : 1;
    }

    @Override
    protected WeightInitListener createViewHolder(int type, int position, View convertview, ViewGroup parent) {
        switch (type) {
            case 0: {
                return new ReportItemViewHolder(convertview);
            }
            case 1: {
                return new ReportTitleViewHolder(convertview);
            }
            default:
                // getViewType yields only 0 or 1, so this class itself never asks for this null
                // branch.
                return null;
        }
    }

    class ReportTitleViewHolder implements WeightInitListener {
        TextView createTime;
        TextView title;

        ReportTitleViewHolder(View v) {
            createTime = (TextView) v.findViewById(R.id.create_time);
            title = (TextView) v.findViewById(R.id.title);
        }

        @Override
        public void initWeight(int position) {
            CheckReportBean.CheckReportData data = getItem(position);
            title.setText(data.subject);
            // The title row's date is reformatted to yyyy-MM-dd by DateFormatTool.srcFormat.
            createTime.setText(DateFormatTool.srcFormat(data.date,"yyyy-MM-dd"));
        }
    }

    class ReportItemViewHolder implements WeightInitListener {

        TextView orderText;
        TextView stateText;
        TextView dateText;
        TextView noteText;

        ReportItemViewHolder(View v) {
            orderText = (TextView) v.findViewById(R.id.checkTheReportItemTv1);
            stateText = (TextView) v.findViewById(R.id.checkTheReportItemTv2);
            dateText = (TextView) v.findViewById(R.id.checkTheReportItemTv3);
            noteText = (TextView) v.findViewById(R.id.checkTheReportItemTv4);
        }

        @Override
        public void initWeight(int position) {
            orderText.setText(getItem(position).order);
            // The state value fills the format placeholder of the zhuangtai__ resource string,
            // which is read through the adapter's context.
            stateText.setText(String.format(getContext().getResources().getString(R.string.zhuangtai__), getItem(position).state));
            dateText.setText(getItem(position).date);
            noteText.setText(getItem(position).note);
        }
    }
}
