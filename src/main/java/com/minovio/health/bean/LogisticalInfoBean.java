/*
 * Holds delivery details as strings. Seven private fields have getters and setters, while ext2 is
 * public. A non-static inner LogisticInfo class holds an address, phone, user id and user name,
 * each with a getter and setter. No values are checked or derived.
 */
package com.minovio.health.bean;

public class LogisticalInfoBean {
	private String logisticsNo;
	private String logisticsCompany;
	private String logisticsMobile;
	private String logisticsUrl;
	/**
	 * amount is text, so parse it before any arithmetic.
	 */
	private String amount;
	private String yyid;
	private String ext1;
	/**
	 * The only public field here, with no accessor; it is read and written directly.
	 */
	public String ext2;
	/**
	 * A non-static inner class, so creating one needs an enclosing instance, as in outer.new
	 * LogisticInfo().
	 */
	public class LogisticInfo{
		private String address;
		private String phone;
		private String userId;
		private String userName;
		public String getAddress() {
			return address;
		}

		public String getPhone() {
			return phone;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	public String getAmount() {
		return amount;
	}

	public String getExt1() {
		return ext1;
	}

	public String getLogisticsCompany() {
		return logisticsCompany;
	}

	public String getLogisticsMobile() {
		return logisticsMobile;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public String getLogisticsUrl() {
		return logisticsUrl;
	}

	public String getYyid() {
		return yyid;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}

	public void setLogisticsMobile(String logisticsMobile) {
		this.logisticsMobile = logisticsMobile;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public void setLogisticsUrl(String logisticsUrl) {
		this.logisticsUrl = logisticsUrl;
	}

	public void setYyid(String yyid) {
		this.yyid = yyid;
	}

}
