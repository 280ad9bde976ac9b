/*
 * Displays one expert-say article and its comments in a pull-to-refresh list. A detail request
 * inflates two list header views and binds the article into them: HTML text or voice clips, links,
 * and like and collect state. It then requests a ten-row comment page, and each page response
 * lands in processData, which merges the rows into realDatas. Four mode flags (standard pulls,
 * previous/next buttons, seek-bar jumps, a jump to the last page), together with pageNo,
 * branchPage and lastPage, decide whether new rows replace, follow or precede the current ones.
 * Voice clips share one AudioPlayer and play one at a time, and a missing file is downloaded
 * before it plays.
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velraria.util.FileUtil;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ExpertsSayDetailKnowAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ExpertsSayComment;
import com.minovio.health.bean.ExpertsSayDetailsResutInfo;
import com.minovio.health.bean.UrlBean;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.BubbleView.BubbleStyle;
import com.minovio.health.widget.BubbleView.PlayState;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ExpertsSayLetterDetailBinding;
import app.download.LogUtil;
import app.html.HtmlTagHandler;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import net.zendezo.HttpResponse2;

import download.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the list's XListViewListener in initListener. Pulling down calls onRefresh, which
 * loads the page before branchPage; pulling up calls onLoadMore, which loads the page after
 * lastPage.
 */
@SuppressLint("SetTextI18n")
public class ExpertsSayLetterDetailActivity extends BaseActivity
        implements XListView.XListViewListener {
    private ExpertsSayLetterDetailBinding mViewBinding;
    private ShareContent shareContent;
    /**
     * Turns true after the first accepted comment page and stays true; share() does nothing until
     * then.
     */
    private boolean networkIsOk = false;
    /**
     * Rows behind the comment adapter, which is built from this list once. processData only
     * mutates this same instance (clear, addAll, addFirst) before notifying the adapter.
     */
    private LinkedList<ExpertsSayComment.CommentData> realDatas = new LinkedList<ExpertsSayComment.CommentData>();
    private ExpertsSayDetailKnowAdapter preAnswerDetailKnowAdapter;
    /**
     * Last accepted comment page; processData and the selection runnables it posts read its list
     * and paging numbers.
     */
    private ExpertsSayComment info2;// 回复详情返回结果
    /**
     * Article detail from the latest detail response. Header binding, the reply button, sharing
     * and the audio handlers all read info.data.
     */
    private ExpertsSayDetailsResutInfo info;
    private String expertsSayId;
    /**
     * Article header and comment-title header views. A fresh pair is inflated on every accepted
     * detail response, and the two are attached or detached together; isHaveHeadView records
     * whether they are attached.
     */
    private View myHeader;
    private View commentView;// 评论
    /**
     * Usable content width in pixels, set in onCreate; ImageLoadListener scales every HTML image
     * to this width.
     */
    int width;
    private com.android.volley.extra.ImageDisplayOptions param;
    private String keywords = null;
    /**
     * Set from info.data.expertsSayId on each accepted detail response; clickItemFun builds the
     * adopt-answer handler only when it equals the current user id.
     */
    private String askerId;

    /**
     * Page being requested or last received. requestNet sends it, and processData overwrites it
     * with the page number the server returns.
     */
    private Integer pageNo = 1;
    /**
     * Total comment pages, never below 1. It drives the button states, pull hints, seek-bar scale
     * and pull-up enabling.
     */
    private int TotalPageNo = 1;

    /**
     * Single player shared by all voice bubbles, created lazily on the first bubble tap or on the
     * first finished download.
     */
    private AudioPlayer mMediaHelper;
    /**
     * Bubble that currently owns playback. Player callbacks update only this one, and onPause
     * clears it.
     */
    private BubbleView selectbv;

    /**
     * Adopt-answer response handler; clickItemFun assigns it only when askerId matches the user
     * id, before the dialog can send the request.
     */
    private ResultCallback callback1;
    /**
     * Handles the collect toggle. The same request can either add or remove the favourite, so the
     * server's message decides which icon is shown.
     */
    private ResultCallback collectCallback = new ResultCallback() {

        @Override
        public void onResponse(String url, String resp) {
            Log.v("link", resp);
            try {
                JSONObject object = new JSONObject(resp);
                // Status is compared as the string "200"; any other status shows a request-failed
                // toast and leaves the icon unchanged.
                if ("200".equals(object.getString("status"))) {
                    String msg = object.getString("msg");
                    // Only this exact un-collect message switches to the empty icon; every other
                    // success message is treated as now collected.
                    if (TextUtils.equals(msg, "取消收藏成功")) {
                        ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "取消收藏");
                        mViewBinding.headLayout.collectImage.setImageResource(R.drawable.ic_collect);
                    } else {
                        ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "收藏成功");
                        mViewBinding.headLayout.collectImage.setImageResource(R.drawable.ic_collected);
                    }
                } else {
                    ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "网络请求失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError exception) {

        }
    };
    /**
     * Detail response. On success it records askerId, inflates fresh header views and hands off to
     * processData0, which binds them and then requests the comment page. A failed status stops
     * here.
     */
    private ResultCallback callback = new SimpleResponseListener(mToaster) {
        @Override
        public void onResponse(String url, String response) {
            LogUtil.d("详情头response", response);
            DialogHelper.dismissProgressDialog();
            info = MinoVioApplication.getInstance().getGson().fromJson(response, ExpertsSayDetailsResutInfo.class);
            if (info.isResponseOk()) {
                askerId = info.data.expertsSayId;
                myHeader = View.inflate(ExpertsSayLetterDetailActivity.this,
                        R.layout.inflater_experts_say_letter_details_head, null);

                commentView = View.inflate(ExpertsSayLetterDetailActivity.this, R.layout.item_all_comment, null);
                // The comment title row reuses a list-item layout, so its mtable and
                // changeLookOrderTv views are hidden.
                commentView.findViewById(R.id.mtable).setVisibility(View.GONE);
                commentView.findViewById(R.id.changeLookOrderTv).setVisibility(View.GONE);
                processData0();
            }
        }

    };

    /**
     * Comment-page response. A failed status or a missing list shows a network-error toast and
     * returns before info2 is replaced, so processData only runs with a complete page.
     */
    private ResultCallback Listcallback = new SimpleResponseListener(mToaster) {
        @Override
        public void onResponse(String url, String response) {
            LogUtil.logJson("linkComment", response);
            DialogHelper.dismissProgressDialog();
            ExpertsSayComment AllCommentinfo = MinoVioApplication.getInstance().getGson().fromJson(response,
                    ExpertsSayComment.class);
            if (!AllCommentinfo.isResponseOk() || AllCommentinfo.data.list == null) {
                ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "网络出错");
                return;
            }
            info2 = AllCommentinfo;
            networkIsOk = true;
            processData();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ExpertsSayLetterDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // 0xffffffff is opaque white in ARGB.
        setStatusBar(0xffffffff);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen width minus the pixel value that CommonUtil.dip2px gives for 10; stored in width
        // for image scaling.
        width = metrics.widthPixels - CommonUtil.dip2px(10, this);
        initListener();
        // These calls only wire up views and read the id; the first network request is made in
        // onResume.
        initWidget();
    }

    public void getData() {
        requestNet0();
    }

    /**
     * Detail request. The id and token are added only when non-empty, so a logged-out request goes
     * out without a token parameter.
     */
    protected void requestNet0() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(expertsSayId))
            params.put("id", expertsSayId);
        if (!TextUtils.isEmpty(getOnlyToken())) {
            params.put("token", getOnlyToken());
        }
        getRequest(true, ApiUrls.EXPERTS_SAY_DETAIL, params, callback);
    }

    /**
     * Requests comment page pageNo for the current record, ten rows per page; Listcallback merges
     * the result according to the active mode.
     */
    protected void requestNet() {
        RequestParams params = new RequestParams();
        params.put("recordId", expertsSayId);
        params.putInt("pageSize", 10);
        params.putInt("pageNo", pageNo);
        getRequest(ApiUrls.EXPERTS_SAY_COMMENTS, params, Listcallback);
    }

    /**
     * Any touch on the content area or the list closes the page-picker panel and brings back the
     * reply bar. Returning false lets the list still receive the touch for scrolling and clicks.
     */
    private View.OnTouchListener moOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mViewBinding.showPageLayout.getVisibility() == View.VISIBLE) {
                mViewBinding.showPageLayout.setVisibility(View.GONE);
                mViewBinding.bottomReplayUiLayout.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };

    private void initListener() {
        mViewBinding.contentLayout.setOnTouchListener(moOnTouchListener);
        mViewBinding.listView.gestureDetector = gestureDetector;
        mViewBinding.listView.setOnTouchListener(moOnTouchListener);
        mViewBinding.showPageLayout.setOnTouchListener(new View.OnTouchListener() {
            // 消耗触摸事件，防止下层收到触摸事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mViewBinding.replyText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replying requires a token; without one the login screen opens instead.
                if (CommonUtil.getToken() != null) {
                    Intent intent3 = new Intent(ExpertsSayLetterDetailActivity.this, ExpertsSayReplyActivity.class);
                    intent3.putExtra(AppConstants.keyExpertsId, expertsSayId);
                    // Reads info.data, so the detail response must have arrived before this button
                    // is used.
                    intent3.putExtra(AppConstants.keyDoctorId, info.data.doctorId);
                    startActivity(intent3);
                    overridePendingTransition(R.anim.top_btm, R.anim.top_btm);
                } else
                    launchActivity(LoginActivity.class);

            }
        });
        mViewBinding.pageChangeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page picker only opens when there is more than one page; tapping again while
                // it is shown does nothing.
                if (TotalPageNo > 1) {
                    if (mViewBinding.showPageLayout.getVisibility() == View.GONE) {
                        mViewBinding.showPageLayout.setVisibility(View.VISIBLE);
                        mViewBinding.bottomReplayUiLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Pull-up loading starts enabled; processData switches it off once lastPage reaches
        // TotalPageNo.
        mViewBinding.listView.setPullLoadEnable(true);
        mViewBinding.listView.setXListViewListener(this);
        // 收藏
        mViewBinding.headLayout.collectImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts id and token to the collect endpoint; collectCallback then sets the icon
                // from the reply text.
                RequestParams params = new RequestParams();
                params.put("id", expertsSayId);
                params.put("token", CommonUtil.getToken());
                HttpUtil.post(ApiUrls.EXPERTS_SAY_COLLECT, params, ExpertsSayLetterDetailActivity.this, collectCallback);
            }
        });
        mViewBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On seek release nothing is requested when the chosen page equals pageNo.
                // Otherwise isUp records the direction (true when moving forward) and all three
                // page counters jump to the target. Seek mode with isSeek set then makes
                // processData replace the list and scroll to the top.
                if (pageNo != currseekbarpage) {
                    if (pageNo < currseekbarpage) {
                        isUp = true;
                    } else {
                        isUp = false;
                    }
                    LogUtil.d("sssssss", "" + currseekbarpage);
                    mViewBinding.progressBar.setVisibility(View.VISIBLE);
                    mViewBinding.listView.setVisibility(View.GONE);
                    pageNo = currseekbarpage;
                    branchPage = currseekbarpage;
                    lastPage = currseekbarpage;
                    defaultModel();
                    isSeekMore = true;
                    isSeek = true;
                    // Both loaders request pageNo after 200 ms. previousPageSeek instead reloads
                    // the whole detail when the target is page 1 and the header views are
                    // detached.
                    if (isUp)
                        nextPageSeek();
                    else
                        previousPageSeek();
                    mViewBinding.pageChangeText.setText(currseekbarpage + "/" + TotalPageNo + "页");
                    mViewBinding.replyPage2Text.setText(currseekbarpage + "/" + TotalPageNo);
                }
                // Snaps the thumb to the start of the chosen page. For example, page 3 with 100
                // units per page gives progress 300, so a release in the middle of a page still
                // shows a whole page.
                if (isC100)
                    mViewBinding.seekBar.setProgress(currseekbarpage * 100);
                else
                    mViewBinding.seekBar.setProgress(currseekbarpage);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress back to a page. With 100 units per page this is a ceiling division
                // with a minimum of 1: progress 250 gives (250+99)/100 = 3, and progress 0 gives
                // 0, which falls back to 1. With one unit per page (100 pages or more), progress 0
                // also maps to page 1.
                currseekbarpage = 0;
                if (isC100) {
                    currseekbarpage = (progress + 99) / 100 > 0 ? (progress + 99) / 100 : 1;
                } else {
                    currseekbarpage = progress == 0 ? 1 : progress;
                }
                mViewBinding.replyPage2Text.setText(currseekbarpage + "/" + TotalPageNo + "页");
            }
        });
        // Next button: switches to button mode, advances all three counters together and lets
        // nextPageHandle request the page. isHandleButton makes processData replace the rows and
        // scroll to the top.
        mViewBinding.nextPageText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mViewBinding.progressBar.setVisibility(View.VISIBLE);
                mViewBinding.listView.setVisibility(View.GONE);
                defaultModel();
                isHandleMore = true;
                isHandleButton = true;
                branchPage += 1;
                pageNo += 1;
                lastPage += 1;
                nextPageHandle();
            }
        });
        // Previous button mirrors the next button. Reaching page 1 with the header views detached
        // makes previousPageHandler reset to the standard model and reload the detail, which
        // attaches the header again.
        mViewBinding.previousPageText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mViewBinding.progressBar.setVisibility(View.VISIBLE);
                mViewBinding.listView.setVisibility(View.GONE);
                defaultModel();
                isHandleMore = true;
                isHandleButton = true;
                branchPage -= 1;
                pageNo -= 1;
                lastPage -= 1;
                previousPageHandler();
            }
        });
        // Pull texts for the first page. processData replaces them with page-numbered texts on
        // later pages and restores them on the first page of several.
        mViewBinding.listView.setTimewTip("上次加载时间:");
        mViewBinding.listView.mHeaderView.isUpdate = true;
        mViewBinding.listView.mHeaderView.normalHit = "已经是第一页";
        mViewBinding.listView.mHeaderView.readyHit = "松手刷新";
        mViewBinding.listView.mHeaderView.loadingHit = "正在刷新";

    }

    private boolean isC100 = false;

    private void initWidget() {
        mViewBinding.headLayout.backImage.setVisibility(View.VISIBLE);
        mViewBinding.headLayout.titleText.setText("专家说详情");
        mViewBinding.headLayout.searchIv.setVisibility(View.GONE);
        mViewBinding.headLayout.collectImage.setVisibility(View.VISIBLE);
        mViewBinding.headLayout.shareImage.setVisibility(View.VISIBLE);
        mViewBinding.headLayout.ivSearch.setVisibility(View.GONE);
        setCommonBackListener(mViewBinding.headLayout.backImage);
        // Record id used by every request; onNewIntent reads it again when the activity is reused.
        expertsSayId = getIntent().getStringExtra("id");
    }

    /**
     * An is_push extra of false, or a missing one, makes the next onResume jump to the last
     * comment page through RelayRefreshData.
     */
    @Override
    protected void refreshActivity(Intent intent) {
        super.refreshActivity();
        isPush = intent.getBooleanExtra("is_push", false);
    }

    /**
     * Direction of the pending load: true appends after the current rows, false replaces or
     * prepends. In relay mode onRefresh sets it true, and there it means prepend.
     */
    private boolean isUp = true;
    private int branchPage = 1;// 纪录页码反向用于向上加载，顺向不变
    /**
     * Highest page loaded in the current run. onLoadMore requests lastPage + 1, and pull-up is
     * disabled once it reaches TotalPageNo.
     */
    private int lastPage = 1;
    /**
     * Mode flags: isStandModel for plain pulls, isHandleMore for the page buttons, isSeekMore for
     * the seek bar and isRelayModle for the last-page jump. isHandleButton and isSeek make a page
     * replace the list instead of being merged; isHandleButton also makes processData resync
     * branchPage and lastPage to the received page.
     */
    private boolean isHandleMore = false;
    private boolean isHandleButton = true;
    private boolean isSeekMore = false;
    private boolean isSeek = true;
    private boolean isStandModel = true;
    /**
     * True while myHeader and commentView are attached to the list; in button and seek mode, pages
     * after the first detach them.
     */
    private boolean isHaveHeadView = false;
    /**
     * Page under the seek-bar thumb, kept current by onProgressChanged, which also fires for
     * setProgress calls made in code.
     */
    private int currseekbarpage = 1;

    /**
     * setIntent makes getIntent return the new intent; the actual refresh follows in onResume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        expertsSayId = getIntent().getStringExtra("id");
    }

    /**
     * Clears all four mode flags so the caller can set the one it needs; isHandleButton and isSeek
     * keep their values.
     */
    public void defaultModel() {
        isHandleMore = false;
        isSeekMore = false;
        isStandModel = false;
        isRelayModle = false;
    }

    /**
     * Pull-down. Standard mode reloads page 1 and replaces the list. Button and seek mode move
     * branchPage down one page and prepend that page, keeping the rows already shown. Relay mode
     * does the same with isUp true, which its branch in processData treats as prepend.
     */
    @Override
    public void onRefresh() {
        isUp = false;
        if (isStandModel) {
            previousPage();
        } else if (isHandleMore) {
            pageNo = --branchPage;
            isHandleButton = false;
            previousPageHandler();
        } else if (isSeekMore) {
            pageNo = --branchPage;
            isSeek = false;
            previousPageSeek();
        } else if (isRelayModle) {
            pageNo = --branchPage;
            isUp = true;
            previousPageRelay();
        }
    }

    private boolean isRelayModle = false;

    /**
     * Runs on the main handler after 200 ms. At or below page 1 it clamps pageNo and shows the
     * list; if the header views are detached, it also resets counters and mode to standard and
     * reloads the detail, which attaches them again and requests page 1. With the header attached,
     * nothing is requested.
     */
    private void previousPageHandler() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (pageNo <= 1) {
                    pageNo = 1;
                    mViewBinding.progressBar.setVisibility(View.GONE);
                    mViewBinding.listView.setVisibility(View.VISIBLE);
                    if (!isHaveHeadView) {
                        defaultModel();
                        initPage();
                        isStandModel = true;
                        getData();
                    }
                } else {
                    requestNet();
                }
            }

        }, 200);
    }

    /**
     * Same as previousPageHandler, for seek mode.
     */
    private void previousPageSeek() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (pageNo <= 1) {
                    pageNo = 1;
                    mViewBinding.progressBar.setVisibility(View.GONE);
                    mViewBinding.listView.setVisibility(View.VISIBLE);
                    if (!isHaveHeadView) {
                        getData();
                        defaultModel();
                        initPage();
                        isStandModel = true;
                    }
                } else {
                    requestNet();
                }
            }

        }, 200);
    }

    /**
     * Same pattern, for the relay mode entered through RelayRefreshData.
     */
    private void previousPageRelay() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (pageNo <= 1) {
                    pageNo = 1;
                    mViewBinding.progressBar.setVisibility(View.GONE);
                    mViewBinding.listView.setVisibility(View.VISIBLE);
                    if (!isHaveHeadView) {
                        getData();
                        defaultModel();
                        initPage();
                        isStandModel = true;
                    }
                } else {
                    requestNet();
                }
            }

        }, 200);
    }

    /**
     * Full reload of the detail and comments from page 1, also used after an answer is adopted;
     * the mode flags are left as they are.
     */
    private void refreshData() {
        mViewBinding.progressBar.setVisibility(View.VISIBLE);
        mViewBinding.listView.setVisibility(View.GONE);
        isUp = false;
        pageNo = 1;
        getData();
    }

    /**
     * Resets all three page counters to 1.
     */
    public void initPage() {
        pageNo = 1;
        lastPage = 1;
        branchPage = 1;
    }

    /**
     * isPush is false only after refreshActivity saw is_push false. That case jumps once to the
     * last page and sets isPush back, so later resumes take the full reload path. The full reload
     * first detaches the old header views, because a fresh pair is inflated for each detail
     * response.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isPush) {
            RelayRefreshData();
            isPush = true;
        } else {
            if (isHaveHeadView && (myHeader != null && commentView != null)) {
                mViewBinding.listView.removeHeaderView(myHeader);
                mViewBinding.listView.removeHeaderView(commentView);
                isHaveHeadView = false;
            }
            refreshData();
        }

    }

    /**
     * Jumps to the last known page: relay mode, an empty list and all counters set to TotalPageNo.
     * With several pages only that comment page is requested, without the header; with one page
     * the detail is requested, which brings in page 1 with the header. TotalPageNo still holds the
     * count from the previous page response, or 1 before any response.
     */
    private void RelayRefreshData() {
        if (isHaveHeadView) {
            mViewBinding.listView.removeHeaderView(myHeader);
            mViewBinding.listView.removeHeaderView(commentView);
        }
        defaultModel();
        isRelayModle = true;
        isHandleButton = false;
        mViewBinding.progressBar.setVisibility(View.VISIBLE);
        if (preAnswerDetailKnowAdapter != null && preAnswerDetailKnowAdapter.getDatas() != null) {
            preAnswerDetailKnowAdapter.getDatas().clear();
        }
        mViewBinding.listView.setVisibility(View.GONE);
        isUp = false;
        branchPage = pageNo = TotalPageNo;
        lastPage = TotalPageNo;
        isHaveHeadView = false;
        if (pageNo != 1)
            requestNet();
        else
            requestNet0();
    }

    private boolean isPush = true;

    /**
     * Central merge of one comment page. It adopts the server's page numbers and rescales the seek
     * bar, then merges the rows into realDatas by the active mode and posts a scroll position.
     * Last, it updates the page buttons and pull hints and stops the list's pull animations.
     */
    @SuppressLint("SetTextI18n")
    protected void processData() {
        pageNo = info2.data.pageNo;
        // Only a button press, or the initial state, resyncs the loaded window to this page; pulls
        // leave branchPage and lastPage where their callers moved them.
        if (isHandleButton) {
            branchPage = pageNo;
            lastPage = pageNo;
        }
        // A total of zero or less counts as one page.
        TotalPageNo = info2.data.totalPages > 0 ? info2.data.totalPages : 1;
        mViewBinding.pageChangeText.setText(pageNo + "/" + TotalPageNo + "页");
        mViewBinding.replyPage2Text.setText(pageNo + "/" + TotalPageNo);
        // seekbar功能实现
        if (TotalPageNo <= 1) {
            // With a single page the bar is fixed at its full 100, using 100 units per page.
            isC100 = true;
            mViewBinding.seekBar.setMax(100);
            mViewBinding.seekBar.setProgress(mViewBinding.seekBar.getMax());
        } else {
            // Fewer than 100 pages gives each page 100 units. For page 3 of 5 this sets max 500
            // and progress 2*100+99 = 299, which onProgressChanged maps back to (299+99)/100 = 3.
            // With 100 or more pages, one unit is one page.
            int pageNum = pageNo - 1 <= 0 ? 0 : pageNo - 1;
            int totalPageNum = TotalPageNo;
            totalPageNum = totalPageNum <= 0 ? 0 : totalPageNum;
            if (totalPageNum < 100) {
                isC100 = true;
                pageNum = pageNum * 100 + 99;
                totalPageNum *= 100;
            } else {
                isC100 = false;
            }
            mViewBinding.seekBar.setProgress(pageNum);
            mViewBinding.seekBar.setMax(totalPageNum);
        }
        // Puts the thumb at the start of currseekbarpage's range, as the release handler does.
        if (isC100)
            mViewBinding.seekBar.setProgress(currseekbarpage * 100);
        else
            mViewBinding.seekBar.setProgress(currseekbarpage);
        if (mViewBinding.progressBar.getVisibility() == View.VISIBLE) {
            mViewBinding.progressBar.setVisibility(View.GONE);
        }
        if (mViewBinding.listView.getVisibility() == View.GONE) {
            mViewBinding.listView.setVisibility(View.VISIBLE);
        }
        List<ExpertsSayComment.CommentData> data = info2.data.list;
        // Standard mode: a single-page record is always rebuilt; otherwise a pull-up (isUp)
        // appends and a pull-down replaces the list with page 1.
        if (isStandModel) {
            if (TotalPageNo == 1)
                realDatas.clear();
            if (isUp) {
                realDatas.addAll(data);
            } else {
                realDatas.clear();
                realDatas.addAll(data);
            }
        }

        // Button mode: any page after the first detaches the header views. A button press replaces
        // the rows, a pull-up appends and a pull-down prepends.
        if (isHandleMore) {
            if (pageNo > 1) {
                mViewBinding.listView.removeHeaderView(myHeader);
                mViewBinding.listView.removeHeaderView(commentView);
                isHaveHeadView = false;
            }

            if (isHandleButton) {
                realDatas.clear();
                realDatas.addAll(data);
            } else if (isUp) {
                realDatas.addAll(data);
            } else {
                // Adding from the last row backwards with addFirst keeps the page's order at the
                // front, so [a, b] placed before [c] gives [a, b, c].
                for (int i = data.size() - 1; i >= 0; i--) {
                    realDatas.addFirst(data.get(i));
                }
            }

        }
        // Seek mode follows the same rules, with isSeek in place of isHandleButton.
        if (isSeekMore) {
            if (pageNo > 1) {
                mViewBinding.listView.removeHeaderView(myHeader);
                mViewBinding.listView.removeHeaderView(commentView);
                isHaveHeadView = false;
            }
            if (isSeek) {
                realDatas.clear();
                realDatas.addAll(data);
            } else if (isUp) {
                realDatas.addAll(data);
            } else {
                for (int i = data.size() - 1; i >= 0; i--) {
                    realDatas.addFirst(data.get(i));
                }
            }
        }
        // Relay mode: isUp true prepends an earlier page; otherwise the page replaces the list.
        if (isRelayModle) {
            if (isUp) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    realDatas.addFirst(data.get(i));
                }
            } else {
                realDatas.clear();
                realDatas.addAll(data);
            }
        }
        // The adapter is created once around realDatas and only notified after that.
        if (preAnswerDetailKnowAdapter == null) {
            preAnswerDetailKnowAdapter = new ExpertsSayDetailKnowAdapter(this, realDatas);
            mViewBinding.listView.setAdapter(preAnswerDetailKnowAdapter);
        } else
            preAnswerDetailKnowAdapter.notifyDataSetChanged();

        // Scroll targets are posted so they apply after the list has taken the new rows. After an
        // append the target is the first new row (list size minus page size); after a replace it
        // is the top.
        if (isStandModel) {
            if (isUp) {
                mViewBinding.listView.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(realDatas.size() - info2.data.list.size());
                            }
                        });
            } else {
                mViewBinding.listView.post(new Runnable() {// 使listview自动跳到顶部
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(0);
                            }
                        });
            }
        }
        if (isHandleMore) {
            if (isHandleButton) {
                mViewBinding.listView.post(new Runnable() {// 使listview自动跳到顶部
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(0);
                            }
                        });
            } else if (isUp) {
                mViewBinding.listView.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(realDatas.size() - info2.data.list.size());
                            }
                        });
            } else {
                // After a prepend, selecting the page's row count keeps the row that was first
                // before at the top, e.g. 10 new rows move old row 0 to position 10.
                mViewBinding.listView.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(info2.data.list.size());
                            }
                        });
            }

        }
        if (isSeekMore) {
            if (isSeek) {
                mViewBinding.listView.post(new Runnable() {// 使listview自动跳到顶部
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(0);
                            }
                        });
            } else if (isUp) {
                mViewBinding.listView.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(realDatas.size() - info2.data.list.size());
                            }
                        });
            } else {
                mViewBinding.listView.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.listView.setSelection(info2.data.list.size());
                            }
                        });
            }
        }
        // Relay mode always lands on the position equal to the page's row count.
        if (isRelayModle) {
            mViewBinding.listView.post(new Runnable() {

                @Override
                public void run() {
                    mViewBinding.listView.setSelection(info2.data.list.size());
                }
            });
        }
        preAnswerDetailKnowAdapter.setLvItemClickListener(new ExpertsSayDetailKnowAdapter.ItemClickListener() {
        });
        // Button and hint states: a middle page enables both buttons, the last page disables next,
        // the first page disables previous, and a single page disables both. From page 2 on, the
        // pull-down hints name the page above, so page 3 of 5 mentions page 2 of 5.
        if (pageNo < TotalPageNo && pageNo > 1) {
            mViewBinding.nextPageText.setEnabled(true);
            mViewBinding.nextPageText.setClickable(true);
            mViewBinding.nextPageText.setTextColor(ContextCompat.getColor(this, R.color.black));
            // 判断为中间页
            mViewBinding.previousPageText.setEnabled(true);
            mViewBinding.previousPageText.setClickable(true);
            mViewBinding.previousPageText.setTextColor(ContextCompat.getColor(this, R.color.black));
            mViewBinding.listView.mHeaderView.isUpdate = true;
            mViewBinding.listView.mHeaderView.normalHit = "下拉加载，第" + (pageNo - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.listView.mHeaderView.readyHit = "松手加载，第" + (pageNo - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.listView.mHeaderView.loadingHit = "正在加载，第" + (pageNo - 1) + "页,共" + TotalPageNo + "页";
        } else if (pageNo > 1) {
            mViewBinding.nextPageText.setEnabled(false);
            mViewBinding.nextPageText.setClickable(false);
            mViewBinding.nextPageText.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            // 判断为最后页
            mViewBinding.previousPageText.setEnabled(true);
            mViewBinding.previousPageText.setClickable(true);
            mViewBinding.previousPageText.setTextColor(ContextCompat.getColor(this, R.color.black));
            mViewBinding.listView.mHeaderView.isUpdate = true;
            mViewBinding.listView.mHeaderView.normalHit = "下拉加载，第" + (pageNo - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.listView.mHeaderView.readyHit = "松手加载，第" + (pageNo - 1) + "页,共" + TotalPageNo + "页";
            mViewBinding.listView.mHeaderView.loadingHit = "正在加载，第" + (pageNo - 1) + "页,共" + TotalPageNo + "页";
        } else if (pageNo < TotalPageNo) {
            mViewBinding.nextPageText.setEnabled(true);
            mViewBinding.nextPageText.setClickable(true);
            mViewBinding.nextPageText.setTextColor(ContextCompat.getColor(this, R.color.black));
            // 判断为首页
            mViewBinding.previousPageText.setEnabled(false);
            mViewBinding.previousPageText.setClickable(false);
            mViewBinding.previousPageText.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            mViewBinding.listView.mHeaderView.isUpdate = true;
            mViewBinding.listView.mHeaderView.normalHit = "已经是第一页";
            mViewBinding.listView.mHeaderView.readyHit = "松手刷新";
            mViewBinding.listView.mHeaderView.loadingHit = "正在刷新";
        } else {
            // 只有一页
            mViewBinding.nextPageText.setEnabled(false);
            mViewBinding.nextPageText.setClickable(false);
            mViewBinding.nextPageText.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            mViewBinding.previousPageText.setEnabled(false);
            mViewBinding.previousPageText.setClickable(false);
            mViewBinding.previousPageText.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
        }

        // Pull-up is offered only while a page beyond lastPage exists.
        if (lastPage >= TotalPageNo) {
            mViewBinding.listView.setPullLoadEnable(false);
        } else {
            mViewBinding.listView.setPullLoadEnable(true);
        }
        onLoad();
    }

    /**
     * Pull-up advances lastPage and requests it through the loader for the active mode. Relay mode
     * has no branch here; RelayRefreshData sets lastPage to TotalPageNo, which switches pull-up
     * off.
     */
    @Override
    public void onLoadMore() {
        isUp = true;
        isHandleButton = false;
        pageNo = ++lastPage;
        if (isStandModel) {
            nextPage();
        } else if (isHandleMore) {
            nextPageHandle();
        } else if (isSeekMore) {
            nextPageSeek();
        }
    }

    /**
     * Each next-page loader waits 200 ms. A page past the end is clamped back to TotalPageNo with
     * a no-more-data toast; otherwise pageNo is requested.
     */
    private void nextPage() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (pageNo > TotalPageNo) {
                    pageNo = TotalPageNo;
                    ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "没有数据了！");
                    mViewBinding.progressBar.setVisibility(View.GONE);
                    mViewBinding.listView.setVisibility(View.VISIBLE);
                } else {
                    requestNet();
                }
            }

        }, 200);
    }

    private void nextPageHandle() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (pageNo > TotalPageNo) {
                    pageNo = TotalPageNo;
                    ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "没有数据了！");
                    mViewBinding.progressBar.setVisibility(View.GONE);
                    mViewBinding.listView.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.d("ssxxxx", "" + pageNo);
                    requestNet();
                }
            }

        }, 200);
    }

    private void nextPageSeek() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (pageNo > TotalPageNo) {
                    pageNo = TotalPageNo;
                    ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "没有数据了！");
                    mViewBinding.progressBar.setVisibility(View.GONE);
                    mViewBinding.listView.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.d("ssxxxx", "" + pageNo);
                    requestNet();
                }
            }

        }, 200);
    }

    /**
     * A standard pull-down always restarts at page 1; processData then replaces the rows, because
     * onRefresh set isUp false.
     */
    private void previousPage() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                pageNo = 1;
                mViewBinding.progressBar.setVisibility(View.GONE);
                mViewBinding.listView.setVisibility(View.VISIBLE);
                requestNet();
            }

        }, 200);
    }

    /**
     * Ends both pull states and stamps the refresh time; processData calls it at the end of every
     * accepted page.
     */
    private void onLoad() {
        mViewBinding.listView.stopRefresh();
        mViewBinding.listView.stopLoadMore();
        mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Converts dp to pixels using the display metrics.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // 回复详情界面item点击方法
    protected void clickItemFun(final String id, final String content) {
        // A missing user id ends the method without a dialog. The adopt handler is built only when
        // the user matches askerId. The dialog's first item sends the adopt request with it, and
        // the second copies the comment text.
        String userId = getUserId_2();
        if (userId == null)
            return;
        if (askerId.equals(userId)) {
            callback1 = new ResultCallback() {

                @Override
                public void onResponse(String url, String resp) {
                    try {
                        JSONObject object = new JSONObject(resp);
                        if ("200".equals(object.getString("status"))) {
                            ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "采纳成功！");
                            refreshData();
                        } else {
                            ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "采纳失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError exception) {
                    ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "网络出错！");
                }
            };
        }
        DialogHelper.showPhotoDialog(this, "设为最佳答案", "复制详情", "取消", false,
                true, true, new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int which) {
                        switch (which) {
                            case 1:
                                String token = CommonUtil.getToken();
                                // Token and comment id travel as query parameters of a GET
                                // request; a success response reloads everything through
                                // refreshData.
                                String urlString = ApiUrls.ADOPT_ANSWER + "?token=" + token + "&id=" + id;
                                HttpUtil.get2(urlString, ExpertsSayLetterDetailActivity.this, callback1);
                                break;
                            case 2:
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(content);
                                ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "已复制");
                                break;
                            default:
                                break;
                        }
                    }
                }

        ).show();
    }

    /**
     * Each newline-separated line becomes one entry, which stokeView renders in its own TextView.
     * split drops trailing empty strings, so the appended newline adds no entry.
     */
    private void parseHtml(String htmlText) {
        StringBuilder sb = new StringBuilder(htmlText);
        htmlText = sb.append("\n").toString();
        htmlList = Arrays.asList(htmlText.split("\\n"));
    }

    /**
     * Binds the detail into myHeader, attaches the header views if needed and only then requests
     * the comment page, so on this path the header is in place before processData runs.
     */
    @SuppressLint("SetTextI18n")
    protected void processData0() {
        // Tapping the article header offers to copy its raw content; the copy is option 2 of the
        // dialog.
        myHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String message = info.data.content;
                DialogHelper.showPhotoDialog(ExpertsSayLetterDetailActivity.this, "", "复制详情", "取消", false, true, true,
                        new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int which) {
                                switch (which) {
                                    case 2:
                                        ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb2.setText(message);
                                        ToastHelper2.showString(ExpertsSayLetterDetailActivity.this, "已复制");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                ).show();
            }
        });

        // Only the value "1" sets the filled icon; any other value leaves the icon as it was.
        if (TextUtils.equals(info.data.isCollect, "1")) {
            mViewBinding.headLayout.collectImage.setImageResource(R.drawable.ic_collected);
        }
        mViewBinding.progressBar.setVisibility(View.GONE);
        mViewBinding.listView.setVisibility(View.VISIBLE);

        final ImageView avatimg = (ImageView) myHeader.findViewById(R.id.avatImageView);
        TextView doctor_name = (TextView) myHeader.findViewById(R.id.doctor_name);
        TextView doctor_office = (TextView) myHeader.findViewById(R.id.doctor_office);
        TextView doctor_hospital_and_service = (TextView) myHeader.findViewById(R.id.doctor_hospital_and_service);
        TextView creteTime = (TextView) myHeader.findViewById(R.id.creteTime);
        LinearLayout container = (LinearLayout) myHeader.findViewById(R.id.container);
        LinearLayout dianzanLayout = (LinearLayout) myHeader.findViewById(R.id.ll_dianzan);
        LinearLayout linkLayout = (LinearLayout) myHeader.findViewById(R.id.link);
        LinearLayout linkLayoutParent = (LinearLayout) myHeader.findViewById(R.id.linkContainer);
        TextView subject = (TextView) myHeader.findViewById(R.id.subject);
        TextView tv_look = (TextView) myHeader.findViewById(R.id.tv_look);
        TextView tv_reply2 = (TextView) myHeader.findViewById(R.id.tv_reply2);
        TextView dianZan = (TextView) myHeader.findViewById(R.id.dianZan);
        final TextView rechargeable = (TextView) myHeader.findViewById(R.id.rechargeable);
        final TextView persons = (TextView) myHeader.findViewById(R.id.persons);
        final ImageView dianZanIv = (ImageView) myHeader.findViewById(R.id.dianZanIV);
        final ImageView like = (ImageView) myHeader.findViewById(R.id.like);
        // rechargeable 1 means paid and is styled red; any other value shows the free label.
        if (info.data.rechargeable == 1) {
            rechargeable.setText("付费");
            rechargeable.setBackgroundResource(R.drawable.shape_inquriy_theme_red_button_bg);
            rechargeable.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        } else {
            rechargeable.setText("免费");
            rechargeable.setBackgroundResource(R.drawable.shape_inquriy_green_button_bg);
            rechargeable.setTextColor(ContextCompat.getColor(this, R.color.bottle_green));
        }
        // Copied onto doctorInfo because that object is serialized whole into the "text" extra for
        // the admire and order screens.
        info.data.doctorInfo.rechargeable = info.data.rechargeable;
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(info.data.doctorInfo.avatarUrl),
                R.drawable.default_mother_head, avatimg);
        avatimg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, info.data.doctorId);
                launchActivity(InquiryDoctorDetailActivity.class, bundle);
            }
        });
        doctor_hospital_and_service.setText(info.data.doctorInfo.unitsName);
        doctor_name.setText(info.data.doctorInfo.doctorName);
        if (!TextUtils.isEmpty(info.data.doctorInfo.office)) {
            doctor_office.setText(info.data.doctorInfo.office);
        } else {
            doctor_office.setVisibility(View.GONE);
        }
        // Shows only the hour and minute of the creation time.
        creteTime.setText(DateFormatTool.parseStr(info.data.createDate, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        subject.setText(info.data.subject);
        tv_look.setText(info.data.readTimes);
        tv_reply2.setText(info.data.commentCount);
        dianZan.setText(info.data.rewardCount);
        persons.setText(String.valueOf(info.data.supportCount));
        if (info.data.isSupport == 1)
            like.setImageResource(R.drawable.btn_love_red_big);
        else
            like.setImageResource(R.drawable.btn_love_gray_big);
        dianzanLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, info.data.doctorId);
                bundle.putString("title", info.data.subject);
                bundle.putString(AppConstants.keyDoctorName, info.data.doctorInfo.doctorName);
                bundle.putString(AppConstants.keyExpertsId, info.data.expertsSayId);
                bundle.putString("text", MinoVioApplication.getInstance().getGson().toJson(info.data.doctorInfo));

                launchActivity(ExpertsSayAdmireActivity.class, bundle);

            }
        });
        dianZanIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (CommonUtil.getToken() == null) {
                    launchActivity(LoginActivity.class);
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("token", CommonUtil.getToken());
                params.put("id", expertsSayId);
                // The same support request toggles the like. The message "点赞成功" counts as a new
                // like (+1, red heart); any other success message counts as an unlike (−1, grey
                // heart). The count is clamped at 0 and stored back in info, so the next toggle
                // starts from it. A failed status changes nothing.
                HttpUtil.post(ApiUrls.EXPERTS_SAY_SUPPORT, params, ExpertsSayLetterDetailActivity.this, new ResultCallback() {

                            @Override
                            public void onResponse(String url, String resp) {
                                LogUtil.logJson("link", resp);
                                BaseResultInfo baseInfo = MinoVioApplication.getInstance().getGson()
                                        .fromJson(resp, BaseResultInfo.class);
                                if (!baseInfo.isResponseOk()) {
                                    return;
                                } else {
                                    int supportCount;
                                    if (TextUtils.equals("点赞成功", baseInfo.msg)) {
                                        supportCount = info.data.supportCount + 1;
                                        like.setImageResource(R.drawable.btn_love_red_big);
                                    } else {
                                        supportCount = info.data.supportCount - 1;
                                        like.setImageResource(R.drawable.btn_love_gray_big);
                                    }
                                    if (supportCount < 0) {
                                        supportCount = 0;
                                    }
                                    info.data.supportCount = supportCount;
                                    persons.setText(String.valueOf(supportCount));
                                }
                            }

                            @Override
                            public void onErrorResponse(String url, RequestError error) {

                            }
                        });
            }
        });

        // duration holds one comma-separated length in seconds per attachment; it is used only
        // when the two counts match.
        String[] legnths = null;
        if (!TextUtils.isEmpty(info.data.duration)) {

            legnths = info.data.duration.split(",");
        }
        // The whole attachment list is treated as voice when its first entry has the amr suffix.
        // Each attachment then gets its own bubble, which holds its address in the tag.
        if (info.data.attachments != null && info.data.attachments.size() > 0
                && TextUtils.equals(info.data.attachments.get(0).fileSuffix, "amr")) {
            // 声音播放
            for (int i = 0; i < info.data.attachments.size(); i++) {
                View child = LayoutInflater.from(ExpertsSayLetterDetailActivity.this).inflate(
                        R.layout.include_experts_say_sound, null);
                final BubbleView mbubble = (BubbleView) child.findViewById(R.id.mbubble);
                mbubble.setStyle(BubbleStyle.CIRCULAR);
                mbubble.setState(PlayState.STATE_READY);
                mbubble.setTag(info.data.attachments.get(i).webAddr);
                if (legnths != null && legnths.length == info.data.attachments.size()) {
                    // Lengths are rounded up to whole seconds and shown as minutes'seconds'': 75.2
                    // becomes 76, shown as 1'16''.
                    int l = (int) Math.ceil(Float.parseFloat(legnths[i]));
                    int len2 = l >= 60 ? l / 60 : 0;
                    mbubble.setTime(len2 + "'" + l % 60 + "''");
                }
                final int position = i;
                mbubble.setOnClickListener(new BubbleView.StateClickListener() {
                    @Override
                    public void onStateClick(PlayState state) {
                        // A paid article the user has not paid for opens the order screen instead
                        // of playing.
                        if (info.data.rechargeable == 1 && info.data.isPay == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyDoctorId, info.data.doctorId);
                            bundle.putString(AppConstants.keyExpertsId, info.data.expertsSayId);
                            bundle.putString("title", info.data.subject);
                            bundle.putString("text", MinoVioApplication.getInstance().getGson().toJson(info.data.doctorInfo));
                            bundle.putString(AppConstants.keyPrice, info.data.amount);
                            launchActivity(ExpertsSayCreateOrderActivity.class, bundle);
                            return;
                        }
                        final String voiceUrl = (String) mbubble.getTag();
                        // Switching to another bubble stops the current playback and resets the
                        // old bubble's state and progress before the new one takes over.
                        if (mMediaHelper != null) {
                            if (selectbv != null) {
                                // 只要点击其中一个就停止原先的正在播放的声音。
                                if (selectbv != mbubble) {
                                    mMediaHelper.stop();
                                    selectbv.setState(PlayState.STATE_READY);
                                    selectbv.setmProgress(0);
                                }
                            }
                        } else {
                            mMediaHelper = new AudioPlayer();
                        }
                        selectbv = mbubble;
                        switch (state) {
                            case STATE_READY:
                                if (TextUtils.isEmpty(voiceUrl)) {
                                    Toast.makeText(ExpertsSayLetterDetailActivity.this, "未找到音频文件", Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                                // The cached file name is the part of the URL from its last slash
                                // on, kept in the app's audio folder. A cached file plays at once;
                                // otherwise DownLoadFile fetches it and plays it when the download
                                // finishes.
                                String fileName = voiceUrl.substring(voiceUrl.lastIndexOf("/"));
                                File sdfile = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(
                                        ExpertsSayLetterDetailActivity.this, AppConstants.audioDir)), fileName);
                                if (sdfile.exists()) {
                                    mbubble.setState(PlayState.STATE_PLAYYING);
                                    mMediaHelper.play(sdfile.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                } else {
                                    String DownLoadUrl = voiceUrl;
                                    String fileName2 = DownLoadUrl.substring(DownLoadUrl.lastIndexOf("/"));
                                    DownLoadFile(DownLoadUrl, fileName2, mbubble, position);
                                }
                                break;

                            // A playing bubble pauses and a paused one resumes; a completed bubble
                            // replays from the cached file or downloads it again.
                            case STATE_PLAYYING:
                                mMediaHelper.pause();
                                selectbv.setState(PlayState.STATE_PAUSE);
                                break;
                            case STATE_PAUSE:
                                mMediaHelper.resume();
                                selectbv.setState(PlayState.STATE_PLAYYING);
                                break;
                            case STATE_COMPLETE:
                                String fileName2 = voiceUrl.substring(voiceUrl.lastIndexOf("/"));
                                File sdfile2 = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(
                                        ExpertsSayLetterDetailActivity.this, AppConstants.audioDir)), fileName2);
                                if (sdfile2.exists()) {
                                    selectbv.setState(PlayState.STATE_PLAYYING);
                                    mMediaHelper.play(sdfile2.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                } else {
                                    String DownLoadUrl = voiceUrl;
                                    String fileName3 = DownLoadUrl.substring(DownLoadUrl.lastIndexOf("/"));
                                    DownLoadFile(DownLoadUrl, fileName3, mbubble, position);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                container.addView(child);
            }
        } else {
            // Text articles: the content is split into lines and rendered as HTML. The links JSON
            // then becomes one tappable row per URL, each followed by a 2 px divider.
            if (!TextUtils.isEmpty(info.data.content)) {
                parseHtml(info.data.content);
                stokeView(container);
            }
            if(!TextUtils.isEmpty(info.data.links)){
                List<UrlBean> urls = MinoVioApplication.getInstance().getGson().fromJson(info.data.links,
                        new TypeToken<ArrayList<UrlBean>>() {
                        }.getType());
                if(urls.size()>0)
                    linkLayout.setVisibility(View.VISIBLE);
                for (UrlBean urlBean : urls) {
                    TextView textView = new TextView(this);
                    textView.setText(urlBean.url);
                    textView.setPadding(CommonUtil.dip2px(14, this), CommonUtil.dip2px(7, this),
                            CommonUtil.dip2px(14, this), CommonUtil.dip2px(7, this));
                    textView.setTextColor(ContextCompat.getColor(this, R.color.tv446479));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTag(urlBean.url);
                    textView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Each row opens the URL stored in its tag in WebActivity.
                            bundle.putString(getString(R.string.weburl), (String) v.getTag());
                            launchActivity(WebActivity.class, bundle);
                        }
                    });
                    View hLine=new View(this);
                    LinearLayout.LayoutParams linelayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    linelayoutParams.setMargins(CommonUtil.dip2px(7, this),CommonUtil.dip2px(0, this),CommonUtil.dip2px(7, this),CommonUtil.dip2px(0, this));
                    hLine.setLayoutParams(linelayoutParams);
                    hLine.setBackgroundColor(ContextCompat.getColor(this,R.color.app_defuatColor));
                    linkLayoutParent.addView(textView);
                    linkLayoutParent.addView(hLine);
                }
            }
        }

        // The guard means the header views are never added twice while they are attached.
        if (!isHaveHeadView) {
            mViewBinding.listView.addHeaderView(myHeader);
            mViewBinding.listView.addHeaderView(commentView);
            isHaveHeadView = true;
        }
        // Requests the comment page at pageNo, which is 1 on the normal reload path.
        requestNet();
    }

    /**
     * Lines of the current HTML body, replaced by parseHtml and read by stokeView.
     */
    List<String> htmlList = new ArrayList<String>();

    /**
     * Rebuilds the container from scratch with one 14sp TextView per line, skipping any line that
     * is exactly <body>. Each TextView is added before its text is set, and HtmlImageGetter keeps
     * it so a late-loading image can redraw it.
     */
    private void stokeView(LinearLayout myLayout) {
        myLayout.removeAllViews();
        for (int l = 0; l < htmlList.size(); l++) {
            String value = htmlList.get(l);
            if ("<body>".equals(value)) {
                continue;
            }
            TextView text = new TextView(this);
            text.setPadding(0, 4, 0, 4);
            text.setTextColor(ContextCompat.getColor(this, R.color.second_color));
            text.setTextSize(14);
            myLayout.addView(text);
            text.setText(Html.fromHtml(value, new HtmlImageGetter(ExpertsSayLetterDetailActivity.this, text),
                    new HtmlTagHandler(this)));
        }
    }

    /**
     * Does nothing until a comment page has been accepted.
     */
    public void share(View v) {
        if (networkIsOk) {
            ShareDialog.create(ExpertsSayLetterDetailActivity.this, "取消", getShareContent()).show();
        }
    }

    /**
     * Built once and cached. The share text is a voice marker when the content is empty, the first
     * 14 characters when the content is longer than 15, and the whole content otherwise: 20
     * characters share 14, exactly 15 share all 15.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
            String url = ApiUrls.EXPERTS_SAY_SHARE+"?expertsSayId="+expertsSayId;
            shareContent.shareTitle = info.data.subject;
            shareContent.titleUrl = url;
            shareContent.url = url;
            shareContent.text = TextUtils.isEmpty(info.data.content) ? "【语音】" : info.data.content.length() > 15 ? info.data.content
                    .substring(0, 14) : info.data.content;
            shareContent.site = "孕宝";
            shareContent.siteUrl = url;
        }
        return shareContent;
    }

    /**
     * Downloads FILE_BASE_URL plus the relative address into the audio folder under filePath and
     * shows each step on the bubble. Start sets downloading, an error sets ready and shows a
     * toast, and finish sets playing and plays the file. Progress is divided by 100, so the
     * listener's value is read as a percentage.
     */
    private void DownLoadFile(String DownLoadUrl, String filePath, final BubbleView mbubble, final int position) {
        HttpUtil.sendRequest(ApiUrls.FILE_BASE_URL + DownLoadUrl, CommonUtil.getFilesDirPath(this, AppConstants.audioDir),
                filePath, position, new DownloadListener() {

            @Override
            public void onStart(int responseCode, boolean isServerSupportRange, long contentLength,
                    HttpResponse2 response, long fileSize) {
                mbubble.setState(PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                mbubble.setState(PlayState.STATE_READY);
                showToast("音频文件下载失败");
            }

            @Override
            public void onFinish(int what, String filePath) {
                LogUtil.logInfo("DownLoadFile", "onFinish: " + filePath);
                mbubble.setState(PlayState.STATE_PLAYYING);
                if (mMediaHelper == null)
                    mMediaHelper = new AudioPlayer();
                mMediaHelper.play(filePath, mDurationGetter, mMediaDuration);
            }

            @Override
            public void onProgress(int what, int progress, long fileSize) {
                LogUtil.logInfo("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
                mbubble.setmProgress(progress / 100f);
            }

            @Override
            public void onCancel(int what) {
            }
        });
    }

    /**
     * Starts the progress timer once the player has prepared the file.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            mMediaHelper.startProgressTimer();
        }
    };

    /**
     * On completion the player is stopped and the selected bubble goes back to ready with empty
     * progress.
     */
    private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {

        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            if (selectbv != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                selectbv.setState(PlayState.STATE_READY);
                selectbv.setmProgress(0);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mediaPlayer, int position, int duration) {
            if (selectbv != null) {
                selectbv.setmProgress((float) position / duration);
                // Progress is position over duration, and the label shows the total duration as
                // minutes'seconds'', e.g. 95000 ms gives 1'35''.
                int second = duration / 1000;
                selectbv.setTime(second / 60 + "'" + second % 60 + "''");
            }
        }
    };

    /**
     * Drawable handed out before its image exists. It draws nothing until ImageLoadListener sets
     * bitmap and bounds, then paints the bitmap at the top-left corner without further scaling.
     */
    public class ScaledBitmapDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Stops a clip that is still playing and drops the selected bubble, so later player callbacks
     * update nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaHelper != null && mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying()) {
            mMediaHelper.stop();
        }
        selectbv = null;
    }
}
