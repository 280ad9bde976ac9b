/*
 * Holds a doctor's weekly schedule: each PanBanInfo gives, for one week value, whether the
 * morning, afternoon and night slots can be booked, their start and end times and their ticket
 * counts.
 */
package com.minovio.health.protocol.model;

import java.util.ArrayList;

public class PanBanResultInfo extends ResultInfo {
	public class PanBanInfo {
		public String am;// 上午能否预约1能0不能
		public String amEndTime;// 结束时间
		public String amStartTime;// 开始时间
		/**
		 * Ticket counts are strings, so working out free tickets from total and used counts needs
		 * parsing.
		 */
		public String amTickets;// 总号数
		public String amUseTickets;
		public String doctorId;
		public String id;
		public String nt;//夜诊
		public String ntEndTime;
		public String ntStartTime;
		public String ntTickets;
		public String ntUseTickets;
		public String pm;//下午
		public String pmEndTime;
		public String pmStartTime;
		public String pmTickets;
		public String pmUseTickets;
		public String week;//时间
		public String ext1;
		public String ext2;
		public String ext3;

		/**
		 * These three flags start false and track which of the three slots is chosen.
		 */
		public boolean mooningSelected = false;
		public boolean afternoonSelected = false;
		public boolean eveningSelected = false;
	}

	public ArrayList<PanBanInfo> data;
}
