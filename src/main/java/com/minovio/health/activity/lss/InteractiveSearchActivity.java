/*
 * Searches entries by keyword on the same endpoint and pages the results into mlistv, with a
 * footer that shows a no-results message. search resets paging and posts keyword, pageSize and
 * pageNo; SearchListCallback parses the reply and setHisListAdapter replaces or appends rows in
 * data. onRefresh repeats the last keyword from page 1, and onLoadMore moves pageNo forward until
 * it reaches Totalpages. A tapped result opens the live or consult screen depending on its type.
 */
package com.minovio.health.activity.lss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.adapter.LiveListAdapter;
import com.minovio.health.protocol.model.LiveContList;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 搜索页面
 */
public class InteractiveSearchActivity extends BaseActivity implements
		XListView.OnRefreshLoadListener {
	@ViewBindHelper.ViewID(R.id.back)
	private ImageView back;
	@ViewBindHelper.ViewID(R.id.etGroupSearch)
	private EditText etGroupSearch;
	/**
	 * ViewBindInfo names "search" as the method for this view; search(View) below has the matching
	 * parameter.
	 */
	@ViewBindHelper.ViewBindInfo(viewId = R.id.search, methodName = "search")
	private TextView search;
	@ViewBindHelper.ViewID(R.id.search_livelist_XlistView)
	private XListView mlistv;
	private LiveListAdapter mAdapter;
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Totalpages comes from the latest reply and starts at 1, so a pull-up before any reply does
	 * nothing.
	 */
	private int Totalpages = 1;
	/**
	 * This holds the last non-empty query, which refresh and load-more reuse; before any search it
	 * is empty.
	 */
	private String keywords = "";
	List<LiveContList.ListEntity> data = new ArrayList<LiveContList.ListEntity>();
	private TextView footertv;
	private View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interactive_search);
		setCommonBackListener(back);
		ViewHelper.setupXListView(mlistv, this);
		// The footer's tv_note shows the no-results message. The footer is attached as
		// non-selectable before setAdapter.
		footerView = getLayoutInflater().inflate(
				R.layout.teachnote_footer, null);
		footertv=(TextView) footerView.findViewById(R.id.tv_note);
		mlistv.addFooterView(footerView, null, false);		
		mAdapter = new LiveListAdapter(this, data);
		mlistv.setAdapter(mAdapter);
		// Load-more stays off until onRefresh enables it.
		mlistv.setPullLoadEnable(false);
		mlistv.setOnItemClickListener(ItemClickListener);
	}

	/**
	 * describe: 搜索
	 */
	private void search(View v) {
		// The rows and page are reset before the input is checked, so empty input also drops the
		// rows from data.
		data.clear();
		pageNo = 1;
		if (!etGroupSearch.getText().toString().equals("")) {
			keywords = etGroupSearch.getText().toString();
			getSearchVideos(keywords);
		} else {
			showToast("请输入要搜索的关键字");
		}
	}

	/**
	 * describe: 获取搜索结果
	 */
	private void getSearchVideos(String keywords) {
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null) {
			params.putString("token", CommonUtil.getToken());
		}
		params.putString("keyWord", keywords);
		params.putInt("pageSize", pageSize);
		params.putInt("pageNo", pageNo);
		// Search uses POST, while the list screen uses GET on the same URL.
		postRequest(ApiUrls.LIVE_LIST, params, SearchListCallback);
	}

	/**
	 * describe: 处理搜索结果
	 */
	HttpUtil.HttpCallback SearchListCallback = new HttpUtil.HttpCallback() {
		@Override
		public void onResponse(String url, String json) {
			if (json != null) {
				Gson g = new Gson();
				LiveContList cat = g.fromJson(json, LiveContList.class);
				if (cat != null) {
					// When the current page is the last one, pull-up is disabled. For example,
					// with 1 total page it is disabled right after page 1.
					Totalpages = cat.data.totalPages;
					if (pageNo >= Totalpages) {
						mlistv.setPullLoadEnable(false);
					}
					setHisListAdapter(cat.data.list);
				}
			} else {
				// A null body shows the no-results message without touching the rows.
				footertv.setText("无相关内容，请更换关键字搜索");
				mlistv.setPullLoadEnable(false);
			}
		};

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// This undoes the load-more increment so the same page is asked for on retry.
			if (pageNo > 1) {
				pageNo--;
			}
			mlistv.setPullLoadEnable(false);
			ViewHelper.finishListViewRefresh(mlistv);
			showToast("网络异常，请稍后重试");
		};
	};

	/**
	 * describe: 搜索列表适配器
	 */
	private void setHisListAdapter(List<LiveContList.ListEntity> list) {
		// A non-empty page removes the no-results footer, replaces the rows on page 1 and appends
		// on later pages, then hands data to the adapter.
		if (list != null && list.size() > 0) {
			mlistv.removeFooterView(footerView);			
			if (mAdapter == null) {
				data.clear();
				data.addAll(list);
				mAdapter = new LiveListAdapter(this, data);
				mlistv.setAdapter(mAdapter);
			} else {
				if (pageNo == 1)
					data.clear();
				data.addAll(list);
				mAdapter.setData(data);
			}
		} else {
			// footerView is added back only when at most one footer is attached.
			if(mlistv.getFooterViewsCount()<=1){
				mlistv.addFooterView(footerView, null, false);	
			}
			if (data.size() == 0) {
				footertv.setText("无相关内容，请更换关键字搜索");
			} else {
				// An empty first page clears the old rows and shows the message; an empty later
				// page undoes the increment and shows a toast instead.
				if(1==pageNo){
					data.clear();
					mAdapter.setData(data);
					footertv.setText("无相关内容，请更换关键字搜索");
				} else {
					pageNo--;
					showToast(getString(R.string.notNomore));
				}
			}
		}
		ViewHelper.finishListViewRefresh(mlistv);
	}

	/**
	 * describe: 点击事件监听
	 */
	private AdapterView.OnItemClickListener ItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int clicked,
				long id) {
			// The click position counts header views, so they are subtracted to get the data
			// index.
			int position = clicked - mlistv.getHeaderViewsCount();
			if (mAdapter.getItem(position).type.equals("lss")) {
				Intent mIntent = new Intent(InteractiveSearchActivity.this,
						InteractiveLiveActivity.class);
				mIntent.putExtra("id", mAdapter.getItem(position).id);
				startActivity(mIntent);
			} else {
				Intent mIntent = new Intent(InteractiveSearchActivity.this,
						DoctorConsultActicity.class);
				mIntent.putExtra("id", mAdapter.getItem(position).id);
				startActivity(mIntent);
			}
		}
	};

	@Override
	public void onRefresh() {
		// After 1 s, paging restarts at page 1 and load-more is enabled before the last keyword is
		// searched again.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
            public void run() {
                pageNo = 1;
                mlistv.setPullLoadEnable(true);
                getSearchVideos(keywords);
            }
        }, 1000);
	}

	@Override
	public void onLoadMore() {
		// 上拉加载更多
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
            public void run() {
                // On the last page no request is sent; otherwise pageNo is raised and the next
                // page is posted.
                if (pageNo >= Totalpages) {
                    showToast(R.string.nodatamycollect);
					mlistv.setPullLoadEnable(false);
					ViewHelper.finishListViewRefresh(mlistv);
                    return;
                }
                pageNo++;
                getSearchVideos(keywords);
            }
        }, 200);

	}
}
