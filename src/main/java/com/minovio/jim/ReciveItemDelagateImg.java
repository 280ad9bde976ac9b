/*
 * Binds received image messages. Each row gets a thumbnail, an optional timestamp, the sender's
 * avatar, a sender label in groups only, and click and long-click forwarding. The thumbnail comes
 * from the local path when there is one; otherwise the message status decides whether to download
 * it through the SDK or read the local path again. Two option sets are used: defaultOption,
 * supplied by the caller, for thumbnails, and moptions, built here with a doctor placeholder, for
 * avatars. The download and avatar callbacks run after convert returns and write into the holder
 * captured at bind time.
 */
package com.minovio.jim;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleImageDrawable;

import java.io.File;

public class ReciveItemDelagateImg implements ItemViewDelegateMore<Message> {
    private ContentClickListener<Message> mLongClickListener;
    /**
     * Used for avatar loads, so the doctor drawable shows while loading, for an empty URI, and on
     * failure.
     */
    private DisplayImageOptions moptions;

    public ReciveItemDelagateImg(DisplayImageOptions.Builder builder, DisplayImageOptions defaultOptions, ContentClickListener<Message> longClickListener) {
        mLongClickListener = longClickListener;
        // Assigns the field that is declared further down; it serves as the display options for
        // every thumbnail load.
        defaultOption = defaultOptions;
        // The caller's builder is itself configured and built, so any settings it already holds
        // carry into moptions.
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
        // Only received images match; sent image messages need a different delegate.
        return item.getDirect() == MessageDirect.receive && item.getContentType() == ContentType.image;
    }
    private DisplayImageOptions defaultOption;
    @Override
    public void convert(final NormalViewHolder holder, final Message o, int position, boolean showTime) {
        final ImageContent imageContent = (ImageContent) o.getContent();
        String thumbPath = imageContent.getLocalThumbnailPath();
        // A non-empty local thumbnail path is shown directly, and no download is started.
        if (!TextUtils.isEmpty(thumbPath)) {
            ImageLoader.getInstance().displayImage("file:/" + thumbPath, (ImageView)holder.getView(R.id.msgTv), defaultOption);
        } else {
            // Without a local thumbnail, only the failed and in-progress statuses start a
            // thumbnail download; other statuses leave the image view as it is.
            if (o.getStatus() == MessageStatus.receive_fail) {
                imageContent.downloadThumbnailImage(o, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int i, String s, File file) {
                        // A zero code means the file was saved; on any other code the failure is
                        // only logged and the view keeps its current image.
                        if (i == 0) {
                            //下载成功，文件保存在file
                            Log.e("JMessage", "下载成功");
                            ImageLoader.getInstance().displayImage("file:/" + file.getAbsolutePath(), (ImageView)holder.getView(R.id.msgTv), defaultOption);
                        } else {
                            Log.e("JMessage", "下载失败" + s);
                        }
                    }
                });
            } else if (o.getStatus() == MessageStatus.receive_going) {
                Log.e("JMessage", "下载中");
                // Same download as the failed case, but a failure here is not logged.
                imageContent.downloadThumbnailImage(o, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int i, String s, File file) {
                        if (i == 0) {
                            ImageLoader.getInstance().displayImage("file:/" + file.getAbsolutePath(), (ImageView)holder.getView(R.id.msgTv),defaultOption);
                        }
                    }
                });
            } else if (o.getStatus() == MessageStatus.receive_success) {
                Log.e("JMessage", "图片下载完成");
                String path = imageContent.getLocalThumbnailPath();
                if (!TextUtils.isEmpty(path))
                    ImageLoader.getInstance().displayImage("file:/" + path, (ImageView)holder.getView(R.id.msgTv),defaultOption);
            }
        }

        // The caller decides showTime; when false the time view is hidden so a recycled row does
        // not show an old time.
        if( showTime ){
            holder.setVisible(R.id.senderTime, true);
            holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(o.getCreateTime(), "MM-dd HH:mm"));
        }else{
            holder.setVisible(R.id.senderTime,false);
        }

        // A remote avatar URL is preferred. Otherwise the SDK bitmap is drawn round, and on
        // failure the fallback drawable is used. A late bitmap for a row that was since rebound to
        // another message is dropped.
        final ImageView avatarView = (ImageView) holder.getView(R.id.avatar_icon);
        // The message is stored as a tag before any async request, so the bitmap callback can tell
        // whether the row still shows it.
        avatarView.setTag(R.id.avatar_icon, o);
        // With no from-user, neither branch runs and the avatar keeps whatever the recycled view
        // last showed.
        if (o.getFromUser() != null && !TextUtils.isEmpty(o.getFromUser().getAvatar())) {
            ImageLoader.getInstance().displayImage(o.getFromUser().getAvatar(), (ImageView)holder.getView(R.id.avatar_icon), moptions);
        } else if (o.getFromUser() != null)
            o.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    if (avatarView.getTag(R.id.avatar_icon) != o)
                        return;
                    if (i == 0) {
                        ((ImageView)holder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                    } else
                        ImageLoader.getInstance().displayImage("drawable://2131231830", (ImageView) holder.getView(R.id.avatar_icon),moptions);
                }
            });

        final TextView senderName = (TextView) holder.getView(R.id.senderName);
        // The label appears only in group chats with a sender nickname, and it shows fixed text
        // rather than the nickname itself.
        if(o.getTargetType() == ConversationType.group){
            if (o.getFromUser() != null && !TextUtils.isEmpty(o.getFromUser().getNickname())) {
                senderName.setVisibility(View.VISIBLE);
                senderName.setText("医生");
            }else {
                senderName.setVisibility(View.GONE);
            }
        }else{
            senderName.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if( mLongClickListener != null ){
                    mLongClickListener.onContentLongClick(o,v);
                }
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the click below when the finger lifts.
                return false;
            }
        });

        // Re-set on every bind so a recycled row reports the message it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mLongClickListener != null ){
                    mLongClickListener.onContentClick(o,v);
                }
            }
        });
    }

}
