/*
 * Maps a paged JSON list of questions into PreAnswerListData, whose count and paging fields are
 * kept as strings and turned into ints by getters. Each of those getters returns 0 when the string
 * is null or the literal "null", and otherwise uses Integer.parseInt, which throws
 * NumberFormatException on other non-numeric text. Questions are RealData entries with asker
 * details, subject, images and gestational age, and WhereParametersData holds a keyword and a
 * type.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class PreAnswerListResult extends ResultInfo {

	public static class ImagesData implements JsonModel {
		@PropertyField(name = "extra", negligible = true)
		public String extra;
		@PropertyField(name = "miniPhoto", negligible = true)
		public String miniPhoto;
		@PropertyField(name = "photo", negligible = true)
		public String photo;
	}

	public static class RealData implements JsonModel {
		@PropertyField(name = "answerCount", negligible = true)
		String answerCount;

		@PropertyField(name = "askerAvatar", negligible = true)
		String askerAvatar;

		@PropertyField(name = "askerId", negligible = true)
		String askerId;

		@PropertyField(name = "askerName", negligible = true)
		String askerName;

		@PropertyField(name = "createDate", negligible = true)
		String createDate;

		@PropertyField(name = "levelName", negligible = true)
		String levelName;

		@PropertyField(name = "questionId", negligible = true)
		String questionId;

		@PropertyField(name = "images", nestedClass = ImagesData.class, negligible = true)
		List<ImagesData> images;

		@PropertyField(name = "subject", negligible = true)
		String subject;

		/**
		 * Unlike the other fields, this one is public and has no getter.
		 */
		@PropertyField(name = "gestationalAge", negligible = true)
		public String gestationalAge;

		/**
		 * Returns 0 for null or "null" and parses anything else, so "12" gives 12 while "" or
		 * "abc" throws NumberFormatException. The literal comparison is null-proof, so the order
		 * of the two checks does not change the result.
		 */
		public int getAnswerCount() {
			if ("null".equals(answerCount) || answerCount==null){
				
				return 0;
			}
			return Integer.parseInt(answerCount);
		}

		public String getAskerAvatar() {
			return askerAvatar;
		}

		public String getAskerId() {
			return askerId;
		}

		public String getAskerName() {
			return askerName;
		}

		public String getCreateDate() {
			return createDate;
		}

		public List<ImagesData> getImages() {
			return images;
		}

		public String getLevelName() {
			return levelName;
		}

		public String getQuestionId() {
			return questionId;
		}

		public String getSubject() {
			return subject;
		}

		public void setAskerAvatar(String askerAvatar) {
			this.askerAvatar = askerAvatar;
		}

		public void setAskerId(String askerId) {
			this.askerId = askerId;
		}

		public void setAskerName(String askerName) {
			this.askerName = askerName;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setImages(List<ImagesData> images) {
			this.images = images;
		}

		public void setQuestionId(String questionId) {
			this.questionId = questionId;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}
	}

	/**
	 * Paging fields are strings read through int getters; setters exist only for the list and the
	 * filter.
	 */
	public static class PreAnswerListData implements JsonModel {
		@PropertyField(name = "list", nestedClass = RealData.class, negligible = true)
		List<RealData> list;

		@PropertyField(name = "pageNo", negligible = true)
		String pageNo;

		@PropertyField(name = "pageSize", negligible = true)
		String pageSize;

		@PropertyField(name = "totalPages", negligible = true)
		String totalPages;

		@PropertyField(name = "totalResults", negligible = true)
		String totalResults;

		/**
		 * Refers to the nested WhereParametersData declared below, which carries keyword and type.
		 */
		@PropertyField(name = "whereParameters", nestedClass = WhereParametersData.class, negligible = true)
		WhereParametersData whereParameters;

		public List<RealData> getList() {
			return list;
		}

		/**
		 * A null field or "null" gives 0, so "3" comes back as 3 and a missing page as 0.
		 */
		public int getPageNo() {
			if (pageNo != null) {
				if ("null".equals(pageNo))
					return 0;
				return Integer.parseInt(pageNo);
			}
			return 0;
		}

		public int getPageSize() {
			if (pageSize != null) {
				if ("null".equals(pageSize))
					return 0;
				return Integer.parseInt(pageSize);
			}
			return 0;
		}

		public int getTotalPages() {
			if (totalPages != null) {
				if ("null".equals(totalPages))
					return 0;
				return Integer.parseInt(totalPages);
			}
			return 0;
		}

		public int getTotalResults() {
			if (totalResults != null) {
				if ("null".equals(totalResults))
					return 0;
				return Integer.parseInt(totalResults);
			}
			return 0;
		}

		public WhereParametersData getWhereParameters() {
			return whereParameters;
		}

		public void setList(List<RealData> list) {
			this.list = list;
		}

		public void setWhereParameters(WhereParametersData whereParameters) {
			this.whereParameters = whereParameters;
		}

	}

	public static class WhereParametersData implements JsonModel {
		@PropertyField(name = "keyword", negligible = true)
		public String keyword;
		@PropertyField(name = "type", negligible = true)
		public String type;
	}

	/**
	 * Private, so callers read it only through getData.
	 */
	@PropertyField(name = "data", nestedClass = PreAnswerListData.class, negligible = true)
	private PreAnswerListData data;

	public PreAnswerListData getData() {
		return data;
	}
}
