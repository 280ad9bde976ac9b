/*
 * Turns a must-read detail reply into one MustReadDetailData under the JSON key data. That object
 * exposes its mapped fields as public Strings with no getters, while the outer data field stays
 * private behind getData.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

/**
 * @Description 孕妇必读内容
 * @ClassName: PregnantReadDetailsResultInfo
 */
public class PregnantReadDetailsResultInfo extends ResultInfo {
	@PropertyField(name = "data", negligible = true, nestedClass = MustReadDetailData.class)
	private MustReadDetailData data;

	public MustReadDetailData getData() {
		return data;
	}

	public static class MustReadDetailData implements JsonModel {
		/**
		 * The numeric-looking fields age, days, months and week are all Strings. Unless a caller
		 * parses them first, comparisons are text comparisons, where "10" sorts before "9".
		 */
		@PropertyField(name = "age", negligible = true)
		public String age;
		@PropertyField(name = "categoryId", negligible = true)
		public String categoryId;
		@PropertyField(name = "content", negligible = true)
		public String content;
		@PropertyField(name = "crateTime", negligible = true)
		public String crateTime;
		@PropertyField(name = "days", negligible = true)
		public String days;
		@PropertyField(name = "id", negligible = true)
		public String id;
		@PropertyField(name = "logo", negligible = true)
		public String logo;
		@PropertyField(name = "months", negligible = true)
		public String months;
		@PropertyField(name = "summary", negligible = true)
		public String summary;
		@PropertyField(name = "title", negligible = true)
		public String title;
		@PropertyField(name = "week", negligible = true)
		public String week;


	}
}
