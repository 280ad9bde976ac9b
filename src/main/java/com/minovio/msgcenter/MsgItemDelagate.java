/*
 * Binds one notice record to a message-list row: it shows subject and creation time, shows the
 * unread marker only when readState is "0", maps the noticeType code to a short category label,
 * and passes row taps to the listener given at construction.
 */
package com.minovio.msgcenter;

import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class MsgItemDelagate implements ItemViewDelegate<NoticeDataBean> {
    private OnItemClicks<NoticeDataBean> mLisener;
    MsgItemDelagate(OnItemClicks<NoticeDataBean> mLisener){
        this.mLisener=mLisener;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_msg_layout;
    }

    @Override
    public boolean isForViewType(NoticeDataBean item, int position) {
        // Accepts every item, so this delegate renders all rows of any list it is registered with.
        return true;
    }

    @Override
    public void convert(NormalViewHolder holder, final NoticeDataBean item, final int position) {
        holder.setText(R.id.item_name, item.subject);
        holder.setText(R.id.item_time, item.createDate);

        // TextUtils.equals accepts a null readState, which then counts as read and hides the
        // marker.
        if (TextUtils.equals(item.readState, "0")) {
            holder.setVisible(R.id.item_state, true);
        } else {
            holder.setVisible(R.id.item_state, false);
        }
        switch (item.noticeType) {
            case "6":
                holder.setText(R.id.item_model, "服务");
                break;
            case "7":
                holder.setText(R.id.item_model, "就医");
                break;
            case "4":
                holder.setText(R.id.item_model, "咨询");
                break;
            case "5":
                holder.setText(R.id.item_model, "好孕\n会员");
                break;
            case "3":
                holder.setText(R.id.item_model, "通知");
                break;
            // Unknown codes clear the label so a recycled row keeps no stale text.
            default:
                holder.setText(R.id.item_model, "");
        }
        // Item and position are captured at bind time; with a null listener, taps do nothing.
        holder.setOnClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mLisener!=null){
                    mLisener.invoke(item,position);
                }

            }
        });
    }
}
