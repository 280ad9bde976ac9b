/*
 * Paged list of the user's videos for one module, shown in an XListView with pull-to-refresh and
 * load-more. Each request sends page size, page number, token, type and module to
 * ApiUrls.VIDEO_FOR_ME. Depending on the onRefresh flag set by the listener methods, the callback
 * either replaces the rows (refresh) or appends to them (load more). Only the first item of each
 * returned group is shown. Tapping a row opens the live page or the consultation page with that
 * item's id.
 */
package com.minovio.health.activity.lss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.adapter.InteractiveForMeAdapter;
import com.minovio.health.protocol.model.VideoForMeResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import json.JsonParser;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InteractiveForMeListActitiviy extends BaseActivity implements XListView.XListViewListener {
	@ViewBindHelper.ViewID(R.id.mXListView)private XListView mXListView;
	@ViewBindHelper.ViewID(R.id.leftImage)private ImageView back;
	@ViewBindHelper.ViewID(R.id.tv_title)private TextView title;
	private InteractiveForMeAdapter mAdapter;
	private int pageSize = 15;
	/**
	 * One-based page number. onRefresh resets it to 1, onLoadMore advances it, and a failed
	 * load-more steps it back.
	 */
	private int pageNo = 1;
	/**
	 * True for a refresh and false for a load-more. It tells the callback whether to replace or
	 * append rows and whether to roll pageNo back on failure.
	 */
	private boolean onRefresh = true;
	List<VideoForMeResult.Video> dataSource = new ArrayList<VideoForMeResult.Video>();
	/**
	 * Feeds both the request's module parameter and the title choice: "100" gets one title and any
	 * other value gets the other. Defaults to "200".
	 */
	private String module = "200";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_for_me_list);
		setStatusBar(0xffffffff);
		ViewHelper.setupXListView(mXListView, this);
		setCommonBackListener(back);
		title.setText("我的视频");
		if(getIntent() != null){
			module = getIntent().getExtras().getString("module","200");
			if(TextUtils.equals("100",module) ){
				title.setText("我的课堂");
			}else{
				title.setText("专家互动");
			}
		}
		getRequestData();
	}
	
	private void getRequestData(){
		RequestParams params = new RequestParams();
		params.put("pageSize", pageSize+"");
		params.put("pageNo", pageNo+"");
		params.put("token", getToken());
		params.put("type", "video");
		params.put("module", module);
		getRequest(ApiUrls.VIDEO_FOR_ME, params, Callback);
	}

	HttpUtil.ResultCallback Callback=new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			Log.v("link",url);
			onLoad();
			// Example: on page 2, onLoadMore sets pageNo to 3. If that request fails, pageNo
			// returns to 2, so the next load-more asks for page 3 again.
			if(!onRefresh) pageNo -= 1;
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link",response);
			VideoForMeResult info= new JsonParser(response).parse(VideoForMeResult.class);
			// On failure or null data, and on network errors, onLoad stops the refresh and
			// load-more indicators and a load-more page is stepped back.
			if(!info.isResponseOk()|| info.getData()==null){
				onLoad();
				if(!onRefresh) pageNo -= 1;
				return;
			}
			// A successful but empty page clears the rows only on refresh. On load-more, the
			// existing rows and pageNo stay as they are. The empty view is set in both cases.
			if(info.getData().size()>0){
				setAllTheVideoListAdapter(info.getData());
			}else{
				onLoad();
				if(onRefresh){
					dataSource.clear();
					if(mAdapter != null) mAdapter.setData(dataSource);
				}
				mXListView.setEmptyView(findViewById(R.id.VideoEmpty));
			}
		}
	};
	
	private void onLoad()
	{
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime(CommonUtil.getCurrentDate());
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		onRefresh = true;
		getRequestData();
	}

	@Override
	public void onLoadMore() {
		pageNo += 1;
		onRefresh = false;
		getRequestData();
	}

	private void setAllTheVideoListAdapter(List<VideoForMeResult.VideoInfo> videos){
		onLoad();
		// A refresh clears the rows before adding; a load-more appends to them. Groups with no
		// items add nothing, so 15 groups with one empty group yield 14 rows.
		if(onRefresh){
			dataSource.clear();
			for(int i=0; i<videos.size();i++){
				if(videos.get(i).items.size() > 0){
					dataSource.add(videos.get(i).items.get(0));
				}
			}
		}else{
			for(int i=0; i<videos.size();i++){
				if(videos.get(i).items.size() > 0){
					dataSource.add(videos.get(i).items.get(0));
				}
			}
		}
		// The adapter is created on the first non-empty response. After that it is updated with
		// the same dataSource list.
		if(mAdapter == null){
			mAdapter = new InteractiveForMeAdapter(this, dataSource);
			mXListView.setAdapter(mAdapter);
		}else{
			mAdapter.setData(dataSource);
		}
		// Fewer than 15 groups is treated as the last page. The literal matches pageSize, and
		// a full page turns load-more back on.
		if(videos.size()<15){
			mXListView.setPullLoadEnable(false);
		}else{
			mXListView.setPullLoadEnable(true);
		}
		mXListView.setOnItemClickListener(NowItemClickListener);
	}
	/*Opens the live page for "lss" items, otherwise the consultation page*/
	private AdapterView.OnItemClickListener NowItemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// XListView counts its header rows in the click position, so the header count is
			// subtracted to get the adapter index. With one header, a tap at position 3 opens item
			// 2.
			if(TextUtils.equals(mAdapter.getItem(i-mXListView.getHeaderViewsCount()).type, "lss")){
				Intent intent = new Intent(InteractiveForMeListActitiviy.this, InteractiveLiveActivity.class);
				intent.putExtra("id",mAdapter.getItem(i-mXListView.getHeaderViewsCount()).id);
				startActivity(intent);
			}else {
				Intent intent = new Intent(InteractiveForMeListActitiviy.this, DoctorConsultActicity.class);
				intent.putExtra("id",mAdapter.getItem(i-mXListView.getHeaderViewsCount()).id);
				startActivity(intent);
			}
		}
	};
}
