/*
 * Draws custom-content messages in a centred row, in one of three forms chosen by the content's
 * string fields. These are a history prompt with a coloured link, a fixed welcome card from the
 * doctor, or plain text taken from the "more" field. Each form sets the visibility of both the
 * welcome layout and the message text, so a recycled row does not keep parts of its previous form.
 * A click on any row is passed to the listener with the bound message.
 */
package com.minovio.jim;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;

public class ReciveItemDelagateCustom implements ItemViewDelegateMore<Message> {

    /**
     * Despite its name, this listener only receives onContentClick here; no long-click handler is
     * set.
     */
    private ContentClickListener<Message> mLongClickListener;
    public ReciveItemDelagateCustom( ContentClickListener<Message> longClickListener ) {
        mLongClickListener = longClickListener;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_middle_msg;
    }

    @Override
    public void convert(final NormalViewHolder holder, final Message jimMsgBean, int position, boolean showTime) {
        // The cast holds because isForViewType accepts only ContentType.custom messages.
        CustomContent customContent = (CustomContent) jimMsgBean.getContent();
        // With null content no view is changed, and only the click listener below is set.
        if (customContent != null) {
            //消息
            if (TextUtils.equals(customContent.getStringValue("more"), "showHis")) {
                Log.d("JMessage","convert: CustomContent showHis");
                holder.setVisible(R.id.layWelcome,false);
                holder.setVisible(R.id.msgTv,true);
                // A transparent colour clears any bubble background left on a
                // recycled view.
                holder.getView(R.id.msgTv).setBackgroundColor(Color.TRANSPARENT);
                holder.getView(R.id.msgTv).setPadding(5,5,5,5);
                String leftTxt = holder.itemView.getContext().getResources().getString(R.string.see_his_chart);
                String rightStr = holder.itemView.getContext().getResources().getString(R.string.open_his);
                // Html.fromHtml turns the font tag into a coloured span, so rightStr and the
                // trailing ">>" appear in colour after a full-width comma.
                String mSrc = leftTxt+"，"+"<font color=#FC787F >" + rightStr + ">></font>";
                ((TextView)holder.getView(R.id.msgTv)).setText(Html.fromHtml(mSrc));
            } else if (TextUtils.equals(customContent.getStringValue("group"),"welcome")){
                holder.setVisible(R.id.layWelcome,true);
                holder.setVisible(R.id.msgTv,false);
                // The avatar is loaded from a fixed drawable URI rather than from any sender data.
                ImageLoader.getInstance().displayImage("drawable://2131231830", (ImageView)holder.getView(R.id.avatar_icon));
                holder.setVisible(R.id.senderTime, true);
                // The welcome card shows the current clock time, not the message's creation time,
                // so the text changes on each rebind.
                holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "MM-dd HH:mm"));
                holder.getView(R.id.senderName).setVisibility(View.VISIBLE);
                holder.setText(R.id.senderName, "医生");
                holder.setText(R.id.msgTv2, "您好 ，请直接输入您想咨询的问题");
            } else {
                holder.setVisible(R.id.layWelcome,false);
                holder.setVisible(R.id.msgTv,true);
                // Any other custom content shows the "more" field as plain text.
                holder.setText(R.id.msgTv, customContent.getStringValue("more"));
            }

        }

        // Setting the listener on every bind replaces the one left on a recycled row, so a click
        // reports the message currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mLongClickListener != null ){
                    mLongClickListener.onContentClick(jimMsgBean,v);
                }
            }
        });
    }


    @Override
    public boolean isForViewType(Message item, int position) {
        // Matches custom content in either direction, sent or received.
        return item.getContentType() == ContentType.custom;
    }
}
