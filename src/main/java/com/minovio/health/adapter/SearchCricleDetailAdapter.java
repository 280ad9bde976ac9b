/*
 * Binds circle post search results into item_circle rows through BaseAdapter3, which supplies the
 * layout, holder creation and per-row binding hooks. Each row shows the poster's blurred avatar,
 * name, level, comment count and read count, an optional circle-name tag, a VIP badge and a status
 * label built from gestationalAge. Every visibility and label is set on each bind so recycled rows
 * never show stale values.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.CircleDetailOtherLetterViewHolder;
import com.minovio.health.protocol.model.SearchCircleDetailResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

/**
 * 圈子详情
 */
public class SearchCricleDetailAdapter extends
		BaseAdapter3<SearchCircleDetailResult.SearchCircleDetailData, CircleDetailOtherLetterViewHolder> {

	public SearchCricleDetailAdapter(List<SearchCircleDetailResult.SearchCircleDetailData> datas) {
		super(datas);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_circle;
	}

	@Override
	protected CircleDetailOtherLetterViewHolder createHolder(View convertView) {

		return new CircleDetailOtherLetterViewHolder(convertView);
	}

	@Override
	protected void setDatas(Context context, int position, CircleDetailOtherLetterViewHolder holder) {
		SearchCircleDetailResult.SearchCircleDetailData data = getItem(position);
		// The default head image is shown while the avatar loads or if it fails.
		ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.posterAvatarUrl), holder.headAver, R.drawable.default_mother_head);
		holder.userName.setText(data.posterName);
		holder.Lv.setText(data.levelName);
		// Concatenating with an empty string turns the count into text before it reaches setText.
		holder.comment.setText(data.commentCount + "");
		holder.dianzan.setText(data.readTimes);
		// The circle-name tag is hidden when snsName is null or empty and shown with that name
		// otherwise.
		if (data.snsName != null && !data.snsName.equals("")) {
			holder.alikeCircle.setVisibility(View.VISIBLE);
			holder.alikeCircle.setText(data.snsName);
		} else {
			holder.alikeCircle.setVisibility(View.GONE);
		}
		if (data.IsCreatorVip()) {
			holder.vipHat.setVisibility(View.VISIBLE);
		} else {
			holder.vipHat.setVisibility(View.GONE);
		}

		// 孕周或宝宝年龄（年:月:天）
		holder.stateType.setText("");
		// The label is cleared above so a row whose value is null, blank or the literal text
		// "null" shows nothing rather than the previous row's status.
		if (data.gestationalAge != null && !"".equals(data.gestationalAge.trim())
				&& !"null".equals(data.gestationalAge.trim())) {

			// gestationalAge comes in two shapes. A single value is a pregnancy week, with "0"
			// meaning still preparing. Three colon-separated parts are a baby's age as
			// year:month:day, e.g. "0:3:12" shows 3 months 12 days. Any other number of parts
			// leaves the label blank.
			String[] ages = data.gestationalAge.split(":");
			if (ages.length == 1) {
				try {
					// The comparison uses the trimmed value, so " 0 " counts as preparing, while
					// the week text is built from the untrimmed value.
					if ("0".equals(data.gestationalAge.trim())) {
						holder.stateType.setText("备孕中");
					} else {
						holder.stateType.setText("孕" + data.gestationalAge + "周");
					}
				} catch (Exception e) {
					e.printStackTrace();
					holder.stateType.setText("备孕中");
				}
			} else if (ages.length == 3) {
				try {
					// Branches go from most to least zero parts: "0:0:0" is born today, "0:0:5" is
					// 5 days old, "0:3:12" shows months and days, and "1:2:3" shows years and
					// months with the days left out.
					if ("0".equals(ages[0]) && "0".equals(ages[1]) && "0".equals(ages[2])) {
						holder.stateType.setText("宝宝今天出生");
					} else if ("0".equals(ages[0]) && "0".equals(ages[1])) {
						holder.stateType.setText("宝宝出生" + ages[2] + "天");
					} else if ("0".equals(ages[0])) {
						holder.stateType.setText("宝宝" + ages[1] + "月" + ages[2] + "天");
					} else if (!"0".equals(ages[0])) {
						holder.stateType.setText("宝宝出" + ages[0] + "岁" + ages[1] + "月");
					}
				} catch (Exception e) {
					e.printStackTrace();
					holder.stateType.setText("宝宝今天出生");
				}
			}
		}
	}

}
