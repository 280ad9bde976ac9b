/*
 * Shared string keys and action names for the XMPP layer: KEY_ constants name the entries in which
 * values such as to, from, body or paging details are passed around, and ACTION_ constants name
 * the actions for login, logout, chat, group and chat room events, state changes and member
 * lookups.
 */
package com.minovio.health.smack.app;

public class XmppKey {

	public static final String KEY_XML = "xml";
	public static final String KEY_TO = "to";
	public static final String KEY_FROM = "from";
	public static final String KEY_ID = "id";
	public static final String KEY_BODY = "body";
	public static final String KEY_SUBJECT = "subject";
	public static final String KEY_SOUND = "sound";
	public static final String KEY_USER_INFO = "user_info";

	public static final String KEY_IMAGE = "image";
	public static final String KEY_LOCAL_SOUND = "local_sound";
	/**
	 * This key and the next two all hold the same text "pull_message", so a value stored under any
	 * one of them is read back by the other two.
	 */
	public static final String KEY_PULL_MESSAGE_INFO = "pull_message";
	public static final String KEY_PULL_CHAT_MESSAGE_NUM = "pull_message";
	public static final String KEY_PULL_GROUP_MEMBER = "pull_message";
	/**
	 * Unlike the three keys above, this one has its own text, so group message counts are kept
	 * apart from them.
	 */
	public static final String KEY_PULL_GROUP_CHAT_MESSAGE_NUM = "pull_group_message";
	// 被提醒阅读的消息和举报的消息
	public static final String KEY_READING_REPORT_NUM = "key_reading_report_num";
	public static final String KEY_PULL_NOTICE_MESSAGE_NUM = "key_pull_notice_message_num";
	// 账号，密码
	public static final String KEY_USERNAME = "login_username";
	public static final String KEY_PASSWORD = "login_password";


	/**
	 * Most action names share the "com.xmpp.action_" prefix, which keeps them apart from other
	 * actions in the app.
	 */
	public static final String ACTION_LOGIN = "com.xmpp.action_login";
	public static final String ACTION_LOGOUT = "com.xmpp.action_logout";
	public static final String ACTION_CHAT = "com.xmpp.action_chat";
	public static final String ACTION_CHAT_INFO="com.xmpp.action_chat_info";
	public static final String ACTION_GROUP_CHAT = "com.xmpp.action_group_chat";
	public static final String ACTION_INQUIRY_CHAT = "com.xmpp.action_inquiry_group_chat";
	public static final String ACTION_PULL_SESSION_LIST_INFO= "com.xmpp.action_pull_session_list_info";
	/**
	 * Not final and without the "com.xmpp." prefix, so any code can reassign it at run time and
	 * every later reader sees the new value.
	 */
	public static String ACTION_CONVERSTATION_DEL= "action_converstation_del";


	/**
	 * * 参加聊天室 *
	 */
	public static final String ACTION_JOIN_CHATROOM = "com.xmpp.action_join_chat_room";
	/**
	 * * 退出聊天室 *
	 */
	public static final String ACTION_QUIT_CHATROOM = "com.xmpp.action_quit_chat_room";

	public static final String ACTION_STATE_CHANGGE = "com.xmpp.action_state_change";
	public static final String ACTION_RE_LOGIN="com.xmpp.action_re_login";
	public static final String ACTION_GROUP_MEMBER_INFO="com.xmpp.action_group_member_info";
	public static final String ACTION_ONRESUME="com.xmpp.action_onresume";

	/**
	 * Separate from ACTION_GROUP_MEMBER_INFO, so code handling one of these actions does not react
	 * to the other.
	 */
	public static final String ACTION_GROUP_MEMBER_ALL_INFO="com.xmpp.action_group_member_all_info";

}
