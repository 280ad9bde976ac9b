/*
 * Holds a balance and income and order totals, all as strings with getters and setters, plus a
 * public list of recodeListData records. Each record holds dates, description, status and money
 * values; only totalMoney is numeric. No values are computed or checked here.
 */
package com.minovio.health.bean;

import java.util.List;

public class IncomeRecodeBean{
	/**
	 * Money and count values in the outer class are text, so they must be parsed before any sums
	 * or comparisons.
	 */
	private String balance;
	private String incomeSum;
	private String incomeTotal;
	private String orderCount;
	private String orderTotal;
	/**
	 * Public with no accessor and no default, so it is null until assigned.
	 */
	public List<recodeListData> list;

	public String getBalance() {
		return balance;
	}

	public String getIncomeSum() {
		return incomeSum;
	}

	public String getIncomeTotal() {
		return incomeTotal;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setIncomeSum(String incomeSum) {
		this.incomeSum = incomeSum;
	}

	public void setIncomeTotal(String incomeTotal) {
		this.incomeTotal = incomeTotal;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing IncomeRecodeBean. The
	 * lowercase name is used as it stands.
	 */
	public class recodeListData{
		private String createDate;
		private String description;
		private String doctorPartMoney;
		private String recordId;
		private String status;
		/**
		 * The one numeric field, defaulting to 0.0. doctorPartMoney stays text, so comparing the
		 * two means parsing first; for example, Double.parseDouble("12.5") gives 12.5.
		 */
		private double totalMoney;
		public String getCreateDate() {
			return createDate;
		}
		public String getDescription() {
			return description;
		}
		public String getDoctorPartMoney() {
			return doctorPartMoney;
		}

		public String getStatus() {
			return status;
		}

		public double getTotalMoney() {
			return totalMoney;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDoctorPartMoney(String doctorPartMoney) {
			this.doctorPartMoney = doctorPartMoney;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTotalMoney(double totalMoney) {
			this.totalMoney = totalMoney;
		}


	}
}
