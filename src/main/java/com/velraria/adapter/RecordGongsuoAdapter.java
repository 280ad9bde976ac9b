/*
 * Shows a list of contraction records, one row each, with the record time, its duration, the gap
 * to the following record in the list, and a "正常"/"注意" status. The base adapter creates a
 * ViewHolder per row view and calls initWeight with the row position to bind it. Each bound row
 * reads its own item and the item at position + 1, so the list order decides which record counts
 * as the earlier one. A long press on a row is passed to the listener set through
 * setOnLongClickLisener.
 */
package com.velraria.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class RecordGongsuoAdapter extends FinalBaseAdapter<DataBean, RecordGongsuoAdapter.ViewHolder> {
    private List<DataBean> mData;
    private Context mContext;
    /**
     * Optional callback; while it is null, long presses are still consumed but nothing is
     * reported.
     */
    private ItemClickListener clickInterface;

    public RecordGongsuoAdapter(FragmentActivity context, List<DataBean> beanList) {
        super(context, beanList, R.layout.item_gongsuo_record);
        this.mData = beanList;
        this.mContext = context;
    }

    @Override
    public void setData(List<DataBean> data) {
        // The base class stores the list, and notifyDataSetChanged then makes the list view rebind
        // every visible row.
        super.setData(data);
        notifyDataSetChanged();
    }

    public void setOnLongClickLisener(ItemClickListener clickInterface) {
        this.clickInterface = clickInterface;
    }

    @Override
    protected void beforSetTag(int i, View view, ViewGroup viewGroup, ViewHolder viewHolder) {

    }

    @Override
    public ViewHolder getViewHolder(int i, View view, ViewGroup viewGroup) {
        return new ViewHolder(view);
    }

    public class ViewHolder implements WeightInitListener {
        TextView itemTv1;
        TextView itemTv2;
        TextView itemTv3;
        TextView itemTv4;
        LinearLayout itemContent;

        ViewHolder(View view) {
            itemTv1 = view.findViewById(R.id.item_tv1);
            itemTv2 = view.findViewById(R.id.item_tv2);
            itemTv3 = view.findViewById(R.id.item_tv3);
            itemTv4 = view.findViewById(R.id.item_tv4);
            itemContent = view.findViewById(R.id.item_content);
        }

        @Override
        public void initWeight(final int position) {
            // Both sides are compared as yyyy-MM-dd strings, so a record made today shows only
            // "HH:mm", and any other record shows "MM-dd HH:mm".
            String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
            String dataDay = CommonUtil.ExchangeTimeformat(getItem(position).getCreateDate(), "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd");
            if (TextUtils.equals(today, dataDay)) {
                itemTv1.setText(CommonUtil.ExchangeTimeformat(getItem(position).getCreateDate(), "yyyy-MM-dd HH:mm:ss",
                        "HH:mm"));
            } else {
                itemTv1.setText(CommonUtil.ExchangeTimeformat(getItem(position).getCreateDate(), "yyyy-MM-dd HH:mm:ss",
                        "MM-dd HH:mm"));
            }
            // The raw duration string is shown as is, and the same string is parsed below as whole
            // seconds for the status check.
            itemTv2.setText(getItem(position).getDuration());

            boolean isAbnormal = false;

            String intervalTime; // 间隔

            // Only rows that have an item after them get an interval, so the last row always shows
            // "---" and is never marked abnormal.
            if (position <= getCount() - 2) {  //计算间隔
                long lastTime = 0L;
                long nowTime = 0L;
                long time = 0L;
                int gongsuoTime = 0;  // s

                // Parsing runs in this order, and the first failure stops the rest, so any value
                // not yet parsed stays 0 and the interval is computed from that 0.
                try {
                    lastTime = Long.parseLong(getItem(position + 1).getContraction());
                    nowTime = Long.parseLong(getItem(position).getContraction());
                    gongsuoTime = Integer.parseInt(getItem(position).getDuration());  // s
                } catch (Exception e) {
                    e.printStackTrace();
                }
                time = (nowTime - lastTime); //时间差（毫秒）

                long timeSpace = Math.abs(time) / 1000; // 时间差（秒）
                // Values above 10^12 are read as milliseconds and smaller ones as seconds. For
                // example, now = 1,000,000,300,000 ms and last = 1,000,000,000 s gives
                // 1,000,000,300 − 1,000,000,000 = 300 s. When both values are milliseconds no
                // branch matches, and the earlier |time| / 1000 is kept.
                if (nowTime > 1000000000000L && lastTime < 1000000000000L) {  // 兼容秒和毫秒两种时间数据
                    timeSpace = Math.abs(nowTime / 1000L - lastTime);
                } else if (nowTime < 1000000000000L && lastTime > 1000000000000L) {
                    timeSpace = Math.abs(nowTime - lastTime / 1000L);
                } else if (nowTime < 1000000000000L && lastTime < 1000000000000L) {
                    timeSpace = Math.abs(time);
                }

                // For example, 3725 s gives "1时2分" and drops the seconds, while exactly 3600 s is
                // not above 3600 and gives "60分0秒". A gap of 45 s gives "45秒".
                if (timeSpace > 3600) {
                    intervalTime = timeSpace / 3600 + "时" + (timeSpace % 3600) / 60 + "分";
                } else if (timeSpace >= 60) {
                    intervalTime = timeSpace / 60 + "分" + timeSpace % 60 + "秒";
                } else {
                    intervalTime = timeSpace % 60 + "秒";
                }

                // 间隔小于5分钟（300秒） 或 宫缩时长大于20秒
                isAbnormal = gongsuoTime > 20L || timeSpace < 300L;
            } else {
                intervalTime = "---";
            }


            // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices set the
            // same resource by id instead.
            if (isAbnormal) {
                //异常
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemTv4.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_f8b62b_solid_border));
                } else {
                    itemTv4.setBackgroundResource(R.drawable.shape_f8b62b_solid_border);
                }
                itemTv4.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemTv4.setBackground(ContextCompat.getDrawable(mContext, R.color.transparent));
                } else {
                    itemTv4.setBackgroundResource(R.color.transparent);
                }
                itemTv4.setTextColor(ContextCompat.getColor(mContext, R.color.second_color));
            }

            itemTv3.setText(intervalTime);  // 间隔
            // The label follows the same flag that picked the background and text colour above, so
            // the label and its styling always match.
            itemTv4.setText(isAbnormal ? "注意" : "正常");


            // 列表 item长按
            itemContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (clickInterface != null) {
                        clickInterface.onItemLongClickLisener(position);
                    }
                    // Returning true consumes the long press, so no normal click follows it even
                    // when no listener is set.
                    return true;
                }
            });

        }

    }
}
