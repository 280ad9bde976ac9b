/*
 * Caches the views of a chat message row; each is found once from itemView in the constructor.
 * Like SessionChatViewHolder it has mirrored left and right halves with avatar, name, text, voice
 * and play controls. Unlike it, there is no session-end row, no check-report group and no send*
 * containers. The right half has four content groups (message text, voice, image, video). Each
 * group is a container, a state area, a progress bar and a failure icon.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class SingleChatViewHolder extends ViewBindingHolder {
    public TextView mTv_time;

    public RelativeLayout mRl_left;
    public ImageView mEniv_head_icon_left;
    public TextView mTv_username_left;
    public TextView mTv_content_left;
    public RelativeLayout mRl_sound_left;
    /**
     * Typed as ImageView despite its tv prefix; mTv_sound_right below is the same.
     */
    public ImageView mTv_sound_left;
    public RelativeLayout fl_length_left;
    public TextView mTv_sound_size_left;
    public ImageView mEniv_send_left;
    public LinearLayout InquiryLeft_LL;
    public ImageView mLeftPlayBtn;
    public ProgressBar mLeftMpb;

    public RelativeLayout mRl_right;
    public ImageView mEniv_head_icon_right;
    public TextView mTv_username_right;
    public TextView mTv_content_right;
    public RelativeLayout fl_length_right;
    public RelativeLayout mRl_sound_right;
    public ImageView mTv_sound_right;
    public TextView mTv_sound_size_right;
    public ImageView mEniv_send_right;
    public LinearLayout InquiryRight_LL;
    public ImageView mRightPlayBtn;
    public ProgressBar mRightMpb;

    /**
     * The text group reads right_message_ll, while SessionChatViewHolder reads right_text_ll for
     * its text container, so the two holders need layouts with different container ids.
     */
    public LinearLayout mRightMessageLL;
    public RelativeLayout mTextSendState;
    /**
     * The first three groups use suffixes 01 to 03 and the video group uses Four. The ids still
     * run in order from pb_loading_1 to pb_loading_4 and from img_state_failed_1 to
     * img_state_failed_4.
     */
    public ProgressBar mLoading01;
    public ImageView mFailed01;

    public LinearLayout mRightSoundLL;
    public RelativeLayout mSoundSendState;
    public ProgressBar mLoading02;
    public ImageView mFailed02;

    public LinearLayout mRightImgLL;
    public RelativeLayout mImgSendState;
    public ProgressBar mLoading03;
    public ImageView mFailed03;

    public LinearLayout mRightVideoLL;
    public RelativeLayout mVideoState;
    public ProgressBar mPbLoadingFour;
    public ImageView mFailedIVFour;

    /**
     * Every field is assigned here, once. An id absent from the inflated layout leaves that field
     * null, and a view of a different class throws ClassCastException when the holder is built.
     */
    public SingleChatViewHolder(View itemView) {
        super(itemView);

        mTv_time = (TextView) itemView.findViewById(R.id.tv_time);

        mRl_left = (RelativeLayout) itemView.findViewById(R.id.rl_left);
        mEniv_head_icon_left = (ImageView) itemView.findViewById(R.id.eniv_head_icon_left);
        mTv_username_left = (TextView) itemView.findViewById(R.id.tv_name_left);
        mTv_content_left = (TextView) itemView.findViewById(R.id.tv_content_left);
        mRl_sound_left = (RelativeLayout) itemView.findViewById(R.id.rl_sound_left);
        mTv_sound_left = (ImageView) itemView.findViewById(R.id.tv_sound_left);
        fl_length_left = (RelativeLayout) itemView.findViewById(R.id.fl_length_left);
        mTv_sound_size_left = (TextView) itemView.findViewById(R.id.tv_sound_size_left);
        mEniv_send_left = (ImageView) itemView.findViewById(R.id.eniv_send_left);
        InquiryLeft_LL = (LinearLayout) itemView.findViewById(R.id.InquiryLeft_LL);
        mLeftPlayBtn = (ImageView) itemView.findViewById(R.id.LeftPlayBtn);
        mLeftMpb = (ProgressBar) itemView.findViewById(R.id.left_mpb);

        mRl_right = (RelativeLayout) itemView.findViewById(R.id.rl_right);
        mEniv_head_icon_right = (ImageView) itemView.findViewById(R.id.eniv_head_icon_right);
        mTv_username_right = (TextView) itemView.findViewById(R.id.tv_name_right);
        mTv_content_right = (TextView) itemView.findViewById(R.id.tv_content_right);
        fl_length_right = (RelativeLayout) itemView.findViewById(R.id.fl_length_right);
        mRl_sound_right = (RelativeLayout) itemView.findViewById(R.id.rl_sound_right);
        mTv_sound_right = (ImageView) itemView.findViewById(R.id.tv_sound_right);
        mTv_sound_size_right = (TextView) itemView.findViewById(R.id.tv_sound_size_right);
        mEniv_send_right = (ImageView) itemView.findViewById(R.id.eniv_send_right);

        mRightMessageLL = (LinearLayout) itemView.findViewById(R.id.right_message_ll);
        mTextSendState = (RelativeLayout) itemView
                .findViewById(R.id.rel_text_send_state);
        mLoading01 = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_1);
        mFailed01 = (ImageView) itemView
                .findViewById(R.id.img_state_failed_1);

        mRightSoundLL = (LinearLayout) itemView.findViewById(R.id.right_sound_ll);
        mSoundSendState = (RelativeLayout) itemView
                .findViewById(R.id.rel_sound_send_state);
        mLoading02 = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_2);
        mFailed02 = (ImageView) itemView
                .findViewById(R.id.img_state_failed_2);
        mRightImgLL = (LinearLayout) itemView.findViewById(R.id.right_img_ll);
        mImgSendState = (RelativeLayout) itemView.findViewById(R.id.rel_img_send_state);
        mLoading03 = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_3);
        mFailed03 = (ImageView) itemView
                .findViewById(R.id.img_state_failed_3);

        mRightVideoLL = (LinearLayout) itemView.findViewById(R.id.right_video_ll);
        mVideoState = (RelativeLayout) itemView.findViewById(R.id.rel_video_send_state);
        mPbLoadingFour = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_4);
        mFailedIVFour = (ImageView) itemView
                .findViewById(R.id.img_state_failed_4);

        // These three right-side inquiry and playback views are found last rather than with the
        // other right-side fields; findViewById calls do not depend on each other, so the order
        // has no effect.
        InquiryRight_LL = (LinearLayout) itemView.findViewById(R.id.InquiryRight_LL);
        mRightPlayBtn = (ImageView) itemView.findViewById(R.id.RightPlayBtn);
        mRightMpb = (ProgressBar) itemView.findViewById(R.id.right_mpb);

    }
}
