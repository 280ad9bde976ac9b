/*
 * Binds received text messages whose body is JSON describing an image. isForViewType parses the
 * text with the application's Gson into CustomMsgBean and accepts it when its type is "image".
 * convert parses the text again and loads the thumbnail from ApiUrls.IMAGE_BASE_URL joined with
 * the mini URL. The row also gets the sender avatar, an optional timestamp and a sender label in
 * groups. A click on the image and a long click on the row are forwarded to the listener. It
 * shares the received-image layout with ReciveItemDelagateImg.
 */
package com.minovio.jim;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import com.google.gson.JsonSyntaxException;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleImageDrawable;

import network.ApiUrls;

public class ReciveItemDelagateMsg_Img implements ItemViewDelegateMore<Message> {

    private ContentClickListener<Message> mLongClickListener;
    /**
     * The caller's builder is configured in place for avatar placeholders, while defaultOptions is
     * kept unchanged for the message image.
     */
    public ReciveItemDelagateMsg_Img(DisplayImageOptions.Builder builder, DisplayImageOptions defaultOptions, ContentClickListener<Message> longClickListener) {
        mLongClickListener = longClickListener;
        defaultOption = defaultOptions;
        moptions = builder
                .showImageOnLoading(R.drawable.icon_woman_doctor) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_woman_doctor)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_woman_doctor) // 设置图片加载/解码过程中错误时候显示的图片
                .build();
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_received_img;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        // Only received text messages are candidates; image content types are not handled by this
        // delegate.
        if (item.getDirect() == MessageDirect.receive && item.getContentType() == ContentType.text) {

            TextContent textContent = (TextContent) item.getContent();
            if (textContent != null && !TextUtils.isEmpty(textContent.getText())) {
                try {
                    // The cheap contains("type") check skips parsing for ordinary text such as
                    // "hello"; a parsed body whose type is missing or not "image" fails
                    // TextUtils.equals and returns false.
                    if (textContent.getText().contains("type") && TextUtils.equals( MinoVioApplication.getInstance().getGson().fromJson(textContent.getText(),CustomMsgBean.class).getType() ,"image") ) {
                        return true;
                    }
                } catch (JsonSyntaxException e) {
                    // Text that is not valid JSON for CustomMsgBean counts as no match instead of
                    // crashing the list.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Display options supplied by the caller, used only for the message image.
     */
    private DisplayImageOptions defaultOption;
    private DisplayImageOptions moptions;
    @Override
    public void convert(final NormalViewHolder holder, final Message jimMsgBean, int position, boolean showTime) {
        TextContent textContent = (TextContent) jimMsgBean.getContent();
        if (textContent != null){
            // The parse is not guarded here; it repeats one that already succeeded in
            // isForViewType for the same text.
            CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(textContent.getText(),CustomMsgBean.class);
            // The URL is IMAGE_BASE_URL followed directly by the mini URL, with no separator added
            // between them.
            if( customMsgBean != null )
                ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL+customMsgBean.getMiniUrl(),(ImageView)holder.getView(R.id.msgTv),defaultOption);
           }

        // A remote avatar URL is preferred, then the round SDK bitmap. The fallback drawable here
        // is loaded without moptions, so no placeholders apply on that path. A late bitmap for a
        // row that was since rebound to another message is dropped.
        final ImageView avatarView = (ImageView) holder.getView(R.id.avatar_icon);
        avatarView.setTag(R.id.avatar_icon, jimMsgBean);
        // With no from-user, neither branch runs and the avatar keeps whatever the recycled view
        // last showed.
        if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getAvatar()))
            ImageLoader.getInstance().displayImage(jimMsgBean.getFromUser().getAvatar(), (ImageView) holder.getView(R.id.avatar_icon), moptions);
        else if (jimMsgBean.getFromUser() != null)
            jimMsgBean.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    if (avatarView.getTag(R.id.avatar_icon) != jimMsgBean)
                        return;
                    if (i == 0) {
                        ((ImageView) holder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                    } else
                        ImageLoader.getInstance().displayImage("drawable://2131231830", (ImageView) holder.getView(R.id.avatar_icon));
                }
            });
        // When showTime is false the time view is hidden, so a recycled row does not keep an old
        // time.
        if( showTime ){
            holder.setVisible(R.id.senderTime, true);
            holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(jimMsgBean.getCreateTime(), "MM-dd HH:mm"));
        }else{
            holder.setVisible(R.id.senderTime,false);
        }


        final TextView senderName = (TextView) holder.getView(R.id.senderName);
        // The label shows in group chats only, when the sender has a nickname, and its text is
        // fixed rather than the nickname.
        if(jimMsgBean.getTargetType() == ConversationType.group){
            if (jimMsgBean.getFromUser() != null && !TextUtils.isEmpty(jimMsgBean.getFromUser().getNickname())) {
                senderName.setVisibility(View.VISIBLE);
                senderName.setText("医生");
            }else {
                senderName.setVisibility(View.GONE);
            }
        }else{
            senderName.setVisibility(View.GONE);
        }

        // Clicks are caught on the image view only, while long clicks below cover the whole row.
        holder.getView(R.id.msgTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mLongClickListener != null ){
                    mLongClickListener.onContentClick(jimMsgBean,v);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if( mLongClickListener != null ){
                    mLongClickListener.onContentLongClick(jimMsgBean,v);
                }
                // Returning false leaves the long press unconsumed, so the press is not marked as
                // handled.
                return false;
            }
        });
    }
}
