/*
 * Lets the user search posts page by page and open one in LetterDetailActivity. A search from the
 * keyboard or the search icon, a pull-to-refresh or a load-more each ends in requestNet, which
 * posts the page number, page size, optional keyword and snsId to the search URL. The shared
 * callback parses the reply, works out the page count, hides the keyboard and hands the result to
 * processData. processData either appends the page to realDatas or replaces the list and adapter,
 * then sets the load-more footer and the empty-state text. pageNo, keywords, isrefresh and
 * isLoading carry state between these calls.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.SearchCricleDetailAdapter;
import com.minovio.health.protocol.model.SearchCircleDetailResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.LetterSearchBinding;

import network.SimpleResponseListener;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class LetterSearchActivity extends BaseActivity implements XListView.XListViewListener{
	/**
	 * Backs the list adapter. Once processData replaces it, this field and the adapter hold the
	 * same list object, so adding here and calling notifyDataSetChanged shows the rows.
	 */
	private List<SearchCircleDetailResult.SearchCircleDetailData> realDatas = new ArrayList<SearchCircleDetailResult.SearchCircleDetailData>();
	private SearchCricleDetailAdapter searchCricleDetailAdapter;
	private String keywords = null;
	private Integer pageNo = 1;
	private Integer pageSize = 20;
	/**
	 * Starts at 2 so that load-more can ask for page 2 before any reply has set the real page
	 * count.
	 */
	private int TotalPageNo = 2;
	private boolean isFinished = true;
	/**
	 * Set by refreshData so that the next processData builds a new adapter instead of appending;
	 * processData clears it again.
	 */
	private boolean isrefresh = false;
	/**
	 * Guards onLoadMore against overlapping loads; it is set there and reset in processData.
	 */
	private boolean isLoading = false;

	private boolean isAttend = false;
	private String snsId = "";
	private InputMethodManager imm;
	private LetterSearchBinding mViewBinding;

	/**
	 * One callback is shared by every request, so the reply is always read against the current
	 * pageNo and isrefresh.
	 */
	private HttpUtil.ResultCallback callback = new SimpleResponseListener(mToaster){
		@Override
		public void onResponse(String url, String response) {
			DialogUtil.dismissProgressDialog();
			// Rejects both a null body and the literal text "null".
			if (response!=null&&!"null".equals(response)) {
				JsonParser mJsonParser = new JsonParser(response);
				SearchCircleDetailResult result = mJsonParser.parse(SearchCircleDetailResult.class);
				if (result.isResponseOk()&&result.getCircleDetailData()!=null) {
					//获取总数
					try {
						// Page count from the total. For example, totals 45 with pageSize 20 gives
						// (45+19)/20 = 3, and totals 0 gives 0. If parsing fails, the previous
						// value stays.
						TotalPageNo = (Integer.parseInt(result.totals) + pageSize - 1) / pageSize;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (imm==null){
						imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					}
					imm.showSoftInput(mViewBinding.searchEditText, InputMethodManager.SHOW_FORCED);
					// The keyboard is shown and then at once hidden, so it ends up closed when the
					// results arrive.
					imm.hideSoftInputFromWindow(mViewBinding.searchEditText.getWindowToken(), 0);
					processData(result);
				}else {
					showToast("请输入正确的关键字");
				}
			}else {
				showInnerError("服务器内部正在维护,请稍等.......");
			}
		}
	};
	
	/**
	 * The progress dialog shown here is dismissed at the top of the callback.
	 */
	private void getData(){
		DialogUtil.showCancellableProgressDialog(this, "", "正在请求数据，请稍候哒!", this);
		requestNet();
	}
	
	private void onLoad(){
		mViewBinding.listView.stopRefresh();
		mViewBinding.listView.stopLoadMore();
		mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
	}
	
	/**
	 * Resets to page 1 and clears the keyword and the search box, so a refresh lists unfiltered
	 * results. onLoad stops the pull indicators right away rather than waiting for the reply.
	 */
	private void refreshData(){
		isrefresh = true;
		pageNo = 1;
		keywords = "";
		mViewBinding.searchEditText.setText("");
		requestNet();
		onLoad();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = LetterSearchBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		mViewBinding.headLayout.backView.setVisibility(View.VISIBLE);
		mViewBinding.listView.gestureDetector = gestureDetector;
		mViewBinding.headLayout.titleText.setText(R.string.lettersearchTitlte);
		setCommonBackListener(mViewBinding.headLayout.backView);
		snsId = getIntent().getStringExtra("key_snsid");
		isAttend = getIntent().getBooleanExtra("key_isattended", false);
		mViewBinding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
				// Either the Enter key or the IME send action starts a search; returning true
				// consumes the event.
				if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_SEND) {
					keywords = mViewBinding.searchEditText.getText().toString();
					pageNo = 1;
					// Clearing first means the appending branch of processData fills an empty
					// list, so the new results replace the old ones.
					realDatas.clear();
					DialogUtil.showCancellableProgressDialog(LetterSearchActivity.this, "", "正在请求数据，请稍候哒!", LetterSearchActivity.this);
					requestNet();
					return true;
				}
				return false;
			}
		});
		mViewBinding.searchIconText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				keywords = mViewBinding.searchEditText.getText().toString();
				pageNo = 1;
				realDatas.clear();
				DialogUtil.showCancellableProgressDialog(LetterSearchActivity.this, "", "正在请求数据，请稍候哒!", LetterSearchActivity.this);
				requestNet();
			}
		});
		mViewBinding.listView.setPullLoadEnable(true);
		mViewBinding.listView.setXListViewListener(this);
		mViewBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
			Intent intent = new Intent(this, LetterDetailActivity.class);
			// Subtracts one from position, so list position 1 maps to realDatas index 0.
			intent.putExtra("post_id",""+realDatas.get(position-1).postId);
			// snsId is passed on only when it is not blank.
			if (snsId!=null&&!"".equals(snsId.trim())){
				intent.putExtra("key_snsid", snsId);
			}
			intent.putExtra("isAdded", isAttend);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		});
	}

	@Override
	public void onLoadMore() {
		if (!isLoading) {
			isLoading = true;
			MinoVioApplication.mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Together these tests mean pageNo < TotalPageNo. With 3 pages, pageNo 2
						// becomes 3 and is requested, while pageNo 3 shows the no-more-data toast.
						if (pageNo <= TotalPageNo&&pageNo!=TotalPageNo) {
							if (pageNo<TotalPageNo) {
								pageNo++;
							}
							requestNet();
						} else {
							ToastUtil.showString(LetterSearchActivity.this, "没有数据了！");
						}
						onLoad();
					}
			}, 500);
		}else {
			// A load is already pending, so only the pull indicators are stopped.
			onLoad();
		}
	}

	@Override
	public void onRefresh() {
		// Waits two seconds before resetting and requesting page 1.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshData();
			}
		} , 2000);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void processData(SearchCircleDetailResult result){
		try {
			// Same rounding-up page count as in the callback; for example, totals 45 with pageSize
			// 20 gives 3.
			TotalPageNo = (Integer.parseInt(result.getTotals()) + pageSize - 1) / pageSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<SearchCircleDetailResult.SearchCircleDetailData> circleDetailData = result.getCircleDetailData();
		//去掉null
		if (circleDetailData != null){
			// Appends only when an adapter exists and no refresh is pending; otherwise the reply's
			// list becomes the data and gets a new adapter.
			if (searchCricleDetailAdapter!=null&&!isrefresh){
				realDatas.addAll(circleDetailData);
				searchCricleDetailAdapter.notifyDataSetChanged();
			}else {
				realDatas = circleDetailData;
				searchCricleDetailAdapter = new SearchCricleDetailAdapter(realDatas);
				mViewBinding.listView.setAdapter(searchCricleDetailAdapter);
				isrefresh = false;
			}
		}
		isFinished = true;
		isLoading = false;
		// With 3 pages, the footer is hidden once pageNo reaches 3 and shown on pages 1 and 2.
		if (pageNo>=TotalPageNo){
			mViewBinding.listView.removemFooterView();// 隐藏查看更多
		}else {
			mViewBinding.listView.addmFooterView();// 显示查看更多
		}
		// The empty text replaces the list only when page 1 comes back with no items; an empty
		// later page keeps the list visible.
		if (pageNo == 1 && circleDetailData.size() < 1) {
			if (mViewBinding.noDataText.getVisibility() == View.GONE) {
				mViewBinding.noDataText.setVisibility(View.VISIBLE);
			}
			if (mViewBinding.listView.getVisibility() == View.VISIBLE) {
				mViewBinding.listView.setVisibility(View.GONE);
			}
		} else {
			if (mViewBinding.noDataText.getVisibility() == View.VISIBLE) {
				mViewBinding.noDataText.setVisibility(View.GONE);
			}
			if (mViewBinding.listView.getVisibility() == View.GONE) {
				mViewBinding.listView.setVisibility(View.VISIBLE);
			}
		}
	}


	@Override
	protected void refreshActivity() {
		super.refreshActivity();
		refreshData();
	}

	protected void requestNet() {
		RequestParams params = new RequestParams().addNumber("pageNo", pageNo).addNumber("pageSize", pageSize);
		// keyword is sent only when non-empty, so a refresh, which sets keywords to "", sends no
		// filter.
		if (!TextUtils.isEmpty(keywords)) {
			params.addString("keyword", keywords);
		}
		// A missing snsId extra is turned into "" so that the snsId parameter is always sent.
		if (snsId==null) {
			snsId = "";
		}
		params.addString("snsId", snsId);
		postRequest(ApiUrls.searchUrl, params, callback);
	}
}
