/*
 * Renders a sent text message as a bubble with the sender's avatar, a send-status indicator and an
 * optional timestamp, and lets the user resend a failed message. isForViewType claims outgoing
 * text whose body contains a brace and either parses as a record of type "text" or fails to parse
 * at all. convert then shows the record's content or the raw text. A row long-click goes to the
 * shared ContentClickListener. The failure icon opens showResendDialog, which calls resendText to
 * send the same Message again and track the outcome in the status views.
 */
package com.minovio.jim;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleBitmapDisplayer;
import com.minovio.jim.view.CircleImageDrawable;

/**
 * 描述：发送文本消息代理类
 *
 */

public class SendItemDelagateMsg_text implements ItemViewDelegateMore<Message> {
    /**
     * Circle-cropped avatar options. They are built once in the constructor and reused for every
     * row.
     */
    private DisplayImageOptions avatarOptions;
    /**
     * This listener receives only row long-clicks in this delegate. When it is null, the gesture
     * does nothing.
     */
    private ContentClickListener<Message> mLongClickListener;

    /**
     * Settings already on the caller's builder carry over. The three placeholders and the circle
     * displayer set here replace any of the same kind.
     */
    SendItemDelagateMsg_text(DisplayImageOptions.Builder builder, ContentClickListener<Message> longClickListener) {
        mLongClickListener = longClickListener;
        avatarOptions = builder
        .showImageOnLoading(R.drawable.default_mother_head) //设置图片在加载期间显示的图片
        .showImageForEmptyUri(R.drawable.default_mother_head) //设置图片Uri为空或是错误的时候显示的图片
        .showImageOnFail(R.drawable.default_mother_head)  //设置图片加载/解码过程中错误时候显示的图片
        .displayer(new CircleBitmapDisplayer(Color.WHITE, 1))
        .build();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_send_msg;
    }

    @Override
    public boolean isForViewType(Message message, int position) {
        // Only sent text messages whose body contains "{" are parsed as JSON. The row is claimed
        // when the parsed type equals "text", or when the body is not JSON (plain text with a
        // brace, which no other delegate takes).
        if (message.getDirect() == MessageDirect.send && message.getContentType() == ContentType.text) {
            TextContent content = (TextContent) message.getContent();
            if (content != null && !TextUtils.isEmpty(content.getText()) && content.getText().contains("{")) {
                try {
                    CustomMsgBean contentBean = MinoVioApplication.getInstance().getGson().fromJson(content.getText(), CustomMsgBean.class);
                    // A body whose type parses as "text" returns true. A body of type "image"
                    // returns false, which leaves it to the image delegate.
                    return contentBean != null && TextUtils.equals(contentBean.getType(), "text");
                } catch (JsonSyntaxException e) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void convert(NormalViewHolder holder, final Message jimMsgBean, int position, boolean showTime) {
        // The body is parsed again because isForViewType keeps no result. If parsing fails, the
        // raw text is shown; if it succeeds, the record's content is shown.
        TextContent content = (TextContent) jimMsgBean.getContent();
        if (content != null) {
            CustomMsgBean customMsgBean;
            try {
                customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(content.getText(), CustomMsgBean.class);
            } catch (JsonSyntaxException e) {
                // Plain text that is not JSON is shown as it is.
                holder.setText(R.id.msgTv, content.getText());
                // Setting the bean to null skips the JSON branch below, so the raw text set in the
                // catch stays in the view.
                customMsgBean = null;
            }
            // The view shows the bean's content, not the raw JSON text.
            if (customMsgBean != null) {
                holder.setText(R.id.msgTv, customMsgBean.getContent());
            }
        }
        // A sender with an avatar path gets it loaded as a circle, with the default head as
        // placeholder.
        if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getAvatar())) {
            ImageLoader.getInstance().displayImage(jimMsgBean.getFromUser().getAvatar(), (ImageView) holder.getView(R.id.avatar_icon), avatarOptions);
        }else if (jimMsgBean.getFromUser() != null ){
            // Without an avatar path, the bitmap is fetched from the IM SDK asynchronously. A code
            // of 0 shows it as a circle; any other code falls back to the default head, loaded as
            // a circle through ImageUtils.
            jimMsgBean.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                    if (responseCode==0){
                        ((ImageView) holder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(avatarBitmap));
                    }else {
                        ImageUtils.loadCircleResource(holder.itemView.getContext(),R.drawable.default_mother_head,(ImageView) holder.getView(R.id.avatar_icon));
                    }
                }
            });

        }else {
            // With no sender at all, the default head is still set, so a reused row does not keep
            // a previous message's avatar.
            ImageUtils.loadCircleResource(holder.itemView.getContext(),R.drawable.default_mother_head,(ImageView) holder.getView(R.id.avatar_icon));
        }

        // Holders are reused, so all three status views are reset to hidden first, and then at
        // most one is shown. A status other than fail, going or success leaves all three hidden.
        holder.getView(R.id.pb_loading).setVisibility(View.GONE);
        holder.getView(R.id.sendfailed).setVisibility(View.GONE);
        holder.getView(R.id.tv_suc).setVisibility(View.GONE);
        if (jimMsgBean.getStatus() == MessageStatus.send_fail) {
            holder.getView(R.id.sendfailed).setVisibility(View.VISIBLE);
        } else if(jimMsgBean.getStatus() == MessageStatus.send_going){
            holder.getView(R.id.pb_loading).setVisibility(View.VISIBLE);
        }else if(jimMsgBean.getStatus() == MessageStatus.send_success){
            holder.getView(R.id.tv_suc).setVisibility(View.VISIBLE);
        }
        // The caller decides whether this row shows a time. When shown, the creation time is
        // formatted with the pattern MM-dd HH:mm; when not, the view is hidden so a reused row
        // drops an old time.
        if (showTime){
            holder.setVisible(R.id.senderTime, true);
            holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(jimMsgBean.getCreateTime(), "MM-dd HH:mm"));
        }else {
            holder.setVisible(R.id.senderTime, false);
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
        // Only the failure icon is clickable, and a tap on it leads to the resend confirmation.
        holder.getView(R.id.sendfailed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResendDialog(holder,jimMsgBean);
            }
        });
    }
    /**
     * The row is put into the sending state before the send starts. A completion callback is
     * attached only if the message has none, so an existing one is kept. That callback hides the
     * spinner and shows the failure view for a nonzero code or the success view for 0. The same
     * Message is then sent again without a read receipt.
     */
    private void resendText(final NormalViewHolder holder,final Message msg) {
        holder.getView(R.id.pb_loading).setVisibility(View.VISIBLE);
        holder.getView(R.id.sendfailed).setVisibility(View.GONE);
        holder.getView(R.id.tv_suc).setVisibility(View.GONE);
        if (!msg.isSendCompleteCallbackExists()) {
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    holder.getView(R.id.pb_loading).setVisibility(View.GONE);
                    if (responseCode != 0) {
                        holder.getView(R.id.sendfailed).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.tv_suc).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(false);
        JMessageClient.sendMessage(msg, options);
    }

    /**
     * Asks for confirmation before resending. Only action code 2 from the dialog calls resendText;
     * any other code closes the dialog without sending.
     */
    public void showResendDialog(final NormalViewHolder holder, final Message msg){
        DialogHelper.showConfirmDialog(holder.itemView.getContext(), "", "重新发送这条消息", "取消", "确认", new CommonCompleteListener() {
            @Override
            public void onCommonComplete(int action) {
                if (action==2){
                    resendText(holder,msg);
                }
            }
        });
    }
}
