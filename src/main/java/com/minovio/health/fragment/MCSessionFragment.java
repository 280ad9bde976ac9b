/*
 * Shows a paged list of chat sessions. Data is requested by sending intents to ChatService, and
 * results come back through the ConsultReceiversManager callbacks. onResume registers a broadcast
 * receiver and calls initData. When a token exists, initData reads the stored credentials and
 * requests a page through getSessionList. onPullConversationResult then filters the results into
 * dataList and binds or refreshes the adapter. A refresh resets to page one and replaces the list,
 * while load-more appends the next page until totalPages is passed. Message broadcasts update the
 * matching row in place, a click opens a single chat, and a long press deletes a session.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velraria.util.NoticeDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.ChartActivity;
import com.minovio.health.adapter.MCSessionListAdapter;
import com.minovio.health.bean.ConsultBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.service.bean.DelConversationInfo;
import com.minovio.health.service.bean.PullConversationAllInfo;
import com.minovio.health.smack.app.XmppKey;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import java.util.ArrayList;

import app.xmpp.receivers.ConsultReceiversManager;

public class MCSessionFragment extends RefreshFragment implements
		XListView.XListViewListener,
		ConsultReceiversManager.ConsultEventListener,
		AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * extension4 value that marks the group-chat row; clicking such a row only shows a notice
	 * dialog instead of opening a chat.
	 */
	private static final String GROUP_CHAT_FLAG = "20";
	@ViewBindHelper.ViewID(R.id.id_session_list_view)
	XListView mXListView;
	MCSessionListAdapter mAdapter;
	private View view;
	private final ConsultReceiversManager mXmppReceiveManager = new ConsultReceiversManager(
			this);
	/**
	 * Backs the adapter, which is built with this same list, so any change here appears after
	 * notifyDataSetChanged; list-view positions must be offset by the header count before indexing
	 * it.
	 */
	ArrayList<ConsultBean.MCSessionData> dataList = new ArrayList<ConsultBean.MCSessionData>();
	/**
	 * When non-null, placed at index 0 on a reload of page one.
	 */
	ConsultBean.MCSessionData groupChat;
	/**
	 * One-based page sent to the server; totalPages is replaced by each response.
	 */
	private int pageNum = 1;
	private int totalPages = 1;

	/**
	 * True when the pending response is a load-more page to append; false means a reload that
	 * clears dataList first.
	 */
	private boolean isUp = false;
	private String UserName;
	private String Password;
	private boolean addHeaderView = false;// 是否创建顶部头布局
	MothersResultInfo mothersResultInfo;

	@SuppressLint("InflateParams")
	@Override
	public void onRefresh() {
		isUp = false;
		pageNum = 1;
		getSessionList();

	}

	@Override
	public void onLoadMore() {
		isUp = true;
		// pageNum is incremented before the check: with totalPages 3 and pageNum 3, it becomes 4,
		// the toast is shown and load-more is disabled; the next refresh resets it to 1.
		pageNum++;
		if (pageNum > totalPages) {
			ToastHelper2.showString(getActivity(), "已经是最后一页了");
			mXListView.setPullLoadEnable(false);
		} else {
			getSessionList();
		}
	}

	private void initData() {
		// Without a token no request is made and only the empty view is attached.
		if (CommonUtil.getToken() != null) {
			UserName = SharedPrefUtils.getPrefs().getString("mobile","");
			Password = SharedPrefUtils.getPrefs().getString("pwd", "");
			startXmppService();
		} else {
			mXListView.setEmptyView(getActivity().findViewById(
					R.id.session_list_view_empty));
		}
	}

	private void initView() {
		ViewHelper.setupXListView(mXListView, this);
		mXmppReceiveManager.registerReceivers(mActivity);
		mXListView.setOnItemClickListener(this);
		mXListView.setOnItemLongClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mc_session;
	}

	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		// Ends both pull indicators once a response has been handled.
		mXListView.setRefreshTime(CommonUtil.getCurrentDate());
	}

	@Override
	public void refresh() {
		super.refresh();
		initView();

	}

	/**
	 * 开启服务
	 */
	private void startXmppService() {
		getSessionList();
	}

	/**
	 * 获取会话列表
	 */
	public void getSessionList() {
		LoginResultInfo info = CommonUtil.getLoginInfo();
		// The request is sent only when a logged-in user id exists.
		if (info != null && !TextUtils.isEmpty(info.getUserId())) {
			// The page size 30 must match the size check in onPullConversationResult.
			PullConversationAllInfo mConversation = new PullConversationAllInfo(
					UserName, pageNum + "", 30 + "");
			Intent pull_allIntent = new Intent(mActivity, ChatService.class);
			pull_allIntent
					.setAction("com.xmpp.action_pull_session_list_info");
			pull_allIntent.putExtra("login_username", UserName);
			pull_allIntent.putExtra("login_password", Password);
			pull_allIntent.putExtra("pull_message",
					mConversation);
			CommonUtil.GoogleStartService(mActivity, pull_allIntent);
		}

	}

	// 拉取会话记录返回Session
	@Override
	public void onPullConversationResult(String result, String statusCode,
			final ConsultBean bean) {
		// Taken from every response so that onLoadMore can stop at the last page.
		totalPages = bean.getTotalPages();
		if (isUp) {
			chooseSession(bean);
		} else {
			dataList.clear();
			// The group row is prepended only on a first-page reload, before the filtered results
			// are added.
			if (pageNum == 1 && !addHeaderView && groupChat != null
					&& CommonUtil.getUserInfo() != null) {
				dataList.add(groupChat);
			}
			chooseSession(bean);
		}
		if (mAdapter == null) {
			mAdapter = new MCSessionListAdapter(dataList);
			mXListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		// Fewer than 30 rows means no further page; a page of exactly 30 keeps load-more on, and
		// the next attempt is stopped by the totalPages check.
		if (bean.results.size() < 30) {
			mXListView.setPullLoadEnable(false);// 没有更多数据则不显示“加载更多”
		} else {
			mXListView.setPullLoadEnable(true);
		}
		onLoad();
	}

	@Override
	public void executeReconnect() {
		startXmppService();
	}

	/**
	 * Rows with targetType "1" are kept unless their targetId is "appcon"; other rows are kept
	 * only if extension4 is none of the listed codes.
	 */
	private void chooseSession(ConsultBean bean) {
		ConsultBean.MCSessionData data;
		for (int i = 0; i < bean.results.size(); i++) {
			data = bean.results.get(i);
			if ("1".equals(data.getTargetType())) {
				if (!"appcon".equals(data.getTargetId())) {// 去掉和appcon会话
					dataList.add(data);
				}

			} else if (!"1".equals(data.getExtension4())
					&& !"5".equals(data.getExtension4())
					&& !"6".equals(data.getExtension4())
					&& !"7".equals(data.getExtension4())
					&& !"10".equals(data.getExtension4())
					&& !"11".equals(data.getExtension4())
					&& !"13".equals(data.getExtension4())
					&& !"14".equals(data.getExtension4())
					&& !"15".equals(data.getExtension4())) {
				dataList.add(data);
			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mXmppReceiveManager.unregisterReceivers(mActivity);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		// The list view counts header views in its positions, so the header count is subtracted to
		// index dataList.
		ConsultBean.MCSessionData bean = dataList.get(arg2 - mXListView.getHeaderViewsCount());
		if (bean==null) {
			return;
		}
		// Clears the local unread marker so the row redraws as read.
		if ("1".equals(bean.getExtension3())) {
			bean.setExtension3("0");
			mAdapter.notifyDataSetChanged();
		}
		if (TextUtils.equals(bean.getExtension4(), GROUP_CHAT_FLAG)) {

			DialogHelper.showOptionalTitleDialog(mActivity,true,"","此功能已下线，您可在\"我->反馈与帮助\" 中添加客服微信号，进入微信同月群","OK",null);

		} else if ("1".equals(bean.getTargetType())) {
			//新信息计数减去点击的条目
			int single_num = SharedPrefUtils.getPrefs().getInt(AppConstants.keySingleChatNum,0) - SpHelper.getInt2("single_chart"+bean.getTargetId(),0);
			SharedPrefUtils.putValue(mActivity,AppConstants.keySingleChatNum,single_num);
			//点击后消息置为0
			SpHelper.putIntAppDefault("single_chart"+bean.getTargetId(),0);

			Bundle bundle = new Bundle();
			bundle.putString("targetId", bean.getTargetId());
			bundle.putString("fname", bean.getExtension1());
			launchActivity(mActivity, ChartActivity.class, bundle);

		}

	}

	private ConsultBean.MCSessionData CreateGroupChatItem() {
		ConsultBean.MCSessionData item = new ConsultBean.MCSessionData();
		String timeStr = "";

		// A switch on a String requires babyState to be non-null.
		String babyState = (String) ConfigCache
				.getObject("key_babe_state");

		switch (babyState) {
		case "1":
			timeStr = SpHelper.getStringOr(getActivity(),
					"anttime", "");
			break;
		case "2":
			timeStr = ConfigCache.getString("key_brith");
			break;
		case "3":
			break;
		}
		// Builds the label: a value containing "-" is reformatted and split into year and month,
		// otherwise the text before "月" is used; state "3" then overrides it with groupRoomName.
		if (timeStr.contains("-")) {
			timeStr = CommonUtil.getTimeFormat(timeStr);
			String strings[] = timeStr.split("-");
			item.setExtension1(strings[0] + "年"
					+ strings[1] + "月群");
		} else {
			String ss[] = timeStr.split("月");
			item.setExtension1(ss[0] + "月群");
		}
		if ("3".equals(babyState)) {
			item.setExtension1(CommonUtil.getUserInfo().getMothersData().groupRoomName);
		}

		String groupRoomId = CommonUtil.getUserInfo().getMothersData().getGroupRoomId();
		item.setTargetId(groupRoomId);

		item.setExtension4("20");
		// Last message, unread marker and time are filled only when stored content exists for this
		// room.
		if (SharedPrefUtils.hasKey(MinoVioApplication.instance,
				groupRoomId + "group_content")) {
			item.setLastMessage(SharedPrefUtils.getPrefs().getString(
					groupRoomId + "group_content", ""));

			if (SharedPrefUtils.getPrefs().getInt(
					"key_group_chat_un_read_num", 0) > 0) {
				item.setExtension3("1");
			} else {
				item.setExtension3("0");
			}
			item.setLastTime(SharedPrefUtils.getPrefs().getString(
					groupRoomId + "last_time", ""));
		}
		return item;
	}

	/**
	 * Group badge broadcasts update the group row where it stands; single-chat broadcasts also
	 * move the matching row near the top.
	 */
	BroadcastReceiver refreshMessageList = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action_refresh_group_chat_badge")) {
				MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
				if (mothersResultInfo != null) {
					MothersResultInfo.MothersData userInfos = mothersResultInfo.getMothersData();
					String targetId = userInfos.getGroupRoomId();
					String message = intent.getStringExtra(AppConstants.keyMessageChat);
					notifySessionChanged(targetId, message,true);
				}

			} else if (intent.getAction().equals(AppConstants.singleChatNewMessageAction)) {
				String targetId = intent.getStringExtra("targetId");
				String message = intent.getStringExtra(AppConstants.keyMessageChat);
				notifySessionChanged(targetId, message,false);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_refresh_group_chat_badge");
		intentFilter.addAction(AppConstants.singleChatNewMessageAction);
		// Newer SDKs get the RECEIVER_NOT_EXPORTED flag; registration here pairs with
		// unregisterReceiver in onPause.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
			mActivity.registerReceiver(refreshMessageList, intentFilter,Context.RECEIVER_NOT_EXPORTED);
		}else{
			mActivity.registerReceiver(refreshMessageList, intentFilter);
		}

		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(refreshMessageList);
	}

	/**
	 * 更新最后一条聊天内容
	 */
	private void notifySessionChanged(String targetId,
			String message,boolean top) {
		// Broadcasts that arrive before the first result has built the adapter are dropped.
		if (mAdapter == null) {
			return;
		}

		ArrayList<ConsultBean.MCSessionData> removeDatas = new ArrayList<ConsultBean.MCSessionData>();
		ArrayList<ConsultBean.MCSessionData> addDatas = new ArrayList<ConsultBean.MCSessionData>();
		for (int i = 0; i < dataList.size(); i++) {
			ConsultBean.MCSessionData data = dataList.get(i);
			// Only the first row with this targetId is updated because of the break.
			if (targetId.equals(data.getTargetId())) {
				data.setLastMessage(message);
				data.setExtension3("1");
				data.setLastTime("" + System.currentTimeMillis());
				if (!top) {
					removeDatas.add(dataList.get(i));
					addDatas.add(data);
				}
				break;
			}
		}

		if (removeDatas.size() > 0) {
			dataList.removeAll(removeDatas);
		}
		if (addDatas.size() > 0) {
			// Reinserts at index 1 so that index 0 keeps its row: [g, a, b] with b updated becomes
			// [g, a] and then [g, b, a]; an empty list inserts at 0.
			dataList.addAll(Math.min(1, dataList.size()), addDatas);
		}

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {

		NoticeDialog dialog = new NoticeDialog(getActivity());
		dialog.setTitle("温馨提示！");
		dialog.setMessage("确认删除此会话?");
		dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

			@Override
			public void enter(androidx.appcompat.app.AlertDialog dialog) {
				// The server delete and the local removal use the same header-adjusted index.
				deleteChatitem(dataList.get(position- mXListView.getHeaderViewsCount()).getDialogueId());
				dataList.remove(position- mXListView.getHeaderViewsCount());
				mAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}

			@Override
			public void cancle(androidx.appcompat.app.AlertDialog dialog) {
				dialog.dismiss();
				dialog.dismiss();
			}
		});
		dialog.show();
		return true;
	}

	// 删除与XXX(昵称)的聊天
	private void deleteChatitem(String dialogueId) {
		// The delete request is sent only when a user id exists, while the caller removes the row
		// locally either way.
		LoginResultInfo info = CommonUtil.getLoginInfo();
		if (info != null && !TextUtils.isEmpty(info.getUserId())) {
			DelConversationInfo mDelConversationInfo = new DelConversationInfo(
					info.getUserId(), dialogueId);
			Intent del_ConversationIntent = new Intent(mActivity,
					ChatService.class);
			del_ConversationIntent.setAction(XmppKey.ACTION_CONVERSTATION_DEL);
			del_ConversationIntent.putExtra("login_username",
					UserName);
			del_ConversationIntent.putExtra("login_password",
					Password);
			del_ConversationIntent.putExtra("pull_message",
					mDelConversationInfo);
			CommonUtil.GoogleStartService(mActivity, del_ConversationIntent);
		}
	}

	@Override
	public void onInitSuccess() {
		
	}
}
