package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.element.AbsElement;
import com.minovio.health.smack.packet.MessagePacket;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.smack.utils.XmppUtil;
import com.minovio.health.utils.CommonUtil;
import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Job 34, a chat room: opened as its group-message notification opens it (the room's id under "targetId"), its
 * management button opens the room's settings with the room's id; its notification set silent shows so when the
 * settings open again; quitting there, confirmed, tells the backend, and the settings and the room close. Over XMPP (the local prosody with its room stand-in, stubs/prosody/mod_imcrm.lua),
 * with a second mother in the room: the room's history, her message live, the mother's own message to her (shown as
 * her own row, marked delivered) and the member picker's members. Job 53, a mother's consult room (ConsultActivity,
 * her profile's room) with the consultant in it: the greeting from the room's history, her question delivered and
 * marked so, the answer shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobTest {

    private static final String PASSWORD = "123456";
    private XMPPTCPConnection other;
    private ServiceController<ChatService> chat;

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        if (other != null) {
            other.disconnect();
        }
        if (chat != null) {
            chat.get().onStartCommand(new Intent("com.xmpp.action_logout"), 0, 99);
            chat.destroy();
        }
        ApiServer.stop();
    }

    /** Signs the mother in and ChatService logs her in to prosody (her account registered in-band the first time). */
    static ServiceController<ChatService> signInWithChat(String phone) throws Exception {
        Launches.signIn(phone);
        XmppChartJobTest.account(phone, PASSWORD).disconnect();
        // The stand-in's profile carries no XMPP password; ChatService logs in with the profile's.
        MothersResultInfo profile = CommonUtil.getUserInfo();
        profile.getMothersData().setPassword(PASSWORD);
        CommonUtil.setUserInfo(profile);
        ServiceController<ChatService> chat = Robolectric.buildService(ChatService.class,
                new Intent("com.xmpp.action_login")).create().startCommand(0, 1);
        await("ChatService logs the mother in", () -> chat.get().isAuthenticated());
        return chat;
    }

    /** Robolectric starts no service: hands ChatService the requests of this action that the screens started. */
    static void deliverToChatService(ServiceController<ChatService> chat, String action) {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (action.equals(started.getAction())) {
                chat.get().onStartCommand(started, 0, 2);
            }
        }
    }

    /** The other mother's message to the room, as ChatService sends one (her card in userInfo). */
    static void otherSends(XMPPTCPConnection other, String room, String name, String body) throws Exception {
        other.sendStanza(XmppUtil.getMessage(room + "@" + ApiUrls.domain, other.getUser().asBareJid().toString(),
                "m-" + System.nanoTime(), "message", "message", body, MessagePacket.Type.groupchat,
                new AbsElement("user:extension:info", "userInfo", new UserInfo("", name, null, null, "77").toMap())));
    }

    /** The newest row of this text (a room's history keeps earlier runs' messages). */
    private static ChatInfo row(ListView list, String text) {
        for (int i = list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 1; i >= 0; i--) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChatInfo && text.equals(((ChatInfo) item).getMessageInfo())) {
                return (ChatInfo) item;
            }
        }
        return null;
    }

    @Test
    public void roomShowsHistoryMessagesAndMembersOfTwoMothers() throws Exception {
        String room = "26" + System.currentTimeMillis() % 100000000; // a new room on the server each run
        chat = signInWithChat("13900000234");
        other = XmppChartJobTest.account("13900000334", PASSWORD);
        BlockingQueue<Message> arrived = new LinkedBlockingQueue<>();
        other.addAsyncStanzaListener(stanza -> arrived.add((Message) stanza), stanza -> stanza instanceof Message);
        otherSends(other, room, "小雨妈妈", "今天产检排队吗？");
        Message receipt = arrived.poll(10, TimeUnit.SECONDS);
        assertNotNull("the room takes her message", receipt);
        assertEquals("msg:sendReply", receipt.getSubject());

        ActivityController<ChatRoomActivity> screen = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("targetId", room)).setup();
        deliverToChatService(chat, "com.xmpp.action_chat_info");
        ListView rows = screen.get().findViewById(R.id.lv);
        await("the room's history shows her message", () -> row(rows, "今天产检排队吗？") != null);
        assertEquals("小雨妈妈", row(rows, "今天产检排队吗？").getUsername());
        assertEquals(ChatInfo.Direction.Left, row(rows, "今天产检排队吗？").getDirection());

        otherSends(other, room, "小雨妈妈", "排了半小时。");
        await("her next message shows in the open room", () -> row(rows, "排了半小时。") != null);

        arrived.clear();
        ((EditText) screen.get().findViewById(R.id.et_content)).setText("谢谢！");
        screen.get().findViewById(R.id.iv_send).performClick();
        deliverToChatService(chat, "com.xmpp.action_group_chat");
        Message answer = arrived.poll(10, TimeUnit.SECONDS);
        assertNotNull("the other mother receives the answer", answer);
        assertEquals("谢谢！", answer.getBody());
        assertEquals(room, answer.getFrom().getLocalpartOrNull().toString());
        await("her answer shows as her own row, delivered", () -> row(rows, "谢谢！") != null
                && row(rows, "谢谢！").msgState == 1);
        assertEquals(ChatInfo.Direction.Right, row(rows, "谢谢！").getDirection());

        // "@" opens the member picker with the room's id; it lists the room's members.
        ((EditText) screen.get().findViewById(R.id.et_content)).setText("@");
        Intent picker = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ChatRoomMembersActivity.class.getName(), picker.getComponent().getClassName());
        ActivityController<ChatRoomMembersActivity> members = Robolectric.buildActivity(ChatRoomMembersActivity.class,
                picker).setup();
        deliverToChatService(chat, "com.xmpp.action_group_member_all_info");
        ListView memberRows = members.get().findViewById(R.id.chat_room_member_list_view);
        await("the members are listed", () -> {
            for (int i = 0; memberRows.getAdapter() != null && i < memberRows.getAdapter().getCount(); i++) {
                if (memberRows.getAdapter().getItem(i) instanceof PullGroupMemberResult1
                        && "小雨妈妈".equals(((PullGroupMemberResult1) memberRows.getAdapter().getItem(i)).nickName)) {
                    return true;
                }
            }
            return false;
        });
        // A search typed and cleared lists every member again.
        int listed = memberRows.getAdapter().getCount();
        EditText search = members.get().findViewById(R.id.edit_search);
        search.setText("无此人");
        search.setText("");
        assertEquals(listed, memberRows.getAdapter().getCount());
        members.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    @Test
    public void roomIsQuitFromItsSettings() throws Exception {
        Launches.signIn("13900000034");
        ActivityController<ChatRoomActivity> room = Robolectric.buildActivity(ChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("targetId", "2601")).setup();
        assertTrue(!room.get().isFinishing());
        room.get().findViewById(R.id.chat_room_management).performClick();
        Intent settings = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(ChatRoomSetActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("2601", settings.getStringExtra(AppConstants.keyChatRoomId));

        ActivityController<ChatRoomSetActivity> muting = Robolectric.buildActivity(ChatRoomSetActivity.class, settings).setup();
        // The room's notification set to "receive without alert" shows so when the settings open again.
        muting.get().findViewById(R.id.set_message_hint).performClick();
        ShadowDialog.getShownDialogs().stream().flatMap(sheet -> HospitalToolJobsTest.all(sheet.getWindow().getDecorView(),
                TextView.class).stream()).filter(text -> "接收消息不提醒".equals(text.getText().toString())).findFirst().get()
                .performClick();
        ActivityController<ChatRoomSetActivity> set = Robolectric.buildActivity(ChatRoomSetActivity.class, settings).setup();
        assertEquals("接收消息不提醒", ((TextView) set.get().findViewById(R.id.iv_hint)).getText().toString());
        set.get().findViewById(R.id.quit_chat_room_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        HospitalToolJobsTest.all(confirm.getWindow().getDecorView(), TextView.class).stream()
                .filter(text -> "确认".equals(text.getText().toString())).findFirst().get().performClick();
        await("the room is quit", () -> set.get().isFinishing());
        assertEquals(500, shadowOf(set.get()).getResultCode());
        shadowOf(room.get()).receiveResult(settings, 500, null);
        assertTrue(room.get().isFinishing());
    }

    @Test
    public void olderOwnVoiceOfTheRoomPlaysItsOwnAudioAfterANewerRecording() throws Exception {
        Launches.signIn("13900000034");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.io.File older = new java.io.File(CommonUtil.getFilesDirPath(host, AppConstants.audioDir), "older.amr");
        java.io.File recording = new java.io.File(host.getFilesDir(), "record_audio.amr");
        // her voice message of the room's history, then the one she has just recorded
        java.util.List<ChatInfo> messages = ConsultationOrderJobsTest.olderAndNewerOwnVoice(older, recording);
        com.minovio.health.adapter.ChatRoomMessageAdapter room = new com.minovio.health.adapter.ChatRoomMessageAdapter(messages, host);
        room.currentRecordUrl = recording.getAbsolutePath();
        // she taps the older one's bubble; the build's chat_voice_change is placeholder art, so its icon is handed
        // the animation it would be
        android.view.View row = room.getView(0, null, new android.widget.FrameLayout(host));
        com.minovio.health.adapter.viewholder.GroupChatViewHolder holder = (com.minovio.health.adapter.viewholder.GroupChatViewHolder) row.getTag();
        holder.mTv_sound_right = new android.widget.ImageView(host) {
            @Override
            public void setImageResource(int id) {
                setImageDrawable(new android.graphics.drawable.AnimationDrawable());
            }
        };
        room.getView(0, row, new android.widget.FrameLayout(host));
        holder.fl_length_right.performClick();
        assertEquals(DataSource.toDataSource(older.getAbsolutePath()), shadowOf(room.mediaHelper.player).getDataSource());
    }

    @Test
    public void consultRoomMessagesGoBothWays() throws Exception {
        chat = signInWithChat("13900000253");
        String room = CommonUtil.getUserInfo().getMothersData().getRoomId();
        other = XmppChartJobTest.account("13900000353", PASSWORD);
        BlockingQueue<Message> arrived = new LinkedBlockingQueue<>();
        other.addAsyncStanzaListener(stanza -> arrived.add((Message) stanza), stanza -> stanza instanceof Message);
        otherSends(other, room, "产科护士", "您好，我是产科的咨询护士。");
        assertNotNull("the room takes the greeting", arrived.poll(10, TimeUnit.SECONDS));

        ActivityController<ConsultActivity> screen = Robolectric.buildActivity(ConsultActivity.class).setup();
        deliverToChatService(chat, "com.xmpp.action_chat_info");
        ListView rows = screen.get().findViewById(R.id.lv);
        await("the greeting shows from the room's history", () -> row(rows, "您好，我是产科的咨询护士。") != null);
        assertEquals("产科护士", row(rows, "您好，我是产科的咨询护士。").getUsername());

        arrived.clear();
        ((EditText) screen.get().findViewById(R.id.et_content)).setText("请问产科在几楼？");
        screen.get().findViewById(R.id.iv_send).performClick();
        deliverToChatService(chat, "com.xmpp.action_group_chat");
        Message question = arrived.poll(10, TimeUnit.SECONDS);
        assertNotNull("the consultant receives the question", question);
        assertEquals("请问产科在几楼？", question.getBody());
        await("the question is marked delivered", () -> row(rows, "请问产科在几楼？") != null
                && row(rows, "请问产科在几楼？").msgState == 1);

        otherSends(other, room, "产科护士", "在三楼。");
        await("the answer shows in the room, after the question", () -> row(rows, "在三楼。") != null
                && rows.getAdapter().getItem(rows.getAdapter().getCount() - 1) == row(rows, "在三楼。"));
        assertEquals(ChatInfo.Direction.Left, row(rows, "在三楼。").getDirection());
        screen.pause().stop().destroy();
    }

    @Test
    public void roomWhoseIdIsPartOfAKeptOneIsKeptToo() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.minovio.health.smack.utils.XmlUtils.saveRoomId(app, null, AppConstants.guideChatRoomIdList, "2101", gson);
        com.minovio.health.smack.utils.XmlUtils.saveRoomId(app, null, AppConstants.guideChatRoomIdList, "210", gson);
        assertEquals("[\"2101\",\"210\"]",
                com.minovio.health.utils.SpHelper.getString(app, AppConstants.guideChatRoomIdList, ""));
    }
}
