/*
 * Contract for an XMPP client session: log in with account, password and a connection listener
 * (which may throw XXException), log out, check authentication, and send IQ and message stanzas.
 */
package com.minovio.health.smack.smack;

import com.minovio.health.smack.exception.XXException;
import com.minovio.health.smack.packet.MessagePacket;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.packet.IQ;

public interface Smack {

    public boolean login(String account, String password, ConnectionListener listener) throws XXException;

    public boolean logout();

    public boolean isAuthenticated();

    public void sendIQ(final IQ iq);

    void sendMessage(MessagePacket message);
}
