/*
 * Caches every view a chat row can show: one time label plus two mirrored groups, one for the left
 * side and one for the right. Each group has a container, avatar, name, text content, a voice
 * block with icon and length label, and a zoomable image. All lookups run once in the constructor,
 * so binding code can fill either group without further searches.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.ZoomImageView;

public class ChatViewHolder extends ViewBindingHolder {
    /**
     * This time label is looked up apart from the left and right groups, and there is one per row.
     */
    public TextView mTv_time;

    //left
    public RelativeLayout mRl_left;
    public ImageView mEniv_head_icon_left; //左侧头像
    public TextView mTv_username_left; //左边用户名
    public TextView mTv_content_left; //左边内容
    public RelativeLayout mRl_sound_left;
    public ImageView mTv_sound_left;    //左边发送语音
    /**
     * The constructor casts this to RelativeLayout, so the layout must declare this id as that
     * type or construction fails.
     */
    public RelativeLayout fl_length_left;
    public TextView mTv_sound_size_left; //语音长度
    /**
     * The constructor casts to ZoomImageView, so the layout must use that widget under this id.
     */
    public ZoomImageView mEniv_send_left; //左边发送显示的图片

    //right
    public RelativeLayout mRl_right;
    public ImageView mEniv_head_icon_right; //右边头像
    public TextView mTv_username_right; //右边用户名
    public TextView mTv_content_right; //右边内容
    public RelativeLayout fl_length_right;
    public RelativeLayout mRl_sound_right;
    public ImageView mTv_sound_right;   //右边发送语音
    public TextView mTv_sound_size_right; //语音长度
    public ZoomImageView mEniv_send_right; //右边发送显示的图片

    public ChatViewHolder(View itemView) {
        super(itemView);
        // mTv_time
        mTv_time = (TextView) itemView.findViewById(R.id.tv_time);

        //left --start
        mRl_left = (RelativeLayout) itemView.findViewById(R.id.rl_left);
        // Left ids end in _left, and each left field has a right counterpart read from the
        // matching _right id below. Field and id names can differ: mTv_username_left reads
        // tv_name_left.
        mEniv_head_icon_left = (ImageView) itemView.findViewById(R.id.eniv_head_icon_left);
        mTv_username_left = (TextView) itemView.findViewById(R.id.tv_name_left);
        mTv_content_left = (TextView) itemView.findViewById(R.id.tv_content_left);
        mRl_sound_left = (RelativeLayout) itemView.findViewById(R.id.rl_sound_left);
        mTv_sound_left = (ImageView) itemView.findViewById(R.id.tv_sound_left);
        fl_length_left = (RelativeLayout) itemView.findViewById(R.id.fl_length_left);
        mTv_sound_size_left = (TextView) itemView.findViewById(R.id.tv_sound_size_left);
        mEniv_send_left = (ZoomImageView) itemView.findViewById(R.id.eniv_send_left);
        //left--end

        //right --start
        mRl_right = (RelativeLayout) itemView.findViewById(R.id.rl_right);
        mEniv_head_icon_right = (ImageView) itemView.findViewById(R.id.eniv_head_icon_right);
        mTv_username_right = (TextView) itemView.findViewById(R.id.tv_name_right);
        mTv_content_right = (TextView) itemView.findViewById(R.id.tv_content_right);
        // The right group looks up fl_length_right before mRl_sound_right, the reverse of the left
        // group. Order has no effect because each lookup is independent.
        fl_length_right = (RelativeLayout) itemView.findViewById(R.id.fl_length_right);
        mRl_sound_right = (RelativeLayout) itemView.findViewById(R.id.rl_sound_right);
        mTv_sound_right = (ImageView) itemView.findViewById(R.id.tv_sound_right);
        mTv_sound_size_right = (TextView) itemView.findViewById(R.id.tv_sound_size_right);
        mEniv_send_right = (ZoomImageView) itemView.findViewById(R.id.eniv_send_right);
        //right--end
    }

}
