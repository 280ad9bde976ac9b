/*
 * Renders an image message sent by the logged-in user. isForViewType accepts items whose sender
 * equals the user name captured at construction, whose msgType is "text", and whose body parses as
 * a CustomMsgBean of type "image". convert loads the thumbnail, draws the user's own avatar, hides
 * the send-status views, sets the optional time and wires both a tap on the image and a long press
 * on the row to the one ContentClickListener.
 */
package com.minovio.jim.his;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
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
import com.minovio.jim.view.CircleBitmapDisplayer;
import com.minovio.jim.view.CircleImageDrawable;

import network.ApiUrls;

public class HisSendItemDelagateMsg_Img implements ItemViewDelegateMore<JimMsgBean> {
    /**
     * Avatar options: one placeholder for loading, empty URI and failure, drawn through a
     * CircleBitmapDisplayer.
     */
    private DisplayImageOptions options;
    private UserInfo userInfo;
    /**
     * Caller-supplied options for the message thumbnail, kept apart from the avatar options.
     */
    private DisplayImageOptions defaultOption;
    private ContentClickListener<JimMsgBean> mLongClickListener;

    /**
     * Package-private, so only classes in this package can build it.
     */
    HisSendItemDelagateMsg_Img(DisplayImageOptions.Builder builder, DisplayImageOptions defaultOption, ContentClickListener<JimMsgBean> clickListener) {
        mLongClickListener = clickListener;
        this.defaultOption = defaultOption;
        userInfo = JMessageClient.getMyInfo();
        options = builder
                .showImageOnLoading(R.drawable.default_mother_head)
                .showImageForEmptyUri(R.drawable.default_mother_head)
                .showImageOnFail(R.drawable.default_mother_head)
                .displayer(new CircleBitmapDisplayer(Color.WHITE, 1)).build();
    }

    @Override
    public boolean isForViewType(JimMsgBean item, int position) {
        // Unlike the receive delegates, the sender must equal the logged-in user name, so only the
        // user's own messages match here.
        if (userInfo != null && TextUtils.equals(item.fromId, userInfo.getUserName()) && TextUtils.equals(item.msgType, "text") && item.getMsgBody() != null) {
            if (!TextUtils.isEmpty(item.getMsgBody().text) && item.getMsgBody().text.contains("{")) {
                CustomMsgBean customMsgBean = null;
                try {
                    customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(item.getMsgBody().text, com.minovio.jim.CustomMsgBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only type "image" matches; any other parsed type, or a failed parse, returns
                // false.
                if (customMsgBean != null && TextUtils.equals(customMsgBean.getType(), "image"))
                    return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_send_img;
    }

    @Override
    public void convert(final NormalViewHolder holder, final JimMsgBean msgBean, int position, boolean needTimeShow) {
        if (msgBean.getMsgBody() != null && !TextUtils.isEmpty(msgBean.getMsgBody().text) && msgBean.getMsgBody().text.contains("{")) {
            Log.d("JMessage", "convert: " + msgBean.getMsgBody().text);
            CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(msgBean.getMsgBody().text, com.minovio.jim.CustomMsgBean.class);
            // The thumbnail URL is ApiUrls.IMAGE_BASE_URL followed directly by getMiniUrl(), so
            // the mini URL supplies only the part after the base.
            if (customMsgBean != null)
                ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + customMsgBean.getMiniUrl(), (ImageView) holder.getView(R.id.msgImg), defaultOption);
        }
        // Avatar comes from the logged-in user, not the message: URL first, SDK bitmap second, and
        // the fixed drawable resource when there is no user or the bitmap request fails.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                ImageLoader.getInstance().displayImage(userInfo.getAvatar(), (ImageView) holder.getView(R.id.avatar_icon), options);
            } else {
                userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int resultCode, String s, Bitmap bitmap) {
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
        // These rows show no send progress or outcome: the loading, failed and success views are
        // all hidden.
        holder.getView(R.id.pb_loading).setVisibility(View.GONE);
        holder.getView(R.id.sendfailed).setVisibility(View.GONE);
        holder.getView(R.id.tv_suc).setVisibility(View.GONE);
        if (needTimeShow) {
            holder.setVisible(R.id.senderTime, true);
            holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(msgBean.msgCtime, "MM-dd HH:mm"));
        } else {
            holder.setVisible(R.id.senderTime, false);
        }
        // A tap on the image calls onContentClick and a long press on the row calls
        // onContentLongClick, both with the same bean; a null listener makes both do nothing.
        holder.getView(R.id.msgImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLongClickListener != null)
                    mLongClickListener.onContentClick(msgBean, view);
            }
        });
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
