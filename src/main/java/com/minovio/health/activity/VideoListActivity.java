/*
 * Shows a paged list of videos in a pull-to-refresh list, with an optional header of recommended
 * videos, and lets the user re-query it through a sort popup and a category popup. Three mode
 * flags pick which parameters getRequestAllTheVideoData sends. At most one flag is true after any
 * popup selection. pageNo and onRefesh are shared by the refresh, load-more and resume paths and
 * by the response callback, which replaces or appends dataSource. In standard mode a load first
 * fetches the recommend header, and its callback then requests the main list, so the two requests
 * run in order rather than in parallel.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.VideoFilterPopup;
import app.popup.VideoFilterPopup.VideoFilterListener;

import com.minovio.health.R;
import com.minovio.health.adapter.VideoAllTheListAdapter;
import com.minovio.health.adapter.VideoHotRecommendListAdapter;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.protocol.model.VideoRecommendResult.VideoInfo;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;
import com.minovio.health.protocol.model.VideoSelectortCondationResult.SCdata;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.AutoResizeListView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.health.widget.zxlv.XListView.IXListViewListener;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 用于展示全部的视频列表
 */
public class VideoListActivity extends BaseActivity implements IXListViewListener {
    //标准
    private boolean standard = true;
    //智能排序
    private boolean smartSort = false;
    //筛选
    private boolean filtrate = false;
    /**
     * Category id picked in the right popup, sent as "catagory" in both the smartSort and filtrate
     * requests. A category chosen earlier therefore still applies after a sort is picked. It
     * starts empty.
     */
    private String selecteId = "";
    /**
     * Cleared when the header is removed after leaving standard mode, so that removal runs only
     * once.
     */
    private boolean isHaveHeadView = true;
    /**
     * True means the next page replaces dataSource, false means it is appended. It also decides
     * whether a failed request rolls pageNo back.
     */
    private boolean onRefesh = true;
    /**
     * The literal 15 in setAllTheVideoListAdapter is the last-page test for this size, so change
     * both together.
     */
    private int pageSize = 15;
    private int pageNo = 1;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mSearch;
    private LinearLayout mLeftLL;
    private LinearLayout mRightLL;
    private TextView mLeftTitle;
    private TextView mRightTitle;
    private ImageView mLeftImage;
    private ImageView mRightImage;

    private XListView mVideoXListView;
    private View mTopViewHotRecommend;
    private ListView mTopHotRecommendListView;
    private VideoAllTheListAdapter mAdapter;
	VideoHotRecommendListAdapter	mHotAdapter;
    /**
     * The adapter is built on this very list, so it must be changed in place, never reassigned,
     * for notifyDataSetChanged to show new rows.
     */
    List<VideoInfo> dataSource = new ArrayList<VideoInfo>();
    List<SCdata> list = new ArrayList<SCdata>();
    private VideoFilterPopup popupWindowLeft, popupWindowRight;//智能排序,筛选
    /**
     * Sort option id ("1" to "3") from the left popup, read only in the smartSort branch.
     */
    private String Id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        findViews();
        setCommonBackListener(mBack);
        mTitle.setText("视频");
		mSearch.setVisibility(View.VISIBLE);
		ViewHelper.setupXListView(mVideoXListView, this);
        // Must run before initPopupWindowView, because the left popup is built from the list this
        // fills.
        initSortData();
        initPopupWindowView();
        initEvent();
    }

    /**
     * Switches to smartSort and reloads from page 1 in replace mode. Example: picking id "2" sends
     * bfcs=1 together with the current selecteId.
     */
    private VideoFilterListener LeftListener = new VideoFilterListener() {
        @Override
        public void onSelected(String vName,String id) {
        	defaultPattern();
        	smartSort = true;
            mLeftTitle.setText(vName);
            Id = id;
            pageNo = 1;
            onRefesh = true;
            getRequestAllTheVideoData();
        }
		@Override
		public void dismiss() {
		}
    };

    /**
     * Switches to filtrate, which sends only the category and drops any sort flag chosen before.
     */
    private VideoFilterListener RightListener = new VideoFilterListener() {
		@Override
		public void onSelected(String name, String id) {
        	defaultPattern();
        	filtrate = true;
            mRightTitle.setText(name);
            selecteId = id;
            pageNo = 1;
            onRefesh = true;
            getRequestAllTheVideoData();
        }
		@Override
		public void dismiss() {
		}
    };
    /**
     * Only these lines and the field initializer write the flags, so standard never becomes true
     * again once any popup item is picked.
     */
    private void defaultPattern(){
    	standard = false;
    	smartSort = false;
    	filtrate = false;
    }
    private void defaultSeletColor(){
        mLeftTitle.setTextColor(getResources().getColor(R.color.second_color));
        mRightTitle.setTextColor(getResources().getColor(R.color.second_color));
    }
    private void findViews(){
        mBack = (ImageView) findViewById(R.id.leftImage);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mSearch = (ImageView) findViewById(R.id.iv_search);
        mLeftLL = (LinearLayout) findViewById(R.id.leftLinearLayout);
        mRightLL = (LinearLayout) findViewById(R.id.rightLinearLayout);
        mLeftTitle = (TextView) findViewById(R.id.leftTitle);
        mRightTitle = (TextView) findViewById(R.id.rightTitle);
        mLeftImage = (ImageView) findViewById(R.id.ArrowLeft);
        mRightImage = (ImageView) findViewById(R.id.ArrowRight);
        mVideoXListView = (XListView) findViewById(R.id.VideoXListView);
    }

    private void initEvent(){
        mSearch.setOnClickListener(this);
        mLeftLL.setOnClickListener(this);
        mRightLL.setOnClickListener(this);
    }

    private void initPopupWindowView() {
        popupWindowLeft = new VideoFilterPopup(this,list,LeftListener,false);
        // Closing the left popup resets both arrows and both titles, then highlights only the left
        // title.
        popupWindowLeft.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			    mLeftImage.setBackgroundResource(R.drawable.selector_video_state);
			    mLeftImage.setSelected(false);
			    mRightImage.setBackgroundResource(R.drawable.selector_feedback_state);
			    mRightImage.setSelected(false);
			    defaultSeletColor();
			    mLeftTitle.setTextColor(getResources().getColor(R.color.tvColorfe787f));
			}
		});

        // The right popup exists only after this request succeeds. Until then popupWindowRight is
        // null and onClick ignores taps on the right bar. The request is made once, from onCreate.
        getRequest(ApiUrls.VIDEO_CONDITION_URL, new RequestParams(), new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				showToast("获取筛选条件失败");
			}
			@Override
			public void onResponse(String url, String response) {
				VideoSelectortCondationResult result =new JsonParser(response).parse(VideoSelectortCondationResult.class);
				if(result.isResponseOk() && result.getData() != null){
					popupWindowRight = new VideoFilterPopup(VideoListActivity.this,result.getData(),RightListener,false);
					popupWindowRight.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mRightImage.setBackgroundResource(R.drawable.selector_video_state);
							mRightImage.setSelected(false);
							mLeftImage.setBackgroundResource(R.drawable.selector_feedback_state);
							mLeftImage.setSelected(false);
							defaultSeletColor();
							mRightTitle.setTextColor(getResources().getColor(R.color.tvColorfe787f));
						}
					});
				}
			}
		});
    }

    /**
     * 初始化智能排序类型数据
     */
    private void initSortData() {
        // These ids are the cases of the switch in getRequestAllTheVideoData, mapping to pjzg,
        // bfcs and zxfb.
        SCdata s1 = new SCdata();
        s1.id = "1";
        s1.name = "评价最高";

        SCdata s2 = new SCdata();
        s2.id = "2";
        s2.name = "播放次数";

        SCdata s3 = new SCdata();
        s3.id = "3";
        s3.name = "最新发布";

        list.add(s1);
        list.add(s2);
        list.add(s3);
    }

    //初始化顶部点击首页视频显示的listView及数据
    private void initTopViewHotRecommend() {
        // A new header view is inflated on every call, and callers remove the previous one first.
        mTopViewHotRecommend = View.inflate(this, R.layout.include_video_list_top, null);
        mTopHotRecommendListView = (AutoResizeListView) mTopViewHotRecommend.findViewById(R.id.recommendListView);

        // The token is added here only when present, while the main list requests put it
        // unconditionally.
        if(CommonUtil.getToken()!=null) {
            getRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams().put("recommend", "1").put("token",CommonUtil.getToken()), TopRecommendCallBack);
        }else{
            getRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams().put("recommend", "1"), TopRecommendCallBack);
        }
    }


    private HttpUtil.ResultCallback TopRecommendCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast("网络异常:获取热门推荐失败");
            getRequestAllTheVideoData();
        }

        @Override
        public void onResponse(String url, String response) {
        	Log.v("link", response);
            VideoRecommendResult result = getGson().fromJson(response, VideoRecommendResult.class);
            // A successful response always goes on to load the main list, either through
            // setTopAdapter or directly. On a network error the toast is shown and the main list is
            // still requested.
            if(result.isResponseOk()){
                List<VideoInfo> listInfo= result.data.list;
                if(listInfo!=null)
                	setTopAdapter(listInfo);
                else
                	getRequestAllTheVideoData();
            }else{
            	getRequestAllTheVideoData();
            }
        }
    };
    //TopListView
	private void setTopAdapter(List<VideoInfo> listInfo) {
		 // The header is added before the main list is requested, so it sits above the first page.
		 mHotAdapter = new VideoHotRecommendListAdapter(this, listInfo);
		 mTopHotRecommendListView.setAdapter(mHotAdapter);
		 mVideoXListView.addHeaderView(mTopViewHotRecommend);
		 getRequestAllTheVideoData();
	}
	
    private HttpUtil.ResultCallback AllTheVideoCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // On a load-more failure pageNo is undone so the next pull retries the same page.
            // Example: pageNo 2 becomes 3 in onLoadMore, the request fails, and it goes back to 2.
            showToast("网络异常:获取所有的点播视频败失败");
            onLoad();
            if(!onRefesh)
            	pageNo--;
        }
        @Override
        public void onResponse(String url, String response) {
        	VideoRecommendResult result = getGson().fromJson(response, VideoRecommendResult.class);
            // A failed status or a null list only stops the indicators and leaves dataSource as it
            // was.
            if(result.isResponseOk()){
                List<VideoInfo> listInfo= result.data.list;
                if(listInfo!=null)
					setAllTheVideoListAdapter(listInfo);
                else
                	onLoad();
            }else{
            	onLoad();
            }
        }
    };

	private void setAllTheVideoListAdapter(List<VideoInfo> listInfo) {
		// Stops whichever indicator, refresh or load-more, is running before the list changes.
		onLoad();
		if (onRefesh) {
			dataSource.clear();
			dataSource.addAll(listInfo);
		} else {
			dataSource.addAll(listInfo);
		}
		// The adapter is created on the first successful page and reused afterwards.
		if(mAdapter==null) {
			mAdapter = new VideoAllTheListAdapter(this, dataSource);
			mVideoXListView.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataSetChanged();
		}
		//是否显示Top_Head_View
			if (!standard && isHaveHeadView) {
				isHaveHeadView = false;
				mVideoXListView.removeHeaderView(mTopViewHotRecommend);
			}

		// A short page means there are no more pages. Example: 15 items keeps pull-up loading on,
		// 9 items turns it off.
		if(listInfo.size()<15){
			mVideoXListView.setPullLoadEnable(false);
		}else{
			mVideoXListView.setPullLoadEnable(true);
		}
	}

	    @Override
	    public void onClick(View v) {
	        super.onClick(v);
	        switch (v.getId()) {
	        // Opens the sort popup and flips the arrow's selected state. The dismiss listener
	        // clears it again.
	        case R.id.leftLinearLayout:
	            if(popupWindowLeft != null){
	                popupWindowLeft.showAsDropDown(mLeftLL);
	                mLeftImage.isSelected();
	                if(mLeftImage.isSelected()){
	                	mLeftImage.setSelected(false);
	                }else{
	                	mLeftImage.setSelected(true);
	                }
	            }
	            break;
	        case R.id.rightLinearLayout:
	            if(popupWindowRight != null){
	            	popupWindowRight.showAsDropDown(mRightLL);
		                mRightImage.isSelected();
		                if(mRightImage.isSelected()){
		                	mRightImage.setSelected(false);
		                }else{
		                	mRightImage.setSelected(true);
		                }
	            }
	            break;
	        case R.id.iv_search:
	        	launchActivity(VideoSearchActivity.class);
	            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
	        default:
	            break;
	        }
	    }

	    /**
	     * 根据点击事件类型 得到请求地址 参数
	     */
	    private void getRequestAllTheVideoData() {
	    	// Every branch sends the token, pageSize and pageNo. smartSort adds one sort flag plus
	    	// the category, and filtrate adds only the category.
	    	if(standard){
	    		getRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams()
	            .put("token",CommonUtil.getToken())
                .putValue("pageSize", pageSize)
	            .putValue("pageNo", pageNo), AllTheVideoCallBack);
	    	}else if(smartSort){
	    	      // LeftListener sets Id before it sets smartSort, so Id is non-null here. Any
	    	      // value other than "1" to "3" sends no request.
	    	      switch (Id) {
				case "1":
					getRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams()
			            .put("token",CommonUtil.getToken())
		                .put("pjzg", "1")
		                .put("catagory", selecteId)
			            .putValue("pageSize", pageSize)
			            .putValue("pageNo", pageNo), AllTheVideoCallBack);
					break;
				case "2":
					getRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams()
			            .put("token",CommonUtil.getToken())
		                .put("bfcs", "1")
		                .put("catagory", selecteId)
			            .putValue("pageSize", pageSize)
			            .putValue("pageNo", pageNo), AllTheVideoCallBack);
					break;
				case "3":
					getRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams()
			            .put("token",CommonUtil.getToken())
		                .put("zxfb", "1")
		                .put("catagory", selecteId)
			            .putValue("pageSize", pageSize)
			            .putValue("pageNo", pageNo), AllTheVideoCallBack);
					break;
				default:
					break;
				}
	    	}else if(filtrate){
				getRequest(ApiUrls.VIDEO_LIST_URL, new RequestParams()
		            .put("token",CommonUtil.getToken())
	                .put("catagory", selecteId)
		            .putValue("pageSize", pageSize)
		            .putValue("pageNo", pageNo), AllTheVideoCallBack);
	    	}
	    }

		@Override
		protected void onResume() {
			super.onResume();
			// Every resume restarts from page 1 in replace mode, so coming back to this screen
			// reloads the first page.
			pageNo = 1;
	        onRefesh = true;
			// In standard mode the header is rebuilt and the recommend list refetched, and that
			// callback then loads the main list.
			if(standard){
				mVideoXListView.removeHeaderView(mTopViewHotRecommend);
			    initTopViewHotRecommend();
			}else
				getRequestAllTheVideoData();
		}

		@Override
		public void onRefresh() {
	        // Pull-down refresh follows the same path as onResume.
	        onRefesh = true;
	        pageNo = 1;
            pageSize = 15;
	        if(standard){
		        mVideoXListView.removeHeaderView(mTopViewHotRecommend);
		        initTopViewHotRecommend();
	        }else
	        	getRequestAllTheVideoData();
		}
		@Override
		public void onLoadMore() {
	        // Appends the next page. Example: after the first 15 items, pageNo 2 is requested and
	        // added below them.
	        onRefesh = false;
	        pageNo++;
	        pageSize = 15;
	        getRequestAllTheVideoData();
		}
		  /**
		   * Called on every response path, success or failure, so the list's indicators never stay
		   * spinning after a reply.
		   */
		  private void onLoad() {
			  mVideoXListView.stopRefresh();
			  mVideoXListView.stopLoadMore();
			  mVideoXListView.setRefreshTime(CommonUtil.getCurrentDate());
		    }
}
