/*
 * Names of the preference entries that hold the reconnect switch, four default URLs and the saved
 * account name and password.
 */
package com.minovio.health.smack.app;

public class PreferenceConstants {
	public static final String AUTO_RECONNECT = "auto_reconnect";// 自动重连开关
	public static final String URL_USER_DEF = "url_userplatform_def";
	public static final String URL_MOM_DEF = "url_mom_def";
	public static final String URL_DOC_DEF = "url_doc_def";
	public static final String URL_SNS_DEF = "url_sns_def";

	/**
	 * Account name and password are stored under these two entries.
	 */
	public static final String ACCOUNT = "user_name";
	public static final String PASSWORD = "passwd";

}
