/*
 * Decides which received text messages use the incoming bubble layout, then fills that bubble with
 * the body, the sender avatar, an optional timestamp, a group sender label and a long-press hook.
 * isForViewType and convert each parse the body with the application's shared Gson into
 * CustomMsgBean, so the two methods must agree on which bodies they accept. convert relies on only
 * matched messages reaching it. The constructor finishes the caller's Builder with one placeholder
 * drawable and keeps the listener for every bound row.
 */
package com.minovio.jim;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleImageDrawable;

/**
 * Renders incoming text messages whose body is JSON with a "type" field equal to "text", and
 * bodies that mention "type" but are not JSON, shown as they are. Text bodies without the
 * substring "type" are never matched here.
 */
public class ReciveItemDelagateMsg_text implements ItemViewDelegateMore<Message> {
    private DisplayImageOptions moptions;
    /**
     * May be null; the long-press handler checks it before every call.
     */
    private ContentClickListener<Message> mLongClickListener;

    public ReciveItemDelagateMsg_text(DisplayImageOptions.Builder defaultOption, ContentClickListener<Message> clickListener) {
        mLongClickListener = clickListener;
        moptions = defaultOption
                .showImageOnLoading(R.drawable.icon_woman_doctor) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_woman_doctor) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_woman_doctor) // 设置图片加载或解码过程中发生错误显示的图片
                .build();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_received_msg;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        // Direction and content type are both checked before the body is cast to TextContent, and
        // the cast depends on the ContentType.text match.
        if (item.getDirect() == MessageDirect.receive
                && item.getContentType() == ContentType.text) {
            TextContent content = (TextContent) item.getContent();
            // Null or empty bodies are refused here, which also keeps the later contains and parse
            // calls away from null text.
            if (content == null || TextUtils.isEmpty(content.getText())) {
                return false;
            }

            // A cheap prefilter: a body like {"type":"text","content":"hi"} goes on to parsing,
            // while "hello" has no "type" and falls through to return false.
            if (content.getText().contains("type")) {
                CustomMsgBean bean = null;
                try {
                    bean = MinoVioApplication
                            .getInstance()
                            .getGson()
                            .fromJson(
                                    content.getText(), CustomMsgBean.class);
                } catch (JsonSyntaxException e) {
                    // Not JSON: shown here as plain text, since ReciveItemDelagateMsg refuses any
                    // text with "{" and no other delegate would take it.
                    return true;
                }
                // Valid JSON whose type is missing or is anything but "text" is left to other
                // delegates, so {"type":"image"} gives false.
                return TextUtils.equals(bean.getType(), "text");
            }
        }
        return false;
    }

    @Override
    public void convert(final NormalViewHolder viewHolder, final Message jimMsgBean, int status, boolean isFirstMsg) {
        // The cast relies on isForViewType having matched a text message.
        TextContent content = ((TextContent) jimMsgBean.getContent());
        if (content != null) {
            // The body is parsed again, and only its content field is displayed, never the raw
            // JSON. A body that is not JSON is displayed as it is.
            CustomMsgBean bean = null;
            try {
                bean = MinoVioApplication
                        .getInstance()
                        .getGson()
                        .fromJson(
                                content.getText(), CustomMsgBean.class);
            } catch (JsonSyntaxException e) {
                viewHolder.setText(R.id.msgTv, content.getText());
            }
            // After a parse failure bean stays null, so the raw text set in the catch block is
            // left in place.
            if (bean!=null)
                viewHolder.setText(R.id.msgTv, bean.getContent());
        }
        // The avatar source is chosen in this order: the sender's avatar string through
        // ImageUtils, then the SDK avatar bitmap, then the bundled placeholder when there is no
        // sender.
        if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getAvatar())) {
            ImageUtils.loadCirclePlaceholder(viewHolder.itemView.getContext(), ImageUtils.getFullUrl(jimMsgBean.getFromUser().getAvatar()), R.drawable.icon_woman_doctor, (ImageView) viewHolder.getView(R.id.avatar_icon));
        } else if (jimMsgBean.getFromUser() != null) {
            jimMsgBean.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    // Result code 0 means the bitmap arrived; any other code falls back to the
                    // placeholder drawable.
                    if (i == 0) {
                        ((ImageView) viewHolder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                    } else {
                        ImageUtils.loadCircleResource(viewHolder.itemView.getContext(),R.drawable.icon_woman_doctor,(ImageView) viewHolder.getView(R.id.avatar_icon));
                    }
                }
            });
        } else {
            ImageUtils.loadCircleResource(viewHolder.itemView.getContext(),R.drawable.icon_woman_doctor,(ImageView) viewHolder.getView(R.id.avatar_icon));
        }
        // Only the first message of a run shows its time, formatted with the pattern MM-dd HH:mm.
        // The else branch hides the time explicitly so a reused holder does not show an earlier
        // row's time.
        if (isFirstMsg) {
            viewHolder.setVisible(R.id.senderTime, true);
            viewHolder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(jimMsgBean.getCreateTime(), "MM-dd HH:mm"));
        }else {
            viewHolder.setVisible(R.id.senderTime, false);
        }
        TextView senderNameTv = (TextView) viewHolder.getView(R.id.senderName);
        // The sender label appears only in group chats and only when the sender has a nickname.
        // The label text is fixed, and the nickname itself is never shown.
        if (jimMsgBean.getTargetType() == ConversationType.group) {
            if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getNickname())) {
                senderNameTv.setVisibility(View.VISIBLE);
                senderNameTv.setText("医生");
            } else {
                senderNameTv.setVisibility(View.GONE);
            }
        } else {
            senderNameTv.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onContentLongClick(jimMsgBean, v);
                }
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // can still react to it.
                return false;
            }
        });
    }

}
