/*
 * Shows one article in a WebView. onCreate reads the category and article id from the launching
 * intent and requests the article details, and mReadDatilsCallback parses the reply and hands it
 * to UpDataUI. UpDataUI sets the header title, loads the HTML body and styles the link back to the
 * category's column. When the page finishes loading and when it draws, the WebView listeners
 * measure the content through WebContentBridge and request ads into adCard. The share button and
 * the column link work from state set by the successful response, mainly info and categoryId.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.mInterface.WebContentBridge;
import com.minovio.health.protocol.model.PregnantReadDetailsResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

public class PregnantReadDetailsActivity extends BaseActivity {

	private ADShowingView mADShowingView;
	private CardView adCard;
	private ImageView mLeftView;
	private TextView mTitle;
	private ImageView mShared;
	private WebView mWBContent;
	private PregnantReadDetailsResultInfo info;
	private String categoryId;
	private String id;
	private LinearLayout mLlLookColumnList;
	private ImageView mRequiredLogo;
	private TextView mRequiredTitle;
	private WebContentBridge mJsInterface = null;
	private ShareContent shareContent;
	/**
	 * Set only after a response whose status is ok and whose data is non-null, so the share click
	 * can read info.getData() without finding it empty.
	 */
	private boolean networkIsOk = false;

	private HttpUtil.ResultCallback mReadDatilsCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Errors with no message are dropped without any feedback.
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			// Replaces info on every response; getShareContent reads the article body from it
			// later.
			info = new JsonParser(response).parse(PregnantReadDetailsResultInfo.class);
			if (info.isResponseOk() && info.getData() != null) {
				networkIsOk = true;
				UpDataUI(info);
			}
		}
	};

	private void UpDataUI(PregnantReadDetailsResultInfo info) {
		PregnantReadDetailsResultInfo.MustReadDetailData data = info.getData();
		// The server's category overwrites the one from the intent, and from here on it drives the
		// title fallback, the column styling, the column link and the ad type.
		categoryId = data.categoryId;
		// 标题是不为空且不是“null”,就显示当前标题，否则就按分类赋值
		if (data.title == null || "null".equals(data.title) || "".equals(data.title)) {
			switch (categoryId) {
			case "1":// 关爱提醒
				mTitle.setText("关爱提醒");
				break;
			case "2":// 宝宝发育
				mTitle.setText("宝宝发育");
				break;
			case "3":// 妈妈变化
				mTitle.setText("妈妈变化");
				break;
			case "4":// 今日胎教
				mTitle.setText("今日胎教");
				break;
			case "5":// 营养课堂
				mTitle.setText("营养课堂");
				break;
			case "6":// 宝爸须知
				mTitle.setText("宝爸须知");
				break;
			case "7":// 辟谣
				mTitle.setText("辟谣");
				break;

			}
		} else {
			mTitle.setText(data.title);
		}
		// The base URL gives relative links and images in the HTML something to resolve against.
		mWBContent.loadDataWithBaseURL("http://content.example:8686", data.content, "text/html", "utf-8", null);
		setContentStyle(data.categoryId);
	}

	private void findViews() {

		mLeftView = (ImageView) findViewById(R.id.leftImage);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mShared = (ImageView) findViewById(R.id.iv_search);
		mWBContent = (WebView) findViewById(R.id.wBContent);

		mLlLookColumnList = (LinearLayout) findViewById(R.id.llLookColumnList);
		mRequiredLogo = (ImageView) findViewById(R.id.requiredLogo);
		mRequiredTitle = (TextView) findViewById(R.id.requiredTitle);
		adCard = (CardView) findViewById(R.id.adCard);
		mADShowingView = (ADShowingView) findViewById(R.id.mADShowing);
		// Clicks are ignored until a successful response has arrived.
		mShared.setOnClickListener(v -> {
			if (networkIsOk) {
				ShareDialog.newInstance(PregnantReadDetailsActivity.this, "取消", getShareContent()).showDialog();
			}
		});
		// Hands the current category to BabyGrowthActivity under the key "ID" and finishes, so
		// Back from the column does not return to this article.
		mLlLookColumnList.setOnClickListener(v -> {
			Intent intent = new Intent();
			intent.setClass(PregnantReadDetailsActivity.this, BabyGrowthActivity.class);
			intent.putExtra("ID", categoryId);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		});
		initWebView();
		mJsInterface = WebContentBridge.getInstance(PregnantReadDetailsActivity.this);
		// Page scripts reach the bridge under the name "AndroidWebView".
		mWBContent.addJavascriptInterface(mJsInterface, "AndroidWebView");
		mWBContent.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.d(TAG, "onPageFinished");
				// Measures the content height once loading has finished.
				mJsInterface.onGetWebContentHeight(view);
				String adType;
				// Categories 2 and 3 use the "everyDay" ad slot and fill in their label if the
				// title is still empty; every other category uses "todayRead".
				switch (categoryId) {
				case "2":
					if (TextUtils.isEmpty(mTitle.getText())) {
						mTitle.setText("宝宝发育");
					}
					adType = "everyDay";
					break;
				case "3":
					adType = "everyDay";
					if (TextUtils.isEmpty(mTitle.getText())) {
						mTitle.setText("妈妈变化");
					}
					break;

				default:
					adType = "todayRead";
					break;
				}
				// 设置广告
				if (mADShowingView != null) {
					mADShowingView.setMaxRatio(4.0f);
					mADShowingView.getADRequset(adType, "", adCard);
				}

			}
		});

		// The picture listener runs on every redraw, so isPicLoad limits the "hotKnowledge" ad
		// request to the first picture for each activity instance. The height is still measured on
		// every redraw.
		mWBContent.setPictureListener((webView, picture) -> {
			mJsInterface.onGetWebContentHeight(webView);
			if (mADShowingView != null && !isPicLoad) {
				isPicLoad = true;
				// 设置广告
				mADShowingView.setMaxRatio(4.0f);
				mADShowingView.getADRequset("hotKnowledge", "", adCard);
			}
		});
	}

	private boolean isPicLoad = false;

	private ShareContent getShareContent() {
		// Built once and then cached, so the title is the one shown at the first share.
		if (shareContent == null) {
			shareContent = new ShareContent();
			String url = ApiUrls.MUST_READ_SHARE_URL + id;
			shareContent.shareTitle = mTitle.getText().toString();
			shareContent.titleUrl = url;
			shareContent.url = url;
			// Turns the HTML into plain text and removes all whitespace. The first 20 characters
			// become the summary: a 35-character result keeps characters 0 to 19, while a
			// 12-character result is kept whole.
			String shareText = Html.fromHtml(ViewHelper.nullToEmpty(info.getData().content)).toString().replaceAll("\\s", "");
			shareContent.text = shareText.length() > 20 ? shareText.substring(0, 20) : shareText;
			shareContent.site = "母婴资讯";
			shareContent.siteUrl = "http://site.example/";
		}
		return shareContent;
	}

	private void initWebView() {
		// From Android 9 on, processes other than the main one (the one whose name equals the
		// package name) get a WebView data directory suffixed with their process name. Any
		// exception is printed and otherwise ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // android 9
			try {
				String processName = CommonUtil.getCurrentProcessName(this);
				String packName = MinoVioApplication.getInstance().getPackageName();
				if (processName != null) {
					boolean isDefaultProcess = TextUtils.equals(packName, processName);
					if (!isDefaultProcess) {
						WebView.setDataDirectorySuffix(processName);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sets the logo, the colour and the link text for the column link. A category outside 1 to 7
	 * keeps the layout defaults.
	 */
	private void setContentStyle(String categoryId) {
		switch (categoryId) {
		case "1":
			mRequiredLogo.setImageResource(R.drawable.icon_care_for);
			mRequiredTitle.setTextColor(getResources().getColor(R.color.vermilion));
			mRequiredTitle.setText("查看关爱提醒专栏");
			break;
		case "2":
			mRequiredLogo.setImageResource(R.drawable.icon_baby);
			mRequiredTitle.setTextColor(getResources().getColor(R.color.yellow));
			mRequiredTitle.setText("查看宝宝发育专栏");
			break;
		case "3":
			mRequiredLogo.setImageResource(R.drawable.icon_mom);
			mRequiredTitle.setTextColor(getResources().getColor(R.color.pink));
			mRequiredTitle.setText("查看妈妈变化专栏");
			break;
		case "4":
			mRequiredLogo.setImageResource(R.drawable.icon_everyday);
			mRequiredTitle.setTextColor(getResources().getColor(R.color.sapphireblue));
			mRequiredTitle.setText("查看今日胎教专栏");
			break;
		case "5":
			mRequiredLogo.setImageResource(R.drawable.icon_nutrition);
			mRequiredTitle.setTextColor(getResources().getColor(R.color.green));
			mRequiredTitle.setText("查看营养课堂专栏");
			break;
		case "6":
			mRequiredLogo.setImageResource(R.drawable.icon_dad);
			mRequiredTitle.setTextColor(getResources().getColor(R.color.sapphireblue));
			mRequiredTitle.setText("查看宝爸须知专栏");
			break;
		case "7":
			mRequiredLogo.setImageResource(R.drawable.icon_rumor);
			mRequiredTitle.setTextColor(getResources().getColor(R.color.purplishred));
			mRequiredTitle.setText("查看辟谣专栏");
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_required_for_details_today);
		findViews();
		setCommonBackListener(mLeftView);
		setStatusBar(-1);
		mShared.setVisibility(View.VISIBLE);
		mShared.setImageResource(R.drawable.fenxiang);
		// Used only until a response replaces it in UpDataUI.
		categoryId = getIntent().getStringExtra("categoryId");
		id = getIntent().getStringExtra("ID");
		// The article id is appended to the details URL; the result arrives in
		// mReadDatilsCallback.
		getRequest(true, ApiUrls.MUST_READ_DETAILS_URL + id, new RequestParams(), mReadDatilsCallback);
	}
}
