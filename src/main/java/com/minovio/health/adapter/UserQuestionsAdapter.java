/*
 * Binds a list of user questions to rows of item_user_question. Each row shows the subject with a
 * leading icon, the asker's nickname and level, a status line derived from gestationalAge, and a
 * grid of up to nine thumbnails. getViewHolder wraps a row view in a UserQuestionViewHolder that
 * caches its views, and initWeight fills those views for one position. Every thumbnail gets an
 * ImageClickListener, which passes the whole image list and the tapped index to
 * ImageDetailActivity. The DisplayImageOptions built in the constructor are shared by all image
 * loads of the adapter.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.minovio.health.R;
import com.minovio.health.activity.lss.ImageDetailActivity;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

import java.io.Serializable;
import java.util.List;

public class UserQuestionsAdapter extends FinalBaseAdapter<UserQuestionItemBean, UserQuestionsAdapter.UserQuestionViewHolder> {

	private List<UserQuestionItemBean> questions;
	/**
	 * The activity given to the constructor. It is used to start the detail screen, to measure the
	 * window for thumbnail size, and to build the question icon span.
	 */
	private Context context;
	private DisplayImageOptions imageOptions;

	public UserQuestionsAdapter(FragmentActivity activity, List<UserQuestionItemBean> datas) {
		super(activity, datas, R.layout.item_user_question);
		this.context = activity;
		if (null == imageOptions) {
			// The same drawable stands in while loading, for an empty URI and on failure. Images
			// are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
			// pixel. resetViewBeforeLoading clears a recycled ImageView, so a previous row's
			// picture does not show while the new one loads.
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
					.showImageForEmptyUri(R.drawable.ssdk_recomm_def_ad_image)// 空图片设置
					.showImageOnFail(R.drawable.ssdk_recomm_def_ad_image).cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true).build();
		}
	}

	/**
	 * 使用imageloader加载图片后，点击图片放大查看
	 * 
	 * @param position
	 * @param images
	 */
	private void openImageDetail(int position, List<UserQuestionItemImageBean> images) {
		// The cast to Serializable succeeds only if the runtime list implements Serializable, and
		// its items must be serializable for the extra to be delivered. The detail screen receives
		// the full list plus the index to open first.
		Intent intent = new Intent(context, ImageDetailActivity.class);
		intent.putExtra("img_list", (Serializable) images);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	/**
	 * Replaces the adapter data through setData, then notifies the list so that visible rows are
	 * rebound.
	 */
	public void setDate(List<UserQuestionItemBean> questionResult) {
		setData(questionResult);
		this.notifyDataSetChanged();
	}

	@Override
	public UserQuestionViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		// Builds a fresh holder that looks up every view once. The row must come from
		// item_user_question, because the holder casts each view it finds.
		return new UserQuestionViewHolder(convertView);
	}

	@Override
	protected void beforSetTag(int position, View view, ViewGroup parent, UserQuestionViewHolder holder) {
	}

	/**
	 * Captures the slot index and the image list when a row is bound. Rows are reused, so
	 * initWeight installs new listeners on every bind that has images.
	 */
	public class ImageClickListener implements View.OnClickListener {
		private List<UserQuestionItemImageBean> images;
		private int position;

		public ImageClickListener(int pos, List<UserQuestionItemImageBean> pics) {
			this.images = pics;
			this.position = pos;
		}

		@Override
		public void onClick(View v) {
			openImageDetail(position, images);
		}
	}

	/**
	 * Holds the views of one row. initWeight rewrites every shown value, so a reused row never
	 * keeps another question's content.
	 */
	public class UserQuestionViewHolder implements WeightInitListener {
		TextView questionText;
		TextView nameText;
		TextView stateText;
		TextView levelText;
		LinearLayout picsLayout;
		LinearLayout pics1Layout;
		LinearLayout pics2Layout;
		LinearLayout pics3Layout;
		ImageView pic1;
		ImageView pic2;
		ImageView pic3;
		ImageView pic4;
		ImageView pic5;
		ImageView pic6;
		ImageView pic7;
		ImageView pic8;
		ImageView pic9;

		UserQuestionViewHolder(View convertView) {
			this.questionText = (TextView) convertView.findViewById(R.id.item_question);
			this.nameText = (TextView) convertView.findViewById(R.id.item_name);
			this.stateText = (TextView) convertView.findViewById(R.id.item_state);
			this.levelText = (TextView) convertView.findViewById(R.id.item_leve);
			this.picsLayout = (LinearLayout) convertView.findViewById(R.id.lin_pics);
			this.pics1Layout = (LinearLayout) convertView.findViewById(R.id.lin_pics1);
			this.pics2Layout = (LinearLayout) convertView.findViewById(R.id.lin_pics2);
			this.pics3Layout = (LinearLayout) convertView.findViewById(R.id.lin_pics3);
			this.pic1 = (ImageView) convertView.findViewById(R.id.item_pic_1);
			this.pic2 = (ImageView) convertView.findViewById(R.id.item_pic_2);
			this.pic3 = (ImageView) convertView.findViewById(R.id.item_pic_3);
			this.pic4 = (ImageView) convertView.findViewById(R.id.item_pic_4);
			this.pic5 = (ImageView) convertView.findViewById(R.id.item_pic_5);
			this.pic6 = (ImageView) convertView.findViewById(R.id.item_pic_6);
			this.pic7 = (ImageView) convertView.findViewById(R.id.item_pic_7);
			this.pic8 = (ImageView) convertView.findViewById(R.id.item_pic_8);
			this.pic9 = (ImageView) convertView.findViewById(R.id.item_pic_9);
		}

		@Override
		public void initWeight(int position) {
			// The text is "icon  " followed by the subject, and the span covers characters 0 to 4.
			// For the subject "Fever?" the word "icon" is drawn as the drawable, followed by two
			// spaces and "Fever?".
			CenteredImageSpan icon_span = new CenteredImageSpan(context, R.drawable.icon_q);
			SpannableString sp = new SpannableString("icon  " + getItem(position).subject);
			sp.setSpan(icon_span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			questionText.setText(sp);
			nameText.setText(getItem(position).askerNickName);
			// A blank level name hides the label completely. Otherwise the label is made visible
			// again, which is needed because a reused row may have hidden it.
			if ((TextUtils.isEmpty(ViewHelper.nullToEmpty(getItem(position).askerLevelName)))) {
				levelText.setVisibility(View.GONE);
			} else {
				levelText.setVisibility(View.VISIBLE);
				levelText.setText(getItem(position).askerLevelName);
			}
			// If gestationalAge is null, blank or the literal "null", stateText is left empty. A
			// split into anything other than 1 or 3 parts also leaves it empty.
			stateText.setText("");
			// The emptiness checks use the trimmed value, but the week text below uses the raw
			// value.
			if (getItem(position).gestationalAge != null
					&& !"".equals(getItem(position).gestationalAge.trim())
					&& !"null".equals(getItem(position).gestationalAge
							.trim())) {
				// One part is read as weeks and three parts as years, months and days. "0" gives
				// "备孕中" and "12" gives "孕12周". "0:0:0" gives "宝宝今天出生", "0:0:7" gives "宝宝出生7天",
				// "0:3:5" gives "宝宝3月5天", and "1:2:0" gives "宝宝出1岁2月".
				String[] age = getItem(position).gestationalAge.split(":");
				if (age.length == 1) {
					try {
						if ("0".equals(getItem(position).gestationalAge.trim())) {
							stateText.setText("备孕中");
						} else {
							stateText.setText("孕" + getItem(position).gestationalAge + "周");
						}
					} catch (Exception e) {
						e.printStackTrace();
						stateText.setText("备孕中");
					}
				} else if (age.length == 3) {
					try {
						if ("0".equals(age[0]) && "0".equals(age[1])
								&& "0".equals(age[2])) {
							stateText.setText("宝宝今天出生");
						} else if ("0".equals(age[0]) && "0".equals(age[1])) {
							stateText.setText("宝宝出生" + age[2] + "天");
						} else if ("0".equals(age[0])) {
							stateText.setText("宝宝" + age[1] + "月" + age[2]
									+ "天");
						} else if (!"0".equals(age[0])) {
							stateText.setText("宝宝出" + age[0] + "岁" + age[1]
									+ "月");
						}
					} catch (Exception e) {
						e.printStackTrace();
						stateText.setText("宝宝今天出生");
					}
				}
			}
			// A null or empty image list takes the else branch, which hides the whole grid.
			if (getItem(position).images != null && getItem(position).images.size() > 0) {
				picsLayout.setVisibility(View.VISIBLE);
				// Each thumbnail is a square whose side is the window width minus
				// UiUtils.dpToPx(context, 30), divided by three. If these calls return 1080 and
				// 90, each side is (1080 - 90) / 3 = 330. All visible thumbnails share this one
				// params object.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						(CommonUtil.getWindowWidth(context) - UiUtils.dpToPx(context,10 * 3)) / 3,
						(CommonUtil.getWindowWidth(context) - UiUtils.dpToPx(context,10 * 3)) / 3);
				// The margins are in pixels: 1 on the left and right, 2 on the top and bottom.
				lp.setMargins(1, 2, 1, 2);
				// Case i shows slot i+1 and hides every slot after it, so the last pass decides
				// where the grid ends. With four images, pass 0 hides slots 2 to 9, and passes 1
				// to 3 reveal slots 2, 3 and 4 in turn. This leaves slots 1 to 4 visible and slots
				// 5 to 9 hidden. Indices from 9 upward match no case and are not shown.
				for (int i = 0; i < getItem(position).images.size(); i++) {
					switch (i) {
					case 0:
						pic1.setVisibility(View.VISIBLE);
						pic2.setVisibility(View.GONE);
						pic3.setVisibility(View.GONE);
						pic4.setVisibility(View.GONE);
						pic5.setVisibility(View.GONE);
						pic6.setVisibility(View.GONE);
						pic7.setVisibility(View.GONE);
						pic8.setVisibility(View.GONE);
						pic9.setVisibility(View.GONE);
						pic1.setLayoutParams(lp);
						// The full URL is ApiUrls.IMAGE_URL_PREFIX followed by the image's
						// imageUrl.
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic1, imageOptions);
						break;
					case 1:
						pic2.setVisibility(View.VISIBLE);
						pic2.setLayoutParams(lp);
						pic3.setVisibility(View.GONE);
						pic4.setVisibility(View.GONE);
						pic5.setVisibility(View.GONE);
						pic6.setVisibility(View.GONE);
						pic7.setVisibility(View.GONE);
						pic8.setVisibility(View.GONE);
						pic9.setVisibility(View.GONE);
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic2, imageOptions);
						break;
					case 2:
						pic3.setVisibility(View.VISIBLE);
						pic3.setLayoutParams(lp);
						pic4.setVisibility(View.GONE);
						pic5.setVisibility(View.GONE);
						pic6.setVisibility(View.GONE);
						pic7.setVisibility(View.GONE);
						pic8.setVisibility(View.GONE);
						pic9.setVisibility(View.GONE);
						
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic3, imageOptions);
						break;
					case 3:
						pic4.setVisibility(View.VISIBLE);
						pic4.setLayoutParams(lp);
						pic5.setVisibility(View.GONE);
						pic6.setVisibility(View.GONE);
						pic7.setVisibility(View.GONE);
						pic8.setVisibility(View.GONE);
						pic9.setVisibility(View.GONE);
						
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic4, imageOptions);
						break;
					case 4:
						pic5.setVisibility(View.VISIBLE);
						pic5.setLayoutParams(lp);
						pic6.setVisibility(View.GONE);
						pic7.setVisibility(View.GONE);
						pic8.setVisibility(View.GONE);
						pic9.setVisibility(View.GONE);
						
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic5, imageOptions);
						break;
					case 5:
						pic6.setVisibility(View.VISIBLE);
						pic6.setLayoutParams(lp);
						pic7.setVisibility(View.GONE);
						pic8.setVisibility(View.GONE);
						pic9.setVisibility(View.GONE);
						
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic6, imageOptions);
						break;
					case 6:
						pic7.setVisibility(View.VISIBLE);
						pic7.setLayoutParams(lp);
						pic8.setVisibility(View.GONE);
						pic9.setVisibility(View.GONE);
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic7, imageOptions);
						break;
					case 7:
						pic8.setVisibility(View.VISIBLE);
						pic8.setLayoutParams(lp);
						pic9.setVisibility(View.GONE);
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic8, imageOptions);
						break;
					case 8:
						pic9.setVisibility(View.VISIBLE);
						pic9.setLayoutParams(lp);
						ImageLoader.getInstance().displayImage(
								ApiUrls.IMAGE_URL_PREFIX
										+ getItem(position).images.get(i).imageUrl,
								pic9, imageOptions);
						break;
					}
				}
				// Slot k always shows image k, so the index given to each listener matches the
				// list. Hidden slots also receive listeners, but a GONE view gets no clicks.
				pic1.setOnClickListener(new ImageClickListener(0, getItem(position).images));
				pic2.setOnClickListener(new ImageClickListener(1, getItem(position).images));
				pic3.setOnClickListener(new ImageClickListener(2, getItem(position).images));
				pic4.setOnClickListener(new ImageClickListener(3, getItem(position).images));
				pic5.setOnClickListener(new ImageClickListener(4, getItem(position).images));
				pic6.setOnClickListener(new ImageClickListener(5, getItem(position).images));
				pic7.setOnClickListener(new ImageClickListener(6, getItem(position).images));
				pic8.setOnClickListener(new ImageClickListener(7, getItem(position).images));
				pic9.setOnClickListener(new ImageClickListener(8, getItem(position).images));
			} else {
				picsLayout.setVisibility(View.GONE);
			}
		}
	}
}
