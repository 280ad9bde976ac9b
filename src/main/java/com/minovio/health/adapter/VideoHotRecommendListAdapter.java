/*
 * Binds VideoRecommendResult.VideoInfo items into item_video rows through BaseAdapter3. Each row
 * shows a fit-center blurred thumbnail, duration, star rating, title, speaker with position,
 * hospital and first department, view and purchase counts, category and a limited-free badge. It
 * also shows a price label whose text and colors depend on whether the video was bought and on its
 * payType. Tapping a row opens VideoOnDemandDetailsActivity with the item's id.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.adapter.viewholder.VideoListViewHolder;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.List;

public class VideoHotRecommendListAdapter extends BaseAdapter3<VideoRecommendResult.VideoInfo,VideoListViewHolder> {
    private Activity activity;
    public VideoHotRecommendListAdapter(Activity activity, List<VideoRecommendResult.VideoInfo> items) {
        super(items);
        this.activity = activity;
    }

    @Override
    protected VideoListViewHolder createHolder(View view) {
        return new VideoListViewHolder(view);
    }

    @Override
    public void updataDatas(List<VideoRecommendResult.VideoInfo> mItems) {
        super.updataDatas(mItems);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_video;
    }

    @Override
    protected void setDatas(Context context, int positon, VideoListViewHolder holder) {
        final VideoRecommendResult.VideoInfo videoInfoBean = getItem(positon);
        ImageUtils.loadFitCenterBlur(context, ImageUtils.getFullUrl(videoInfoBean.miniLogo), holder.photo, R.drawable.default_large);
        // A null duration is cleared to empty text so a recycled row drops the old value.
        if (videoInfoBean.timeLong != null) {
            holder.videoTime.setText(videoInfoBean.timeLong);
        } else {
            holder.videoTime.setText("");
        }
        // Null, empty or the literal "null" give a zero rating; any other value must parse as a
        // float or parseFloat throws.
        if (videoInfoBean.averageScore != null&&!videoInfoBean.averageScore.equals("null")&&!videoInfoBean.averageScore.equals("")) {
            float rating = Float.parseFloat(videoInfoBean.averageScore);
            holder.starRatingBar.setRating(rating);
        } else {
            holder.starRatingBar.setRating(0);
        }
        holder.title.setText(videoInfoBean.subject);
        // Builds the speaker line from name and position joined by a space.
        String show_doctorInfo = "主讲人:" + videoInfoBean.doctorName + " " + videoInfoBean.doctorPosition;
        holder.doctorInfo.setText(show_doctorInfo);
        holder.hosiptalName.setText(videoInfoBean.hospitalName);
        if (videoInfoBean.doctorDepartments != null && videoInfoBean.doctorDepartments.size() > 0) {
            holder.hosiptalName.append(" " + videoInfoBean.doctorDepartments.get(0).departmentName);
        }
        if (videoInfoBean.readTimes != null && !"null".equals(videoInfoBean.readTimes)) {
            holder.lookOrType.setText(videoInfoBean.readTimes);
        } else {
            holder.lookOrType.setText("");
        }
        // TextUtils.isEmpty covers both null and "", and the literal "null" is blanked as well.
        if (!TextUtils.isEmpty(videoInfoBean.buyTimes)&& !"null".equals(videoInfoBean.buyTimes)) {
            holder.buy_times.setText(videoInfoBean.buyTimes);
        } else {
            holder.buy_times.setText("");
        }
        // With a null category the type text is left as it was.
        if (videoInfoBean.catagoryName != null) {
            holder.type.setText(videoInfoBean.catagoryName);
        }
        // isBought must be non-null, since equals is called on it. Only "0" counts as not bought,
        // and every other value shows the bought label.
        if (videoInfoBean.isBought.equals("0")) {
            // nullToEmpty keeps a null payType out of the String switch, which would throw on
            // null. "1" is priced in points, "2" in yen, and anything else shows as free.
            switch (ViewHelper.nullToEmpty(videoInfoBean.payType)) {
                case "1":
                    CenteredImageSpan span = new CenteredImageSpan(activity, R.drawable.icon_gold);
                    // For integral 20 this builds "icon 20". The span below covers characters 0 to
                    // 4, the word "icon", so the gold drawable shows in its place, followed by "
                    // 20".
                    String strWithIcon = new StringBuilder()
                            .append("icon ")
                            .append(getItem(positon).integral)
                            .toString();
                    SpannableString ss = new SpannableString(strWithIcon);
                    ss.setSpan(span, 0, "icon".length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.payType.setText(ss);
                    holder.payType.setBackgroundResource(R.drawable.shape_yellow_circle_border);
                    holder.payType.setTextColor(activity.getResources().getColor(R.color.yellow));
                    break;
                case "2":
                    holder.payType.setText("¥" + ViewHelper.nullToEmpty(videoInfoBean.rmb));
                    holder.payType.setBackgroundResource(R.drawable.shape_red_circle_border);
                    holder.payType.setTextColor(activity.getResources().getColor(R.color.theme_red));
                    break;
                default:
                    holder.payType.setText("免费");
                    holder.payType.setBackgroundResource(R.drawable.shape_green_circle_border);
                    holder.payType.setTextColor(activity.getResources().getColor(R.color.tvColor_green));
                    break;
            }
        } else {
            holder.payType.setText("已购买");
            holder.payType.setBackgroundResource(R.drawable.round_btn_bg_black);
            holder.payType.setTextColor(activity.getResources().getColor(R.color.tips_color));
        }

        // The limited-free badge is shown or hidden on every bind, so recycled rows never keep a
        // stale badge.
        if (videoInfoBean.freeLimited) {
            holder.limitFree.setVisibility(View.VISIBLE);
        } else {
            holder.limitFree.setVisibility(View.GONE);
        }
        // The listener is reset on each bind and captures this row's item, so the right id is
        // sent. The transition call must directly follow startActivity.
        holder.videoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoOnDemandDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", videoInfoBean.id);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });

    }


}
