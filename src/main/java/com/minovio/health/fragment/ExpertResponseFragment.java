/*
 * Shows a paged list of replies for one room id, fetched from a remote endpoint ten items at a
 * time, in a list with pull-down refresh and pull-up load more that can sit inside a parent scroll
 * view. Gestures, the host screen's page methods and setDocInfo all end in getReplydata, which
 * sends the current mPageNumber. The shared callback then records totalPages, fills blank answerer
 * fields with the doctor name and title, and merges the page into the adapter's list. The page
 * counters and isHandleLoadMore are shared state that the host reads and writes through getters
 * and setters, and each result is reported back through PageCallback.onPageUpdate.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.minovio.health.adapter.DocResponseAdapter;
import com.minovio.health.protocol.model.DocReseponseResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.MyScrollView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ExpertResponseBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class ExpertResponseFragment extends RefreshFragment implements XListView.XListViewListener{
	private ExpertResponseBinding fViewBinding;

	public ExpertResponseFragment() {
	}

	/**
	 * The bundle keys LIVE_ID, docName and docTech are read in onCreateView.
	 */
	public static ExpertResponseFragment newIncetance(Bundle bundle) {
		ExpertResponseFragment fragment = new ExpertResponseFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The adapter is built over this same list, so setListAdapter changes it in place and then
	 * notifies the adapter.
	 */
	private List<DocReseponseResult.DataList> data = new ArrayList<DocReseponseResult.DataList>();
	private View view;
	private View footerView;
	private TextView footertv;
	private DocResponseAdapter mAdapter;
	private String RoomId = "";
	private String docName;
	private String docTech;
	private int pageSize = 10;
	private int mPageNumber = 1;
	/**
	 * Stays 0 until the first successful response, so onLoadMore before then always shows the
	 * no-more toast.
	 */
	private int totalmPageNumber = 0;
	private int currseekbarpage = 1;
	private MyScrollView parentScrollView;//父ScrollView，解决滑动冲突
	private boolean isUp = true; // 是否点击向上加载更多按钮
	/**
	 * When true, setListAdapter replaces the list with the new page; when false, it appends,
	 * clearing first only for page 1.
	 */
	private boolean isHandleLoadMore = false;
	private DoctorConsultActicity.PageCallback parentCallback;
	private boolean isGetdata = false;
	/**
	 * Set by the first onViewCreated; setDocInfo fetches immediately only once this is true.
	 */
	private boolean isCreated = false;

	/**
	 * 创建View时调用
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The cached view is returned so that re-attaching does not add a second footer or reset
		// the adapter.
		if (view != null) {
			return view;
		}
		view = super.onCreateView(inflater, container, savedInstanceState);
		if(getArguments()!=null){
			// If LIVE_ID is absent, getString returns null and RoomId becomes null instead of
			// empty.
			RoomId = getArguments().getString("LIVE_ID");
			// The current field is used as the default, so values from an earlier setDocInfo
			// survive a missing key.
			docName = getArguments().getString("docName", docName);
			docTech = getArguments().getString("docTech", docTech);
	    }
		// This footer shows the empty-state text and is removed once a non-empty page arrives.
		footerView = inflater.inflate(R.layout.teachnote_footer,null);
		footertv = (TextView) footerView.findViewById(R.id.tv_note);
		footertv.setVisibility(View.VISIBLE);
		fViewBinding.lvResponse.addFooterView(footerView);
		mAdapter = new DocResponseAdapter(getActivity(), data);
		ViewHelper.setupXListView(fViewBinding.lvResponse, this);
		fViewBinding.lvResponse.setAdapter(mAdapter);
		// The callers set the parent before the view exists; the quick-up button appears only when
		// there is a parent to scroll.
		if(parentScrollView != null){
		    fViewBinding.btnQuikUp.setVisibility(View.VISIBLE);
		}
		fViewBinding.lvResponse.setOnTouchListener(new View.OnTouchListener() {//子ListView触发move事件时，通知父view不要拦截,单view无效,必须加这个监听事件，通知父级ScrollView的事件监听器
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN://按下子控件，禁止父控件拦截事件
						setParentScrollAble(false);
						break;
					case MotionEvent.ACTION_UP: //Up事件
						setParentScrollAble(true);
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_CANCEL:
						setParentScrollAble(true);
                        break;
				}
				// Every touch hides the host's page layout, and returning false leaves scrolling
				// to the list itself.
				if(parentCallback!=null)
					parentCallback.onPageLayoutHide();
				return false;
			}
		});

		// The screens set the parent before the view exists, so the binding is used here; the
		// quick-up button appears only when there is a parent to scroll.
		if(parentScrollView != null){
		    fViewBinding.btnQuikUp.setVisibility(View.VISIBLE);
		}
		fViewBinding.btnQuikUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (parentScrollView != null) {
					parentScrollView.scrollTo(10, 10);
				}
				// Load more is turned back on here because the empty and error paths turn it off.
				fViewBinding.lvResponse.setPullLoadEnable(true); // 是否允许加载更多

			}
		});
		return view;
	}

	/**
	 * Passing true lets the parent intercept touches again; false asks it not to.
	 */
	private void setParentScrollAble(boolean flag) {
		if(parentScrollView != null)
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

	@Override
	public  void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view,savedInstanceState);
		// Because the view is cached, this can run again on re-attach; the flag keeps the first
		// fetch to one.
		if(isCreated)
			return;
		isCreated =true;
		getReplydata();
	}

	@Override
	protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
		fViewBinding = ExpertResponseBinding.inflate(inflater, container, false);
		return fViewBinding.getRoot();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_expertresponse;
	}

	@Override
	public void onRefresh() {
		isHandleLoadMore = false;
		isUp = false;
		// The counter is decremented before use. For example, 3 gives page 2; 1 gives 0, which
		// previousPage raises to 1 while the counter stays 0, so the next refresh yields -1 and
		// again page 1.
		mPageNumber = --mOnRefreshPageNumber;
		previousPage();
	}

	int mOnRefreshPageNumber = 1;
	int mLoadMorePageNumber = 1; // 上拉加载更多时用
	@Override
	public void onLoadMore() {
		isHandleLoadMore = false;
		if(parentScrollView!=null)
			parentScrollView.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
			// The bound is checked before advancing. With totalmPageNumber 3, page 3 shows the
			// toast, while page 2 moves to 3 and fetches.
			if (mPageNumber >= totalmPageNumber) {
				showToast(R.string.nodatamycollect);
				ViewHelper.finishListViewRefresh(fViewBinding.lvResponse);
				fViewBinding.lvResponse.stopLoadMore();
			} else {
				mPageNumber++;
				nextPage();
			}
	}

	private void nextPage() {
		MinoVioApplication.mainHandler.postDelayed(() -> {
				// If the page has passed the total, it is set back to the last page and no request
				// is made.
				if(mPageNumber > totalmPageNumber){
					ToastUtil.showString(getActivity(), "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					isHandleLoadMore = false;
					isUp = true;
					mLoadMorePageNumber--;
				}else{
					getReplydata();
				}
		}, 200);
	}

	/**
	 * 上一页
	 */
	private void previousPage() {
		MinoVioApplication.mainHandler.postDelayed(() -> {
				if(mPageNumber < 1)
					mPageNumber = 1;
        		fViewBinding.lvResponse.setPullLoadEnable(true); // 是否允许加载更多
        		getReplydata();
		}, 200);

	}

	/**
	 * Advances all three counters together. With mLoadMorePageNumber 2 and total 3, all become 3
	 * and page 3 replaces the list; from 3 they become 4, then drop back to 3 with no request.
	 */
	public void nextPageTwo(){
		MinoVioApplication.mainHandler.postDelayed(() -> {
				mLoadMorePageNumber = mLoadMorePageNumber + 1;
				mPageNumber = mLoadMorePageNumber;
				mOnRefreshPageNumber = mLoadMorePageNumber;
				if(mPageNumber > totalmPageNumber){
					ToastUtil.showString(getActivity(), "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					mLoadMorePageNumber = totalmPageNumber;
					mOnRefreshPageNumber = totalmPageNumber;
					isHandleLoadMore = false;
				}else{
					isHandleLoadMore = true;
					isUp = true;
					getReplydata();
					fViewBinding.lvResponse.setPullLoadEnable(true); // 是否允许加载更多
				}
		}, 200);
	}

	private void setListAdapter(List<DocReseponseResult.DataList> datalist) {
		// A null or empty page takes the else branch.
		if (datalist != null && !datalist.isEmpty()) {
			try {
				fViewBinding.lvResponse.removeFooterView(footerView);
			} catch (Exception e) {
			}
			if (mAdapter == null) {
				data.clear();
				data.addAll(datalist);
				mAdapter = new DocResponseAdapter(getActivity(), data);
				fViewBinding.lvResponse.setAdapter(mAdapter);
			}else{
				// In append mode, only page 1 clears the list, so a refresh that reaches page 1
				// starts the list over.
				if (!isHandleLoadMore) {
					if (mPageNumber == 1)
						data.clear();
					data.addAll(datalist);
					mAdapter.notifyDataSetChanged();
				} else {
					data.clear();
					data.addAll(datalist);
					mAdapter.SetDatas(data);
				}
			}

		} else {
			// Undoes the advance that asked for this page, so the empty page 4 of a list leaves
			// mPageNumber at 3.
			mPageNumber--;
			// The empty-state text and disabled load more apply only when nothing is shown yet.
			if (data.isEmpty()) {
				footertv.setText("暂无回复");
				fViewBinding.lvResponse.setPullLoadEnable(false);
			}
			showToast(getResources().getString(R.string.notNomore));
		}
		ViewHelper.finishListViewRefresh(fViewBinding.lvResponse);
	}
	
	/**
	 * Null name and title become empty. Without a created view, the fetch waits for onViewCreated,
	 * which uses these values.
	 */
	public void setDocInfo(String roomid,String docname,String docTech){
		RoomId = roomid;
		this.docName = docname;
		this.docName = ViewHelper.nullToEmpty(docName);
		this.docTech = ViewHelper.nullToEmpty(docTech);
		isGetdata = true;
		if(isCreated)
			getReplydata();
	}
	
	public void SetRoomID(String id){
		RoomId = id;
	}
	
	/**
	 * If set after the view exists, touch coordination and scrolling still work, but btnQuikUp
	 * stays hidden because its visibility is set only in onCreateView.
	 */
	public void SetparentScrollView(MyScrollView ms){
		parentScrollView = ms;
	}

	HttpUtil.HttpCallback DocReplyaCallBack = new HttpUtil.HttpCallback() {
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Both outcomes first stop the refresh and load-more indicators.
			onLoad();
			fViewBinding.lvResponse.setPullLoadEnable(false); // 是否允许加载更多
			footertv.setText("暂无回复");
			DoctorConsultActicity.PageCallback callback;
			if((callback = parentCallback) != null){
				callback.onPageUpdate(0,0,0);
			}
		}
		@Override
		public void onResponse(String url, String response) {
			onLoad();
			// nullToEmpty makes a null body and an empty body take the same branch.
			if (TextUtils.isEmpty(ViewHelper.nullToEmpty(response))) {
				fViewBinding.lvResponse.setPullLoadEnable(false); // 是否允许加载更多
				footertv.setText("暂无回复");
				DoctorConsultActicity.PageCallback callback;
				if((callback = parentCallback) != null){
					callback.onPageUpdate(0,0,0);
				}
			} else {
				
				DocReseponseResult reseult = new Gson().fromJson(response, DocReseponseResult.class);
				// A detached fragment or a body without data takes the no-reply branch.
				if (getActivity() != null && reseult != null&&reseult.data!=null){
					// Stored before the list update so that the next bound checks use the latest
					// total.
					totalmPageNumber = reseult.data.totalPages;
					for (DocReseponseResult.DataList dataL : reseult.data.list) {
						if(TextUtils.isEmpty(dataL.answererName)){
							// Blank fields are filled only when a doctor value is known; otherwise
							// they stay blank.
							if(!TextUtils.isEmpty(docName)){
								dataL.answererName = docName;
							}
						}

						if(TextUtils.isEmpty(dataL.answererOffice)){
							if(!TextUtils.isEmpty(docTech)){
								dataL.answererOffice = docTech;
							}
						}
					}
					setListAdapter(reseult.data.list);
				}else{
					fViewBinding.lvResponse.setPullLoadEnable(false); // 是否允许加载更多
					footertv.setText("暂无回复");
					DoctorConsultActicity.PageCallback callback;
					if((callback = parentCallback) != null){
						callback.onPageUpdate(0,0,0);
					}
				}
				// If the activity was gone but data existed, the host receives zeros and then the
				// stored total, which was not updated in that case.
				if(parentCallback != null && reseult!=null && reseult.data!=null)
					parentCallback.onPageUpdate(totalmPageNumber,reseult.data.pageNo,reseult.data.totalResults);
			}
		}
	};
	
	/** 获取回复列表数据 */
	private void getReplydata() {
		// The request uses mPageNumber as it stands at call time, so callers set the page first.
		// The token is added only when present.
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null)
			params.putString("token", CommonUtil.getToken());
		params.putInt("pageSize", pageSize);
		params.putInt("pageNo", mPageNumber);
		params.putString("id", RoomId);
		getRequest(ApiUrls.DOC_REPLY_LIST, params, DocReplyaCallBack);
	}
	
	/**
	 * These accessors let the host keep its own page indicator in step with the three counters.
	 */
	public int getmPageNumber() {
		return mPageNumber;
	}

	public void setmLoadMorePageNumber(int loadMorePageNumber){
		mLoadMorePageNumber = loadMorePageNumber;
	}

	public void setmOnRefreshPageNumber(int refreshPageNumber){
		mOnRefreshPageNumber = refreshPageNumber;
	}

	public int getTotalmPageNumber() {
		return totalmPageNumber;
	}
	
	public boolean getIsup(){
		return isUp;
	}

	public void setmPageNumber(int pageNumner){
		this.mPageNumber = pageNumner;
	}

	public boolean getIsHandleLoadMore(){
		return isHandleLoadMore;
	}

	public int getmLoadMorePageNumber(){
		return mLoadMorePageNumber;
	}

	public int getmOnRefreshPageNumber(){
		return mOnRefreshPageNumber;
	}

	public void setParentCallback(DoctorConsultActicity.PageCallback callback) {
		parentCallback = callback;
	}

	/**
	 * Unlike nextPageTwo, this does not advance the page; the host sets mPageNumber first. A page
	 * of 5 with a total of 4 becomes 4 and sends no request.
	 */
	public void nextPageThere(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mPageNumber > totalmPageNumber){
					ToastUtil.showString(getActivity(), "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					isHandleLoadMore = false;
				}else{
					isHandleLoadMore = true;
					isUp = true;
					getReplydata();
				}
			}
		}, 200);
	}

	/**
	 * Also leaves the page as set by the host, raising anything below 1 to page 1, and always
	 * replaces the list with the fetched page.
	 */
	public void previousPageThere(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mPageNumber < 1){
					mPageNumber = 1;
					mLoadMorePageNumber = 1;
					isHandleLoadMore = true;
				}else{				
					isHandleLoadMore = true;				
				}
				fViewBinding.lvResponse.setPullLoadEnable(true);
				getReplydata();
			}
		}, 200);
	}
	
	public void previousPageTwo(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// At page 1, page 1 is fetched again; otherwise all three counters step back, so 3
				// becomes 2.
				if(mPageNumber <= 1){
					mPageNumber = 1;
					isHandleLoadMore = true;
				}else{
					mPageNumber = mPageNumber - 1;
					mLoadMorePageNumber = mLoadMorePageNumber - 1;
					mOnRefreshPageNumber = mOnRefreshPageNumber - 1;
					
					isHandleLoadMore = true;					
				}
				fViewBinding.lvResponse.setPullLoadEnable(true);
				getReplydata();
			}
		}, 200);
	}
	
	/**
	 * Called by both callback branches before any list changes.
	 */
	private void onLoad() {
		fViewBinding.lvResponse.stopRefresh();
		fViewBinding.lvResponse.stopLoadMore();
		fViewBinding.lvResponse.setRefreshTime(CommonUtil.getCurrentDate());
	}
}
