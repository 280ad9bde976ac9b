/*
 * Shows a group chat's details: the title passed by the launching intent, the hospital name, the
 * saved notification choice and up to five member avatars. On create the views are bound, click
 * handlers are set, and initInfo resolves the user, target and group room ids from the logged-in
 * user's mothers data or else from preferences, finishing the activity if a needed id is empty.
 * The member request is sent to ChatService as an intent action. The reply comes back through the
 * XMPP receiver callbacks, where onPullMessageResult parses a JSON member list and fills the
 * avatar slots. Receivers registered in initInfo are unregistered in onDestroy.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.service.bean.PullGroupMemberInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;

import app.xmpp.element.GroupMembersElement;
import app.xmpp.receivers.XmppReceiversManager;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import app.xmpp.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组聊天详情
 */
public class GroupChatDetailActivity extends BaseActivity implements XmppReceiversManager.XmppEventListener, OnItemClickListener2, OnDismissListener {
    com.android.volley.extra.ImageDisplayOptions param;
	public TextView mGroup_title, mHospital_name, iv_hint;
	/*** 群成员界面 **/
	public ImageView mIV_01, mIV_02, mIV_03, mIV_04, mIV_05;
	public RelativeLayout mGroup_member_list, mSet_message_hint;
	public TextView mMember_count;
	/**
	 * Member total as the server reports it in the first entry's totalResults, kept as the raw
	 * string.
	 */
	private String totalSize;
	/**
	 * Bound to this activity at construction; registered in initInfo and unregistered in
	 * onDestroy, so the listener callbacks below fire only between those two points.
	 */
	private final XmppReceiversManager mXmppReceiveManager = new XmppReceiversManager(this);
	private String groupRoomId;
	/*** 推送通知 **/
	private int acceptFlags;
	/**
	 * Sent as the login extras of the member request in sendIQ; this class assigns them no value
	 * other than null.
	 */
	private String mUsername, mPwd = null;
	/**
	 * Used both as preference keys when reading stored credentials and as bundle keys for the
	 * members screen.
	 */
	public static final String KEY_PASSWORD = "pwd";
	public static final String KEY_MOBILE = "mobile";
	String userid = "";
	String targetId = "";
	public TextView relIntro;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_group_details);
		findViews();
		if (getIntent() != null) {
			mGroup_title.setText(getIntent().getStringExtra("title"));
		}
		// 获取，通知的标记，是否接收和推送
		acceptFlags = (Integer) SharedPrefUtils.getValue(MinoVioApplication.instance,
				"key_accept_group_chat_memage", 1);
		// The stored value defaults to 1, so without a saved choice the label reads receive and
		// notify; a value other than 0 or 1 leaves the layout's label as it is.
		if (acceptFlags == 1) {
			iv_hint.setText("接收消息并提醒");
		} else if (acceptFlags == 0) {
			iv_hint.setText("接收消息不提醒");
		}
		// Must run after findViews because it uses the bound views; initInfo may finish the
		// activity before any member request is made.
		initEnvent();
		initInfo();
	}

	public ImageView imgQr;
	/**
	 * 初始化控件
	 */
	private void findViews() {
		mGroup_title = (TextView) this.findViewById(R.id.tv_commen_group_tittle);
		mGroup_member_list = (RelativeLayout) this.findViewById(R.id.group_member_list);
		mMember_count = (TextView) this.findViewById(R.id.tv_group_member_count);
		mHospital_name = (TextView) this.findViewById(R.id.group_notice_content);
		mSet_message_hint = (RelativeLayout) this.findViewById(R.id.set_message_hint);
		iv_hint = (TextView) this.findViewById(R.id.iv_hint);
		// 前5为群成员
		mIV_01 = (ImageView) this.findViewById(R.id.group_member_icon1);
		mIV_02 = (ImageView) this.findViewById(R.id.group_member_icon2);
		mIV_03 = (ImageView) this.findViewById(R.id.group_member_icon3);
		mIV_04 = (ImageView) this.findViewById(R.id.group_member_icon4);
		mIV_05 = (ImageView) this.findViewById(R.id.group_member_icon5);
		
		imgQr=(ImageView)findViewById(R.id.img_qr);
		relIntro=(TextView)findViewById(R.id.rel_intro);
	} 
	/**
	 * Routes all three clickable views to this activity's onClick, which dispatches on the view
	 * id.
	 */
	private void initEnvent() {

		mGroup_member_list.setOnClickListener(this);
		mSet_message_hint.setOnClickListener(this);
		
		imgQr.setOnClickListener(this);
	}
	  
	/***
	 * 获取xmpp，登录信息
	 */
	private void initInfo() {
 
		// Read once and passed on; login info alone decides the path, since both first branches
		// call launchXmpp and only a missing login goes to jump2LoginIfNeed2.
		LoginResultInfo rsultinfo =CommonUtil.getLoginInfo();
		if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
			launchXmpp(rsultinfo);
		} else if (CommonUtil.getLoginInfo() != null) {
			launchXmpp(rsultinfo);
		} else {
			jump2LoginIfNeed2();
		}
		// Runs on every path, including when launchXmpp has already called finish.
		mXmppReceiveManager.registerReceivers(this);
	}
	/*** 读取用户与房间信息，缺失时退出 **/
	private void launchXmpp(LoginResultInfo rsultinfo) {

		// User info and its mothers data come first. Without them, the name and room id come from
		// preferences, and each defaults to an empty string.
		if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
			userid =  (String) SharedPrefUtils.getValue(this, "userName", "");
			targetId = (String) SharedPrefUtils.getValue(this, "roomId", "");
		} else {
			userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
			targetId = CommonUtil.getUserInfo().getMothersData().getRoomId();
		}
		// An empty user or target id stops here, so getGroupMember and the member request never
		// run.
		if (userid.equals("") || targetId.equals("")) {
			ToastHelper2.showString(this, "未获取，用户信息，以及房间id");
			finish();
			return;
		} 
		getGroupMember();
	}
	/**
	 * Called from launchXmpp and again from onInitSuccess; each call rereads the room id and sends
	 * a fresh request.
	 */
	private void getGroupMember() {
		if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
			MothersResultInfo.MothersData info=	CommonUtil.getUserInfo().getMothersData();
			// Only this branch sets the hospital name; on the preference path it keeps the
			// layout's text.
			groupRoomId = info.getGroupRoomId();
			mHospital_name.setText(info.getHospitalName());
		} else {
			groupRoomId = (String) SharedPrefUtils.getValue(this, "groupRoomId", "");
		}
 
		sendIQ();
	}

	/*** 获取群成员信息 **/ 
	private void sendIQ() {
		Log.v("link", "groupRoomId" + groupRoomId);
		// Covers a null from the mothers data as well as an empty preference value.
		if (groupRoomId == null || groupRoomId.equals("")) {
			ToastHelper2.showString(this, "未获取，用户信息，以及房间id");
			finish();
			return;
		}
		PullGroupMemberInfo item = new PullGroupMemberInfo(groupRoomId,"5");
		// 推拉消息...
		Intent it = new Intent(this, ChatService.class);
		it.setAction("com.xmpp.action_group_member_info");
		it.putExtra("login_username", mUsername);
		it.putExtra("login_password", mPwd);
		it.putExtra("pull_message", item);
		// Nothing comes back here; avatars change only when onPullMessageResult later delivers a
		// member list.
		CommonUtil.GoogleStartService(this, it);
	}

	/*** 重新连接xmpp **/
	private void startXmppService() {
		// Used by executeReconnect to ask the service to log in again with the re-login action.
		Intent intent = new Intent(this, ChatService.class);
		intent.setAction("com.xmpp.action_re_login");
		CommonUtil.GoogleStartService(this, intent);
	}

	/*** 更新ui **/
	
	private void upDataUITwo(List<PullGroupMemberResult1> groupMemberList) {
		// An empty list leaves the count label and every avatar slot untouched.
		if (groupMemberList.size() != 0) {
			// The count comes from the first entry only; a totalResults of "23" shows "23人".
			totalSize = groupMemberList.get(0).totalResults;
			mMember_count.setText(groupMemberList.get(0).totalResults + "人");
			// The list index picks the slot, so only indices 0 to 4 are shown; later entries match
			// no case and are skipped, and slots with no entry keep their layout visibility.
			for (int i = 0; i < groupMemberList.size(); i++) {
				// Final so each slot's click listener captures its own entry's userId for the
				// personal center screen.
				final PullGroupMemberResult1 result = groupMemberList.get(i);
				switch (i) {
				case 0: //用户头像
					mIV_01.setVisibility(View.VISIBLE);
					mIV_01.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putString("motherId",result.userId);
							launchActivity(OhterPersonalCenterActivity.class,bundle);
						}
					});
					ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(result.userHead), R.drawable.default_mother_head, mIV_01);
					break;
				case 1:
					mIV_02.setVisibility(View.VISIBLE);
					mIV_02.setVisibility(View.VISIBLE);
					mIV_02.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putString("motherId",result.userId);
							launchActivity(OhterPersonalCenterActivity.class,bundle);
						}
					});
					ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(result.userHead), R.drawable.default_mother_head, mIV_02);
					break;
				case 2:
					mIV_03.setVisibility(View.VISIBLE);
					mIV_03.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putString("motherId",result.userId);
							launchActivity(OhterPersonalCenterActivity.class,bundle);
						}
					});
					ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(result.userHead), R.drawable.default_mother_head, mIV_03);
					break;
				case 3:
					mIV_04.setVisibility(View.VISIBLE);
					mIV_04.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putString("motherId",result.userId);
							launchActivity(OhterPersonalCenterActivity.class,bundle);
						}
					});
					ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(result.userHead), R.drawable.default_mother_head, mIV_04);
					break;
				case 4:
					mIV_05.setVisibility(View.VISIBLE);
					mIV_05.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putString("motherId",result.userId);
							launchActivity(OhterPersonalCenterActivity.class,bundle);
						}
					});
					ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(result.userHead), R.drawable.default_mother_head, mIV_05);
					break;
				}
			}
		}

	}

 
	/***
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// The base class sees the click first; this switch then handles only these three ids.
		super.onClick(v);
		switch (v.getId()) {
		// Stored mobile and password, empty strings when absent, go with the group title and room
		// id to the member list screen.
		case R.id.group_member_list: {
			SharedPreferences prefs = SharedPrefUtils.getPrefs();
			String mMobile = prefs.getString(KEY_MOBILE, "");
			String mPassword = prefs.getString(KEY_PASSWORD, "");
			Bundle bundle = new Bundle();
			bundle.putString(KEY_MOBILE, mMobile);
			bundle.putString(KEY_PASSWORD, mPassword);
			// 群名
			bundle.putString("title", mGroup_title.getText().toString());
			// 房间id
			bundle.putString(AppConstants.keyChatRoomId, groupRoomId);
			launchActivity(ChatRoomMembersActivity.class, bundle);
		}

			break;
		case R.id.img_qr:
			
			// Saves a screenshot of the QR image view; the toast appears only when a non-empty
			// path is returned.
			String path=ImageUtils.saveViewScreenshot(imgQr, "yunbao_wechat");
			 if(!TextUtils.isEmpty(path)){
				 showToast("图片已保存在："+path);
			 }
			break;
		case R.id.set_message_hint:
			// 弹出选择框
			CommonUtil.alertShow6(this, "消息通知", new String[] { "接收消息并提醒", "接收消息不提醒" });
			break;
		}
	}
	
	 
	@Override
	public void onReceiveMessage(String mMessage) { 
	}
 
	@Override
	public void QuitChatResult(String account, String roomid, ResponseHandler.MessageResult result) { 
	}

	@Override
	public void AuthenticatedSuc() { 
	}

	@Override
	public void executeReconnect() {
		// Reconnect requests from the XMPP layer are turned into a re-login intent to ChatService.
		startXmppService();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mXmppReceiveManager != null) {
			mXmppReceiveManager.unregisterReceivers(this);
		}
	}

	@Override
	public void onInitSuccess() {
		// Fires after XMPP setup succeeds and re-requests the member list with a freshly read room
		// id.
		getGroupMember();
	}

	@Override
	public void onItemClick(Object item, int position) {

		// Writes the same preference key onCreate reads, so the choice survives restarts; other
		// positions change nothing.
		switch (position) {
		case 0: // 接收并提醒
			SharedPrefUtils.putValue(this, "key_accept_group_chat_memage", 1);
			iv_hint.setText("接收消息并提醒");
			break;
		case 1: // 接收不提醒
			SharedPrefUtils.putValue(this, "key_accept_group_chat_memage", 0);
			iv_hint.setText("接收消息不提醒");
			break;
		}
	}

	@Override
	public void JoinChatResult(String account, String roomid, ResponseHandler.MessageResult result) { 
		
	}

	@Override
	public void onPullMessageResult(String account, String roomid, ResponseHandler.MessageResult result) {
		// Pulls the member JSON out of the raw XMPP result before it is parsed below.
		GroupMembersElement en = new GroupMembersElement();
		en.parse(result);
		String memberlist = en.getGroupMembersJson();
		List<PullGroupMemberResult1> groupList = new ArrayList<>();
		// Each entry needs all four keys or getString throws; entries parsed before a failure stay
		// in the list, and upDataUITwo still runs with them after the catch.
		try {
			JSONArray json = new JSONArray(memberlist);			
			for (int i = 0; i < json.length(); i++) {
				PullGroupMemberResult1 data = new PullGroupMemberResult1();
				JSONObject jsonobj = json.getJSONObject(i);
				data.nickName = jsonobj.getString("nickName");
				data.userId = jsonobj.getString("userId");
				data.userHead = jsonobj.getString("userHead");
				data.totalResults = jsonobj.getString("totalResults");
				groupList.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		upDataUITwo(groupList);
	}


	@Override
	public void onDismiss(Object object) {
		
	}

	@Override
	public void onPullMessageResult2(String account, String roomid, ArrayList<PullGroupMemberResult1> result) {
		
	}

	@Override
	public void onCloseActivity() { 
	}

	@Override
	public void CloseWithError() { 
	}
}
