/*
 * Claims receive-side history items whose content is not shown and binds them to the
 * middle-message layout with its text view hidden. isForViewType accepts eventNotification, voice,
 * custom, unknown, file and image messages, plus text whose non-empty body lacks the substring
 * "type".
 */
package com.minovio.jim.his;

import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.jim.JimMsgBean;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;

public class HisReciveItemDelagateNotify implements ItemViewDelegateMore<JimMsgBean> {

    @Override
    public boolean isForViewType(JimMsgBean item, int position) {
        if (TextUtils.equals(item.msgType, "eventNotification") || TextUtils.equals(item.msgType, "voice") || TextUtils.equals(item.msgType, "custom") || TextUtils.equals(item.msgType, "unknown") || TextUtils.equals(item.msgType, "file")) {
            return true;
        } else if (TextUtils.equals(item.msgType, "text")) {
            // A text body containing "type" returns false so the custom-message delegates can
            // claim it; a null or empty body returns false too.
            if (item.getMsgBody() != null && !TextUtils.isEmpty(item.getMsgBody().text) && !item.getMsgBody().text.contains("type")) {
                return true;
            }
            return false;
        } else if (TextUtils.equals(item.msgType, "image")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_middle_msg;
    }

    @Override
    public void convert(NormalViewHolder holder, JimMsgBean channelItem, int position, boolean needLongTimeShow) {
        holder.getView(R.id.msgTv).setVisibility(View.GONE);
    }
}
