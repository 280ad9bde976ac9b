/*
 * Searches one hospital's outpatient clinics by keyword and shows the matches in a pull-to-refresh
 * list. A search can start from the search button, the keyboard's enter or send key, a pull-down
 * refresh or a load-more. Each posts the same hospitalId and keyword to one endpoint, and every
 * answer comes back through the shared callback mChangeCallBack. Before each request, the flags
 * isUp and isTry are set; UpdataUI reads them to decide whether the new page is appended to datas
 * or replaces it. The adapter is built once around datas and is only notified afterwards.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.OutpatientClinicAdapter;
import com.minovio.health.protocol.model.OutpatentClinicResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class OutpatientClinicSearchActivity extends BaseActivity implements XListView.XListViewListener{

	private OutpatientClinicAdapter mAdapter;
	private ImageView mBack;
	private TextView mTv_title;
	private EditText et_serach;
	private TextView mSearcha;
	private String searchKey;
	private List<OutpatentClinicResult.OutpatentClinicData> datas = new ArrayList<OutpatentClinicResult.OutpatentClinicData>(); 
	private XListView mXListView;
	private boolean isUp = true;//区分上拉加载和下拉刷新，true为上拉加载，false为下拉刷新
	private boolean isTry = true;//区分首页重试，true开启首页重试，false没有重试
	private String hospitalId;
	private void findViews(){
		mBack = (ImageView)findViewById(R.id.leftImage);
		mTv_title = (TextView)findViewById(R.id.tv_title);
		et_serach = (EditText)findViewById(R.id.et_serach);
		mSearcha = (TextView)findViewById(R.id.search);
		mXListView = (XListView) findViewById(R.id.xlistView_search);
	}
	
	/**
	 * Stops any running refresh or load-more animation, stamps the refresh time and disables
	 * load-more; it runs after every response, whether it succeeded or failed.
	 */
	private void onLoad() {
		mXListView.setPullLoadEnable(false);
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		mXListView.setRefreshTime(CommonUtil.getCurrentTime());
	}
	/**
	 * Merges a response into datas: when isUp is set, a 5-row answer shown under 10 existing rows
	 * gives 15; when neither flag is set, the list is replaced and gives 5.
	 */
	public void UpdataUI(OutpatentClinicResult result) {
		List<OutpatentClinicResult.OutpatentClinicData> data = new ArrayList<OutpatentClinicResult.OutpatentClinicData>();
		data.clear();
		data = result.getData();
		if (isUp) {
			for (int i = 0; i < data.size(); i++) {
				datas.add(data.get(i));
			}
			
		} else {
			datas.clear();
			for (int i = 0; i < data.size(); i++) {
				datas.add(data.get(i));
			}
			
		}
		// This check runs after the branch above, so a fresh search (isTry) always replaces the
		// list, even when isUp is also true: 10 rows plus 5 gives 5, not 15.
		if (isTry) {
			datas.clear();
			for (int i = 0; i < data.size(); i++) {
				datas.add(data.get(i));
			}
		}
		
		// The adapter is given the datas list itself, so later updates only need
		// notifyDataSetChanged.
		if (mAdapter==null) {
			mAdapter = new OutpatientClinicAdapter(datas);
			mXListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		onLoad();
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search) {// 搜索
			searchKey = et_serach.getText().toString().trim();
			// The key is trimmed first, so input of only spaces is rejected here without sending a
			// request.
			if ("".equals(searchKey)) {
				ToastHelper2.showString(this, "关键字不能为空");
			} else {
				// Marks this as a fresh search so its response replaces the list; isUp keeps
				// whatever the last pull set.
				isTry = true;
				getRequest(false,ApiUrls.OUTPATIENT_CLINIC_SEARCH,new RequestParams().add("hospitalId",hospitalId).addBuffer("keyword", new StringBuffer(searchKey)),mChangeCallBack);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_outpatient_clinic);
		hospitalId = getIntent().getStringExtra("hospitalId");
		findViews();
		mTv_title.setText("搜索");
		setCommonBackListener(mBack);
		ViewHelper.setupXListView(mXListView, this);
		mSearcha.setOnClickListener(this);
		et_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
						// Accepts either an enter key event or the IME send action, and returns
						// true so the event is consumed once it is handled.
						if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) 
								|| actionId == EditorInfo.IME_ACTION_SEND) {
							searchKey = et_serach.getText().toString().trim();
							if ("".equals(searchKey)) {
								showToast(getString(R.string.serach_keywords));
							} else {
								isTry = true;
								getRequest(false,ApiUrls.OUTPATIENT_CLINIC_SEARCH,new RequestParams().add("hospitalId",hospitalId).addBuffer("keyword", new StringBuffer(searchKey)),mChangeCallBack);
							}
							return true;
						}
						return false;
					}
				});
	}

	@Override
	public void onLoadMore() {
		isUp = true;
		isTry = false;
		// Repeats the last searched keyword with a load-more pull, so the response is appended.
		getRequest(ApiUrls.OUTPATIENT_CLINIC_SEARCH,new RequestParams().add("hospitalId",hospitalId).addBuffer("keyword", new StringBuffer(searchKey)),mChangeCallBack);
	}

	@Override
	public void onRefresh() {
		isUp = false;
		isTry = false;
		
		// Repeats the last searched keyword with a pull-down refresh, so the response replaces the
		// list.
		getRequest(ApiUrls.OUTPATIENT_CLINIC_SEARCH,new RequestParams().add("hospitalId",hospitalId).addBuffer("keyword", new StringBuffer(searchKey)),mChangeCallBack);
	}
	private final HttpUtil.ResultCallback mChangeCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Shows the error only when it carries a non-empty message; onLoad still runs either
			// way.
			if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
				showToast(error.getMessage());
			}
			onLoad();
		}
		
		@Override
		public void onResponse(String url, String s) {
			Log.v("link",url);
			Log.v("link","mChangeCallBack="+s);
			OutpatentClinicResult result = new JsonParser(s).parse(OutpatentClinicResult.class);
			// A missing data list or a response that is not OK shows the no-results toast and ends
			// the list animations, leaving datas as it was.
			if(result.getData() == null ||!result.isResponseOk()){//获取数据失败
				showToast("沒有相关内容，请修改搜索关键字！");
				onLoad();
			}else{
				UpdataUI(result);
			}
		}
	};
}
