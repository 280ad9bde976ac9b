package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import com.minovio.health.R;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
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
 * Job 33, the in-app feedback chat of the Mine tab (ChartActivity with targetId "appcon", iservice "1") between the
 * signed-in mother and the service account, two users of the local prosody: ChatService logs the mother in, a send
 * with nothing typed sends nothing, her typed message goes from ChartActivity through ChatService to the service
 * account and shows as her own row, marked sent by the server's receipt, and the service account's answer (shown once)
 * and voice message (with its length) come back through ChatService into ChartActivity's list; the chat opened again
 * shows both sides' earlier messages from the server's history.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppChartJobTest {

    private static final String PHONE = "13900000033";
    private static final String PASSWORD = "123456";
    private XMPPTCPConnection service;

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stop() {
        if (service != null) {
            service.disconnect();
        }
        ApiServer.stop();
    }

    /** The account on the server (registered in-band the first time), logged in; settings as in SmackImpl. */
    static XMPPTCPConnection account(String name, String password) throws Exception {
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder();
        config.setHost(ApiUrls.domain);
        config.setHostAddress(InetAddress.getByName(ApiUrls.domain));
        config.setXmppDomain(JidCreate.domainBareFrom(ApiUrls.domain));
        config.setPort(5222);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible);
        config.setSendPresence(true);
        XMPPTCPConnection connection = new XMPPTCPConnection(config.build());
        connection.connect();
        AccountManager accounts = AccountManager.getInstance(connection);
        accounts.sensitiveOperationOverInsecureConnection(true);
        try {
            accounts.createAccount(Localpart.from(name), password);
        } catch (XMPPException.XMPPErrorException registeredBefore) {
            // an earlier run registered it
        }
        connection.login(name, password);
        return connection;
    }

    private static ChatInfo lastRow(ListView list) {
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            if (list.getAdapter().getItem(i) instanceof ChatInfo) {
                return (ChatInfo) list.getAdapter().getItem(i);
            }
        }
        return null;
    }

    @Test
    public void motherAndServiceExchangeMessages() throws Exception {
        Launches.signIn(PHONE);
        account(PHONE, PASSWORD).disconnect();
        // The stand-in's profile carries no XMPP password; ChatService logs in with the profile's.
        MothersResultInfo profile = CommonUtil.getUserInfo();
        profile.getMothersData().setPassword(PASSWORD);
        CommonUtil.setUserInfo(profile);
        service = account("appcon", "appcon-" + PASSWORD);
        BlockingQueue<Message> arrived = new LinkedBlockingQueue<>();
        service.addAsyncStanzaListener(stanza -> arrived.add((Message) stanza), stanza -> stanza instanceof Message
                && ((Message) stanza).getBody() != null);

        ServiceController<ChatService> chat = Robolectric.buildService(ChatService.class,
                new Intent("com.xmpp.action_login")).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !chat.get().isAuthenticated(); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue("ChatService logs the mother in", chat.get().isAuthenticated());

        ActivityController<ChartActivity> screen = Robolectric.buildActivity(ChartActivity.class, new Intent()
                .putExtra("targetId", "appcon").putExtra("fname", "母婴助手客服").putExtra("iservice", "1")).setup();
        screen.get().findViewById(R.id.iv_send).performClick();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertTrue("nothing typed: nothing is sent", !"com.xmpp.action_chat".equals(started.getAction()));
        }
        ((EditText) screen.get().findViewById(R.id.et_content)).setText("宝宝几周可以做四维？");
        screen.get().findViewById(R.id.iv_send).performClick();
        Intent send = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if ("com.xmpp.action_chat".equals(started.getAction())) {
                send = started;
            }
        }
        assertNotNull("the send button hands ChatService the message", send);
        chat.get().onStartCommand(send, 0, 2);
        Message question = arrived.poll(15, TimeUnit.SECONDS);
        assertNotNull("the service account receives the mother's message", question);
        assertEquals("宝宝几周可以做四维？", question.getBody());
        assertTrue(question.getFrom().toString().startsWith(PHONE + "@" + ApiUrls.domain));
        ListView rows = screen.get().findViewById(R.id.lv);
        await("the sent message shows as the mother's own row", () -> lastRow(rows) != null
                && "宝宝几周可以做四维？".equals(lastRow(rows).getMessageInfo()));
        assertEquals(ChatInfo.Direction.Right, lastRow(rows).getDirection());
        ChatInfo sent = lastRow(rows);
        await("the server's receipt marks her row sent", () -> sent.msgState == 1);

        AbsElement userInfo = new AbsElement("user:extension:info", "userInfo",
                new UserInfo("", "母婴助手客服", "1", "appcon", "appcon").toMap());
        MessagePacket answer = XmppUtil.getMessage(PHONE + "@" + ApiUrls.domain, "appcon@" + ApiUrls.domain,
                "answer-" + System.currentTimeMillis(), "message", "message", "孕22到26周。", MessagePacket.Type.chat,
                userInfo);
        service.sendStanza(answer);
        await("the answer shows in the chat", () -> lastRow(rows) != null
                && "孕22到26周。".equals(lastRow(rows).getMessageInfo()));
        assertEquals(ChatInfo.Direction.Left, lastRow(rows).getDirection());
        assertEquals("the answer shows once", 1, java.util.stream.IntStream.range(0, rows.getAdapter().getCount())
                .filter(i -> rows.getAdapter().getItem(i) instanceof ChatInfo
                        && "孕22到26周。".equals(((ChatInfo) rows.getAdapter().getItem(i)).getMessageInfo())).count());

        // A voice message, built as ChatService builds one: subject "sound", the file's address, the length.
        Map<String, String> length = new HashMap<>();
        length.put("size", "3");
        userInfo.addElement(new AbsElement("sound:extension:size", "sound", length).toXML());
        String voice = ApiUrls.SOUND_BASE_URL + "/files/answer.amr";
        service.sendStanza(XmppUtil.getMessage(PHONE + "@" + ApiUrls.domain, "appcon@" + ApiUrls.domain,
                "voice-" + System.currentTimeMillis(), "message", "sound", voice, MessagePacket.Type.chat, userInfo));
        await("the voice message shows in the chat", () -> voice.equals(lastRow(rows).getMessageInfo()));
        assertTrue(lastRow(rows).soundType);
        assertEquals(3, lastRow(rows).getSoundSize());
        screen.pause().stop().destroy();

        // The chat opened again shows the earlier messages from the server's history: hers on the right, the answer on the left.
        ActivityController<ChartActivity> again = Robolectric.buildActivity(ChartActivity.class, new Intent()
                .putExtra("targetId", "appcon").putExtra("fname", "母婴助手客服").putExtra("iservice", "1")).setup();
        ChatRoomJobTest.deliverToChatService(chat, "com.xmpp.action_chat_info");
        ListView history = again.get().findViewById(R.id.lv);
        await("the history shows the answer", () -> row(history, "孕22到26周。") != null);
        assertEquals(ChatInfo.Direction.Left, row(history, "孕22到26周。").getDirection());
        assertEquals(ChatInfo.Direction.Right, row(history, "宝宝几周可以做四维？").getDirection());
        again.pause().stop().destroy();
        chat.destroy();
    }

    /** The newest row of this text, or null. */
    private static ChatInfo row(ListView list, String text) {
        for (int i = list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 1; i >= 0; i--) {
            if (list.getAdapter().getItem(i) instanceof ChatInfo && text.equals(((ChatInfo) list.getAdapter().getItem(i)).getMessageInfo())) {
                return (ChatInfo) list.getAdapter().getItem(i);
            }
        }
        return null;
    }
}
