/*
 * Shows one forum post with its paged comments. The post id from the intent drives a detail
 * request. Its callback stores the result in data, builds the header views in asyRequestTop
 * (poster, age label, ads, HTML body, image grid, like count, collect icon) and then fetches a
 * comment page in asyncRequest, which hands the rows to setLetterCommentData. Pull-to-refresh,
 * load-more, the previous/next buttons and the seek bar each move three page counters and the
 * isUp, isHandleLoadMore, isLoading and isAddHeadView flags before requesting a page. Those flags
 * decide whether the new page replaces, prepends to or extends the shared mLetterComments list.
 * One broadcast jumps straight to the last page, and others relay service state into a small
 * counter widget while the screen is resumed.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velraria.service.FetalQuickenService2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.LetterDetailAdapter;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.CircleDetailResult;
import com.minovio.health.protocol.model.LetterCommentResult;
import com.minovio.health.protocol.model.LetterCommentResult.LetterCommentData;
import com.minovio.health.protocol.model.LetterDetailResult;
import com.minovio.health.protocol.model.LetterDetailResult.ImageData;
import com.minovio.health.protocol.model.LetterDetailResult.LetterDetailData;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.LoveLayout;
import com.minovio.health.widget.ZoomImageView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import app.html.HtmlTagHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import json.JsonParser;

/**
 * Implements the adapter's reply callback and the list's refresh and load-more callbacks, so
 * comment rows and the list call back into this activity.
 */
@SuppressLint("HandlerLeak")
public class OtherLetterDetailActivity extends RefreshActivity implements LetterDetailAdapter.OnClickReplyListener, XListView.XListViewListener {

	private static final String tag = "LetterDetailFragment";

	public static final int RESULT_CODE_REPLY = 1;

	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView mIv_back;

	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView mTv_title;
	private TabLayout mTabLayout;

	@ViewBindHelper.ViewID(R.id.lv_letter)
	private XListView mLv_letter_comment;

	@ViewBindHelper.ViewID(R.id.tv_reply)
	private TextView tv_reply;

	@ViewBindHelper.ViewID(R.id.iv_collect)
	private ImageView mIv_collect;

	/**
	 * Adapter over mLetterComments for the all-comments view. It is created on the first non-empty
	 * page and then mostly reused, so later pages only need notifyDataSetChanged.
	 */
	private LetterDetailAdapter mLetterDetailAdapter;

	// 用来存储楼主信息
	LetterDetailAdapter mLordAdapter;

	/**
	 * Last detail response whose data was non-null. The poster name used to filter poster-only
	 * comments and to prefill top-level replies is read from here, so those paths need a
	 * successful detail request first.
	 */
	private LetterDetailResult mLetterDetailResult;

	/**
	 * Post id taken from the detail response; collection and reply requests use it, while loading,
	 * red-dot clearing and sharing use postId from the intent.
	 */
	private String mPostId;
	
	/**
	 * Reply target, set by onClickReply or the reply button and read by onLogined when it builds
	 * the reply screen's extras.
	 */
	private int mFloorId;

	private String mRefId;

	private String mPosterName;

	/**
	 * Header views, inflated again on every asyRequestTop call; removeHeaderView calls act on the
	 * latest pair.
	 */
	private View topView;
	private View commentView;
	/**
	 * Image grid cells of the current header, looked up again on each header build;
	 * getNetworkImageView maps grid indexes to them.
	 */
	private ImageView mIv1;
	private ImageView mIv2;
	private ImageView mIv3;
	private ImageView mIv4;
	private ImageView mIv5;
	private ImageView mIv6;
	private ImageView mIv7;
	private ImageView mIv8;
	private ImageView mIv9;

	private OtherLetterDetailActivity letterDetailActivity;

	private Animation top_btmAnimation;

	/**
	 * Total comment pages as last computed from the server total. refreshData sets it to 2 until
	 * the next response arrives, and nextPage compares against it to detect running past the end.
	 */
	protected int totalmPageNumber = 1;
	
	/**
	 * True while the all-comments tab is active; false makes setLetterCommentData filter new rows
	 * into mLordLetterComments instead.
	 */
	boolean mLookAll = true;

	// 用来存储楼主评论
	List<LetterCommentData> mLordLetterComments = new ArrayList<LetterCommentResult.LetterCommentData>();

	/**
	 * mPageNumber is the page to request, mLoadMorePageNumber the furthest page reached by loading
	 * forward and mOnRefreshPageNumber the earliest reached by pulling down. Example: showing page
	 * 3, a pull-down makes mOnRefreshPageNumber and mPageNumber 2.
	 */
	int mOnRefreshPageNumber = 1;
	int mLoadMorePageNumber = 1;
	int mPageNumber = 1;
	/**
	 * Comments per page, sent as pageSize and used as the divisor when the server total is turned
	 * into a page count.
	 */
	int mPageSize = 10;

	// 是否不是正在加载中
	boolean isNotLoading = false;
	// 是否添加头部
	boolean isAddHeadView = true;
	/**
	 * Lines of the serialized post body, filled by parseHtml and turned into one TextView each by
	 * stokeView. parseHtml clears it first, so rebuilt headers do not repeat lines.
	 */
	List<String> htmlList = new ArrayList<String>();

	/**
	 * Screen width in pixels, read once in onCreate; inline body images are scaled to it.
	 */
	private int width;
	//seekbar 页数关联 显示

	private boolean isC100 = false;
	/**
	 * Set while a page jump, button step or backward pull is pending, and cleared at the end of
	 * setLetterCommentData. While it is set the seek bar starts no new jump, a forward result
	 * replaces the list and a backward one is prepended.
	 */
	private boolean isHandleLoadMore = false;
	/**
	 * Direction of the pending request: true for forward (append or replace), false for backward
	 * (prepend or refresh).
	 */
	private boolean isUp = true;
	/**
	 * Comment rows of the all-comments view. They are changed in place (clear, addAll, insert at
	 * 0) and then notifyDataSetChanged is called on the adapter built over this list.
	 */
	private LinkedList<LetterCommentResult.LetterCommentData> mLetterComments = new LinkedList<>();
	@ViewBindHelper.ViewID(R.id.tv_page_change)
	private TextView tv_page_change;
	@ViewBindHelper.ViewID(R.id.tv_reply_page2)
	private TextView tv_reply_page2;
	
	@ViewBindHelper.ViewBindInfo(methodName = "letterShare", viewId = R.id.shareIv)
	private ImageView shareIv;
	@ViewBindHelper.ViewID(R.id.fl_alignParentBottom)
	private FrameLayout fl_alignParentBottom;

	@ViewBindHelper.ViewID(R.id.ll_show_page)
	private LinearLayout ll_show_page;

	@ViewBindHelper.ViewID(R.id.ll_bottom_seekbar)
	private LinearLayout ll_bottom_seekbar;

	@ViewBindHelper.ViewID(R.id.ll_bottom_replay_ui)
	private LinearLayout ll_bottom_replay_ui;

	@ViewBindHelper.ViewID(R.id.rl_all)
	private RelativeLayout rl_all;
	/**
	 * Comment total from the last response; it stays unchanged when the total is the text null or
	 * fails to parse.
	 */
	private int totalsNum =0;
	
	/**
	 * Whether the post is in the user's collection. asyRequestTop seeds it from the detail data,
	 * the collect callbacks flip it on success, and the collect icon uses it to choose between the
	 * add and remove requests.
	 */
	private boolean isFaviour = false;
	/**
	 * Add-to-collection result. On success it broadcasts action_finsih_post_activity to this
	 * package only, shows the collected icon and sets isFaviour. An error or a non-OK response
	 * changes nothing.
	 */
	HttpUtil.ResultCallback mHttpCallback = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {

		}

		@Override
		public void onResponse(String url, String response) {
			JsonParser parser = new JsonParser(response);
			ResultInfo ri = parser.parse(ResultInfo.class);
			if (ri.isResponseOk()) {
				// 成功
				Intent intent=new Intent("action_finsih_post_activity");
				intent.setPackage("com.minovio.health");
				sendBroadcast(intent);
				mIv_collect.setBackgroundResource(R.drawable.ic_collected);
				showToast("添加收藏成功！");
				isFaviour=true;
			}
		}
	};
	/**
	 * Remove-from-collection result, the mirror of mHttpCallback, except that a non-OK response
	 * shows a please-log-in toast.
	 */
	HttpUtil.ResultCallback mHttpRemoveCallback = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
		}

		@Override
		public void onResponse(String url, String response) {
			JsonParser parser = new JsonParser(response);
			ResultInfo ri = parser.parse(ResultInfo.class);
			if (ri.isResponseOk()) {
				// 成功
				Intent intent=new Intent("action_finsih_post_activity");
				intent.setPackage("com.minovio.health");
				sendBroadcast(intent);
				mIv_collect.setBackgroundResource(R.drawable.ic_collect);
				showToast("取消收藏成功！");
				isFaviour=false;
			}else {
				showToast("请登录！");
			}
		}
	};

	@ViewBindHelper.ViewBindInfo(methodName = "methodOnClick",viewId = R.id.fetal_lin_home)
	private LinearLayout fetalLinHome;
	/**
	 * Guards onRefresh and onLoadMore against overlapping requests. It is cleared when a page is
	 * handled, when a request errors, or when nextPage finds it has run past the end.
	 */
	private boolean isLoading = false;
	/**
	 * Set once a comment adapter or comment response exists, so asyRequestTop installs its initial
	 * adapter only once.
	 */
	private boolean loadComm =false;
	/**
	 * 1-based page picked on the seek bar. Comment responses position the bar from this value, not
	 * from mPageNumber.
	 */
	private int currseekbarpage = 1;
	@ViewBindHelper.ViewID(R.id.tv_left_time)
	private TextView tvLeftTime;
	@ViewBindHelper.ViewID(R.id.fetal_click_times)
	private TextView fetalClickTimes;
	/**
	 * Receiver for the two refresh actions; it is registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver mRefreshReceiver = null;
	
	String[] specialPhoneMembers ={"13800000001","13800000002","13800000003"};
	@ViewBindHelper.ViewID(R.id.dianZanLoveLayout)
	private LoveLayout dianZanLoveLayout;
	private boolean isAdded=false;
    /**
     * Value of key_babe_state read at the end of onCreate; while it is 2 or 3, mhandler ignores
     * every service message.
     */
    private String stateflag = "";
	/**
	 * Applies service updates relayed by myClickReceiver: 1 shows the accepted count, 2 shows the
	 * widget with remaining time and count, 3 hides the widget, and 4 shows a done toast.
	 */
	Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(!(TextUtils.equals("2", stateflag)||TextUtils.equals("3", stateflag))){
				switch (msg.what) {
				case 1:
					fetalClickTimes.setText(msg.arg2+"");
					break;
				case 2:
					if(fetalLinHome.getVisibility()==View.GONE){
						fetalLinHome.setVisibility(View.VISIBLE);
					}
					Bundle data = msg.getData();
					final int acceptTimes = data.getInt("acceptTimes");
					final int Residualtime = data.getInt("Residualtime");
					// Formats the remaining seconds as zero-padded minutes and seconds: 125 gives
					// 02:05 and 600 gives 10:00. Minutes above 99 print as three digits.
					tvLeftTime.setText((Residualtime/60>9 ? (Residualtime/60) : "0" + (Residualtime/60)) + ":"
							+ (Residualtime%60>9 ? (Residualtime % 60) : "0" + (Residualtime % 60)));
					fetalClickTimes.setText(acceptTimes + "");
					break;
				case 3:
					if(fetalLinHome.getVisibility()==View.VISIBLE){
						fetalLinHome.setVisibility(View.GONE);
					}
					break;
				case 4:
					showToast("记录完成");
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Any touch on the root layout or the comment list closes the page-jump panel and brings back
	 * the reply bar. Returning false leaves the touch to the view's normal handling, so scrolling
	 * still works.
	 */
	private View.OnTouchListener moOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(ll_show_page.getVisibility()==View.VISIBLE){
				ll_show_page.setVisibility(View.GONE);
				ll_show_page.setEnabled(false);
				ll_bottom_replay_ui.setVisibility(View.VISIBLE);
				ll_bottom_replay_ui.setEnabled(true);
			}
			return false;
		}
	};
	/**
	 * Passed to every comment adapter and used by the like button; message 100 plays one heart
	 * animation on the love layout.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (message.what == 100) {
				dianZanLoveLayout.addLove();
			}
		}
	};
	private boolean isPush = false;
	@ViewBindHelper.ViewID(R.id.tv_next_page)
	private TextView tv_next_page;
	@ViewBindHelper.ViewID(R.id.tv_previous_page)
	private TextView tv_previous_page;
	@ViewBindHelper.ViewID(R.id.seekBar1)
	private SeekBar seekBar1;
	/**
	 * Seek bar maximum and progress in bar units, which differ from page numbers when the bar is
	 * scaled (see the scaling in asyncRequest).
	 */
	private int tPgaeNo;
	private int cuPgaeNo;

	/**
	 * Page count shown in the labels and used for button state and the footer; it is kept at 1 or
	 * more.
	 */
	private int TotalPageNo = 1;


	/**
	 * Turns the four service actions into mhandler messages. For action 1 it copies the click and
	 * accept counts into arg1 and arg2; for the running and saved actions it passes the whole
	 * extras bundle along.
	 */
	private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (TextUtils.equals(intent.getAction(), "service_click_callback_action")) {
					Bundle data = intent.getExtras();
					int clickTimes = data.getInt("clickTimes");
					int acceptTimes = data.getInt("acceptTimes");
					Message msg = Message.obtain();
					msg.what = 1;
					msg.arg1 = clickTimes;
					msg.arg2 = acceptTimes;
					mhandler.sendMessage(msg);
				} else if (TextUtils.equals(intent.getAction(), "service_running_action")) {
					Bundle data = intent.getExtras();
					Message msg = Message.obtain();
					msg.what = 2;
					msg.setData(data);
					mhandler.sendMessage(msg);
				} else if (TextUtils.equals(intent.getAction(), "service_stop_callback_action")) {
					Message msg = Message.obtain();
					msg.what = 3;
					mhandler.sendMessage(msg);
				} else if (TextUtils.equals(intent.getAction(), "service_save_success_action")) {
					Bundle data = intent.getExtras();
					Message msg = Message.obtain();
					msg.what = 4;
					msg.setData(data);
					mhandler.sendMessage(msg);
				}
			}
		}
	};

	/**
	 * Bound to the floating widget; a tap sends click_action to FetalQuickenService2.
	 */
	public void methodOnClick(View view){
		switch (view.getId()) {
		case R.id.fetal_lin_home:
			Intent startService = new Intent(this,FetalQuickenService2.class);
			startService.setAction("click_action");
			CommonUtil.GoogleStartService(this,startService);
			break;
		}
	}

	/**
	 * Runs when action_refresh_fragment arrives and jumps to the last page. It points all three
	 * counters at totalmPageNumber, requests that page and hands its rows to
	 * setLetterCommentData2, which replaces the list.
	 */
	protected void notificationActivity() {
		mPageNumber = totalmPageNumber;
		mLoadMorePageNumber = mPageNumber;
		mOnRefreshPageNumber = mPageNumber;

		tv_page_change.setText(mPageNumber + "/" + totalmPageNumber+"页");

		if(data!=null) {
			if (data.getLetterId() != null) {
				// Page 1 has to carry the post header, so if a jump removed it, the header is
				// rebuilt before the comments arrive.
				if (mPageNumber == 1 && !isAddHeadView) {
					asyRequestTop();
					isAddHeadView = true;
				}
				getRequest(
						ApiUrls.getCommentListUrl(mPageNumber, mPageSize, data.getLetterId()),
						new RequestParams()
								.add("pageNo", mPageNumber)
								.add("pageSize", mPageSize)
								.put("postId", data.getLetterId()),
															new SimpleResponseListener(mToaster) {
																@Override
																public void onErrorResponse(
																		String url, RequestError error) {
																	super.onErrorResponse(url,error);
																}

																@Override
																public void onResponse(String url,
																					   String response) {
																	JsonParser jp = new JsonParser(response);
																	LetterCommentResult folResult = jp.parse(LetterCommentResult.class);
																	if (folResult != null && folResult.isResponseOk()) {

																		try {
																			totalsNum = Integer.parseInt(folResult.totals);
																		} catch (Exception e) {
																			e.printStackTrace();
																		}

																		try {
																			// Ceiling division, at least 1: 23 comments give
																			// (23+9)/10 = 3, and 30 give 3.
																			totalmPageNumber = Math.max(1, (Integer.parseInt(folResult.totals)
																					+ mPageSize - 1) / mPageSize);
																			TotalPageNo = totalmPageNumber;
																		} catch (Exception e) {
																			e.printStackTrace();
																		}


																		loadComm = true;
																		tv_page_change
																				.setText(mPageNumber + "/" + TotalPageNo+"页");
																		tv_reply_page2
																				.setText(mPageNumber + "/" + TotalPageNo);
																		// A single page pins the bar full at 100 of 100.
																		// With fewer than 100 pages, each page takes 100
																		// units so the thumb moves smoothly: 5 pages viewed
																		// at page 3 give a maximum of 500 and progress
																		// 2*100+99 = 299.
																		if (TotalPageNo <= 1) {
																			isC100 = true;
																			cuPgaeNo = 100;
																			tPgaeNo = 100;
																			seekBar1.setMax(tPgaeNo);
																			seekBar1.setProgress(seekBar1.getMax());
																		} else {
																			cuPgaeNo = mPageNumber-1<=0?0:mPageNumber-1;
																			tPgaeNo = TotalPageNo<=0?0:TotalPageNo;
																			// 页数少于100时按每页100刻度放大进度条
																			if (tPgaeNo < 100) {
																				isC100 = true;
																				cuPgaeNo = cuPgaeNo * 100 + 99;
																				tPgaeNo = tPgaeNo * 100;
																			}
																			seekBar1.setProgress(cuPgaeNo);
																			seekBar1.setMax(tPgaeNo);
																		}
																		// The final thumb position comes from
																		// currseekbarpage, not mPageNumber; page 4 on a
																		// scaled bar gives 400.
																		if(isC100){
																			seekBar1.setProgress(currseekbarpage*100);
																		}else{
																			seekBar1.setProgress(currseekbarpage);
																		}
																		if (mLv_letter_comment.getVisibility() == View.GONE) {
																			mLv_letter_comment
																					.setVisibility(View.VISIBLE);
																		}

																		setLetterCommentData2(folResult.getLetterCommentDatas());
																	}
																}
															}
		);
	}
}
	}
	/**
	 * Removes this post id from the stored unread lists so its red dot disappears. A missing flag
	 * (-1) clears both the public and the reply list, 0 only the public list and 1 only the reply
	 * list. Each list is a JSON string array in shared preferences, and a substring check on the
	 * raw JSON skips the parse and rewrite when the id is absent.
	 */
	private void clearRedDot(){
		int flag=getIntent().getIntExtra("flag",-1);
		if(flag==-1){
		String savePostStr= (String) SharedPrefUtils.getValue(MinoVioApplication.instance,"SP_PUBLIC_LETTER","[]");
			if(savePostStr.contains(postId)){
				// Gson with the raw ArrayList class turns a JSON string array into a list of
				// Strings, so remove(postId) drops the first equal entry.
				List<String> forunIds = new Gson().fromJson(savePostStr, new ArrayList<String>().getClass());
				forunIds.remove(postId);
				SharedPrefUtils.putValue(MinoVioApplication.instance,"SP_PUBLIC_LETTER",new Gson().toJson(forunIds));
			}
			String savereplyPostStr= (String) SharedPrefUtils.getValue(MinoVioApplication.instance,"SP_REPLY_LETTER","[]");
			if(savereplyPostStr.contains(postId)){
				List<String> forunIds = new Gson().fromJson(savereplyPostStr, new ArrayList<String>().getClass());
				forunIds.remove(postId);
				SharedPrefUtils.putValue(MinoVioApplication.instance,"SP_REPLY_LETTER",new Gson().toJson(forunIds));
			}

		}else if(flag==0){
			String savePostStr= (String) SharedPrefUtils.getValue(MinoVioApplication.instance,"SP_PUBLIC_LETTER","[]");
			Log.e("SP_PUBLIC_LETTER",savePostStr+"");
			if(savePostStr.contains(postId)){
				List<String> forunIds = new Gson().fromJson(savePostStr, new ArrayList<String>().getClass());
				forunIds.remove(postId);
				SharedPrefUtils.putValue(MinoVioApplication.instance,"SP_PUBLIC_LETTER",new Gson().toJson(forunIds));
			}

		}else if(flag==1){
			String savereplyPostStr= (String) SharedPrefUtils.getValue(MinoVioApplication.instance,"SP_REPLY_LETTER","[]");
			if(savereplyPostStr.contains(postId)){
				List<String> forunIds = new Gson().fromJson(savereplyPostStr, new ArrayList<String>().getClass());
				forunIds.remove(postId);
				SharedPrefUtils.putValue(MinoVioApplication.instance,"SP_REPLY_LETTER",new Gson().toJson(forunIds));
			}
		}
	}

	/**
	 * Wires the UI before any data arrives, registers the refresh receiver, then starts loading
	 * through initData; the detail callback later fills in the header and the first comment page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_letter_detail);
		// 获取屏幕的宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		mLv_letter_comment.gestureDetector=gestureDetector;
		rl_all.setOnTouchListener(moOnTouchListener);
		mLv_letter_comment.setOnTouchListener(moOnTouchListener);
		// Consumes every touch on the open panel, so it does not reach the layout behind it, whose
		// listener would close the panel.
		ll_show_page.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mIv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
			}
		});
		mTv_title.setText(R.string.letter_detail);


		//收藏、分享按钮可见
		mIv_collect.setVisibility(View.VISIBLE);
		shareIv.setVisibility(View.VISIBLE);

		// 实例化广播
		if (mRefreshReceiver == null) {
			// action_refresh_fragment jumps to the last comment page at once.
			// action_refresh_fragment2 only records is_push, and onResume reloads from page 1 when
			// it is set.
			mRefreshReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.getAction().equals(
							"action_refresh_fragment")) {
						notificationActivity();
					}
					if(intent.getAction().equals("action_refresh_fragment2")){
						isPush = intent.getBooleanExtra("is_push", false);
					}
				}
			};
		}
		// Explicit reference used inside listeners and callbacks, for example for image browsing
		// and launching the reply screen.
		letterDetailActivity = this;

		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_refresh_fragment");
		intentFilter.addAction("action_refresh_fragment2");
		registerReceiver(mRefreshReceiver, intentFilter);
		// Enables pull-up loading and routes pull gestures to onRefresh and onLoadMore.
		mLv_letter_comment.setPullLoadEnable(true);
		mLv_letter_comment.setXListViewListener(this);
		initData();
		setListeners();
	// Opens the page-jump panel in place of the reply bar, but only when there is more than one
	// page and the panel is closed.
	tv_page_change.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			if(TotalPageNo>1&&ll_show_page.getVisibility() == View.GONE){
				ll_show_page.setVisibility(View.VISIBLE);
				ll_show_page.setEnabled(true);
				ll_bottom_replay_ui.setVisibility(View.GONE);
				ll_bottom_replay_ui.setEnabled(false);
			}
		}
	});
	seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
			// Maps progress back to a 1-based page. On a scaled bar, progress p gives (p+99)/100,
			// so 1 to 100 is page 1, 101 to 200 is page 2, and 0 also yields 1. On an unscaled bar
			// the progress is the page, with 0 treated as 1.
			currseekbarpage = 0;
			if (isC100) {
				i += 99;
				int apageNo = i / 100;
				currseekbarpage = apageNo>0?apageNo:1;
			} else {
				currseekbarpage =i==0?1:i;
			}
			tv_reply_page2.setText(currseekbarpage + "/" + TotalPageNo+"页");
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Loads only when the page changed and no other navigation is pending. All three
			// counters jump to the chosen page so later refresh and load-more steps continue from
			// there, and the list stays hidden until the page arrives.
			if (mPageNumber != currseekbarpage) {
				isUp = mPageNumber < currseekbarpage ? true : false;
				if (!isHandleLoadMore) {
					isAddHeadView = false;
					mLv_letter_comment.setVisibility(View.GONE);
					mPageNumber = currseekbarpage;
					mLoadMorePageNumber = currseekbarpage;
					mOnRefreshPageNumber = currseekbarpage;
					if (isUp) {
						nextPageThere();
					} else {
						previousPageThere();
					}
					tv_page_change.setText(currseekbarpage + "/" + TotalPageNo+"页");
					tv_reply_page2.setText(currseekbarpage + "/" + TotalPageNo);
				}
			}
			// Snaps the thumb to the page boundary; page 3 on a scaled bar sits at 300.
			if (isC100) {
				seekBar1.setProgress(currseekbarpage * 100);
			} else {
				seekBar1.setProgress( currseekbarpage);
			}

		}
	});
	// Both buttons hide the list until the new page arrives and clear isAddHeadView, which
	// onRefresh later reads to decide whether reaching page 1 must rebuild the header.
	tv_next_page.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			mLv_letter_comment.setVisibility(View.GONE);
			isAddHeadView = false;
			nextPageTwo();
		}
	});
	tv_previous_page.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mLv_letter_comment.setVisibility(View.GONE);
			isAddHeadView = false;
			previousPageTwo();
		}
	});
	// Pull-down header texts for page 1; setPageBtn rewrites them with page numbers once the user
	// is past page 1.
	mLv_letter_comment.setTimewTip("上次加载时间:");

		mLv_letter_comment.mHeaderView.isUpdate = true;
	mLv_letter_comment.mHeaderView.normalHit = "已经是第一页";
	mLv_letter_comment.mHeaderView.readyHit = "松手刷新";
	mLv_letter_comment.mHeaderView.loadingHit = "正在刷新";

		// Reads key_babe_state from the in-memory cache first and falls back to shared preferences
		// when that value is empty.
		if (!TextUtils.isEmpty((stateflag = (String) CacheUtil.getObject("key_babe_state")))) {

		} else {
			stateflag = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
		}
	}

	/**
	 * Builds the post header from data, which the detail callback must have set. Each call
	 * inflates fresh header and tab views, fills in poster info, age label, ads, HTML body and
	 * image grid, wires the like, copy and collect state, then attaches both views as list
	 * headers.
	 */
	private void asyRequestTop(){
		topView = View.inflate(letterDetailActivity,R.layout.item_letter_top,null);
		commentView = View.inflate(letterDetailActivity,R.layout.item_all_comment,null);

		ImageView mItem_eniv = (ImageView) topView.findViewById(R.id.eniv1);
		TextView tvGestationalAge = (TextView) topView.findViewById(R.id.tv_gestationalAge);

		// Gestational age is either one number of weeks, where 0 means trying to conceive, or
		// y:m:d for a born baby. For example, 0:0:0 is born today, 0:0:12 is 12 days old, 0:3:12
		// is 3 months 12 days, and 1:3:12 shows 1 year 3 months. Any other part count leaves the
		// label unset.
		if(data.getGestationalAge()!=null&&!"".equals(data.getGestationalAge().trim())&&!"null".equals(data.getGestationalAge().trim())){
			String[] gestationalAges = data.getGestationalAge().split(":");
			if(gestationalAges.length==1){
				try{
					if("0".equals(data.getGestationalAge().trim())){
						tvGestationalAge.setText("备孕中");
					}else{
						tvGestationalAge.setText("孕"+data.getGestationalAge()+"周");
					}
				}catch(Exception e){
					e.printStackTrace();
					tvGestationalAge.setText("备孕中");
				}
			}else if(gestationalAges.length==3){
				try{
					if("0".equals(gestationalAges[0])&&"0".equals(gestationalAges[1])&&"0".equals(gestationalAges[2])){
						tvGestationalAge.setText("宝宝今天出生");
					}else if("0".equals(gestationalAges[0])&&"0".equals(gestationalAges[1])){
						tvGestationalAge.setText("宝宝出生"+gestationalAges[2]+"天");
					}else if("0".equals(gestationalAges[0])){
						tvGestationalAge.setText("宝宝"+gestationalAges[1]+"月"+gestationalAges[2]+"天");
					}else if(!"0".equals(gestationalAges[0])){
						tvGestationalAge.setText("宝宝出"+gestationalAges[0]+"岁"+gestationalAges[1]+"月");
					}

				}catch (Exception e){
					e.printStackTrace();
					tvGestationalAge.setText("宝宝今天出生");
				}
			}
		}

		mTabLayout = (TabLayout) commentView.findViewById(R.id.mtable);
		TextView mTv_top_look = (TextView) topView.findViewById(R.id.tv_look);
		
		TextView mTv_reply2 = (TextView) topView.findViewById(R.id.tv_reply2);
		TextView mIv_top_icon = (TextView) topView.findViewById(R.id.tv_username);
		TextView mIv_top_info = (TextView) topView.findViewById(R.id.top_leve);
		TextView mIv_top_time = (TextView) topView.findViewById(R.id.tv_time);
		TextView mTv_top_content = (TextView) topView
				.findViewById(R.id.tv_subject);
		LinearLayout mId_content_ll = (LinearLayout) topView.findViewById(R.id.id_content_ll);
		final TextView dianZan = (TextView) topView.findViewById(R.id.dianZan);
		LinearLayout ll_dianzan = (LinearLayout) topView.findViewById(R.id.ll_dianzan);
		final ZoomImageView goto_private_doctor = (ZoomImageView) topView.findViewById(R.id.goto_private_doctor);
		ADShowingView mADShowing = (ADShowingView) topView.findViewById(R.id.mADShowing);
		CardView adCard = (CardView) topView.findViewById(R.id.adCard);

		RequestParams requestParams=new RequestParams();
		requestParams.put("position","post");
		// Post-position ad, shown only when the response has a non-empty photo. The image is set
		// on the UI thread, and a tap follows the ad's link through jumpByScheme.
		getRequest(ApiUrls.AD_URL, requestParams, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {

			}

			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				Gson gson = MinoVioApplication.getInstance().getGson();
				AdHome adhome = gson.fromJson(response, AdHome.class);
				if(adhome!=null){
					final AdHome.ADData adData = adhome.data;
					if(adData!=null&&!TextUtils.isEmpty(adData.photo)&&!"".equals(adData.photo)){
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								goto_private_doctor.setVisibility(View.VISIBLE);
								ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST+adData.photo,goto_private_doctor);
							}
						});
						goto_private_doctor.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								String link = adData.link;
								ViewHelper.getInstance().jumpByScheme(OtherLetterDetailActivity.this,link);
							}
						});
					}
				}
		}
		});
		// Second ad slot, with a maximum ratio of 4.0, placed inside adCard.
		if(mADShowing!=null){
			mADShowing.setMaxRatio(4.0f);
			mADShowing.getADRequset("post","",adCard);
		}
		// The body must be split into htmlList before stokeView renders it line by line.
		parseHtml(data.getContent());
		stokeView(mId_content_ll);
		TableRow tr1 = (TableRow) topView.findViewById(R.id.tr1);
		TableRow tr2 = (TableRow) topView.findViewById(R.id.tr2);
		TableRow tr3 = (TableRow) topView.findViewById(R.id.tr3);

		mIv1 = (ImageView) topView.findViewById(R.id.iv1);
		mIv2 = (ImageView) topView.findViewById(R.id.iv2);
		mIv3 = (ImageView) topView.findViewById(R.id.iv3);
		mIv4 = (ImageView) topView.findViewById(R.id.iv4);
		mIv5 = (ImageView) topView.findViewById(R.id.iv5);
		mIv6 = (ImageView) topView.findViewById(R.id.iv6);
		mIv7 = (ImageView) topView.findViewById(R.id.iv7);
		mIv8 = (ImageView) topView.findViewById(R.id.iv8);
		mIv9 = (ImageView) topView.findViewById(R.id.iv9);

		// Reselecting a tab rebuilds its adapter as well, so tapping the current tab filters the
		// list again.
		TabLayout.OnTabSelectedListener listener =new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				initTableSelected( tab);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				initTableSelected( tab);
			}
		};

		mTabLayout.addOnTabSelectedListener( listener);

		if(data != null && !TextUtils.isEmpty(data.getPhotoUrl())) {
			CommonUtil.loadCircleImgByImageLoad(this, data.getPhotoUrl(), mItem_eniv, R.drawable.default_mother_head);
		}else{
			mItem_eniv.setImageResource(R.drawable.default_mother_head);
		}
		// Tapping the avatar opens the poster's personal page, passing the poster id.
		mItem_eniv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle=new Bundle();
				bundle.putString("motherId",data.getPosterId());
				Intent intent=new Intent(OtherLetterDetailActivity.this, OhterPersonalCenterActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		mIv_top_icon.setText(data.getPosterName());
		mIv_top_info.setText(data.getlevelName());
		dianZan.setText(""+data.supportCount);
		mId_content_ll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return false;
			}

		});
		// Like request. Status 200 shows the loaded supportCount plus one and plays a heart; any
		// other status means the user has already liked the post. The new count is computed
		// locally, not fetched.
		ll_dianzan.setOnClickListener(v -> {
			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			params.put("id", data.getLetterId());
			params.put("type", "post");
			HttpUtil.post(ApiUrls.SUPPORT_URL, params, this, new HttpUtil.ResultCallback() {
				@Override
				public void onErrorResponse(String url, RequestError error) {
					if(error!=null&&!TextUtils.isEmpty(error.getMessage()))
						showToast(error.getMessage());
				}

				@Override
				public void onResponse(String url, String response) {
					Log.v("link", response);
					try {
						JSONObject object = new JSONObject(response);
						if("200".equals(object.getString("status"))){
							dianZan.setText(""+(data.supportCount+1));
							handler.sendEmptyMessage(100);
						}else{
							ToastHelper2.showString(OtherLetterDetailActivity.this, "您已经祝福过了");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

		});
		// Tapping the header offers reply, copy and cancel. Only choice 2 is handled: it copies
		// the raw post content, HTML included, to the clipboard.
		topView.setOnClickListener(v -> {
			DialogHelper.showPhotoDialog(OtherLetterDetailActivity.this, "回复", "复制文本信息", "取消", false, true, true, new CommonCompleteListener() {

				@Override
				public void onCommonComplete(int count) {
					if (count == 2) {
						if(data!=null){
							ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							// 将文本内容放到系统剪贴板里。
							clipboard.setText(data.getContent());
							ToastHelper2.showString(OtherLetterDetailActivity.this, "已复制");
						}
					}
				}
			}).show();
		});
		mTv_top_content.setText(data.getSubject());
		mIv_top_time.setText(data.getPostingDate());
		if (!TextUtils.isEmpty(data.getReadTimes())) {
			mTv_top_look.setText(data.getReadTimes());
		}
		mTv_reply2.setText(String.valueOf(data.getCommentCount()));

		//加载数据
		if (data.getImageData() != null && data.getImageData().size() > 0)
			loadExtraImage(data.getImageData(), tr1, tr2,tr3);

	//收藏
		isFaviour=data.isCollected();
	if(data.isCollected()){
		mIv_collect.setBackgroundResource(R.drawable.ic_collected);
	}else {
		mIv_collect.setBackgroundResource(R.drawable.ic_collect);
	}
		// The first header build installs an adapter over mLetterComments, and loadComm stops
		// later builds from replacing an adapter that already holds rows. Both views are then
		// added as headers, post first.
		if (topView!=null&& mLv_letter_comment != null) {
			if(!loadComm){
				mLv_letter_comment.setAdapter(new LetterDetailAdapter<>(mLetterComments, OtherLetterDetailActivity.this,handler));
				loadComm = true;
			}
			mLv_letter_comment.addHeaderView(topView);
			mLv_letter_comment.addHeaderView(commentView);
		}
		fl_alignParentBottom.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches between all comments and the poster's own comments. The all tab rebuilds an adapter
	 * over mLetterComments. The other tab refills mLordLetterComments with the already loaded rows
	 * whose answerer name equals the poster name, so 3 matches among 10 loaded rows give a 3-row
	 * list.
	 */
	private void initTableSelected(TabLayout.Tab tab) {
		if(TextUtils.equals(tab.getText().toString(),"全部评论")) {
			mLookAll = true;
			mLetterDetailAdapter = new LetterDetailAdapter<>(mLetterComments, this,handler);
			mLetterDetailAdapter.setOnclickReplyListener(this);
			mLv_letter_comment.setAdapter(mLetterDetailAdapter);
		}else {
			mLookAll = false;
			mLordLetterComments.clear();
			if (mLetterComments != null) {
				// 存储楼主评论
				String posterName = mLetterDetailResult.getLetterDetailData()
						.getPosterName();
				for (int i = 0, size = mLetterComments.size(); i < size; i++) {
					LetterCommentData lcd = mLetterComments.get(i);
					if (posterName.equals((lcd.getAnswererName()))) {
						mLordLetterComments.add(lcd);
					}
				}

				mLordAdapter = new LetterDetailAdapter<>(mLordLetterComments, this,handler);
				mLordAdapter.setOnclickReplyListener(this);
				mLv_letter_comment.setAdapter(mLordAdapter);
			}
		}
	}

	/** 头部数据 */
	private LetterDetailData data;

	/**
	 * 加载图片
	 * 
	 * @param images
	 */
	private void loadExtraImage(List<ImageData> images, TableRow tr1,
			TableRow tr2,TableRow tr3) {
		// A null list returns at once; the grid rows keep their previous visibility.
		if (images == null) {
			return;
		}
		ImageLoader imageLoader = ImageLoader.getInstance();

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pregnancy_default_image) // 加载等待中显示的图片
				.showImageOnFail(R.drawable.pregnancy_default_image) // 加载失败中显示的图片
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Rebuilt on every call so the browser opened by a tap gets exactly the URLs shown, in
		// grid order.
		imagesUrl = new ArrayList<String>();

		int imageCount = images.size();
		// Rows appear by image count in threes: 1 to 3 images show row 1, 4 to 6 add row 2, 7 to 9
		// add row 3, so 5 images show rows 1 and 2. At most nine images are shown, which keeps
		// getNetworkImageView in range.
		tr1.setVisibility(imageCount >= 1 ? View.VISIBLE : View.GONE);
		tr2.setVisibility(imageCount >= 4 ? View.VISIBLE : View.GONE);
		tr3.setVisibility(imageCount >= 7 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < imageCount && i <= 8; i++) {
			ImageData imageData = images.get(i);
			ImageView network = getNetworkImageView(i);
			imageLoader.displayImage(ApiUrls.IMAGE_HOST+imageData.getImageUrl(), network, options);
			imagesUrl.add(ApiUrls.IMAGE_HOST+imageData.getImageUrl());
			// Copy of the loop index captured by the listener, so each image opens the browser at
			// its own position.
			final int temp = i;
			network.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CommonUtil.imageBrower(letterDetailActivity, temp, imagesUrl);
				}
			});

		}
	}

	/**
	 * 保存每张图片的url地址
	 */
	private ArrayList<String> imagesUrl;

	/**
	 * Maps a zero-based grid index to its cell, 0 to mIv1 through 8 to mIv9; any other index
	 * throws.
	 */
	private ImageView getNetworkImageView(int i) {
		switch (i + 1) {
		case 1:
			return mIv1;
		case 2:
			return mIv2;
		case 3:
			return mIv3;
		case 4:
			return mIv4;
		case 5:
			return mIv5;
		case 6:
			return mIv6;
		case 7:
			return mIv7;
		case 8:
			return mIv8;
		case 9:
			return mIv9;
		default:
			throw new IllegalStateException();
		}
	}

	/**
	 * Fetches page mPageNumber of comments, refreshes the totals, labels and seek bar, marks the
	 * post shareable and passes the rows to setLetterCommentData. An error shows a toast, releases
	 * isLoading and stops the pull animations.
	 */
	private void asyncRequest(final String letterId) {
		getRequest(ApiUrls.getCommentListUrl(mPageNumber, mPageSize, letterId),
				new RequestParams().add("pageNo", mPageNumber).add("pageSize",
						mPageSize).put("postId",  letterId),
													new SimpleResponseListener(mToaster) {
														@Override
														public void onErrorResponse(
																String url, RequestError error) {
															if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
																showToast(error.getMessage());
															}
															isLoading = false;
															onLoad();
														}

														@Override
														public void onResponse(String url,
																			   String response) {
															JsonParser jp = new JsonParser(response);
															LetterCommentResult folResult = jp.parse(LetterCommentResult.class);
															if (folResult == null || !folResult.isResponseOk())
																return;
															try {
																if (!"null".equals(folResult.totals)) {
																	totalsNum = Integer.parseInt(folResult.totals);
																}
																// Ceiling division clamped to 1: 0 comments give 1
																// page, 10 give 1 and 11 give 2.
																totalmPageNumber = (totalsNum + mPageSize - 1) / mPageSize;
																if (totalmPageNumber < 1) {
																	totalmPageNumber = 1;
																}
																Log.e("ssss", "totalsNum:" + totalsNum
																		+ ":" + totalmPageNumber);
																TotalPageNo = totalmPageNumber>0?totalmPageNumber:1;
																tv_page_change.setText(mPageNumber + "/" + TotalPageNo + "页");
																tv_reply_page2.setText(mPageNumber + "/" + TotalPageNo);
																if (TotalPageNo <= 1) {
																	isC100 = true;
																	cuPgaeNo = 100;
																	tPgaeNo = 100;

																	seekBar1.setMax(tPgaeNo);
																	seekBar1.setProgress(seekBar1.getMax());
																} else {
																	cuPgaeNo = mPageNumber-1<=0?0:mPageNumber-1;

																	tPgaeNo = TotalPageNo<=0?0:TotalPageNo;
																	// 页数少于100时按每页100刻度放大进度条
																	if (tPgaeNo < 100) {
																		isC100 = true;
																		cuPgaeNo = cuPgaeNo * 100 + 99;
																		tPgaeNo = tPgaeNo * 100;
																	}
																	seekBar1.setProgress(cuPgaeNo);
																	seekBar1.setMax(tPgaeNo);
																}
																if(isC100){
																	seekBar1.setProgress(currseekbarpage*100);
																}else{
																	seekBar1.setProgress(currseekbarpage);
																}
																if (mLv_letter_comment.getVisibility() == View.GONE) {
																	mLv_letter_comment.setVisibility(View.VISIBLE);
																}
															} catch (Exception e) {
																e.printStackTrace();
															}
															// Set after a page is parsed; letterShare ignores
															// taps until then.
															isNotLoading = true;
															setLetterCommentData(folResult.getLetterCommentDatas());
													}
												}
		);
	}

	/**
	 * Full reload from page 1 after a push. It clears the rows, returns to the all-comments view,
	 * drops the old post header and rebuilds the header and first page. totalmPageNumber is 2
	 * until the response supplies the real count.
	 */
	private void refreshData() {
		Log.e("刷新", "来刷洗");
		mPageNumber=1;
		totalmPageNumber=2;
		mLetterComments.clear();
		mLookAll = true;
		if (topView != null && mLv_letter_comment != null) {
			mLv_letter_comment.removeHeaderView(topView);
		}
		loadPageData();
		onLoad();
	}

	/**
	 * Needs data from an earlier detail response; it rebuilds the header and requests the current
	 * page.
	 */
	private void loadPageData() {
		asyRequestTop();
		asyncRequest(data.getLetterId());
	}

	/**
	 * Detail response handler. A parse failure or missing data is ignored. Otherwise it stores the
	 * result, takes mPostId from it and sets data before building the header (which reads data),
	 * then requests comments.
	 */
	HttpUtil.ResultCallback letterDetailmHttpCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			JsonParser jp = new JsonParser(response);
			LetterDetailResult folResult = jp.parse(LetterDetailResult.class);
			if (folResult == null)
				return;
			LetterDetailData detailData = folResult.getLetterDetailData();
			Log.v("link","detailData="+response);
			if (detailData != null) {
				mLetterDetailResult = folResult;
				mPostId = mLetterDetailResult.getLetterDetailData().getLetterId();

				data = mLetterDetailResult.getLetterDetailData();
				// 加载头部数据

				asyRequestTop();
				// 加载评论数据
				asyncRequest(mLetterDetailResult.getLetterDetailData()
						.getLetterId());
			}
		}
	};
	private String postId; // 帖子主键id

	/**
	 * Reads the intent: isAdded, an optional circle id to check membership against, and post_id.
	 * It then requests the detail with caching enabled, adding the token only for a logged-in
	 * user.
	 */
	private void initData() {
		isAdded = getIntent().getBooleanExtra("isAdded", false);
		if(!isAdded){
			String mCircleId = getIntent().getStringExtra("key_snsid");
			if(mCircleId!=null&&!"".equals(mCircleId.trim())){
				initIFAddCircle(mCircleId);
			}
		}
		postId = getIntent().getStringExtra("post_id");

		RequestParams params = new RequestParams();
		
		params.put("postId", postId);
		if(CommonUtil.getToken()!=null)
			params.put("token",  CommonUtil.getToken());
		HttpUtil.getWithParamsCache(true,ApiUrls.getLetterDetailUrl(CommonUtil.getToken(),postId),params,this,letterDetailmHttpCallback);
	}

	/**
	 * Runs only when there is a token. Membership sets isAdded, any other response shows a
	 * cannot-reply toast, and network errors are ignored.
	 */
	private void initIFAddCircle(String snsId) {
		if(CommonUtil.getToken()!=null)
			getRequest(ApiUrls.getCircleDetailUrl(snsId,CommonUtil.getToken()), new RequestParams().put("snsId", snsId).put("token", CommonUtil.getToken()), new HttpUtil.ResultCallback() {
				
				@Override
				public void onResponse(String url, String response) {
					CircleDetailResult result = new JsonParser(response)
							.parse(CircleDetailResult.class);
					if (result.isResponseOk()&&result.getCircleDetailData().isAttentioned()) {
						isAdded=true;
					}else{
						showToast("您还没加入圈子哦，不能回复！");
					}
				}
				
				@Override
				public void onErrorResponse(String url, RequestError error) {
					
				}
			});
	}

	/**
	 * Called by a comment row. It stores which reply and floor the answer targets and who wrote
	 * it, then goes through the login check.
	 */
	@Override
	public void onClickReply(View view, String refId, int floor, String posterName) {
		mRefId = refId;
		mFloorId = floor;
		mPosterName = posterName;
		jump2LoginIfNeed(0);		
	}
	
	/**
	 * Opens the reply screen with the login token and the target saved by onClickReply or the
	 * reply button; mPostId comes from the detail response.
	 */
	@Override
	protected void onLogined(LoginResultInfo result){
		Intent intent = new Intent(letterDetailActivity,LetterReplyActivity.class);
		Bundle extras = new Bundle();
		extras.putString("token", result.getToken());
		extras.putInt("floor", mFloorId);
		extras.putString("ref", mRefId);
		extras.putString("post_id", mPostId);
		extras.putString("poster_name", mPosterName);
		intent.putExtras(extras);
		letterDetailActivity.startActivity(intent);
		letterDetailActivity.overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
	}

	/**
	 * Unregisters the refresh receiver registered in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播
		if (mRefreshReceiver != null) {
			letterDetailActivity.unregisterReceiver(mRefreshReceiver);
		}
	}

	/**
	 * Pull-down. With the header attached, it restarts at page 1 and reloads through previousPage.
	 * Otherwise it steps mOnRefreshPageNumber back one and loads that page, so a view spanning
	 * pages 3 to 4 loads page 2. Reaching page 1 without a header re-requests the post detail,
	 * whose callback rebuilds the header and loads comments.
	 */
	@Override
	public void onRefresh() {
		if(!isLoading)
		{
			isLoading = true;
			isHandleLoadMore = true;
			isUp = false;
			if (isAddHeadView) {
				mOnRefreshPageNumber = 1;
				mLoadMorePageNumber = 1;
				mPageNumber = 1;
				isUp = false;
				isHandleLoadMore = false;
			} else {
				mPageNumber =--mOnRefreshPageNumber;
			}
			if (mPageNumber == 1&&!isAddHeadView) {
				RequestParams params = new RequestParams();

				params.put("postId", postId);
				if(CommonUtil.getToken()!=null)
					params.put("token",  CommonUtil.getToken());
				getRequest(true,ApiUrls.getLetterDetailUrl(CommonUtil.getToken(),postId), params, letterDetailmHttpCallback);
				isAddHeadView = true;
			}else {
				previousPage();
			}
		}

	}
	/**
	 * Pull-up: advances mLoadMorePageNumber, for example from 2 to 3, and requests that page;
	 * nextPage undoes the step if it passes the last page.
	 */
	@Override
	public void onLoadMore() {
		if(!isLoading){
			isLoading = true;
			isUp = true;
			mPageNumber =++mLoadMorePageNumber;
			nextPage();
		}

	}
	/**
	 * Runs 200 ms later on the main handler. Past the last page it clamps mPageNumber, shows a
	 * last-page toast, undoes the load-more increment and disables pull-up loading. Otherwise it
	 * requests the page.
	 */
	private void nextPage(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber > totalmPageNumber) {
					ToastHelper2.showString(letterDetailActivity, "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					mLv_letter_comment.setVisibility(View.VISIBLE);
					isHandleLoadMore = false;
					isUp = true;
					isLoading = false;
					--mLoadMorePageNumber;
					mLv_letter_comment.setPullLoadEnable(false);
					onLoad();
				} else {
					asyncRequest(data.getLetterId());
				}
			}
		},200);
	}
	/**
	 * Next button: moves all three counters one page forward, for example 2 to 3. It then requests
	 * the page with isHandleLoadMore and isUp set, so the page replaces the list; past the last
	 * page it instead clamps mPageNumber and shows the last-page toast.
	 */
	private void nextPageTwo(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPageNumber = mOnRefreshPageNumber = ++mLoadMorePageNumber;
				if (mPageNumber > totalmPageNumber) {
					ToastHelper2.showString(letterDetailActivity, "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					mLv_letter_comment.setVisibility(View.VISIBLE);
					isHandleLoadMore = false;
					isLoading = false;
				} else {
					isHandleLoadMore = true;
					isUp = true;
					isLoading = false;
					asyncRequest(data.getLetterId());
					mLv_letter_comment.setPullLoadEnable(true);
				}
			}
		},200);
	}
	/**
	 * Seek bar forward jump. The seek bar has already set the counters, so this only checks the
	 * upper bound and requests the page as a replacing forward load.
	 */
	private void nextPageThere(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber > totalmPageNumber) {
					ToastHelper2.showString(letterDetailActivity, "已经是最后一页了！");
					mPageNumber = totalmPageNumber;
					mLv_letter_comment.setVisibility(View.VISIBLE);
					isHandleLoadMore = false;
					isLoading = false;
				} else {
					isHandleLoadMore = true;
					isUp = true;
					isLoading = false;
					asyncRequest(data.getLetterId());
				}
			}
		},200);
	}
	/**
	 * Pull-down worker, run 200 ms later. A page below 1 is clamped to 1, and when the header is
	 * missing the detail is requested again to rebuild it. The current page is requested in both
	 * cases.
	 */
	private void previousPage(){

		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber < 1) {
					mPageNumber = 1;
					mLv_letter_comment.setVisibility(View.VISIBLE);
					if(!isAddHeadView){
						RequestParams params = new RequestParams();

						params.put("postId", postId);
						if(CommonUtil.getToken()!=null)
							params.put("token",  CommonUtil.getToken());
						getRequest(ApiUrls.getLetterDetailUrl(CommonUtil.getToken(),postId), params, letterDetailmHttpCallback);
						isAddHeadView = true;
					}
				}
				mLv_letter_comment.setPullLoadEnable(true);
				asyncRequest(data.getLetterId());
			}
		},200);
	}
	/**
	 * Previous button: steps all three counters back one, for example 3 to 2, flags a navigation
	 * and requests that page. A page already below 1 is clamped to 1 instead.
	 */
	private void previousPageTwo(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber < 1) {
					mPageNumber = 1;
					isHandleLoadMore = true;
					mLv_letter_comment.setVisibility(View.VISIBLE);
				} else {
					mPageNumber--;
					mLoadMorePageNumber--;
					mOnRefreshPageNumber--;
					isHandleLoadMore = true;
					mLv_letter_comment.setVisibility(View.VISIBLE);
				}
				mLv_letter_comment.setPullLoadEnable(true);
				asyncRequest(data.getLetterId());
			}
		},200);
	}
	/**
	 * Seek bar backward jump. The counters are already set, so it clamps values below 1 to page 1
	 * and requests the page with isHandleLoadMore set; the seek bar left isUp false, so the rows
	 * are prepended.
	 */
	private void previousPageThere(){
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mPageNumber < 1) {
					mPageNumber = 1;
					mLoadMorePageNumber = 1;
					isHandleLoadMore = true;
					mLv_letter_comment.setVisibility(View.VISIBLE);
				} else {
					isHandleLoadMore = true;
					mLv_letter_comment.setVisibility(View.VISIBLE);
				}
				mLv_letter_comment.setPullLoadEnable(true);
				asyncRequest(data.getLetterId());
			}
		},200);
	}

	/**
	 * Merges a fetched page according to the flags. A single-page post starts from an empty list,
	 * forward navigation replaces, backward navigation prepends, plain load-more appends, and a
	 * plain refresh with the header attached replaces. In poster-only mode, matching rows are
	 * appended, or replace the poster list on backward loads. Afterwards it clears
	 * isHandleLoadMore and isLoading, updates the buttons and footer, and stops the pull
	 * animations.
	 */
	private void setLetterCommentData(List<LetterCommentData> folResult) {
		//  默认第一次初始化页码
		if (TotalPageNo == 1) {
			mLetterComments.clear();
		}
		if (folResult != null && folResult.size() > 0) {
			if (isHandleLoadMore && isUp) {
				mLetterComments.clear();
			} else if (isHandleLoadMore && !isUp) {//加载上一页
				mLetterComments.addAll(0, folResult);
			}

			if(mLookAll){
				if(!isHandleLoadMore&&!isUp){
					mLetterComments.clear();
				}
				if(isUp){
					mLetterComments.addAll(folResult);
				}else{
					if(isAddHeadView){
						if(!isHandleLoadMore){
							mLetterComments.addAll(folResult);
							mOnRefreshPageNumber = 1;
						}
					}
				}

				if (null == mLetterDetailAdapter) {
					mLetterDetailAdapter = new
							LetterDetailAdapter<>(mLetterComments, this,handler);
					mLetterDetailAdapter.setOnclickReplyListener(this);
					mLv_letter_comment.setAdapter(mLetterDetailAdapter);
				} else {
					if (mPageNumber == 1) {
						mLetterDetailAdapter.notifyDataSetChanged();
					} else {
						// Past page 1, a navigation result drops the post header so that only
						// comments show.
						if(isHandleLoadMore){
							mLv_letter_comment.removeHeaderView(topView);
							mLv_letter_comment.removeHeaderView(commentView);
						}
						mLetterDetailAdapter.notifyDataSetChanged();
					}
				}
			}else {
				if(!isUp){
					mLordLetterComments.clear();
				}
				String posterName = mLetterDetailResult
						.getLetterDetailData().getPosterName();
				for (int i = 0, size = folResult.size(); i < size; i++) {
					LetterCommentData lcd = folResult.get(i);
					if (posterName.equals((lcd.getAnswererName()))) {
						mLordLetterComments.add(lcd);
					}
				}

				if (null == mLordAdapter) {
					mLordAdapter = new
							LetterDetailAdapter<>(mLordLetterComments, this,handler);
					mLordAdapter.setOnclickReplyListener(this);
					mLv_letter_comment.setAdapter(mLordAdapter);
				} else {
					if(isHandleLoadMore){
						mLv_letter_comment.removeHeaderView(topView);
						mLv_letter_comment.removeHeaderView(commentView);
					}
					mLordAdapter.notifyDataSetChanged();
				}

			}
		} else if (null != mLetterDetailAdapter&&mPageNumber!=1) {
			ToastHelper2.showString(letterDetailActivity, "亲！已经是最后一页了");
			if (folResult != null) {
				mLetterComments.addAll(folResult);
			}
			mLetterDetailAdapter.notifyDataSetChanged();
		}else {
			mLetterDetailAdapter = new LetterDetailAdapter<>(mLetterComments, this,handler);
			mLetterDetailAdapter.setOnclickReplyListener(this);
			mLv_letter_comment.setAdapter(mLetterDetailAdapter);
		}
		// After a prepend, selects the index equal to the number of rows just added. The selection
		// is posted so it runs after the list lays out the new data.
		if (isHandleLoadMore && !isUp){
			final List<LetterCommentData> finalFolResult = folResult;
			mLv_letter_comment.post(new Runnable() {
				@Override
				public void run() {
					if(finalFolResult!=null) {
						mLv_letter_comment.setSelection(finalFolResult.size());
					}
				}
			});
		}
		this.isHandleLoadMore = false;
		setPageBtn();

		// The footer shows only while pages remain: page 2 of 3 keeps it and page 3 of 3 removes
		// it.
		if (mPageNumber >= TotalPageNo) {
			mLv_letter_comment.removemFooterView();
		} else {
			mLv_letter_comment.addmFooterView();
		}

		isLoading = false;
		onLoad();
	}

	/**
	 * Ends both pull animations and stamps the current date as the last refresh time.
	 */
	private void onLoad() {
		mLv_letter_comment.stopRefresh();
		mLv_letter_comment.stopLoadMore();
		mLv_letter_comment.setRefreshTime(CommonUtil.getCurrentDate());
	}

	/**
	 * 设置翻页按钮的显示值以及可否点击，
	 * 显示是在请求到总的页数之后进行的
	 */
	
    private void setPageBtn(){
       // Four states: a middle page enables both buttons, the last of several disables next, the
       // first of several disables previous, and a single page disables both. Past page 1 the
       // pull-down hints name the page a pull would load, so on page 3 of 5 they read page 2 of 5.
       if(mPageNumber< TotalPageNo&&mPageNumber>1){
	      tv_next_page.setEnabled(true);
	      tv_next_page.setClickable(true);
	      tv_next_page.setTextColor(getResources().getColor(R.color.black));
	      tv_previous_page.setEnabled(true);
	      tv_previous_page.setClickable(true);
	      tv_previous_page.setTextColor(getResources().getColor(R.color.black));
	      mLv_letter_comment.mHeaderView.isUpdate = true;
	      mLv_letter_comment.mHeaderView.normalHit =  "下拉加载，第"+(mPageNumber-1)+"页,共"+TotalPageNo+"页";
	      mLv_letter_comment.mHeaderView.readyHit =  "松手加载，第"+(mPageNumber-1)+"页,共"+TotalPageNo+"页";
	      mLv_letter_comment.mHeaderView.loadingHit =  "正在加载，第"+(mPageNumber-1)+"页,共"+TotalPageNo+"页";
       
       }else if(mPageNumber>1){
	      tv_next_page.setEnabled(false);
	      tv_next_page.setClickable(false);
	      tv_next_page.setTextColor(getResources().getColor(R.color.gray_light));
	      tv_previous_page.setEnabled(true);
	      tv_previous_page.setClickable(true);
	      tv_previous_page.setTextColor(getResources().getColor(R.color.black));
	      mLv_letter_comment.mHeaderView.isUpdate = true;
	      mLv_letter_comment.mHeaderView.normalHit =  "下拉加载，第"+(mPageNumber-1)+"页,共"+TotalPageNo+"页";
	      mLv_letter_comment.mHeaderView.readyHit =  "松手加载，第"+(mPageNumber-1)+"页,共"+TotalPageNo+"页";
	      mLv_letter_comment.mHeaderView.loadingHit =  "正在加载，第"+(mPageNumber-1)+"页,共"+TotalPageNo+"页";
       }else if(mPageNumber< TotalPageNo){
	      tv_next_page.setEnabled(true);
	      tv_next_page.setClickable(true);
	      tv_next_page.setTextColor(getResources().getColor(R.color.black));
	      tv_previous_page.setEnabled(false);
	      tv_previous_page.setClickable(false);
	      tv_previous_page.setTextColor(getResources().getColor(R.color.gray_light));
	    mLv_letter_comment.mHeaderView.isUpdate = true;
	    mLv_letter_comment.mHeaderView.normalHit =  "已经是第一页";
	    mLv_letter_comment.mHeaderView.readyHit =  "松手刷新";
	    mLv_letter_comment.mHeaderView.loadingHit =  "正在刷新";
	      
       }else{
	      tv_next_page.setEnabled(false);
	      tv_next_page.setClickable(false);
	      tv_next_page.setTextColor(getResources().getColor(R.color.gray_light));
	      tv_previous_page.setEnabled(false);
	      tv_previous_page.setClickable(false);
	      tv_previous_page.setTextColor(getResources().getColor(R.color.gray_light));
       }
       
    }
    
    /**
     * Placeholder returned to Html.fromHtml before the image loads. It draws only its own bitmap
     * field at the origin, so it paints nothing until the loader fills that field and sets the
     * bounds.
     */
    public class ScaledBitmapDrawable extends BitmapDrawable {  
        protected Bitmap bitmap;
  
        @Override  
        public void draw(Canvas canvas) {  
            if(bitmap != null) {  
                canvas.drawBitmap(bitmap, 0, 0, getPaint());  
            }  
        }  
  
      }  
    
    /**
     * Renders the body one htmlList line at a time, each as a black TextView with inline images,
     * after removing the old children. The loop stops before the last line and skips any line that
     * is exactly <body>.
     */
    private void stokeView(LinearLayout mId_content_ll){
        mId_content_ll.removeAllViews();
        // 循环图片及文字
        for(int i=0 ; i < htmlList.size()-1 ;i++){
        final String lineStr = htmlList.get(i).toString();
        if("<body>".equals(lineStr)){
 continue;
}
        TextView textView = new TextView(OtherLetterDetailActivity.this);
        textView.setTextColor(getResources().getColor(R.color.black));
        mId_content_ll.addView(textView);
        textView.setText(Html.fromHtml(lineStr, new ImageGetter() {  
            @Override  
            public Drawable getDrawable(String source) {
                String requestNetwork = source.contains("http://") || source.contains("https://") ? source:ApiUrls.IMAGE_HOST+source;
          	  	final ScaledBitmapDrawable  drawable = new ScaledBitmapDrawable();
                ImageLoader.getInstance().loadImage(requestNetwork, new SimpleImageLoadingListener(){
                	@Override
                	public void onLoadingComplete(String imageUri,
                			View view, Bitmap bitmap) {
            			// 按屏幕宽度缩放图片
            			float sat =(float) width
        						/bitmap.getWidth();
            			// Scales to the screen width while keeping the aspect ratio: a
            			// 540-pixel-wide image on a 1080-pixel screen is scaled by 2.0 to 1080
            			// wide.
            			Matrix matrix = new  Matrix();
            			matrix.postScale(sat, sat);
            				Bitmap bmp = Bitmap.createBitmap(bitmap,
        						0,
        						0,
        						bitmap.getWidth(),
        						bitmap.getHeight(),
        						matrix, true);
            				drawable.bitmap =bmp;
            			  drawable.setBounds(0, 0,bmp.getWidth(), bmp.getHeight());
            			 // Setting the same text again makes the TextView lay out anew with the
            			 // drawable's new bounds, so the line grows to the image's height.
            			 textView.invalidate();
            			  textView.setText(textView.getText());
                	}
                });
                return drawable;  
            }  
        }, new HtmlTagHandler(this)));  
        }
    }

    /**
     * Normalizes the body with Jsoup and splits the serialized body element into text lines for
     * stokeView.
     */
    private void parseHtml(String htmlText) {
    	// 将html文本按行拆出来
		htmlList.clear();
		Document document = Jsoup.parseBodyFragment(htmlText);
		String readLine;
		String formatStr = document.body().toString();
		ByteArrayInputStream bis = new ByteArrayInputStream(formatStr.getBytes());
		BufferedReader br = new BufferedReader(new InputStreamReader(bis));
		try {
			while ((readLine = br.readLine()) != null) {
				htmlList.add(readLine);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
	/**
	 * Opens the share dialog only after a comment page has loaded.
	 */
	public void letterShare(View v) {
		if(isNotLoading){
			ShareDialog.newInstance(this, "取消", getShareContent()).show();
		}
	}

	private ShareContent shareContent;

	/**
	 * Built once and cached. The title is the subject and the text is the body's plain text with
	 * all whitespace removed; each falls back to a fixed slogan when empty. All three links point
	 * to SHARE_POST_URL plus the post id from the intent.
	 */
	private ShareContent getShareContent() {
		if (shareContent == null) {
			String temp = Jsoup.parseBodyFragment(data.getContent()).body().text();
			shareContent = new ShareContent();
			String postUrl = ApiUrls.SHARE_POST_URL+postId;
			shareContent.shareTitle = TextUtils.isEmpty(data.getSubject())?"国内首个与医院深度整合的孕幼移动服务平台":data.getSubject();
			shareContent.titleUrl =shareContent.url=postUrl;
			temp=temp.replaceAll("\\s", "");
			shareContent.text = !TextUtils.isEmpty(temp) ? temp : "国内首个与医院深度整合的孕幼移动服务平台";
			shareContent.site = "孕宝";
			shareContent.siteUrl =postUrl;
		}
		return shareContent;
	}

	@Override
	protected void setListeners() {
		// Reply bar: a top-level reply with no ref and floor 0, allowed only after the detail has
		// loaded, because the poster name comes from it.
		tv_reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mRefId = "";
				mFloorId = 0;
				if (mLetterDetailResult != null) {
					mPosterName = mLetterDetailResult.getLetterDetailData()
							.getPosterName();
					jump2LoginIfNeed(0);
				}
			}
		});
		// 收藏功能
		mIv_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A logged-out user is sent to login; otherwise isFaviour picks add or remove, and
				// the matching callback flips it on success.
				if (CommonUtil.getToken() != null) {
					if (!isFaviour) {
						getRequest(ApiUrls.getAddCollectionUrl(CommonUtil.getToken(), mPostId,"post"),
								new RequestParams()
										.put("module", "post")
										.put("recordId", mPostId)
										.put("token", CommonUtil.getToken()),
								mHttpCallback);
					} else {
						getRequest(ApiUrls.BASE_URL+"/api/collection/remove",
								new RequestParams()
										.put("recordId", mPostId)
										.put("token",  CommonUtil.getToken()),
								mHttpRemoveCallback);
					}
				} else {
					launchActivity(LoginActivity.class);
				}
			}
		});
	}
	public void collect(View view) {
	jump2LoginIfNeed();
	}
	/**
	 * Reloads from page 1 if a push arrived while the screen was away, hides the service widget
	 * until a running update shows it again, clears this post's red dot and starts listening for
	 * service broadcasts.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("isPush2",""+isPush);
		if(isPush){
			isPush = false;
			refreshData();
		}
		if(fetalLinHome.getVisibility()==View.VISIBLE){
			fetalLinHome.setVisibility(View.GONE);
		}
		clearRedDot();
		registerLocalReceiver(myClickReceiver);

	}

	/**
	 * Stops service updates while the screen is not in front, pairing with the registration in
	 * onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		unregisterLocalReceiver(myClickReceiver);
	}

	/**
	 * From S_V2 on, registers with RECEIVER_NOT_EXPORTED so broadcasts from other apps are not
	 * delivered; each call needs a matching unregisterLocalReceiver.
	 */
	public void registerLocalReceiver(BroadcastReceiver mRecvMusicCountUpdater) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("service_running_action");
		intentFilter.addAction("service_click_callback_action");
		intentFilter.addAction("service_stop_callback_action");
		intentFilter.addAction("service_save_success_action");
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2){
			registerReceiver(mRecvMusicCountUpdater, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(mRecvMusicCountUpdater, intentFilter);
		}
	}

	public void unregisterLocalReceiver(BroadcastReceiver mRecvMusicCountUpdater) {
		unregisterReceiver(mRecvMusicCountUpdater);
	}

	/**
	 * Handles the last-page result from notificationActivity. It replaces all rows with this page,
	 * builds the adapter if needed, drops the post header past page 1, updates the buttons and
	 * footer, scrolls to the end and turns off pull-up loading. An empty or null page leaves the
	 * list cleared and changes nothing else.
	 */
	protected void setLetterCommentData2(List<LetterCommentData> folResult) {
		mLetterComments.clear();
		if (folResult != null && folResult.size() > 0) {

			if (null == mLetterDetailAdapter) {
				mLetterComments.addAll(folResult);
				mLetterDetailAdapter = new
						LetterDetailAdapter<>(mLetterComments, OtherLetterDetailActivity.this,handler);
				mLetterDetailAdapter.setOnclickReplyListener(this);
				mLv_letter_comment.setAdapter(mLetterDetailAdapter);
			} else {
				mLetterComments.addAll(folResult);
				mLetterDetailAdapter.notifyDataSetChanged();
			}
			if (mPageNumber != 1) {
				mLv_letter_comment.removeHeaderView(topView);
				mLv_letter_comment.removeHeaderView(commentView);
			}
			setPageBtn();

			if (mPageNumber >= TotalPageNo) {
				mLv_letter_comment.removemFooterView();
			} else {
				mLv_letter_comment.addmFooterView();
			}
			mLv_letter_comment.post(new Runnable() {
				@Override
				public void run() {
					// Selects the row count, or one more when there are two rows or fewer.
					if (mLetterComments.size() > 2) {
						mLv_letter_comment.setSelection(mLetterComments.size());
					} else {
						mLv_letter_comment.setSelection(mLetterComments.size() + 1);
					}
				}
			});
			isLoading = false;
			mLv_letter_comment.setPullLoadEnable(false);
		}

	}
}
