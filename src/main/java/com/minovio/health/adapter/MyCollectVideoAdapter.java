/*
 * Lists collected videos in one row layout. Each bind loads the cover, then fills in the subject,
 * a labelled speaker name, the doctor position, and the hospital name followed by its departments.
 * Tapping a row passes a Bundle holding the item's id to launchActivity, which opens
 * VideoOnDemandDetailsActivity.
 */
package com.minovio.health.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class MyCollectVideoAdapter extends FinalBaseAdapter<HomeZhuanjiaInteractBean, MyCollectVideoAdapter.VideoViewHolder> {

	public MyCollectVideoAdapter(FragmentActivity activity, List<HomeZhuanjiaInteractBean> list) {
		super(activity, list, R.layout.item_mycollect_video);
	}

	public class VideoViewHolder implements WeightInitListener {
		ImageView logoIv;
		TextView subjectTv;
		TextView doctorNameTv;
		TextView doctorPositionTv;
		TextView hospitalNameTv;

		View itemView;

		VideoViewHolder(View view) {
			logoIv = (ImageView) view.findViewById(R.id.mycollectVideoIv);
			subjectTv = (TextView) view.findViewById(R.id.mycollectVideoSubjectTv);
			doctorNameTv = (TextView) view.findViewById(R.id.mycollectVideoDoctorNameTv);
			doctorPositionTv = (TextView) view.findViewById(R.id.mycollectVideoDoctorPositionTv);
			hospitalNameTv = (TextView) view.findViewById(R.id.mycollectVideoDoctorHosNameTv);
			itemView = view;
		}

		@Override
		public void initWeight(final int position) {
			// The full URL comes from ImageUtils.getFullUrl and is passed to ImageUtils.loadBlur
			// together with the logo view.
			ImageUtils.loadBlur(getContext(), ImageUtils.getFullUrl(getItem(position).miniLogo), logoIv, 8);
			// The listener is replaced on each bind, so a reused row always opens the item it
			// currently shows.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("id", getItem(position).id);
					launchActivity(VideoOnDemandDetailsActivity.class, bundle);
				}
			});
			subjectTv.setText(ViewHelper.nullToEmpty(getItem(position).subject));
			// A null or empty doctorName leaves the text empty. Otherwise the name follows the
			// fixed label, so "Li" shows as "主讲人:Li".
			doctorNameTv.setText(ViewHelper.nullToEmpty(getItem(position).doctorName).isEmpty() ? "":"主讲人:"+ getItem(position).doctorName);
			// Departments are appended with a leading space each, after the hospital name. A null
			// list adds nothing.
			String departStr = "";
			if (getItem(position).doctorDepartments != null)
				for (DoctorDepartmentsEntity departments : getItem(position).doctorDepartments)
					departStr += " " + ViewHelper.nullToEmpty(departments.departmentName);
			hospitalNameTv.setText(ViewHelper.nullToEmpty(getItem(position).hospitalName) + departStr);
			// Unlike the hospital line, the position gets no prefix. A null value shows as empty
			// text.
			doctorPositionTv.setText(ViewHelper.nullToEmpty(getItem(position).doctorPosition));
		}
	}

	@Override
	public VideoViewHolder getViewHolder(int position, View view, ViewGroup group) {
		return new VideoViewHolder(view);
	}

	@Override
	protected void beforSetTag(int position, View view, ViewGroup group, VideoViewHolder holder) {
	}

}
