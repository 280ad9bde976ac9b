/*
 * Lists the members of the user's group chat room in a pull-to-refresh grid, fetched page by page
 * through the XMPP ChatService rather than over HTTP. On create, initInfo checks for a login and
 * launchXmpp resolves the user name and room ids, either from cached user info or from shared
 * preferences. sendIQ then asks ChatService for one page of members. The service answers through
 * the registered XmppEventListener, and onPullMessageResult2 merges that page into the grid.
 * pageNo and isUp are set by the pull gestures before each request and read again when the answer
 * arrives. Receivers are registered in initInfo and unregistered in onDestroy.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.android.volley.extra.ImageDisplayOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.minovio.health.adapter.GroupMemberAdapter;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.service.bean.PullGroupMemberInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastUtil;

import app.binding.GroupMemberBinding;

import app.xmpp.receivers.XmppReceiversManager;

import java.util.ArrayList;
import java.util.List;

import app.xmpp.ResponseHandler;


public class GroupMemberActivity extends BaseActivity implements XmppReceiversManager.XmppEventListener {
    private String groupRoomId;
    private String mPwd = null;
    private String mUsername;
    private GroupMemberBinding mViewBinding;
    /**
     * Built with this activity as its listener; once registered in initInfo it routes service
     * events to the callback methods below.
     */
    private final XmppReceiversManager mXmppReceiveManager = new XmppReceiversManager(this);
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "pwd";
    public String totalSize;
    GroupMemberAdapter memberAdapter;
    ImageDisplayOptions param;
    /**
     * Paging state read by sendIQ, at 80 members per page starting at page 1; isUp true means the
     * next result is appended, false means it replaces the grid.
     */
    public int pageSize = 80, pageNo = 1;
    public boolean isUp = false;
    List<PullGroupMemberResult1> datas = new ArrayList<>();

    String userid = "";
    String targetId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = GroupMemberBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        totalSize = getIntent().getStringExtra("totalSize");

        initInfo();
    }

    private void initInfo() {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        mUsername = loginInfo != null ? loginInfo.getUsername() : null;
        // Both branches call launchXmpp whenever login info exists, so the user-info check does
        // not change the outcome; with no login, jump2LoginIfNeed2 runs instead and no members are
        // requested.
        if (CommonUtil.getUserInfo() != null && null != CommonUtil.getLoginInfo()) {
            launchXmpp(loginInfo);
        } else {
            if (null != CommonUtil.getLoginInfo()) {
                launchXmpp(loginInfo);
            } else {
                jump2LoginIfNeed2();
            }
        }
        // Registration happens after the first request has been sent, and on both the login and
        // the no-login paths.
        mXmppReceiveManager.registerReceivers(this);

        mViewBinding.groupMemberList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // Pull-down resets to page 1 in replace mode, while pull-up moves to the next page
                // in append mode, for example from page 1 to page 2 with pageSize 80.
                isUp = false;
                pageNo = 1;
                sendIQ();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                isUp = true;
                pageNo++;
                sendIQ();
            }
        });
    }

    private void launchXmpp(LoginResultInfo loginInfo) {
        // Without cached mother data, the user name and room id come from shared preferences, with
        // empty strings as defaults.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            userid = (String) SharedPrefUtils.getValue(this, "userName", "");
            targetId = (String) SharedPrefUtils.getValue(this, "roomId", "");
        } else {
            userid = CommonUtil.getUserInfo().getMothersData().getMotherName();
            targetId = CommonUtil.getUserInfo().getMothersData().getRoomId();
        }

        // userid and targetId are only checked here; the member request itself uses groupRoomId,
        // which getGroupMember resolves separately.
        if (!userid.equals("") && !targetId.equals("")) {
            getGroupMember();
        } else {
            ToastUtil.showString(GroupMemberActivity.this, "未获取，用户信息，以及房间id");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mXmppReceiveManager) {
            mXmppReceiveManager.unregisterReceivers(this);
        }
    }

    @Override
    public void onCloseActivity() {
    }

    @Override
    public void executeReconnect() {
        // Asks ChatService to log in again, using the re-login action, when the listener reports a
        // reconnect.
        startXmppService();
    }

    private void startXmppService() {
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_re_login");
        CommonUtil.GoogleStartService(this, intent);
    }

    @Override
    public void AuthenticatedSuc() {

    }

    @Override
    public void onReceiveMessage(String result) {
    }

    @Override
    public void JoinChatResult(String result1, String result2,
                               ResponseHandler.MessageResult resultMsg) {

    }

    @Override
    public void QuitChatResult(String result1, String result2,
                               ResponseHandler.MessageResult resultMsg) {

    }

    @Override
    public void onPullMessageResult(String result1, String result2,
                                    ResponseHandler.MessageResult resultMsg) {

    }

    @Override
    public void onPullMessageResult2(String groupId, String jsonArray,
                                     ArrayList<PullGroupMemberResult1> result) {
        upDataUITwo(result);
    }

    @Override
    public void onInitSuccess() {
        // Calls getGroupMember again, which re-reads groupRoomId and requests the current pageNo.
        getGroupMember();

    }

    private void getGroupMember() {
        // groupRoomId comes from the same source choice as in launchXmpp: cached mother data when
        // present, otherwise the groupRoomId preference.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null) {
            groupRoomId = (String) SharedPrefUtils.getValue(GroupMemberActivity.this, "groupRoomId", "");
        } else {
            groupRoomId = CommonUtil.getUserInfo().getMothersData().getGroupRoomId();
        }
        sendIQ();
    }

    @Override
    public void CloseWithError() {
    }

    /**
     * 获取群成员
     */
    private void sendIQ() {
        Log.v("link", "groupRoomId" + groupRoomId);
        // An empty room id closes the screen instead of sending a request that names no room.
        if (groupRoomId == null || groupRoomId.equals("")) {
            ToastUtil.showString(GroupMemberActivity.this, "未获取，用户信息，以及房间id");
            finish();
            return;
        }
        // Page size and page number travel as strings inside the PullGroupMemberInfo extra. The
        // service is started with the group-member action rather than called directly, and the
        // answer comes back through onPullMessageResult2.
        PullGroupMemberInfo piGroupMember = new PullGroupMemberInfo(groupRoomId, pageSize + "", pageNo + "");
        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.xmpp.action_group_member_all_info");
        intent.putExtra("login_username", mUsername);
        intent.putExtra("login_password", mPwd);
        intent.putExtra("pull_message", piGroupMember);
        CommonUtil.GoogleStartService(this, intent);
    }

    private void upDataUITwo(List<PullGroupMemberResult1> memberList) {
        // Appends on pull-up and replaces otherwise; datas stays the same list instance because
        // the adapter is built on it once and afterwards only notified.
        if (isUp) {
            for (int i = 0; i < memberList.size(); i++) {
                datas.add(memberList.get(i));
            }
        } else {
            datas.clear();
            for (int i = 0; i < memberList.size(); i++) {
                datas.add(memberList.get(i));
            }
        }

        if (memberAdapter == null) {
            memberAdapter = new GroupMemberAdapter(datas);
            mViewBinding.groupMemberList.setAdapter(memberAdapter);

        } else {
            memberAdapter.notifyDataSetChanged();
        }
        // Ends the pull indicator on every result, including an empty page.
        mViewBinding.groupMemberList.onRefreshComplete();
    }
}
