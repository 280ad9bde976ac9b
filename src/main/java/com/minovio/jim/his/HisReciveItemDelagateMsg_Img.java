/*
 * Row delegate for images received from someone other than the logged-in user. These arrive as
 * text messages whose body parses as JSON with type "image". isForViewType makes that choice using
 * the user captured at construction. convert loads the thumbnail, fetches the sender's avatar
 * asynchronously, sets the time and the sender label, and forwards clicks to the supplied
 * listener. Async avatar results are matched against a tag on the recycled ImageView so a late
 * reply cannot draw onto a row now showing another sender.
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

import network.ApiUrls;

public class HisReciveItemDelagateMsg_Img implements ItemViewDelegateMore<JimMsgBean> {
    private ContentClickListener<JimMsgBean> mLongClickListener;
    /**
     * Captured once at construction. If it is null, isForViewType returns false for every item.
     */
    private UserInfo userInfo;
    private DisplayImageOptions defaultOption;
    private DisplayImageOptions moptions;
    /**
     * defaultOption is used for the thumbnail; moptions, built from the shared builder, is used
     * for the avatar.
     */
    public HisReciveItemDelagateMsg_Img(DisplayImageOptions.Builder options, DisplayImageOptions defaultOption,ContentClickListener<JimMsgBean> mLongClickListener) {
        this.mLongClickListener=mLongClickListener;
        this.defaultOption=defaultOption;
        userInfo=  JMessageClient.getMyInfo();
        // Sets doctor-icon placeholders on the shared avatar builder, then builds, so delegates
        // constructed later inherit these placeholders.
        moptions = options.showImageOnLoading(R.drawable.icon_woman_doctor) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_woman_doctor) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_woman_doctor) //设置图片加载或解码过程中发生错误显示的图片
                .build();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.jim_item_received_img;
    }

    @Override
    public boolean isForViewType(JimMsgBean item, int position) {
        // The cheap checks (sender, "text" type, non-empty body containing "{") run before any
        // JSON parsing.
        if (userInfo!=null&&!TextUtils.equals(item.fromId,userInfo.getUserName())&&(TextUtils.equals(item.msgType,"text"))
                &&item.getMsgBody()!=null&&!TextUtils.isEmpty(item.getMsgBody().text)&&item.getMsgBody().text.contains("{")){
            CustomMsgBean customMsgBean=null;
            // A parse failure is caught and leaves customMsgBean null, so a malformed body simply
            // does not match this delegate.
            try {
                 customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(item.getMsgBody().text,CustomMsgBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (customMsgBean!=null&&TextUtils.equals(customMsgBean.getType(),"image")){
                return true;
            }
        }
        return false;
    }

    @Override
    public void convert(NormalViewHolder holder, final JimMsgBean jimMsgBean, int position, boolean showTime) {
        final NormalViewHolder holder1 = holder;
        if (jimMsgBean.getMsgBody() != null && !TextUtils.isEmpty(jimMsgBean.getMsgBody().text) && jimMsgBean.getMsgBody().text.contains("{")) {
            // The row shows the thumbnail, imageBaseUrl plus miniUrl, with gray placeholders; the
            // full image is left to the click listener.
            CustomMsgBean customMsgBean = MinoVioApplication.getInstance().getGson().fromJson(jimMsgBean.getMsgBody().text, CustomMsgBean.class);
            if (customMsgBean != null) {
                ImageLoader.getInstance().displayImage(ApiUrls.imageBaseUrl+customMsgBean.getMiniUrl(),(ImageView) (holder.getView(R.id.msgTv)),defaultOption);
            }
        }
        final ImageView avatarView = (ImageView) holder.getView(R.id.avatar_icon);
        // Tagging the view with the sender id lets the callbacks below detect that the row was
        // rebound before the reply arrived.
        avatarView.setTag(R.id.avatar_icon, jimMsgBean.fromId);
        JMessageClient.getUserInfo(jimMsgBean.fromId, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                // If the view now belongs to another sender, the result is dropped.
                if (!TextUtils.equals((String) avatarView.getTag(R.id.avatar_icon), jimMsgBean.fromId)) return;
                if (i == 0 && userInfo!=null) {
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        ImageLoader.getInstance().displayImage(userInfo.getAvatar(),(ImageView) (holder1.getView(R.id.avatar_icon)),moptions);
                    } else {
                        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int i, String s, Bitmap synchronously) {
                                // The tag is checked again because fetching the bitmap is a second
                                // asynchronous step.
                                if (!TextUtils.equals((String) avatarView.getTag(R.id.avatar_icon), jimMsgBean.fromId)) return;
                                if (i == 0) {
                                    ((ImageView)(holder1.getView(R.id.avatar_icon))).setImageDrawable(new CircleImageDrawable(synchronously));
                                } else {
                                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_avatar,(ImageView)(holder1.getView(R.id.avatar_icon)));
                                }
                            }
                        });
                    }
                }else {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_avatar,(ImageView)(holder1.getView(R.id.avatar_icon)));
                }
            }
        });

    // showTime comes from the adapter's five-minute rule; the time is shown as "MM-dd HH:mm".
    if (showTime){
        holder.setVisible(R.id.senderTime,true);
        holder.setText(R.id.senderTime, DateFormatTool.longtimeToFromatStr(jimMsgBean.msgCtime,"MM-dd HH:mm"));
    }else {
        holder.setVisible(R.id.senderTime,false);
    }
        TextView textView= (TextView) holder.getView(R.id.senderName);
        // Only group messages show a sender label, and it is the same fixed text for every sender.
        if (TextUtils.equals(jimMsgBean.targetType,"group")){
            textView.setVisibility(View.VISIBLE);
            textView.setText("医生");
        }else {
            textView.setVisibility(View.GONE);
        }
        // A tap on the image passes the message to onContentClick; in the history fragment that
        // opens the full-size image.
        holder.getView(R.id.msgTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLongClickListener!=null){
                    mLongClickListener.onContentClick(jimMsgBean,view);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mLongClickListener!=null){
                    mLongClickListener.onContentLongClick(jimMsgBean,view);
                }
                // Returning false leaves the long press unconsumed, so the system may still treat
                // it as a normal press afterwards.
                return false;
            }
        });
    }
}
