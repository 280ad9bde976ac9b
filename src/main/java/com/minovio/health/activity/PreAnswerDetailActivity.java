/*
 * Shows one question with its asker header and a paged list of answers, and lets the user collect
 * the question, adopt an answer, copy text, share and reply. Loading always chains: requestNet0
 * fetches the detail, its callback inflates the header and calls processData0, which attaches the
 * header and calls requestNet for an answer page. Listcallback hands each page to processData,
 * which merges it into realDatas according to the mode flags (standard, button, seek bar or relay)
 * that the page-turning handlers set beforehand. defaultModel clears those flags, so each handler
 * calls it before setting its own mode. branchPage marks the earliest page loaded and lastPage the
 * latest, so pulling down and pulling up extend the list in each direction.
 */
package com.minovio.health.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.android.volley.extra.ImageDisplayOptions;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PreAnswerDetailKnowAdapter;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PreAnswerDetailResult;
import com.minovio.health.protocol.model.PreAnswerDetailResult.ImagesData;
import com.minovio.health.protocol.model.PreAnswerDetailResult.PreAnswerDetailData;
import com.minovio.health.protocol.model.PreAnswerKnowListResult;
import com.minovio.health.protocol.model.PreAnswerKnowListResult.RealData;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ViewBindHelper.ViewBindInfo;
import com.minovio.health.utils.ViewBindHelper.ViewID;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridAdapter;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.health.widget.zxlv.XListView.IXListViewListener;
import com.minovio.health.widget.zxlv.XListViewHeader;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.Callback;
import network.SimpleResponseListener;

import network.RequestError;

import app.request.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

public class PreAnswerDetailActivity extends BaseActivity implements IXListViewListener {
	@ViewID(R.id.iv_common_back)
	private ImageView mIv_head_back;

	@ViewID(R.id.tv_title)
	private TextView mTv_head_title;

	// 头布局
	private NoScrollGridView gv_pics;
	/**
	 * Header child views; they are null until the first successful detail response inflates
	 * myHeader.
	 */
	private ImageView avatarImage;
	private TextView nameText;
	private TextView dateText;
	private TextView subjectText;
	private TextView answerCountText;
	private TextView mHeader_answer_leve;

	private String Flag;
	@ViewID(R.id.iv_search)
	private ImageView iv_search;
	@ViewID(R.id.ll_search)
	private LinearLayout ll_search;
	@ViewID(R.id.iv_save)
	private ImageView iv_save;

	/**
	 * A fresh header is inflated on every successful detail response. isHaveHeadView records
	 * whether the current one is attached to the list.
	 */
	private View myHeader;

	@ViewID(R.id.rl_all)
	private RelativeLayout rl_all;
	/**
	 * Set from the detail response and compared with the logged-in user in clickItemFun to decide
	 * who may adopt an answer.
	 */
	private String askerId;

    private PreAnswerDetailKnowAdapter preAnswerDetailKnowAdapter;

	@ViewID(R.id.ll_bottom_replay_ui)
	private LinearLayout ll_bottom_replay_ui;

	@ViewID(R.id.ll_show_page)
	private LinearLayout ll_show_page;

	@ViewID(R.id.tv_reply)
	private TextView tv_reply;

	@ViewID(R.id.tv_page_change)
	private TextView tv_page_change;

	@ViewID(R.id.lv)
	private XListView mLv_list;

	private String questionId;

	@ViewID(R.id.progressBar1)
	private ProgressBar progressBar1;

	// 数据定义

	private boolean networkIsOk = false;
	/**
	 * Set from the first answer of the first page loaded, and set to true after a successful
	 * adopt. While true, the "best answer" option is hidden.
	 */
	private boolean firstIsAdopt = false;
	private PreAnswerDetailResult info;
	private int pageSize = 10;

	/**
	 * The adapter gets this same list, so processData changes it in place and then calls
	 * notifyDataSetChanged. It is a LinkedList so earlier pages can be prepended with addFirst.
	 */
	private LinkedList<RealData> realDatas = new LinkedList<RealData>();
	/**
	 * Latest answer page; processData and its posted scroll runnables read the page size from it.
	 */
	private PreAnswerKnowListResult info2;
	private List<ImagesData> detailimages;
	private ArrayList<String> imageUrls;
	private String keywords = null;
	@ViewBindInfo(methodName="share",viewId=R.id.iv_share)
	private ImageView iv_share;
	/**
	 * Page to request next. processData overwrites it with the page number the server reports.
	 */
	private Integer pageNo = 1;
	/**
	 * Clamped to at least 1 in processData, so the divisions and page labels never see 0.
	 */
	private int TotalPageNo = 1;
	/**
	 * Handles the collect/uncollect reply. On status "200" it picks the toast and icon from the
	 * state before the change and only then flips info.data.collected, so that order must stay.
	 */
	private Callback collectCallback = new Callback() {

		@Override
		public void onResponse(String tag, String response) {
			try {
				JSONObject jo = new JSONObject(response);
				if ("200".equals(jo.getString("status"))) {

					Intent intent = new Intent(
							"action_finsih_question_activity");
					// Restricting the broadcast to the app's package keeps it from reaching
					// receivers in other apps.
					intent.setPackage("com.minovio.health");
					sendBroadcast(intent);

					if (info.data.collected) {
						ToastHelper2.showString(PreAnswerDetailActivity.this,
								"取消收藏");
						iv_save.setImageResource(R.drawable.ic_collect);
					} else {
						ToastHelper2.showString(PreAnswerDetailActivity.this,
								"收藏成功");
						iv_save.setImageResource(R.drawable.ic_collected);
					}
					info.data.collected = !info.data.collected;

				} else {
					ToastHelper2.showString(PreAnswerDetailActivity.this,
							"网络请求失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onErrorResponse(String tag, RequestError error) {
		}

	};
	/**
	 * Detail reply: on success it stores askerId, inflates a new header and looks up its child
	 * views before processData0 fills them. A failed reply leaves the old header and list
	 * untouched.
	 */
	private Callback callback = new SimpleResponseListener(mToaster) {

		@Override
		public void onResponse(String tag, String response) {
			LogUtil.d("详情头response", response);
			DialogHelper.dismissProgressDialog();
			JsonParser jsonParser = new JsonParser(response);
			info = jsonParser.parse(PreAnswerDetailResult.class);
			if (info.isResponseOk()) {

				askerId = info.data.askerId;
				myHeader = View.inflate(PreAnswerDetailActivity.this,
						R.layout.header_pre_answer_detail, null);
				avatarImage = (ImageView) myHeader.findViewById(R.id.iv1);
				nameText = (TextView) myHeader.findViewById(R.id.tv1);
				dateText = (TextView) myHeader.findViewById(R.id.tv2);
				subjectText = (TextView) myHeader.findViewById(R.id.tv3);
				answerCountText = (TextView) myHeader.findViewById(R.id.tv4);
				mHeader_answer_leve = (TextView) myHeader
						.findViewById(R.id.header_answer_leve);
				gv_pics = (NoScrollGridView) myHeader
						.findViewById(R.id.gv_pics);

				processData0();
			}
		}

	};

	/**
	 * Answer page reply. A page is accepted only when its list is non-null. Acceptance sets
	 * networkIsOk, which enables sharing.
	 */
	private Callback Listcallback = new SimpleResponseListener(mToaster) {

		@Override
		public void onResponse(String tag, String response) {
			DialogHelper.dismissProgressDialog();

			JsonParser jsonParser = new JsonParser(response);
			PreAnswerKnowListResult result = jsonParser.parse(PreAnswerKnowListResult.class);
			if (result.isResponseOk() && result.data.list != null) {
				info2 = result;
				networkIsOk = true;
				processData();
			} else {
				ToastHelper2.showString(PreAnswerDetailActivity.this, "网络出错");
			}

		}

	};

	/**
	 * Page under the seek bar thumb, computed in onProgressChanged from the progress value.
	 */
	private int currseekbarpage = 1;
	private boolean isC100 = false;//总页数少于100时，进度条按每页100的刻度显示
	private boolean isUp = true;//是下拉还是上拉
	private int branchPage = 1;//标记中间跳转的页码
	private int lastPage = 1;//标记上次查询的页码
	private boolean isHandleMore = false;//按钮翻页模式
	private boolean isHandleButton = true;//处理跳转按钮情况。
	private boolean isSeekMore = false;//处理进度条情况
	private boolean isSeek = true;//查看是否是刚刚进入seekbar模式
	private boolean isStandModel = true;//常规模式
	/**
	 * Guards addHeaderView so the header is attached at most once. Every removal clears it.
	 */
	private boolean isHaveHeadView = false;

	// 触摸时收起翻页面板
	private OnTouchListener moOnTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (ll_show_page.getVisibility() == View.VISIBLE) {
				ll_show_page.setVisibility(View.GONE);
				ll_bottom_replay_ui.setVisibility(View.VISIBLE);
			}
			return false;
		}
	};

	// 分享内容
	private ShareContent shareContent;
	/**
	 * Built once and cached, so a later change of subjectText does not alter what is shared. The
	 * text is the subject with all whitespace removed, or a fixed slogan when that leaves nothing.
	 */
	private ShareContent getShareContent(){
		if(shareContent==null){
			shareContent=new ShareContent();
			String shareUrl=ApiUrls.QUESTION_SHARE+questionId;
			shareContent.shareTitle="健康助手";
			shareContent.titleUrl=shareUrl;
			shareContent.url=shareUrl;
			String text = subjectText.getText().toString().trim()
					.replaceAll("\\s", "");
			if (TextUtils.isEmpty(text)) {
				text = "国内首个与医院深度整合的孕幼移动服务平台";
			}
			shareContent.text = text;
			shareContent.site="健康助手";
			shareContent.siteUrl=shareUrl;
		}
		return shareContent;
	}

	// 通过 iv_share 的绑定按方法名调用
	public void share(View view) {
		// networkIsOk only turns true after an answer page arrives, and that request is sent after
		// the header was inflated, so subjectText exists by then.
		if (networkIsOk) {
			ShareDialog.create(this, "取消", getShareContent()).show();
		}
	}

	private boolean isRelayModle = false;//是否是中继模式

	/**
	 * Set by refreshActivity and consumed once in onResume.
	 */
	private boolean isPush = false;//通过推送过来的创建新的activity标识符
	/**
	 * Created lazily in processData0 and reused for both parsing and formatting the creation date.
	 */
	private SimpleDateFormat sdf;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_answer_detail);
		setStatusBar(-1);
		mIv_head_back.setVisibility(View.VISIBLE);
		mTv_head_title.setText("问题详情");
		iv_search.setVisibility(View.GONE);
		iv_save.setVisibility(View.VISIBLE);
		iv_share.setVisibility(View.VISIBLE);
		ll_search.setVisibility(View.GONE);
		setCommonBackListener(mIv_head_back);

		Flag = (String) ConfigCache.getObject("key_babe_state");
		// The question id goes into every detail, list, collect and share request made here.
		questionId = getIntent().getStringExtra("questionId");

		rl_all.setOnTouchListener(moOnTouchListener);

        mLv_list.gestureDetector=gestureDetector;
		mLv_list.setOnTouchListener(moOnTouchListener);
		// Returning true consumes every touch on the page panel, so taps on it never reach
		// moOnTouchListener, which would close the panel.
		ll_show_page.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		tv_reply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a token the user goes to login and this screen closes instead of opening
				// the reply form.
				if (CommonUtil.getToken() != null) {
					Intent intent = new Intent(PreAnswerDetailActivity.this,
							PreAnswerReplyActivity.class);
					intent.putExtra("pre_question_id", questionId);
					startActivity(intent);
					overridePendingTransition(R.anim.top_btm, R.anim.top_btm);
				} else {
					launchActivity(LoginActivity.class);
					finish();
				}

			}
		});
		tv_page_change.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TotalPageNo > 1) {// 如果总页码大于1才显示
					if (ll_show_page.getVisibility() == View.GONE) {
						ll_show_page.setVisibility(View.VISIBLE);
						ll_bottom_replay_ui.setVisibility(View.GONE);
					}
				}

			}
		});

		// Pull-up starts enabled; processData switches it off once lastPage reaches the final
		// page.
		mLv_list.setPullLoadEnable(true);
		mLv_list.setXListViewListener(this);


		getData();

		iv_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 未登录时不处理
				String token = getToken();

				if (token == null) {
					return;
				}

				// The URL depends on the current collected state: cancelling sends the record id,
				// adding also sends the module "question". Both carry the token in the query.
				String url = "";
				if (info.data.collected) {
					// 取消收藏的URL
					url = ApiUrls.getCancelCollectUrl() + "?recordId=" + questionId + "&token="
							+ getToken();

				} else {
					// 添加收藏的url
					url = ApiUrls.getAddCollectUrl() + "?recordId=" + questionId + "&module="
							+ "question" + "&token=" + getToken();

				}
				// The token is masked before the URL is logged.
				LogUtil.d("quxiao、收藏url", url.replace(token, "***"));
				RequestParams params = new RequestParams();
				HttpUtil.getWithParams(url, params, PreAnswerDetailActivity.this,
						collectCallback);
			}
		});
		seekBar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Acts only when the released page differs from the current one. A higher target
				// loads forward and a lower one backward. Example: on page 3, drop on 7 → isUp
				// true, pageNo, branchPage and lastPage become 7, and nextPageSeek requests page
				// 7.
				if (pageNo != currseekbarpage) {
					if (pageNo < currseekbarpage) {
						isUp = true;
					}else{
						isUp = false;
					}
					LogUtil.d("sssssss",  "" + currseekbarpage);
					progressBar1.setVisibility(View.VISIBLE);
					mLv_list.setVisibility(View.GONE);
					pageNo = currseekbarpage;
					branchPage = currseekbarpage;
					lastPage = currseekbarpage;
					// defaultModel clears isSeekMore, so it must run before the seek mode flags
					// are set.
					defaultModel();
					// isSeek true makes processData replace the list with the target page instead
					// of merging.
					isSeekMore = true;
					isSeek = true;
					if(isUp){
						nextPageSeek();
					}else{
						previousPageSeek();
					}
					tv_page_change.setText(currseekbarpage + "/" + TotalPageNo
							+ "页");
					tv_reply_page2.setText(currseekbarpage + "/" + TotalPageNo);
				}
				// Snaps the thumb to the chosen page's exact position on the current scale.
				if (isC100) {
					seekBar1.setProgress(currseekbarpage * 100);
				} else {
					seekBar1.setProgress(currseekbarpage);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is turned into a page number. In the ×100 scale (page count under 100)
				// the division rounds up: progress 250 → (250+99)/100 = 3, and 0 → 0 is raised to
				// 1. Otherwise progress is the page, with 0 read as page 1.
				currseekbarpage = 0;
				if (isC100) {
					currseekbarpage = (progress + 99) / 100;
					if (currseekbarpage <= 0) {
						currseekbarpage = 1;
					}
				} else {
					currseekbarpage = progress == 0 ? 1 : progress;
				}
				tv_reply_page2.setText(currseekbarpage + "/" + TotalPageNo
						+ "页");
			}
		});
		// Button mode: the page, branchPage and lastPage all advance together, so later pulls in
		// either direction continue from the new page. isHandleButton makes processData replace
		// the list.
		tv_next_page.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				progressBar1.setVisibility(View.VISIBLE);
				mLv_list.setVisibility(View.GONE);
				defaultModel();
				isHandleMore = true;
				isHandleButton = true;
				branchPage++;
				pageNo++;
				lastPage=lastPage+1;
				nextPageHandle();
			}
		});
		// Same as the next button but one page back. previousPageHandler reloads the whole detail
		// if this reaches page 1 while the header is detached.
		tv_previous_page.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				progressBar1.setVisibility(View.VISIBLE);
				mLv_list.setVisibility(View.GONE);
				defaultModel();
				isHandleMore = true;
				isHandleButton = true;
				branchPage--;
				pageNo--;
				lastPage=lastPage-1;
				previousPageHandler();
			}
		});

		// Pull-down hints for page 1. processData rewrites them whenever a later page is shown.
		mLv_list.setTimewTip("上次加载时间:");
		XListViewHeader header = mLv_list.mHeaderView;
		header.isUpdate = true;
		header.normalHit = "已经是第一页";
		header.readyHit = "松手刷新";
		header.loadingHit = "正在刷新";
	}

	/**
	 * Clears only the four mode flags; isUp, isHandleButton and isSeek are left for the caller to
	 * set.
	 */
	public void defaultModel(){
		isHandleMore = false;
		isSeekMore = false;
		isStandModel = false;
		isRelayModle = false;
	}
	/**
	 * Every full reload starts at the detail request, which in turn requests an answer page.
	 */
	public void getData() {
		requestNet0();
	}

	/**
	 * Puts the requested page and both loaded-range markers back on page 1.
	 */
	public void initPage() {
		pageNo = 1;
		lastPage = 1;
		branchPage = 1;
	}

	/**
	 * Runs after a 200 ms delay on the main handler. Past the last page it clamps pageNo back,
	 * shows a toast and restores the list instead of requesting.
	 */
	private void nextPage() {

		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pageNo > TotalPageNo) {
					pageNo = TotalPageNo;
					ToastHelper2.showString(PreAnswerDetailActivity.this, "没有数据了！");
					progressBar1.setVisibility(View.GONE);
					mLv_list.setVisibility(View.VISIBLE);
				} else {
					requestNet();
				}
			}
		}, 200);

	}
	/**
	 * Button-mode version of nextPage; the check and request are the same.
	 */
	private void nextPageHandle() {

		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pageNo > TotalPageNo) {
					pageNo = TotalPageNo;
					ToastHelper2.showString(PreAnswerDetailActivity.this, "没有数据了！");
					progressBar1.setVisibility(View.GONE);
					mLv_list.setVisibility(View.VISIBLE);
				} else {
					LogUtil.d("ssxxxx",    "" + pageNo);
					requestNet();
				}
			}
		}, 200);

	}
	/**
	 * Seek-mode version of nextPage; the check and request are the same.
	 */
	private void nextPageSeek() {

		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pageNo > TotalPageNo) {
					pageNo = TotalPageNo;
					ToastHelper2.showString(PreAnswerDetailActivity.this, "没有数据了！");
					progressBar1.setVisibility(View.GONE);
					mLv_list.setVisibility(View.VISIBLE);
				} else {
					LogUtil.d("ssxxxx",    "" + pageNo);
					requestNet();
				}
			}
		}, 200);

	}
	/**
	 * Ends both pull indicators and stamps the refresh time. processData calls it after each page.
	 */
	private void onLoad() {
		mLv_list.stopRefresh();
		mLv_list.stopLoadMore();
		mLv_list.setRefreshTime(CommonUtil.getCurrentDate());
	}


	/**
	 * Standard-mode pull-down always reloads page 1. isUp is false here, so processData replaces
	 * the list.
	 */
	private void previousPage() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				pageNo = 1;
				progressBar1.setVisibility(View.GONE);
				mLv_list.setVisibility(View.VISIBLE);
				requestNet();
			}
		}, 200);

	}

	/**
	 * On reaching page 1 with the header detached, it returns to standard mode and reloads
	 * everything, which re-attaches the header. With the header already attached it sends no
	 * request.
	 */
	private void previousPageHandler() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pageNo <= 1) {
					pageNo = 1;
					progressBar1.setVisibility(View.GONE);
					mLv_list.setVisibility(View.VISIBLE);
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
	 * Seek-mode counterpart of previousPageHandler. getData only sends the request, and the mode
	 * reset after it is in place before the reply is handled.
	 */
	private void previousPageSeek() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pageNo <= 1) {
					pageNo = 1;
					progressBar1.setVisibility(View.GONE);
					mLv_list.setVisibility(View.VISIBLE);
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
	 * Pull-down handler. Outside standard mode it steps branchPage one page earlier and requests
	 * that page for prepending. Example: after seeking to 7, a pull-down requests page 6 with
	 * isSeek false, so the page goes in front of page 7.
	 */
	@Override
	public void onRefresh() {
		isUp = false;
		if (isStandModel) {
			previousPage();
		}else if(isHandleMore){
			branchPage--;
			pageNo=branchPage;
			isHandleButton = false;
			previousPageHandler();
		}else if(isSeekMore){

			branchPage--;
			pageNo=branchPage;
			isSeek = false;
			previousPageSeek();
		}else if(isRelayModle){
			branchPage--;
			pageNo=branchPage;
			// The relay branch in processData prepends when isUp is true, so isUp is set back to
			// true here even though this is a pull-down.
			isUp=true;
			previousPageRelay();
		}
	}
	/**
	 * Relay-mode counterpart of previousPageSeek, with the same page-1 fallback to a full reload.
	 */
	private void previousPageRelay() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pageNo <= 1) {
					pageNo = 1;
					progressBar1.setVisibility(View.GONE);
					mLv_list.setVisibility(View.VISIBLE);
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
	 * Pull-up handler: moves lastPage forward and requests it. isHandleButton is cleared so
	 * processData appends rather than replacing and keeps the range markers. Relay mode has no
	 * branch here; it starts at the last page, so processData has already disabled pull-up.
	 */
	@Override
	public void onLoadMore() {
		isUp = true;
		isHandleButton = false;
		lastPage++;
		pageNo = lastPage;
		if (isStandModel) {
			nextPage();
		} else if (isHandleMore) {
			nextPageHandle();
		}else if(isSeekMore){
			nextPageSeek();
		}
	}

	/**
	 * Applies one answer page. In order it: syncs the page counters, rescales the seek bar, merges
	 * the rows by mode, updates the adapter and scroll position, then sets the page buttons,
	 * header hints and pull-up state.
	 */
	protected void processData() {
		// 加载得到的真实数据
		// 当前页码
		pageNo = info2.data.pageNo;
		// Only jumps reset both range markers to the shown page. Pulls leave them as the handlers
		// set them.
		if (isHandleButton) {
			branchPage = pageNo;
			lastPage = pageNo;
		}
		// 更新seekbar位置
		TotalPageNo = info2.data.totalPages;
		// A reported total of 0 or less becomes 1.
		TotalPageNo = TotalPageNo <= 0 ? 1 : TotalPageNo;
		tv_page_change.setText(pageNo + "/" + TotalPageNo + "页");
		tv_reply_page2.setText(pageNo + "/" + TotalPageNo);

		// Under 100 pages each page gets 100 units and the thumb goes to the page's last unit.
		// Example: page 3 of 5 → max 500, progress 2*100+99 = 299. When the progress changes,
		// onProgressChanged maps 299 back to (299+99)/100 = 3, which the lines below turn into
		// 300.
		if (TotalPageNo <= 1) {
			isC100 = true;
			cuPgaeNo = 100;
			tPgaeNo = 100;
			seekBar1.setMax(100);
			seekBar1.setProgress(seekBar1.getMax());
		} else {

			cuPgaeNo = pageNo - 1 <= 0 ? 0 : pageNo - 1;
			tPgaeNo = TotalPageNo <= 0 ? 0 : TotalPageNo;
			if (tPgaeNo < 100) {
				isC100 = true;
				cuPgaeNo = cuPgaeNo * 100 + 99;
				tPgaeNo = tPgaeNo * 100;
			} else {
				isC100 = false;
			}
			seekBar1.setProgress(cuPgaeNo);
			seekBar1.setMax(tPgaeNo);
		}
		// The final thumb position comes from currseekbarpage, which the setProgress calls above
		// update through the change listener.
		if (isC100) {
			seekBar1.setProgress(currseekbarpage * 100);
		} else {
			seekBar1.setProgress(currseekbarpage);
		}


		if (progressBar1.getVisibility() == View.VISIBLE) {
			progressBar1.setVisibility(View.GONE);
		}
		if (mLv_list.getVisibility() == View.GONE) {
			mLv_list.setVisibility(View.VISIBLE);
		}
		List<RealData> list = info2.data.list;

        // Standard mode: a single-page question is always rebuilt. Otherwise a pull-up appends and
        // a pull-down replaces.
        if(isStandModel){
            // 最新的数据
			//两种模式，一种是最大页是1，一种是最大页大于1，要做分类处理才行

				if (TotalPageNo == 1) {
					//重新刷新数据，不能够叠加
					realDatas.clear();
				}
				if (isUp) {
					realDatas.addAll(list);
				} else {
					realDatas.clear();
					realDatas.addAll(list);
				}
        }
		//处理分页跳转
		if(isHandleMore){
			// 最新的数据
			// 处理按钮
			if (pageNo > 1) {
				mLv_list.removeHeaderView(myHeader);
				isHaveHeadView=false;
			}
			if (isHandleButton) {
				realDatas.clear();
				realDatas.addAll(list);
			} else {
				if (isUp) {
					realDatas.addAll(list);
				} else {
					// Walking the page backwards while adding each row to the front keeps its
					// order. Example: [a,b,c] is added as c, b, a and ends up as a,b,c ahead of
					// the old rows.
					for (int i = list.size() - 1; i >= 0; i--) {
						realDatas.addFirst(list.get(i));
					}
				}
			}

		}
		if(isSeekMore){
			// 处理进度条跳转
			if (pageNo > 1) {
				mLv_list.removeHeaderView(myHeader);
				isHaveHeadView=false;
			}
			if (isSeek) {
				//新的数据
				realDatas.clear();
				realDatas.addAll(list);
			} else {
				if (isUp) {
					realDatas.addAll(list);
				} else {
					for (int i = list.size() - 1; i >= 0; i--) {
						realDatas.addFirst(list.get(i));
					}
				}
			}

		}
		// Relay mode: isUp prepends the earlier page, otherwise the list becomes just the
		// requested page.
		if (isRelayModle) {
			if (isUp) {
				for (int i = list.size() - 1; i >= 0; i--) {
					realDatas.addFirst(list.get(i));
				}
			} else {
				realDatas.clear();
				realDatas.addAll(list);
			}
		}

        // The adapter is created once around realDatas. Later pages only notify it.
        if (preAnswerDetailKnowAdapter == null) {
			if (list!=null&&list.size()>0) {
				firstIsAdopt=list.get(0).adopt;
			}
            preAnswerDetailKnowAdapter = new PreAnswerDetailKnowAdapter(PreAnswerDetailActivity.this, realDatas);
            mLv_list.setAdapter(preAnswerDetailKnowAdapter);
        } else {
            preAnswerDetailKnowAdapter.notifyDataSetChanged();

        }
		//处理列表滚动位置
		if (isStandModel) {
			if (isUp) {
				mLv_list.post(new Runnable() {
					@Override
					public void run() {
						mLv_list.setSelection(realDatas.size() - info2.data.list.size());
					}
				});
			} else {
				mLv_list.post(new Runnable() {
					@Override
					public void run() {
						mLv_list.setSelection(0);
					}
				});
			}}
		if (isHandleMore) {
			if (isHandleButton) {
				mLv_list.post(new Runnable() {
					@Override
					public void run() {
						mLv_list.setSelection(0);
					}
				});
			} else {
				if (isUp) {
					mLv_list.post(new Runnable() {
						@Override
						public void run() {
							mLv_list.setSelection(realDatas.size() - info2.data.list.size());
						}
					});
				} else {
					mLv_list.post(new Runnable() {
						@Override
						public void run() {
							mLv_list.setSelection(info2.data.list.size());
						}
					});
				}
			}
		}
		if (isSeekMore) {
			if (isSeek) {
				mLv_list.post(new Runnable() {
					@Override
					public void run() {
						mLv_list.setSelection(0);
					}
				});
			} else {
				if (isUp) {
					mLv_list.post(new Runnable() {
						@Override
						public void run() {
							mLv_list.setSelection(realDatas.size() - info2.data.list.size());
						}
					});
				} else {
					mLv_list.post(new Runnable() {
						@Override
						public void run() {
							mLv_list.setSelection(info2.data.list.size());
						}
					});
				}
			}}

		if (isRelayModle) {
			mLv_list.post(new Runnable() {
				@Override
				public void run() {
					mLv_list.setSelection(info2.data.list.size());
				}
			});
		}

        // The item listener is set again on every page; each call replaces the previous one.
        preAnswerDetailKnowAdapter.setLvItemClickListener(new PreAnswerDetailKnowAdapter.OnAnswerActionListener() {

            @Override
            public void onAnswerSelected(String productId, final String copyText, final View v) {
                clickItemFun(productId, copyText, v);
            }
        });


		// 页码显示逻辑 pageNo,TotalPageNo,条目均在此初始化
		if (pageNo < TotalPageNo && pageNo > 1) {
			// 有上一页和下一页，都可以点击
			// 更改下一页
			tv_next_page.setEnabled(true);
			tv_next_page.setClickable(true);
			tv_next_page.setTextColor(getResources().getColor(R.color.black));
			// 更改上一页
			tv_previous_page.setEnabled(true);
			tv_previous_page.setClickable(true);
			tv_previous_page.setTextColor(getResources().getColor(R.color.black));
			XListViewHeader header = mLv_list.mHeaderView;
			header.isUpdate = true;
			header.normalHit = "下拉加载，第" + (pageNo - 1) + "页," + "共" + TotalPageNo
					+ "页";
			header.readyHit = "松手加载，第" + (pageNo - 1) + "页," + "共" + TotalPageNo
					+ "页";
			header.loadingHit = "正在加载，第" + (pageNo - 1) + "页," + "共" + TotalPageNo
					+ "页";

		} else if (pageNo > 1) {
			// 有上一页，无下一页,下一页变灰
			// 更改下一页
			tv_next_page.setEnabled(false);
			tv_next_page.setClickable(false);
			tv_next_page.setTextColor(getResources().getColor(R.color.gray_light));
			// 更改上一页
			tv_previous_page.setEnabled(true);
			tv_previous_page.setClickable(true);
			tv_previous_page.setTextColor(getResources().getColor(R.color.black));
			XListViewHeader header = mLv_list.mHeaderView;
			header.isUpdate = true;
			header.normalHit = "下拉加载，第" + (pageNo - 1) + "页," + "共" + TotalPageNo
					+ "页";
			header.readyHit = "松手加载，第" + (pageNo - 1) + "页," + "共" + TotalPageNo
					+ "页";
			header.loadingHit = "正在加载，第" + (pageNo - 1) + "页," + "共" + TotalPageNo
					+ "页";
		} else if (pageNo < TotalPageNo) {
			// 无上一页，有下一页,上一页变灰
			// 更改下一页
			tv_next_page.setEnabled(true);
			tv_next_page.setClickable(true);
			tv_next_page.setTextColor(getResources().getColor(R.color.black));
			// 更改上一页
			tv_previous_page.setEnabled(false);
			tv_previous_page.setClickable(false);
			tv_previous_page.setTextColor(getResources().getColor(R.color.gray_light));
			XListViewHeader header = mLv_list.mHeaderView;
			header.isUpdate = true;
			header.normalHit = "已经是第一页";
			header.readyHit = "松手刷新";
			header.loadingHit = "正在刷新";
		} else {
			// 上下都不可以点击，全部变成灰色
			// 更改下一页
			tv_next_page.setEnabled(false);
			tv_next_page.setClickable(false);
			tv_next_page.setTextColor(getResources().getColor(R.color.gray_light));
			// 更改上一页
			tv_previous_page.setEnabled(false);
			tv_previous_page.setClickable(false);
			tv_previous_page.setTextColor(getResources().getColor(R.color.gray_light));

		}
		// 已到最后一页时关闭上拉加载
		if (lastPage >= TotalPageNo) {
			mLv_list.setPullLoadEnable(false);
		}else{
			mLv_list.setPullLoadEnable(true);
		}
		onLoad();
	}

	/**
	 * Adopt-reply callback, recreated on each item click.
	 */
	private Callback callback1;

	/**
	 * Opens the item action dialog. Option 1 adopts the answer and option 2 copies its text. The
	 * adopt option is shown only to the asker, only when logged in and only while no answer is
	 * adopted.
	 */
	protected void clickItemFun(final String productId,
		final String copyText, View v) {
		final String token;
		final boolean showGood;

		// With no user id the method returns early, so not even the copy option is offered.
		String userId = getUserId_2();
		if (userId == null) {
			return;
		}

		// 当前登录者是提问者时才有采纳功能
		if (askerId.equals(userId)) {

			callback1 = new Callback() {

				@Override
				public void onResponse(String tag, String response) {
					JSONObject jo;
					try {
						jo = new JSONObject(response);
						if ("200".equals(jo.getString("status"))) {
							firstIsAdopt = true;
							ToastHelper2.showString(PreAnswerDetailActivity.this,
									"采纳成功！");
							// A full reload follows so the adopted state is shown in the refreshed
							// list.
							refreshData();
						} else {
							ToastHelper2.showString(PreAnswerDetailActivity.this,
									"采纳失败！");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onErrorResponse(String tag, RequestError error) {
					ToastHelper2.showString(PreAnswerDetailActivity.this,
							"网络出错！");
				}
			};

			LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();

			if (loginResultInfo != null) {
				// The token is filled in only when adopting is allowed. In every other case it
				// stays empty and the adopt option is hidden.
				if (firstIsAdopt) {
					// 已有采纳的答案
					token = "";
					showGood = false;
				} else {
					token = loginResultInfo.getToken();
					showGood = true;
				}
			} else {
				token = "";
				showGood = false;// 未登录
			}
		} else {
			token = "";
			showGood = false;
		}
		DialogHelper.showActionDialog(PreAnswerDetailActivity.this,
				"设为最佳答案", "复制详情", "取消", showGood,
				true, true, new CommonCompleteListener() {
					@Override
					public void onCommonComplete(int which) {
						// Any other choice, such as cancel, does nothing.
						switch (which) {

							case 1:
								// 采纳操作
								String url = ApiUrls.ADOPT_ANSWER + "?token="
										+ token + "&id=" + productId;

							HttpUtil.get2(url,
									PreAnswerDetailActivity.this, callback1);
							break;
						case 2:
							// 复制操作
							ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							cmb.setText(copyText);
							ToastHelper2.showString(
									PreAnswerDetailActivity.this, "已复制");
							break;
						}
					}
				}).show();

	}

    /**
     * Requests one answer page. The keyword is added only when set; after refreshData it is an
     * empty string, so the parameter is still sent.
     */
    protected void requestNet() {
        RequestParams params = new RequestParams().addInt("pageSize", pageSize);

        if (keywords != null)
            params.addString("keyword", keywords);
        if (questionId != null)
            params.addString("questionId", questionId);
        if (pageNo != null)
            params.addInt("pageNo", pageNo);
        getRequest(ApiUrls.QUESTION_ANSWER_LIST, params, Listcallback);
    }

	/**
	 * The token is added only when present, so the detail request also works when logged out.
	 */
	protected void requestNet0() {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(questionId)) {
			params.addString("questionId", questionId);
		}

		if (!TextUtils.isEmpty(getOnlyToken())) {
			params.addString("token", getOnlyToken());
		}
		getRequest(ApiUrls.QUESTION_DETAIL, params, callback);

	}

    private ImageDisplayOptions param;
	protected void processData0() {

		// Fills the header from the detail response; the final step requests the first answer
		// page.
		final PreAnswerDetailData detail = info.data;
		if (param == null) {
            param = new ImageDisplayOptions(12.0F, ImageDisplayOptions.DisplayShape.Circle);
            param.loadingImage=R.drawable.default_mother_head;
        }
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(detail.askerAvatar), R.drawable.default_mother_head, avatarImage);

		avatarImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("motherId", detail.askerId);
				launchActivity(OhterPersonalCenterActivity.class, b);
			}
		});
		nameText.setText(detail.askerName);
		// Parsing and then formatting with the same pattern reduces the creation date to minute
		// precision. A ParseException leaves the date text unchanged.
		if(sdf==null){
			sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
		try {
			dateText.setText(sdf.format(sdf.parse(detail.createDate)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		subjectText.setText(detail.subject);

		// The header's dialog passes an empty first label and hides it, so only copying the
		// subject is offered.
		myHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DialogHelper.showActionDialog(PreAnswerDetailActivity.this, "",
						"复制详情", "取消", false, true, true,
						new CommonCompleteListener() {
							@Override
							public void onCommonComplete(int which) {
								switch (which) {
								case 2:
									// 复制操作
									ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									cmb.setText(subjectText.getText()
											.toString());
									ToastHelper2.showString(
											PreAnswerDetailActivity.this, "已复制");
									break;
								}
							}
						}).show();

			}
		});
		answerCountText.setText(detail.answerCount + "条回答");
		mHeader_answer_leve.setText(detail.levelName);

		TextView tv_pre_date = (TextView) myHeader.findViewById(R.id.tv_pre_date);
		// One field means weeks pregnant, with "0" meaning trying to conceive. Three fields
		// separated by ':' mean years:months:days of the baby. Example: "0:3:12" → "宝宝3月12天", and
		// "2:1:5" → "宝宝2岁1月" with the days left out. Any other field count leaves the text unset.
		if (detail.gestationalAge != null
				&& !"".equals(detail.gestationalAge.trim())
				&& !"null".equals(detail.gestationalAge.trim())) {
				String dateStr[] = detail.gestationalAge.split(":");
				if (dateStr.length == 1) {
					try {
						if ("0".equals(detail.gestationalAge.trim())) {
							tv_pre_date.setText("备孕中");
						} else {
							tv_pre_date.setText("孕" + detail.gestationalAge + "周");
						}
					} catch (Exception e) {
						e.printStackTrace();
						tv_pre_date.setText("备孕中");
					}

				} else if (dateStr.length == 3) {
					// 岁:月:天
					try {
						if ("0".equals(dateStr[0]) && "0".equals(dateStr[1])
								&& "0".equals(dateStr[2])) {
							tv_pre_date.setText("宝宝今天出生");
						} else if ("0".equals(dateStr[0])
								&& "0".equals(dateStr[1])) {
							tv_pre_date.setText("宝宝出生" + dateStr[2] + "天");
						} else if ("0".equals(dateStr[0])) {
							tv_pre_date.setText("宝宝" + dateStr[1] + "月"
									+ dateStr[2] + "天");
						} else if (!"0".equals(dateStr[0])) {
							tv_pre_date.setText("宝宝" + dateStr[0] + "岁"
									+ dateStr[1] + "月");
						}
					} catch (Exception e) {
						e.printStackTrace();
						tv_pre_date.setText("宝宝今天出生");
					}
				}
		}
		// Only switches to the collected icon. The uncollected icon comes from the layout or from
		// collectCallback.
		if (info.data.collected) {
			iv_save.setImageResource(R.drawable.ic_collected);
		}

		// The previous image list is cleared before being replaced by the new response's list.
		if (detailimages != null) {
			detailimages.clear();
		}
		detailimages = info.data.images;
		imageUrls = new ArrayList<String>();
		ArrayList<String> miniImgUrls = new ArrayList<String>();
		if (detailimages != null) {
			for (ImagesData imagesData : detailimages) {
				imageUrls.add(ApiUrls.getImageBaseUrl()
						+ imagesData.photo);
				miniImgUrls.add(ApiUrls.getImageBaseUrl()
						+ imagesData.miniPhoto);
			}
		}
		// The grid shows thumbnails, and a tap opens the browser on the full-size URL at the same
		// position.
		if (imageUrls.size() > 0) {
			gv_pics.setVisibility(View.VISIBLE);
			gv_pics.setAdapter(new NoScrollGridAdapter(this, miniImgUrls));
			gv_pics.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CommonUtil.imageBrower(PreAnswerDetailActivity.this, position,
							imageUrls);
				}

			});
		} else {
			gv_pics.setVisibility(View.GONE);
		}
		progressBar1.setVisibility(View.GONE);
		mLv_list.setVisibility(View.VISIBLE);
		// The header is attached only if none is attached yet, and the answer request follows it.
		if(!isHaveHeadView){
			mLv_list.addHeaderView(myHeader);
			isHaveHeadView=true;
		}
		requestNet();
	}


	/**
	 * A push-started refresh waits for onResume and runs once. Red dots are cleared on every
	 * resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isPush) {
			refreshData();
			isPush = false;
		}
		clearRedDot();
	}
	/**
	 * Both preference values hold a JSON array of question ids. The contains test is a substring
	 * check on the raw JSON, but the removal after parsing matches the exact id. The array is then
	 * written back.
	 */
	private void clearRedDot() {
		getIntent().getIntExtra("flag", -1);
		String fatherStringPub = (String) SharedPrefUtils.getValue(
				MinoVioApplication.instance, "SP_PUBLIC_QUESTION", "");
		if(fatherStringPub!=null){
			if (fatherStringPub.contains(questionId)) {
				ArrayList<String> al = new Gson().fromJson(fatherStringPub,
						new ArrayList<String>().getClass());
				al.remove(questionId);
				SharedPrefUtils.putValue(MinoVioApplication.instance,
						"SP_PUBLIC_QUESTION", new Gson().toJson(al));
			}
		}
		String fatherStringRpl = (String) SharedPrefUtils.getValue(
				MinoVioApplication.instance, "SP_REPLY_QUESTION", "");
		if(fatherStringRpl!=null){
			if (fatherStringRpl.contains(questionId)) {
				ArrayList<String> al = new Gson().fromJson(fatherStringRpl,
						new ArrayList<String>().getClass());
				al.remove(questionId);
				SharedPrefUtils.putValue(MinoVioApplication.instance,
						"SP_REPLY_QUESTION", new Gson().toJson(al));
			}
		}
	}

	/**
	 * Full reload from page 1: the header and adapter rows are dropped, the list is hidden behind
	 * the progress bar, and the mode flags stay as they were.
	 */
	private void refreshData() {
		if(mLv_list!=null){
			if(myHeader!=null)
				mLv_list.removeHeaderView(myHeader);
		}
		progressBar1.setVisibility(View.VISIBLE);
		if (preAnswerDetailKnowAdapter != null)
			preAnswerDetailKnowAdapter.getDatas().clear();
		mLv_list.setVisibility(View.GONE);
		isHaveHeadView=false;
		isUp = false;
		pageNo = 1;
		keywords = "";
		getData();
	}
	@ViewID(R.id.tv_reply_page2)
	private TextView tv_reply_page2;
	@ViewID(R.id.seekBar1)
	private SeekBar seekBar1;
	@ViewID(R.id.tv_previous_page)
	private TextView tv_previous_page;
	@ViewID(R.id.tv_next_page)
	private TextView tv_next_page;
	/**
	 * Scratch seek bar position and maximum computed in processData.
	 */
	private int cuPgaeNo;
	private int tPgaeNo;
	/**
	 * Handles a new intent for this screen. A push intent is deferred to onResume; any other
	 * intent jumps to the last answer page in relay mode.
	 */
	@Override
	protected void refreshActivity(Intent intent) {
		super.refreshActivity();
		isPush = intent.getBooleanExtra("is_push", false);
		if(!isPush){
			RelayRefreshData();
		}
	}

	/**
	 * Relay refresh: it reloads the last known page with isUp false, so processData replaces the
	 * list. For a single-page question it reloads the detail, which re-attaches the header;
	 * otherwise it requests only the answer page. Setting lastPage to the total makes processData
	 * turn pull-up off.
	 */
	private void RelayRefreshData() {
		if(isHaveHeadView)
		mLv_list.removeHeaderView(myHeader);
		defaultModel();
		isRelayModle=true;
		isHandleButton=false;
		progressBar1.setVisibility(View.VISIBLE);
		if (preAnswerDetailKnowAdapter!=null&&preAnswerDetailKnowAdapter.getDatas()!=null)
		preAnswerDetailKnowAdapter.getDatas().clear();
		mLv_list.setVisibility(View.GONE);
		isHaveHeadView=false;
		isUp = !true;
		pageNo = branchPage=TotalPageNo;
		lastPage=TotalPageNo;
			if (pageNo==1)
				requestNet0();
			else
				requestNet();
	}
}
