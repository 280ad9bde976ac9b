package listener;

/**
 * Chat screens' side of the XMPP connection broadcasts: the login finished, the connection needs
 * a reconnect, or the session ended and the screen must close.
 */
public interface ConnectionListener {

    void onInitSuccess();

    void executeReconnect();

    void onCloseActivity();
}
