/*
 * Shows the details of one food. onCreate takes the food id and a provisional title from the
 * intent, then posts for the details. The callback, built once, parses the reply. processData then
 * loads a blurred photo, fills the text fields and appends one row per group. createTextView
 * labels each row's rating with a word, a color and an icon. Share content is built from the
 * on-screen title and reminder text.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.protocol.model.EnableDetailResult;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.EatableDetailBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import json.JsonParser;

/**
 * 能吃否详情页面
 * 
 */
public class EatableDetailActivity extends BaseActivity {
	private EatableDetailBinding mViewBinding;
	private EnableDetailResult.EnableDetailData data = null;
	private ImageDisplayOptions param;
	private HttpUtil.ResultCallback callback;
	private ShareContent shareContent;

	private String foodId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding=EatableDetailBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());

		setStatusBar(Color.WHITE);
		mViewBinding.scrollView.gestureDetector = gestureDetector;
		mViewBinding.headBar.backView.setVisibility(View.VISIBLE);
		// This title is shown only until processData replaces it with the food name from the
		// response.
		mViewBinding.headBar.titleView.setText(getIntent().getStringExtra("title_id"));
		foodId = getIntent().getStringExtra("enable_food_id");
		initData();
		setCommonBackListener(mViewBinding.headBar.backView);
		// The share button starts hidden. Its right margin is still set, and requestLayout applies
		// the change.
		mViewBinding.headBar.shareView.setVisibility(View.GONE);
		((ViewGroup.MarginLayoutParams) mViewBinding.headBar.shareView.getLayoutParams()).setMargins(0, 0, 10, 0);
		mViewBinding.headBar.shareView.requestLayout();
		mViewBinding.headBar.shareView.setOnClickListener((v)->doShare());
	}

	/**
	 * Maps a rating to a label, color and icon. 1 gives 适宜 with the OK color, 2 gives 禁忌 with the
	 * stop color, and any other value, 0 or 3 alike, falls back to 谨慎 with the watch color.
	 */
	private void createTextView(Context context, int type, TextView view) {
		String str = "";
		if (type == 1) {
			str = "适宜";

		} else if (type == 2) {
			str = "禁忌";

		} else {
			str = "谨慎";
		}
		int color = type == 1 ? getResources().getColor(R.color.food_ok)
				: type == 2 ? getResources().getColor(R.color.food_stop) : getResources().getColor(R.color.food_watch);
		view.setTextColor(color);
		view.setText(str);
		int image_id = type == 1 ? R.drawable.enable_ok : type == 2 ? R.drawable.enable_stop : R.drawable.enable_watch;
		Drawable drawable = context.getResources().getDrawable(image_id);



		// Explicit bounds of 16 by 14 dp, converted to pixels, are required because
		// setCompoundDrawables draws a drawable only within bounds that were already set.
		drawable.setBounds(0, 0, CommonUtil.dip2px(16, context), CommonUtil.dip2px(14, context));
		view.setCompoundDrawables(drawable, null, null, null);
	}

	private void doShare() {

		ShareDialog.build(this,"取消",getShareContent()).showDialog();

	}

	private ShareContent getShareContent() {
		// The content is built on the first share and cached, so later changes to the title or
		// reminder text are not picked up.
		if (shareContent == null) {
			shareContent = new ShareContent();
			String shareUrl = ApiUrls.EATABLE_SHARE_URL + foodId;
			shareContent.shareTitle = mViewBinding.headBar.titleView.getText().toString();
			shareContent.titleUrl=shareUrl;
			shareContent.url = shareUrl;
			String text = mViewBinding.text5.getText().toString().trim();
			// All whitespace is removed before cutting to at most 20 characters. For example, a
			// 30-character reminder with 5 spaces becomes 25 characters and is cut to its first
			// 20.
			text=text.replaceAll("\\s","");
			shareContent.text = text.length() > 20 ? text.substring(0, 20) : text;
			shareContent.site = "健康助手";
			shareContent.siteUrl = "http://www.app-site.example/";
		}
		return shareContent;
	}

	private void initData() {
		if (callback == null) {
			callback = new SimpleResponseListener(mToaster) {

				@Override
				public void onResponse(String url, String response) {
					DialogUtil.dismissProgressDialog();
					Log.d("xxx",response);
					EnableDetailResult result = new JsonParser(response).parse(EnableDetailResult.class);
					if (result.isResponseOk()) {
						data = result.getData();
						processData(data);
					}
				}
			};
		}

		// params is null here because the food id is already built into the URL.
		postRequest(ApiUrls.getEatableDetailUrl(foodId), null, callback);
	}

	/**
	 * Row layout slots: index 0 holds the group name, 1 the rating label and 2 the note.
	 */
	private static final int[] TEXTVIEW_ID = { R.id.tv_1, R.id.tv_2, R.id.tv_3 };

	private View haveFeature(String text, String name, int star) {
		// Each call inflates a fresh row with no parent; the caller adds it to the container.
		View view = View.inflate(getApplicationContext(), R.layout.item_enable_detail, null);
		((TextView) view.findViewById(TEXTVIEW_ID[0])).setText(name);
		((TextView) view.findViewById(TEXTVIEW_ID[2])).setText(text);
		createTextView(EatableDetailActivity.this, star, (TextView) view.findViewById(TEXTVIEW_ID[1]));
		return view;
	}

	private void processData(EnableDetailResult.EnableDetailData data) {
		Log.i("ss", "data:" + data);
		ImageUtils.loadBlurCenterCrop(this,ImageUtils.getFullUrl(data.getFoodPhoto()),mViewBinding.image,R.drawable.default_large);
		mViewBinding.text2.setText(data.getNickName());
		mViewBinding.text5.setText(data.getRemind());
		mViewBinding.headBar.titleView.setText(data.getFoodName());
		// The rows are appended in a fixed order: pregnancy, postpartum, breastfeeding, then baby.
		// Each row gets its own note and rating from the response.
		View pregance = haveFeature(data.getPregnancyNote(), "孕妇", data.getPregnancy());
		mViewBinding.llContainer.addView(pregance);
		View puerpera = haveFeature(data.getPuerperaNote(), "产妇", data.getPuerpera());
		mViewBinding.llContainer.addView(puerpera);
		View lactation = haveFeature(data.getLactationNote(), "哺乳", data.getLactation());
		mViewBinding.llContainer.addView(lactation);
		View baby = haveFeature(data.getBabyNote(), "宝宝", data.getBaby());
		mViewBinding.llContainer.addView(baby);

	}

}
