/*
 * Shows the signed-in user's questions as a paged list. onResume, pull-to-refresh and load-more
 * set the page number and refreshFlag, then call requestData, which sends the token, page and page
 * size. The shared callback turns an ok response into a page count and hands the rows to
 * populateList. populateList either replaces the list with a new adapter or appends to the current
 * one, sets the footer by comparing pageNo with pageCount, and stops the list's loading indicators
 * through onLoad.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.minovio.health.R;
import com.minovio.health.adapter.MyQuestionListAdapter;
import com.minovio.health.protocol.model.MyQuestionListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseFragment;
import com.minovio.health.widget.zxlv.XListView;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import json.JsonParser;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFragment extends BaseFragment implements XListView.XListViewListener{

	XListView listView;
	ProgressBar progressBar;
	private String token;
	private Integer pageNo = 1;
	/**
	 * Replaced by the page count computed from each ok response; the footer stays while pageNo is
	 * below it.
	 */
	private int pageCount = 2;
	/**
	 * True means the next page replaces the rows instead of being appended. onRefresh and onResume
	 * set it; onLoadMore and the first populate clear it.
	 */
	private boolean refreshFlag = true;
	private int pageSize = 20;
	private MyQuestionListAdapter adapter;
	private List<MyQuestionListResult.MyQuestionListData> datas = new ArrayList<>();
	private RequestParams params;
 	@Override
	public int getLayoutID() {
		return R.layout.fragment_my_ask;
	}
 	
 	private void populateList(List<MyQuestionListResult.MyQuestionListData> datas){
 		if(progressBar.getVisibility()==ProgressBar.VISIBLE){
			progressBar.setVisibility(View.GONE);
 		}
 		if(listView.getVisibility()==View.GONE){
 			listView.setVisibility(View.VISIBLE);
 		}
 		// An empty or null page leaves the current rows and adapter as they are; only the footer
 		// and loading state change.
 		if(datas!=null&&datas.size()!=0){
 			if(adapter!=null&&!refreshFlag){
 				adapter.addDatas(datas);
 			}else{
 				refreshFlag = false;
 				this.datas.clear();
				this.datas.addAll(datas);;
				adapter = new MyQuestionListAdapter(datas, false);
				listView.setAdapter(adapter);
 			}
 		}
 		//数据加载完毕或者不足
 		if (pageNo>=pageCount){
 			listView.removemFooterView();
 		}else{
 			listView.addmFooterView();
 		}
 		onLoad();
 	}
 	//请求回调
 	private HttpUtil.ResultCallback callback = new SimpleResponseListener() {

 		@Override
 		public void onErrorResponse(String s, RequestError requestError) {
 			onLoad();
 		}

 		@Override
 		public void onResponse(String s, String jsonData) {
 			final MyQuestionListResult resultInfo = new JsonParser(jsonData).parse(MyQuestionListResult.class);
 			// Only an ok response changes pageCount or the rows.
 			if(resultInfo.isResponseOk()){
 				
 				// With totals 45 and pageSize 20, (45 + 20 - 1) / 20 = 3. With totals 40 it is 2, and
 				// with totals 0 it is 0.
 				pageCount = (resultInfo.totals + pageSize - 1) / pageSize;
 				populateList(resultInfo.data);
 			}
 		}

 	};
 	private void requestData(){
 		params = new RequestParams()
				.put("token", token)
				.putInt("pageNo", pageNo)
				.putInt("pageSize", pageSize);
 		Bundle bundle = new Bundle();
 		bundle.putBoolean(getString(R.string.isShowDialog), false);
 		HttpUtil.getWithParams(ApiUrls.MY_QUESTION_LIST, params, hostActivity, callback,bundle);
 	}

 	private void onLoad() {
 		listView.stopRefresh();
 		listView.stopLoadMore();
 		listView.setRefreshTime(CommonUtil.getCurrentDate());
 	}
 	@Override
 	public void initWeight(View v) {
 		listView = (XListView) v.findViewById(R.id.lv);
 		progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
 		token = CommonUtil.getToken();
 		listView.setPullLoadEnable(true);
 		listView.setPullRefreshEnable(true);
 		listView.setXListViewListener(this);
 	}

 	@Override
 	public void onLoadMore() {
 		pageNo = pageNo+1;
 		refreshFlag = false;
 		requestData();
 	}

 	@Override
 	public void onRefresh() {
 		refreshFlag = true;
 		pageNo = 1;
 		requestData();
 	}
 	@Override
    public void onResume() {
       super.onResume();
       refreshFlag = true;
       pageNo = 1;
       // The first page is requested 800 milliseconds after resume, through a Handler created on
       // the calling thread.
       new Handler().postDelayed(new Runnable() {
		
		@Override
		public void run() {
			requestData();
		}
	}, 800);
    }

	
}
