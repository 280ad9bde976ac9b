/*
 * Shows ultrasound reading items for one pregnancy week in a pull-to-refresh list, plus buttons
 * for items from other weeks. initWeight measures the screen, builds the list with a header and a
 * footer, reads the week from the intent extras and calls getData. Each server response is split
 * into thisWeekList, shown as list rows, and otherWeekList, shown as buttons in the footer's
 * FlowLayout. Choosing a week in the popup stores it in yunzhou and fetches again; list rows and
 * buttons both open BultrasoundDetailActivity with the item's bscanId and title.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.minovio.health.R;
import com.minovio.health.adapter.MyBUltrasoundAdapter;
import com.minovio.health.adapter.PregnantTimeAdapter;
import com.minovio.health.bean.BCHAOResultBean;
import com.minovio.health.bean.PregnantTimeBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.UltrasoundActivityBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class LearnBultrasoundActivity extends FinalActivity implements
		XListView.XListViewListener {

    private UltrasoundActivityBinding mViewBinding;
	private View footerView;
	private View headView;
	private MyBUltrasoundAdapter mAdapter;
	/**
	 * Current week; 10 applies only when the intent has no extras. Both refresh and the week label
	 * use it.
	 */
	private int yunzhou = 10;
	private LayoutInflater inflater;
	private FlowLayout mFlowLayout;
	/**
	 * Fallback width in pixels until initWeight stores the real display width. AddOtherWeek uses
	 * it to size the buttons.
	 */
	private int screenWidht = 760;
	public TextView nodata;

	/**
	 * This instance is passed to the adapter constructor, so responses clear and refill it rather
	 * than replacing it.
	 */
	private List<BCHAOResultBean.ResultData> thisWeekList = new ArrayList<>();
	private List<BCHAOResultBean.ResultData> otherWeekList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding = UltrasoundActivityBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Must run before the adapter and list setup in initWeight, because it creates the header and
	 * footer and finds nodata and mFlowLayout inside them.
	 */
	private void initViews() {
		mViewBinding.listView.setPullLoadEnable(true);
		mViewBinding.listView.setPullRefreshEnable(true);
		mViewBinding.listView.setXListViewListener(this);
		inflater = LayoutInflater.from(this);
		mViewBinding.selectTime.setOnClickListener(this);
        mViewBinding.titleBar.leftImage.setOnClickListener(this);
		footerView = inflater.inflate(R.layout.footer_b_ultrasound, null);
		headView = inflater.inflate(R.layout.header_b_ultrasound, null);
		nodata = (TextView) headView.findViewById(R.id.this_week_no_data);
		mFlowLayout = (FlowLayout) footerView.findViewById(R.id.flowLayout);
	}

	/**
	 * Ends the refresh and load-more animations after every request, whether it succeeded or
	 * failed. It shows the header's empty message when no item for this week is present.
	 */
	private void onLoad() {
		if (thisWeekList.size() == 0)
			nodata.setVisibility(View.VISIBLE);
		else
			nodata.setVisibility(View.GONE);
		mViewBinding.listView.stopRefresh();
		mViewBinding.listView.stopLoadMore();
		mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
		mViewBinding.listView.removemFooterView();
	}

	/**
	 * The week number is appended to the URL, so week 12 requests BSCAN_LIST_URL followed by "12".
	 * On error the lists are not cleared, so the previous week's rows and buttons stay on screen.
	 */
	private void getData(int week) {
		getRequest(ApiUrls.BSCAN_LIST_URL+week, new RequestParams(),
				new HttpUtil.ResultCallback() {

					@Override
					public void onErrorResponse(String url, RequestError error) {
						// A fallback message is used when the error is null or has an empty
						// message.
						showToast(error==null?"暂无信息":(!TextUtils.isEmpty(error.getMessage())?error.getMessage():"暂无信息"));
						mAdapter.updataDatas(thisWeekList);
						AddOtherWeek();
						onLoad();
					}

					@Override
					public void onResponse(String url, String data) {
						Log.d("chen", "onResponse: url="+url);
						BCHAOResultBean bBean = getGson().fromJson(data, BCHAOResultBean.class);
						List<BCHAOResultBean.ResultData> tempList = new ArrayList<>();
						// Clearing keeps the same list object the adapter was built with.
						if(thisWeekList == null){
							thisWeekList = new ArrayList<>();
						}else{
							thisWeekList.clear();
						}
						if(otherWeekList == null){
							otherWeekList = new ArrayList<>();
						}else {
							otherWeekList.clear();
						}
						// Items without a reference value belong to other weeks
						if (bBean.getData() != null)
						for (BCHAOResultBean.ResultData data1 : bBean.getData()) {
							if(TextUtils.isEmpty(data1.getReferenceValue())){
								otherWeekList.add(data1);
							}else{
								thisWeekList.add(data1);
							}
						}
						mAdapter.notifyDataSetChanged();
						AddOtherWeek();
						onLoad();
					}

				});
	}

	/**
	 * Rebuilds all buttons from otherWeekList. The old ones are removed first, so repeated loads
	 * do not stack duplicates.
	 */
	private void AddOtherWeek() {
		mFlowLayout.removeAllViews();
		for (int i = 0; i < otherWeekList.size(); i++) {
			TextView tv = (TextView) inflater.inflate(
					R.layout.inflater_button_bchao, mFlowLayout, false);
			// Two buttons fit per row. For example, on a 1080px screen at density 3, 56dp is
			// 168px, which gives (1080-168)/2 = 456px each. The 6dp margins on each side are part
			// of that reserved space.
			ViewGroup.MarginLayoutParams lp = new DrawerLayout.LayoutParams((screenWidht-UiUtils.dpToPx(this, 56.0F))/2, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F));
			tv.setLayoutParams(lp);
			tv.setText(otherWeekList.get(i).getTitle());
			final int index = i;
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The button reads otherWeekList when tapped, not when it was built. A later
					// response may have shortened the list, so an index past its end is ignored.
					if (index >= otherWeekList.size())
						return;
					Bundle bundle = new Bundle();
					bundle.putString("bscanId", otherWeekList.get(index).getBscanId());
					bundle.putString("title", otherWeekList.get(index).getTitle());
					launchActivity(BultrasoundDetailActivity.class,
							bundle);
				}
			});
			mFlowLayout.addView(tv);
		}
	}

	@Override
	public void onRefresh() {
		getData(yunzhou);
	}

	/**
	 * There is no paging; load-more only ends the loading state.
	 */
	@Override
	public void onLoadMore() {
		onLoad();
	}

	@Override
	public void initWeight() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		screenWidht = dm.widthPixels;
		mViewBinding.titleBar.titleText.setText("看懂B超");
		initViews();
		if (thisWeekList == null)
			thisWeekList = new ArrayList<>();
		mAdapter = new MyBUltrasoundAdapter(
				this, thisWeekList);
		// Passing false makes the header and footer non-selectable. They are added before
		// setAdapter.
		mViewBinding.listView.addFooterView(footerView, null, false);
		mViewBinding.listView.addHeaderView(headView, null, false);
		mViewBinding.listView.setAdapter(mAdapter);
		mViewBinding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// ListView positions include the header. With one header, position 1 maps to
				// thisWeekList index 0, and position 0 (the header) is ignored.
				if(position-mViewBinding.listView.getHeaderViewsCount()<0) return;
				Bundle bundle = new Bundle();
				bundle.putString("bscanId", thisWeekList.get(position
						- mViewBinding.listView.getHeaderViewsCount()).getBscanId());
				bundle.putString("title", thisWeekList.get(position
						- mViewBinding.listView.getHeaderViewsCount()).getTitle());
				launchActivity(BultrasoundDetailActivity.class,
						bundle);
			}
		});
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// Bundle.getInt returns 0 when the key is absent, so extras without "yunzhou" set
				// the week to 0.
				yunzhou = bundle.getInt("yunzhou");

			}
			getData(yunzhou);
		} else {
			getData(yunzhou);
		}
		// The popup finds the selected row by comparing this exact text with each entry's TimeS,
		// so both must be built the same way.
		mViewBinding.selectTime.setText("孕" + yunzhou + "周");
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		switch (resId) {
		case R.id.leftImage:
			ActivityStackManager.getInstance().finishTopActivity();
			break;
		case R.id.select_time:
			showPopWindow(v, mViewBinding.selectTime.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * The arrow points up while the popup is open. The popup fills the width and half the window
	 * height, listing weeks 4 to 39 (36 entries) and scrolling to the current one.
	 */
	@SuppressWarnings("deprecation")
	private void showPopWindow(View title, String time) {
		Drawable img_off = ContextCompat.getDrawable(this, R.drawable.btn_arrow_gray_up_h);
		int widthPx = img_off.getMinimumWidth();
		int heightPx = img_off.getMinimumHeight();
		img_off.setBounds(0, 0, widthPx, heightPx);
		mViewBinding.selectTime.setCompoundDrawables(null, null, img_off, null);
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.pop_pregnant_time, null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				CommonUtil.getWindowHeigh(this) / 2, true);
		final List<PregnantTimeBean> T = new ArrayList<>();
		int position = 0;
		for (int i = 4; i < 40; i++) {
			PregnantTimeBean PT = new PregnantTimeBean();
			PT.TimeI = i;
			PT.TimeS = "孕" + i + "周";
			T.add(PT);
		}
		// If the label matches no entry, for example week 0 or 40, position stays 0 and week 4 is
		// highlighted.
		for (int i = 0; i < T.size(); i++) {
			if (TextUtils.equals(time, T.get(i).TimeS)) {
				position = i;
				break;
			}
		}
		ListView list = (ListView) popupView.findViewById(R.id.m_pop_list);
		final PregnantTimeAdapter adapter = new PregnantTimeAdapter(this, position, T);
		list.setAdapter(adapter);
		list.setSelection(position);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				// This position is the popup row index, so T.get(position) is the chosen week.
				// getData is called before yunzhou is updated, but it takes the week as an
				// argument.
				adapter.changeSelected(position);
				getData(T.get(position).TimeI);
				yunzhou = T.get(position).TimeI;
				mViewBinding.selectTime.setText(T.get(position).TimeS);
				popupWindow.dismiss();
			}
		});
		// Runs on every dismissal, including outside taps, so the arrow always returns to pointing
		// down.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Drawable img_off = ContextCompat.getDrawable(LearnBultrasoundActivity.this, R.drawable.btn_arrow_gray_down_h);
				int widthPx = img_off.getMinimumWidth();
				int heightPx = img_off.getMinimumHeight();
				img_off.setBounds(0, 0, widthPx, heightPx);
				mViewBinding.selectTime.setCompoundDrawables(null, null, img_off, null);
			}
		});
		popupWindow.setTouchable(true);
		// A background drawable is set along with outside touch so that taps outside the popup
		// dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
		popupWindow.showAsDropDown(title);
	}

}
