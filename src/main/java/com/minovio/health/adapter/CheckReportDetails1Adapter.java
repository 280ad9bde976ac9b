/*
 * Lists report detail entries, one row per entry showing its testName, result, units and ranges in
 * four text views. setmList replaces the backing list and refreshes all rows. Tapping a row passes
 * the entry and its position to the listener.
 */
package com.minovio.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.health.protocol.model.CheckReportDetails;

import java.util.List;

/**
 * 检测报告详情适配器
 */
public class CheckReportDetails1Adapter extends
        RecyclerView.Adapter<CheckReportDetails1Adapter.DetailViewHolder> {
    /**
     * Null until setmList is called, and getItemCount reports 0 while it is null.
     */
    private List<CheckReportDetails.CheckReportDetailItemsEntity> mList;
    /**
     * Optional; clicks are ignored when it is null.
     */
    private OnItemClicks<CheckReportDetails.CheckReportDetailItemsEntity> mLisener;
    private LinearLayoutManager lLm;

    public CheckReportDetails1Adapter(LinearLayoutManager glm1, OnItemClicks<CheckReportDetails.CheckReportDetailItemsEntity> pmLisener) {
        this.lLm=glm1;
        this.mLisener = pmLisener;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_report_details_item, parent, false));
    }

    /**
     * 获取数据
     */
    public List<CheckReportDetails.CheckReportDetailItemsEntity> getmList() {
        // Returns the held reference, which may be null.
        return mList;
    }

    /**
     * 设置数据
     */
    public void setmList(List<CheckReportDetails.CheckReportDetailItemsEntity> mList) {
        // Stores the caller's list reference, so later edits to that list show after the next
        // notify.
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, final int position) {
        // Reads the row by position from the held list.
        CheckReportDetails.CheckReportDetailItemsEntity itmBean = mList.get(position);
        holder.textOne.setText(itmBean.testName);
        holder.textTwo.setText(itmBean.result);
        holder.textThree.setText(itmBean.units);
        holder.textFour.setText(itmBean.ranges);
        // Set on the whole row, so a tap anywhere on it counts. The entry is read again from the
        // list at click time using the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener != null) {
                    mLisener.invoke(mList.get(position), position);
                }
            }
        });
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView textOne;
        public TextView textTwo;
        public TextView textThree;
        public TextView textFour;

        /**
         * Looks up the four text views once per holder so binding does no view searches.
         */
        public DetailViewHolder(View itemView) {
            super(itemView);
            textOne = (TextView) itemView.findViewById(R.id.checkReportDetailsItemTv1);
            textTwo = (TextView) itemView.findViewById(R.id.checkReportDetailsItemTv2);
            textThree = (TextView) itemView.findViewById(R.id.checkReportDetailsItemTv3);
            textFour = (TextView) itemView.findViewById(R.id.checkReportDetailsItemTv4);
        }
    }
}
