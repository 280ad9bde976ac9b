/*
 * BaseAdapter3 subclass that shows comments in item_video_commit rows. setDatas writes each
 * comment's text, shortened time, level name, nickname, star rating and round avatar into a
 * VideoCommitViewHolder.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.VideoCommitViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorCommitResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquiryDoctorCommitAdapter extends BaseAdapter3<InquiryDoctorCommitResult.CommentInfo, VideoCommitViewHolder> {

    public InquiryDoctorCommitAdapter(List<InquiryDoctorCommitResult.CommentInfo> list) {
        super(list);
    }

    @Override
    protected VideoCommitViewHolder createHolder(View convertView) {
        return new VideoCommitViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, VideoCommitViewHolder mHolder) {
        InquiryDoctorCommitResult.CommentInfo commentInfo = getItem(position);
        mHolder.content.setText(commentInfo.content);

        // Converts createDate from the full year-to-seconds pattern to month, day, hours and
        // minutes. The year and seconds are dropped, so "…-03-14 09:05:30" becomes "03-14 09:05".
        String time = CommonUtil.ExchangeTimeformat(commentInfo.createDate, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        mHolder.createTime.setText(time);
        mHolder.lv.setText(commentInfo.levelName);
        mHolder.nickName.setText(commentInfo.nickName);

        // A missing or empty score or the literal "null" shows the full 5 stars. Any other value
        // is parsed as a float, so non-numeric text throws NumberFormatException.
        if (commentInfo.score == null || commentInfo.score.equals("null") || commentInfo.score.isEmpty()) {
            mHolder.commentRatingBar.setRating(5.0f);
        } else {
            float Score = Float.parseFloat(commentInfo.score);
            mHolder.commentRatingBar.setRating(Score);
        }

        // The avatar path goes through getFullUrl and loads as a circle, with default_mother_head
        // shown until it arrives or if it fails.
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(commentInfo.avatarUrl), R.drawable.default_mother_head, mHolder.photo);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_video_commit;
    }
}
