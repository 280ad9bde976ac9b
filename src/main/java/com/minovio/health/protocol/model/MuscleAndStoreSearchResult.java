/*
 * Maps a paged search response. The result holds one MuscleAndStoreSearchData with paging counters
 * and a list of MuscleAndStoreSearchInfo items, and Parameters holds a category id and page size.
 * Every field carries a PropertyField with its JSON name and negligible=true, and nested objects
 * name their class through nestedClass. All paging values, including page numbers and totals, are
 * held as strings, so callers must parse them before doing arithmetic.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class MuscleAndStoreSearchResult extends ResultInfo{

	/**
	 * nestedClass names MuscleAndStoreSearchData as the class for the nested "data" object.
	 */
	@PropertyField(name = ("data"),negligible=true,nestedClass=MuscleAndStoreSearchData.class)
	MuscleAndStoreSearchData data;

	public MuscleAndStoreSearchData getData() {
		return data;
	}

	public void setData(MuscleAndStoreSearchData data) {
		this.data = data;
	}
	
	
	public static class MuscleAndStoreSearchData implements JsonModel{
		
		@PropertyField(name = ("bottomPageNo"),negligible=true)
		String bottomPageNo;
		@PropertyField(name = ("currentResult"),negligible=true)
		String currentResult;
		@PropertyField(name = ("nextPageNo"),negligible=true)
		String nextPageNo;
		@PropertyField(name = ("pageNo"),negligible=true)
		String pageNo;
		@PropertyField(name = ("pageSize"),negligible=true)
		String pageSize;
		@PropertyField(name = ("previousPageNo"),negligible=true)
		String previousPageNo;
		@PropertyField(name = ("totalPages"),negligible=true)
		String totalPages;
		@PropertyField(name = ("totalResults"),negligible=true)
		String totalResults;
		/**
		 * The JSON key is "list" while the Java field is lists, so renaming the annotation name
		 * would change what gets mapped. nestedClass names the element class.
		 */
		@PropertyField(name = ("list"),negligible=true,nestedClass=MuscleAndStoreSearchInfo.class)
		List<MuscleAndStoreSearchInfo> lists;
		
		
		public String getBottomPageNo() {
			return bottomPageNo;
		}
		public String getCurrentResult() {
			return currentResult;
		}
		public List<MuscleAndStoreSearchInfo> getLists() {
			return lists;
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
		public String getTotalResults() {
			return totalResults;
		}
		public void setBottomPageNo(String bottomPageNo) {
			this.bottomPageNo = bottomPageNo;
		}
		public void setCurrentResult(String currentResult) {
			this.currentResult = currentResult;
		}
		public void setLists(List<MuscleAndStoreSearchInfo> lists) {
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
		
	}
	
	//此处的实体的作用是作为从网络返回获取肌肉锻炼分类的数据、储备知识分类的数据 
	public static class MuscleAndStoreSearchInfo implements JsonModel{
		@PropertyField(name = ("categoryName"),negligible=true)
		public String categoryName;
		/**
		 * extent is the only numeric field in the item, and every other value, including id and
		 * hot, is a string.
		 */
		@PropertyField(name = ("extent"),negligible=true)
		public long extent;
		@PropertyField(name = ("hot"),negligible=true)
		public String hot;
		@PropertyField(name = ("id"),negligible=true)
		public String id;
		@PropertyField(name = ("logo"),negligible=true)
		public String logo;
		@PropertyField(name = ("name"),negligible=true)
		public String name;
		@PropertyField(name = ("type"),negligible=true)
		public String type;
		@PropertyField(name = ("webAddr"),negligible=true)
		public String webAddr;
		
		
	}

	/**
	 * Holds categoryId and pageSize as strings with getter/setter pairs, so a page size of 20 is
	 * stored as "20".
	 */
	public static class Parameters implements JsonModel{
		@PropertyField(name = ("categoryId"),negligible=true)
		String categoryId;
		@PropertyField(name = ("pageSize"),negligible=true)
		String pageSize;
		
		public String getCategoryId() {
			return categoryId;
		}
		public String getPageSize() {
			return pageSize;
		}
		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}
		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}
	}
	
}
