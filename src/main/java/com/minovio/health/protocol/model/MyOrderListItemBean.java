/*
 * Holds status, an int code and totals, an untyped msg and a list of order rows.
 */
package com.minovio.health.protocol.model;

import java.util.List;

//我的订单列表  item bean
public class MyOrderListItemBean {

	public String status;
	public int code;
	public int totals;
	public Object msg;
	public List<OrderListItemDataEntity> data;
	
	
}
