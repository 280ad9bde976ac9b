/*
 * Binds nutrition report entries to item_pregnancy_week_report rows through BaseAdapter3.
 * createHolder wraps each row in a NutritionViewHolder, and setDatas copies the week, report time,
 * mother name, avatar, weights and note into it. The compareResult code decides whether flagIv is
 * shown and which icon it uses.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.NutritionViewHolder;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class NutritionReportListAdapter extends BaseAdapter3<NutritionReportListInfo.NutritionReportData, NutritionViewHolder> {

    public NutritionReportListAdapter(List<NutritionReportListInfo.NutritionReportData> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_pregnancy_week_report;
    }

    @Override
    protected NutritionViewHolder createHolder(View itemView) {
        return new NutritionViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, NutritionViewHolder holder) {

        NutritionReportListInfo.NutritionReportData item = getItem(position);
        // A null entry returns before any view is touched, so the recycled row keeps showing its
        // previous contents.
        if (item == null) {
            return;
        }
        // For example, gestation 12 shows as 第12周.
        holder.gestationTv.setText("第" + item.gestation + "周");
        holder.createTimeTv.setText("报告时间:" + item.createDate);
        holder.name.setText(item.motherName);
        // The avatar path is expanded to a full URL first, and default_mother_head is passed as
        // the placeholder for the circular image.
        ImageUtils.loadCirclePlaceholder( context, ImageUtils.getFullUrl(item.avatarUrl), R.drawable.default_mother_head, holder.photo);
        holder.currentWeightTV.setText(item.momWeight);
        holder.suggestWeightTV.setText(item.suggestWeight);
        holder.notesTv.setText(item.note);
        // A null or empty compareResult hides the flag.
        if (TextUtils.isEmpty(item.compareResult)) {
            holder.flagIv.setVisibility(View.GONE);
        } else {
            // Only "1", "-1" and "0" are handled; any other non-empty code leaves flagIv exactly
            // as the recycled row left it.
            switch (item.compareResult) {
                case "1":
                    // recycled rows may have hidden the flag
                    holder.flagIv.setVisibility(View.VISIBLE);
                    holder.flagIv.setImageResource(R.drawable.icon_arrow_up_small_red);
                    break;
                case "-1":
                    holder.flagIv.setVisibility(View.VISIBLE);
                    holder.flagIv.setImageResource(R.drawable.icon_arrow_up_small_blue);
                    break;
                case "0":
                    holder.flagIv.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
