/*
 * Binds daily must-read items to rows. Each row has a category badge, whose icon, ARGB label color
 * and fixed label are picked by categoryId, plus an optional title line and summary line that are
 * hidden when blank. It shares its holder and layout with HomeToadyMustListAdapter but uses seven
 * other categories and also sets letter spacing.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.HomeToadyMustListViewHolder;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;

import java.util.List;

public class HomeOneToadyMustListAdapter extends BaseAdapter3<HomeToadyMustListResultInfo.ToadyMustData, HomeToadyMustListViewHolder>{

	public HomeOneToadyMustListAdapter(List<HomeToadyMustListResultInfo.ToadyMustData> dates) {
		super(dates);
	}

	@Override
	protected HomeToadyMustListViewHolder createHolder(View contentView) {
		return new HomeToadyMustListViewHolder(contentView);
	}

	@Override
	protected void setDatas(Context mContext, int position, HomeToadyMustListViewHolder holder) {
		// Reads through getDatas() by index, so the position must lie within that list.
		HomeToadyMustListResultInfo.ToadyMustData data = getDatas().get(position);
		// The title goes into the view named toadyMustSummary. A null value, an empty string, or
		// the literal text "null" hides it, and the else branch makes it visible again for a
		// holder that was hidden before.
		if (data.title==null|| "".equals(data.title)|| "null".equals(data.title)){
			holder.toadyMustSummary.setVisibility(View.GONE);
		}else {
			holder.toadyMustSummary.setVisibility(View.VISIBLE);
			holder.toadyMustSummary.setText(data.title);
		}
		// The summary goes into toadyMustContent and is hidden in the same three blank cases.
		if (data.summary==null|| "".equals(data.summary)|| "null".equals(data.summary)){
			holder.toadyMustContent.setVisibility(View.GONE);
		}else {
			holder.toadyMustContent.setVisibility(View.VISIBLE);
			holder.toadyMustContent.setText(data.summary);
		}
		// setLetterSpacing exists only from API 21 (LOLLIPOP), so older devices keep the default
		// spacing; 0.05f is in ems, one twentieth of the text size added per character.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			holder.toadyMustContent.setLetterSpacing(0.05f);
			holder.toadyMustSummary.setLetterSpacing(0.05f);
			holder.toadyMustTitle.setLetterSpacing(0.05f);
		}
		// Ids 1 to 7 are mapped. Any other id keeps the icon, color and label from the holder's
		// previous binding, and a null categoryId throws on the String switch.
		switch (data.categoryId) {
			case "1":
				holder.toadyMustLogo.setImageResource(R.mipmap.icon_care_for);
				holder.toadyMustTitle.setTextColor(0xffff5565);
				holder.toadyMustTitle.setText("关爱提醒");
				break;
			case "2":
				holder.toadyMustLogo.setImageResource(R.mipmap.refactoring_icon_baby);
				holder.toadyMustTitle.setTextColor(0xffe7b358);
				holder.toadyMustTitle.setText("宝宝发育");
				break;
			case "3":
				holder.toadyMustLogo.setImageResource(R.mipmap.refactoring_icon_mom);
				holder.toadyMustTitle.setTextColor(0xffff5abb);
				holder.toadyMustTitle.setText("妈妈变化");
				break;
			case "4":
				holder.toadyMustLogo.setImageResource(R.mipmap.refactoring_icon_everyday);
				holder.toadyMustTitle.setTextColor(0xff5e5aff);
				holder.toadyMustTitle.setText("每日胎教");
				break;
			case "5":
				holder.toadyMustLogo.setImageResource(R.mipmap.refactoring_icon_nutrition);
				holder.toadyMustTitle.setTextColor(0xff17ba22);
				holder.toadyMustTitle.setText("营养课堂");
				break;
			case "6":
				holder.toadyMustLogo.setImageResource(R.mipmap.refactoring_icon_dad);
				holder.toadyMustTitle.setTextColor(0xff1777ba);
				holder.toadyMustTitle.setText("宝爸须知");
				break;
			case "7":
				holder.toadyMustLogo.setImageResource(R.mipmap.refactoring_icon_rumor);
				holder.toadyMustTitle.setTextColor(0xffe120df);
				holder.toadyMustTitle.setText("辟谣");
				break;
		}
	}
	/**
	 * Adds nothing to the base refresh; the list replacement behaves as in BaseAdapter3.
	 */
	@Override
	public void updataDatas(List<HomeToadyMustListResultInfo.ToadyMustData> data) {
		super.updataDatas(data);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_hf_toady_must;
	}
}
