/*
 * Binds each question row of the pregnancy Q&A list. The avatar opens the asker's personal center,
 * and tapping the row container opens PreAnswerDetailActivity for that questionId with a
 * slide-left transition. The row shows a gestational age label, a minute-precision creation date,
 * the subject, the answer count, the level and an optional image grid. dateFormat is created on
 * the first bind and reused by every later bind.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.activity.PreAnswerDetailActivity;
import com.minovio.health.adapter.viewholder.PreAnswerListViewHolder;
import com.minovio.health.protocol.model.PreAnswerListResult;
import com.minovio.health.protocol.model.PreAnswerListResult.RealData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridAdapter;

import network.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 备孕问答-孕问题目适配容器
 * 
 */
public class PreAnswerListAdapter extends BaseAdapter3<RealData, PreAnswerListViewHolder> {

	private FragmentActivity fragment;
	private SimpleDateFormat dateFormat;

	/**
	 * 构造适配器
	 * 
	 */
	public PreAnswerListAdapter(FragmentActivity fragment, List<RealData> list) {
		super(list);
		this.fragment = fragment;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_pregnant_answer;
	}

	@Override
	protected PreAnswerListViewHolder createHolder(View rootView) {
		return new PreAnswerListViewHolder(rootView);
	}

	@Override
	protected void setDatas(final Context context, int position, final PreAnswerListViewHolder holder) {
		Log.e("xxxxx","position:"+position);
		final RealData item = getItem(position);
		// Created once and reused, so the date format is not rebuilt on every bind.
		if (dateFormat==null){
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
		// Same gestationalAge rules as the detail adapter. A single number means weeks, with "0"
		// meaning preparing for pregnancy. Three parts are years:months:days. Null, blank or
		// "null" leaves the label blank.
		holder.tv_pre_date.setText("");
		String preDate = item.gestationalAge;
		if (preDate==null||"".equals(preDate.trim())||"null".equals(item.gestationalAge.trim())){}else {
			// Example: "0:0:0" gives the born-today label, and "2:5:0" gives 2 years 5 months.
			String strDate[] = item.gestationalAge.split(":");
			if (strDate.length == 1) {
				try {
					if ("0".equals(item.gestationalAge.trim())){
						holder.tv_pre_date.setText("备孕中");
					}else {
						holder.tv_pre_date.setText("孕" + item.gestationalAge + "周");
					}
				}catch (Exception ex){
					ex.printStackTrace();
					holder.tv_pre_date.setText("备孕中");
				}
			} else if (strDate.length == 3) {
				try {
					if ("0".equals(strDate[0]) && "0".equals(strDate[1]) && "0".equals(strDate[2])) {
						holder.tv_pre_date.setText("宝宝今天出生");
					} else if ("0".equals(strDate[0]) && "0".equals(strDate[1])) {
						holder.tv_pre_date.setText("宝宝出生" + strDate[2] + "天");
					} else if ("0".equals(strDate[0])) {
						holder.tv_pre_date.setText("宝宝" + strDate[1] + "月" + strDate[2] + "天");
					} else if (!"0".equals(strDate[0])) {
						holder.tv_pre_date.setText("宝宝" + strDate[0] + "岁" + strDate[1] + "月");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					holder.tv_pre_date.setText("宝宝今天出生");
				}
			}
		}
		// The avatar loads as a circle with default_mother_head as the placeholder.
		ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(item.getAskerAvatar()),R.drawable.default_mother_head,holder.iv1);
		holder.iv1.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle mBundle = new Bundle();
						// The asker's id travels under the key motherId.
						mBundle.putString("motherId", item.getAskerId());
						Intent otherIntent = new Intent(context, OhterPersonalCenterActivity.class);
						otherIntent.putExtras(mBundle);
						context.startActivity(otherIntent);
					}
				});

		holder.tv1.setText(item.getAskerName());
		try {
			// Keeps only minute precision. If parsing throws, the exception is only printed and
			// tv2 is not set on this bind.
			holder.tv2.setText(dateFormat.format(dateFormat.parse(item.getCreateDate())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Takes the subject's bytes in the platform default charset and decodes them as UTF-8.
			holder.tv3.setText(new String(item.getSubject().getBytes(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		holder.tv4.setText(""+item.getAnswerCount());
		holder.pregant_leve.setText(item.getLevelName());

		// 无图片不显示开关代码
		final ArrayList<String> minPhotos = new ArrayList<String>();
		final ArrayList<String> photos = new ArrayList<String>();
		// Images may be null or empty here, and then both lists stay empty. Thumbnails and full
		// photos are added at the same index.
		if (item.getImages() != null && item.getImages().size() > 0) {
			for (int i = 0; i < item.getImages().size(); i++) {
				photos.add(ApiUrls.getImageBaseUrl()
						+ item.getImages().get(i).photo);
				minPhotos.add(ApiUrls.getImageBaseUrl()
						+ item.getImages().get(i).miniPhoto);
			}
		}
		// With no photos the grid is set to GONE so a reused row hides an earlier row's images.
		if (photos.size() > 0) {
			holder.gridview.setVisibility(View.VISIBLE);
			holder.gridview.setAdapter(new NoScrollGridAdapter(fragment, minPhotos));
			holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					CommonUtil.imageBrower(context, position, photos);
				}
			});
		} else {
			holder.gridview.setVisibility(View.GONE);
		}
		// item中监听
		((View)holder.iv1.getParent().getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String questionid = item.getQuestionId();
				// The question id travels under the key questionId. The context must be an
				// Activity, because the transition call casts it to one.
				Intent intent = new Intent(context, PreAnswerDetailActivity.class);
				intent.putExtra("questionId", questionid);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}
}
