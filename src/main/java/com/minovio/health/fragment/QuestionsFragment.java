/*
 * Shows a room's user questions in a paged XListView, ten per request, either appending pages or
 * replacing the list with one page. Pull-to-refresh, load-more and the public next/previous
 * methods each adjust the shared counters mPageNumber, mLoadMorePageNumber and
 * mOnRefreshPageNumber and the flags isHandleLoadMore and isUp. They then post a delayed
 * getQuestionsData call. One shared callback stores totalmPageNumber from the reply, passes the
 * page to setListAdapter and reports page numbers through parentCallback. Touches on the list keep
 * the optional parent scroll view from stealing the gesture.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.adapter.UserQuestionsAdapter;
import com.minovio.health.bean.QuestionsBean;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.protocol.model.UserQuestionItemImageBean;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.MyScrollView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.request.RequestParams;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答
 * 
 */
public class QuestionsFragment extends RefreshFragment implements XListView.XListViewListener {
	@ViewBindHelper.ViewID(R.id.live_question_XlistView)
	private XListView mListView;// 提问列表
	/**
	 * Filled from the LIVE_ID argument in onCreateView or via SetRoomID, and sent as the id of
	 * every questions request.
	 */
	private String RoomId = "";
	private UserQuestionsAdapter mAdapter;
	private List<UserQuestionItemBean> data = new ArrayList<UserQuestionItemBean>();
	private boolean isShowEdit = false;
	private int pageSize = 10;
	// 当前页面
	private int mPageNumber = 1;
	// 总页数
	private int totalmPageNumber = 1;
	/**
	 * Set when a next-page call runs past the last page or loads in replace mode, cleared by
	 * onRefresh; exposed through getIsup.
	 */
	private boolean isUp = false;
	int mOnRefreshPageNumber = 1;// 设置 刷新是的当前页码
	int mLoadMorePageNumber = 1;// 设置加载更多的当前页码
	/**
	 * When true, setListAdapter replaces the whole list with the fetched page instead of appending
	 * it.
	 */
	private boolean isHandleLoadMore = false;// 是否远程加载更多的数据
	/**
	 * Marks a request started by onLoadMore so that a failed reply can step mPageNumber back.
	 */
	private boolean isLoadingMore = false;// 上拉加载更多的请求

	private DoctorConsultActicity.PageCallback parentCallback;
	private MyScrollView parentScrollView;

	@ViewBindHelper.ViewBindInfo(viewId = R.id.btn_quik_up, methodName = "BackupParent")
	private TextView Gotop;

	/**
	 * The bundle must hold LIVE_ID and may hold isshowEdit; onCreateView reads both from it.
	 */
	public static QuestionsFragment newInstance(Bundle bundle) {
		QuestionsFragment fragment = new QuestionsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 在列表末尾添加新问题
	 * 
	 * @param userQuestionItemBean
	 */
	public void AddnewQuestions(UserQuestionItemBean userQuestionItemBean) {
		// Does nothing until onCreateView has built the adapter; afterwards the new item goes to
		// the end of the shared data list and the parent scrolls down.
		if (data != null && mAdapter != null && mListView != null) {
			data.add(userQuestionItemBean);
			mAdapter.setDate(data);
			if (parentScrollView != null)
				parentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			mListView.setSelection(mListView.getBottom());
		}
	}

	public void AddPublishData(String title, String userIds, String url,
							   String deviceDate, String avatar, String addressDto, String idAndName,
							   String thirdProfilePicture, String nickName, List<UserQuestionItemImageBean> imgList) {
	}

	/**
	 * Bound to btn_quik_up by its name string in the ViewBindInfo annotation, so renaming it
	 * breaks the button.
	 */
	public void BackupParent(View view) {
		if (parentScrollView != null) {
			// 第一个参数是x轴，第二个参数是y轴
			parentScrollView.scrollTo(10, 10);
		}
		mListView.setPullLoadEnable(true);
	}

	private void backScollTop() {
		if (parentScrollView != null) {
			// 第一个参数是x轴，第二个参数是y轴
			parentScrollView.scrollTo(10, 10);
		}
	}

	private TextView footertv;
	private View footerView;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so footer, adapter and touch listener are set up only on
		// the first call.
		if (view != null) {
			return view;
		}
		view = super.onCreateView(inflater, container, savedInstanceState);

		// getArguments() must be non-null here.
		RoomId = getArguments().getString("LIVE_ID");
		isShowEdit = getArguments().getBoolean("isshowEdit", false);

		ViewHelper.setupXListView(mListView, this);

		// 底下的foot
		footerView = inflater.inflate(R.layout.teachnote_footer, null);
		footertv = footerView.findViewById(R.id.tv_note);
		mListView.addFooterView(footerView);
		// The adapter wraps the same data list that setListAdapter mutates, so
		// notifyDataSetChanged shows those changes.
		mAdapter = new UserQuestionsAdapter(getActivity(), data);
		mListView.setAdapter(mAdapter);

		mListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				// DOWN stops the parent from intercepting so the list scrolls itself; UP or CANCEL
				// hands scrolling back to the parent.
				case MotionEvent.ACTION_DOWN:
					setParentScrollAble(false);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					setParentScrollAble(true);
					break;
				default:
					break;
				}
				if (parentCallback != null) {
					parentCallback.onPageLayoutHide();
				}
				// Returning false lets the list still handle the touch normally.
				return false;
			}
		});

		return view;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_questions;
	}

	/**
	 * Steps back one page from mOnRefreshPageNumber in append mode; e.g. 3 becomes 2 and page 2 is
	 * added to the list, while 1 becomes 0, which previousPage clamps to page 1 so the list is
	 * cleared and reloaded, though mOnRefreshPageNumber itself stays 0.
	 */
	@Override
	public void onRefresh() {
		isHandleLoadMore = false;
		isUp = false;
		mOnRefreshPageNumber--;
		mPageNumber = mOnRefreshPageNumber;
		previousPage();
	}

	public void setmOnRefreshPageNumber(int mOnRefreshPageNumber) {
		this.mOnRefreshPageNumber = mOnRefreshPageNumber;
	}

	public void setmLoadMorePageNumber(int mLoadMorePageNumber) {
		this.mLoadMorePageNumber = mLoadMorePageNumber;
	}

	public boolean getIsHandleLoadMore() {
		return isHandleLoadMore;
	}

	public void setmPageNumber(int mPageNumber) {
		this.mPageNumber = mPageNumber;
	}

	public int getmPageNumber() {
		return mPageNumber;
	}

	public int getTotalmPageNumber() {
		return totalmPageNumber;
	}

	public boolean getIsup() {
		return isUp;
	}

	@Override
	public void onLoadMore() {
			isHandleLoadMore = false;
			if (parentScrollView != null) {
				parentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
			// Because of this check, nextPage's own past-the-end branch never fires from here.
			if (mPageNumber >= totalmPageNumber) {
				showToast(R.string.nodatamycollect);
				ViewHelper.finishListViewRefresh(mListView);
				mListView.stopLoadMore();

			} else {
				isLoadingMore = true;
				mPageNumber += 1;
				nextPage();
			}
	}

	private void setParentScrollAble(boolean flag) {
		if (parentScrollView != null) {
			// Passing !flag means flag false forbids the parent from intercepting touches.
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
		}

	}

	/* 上一页 */
	private void previousPage() {
		// The 200 ms delay means the request uses whatever mPageNumber holds when the runnable
		// runs, not when it was posted.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber < 1) {
					mPageNumber = 1;
				}
				mListView.setPullLoadEnable(true);
				getQuestionsData();
			}
		}, 200);
	}

	/* 下一页 */
	private void nextPage() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber > totalmPageNumber) {
					ToastUtil.showString(getActivity(), "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
                    isHandleLoadMore = false;
					isUp = true;
					mLoadMorePageNumber--;
				} else {
					getQuestionsData();
				}
			}
		}, 200);
	}

	/**
	 * Advances the load-more counter and copies it into all three counters; e.g. with
	 * totalmPageNumber 4 and the counter at 4 it becomes 5, so all three are clamped back to 4 and
	 * no request is sent, otherwise the next page replaces the list.
	 */
	public void nextPageTwo() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mLoadMorePageNumber++;
				mPageNumber = mLoadMorePageNumber;
				mOnRefreshPageNumber = mLoadMorePageNumber;
				if (mPageNumber > totalmPageNumber) {
					ToastUtil.showString(getActivity(), "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					mLoadMorePageNumber = totalmPageNumber;
					mOnRefreshPageNumber = totalmPageNumber;
					isHandleLoadMore = false;
				} else {
					isHandleLoadMore = true;
					isUp = true;
					getQuestionsData();

					mListView.setPullLoadEnable(true);
				}
			}
		}, 200);
	}

	/**
	 * At page 1 it reloads page 1; otherwise all three counters drop by one, and either way the
	 * fetched page replaces the list.
	 */
	public void previousPageTwo() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber <= 1) {
					mPageNumber = 1;
					isHandleLoadMore = true;
				} else {
					mPageNumber--;
					mLoadMorePageNumber--;
					mOnRefreshPageNumber--;
					isHandleLoadMore = true;
				}

				mListView.setPullLoadEnable(true);
				getQuestionsData();
			}
		}, 200);
	}

	/**
	 * Leaves mPageNumber as it is, so it fetches the page already stored, e.g. through
	 * setmPageNumber, after clamping anything past the last page.
	 */
	public void nextPageThere() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber > totalmPageNumber) {
					ToastUtil.showString(getActivity(), "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					isHandleLoadMore = false;
				} else {
					isHandleLoadMore = true;
					isUp = true;
					getQuestionsData();
				}
			}
		}, 200);
	}

	/**
	 * Fetches the stored page in replace mode, raising both mPageNumber and mLoadMorePageNumber to
	 * 1 when mPageNumber was below 1.
	 */
	public void previousPageThere() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber < 1) {
					mPageNumber = 1;
					mLoadMorePageNumber = 1;
					isHandleLoadMore = true;
				} else {
					isHandleLoadMore = true;
				}

				mListView.setPullLoadEnable(true);
				getQuestionsData();
			}
		}, 200);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loads the first page once the view exists.
		getQuestionsData();
	}

	private void setListAdapter(List<UserQuestionItemBean> userQuestionItemBeans)
	{
		if (getActivity() != null && userQuestionItemBeans != null
				&& userQuestionItemBeans.size() > 0) {
			try {
					// The "no questions" footer is removed as soon as any non-empty page arrives;
					// the catch covers it being already gone.
					mListView.removeFooterView(footerView);

			} catch (Exception e) {
			}

			if (mAdapter == null) {
				data.clear();
				data.addAll(userQuestionItemBeans);
				mAdapter = new UserQuestionsAdapter(getActivity(), data);
				mListView.setAdapter(mAdapter);
			} else if (!isHandleLoadMore) {
				// In append mode only page 1 clears the list, so a refresh back to page 1 replaces
				// the content while later pages append.
				if (mPageNumber == 1) {
					data.clear();
				}
				data.addAll(userQuestionItemBeans);

				mAdapter.notifyDataSetChanged();

			} else {// 远程加载下一页的时候，不应该继续添加数据了
				data.clear();
				data.addAll(userQuestionItemBeans);
				mAdapter.notifyDataSetChanged();
			}

		} else {
			// An empty or null page rolls the page number back so the next load asks for the same
			// page again; e.g. a load-more to page 3 that returns nothing leaves mPageNumber at 2.
			mPageNumber--;
			showToast(getResources().getString(R.string.notNomore));
			if (data.size() == 0) {
				footertv.setText("暂无用户提问");

				mListView.setPullLoadEnable(false);
			}
		}

		ViewHelper.finishListViewRefresh(mListView);
	}

	private void getQuestionsData() {
		RequestParams params = new RequestParams();
		params.put("pageSize", pageSize);
		params.put("pageNo", mPageNumber);
		params.put("id", RoomId);
		// Every page fetch, whichever path started it, ends in the shared callback below.
		getRequest(ApiUrls.USER_QUESTIONS, params, QuestionsDataCallBack);
	}

	HttpUtil.ResultCallback QuestionsDataCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String arg0, RequestError error) {
			// Only a failed load-more beyond page 1 rolls the page number back.
			if (isLoadingMore && mPageNumber > 1) {
				mPageNumber--;
			}
			isLoadingMore = false;
			ViewHelper.finishListViewRefresh(mListView);
			if (data.size() == 0) {
				footertv.setText("暂无用户提问");
				mListView.setPullLoadEnable(false);
			}
		}

		@Override
		public void onResponse(String arg0, String arg1) {
			isLoadingMore = false;
			QuestionsBean userQuestions = new Gson().fromJson(arg1,
					QuestionsBean.class);
			// A missing body or data leaves totalmPageNumber and the list unchanged and disables
			// further loading.
			if (getActivity() == null || userQuestions == null||userQuestions.data==null) {
				mListView.setPullLoadEnable(false);
				footertv.setText("暂无用户提问");
			}else {
				totalmPageNumber = userQuestions.data.totalPages;
				setListAdapter(userQuestions.data.list);
			}

			// Reports the server's totalPages, pageNo and totalResults, not the local counters.
			if (parentCallback != null && userQuestions != null&&userQuestions.data!=null) {
				parentCallback.onPageUpdate(userQuestions.data.totalPages,
						userQuestions.data.pageNo, userQuestions.data.totalResults);
			}
		}

	};

	public void setParentCallback(DoctorConsultActicity.PageCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	/**
	 * Without a parent scroll view every scroll and touch-interception call above is skipped.
	 */
	public void SetparentScrollView(MyScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void SetRoomID(String string) {
		RoomId = string;
	}
}
