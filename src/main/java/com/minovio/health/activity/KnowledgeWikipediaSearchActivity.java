/*
 * Searches the knowledge base and shows the results in a paged pull-to-refresh list. The search
 * button and the keyboard action both store searchContent and ask for the first page. onRefresh
 * and onLoadMore reuse that stored keyword with a pageNo. Each response goes through upDataUI,
 * which uses isUp and isTry to decide whether the page replaces mKnowledgeWikopedaiList or is
 * appended to it. Clicking a result opens KnowledgeDetailActivity with its title and id.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.minovio.health.R;
import com.minovio.health.adapter.KnowledgeWiKipediaSearchOrClassListAdapter;
import com.minovio.health.protocol.model.SearchWikiOrClassListResult;
import com.minovio.health.protocol.model.SearchWikiOrClassListResult.SearchWikiOrClassListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.WikipediaSearchBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;

/**
 * 百科搜索结果
 */
public class KnowledgeWikipediaSearchActivity extends BaseActivity implements XListView.XListViewListener {
	private WikipediaSearchBinding mViewBinding;
	private Timer timer;
	/* 添加到百科分类,并返回知识条目 */
	private List<SearchWikiOrClassListInfo> mKnowledgeWikopedaiList = new ArrayList<SearchWikiOrClassListInfo>();
	private KnowledgeWiKipediaSearchOrClassListAdapter mAdapter;
	private String searchContent;
	private int pagesNo = 1;
	private int pageSize = 15;
	private boolean isUp = true;// 加载更多标志
	/**
	 * The search button sets isTry but leaves isUp as it is, so even when isUp is still true from
	 * a load-more, upDataUI clears the appended rows at the isTry step.
	 */
	private boolean isTry = false;// 百科的搜索按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = WikipediaSearchBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		mViewBinding.wikipediaSearch.setOnClickListener(v -> {
			// searchContent is set here and by the keyboard action, so paging sends the last
			// searched text, not what is currently typed.
			searchContent = mViewBinding.searchInput.getText().toString().trim();
			if (!searchContent.isEmpty()) {
				pagesNo = 1;
				isTry = true;
				// This request sends no pageNo, so it asks for the first page; isTry makes the
				// result replace the list.
				postRequest(ApiUrls.searchWikiUrl, new RequestParams().put("keyword", searchContent), Callback);
			} else {
				showToast(getString(R.string.No_keyWords));
			}
		});
		// 开启搜索按钮监听
		mViewBinding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
			// 搜索功能
			if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					|| (actionId == EditorInfo.IME_ACTION_SEND)) {
				searchContent = mViewBinding.searchInput.getText().toString().trim();
				pagesNo = 1;
				// isUp false makes the response replace the list instead of adding to it.
				isUp = false;
				postRequest(ApiUrls.searchWikiUrl,
						new RequestParams().put("keyword", searchContent).putValue("pageNo", pagesNo), Callback);
				return true;
			}

			return false;
		});
		ViewHelper.setupXListView(mViewBinding.searchList, this);
		mViewBinding.searchList.setOnItemClickListener(((parent, view, position, id) -> {
			// List positions include header views, so the header count is subtracted to get the
			// data index: with one header, position 1 is result 0.
			String title = mKnowledgeWikopedaiList.get(position - mViewBinding.searchList.getHeaderViewsCount())
					.getTitle();
			String id1 = mKnowledgeWikopedaiList.get(position - mViewBinding.searchList.getHeaderViewsCount()).getId();
			Bundle b = new Bundle();
			b.putString("tittle", title);
			b.putString("id", id1);
			launchActivity(KnowledgeDetailActivity.class, b);
		}));// 孕知识搜索列表的点击跳转到详情
		mViewBinding.searchInput.setFocusable(true);
		mViewBinding.searchInput.setFocusableInTouchMode(true);
		// 在编辑框中设置焦点
		timer = new Timer();
		// The keyboard is shown after a delay; onDestroy cancels the timer so the task cannot run
		// once the screen is gone.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) mViewBinding.searchInput.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mViewBinding.searchInput, 0);
			}
		}, 998);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 页面添加元素
	 * 
	 * @param pager
	 */
	private void upDataUI(SearchWikiOrClassListResult pager) {
		List<SearchWikiOrClassListInfo> lists = new ArrayList<SearchWikiOrClassListResult.SearchWikiOrClassListInfo>();
		lists.clear();
		lists = pager.getData().getLists();
		// A missing list is treated as empty, so the loops add nothing and the length check below
		// turns load-more off.
		if (lists == null) {
			lists = new ArrayList<SearchWikiOrClassListResult.SearchWikiOrClassListInfo>();
		}
		if (isUp) {
			for (int i = 0; i < lists.size(); i++) {
				mKnowledgeWikopedaiList.add(lists.get(i));
			}
		} else {
			mKnowledgeWikopedaiList.clear();
			for (int i = 0; i < lists.size(); i++) {
				mKnowledgeWikopedaiList.add(lists.get(i));
			}
		}
		if (isTry) {
			isTry = false;
			mKnowledgeWikopedaiList.clear();
			for (int i = 0; i < lists.size(); i++) {
				mKnowledgeWikopedaiList.add(lists.get(i));
			}
		}
		// A page shorter than pageSize (15), for example 9 results, turns off load-more, and a
		// full page turns it back on.
		if (lists.size() < pageSize) {
			mViewBinding.searchList.setPullLoadEnable(false);
		} else {
			mViewBinding.searchList.setPullLoadEnable(true);
		}
		if (mAdapter == null) {
			mAdapter = new KnowledgeWiKipediaSearchOrClassListAdapter(mKnowledgeWikopedaiList);
			mViewBinding.searchList.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		// onLoad ends both the refresh and load-more indicators.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// pagesNo is increased before sending; a failed or refused request takes it back.
		pagesNo++;
		isUp = true;
		postRequest(ApiUrls.searchWikiUrl, new RequestParams().put("keyword", searchContent).putValue("pageNo", pagesNo),
				Callback);
	}

	@Override
	public void onRefresh() {
		pagesNo = 1;
		// With isUp false the first page replaces the whole list, using the last stored keyword.
		isUp = false;
		postRequest(ApiUrls.searchWikiUrl, new RequestParams().put("keyword", searchContent).putValue("pageNo", pagesNo),
				Callback);
	}

	private void onLoad() {
		mViewBinding.searchList.stopRefresh();
		mViewBinding.searchList.stopLoadMore();
		mViewBinding.searchList.setRefreshTime(CommonUtil.getCurrentDate());
	}

	private HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			showToast("网络超时");
			if (pagesNo > 1) pagesNo--; // the next load-more asks the failed page again
			onLoad();
		}

		@Override
		public void onResponse(String url, String response) {
			JsonParser parser = new JsonParser(response);
			SearchWikiOrClassListResult pager = parser.parse(SearchWikiOrClassListResult.class);
			// This toast only reports an empty result; an OK response with data but no items still
			// goes to upDataUI and can empty the list.
			if (pager.getData() == null || pager.getData().getLists() == null || pager.getData().getLists().size() <= 0) {
				showToast(getString(R.string.Not_All_Content));
			}
			if (pager.isResponseOk() && pager.getData() != null) {
				upDataUI(pager);
			} else {
				// The refused page is taken back, and onLoad still runs so the list stops showing
				// its refresh or load indicator.
				if (pagesNo > 1) pagesNo--;
				onLoad();
			}
		}
	};

}
