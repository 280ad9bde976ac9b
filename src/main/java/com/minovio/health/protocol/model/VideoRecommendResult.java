/*
 * Describes a paged video list as plain public fields with no mapping annotations, extending
 * BaseResultInfo: data holds paging values as text and a list of VideoInfo entries with price,
 * counts, score, category and doctor details.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

public class VideoRecommendResult extends BaseResultInfo {
	public VideoInfoResult data;

	/**
	 * Paging values are strings, so callers must parse them before doing any arithmetic.
	 */
	public static class VideoInfoResult {
		public String totalResults;
		public String pageSize;
		public String currentResult;
		public String pageNo;
		public String totalPages;
		public List<VideoInfo> list;
	}
	public static class VideoInfo{
		public String rmb;
		public String buyTimes;
		public String timeLong;
		public String recommend;
		public String isBought;
		public String id;
		public String averageScore;
		public String subject;
		/**
		 * freeLimited is a boolean, while isBought and recommend are text.
		 */
		public boolean freeLimited;
		public String payType;
		public List<DoctorDepartments> doctorDepartments;
		public String doctorPosition;
		public String doctorName;
		public String doctorGood;
		public String doctorId;
		public String doctorDescription;
		public String videoSource;
		public String doctorAvatarUrl;
		public String integral;
		public String hospitalName;
		public String miniLogo;
		public String catagoryId;
		public String logo;
		public String catagoryName;
		public String readTimes;
	}

	public static class DoctorDepartments{
		public String departmentName;
	}
}
