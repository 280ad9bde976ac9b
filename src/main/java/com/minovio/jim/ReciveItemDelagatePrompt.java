/*
 * Shows prompt messages from either direction as a single line of prompt text in the middle
 * layout.
 */
package com.minovio.jim;

import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;

public class ReciveItemDelagatePrompt implements ItemViewDelegateMore<Message> {
    private DisplayImageOptions moptions;
    private ContentClickListener<Message> mLongClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_middle_msg;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        return item.getContentType() == ContentType.prompt;
    }

    @Override
    public void convert(final NormalViewHolder viewHolder, final Message jimMsgBean, int status, boolean isFirstMsg) {
        // The cast relies on isForViewType matching only ContentType.prompt.
        PromptContent mContent = (PromptContent) jimMsgBean.getContent();
        if (mContent != null)
            viewHolder.setText(R.id.msgTv, mContent.getPromptText());
    }
}
