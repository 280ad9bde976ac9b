/*
 * Maps a response with a list of MyQuestionListData questions plus a totals count. The int fields
 * (totals and the answer count) carry token=1, while the string fields carry none.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class MyQuestionListResult extends ResultInfo {

	@PropertyField(name = ("data"),negligible=true,nestedClass=MyQuestionListData.class)
	public List<MyQuestionListData> data;
	
	/**
	 * Unlike the other annotated fields, totals has no negligible=true.
	 */
	@PropertyField(name = ("totals"),token=1)
	public int totals;
	
	
	public static class MyQuestionListData implements JsonModel{
		@PropertyField(name = ("questionAnswerCount"),negligible=true,token=1)
		public int questionAnswerCount;
		@PropertyField(name = ("questionAskerAvatarUrl"),negligible=true)
		public String questionAskerAvatarUrl;
		@PropertyField(name = ("questionAskerId"),negligible=true)
		public String questionAskerId;
		@PropertyField(name = ("questionAskerName"),negligible=true)
		public String questionAskerName;
		@PropertyField(name = ("questionDate"),negligible=true)
		public String questionDate;
		@PropertyField(name = ("questionId"),negligible=true)
		public String questionId;
		@PropertyField(name = ("questionSbuject"),negligible=true)
		public String questionSbuject;
		
	}
}
