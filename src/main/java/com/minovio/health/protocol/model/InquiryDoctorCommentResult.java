/*
 * Wraps one doctor comment returned under "data" as a CommentInfo. All of its fields, score and
 * createDate included, are kept as Strings.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class InquiryDoctorCommentResult extends ResultInfo {

	@PropertyField(name = "data", negligible = true, nestedClass = CommentInfo.class)
	public CommentInfo data;
	
	public static class CommentInfo implements JsonModel{
		@PropertyField(name = "avatarUrl", negligible = true) 
		public String avatarUrl;
		@PropertyField(name = "commentId", negligible = true) 
		public String commentId;
		@PropertyField(name = "content", negligible = true) 
		public String content;
		@PropertyField(name = "createDate", negligible = true) 
		public String createDate;
		@PropertyField(name = "levelName", negligible = true) 
		public String levelName;
		@PropertyField(name = "nickName", negligible = true) 
		public String nickName;
		/**
		 * The score arrives as text, so any averaging or comparing must parse it first and must
		 * handle null or non-numeric values.
		 */
		@PropertyField(name = "score", negligible = true) 
		public String score;
	}
}
