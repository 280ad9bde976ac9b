/*
 * Shows the user's gestational diabetes prediction records, fetched 15 at a time with
 * pull-to-refresh and load-more. The first onResume runs the first fetch. onRefresh resets the
 * shared pageNo to 1, and onLoadMore increments it before calling findGDMList. The response
 * callback then replaces the adapter data on page 1 or appends it on later pages. Tapping a row
 * opens that order's detail web page. Either entry button opens the detection web page for the
 * current user.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DMSAdapter;
import com.minovio.health.bean.DiabetesBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import app.binding.DiabetesDetectionListBinding;

import java.util.ArrayList;
import java.util.List;

public class DiabetesDetectionListActivity extends BaseActivity implements XListView.XListViewListener {

	private DiabetesDetectionListBinding mViewBinding;

	MothersResultInfo bellaLia;
	DMSAdapter mAdapter;
	List<DiabetesBean.DiabetesItem> list = new ArrayList<>();
	/**
	 * Limits the automatic fetch to the first onResume, so coming back from the web pages does not
	 * reload or reset the list.
	 */
	boolean isFirstAccess = true;
	/**
	 * A 1-based page index shared by onRefresh, onLoadMore and the callbacks; randerListView uses
	 * it to choose between replacing and appending.
	 */
	private int pageNo=1;
	private void findGDMList() {
		RequestParams param = new RequestParams();
		param.put("token", CommonUtil.getToken());
		param.put("pageSize", 15);
		param.put("pageNo", pageNo);

		// Sends token, pageSize 15 and the current pageNo as request parameters.
		getRequest(ApiUrls.diabetesDetectionListUrl, param, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String url, String response) {
				// The callback cannot tell whether a refresh or a load-more started the request,
				// so it stops both indicators.
				mViewBinding.xListView.stopRefresh();
				mViewBinding.xListView.stopLoadMore();
				Log.v(TAG, url);
				Log.v(TAG, response);
				DiabetesBean bean = MinoVioApplication
						.getInstance()
						.getGson()
						.fromJson(response,
								DiabetesBean.class);
				// A failed or empty response only sets the empty view; rows already in the adapter
				// stay as they were.
				if (bean != null && bean.isResponseOk()) {
					if(bean.data != null && bean.data.list != null && bean.data.list.size()>0) {
						randerListView(bean.data.list);
					} else {
						mViewBinding.xListView.setEmptyView(findViewById(R.id.emptyLayout));
					}
				} else {
					mViewBinding.xListView.setEmptyView(findViewById(R.id.emptyLayout));
				}
			}
			@Override
			public void onErrorResponse(String url, RequestError error) {
				mViewBinding.xListView.stopRefresh();
				mViewBinding.xListView.stopLoadMore();
				// Undoes the increment from onLoadMore so the next load-more asks for the same
				// page again. For example, a failed request for page 3 sets pageNo back to 2. Page
				// 1 is never decremented.
				if (pageNo > 1) {
					pageNo--;
				}
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
						showToast(error.getMessage());
				} else {
						showToast("获取数据失败");
				}
			}
		});
	}

	private void initView() {
		setCommonBackListener(mViewBinding.baseTitle.backButton);
		mViewBinding.baseTitle.title.setText("妊娠期糖尿病预测列表");
		bellaLia = CommonUtil.getUserInfo();
		mViewBinding.onClickTv.setOnClickListener(this);
		mViewBinding.nextTv.setOnClickListener(this);
		mAdapter = new DMSAdapter(this,list);
		ViewHelper.setupXListView(mViewBinding.xListView, this);
		mViewBinding.xListView.setAdapter(mAdapter);
		mViewBinding.xListView.setOnItemClickListener((parent,view,position,id)->{
			// 点击列表，跳转到监测详情
			Log.d(TAG, "onItemClick: position=" + position);
			Bundle bundle = new Bundle();
			bundle.putString("title", "监测详情");
			bundle.putBoolean("hidbtn", true);
			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			// ListView positions count header rows, so the header count is subtracted. With one
			// header, a tap at position 3 maps to adapter item 2.
			params.put("orderId", mAdapter.getItem(position - mViewBinding.xListView.getHeaderViewsCount()).order_ID);
			// Builds the detail page URL from the base URL with token and orderId as query
			// parameters. It is opened in VoteWebActivity with a fixed title and hidbtn set to
			// true.
			String link = HttpUtil.buildGetUrl(ApiUrls.baseUrl + "/diabetes/detail.html", params);
			bundle.putString(getString(R.string.weburl), link);
			launchActivity(VoteWebActivity.class, bundle);
		});
	}

	private void randerListView(List<DiabetesBean.DiabetesItem> list) {
		// A page shorter than the page size is taken as the last one. A full page of 15 keeps
		// load-more on, while a page of 9 turns it off until onRefresh turns it back on.
		if(list.size()<15){
			mViewBinding.xListView.setPullLoadEnable(false);
		}
		if(pageNo==1){
			mAdapter.updataDatas(list);
		} else {
			mAdapter.addDatas(list);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == mViewBinding.onClickTv || v == mViewBinding.nextTv){
			Bundle bundle = new Bundle();
			bundle.putBoolean("hidbtn",true);

			RequestParams param = new RequestParams();
			// userId is added only when the cached user info and its mother data are both present;
			// otherwise the URL carries only the token.
			if(bellaLia!=null&&bellaLia.getMothersData()!=null){
				param.put("userId",bellaLia.getMothersData().getMotherId());
			}
			param.put("token", CommonUtil.getToken());

			String link = HttpUtil.buildGetUrl(ApiUrls.diabetesDetectionUrl,
					param);
			bundle.putString(getString(R.string.weburl), link);

			launchActivity(SimpleWebActivity.class, bundle);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = DiabetesDetectionListBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
		initView();
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		findGDMList();
	}

	@Override
	public void onRefresh() {
		pageNo=1;
		mViewBinding.xListView.setPullLoadEnable(true);
		findGDMList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isFirstAccess){
			findGDMList();
			isFirstAccess = false;
		}
	}

}
