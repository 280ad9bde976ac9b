/*
 * Renders a text chat message received from someone other than the logged-in user, as one delegate
 * of a per-type list. isForViewType claims an item when its sender differs from the user name
 * captured at construction, its msgType is "text", and its body parses through the application
 * Gson as a CustomMsgBean whose type is "text". convert then fills the received-message layout
 * with the parsed content, the sender's avatar, an optional time stamp and a group sender label.
 * The logged-in user is read once in the constructor, so a delegate built with no user claims
 * nothing.
 */
package com.minovio.jim.his;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.ContentClickListener;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.CustomMsgBean;
import com.minovio.jim.JimMsgBean;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleImageDrawable;

public class HisReciveItemDelagateMsg_text implements ItemViewDelegateMore<JimMsgBean> {
    /**
     * Logged-in user captured once in the constructor; when it is null, isForViewType rejects
     * every item.
     */
    private UserInfo userInfo;

    private ContentClickListener<JimMsgBean> mLongClickListener;
    /**
     * Built from the caller's builder with one drawable for loading, empty URI and failure; used
     * only when the sender has an avatar URL.
     */
    private DisplayImageOptions options;

    public HisReciveItemDelagateMsg_text(DisplayImageOptions.Builder builder, ContentClickListener<JimMsgBean> clickListener) {
        mLongClickListener = clickListener;
        userInfo = JMessageClient.getMyInfo();
        options = builder
                .showImageOnLoading(R.drawable.icon_woman_doctor)
                .showImageForEmptyUri(R.drawable.icon_woman_doctor)
                .showImageOnFail(R.drawable.icon_woman_doctor).build();
    }

    @Override
    public boolean isForViewType(JimMsgBean item, int position) {
        // All four conditions must hold; TextUtils.equals treats a null fromId as unequal to the
        // user name, so such an item passes the sender check.
        if (userInfo != null && !TextUtils.equals(item.fromId, userInfo.getUserName()) && TextUtils.equals(item.msgType, "text") && item.getMsgBody() != null) {
            // The "{" test lets plain text skip the parse, e.g. "hello" returns false here without
            // calling Gson.
            if (!TextUtils.isEmpty(item.getMsgBody().text) && item.getMsgBody().text.contains("{")) {
                CustomMsgBean customMsgBean = null;
                // A parse failure is only logged, leaving customMsgBean null so the method returns
                // false and the item is left for other delegates.
                try {
                    customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(item.getMsgBody().text, com.minovio.jim.CustomMsgBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (customMsgBean != null && TextUtils.equals(customMsgBean.getType(), "text"))
                    return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_received_msg;
    }

    @Override
    public void convert(final NormalViewHolder holder, final JimMsgBean msgBean, int position, boolean needTimeShow) {
        // Parses the body again, since isForViewType keeps no result.
        if (msgBean.getMsgBody() != null && !TextUtils.isEmpty(msgBean.getMsgBody().text) && msgBean.getMsgBody().text.contains("{")) {
            CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(msgBean.getMsgBody().text, com.minovio.jim.CustomMsgBean.class);
            if (customMsgBean != null)
                holder.setText(R.id.msgTv, customMsgBean.getContent());
        }
        final ImageView avatarView = (ImageView) holder.getView(R.id.avatar_icon);
        // Tags the avatar view with the sender id before the asynchronous lookup; because holders
        // are recycled, each callback compares this tag with its own fromId and drops the result
        // if the view now belongs to another message.
        avatarView.setTag(R.id.avatar_icon, msgBean.fromId);
        JMessageClient.getUserInfo(msgBean.fromId, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, final UserInfo userInfo) {
                if (!TextUtils.equals((String) avatarView.getTag(R.id.avatar_icon), msgBean.fromId))
                    return;
                // A result code of 0 with non-null info counts as success; anything else loads the
                // fixed drawable resource.
                if (i == 0 && userInfo != null) {
                    // Prefers the avatar URL through ImageLoader; only when it is empty is the SDK
                    // asked for the bitmap.
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), (ImageView) holder.getView(R.id.avatar_icon), options);
                    } else {
                        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int resultCode, String s, Bitmap bitmap) {
                                // Checked again because the bitmap request is a second
                                // asynchronous step, during which the view may have been rebound.
                                if (!TextUtils.equals((String) avatarView.getTag(R.id.avatar_icon), msgBean.fromId))
                                    return;
                                // Success wraps the bitmap in a CircleImageDrawable; any other
                                // code loads the fixed drawable resource.
                                if (resultCode == 0) {
                                    ((ImageView) holder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                                } else {
                                    ImageLoader.getInstance().displayImage("drawable://2131231830", (ImageView) holder.getView(R.id.avatar_icon));
                                }
                            }
                        });
                    }
                } else {
                    ImageLoader.getInstance().displayImage("drawable://2131231830", (ImageView) holder.getView(R.id.avatar_icon));
                }
            }
        });
        // The time is formatted from msgCtime as month-day hour:minute, e.g. 03-07 14:05.
        if (needTimeShow) {
            holder.setVisible(R.id.senderTime, true);
            holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(msgBean.msgCtime, "MM-dd HH:mm"));
        } else {
            holder.setVisible(R.id.senderTime, false);
        }
        TextView senderName = (TextView) holder.getView(R.id.senderName);
        // Only group conversations show a sender name, always the same fixed label; other chats
        // hide the field with GONE so it takes no space.
        if (TextUtils.equals(msgBean.targetType, "group")) {
            senderName.setVisibility(View.VISIBLE);
            senderName.setText("医生");
        } else {
            senderName.setVisibility(View.GONE);
        }
        // Returning false leaves the long press unconsumed, so the view's own long-click handling
        // still runs after the listener.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mLongClickListener != null)
                    mLongClickListener.onContentLongClick(msgBean, view);
                return false;
            }
        });
    }
}
