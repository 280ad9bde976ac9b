/*
 * Renders a text message sent by the logged-in user in the send-message layout. isForViewType
 * accepts the user's own "text" messages whose body contains the substring "type" and parses as a
 * CustomMsgBean of type "text". convert shows the parsed content, hides the send-status views,
 * draws the user's avatar and sets the optional time. The user is captured once in the
 * constructor, and both type matching and avatar drawing rely on it.
 */
package com.minovio.jim.his;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.jim.CustomMsgBean;
import com.minovio.jim.JimMsgBean;
import com.minovio.jim.normal.ItemViewDelegateMore;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.jim.view.CircleBitmapDisplayer;
import com.minovio.jim.view.CircleImageDrawable;

public class HisSendItemDelagateMsg_text implements ItemViewDelegateMore<JimMsgBean> {
    private UserInfo userInfo;
    /**
     * Avatar options with one placeholder for loading, empty URI and failure, drawn through a
     * CircleBitmapDisplayer.
     */
    private DisplayImageOptions options;

    HisSendItemDelagateMsg_text(DisplayImageOptions.Builder builder, ContentClickListener<JimMsgBean> clickListener) {
        userInfo = JMessageClient.getMyInfo();
        options = builder
                .showImageOnLoading(R.drawable.default_mother_head)
                .showImageForEmptyUri(R.drawable.default_mother_head)
                .showImageOnFail(R.drawable.default_mother_head)
                .displayer(new CircleBitmapDisplayer(Color.WHITE, 1)).build();
    }

    @Override
    public boolean isForViewType(JimMsgBean item, int position) {
        if (userInfo != null && TextUtils.equals(item.fromId, userInfo.getUserName()) && TextUtils.equals(item.msgType, "text") && item.getMsgBody() != null) {
            // The pre-parse filter here is the substring "type" rather than "{"; a body such as
            // {"type":"text","content":"hi"} passes it and parses to type "text".
            if (!TextUtils.isEmpty(item.getMsgBody().text) && item.getMsgBody().text.contains("type")) {
                CustomMsgBean customMsgBean = null;
                try {
                    // A parse failure is only logged; customMsgBean stays null and the method
                    // returns false.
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
        return R.layout.jim_item_send_msg;
    }

    @Override
    public void convert(final NormalViewHolder holder, final JimMsgBean msgBean, int position, boolean needTimeShow) {
        //文本单独处理
        if (msgBean.getMsgBody() != null && !TextUtils.isEmpty(msgBean.getMsgBody().text) && msgBean.getMsgBody().text.contains("{")) {
            CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(msgBean.getMsgBody().text, com.minovio.jim.CustomMsgBean.class);
            if (customMsgBean != null)
                holder.setText(R.id.msgTv, customMsgBean.getContent());
        }
        // The loading, failed and success indicators are all hidden, so the row shows no send
        // state.
        holder.getView(R.id.pb_loading).setVisibility(View.GONE);
        holder.getView(R.id.sendfailed).setVisibility(View.GONE);
        holder.getView(R.id.tv_suc).setVisibility(View.GONE);
        // The avatar URL goes through ImageUtils.getFullUrl before loading.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(ImageUtils.getFullUrl(userInfo.getAvatar()), (ImageView) holder.getView(R.id.avatar_icon), options);
        } else {
            // Without a URL the SDK is asked for the bitmap; a failed request, or no logged-in
            // user, falls back to the default head drawn by ImageUtils.loadCircleResource.
            if (userInfo != null) {
                userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int resultCode, String s, Bitmap bitmap) {
                        if (resultCode == 0) {
                            ((ImageView) holder.getView(R.id.avatar_icon)).setImageDrawable(new CircleImageDrawable(bitmap));
                        } else {
                            ImageUtils.loadCircleResource(holder.itemView.getContext(), R.drawable.default_mother_head, (ImageView) holder.getView(R.id.avatar_icon));
                        }
                    }
                });
            } else {
                ImageUtils.loadCircleResource(holder.itemView.getContext(), R.drawable.default_mother_head, (ImageView) holder.getView(R.id.avatar_icon));
            }
        }
        // The time is shown only when needTimeShow is set, formatted from msgCtime as month-day
        // hour:minute.
        if (needTimeShow) {
            holder.setVisible(R.id.senderTime, true);
            holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(msgBean.msgCtime, "MM-dd HH:mm"));
        } else {
            holder.setVisible(R.id.senderTime, false);
        }
    }
}
