/*
 * Holds the child views of one group chat row, so that binding a recycled row never has to search
 * the view tree again. The row has two mirrored sets of views, left and right, each with an
 * avatar, a name, text content and a voice block. The right side adds three send-state groups, for
 * text, voice and image, and each group pairs a ProgressBar with a failure ImageView. Every lookup
 * runs once in the constructor, and after that the fields are only read or changed by whoever
 * binds the row.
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

public class GroupChatViewHolder extends ViewBindingHolder {
    public TextView mTv_time;
    public RelativeLayout mRl_left;
    public ImageView mEniv_head_icon_left;
    public TextView mTv_username_left;
    public TextView mTv_content_left;

    /**
     * This is the left voice block. mTv_sound_left is an ImageView even though its prefix reads
     * like a text view, and its cast below requires the layout view to be an image.
     */
    public RelativeLayout mRl_sound_left;
    public ImageView mTv_sound_left;
    public RelativeLayout fl_length_left;
    public TextView mTv_sound_size_left;

    public ImageView mEniv_send_left;

    public RelativeLayout mRl_right;
    public ImageView mEniv_head_icon_right;
    public TextView mTv_username_right;
    public TextView mTv_content_right;
    public RelativeLayout fl_length_right;
    public RelativeLayout mRl_sound_right;
    public ImageView mTv_sound_right;
    public TextView mTv_sound_size_right;
    public ImageView mEniv_send_right;

    /**
     * The suffixes 01, 02 and 03 tie each triple to text, sound and image in that order, matching
     * the ids right_message_ll, right_sound_ll and right_img_ll. Each triple is an outer
     * LinearLayout, a RelativeLayout for the state, and a ProgressBar with an ImageView.
     */
    public LinearLayout mRightMessageLL;
    public RelativeLayout mTextSendState;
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

    public RelativeLayout sendImgRl;
    public RelativeLayout sendTextRl;
    public RelativeLayout sendSoundRl;



    public GroupChatViewHolder(View view) {
        super(view);

        // Each lookup searches only this row's view tree. If an id is missing from the inflated
        // layout, its field stays null. If an id belongs to another widget type, the cast throws
        // ClassCastException here, when the holder is built.
        mTv_time = (TextView) view.findViewById(R.id.tv_time);

        mRl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
        mEniv_head_icon_left = (ImageView) view.findViewById(R.id.eniv_head_icon_left);
        mTv_username_left = (TextView) view.findViewById(R.id.tv_name_left);
        mTv_content_left = (TextView) view.findViewById(R.id.tv_content_left);
        mRl_sound_left = (RelativeLayout) view.findViewById(R.id.rl_sound_left);
        mTv_sound_left = (ImageView) view.findViewById(R.id.tv_sound_left);
        fl_length_left = (RelativeLayout) view.findViewById(R.id.fl_length_left);
        mTv_sound_size_left = (TextView) view.findViewById(R.id.tv_sound_size_left);
        mEniv_send_left = (ImageView) view.findViewById(R.id.eniv_send_left);

        mRl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
        mEniv_head_icon_right = (ImageView) view.findViewById(R.id.eniv_head_icon_right);
        mTv_username_right = (TextView) view.findViewById(R.id.tv_name_right);
        mTv_content_right = (TextView) view.findViewById(R.id.tv_content_right);
        fl_length_right = (RelativeLayout) view.findViewById(R.id.fl_length_right);
        mRl_sound_right = (RelativeLayout) view.findViewById(R.id.rl_sound_right);
        mTv_sound_right = (ImageView) view.findViewById(R.id.tv_sound_right);
        mTv_sound_size_right = (TextView) view.findViewById(R.id.tv_sound_size_right);
        mEniv_send_right = (ImageView) view.findViewById(R.id.eniv_send_right);

        mRightMessageLL = (LinearLayout) view.findViewById(R.id.right_message_ll);
        mTextSendState = (RelativeLayout) view.findViewById(R.id.rel_text_send_state);
        // These lookups have no cast because the generic findViewById infers the type from the
        // field being assigned. A widget of the wrong type still fails with ClassCastException at
        // this point.
        mLoading01 = view.findViewById(R.id.pb_loading_1);
        mFailed01 = view.findViewById(R.id.img_state_failed_1);

        mRightSoundLL = (LinearLayout) view.findViewById(R.id.right_sound_ll);
        mSoundSendState = (RelativeLayout) view.findViewById(R.id.rel_sound_send_state);
        mLoading02 = view.findViewById(R.id.pb_loading_2);
        mFailed02 = view.findViewById(R.id.img_state_failed_2);

        mRightImgLL = (LinearLayout) view.findViewById(R.id.right_img_ll);
        mImgSendState = (RelativeLayout) view.findViewById(R.id.rel_img_send_state);
        mLoading03 = (ProgressBar) view.findViewById(R.id.pb_loading_3);
        mFailed03 = (ImageView) view.findViewById(R.id.img_state_failed_3);

        sendImgRl = view.findViewById(R.id.sendImgRl);
        sendTextRl = view.findViewById(R.id.sendTextRl);
        sendSoundRl = view.findViewById(R.id.sendSoundRl);
    }
}
