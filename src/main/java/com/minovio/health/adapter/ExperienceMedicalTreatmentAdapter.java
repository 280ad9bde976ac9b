/*
 * Binds the treatment experience list: each row shows a title, a digest, a grid of images, a date,
 * up and down vote buttons with counts, and a percent line. The constructor resolves drawables,
 * colors and the percent format once, and the holder's initWeight uses them for every row. Tapping
 * a row opens the details screen for a result. Tapping a vote button sends a login check, then a
 * repeat check, then a call to vote. vote posts to the server, copies the returned counts into the
 * list item and calls notifyDataSetChanged, so every row is rebound from the updated data.
 */
package com.minovio.health.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.ExperienceMedicalTreatmentDetailsActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ImageTextview;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import logging.Logger2;
import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import app.request.RequestParams;

import java.util.List;

public class ExperienceMedicalTreatmentAdapter extends
		FinalBaseAdapter<ExperienceMedicalTreatmentListItem, ExperienceMedicalTreatmentAdapter.TreatmentViewHolder> {
	/**
	 * One Bundle is shared by every row's click handler. Each click overwrites the patientId and
	 * position keys before launching, so the launched screen gets the clicked row's values.
	 */
	private Bundle extras = new Bundle();
	/**
	 * Parses vote responses into list items inside vote.
	 */
	private Gson gson = new Gson();
	private Drawable praiseRedDrawable;
	private Drawable praiseGrayDrawable;
	private Drawable stepRedDrawable;
	private Drawable stepGrayDrawable;
	private int themeRedColor;
	private int commonGreenColor;
	private int tipsColor;
	private String percentFormat;
	private JifenRule jifenRule;

	public ExperienceMedicalTreatmentAdapter(FragmentActivity context,
			List<ExperienceMedicalTreatmentListItem> data) {
		super(context, data, R.layout.experience_medical_treatment_lvitem);
		praiseRedDrawable = context.getResources().getDrawable(
				R.drawable.praise_red);
		praiseGrayDrawable = context.getResources().getDrawable(
				R.drawable.praise_gray);
		stepRedDrawable = context.getResources().getDrawable(R.drawable.step_red);
		stepGrayDrawable = context.getResources()
				.getDrawable(R.drawable.step_gray);
		themeRedColor = context.getResources().getColor(R.color.theme_red);
		commonGreenColor = context.getResources().getColor(R.color.common_green);
		tipsColor = context.getResources().getColor(R.color.tips_color);
		percentFormat = context.getString(R.string.kaopulv_f);
		// Uses the JifenRule cached by ObjectCacheUtil when there is one, and otherwise a new
		// default instance.
		jifenRule = ObjectCacheUtil.getObjectByClass(context, JifenRule.class) == null ? new JifenRule() : ObjectCacheUtil
				.getObjectByClass(context, JifenRule.class);
	}

	public class TreatmentViewHolder implements WeightInitListener {
		TextView titleView;
		TextView digestView;
		GridViewForScrollView imagesGrid;
		TextView dateView;
		ImageTextview upView;
		ImageTextview downView;
		TextView percentView;

		private View itemView;
		ExperienceImgAdapter imageAdapter = null;

		/**
		 * Looks up the row's views once. itemView is kept so that initWeight can attach the row
		 * click listener.
		 */
		TreatmentViewHolder(View item) {
			titleView = (TextView) item
					.findViewById(R.id.experienceTreatmentXLvItemTitleTv1);
			digestView = (TextView) item
					.findViewById(R.id.experienceTreatmentXLvItemContentTv2);
			imagesGrid = (GridViewForScrollView) item
					.findViewById(R.id.experienceTreatmentXLvItemImgsGv3);
			dateView = (TextView) item
					.findViewById(R.id.experienceTreatmentXLvItemDateTv4);
			upView = (ImageTextview) item
					.findViewById(R.id.experienceTreatmentXLvItemUpITv5);
			percentView = (TextView) item
					.findViewById(R.id.experienceTreatmentXLvItemPercentTv7);
			downView = (ImageTextview) item
					.findViewById(R.id.experienceTreatmentXLvItemDownITv6);
			this.itemView = item;
		}

		@Override
		public void initWeight(final int position) {
			// Listeners are replaced on every bind and capture this bind's position, so a recycled
			// row acts on the item it currently shows.
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					extras.putString(getContext()
							.getString(R.string.patientId), getItem(position)
							.patientId);
					extras.putInt(getContext().getString(R.string.position),
							position);
					// Opens the details screen for a result with request code 16, carrying the
					// patientId and the list position.
					launchActivityForResult(
							ExperienceMedicalTreatmentDetailsActivity.class,
							extras, 16);
				}
			});
			upView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 用户未登录时跳转到登录界面
					if (CommonUtil.getToken()!=null){
						// A logged-in user whose item already has opreationType "1" or "2" only
						// gets a toast; any other value sends an up vote. The down button below
						// follows the same rule but votes "2".
						String opreationType = getItem(position).opreationType;
						switch (opreationType) {
							case "1":
								showToast("请不要重复操作噢");
								break;
							case "2":
								showToast("请不要重复操作噢");
								break;
							default:
								vote(position, "1", TreatmentViewHolder.this);
								break;
						}
					}else{
						launchActivity(LoginActivity.class);
					}
				}
			});
			downView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 用户未登录时跳转到登录界面
					if (CommonUtil.getToken()!=null){
						String opreationType = getItem(position).opreationType;
						switch (opreationType) {
							case "1":
								showToast("请不要重复操作噢");
								break;
							case "2":
								showToast("请不要重复操作噢");
								break;
							default:
								vote(position, "2", TreatmentViewHolder.this);
								break;
						}
					}else{
						launchActivity(LoginActivity.class);
					}
				}
			});
			ExperienceMedicalTreatmentListItem item = getItem(position);
			titleView.setText(item.patientTitle);
			digestView.setText(item.digest);
			// Clears the grid first so that a recycled row whose item has no images does not keep
			// showing the previous item's pictures. A new ExperienceImgAdapter is built on each
			// bind that has images.
			imagesGrid.setAdapter(null);
			if (item.images != null && item.images.size() > 0) {
				imageAdapter = new ExperienceImgAdapter(
						getContext(),
						getItem(position).images,
						R.layout.experience_medical_treatment_piv);
				imagesGrid.setAdapter(imageAdapter);
			} else {
				imageAdapter = null;
			}
			dateView.setText(item.createDate);
			//此处是根据后台判断是否操作过
			switch (item.opreationType){
				case "1"://代表用户点赞过
					upView.setTextColor(themeRedColor);
					downView.setTextColor(tipsColor);
					upView.setRimDrawble(praiseRedDrawable);
					downView.setRimDrawble(stepGrayDrawable);
					break;
				case "2"://代表用户反对过
					upView.setTextColor(tipsColor);
					downView.setTextColor(themeRedColor);
					upView.setRimDrawble(praiseGrayDrawable);
					downView.setRimDrawble(stepRedDrawable);
					break;
				default:
					upView.setTextColor(tipsColor);
					downView.setTextColor(tipsColor);
					upView.setRimDrawble(praiseGrayDrawable);
					downView.setRimDrawble(stepGrayDrawable);
					break;
			}
			upView.setText(item.up);
			downView.setText(item.down);
			// percent is a fraction: "0.75" turns green, "0.3" stays gray. If it can't be parsed,
			// the text is cleared and the color set to gray.
			try {
				// A null percent becomes an empty string, which parseDouble rejects with
				// NumberFormatException, so null also ends in the catch branch.
				double percent = Double.parseDouble(item.percent==null?"":item.percent);
				if (percent >= 0.5) {
					percentView.setTextColor(commonGreenColor);
				} else {
					percentView.setTextColor(tipsColor);
				}
				// percentFormat comes from the kaopulv_f string resource and receives ViewHelper's
				// formatted percent.
				percentView.setText(String.format(percentFormat,
						ViewHelper.getInstance().formatPercent(percent)));
			} catch (NumberFormatException e) {
				percentView.setTextColor(tipsColor);
				percentView.setText("");
			}
		}
	}

	/**
	 * Sends an up vote for "1" or a down vote for "2", with the user token and the item's
	 * patientId. When the parsed response is not null, it copies percent, up and down into the
	 * list item, recolors the tapped holder's buttons, records the vote type and rebinds all rows.
	 */
	private void vote(final int position, final String opreationType, final TreatmentViewHolder viewHolder) {
		String url = null;
		switch (opreationType) {
			case "1":
				url = ApiUrls.UP_VOTE_URL;
				break;
			case "2":
				url = ApiUrls.DOWN_VOTE_URL;
				break;
		}
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		params.put("patientId", getItem(position).patientId);
		HttpUtil.postWithDialog(url, params, getContext(),
				new SimpleResponseListener() {
					@Override
					public void onResponse(String url, String response) {
						Logger2.log(url);
						Logger2.log(response);
						ExperienceMedicalTreatmentListItem item = gson.fromJson(
								response, ExperienceMedicalTreatmentListItem.class);
						// A null result, which Gson returns for an empty body, leaves the list and
						// the buttons unchanged.
						if (item != null) {
							getData().get(position).percent = item.percent;
							getData().get(position).up = item.up;
							getData().get(position).down = item.down;
							switch (opreationType){
								case "1"://代表用户点赞过
									viewHolder.upView.setTextColor(themeRedColor);
									viewHolder.downView.setTextColor(tipsColor);
									viewHolder.upView.setRimDrawble(praiseRedDrawable);
									viewHolder.downView.setRimDrawble(stepGrayDrawable);
									break;
								case "2"://代表用户反对过
									viewHolder.upView.setTextColor(tipsColor);
									viewHolder.downView.setTextColor(themeRedColor);
									viewHolder.upView.setRimDrawble(praiseGrayDrawable);
									viewHolder.downView.setRimDrawble(stepRedDrawable);
									break;
							}
							// Saving the vote type sends later taps on either button into the
							// repeat-vote toast. The rebind that follows paints the same colors
							// from this value.
							getData().get(position).opreationType = opreationType;
							notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Nothing is done here; all binding happens in the holder's initWeight.
	 */
	@Override
	protected void beforSetTag(int position, View convertView,
							   ViewGroup parent, TreatmentViewHolder holder) {

	}

	@Override
	public TreatmentViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return new TreatmentViewHolder(convertView);
	}

}
