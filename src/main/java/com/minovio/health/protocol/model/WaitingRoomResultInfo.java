/*
 * Describes a waiting-room response: data holds a booking's number, date, part of day, patient
 * details, illness description and a list of description images, each with an image object giving
 * file names and addresses.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class WaitingRoomResultInfo extends ResultInfo {
	public WaitingRoomData data;
	
	/**
	 * WaitingRoomData, IllnessDescImg and ImgObj are non-static inner classes, so each instance
	 * needs an enclosing WaitingRoomResultInfo to be created.
	 */
	public class WaitingRoomData{
		public String no;
		public String age;
		public String yyid;
		public String dayPart;
		public String userName;
		public String status;
		public String ext2;
		public String illnessDesc;
		public String userId;
		public String gender;
		public String yuyueDate;
		public List<IllnessDescImg> illnessDescImg;
	}
	
	public class IllnessDescImg{
		public String sort;
		public String id;
		public String imageId;
		public String yyid;
		public ImgObj imgObj;
	}

	public class ImgObj{
		public String webAddr;
		public String fileSize;
		public String attachmentId;
		public String fileName;
		public String miniImageUrl;
		public String fileSuffix;
		public String attachmentType;
		public String saveAddr;
	}
}
