/*
 * Maps a paged JSON list of answers into PreAnswerKnowListData, which holds RealData answers, the
 * page number and size, total pages and results, and the question id used as the filter.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class PreAnswerKnowListResult extends ResultInfo {

	/**
	 * One image attached to an answer, bound from the extra, miniPhoto and photo keys.
	 */
	public static class ImagesData implements JsonModel {
		@PropertyField(name = "extra", negligible = true)
		public String extra;
		@PropertyField(name = "miniPhoto", negligible = true)
		public String miniPhoto;
		@PropertyField(name = "photo", negligible = true)
		public String photo;
	}

	public static class RealData implements JsonModel {
		@PropertyField(name = "adopt", negligible = true, token = 7)
		public boolean adopt;
		@PropertyField(name = "answerDate", negligible = true)
		public String answerDate;
		@PropertyField(name = "answerId", negligible = true)
		public String answerId;
		@PropertyField(name = "answererAvatar", negligible = true)
		public String answererAvatar;
		@PropertyField(name = "answererId", negligible = true)
		public String answererId;
		@PropertyField(name = "answererName", negligible = true)
		public String answererName;
		@PropertyField(name = "gestationalAge", negligible = true)
		public String gestationalAge;
		@PropertyField(name = "levelName", negligible = true)
		public String levelName;
		@PropertyField(name = "content", negligible = true)
		public String content;
		/**
		 * The field is named answerImages but bound to the JSON key "images", so code and JSON use
		 * different names.
		 */
		@PropertyField(name = "images", negligible = true, nestedClass = ImagesData.class)
		public List<ImagesData> answerImages;
		/**
		 * A boxed Integer, so it can be null; unboxing it into an int then throws
		 * NullPointerException.
		 */
		@PropertyField(name = "usefulCount", negligible = true, token = 1)
		public Integer usefulCount;
	}

	/**
	 * Holds the filter values; only questionId is bound here.
	 */
	public static class WhereParametersData implements JsonModel {
		@PropertyField(name = "questionId", negligible = true)
		public String questionId;
	}

	public static class PreAnswerKnowListData implements JsonModel {
		@PropertyField(name = "list", nestedClass = RealData.class, negligible = true)
		public List<RealData> list;
		/**
		 * Paging counts are plain ints, so one that is never assigned stays 0.
		 */
		@PropertyField(name = "pageNo", token = 1, negligible = true)
		public int pageNo;
		@PropertyField(name = "pageSize", token = 1, negligible = true)
		public int pageSize;
		@PropertyField(name = "totalPages", token = 1, negligible = true)
		public int totalPages;
		@PropertyField(name = "totalResults", token = 1, negligible = true)
		public int totalResults;
		@PropertyField(name = "whereParameters", nestedClass = WhereParametersData.class, negligible = true)
		public WhereParametersData whereParameters;
	}

	@PropertyField(name = "data", nestedClass = PreAnswerKnowListData.class, negligible = true)
	public PreAnswerKnowListData data;
}
