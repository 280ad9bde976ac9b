/*
 * Holds one order as strings behind getters and setters: money fields, status, refund flag, dates
 * and buyer names. Its line items are exposed as a public list of the inner OrderItems type.
 * Nothing is parsed or validated: amount, deposit and doctorPartAmount stay text, and every field
 * starts null. OrderItems is a non-static inner class, so each item is bound to an enclosing
 * checksOrderBean.
 */
package com.minovio.health.bean;

import java.util.List;

public class checksOrderBean {

	/**
	 * Money values stay strings, so before adding amount, deposit or doctorPartAmount, parse each
	 * one and handle null.
	 */
	private String amount;
	/**
	 * Kept as text rather than a boolean, so reading it as a flag needs an explicit string
	 * comparison.
	 */
	private String applyRefund;
	private String completeDate;
	private String createDate;
	/**
	 * currency is a separate string, so amounts only make sense when read together with it.
	 */
	private String currency;
	private String deposit;
	private String doctorPartAmount;
	private String fullName;
	private String logisticsNo;
	private String module;
	private String motherId;
	private String nickName;
	private String orderId;
	private String orderNum;
	private String payType;
	private String status;
	private String tradeNo;
	/**
	 * Public with no accessor, unlike the other fields. It is null until assigned, so check it
	 * before iterating.
	 */
	public List<OrderItems> orderItems;


		public String getAmount() {
		return amount;
	}




	public String getApplyRefund() {
		return applyRefund;
	}




	public String getCompleteDate() {
		return completeDate;
	}




	public String getCreateDate() {
		return createDate;
	}




	public String getCurrency() {
		return currency;
	}




	public String getDeposit() {
		return deposit;
	}




	public String getDoctorPartAmount() {
		return doctorPartAmount;
	}




	public String getFullName() {
		return fullName;
	}




	public String getLogisticsNo() {
		return logisticsNo;
	}




	public String getModule() {
		return module;
	}




	public String getMotherId() {
		return motherId;
	}




	public String getNickName() {
		return nickName;
	}




	public String getOrderId() {
		return orderId;
	}




	public String getOrderNum() {
		return orderNum;
	}




	public String getPayType() {
		return payType;
	}




	public String getStatus() {
		return status;
	}




	public String getTradeNo() {
		return tradeNo;
	}




	public void setAmount(String amount) {
		this.amount = amount;
	}




	public void setApplyRefund(String applyRefund) {
		this.applyRefund = applyRefund;
	}




	public void setCompleteDate(String completeDate) {
		this.completeDate = completeDate;
	}




	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}




	public void setCurrency(String currency) {
		this.currency = currency;
	}




	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}




	public void setDoctorPartAmount(String doctorPartAmount) {
		this.doctorPartAmount = doctorPartAmount;
	}




	public void setFullName(String fullName) {
		this.fullName = fullName;
	}




	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}




	public void setModule(String module) {
		this.module = module;
	}




	public void setMotherId(String motherId) {
		this.motherId = motherId;
	}




	public void setNickName(String nickName) {
		this.nickName = nickName;
	}




	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}




	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}




	public void setPayType(String payType) {
		this.payType = payType;
	}




	public void setStatus(String status) {
		this.status = status;
	}




	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}




	/**
	 * Each item repeats orderId, so an item can still be matched to its order after it is taken
	 * out of the list.
	 */
	public class OrderItems{

		private String ext;
		private String orderId;
		private String orderItemId;
		/**
		 * price and quantity are strings, so a line total needs both parsed. For example, "2.5"
		 * and "3" give 7.5.
		 */
		private String price;
		private String quantity;
		private String recordId;
		private String recordName;
		
		public String getExt() {
			return ext;
		}
		public String getOrderId() {
			return orderId;
		}
		public String getOrderItemId() {
			return orderItemId;
		}
		public String getPrice() {
			return price;
		}
		public String getQuantity() {
			return quantity;
		}
		public String getRecordId() {
			return recordId;
		}
		public String getRecordName() {
			return recordName;
		}
		public void setExt(String ext) {
			this.ext = ext;
		}
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
		public void setOrderItemId(String orderItemId) {
			this.orderItemId = orderItemId;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}
		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}
		public void setRecordName(String recordName) {
			this.recordName = recordName;
		}
		
	}
}
