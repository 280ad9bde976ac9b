/*
 * Maps a response whose data key holds one prenatal exam detail: sign, title, exam id, exam item,
 * exam date, remind date and remind count, all as strings. Values are read only through getters,
 * since neither class has setters. toString nests the detail's own toString, giving
 * "AntExamDetailResultInfo [data=AntExamDetail [sign=...]]", or data=null when no detail was set.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class AntExamDetailResultInfo extends ResultInfo {

	/**
	 * The field shares its name with its type, AntExamDetail; the getter reads this field.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = AntExamDetailResultInfo.AntExamDetail.class)
	AntExamDetail AntExamDetail;
	
	public AntExamDetailResultInfo.AntExamDetail getAntExamDetail() {
		return AntExamDetail;
	}

	@Override
	public String toString() {
		return "AntExamDetailResultInfo [data=" + AntExamDetail + "]";
	}
	
	/**
	 * Every field carries negligible = true and has only a getter.
	 */
	public static class AntExamDetail implements JsonModel {

		@PropertyField(name = "sign", negligible = true)
		String sign; // 序号
		@PropertyField(name = "title", negligible = true)
		String title;
		@PropertyField(name = "antenataExamineId", negligible = true)
		String antenataExamineId; // 产检编号
		@PropertyField(name = "examineItem", negligible = true)
		String examineItem; // 产检项目
		@PropertyField(name = "examineDate", negligible = true)
		String examineDate; // 时间
		@PropertyField(name = "remindDate", negligible = true)
		String remindDate; // 提醒日期
		/**
		 * remind holds a count of days but is typed String, so callers must parse it.
		 */
		@PropertyField(name = "remind", negligible = true)
		String remind; // 提醒天数

		public String getSign() {
			return sign;
		}

		public String getTitle() {
			return title;
		}

		public String getAntenataExamineId() {
			return antenataExamineId;
		}

		public String getExamineItem() {
			return examineItem;
		}

		public String getExamineDate() {
			return examineDate;
		}

		public String getRemindDate() {
			return remindDate;
		}

		public String getRemind() {
			return remind;
		}

		@Override
		public String toString() {
			return "AntExamDetail [sign=" + sign + ", title=" + title
					+ ", antenataExamineId=" + antenataExamineId
					+ ", examineItem=" + examineItem + ", examineDate="
					+ examineDate + ", remindDate=" + remindDate + ", remind="
					+ remind + "]";
		}
	}

	
}
