/*
 * Maps a paged list response. The result holds one MustCICListData with paging counts, the query
 * parameters in WhereParametersData and a list of CICData entries. All three nested classes are
 * static JsonModel implementations with public fields tagged by PropertyField. The paging counts
 * here are ints carrying token=1, while the same page values inside WhereParametersData are
 * strings.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class MustCICListResultInfo extends ResultInfo{

	@PropertyField(name = ("data"),negligible=true,nestedClass=MustCICListData.class)
	public 	MustCICListData data;
	
	public static class MustCICListData implements JsonModel{
		@PropertyField(name = ("totalPages"),negligible=true,token=1)
		public	int totalPages;
		@PropertyField(name = ("totalResults"),negligible=true,token=1)
		public	int totalResults;
		@PropertyField(name = ("whereParameters"),negligible=true,nestedClass=WhereParametersData.class)
		public	WhereParametersData whereParameters;
		
		/**
		 * nestedClass names CICData as the element class for the "list" key.
		 */
		@PropertyField(name = ("list"),negligible=true,nestedClass=CICData.class)
		public	List<CICData> list;
		@PropertyField(name = ("pageNo"),negligible=true,token=1)
		public	int pageNo;
		@PropertyField(name = ("pageSize"),negligible=true,token=1)
		public	int pageSize;
	}

	public static class WhereParametersData implements JsonModel{
		@PropertyField(name = ("pageNo"),negligible=true)
		public	String pageNo;
		@PropertyField(name = ("pageSize"),negligible=true)
		public	String pageSize;
		@PropertyField(name = ("categoryId"),negligible=true)
		public	String categoryId;
	}

	
	
	public static class CICData implements JsonModel{
		
		@PropertyField(name = ("age"),negligible=true)
		public	String age;
		@PropertyField(name = ("content"),negligible=true)
		public	String content;
		@PropertyField(name = ("id"),negligible=true)
		public	String id;
		@PropertyField(name = ("logo"),negligible=true)
		public	String logo;
		@PropertyField(name = ("title"),negligible=true)
		public	String title;
		@PropertyField(name = ("summary"),negligible=true)
		public	String summary;
		@PropertyField(name = ("crateTime"),negligible=true)
		public	String crateTime;
		
		@PropertyField(name = ("str1"),negligible=true)
		public	String str1;//预约编号
		@PropertyField(name = ("str2"),negligible=true)
		public	String str2;//预约地址
		@PropertyField(name = ("str3"),negligible=true)
		public	String str3;//预约金额
		
		@PropertyField(name = ("categoryId"),negligible=true)
		public	String categoryId;
		/**
		 * days, months and week are strings, so any arithmetic on them needs parsing first.
		 */
		@PropertyField(name = ("days"),negligible=true)
		public	String days;
		@PropertyField(name = ("months"),negligible=true)
		public	String months;
		@PropertyField(name = ("week"),negligible=true)
		public	String week;
	}
	

	
}
