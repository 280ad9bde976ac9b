/*
 * Lists the baby's weight records (type "2") 30 per page, fetched with the user's token and
 * section id. Pull-to-refresh resets to page 1 and replaces the list, while load-more advances the
 * page and appends. The onRefresh flag, set before each request, chooses between replacing and
 * appending. The adapter is built once over tempList and only notified after that, and it also
 * receives the "text" extra read in onCreate.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.BabyWeightAdapter;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.WeightRecodeHistoryBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝体重历史记录
 */
public class BabyWeightRecodeForHistoryActivity extends BaseActivity implements
		XListView.XListViewListener{

	BabyWeightAdapter mAdapter;
	private WeightRecodeHistoryBinding mViewBinding;
	private BabyWeightRecodeListInfo babyWeightRecodeListInfo;
	/**
	 * One-based page number; a failed load-more steps it back so a retry asks for the same page.
	 */
	int pageNo = 1;
	int pageSize = 30;
	private boolean onRefresh = true;
	/**
	 * Backs the adapter, so it must be changed in place rather than reassigned, or the list would
	 * stop updating.
	 */
	ArrayList<BabyWeightRecodeListInfo.BabyWeightListBean> tempList = new ArrayList<>();
	private String babyWeight;

	/**
	 * Replaces the rows on refresh or appends them on load-more, then shows them and stops the
	 * list's refresh or load indicator.
	 */
	private void fillBabyHeightAdapter(List<BabyWeightRecodeListInfo.BabyWeightListBean> mList) {
		if (onRefresh) {
			tempList.clear();
			tempList.addAll(mList);
		} else {
			tempList.addAll(mList);
		}
		// 列表处理
		if (mAdapter == null) {
			mAdapter = new BabyWeightAdapter(tempList, babyWeight);
			mViewBinding.weightRecodeList.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

		// Turns off load-more once previousPageNo equals totalPages, matching the condition
		// onLoadMore uses to stop asking for pages.
		if (babyWeightRecodeListInfo.data.previousPageNo == babyWeightRecodeListInfo.data.totalPages) {
			mViewBinding.weightRecodeList.setPullLoadEnable(false);
		}

		ViewHelper.finishListViewRefresh(mViewBinding.weightRecodeList);

	}

	private void getBabyHeightList() {
		RequestParams params = new RequestParams();
		params.putString("token", getToken());
		params.putInt("pageNo", this.pageNo);
		params.putInt("pageSize", this.pageSize);
		params.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		params.putString("type", "2");
		getRequest(ApiUrls.BABY_RECORD_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String json) {
                Log.v("babyHeightList", json);
				babyWeightRecodeListInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BabyWeightRecodeListInfo.class);
				if (BabyWeightRecodeForHistoryActivity.this.babyWeightRecodeListInfo.isResponseOk()){
					// A response with no data or an empty list leaves the shown rows unchanged.
					if (BabyWeightRecodeForHistoryActivity.this.babyWeightRecodeListInfo.data != null && BabyWeightRecodeForHistoryActivity.this.babyWeightRecodeListInfo.data.list != null && BabyWeightRecodeForHistoryActivity.this.babyWeightRecodeListInfo.data.list.size() > 0 ){
						fillBabyHeightAdapter(babyWeightRecodeListInfo.data.list);
					}
				}
			}

            @Override
            public void onErrorResponse(String tag, RequestError error) {
				// Only load-more advances pageNo, so only load-more rolls it back.
				if (!onRefresh) {
					pageNo--;
				}
				ViewHelper.finishListViewRefresh(mViewBinding.weightRecodeList);
            }
        });
	}
	
	private void initView() {
		// 设置标题
		setCommonBackListener(mViewBinding.titleBar.backButton);
		mViewBinding.titleBar.titleText.setText("历史记录");
		// 列表初始化
		ViewHelper.setupXListView(mViewBinding.weightRecodeList, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = WeightRecodeHistoryBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		babyWeight = getIntent().getStringExtra("text");
		initView();
		getBabyHeightList();
	}

	@Override
	public void onLoadMore() {
		onRefresh = false;
		// Before any successful response there is no paging info to compare, so the spinner is
		// simply stopped.
		if (babyWeightRecodeListInfo == null || babyWeightRecodeListInfo.data == null) {
			ViewHelper.finishListViewRefresh(mViewBinding.weightRecodeList);
			return;
		}
		// With previousPageNo 1 and totalPages 3 the next page is requested; once they are equal a
		// toast reports the last page.
		if (babyWeightRecodeListInfo.data.previousPageNo < babyWeightRecodeListInfo.data.totalPages) {

			this.pageNo++;
			getBabyHeightList();
		} else {
			showToast("已经是最后一页");
		}
	}

	@Override
	public void onRefresh() {
		// Starting again from page 1 with onRefresh true makes the next fill replace tempList.
		this.pageNo = 1;
		onRefresh = true;
		getBabyHeightList();

	}

}
