/*
 * Matches items whose msgType is "prompt" and binds them to the middle-message layout with its
 * text view hidden, so a prompt takes a row in the list without showing its text.
 */
package com.minovio.jim.his;

import android.text.TextUtils;

import com.minovio.health.R;
import com.minovio.jim.JimMsgBean;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;

public class HisReciveItemDelagatePrompt implements ItemViewDelegateMore<JimMsgBean> {
    public HisReciveItemDelagatePrompt() {
    }

    @Override
    public boolean isForViewType(JimMsgBean item, int position) {
        if (TextUtils.equals(item.msgType, "prompt"))
            return true;
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_middle_msg;
    }

    @Override
    public void convert(final NormalViewHolder holder, final JimMsgBean msgBean, int position, boolean needTimeShow) {
        // A null item leaves the holder as it is.
        if (msgBean != null) {
            holder.setVisible(R.id.msgTv, false);
        }
    }
}
