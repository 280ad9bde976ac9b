/*
 * Maps a JSON reply about one question into PreAnswerDetailData, read from the "data" key, with
 * the asker, subject, answer count, collected flag and a list of ImagesData.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class PreAnswerDetailResult extends ResultInfo {

	/**
	 * One image, bound from the extra, miniPhoto and photo keys.
	 */
	public static class ImagesData implements JsonModel {
		@PropertyField(name = "extra", negligible = true)
		public String extra;
		@PropertyField(name = "miniPhoto", negligible = true)
		public String miniPhoto;
		@PropertyField(name = "photo", negligible = true)
		public String photo;
	}

	public static class PreAnswerDetailData implements JsonModel {
		@PropertyField(name = "answerCount", negligible = true, token = 1)
		public int answerCount;
		@PropertyField(name = "askerAvatar", negligible = true)
		public String askerAvatar;
		@PropertyField(name = "askerId", negligible = true)
		public String askerId;
		@PropertyField(name = "askerName", negligible = true)
		public String askerName;
		@PropertyField(name = "collected", negligible = true, token = 7)
		public boolean collected;
		@PropertyField(name = "createDate", negligible = true)
		public String createDate;
		@PropertyField(name = "gestationalAge", negligible = true)
		public String gestationalAge;
		/**
		 * The element class is named here because the List type argument is erased at runtime.
		 */
		@PropertyField(name = "images", negligible = true, nestedClass = ImagesData.class)
		public List<ImagesData> images;
		@PropertyField(name = "levelName", negligible = true)
		public String levelName;
		@PropertyField(name = "questionId", negligible = true)
		public String questionId;
		@PropertyField(name = "subject", negligible = true)
		public String subject;
	}

	/**
	 * This is a single object rather than a list, so nestedClass names its own type.
	 */
	@PropertyField(name = "data", nestedClass = PreAnswerDetailData.class, negligible = true)
	public PreAnswerDetailData data;
}
