/*
 * Shows a paged list of expert posts with three tabs (hot, new and followed) and a search entry,
 * or, when started with a doctor id, only that doctor's newest posts with the tabs and search
 * hidden. The fields `mPageNo`, `onRefresh` and `sort` together decide the next request and how
 * the shared `callback` merges its result: it replaces the list on a refresh and appends on a
 * load-more. An empty `sort` marks the followed tab, which is served by `getAttentionList` instead
 * of `initData`. The EventBus registration in `onCreate` is paired with unregistration in
 * `onDestroy`, so `updataList` only receives events while the screen exists.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ExpertsSayListAdapter;
import com.minovio.health.adapter.viewholder.ExpertsSayViewHolder;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.ExpertsSayListResutInfo.ExpertsSayData;
import com.minovio.health.bean.ExpertsSayListResutInfo.ExpertsSayItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ExpertsSayListBinding;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ExpertsSayListActivity extends  BaseActivity implements XListView.XListViewListener ,
		AdapterView.OnItemClickListener, ExpertsSayListAdapter.UpdateItemListener{
	/**
	 * Backing list handed to the adapter; it is cleared and refilled in place so the adapter sees
	 * changes after `notifyDataSetChanged`.
	 */
	ArrayList<ExpertsSayItem> expertsSayList = new ArrayList<>();
	ExpertsSayListAdapter mAdapter;
	/**
	 * `mPageNo` is 1-based and `totalPageNo` comes from the last good response; `onRefresh` true
	 * means the next result replaces the list, false means it is appended.
	 */
	private int mPageSize = 15;
	private int mPageNo = 1;
	private int totalPageNo;
	private boolean onRefresh = true;
	/**
	 * Sent as the "sort" parameter; the empty string stands for the followed tab and also decides
	 * whether the empty view gets attached.
	 */
	private String sort = "hot";
	/**
	 * When non-empty, `initView` hides the tabs and search, and `initData` sends this id with sort
	 * "new" whatever `sort` holds.
	 */
	private String doctorId;
	private ExpertsSayListBinding mViewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ExpertsSayListBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		doctorId = getIntent().getStringExtra(AppConstants.keyDoctorId);
		setStatusBar(Color.WHITE);
		EventBus.getDefault().register(this);

		initView();
		initEvent();
		onRefresh = true;
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initView() {
		setCommonBackListener(mViewBinding.activityBack);
		ViewHelper.setupXListView(mViewBinding.expertsSayXListView,this);
		if(!TextUtils.isEmpty(doctorId)){
			mViewBinding.selectedLL.setVisibility(View.GONE);
			mViewBinding.title.setText("\u6700\u65b0\u52a8\u6001");
			mViewBinding.search.setVisibility(View.GONE);
		}else {
			mViewBinding.selectedLL.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators; called after each response, each
	 * error and when there is no further page.
	 */
	private void onLoad() {
		mViewBinding.expertsSayXListView.stopRefresh();
		mViewBinding.expertsSayXListView.stopLoadMore();
		mViewBinding.expertsSayXListView.setRefreshTime(CommonUtil.getCurrentDate());
	}


	private void initEvent() {
		mViewBinding.search.setOnClickListener(this);
		mViewBinding.hotRL.setOnClickListener(this);
		mViewBinding.newsRL.setOnClickListener(this);
		mViewBinding.attentionRl.setOnClickListener(this);
	}


	/**
	 * Copies each item's `rechargeable` onto its `doctorInfo`, so every item needs a non-null
	 * `doctorInfo`. The adapter is created on the first non-empty result and only notified
	 * afterwards.
	 */
	private void setFullAdapter(ExpertsSayData datas) {
		for (ExpertsSayItem item : datas.list) {
			item.doctorInfo.rechargeable = item.rechargeable;
		}

		if (onRefresh) {
			expertsSayList.clear();
			expertsSayList.addAll(datas.list);
		} else {
			expertsSayList.addAll(datas.list);
		}
		if (mAdapter == null) {
			mAdapter = new ExpertsSayListAdapter(this, expertsSayList);
			mAdapter.setUpdataItemListener(this);
			mViewBinding.expertsSayXListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		mViewBinding.expertsSayXListView.setOnItemClickListener(this);
		onLoad();
	}

	/**
	 * Shared by both list requests. On an OK status it stores `totalPages`; a non-empty page is
	 * merged, while an empty page on refresh clears the list. A non-OK status leaves the list as
	 * it was and only stops the indicators.
	 */
	HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
		@Override
		public void onResponse(String link, String response){
			Log.v("link", link + response);
			ExpertsSayListResutInfo mData = MinoVioApplication
					.getInstance().getGson()
					.fromJson(response, ExpertsSayListResutInfo.class);
			if (mData.isResponseOk()) {
				totalPageNo = mData.data.totalPages;
				if (mData.data.list != null && !mData.data.list.isEmpty()) {
					findViewById(R.id.empty).setVisibility(View.GONE);
					setFullAdapter(mData.data);
				} else {
					if (onRefresh) {
						expertsSayList.clear();
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
					// The empty view is attached only on the followed tab, where `sort` is empty.
					if (TextUtils.isEmpty(sort)) {
						mViewBinding.expertsSayXListView.setEmptyView(findViewById(R.id.empty));
					}
				}

			}
			onLoad();
		}

		@Override
		public void onErrorResponse(String link, RequestError error) {
			// Undoes the increment from `onLoadMore` so the same page is retried; for example, if
			// page 3 fails, `mPageNo` goes back to 2 and the next load-more asks for 3 again.
			if (!onRefresh) {
				mPageNo--;
			}
			onLoad();
		}
	};



	/**
	 * Same paging and token as `initData`, but with no sort or doctor parameter.
	 */
	private void getAttentionList() {
		RequestParams rp = new RequestParams();
		rp.putInt("pageSize", mPageSize);
		rp.putInt("pageNo", mPageNo);
		rp.putString("token", CommonUtil.getToken());
		HttpUtil.getWithParams(ApiUrls.EXPERTS_SAY_ATTENTION_LIST, rp, this, callback);
	}
	
	private void initData() {
		RequestParams rp = new RequestParams();
		rp.putInt("pageSize", mPageSize);
		rp.putInt("pageNo", mPageNo);
		rp.putString("token", CommonUtil.getToken());
		if(!TextUtils.isEmpty(doctorId)){
			rp.putString("doctorId", doctorId);
			rp.putString("sort","new");
		}else {
			rp.putString("sort",sort);
		}
		HttpUtil.getWithParams(ApiUrls.EXPERTS_SAY_LIST, rp, this, callback);
	}

	/**
	 * Each tab handler repaints the tab colours, sets `sort`, resets to page 1 in refresh mode,
	 * clears the list at once and stops any playing audio before requesting. Only hot and new hide
	 * `sortHintLayout`.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == mViewBinding.search){
			launchActivity(ExpertsSaySearchActivity.class);
		}else if(v == mViewBinding.hotRL){
			mViewBinding.sortHintLayout.setVisibility(View.GONE);
			defaultColor();
			mViewBinding.hot.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			mViewBinding.hotLine.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			mViewBinding.hotLine.setVisibility(View.VISIBLE);
			sort = "hot";
			onRefresh = true;
			mPageNo = 1;
			expertsSayList.clear();
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
				if (mAdapter.mMediaHelper != null&&mAdapter.mMediaHelper.mediaPlayer.isPlaying())
					mAdapter.mMediaHelper.stop();
			}

			initData();
		}else if(v == mViewBinding.newsRL){
			mViewBinding.sortHintLayout.setVisibility(View.GONE);
			defaultColor();
			mViewBinding.news.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			mViewBinding.newLine.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			mViewBinding.newLine.setVisibility(View.VISIBLE);
			sort = "new";
			onRefresh = true;
			mPageNo = 1;
			expertsSayList.clear();
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
				if (mAdapter.mMediaHelper != null&&mAdapter.mMediaHelper.mediaPlayer.isPlaying())
					mAdapter.mMediaHelper.stop();
			}

			initData();
		}else if(v == mViewBinding.attentionRl){
			defaultColor();
			mViewBinding.attention.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			mViewBinding.attentionLine.setTextColor(ContextCompat.getColor(this,R.color.theme_red));
			mViewBinding.attentionLine.setVisibility(View.VISIBLE);
			onRefresh = true;
			mPageNo = 1;
			sort = "";
			expertsSayList.clear();
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
				if (mAdapter.mMediaHelper != null&&mAdapter.mMediaHelper.mediaPlayer.isPlaying())
					mAdapter.mMediaHelper.stop();
			}

			getAttentionList();
		}
	}

	/**
	 * Resets all three tab labels and underlines to the idle colour and hides every underline,
	 * before the caller highlights one tab.
	 */
	private void defaultColor(){
		mViewBinding.hot.setTextColor(ContextCompat.getColor(this,R.color.tips_color));
		mViewBinding.news.setTextColor(ContextCompat.getColor(this,R.color.tips_color));
		mViewBinding.attention.setTextColor(ContextCompat.getColor(this,R.color.tips_color));
		mViewBinding.hotLine.setTextColor(ContextCompat.getColor(this,R.color.tips_color));
		mViewBinding.newLine.setTextColor(ContextCompat.getColor(this,R.color.tips_color));
		mViewBinding.attentionLine.setTextColor(ContextCompat.getColor(this,R.color.tips_color));
		mViewBinding.hotLine.setVisibility(View.GONE);
		mViewBinding.newLine.setVisibility(View.GONE);
		mViewBinding.attentionLine.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions count header rows, so the header count is subtracted; with one
		// header, tapping position 1 opens item 0.
		String id2 = expertsSayList.get(position - mViewBinding.expertsSayXListView.getHeaderViewsCount()).expertsSayId;
		Bundle bundle = new Bundle();
		bundle.putString("id", id2);
		launchActivity(ExpertsSayLetterDetailActivity.class, bundle);
	}

	@Override
	public void onRefresh() {
		onRefresh = true;
		mPageNo = 1;
		if (TextUtils.isEmpty(sort)) {
			getAttentionList();
		} else {
			initData();
		}
	}

	@Override
	public void onLoadMore() {
		// Loads only while pages remain; with `totalPageNo` 4 and `mPageNo` 4 it shows a toast and
		// stops the indicator instead.
		if (totalPageNo > mPageNo) {
			onRefresh = false;
			mPageNo++;
			if (TextUtils.isEmpty(sort)) {
				getAttentionList();
			} else {
				initData();
			}
		} else {
			showToast("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875\u4e86");
			onLoad();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops playback when the screen leaves the foreground.
		if (mAdapter != null && mAdapter.mMediaHelper != null&&mAdapter.mMediaHelper.mediaPlayer!=null&&mAdapter.mMediaHelper.mediaPlayer.isPlaying())
			mAdapter.mMediaHelper.stop();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void upItemUI(int pos, boolean isLike) {
		// Converts the visible range to list indices; with first visible 3 and one header, `start`
		// is 2, so `pos` 5 maps to child 3. Rows outside that range keep their stored count here.
		int start = mViewBinding.expertsSayXListView.getFirstVisiblePosition() - mViewBinding.expertsSayXListView.getHeaderViewsCount();
		int end = mViewBinding.expertsSayXListView.getLastVisiblePosition() - mViewBinding.expertsSayXListView.getHeaderViewsCount();
		int num;
		if (pos >= start && pos <= end) {
			View convertView = mViewBinding.expertsSayXListView.getChildAt(pos - start);
			ExpertsSayViewHolder holder = (ExpertsSayViewHolder) convertView.getTag();
			if (isLike) {
				num = expertsSayList.get(pos).supportCount + 1;
				holder.like.setImageResource(R.drawable.btn_love_red_h);
			} else {
				num = expertsSayList.get(pos).supportCount - 1;
				holder.like.setImageResource(R.drawable.btn_love_gray_h);
			}
			expertsSayList.get(pos).supportCount = num;
			holder.dianZan.setText("" + num);
		}
	}

	@Subscriber(tag = "expertsSayId")
	public void updataList(int position){
		expertsSayList.get(position).isPay = 1;
	}

}
