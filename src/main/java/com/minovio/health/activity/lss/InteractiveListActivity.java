/*
 * Shows three groups of entries from one list endpoint: in-progress and upcoming items in two
 * sub-lists inside a header, and history items as the paged rows of mlistview. onResume calls
 * onRefresh, which waits 1 s, resets pageNo to 1 and sends three GET requests that differ only in
 * lssStatus. Each callback parses the reply with Gson into LiveContList and passes it to its own
 * set*Adapter method. History paging shares pageNo, his_Totalpages and data between onLoadMore,
 * HistListCallback and setHisListAdapter: pageNo is raised before a request and lowered again on
 * an error or an empty page. A tapped item opens InteractiveLiveActivity when its type is "lss"
 * and DoctorConsultActicity otherwise, with the item id as the "id" extra.
 */
package com.minovio.health.activity.lss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.adapter.LiveListAdapter;
import com.minovio.health.protocol.model.LiveContList;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 专家互动
 */
public class InteractiveListActivity extends BaseActivity implements
		XListView.OnRefreshLoadListener {
	/**
	 * These annotated views are used in initViews without any findViewById call, so they must
	 * already be filled by the time onCreate reaches it.
	 */
	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView back;
	@ViewBindHelper.ViewID(R.id.rightImage1)
	private ImageButton find;
	@ViewBindHelper.ViewID(R.id.rightImage2)
	private ImageButton notice;
	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView title;
	/**
	 * nowAdapter and futureAdapter are created on the first non-empty reply for their group, while
	 * hisAdapter is created in initViews over data.
	 */
	private LiveListAdapter nowAdapter;// 进行中
	private LiveListAdapter futureAdapter;// 直播预告
	private LiveListAdapter hisAdapter;// 历史视频
	private View header;
	@ViewBindHelper.ViewID(R.id.livelist_XlistView)
	private XListView mlistview;// 历史视频
	private CustomListView nowList, futureList;
	/**
	 * pageNo is one-based and applies only to history; onRefresh sets it back to 1.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Starts at 1, so a pull-up before any history reply stops at the guard in onLoadMore.
	 */
	private int his_Totalpages = 1;
	private LinearLayout nowLin, futureLin, pastLin;
	/**
	 * This is the backing list of hisAdapter; it is changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	List<LiveContList.ListEntity> data = new ArrayList<LiveContList.ListEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interactivelist);
		// This activity is passed as the XListView listener, so pull-down and pull-up lead to
		// onRefresh and onLoadMore.
		ViewHelper.setupXListView(mlistview, this);
		initViews();
	}

	private void initViews() {
		find.setVisibility(View.VISIBLE);
		notice.setVisibility(View.VISIBLE);
		notice.setImageResource(R.drawable.nav_help);
		title.setText("专家互动");
		find.setOnClickListener(this);
		notice.setOnClickListener(this);
		back.setOnClickListener(this);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header is inflated with no parent and given to mlistview below as a non-selectable
		// header.
		header = inflater.inflate(R.layout.livelist_headerview, null);
		nowLin = (LinearLayout) header.findViewById(R.id.lin_now);
		futureLin = (LinearLayout) header.findViewById(R.id.lin_future);
		pastLin = (LinearLayout) header.findViewById(R.id.lin_past);
		nowList = (CustomListView) header.findViewById(R.id.now_listview);
		futureList = (CustomListView) header.findViewById(R.id.future_listview);
		// The header takes list positions ahead of the history rows, which is why
		// HisItemClickListener subtracts getHeaderViewsCount.
		mlistview.addHeaderView(header, null, false);
		hisAdapter = new LiveListAdapter(this, data);
		mlistview.setAdapter(hisAdapter);
		// Load-more starts enabled; it is switched off by an empty history page or by reaching the
		// last page, and onRefresh switches it back on.
		mlistview.setPullLoadEnable(true);
		mlistview.setOnItemClickListener(HisItemClickListener);
		nowList.setOnItemClickListener(NowItemClickListener);
		futureList.setOnItemClickListener(FutItemClickListener);
	}

	/**
	 * describe: 获取历史视频
	 */
	private void getHistVideo() {
		RequestParams params = new RequestParams();
		// The token is added only when one exists; otherwise the request is sent without it.
		if (CommonUtil.getToken() != null) {
			params.putString("token", CommonUtil.getToken());
		}
		params.putString("lssStatus", "3");// 状态(1.预约中；2.正在进行；3.历史视频)
		// Only the history request is paged; the in-progress and upcoming requests send no
		// pageSize or pageNo.
		params.putInt("pageSize", pageSize);
		params.putInt("pageNo", pageNo);
		getRequest(ApiUrls.LIVE_LIST, params, HistListCallback);

	}

	/**
	 * describe: 正在进行
	 */
	private void getNowVideo() {
		RequestParams params = new RequestParams();
		params.putString("lssStatus", "2");// 状态(1.预约中；2.正在进行；3.历史视频)
		if (CommonUtil.getToken() != null) {
			params.putString("token", CommonUtil.getToken());
		}
		getRequest(ApiUrls.LIVE_LIST, params, NowListCallback);
	}

	/**
	 * describe: 直播预告
	 */
	private void getfutureVideo() {
		RequestParams params = new RequestParams();
		params.putString("lssStatus", "1");// 状态(1.预约中；2.正在进行；3.历史视频)
		if (CommonUtil.getToken() != null) {
			params.putString("token", CommonUtil.getToken());
		}
		getRequest(ApiUrls.LIVE_LIST, params, FutureListCallback);
	}

	/**
	 * describe: 处理历史视频信息
	 */
	HttpUtil.HttpCallback HistListCallback = new HttpUtil.HttpCallback() {
		@Override
		public void onResponse(String url, String json) {
			Gson g = new Gson();
			LiveContList cat = g.fromJson(json, LiveContList.class);
			if (cat != null && cat.data != null) {
				// totalPages is stored before the rows are updated, so the next onLoadMore
				// compares against the newest count.
				his_Totalpages = cat.data.totalPages;
				setHisListAdapter(cat.data.list, cat.data.whereParameters.status);
			}
		};

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// This undoes the increment made in onLoadMore so a retry asks for the same page, and
			// it stops the refresh indicator.
			if (pageNo > 1) {
				pageNo--;
			}
			ViewHelper.finishListViewRefresh(mlistview);
		};
	};

	/**
	 * describe: 正在进行的视频信息
	 */
	HttpUtil.HttpCallback NowListCallback = new HttpUtil.HttpCallback() {
		@Override
		public void onResponse(String url, String json) {
			Gson g = new Gson();
			LiveContList cat = g.fromJson(json, LiveContList.class);
			// A null reply or a reply without data is ignored, and the section keeps its current
			// rows and visibility.
			if (cat != null && cat.data != null) {
				setNowListAdapter(cat.data.list, cat.data.whereParameters.status);
			}
		};

		// Errors are ignored here and in FutureListCallback, so those sections keep what they last
		// showed.
		@Override
		public void onErrorResponse(String url, RequestError error) {
		};
	};
	/**
	 * describe: 直播预告的视频数据
	 */
	HttpUtil.HttpCallback FutureListCallback = new HttpUtil.HttpCallback() {
		@Override
		public void onResponse(String url, String json) {
			Gson g = new Gson();
			LiveContList cat = g.fromJson(json, LiveContList.class);
			if (cat != null && cat.data != null) {
				setFutureListAdapter(cat.data.list, cat.data.whereParameters.status);
			}
		};

		@Override
		public void onErrorResponse(String url, RequestError error) {
		};
	};

	/**
	 * describe: 历史视频的适配器
	 */
	private void setHisListAdapter(List<LiveContList.ListEntity> list, String status) {
		// A non-empty page replaces the rows when pageNo is 1 and is appended otherwise. For
		// example, 10 rows from page 1 followed by 4 rows from page 2 leave data with 14 entries.
		if (list != null && list.size() > 0) {
			pastLin.setVisibility(View.VISIBLE);
			if (hisAdapter == null) {
				data.clear();
				data.addAll(list);
				hisAdapter = new LiveListAdapter(this, data);
				mlistview.setAdapter(hisAdapter);
			} else {
				// pageNo is 1 only after onRefresh, so this clears stale rows before the new first
				// page is added.
				if (pageNo == 1)
					data.clear();
				data.addAll(list);
				hisAdapter.notifyDataSetChanged();
			}
		} else {
			// An empty page undoes the increment from onLoadMore. If a refresh returns an empty
			// page 1, the old rows are cleared and pageNo stays at 1.
			if (pageNo > 1) {
				pageNo--;
			} else {
				data.clear();
				hisAdapter.notifyDataSetChanged();
			}
			// The toast appears for every empty page, including an empty first page.
			showToast(getString(R.string.notNomore));
			if (data.size() == 0) {
				pastLin.setVisibility(View.GONE);
			}
			// Further pull-ups are blocked until onRefresh enables them again.
			mlistview.setPullLoadEnable(false);
		}
		// This runs on both branches, so the refresh or load indicator always stops.
		ViewHelper.finishListViewRefresh(mlistview);
	}

	/**
	 * describe: 正在进行视频的适配器
	 */
	private void setNowListAdapter(List<LiveContList.ListEntity> list, String status) {
		// The in-progress group is not paged; each reply replaces its whole content through
		// setData. An empty list hides both the section container and the list.
		if (list != null && list.size() > 0) {
			nowLin.setVisibility(View.VISIBLE);
			nowList.setVisibility(View.VISIBLE);
			if (nowAdapter == null) {
				nowAdapter = new LiveListAdapter(this, list);
				nowList.setAdapter(nowAdapter);
			} else {
				nowAdapter.setData(list);
				nowAdapter.notifyDataSetChanged();
			}
		} else {
			nowLin.setVisibility(View.GONE);
			nowList.setVisibility(View.GONE);
		}
	}

	/**
	 * describe: 直播预告的适配器
	 */
	private void setFutureListAdapter(List<LiveContList.ListEntity> list, String status) {
		// The upcoming group works like the in-progress group: its content is replaced whole, and
		// an empty reply hides it.
		if (list != null && list.size() > 0) {
			futureLin.setVisibility(View.VISIBLE);
			futureList.setVisibility(View.VISIBLE);
			if (futureAdapter == null) {
				futureAdapter = new LiveListAdapter(this, list);
				futureList.setAdapter(futureAdapter);
			} else {
				futureAdapter.setData(list);
				futureAdapter.notifyDataSetChanged();
			}
		} else {
			futureLin.setVisibility(View.GONE);
			futureList.setVisibility(View.GONE);
		}
	}

	/**
	 * describe: 点击事件
	 */
	private AdapterView.OnItemClickListener NowItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The "lss" type leads to the live screen and any other type leads to the consult
				// screen; the entry is read from the adapter at the tapped position.
				if(nowAdapter.getItem(position).type.equals("lss")){
					Intent mIntent = new Intent(InteractiveListActivity.this, InteractiveLiveActivity.class);
					mIntent.putExtra("id", nowAdapter.getItem(position).id);
					startActivity(mIntent);
				}else{
					Intent mIntent = new Intent(InteractiveListActivity.this, DoctorConsultActicity.class);
					mIntent.putExtra("id", nowAdapter.getItem(position).id);
					startActivity(mIntent);
				}
			}
	};
	private AdapterView.OnItemClickListener FutItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,
				long id) {
			// This routes the same way as the in-progress list, using the upcoming adapter.
			if(futureAdapter.getItem(position).type.equals("lss")){
				Intent mIntent = new Intent(InteractiveListActivity.this, InteractiveLiveActivity.class);
				mIntent.putExtra("id", futureAdapter.getItem(position).id);
				startActivity(mIntent);
			}else{
				Intent mIntent = new Intent(InteractiveListActivity.this, DoctorConsultActicity.class);
				mIntent.putExtra("id", futureAdapter.getItem(position).id);
				startActivity(mIntent);
			}
		}
	};
	private AdapterView.OnItemClickListener HisItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int clicked,
				long id) {
			// The click position counts header views, so they are subtracted. For example, with
			// two headers a tap at position 5 maps to data index 3. A negative result means a
			// header was tapped, and it is ignored.
			int position = clicked - mlistview.getHeaderViewsCount();
			if (position < 0) {
				return;
			}
			if (null != hisAdapter.getItem(position) && hisAdapter.getItem(position).type.equals("lss")) {
				Intent mIntent = new Intent(InteractiveListActivity.this,
						InteractiveLiveActivity.class);
				mIntent.putExtra("id", hisAdapter.getItem(position).id);
				startActivity(mIntent);
			} else {
				Intent mIntent = new Intent(InteractiveListActivity.this,
						DoctorConsultActicity.class);
				mIntent.putExtra("id", hisAdapter.getItem(position).id);
				startActivity(mIntent);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The back image closes this screen through ActivityStackManager, rightImage1 opens
		// search, and rightImage2 opens the notice screen.
		switch (v.getId()) {
		case R.id.leftImage:
			ActivityStackManager.getInstance().finishActivity(
					InteractiveListActivity.this);
			break;
		case R.id.rightImage1:
			Intent search = new Intent(InteractiveListActivity.this,
					InteractiveSearchActivity.class);
			startActivity(search);
			break;
		case R.id.rightImage2:
			Intent notice = new Intent(InteractiveListActivity.this,
					LiveNoticeActivity.class);
			startActivity(notice);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// After a 1000 ms delay on the main handler, pageNo is reset before the requests are sent,
		// so HistListCallback sees page 1 and replaces the rows instead of appending.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
            public void run() {
                pageNo = 1;
                mlistview.setPullLoadEnable(true);
                getNowVideo();
                getfutureVideo();
                getHistVideo();
            }
        }, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after onCreate, so every return to this screen reloads all three
		// groups.
		onRefresh();
	}

	@Override
	public void onLoadMore() {
		// 历史视频上拉加载更多
		Log.d("dev", "onLoadMore: his_Totalpages="+his_Totalpages);
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
            public void run() {
                // The request is skipped on the last page. For example, with 3 total pages, pageNo
                // 2 becomes 3 and is requested, but pageNo 3 only shows the toast and disables
                // load-more.
                if (pageNo >= his_Totalpages) {
                    showToast(R.string.nodatamycollect);
					ViewHelper.finishListViewRefresh(mlistview);
					mlistview.setPullLoadEnable(false);
                    return;
                }
                // pageNo is raised before the request; HistListCallback lowers it again on an
                // error or an empty page.
                pageNo++;
                getHistVideo();
            }
        }, 200);
	}
}
