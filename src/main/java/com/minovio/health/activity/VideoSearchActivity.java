/*
 * Runs a keyword search over the video list and shows the results in a pull-to-refresh list with
 * paging. The search button and the keyboard's Enter or Send both reset to page 1 and post the
 * query. The callback either replaces or appends the shared dataSource, depending on onRefresh.
 * Refresh and load-more reuse the last submitted keyword.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.VideoAllTheListAdapter;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.health.widget.zxlv.XListView.IXListViewListener;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

//搜索界面
public class VideoSearchActivity extends BaseActivity implements IXListViewListener{

	private ImageView mBack;
	private TextView mSearch;
	private XListView	 mVideoSearchXListView;
	private EditText mClearSearch;
	/**
	 * Last submitted keyword, reused by onRefresh and onLoadMore so paging stays on the same
	 * search.
	 */
	private String searchContent;
	private VideoAllTheListAdapter mAdapter;
    private int pageNo = 1;
	/**
	 * True replaces the results with the next page, false appends it.
	 */
	private boolean onRefresh = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_search);
		findViews();
		setCommonBackListener(mBack);
		ViewHelper.setupXListView(mVideoSearchXListView, this);
		mClearSearch.setHint(R.string.search_video_hint);
		mSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchContent = mClearSearch.getText().toString().trim();
				// Because of the trim, input made only of spaces counts as empty and gets a toast
				// instead of a request.
				if(!searchContent.equals("")){
		        	pageNo = 1;	
		        	onRefresh = true;
		        	getRequestData();
		        }else{
		        	showToast(getResources().getString(R.string.No_keyWords));
		        }
			}
		});
		mClearSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			   // Handles a hardware Enter key or the IME Send action and returns true to consume
			   // it. Other actions return false.
			   if( (event!=null&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) || actionId==EditorInfo.IME_ACTION_SEND){
					searchContent = mClearSearch.getText().toString().trim();
			        pageNo = 1;	
	            	onRefresh = true;
	            	if(!searchContent.equals("")){
	            		getRequestData();
			        }else{
			        	showToast(getResources().getString(R.string.No_keyWords));
			        }
					return true;
			    }
				return false;
			}
		});
	}

	private void findViews() {
		mBack = (ImageView) findViewById(R.id.back);
		mClearSearch = (EditText) findViewById(R.id.etGroupSearch);
		mSearch = (TextView) findViewById(R.id.search);
		mVideoSearchXListView = (XListView) findViewById(R.id.VideoSearchXListView);
	}
	
    private void getRequestData() {
        // Sends only the keyword and the page number. No pageSize is sent, but the adapter still
        // treats fewer than 15 results as the last page.
        postRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams().put("keyWord",searchContent).putValue("pageNo", pageNo), Callback);
    }
	   HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {
	        @Override
	        public void onResponse(String url, String response) {
	        	VideoRecommendResult result = getGson().fromJson(response, VideoRecommendResult.class);
	        	// Stops the indicators before the result is inspected, so even a failed status
	        	// leaves the list idle.
	        	onLoad();
	            if(result.isResponseOk()){
	                List<VideoRecommendResult.VideoInfo> listInfo= result.data.list;
	                if(listInfo!=null){
	                	// An empty result shows a toast; on a refresh the old list is cleared too.
	                	if(listInfo.size()>0)
	                		setAllTheVideoListAdapter(result.data.list);
	                	else {
	                		if(onRefresh){
	                			dataSource.clear();
	                			if(mAdapter!=null) mAdapter.notifyDataSetChanged();
	                		}
	                		showToast(getResources().getString(R.string.Not_All_Content));
	                	}
	                }
	            }
	        }

			@Override
			public void onErrorResponse(String url, RequestError error) {
				onLoad();
				// Undoes pageNo only after a load-more past the first page. Example: page 2 fails
				// and pageNo returns to 1, while a failed refresh stays at 1.
				if(!onRefresh && pageNo>1)
					pageNo--;
			}
	    };
	
	List<VideoRecommendResult.VideoInfo> dataSource = new ArrayList<VideoRecommendResult.VideoInfo>();
	/**
	 * Changes the list the adapter holds in place, so notifyDataSetChanged shows the new rows.
	 */
	private void setAllTheVideoListAdapter(List<VideoRecommendResult.VideoInfo> listInfo) {
		onLoad();
		if (onRefresh) {
			dataSource.clear();
			dataSource.addAll(listInfo);
		} else {
			dataSource.addAll(listInfo);
		}
		if(mAdapter==null) {
			mAdapter = new VideoAllTheListAdapter(this, dataSource);
			mVideoSearchXListView.setAdapter(mAdapter);
		}else
			mAdapter.notifyDataSetChanged();
		
		// Fewer than 15 results turns pull-up loading off.
		if(listInfo.size()<15)
			mVideoSearchXListView.setPullLoadEnable(false);
		else
			mVideoSearchXListView.setPullLoadEnable(true);
	}

	@Override
	public void onRefresh() {
		onRefresh = true;
        pageNo = 1;
        getRequestData();
	}
	@Override
	public void onLoadMore() {
		// Uses searchContent from the last search, so it loads the next page of that same query.
		onRefresh = false;
        pageNo++;
        getRequestData();
	}
	  /**
	   * Stops whichever indicator is running and records the refresh time.
	   */
	  private void onLoad() {
		  mVideoSearchXListView.stopRefresh();
		  mVideoSearchXListView.stopLoadMore();
		  mVideoSearchXListView.setRefreshTime(CommonUtil.getCurrentDate());
	}
}
