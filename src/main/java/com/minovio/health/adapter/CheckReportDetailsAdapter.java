/*
 * Shows check report detail items in rows of check_report_details_item through FinalBaseAdapter.
 * getViewHolder wraps the row in a ViewHolder, whose initWeight fills four text columns (test
 * name, result, units and ranges) from the item at the given position.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class CheckReportDetailsAdapter
        extends FinalBaseAdapter<CheckReportDetails.CheckReportDetailItemsEntity, CheckReportDetailsAdapter.ViewHolder> {

    /**
     * The list is untyped here; each element is read as a CheckReportDetailItemsEntity by getItem.
     */
    public CheckReportDetailsAdapter(FragmentActivity context, List list) {
        super(context, list, R.layout.check_report_details_item);
    }

    @Override
    public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return new ViewHolder(convertView);
    }

    /**
     * No extra per-row setup is needed before the holder is tagged.
     */
    @Override
    protected void beforSetTag(int position, View convertView, ViewGroup parent, ViewHolder holder) {

    }


    class ViewHolder implements WeightInitListener {
        TextView testNameView, resultView, unitsView, rangesView;

        ViewHolder(View view) {
            testNameView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv1);
            resultView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv2);
            unitsView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv3);
            rangesView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv4);
        }

        @Override
        public void initWeight(int position) {
            // Reads the four fields straight from the item at this position.
            testNameView.setText(getItem(position).testName);
            resultView.setText(getItem(position).result);
            unitsView.setText(getItem(position).units);
            rangesView.setText(getItem(position).ranges);
        }
    }
}
