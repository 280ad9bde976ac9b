/*
 * Lists weekly notice items, each with a text and a check mark. setDatas draws ic_mark or
 * ic_border_circle from the item's isSelected flag. A tap on the check area passes that flag and
 * the item's eventItemId to NoticePerWeekActivity.postSelectedCancel.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.NoticePerWeekActivity;
import com.minovio.health.adapter.viewholder.NewsWeeksItemViewHolder;
import com.minovio.health.protocol.model.HomepageNoticeResultInfo.HomepageNoticeData.NoticeItemData;

import java.util.List;

public class NewsWeekListAdapter extends BaseAdapter3<NoticeItemData, NewsWeeksItemViewHolder> {
	/**
	 * Receives the check-area clicks; only the two-argument constructor sets it.
	 */
	private NoticePerWeekActivity activity;
	public NewsWeekListAdapter(List<NoticeItemData> datas) {
		super(datas);
	}

	@Override
	protected NewsWeeksItemViewHolder createHolder(View view) {
		return new NewsWeeksItemViewHolder(view);
	}

	@Override
	protected void setDatas(Context context, int position, NewsWeeksItemViewHolder holder) {
		NoticeItemData noticeItemData = getItem(position);
		holder.mTv_contextText.setText(noticeItemData.getItemText());
		if (noticeItemData.isSelected()) {
			holder.mIv_image.setBackgroundDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.ic_mark));
		}else{
			holder.mIv_image.setBackgroundDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.ic_border_circle));
		}

		// A new listener on each bind captures the isSelected value drawn now, so a click reports
		// the state the row shows.
		holder.mLin_check.setOnClickListener(new SelectCancelListener(noticeItemData.isSelected(),noticeItemData.getEventItemId()));
	}

	/**
	 * Use this constructor whenever rows may be tapped, since onClick calls postSelectedCancel on
	 * activity.
	 */
	public NewsWeekListAdapter(List<NoticeItemData> datas, NoticePerWeekActivity activity) {
		super(datas);
		this.activity = activity;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_news_weeks;
	}

	/**
	 * Holds one item's selection flag and id for the click.
	 */
	class SelectCancelListener implements View.OnClickListener {
		private boolean selected;
		private String eventItemId;

		public SelectCancelListener(boolean selected, String eventItemId) {
			this.selected = selected;
			this.eventItemId = eventItemId;
		}

		@Override
		public void onClick(View view) {
			Log.v("id", eventItemId);
			activity.postSelectedCancel(selected, eventItemId);
		}
	}
}
