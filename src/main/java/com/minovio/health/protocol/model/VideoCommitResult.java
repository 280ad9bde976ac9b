/*
 * Describes a paged comment response: data holds page number, page size, totals and current
 * position as text, plus a list of CommentInfo entries. Each entry gives a comment's id, time,
 * content, score and the commenter's name, nickname, level and avatar url. nestedClass on each
 * annotation tells the parser which type to build for the nested object and for the list elements.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class VideoCommitResult extends ResultInfo {
	@PropertyField(name = "data", negligible = true, nestedClass = CommentResult.class)
	public CommentResult data;

	/**
	 * One page of comments; every paging count is kept as a string.
	 */
	public static class CommentResult implements JsonModel {
		@PropertyField(name = "totalResults", negligible = true)
		public String totalResults;

		@PropertyField(name = "pageSize", negligible = true)
		public String pageSize;

		@PropertyField(name = "currentResult", negligible = true)
		public String currentResult;

		@PropertyField(name = "pageNo", negligible = true)
		public String pageNo;

		@PropertyField(name = "totalPages", negligible = true)
		public String totalPages;

		/**
		 * List elements are built as CommentInfo, named by nestedClass.
		 */
		@PropertyField(name = "list", negligible = true, nestedClass = CommentInfo.class)
		public List<CommentInfo> list;
	}

	public static class CommentInfo implements JsonModel {
		@PropertyField(name = "createTime", negligible = true)
		public String createTime;

		@PropertyField(name = "id", negligible = true)
		public String id;

		@PropertyField(name = "commenterLevelName", negligible = true)
		public String commenterLevelName;

		@PropertyField(name = "commenterAvatarUrl", negligible = true)
		public String commenterAvatarUrl;

		/**
		 * The score is text, not a number.
		 */
		@PropertyField(name = "score", negligible = true)
		public String score;

		@PropertyField(name = "content", negligible = true)
		public String content;

		@PropertyField(name = "commenterName", negligible = true)
		public String commenterName;

		@PropertyField(name = "commenterNickName", negligible = true)
		public String commenterNickName;
	}
}
