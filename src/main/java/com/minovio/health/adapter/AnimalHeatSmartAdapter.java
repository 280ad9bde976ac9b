/*
 * Lists continuous temperature sessions. Each row shows a start-to-end time range worked out from
 * the measured time and the duration, plus the max, min and average temperature strings from str2,
 * str3 and str4.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.AnimalHeatSmartViewHolder;
import com.minovio.health.bean.BabySmartTempListInfo;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnimalHeatSmartAdapter extends BaseAdapter3<BabySmartTempListInfo.BabySmartTempItem,AnimalHeatSmartViewHolder> {
    public AnimalHeatSmartAdapter(List<BabySmartTempListInfo.BabySmartTempItem> mDatas) {
        super(mDatas);
    }

    @Override
    protected AnimalHeatSmartViewHolder createHolder(View view) {
        return new AnimalHeatSmartViewHolder(view);
    }

    @Override
    protected void setDatas(Context context, int position, AnimalHeatSmartViewHolder holder) {
        BabySmartTempListInfo.BabySmartTempItem item=getItem(position);
        String endParse =null;
        // Only hours and minutes survive, so the end time below is computed within a single day.
        String start = DateFormatTool.parseStr(item.measuredTime,"yyyy-MM-dd HH:mm:ss","HH:mm");
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            // Parsing "HH:mm" back gives milliseconds on the formatter's base day. The duration is
            // taken as seconds: a start of 09:30 with a duration of 5400 gives 09:30 plus 90
            // minutes, which is "11:00". A range that passes midnight wraps around, for example
            // 23:30 plus 3600 gives "00:30".
            long startDate= df.parse(start).getTime();
            endParse=df.format(new Date((long) (startDate+item.duration*1000.0F)));
        } catch (ParseException e) {
            // If parsing fails, endParse stays null and the concatenation below prints it as
            // "null".
            e.printStackTrace();
        }
        holder.measuredTimeTv.setText(start+"-"+endParse);
        holder.maxTempTv.setText(item.str2);
        holder.minTempTv.setText(item.str3);
        holder.avgTempTv.setText(item.str4);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_smart_animal_heat_layout;
    }
}
