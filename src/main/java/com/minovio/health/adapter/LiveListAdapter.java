/*
 * Binds each live-session entry to an item_live_list row. The holder finds its views once, and
 * initWeight(position) fills them from getItem(position). The title and the schedule line each end
 * in the word icon, and a centered image span replaces that word. The footer labels depend on the
 * entry's type and status, and the price badge depends on joined, payType and integral or rmb. The
 * constructor builds one set of image options that every row's thumbnail load shares, and getIcon
 * is the one adapter helper the holder calls.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.protocol.model.LiveContList.ListEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.CenteredImageSpan;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import network.ApiUrls;

import java.util.List;

public class LiveListAdapter extends FinalBaseAdapter<ListEntity, LiveListAdapter.LiveListViewHolder> {
	private Activity activity;
	/**
	 * The image options that all rows share: a placeholder while loading, a fallback image for
	 * empty or failed URIs, memory and disk caching, exact scaling into RGB_565 bitmaps, and
	 * corners rounded by 10 pixels.
	 */
	private DisplayImageOptions displayOptions;

	public LiveListAdapter(FragmentActivity fragment,List<ListEntity> list) {
		super(fragment,list,R.layout.item_live_list);	
		activity=fragment;
		if (displayOptions == null) {
			
			displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image)
			.showImageForEmptyUri(R.drawable.adlogo).showImageOnFail(R.drawable.adlogo).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.displayer(new RoundedBitmapDisplayer(10))
			.build();
		}
	}
	
	@Override
	protected void beforSetTag(int position, View convertView,
			ViewGroup parent, LiveListViewHolder holder) {
		
	}
	/**
	 * Replaces the list through the base class and then notifies, so the list redraws as soon as
	 * new data is set.
	 */
	@Override
	public void setData(List<ListEntity> data) {
		super.setData(data);
		this.notifyDataSetChanged();
	}
	@Override
	public LiveListViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return new LiveListViewHolder(convertView);
	}
	/**
	 * Holds one row's views, found once per inflated layout, and refills them in initWeight for
	 * whichever position the row shows.
	 */
	public class LiveListViewHolder implements WeightInitListener {

		TextView nameText,authorText,companyText,startTimeText,bottomText1,bottomText2,buyTimesText,priceText;
		ImageView itemImage, limitFreeImage;

		public LiveListViewHolder(View parentView) {
			nameText=(TextView) parentView.findViewById(R.id.item_name);
			authorText=(TextView) parentView.findViewById(R.id.item_author);
			companyText=(TextView) parentView.findViewById(R.id.item_commpany);
			startTimeText=(TextView) parentView.findViewById(R.id.item_starttime);
			bottomText1=(TextView) parentView.findViewById(R.id.item_bottom_1);
			bottomText2=(TextView) parentView.findViewById(R.id.item_bottom_2);
			buyTimesText=(TextView) parentView.findViewById(R.id.buy_times_tv);
			priceText=(TextView) parentView.findViewById(R.id.price);
			itemImage = (ImageView) parentView.findViewById(R.id.item_img);
			limitFreeImage = (ImageView) parentView.findViewById(R.id.limit_free);
		}

		@Override
		public void initWeight(int position) {
			// Type "lss" picks the voice icon and any other type picks the consulting icon. type
			// must not be null because equals is called on it.
			CenteredImageSpan centeredImageSpan=new CenteredImageSpan(activity, getItem(position).type.equals("lss")?R.drawable.icon_voice:R.drawable.icon_consulting);
			// A subject over 8 characters is cut to its first 8 plus an ellipsis, so a
			// 10-character subject shows 8 characters and "…". Two spaces and the word icon are
			// then appended as a slot for the image. subject must not be null.
			SpannableString spanString = new SpannableString((getItem(position).subject.length()>8?getItem(position).subject.substring(0, 8)+"…":getItem(position).subject)+"  icon");  
	        // The span covers exactly the last 4 characters, the word icon, so the image replaces
	        // it on screen. If the appended text changes, this offset must still match it.
	        spanString.setSpan(centeredImageSpan, spanString.length() - 4, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
	        nameText.setText(spanString);
	        // Renders the doctor name and position from an HTML fragment in two colors, with
	        // spaces inside and after the first font tag to separate them.
	        authorText.setText(Html.fromHtml("<font color=#323232 >"+getItem(position).doctorName+"   "+"</font>  "
	        		+ "<font color=#646464>"+getItem(position).doctorPosition+"</font>"));
	        // This is the default price text; the joined and payType block below sets the text
	        // again in every branch.
	        priceText.setText("¥"+getItem(position).rmb);
	        // nullToEmpty makes a null hospital name count as empty, so a null or empty name hides
	        // the line entirely.
	        if(TextUtils.isEmpty(ViewHelper.nullToEmpty(getItem(position).hospitalName))){
	        	companyText.setVisibility(View.GONE);
	        }else{
	        	companyText.setVisibility(View.VISIBLE);
	        	companyText.setText(getItem(position).hospitalName);
	        }
	        // The schedule icon comes from getIcon, which follows the entry's status.
	        CenteredImageSpan speedCenteredImageSpan=new CenteredImageSpan(activity, LiveListAdapter.this.getIcon(getItem(position).status));
			// sessionDate is converted from yyyy-MM-dd to a month-and-day pattern, the start and
			// end times are joined by a dash, and the same four-character icon slot is appended
			// for the span below.
			SpannableString spanTime = new SpannableString(CommonUtil.ExchangeTimeformat(getItem(position).sessionDate,"yyyy-MM-dd","MM月dd日")+"  "+getItem(position).startTime+"-"+getItem(position).endTime+"  icon");  
			spanTime.setSpan(speedCenteredImageSpan, spanTime.length() - 4, spanTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
	        startTimeText.setText(spanTime);
	        // In both type branches, any status other than "3" shows a single highlighted prompt
	        // in bottomText1. That includes null, because equals is called on the literal. Status
	        // "3" shows the read count behind icon_view plus a second label in the secondary
	        // color.
	        if(getItem(position).type.equals("lss")){
	        	if(!"3".equals(getItem(position).status)){
	        		bottomText1.setTextColor(activity.getResources().getColor(R.color.onet_color));
	        		bottomText1.setVisibility(View.VISIBLE);
	        		bottomText2.setVisibility(View.GONE);
	        		// The buy count appears only for lss entries whose status is "3".
	        		buyTimesText.setVisibility(View.GONE);
	        		bottomText1.setText("向专家提问");
	        	}else{
	        		bottomText1.setTextColor(activity.getResources().getColor(R.color.second_color));
	        		bottomText2.setTextColor(activity.getResources().getColor(R.color.second_color));
	        		bottomText1.setVisibility(View.VISIBLE);
	        		bottomText2.setVisibility(View.VISIBLE);
	        		buyTimesText.setVisibility(View.VISIBLE);
	        		bottomText1.setText(getItem(position).readTimes);
	        		bottomText2.setText("立即收听");
	        		buyTimesText.setText(getItem(position).buyTimes);
	        		CenteredImageSpan centeredImageSpan1=new CenteredImageSpan(activity, R.drawable.icon_view);
	        		SpannableString spanString2 = new SpannableString("icon   "+getItem(position).readTimes);  
	        		// Here the icon replaces the first 4 characters, the leading word icon, and
	        		// three spaces separate it from the read count.
	        		spanString2.setSpan(centeredImageSpan1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
	        		bottomText1.setText(spanString2);
	        	}
	        }else{
	        	// Non-lss entries never show the buy count, so it is hidden before either status
	        	// branch runs.
	        	buyTimesText.setVisibility(View.GONE);
	        	if(!"3".equals(getItem(position).status)){
	        		bottomText1.setTextColor(activity.getResources().getColor(R.color.onet_color));
	        		bottomText1.setVisibility(View.VISIBLE);
	        		bottomText2.setVisibility(View.GONE);
	        		bottomText1.setText("向专家提问");
	        	}else{
	        		bottomText1.setTextColor(activity.getResources().getColor(R.color.second_color));
	        		bottomText2.setTextColor(activity.getResources().getColor(R.color.second_color));
	        		bottomText1.setVisibility(View.VISIBLE);
	        		bottomText2.setVisibility(View.VISIBLE);
	        		bottomText1.setText(getItem(position).readTimes);
	        		bottomText2.setText("查看专家回复");
	        		CenteredImageSpan centeredImageSpan1=new CenteredImageSpan(activity, R.drawable.icon_view);
	        		SpannableString spanString2 = new SpannableString("icon   "+getItem(position).readTimes);  
	        		spanString2.setSpan(centeredImageSpan1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
	        		bottomText1.setText(spanString2);
	        	}
	        	
	        }
	        // If joined is "1", a fixed label on a black background replaces any payment display.
	        // Otherwise payType "1" shows the integral value behind the gold icon, and "2" shows
	        // rmb with a ¥ prefix. Any other payType, null included, shows a green free label.
	        if ("1".equals(getItem(position).joined)) {
	        	// Each branch sets the text, color and background explicitly, so a row view bound
	        	// again for another entry doesn't keep the earlier entry's badge styling.
	        	priceText.setCompoundDrawables(null, null, null, null);
	        	priceText.setText("已报名");
	        	priceText.setTextColor(activity.getResources().getColor(R.color.second_color));
	        	priceText.setBackgroundResource(R.drawable.round_btn_bg_black);
				limitFreeImage.setVisibility(View.GONE);
			} else {
				if ("1".equals(getItem(position).payType)) {
		        	CenteredImageSpan priceCenteredImageSpan=new CenteredImageSpan(activity, R.drawable.icon_gold);
		        	// The first 4 characters, the word icon, become the gold image, followed by
		        	// one space and the integral value.
		        	SpannableString spanString1= new SpannableString("icon "+getItem(position).integral);
		        	spanString1.setSpan(priceCenteredImageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		        	priceText.setText(spanString1);
		        	priceText.setTextColor(activity.getResources().getColor(R.color.tvColor_yellow));
		        	priceText.setBackgroundResource(R.drawable.round_btn_bg_yellow);
				} else if ("2".equals(getItem(position).payType)) {
					priceText.setCompoundDrawables(null, null, null, null);
					priceText.setText("¥"+getItem(position).rmb);
					priceText.setTextColor(activity.getResources().getColor(R.color.tvColorfe787f));
					priceText.setBackgroundResource(R.drawable.round_btn_bg_red);
				} else {
					priceText.setCompoundDrawables(null, null, null, null);
					priceText.setText("免费");
					priceText.setTextColor(activity.getResources().getColor(R.color.tvColor_green));
					priceText.setBackgroundResource(R.drawable.round_btn_bg_green);
				}
			}
			// freeLimited alone sets the final visibility of the limited-free badge, including for
			// joined entries, because it runs after the price block.
			if (getItem(position).freeLimited) {
				limitFreeImage.setVisibility(View.VISIBLE);
			} else {
				limitFreeImage.setVisibility(View.GONE);
			}
			// miniLogo is a path appended to IMAGE_BASE_URL, and the shared displayOptions supply
			// the placeholder, caching and rounded corners.
			ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL+getItem(position).miniLogo, itemImage, displayOptions);
		}

	}
	/**
	 * Status "1" and "2" each map to their own icon, and every other value, null included, maps to
	 * the review icon. equals is called on the literal, so a null status is allowed.
	 */
	private int getIcon(String status) {
		if("1".equals(status))
			return R.drawable.icon_start;
		else if("2".equals(status))
			return R.drawable.icon_is_live;
		else
			return R.drawable.icon_review;
	}
}
