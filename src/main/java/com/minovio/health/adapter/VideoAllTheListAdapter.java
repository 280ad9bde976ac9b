/*
 * Binds video records into item_video rows for a list screen. Each row shows a thumbnail,
 * duration, star rating, title, speaker, hospital with its first department, view and purchase
 * counts, category, a price or "bought" badge and a limited-free marker. createHolder wraps a row
 * view in a VideoListViewHolder, and setDatas fills it for one position. Tapping a row opens
 * VideoOnDemandDetailsActivity with the video id and a push transition.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

public class VideoAllTheListAdapter extends BaseAdapter3<VideoRecommendResult.VideoInfo, VideoListViewHolder> {
	/**
	 * It must be an Activity because the row click calls overridePendingTransition on it. It also
	 * supplies the colors and the icon span.
	 */
	private Activity activity;

	public VideoAllTheListAdapter(Activity activity, List<VideoRecommendResult.VideoInfo> datas) {
		super(datas);
		this.activity = activity;
	}


	@Override
	protected VideoListViewHolder createHolder(View view) {
		return new VideoListViewHolder(view);
	}


	@Override
	protected void setDatas(Context context, int pos, VideoListViewHolder holder) {
		// This is final because the row's click listener captures it to read the id.
		final VideoRecommendResult.VideoInfo info = getItem(pos);
		ImageUtils.displayImage(context, ImageUtils.buildImageUrl(info.miniLogo), holder.photo,
				R.drawable.default_large);
		// Each optional text has an else branch that clears it, so a reused row never keeps
		// another video's value.
		if (info.timeLong != null) {
			holder.videoTime.setText(info.timeLong);
		} else {
			holder.videoTime.setText("");
		}
		// The literal "null" and an empty string are skipped. Any other non-numeric value
		// makes parseFloat throw NumberFormatException.
		if (info.averageScore != null && !info.averageScore.equals("null")
				&& !info.averageScore.equals("")) {
			float f = Float.parseFloat(info.averageScore);
			holder.starRatingBar.setRating(f);
		} else {
			holder.starRatingBar.setRating(0);
		}
		holder.title.setText(info.subject);
		// String concatenation writes a null name or position as the text "null".
		String doctor = "主讲人:" + info.doctorName + " "
				+ info.doctorPosition;
		holder.doctorInfo.setText(doctor);
		holder.hosiptalName.setText(info.hospitalName);
		// setText on the hospital name comes first, so this append adds to fresh text instead of
		// accumulating across reused rows.
		if (info.doctorDepartments != null)
			if (info.doctorDepartments.size() > 0) {
				holder.hosiptalName.append(" " + info.doctorDepartments.get(0).departmentName);
			}
		if (info.readTimes != null && !info.readTimes.equals("null") && !info.readTimes.equals("")) {
			holder.lookOrType.setText(info.readTimes);
		} else {
			holder.lookOrType.setText("");
		}
		if (!TextUtils.isEmpty(info.buyTimes) && !"null".equals(info.buyTimes)) {
			holder.buy_times.setText(info.buyTimes);
		} else {
			holder.buy_times.setText("");
		}
		if (info.catagoryName != null && !info.catagoryName.equals("null")
				&& !info.catagoryName.equals("")) {
			holder.type.setText(info.catagoryName);
		} else {
			holder.type.setText("");
		}
		// isBought must not be null, since equals is called on it. When it is "0", payType picks
		// the badge: "1" shows the points with a gold icon, "2" shows "¥" and the rmb value, and
		// any other value shows "免费".
		if (info.isBought.equals("0")) {
			switch (ViewHelper.nullToEmpty(info.payType)) {
				default:
					holder.payType.setText("免费");
					holder.payType
							.setBackgroundResource(R.drawable.shape_green_circle_border);
					holder.payType.setTextColor(activity.getResources()
							.getColor(R.color.tvColor_green));
					break;
				case "1":
					// With an integral of 50 the text is "icon 50", and the span replaces the
					// first four characters with the gold icon.
					CenteredImageSpan icon_span = new CenteredImageSpan(activity, R.drawable.icon_gold);
					SpannableString sp = new SpannableString("icon "
							+ getItem(pos).integral);
					sp.setSpan(icon_span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.payType.setText(sp);
					holder.payType
							.setBackgroundResource(R.drawable.shape_yellow_circle_border);
					holder.payType.setTextColor(activity.getResources()
							.getColor(R.color.yellow));
					break;
				case "2":
					holder.payType.setText("¥" + ViewHelper.nullToEmpty(info.rmb));
					holder.payType
							.setBackgroundResource(R.drawable.shape_red_circle_border);
					holder.payType.setTextColor(activity.getResources().getColor(
							R.color.theme_red));
					break;
			}
		} else {
			holder.payType.setText("已购买");
			holder.payType
					.setBackgroundResource(R.drawable.round_btn_bg_black);
			holder.payType.setTextColor(activity.getResources().getColor(
					R.color.tips_color));
			holder.limitFree.setVisibility(View.GONE);
		}
		// This runs after the bought branch, so freeLimited alone decides the final visibility of
		// the marker.
		if (info.freeLimited) {
			holder.limitFree.setVisibility(View.VISIBLE);
		} else {
			holder.limitFree.setVisibility(View.GONE);
		}

		holder.videoItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity,
						VideoOnDemandDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", info.id);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				// Called straight after startActivity, so the two push animations apply to this
				// transition.
				activity.overridePendingTransition(
						R.anim.push_right_out,
						R.anim.push_right_in);
			}
		});
	}

	@Override
	public void updataDatas(List<VideoRecommendResult.VideoInfo> infos){
		super.updataDatas(infos);


	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_video;
	}


}
