package com.minovio.health.smack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.minovio.health.AppConfig;
import com.minovio.health.smack.bean.UserInfo;
import com.minovio.health.smack.element.AbsElement;
import com.minovio.health.smack.packet.MessagePacket;
import com.minovio.health.smack.utils.XmppUtil;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.xmpp.ResponseHandler;
import network.ApiUrls;

/**
 * Two users chat through the XMPP server the app is set up for (ApiUrls.domain, port 5222; the
 * local prosody that .ci/run starts): both accounts are registered in-band, both log in with the
 * connection settings SmackImpl uses, one sends a chat message built the way ChatService builds
 * it (XmppUtil.getMessage with the userInfo and sound extensions), and the other receives it and
 * reads it back with ResponseHandler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmppChatTest {

    private XMPPTCPConnection sender;
    private XMPPTCPConnection receiver;

    /** A new account on the server, logged in; connection settings as in SmackImpl. */
    private static XMPPTCPConnection newUser(String name, String password) throws Exception {
        XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder();
        config.setHost(ApiUrls.domain);
        config.setHostAddress(InetAddress.getByName(ApiUrls.domain));
        config.setXmppDomain(JidCreate.domainBareFrom(ApiUrls.domain));
        config.setPort(5222);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible);
        config.setCompressionEnabled(false);
        config.setSendPresence(true);
        XMPPTCPConnection connection = new XMPPTCPConnection(config.build());
        connection.connect();
        AccountManager accounts = AccountManager.getInstance(connection);
        accounts.sensitiveOperationOverInsecureConnection(true);
        accounts.createAccount(Localpart.from(name), password);
        connection.login(name, password);
        return connection;
    }

    @After
    public void disconnect() {
        if (sender != null) {
            sender.disconnect();
        }
        if (receiver != null) {
            receiver.disconnect();
        }
    }

    @Test
    public void messageFromOneUserArrivesParsedAtTheOther() throws Exception {
        if (!AppConfig.isDebug) {
            SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1");
        }
        String stamp = Long.toString(System.currentTimeMillis(), 36);
        String from = "mom" + stamp + "a";
        String to = "mom" + stamp + "b";
        sender = newUser(from, "pw-" + stamp);
        receiver = newUser(to, "pw-" + stamp);
        assertTrue(sender.isAuthenticated());
        assertTrue(receiver.isAuthenticated());

        final BlockingQueue<String> arrived = new LinkedBlockingQueue<>();
        receiver.addAsyncStanzaListener(stanza -> arrived.add(stanza.toXML().toString()),
                stanza -> stanza instanceof Message);

        AbsElement userInfo = new AbsElement("user:extension:info", "userInfo",
                new UserInfo("", "Mom A", "1", from, "u-" + from).toMap());
        Map<String, String> sound = new HashMap<>();
        sound.put("size", "3");
        userInfo.addElement(new AbsElement("sound:extension:size", "sound", sound).toXML());
        MessagePacket packet = XmppUtil.getMessage(to + "@" + ApiUrls.domain, from + "@" + ApiUrls.domain,
                "msg-" + stamp, "message", "message", "你好, mom b", MessagePacket.Type.chat, userInfo);
        sender.sendStanza(packet);

        String xml = arrived.poll(15, TimeUnit.SECONDS);
        assertNotNull("no message arrived", xml);
        // SmackImpl's filters tell single chats by this attribute.
        assertTrue(xml, xml.contains("type='chat'"));

        ResponseHandler.MessageResult message = new ResponseHandler().parse(xml);
        assertEquals("message", message.getElementName());
        assertEquals("msg-" + stamp, message.getAttribute("id", ""));
        assertTrue(message.getAttribute("from", "").startsWith(from + "@" + ApiUrls.domain));
        assertEquals("message", message.getChild("subject").getText());
        assertEquals("你好, mom b", message.getChild("body").getText());
        assertEquals("u-" + from, message.getChild("userId").getText());
        assertEquals("Mom A", message.getChild("name").getText());
        assertEquals("sound:extension:size", message.getChild("sound").getAttribute("xmlns", ""));
        assertEquals("3", message.getChild("size").getText());
    }

    /** A sender without a nickname: AbsElement leaves the name child out, and the chat screens still read the message. */
    @Test
    public void messageFromASenderWithoutNicknameIsRead() {
        AbsElement userInfo = new AbsElement("user:extension:info", "userInfo", new UserInfo("", null, "1", "moma", "u-moma").toMap());
        String xml = XmppUtil.getMessage("momb@" + ApiUrls.domain, "moma@" + ApiUrls.domain, "msg-1", "message", "message",
                "你好", MessagePacket.Type.chat, userInfo).toXML().toString();
        app.xmpp.element.MessageElement message = new app.xmpp.element.SoundSizeMessage();
        message.parse(new ResponseHandler().parse(xml));
        assertEquals("你好", message.getBody());
        assertEquals("u-moma", message.getUserId());
    }
}
