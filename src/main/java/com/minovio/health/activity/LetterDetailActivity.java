/*
 * Displays one community post, with its body as list header views and its comments as a paged
 * list, all fetched over HTTP. initData requests the post detail, and its callback stores data,
 * builds the headers in asyRequestTop and asks asyncRequest or getAutherComments for page
 * mPageNumber. setLetterCommentData then merges each page into mLetterComments or
 * mLordLetterComments. Pull-down, load-more, the previous and next buttons and the seek bar all
 * move the shared cursors and the isHandleLoadMore and isUp flags, which decide whether a page
 * replaces, prepends to or extends the list. Every paging method reads data, so none may run
 * before the detail response arrives.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.binding.LetterDetailBinding;
import app.download.LogUtil;
import app.html.HtmlTagHandler;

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
import com.minovio.health.protocol.model.CircleDetailResult;
import com.minovio.health.protocol.model.LetterCommentResult;
import com.minovio.health.protocol.model.LetterCommentResult.LetterCommentData;
import com.minovio.health.protocol.model.LetterDetailResult;
import com.minovio.health.protocol.model.LetterDetailResult.ImageData;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Covers the two anonymous Handler subclasses, handler and mhandler, both bound to the main looper
 * so their messages update views on the UI thread.
 */
@SuppressLint("HandlerLeak")
public class LetterDetailActivity extends RefreshActivity implements LetterDetailAdapter.OnClickReplyListener, XListView.XListViewListener {

    private static final String tag = "LetterDetailFragment";

    public static final int RESULT_CODE_REPLY = 1;
    private LetterDetailBinding mViewBinding;
    private LetterDetailAdapter mLetterDetailAdapter;
    private LetterDetailResult mLetterDetailResult;
    /**
     * Total comment pages: the ceiling of the server total over mPageSize, never below 1. The
     * next-page paths compare mPageNumber against it to detect the end.
     */
    protected  int 				  totalmPageNumber=1;

    /**
     * Adapter and list for the author-only tab. mLookAll chooses between this pair and the
     * all-comments pair, and every paging method routes its request by it.
     */
    LetterDetailAdapter mLordAdapter;
    boolean mLookAll = true;
    List<LetterCommentData> mLordLetterComments = new ArrayList<LetterCommentData>();
    /**
     * Three cursors for one position. mPageNumber is the page each comment request sends,
     * mLoadMorePageNumber moves forward on load-more and next, and mOnRefreshPageNumber moves back
     * on pull-down. Seek-bar jumps, tab switches and order toggles set all three to the same
     * value.
     */
    int mOnRefreshPageNumber = 1;// 记录当前页的列表
    int mLoadMorePageNumber = 1;// 记录当前页的列表
    int mPageNumber = 1;// 记录当前页的列表
    /**
     * Used both as the request's pageSize and as the divisor for the page count, so the two always
     * agree.
     */
    int mPageSize = 10;// 每页条数
    /**
     * Set once any comments page is parsed. The share button does nothing until then, which keeps
     * getShareContent from running before data exists.
     */
    boolean isNotLoading = false;
    /**
     * Tracks whether the post and tab headers are meant to be on the list. Page jumps clear it,
     * and a pull-down back to page 1 then re-requests the detail to rebuild them.
     */
    boolean isAddHeadView = true;

    private View 				  topView;
    private View 				  commentView;//评论列表--只有标题框
    private TabLayout 			  mTabLayout;//评论列表的  tab 标签
    private ImageView			  memberHat;
    private Animation top_btmAnimation;
    /**
     * One HTML fragment per line of the post body, filled by parseHtml and turned into one
     * TextView each by stokeView.
     */
    List<String>                     htmlList=new ArrayList<>();
    private TextView changeLookOrderTv;//切换正序、倒序按钮

    /**
     * Nine-cell image grid, addressed by getNetworkImageView with a 0-based index.
     */
    private ImageView mIv1,mIv2,mIv3,mIv4,mIv5,mIv6,mIv7,mIv8,mIv9;
    /**
     * Image URLs in grid order, handed to the image browser together with the tapped index.
     */
    private ArrayList<String> imagesUrl;
    private LetterDetailActivity letterDetailActivity;
    /**
     * When true, the seek bar runs at 100 steps per page and a progress p maps back to page (p +
     * 99) / 100. When false, one step is one page.
     */
    private boolean isC100 = false;
    /**
     * Marks the next comments response as a page jump or a backward step, which clears or prepends
     * instead of taking the default path. setLetterCommentData clears it after every page it
     * renders.
     */
    private boolean isHandleLoadMore=false;//是否处理loadMore的分页值
    /**
     * Direction of the pending page change: true is forward (append or replace), false is backward
     * (prepend).
     */
    private boolean isUp=true;//是否向上翻页

    //游标当前的值
    private int cuPgaeNo;
    /**
     * Page count shown in the page labels; it equals totalmPageNumber after each comments
     * response.
     */
    private int TotalPageNo=1;
    //游标最大值
    private int tPgaeNo;

    /**
     * Screen width less a 10dp margin; stokeView scales inline body images to exactly this width.
     */
    private int width;

    /**
     * Backing list of the all-comments adapter. It is a LinkedList so that backward steps can
     * insert a page at the front with addAll(0, ...).
     */
    private LinkedList<LetterCommentData> mLetterComments = new LinkedList<LetterCommentData>();
    /**
     * Post detail from the last detail response. It is null until then, and every paging and
     * header method reads it.
     */
    private LetterDetailResult.LetterDetailData data;
    /**
     * Last parsed total. A response whose totals is the string "null" keeps the previous count.
     */
    private int totalsNum = 0;
    /**
     * mPostId comes from the detail response and is used for collecting and replying. postId is
     * the intent extra used to request the detail, build the share URL and clear unread marks.
     */
    private String mPostId;
    private String postId;
    /**
     * Whether the post is collected. It starts from the detail, is flipped by the two callbacks
     * below, and picks add or remove when the collect icon is tapped.
     */
    private boolean isFaviour = false;
    /**
     * Add-to-collection response handler. On an OK response it broadcasts within this package,
     * then swaps the icon and sets the flag; setPackage limits delivery to receivers in this app.
     */
    HttpUtil.HttpCallback mHttpCallback = new HttpUtil.HttpCallback() {

        // A failure leaves the icon and isFaviour untouched and shows no message.
        @Override
        public void onErrorResponse(String url, RequestError error) {
        }

        @Override
        public void onResponse(String url, String result) {
            JsonParser jp = new JsonParser(result);
            final ResultInfo info = jp.parse(ResultInfo.class);
            if (info.isResponseOk()) {
                Intent intent = new Intent("action_finsih_post_activity");
                intent.setPackage("com.minovio.health");
                LetterDetailActivity.this.sendBroadcast(intent);
                mViewBinding.includeBar.collectIv.setBackgroundResource(R.drawable.ic_collected);
                showToast("添加收藏成功！");
                isFaviour = true;
            }
        }

    };


    /**
     * Remove-from-collection counterpart of mHttpCallback. Any response that is not OK is reported
     * as a login prompt and leaves isFaviour set.
     */
    HttpUtil.HttpCallback mHttpRemoveCallback = new HttpUtil.HttpCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
        }

        @Override
        public void onResponse(String url, String result) {
            JsonParser jp = new JsonParser(result);
            final ResultInfo info = jp.parse(ResultInfo.class);
            if (info.isResponseOk()) {
                Intent intent = new Intent("action_finsih_post_activity");
                intent.setPackage("com.minovio.health");
                LetterDetailActivity.this.sendBroadcast(intent);
                mViewBinding.includeBar.collectIv.setBackgroundResource(R.drawable.ic_collect);
                showToast("取消收藏成功！");
                isFaviour = false;
            } else {
                showToast("请登录！");
            }
        }

    };
    /**
     * Guards pull-down and load-more so only one such request runs at a time. onRefresh and
     * onLoadMore set it, and a response or an error clears it.
     */
    private boolean isLoading = false;
    /**
     * Lets asyRequestTop install its initial adapter only on its first call.
     */
    private boolean loadComm = false;

    /**
     * Page picked on the seek bar, 1-based. It is kept after the drag so later responses can put
     * the thumb back on it.
     */
    private int currseekbarpage = 1;


    /**
     * Created once in onCreate. It listens for the in-app refresh broadcast and is unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mRefreshReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before findViews and the listeners below, since all of them reach
        // views through it.
        mViewBinding = LetterDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        findViews();
        width = getResources().getDisplayMetrics().widthPixels - CommonUtil.dip2px(10,LetterDetailActivity.this);
        mViewBinding.letterList.gestureDetector = gestureDetector;
        // Touching the content or the list hides the page panel (see moOnTouchListener). The panel
        // itself swallows every touch, so taps on it never reach the list underneath.
        mViewBinding.contentLayout.setOnTouchListener(moOnTouchListener);
        mViewBinding.letterList.setOnTouchListener(moOnTouchListener);
        mViewBinding.llShowPage.setOnTouchListener((v,event)->true);
        //back
        mViewBinding.includeBar.backIv.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        });
        mViewBinding.includeBar.titleTv.setText(R.string.letter_detail);
        mViewBinding.includeBar.collectIv.setVisibility(View.VISIBLE);
        mViewBinding.includeBar.shareIv.setVisibility(View.VISIBLE);

        if (mRefreshReceiver == null) {
            mRefreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // action_refresh_fragment jumps to the last comments page through
                    // notificationActivity.
                    if (intent.getAction().equals("action_refresh_fragment")) {
                        notificationActivity();
                    }
                    if (intent.getAction().equals("action_refresh_fragment2")) {
                        isPush = intent.getBooleanExtra("is_push", false);
                    }
                }
            };
        }
        letterDetailActivity = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_fragment");
        // From API 32 on, the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S_V2) {
            registerReceiver(mRefreshReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mRefreshReceiver, intentFilter);
        }


        // The list reports pull-down and load-more to this activity's onRefresh and onLoadMore.
        mViewBinding.letterList.setPullLoadEnable(true);
        mViewBinding.letterList.setXListViewListener(this);

        // Starts the detail request; everything that needs data runs from its callback.
        initData();
        setListeners();

        // The page panel opens only when there is more than one page. It takes the place of the
        // reply bar until the next touch on the content.
        mViewBinding.tvPageChange.setOnClickListener(view->{
            if(TotalPageNo>1){
                //底部出现分页界面
                if(mViewBinding.llShowPage.getVisibility()==View.GONE){
                    mViewBinding.llShowPage.setVisibility(View.VISIBLE);
                    mViewBinding.llShowPage.setEnabled(true);
                    mViewBinding.llBottomReplayUi.setVisibility(View.GONE);
                    mViewBinding.llBottomReplayUi.setEnabled(false);
                }
            }
        });
        mViewBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked mapping: with isC100 and 3 pages the range is 0..300. Progress 150 gives
                // (150 + 99) / 100 = 2, 201 gives 3, and 0 gives 0, which is clamped to 1. Without
                // isC100 the progress is the page itself, and 0 is also clamped to 1.
                currseekbarpage = 0;
                if(isC100){
                    int tempPage = (progress+99)/100;
                    currseekbarpage = tempPage > 0 ? tempPage : 1;
                }else {
                    currseekbarpage =  progress == 0 ? 1 : progress;
                }
                mViewBinding.tvReplyPage2.setText(currseekbarpage +"/"+TotalPageNo+"页");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // A drop on a different page sets all three cursors to it and hides the list until the
            // response arrives. Forward moves use nextPageThere, which replaces the list with that
            // page; backward moves use previousPageThere, which prepends it. Nothing is requested
            // while an earlier jump is still pending (isHandleLoadMore).
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPageNumber != currseekbarpage) {
                    isUp = mPageNumber < currseekbarpage;
                    if (!isHandleLoadMore) {
                        isAddHeadView = false;
                        mViewBinding.letterList.setVisibility(View.GONE);
                        mPageNumber = currseekbarpage;
                        mLoadMorePageNumber = currseekbarpage;
                        mOnRefreshPageNumber = currseekbarpage;
                        if(isUp){
                            nextPageThere();
                        }else{
                            previousPageThere();
                        }
                        mViewBinding.tvPageChange.setText(currseekbarpage + "/" + TotalPageNo + "页");
                        mViewBinding.tvReplyPage2.setText(currseekbarpage +"/"+TotalPageNo);
                    }
                }
                // Snaps the thumb to the exact step of the chosen page; for example, page 2
                // becomes progress 200 when isC100 is set.
                if(isC100){
                    mViewBinding.seekBar.setProgress( currseekbarpage*100);
                }else {
                    mViewBinding.seekBar.setProgress( currseekbarpage);
                }

            }
        });

        //下一页
        mViewBinding.tvNextPage.setOnClickListener((v)->{
            // The list stays hidden until the response shows the page; nextPageTwo advances
            // mLoadMorePageNumber and requests it.
            mViewBinding.letterList.setVisibility(View.GONE);
            isAddHeadView = false;
            nextPageTwo();
        });


        //上一页
        mViewBinding.tvPreviousPage.setOnClickListener((v)->{
            mViewBinding.letterList.setVisibility(View.GONE);
            isAddHeadView = false;
            previousPageTwo();
        });
        //下拉刷新 头部显示信息
        mViewBinding.letterList.setTimewTip("上次加载时间:");
        mViewBinding.letterList.mHeaderView.isUpdate = true;
        mViewBinding.letterList.mHeaderView.normalHit = "已经是第一页";
        mViewBinding.letterList.mHeaderView.readyHit = "松手刷新";
        mViewBinding.letterList.mHeaderView.loadingHit = "正在刷新";

        stateflag = (String) ConfigCache.getObject("key_babe_state");
        if (TextUtils.isEmpty(stateflag)) {
            SharedPreferences prefs = SharedPrefUtils.getPrefs();
            stateflag = prefs.getString("key_babe_state", "");
        }
    }

    private void findViews() {
        // Both clicks go to onClick, which tells them apart by view id.
        mViewBinding.includeBar.shareIv.setOnClickListener(this);
        mViewBinding.fetalLinHome.setOnClickListener(this);
    }

    /**
     * Runs 200 ms later on the main handler. It pre-increments mLoadMorePageNumber and copies it
     * into the other two cursors. Past the last page it shows a toast, puts mPageNumber back on
     * the last page and shows the list again instead of requesting. Otherwise isHandleLoadMore and
     * isUp make setLetterCommentData show this page alone.
     */
    private void nextPageTwo() {
        MinoVioApplication.mainHandler.postDelayed(() -> {
            mPageNumber = ++mLoadMorePageNumber;
            mOnRefreshPageNumber = mPageNumber;
            if(mPageNumber>totalmPageNumber){
                ToastHelper2.showString(letterDetailActivity, "已经是最后一页了！");
                mPageNumber=totalmPageNumber;
                mViewBinding.letterList.setVisibility(View.VISIBLE);
                isHandleLoadMore=false;
                isLoading = false;
                return;
            }
            isHandleLoadMore=true;
            isUp=true;
            isLoading = false;
            if (mLookAll) {
                asyncRequest(data.getLetterId());
            } else {
                getAutherComments(data.getLetterId(), data.getPosterId());
            }

            mViewBinding.letterList.setPullLoadEnable(true);
        }, 200);
    }

    /**
     * Steps back one page by decrementing all three cursors (page 3 becomes 2), then requests it
     * with isHandleLoadMore set. The previous button that calls this is disabled on page 1 by
     * setPageBtn.
     */
    private void previousPageTwo() {
        MinoVioApplication.mainHandler.postDelayed(() -> {
            if (mPageNumber < 1) {
                mPageNumber = 1;
                isHandleLoadMore=true;
                mViewBinding.letterList.setVisibility(View.VISIBLE);}else
            {
                mPageNumber--;
                mLoadMorePageNumber--;
                mOnRefreshPageNumber--;
                isHandleLoadMore=true;
                mViewBinding.letterList.setVisibility(View.VISIBLE);
            }
            mViewBinding.letterList.setPullLoadEnable(true);
            if (mLookAll)
                asyncRequest(data.getLetterId());
            else
                getAutherComments(data.getLetterId(), data.getPosterId());
        }, 200);
    }

    /**
     * Load-more path, run after onLoadMore has advanced the cursors. Past the last page it undoes
     * the mLoadMorePageNumber increment, disables pull-load, stops the spinners and clears
     * isLoading so the list is usable again. Otherwise it requests the page, and with isUp set,
     * setLetterCommentData appends it below the current comments.
     */
    private void nextPage() {
        MinoVioApplication.mainHandler.postDelayed(() -> {
            if(mPageNumber>totalmPageNumber){
                ToastHelper2.showString(letterDetailActivity, "已经是最后一页了！");
                mPageNumber=totalmPageNumber;
                mViewBinding.letterList.setVisibility(View.VISIBLE);
                isHandleLoadMore=false;
                isUp=true;
                isLoading = false;
                mLoadMorePageNumber--;
                mViewBinding.letterList.setPullLoadEnable(false);
                onLoad();
                return;
            }
            if (mLookAll) {
                asyncRequest(data.getLetterId());
            } else {
                getAutherComments(data.getLetterId(), data.getPosterId());
            }
        }, 200);
    }


    /**
     * Seek-bar forward jump. The cursors are already on the target, so this only checks the bound
     * and sets isHandleLoadMore and isUp, which make setLetterCommentData clear the list and show
     * the target page alone.
     */
    private void nextPageThere() {
        MinoVioApplication.mainHandler.postDelayed(() -> {
            if(mPageNumber > totalmPageNumber){
                ToastHelper2.showString(letterDetailActivity, "已经是最后一页了！");
                mPageNumber=totalmPageNumber;
                mViewBinding.letterList.setVisibility(View.VISIBLE);
                isHandleLoadMore=false;
                isLoading = false;
                return;
            }
            isHandleLoadMore=true;
            isUp=true;
            isLoading = false;
            if (mLookAll)
                asyncRequest(data.getLetterId());
            else
                getAutherComments(data.getLetterId(), data.getPosterId());
        }, 200);
    }


    /**
     * Pull-down path, run after onRefresh has moved the cursors. If the cursor fell below 1 while
     * the headers were dropped, it re-requests the post detail, whose callback rebuilds the
     * headers and fetches comments itself. The request below is still sent for mPageNumber.
     */
    private void previousPage() {
        MinoVioApplication.mainHandler.postDelayed(() -> {
            if (mPageNumber < 1) {
                mPageNumber = 1;
                mViewBinding.letterList.setVisibility(View.VISIBLE);
                if (!isAddHeadView) {
                    RequestParams params = new RequestParams();
                    params.put("postId", postId);
                    if (CommonUtil.getToken() != null) {
                        params.put("token", CommonUtil.getToken());
                    }
                    String detailUrl = ApiUrls.letterDetailUrl(CommonUtil.getToken(), postId);
                    getRequest(true, detailUrl, params, letterDetailmHttpCallback);
                    isAddHeadView = true;
                }
            }
            mViewBinding.letterList.setPullLoadEnable(true);
            if (mLookAll)
                asyncRequest(data.getLetterId());
            else
                getAutherComments(data.getLetterId(), data.getPosterId());
        }, 200);
    }

    /**
     * Seek-bar backward jump. The cursors are already on the target and isUp is false, so with
     * isHandleLoadMore set, the fetched page is placed in front of the comments already held.
     */
    private void previousPageThere() {
        MinoVioApplication.mainHandler.postDelayed(() -> {
            if (mPageNumber < 1) {
                mPageNumber = 1;
                mLoadMorePageNumber=1;
                isHandleLoadMore = true;
                mViewBinding.letterList.setVisibility(View.VISIBLE);
            } else {
                isHandleLoadMore = true;
                mViewBinding.letterList.setVisibility(View.VISIBLE);
            }
            mViewBinding.letterList.setPullLoadEnable(true);
            if (mLookAll)
                asyncRequest(data.getLetterId());
            else
                getAutherComments(data.getLetterId(), data.getPosterId());
        }, 200);
    }

    HttpUtil.HttpCallback letterDetailmHttpCallback = new HttpUtil.HttpCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Only a non-empty error message is shown.
            if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String result) {
            JsonParser jp = new JsonParser(result);
            LetterDetailResult tempResult = jp.parse(LetterDetailResult.class);
            // A response with no detail data changes nothing. Otherwise data must be assigned
            // before asyRequestTop, which reads it, and the comments request follows for the
            // current mPageNumber.
            if (tempResult != null) {
                LetterDetailResult.LetterDetailData detailData = tempResult.getLetterDetailData();
                Log.v("link", "detailData=" + result);
                if (detailData != null) {
                    mLetterDetailResult = tempResult;
                    mPostId = mLetterDetailResult.getLetterDetailData().getLetterId();
                    data = mLetterDetailResult.getLetterDetailData();
                    asyRequestTop();
                    asyncRequest(mLetterDetailResult.getLetterDetailData().getLetterId());
                }
            }
        }
    };

    private ShareContent shareContent;

    /**
     * Built on first use and cached until onNewIntent clears it. Jsoup reduces the HTML body to
     * plain text, then every whitespace character is removed; '<p>a b</p><p>c</p>' gives "a b c"
     * and then "abc". An empty subject or empty text falls back to a fixed slogan.
     */
    private ShareContent getShareContent() {
        if (this.shareContent == null) {
            org.jsoup.nodes.Document doc = Jsoup.parseBodyFragment(data.getContent());
            org.jsoup.nodes.Element body = doc.body();
            String content = body.text();
            shareContent = new ShareContent();
            String shareUrl = ApiUrls.postShareUrl + postId;
            shareContent.shareTitle = TextUtils.isEmpty(data.getSubject()) ? "国内首个与医院深度整合的孕幼移动服务平台" : data.getSubject();
            shareContent.titleUrl = shareUrl;
            shareContent.url = shareUrl;
            content = content.replaceAll("\\s", "");
            shareContent.text = !TextUtils.isEmpty(content) ? content : "国内首个与医院深度整合的孕幼移动服务平台";
            shareContent.site = "孕宝";
            shareContent.siteUrl = shareUrl;
        }
        return shareContent;
    }

    /**
     * Drops postId from the stored unread-id lists; the flag extra picks which. Absent (-1) means
     * both lists, 0 the public list, 1 the reply list, and any other value neither. Each list is a
     * JSON string array in preferences. The contains check is a substring test on the raw JSON, so
     * parsing and rewriting happen only when the id text appears, and remove drops only the first
     * equal entry.
     */
    private void clearRedDot() {
        int flag = getIntent().getIntExtra("flag", -1);
        if (flag == -1) {
            String jsonArr = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", "[]");
            if (!TextUtils.isEmpty(jsonArr) && jsonArr.contains(postId)) {
                ArrayList<String> strList = new Gson().fromJson(jsonArr, new ArrayList<String>().getClass());
                strList.remove(postId);
                SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", new Gson().toJson(strList));
            }
            jsonArr = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_LETTER", "[]");
            if (!TextUtils.isEmpty(jsonArr) && jsonArr.contains(postId)) {
                ArrayList<String> strList = new Gson().fromJson(jsonArr, new ArrayList<String>().getClass());
                strList.remove(postId);
                SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_REPLY_LETTER", new Gson().toJson(strList));
            }
        } else if (flag == 0) {
            String jsonArr = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", "[]");
            LogUtil.d("SP_PUBLIC_LETTER", "" + jsonArr);
            if (!TextUtils.isEmpty(jsonArr) && jsonArr.contains(postId)) {
                ArrayList<String> strList = new Gson().fromJson(jsonArr, new ArrayList<String>().getClass());
                strList.remove(postId);
                SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", new Gson().toJson(strList));
            }
        } else if (flag == 1) {
            String jsonArr = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_LETTER", "[]");
            if (!TextUtils.isEmpty(jsonArr) && jsonArr.contains(postId)) {
                ArrayList<String> strList = new Gson().fromJson(jsonArr, new ArrayList<String>().getClass());
                strList.remove(postId);
                SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_REPLY_LETTER", new Gson().toJson(strList));
            }
        }
    }

    /**
     * Called from onCreate and onNewIntent. When the caller did not mark the user as a member and
     * gave a circle id, membership is checked first. The detail request then carries the token
     * only when one exists.
     */
    private void initData() {
        isAdded = getIntent().getBooleanExtra("isAdded", false);
        if (!isAdded) {
            String snsId = getIntent().getStringExtra("key_snsid");
            if (snsId != null && !"".equals(snsId.trim())) {
                initIFAddCircle(snsId);
            }
        }
        postId = getIntent().getStringExtra("post_id");
        RequestParams params = new RequestParams();
        params.put("postId", postId);
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        String detailUrl = ApiUrls.letterDetailUrl(CommonUtil.getToken(), postId);
        HttpUtil.getWithParams(detailUrl, params, this, letterDetailmHttpCallback);
    }


    /**
     * Message 100 plays the love animation after a successful like; the same handler is passed to
     * each comment adapter.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                mViewBinding.loveLayout.addLove();
            }
        }
    };

    /**
     * Runs only for a logged-in user. It sets isAdded when the circle reports the user as
     * following it, and otherwise shows a toast saying replying needs membership.
     */
    private void initIFAddCircle(String snsId) {
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams().put("snsId", snsId).put("token", CommonUtil.getToken());
            String snsUrl = ApiUrls.circleDetailUrl(snsId, CommonUtil.getToken());
            getRequest(snsUrl, params, new HttpUtil.HttpCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                }

                @Override
                public void onResponse(String url, String result) {
                    JsonParser jp = new JsonParser(result);
                    CircleDetailResult detialResult = jp.parse(CircleDetailResult.class);
                    if (detialResult.isResponseOk() && detialResult.getCircleDetailData().isAttentioned()) {
                        isAdded = true;
                    } else {
                        showToast("您还没加入圈子哦，不能回复！");
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the headers and reloads comments for the current mPageNumber; needs data.
     */
    private void loadPageData() {
        asyRequestTop();
        asyncRequest(data.getLetterId());
    }

    /**
     * commentRank (1 or 2) is the sort order flipped by the order button and sent only by
     * asyncRequest. isSelected asks the next rendered page to scroll to position 2, the first row
     * after the two headers.
     */
    private boolean isAdded = false;
    private boolean isSelected = false;
    private int commentRank = 1;      //评论排序

    /**
     * Requests comments page mPageNumber of this post in order commentRank. Errors show their
     * message, clear isLoading and stop the spinners. A good response updates the page count,
     * labels and seek bar before setLetterCommentData renders the page.
     */
    private void asyncRequest(String postId) {
        String url = ApiUrls.letterCommentsUrl(mPageNumber, mPageSize, postId);
        RequestParams params = new RequestParams().putInt("pageNo", mPageNumber)
                .putInt("commentRank", commentRank).putInt("pageSize", mPageSize).put("postId", postId);
        getRequest(url, params, new SimpleResponseListener(mToaster) {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
                super.onErrorResponse(url, error);
                isLoading = false;
                onLoad();
            }

            @Override
            public void onResponse(String url, String response) {
                JsonParser jp = new JsonParser(response);
                LetterCommentResult result = jp.parse(LetterCommentResult.class);
                if (result != null && result.isResponseOk()) {
                    try{
                        if(!"null".equals(result.totals))
                        {
                            totalsNum= Integer.parseInt(result.totals);
                        }
                        // Worked count: 11 comments with page size 10 give (11 + 9) / 10 = 2
                        // pages, 10 give 1, and 0 give 0, which is raised to 1.
                        totalmPageNumber = (totalsNum+mPageSize-1)/mPageSize;
                        //防止totalmPageNumber 出现值=0
                        if(totalmPageNumber<1){
                            totalmPageNumber=1;
                        }
                        LogUtil.d("ssss","totalsNum:"+totalsNum+":"+totalmPageNumber);
                        TotalPageNo=(totalmPageNumber<=0?1:totalmPageNumber);
                        //底部页码按钮  初始化设置。
                        mViewBinding.tvPageChange.setText(mPageNumber + "/" + TotalPageNo + "页");
                        mViewBinding.tvReplyPage2.setText(mPageNumber +"/"+TotalPageNo);
                        // A single page fixes the bar full at 100 of 100. Below 100 pages, every
                        // page gets 100 steps: page 2 of 3 sets progress 1 * 100 + 99 = 199 of
                        // 300, which (199 + 99) / 100 maps back to page 2.
                        if(TotalPageNo<=1){
                            isC100 = true;
                            cuPgaeNo=100;//游标当前值。
                            tPgaeNo = 100;//游标最大值。
                            mViewBinding.seekBar.setMax(tPgaeNo);
                            mViewBinding.seekBar.setProgress( mViewBinding.seekBar.getMax());
                        }else {
                            cuPgaeNo=mPageNumber-1<=0?0:mPageNumber-1;//游标当前值。
                            tPgaeNo = (TotalPageNo<=0?0:TotalPageNo);//游标最大值。
                            if(tPgaeNo<100 ){
                                isC100 = true;
                                cuPgaeNo=cuPgaeNo*100+99;
                                tPgaeNo = tPgaeNo*100;
                            }
                            mViewBinding.seekBar.setProgress(cuPgaeNo);
                            mViewBinding.seekBar.setMax(tPgaeNo);
                        }

                        // The thumb then moves to the seek-bar page, not mPageNumber, so it stays
                        // where the user dropped it.
                        if(isC100){
                            mViewBinding.seekBar.setProgress( currseekbarpage*100);
                        }else {
                            mViewBinding.seekBar.setProgress( currseekbarpage);
                        }
                        if(mViewBinding.letterList.getVisibility()==View.GONE){
                            mViewBinding.letterList.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    isNotLoading = true;
                    setLetterCommentData(result.getLetterCommentDatas());
                }
            }
        });
    }

    /**
     * Inflates fresh post and tab headers on every call and adds both to the list, so callers that
     * rerun it remove the old topView first. It wires the tabs, order toggle, like, copy and
     * avatar actions, and fills the post fields from data.
     */
    private void asyRequestTop() {
        //把头布局绑定起来
        topView = View.inflate(letterDetailActivity, R.layout.item_letter_top, null);

        commentView=View.inflate(letterDetailActivity, R.layout.item_all_comment, null);
        mTabLayout = commentView.findViewById(R.id.mtable);
        // Reselecting a tab also reloads, so tapping the current tab refetches page 1.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initTableSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                initTableSelected(tab);
            }
        });

        changeLookOrderTv=commentView.findViewById(R.id.changeLookOrderTv);
        // Flips commentRank between 1 and 2, resets all cursors to page 1, empties the list and
        // refetches; isSelected then scrolls past the headers.
        changeLookOrderTv.setOnClickListener(v -> {
            isSelected = true;
            mOnRefreshPageNumber = 1;
            mLoadMorePageNumber = 1;
            mPageNumber = 1;
            mLetterComments.clear();
            if(commentRank==1){
                commentRank=2;
                changeLookOrderTv.setText("正序查看");
            }else{
                commentRank=1;
                changeLookOrderTv.setText("倒序查看");
            }
            String letterId = mLetterDetailResult.getLetterDetailData().getLetterId();
            asyncRequest(letterId);
        });

        //实例化各个组件
        ImageView eniv1 = (ImageView) topView.findViewById(R.id.eniv1);//社区头像
        TextView tvGa = topView.findViewById(R.id.tv_gestationalAge);
        // A single value is pregnancy weeks, with "0" meaning trying to conceive. Three
        // colon-separated values are the baby's years, months and days: "0:0:12" shows 12 days,
        // "0:3:4" shows 3 months 4 days, and "1:2:0" shows 1 year 2 months. Blank, the string
        // "null", or any other part count leaves the view as inflated.
        String gestationalAge = data.getGestationalAge();
        if (gestationalAge != null && !"".equals(gestationalAge.trim()) && !"null".equals(gestationalAge.trim())) {
            String[] split = gestationalAge.split(":");
            if (split.length == 1) {
                try {
                    if ("0".equals(data.getGestationalAge().trim())) {
                        tvGa.setText("备孕中");
                    } else {
                        tvGa.setText("孕" + data.getGestationalAge() + "周");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvGa.setText("备孕中");
                }
            } else if (split.length == 3) {
                try {
                    if ("0".equals(split[0]) && "0".equals(split[1]) && "0".equals(split[2])) {
                        tvGa.setText("宝宝今天出生");
                    } else if ("0".equals(split[0]) && "0".equals(split[1])) {
                        tvGa.setText("宝宝出生" + split[2] + "天");
                    } else if ("0".equals(split[0])) {
                        tvGa.setText("宝宝" + split[1] + "月" + split[2] + "天");
                    } else if (!"0".equals(split[0])) {
                        tvGa.setText("宝宝出" + split[0] + "岁" + split[1] + "月");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvGa.setText("宝宝今天出生");
                }
            }
        }
        TextView lookTv = (TextView) topView.findViewById(R.id.tv_look);//浏览数
        TextView messageTv = (TextView) topView.findViewById(R.id.tv_reply2);//评论数
        TextView letterUsername = (TextView) topView.findViewById(R.id.tv_username);//用户名
        TextView tvLevel = (TextView)topView.findViewById( R.id.top_leve);
        TextView lsuTime = (TextView) topView.findViewById(R.id.tv_time);//时间
        TextView letterSubject = (TextView) topView.findViewById(R.id.tv_subject);//主题
        memberHat = (ImageView)topView.findViewById(R.id.member_hat);
        LinearLayout containerLl = (LinearLayout) topView.findViewById(R.id.id_content_ll);//内容包裹
        TextView dianzanTv = (TextView)topView.findViewById(R.id.dianZan);
        LinearLayout ll_dianzan = topView.findViewById(R.id.ll_dianzan);
        ADShowingView adShowingView = topView.findViewById(R.id.mADShowing);
        CardView adCard = topView.findViewById(R.id.adCard);
        // The ad view is capped at a 4:1 ratio and is passed the card it sits in.
        if (null != adShowingView) {
            adShowingView.setMaxRatio(4.0F);
            adShowingView.getADRequset("post", "", adCard);
        }

        //填值
        parseHtml(data.getContent());
        stokeView(containerLl);

        TableRow tableRow1 = (TableRow) topView.findViewById(R.id.tr1);
        TableRow tableRow2 = (TableRow) topView.findViewById(R.id.tr2);
        TableRow tableRow3 = (TableRow) topView.findViewById(R.id.tr3);
        mIv1 = (ImageView) topView.findViewById(R.id.iv1);
        mIv2 = (ImageView) topView.findViewById(R.id.iv2);
        mIv3 = (ImageView) topView.findViewById(R.id.iv3);
        mIv4 = (ImageView) topView.findViewById(R.id.iv4);
        mIv5 = (ImageView) topView.findViewById(R.id.iv5);
        mIv6 = (ImageView) topView.findViewById(R.id.iv6);
        mIv7 = (ImageView) topView.findViewById(R.id.iv7);
        mIv8 = (ImageView) topView.findViewById(R.id.iv8);
        mIv9 = (ImageView) topView.findViewById(R.id.iv9);

        if (data!=null && !TextUtils.isEmpty(data.getPhotoUrl())){
            CommonUtil.loadCircleImgByImageLoad(this, data.getPhotoUrl(), eniv1, R.drawable.default_mother_head);
        }else {
            eniv1.setImageResource(R.drawable.default_mother_head);
        }

        eniv1.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("motherId", data.getPosterId());
            Intent intent = new Intent(letterDetailActivity,
                    OhterPersonalCenterActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        memberHat.setOnClickListener(v -> CommonUtil.StartVipWebPage(LetterDetailActivity.this));

        letterUsername.setText(data.getPosterName());
        tvLevel.setText(data.getlevelName());
        dianzanTv.setText(data.supportCount+"");
        // Feeds touches to the gesture detector but returns false, so the body's own clicks still
        // fire.
        containerLl.setOnTouchListener((v, event)->{
            gestureDetector.onTouchEvent(event);
            return false;
        });
        // Like action. A JSON status of "200" shows supportCount + 1 and plays the love animation
        // through handler; data.supportCount itself is not changed. Any other status shows the
        // already-blessed toast, and malformed JSON is only logged.
        ll_dianzan.setOnClickListener(v -> {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            params.put("id", data.getLetterId());
            params.put("type", "post");
            HttpUtil.getWithParams(ApiUrls.supportUrl, params, letterDetailActivity, new HttpUtil.HttpCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                        showToast(error.getMessage());
                    }
                }

                @Override
                public void onResponse(String url, String result) {
                    LogUtil.print("link",result);
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        String status=jsonObject.getString("status");
                        if ("200".equals(status)){
                            dianzanTv.setText(data.supportCount+1+"");
                            handler.sendEmptyMessage(100);
                        }else {
                            ToastHelper2.showString(LetterDetailActivity.this,"您已经祝福过了");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        });

        // Tapping the post opens a three-button dialog. Only type 2 (copy) is handled here, and it
        // copies the raw content string, markup included.
        topView.setOnClickListener(v -> {
            com.minovio.health.utils.DialogHelper.showPhotoDialog(LetterDetailActivity.this,
                    "回复",  "复制文本信息","取消", false, true, true,
                    (type) -> {
                        if(type==2){
                            if(data!=null){
                                ClipboardManager cmb =(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setText(data.getContent());
                                ToastHelper2.showString(LetterDetailActivity.this,"已复制");
                            }
                        }
                    }).showDialog();

        });

        letterSubject.setText(data.getSubject());
        lsuTime.setText(data.getPostingDate());
        if (!TextUtils.isEmpty(data.getReadTimes())) {
            lookTv.setText(data.getReadTimes());
        }
        messageTv.setText(String.valueOf(data.getCommentCount()));

        // Grid images load only when the post has any.
        if (data.getImageData() != null && data.getImageData().size()>0) {
            loadExtraImage(data.getImageData(), tableRow1, tableRow2, tableRow3);
        }

        // The collect icon and isFaviour follow the server's collected flag on every rebuild.
        isFaviour = data.isCollected();
        if (data.isCollected()) {
            mViewBinding.includeBar.collectIv.setBackgroundResource(R.drawable.ic_collected);
        } else {
            mViewBinding.includeBar.collectIv.setBackgroundResource(R.drawable.ic_collect);
        }

        // Header order puts the post at position 0 and the tabs at 1, so comments start at
        // position 2. The first call installs a plain adapter over mLetterComments; the
        // reply-enabled mLetterDetailAdapter replaces it when the first page arrives.
        if (null != topView && null != mViewBinding.letterList) {
            if (!loadComm) {
                mViewBinding.letterList.setAdapter(new LetterDetailAdapter(mLetterComments, this, handler));
                loadComm = true;
            }
            mViewBinding.letterList.addHeaderView(topView);
            mViewBinding.letterList.addHeaderView(commentView);
        }

        mViewBinding.flAlignParentBottom.setVisibility(View.VISIBLE);
        // The member hat shows only when the poster's VIP flag is set.
        if(mLetterDetailResult!=null&&mLetterDetailResult.getLetterDetailData()!=null&&mLetterDetailResult.getLetterDetailData().motherVIP!=null&&
                mLetterDetailResult.getLetterDetailData().motherVIP.vip){
            memberHat.setVisibility(View.VISIBLE);
        }else{
            memberHat.setVisibility(View.GONE);
        }
    }

    /**
     * Placeholder handed synchronously to Html.fromHtml. It draws nothing until the image loader
     * stores a bitmap and sets bounds, so an image takes no room before it loads.
     */
    public class BitmapHolderDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (this.bitmap != null) {
                canvas.drawBitmap(this.bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Rebuilds the body as one styled TextView per htmlList entry, skipping an entry that is
     * exactly "<body>". Images in each fragment are fetched asynchronously and shown once loaded.
     */
    private void stokeView(LinearLayout containerLl) {
        containerLl.removeAllViews();
        for (int j = 0; j < htmlList.size(); j++) {
            String paragraphStr = htmlList.get(j);
            if (!"<body>".equals(paragraphStr)) {
                TextView tv;
                tv = new TextView(this);
                tv.setPadding(4, 4, 4, 4);
                tv.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
                tv.setLineSpacing(0, 1.1f);
                tv.setTextSize(15f);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    tv.setLetterSpacing(0.1f);
                }
                containerLl.addView(tv);

                final TextView finalTv1 = tv;
                // 图片转为webp地址加载，加载完按屏宽缩放后显示
                tv.setText(Html.fromHtml(paragraphStr, source1 -> {
                    ArrayList<String> imageList = new ArrayList<String>();
                    // Relative sources get the image host prepended. A .png, .jpeg or .jpg
                    // extension is replaced at its last occurrence by .webp, so "/up/a.jpg"
                    // becomes imageHost + "/up/a.webp".
                    if (!source1.contains("http://") && !source1.contains("https://"))
                        source1 = ApiUrls.imageHost + source1;
                    if (source1.contains(".png")) {
                        source1 = source1.substring(0, source1.lastIndexOf(".png")) + ".webp";
                    }else if (source1.contains(".jpeg")) {
                        source1 = source1.substring(0, source1.lastIndexOf(".jpeg")) + ".webp";
                    }else if (source1.contains(".jpg")) {
                        source1 = source1.substring(0, source1.lastIndexOf(".jpg")) + ".webp";
                    }
                    imageList.add(source1);
                    final BitmapHolderDrawable drawable = new BitmapHolderDrawable();
                    ImageLoader.getInstance().loadImage(source1, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Scales the bitmap to exactly width while keeping its aspect ratio; a
                            // 500×300 image with width 1000 becomes 1000×600.
                            float scale = (float) width / loadedImage.getWidth();
                            Matrix mx = new Matrix();
                            mx.postScale(scale, scale);
                            Bitmap bitmap = Bitmap
                                    .createBitmap(loadedImage, 0, 0, loadedImage.getWidth(),
                                            loadedImage.getHeight(), mx, true);
                            drawable.bitmap = bitmap;
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            // Setting the same text again makes the TextView re-measure its image
                            // spans with the new bounds. A tap then opens the image browser.
                            finalTv1.invalidate();
                            finalTv1.setText(finalTv1.getText());
                            finalTv1.setOnClickListener( v -> openImageBrowser(imageList, v));
                        }

                        private void openImageBrowser(ArrayList<String> imageList, View v) {
                            CommonUtil.imageBrower(LetterDetailActivity.this, 1, imageList);
                        }
                    });
                    return drawable;
                }, new HtmlTagHandler(this)));
            }
        }
    }
    /**
     * Appends a line break and splits on line breaks. Because split drops trailing empty strings,
     * the extra break adds no entry, while blank lines in the middle stay and become empty
     * TextViews. Two lines of markup give two entries, in a fixed-size list.
     */
    private void parseHtml(String htmlCon){
        StringBuilder itemHtml=new StringBuilder(htmlCon).append("\n");
        String[] split = itemHtml.toString().split("\\n");
        htmlList = Arrays.asList(split);
    }

    /**
     * Shows grid rows by count: 1 to 3 images show only the first row, 4 to 6 show two rows, and 7
     * or more show all three. At most nine images load, so 5 images fill cells 1 to 5 in rows 1
     * and 2. Each tap opens the browser on imagesUrl at that image's index.
     */
    private void loadExtraImage(List<ImageData> imageDatas, TableRow tableRow1, TableRow tableRow2, TableRow tableRow3) {

        if (null == imageDatas) return;

        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                // 设置开始加载图片时显示的图片
                .showImageOnLoading(R.drawable.pregnancy_default_image)
                // 设置下载不到图片时显示的图片
                .showImageOnFail(R.drawable.pregnancy_default_image)
                // 设置内存缓存
                .cacheInMemory(true)
                // 设置Sd卡缓存
                .cacheOnDisk(true)
                // 设置颜色色彩
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        int imageNumber = imageDatas.size();
        imagesUrl = new ArrayList<String>();
        tableRow1.setVisibility(imageNumber >= 1 ? View.VISIBLE : View.GONE);
        tableRow2.setVisibility(imageNumber >= 4 ? View.VISIBLE : View.GONE);
        tableRow3.setVisibility(imageNumber >= 7 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < imageNumber; i++) {
            if (i > 8) break;
            ImageData imageData = imageDatas.get(i);
            ImageView iv = getNetworkImageView(i);
            com.minovio.health.utils.ImageUtils.loadBlurCenterCrop(this,com.minovio.health.utils.ImageUtils.getFullUrl(imageData.getImageUrl()),iv,R.drawable.placeholder);
            imagesUrl.add(ApiUrls.imageHost + imageData.getImageUrl());
            final int openI = i;
            iv.setOnClickListener(v -> CommonUtil.imageBrower(letterDetailActivity, openI, imagesUrl));
        }
    }

    /**
     * Maps a 0-based index to a grid cell, 0 to mIv1 through 8 to mIv9. Any other index throws,
     * which loadExtraImage avoids by stopping after nine.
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
     * The all-comments tab, matched by its label, shows mLetterComments. Any other tab filters the
     * loaded comments to those whose answerer name equals the poster name. Either way the cursors
     * reset to page 1, mLetterComments is emptied and page 1 is fetched from the matching
     * endpoint.
     */
    private void initTableSelected(TabLayout.Tab tab) {
        if (TextUtils.equals(tab.getText().toString(),"全部评论")) {
            mLookAll = true;
            mLetterDetailAdapter = new LetterDetailAdapter<>(mLetterComments, this, handler);
            mLetterDetailAdapter.setOnclickReplyListener(this);
            mViewBinding.letterList.setAdapter(mLetterDetailAdapter);
        } else {
            mLookAll = false;
            // Filtering runs before mLetterComments is cleared below, so the author list shows the
            // old matches until page 1 arrives.
            mLordLetterComments.clear();
            if (mLetterComments != null) {
                String letterPoserName = mLetterDetailResult.getLetterDetailData().getPosterName();
                int size = mLetterComments.size();
                for (int i = 0; i < size; i++) {
                    LetterCommentData comments = mLetterComments.get(i);
                    if (letterPoserName.equals(comments.getAnswererName())) {
                        mLordLetterComments.add(comments);
                    }
                }
                mLordAdapter = new LetterDetailAdapter<>(mLordLetterComments, this, handler);
                mLordAdapter.setOnclickReplyListener(this);
                mViewBinding.letterList.setAdapter(mLordAdapter);
            }
        }
        isSelected = true;
        mOnRefreshPageNumber = 1;
        mLoadMorePageNumber = 1;
        mPageNumber = 1;
        mLetterComments.clear();
        if (mLookAll) {
            asyncRequest(mLetterDetailResult.getLetterDetailData().getLetterId());
        } else {
            getAutherComments(mLetterDetailResult.getLetterDetailData().getLetterId(), mLetterDetailResult.getLetterDetailData().getPosterId());
        }

    }


    /**
     * 获取楼主的评论
     */
    private void getAutherComments(String postId, String answererId) {
        // Author-only counterpart of asyncRequest: the same paging, labels and seek-bar setup, but
        // it calls the author endpoint with answererId and sends no commentRank. The response goes
        // through the same setLetterCommentData.
        String url = ApiUrls.authorCommentsUrl;
        RequestParams params = new RequestParams().putInt("pageNo", mPageNumber)
                .put("answererId", answererId).putInt("pageSize", mPageSize).put("postId", postId);
        getRequest(url, params, new SimpleResponseListener(mToaster) {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
                super.onErrorResponse(url, error);
                isLoading = false;
                onLoad();
            }

            @Override
            public void onResponse(String url, String response) {
                JsonParser jp = new JsonParser(response);
                LetterCommentResult result = jp.parse(LetterCommentResult.class);
                if (result != null && result.isResponseOk()) {
                    try{
                        if(!"null".equals(result.totals))
                        {
                            totalsNum= Integer.parseInt(result.totals);
                        }
                        totalmPageNumber = (totalsNum+mPageSize-1)/mPageSize;
                        //防止totalmPageNumber 出现值=0
                        if(totalmPageNumber<1){
                            totalmPageNumber=1;
                        }
                        LogUtil.d("ssss","totalsNum:"+totalsNum+":"+totalmPageNumber);
                        TotalPageNo=(totalmPageNumber<=0?1:totalmPageNumber);
                        //底部页码按钮  初始化设置。
                        mViewBinding.tvPageChange.setText(mPageNumber + "/" + TotalPageNo + "页");
                        mViewBinding.tvReplyPage2.setText(mPageNumber +"/"+TotalPageNo);
                        if(TotalPageNo<=1){
                            isC100 = true;
                            cuPgaeNo=100;//游标当前值。
                            tPgaeNo = 100;//游标最大值。
                            mViewBinding.seekBar.setMax(tPgaeNo);
                            mViewBinding.seekBar.setProgress( mViewBinding.seekBar.getMax());
                        }else {
                            cuPgaeNo=mPageNumber-1<=0?0:mPageNumber-1;//游标当前值。
                            tPgaeNo = (TotalPageNo<=0?0:TotalPageNo);//游标最大值。
                            if(tPgaeNo<100){
                                isC100 = true;
                                cuPgaeNo=cuPgaeNo*100+99;
                                tPgaeNo = tPgaeNo*100;
                            }
                            mViewBinding.seekBar.setProgress(cuPgaeNo);
                            mViewBinding.seekBar.setMax(tPgaeNo);
                        }
                        if(isC100){
                            mViewBinding.seekBar.setProgress( currseekbarpage*100);
                        }else {
                            mViewBinding.seekBar.setProgress( currseekbarpage);
                        }
                        if(mViewBinding.letterList.getVisibility()==View.GONE){
                            mViewBinding.letterList.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    isNotLoading = true;
                    setLetterCommentData(result.getLetterCommentDatas());
                }
            }
        });
    }

    //分页获取到评论后刷新列表
    private void setLetterCommentData(List<LetterCommentResult.LetterCommentData> letterCommentDatas) {
        // Merges one fetched page according to mPageNumber, isHandleLoadMore, isUp and
        // isAddHeadView, then updates buttons, footer and spinners. Page 1 starts from empty
        // lists. A reply returned by the reply screen is put at the head of that page once and
        // then dropped, so the incoming list must be non-null and mutable here.
        if (mPageNumber == 1) {
            mLetterComments.clear();
            mLordLetterComments.clear();
            if(mResultCommentData != null){
                LogUtil.d("Result","list.add");
                letterCommentDatas.add(0,mResultCommentData);
                mResultCommentData = null;
            }
        }
        // Outcomes for all comments: a forward jump (flag set, up) clears then appends, so the
        // page shows alone. A backward step (flag set, not up) prepends. A plain load-more (up, no
        // flag) appends. A reload with headers attached (neither) clears and appends, resetting
        // mOnRefreshPageNumber to 1.
        if (letterCommentDatas != null && letterCommentDatas.size() > 0) {
            //上滑刷新，上滑加载
            if(isHandleLoadMore&&isUp){
                mLetterComments.clear();
            }
            //下滑刷新,下滑加载
            if(isHandleLoadMore&&!isUp){
                mLetterComments.addAll(0,letterCommentDatas);
            }
            if (mLookAll) {
                if (!isHandleLoadMore && !isUp) {
                    mLetterComments.clear();

                }
                //加载显示下一页时，添加到队尾
                if(isUp){
                    mLetterComments.addAll(letterCommentDatas);
                }else if(isAddHeadView && !isHandleLoadMore){
                    mLetterComments.addAll(letterCommentDatas);
                    mOnRefreshPageNumber = 1;
                }
                BaseAdapter adapter = mLetterDetailAdapter;
                if (adapter == null) {
                    mLetterDetailAdapter = new LetterDetailAdapter<>(mLetterComments, this, handler);
                    mLetterDetailAdapter.setOnclickReplyListener(this);
                    mViewBinding.letterList.setAdapter(mLetterDetailAdapter);
                }else if (mPageNumber == 1) {
                    mLetterDetailAdapter.notifyDataSetChanged();
                }else {
                    // Off page 1, a jump or step drops the two headers, so the list holds only
                    // comments.
                    if(isHandleLoadMore){
                        mViewBinding.letterList.removeHeaderView(topView);
                        mViewBinding.letterList.removeHeaderView(commentView);
                    }
                    mLetterDetailAdapter.notifyDataSetChanged();
                }
            } else {
                // Author view: the page is filtered by poster name and appended to
                // mLordLetterComments, and mLetterComments is emptied on backward moves.
                if (!isUp)
                    mLetterComments.clear();
                String posterName = mLetterDetailResult.getLetterDetailData().getPosterName();
                int size = letterCommentDatas.size();
                for (int i = 0; i < size; i++) {
                    LetterCommentData comments = letterCommentDatas.get(i);
                    if (posterName.equals(comments.getAnswererName())) {
                        mLordLetterComments.add(comments);
                    }
                }
                if (mLordAdapter == null) {
                    mLordAdapter = new LetterDetailAdapter<>(mLordLetterComments, this, handler);
                    mLordAdapter.setOnclickReplyListener(this);
                    mViewBinding.letterList.setAdapter(mLordAdapter);
                } else {
                    if(isHandleLoadMore){
                        mViewBinding.letterList.removeHeaderView(topView);
                        mViewBinding.letterList.removeHeaderView(commentView);
                    }
                    mLordAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // An empty page after page 1 means the end and shows a toast. An empty first page gets
            // a fresh adapter over the list, which may itself be empty.
            if (this.mLetterDetailAdapter != null&&mPageNumber!=1) {
                ToastHelper2.showString(letterDetailActivity, "亲！已经是最后一页了");
                mLetterComments.addAll(letterCommentDatas);
                mLetterDetailAdapter.notifyDataSetChanged();
            } else {
                this.mLetterDetailAdapter = new LetterDetailAdapter<>(mLetterComments, this, handler);
                mLetterDetailAdapter.setOnclickReplyListener(this);
                mViewBinding.letterList.setAdapter(mLetterDetailAdapter);
            }
        }
        // After a prepend, selecting the count of new items brings the comment that was first
        // before back into view. It is posted so it runs after the list has taken the new data.
        if(isHandleLoadMore && !isUp){
            mViewBinding.letterList.post(() -> {
                if (letterCommentDatas != null)
                    mViewBinding.letterList.setSelection(letterCommentDatas.size());
            });
        }
        // The flag is reset here, so every render consumes it. The footer stays only while pages
        // remain after this one.
        isHandleLoadMore = false;
        setPageBtn();
        if(mPageNumber >= TotalPageNo){
            mViewBinding.letterList.removemFooterView();
        }else{
            mViewBinding.letterList.addmFooterView();
        }
        isLoading = false;
        // After a tab switch or order change, position 2 is the first comment below the two
        // headers.
        if (isSelected) {
            mViewBinding.letterList.setSelection(2);
            isSelected = false;
        }
        onLoad();
    }

    private void setPageBtn() {
        // Four states: a middle page enables both buttons, the last of several pages disables
        // next, page 1 of several disables previous, and a single page disables both. The
        // pull-down hints name the page a pull would load; on page 4 of 6 they mention page 3 of
        // 6.
        if (mPageNumber < TotalPageNo && mPageNumber > 1) {
            mViewBinding.tvNextPage.setEnabled(true);
            mViewBinding.tvNextPage.setClickable(true);
            mViewBinding.tvNextPage.setTextColor(getResources().getColor(R.color.black));
            mViewBinding.tvPreviousPage.setEnabled(true);
            mViewBinding.tvPreviousPage.setClickable(true);
            mViewBinding.tvPreviousPage.setTextColor(getResources().getColor(R.color.black));
            mViewBinding.letterList.mHeaderView.isUpdate = true;
            mViewBinding.letterList.mHeaderView.normalHit = "下拉加载，第" + (mPageNumber - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.letterList.mHeaderView.readyHit = "松手加载，第" + (mPageNumber - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.letterList.mHeaderView.loadingHit = "正在加载，第" + (mPageNumber - 1) + "页,共" + TotalPageNo + "页";
        }else if (mPageNumber > 1) {//最后一页
            mViewBinding.tvNextPage.setEnabled(false);
            mViewBinding.tvNextPage.setClickable(false);
            mViewBinding.tvNextPage.setTextColor(getResources().getColor(R.color.gray_light));
            mViewBinding.tvPreviousPage.setEnabled(true);
            mViewBinding.tvPreviousPage.setClickable(true);
            mViewBinding.tvPreviousPage.setTextColor(getResources().getColor(R.color.black));
            mViewBinding.letterList.mHeaderView.isUpdate = true;
            mViewBinding.letterList.mHeaderView.normalHit = "下拉加载，第" + (mPageNumber - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.letterList.mHeaderView.readyHit = "松手加载，第" + (mPageNumber - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.letterList.mHeaderView.loadingHit = "正在加载，第" + (mPageNumber - 1) + "页,共" + TotalPageNo + "页";
        }else if (mPageNumber <TotalPageNo) {//第一页
            mViewBinding.tvNextPage.setEnabled(true);
            mViewBinding.tvNextPage.setClickable(true);
            mViewBinding.tvNextPage.setTextColor(getResources().getColor(R.color.black));
            mViewBinding.tvPreviousPage.setEnabled(false);
            mViewBinding.tvPreviousPage.setClickable(false);
            mViewBinding.tvPreviousPage.setTextColor(getResources().getColor(R.color.gray_light));
            mViewBinding.letterList.mHeaderView.isUpdate = true;
            mViewBinding.letterList.mHeaderView.normalHit = "已经是第一页";
            mViewBinding.letterList.mHeaderView.readyHit = "松手刷新";
            mViewBinding.letterList.mHeaderView.loadingHit = "正在刷新";
        }else {//分页为1,所有都不可以点击
            mViewBinding.tvNextPage.setEnabled(false);
            mViewBinding.tvNextPage.setClickable(false);
            mViewBinding.tvNextPage.setTextColor(getResources().getColor(R.color.gray_light));
            mViewBinding.tvPreviousPage.setEnabled(false);
            mViewBinding.tvPreviousPage.setClickable(false);
            mViewBinding.tvPreviousPage.setTextColor(getResources().getColor(R.color.gray_light));
        }
    }

    @Override
    public void onClickReply(View view, String refId, int floorId, String posterName) {
        // Remembers which comment is being answered; onLogined reads these fields to open the
        // reply screen.
        mRefId = refId;
        mFloorId = floorId;
        mPosterName=posterName;
        jump2LoginIfNeed(0);
    }

    private String mRefId;
    private int mFloorId;
    private String mPosterName;

    @Override
    protected void onLogined(LoginResultInfo resultInfo) {
        // Opens the reply screen with request code 10, the code onActivityResult looks for, and
        // passes the post id from the detail response.
        Intent intent = new Intent(letterDetailActivity, LetterReplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("token", resultInfo.getToken());
        bundle.putInt("floor", mFloorId);
        bundle.putString("ref", mRefId);
        bundle.putString("post_id", mPostId);
        bundle.putString("poster_name", mPosterName);
        intent.putExtras(bundle);
        letterDetailActivity.startActivityForResult(intent, 10);
        letterDetailActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void setListeners() {
        // Replying to the post itself uses an empty reference and floor 0, and works only once the
        // detail has loaded.
        this.mViewBinding.tvReply.setOnClickListener(v->{
            mRefId = "";
            mFloorId = 0;
            if (mLetterDetailResult != null) {
                mPosterName = mLetterDetailResult.getLetterDetailData().getPosterName();
                jump2LoginIfNeed(0);
            }
        });
        // Without a token the user is sent to login; otherwise isFaviour picks the add or the
        // remove request.
        mViewBinding.includeBar.collectIv.setOnClickListener(v-> {
            if (CommonUtil.getToken() != null) {
                if (!isFaviour) {
                    String url = ApiUrls.addCollectionUrl(CommonUtil.getToken(), mPostId, "post");
                    RequestParams params = new RequestParams().put("module", "post")
                            .put("recordId", mPostId).put("token", CommonUtil.getToken());
                    getRequest(url, params, mHttpCallback);
                } else {
                    String url = ApiUrls.host + "/api/collection/remove";
                    RequestParams params = new RequestParams()
                            .put("recordId", mPostId).put("token", CommonUtil.getToken());
                    getRequest(url, params, mHttpRemoveCallback);
                }
            } else {
                launchActivity(LoginActivity.class);
            }
        });

    }

    public void collect(View view) {
        jump2LoginIfNeed();
    }

    /**
     * Pull-down. With the headers present, it resets everything to page 1 and reloads it,
     * replacing the list. With them gone, it steps back one page with isUp false, which prepends
     * that page; at page 3 after a jump, a pull loads page 2 above page 3. Reaching page 1 this
     * way re-requests the post detail instead, rebuilding the headers.
     */
    @Override
    public void onRefresh() {
        if (!isLoading) {
            isLoading = true;
            isHandleLoadMore = true;
            isUp=false;
            if(isAddHeadView){
                //重新设置游标指向的值
                mOnRefreshPageNumber = 1;
                mLoadMorePageNumber = 1;
                mPageNumber = 1;
                isUp = false;
                isHandleLoadMore = false;
            }else {
                mPageNumber = --mOnRefreshPageNumber;
            }
            // The detail callback rebuilds the headers and requests the comments page itself.
            if(mPageNumber==1 && isAddHeadView == false){
                RequestParams params = new RequestParams();
                params.put("postId", postId);
                if (CommonUtil.getToken() != null) {
                    params.put("token", CommonUtil.getToken());
                }
                String detailUrl = ApiUrls.letterDetailUrl(CommonUtil.getToken(), postId);
                getRequest(detailUrl, params, letterDetailmHttpCallback);
                isAddHeadView = true;
            }else {
                previousPage();
            }
        }
    }

    /**
     * Load-more: advances mLoadMorePageNumber into mPageNumber and lets nextPage check the bound
     * and request it. isLoading drops pulls that arrive while one is running.
     */
    @Override
    public void onLoadMore() {
        if(isLoading != true){
            isLoading = true;
            isUp=true;//向上划动标志
            mPageNumber = ++mLoadMorePageNumber;
            nextPage();
        }
    }

    /**
     * 停止刷新，停止加载，设置更新时间
     */
    private void onLoad() {
        // Called after every rendered page and every request error, so the list's spinners stop in
        // each case.
        mViewBinding.letterList.stopRefresh();
        mViewBinding.letterList.stopLoadMore();
        mViewBinding.letterList.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * 跟新最新的页面内容
     */
    protected void notificationActivity() {
        // Jumps all cursors to the last known page and reloads it, as triggered by the in-app
        // refresh broadcast. If that page is 1 and the headers were dropped, they are rebuilt
        // first. The request sends no commentRank, and setLetterCommentData2 renders the result.
        mPageNumber = totalmPageNumber;
        mLoadMorePageNumber = totalmPageNumber;
        mOnRefreshPageNumber = totalmPageNumber;
        mViewBinding.tvPageChange.setText(mPageNumber + "/" + totalmPageNumber + "页");

        // data is null until the detail response; in that case nothing is requested.
        if (data != null && data.getLetterId() != null) {
            if (mPageNumber == 1 && isAddHeadView == false) {
                asyRequestTop();
                isAddHeadView = true;
            }
            String url = ApiUrls.letterCommentsUrl(mPageNumber, mPageSize, data.getLetterId());
            RequestParams params = new RequestParams().putInt("pageNo", mPageNumber)
                    .putInt("pageSize", mPageSize).put("postId", data.getLetterId());
            getRequest(url, params, new SimpleResponseListener(mToaster) {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    super.onErrorResponse(url, error);
                }

                @Override
                public void onResponse(String url, String response) {
                    JsonParser jp = new JsonParser(response);
                    LetterCommentResult result = jp.parse(LetterCommentResult.class);
                    if (null != result && result.isResponseOk()) {
                        try {
                            // A failed parse keeps the old total and is only logged.
                            totalsNum = Integer.parseInt(result.totals);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Ceiling division, at least 1: 20 comments give 2, 25 give 3,
                            // and 0 give 1.
                            totalmPageNumber = Math.max(1, (Integer.parseInt(result.totals) + mPageSize - 1) / mPageSize);
                            TotalPageNo = totalmPageNumber;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stops a later asyRequestTop from replacing the adapter.
                        loadComm = true;
                        //底部页码按钮  初始化设置。
                        mViewBinding.tvPageChange.setText(mPageNumber + "/" + TotalPageNo + "页");
                        mViewBinding.tvReplyPage2.setText(mPageNumber +"/"+TotalPageNo);
                        if(TotalPageNo<=1){
                            isC100 = true;
                            cuPgaeNo=100;//游标当前值。
                            tPgaeNo = 100;//游标最大值。
                            mViewBinding.seekBar.setMax(tPgaeNo);
                            mViewBinding.seekBar.setProgress( mViewBinding.seekBar.getMax());
                        }else {
                            cuPgaeNo=mPageNumber-1<=0?0:mPageNumber-1;//游标当前值。
                            tPgaeNo = (TotalPageNo<=0?0:TotalPageNo);//游标最大值。
                            if(tPgaeNo<100){
                                isC100 = true;
                                cuPgaeNo=cuPgaeNo*100+99;
                                tPgaeNo = tPgaeNo*100;
                            }
                            mViewBinding.seekBar.setProgress(cuPgaeNo);
                            mViewBinding.seekBar.setMax(tPgaeNo);
                        }

                        if(isC100){
                            mViewBinding.seekBar.setProgress( currseekbarpage*100);
                        }else {
                            mViewBinding.seekBar.setProgress( currseekbarpage);
                        }
                        if(mViewBinding.letterList.getVisibility()==View.GONE){
                            mViewBinding.letterList.setVisibility(View.VISIBLE);
                        }
                        setLetterCommentData2(result.getLetterCommentDatas());
                    }
                }
            });
        }

    }

    /**
     * Replaces the whole list with the page, puts a returned reply on top, drops the headers off
     * page 1 and scrolls toward the end: 10 comments select position 10, 2 comments select
     * position 3. Pull-load is then disabled. An empty page only clears the list.
     */
    protected void setLetterCommentData2(List<LetterCommentData> letterCommentDatas) {
        mLetterComments.clear();

        if(mResultCommentData != null){
            LogUtil.d("Result","list.add");
            letterCommentDatas.add(0,mResultCommentData);
            mResultCommentData = null;
        }

        if (letterCommentDatas != null && letterCommentDatas.size() > 0) {
            if (mLetterDetailAdapter == null) {
                mLetterComments.addAll(letterCommentDatas);
                mLetterDetailAdapter = new LetterDetailAdapter<>(mLetterComments, this, handler);
                mLetterDetailAdapter.setOnclickReplyListener(this);
                mViewBinding.letterList.setAdapter(mLetterDetailAdapter);
            } else {
                mLetterComments.addAll(letterCommentDatas);
                mLetterDetailAdapter.notifyDataSetChanged();
            }
            // isAddHeadView is cleared together with the headers, so a later pull back to page 1
            // rebuilds them.
            if (mPageNumber != 1) {
                mViewBinding.letterList.removeHeaderView(topView);
                mViewBinding.letterList.removeHeaderView(commentView);
                isAddHeadView = false;
            }

            setPageBtn();
            if(mPageNumber >= TotalPageNo){
                this.mViewBinding.letterList.removemFooterView();
            }else{
                this.mViewBinding.letterList.addmFooterView();
            }
            mViewBinding.letterList.post(() -> {
                mViewBinding.letterList.setSelection(mLetterComments.size()>2?mLetterComments.size():mLetterComments.size() +1);
            });
            isLoading = false;
            mViewBinding.letterList.setPullLoadEnable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("isPush2",""+isPush);
        // A pending push refreshes from page 1. The status panel is hidden until the service
        // reports that it is running again.
        if(isPush){
            isPush = false;
            refreshData();
        }
        if(mViewBinding.fetalLinHome.getVisibility() == View.VISIBLE){
            mViewBinding.fetalLinHome.setVisibility(View.GONE);
        }

        clearRedDot();
        // Registered here and unregistered in onPause, so service updates arrive only while the
        // screen is in the foreground.
        registerLocalReceiver(myClickReceiver);
    }


    /**
     * Reloads page 1 with a fresh header. totalmPageNumber holds 2 only until the response
     * recomputes it. The old topView is removed first so the new one does not stack on it.
     */
    private void refreshData() {
        LogUtil.d("刷新","来刷洗");
        mPageNumber = 1;
        totalmPageNumber = 2;
        mLetterComments.clear();
        mLookAll = true;
        if(topView!=null){
            mViewBinding.letterList.removeHeaderView(topView);
        }
        loadPageData();
        onLoad();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (mRefreshReceiver != null) {
            letterDetailActivity.unregisterReceiver(mRefreshReceiver);
        }
    }

    /**
     * Reuses this instance for another post. setIntent makes initData read the new extras, the
     * cached share content is dropped, and the old headers are removed before the new detail adds
     * its own.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        shareContent = null;
        mPageNumber = 1;
        mLetterComments.clear();
        mLookAll = true;
        if(topView!=null){
            mViewBinding.letterList.removeHeaderView(topView);
            mViewBinding.letterList.removeHeaderView(commentView);
        }
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterLocalReceiver(myClickReceiver);
    }

    /**
     * Listens for the four status actions of the background service and forwards them through
     * myClickReceiver to mhandler.
     */
    public void registerLocalReceiver(BroadcastReceiver myReceiver) {
        IntentFilter intentFilter = new IntentFilter("service_running_action");
        intentFilter.addAction("service_click_callback_action");
        intentFilter.addAction("service_stop_callback_action");
        intentFilter.addAction("service_save_success_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            registerReceiver(myReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }

    }

    /**
     * Pairs with registerLocalReceiver in onResume, which always precedes onPause.
     */
    public void unregisterLocalReceiver(BroadcastReceiver myReceiver) {
        unregisterReceiver(myReceiver);
    }

    /**
     * Any touch on the content or the list closes the page panel and brings back the reply bar.
     * Returning false lets the touch go on to scrolling and clicks.
     */
    private View.OnTouchListener moOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //底部页面分页按钮消失
            if(mViewBinding.llShowPage.getVisibility()== View.VISIBLE){
                mViewBinding.llShowPage.setVisibility(View.GONE);
                mViewBinding.llShowPage.setEnabled(false);
                mViewBinding.llBottomReplayUi.setVisibility(View.VISIBLE);
                mViewBinding.llBottomReplayUi.setEnabled(true);
            }
            return false;
        }
    };

    /**
     * Turns each service broadcast into a main-looper message: 1 carries click counts (arg1
     * clicks, arg2 accepted), 2 the running status with its extras, 3 a stop and 4 a save.
     */
    private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (null != arg1) {
                if (TextUtils.equals(arg1.getAction(), "service_click_callback_action")) {
                    Bundle extras = arg1.getExtras();
                    int clickTimes = extras.getInt("clickTimes");
                    int acceptTimes = extras.getInt("acceptTimes");
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = clickTimes;
                    msg.arg2 = acceptTimes;
                    mhandler.sendMessage(msg);
                } else if (TextUtils.equals(arg1.getAction(), "service_running_action")) {
                    Bundle extras = arg1.getExtras();
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.setData(extras);
                    mhandler.sendMessage(msg);
                } else if (TextUtils.equals(arg1.getAction(), "service_stop_callback_action")) {
                    Message msg = Message.obtain();
                    msg.what = 3;
                    mhandler.sendMessage(msg);
                } else if (TextUtils.equals(arg1.getAction(), "service_save_success_action")) {
                    Bundle extras = arg1.getExtras();
                    Message msg = Message.obtain();
                    msg.what = 4;
                    msg.setData(extras);
                    mhandler.sendMessage(msg);
                }
            }
        }
    };
    /**
     * Read in onCreate from the config cache, falling back to preferences. The values "2" and "3"
     * make mhandler ignore every status message.
     */
    private String stateflag = "";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Share waits for the first comments page, by which point data is set. Tapping the status
        // panel sends the service its click action.
        if (id == R.id.shareIv) {
            if (isNotLoading) {
                ShareDialog.newInstance(this, "取消", getShareContent()).showDialog();
            }
        } else if (id == R.id.fetal_lin_home) {
            Intent intent = new Intent(LetterDetailActivity.this, FetalQuickenService2.class);
            intent.setAction("click_action");
            CommonUtil.GoogleStartService(LetterDetailActivity.this, intent);
        }
    }

    private boolean isPush = false;

    /**
     * Updates the floating status panel. Case 2 shows the panel and formats the remaining seconds
     * as two-digit minutes and seconds: 125 becomes 02:05 and 600 becomes 10:00. Case 1 shows only
     * the accepted count.
     */
    Handler mhandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!(TextUtils.equals("2", stateflag) || TextUtils.equals("3", stateflag))) {
                switch (msg.what) {
                    case 1:
                        int acceptTimes1 = msg.arg2;
                        mViewBinding.fetalClickTimes.setText(acceptTimes1 + "");
                        break;

                    case 2:
                        if (mViewBinding.fetalLinHome.getVisibility() == View.GONE) {
                            mViewBinding.fetalLinHome.setVisibility(View.VISIBLE);
                        }
                        Bundle extras = msg.getData();
                        int acceptTimes = extras.getInt("acceptTimes");
                        int Residualtime = extras.getInt("Residualtime");
                        mViewBinding.tvLeftTime.setText((Residualtime / 60 > 9 ? Residualtime / 60 : "0" + Residualtime / 60) + ":"
                                + (Residualtime % 60 > 9 ? Residualtime % 60 : "0" + Residualtime % 60));
                        mViewBinding.fetalClickTimes.setText(acceptTimes + "");
                        break;
                    case 3:
                        if (mViewBinding.fetalLinHome.getVisibility() == View.VISIBLE) {
                            mViewBinding.fetalLinHome.setVisibility(View.GONE);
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
     * Reply parsed from the reply screen's result. The next page-1 render in either
     * setLetterCommentData method puts it at the top and clears it.
     */
    private LetterCommentResult.LetterCommentData mResultCommentData = null;

    //回复页返回的评论数据回显
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 matches onLogined. Nothing here reloads the list, so the stored reply waits for
        // the next page-1 render.
        if(requestCode == 10){
            LogUtil.d("Result","onActivityResult");
            if(data != null && data.hasExtra("result")){
                String result = data.getStringExtra("result");
                if(!TextUtils.isEmpty(result)){
                    LogUtil.d("Result","mResultCommentData != null"+result);
                    mResultCommentData = MinoVioApplication.getInstance().getGson().fromJson(result,LetterCommentResult.LetterCommentData.class);
                }
            }
        }
    }
}
