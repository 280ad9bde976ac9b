/*
 * Renders a text message of either direction as a simple row with a name label and the content of
 * a JSON record whose type is "text". isForViewType selects those messages, and convert fills the
 * row. The name is colored by direction and shows the sender's nickname only in group
 * conversations, with a fixed label otherwise. Long-clicks go to the shared ContentClickListener.
 */
package com.minovio.jim;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonParseException;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;

/**
 * 描述：文本消息代理类
 *
 */

public class SimpleItemDelagateMsg_text implements ItemViewDelegateMore<Message> {
    /**
     * When this listener is null, a long-click on the row does nothing.
     */
    private ContentClickListener<Message> mLongClickListener;

    public SimpleItemDelagateMsg_text(ContentClickListener<Message> longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_simple_msg;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        // Sent and received messages both qualify here. The filter is the substring "type" rather
        // than a brace, so only bodies containing that word reach Gson.
        if (item.getContentType() == ContentType.text) {
            TextContent content = (TextContent) item.getContent();
            if (content != null && !TextUtils.isEmpty(content.getText()) && content.getText().contains("type")) {
                try {
                    CustomMsgBean contentBean = MinoVioApplication.getInstance().getGson().fromJson(content.getText(), CustomMsgBean.class);
                    // The method returns true only for a body that parses to a bean of type
                    // "text". A null bean, any other type, or a parse failure returns false.
                    return contentBean != null && TextUtils.equals(contentBean.getType(), "text");
                } catch (JsonParseException e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void convert(NormalViewHolder holder, final Message jimMsgBean, int position, boolean showTime) {
        TextContent content = (TextContent) jimMsgBean.getContent();
        if (content != null) {
            // The body is parsed again because isForViewType keeps nothing, and the text view is
            // set only when Gson yields a bean.
            CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(content.getText(), CustomMsgBean.class);
            if (customMsgBean != null) {
                holder.setText(R.id.itemContent, customMsgBean.getContent());
            }
        }

        TextView itemTittle=((TextView)holder.getView(R.id.itemName));
        // The name label uses the theme_red color for received messages and theme_green for sent
        // ones.
        if (jimMsgBean.getDirect()==MessageDirect.receive){
            itemTittle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.theme_red));
        }else {
            itemTittle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),R.color.theme_green));
        }

        // Only group conversations show the sender's nickname. A missing sender or empty nickname,
        // and every non-group conversation, get the same fixed label.
        if (jimMsgBean.getTargetType()== ConversationType.group) {
            if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getNickname())) {
                itemTittle.setVisibility(View.VISIBLE);
                itemTittle.setText(jimMsgBean.getFromUser().getNickname());
            } else {
                itemTittle.setText("孕妈妈");
                itemTittle.setVisibility(View.VISIBLE);
            }
        }else {
            itemTittle.setText("孕妈妈");
            itemTittle.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the long-click unconsumed, so Android's further handling of it
        // still runs.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onContentLongClick(jimMsgBean,v);
                }
                return false;
            }
        });
    }

}
