/*
 * Shows a list of daily history records, one row per day, with the date and the am, pm and nt
 * values, plus a right arrow on the last column. The base adapter builds a ViewHolder per row view
 * and calls initWeight to bind each position. A tap on a row passes the position to the listener
 * set through setOnLongClickLisener.
 */
package com.velraria.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velraria.activity.taidong.TaidHisBean;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class RecordTaidongAdapter extends FinalBaseAdapter<TaidHisBean, RecordTaidongAdapter.ViewHolder> {
    private List<TaidHisBean> mData;
    private Context mContext;
    private ItemClickListener clickInterface;

    public RecordTaidongAdapter(FragmentActivity context, List<TaidHisBean> beanList) {
        // This reuses the contraction row layout, so its four text columns hold the date, am, pm
        // and nt.
        super(context, beanList, R.layout.item_gongsuo_record);
        this.mContext = context;
    }

    @Override
    public void setData(List<TaidHisBean> data) {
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
            // The stored yyyy-MM-dd date is shown as MM-dd.
            itemTv1.setText(CommonUtil.ExchangeTimeformat(getItem(position).getDate(), "yyyy-MM-dd",
                    "MM-dd"));
            // An empty or null value shows "---" instead of a blank cell.
            itemTv2.setText(TextUtils.isEmpty(getItem(position).getAm()) ? "---" : getItem(position).getAm());
            itemTv3.setText(TextUtils.isEmpty(getItem(position).getPm()) ? "---" : getItem(position).getPm());
            itemTv4.setText(TextUtils.isEmpty(getItem(position).getNt()) ? "---" : getItem(position).getNt());


            Drawable right = ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_gray_right);
            // setCompoundDrawables draws with the drawable's current bounds, which start out
            // empty, so they are set here to the minimum size first.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());// 这一步必须要做,否则不会显示.
            itemTv4.setCompoundDrawables(null, null, right, null);
            // With the background removed, the last column shows only its text and the arrow.
            itemTv4.setBackground(null);

            // 列表 item点击
            itemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickInterface != null) {
                        // Unlike the contraction list, this reacts to a short tap and not a long
                        // press, and without a listener the tap does nothing.
                        clickInterface.onItemClickLisener(position);
                    }
                }
            });

        }

    }
}
