/*
 * Caches every view of a chat message row; each is found once in the constructor from the inflated
 * itemView. The row has two mirrored halves, left and right, each with avatar, name, text, voice
 * and play controls, and callers fill the half they show. The right half also has one container
 * per outgoing content kind (text, voice, image, video, check report). Each container is paired
 * with a state area that holds a progress bar and a failure icon. All fields are public and are
 * assigned only here, so they stay fixed for the holder's lifetime.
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

public class SessionChatViewHolder extends ViewBindingHolder {
    public TextView mTv_time;
    /**
     * Read from SessionEnd_LL; SingleChatViewHolder has no field like this one.
     */
    public LinearLayout mSessionEnd_LL;

    /**
     * Left-side fields; each has a right-side twin below of the same type, so code that fills one
     * side can be mirrored for the other.
     */
    public RelativeLayout mRl_left;
    public ImageView mEniv_head_icon_left;
    public TextView mTv_username_left;
    public TextView mTv_content_left;
    public RelativeLayout mRl_sound_left;
    /**
     * Typed as ImageView despite its tv prefix, so only ImageView methods apply to it; the same
     * holds for mTv_sound_right.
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

    // 以下用于检查报告
    public LinearLayout right_check_report_ll;
    public RelativeLayout rel_check_report_send_state;
    /**
     * The Five suffix carries on the One to Four numbering of the text, voice, image and video
     * groups, and matches pb_loading_5 and img_state_failed_5.
     */
    public ProgressBar mPbLoadingFive;
    public ImageView mFailedIVFive;
    public TextView check_report_title;

    /**
     * Each send* container comes from its own id, separate from the *_send_state ids used by the
     * state areas, so every content kind has two distinct views on the right side.
     */
    public RelativeLayout sendText;
    public RelativeLayout sendSound;
    public RelativeLayout sendImg;
    public RelativeLayout sendVideo;
    public RelativeLayout sendReport;


    /**
     * The text group is a container, a state area, then a spinner and a failure icon with suffix
     * One, read from pb_loading_1 and img_state_failed_1; the voice, image and video groups below
     * have the same four-view shape.
     */
    public LinearLayout mRightTextLL;
    public RelativeLayout mTextState;
    public ProgressBar mPbLoadingOne;
    public ImageView mFailedIVOne;

    public LinearLayout mRightSoundLL;
    public RelativeLayout mSoundState;
    public ProgressBar mPbLoadingTwo;
    public ImageView mFailedIVTwo;

    public LinearLayout mRightImgLL;
    public RelativeLayout mImgState;
    public ProgressBar mPbLoadingThree;
    public ImageView mFailedIVThree;

    public LinearLayout mRightVideoLL;
    public RelativeLayout mVideoState;
    public ProgressBar mPbLoadingFour;
    public ImageView mFailedIVFour;

    /**
     * Resolves each view once from itemView. A lookup whose id is absent from the inflated layout
     * leaves its field null. An id bound to a view of another class makes the cast throw
     * ClassCastException here, when the holder is built, rather than later while binding.
     */
    public SessionChatViewHolder(View itemView) {
        super(itemView);

        mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
        mSessionEnd_LL = (LinearLayout) itemView.findViewById(R.id.SessionEnd_LL);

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
        InquiryRight_LL = (LinearLayout) itemView.findViewById(R.id.InquiryRight_LL);
        mRightPlayBtn = (ImageView) itemView.findViewById(R.id.RightPlayBtn);
        mRightMpb = (ProgressBar) itemView.findViewById(R.id.right_mpb);

        // The numbered ids pair up by kind: 1 is text, 2 voice, 3 image, 4 video and 5 check
        // report, so changing one suffix means changing both the ProgressBar and the ImageView
        // lookup.
        mRightTextLL = (LinearLayout) itemView.findViewById(R.id.right_text_ll);
        mTextState = (RelativeLayout) itemView
                .findViewById(R.id.rel_text_send_state);
        mPbLoadingOne = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_1);
        mFailedIVOne = (ImageView) itemView
                .findViewById(R.id.img_state_failed_1);

        mRightSoundLL = (LinearLayout) itemView.findViewById(R.id.right_sound_ll);
        mSoundState = (RelativeLayout) itemView
                .findViewById(R.id.rel_sound_send_state);
        mPbLoadingTwo = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_2);
        mFailedIVTwo = (ImageView) itemView
                .findViewById(R.id.img_state_failed_2);
        mRightImgLL = (LinearLayout) itemView.findViewById(R.id.right_img_ll);
        mImgState = (RelativeLayout) itemView.findViewById(R.id.rel_img_send_state);
        mPbLoadingThree = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_3);
        mFailedIVThree = (ImageView) itemView
                .findViewById(R.id.img_state_failed_3);

        mRightVideoLL = (LinearLayout) itemView.findViewById(R.id.right_video_ll);
        mVideoState = (RelativeLayout) itemView.findViewById(R.id.rel_video_send_state);
        mPbLoadingFour = (ProgressBar) itemView
                .findViewById(R.id.pb_loading_4);
        mFailedIVFour = (ImageView) itemView
                .findViewById(R.id.img_state_failed_4);

        // The check-report views are found after the video group; the order has no effect because
        // each findViewById call is independent.
        right_check_report_ll = (LinearLayout) itemView.findViewById(R.id.right_check_report_ll);
        rel_check_report_send_state = (RelativeLayout) itemView.findViewById(R.id.rel_check_report_send_state);

        mPbLoadingFive = (ProgressBar) itemView.findViewById(R.id.pb_loading_5);
        mFailedIVFive = (ImageView) itemView.findViewById(R.id.img_state_failed_5);
        check_report_title = (TextView) itemView.findViewById(R.id.check_report_title);
        // These five lookups fill the send* fields declared above; each id differs from the
        // matching *_send_state id, so the layout must keep both sets.
        sendText= (RelativeLayout) itemView.findViewById(R.id.rel_content_send_text);
        sendSound= (RelativeLayout) itemView.findViewById(R.id.rel_sound_send_text);
        sendImg= (RelativeLayout) itemView.findViewById(R.id.rel_img_send_text);
        sendVideo= (RelativeLayout) itemView.findViewById(R.id.video_send_text);
        sendReport= (RelativeLayout) itemView.findViewById(R.id.rel_check_report_text);


    }
}
