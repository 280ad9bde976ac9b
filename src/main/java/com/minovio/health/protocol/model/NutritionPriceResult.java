/*
 * Holds a list of price rows whose prices are strings. The row class is inner, not static, so
 * creating one needs an enclosing NutritionPriceResult.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

public class NutritionPriceResult extends BaseResultInfo {

	public List<NutritionPriceData> data;
	
	public class NutritionPriceData{
		public String type;
		public String description;
		public String ext2;
		public String ext1;
		public String id;
		public String renewPrice;
		public String price;
		public String hospitalId;
	}
}
