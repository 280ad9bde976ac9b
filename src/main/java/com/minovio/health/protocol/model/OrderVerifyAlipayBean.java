/*
 * Carries the parameters of an Alipay order as public string fields, named with the underscore
 * keys of the payment request, including the sign and its sign type.
 */
package com.minovio.health.protocol.model;

public class OrderVerifyAlipayBean {
	/**
	 * 合作者交易网站唯一编号
	 */
	public String partner;
	/**
	 * The leading underscore is part of the field name and matches its request key as written.
	 */
	public String _input_charset;
	/**
	 * 注册的支付宝账户
	 */
	public String seller_id;
	/**
	 * 支付类型，值：1
	 */
	public String payment_type;
	/**
	 * 商品描述
	 */
	public String body;
	/**
	 * 订单号，保证唯一值
	 */
	public String out_trade_no;
	/**
	 * 本次合作打包的所有商品的描述
	 */
	public String subject;
	/**
	 * 固定值：mobile.security.pay
	 */
	public String service;
	/**
	 * 支付费用
	 */
	public String total_fee;
	/**
	 * 回调地址
	 */
	public String notify_url;
	/**
	 * 签名类型
	 */
	public String sign_type;
	/**
	 * 签名后的字符串
	 */
	public String sign;
	public String appenv;
	public String extend_params;

	public String it_b_pay;
	public String goods_type;
	public String app_id;
}
