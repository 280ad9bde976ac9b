/*
 * Runs a paged keyword search over several content categories and lists the hits. A search starts
 * from the search button, the keyboard's search action, a category tab or the filter popup. Each
 * of these sets the shared keyword or type and calls onRefresh, which resets to page 1 before
 * initData posts the request; onLoadMore moves to the next page instead. The onRefresh flag, read
 * by fillListView and the response callback, decides whether results replace or extend dataList.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import app.binding.ElasticsearchBinding;
import app.binding.SearchTitleBinding;
import app.popup.VideoFilterPopup;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ElasticAdapter;
import com.minovio.health.bean.ElastiSearchBean;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class ElasticsearchActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private static final String TAG = "ElasticSearch";
	private ElasticsearchBinding mViewBinding;
	/**
	 * Guards the one-time building of categories, tabs and popup in onResume, which runs again
	 * each time the screen returns to the front; without it the entries and tabs would be added
	 * twice.
	 */
	private boolean isFirstAccess = true;
	ElasticAdapter mAdapter;
	/**
	 * Category labels; each label's index, as a string, becomes the type id sent to the server, so
	 * the order here fixes the ids, e.g. the fourth label sends type "3".
	 */
	private String[] titleArr = new String[] {
			"全部",
			"圈子",
			"分答",
			"热门知识",
			"问答",
			"就医经验",
			"今日必读",
			"健康手册",
			"百科知识" };
	private VideoFilterPopup popupWindowCenter;
	/**
	 * Category entries shared by the tabs and the filter popup, filled once before either is
	 * built.
	 */
	private ArrayList<VideoSelectortCondationResult.SCdata> list = new ArrayList<>();
	/**
	 * True while the current request is a refresh (page 1, results replace the list), false for
	 * load more (results are appended).
	 */
	private boolean onRefresh = true;
	private String mKeyWord;
	private int mPageNum = 1;
	/**
	 * Current category id; "0", the first label, until a tab or the popup changes it.
	 */
	private String type = "0";

	/**
	 * A refresh replaces the list and creates the adapter on first use; load more appends and
	 * relies on the adapter made by an earlier refresh. The keyword is passed to the adapter each
	 * time so rows match the latest search.
	 */
	private void fillListView(List<ElastiSearchBean.ElastiSearchInfo> list) {
		if (onRefresh) {
			dataList.clear();
			dataList.addAll(list);
			if (mAdapter == null) {
				mAdapter = new ElasticAdapter(dataList);
				mAdapter.setKeyStr(mKeyWord);
				mViewBinding.xListView.setAdapter(mAdapter);
				mViewBinding.xListView.setOnItemClickListener(this);
			} else {
				mAdapter.setKeyStr(mKeyWord);
				mAdapter.notifyDataSetChanged();
			}
		} else {
			dataList.addAll(list);
			mAdapter.setKeyStr(mKeyWord);
			mAdapter.notifyDataSetChanged();
		}
		// A page shorter than the 15 requested means no more pages, e.g. 15 hits keep pull-to-load
		// on, 7 hits turn it off.
		if (list.size() < 15)
			mViewBinding.xListView.setPullLoadEnable(false);
		else
			mViewBinding.xListView.setPullLoadEnable(true);
		ViewHelper.finishListViewRefresh(mViewBinding.xListView);
	}

	/**
	 * Backing list handed to the adapter; it is changed in place and never replaced, so
	 * notifyDataSetChanged sees the new rows.
	 */
	List<ElastiSearchBean.ElastiSearchInfo> dataList = new ArrayList<ElastiSearchBean.ElastiSearchInfo>();

	private void initData() {
		// The keyword is read from the edit box on a refresh; load more keeps the keyword of the
		// results already shown.
		if (onRefresh)
			mKeyWord = mViewBinding.titleBar.searchEdit.getText().toString();
		// No request is sent for an empty keyword; the indicator is stopped so the list does not
		// stay in its loading state.
		if (TextUtils.isEmpty(mKeyWord)) {
			ToastHelper2.showString(this, MinoVioApplication.appContext.getResources().getString(R.string.context_not_null));
			ViewHelper.finishListViewRefresh(mViewBinding.xListView);
			return;
		}
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		// Must stay in step with the 15 checked in fillListView.
		params.putInt("pageSize", 15);
		params.putInt("pageNo", mPageNum);
		params.put("type", type);
		params.put("keyWord", mKeyWord);
		postRequest(ApiUrls.elasticSearch, params, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError e) {
				// A failed request stops the refresh or load indicator and, for load more, steps the
				// page number back; the list keeps its contents.
				if (!onRefresh)
					mPageNum--;
				ViewHelper.finishListViewRefresh(mViewBinding.xListView);
			}

			@Override
			public void onResponse(String url, String response) {
				Log.v(TAG, response);
				ElastiSearchBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ElastiSearchBean.class);
				// A missing or empty result list: a refresh clears the old hits, load more only
				// stops further loading without stepping the page back.
				if (bean != null && bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
					fillListView(bean.data.list);
				}else {
					if (onRefresh) {
						dataList.clear();
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					} else {
						mViewBinding.xListView.setPullLoadEnable(false);
					}
					ViewHelper.finishListViewRefresh(mViewBinding.xListView);
				}
			}
		});
	}

	private void initPopueWindows() {
		// Choosing in the popup sets type and restarts from page 1 like a tab does, but does not
		// move the selected tab.
		popupWindowCenter = new VideoFilterPopup(this, list, new VideoFilterPopup.VideoFilterListener() {

			@Override
			public void onSelected(String text, String id) {
				type = id;
				mViewBinding.valueTv.setText(text);
				onRefresh();
			}

			@Override
			public void dismiss() {
			}
		}, true);
	}

	private void initSortData() {
		for (int i = 0; i < titleArr.length; i++) {
			VideoSelectortCondationResult.SCdata data = new VideoSelectortCondationResult.SCdata();
			data.id = String.valueOf(i);
			data.name = titleArr[i];
			list.add(data);
		}
		initTable();

	}

	private void initTable() {
		mViewBinding.mainTab.setTabMode(TabLayout.MODE_SCROLLABLE);
		for (int i = 0; i < list.size(); i++) {
			TabLayout.Tab tab = mViewBinding.mainTab.newTab();
			tab.setText(list.get(i).name);
			tab.setTag(list.get(i).id);
			mViewBinding.mainTab.addTab(tab);
		}
		// Attached only after all tabs are added, so the automatic selection of the first added
		// tab does not start a search; each tab's tag carries its category id.
		mViewBinding.mainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				type = tab.getTag().toString();
				mViewBinding.valueTv.setText(tab.getText());
				onRefresh();
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		SearchTitleBinding titleBar = mViewBinding.titleBar;
		// The keyword check here only shows the toast early; initData reads the edit box again on
		// refresh.
		if (v == titleBar.searchButton) {
			mKeyWord = titleBar.searchEdit.getText().toString();
			if (!TextUtils.isEmpty(mKeyWord)) {
				onRefresh();
			} else {
				ToastHelper2.showString(this, MinoVioApplication.appContext.getResources().getString(R.string.context_not_null));
			}
		} else if (v == mViewBinding.selectedLL) {
			// The popup exists only after the first onResume.
			if (popupWindowCenter != null)
				popupWindowCenter.showAsDropDown(mViewBinding.selectedLL);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ElasticsearchBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.titleBar.backButton);
		ViewHelper.setupXListView(mViewBinding.xListView, this);
		mViewBinding.selectedLL.setOnClickListener(this);
		mViewBinding.titleBar.searchButton.setOnClickListener(this);
		mViewBinding.titleBar.searchEdit.setHint("请输入关键字");
		// Repeats the search button's check; returning true consumes the search action, other
		// actions get the default handling.
		mViewBinding.titleBar.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				mKeyWord = v.getText().toString();
				if (!TextUtils.isEmpty(mKeyWord)) {
					onRefresh();
				} else {
					ToastHelper2.showString(ElasticsearchActivity.this, MinoVioApplication.appContext.getResources().getString(R.string.context_not_null));
				}
				return true;
			}
			return false;
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The row is read through the AdapterView rather than dataList, so the position is
		// resolved by the list's own adapter.
		ElastiSearchBean.ElastiSearchInfo data = (ElastiSearchBean.ElastiSearchInfo) arg0.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		if (data != null && !TextUtils.isEmpty(data.source)) {
			// source picks the detail screen, and each screen expects the id under its own extra
			// key; other values do nothing.
			switch (data.source) {
			case "4":
				//问答
				bundle.putString("questionId", data.id);
				launchActivity(PreAnswerDetailActivity.class, bundle);
				break;
				//圈子
			case "1":
				bundle.putString("post_id", data.id);
				launchActivity(LetterDetailActivity.class, bundle);
				break;
				//分答
			case "2":
				bundle.putString("quickInterrogationId", data.id);
				launchActivity(ShareAnswerDetailActivity.class, bundle);
				break;
				//热门知识
			case "3":
				bundle.putString("title_id", data.id);
				bundle.putString("title", data.title);
				launchActivity(HotKnowledgeDetailActivity.class, bundle);
				break;
				//就医经验
			case "5":
				bundle.putString(getString(R.string.patientId), data.id);
				launchActivity(ExperienceMedicalTreatmentDetailsActivity.class, bundle);
				break;
				//今日必读
			case "6":
				bundle.putString("ID", data.id);
				launchActivity(RequiredDetailsToadyActivity.class, bundle);
				break;
			case "7":
				bundle.putString("id", data.id);
				launchActivity(PolicyAndKnowledgeDetailActivity.class, bundle);
				break;
				//百科知识
			case "8":
				bundle.putString("id", data.id);
				bundle.putString("tittle", data.title);
				launchActivity(KnowledgeDetailActivity.class, bundle);
				break;
			case "9":
				bundle.putString("ID", data.id);
				launchActivity(PregnantReadDetailsActivity.class, bundle);
				break;
			}
		}
	}

	/**
	 * The page number is raised before the request and stepped back if the request fails.
	 */
	@Override
	public void onLoadMore() {
		onRefresh = false;
		mPageNum++;
		initData();
	}

	@Override
	public void onRefresh() {
		onRefresh = true;
		mPageNum = 1;
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirstAccess) {
			isFirstAccess = false;
			initSortData();
			initPopueWindows();
		}
	}
}
