/*
 * Holds an inspection-result response: data lists InspectionCheckData entries, each holding an
 * ExamineData whose examineCategory is an ExamineCategoryData, and none of these fields carry
 * PropertyField annotations.
 */
package com.minovio.health.protocol.model;

import java.util.List;

/**
 * 检验单结果数据
 *
 */
public class InspectionCheckResultInfo extends ResultInfo {

	public List<InspectionCheckData> data;

	/**
	 * This is an inner, non-static class, so each instance is tied to an enclosing
	 * InspectionCheckResultInfo; ExamineData and ExamineCategoryData are declared the same way.
	 */
	public class InspectionCheckData {
		public String checkId;
		public String createDate;
		public String hospitalId;
		public String yyid;
		public String ext1;
		public String ext2;
		public String id;
		public ExamineData examine;
	}

	public class ExamineData {
		public String createDate;
		public String examineName;
		public String ext1;
		public String examineId;
		public String ext2;
		public String medicineCategoryId;
		public ExamineCategoryData examineCategory;
	}

	public class ExamineCategoryData {
		public String createDate;
		public String levelSeq;
		public String formatCode;
		public String parentId;
		public String id;
		public String levelIndex;
		public String name;
	}
}
