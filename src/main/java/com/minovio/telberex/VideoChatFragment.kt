/*
 * Shows a room's group chat: it reads a room id and a purchase flag from its arguments, lists sent
 * and received messages in a two-layout list, and talks to the chat backend by starting
 * ChatService with Intents that carry distinct actions. Replies arrive later through the
 * XmppEventListener callbacks: history pages in onPullMessageResult, live room messages and
 * delivery receipts in onReceiveMessage. chatList is the list handed to the adapter; history pages
 * replace or prepend to it, while the user's own and incoming messages are appended.
 * Pull-to-refresh pages back through history using mPageNo, mPageSize and the totalResults from
 * the last page. The sender name comes from the profile nickname first, with the login info as the
 * fallback.
 */
package com.minovio.telberex

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.adapter.LeftMessageAdapter
import chat.adapter.RightMessageAdapter
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.minovio.health.R
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.ChatInfo
import com.minovio.health.fragment.BaseFragment
import com.minovio.health.protocol.model.LoginResultInfo
import com.minovio.health.protocol.model.MothersResultInfo
import com.minovio.health.protocol.model.PullGroupMemberResult1
import com.minovio.health.protocol.model.PullMessageResult
import com.minovio.health.service.bean.PullGroupMemberInfo
import com.minovio.health.service.bean.PullMessageInfo
import com.minovio.health.smack.bean.UserInfo
import com.minovio.health.smack.service.ChatService
import com.minovio.health.utils.ChatInfoMapper
import com.minovio.health.utils.CommonUtil
import com.minovio.health.utils.SharedPrefUtils
import com.minovio.health.utils.ToastUtils2
import com.minovio.health.widget.WrapContentLinearLayoutManager
import app.binding.VideoChatFragmentBinding
import editor.EditTextDialog
import editor.EditorCallback
import json.JsonParser
import multitype.MultiTypeAdapter
import org.dom4j.Document
import org.dom4j.DocumentException
import org.dom4j.DocumentHelper
import pullmessage.PullMessageParser
import app.xmpp.ResponseHandler
import app.xmpp.receivers.XmppReceiversManager
import app.xmpp.element.MessageElement
import app.xmpp.element.SoundSizeMessage

/**
 * Acts as the page fragment, the pull-to-refresh listener for the history list, and the listener
 * that XmppReceiversManager calls back with chat events.
 */
class VideoChatFragment : BaseFragment(), OnRefreshListener, XmppReceiversManager.XmppEventListener {
    /**
     * 获取布局
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_video_chat
    }

    /**
     * Assigned in initDataBind; reading it earlier throws UninitializedPropertyAccessException,
     * and all view code below depends on it.
     */
    lateinit var binding: VideoChatFragmentBinding

    override fun initDataBind(inflater: LayoutInflater, container: ViewGroup?): android.view.View {
        binding = VideoChatFragmentBinding.inflate(inflater, container, false)
        val root = binding.getRoot()
        return root
    }


    companion object {
        /**
         * The keys "roomId" and "isbuy" must match the ones onViewCreated reads back from the
         * arguments.
         */
        fun newInstance(roomid: String, isbuy: Boolean): VideoChatFragment {
            val fragment = VideoChatFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomid)
            bundle.putBoolean("isbuy", isbuy)
            fragment.setArguments(bundle)
            return fragment

        }
    }

    override fun onInitSuccess() {

    }

    /**
     * Total history count reported by the last page. onRefresh compares it with mPageSize *
     * mPageNo; with 45 results, page 1 leads to 45 > 20 and page 2, then 45 > 40 and page 3, then
     * 45 > 60 fails and "no more data" is shown.
     */
    private var totalResults: Int = 0

    /**
     * One-based number of the history page last requested; page 1 replaces chatList when its reply
     * arrives, higher pages are prepended.
     */
    private var mPageNo = 1
    private val mPageSize = 20   //每页显示条数

    override fun executeReconnect() {

    }

    override fun onCloseActivity() {

    }

    private lateinit var handler: Handler
    /**
     * Created with this fragment as its listener; registered in onViewCreated after the room
     * checks pass and unregistered in onDestroy.
     */
    private val mXmppReceiveManager = XmppReceiversManager(this);
    private var loginInfo: LoginResultInfo? = null
    /**
     * Profile whose non-empty nickname takes priority over loginInfo whenever a sender name is
     * needed.
     */
    private var bellaLia: MothersResultInfo? = null

    override fun CloseWithError() {

    }

    /**
     * Set only when arguments exist; a missing key becomes an empty string, which the check below
     * treats as no room.
     */
    private lateinit var roomId: String
    private var isBuy: Boolean = false

    private lateinit var mAdapter: MultiTypeAdapter
    private var chatList: MutableList<ChatInfo> = ArrayList<ChatInfo>()
    /**
     * Steps run in a fixed order: read the arguments, stop with a message if there is no room,
     * apply the purchase state, wire the input, build the list, then register receivers and send
     * the first requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyLayout.setVisibility(android.view.View.GONE)
        val bundle = arguments
        if (null != bundle) {
            roomId = bundle.getString("roomId") ?: ""
            isBuy = bundle?.getBoolean("isbuy", false) ?: false
            if (TextUtils.isEmpty(roomId)) {
                binding.emptyLayout.setVisibility(android.view.View.VISIBLE)
                binding.emptyText.setText("未找到聊天室信息")
                binding.refreshLayout.setRefreshEnabled(false)
                binding.refreshLayout.setLoadMoreEnabled(false)

                return
            }
            // When the chat is not bought, this shows the sign-up prompt and disables refresh
            // before the rest of the setup runs.
            initBottomView();

            //发送消息
            binding.send.setOnClickListener(android.view.View.OnClickListener {
                val message = binding.chatEdit.text.toString()
                // SendMsg drops empty text, so tapping send with an empty box only clears it.
                SendMsg(message)
                binding.chatEdit.setText("")
            })
            binding.chatEdit.setOnClickListener(android.view.View.OnClickListener {
                // Opens the full editor prefilled with the current text; submitted text comes back
                // through editorCallback1 and is sent from there.
                EditTextDialog.newInstance(binding.chatEdit.text.toString(), "", editorCallback1, true).show(childFragmentManager, "FullSheetDialogFragment")
            })
            // A sheet re-created with this fragment (e.g. on rotation) sends through it again.
            (childFragmentManager.findFragmentByTag("FullSheetDialogFragment") as? EditTextDialog)?.callback = editorCallback1
            //判斷你是傢長還是醫生
            bellaLia = CommonUtil.getUserInfo()
            loginInfo = CommonUtil.getLoginInfo()


            binding.recyclerView.setLayoutManager(WrapContentLinearLayoutManager(mActivity))
            mAdapter = MultiTypeAdapter()
            // 按消息方向选择左右两种布局
            mAdapter.register(ChatInfo::class.java)
                    .to(LeftMessageAdapter(), RightMessageAdapter())
                    .withClassLinker { _, chatInfo ->
                        when (chatInfo.direction) {
                            // Right is used for messages added locally by addItem and Left for
                            // live messages built in onReceiveMessage.
                            ChatInfo.Direction.Left -> LeftMessageAdapter::class.java
                            ChatInfo.Direction.Right -> RightMessageAdapter::class.java
                            else -> LeftMessageAdapter::class.java
                        }
                    }
            mAdapter.setItems(chatList)
            binding.recyclerView.setAdapter(mAdapter)
            // Main-looper handler used by onRefresh to stop the spinner after a short delay.
            handler = Handler(Looper.getMainLooper())
            if (!TextUtils.isEmpty(roomId)) {
                binding.refreshLayout.setOnRefreshListener(this)
            } else {
                binding.refreshLayout.setRefreshEnabled(false) //禁止刷新加载
            }
            // Load-more stays off, so older history is fetched only by pulling down to refresh.
            binding.refreshLayout.setLoadMoreEnabled(false) //禁止刷新加载
            // Registered before the requests below are sent, so their replies can reach this
            // fragment's callbacks.
            mXmppReceiveManager.registerReceivers(mActivity);
            //游客模式
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                binding.emptyLayout.setVisibility(android.view.View.VISIBLE)
                binding.emptyText.setText("登录后才能加入互动")
            } else { //其他模式
                // mPageNo is still 1 here, so the first history reply fills the list from scratch.
                getChatInfo()
                getChatMember()
            }
        } else {
            binding.emptyLayout.setVisibility(android.view.View.VISIBLE)
            binding.emptyText.setText("未找到聊天室信息")
            binding.refreshLayout.setRefreshEnabled(false)
            binding.refreshLayout.setLoadMoreEnabled(false)

            return
        }


    }

    /**
     * Public so the reattachment in onViewCreated can hand it to a dialog restored by the fragment
     * manager; null or empty submissions are ignored.
     */
    val editorCallback1: EditorCallback = object : EditorCallback {
        override fun onSubmit(text: String?) {
            Log.e(TAG, "onSubmit " + text);
            if (!TextUtils.isEmpty(text)) {
                SendMsg(text!!);
            }

        }
    }

    /**
     * The refresh spinner is stopped whatever the result. An empty parsed JSON string is logged as
     * not having joined the room and leaves the list untouched.
     */
    override fun onPullMessageResult(element: String?, namespace: String?, root: ResponseHandler.MessageResult?) {
        Log.e("onPullMessageResult", "获取历史记录onPullMessageResult")
        val pullMessageParser = PullMessageParser()
        pullMessageParser.parse(root)
        binding.refreshLayout.setRefreshing(false)
        if (TextUtils.isEmpty(pullMessageParser.json)) {
            Log.e("onPullMessageResult", "未加入房间")
        } else {
            val jsonParser = JsonParser(pullMessageParser.json)
            val pullMessageResult = jsonParser.parse(PullMessageResult::class.java)
            totalResults = pullMessageResult.totalResults
            // The stored user name falls back to the given default string when none is saved, and
            // it is passed to the mapper together with the page results.
            val `object` = SharedPrefUtils.getValue(MinoVioApplication.instance, "UserName", "未命名")
            val username = `object` as String
            var chatInfoList = ChatInfoMapper.toChatInfosIgnoreCase(username, pullMessageResult.results)
            // The page is reversed before display, so the server's order is flipped.
            chatInfoList.reverse()
            // Page 1 replaces the list and moves to the newest row; a later page goes on top and
            // scrolls to position chatInfoList.size - 1, the row just above the previous first
            // message. With 20 rows shown and 20 older ones prepended, the scroll target is 19.
            if (mPageNo == 1) {
                chatList.clear()
                chatList.addAll(chatInfoList)
                mAdapter.notifyDataSetChanged()
                smoothMoveToPosition(binding.recyclerView, chatList.size - 1)
            } else {
                chatList.addAll(0, chatInfoList)
                mAdapter.notifyDataSetChanged()
                smoothMoveToPosition(binding.recyclerView, chatInfoList.size - 1)
            }
        }
    }

    /**
     * The member-list result is only logged; the list itself is not used.
     */
    override fun onPullMessageResult2(element: String?, namespace: String?, list: ArrayList<PullGroupMemberResult1>?) {
        Log.e("onPullMessageResult", "获取历史记录onPullMessageResult2 PullGroupMemberResult1" + list?.size.toString())
    }

    /**
     * Three cases. A target above the first visible row, or below the last one, uses
     * smoothScrollToPosition. A target already on screen is scrolled by its child's top offset so
     * it sits at the top: with rows 5 to 12 visible and a target of 8, movePosition is 3 and the
     * view scrolls by child 3's top.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) { // 第一个可见位置
        var firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0)); // 最后一个可见位置
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1))
        if (position < firstItem) { // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) { // 第二种可能:跳转位置在第一个可见位置之后
            val movePosition = position - firstItem
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                val top = mRecyclerView.getChildAt(movePosition).getTop()
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else { // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position)
        }
    }


    /**
     * Adds the user's own message to the list at once as a right-side row, taking the avatar and
     * name from the profile, or else from loginInfo's icon and nickname. It then jumps to the end
     * without animation.
     */
    private fun addItem(msg: String, type: ChatInfo.ChatType) {
        var headIcon: String = ""
        var username: String = ""
        if (null != bellaLia && !TextUtils.isEmpty(bellaLia!!.mothersData.nickName)) {
            headIcon = bellaLia!!.mothersData.photo ?: ""
            username = bellaLia!!.mothersData.nickName
        } else if (null != loginInfo && !TextUtils.isEmpty(loginInfo?.username)) {
            headIcon = loginInfo!!.headIconUrl ?: ""
            username = loginInfo!!.nickname ?: ""
        }
        val chatInfo = ChatInfo()
        chatInfo.type = type
        chatInfo.direction = ChatInfo.Direction.Right
        chatInfo.headIconUrl = headIcon;
        chatInfo.messageInfo = msg;
        chatInfo.username = username
        // 1 marks a locally added message; onReceiveMessage sets 2 on rows whose msgId matches a
        // send receipt.
        chatInfo.msgState = 1;
        chatList.add(chatInfo)
        mAdapter.notifyDataSetChanged()
        binding.recyclerView.scrollToPosition(chatList.size - 1);

    }

    /**
     * 获取历史记录
     */
    private fun getChatInfo() {
        var username: String? = "";
        if (null != bellaLia && null != bellaLia!!.mothersData && !TextUtils.isEmpty(bellaLia!!.mothersData.nickName)) {
            username = bellaLia!!.mothersData.nickName
        } else if (null != loginInfo && !TextUtils.isEmpty(loginInfo?.username)) {
            username = loginInfo!!.username;
        }
        if (TextUtils.isEmpty(username)) {
            return
        }
        if (!TextUtils.isEmpty(roomId) && roomId != "null") {
            val pullMessageInfo = PullMessageInfo(
                    username,
                    roomId,
                    "2",
                    mPageNo,
                    mPageSize)

            val intent = Intent(mActivity, ChatService::class.java)
            intent.setAction("com.xmpp.action_chat_info");
            intent.putExtra("login_username", username);
            intent.putExtra("login_password", "");
            intent.putExtra("pull_message", pullMessageInfo);
            CommonUtil.GoogleStartService(mActivity, intent);

        } else {
            Log.d("ChatDebug", "4 username=" + username + " , roomId=" + roomId);
            ToastUtils2.showBottomShort("未获取房间id");
        }
    }

    /**
     * 获取聊天室人员
     */
    private fun getChatMember() {
        var username: String? = "";
        if (null != bellaLia && null != bellaLia!!.mothersData && !TextUtils.isEmpty(bellaLia!!.mothersData.nickName)) {
            username = bellaLia!!.mothersData.nickName
        } else if (null != loginInfo && !TextUtils.isEmpty(loginInfo?.username)) {
            username = loginInfo!!.username;
        }
        if (TextUtils.isEmpty(username)) {
            return
        }
        if (!TextUtils.isEmpty(roomId) && roomId != "null") {
            val pullGroupMemberInfo = PullGroupMemberInfo(
                    roomId,
                    "100",
                    "1")

            val intent = Intent(mActivity, ChatService::class.java)
            intent.setAction("com.xmpp.action_group_member_info");
            intent.putExtra("login_username", username);
            intent.putExtra("login_password", "");
            intent.putExtra("pull_message", pullGroupMemberInfo);
            CommonUtil.GoogleStartService(mActivity, intent);

        } else {
            Log.d("ChatDebug", "4 username=" + username + " , roomId=" + roomId);
            ToastUtils2.showBottomShort("未获取房间id");
        }
    }

    /**
     * Resets to page 1 after authentication so the history reply replaces the list instead of
     * prepending to it.
     */
    override fun AuthenticatedSuc() {
        //获取聊天记录
        mPageNo = 1;
        getChatInfo();
    }

    override fun setListeners() {
        super.setListeners()

    }

    /**
     * Not bought: the input area becomes INVISIBLE and keeps its space, the sign-up prompt
     * appears, and refresh and load-more are disabled. Bought: the input shows and the prompt
     * hides, but refresh is not re-enabled here.
     */
    private fun initBottomView() {
        if (isBuy) { //已经购买
            binding.videoChatLayout.setVisibility(android.view.View.VISIBLE)
            binding.emptyLayout.setVisibility(android.view.View.GONE)

        } else { //没有购物
            binding.videoChatLayout.setVisibility(android.view.View.INVISIBLE)
            binding.emptyLayout.setVisibility(android.view.View.VISIBLE)
            binding.emptyText.setText("报名后才能参与互动")
            binding.refreshLayout.setRefreshEnabled(false) //禁止刷新加载
            binding.refreshLayout.setLoadMoreEnabled(false) //禁止刷新加载

        }
    }

    /**
     * isBuy 是否购买
     */
    fun RefreshData(isBuy: Boolean) {
        this.isBuy = isBuy;
        initBottomView();
    }

    /**
     * Starts ChatService with the join action for this room under the chosen name. Unlike
     * getChatInfo, a missing name shows a toast instead of returning silently.
     */
    private fun joinChart() {
        var username: String = ""
        if (null != bellaLia && null != bellaLia!!.mothersData && !TextUtils.isEmpty(bellaLia!!.mothersData.nickName)) {
            username = bellaLia!!.mothersData.nickName
        } else if (null != loginInfo && !TextUtils.isEmpty(loginInfo?.username)) {
            username = loginInfo!!.username;
        }

        if (TextUtils.isEmpty(username)) {
            ToastUtils2.showBottomShort("获取医生信息失败，请退出重试")
            return
        }

        if (!TextUtils.isEmpty(roomId) && roomId != "null") {
            val intent = Intent(mActivity, ChatService::class.java)
            intent.setAction("com.xmpp.action_join_chat_room")
            intent.putExtra("roomId", roomId);
            intent.putExtra("userId", username);
            CommonUtil.GoogleStartService(mActivity, intent);
        } else
            ToastUtils2.showBottomShort("未获取房间id");
    }

    /**
     * With no room, the spinner stops after 200 ms with a toast. With an empty list, history
     * restarts from page 1. Otherwise the next page is requested only while totalResults is
     * greater than the rows already requested, and the toast "no more data" is shown once it is
     * not.
     */
    override fun onRefresh() {

        if (TextUtils.isEmpty(roomId)) {
            handler.postDelayed({
                binding.refreshLayout.setRefreshing(false);
                ToastUtils2.showBottomLong("未找到聊天室信息");
            }, 200);
        } else {
            if (!mAdapter.items.isEmpty()) {
                if (totalResults > mPageSize * mPageNo) {
                    mPageNo++;
                    getChatInfo();
                } else {
                    handler.postDelayed({
                        binding.refreshLayout.setRefreshing(false);
                        ToastUtils2.showBottomLong("没有更多数据了");
                    }, 200);
                }
            } else {
                mPageNo = 1;
                getChatInfo();
            }
        }

    }

    /**
     * Entry point for the send button and the editor callback; empty text is dropped before
     * anything is sent.
     */
    fun SendMsg(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            myrealSendMsg(msg, ChatInfo.ChatType.Message);
        }
    }

    /**
     * Requires loginInfo to be non-null, since its fields are read with !!. The local row is added
     * before the service is started, so the message appears in the list at once.
     */
    private fun myrealSendMsg(msg: String, type: ChatInfo.ChatType) {
        if (TextUtils.isEmpty(msg))
            return
        val userName = loginInfo!!.username
        val intent = Intent(mActivity, ChatService::class.java)
        intent.setAction("com.xmpp.action_group_chat");
        intent.putExtra("from", userName);
        intent.putExtra("to", roomId);
        intent.putExtra("body", msg)
        intent.putExtra("subject", "message");
        intent.putExtra("user_info", UserInfo(loginInfo!!.headIconUrl, loginInfo!!.nickname, "2", null, loginInfo!!.userId))
        addItem(msg, type);
        CommonUtil.GoogleStartService(mActivity, intent);

    }

    /**
     * Mirrors joinChart with the quit action, but returns silently when no name can be found.
     */
    private fun quitChart() {
        var username: String? = "";
        if (null != bellaLia && null != bellaLia!!.mothersData && !TextUtils.isEmpty(bellaLia!!.mothersData.nickName)) {
            username = bellaLia!!.mothersData.nickName
        } else if (null != loginInfo && !TextUtils.isEmpty(loginInfo?.username)) {
            username = loginInfo!!.username;
        }
        if (TextUtils.isEmpty(username)) {
            return
        }
        if (!TextUtils.isEmpty(roomId) && roomId != "null") {
            val intent = Intent(mActivity, ChatService::class.java)
            intent.setAction("com.xmpp.action_quit_chat_room")
            intent.putExtra("roomId", roomId);
            intent.putExtra("userId", username);
            CommonUtil.GoogleStartService(mActivity, intent);
        } else {
            Log.d("ChatDebug", "3 username=" + username + " , roomId=" + roomId);
            ToastUtils2.showBottomShort("未获取房间id");
        }
    }

    /**
     * A join error shows a failure message and disables refresh, yet history is still requested
     * afterwards in every case.
     */
    override fun JoinChatResult(element: String?, namespace: String?, root: ResponseHandler.MessageResult?) {
        Log.e(TAG, "加入群聊 element = " + element + " namespace= " + namespace + " + root = " + root);
        if (TextUtils.equals(element, "error")) {
            binding.emptyLayout.setVisibility(android.view.View.VISIBLE)
            binding.emptyText.setText("加入聊天室失败")
            binding.refreshLayout.setRefreshEnabled(false)
            binding.refreshLayout.setLoadMoreEnabled(false)
        }
        getChatInfo();

    }

    override fun QuitChatResult(element: String?, namespace: String?, root: ResponseHandler.MessageResult?) {
        Log.e(TAG, "退出群聊");


    }

    /**
     * Ignored while the activity is finishing. A message with the send-reply subject is a receipt
     * whose trimmed body is a msgId; every matching row is marked delivered (state 2). Any other
     * message is treated as a live room message.
     */
    override fun onReceiveMessage(message: String?) {

        if (mActivity.isFinishing()) return
        if (message!!.contains("<subject>msg:sendReply</subject>")) {
            var doc: Document;
            try {
                doc = DocumentHelper.parseText(message);
                val rootElement = doc.getRootElement();
                val element1 = rootElement.element("body");
                val text = element1.textTrim;
                for (item in chatList) {
                    if (text == item.msgId) {
                        item.msgState = 2;
                    }
                }

                mAdapter.notifyDataSetChanged()
            } catch (e: DocumentException) {
                e.printStackTrace();
            }
        } else {
            var from: String = ""
            var document: Document?
            try {
                document = DocumentHelper.parseText(message)
                val rootElement = document.getRootElement()
                val attribute = rootElement.attribute("from");
                from = attribute.getValue();
                from = from.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            } catch (e: DocumentException) {
                e.printStackTrace()
            }

            // Messages from other rooms are dropped. If parsing failed, from is still empty and
            // the message is dropped too.
            if (!TextUtils.equals(roomId, from)) return  //当前房间号不一致，
            val messageResult = ResponseHandler().parse(message)
            if (messageResult.elementName == "message") {
                // Only messages whose parsed element is "message" and that have a body become
                // left-side rows. The avatar is set only when it is neither null nor empty.
                val messageElement: MessageElement = SoundSizeMessage()
                messageElement.parse(messageResult)
                if (null != messageElement.body) {
                    var type: ChatInfo.ChatType
                    type = ChatInfo.ChatType.from(1)
                    val chatInfo = ChatInfo()
                    chatInfo.type = type
                    chatInfo.direction = ChatInfo.Direction.Left
                    if (messageElement.avatar != null && ""
                            != messageElement.avatar) {
                        chatInfo.headIconUrl = messageElement.avatar
                    }
                    chatInfo.messageInfo = messageElement.body
                    chatInfo.username = messageElement.name
                    chatInfo.userId = messageElement.userId
                    chatInfo.userId = messageElement.userId
                    chatList.add(chatInfo)
                    // Tells the adapter about the single appended row; unlike the user's own
                    // messages, the list does not scroll to it.
                    mAdapter.notifyItemRangeInserted(chatList.size - 1, 1)
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The receivers are unregistered before super.onDestroy, so no callback arrives after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        mXmppReceiveManager.unregisterReceivers(mActivity);
        super.onDestroy()
    }


}
