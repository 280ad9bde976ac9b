/*
 * Plain public-field record for one list entry; patientContent alone starts as an empty string,
 * every other String and images start null, and collected starts false.
 */
package com.minovio.health.protocol.model;

import java.util.List;

/**
 * 看病经验列表中Item数据表
 */
public class ExperienceMedicalTreatmentListItem {
   public String patientId,patientTitle,patientContent="",readTimes,createDate,gestationalAge,up,down,digest,createUserId,createUserName;
   public List<ImagesEntity> images;
	public static class ImagesEntity{
		public  String imageUrl,miniImageUrl,imageName;
	}
	public String opreationType;
	public String percent;
	public boolean collected;
	public String	levelName;
	public String			createUserAvatarUrl;
}
