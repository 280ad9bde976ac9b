/*
 * Shows daily parenting tips for a baby's age in days, fetched from a server, and lets the user
 * step that age forward or back one day at a time. initWeight reads the starting day, labels the
 * title and calls getdaylyRead. A parsed response goes to setTodayReadBreeds, which fills up to
 * seven titled sections plus height, weight and logo views, and renders each text through
 * setTextviewContent. Each image inside that HTML is loaded asynchronously and scaled to the
 * screen width. onClick changes the shared Days counter, hides the sections and fetches again, so
 * findView must have run before any click or response arrives.
 */
package com.minovio.health.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.minovio.health.R;
import com.minovio.health.bean.TodayReadBreedBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import app.html.HtmlTagHandler;

import java.util.ArrayList;

public class ParentingBabyGrowth extends FinalActivity{
	TextView tvTitleTime, tvBabyTitle1, tvBabyTitle2, tvBabyTitle3, tvBabyTitle4,tvBabyTitle5,tvBabyTitle6,tvBabyTitle7;
	TextView tvBaby1,tvBaby2,tvBaby3,tvBaby4,tvBaby5,tvBaby6,tvBaby7;
	ImageView nextDay, lastDay, BodyWVlogo, momWVlogo;
	LinearLayout linWei, linHei;
	TextView BodybodyHeightTitle, BodybodyHeight, BodybodyWeightTitle, BodybodyWeight;
	/**
	 * Current age in days; -1 until initWeight reads the extra, and reset to 0 there when the
	 * extra is not positive.
	 */
	private int Days = -1;
	/**
	 * Target pixel width for images inside HTML text; the 760 default is replaced by the screen
	 * width in onCreate.
	 */
	private int width = 760;
	/**
	 * Built once in onCreate and used for both logo images.
	 */
	private DisplayImageOptions choicePicOptn = null;
	
	/**
	 * Must run before any method that touches these fields; the activity itself handles back and
	 * both arrow clicks in onClick.
	 */
	private void findView() {
		tvTitleTime = (TextView) findViewById(R.id.tv_title_time);
		tvBabyTitle1 = (TextView) findViewById(R.id.tv_baby_title_1);
		tvBaby1 = (TextView) findViewById(R.id.tv_baby_1);
		tvBabyTitle2 = (TextView) findViewById(R.id.tv_baby_title_2);
		tvBaby2 = (TextView) findViewById(R.id.tv_baby_2);
		tvBabyTitle3 = (TextView) findViewById(R.id.tv_baby_title_3);
		tvBaby3 = (TextView) findViewById(R.id.tv_baby_3);
		tvBabyTitle4 = (TextView) findViewById(R.id.tv_baby_title_4);
		tvBaby4 = (TextView) findViewById(R.id.tv_baby_4);
		tvBabyTitle5 = (TextView) findViewById(R.id.tv_baby_title_5);
		tvBaby5 = (TextView) findViewById(R.id.tv_baby_5);
		tvBabyTitle6 = (TextView) findViewById(R.id.tv_baby_title_6);
		tvBaby6 = (TextView) findViewById(R.id.tv_baby_6);
		tvBabyTitle7 = (TextView) findViewById(R.id.tv_baby_title_7);
		tvBaby7 = (TextView) findViewById(R.id.tv_baby_7);

		nextDay = (ImageView) findViewById(R.id.next_day);
		lastDay = (ImageView) findViewById(R.id.last_day);
		BodyWVlogo = (ImageView) findViewById(R.id.BodyWVlogo);
		BodybodyHeightTitle = (TextView) findViewById(R.id.BodybodyHeight_title);
		BodybodyHeight = (TextView) findViewById(R.id.BodybodyHeight);
		linWei = (LinearLayout) findViewById(R.id.lin_wei);
		BodybodyWeightTitle = (TextView) findViewById(R.id.BodybodyWeight_title);
		BodybodyWeight = (TextView) findViewById(R.id.BodybodyWeight);
		linHei = (LinearLayout) findViewById(R.id.lin_hei);
		momWVlogo = (ImageView) findViewById(R.id.momWVlogo);
		
		findViewById(R.id.leftImage).setOnClickListener(this);
		nextDay.setOnClickListener(this);
		lastDay.setOnClickListener(this);
	}
	
	/**
	 * 按出生天数获取每日育儿知识
	 */
	private void getdaylyRead(int daysq) {
		HttpUtil.cancelRequests(this);
		RequestParams params = new RequestParams();
		// The server receives the day count under the key "bornDays".
		params.put("bornDays", daysq);

		HttpUtil.getWithParamsSimple(ApiUrls.E6, params, this, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String responString, String json) {
				Log.d("getGrowthReader", "onResponse: " + responString + json);
				// A parse failure is swallowed and leaves beans null, so nothing on screen
				// changes; an error response does nothing either.
				ArrayList<TodayReadBreedBean> beans = null;
				try {
					// The anonymous TypeToken subclass keeps the generic list type, so Gson builds
					// TodayReadBreedBean elements rather than maps.
					TypeToken<ArrayList<TodayReadBreedBean>> typeToken = new TypeToken<ArrayList<TodayReadBreedBean>>() {
					};
					beans = getGson().fromJson(json, typeToken.getType());
				} catch (Exception e) {
				}
				if (beans != null) {
					setTodayReadBreeds(beans);
				}
			}

			@Override
			public void onErrorResponse(String responString, RequestError error) {

			}
		});
	}

	/**
	 * Renders HTML into the view, with HtmlTagHandler handling tags; each img source goes through
	 * the ImageGetter, which returns an empty drawable at once and fills it when its image loads.
	 */
	private void setTextviewContent(final TextView textView, String html){
		textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String url) {
				String imageUrl = url;
				// 相对路径补全为完整地址
				if (!url.contains("http://") && !url.contains("https://")) {
					imageUrl = "http://www.content-host.example:8686" + url;
				}
				// Returned before loading finishes; with no bitmap and default empty bounds it
				// draws nothing and takes no space.
				final ScaledBitmapDrawable d = new ScaledBitmapDrawable();
				ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// 按屏幕宽度缩放图片
						float widthScale = (float) width / loadedImage.getWidth();
						Matrix matrix = new Matrix();
						matrix.postScale(widthScale, widthScale);
						Bitmap sizeBitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);

						d.bitmap = sizeBitmap;
						d.setBounds(0, 0, sizeBitmap.getWidth(), sizeBitmap.getHeight());
						// Setting the same text again makes the TextView lay out its spans with
						// the new bounds; invalidate alone would only redraw at the old size.
						textView.invalidate();
						textView.setText(textView.getText());
					}
				});
				return d;
			}
		}, new HtmlTagHandler()));
	}
	
	/**
	 * Every section is hidden first, so only categories present in this response appear. Each bean
	 * shows content, or its summary if content is empty; if both are empty, its section stays
	 * hidden. Unknown category ids are ignored. A second bean with the same id overwrites that
	 * section.
	 */
	private void setTodayReadBreeds(ArrayList<TodayReadBreedBean> beans) {
		tvBabyTitle1.setVisibility(View.GONE);
		tvBabyTitle2.setVisibility(View.GONE);
		tvBabyTitle3.setVisibility(View.GONE);
		tvBabyTitle4.setVisibility(View.GONE);
		tvBabyTitle5.setVisibility(View.GONE);
		tvBabyTitle6.setVisibility(View.GONE);
		tvBabyTitle7.setVisibility(View.GONE);
		tvBaby1.setVisibility(View.GONE);
		tvBaby2.setVisibility(View.GONE);
		tvBaby3.setVisibility(View.GONE);
		tvBaby4.setVisibility(View.GONE);
		tvBaby5.setVisibility(View.GONE);
		tvBaby6.setVisibility(View.GONE);
		tvBaby7.setVisibility(View.GONE);
		momWVlogo.setVisibility(View.GONE);
		linHei.setVisibility(View.GONE);
		linWei.setVisibility(View.GONE);
		BodyWVlogo.setVisibility(View.GONE);

		for (final TodayReadBreedBean bean : beans) {
			// Category "1" fills the second slot and category "2" fills the first.
			if (TextUtils.equals("1", bean.getCategoryId())) {
				tvBabyTitle2.setText("坐月子指南");
				tvBabyTitle2.setVisibility(View.VISIBLE);
				tvBaby2.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getContent())) {
					setTextviewContent(tvBaby2,bean.getContent());
				} else if (!TextUtils.isEmpty(bean.getSummary())) {
					setTextviewContent(tvBaby2,bean.getSummary());
				} else {
					tvBabyTitle2.setVisibility(View.GONE);
					tvBaby2.setVisibility(View.GONE);
				}
			} else if (TextUtils.equals("2", bean.getCategoryId())) {
				tvBabyTitle1.setText("身体发育");
				tvBabyTitle1.setVisibility(View.VISIBLE);
				tvBaby1.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getContent())) {
					setTextviewContent(tvBaby1,bean.getContent());
				} else if (!TextUtils.isEmpty(bean.getSummary())) {
					setTextviewContent(tvBaby1,bean.getSummary());
				} else {
					tvBabyTitle1.setVisibility(View.GONE);
					tvBaby1.setVisibility(View.GONE);
				}
				// linHei, linWei and BodyWVlogo are hidden at the top, so they only show when a
				// category "2" bean supplies their data.
				if (TextUtils.isEmpty(bean.getStr2())) {
					linHei.setVisibility(View.GONE);
				} else {
					linHei.setVisibility(View.VISIBLE);
					BodybodyHeight.setText(bean.getStr2());
				}
				if (TextUtils.isEmpty(bean.getStr3())) {
					linWei.setVisibility(View.GONE);
				} else {
					linWei.setVisibility(View.VISIBLE);
					BodybodyWeight.setText(bean.getStr3());
				}

				if (TextUtils.isEmpty(bean.getLogo())) {
					BodyWVlogo.setVisibility(View.GONE);

				} else {
					BodyWVlogo.setVisibility(View.VISIBLE);
					// A tap opens the image browser at index 0 of a one-item list holding this
					// logo's full URL.
					ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_URL_PREFIX + bean.getLogo(), BodyWVlogo, choicePicOptn);
					final ArrayList<String> urls = new ArrayList<String>();
					urls.add(ApiUrls.IMAGE_URL_PREFIX + bean.getLogo());
					BodyWVlogo.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							CommonUtil.imageBrower(ParentingBabyGrowth.this, 0, urls);
						}
					});
				}
			} else if (TextUtils.equals("3", bean.getCategoryId())) {
				tvBabyTitle3.setText("喂养指南");
				tvBabyTitle3.setVisibility(View.VISIBLE);
				tvBaby3.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getContent())) {
					setTextviewContent(tvBaby3,bean.getContent());
				} else if (!TextUtils.isEmpty(bean.getSummary())) {
					setTextviewContent(tvBaby3,bean.getSummary());
				} else {
					tvBabyTitle3.setVisibility(View.GONE);
					tvBaby3.setVisibility(View.GONE);
				}

				// Like BodyWVlogo, momWVlogo is hidden at the top, so it only shows when
				// a category "3" bean has a logo.
				if (TextUtils.isEmpty(bean.getLogo())) {
					momWVlogo.setVisibility(View.GONE);
				} else {
					momWVlogo.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_URL_PREFIX + bean.getLogo(), momWVlogo, choicePicOptn);
					final ArrayList<String> urls = new ArrayList<String>();
					urls.add(ApiUrls.IMAGE_URL_PREFIX + bean.getLogo());
					momWVlogo.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							CommonUtil.imageBrower(ParentingBabyGrowth.this, 0, urls);
						}
					});
				}
			}else if (TextUtils.equals("4", bean.getCategoryId())) {
				// Categories 4 to 7 have text only, with no logo or extra fields.
				tvBabyTitle4.setText("今日关注");
				tvBabyTitle4.setVisibility(View.VISIBLE);
				tvBaby4.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getContent())) {
					setTextviewContent(tvBaby4,bean.getContent());
				} else if (!TextUtils.isEmpty(bean.getSummary())) {
					setTextviewContent(tvBaby4,bean.getSummary());
				} else {
					tvBabyTitle4.setVisibility(View.GONE);
					tvBaby4.setVisibility(View.GONE);
				}
			}else if (TextUtils.equals("5", bean.getCategoryId())) {
				tvBabyTitle5.setText("每日早教");
				tvBabyTitle5.setVisibility(View.VISIBLE);
				tvBaby5.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getContent())) {
					setTextviewContent(tvBaby5,bean.getContent());
				} else if (!TextUtils.isEmpty(bean.getSummary())) {
					setTextviewContent(tvBaby5,bean.getSummary());
				} else {
					tvBabyTitle5.setVisibility(View.GONE);
					tvBaby5.setVisibility(View.GONE);
				}
			}else if (TextUtils.equals("6", bean.getCategoryId())) {
				tvBabyTitle6.setText("营养中心");
				tvBabyTitle6.setVisibility(View.VISIBLE);
				tvBaby6.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getContent())) {
					setTextviewContent(tvBaby6,bean.getContent());
				} else if (!TextUtils.isEmpty(bean.getSummary())) {
					setTextviewContent(tvBaby6,bean.getSummary());
				} else {
					tvBabyTitle6.setVisibility(View.GONE);
					tvBaby6.setVisibility(View.GONE);
				}
			}else if (TextUtils.equals("7", bean.getCategoryId())) {
				tvBabyTitle7.setText("亲子游戏");
				tvBabyTitle7.setVisibility(View.VISIBLE);
				tvBaby7.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getContent())) {
					setTextviewContent(tvBaby7,bean.getContent());
				} else if (!TextUtils.isEmpty(bean.getSummary())) {
					setTextviewContent(tvBaby7,bean.getSummary());
				} else {
					tvBabyTitle7.setVisibility(View.GONE);
					tvBaby7.setVisibility(View.GONE);
				}
			}

		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregnant_babygrowth);
		setStatusBar(Color.WHITE);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		if (choicePicOptn == null) {
			choicePicOptn = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ssdk_recomm_def_ad_image) // 在ImageView加载过程中显示图片
					.showImageForEmptyUri(R.drawable.ssdk_recomm_def_ad_image) // image连接地址为空时
					.showImageOnFail(R.drawable.ssdk_recomm_def_ad_image) // image加载失败
					.cacheInMemory(true) // 加载图片时会在内存中加载缓存
					.cacheOnDisk(true) // 加载图片时会在磁盘中加载缓存
					.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true) // 设置图片在加载前是否重置、复位
					.displayer(new RoundedBitmapDisplayer(10)) // 是否设置为圆角，弧度为多少
					.build();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Bundle.getInt gives 0 for a missing "days" key, so a missing extra takes the zero branch. A
	 * positive day count is shown in 365-day years plus days.
	 */
	@Override
	public void initWeight() {
		findView();

		if (getIntent() != null) {
			Days = getIntent().getExtras().getInt("days");
		}
		if (Days > 0) {
			nextDay.setVisibility(View.VISIBLE);
			nextDay.setVisibility(View.VISIBLE);
			TextView tvYue = tvTitleTime;
			// For example, 400 gives year 1 and the title "1岁35天", while 200 gives "200天".
			int year = Days / 365;
			if (Days >= 365) {
				tvYue.setText(year + "岁" + Days % 365 + "天");
			}else{
				tvYue.setText(Days%365 + "天");
			}
			getdaylyRead(Days);
		} else {
			// Day 0 is the lower stop, so the back button is hidden.
			Days = 0;
			lastDay.setVisibility(View.GONE);
			TextView tvYue = tvTitleTime;
			tvYue.setText(Days%365+"天");
			getdaylyRead(Days);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftImage:
			ActivityStackManager.getInstance().finishTopActivity();
			break;
		case R.id.next_day:
			// Forward steps have no upper bound; the back button reappears once Days is above 0.
			Days++;
			if (Days > 0) {
				lastDay.setVisibility(View.VISIBLE);
			}
			
			// Old text is hidden while the new day loads; height, weight and the body logo stay
			// until setTodayReadBreeds hides them on response.
			tvBabyTitle1.setVisibility(View.GONE);
			tvBabyTitle2.setVisibility(View.GONE);
			tvBabyTitle3.setVisibility(View.GONE);
			tvBabyTitle4.setVisibility(View.GONE);
			tvBabyTitle5.setVisibility(View.GONE);
			tvBabyTitle6.setVisibility(View.GONE);
			tvBabyTitle7.setVisibility(View.GONE);
			tvBaby1.setVisibility(View.GONE);
			tvBaby2.setVisibility(View.GONE);
			tvBaby3.setVisibility(View.GONE);
			tvBaby4.setVisibility(View.GONE);
			tvBaby5.setVisibility(View.GONE);
			tvBaby6.setVisibility(View.GONE);
			tvBaby7.setVisibility(View.GONE);
			momWVlogo.setVisibility(View.GONE);
			TextView tvYue = tvTitleTime;
			// The title uses the same years-and-days format as initWeight.
			int year = Days / 365;
			if (Days >= 365) {
				tvYue.setText(year + "岁" + Days % 365 + "天");
			}else{
				tvYue.setText(Days%365 + "天");
			}
			getdaylyRead(Days);
			break;
		case R.id.last_day:
			// Stepping back from above 21 stops at 21; from 21 or less it stops at 0. Reaching the
			// stop hides the button. For example, from 22 a tap gives 21 and the button disappears.
			int minDays = Days > 21 ? 21 : 0;
			Days--;
			if (Days <= minDays) {
				lastDay.setVisibility(View.GONE);
				Days = minDays;
			} else {
				lastDay.setVisibility(View.VISIBLE);
			}
			
			tvBabyTitle1.setVisibility(View.GONE);
			tvBabyTitle2.setVisibility(View.GONE);
			tvBabyTitle3.setVisibility(View.GONE);
			tvBabyTitle4.setVisibility(View.GONE);
			tvBabyTitle5.setVisibility(View.GONE);
			tvBabyTitle6.setVisibility(View.GONE);
			tvBabyTitle7.setVisibility(View.GONE);
			tvBaby1.setVisibility(View.GONE);
			tvBaby2.setVisibility(View.GONE);
			tvBaby3.setVisibility(View.GONE);
			tvBaby4.setVisibility(View.GONE);
			tvBaby5.setVisibility(View.GONE);
			tvBaby6.setVisibility(View.GONE);
			tvBaby7.setVisibility(View.GONE);
			momWVlogo.setVisibility(View.GONE);
			TextView tvYue_ = tvTitleTime;
			// The title is rebuilt from the clamped Days value.
			int year_ = Days / 365;
			if (Days >= 365) {
				tvYue_.setText(year_ + "岁" + Days % 365 + "天");
			}else{
				tvYue_.setText(Days%365 + "天");
			}
			getdaylyRead(Days);
			break;

		default:
			break;
		}
	}
	/**
	 * Draws the already scaled bitmap at its natural size from the top-left corner; the bitmap
	 * field is set later by the loader callback, not through the BitmapDrawable constructor.
	 */
	public class ScaledBitmapDrawable extends BitmapDrawable {
		protected Bitmap bitmap;

		@Override
		public void draw(Canvas canvas) {
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, 0, 0, getPaint());
			}
		}
	}
}
