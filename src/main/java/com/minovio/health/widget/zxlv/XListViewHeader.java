package com.minovio.health.widget.zxlv;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-down header of XListView: a hint line (normalHit / readyHit / loadingHit), a
 * "last refresh" line and a spinner while refreshing. Its visible height follows the finger.
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	/** When true the hint lines come from normalHit, readyHit and loadingHit. */
	public boolean isUpdate;
	public String normalHit = "下拉刷新";
	public String readyHit = "松开刷新数据";
	public String loadingHit = "正在加载...";

	private LinearLayout mContainer;
	private TextView mHintTextView;
	private TextView mTimeView;
	private ProgressBar mProgressBar;
	private String mTimeTip = "最近更新:";
	private int mState = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.BOTTOM);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER);
		int contentHeight = (int) (60 * density);
		addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

		mProgressBar = new ProgressBar(context);
		int size = (int) (24 * density);
		mProgressBar.setVisibility(View.INVISIBLE);
		mContainer.addView(mProgressBar, new LayoutParams(size, size));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		mHintTextView = new TextView(context);
		mHintTextView.setTextColor(Color.GRAY);
		mHintTextView.setText(hint(STATE_NORMAL));
		mTimeView = new TextView(context);
		mTimeView.setTextColor(Color.GRAY);
		mTimeView.setTextSize(12);
		mTimeView.setVisibility(View.GONE);
		texts.addView(mHintTextView);
		texts.addView(mTimeView);
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, contentHeight);
		lp.leftMargin = (int) (10 * density);
		mContainer.addView(texts, lp);
		mContentHeight = contentHeight;
	}

	private int mContentHeight;

	private String hint(int state) {
		if (isUpdate) {
			return state == STATE_READY ? readyHit : state == STATE_REFRESHING ? loadingHit : normalHit;
		}
		return state == STATE_READY ? "松开刷新数据" : state == STATE_REFRESHING ? "正在加载..." : "下拉刷新";
	}

	public void setState(int state) {
		mState = state;
		mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
		mHintTextView.setText(hint(state));
	}

	public int getState() {
		return mState;
	}

	public void setVisiableHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return mContainer.getLayoutParams().height;
	}

	/** Height at which releasing the finger starts a refresh. */
	public int getContentHeight() {
		return mContentHeight;
	}

	public void setTimeTip(String tip) {
		mTimeTip = tip;
	}

	public void setRefreshTime(String time) {
		mTimeView.setText(mTimeTip + time);
		mTimeView.setVisibility(View.VISIBLE);
	}
}
