/*
 * Maps a paged search result over wiki or class entries. SearchWikiOrClassListData holds the
 * paging values as strings, the entries in lists, and the query echoed in whereParameters.
 * SearchWikiOrClassListInfo is one entry with its title, summary, creation time and two column
 * levels, and Parameters carries the category id and page size. Every field has a plain getter and
 * setter, and no method converts or checks values.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class SearchWikiOrClassListResult extends ResultInfo{
	/**
	 * data is package-private, so outside code reaches it through getData and setData.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = SearchWikiOrClassListData.class)
	SearchWikiOrClassListData data;

	public SearchWikiOrClassListData getData() {
		return data;
	}

	public void setData(SearchWikiOrClassListData data) {
		this.data = data;
	}
	
	public static class SearchWikiOrClassListData implements JsonModel{
		@PropertyField(name = "bottomPageNo", negligible = true)
		String bottomPageNo;
		@PropertyField(name = "currentResult", negligible = true)
		String currentResult;
		/**
		 * The JSON key list fills lists, whose setter is named setImageData rather than setLists.
		 */
		@PropertyField(name = "list", negligible = true, nestedClass = SearchWikiOrClassListInfo.class)
		List<SearchWikiOrClassListInfo> lists;
		@PropertyField(name = "nextPageNo", negligible = true)
		String nextPageNo;
		@PropertyField(name = "pageNo", negligible = true)
		String pageNo;
		@PropertyField(name = "pageSize", negligible = true)
		String pageSize;
		@PropertyField(name = "previousPageNo", negligible = true)
		String previousPageNo;
		/**
		 * Page numbers and counts stay strings, so a caller must parse them before doing
		 * arithmetic, for example turning "3" into 3 to compute the next page.
		 */
		@PropertyField(name = "totalPages", negligible = true)
		String totalPages;
		@PropertyField(name = "totalResults", negligible = true)
		String totalResults;
		/**
		 * The key whereParameters fills mParames, which is read and written through getmParames
		 * and setmParames.
		 */
		@PropertyField(name = "whereParameters", negligible = true, nestedClass = Parameters.class)
		Parameters mParames;
		
		public void setmParames(Parameters mParames) {
			this.mParames = mParames;
		}
		public Parameters getmParames() {
			return mParames;
		}
		public List<SearchWikiOrClassListInfo> getLists() {
			return lists;
		}

		public String getTotalResults() {
			return totalResults;
		}

		public void setBottomPageNo(String bottomPageNo) {
			this.bottomPageNo = bottomPageNo;
		}

		public void setCurrentResult(String currentResult) {
			this.currentResult = currentResult;
		}

		public void setImageData(List<SearchWikiOrClassListInfo> lists) {
			this.lists = lists;
		}

		public void setNextPageNo(String nextPageNo) {
			this.nextPageNo = nextPageNo;
		}

		public void setPageNo(String pageNo) {
			this.pageNo = pageNo;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}

		public void setPreviousPageNo(String previousPageNo) {
			this.previousPageNo = previousPageNo;
		}

		public void setTotalPages(String totalPages) {
			this.totalPages = totalPages;
		}

		public void setTotalResults(String totalResults) {
			this.totalResults = totalResults;
		}

		public String getBottomPageNo() {
			return bottomPageNo;
		}

		public String getCurrentResult() {
			return currentResult;
		}

		public String getNextPageNo() {
			return nextPageNo;
		}

		public String getPageNo() {
			return pageNo;
		}

		public String getPageSize() {
			return pageSize;
		}

		public String getPreviousPageNo() {
			return previousPageNo;
		}

		public String getTotalPages() {
			return totalPages;
		}
		
		
	}
	/**
	 * Every field here is a package-private string bound by its own JSON key, so outside code uses
	 * the getters and setters.
	 */
	public static class SearchWikiOrClassListInfo implements JsonModel{
		
		@PropertyField(name = "summary", negligible = true)
		String summary;//概述:对于图文来说为描述
		@PropertyField(name = "id", negligible = true)
		String id;
		@PropertyField(name = "createTime", negligible = true)
		String createTime;
		@PropertyField(name = "title", negligible = true)
		String title;
		@PropertyField(name = "str1", negligible = true)
		String str1;//一级栏目
		public void setStr1(String str1) {
			this.str1 = str1;
		}
		@PropertyField(name = "str2", negligible = true)
		String str2;//二级栏目
		public void setId(String id) {
			this.id = id;
		}
		public void setSummary(String summary) {
			this.summary = summary;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setStr2(String str2) {
			this.str2 = str2;
		}
		public String getStr1() {
			return str1;
		}
		public String getStr2() {
			return str2;
		}
		public String getSummary() {
			return summary;
		}
		public String getId() {
			return id;
		}
		public String getCreateTime() {
			return createTime;
		}
		public String getTitle() {
			return title;
		}
	}
	
	/**
	 * Bound only through the whereParameters key of SearchWikiOrClassListData, even though it is
	 * declared at the outer level.
	 */
	public static class Parameters implements JsonModel{

		@PropertyField(name = "categoryId", negligible = true)
		String categoryId;
		@PropertyField(name = "pageSize", negligible = true)
		String pageSize;
		public String getCategoryId() {
			return categoryId;
		}
		public String getPageSize() {
			return pageSize;
		}
		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}
		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}
	}
}
