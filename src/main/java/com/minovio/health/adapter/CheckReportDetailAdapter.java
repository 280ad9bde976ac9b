/*
 * Binds a list of report detail entries to rows of four text views (test name, result, units and
 * ranges) and reports a row tap to the ItemInvoker along with the entry and its position.
 * setReportDetails supplies or replaces the list and refreshes every row.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.CheckReportDetails;

import java.util.List;

/**
 * <p>
 * 报告详情适配器
 * </p>
 */

public class CheckReportDetailAdapter extends RecyclerView.Adapter<CheckReportDetailAdapter.ReportItemViewHolder> {
	private ItemInvoker<CheckReportDetails.CheckReportDetailItemsEntity> listener;
	private List<CheckReportDetails.CheckReportDetailItemsEntity> reportDetails;
	private LinearLayoutManager layoutManager;

	public CheckReportDetailAdapter(LinearLayoutManager layoutManager,
									ItemInvoker<CheckReportDetails.CheckReportDetailItemsEntity> listener) {
		this.layoutManager = layoutManager;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(ReportItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		// RecyclerView binds only positions below getItemCount, which is zero while reportDetails
		// is null, so a null list never reaches this line.
		CheckReportDetails.CheckReportDetailItemsEntity itemsEntity = reportDetails.get(position);
		holder.testNameView.setText(itemsEntity.testName);
		holder.resultView.setText(itemsEntity.result);
		holder.unitsView.setText(itemsEntity.units);
		holder.rangesView.setText(itemsEntity.ranges);

		// The entry is looked up again at click time, using the position fixed when this row was
		// bound, from whichever list the adapter holds by then.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.invoke(reportDetails.get(position), position);
				}
			}
		});
	}

	@Override
	public ReportItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_report_details_item, parent, false);
		return new ReportItemViewHolder(itemlayout);
	}

	public void setReportDetails(List<CheckReportDetails.CheckReportDetailItemsEntity> reportDetails) {
		// The list is kept by reference, not copied; passing null empties the view.
		this.reportDetails = reportDetails;
		notifyDataSetChanged();
	}

	public class ReportItemViewHolder extends RecyclerView.ViewHolder {

		public TextView testNameView;
		public TextView resultView;
		public TextView unitsView;
		public TextView rangesView;
		public ReportItemViewHolder(View view) {
			super(view);
			// Tv1 to Tv4 in the row layout hold name, result, units and ranges in that order; the
			// holder looks them up once so binding does no view searches.
			testNameView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv1);
			resultView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv2);
 		    unitsView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv3);
			rangesView = (TextView) view.findViewById(R.id.checkReportDetailsItemTv4);
		}
	}

	@Override
	public int getItemCount() {
		return reportDetails != null ? reportDetails.size() : 0;
	}
}
