/*
 * Displays plain text the user sent, with avatar, timestamp and a send-state indicator, and lets a
 * failed message be resent after confirmation. isForViewType takes sent text that contains no "{".
 * convert fills the row and maps MessageStatus to the spinner, the failure icon or the success
 * mark. Tapping the failure icon goes through showResendDialog to resendText, which sends again
 * through JMessageClient without a read receipt.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleBitmapDisplayer;
import com.minovio.jim.view.CircleImageDrawable;

public class SendItemDelagateMsg implements ItemViewDelegateMore<Message> {
    private DisplayImageOptions moptions;
    private ContentClickListener<Message> mLongClickListener;
    /**
     * The Builder gets fixed placeholders and a circle displayer with a white border of width 1.
     * The built options are used in convert when the sender has an avatar URL or no sender exists.
     */
    SendItemDelagateMsg(DisplayImageOptions.Builder defaultOption, ContentClickListener<Message> clickListener) {
        this.mLongClickListener = clickListener;
        moptions = defaultOption
                .showImageOnLoading(R.drawable.default_mother_head) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_mother_head) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_mother_head) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new CircleBitmapDisplayer(Color.WHITE, 1))// 设置成圆角图片
                .build();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_send_msg;
    }


    @Override
    public boolean isForViewType(Message item, int position) {
        // Direction and type are checked before the cast to TextContent, and the cast depends on
        // the ContentType.text match.
        if (item.getDirect() != MessageDirect.send || item.getContentType() != ContentType.text) {
            return false;
        }
        TextContent content = (TextContent) item.getContent();
        // Any "{" excludes the body, so JSON-like text such as {"a":1} goes elsewhere while "hi"
        // passes. Null or empty text is refused as well.
        return content != null && !TextUtils.isEmpty(content.getText()) && !content.getText().contains("{");
    }

    /**
     * Shows the spinner, hides both result marks, then resends. A send-complete callback is only
     * added when the message has none, so an existing callback handles the result instead.
     */
    private void resendText(final NormalViewHolder viewHolder, Message message) {

        viewHolder.getView(R.id.pb_loading).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.sendfailed).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_suc).setVisibility(View.GONE);
        if (!message.isSendCompleteCallbackExists()){
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {

                    viewHolder.getView(R.id.pb_loading).setVisibility(View.GONE);
                    // Status 0 is success; any other value shows the failure icon again so the
                    // user can retry.
                    if (status != 0) {
                        viewHolder.getView(R.id.sendfailed).setVisibility(View.VISIBLE);
                    } else
                        viewHolder.getView(R.id.tv_suc).setVisibility(View.VISIBLE);

                }
            });
        }

        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(false);
        JMessageClient.sendMessage(message, options);
    }

    public void showResendDialog(final NormalViewHolder holder, final Message msg) {

        DialogHelper.showConfirmDialog(holder.itemView.getContext(), "", "重新发送这条消息", "取消", "确认", new CommonCompleteListener() {
            @Override
            public void onCommonComplete(int resultCode) {
                if (resultCode == 2) {
                    resendText(holder, msg);
                }
            }
        });
    }

    @Override
    public void convert(final NormalViewHolder viewHolder, final Message jimMsgBean, int status, boolean isFirstMsg) {
        TextContent content = (TextContent) jimMsgBean.getContent();
        if (content != null)
            viewHolder.setText(R.id.msgTv, content.getText());

        if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getAvatar())) {
            // A set avatar URL is displayed with the circle options. The SDK bitmap is fetched
            // only when the sender has no URL set.
            ImageLoader.getInstance().displayImage(jimMsgBean.getFromUser().getAvatar(), (ImageView) viewHolder.getView(R.id.avatar_icon), moptions);
        } else if (jimMsgBean.getFromUser() != null) {
            jimMsgBean.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    if (i == 0) {
                        ((ImageView) viewHolder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                    } else {
                        // This load passes no moptions, so the circle displayer and the
                        // placeholders from the constructor do not apply to this image.
                        ImageLoader.getInstance().displayImage("drawable://2131231164", ((ImageView) viewHolder.getView(R.id.avatar_icon)));
                    }
                }
            });
        } else {
            // With no sender, a null URI is passed so that the empty-URI placeholder from moptions
            // is shown.
            ImageLoader.getInstance().displayImage(null, (ImageView) viewHolder.getView(R.id.avatar_icon), moptions);
        }
        // Indicators are cleared before the status check so that a reused holder shows at most the
        // one indicator set below.
        viewHolder.getView(R.id.pb_loading).setVisibility(View.GONE);
        viewHolder.getView(R.id.sendfailed).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_suc).setVisibility(View.GONE);

        // created, and any status not listed here, leave all three indicators hidden.
        if (jimMsgBean.getStatus() == MessageStatus.send_fail) {
            viewHolder.getView(R.id.sendfailed).setVisibility(View.VISIBLE);
        } else if (jimMsgBean.getStatus() == MessageStatus.send_going) {
            viewHolder.getView(R.id.pb_loading).setVisibility(View.VISIBLE);
        } else if (jimMsgBean.getStatus() == MessageStatus.send_success) {
            viewHolder.getView(R.id.tv_suc).setVisibility(View.VISIBLE);
        }
        if (isFirstMsg) {
            viewHolder.setVisible(R.id.senderTime, true);
            viewHolder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(jimMsgBean.getCreateTime(), "MM-dd HH:mm"));
        }else {
            viewHolder.setVisible(R.id.senderTime, false);
        }


        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mLongClickListener != null) {
                    mLongClickListener.onContentLongClick(jimMsgBean, view);
                }
                // Unlike the image delegate, this handler returns false, so the long press is not
                // consumed.
                return false;
            }
        });
        // The click handler is set again on every bind and replaces the one from the row's
        // previous message; the icon itself is visible only for failed sends.
        viewHolder.getView(R.id.sendfailed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResendDialog(viewHolder, jimMsgBean);
            }
        });
    }

}
