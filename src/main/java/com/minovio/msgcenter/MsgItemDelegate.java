/*
 * Binds one notice to a message row: its subject and creation date, an item_state view that is
 * visible only while readState is "0", and a short label picked from noticeType. Taps on the row
 * go to the ItemInvoker handed in by MsgListAdapter.
 */
package com.minovio.msgcenter;

import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.ItemViewDelegate;
import com.minovio.jim.normal.NormalViewHolder;

public class MsgItemDelegate implements ItemViewDelegate<NoticeDataBean> {
    private ItemInvoker<NoticeDataBean> listener;

    MsgItemDelegate(ItemInvoker<NoticeDataBean> listener){
        this.listener=listener;
    }

    @Override
    public void convert(NormalViewHolder holder, final NoticeDataBean bean , final int position) {
        holder.setText(R.id.item_name,bean.subject);
        holder.setText(R.id.item_time,bean.createDate);
        if(TextUtils.equals(bean.readState,"0")){
            holder.setVisible(R.id.item_state,true);
        }else {
            holder.setVisible(R.id.item_state,false);
        }
        // The codes match the ones MsgCenterActivity gives its tabs; for example "5" gets a
        // two-line label, and any code not listed here sets an empty label.
        switch(bean.noticeType) {
            case "3" :
                holder.setText(R.id.item_model,"通知");
                break;
            case "4" :
                holder.setText(R.id.item_model,"咨询");
                break;
            case "5" :
                holder.setText(R.id.item_model,"好孕\n会员");
                break;
            case "6" :
                holder.setText(R.id.item_model,"服务");
                break;
            case "7" :
                holder.setText(R.id.item_model,"就医");
                break;
            default:
                holder.setText(R.id.item_model,"");
        }

        // bean and position are captured when the row is bound, and a null listener makes the tap
        // do nothing.
        holder.setOnClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.invoke(bean,position);
                }
            }
        });
    }

    @Override
    public boolean isForViewType(NoticeDataBean item, int position) {

        // Because it accepts every item, this delegate handles all rows whenever it is the only
        // one registered.
        return true;//单条目时候作为默认的条目
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_msg_layout;
    }
}
