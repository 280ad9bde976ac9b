/*
 * Shows a paged list of circle posts for one category, chosen from a category list beside it. The
 * category list comes from a cache under "circledata" or, failing that, from the category
 * endpoint, and the first category loads first. Every page request goes through SetUrl using the
 * shared fields id, mPageNumber and mPageSize. The single mCallback then merges the result into
 * list according to isUp: true appends the next page, and false replaces the list.
 * Pull-to-refresh, load-more and the category handler only change those fields before calling
 * SetUrl.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.GroupItemAdapterTwo;
import com.minovio.health.adapter.RecommendGroupClassListAdapter;
import com.minovio.health.protocol.model.CircleCategoryResult;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.protocol.model.GroupTitlenId;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import databinding.FragmentGroupRecommendBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;
import json.JsonParser;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GroupRecommendFragment extends BaseFragment implements XListView.XListViewListener {

	private GroupItemAdapterTwo mGIAdapter = null;
	private List<CircleDataResult.CircleRealData> list = new ArrayList<>();
	/**
	 * True when the pending request is a load-more page to append; false when it restarts the list
	 * from page 1. The callbacks read it after the response arrives.
	 */
	private boolean isUp = true;
	private int mPageNumber = 1;
	private int mPageSize = 20;
	private boolean sendBroadFlag = true;
	private ArrayList<GroupTitlenId> mTitleList;
	private String id;
	/**
	 * Both adapters are given this handler, and msg.what selects the action.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// ask other screens to refresh
			case 200:
				Intent intent = new Intent("action_refresh_fragment");
				MinoVioApplication.getInstance().sendBroadcast(intent);
				break;

			// a category was chosen: reload its first page
			case 100:
				// The category id comes in the message data under "ID"; resetting the page and
				// isUp makes the new category replace the current list instead of being appended.
				id = msg.getData().getString("ID");
				mPageNumber = 1;
				isUp = false;
				SetUrl(id);
				break;

			default:
				break;
			}
		}
	};
	private FragmentGroupRecommendBinding binding;

	private void InitViews(View root) {
		boolean showTitle = false;
		if (getArguments() != null) {
			showTitle = getArguments().getBoolean("showtitle", false);
		}
		binding.titleBar.getLeftImage().setOnClickListener(v -> mActivity.finish());
		if (showTitle) {
			binding.titleBar.setVisibility(View.VISIBLE);
		} else {
			binding.titleBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests page mPageNumber of size mPageSize for category id2. The token is added to params
	 * only when present, and the response always goes to mCallback.
	 */
	private void SetUrl(String id2) {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getToken();
		String url = ApiUrls.getCircleDataUrl(token);
		if (token != null) {
			params.put("token", token);
		}
		params.putInt("pageSize", mPageSize).putInt("pageNo", mPageNumber)
				.put("categoryId", id2);

		Bundle mData = new Bundle();
		mData.putBoolean(getString(R.string.isShowDialog), false);
		getRequest(url, params, mCallback, mData);
	}

	private void initClassData() {
		RecommendGroupClassListAdapter adapter = new RecommendGroupClassListAdapter(
				mActivity, mTitleList, mHandler);
		binding.classListView.setAdapter(adapter);
	}

	public static GroupRecommendFragment newInstance(Bundle mBundle) {
		GroupRecommendFragment f = new GroupRecommendFragment();
		f.setArguments(mBundle);
		return f;
	}

	/**
	 * Stops both the refresh and the load-more indicators, because a response does not say which
	 * gesture started it; both callbacks call this first.
	 */
	private void onLoad() {
		binding.groupListView.stopRefresh();
		binding.groupListView.stopLoadMore();
		binding.groupListView.setRefreshTime(CommonUtil.getCurrentDate());
	}



	/**
	 * The adapter is built once around list itself, so later changes need only
	 * notifyDataSetChanged. Load-more is turned off when the whole list, not just the last page,
	 * holds fewer than mPageSize items; for example, 12 rows after page 1 of 20 disables it.
	 */
	private void populateDataChair(final List<CircleDataResult.CircleRealData> data) {
		if (isUp) {
			list.addAll(data);
		} else {
			list.clear();
			list.addAll(data);
		}
		if (mGIAdapter == null) {
			mGIAdapter = new GroupItemAdapterTwo(list, mHandler);
			binding.groupListView.setAdapter(mGIAdapter);
		} else {
			mGIAdapter.notifyDataSetChanged();
		}
		if (this.list.size() < mPageSize) {
			binding.groupListView.setPullLoadEnable(false);
		} else {
			binding.groupListView.setPullLoadEnable(true);
		}
	}

	/**
	 * Fetches category names and ids, which arrive as two arrays paired by index. On success it
	 * caches the built list and then, on the UI thread, loads the first category's first page.
	 */
	public void getCircleTitleDatas() {
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		String url = ApiUrls.getCircleCategoryUrl(CommonUtil.getToken());
		HttpUtil.getWithParams(url, params, mActivity,
				new HttpUtil.ResultCallback() {
					@Override
					public void onResponse(String urls, String jsonResponse) {
						CircleCategoryResult cresult = null;
						try {
							cresult = new JsonParser(jsonResponse)
									.parse(CircleCategoryResult.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (cresult == null
								|| cresult.getCircleCategories() == null) {
							return;
						}
						mTitleList = new ArrayList<>();
						// The loop runs over the names array, so the ids array must be at least as
						// long.
						int size = cresult.getCirCategoryNames().length;
						if (CommonUtil.getToken() != null) {
							for (int i = 0; i < size; i++) {
								GroupTitlenId gtid = new GroupTitlenId();
								gtid.setName(cresult.getCirCategoryNames()[i]);
								gtid.setId(cresult.getCirCategoryId()[i]);
								mTitleList.add(gtid);
							}
						} else {
							for (int i = 0; i < size; i++) {
								GroupTitlenId gtid = new GroupTitlenId();
								gtid.setName(cresult.getCirCategoryNames()[i]);
								gtid.setId(cresult.getCirCategoryId()[i]);
								mTitleList.add(gtid);
							}
						}
						// Cached so that the next onCreateView can skip this request.
						CacheUtil.putObject("circledata", mTitleList);
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// get(0) requires at least one category in the list.
								id = mTitleList.get(0).getId();
								initClassData();
								SetUrl(id);
								isUp = false;
							}
						});
					}

					@Override
					public void onErrorResponse(String url, RequestError error) {
						if (error != null && !TextUtils.isEmpty(error.getMessage()))
							showToast(error.getMessage());
					}
				});

	}

	/**
	 * Handles every page response. An empty page clears the list only on a refresh or category
	 * change; on a load-more it keeps the rows already shown. In both cases it turns further
	 * load-more off.
	 */
	private HttpUtil.ResultCallback mCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(String url, String response) {
			onLoad();
			CircleDataResult mResult = new JsonParser(response)
					.parse(CircleDataResult.class);
			if (mResult.isResponseOk()) {
				// 防止界面崩溃的null
				if (mResult.getReallyCircleData() != null
						&& mResult.getReallyCircleData().size() > 0) {
					populateDataChair(mResult.getReallyCircleData());
				}else {
					if (!isUp) {
						list.clear();
						if (mGIAdapter != null) {
							mGIAdapter.notifyDataSetChanged();
						}
					}
					binding.groupListView.setPullLoadEnable(false);
				}
			} else {
				showToast(mResult.getMessage());
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			onLoad();
			// A failed load-more undoes the increment from onLoadMore, so the next pull asks for
			// the same page. For example, if page 3 fails, mPageNumber goes back to 2 and the next
			// load-more requests 3 again.
			if (isUp && mPageNumber > 1) {
				mPageNumber--;
			}
			if (error != null && !TextUtils.isEmpty(error.getMessage()))
				showToast(error.getMessage());
		}

	};

	@Override
	protected View initDataBind(LayoutInflater inflater, ViewGroup group) {
		binding = FragmentGroupRecommendBinding.inflate(inflater, group, false);
		return binding.getRoot();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		InitViews(root);
		// A cached category list lets the first page load without first requesting categories.
		mTitleList = (ArrayList<GroupTitlenId>) CacheUtil.getObject("circledata");;
		ViewHelper.setupXListView(binding.groupListView,this);
		if (mTitleList != null) {
			id = mTitleList.get(0).getId();
			initClassData();
			SetUrl(id);
			isUp = false;
		} else {
			getCircleTitleDatas();
		}
		return root;
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page of the current category; mCallback appends it because isUp is
		// true.
		mPageNumber++;
		isUp = true;
		SetUrl(id);
	}

	@Override
	public void onRefresh() {
		// Starts the current category over from page 1, replacing the list.
		mPageNumber = 1;
		isUp = false;
		SetUrl(id);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_group_recommend;
	}

	/**
	 * Restarts from the first category's first page, using the category list already held. It does
	 * nothing until that list has loaded.
	 */
	public void refreshActivity() {
		if (mTitleList != null) {
			id = mTitleList.get(0).getId();
			initClassData();
			mPageNumber = 1;
			SetUrl(id);
			isUp = false;
		}
	}
}
