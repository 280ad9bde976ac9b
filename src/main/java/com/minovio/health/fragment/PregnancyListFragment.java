/*
 * Shows either a chair list or a knowledge list, chosen by the "text" argument, and pages through
 * it in a pull-to-refresh list. asyncRequest picks the URL and the callback from listType. The
 * chair callback also sends one detail request per chair to mark the ones already signed. Both
 * callbacks end in a populate method that either builds a new adapter or appends to the current
 * one, depending on loadingMore. Applying to a chair runs openWithLogin, then login if needed,
 * then onLogined, which checks the stored end time before sending the apply request and refreshing
 * on success.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minovio.health.R;
import com.minovio.health.activity.PregChairDetailActivity;
import com.minovio.health.activity.PregKnowledgeDetailActivity;
import com.minovio.health.adapter.PregContextChiarAdapter;
import com.minovio.health.adapter.PregContextKnowledgeAdapter;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PregChairDeatilResultInfo;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.protocol.model.PregKnowledgeResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import json.JsonParser;

import network.RequestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PregnancyListFragment extends BaseListFragment {

	/**
	 * pageNo is reset to 1 only by reloadFirstPage; both load paths increment it before
	 * requesting.
	 */
	private int pageNo = 1, pageSize = 15;
	private List<PregKnowledgeResultInfo.PregKnowledgeResult> knowledgeList;
	private List<PregChairResultInfo.PregChairResult.PregChairResultList> chairList;
	private String requestUrl;
	private HttpUtil.ResultCallback responseListener;
	/**
	 * Set by onRefresh and loadMore and cleared only by refresh. While it is true and an adapter
	 * exists, a new page is appended instead of replacing the list.
	 */
	private boolean loadingMore;
	private String hospitalId;
	/**
	 * Filled by reloadFirstPage and getSignState; onRefresh and loadMore reuse whatever value it
	 * holds.
	 */
	private String token;

	/**
	 * 1 selects the chair list; any other value selects knowledge.
	 */
	private int listType;
	private final HttpUtil.ResultCallback chairCallback = new HttpUtil.ResultCallback() {
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			showToast(R.string.prompt_net_error);
		}

		@Override
		public void onResponse(String url, String jsonData) {
			final PregChairResultInfo resultInfo =  new JsonParser(jsonData).parse(PregChairResultInfo.class);
			if(resultInfo.getPregChairResult()!=null){
				ThreadUtil.post(new Runnable() {
					
					@Override
					public void run() {
						// One detail request per chair is sent before the page is shown. Their
						// answers can arrive in any order and update the adapter afterward.
						for(int i=0;i<resultInfo.getPregChairResult().getPregChairResultLists().size();i++){
							getSignState(resultInfo.getPregChairResult().getPregChairResultLists(), resultInfo.getPregChairResult().getPregChairResultLists().get(i).getChairId(), i);
						}
						populateDataChair(resultInfo);
					}
				});
			}
		}
	};
	
	/**
	 * Asks the detail endpoint about one chair. When the answer reports isAppoint, every entry in
	 * list with that chairId is marked as signed and chairAdapter is redrawn. The token is sent
	 * only when CommonUtil returns one.
	 */
	private void getSignState(final List<PregChairResultInfo.PregChairResult.PregChairResultList> list,final String chairId,int position){
		token = CommonUtil.getToken();
		RequestParams params = new RequestParams();
		if(token!=null){
			params.put("token", token);
		}
		getRequest(ApiUrls.pregChairDetail(chairId), params, new HttpUtil.ResultCallback() {
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
				showToast(R.string.prompt_net_error);
			}
			
			@Override
			public void onResponse(String url, String jsonData) {
				PregChairDeatilResultInfo info = new JsonParser(jsonData).parse(PregChairDeatilResultInfo.class);
				if(info.isResponseOk()&&info.getPregDeatilResult().isAppoint){
					for (PregChairResultInfo.PregChairResult.PregChairResultList temp:list) {
						if(temp.getChairId().equals(chairId)){
							temp.setisSign(true);
							chairAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}
	
	private final HttpUtil.ResultCallback knowledgeCallback = new HttpUtil.ResultCallback() {
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			showToast(R.string.prompt_net_error);
		}

		@Override
		public void onResponse(String url, String jsonData) {
			final PregKnowledgeResultInfo result =  new JsonParser(jsonData).parse(PregKnowledgeResultInfo.class);
			if(result.getPregKnowledgeResultLists()!=null){
				ThreadUtil.post(new Runnable() {
					
					@Override
					public void run() {
						populateDataKnowledge(result);		
					}
				});
			}
		}
	};
	//预约回调
	private final HttpUtil.ResultCallback applyCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
			showToast(R.string.prompt_net_error);
		}

		@Override
		public void onResponse(String url, String jsonData) {
			// The body is parsed as a chair result, and only its ok flag and message are used.
			ResultInfo resultInfo = new JsonParser(jsonData).parse(PregChairResultInfo.class);
			if(resultInfo.isResponseOk()){
				ThreadUtil.post(new Runnable() {
					
					@Override
					public void run() {
						refresh();
						showToast(R.string.pregnancy_item_apply_ok);
					}
				});
				}else{
					showToast(resultInfo.getMessage());
				}
		}
	};
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Arguments must be set. "text" decides listType, and hospitalId is sent with each list
		// request.
		listType = getArguments().getInt("text");
		hospitalId = getArguments().getString("hospitalId");
	}
	
	private void asyncRequest(String token){
		requestUrl = listType == 1 ? ApiUrls.PREG_CHAIR_LIST : ApiUrls.PREG_KNOWLEDGE_LIST;
		responseListener = listType == 1 ? chairCallback : knowledgeCallback;

		RequestParams params = new RequestParams()
				.put("pageNo", "" + pageNo)
				.put("token", token)
				.put("pageSize", "" + pageSize)
				.put("hospitalId", hospitalId);
		getRequest(requestUrl, params, responseListener);		
	}
	private String targetId;
	private String endTime;
	/**
	 * targetId and endTime are stored first because onLogined reads them after the login step.
	 */
	public void openWithLogin(View view, String targetId,String endTime) {
		this.targetId = targetId;
		this.endTime = endTime;
		jump2LoginIfNeed(getActivity());
		getActivity().overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
	}

	@Override
	protected void onLogined(LoginResultInfo loginResultInfo) {
		super.onLogined(loginResultInfo);
		// endTime must match this pattern. A value that doesn't parse only prints the stack trace,
		// and no request is sent.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
		try {
			Date extDate = formatter.parse(endTime);
			Date nowDate = new Date(System.currentTimeMillis());
			// An end time equal to now still counts as open, since only a strictly later current
			// time is rejected.
			if(nowDate.after(extDate)){
				showToast("已过期");
			}else{
				getRequest(ApiUrls.pregChairApply(targetId), new RequestParams().put("token", CommonUtil.getToken()), applyCallback);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	private void reloadFirstPage(){
		token = CommonUtil.getToken();
		pageNo = 1;
		asyncRequest(token); 
	}


	private PregContextChiarAdapter chairAdapter;
	private PregContextKnowledgeAdapter knowledgeAdapter;
	private void populateDataChair(PregChairResultInfo data) {
		if(chairAdapter != null && loadingMore){
			getPullToRefreshListView().onRefreshComplete();
			chairAdapter.addDatas(data.getPregChairResult().getPregChairResultLists());
			// loadingMore stays true, so later pages keep appending until refresh clears it.
			loadingMore = true;
		} else {
			// The first page, or any page after refresh, replaces the adapter and sets a 1 dp
			// divider.
			chairList = data.getPregChairResult().getPregChairResultLists();
			chairAdapter = new PregContextChiarAdapter(data.getPregChairResult().getPregChairResultLists(), this);
			getPullToRefreshListView().setAdapter(chairAdapter);
			getPullToRefreshListView().getRefreshableView().setDividerHeight(CommonUtil.dip2px(1, getActivity()));
			getPullToRefreshListView().getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.jindutiao_gray));
		}
		
		// The click listener is rebuilt after every page, over the adapter's current rows.
		getPullToRefreshListView().setOnItemClickListener(new ChairItemClickListener(chairAdapter.getDatas()));
	}
	class ChairItemClickListener implements AdapterView.OnItemClickListener {

		private List<PregChairResultInfo.PregChairResult.PregChairResultList> items;
		public ChairItemClickListener(List<PregChairResultInfo.PregChairResult.PregChairResultList> items) {
			this.items = items;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Bundle bundle = new Bundle();
			// The clicked position is shifted down by one before indexing, so position 1 opens the
			// first row.
			bundle.putString("id",items.get(arg2-1).getChairId());
			bundle.putString("title",items.get(arg2-1).getChairSubject());
			launchActivity(getActivity(), PregChairDetailActivity.class, bundle);
		}

	}
	private void populateDataKnowledge(PregKnowledgeResultInfo data) {
		if(knowledgeAdapter != null && loadingMore){
			getPullToRefreshListView().onRefreshComplete();
			knowledgeAdapter.addDatas(data.getPregKnowledgeResultLists());
			loadingMore = true;
		} else {
			knowledgeList = data.getPregKnowledgeResultLists();
			knowledgeAdapter = new PregContextKnowledgeAdapter(knowledgeList);
			getPullToRefreshListView().setAdapter(knowledgeAdapter);
			getPullToRefreshListView().getRefreshableView().setDividerHeight(CommonUtil.dip2px(1, getActivity()));
			getPullToRefreshListView().getRefreshableView().setDivider(getActivity().getResources().getDrawable(R.drawable.jindutiao_gray));
		}
		getPullToRefreshListView().setOnItemClickListener(new KnowledgeItemClickListener(knowledgeAdapter.getDatas()));
	}
	class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {

		private List<PregKnowledgeResultInfo.PregKnowledgeResult> items;
		public KnowledgeItemClickListener(List<PregKnowledgeResultInfo.PregKnowledgeResult> items) {
			this.items = items;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Bundle bundle = new Bundle();
			bundle.putString("id",items.get(arg2-1).getKnowledgeId());
			bundle.putString("title", items.get(arg2-1).getSubject());
			String summary = ViewHelper.nullToEmpty(items.get(arg2-1).getSummary());
			// The summary passed on is cut to its first 20 characters. A 35-character summary
			// sends characters 0 to 19; a 12-character one is sent unchanged.
			bundle.putString(getActivity().getString(R.string.summary), summary.length() > 20 ? summary.substring(0, 20) : summary);
			launchActivity(getActivity(), PregKnowledgeDetailActivity.class, bundle);
		}

	}


	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-to-refresh moves to the next page like loadMore instead of reloading page 1; here
		// loadingMore is set after the request is sent.
		pageNo++;
		asyncRequest(token);
		loadingMore = true;
	}
	
	@Override
	public void loadMore() {
		pageNo++;
		loadingMore = true;
		asyncRequest(token);
	}

	@Override
	public void refresh() {
		// loadingMore is cleared before page 1 is reloaded, so the result replaces the list.
		super.refresh();
		Log.v("refresh", "<-------refreshing------->");

		loadingMore = false;
		reloadFirstPage();
	}
}
