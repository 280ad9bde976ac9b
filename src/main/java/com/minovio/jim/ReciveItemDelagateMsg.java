/*
 * Binds received plain-text messages with their text, sender avatar, optional timestamp, a sender
 * label in groups and long-click forwarding. isForViewType rejects any text containing "{", so
 * payloads that look like JSON are left to other delegates; convert repeats the same test before
 * setting the text. The avatar comes from the remote URL when set, otherwise from the SDK bitmap
 * drawn round. When the bitmap call fails or there is no sender, a fixed drawable is shown
 * instead.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleImageDrawable;

public class ReciveItemDelagateMsg implements ItemViewDelegateMore<Message> {

    private ContentClickListener<Message> mLongClickListener;
    /**
     * Avatar display options with the doctor drawable as placeholder for loading, empty URI and
     * failure.
     */
    private DisplayImageOptions moptions;

    public ReciveItemDelagateMsg(DisplayImageOptions.Builder builder, ContentClickListener<Message> longClickListener) {
        mLongClickListener = longClickListener;
        // The caller's builder is itself configured and built, so settings it already holds carry
        // into moptions.
        moptions = builder
                .showImageOnLoading(R.drawable.icon_woman_doctor) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_woman_doctor)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_woman_doctor) // 设置图片加载/解码过程中错误时候显示的图片
                .build();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_received_msg;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        // Only received text messages are considered; sent text needs a different delegate.
        if (item.getDirect() == MessageDirect.receive && item.getContentType() == ContentType.text) {
            TextContent textContent = (TextContent) item.getContent();
            // Null content, empty text and any text with a "{" are rejected; for example, a body
            // of {"type":"image"} fails here and can be claimed by the image-JSON delegate.
            if ( textContent != null && !TextUtils.isEmpty( textContent.getText() ) && !textContent.getText().contains("{")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void convert(final NormalViewHolder holder, final Message jimMsgBean, int position, boolean showTime) {
        final TextContent textContent = (TextContent) jimMsgBean.getContent();
        // The same test as isForViewType guards setText; when it fails, msgTv is left unchanged.
        if (textContent != null && !TextUtils.isEmpty(textContent.getText()) && !textContent.getText().contains("{"))
            holder.setText(R.id.msgTv, textContent.getText());

        // A non-empty remote avatar URL takes priority over the SDK bitmap.
        if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getAvatar()))
            ImageLoader.getInstance().displayImage(jimMsgBean.getFromUser().getAvatar(), (ImageView) holder.getView(R.id.avatar_icon), moptions);
        else if (jimMsgBean.getFromUser() != null)
            jimMsgBean.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    // A zero result code means the bitmap arrived; it is drawn round through
                    // CircleImageDrawable.
                    if (i == 0) {
                        ((ImageView) holder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                    } else
                        ImageLoader.getInstance().displayImage("drawable://2131231830", (ImageView) holder.getView(R.id.avatar_icon), moptions);
                }
            });
        else
            ImageLoader.getInstance().displayImage("drawable://2131231830", (ImageView) holder.getView(R.id.avatar_icon), moptions);
        // When showTime is false the time view is hidden, so a recycled row does not keep an old
        // time.
        if (showTime) {
            holder.setVisible(R.id.senderTime, true);
            holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(jimMsgBean.getCreateTime(), "MM-dd HH:mm"));
        } else {
            holder.setVisible(R.id.senderTime, false);
        }


        final TextView senderName = (TextView) holder.getView(R.id.senderName);
        // The label shows in group chats only, and only when the sender has a nickname; the text
        // is fixed rather than the nickname.
        if (jimMsgBean.getTargetType() == ConversationType.group) {
            if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getNickname())) {
                senderName.setVisibility(View.VISIBLE);
                senderName.setText("医生");
            } else {
                senderName.setVisibility(View.GONE);
            }
        } else {
            senderName.setVisibility(View.GONE);
        }

        // Only a long-click listener is set here. Returning false leaves the press unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onContentLongClick(jimMsgBean, v);
                }
                return false;
            }
        });
    }
}
