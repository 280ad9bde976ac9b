/*
 * Holds one nutritionReportId in a non-static inner class, so each detail instance references an
 * enclosing GoboNutritionWeekInfo.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

/**
 * 第几周营养素对应的营养报告ID
 */
public class GoboNutritionWeekInfo extends BaseResultInfo {
	public   NutritionWeekDetailData data;
	public class NutritionWeekDetailData{
		public  String nutritionReportId;
	}
}
