/*
 * Shows the weekly notice content for a chosen pregnancy week, with a drop-down list of weeks 1 to
 * 40 for switching between them. refresh picks a week from the user's gestation, and
 * refreshActivity rebuilds the week list and requests that week's content with the mother section
 * id and the token. mCallback hands the parsed data to popuNoticeData, which fills in the title,
 * the count and the item list. postSelectedCancel sends a choice for an item, and mCallBack2 then
 * reloads the week in mWeek. mWeek holds the selected week counting from 1, and isExpand tracks
 * whether the week list is open; title taps toggle the list and an rl_main click closes it.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import app.binding.NewsWeeksBinding;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.NewsWeekListAdapter;
import com.minovio.health.adapter.NewsWeekTitleListAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.HomepageNoticeResultInfo;
import com.minovio.health.protocol.model.PregWeeksInfo;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ThreadUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每周说
 */
public class NoticePerWeekActivity extends RefreshActivity {
	private NewsWeeksBinding mViewBinding;
    private NewsWeekListAdapter mListAdapter;
	private NewsWeekTitleListAdapter mTitileAdapter;
	private List<PregWeeksInfo> mTitleList;
	/**
	 * Weeks count from 1. The value -1 means no week has been chosen yet, in which case
	 * initTitleList takes the row that matches the user's gestation.
	 */
	private int mWeek = -1;
	private boolean isExpand = false;
	private final HttpUtil.ResultCallback mCallback = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// A null error, or one with an empty message, shows nothing.
			if (error != null) {
				if (!TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
				}
			}
		}

		@Override
		public void onResponse(String url, String response) {
			JsonParser parser = new JsonParser(response);
			HomepageNoticeResultInfo info = parser.parse(HomepageNoticeResultInfo.class);
			// When the parsed result has no notice data, its message is shown instead.
			if (info.getHomepageNoticeData() != null) {
				popuNoticeData(info.getHomepageNoticeData());
			} else {
				showToast(info.getMessage());
			}
		}
	};
	private final HttpUtil.ResultCallback mCallBack2 = new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(String url, String response) {
			Logger2.log(url);
			Logger2.log(response);
			// The parsed result is never read. Any successful response reloads the week in mWeek
			// on the main thread, which rebuilds the week list and requests its content again.
			final BaseResultInfo info = new Gson().fromJson(response,
					BaseResultInfo.class);
			ThreadUtil.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					refreshActivity(mWeek);
				}
			});
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
		}

	};

	/**
	 * Requests the content for the given week with the mother's section id and the token as
	 * parameters. The reply goes to mCallback.
	 */
	private void getContextDatas(int week) {
		getRequest(false, ApiUrls.getWeekUrl(week), new RequestParams()
				.add("motherSectionId",
						CommonUtil.getUserInfo().getMothersData().sectionId)
				.add("token", CommonUtil.getToken()), mCallback);
	}

	/**
	 * All 40 rows are rebuilt on every call, so earlier check states are replaced. Row i is
	 * labelled week i+1 but stores i as its week value. The title uses the week argument, while
	 * the checked row follows mWeek.
	 */
	private void initTitleList(int week) {
		setTitleText(week);
		mTitleList = new ArrayList<>();
		for (int i = 0; i <= 39; i++) {
			PregWeeksInfo info = new PregWeeksInfo();
			info.setTitile(getResources().getString(R.string.prefix_number)
					+ (i + 1) + getResources().getString(R.string.week));
			// For example, with mWeek at -1 and gestation 12, row 11 is checked and mWeek becomes
			// 12. A gestation outside 1 to 40 leaves mWeek at -1 and no row checked.
			if (mWeek == -1 && (i + 1) == CommonUtil.getUserGestation()) {
				info.setIschecked(true);
				mWeek = (i + 1);
			} else if (mWeek == (i + 1)) {
				info.setIschecked(true);
			} else {
				info.setIschecked(false);
			}
			info.setWeek(i);
			mTitleList.add(info);
		}
		mTitileAdapter = new NewsWeekTitleListAdapter(mTitleList);
		mViewBinding.lvWeeks.setAdapter(mTitileAdapter);

		mViewBinding.lvWeeks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// mWeek is 1-based, so its row is mWeek - 1. Clamping keeps it at most 40, so get()
				// cannot go past the end.
				if (mWeek > mTitleList.size()) {
					mWeek = mTitleList.size();
				}
				// Toggling both the tapped row and the previous row moves the check mark. Tapping
				// the row that is already checked toggles it twice, so it stays checked. For
				// example, tapping row 4 while mWeek is 12 checks row 4, unchecks row 11 and sets
				// mWeek to 5.
				mTitleList.get(arg2).setIschecked(
						!mTitleList.get(arg2).isIschecked());// set new item
																// isChecked
																// true
				mTitleList.get(mWeek - 1).setIschecked(
						!mTitleList.get(mWeek - 1).isIschecked());// set current
																// item
																// isChecked
																// false
				mWeek = arg2 + 1;// 我的孕周 = arg2+1(position)
				mTitileAdapter.notifyDataSetChanged();
				// The new week is cached under "my_preg_week". The reload below takes its week
				// from CommonUtil.getMyPregWeek, not directly from mWeek.
				CacheUtil.putObject("my_preg_week", mWeek);
				mViewBinding.linWeeksList.setVisibility(View.GONE);
				mViewBinding.includedLayout.directionImage
						.setBackgroundResource(R.drawable.ic_down);
				Log.d("show", "<------i`m close------->");
				isExpand = !isExpand;
				ThreadUtil.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						refreshActivity(CommonUtil.getMyPregWeek());// refresh activity.
					}
				});
			}
		});
	}

	private void setTitleText(int week) {
		// The title joins the prefix string, the week number, the week unit string and the notice
		// heading string. For example, week 12 puts "12" between the prefix and the unit.
		String text = "" + getResources().getText(R.string.prefix_number)
				+ week + getResources().getText(R.string.week)

				+ getResources().getText(R.string.news_notice_titile);
		mViewBinding.includedLayout.tvTitle.setText(text);
	}

	private void setUserHeadImage() {
		ImageUtils.loadCirclePlaceholder(this,ImageUtils.getFullUrl(CommonUtil.getUserHeadImage()),R.drawable.default_mother_head,mViewBinding.evHeadImage);
	}

	@Override
	protected void jump2LoginIfNeed() {
		super.jump2LoginIfNeed();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_main:
			// A click on the main area clears the flag. If the week list is showing, it is
			// animated, hidden, and the arrow is set to point down.
			if (isExpand) {
				isExpand = !isExpand;
			}
			if (mViewBinding.linWeeksList.getVisibility() == View.VISIBLE) {
				Animation animation = CommonUtil.getTran(0, 0, 0, -200, 200);
				mViewBinding.linWeeksList.startAnimation(animation);
				mViewBinding.linWeeksList.setVisibility(View.GONE);
				mViewBinding.includedLayout.directionImage.setBackgroundResource(R.drawable.ic_down);
			}
			break;
		// Title taps toggle the list. Closing animates and hides it with the down arrow. Opening
		// shows it with the up arrow and scrolls to row mWeek - 1 so the selected week is in view.
		case R.id.tv_title:
			if (isExpand) {
				Animation animation = CommonUtil.getTran(0, 0, 0, -200, 200);
				mViewBinding.linWeeksList.startAnimation(animation);
				mViewBinding.linWeeksList.setVisibility(View.GONE);
				mViewBinding.includedLayout.directionImage.setBackgroundResource(R.drawable.ic_down);
				Log.d("show", "<------i`m close------->");
				isExpand = !isExpand;
			} else {
				Animation animation = CommonUtil.getTran(0, 0, -200, 0, 200);
				mViewBinding.linWeeksList.startAnimation(animation);
				mViewBinding.linWeeksList.setVisibility(View.VISIBLE);
				mViewBinding.includedLayout.directionImage.setBackgroundResource(R.drawable.ic_up);
				Log.d("show", "<------i`m show------->");
				mViewBinding.lvWeeks.setSelection(mWeek - 1);
				isExpand = !isExpand;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding = NewsWeeksBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
		mViewBinding.includedLayout.tvTitle.setOnClickListener(this);
		mViewBinding.container.setOnClickListener(this);
		setCommonBackListener(mViewBinding.includedLayout.leftImage);

		// No week content is requested here; refresh and refreshActivity do that.
		setUserHeadImage();
	}

	/**
	 * A new adapter is made for each response instead of updating the old one. A null item list
	 * leaves the items from the previous week on screen.
	 */
	protected void popuNoticeData(HomepageNoticeResultInfo.HomepageNoticeData data) {
		Log.v("homepageNoticeData", data.toString());
		mViewBinding.tvContextTitle.setText(data.getSubject());
		mViewBinding.tvMotherNum.setText(data.getFinishedCount());
		List<HomepageNoticeResultInfo.HomepageNoticeData.NoticeItemData> datas = data.getListItems();
		if (datas != null) {
            mListAdapter = new NewsWeekListAdapter(datas, this);
            mViewBinding.lvList.setAdapter(mListAdapter);
            mListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends the selection or cancellation for an item, or opens the login page when not logged in.
	 *
	 * @param isPositive
	 * @param id
	 */
	public void postSelectedCancel(boolean isPositive, String id) {
		// With a null token the login screen opens and nothing is sent.
		if (CommonUtil.getToken() == null) {
			launchActivity(LoginActivity.class);
		} else {
			getRequest(ApiUrls.getCancelUrl(isPositive, id),
					new RequestParams().add(
							"motherSectionId",
							CommonUtil.getUserInfo().getMothersData().sectionId)
							.add("token", CommonUtil.getToken()), mCallBack2);
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		// For example, gestation 0 gives week 1 and gestation 12 gives week 13. Gestation 40 or
		// more gives week 1, because 41 is over the limit of 40.
		if (CommonUtil.getUserGestation() == 0) {
			mWeek = 1;
		} else {
			if (CommonUtil.getUserGestation() + 1 <= 40) {
				mWeek = 1 + CommonUtil.getUserGestation();
			} else {
				mWeek = 1;
			}
		}
		refreshActivity(mWeek);
	}

	/**
	 * Rebuilds the week list and then requests that week's content. It is called from refresh,
	 * from the week-list click and from mCallBack2.
	 */
	public void refreshActivity(int week) {
		Log.d("refresh", "<------refreshing------>");
		initTitleList(week);
		getContextDatas(week);
	}
}
