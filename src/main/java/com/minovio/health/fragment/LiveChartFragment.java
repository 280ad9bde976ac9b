/*
 * Shows a live room's group chat in a pull-to-refresh list placed inside a parent scroll view,
 * with the video player as a second consumer of the messages. History pages are requested by
 * sending intents to ChatService. Results come back through the VideoXmppReceivers callbacks
 * onPullMessageResult and onReceiveMessage, and are shown on the UI thread. Paging fields are
 * overwritten by each server result, and the isFirstGetHistory and isFinishedPullMsg flags decide
 * whether a result is accepted. SetChartRoomid must run before sending or paging, because it sets
 * roomId and mLoginResultInfo, and SetparentScrollView must run before touches or results arrive.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.LiveChartAdapter;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PullMessageResult;
import com.minovio.health.service.bean.PullMessageInfo;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.ChatInfoMapper;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.BVideoPlayView;
import com.minovio.health.widget.MyScrollView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.xmpp.element.MessageElement;
import app.xmpp.element.SoundSizeMessage;
import json.JsonParser;
import network.HttpUtil;
import pullmessage.PullMessageParser;
import app.xmpp.receivers.VideoXmppReceivers;
import app.xmpp.ResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class LiveChartFragment extends RefreshFragment implements VideoXmppReceivers.Listener, XListView.XListViewListener {
	@ViewBindHelper.ViewID(R.id.listView)
	private XListView mListView;
	@ViewBindHelper.ViewBindInfo(viewId = R.id.btn_quik_up, methodName = "BackupParent")
	private TextView Gotop;
	/**
	 * Paging state read by LoadMoreChatHistory and onRefresh; onPullMessageResult replaces all
	 * three with the server's values.
	 */
	private int mPageNumber = 1;
	private int mPageSize = 10;
	private String mUsername = null;
	private String mPwd = null;
	private int totalResults = 0;

	/**
	 * isFirstGetHistory picks between jumping to the bottom and keeping the reading position;
	 * isFinishedPullMsg turns true once a page is accepted and is cleared before each further page
	 * request.
	 */
	private boolean isFirstGetHistory = true;
	private boolean isFinishedPullMsg = false;

	/**
	 * Counts accepted history results; zero lets initInfo clear old items, and one makes the first
	 * result scroll the parent.
	 */
	private int opentimes = 0;
	private boolean isJoin = false;// 是否加入群
	private final VideoXmppReceivers mXmppReceiveManager = new VideoXmppReceivers(this);
	private LoginResultInfo mLoginResultInfo;
	private MyScrollView parentScrollView;
	private BVideoPlayView parentPlayer;
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	/**
	 * True while the list rests at its end; otherwise live messages wait in chatInfoList so the
	 * list does not jump while the user reads older items.
	 */
	private boolean isButtom = true;
	private int index = 0;
	private List<ChatInfo> chatInfoList = new ArrayList<ChatInfo>();

	public void SetparentScrollView(MyScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	/**
	 * Passing false tells the parent not to intercept, so the list keeps the gesture.
	 */
	private void setParentScrollAble(boolean flag) {// 用来设置是否禁止父滚动条
		if (parentScrollView != null) {
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
		}
	}

	private LiveChartAdapter mAdapter;

	/**
	 * Echoes the user's own message locally, creating the adapter if no history has arrived yet,
	 * and labels it with the stored nickname or the default.
	 */
	private void addItem(String msg) {
		if (mAdapter == null) {
			mAdapter = new LiveChartAdapter(new ArrayList<ChatInfo>());
			mListView.setAdapter(mAdapter);
		}
		List<ChatInfo> mDatas = mAdapter.getDatas();
		ChatInfo item = new ChatInfo();
		item.setMessageInfo(msg);
		item.setUsername((String) SharedPrefUtils.getValue(MinoVioApplication.instance, "nickName", "未命名"));
		mDatas.add(item);
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mDatas.size() - 1);
	}

	/**
	 * Hands the message to ChatService as a group-chat action addressed to roomId, then shows it
	 * at once without waiting for the server.
	 */
	public void myrealSendMsg(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		Intent mintent = new Intent(getActivity(), ChatService.class);
		mintent.setAction("com.xmpp.action_group_chat");
		mintent.putExtra("from", mLoginResultInfo.getMUsername());
		mintent.putExtra("to", roomId);
		mintent.putExtra("body", msg);
		mintent.putExtra("subject", "message");
		mintent.putExtra("user_info",
				new UserInfo(mLoginResultInfo.getHeadIconUrl(), mLoginResultInfo.getNickname(), null, null, null));
		CommonUtil.GoogleStartService(getActivity(), mintent);
		addItem(msg);
	}

	// 点击上方快捷导航
	public void BackupParent(View view) {
		parentScrollView.scrollTo(10, 10);
	}

	/**
	 * 获取更多的信息
	 */
	public void LoadMoreChatHistory() {// 相当于上拉加载
		// Stops when the requested pages already cover the total. Example: page 3, size 10, total
		// 25 gives 30 >= 25, so nothing is requested. With a total of 30 the test is also true and
		// page 4 is not requested.
		if ((mPageNumber) * mPageSize >= totalResults) {
			ToastHelper2.showString(getActivity(), "数据加载完毕");
			onLoadMore();
			return;
		}
		// Clearing both flags lets onPullMessageResult accept the next page as a non-first load,
		// so the reading position is kept.
		mPageNumber++;
		isFirstGetHistory = false;
		isFinishedPullMsg = false;
		getChatInfo();
	}

	private String roomId;
	private View view;
	String userid = "";
	String targetId = "";

	private void getChatInfo() {
		Log.e("getChatInfo", "进来了");
		// Nothing is requested while no user name is stored in preferences.
		SharedPrefUtils.putValue(getActivity(), "isLive", "1");
		userid = (String) SharedPrefUtils.getValue(getActivity(), "userName", "");
		if (!userid.equals("")) {
			PullMessageInfo info = new PullMessageInfo(userid, roomId, "2", mPageNumber, mPageSize);
			Intent mintent = new Intent(getActivity(), ChatService.class);
			mintent.setAction("com.xmpp.action_chat_info");
			mintent.putExtra("login_username", mUsername);
			mintent.putExtra("login_password", mPwd);
			mintent.putExtra("pull_message", info);

			CommonUtil.GoogleStartService(getActivity(), mintent);
		}
	}

	/**
	 * Setting the room starts the first history request through initInfo.
	 */
	public void SetChartRoomid(String roomId) {
		this.roomId = roomId;
		initInfo();
	}

	public void setparentPlayer(BVideoPlayView parentPlayer) {
		this.parentPlayer = parentPlayer;
	}

	public void SetJoinState(boolean isJoin) {
		this.isJoin = isJoin;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_livechart;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns the cached view so the list, adapter and listeners survive the view being
		// recreated.
		if (view != null) {
			return view;
		}
		view = super.onCreateView(inflater, container, savedInstanceState);
		return view;

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered on every resume but only unregistered in onDestroy.
		mXmppReceiveManager.register(getActivity());
	}

	private void initInfo() {

		launchXmpp(CommonUtil.getLoginInfo());

		// Old items are dropped only before any history result has been accepted for this
		// fragment.
		if (mAdapter != null && 0 == opentimes) {
			mAdapter.getDatas().clear();
		}
	}

	private void launchXmpp(LoginResultInfo loginResultInfo) {
		mLoginResultInfo = loginResultInfo;

		userid = (String) SharedPrefUtils.getValue(getActivity(), "userName", "");
		targetId = roomId;

		getChatInfo();
	}

	@Override
	public void onInitSuccess() {
		// After initialisation, history is requested again when the network is up.
		if (!HttpUtil.isNetworkAvailable(MinoVioApplication.getInstance())) {
			return;
		}

		getChatInfo();
	}

	@Override
	public void executeReconnect() {
		if (!HttpUtil.isNetworkAvailable(MinoVioApplication.getInstance())) {
			return;
		}

		startXmppService();
	}

	private void startXmppService() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, final MotionEvent event) {
				// ACTION_UP falls through to ACTION_CANCEL so parent interception is restored
				// after every gesture; returning false leaves scrolling to the list.
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					startY = event.getRawY();// 触屏点
					startX = event.getRawX();
					setParentScrollAble(false);
					break;
				case MotionEvent.ACTION_MOVE:

					break;
				case MotionEvent.ACTION_UP:
					endX = event.getRawX();
					endY = event.getRawY();
					// Compares the leftward distance with the upward distance; start (100,500) and
					// end (90,300) give 10 < 200, so an upward swipe sends the parent to its
					// bottom.
					if (startX - endX < startY - endY) {
						parentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				case MotionEvent.ACTION_CANCEL:
					setParentScrollAble(true);
					break;
				}

				return false;
			}

		});
		mListView.setOnScrollListener(new XListView.OnXScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				// When scrolling stops, a last visible position equal to the item count counts as
				// the bottom, and the buffered live messages are appended there.
				if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					int last = view.getLastVisiblePosition();
					isButtom = false;
					if (last == mAdapter.getDatas().size()) {
						// 滑到底部时补上期间收到的消息
						mAdapter.getDatas().addAll(chatInfoList);
						chatInfoList.clear();
						isButtom = true;
						mAdapter.notifyDataSetChanged();
					}

				}
			}

			@Override
			public void onScroll(AbsListView arg0, int fitstVisibleItem, int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onLoadMoreShown(View arg0) {

			}
		});
		// Pull-up loading is disabled, so only pull-down (onRefresh) fetches another history page.
		ViewHelper.setupXListView(mListView, this);
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(null);
	}

	@Override
	public void onLoadMore() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(CommonUtil.getCurrentDate());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mXmppReceiveManager.unregister(getActivity());
	}

	@Override
	public void onPullMessageResult(String to, String requestId, ResponseHandler.MessageResult message) {
		// Drops a result that is neither the first load nor the answer to a pending page request.
		if (isFinishedPullMsg && !isFirstGetHistory) {
			return;
		}
		opentimes++;
		isFinishedPullMsg = true;
		Log.e("onPullMessageResult", "获取历史记录");
		PullMessageParser parser = new PullMessageParser();
		parser.parse(message);
		JsonParser jParser = new JsonParser(parser.getJson());
		final PullMessageResult info = jParser.parse(PullMessageResult.class);

		mPageSize = info.pageSize;
		mPageNumber = info.pageNumber;
		totalResults = info.totalResults;
		// The player receives the mapped items before the reversal, so it sees the server's order
		// while the list gets the reversed order.
		final List<ChatInfo> chatinfos = ChatInfoMapper.toChatInfos("", info.getResults());
		if (parentPlayer != null) {
			parentPlayer.addInfos(chatinfos);// 添加到播放界面
		}

		Collections.reverse(chatinfos);// 集合的反转
		// Parsing runs on the calling thread; adapter and list changes are posted to the UI
		// thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdapter == null) {// 第一次进来建立适配器
					mAdapter = new LiveChartAdapter(chatinfos);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.addReverseDatas(chatinfos);
				}
				if (isFirstGetHistory) {// 判断是否是第一次获取数据 如果是 直接滑动到底部
					isFirstGetHistory = false;
					// First load selects the last item: with 1 header and 20 items, 1 + 20 - 1
					// selects position 20.
					mListView.setSelection(mListView.getHeaderViewsCount() + mAdapter.getDatas().size() - 1);
				} else {
					mListView.post(new Runnable() {
						@Override
						public void run() {
							mListView.requestFocusFromTouch();
							// Uses the number of prepended items rather than mPageSize, which the
							// server may have changed.
							mListView.setSelection(mListView.getHeaderViewsCount() + chatinfos.size());
						}
					});
				}
				// Footer is removed after each result, and on the first accepted result the parent
				// scroll view is moved to its top area.
				mListView.removemFooterView();
				if (1 == opentimes) {
					parentScrollView.scrollTo(10, 10);
				}
			}
		});
		// Stops the pull indicators once the page is queued for display.
		onLoadMore();
	}

	@Override
	public void onReceiveMessage(String message) {
		ResponseHandler rmessage = new ResponseHandler();
		ResponseHandler.MessageResult result = rmessage.handle(message);
		// Only "message" elements with a body become chat rows; other stanzas are ignored.
		if (result.getElementName().equals("message")) {
			MessageElement message2 = new SoundSizeMessage();
			message2.parse(result);

			if (message2.getBody() != null) {
				// This adapter is set on mListView on the UI thread.
				if (mAdapter == null) {
					ArrayList<ChatInfo> arrayList = new ArrayList<ChatInfo>();
					mAdapter = new LiveChartAdapter(arrayList);
					final LiveChartAdapter newAdapter = mAdapter;
					mListView.post(new Runnable() {
						@Override
						public void run() {
							mListView.setAdapter(newAdapter);
						}
					});
				}
				final List<ChatInfo> mDatas = mAdapter.getDatas();
				final ChatInfo item = new ChatInfo();
				// Incoming messages from others are drawn on the left, with an avatar only when a
				// non-empty one is supplied.
				item.setDirection(ChatInfo.Direction.Left);
				if (message2.getAvatar() != null && !"".equals(message2.getAvatar())) {
					item.setHeadIconUrl(message2.getAvatar());
				}
				item.setMessageInfo(message2.getBody());
				item.setUsername(message2.getName());
				item.userId = message2.getUserId();
				if (parentPlayer != null) {
					parentPlayer.addInfo(item);
				}
				// At the bottom the item is added and the list follows it; otherwise it is
				// buffered until onScrollStateChanged sees the bottom again.
				if (isButtom) {
					if (getActivity() != null) {
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mDatas.add(item);
								mAdapter.notifyDataSetChanged();
								// 滑动到最新一条信息
								mListView.setSelection(mDatas.size() + 1);

							}
						});
					}
				} else {
					chatInfoList.add(item);
				}
			}
		}

	}

	@Override
	public void onRefresh() {// 下拉刷新
		if ((mPageNumber) * mPageSize >= totalResults) {
			ToastHelper2.showString(getActivity(), "数据加载完毕");
			onLoadMore();
			return;
		}
		mPageNumber++;
		isFirstGetHistory = false;
		isFinishedPullMsg = false;
		getChatInfo();
	}
}
