/*
 * Holds a WeChat Pay prepay reply whose data gives the app id, partner id, prepay id, package,
 * nonce, timestamp and sign.
 */
package com.minovio.health.protocol.model;

import com.google.gson.annotations.SerializedName;
import com.minovio.health.bean.BaseResultInfo;

public class OrderVerifyWeChatBean extends BaseResultInfo {
	public OrderVerifyWeChatData data;
	public class OrderVerifyWeChatData{
		public String appid;
		public String partnerid;
		public String prepayid;
		/**
		 * The JSON key is "package", a Java keyword, so Gson maps it onto packageX.
		 */
		@SerializedName("package")
		public String packageX;
		public String nonce_str;
		public long timestamp;
		public String sign;
	}
}
