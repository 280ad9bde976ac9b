/*
 * Binds each DataBean to a list row that shows the record's clock time, a minutes:seconds duration
 * paired with the heart-rate value, the same duration paired with the contraction value, and a
 * badge chosen by consult status. The base adapter holds the list, setDatas fills a holder built
 * by createHolder, and the row layout comes from getItemLayoutId.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.HMGongSuoAndTaiJianViewHolder;

import java.util.List;

public class HMGongSuoAndTaiJianAdapter extends BaseAdapter3<DataBean, HMGongSuoAndTaiJianViewHolder> {

    public HMGongSuoAndTaiJianAdapter(List<DataBean> datas) {
        super(datas);
    }

    @Override
    protected HMGongSuoAndTaiJianViewHolder createHolder(View convertView) {
        return new HMGongSuoAndTaiJianViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context mContext, int position, HMGongSuoAndTaiJianViewHolder holder) {
        DataBean dataBean = getItem(position);
        String createDate = "";
        try{
            // Takes characters 11 to 15 of the create date, which for a timestamp laid out as
            // yyyy-MM-dd HH:mm:ss is the HH:mm part; a null or shorter string throws, is caught,
            // and leaves the time blank.
            createDate = dataBean.getCreateDate().substring(11, 16);
        }catch (Exception e){
            e.printStackTrace();
        }
        long dur = 0;
        try {
            // Duration is treated as whole seconds; a null or non-numeric value is caught and
            // leaves dur at 0, so the row shows 00:00.
            dur = Long.parseLong(dataBean.getDuration());
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.item_time.setText(createDate);
        StringBuffer stringBuffer1 = new StringBuffer();

        // Splits the seconds into minutes and a remainder, each padded to two digits: 125 gives
        // min 2 and sec 5, shown as 02:05; minutes above 99 print in full.
        long min = dur / 60;
        String minStr = min + "";
        if (min < 10){
            minStr = "0" + minStr;
        }

        long sec = dur % 60;
        String secStr = sec + "";
        if (sec < 10){
            secStr = "0" + secStr;
        }

        // Both readings get the same mm:ss prefix, and each has its label on a second line.
        stringBuffer1.append(minStr + ":" + secStr + "min    ").append(dataBean.getFhr())
                .append("bpm")
                .append("\n胎心率");
        holder.item_data1.setText(stringBuffer1);
        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append(minStr + ":" + secStr + "min    ").append(dataBean.getContraction())
                .append("\n宫缩");
        holder.item_data2.setText(stringBuffer2);
        // Status 1 and 2 show the badge with different icons; any other value hides it, so the
        // view never keeps a badge from earlier data bound to the same holder. A null status
        // throws, because a switch on a String dereferences it.
        switch (dataBean.getConsultStatus()){
            case "1":
                holder.asked.setVisibility(View.VISIBLE);
                holder.asked.setImageResource(R.mipmap.icon_aready_consulting);
                break;
            case "2":
                holder.asked.setVisibility(View.VISIBLE);
                holder.asked.setImageResource(R.mipmap.icon_aready_resulting);
                break;
            default:
                holder.asked.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_hm_gong_suo_tai_jian;
    }
}
