/*
 * Lists either pregnancy lectures or pregnancy knowledge articles in a pull-to-refresh
 * RecyclerView, chosen by the int argument "text": 1 selects lectures, and any other value selects
 * knowledge. findViews builds both adapters, attaches the chosen one and asks for page 1.
 * onRefresh and onLoadMore reset or advance pageNo and call asyncRequest. Its response goes to
 * mChairCallback or mKnowledgeCallback and then to a populate method that replaces the list on
 * page 1 and appends otherwise. Each lecture row also fires its own detail request to mark booked
 * lectures. Tapping a lecture stores chairId and time so that onLogined can later send the booking
 * request.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovio.health.R;
import com.minovio.health.activity.PregChairDetailActivity;
import com.minovio.health.activity.PregKnowledgeDetailActivity;
import com.minovio.health.adapter.PregChairAdapter;
import com.minovio.health.adapter.PregKnowledgeAdapter;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PregChairDeatilResultInfo;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.protocol.model.PregKnowledgeResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.RefreshRecyclerBinding;

import app.notice.NoticeListPresenterImpl;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.HttpCallback;

import network.RequestError;

import json.JsonParser;

import com.minovio.health.ui.basemvp.BasePresenter;

import app.request.RequestParams;

import com.minovio.msgcenter.MsgListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 描述:孕前知识
 */
public class PregContextFragment2 extends BaseMvpFragment<BasePresenter> implements com.aspsine.swipetoloadlayout.OnRefreshListener,
		com.aspsine.swipetoloadlayout.OnLoadMoreListener {
	private RefreshRecyclerBinding fViewBinding;
	private PregChairAdapter mChairAdapter;
	private PregKnowledgeAdapter mKnowledgeAdapter;
	/**
	 * Date and start time of the last tapped lecture, joined with a space so onLogined can parse
	 * it as "yyyy-MM-dd HH:mm". It stays empty until a lecture is tapped.
	 */
	private String time;
	private List<PregKnowledgeResultInfo.PregKnowledgeResult> listPreg;
	//控制页数	
	private int pageNo = 1;
	private String chairId;
	private List<PregChairResultInfo.PregChairResult.PregChairResultList> list;
	private String hospitalId;
	private MsgListAdapter mAdapter;
	private NoticeListPresenterImpl mPresenter;
	private String noticeType;
	/**
	 * Mode selector, not a page counter: 1 picks the lecture URL, callback and adapter, and any
	 * other value picks knowledge. The initial 1 is overwritten from the arguments, where a
	 * missing "text" key yields getInt's default of 0, which means the knowledge list.
	 */
	private int mPage = 1;


	/**
	 * Builds the list query from the current pageNo and a fixed page size of 15, the same 15 the
	 * callbacks compare against to detect the last page. A null or empty hospitalId is sent as an
	 * empty string rather than left out.
	 */
	private void asyncRequest(String token) {
		RequestParams params = new RequestParams();
		params.putInt("pageNo", pageNo);
		params.put("token", token);
		params.putInt("pageSize", 15);
		if (TextUtils.isEmpty(hospitalId)) {
			params.put("hospitalId", "");
		} else {
			params.put("hospitalId", hospitalId);
		}
		// The URL and the callback are picked by the same mPage test, so a lecture response is
		// always parsed by the lecture callback.
		HttpUtil.get2(((HttpUtil.buildGetUrl((mPage == 1) ? ApiUrls.chairListUrl : ApiUrls.knowledgeListUrl, params))), mActivity, (mPage == 1) ? mChairCallback : mKnowledgeCallback);

	}

	@Override
	protected View initDataBind(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		fViewBinding = RefreshRecyclerBinding.inflate(layoutInflater, viewGroup, false);
		return fViewBinding.getRoot();
	}

	@Override
	public void initWeight(View view) {
		if (getArguments() != null) {
			hospitalId = getArguments().getString("hospitalId");
			mPage = getArguments().getInt("text");
		}
		findViews(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPage = getArguments().getInt("text");
		hospitalId = getArguments().getString("hospitalId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_refresh_recyclev;
	}

	private void findViews(View view) {
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
		mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		fViewBinding.swipeTarget.setLayoutManager(mLinearLayoutManager);
		list = new ArrayList<>();
		listPreg = new ArrayList<>();
		// Tapping a lecture records its id and start time for onLogined, then opens the detail
		// screen with the id and title.
		mChairAdapter = new PregChairAdapter(mActivity, (result, view1) -> {
			chairId = result.getChairId();
			time = result.getChairDate() + " " + result.getChairTimeStart();
			Bundle ca = new Bundle();
			ca.putString("id", result.getChairId());
			ca.putString("title", result.getChairSubject());
			launchActivity(mActivity, PregChairDetailActivity.class, ca);

		});

		mKnowledgeAdapter = new PregKnowledgeAdapter(mActivity, (result, view1) -> {
			Bundle b = new Bundle();
			b.putString("id", result.getKnowledgeId());
			b.putString("title", result.getSubject());
			String summary = ViewHelper.nullToEmpty(result.getSummary());
			// The summary is capped at 20 characters. A 35-character summary sends characters 0 to
			// 19, and a 12-character summary is sent whole.
			b.putString(mActivity.getString(R.string.summary), summary.length() > 20 ? summary.substring(0, 20) : summary);
			launchActivity(mActivity, PregKnowledgeDetailActivity.class, b);

		});
		// Only one adapter is attached, so only that adapter's click handler can fire for this
		// instance.
		if (mPage == 1) {
			fViewBinding.swipeTarget.setAdapter(mChairAdapter);
		} else {
			fViewBinding.swipeTarget.setAdapter(mKnowledgeAdapter);
		}
		// Resets paging so the first request loads page 1 and the callbacks treat it as a refresh.
		pageNo = 1;
		asyncRequest(CommonUtil.getToken());
	}

	@Override
	public void onDestroyView() {
		// Requests tied to mActivity are cancelled before the view is torn down, because every
		// callback writes into fViewBinding.
		HttpUtil.cancelRequests(mActivity);
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {
		// pageNo is advanced before the request. The callbacks read it to decide which indicator
		// to stop and whether to replace or append items.
		pageNo += 1;
		asyncRequest(CommonUtil.getToken());
	}

	@Override
	public void onRefresh() {
		// Turns load-more back on after a short page or an error turned it off.
		fViewBinding.refreshLayout.setLoadMoreEnabled(true);
		pageNo = 1;
		asyncRequest(CommonUtil.getToken());
	}

	
	//点击申请讲座
	@Override
	protected void onLogined(LoginResultInfo logined) {
		super.onLogined(logined);
		// Goes on only if a lecture was tapped, so that time is set. If the current moment is
		// after the lecture start, only an expiry toast is shown. An unparseable time prints the
		// stack trace and sends nothing.
		Date nowDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		if (TextUtils.isEmpty(time)) {
			return;
		}
		try {
			Date date = formatter.parse(time);
			if (nowDate.after(date)) {
				showToast("已过期");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			getRequest(ApiUrls.chairApplyUrl(chairId), params, mApplyCallback);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	
	// 查询讲座是否已经报名
	private void getSignState(List<PregChairResultInfo.PregChairResult.PregChairResultList> list, String chairId, final int index) {
		RequestParams pa = new RequestParams();
		if (CommonUtil.getToken() != null)
			pa.put("token", CommonUtil.getToken());
		getRequest(ApiUrls.chairDetailUrl(chairId), pa, new HttpCallback() {
			@Override
			public void onResponse(String url, String json) {
				PregChairDeatilResultInfo info = new JsonParser(json).parse(PregChairDeatilResultInfo.class);
				if (info.isResponseOk() && info.getPregDeatilResult().isAppoint) {
					for (PregChairResultInfo.PregChairResult.PregChairResultList list2 : list) {
						if (list2.getChairId().equals(chairId)) {
							list2.setisSign(true);
							mChairAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				// A failed check also stops the refresh or load-more indicator that matches the
				// current pageNo.
				if (pageNo == 1) {
					fViewBinding.refreshLayout.setRefreshing(false);
				} else {
					fViewBinding.refreshLayout.setLoadingMore(false);
				}
				if (error != null && !TextUtils.isEmpty(error.getMessage()))
					showToast(error.getMessage());
			}
		});

	}

	// 点击申请参加
	private final HttpCallback mApplyCallback = new HttpCallback() {

		@Override
		public void onResponse(String url, String json) {
			final PregChairResultInfo info = new JsonParser(json).parse(PregChairResultInfo.class);
			if (info.isResponseOk()) {
				// On success, onRefresh runs on the UI thread, so the list restarts from page 1
				// and can pick up the new booking.
				ThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onRefresh();
						showToast(R.string.pregnancy_item_apply_ok);
					}
				});

			} else {
				showToast(info.getMessage());
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage()))
				showToast(error.getMessage());
		}
	};
	// 准孕妈讲座回调
	private final HttpCallback mChairCallback = new HttpCallback() {

		@Override
		public void onResponse(String url, String json) {
			PregChairResultInfo info = new JsonParser(json).parse(PregChairResultInfo.class);
			// A response without a result body stops the indicator and disables load-more, but
			// leaves the empty layout as it was.
			if (info.getPregChairResult() != null) {
				if (pageNo == 1) {
					fViewBinding.refreshLayout.setRefreshing(false);
				} else {
					fViewBinding.refreshLayout.setLoadingMore(false);
				}
				// Fewer than 15 items marks the last page: 12 items turn load-more off. Exactly 15
				// keeps it on, so the next page may return 0 items and turn it off then.
				if (info.getPregChairResult().getPregChairResultLists().size() < 15) {
					fViewBinding.refreshLayout.setLoadMoreEnabled(false);
				}
				fViewBinding.emptyLayout.setVisibility(View.GONE);
				// Sign-state requests are sent before the items are handed to the adapter.
				for (int i = 0; i < info.getPregChairResult().getPregChairResultLists().size(); i++) {
					getSignState(info.getPregChairResult().getPregChairResultLists(), info.getPregChairResult()
							.getPregChairResultLists().get(i).getChairId(), i);
				}
				populateDataChair(info);
			} else {
				if (pageNo == 1) {
					fViewBinding.refreshLayout.setRefreshing(false);
				} else {
					fViewBinding.refreshLayout.setLoadingMore(false);
				}
				fViewBinding.refreshLayout.setLoadMoreEnabled(false);

			}

		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// On error, the empty layout is shown with the server message when there is one.
			// Load-more stays disabled until onRefresh.
			if (pageNo == 1) {
				fViewBinding.refreshLayout.setRefreshing(false);
			} else {
				fViewBinding.refreshLayout.setLoadingMore(false);
			}
			fViewBinding.refreshLayout.setLoadMoreEnabled(false);
			fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
				fViewBinding.emptyTv.setText(error.getMessage());
			}
		}
	};
	// 准孕妈知识回调
	private final HttpCallback mKnowledgeCallback = new HttpCallback() {

		@Override
		public void onResponse(String url, String json) {
			PregKnowledgeResultInfo info = new JsonParser(json).parse(PregKnowledgeResultInfo.class);
			// On success, stopping the indicators is left to populateDataKnowledge.
			if (info.getPregKnowledgeResultLists() != null) {
				fViewBinding.emptyLayout.setVisibility(View.GONE);
				populateDataKnowledge(info);
			} else {
				if (pageNo == 1) {
					fViewBinding.refreshLayout.setRefreshing(false);
				} else {
					fViewBinding.refreshLayout.setLoadingMore(false);
				}
				fViewBinding.refreshLayout.setLoadMoreEnabled(false);

			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (pageNo == 1) {
				fViewBinding.refreshLayout.setRefreshing(false);
			} else {
				fViewBinding.refreshLayout.setLoadingMore(false);
			}
			fViewBinding.refreshLayout.setLoadMoreEnabled(false);
			fViewBinding.emptyLayout.setVisibility(View.VISIBLE);
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
				fViewBinding.emptyTv.setText(error.getMessage());
			}
		}
	};

	// 准孕妈知识数据处理
	private void populateDataKnowledge(PregKnowledgeResultInfo info) {
		// Page 1 replaces listPreg and the adapter data, and later pages are appended.
		if (mKnowledgeAdapter == null || pageNo == 1) {
			fViewBinding.refreshLayout.setRefreshing(false);
			listPreg = info.getPregKnowledgeResultLists();
			mKnowledgeAdapter.setData(listPreg);
		} else {
			fViewBinding.refreshLayout.setLoadingMore(false);
			mKnowledgeAdapter.addData(info.getPregKnowledgeResultLists());
		}
		if (info.getPregKnowledgeResultLists().size() < 15) {
			fViewBinding.refreshLayout.setLoadMoreEnabled(false);
		}
	}

	// 准孕妈讲座数据处理
	private void populateDataChair(PregChairResultInfo info) {
		// The field list holds only the page-1 response, while later pages go straight into the
		// adapter.
		if (pageNo == 1) {
			fViewBinding.refreshLayout.setRefreshing(false);
			list = info.getPregChairResult().getPregChairResultLists();
			mChairAdapter.setData(list);
		} else {
			fViewBinding.refreshLayout.setLoadingMore(false);
			mChairAdapter.addData(info.getPregChairResult().getPregChairResultLists());
		}
		if (info.getPregChairResult().getPregChairResultLists().size() < 15) {
			fViewBinding.refreshLayout.setLoadMoreEnabled(false);
		}
	}
	/**
	 * The bundle should carry the int "text" and the string "hospitalId". onCreate reads both from
	 * the arguments, so a Bundle must be passed.
	 */
	public static PregContextFragment2 newInstance(Bundle bundle) {
		PregContextFragment2 fragment = new PregContextFragment2();
		fragment.setArguments(bundle);
		return fragment;
	}

}
