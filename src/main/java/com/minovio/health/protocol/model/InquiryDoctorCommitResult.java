/*
 * Models a paged list of doctor comments. "data" holds a CommentResult with paging values and a
 * list whose elements are built as the CommentInfo declared in this class. That CommentInfo binds
 * the same keys as InquiryDoctorCommentResult.CommentInfo but is a distinct type, so instances of
 * one cannot be assigned to the other.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class InquiryDoctorCommitResult extends ResultInfo {

	@PropertyField(name = "data", negligible = true, nestedClass = CommentResult.class)
	public CommentResult data;
	
	public static class CommentResult implements JsonModel{
		@PropertyField(name = "currentResult", negligible = true) 
		public String currentResult;
		/**
		 * nestedClass refers to the CommentInfo declared below in this class, not the one in
		 * InquiryDoctorCommentResult.
		 */
		@PropertyField(name = "list", negligible = true,nestedClass = CommentInfo.class) 
		public List<CommentInfo> list;
		/**
		 * The paging values are Strings, so arithmetic such as pageNo + 1 needs Integer.parseInt
		 * first.
		 */
		@PropertyField(name = "pageNo", negligible = true) 
		public String pageNo;
		@PropertyField(name = "pageSize", negligible = true) 
		public String pageSize;
		@PropertyField(name = "totalPages", negligible = true) 
		public String totalPages;
		@PropertyField(name = "totalResults", negligible = true) 
		public String totalResults;
	}
	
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
		@PropertyField(name = "score", negligible = true) 
		public String score;
	}
}
