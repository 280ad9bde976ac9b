/*
 * Plain holder for one lease record: who leased which goods, the start, end and return times, the
 * price, the status and the merchants involved.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.DevShopsBean;

import java.util.List;

public class TJZulinDetailsBean {
	public String id;
	public String userName;
	public String phone;
	public String type;
	public String goodsId;
	public String startTime;
	public String leaseDays;
	public String endTime;
	public String status;
	public String returnTime;
	public String createTime;
	public String ext1;
	public String ext2;
	public String hospitalId;
	public String leasePrice;
	public String userId;
	public String activationCode;
	/**
	 * Starts as an empty string, not null.
	 */
	public String configureAddr="";
	public List<DevShopsBean> merchants;
	/**
	 * A primitive, so it reads 0 until something sets it.
	 */
	public int overdueDays;
}
