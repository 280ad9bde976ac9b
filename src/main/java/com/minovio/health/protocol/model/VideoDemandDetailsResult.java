/*
 * Describes a video's detail response as public fields with no mapping annotations, extending
 * BaseResultInfo. data gives price, points, counts, score, doctor and hospital details, a list of
 * departments and a list of series. Each series lists its own attachment entries.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

import json.JsonModel;

public class VideoDemandDetailsResult extends BaseResultInfo {
	public VideoDetailsInfo data;


	/**
	 * The only nested type here that implements JsonModel; DoctorDepartments, Series and Atts do
	 * not.
	 */
	public static class VideoDetailsInfo implements JsonModel{
		public String rmb;
		public String integral;
		public String recommend;
		public String id;
		public String buyTimes;
		public String readTimes;
		public String averageScore;
		public String subject;
		public String collected;
		/**
		 * freeLimited is a boolean, while the other flags, such as collected and isBought, are
		 * text.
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
		public String isBought;
		public String introduce;
		public List<Series> series;
		public String hospitalName;
		public String miniLogo;
		public String catagoryId;
		public String logo;
		public String catagoryName;

	}
	public static class DoctorDepartments{
		public String departmentName;
	}
	/**
	 * One part of the video, with its sort value, notes, video url and attachments.
	 */
	public static class Series{
		public String token;
		public String seriesSubject;
		public List<Atts> atts;
		public String sort;
		public String notes;
		public String videoUrl;
	}
	public static class Atts{
		public String attFileName;
		public String attId;
		public String attUrl;
	}

}
