/*
 * Binds VideoForMeResult.Video items into item_video rows through BaseAdapter3, which supplies
 * getItem and calls createHolder, getItemLayoutId and setDatas. Each row shows a blurred
 * thumbnail, star rating, title, speaker, hospital with its first department, view and purchase
 * counts, category and a yen price label styled red. Tapping a row opens
 * VideoOnDemandDetailsActivity with the video's id. The Activity is kept for colors and for
 * starting that screen.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.adapter.viewholder.VideoListViewHolder;
import com.minovio.health.protocol.model.VideoForMeResult;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.List;

public class VideoForMeAdapter extends BaseAdapter3<VideoForMeResult.Video,VideoListViewHolder> {
    private Activity activity;
    public VideoForMeAdapter(Activity activity, List<VideoForMeResult.Video> mItems) {
        super(mItems);
        this.activity = activity;
    }

    @Override
    protected VideoListViewHolder createHolder(View view) {
        return new VideoListViewHolder(view);
    }

    /**
     * Only delegates to BaseAdapter3.
     */
    @Override
    public void updataDatas(List<VideoForMeResult.Video> mItems) {
        super.updataDatas(mItems);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_video;
    }

    @Override
    protected void setDatas(Context context,int positon, VideoListViewHolder holder) {
        final VideoForMeResult.Video video = getItem(positon);

        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(video.miniLogo), holder.photo, R.drawable.default_large);
        // The duration view is hidden when readTimes is present and shown when it is null. Its
        // text is never set here.
        if (video.readTimes != null) {
            holder.videoTime.setVisibility(View.GONE);
        } else {
            holder.videoTime.setVisibility(View.VISIBLE);
        }
        // The literal text "null" and an empty string count as no score, so they never reach
        // parseFloat; any other value must parse as a float.
        if (video.averageScore != null&&!video.averageScore.equals("null")&&!video.averageScore.equals("")) {
            float rating = Float.parseFloat(video.averageScore);
            holder.starRatingBar.setRating(rating);
        } else {
            holder.starRatingBar.setRating(0);
        }
        holder.title.setText(video.subject);
        String show_doctorInfo = "主讲人:" + video.doctorName;
        holder.doctorInfo.setText(show_doctorInfo);
        holder.hosiptalName.setText(video.hospitalName);
        // Only the first department is appended, after a space, and only when the list is non-null
        // and non-empty.
        if (video.doctorDepartments != null && video.doctorDepartments.size() > 0) {
            holder.hosiptalName.append(" " + video.doctorDepartments.get(0).departmentName);
        }
        if (video.readTimes != null) {
            holder.lookOrType.setText(video.readTimes);
        } else {
            holder.lookOrType.setText("");
        }
        // A null buyTimes or the literal text "null" both show as an empty count.
        if (video.buyTimes != null&& !"null".equals(video.buyTimes)) {
            holder.buy_times.setText(video.buyTimes);
        } else {
            holder.buy_times.setText("");
        }
        // With a null category the type text is not touched and keeps whatever it already held.
        if (video.catagoryName != null) {
            holder.type.setText(video.catagoryName);
        }
        // rmb passes through ViewHelper.nullToEmpty before the yen sign is added in front of it.
        holder.payType.setText("¥" + ViewHelper.nullToEmpty(video.rmb));
        holder.payType.setBackgroundResource(R.drawable.shape_red_circle_border);
        holder.payType.setTextColor(activity.getResources().getColor(R.color.theme_red));
        // The listener is replaced on every bind, so it always opens the video currently shown in
        // this row.
        holder.videoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoOnDemandDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", video.id);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Android applies this transition only when it is called right after
                // startActivity, so the order matters.
                activity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });


    }


}
