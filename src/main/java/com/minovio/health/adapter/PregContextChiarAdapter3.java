/*
 * Lists pregnancy lectures as cards showing an image, subject, date, time range, hospital, speaker
 * and sign-up state. Each bind first resets the card to its normal look, then switches it to the
 * expired look once the lecture's start has passed. Text colors captured from the first inflated
 * row undo an earlier gray state on recycled rows. addDate appends pages, setDate replaces the
 * list, and taps report the lecture and its position to the listener.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ImageParam;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ChairViewHolder;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.health.protocol.VolleyUtil;
import network.ApiUrls;
import com.minovio.health.protocol.model.PregChairResultInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PregContextChiarAdapter3 extends RecyclerView.Adapter<ChairViewHolder> {

	private Context mContext;
	private LayoutInflater mInflater;

	private OnItemClicks<PregChairResultInfo.PregChairResult.PregChairResultList> mlisener;

	private List<PregChairResultInfo.PregChairResult.PregChairResultList> mDate;

	// Status text colors as inflated from the layout.
	private ColorStateList mStatusColors;

	public PregContextChiarAdapter3(Context context, OnItemClicks<PregChairResultInfo.PregChairResult.PregChairResultList> mlisener) {
		mContext = context;
		this.mlisener = mlisener;
		mInflater = LayoutInflater.from(context);
	}

	private void onItemClick(int positon, View view) {
		if (mlisener != null) {
			mlisener.invoke(mDate.get(positon), positon);
		}
	}

	// 是否结束了
	private boolean isFinish(String DateString) {
		// Parses the combined date and start time as yyyy-MM-dd HH:mm and returns true once the
		// current time is after it. Text that fails to parse counts as not finished, so that
		// lecture keeps its normal, sign-up-enabled look.
		boolean isfinish = false;
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date m = sim.parse(DateString);
			Date n = new Date(System.currentTimeMillis());
			if (n.after(m)) {
				isfinish = true;
			} else {
				isfinish = false;
			}
		} catch (ParseException e) {
			isfinish = false;
			e.printStackTrace();
		}
		return isfinish;
	}

	/**
	 * The first page is adopted by reference and later pages are appended into it, then the whole
	 * list refreshes.
	 */
	public void addDate(List<PregChairResultInfo.PregChairResult.PregChairResultList> Date) {
		if (mDate == null) {
			mDate = Date;
		} else {
			mDate.addAll(Date);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if (mDate != null) {
			return mDate.size();
		}
		return 0;
	}

	public void setDate(List<PregChairResultInfo.PregChairResult.PregChairResultList> Date) {
		this.mDate = Date;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull ChairViewHolder holder, int position) {
		final int finalPosition = position;
		PregChairResultInfo.PregChairResult.PregChairResultList pc = mDate.get(finalPosition);
		// Lecture thumbnails load through Volley with corners rounded by 12, showing the default
		// chair image while loading.
		ImageParam param = new ImageParam(12.0F, ImageParam.Type.Round);
		param.loadingImage = R.drawable.pregnancy_chair_default_image;
		VolleyUtil.loadImageView(ApiUrls.IMAGE_BASE_URL + pc.getSmallImage(), holder.image, param);
		// Visibility, background and sign text are reset on every bind because holders are
		// recycled, and an expired row may have hidden these views.
		holder.signButton.setVisibility(View.VISIBLE);
		holder.signTag.setVisibility(View.VISIBLE);
		holder.personLimit.setVisibility(View.VISIBLE);
		holder.card.setBackgroundResource(R.drawable.shape_item_pregchair);
		if (pc.getisSign()) {
			holder.signButton.setText("已报名");
		} else {
			holder.signButton.setText("报名");
		}
		holder.subject.setText(pc.getChairSubject());
		holder.personLimit.setText(pc.getPersonLimit());
		holder.date.setText(pc.getChairDate());
		holder.start.setText(pc.getChairTimeStart());
		holder.end.setText(pc.getChairTimeEnd());
		holder.hospital.setText(pc.getHospitalName());
		holder.speaker.setText(pc.getChairSpeaker());
		holder.speakerPosition.setText(pc.getChairSpeakerPosition());

		// 判断是否结束时间
		if (isFinish(pc.getChairDate() + " " + pc.getChairTimeStart())) {
			// Expired cards get the grey border, gray status text, and hidden sign-up button, tag
			// and person limit.
			holder.card.setBackgroundResource(R.drawable.radius_greyborder);
			holder.status.setText("已过期");
			holder.status.setTextColor(mContext.getResources().getColor(R.color.theme_text_gray));
			holder.signButton.setVisibility(View.GONE);
			holder.signTag.setVisibility(View.GONE);
			holder.personLimit.setVisibility(View.GONE);
		} else {
			// For upcoming lectures the status shows the person value and, once they have been
			// captured, the original status colors, undoing any gray from an earlier expired
			// binding.
			holder.status.setText(pc.getPerson());
			if (mStatusColors != null) {
				holder.status.setTextColor(mStatusColors);
			}
		}

		final int arg1 = finalPosition;
		// The position is captured at bind time, so the listener receives the entry found at that
		// index when the tap happens.
		holder.itemView.setOnClickListener(v -> onItemClick(arg1, v));

	}

	@NonNull
	@Override
	public ChairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_pregnancy_chair, parent, false);
		ChairViewHolder holder = new ChairViewHolder(view);
		// The status colors are captured once, from the first created row before any bind recolors
		// it, so binds of upcoming lectures can restore the layout's original colors on rows that
		// had been gray.
		if (mStatusColors == null) {
			mStatusColors = holder.status.getTextColors();
		}
		return holder;
	}
}
