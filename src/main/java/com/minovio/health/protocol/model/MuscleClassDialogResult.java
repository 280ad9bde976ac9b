/*
 * Maps a response whose "data" is a list of MuscleClassDialogData entries, each with an id, logo
 * and name. nestedClass names the entry class, and getData returns the list with no setter.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class MuscleClassDialogResult extends ResultInfo{

	@PropertyField(name = ("data"),negligible=true,nestedClass=MuscleClassDialogData.class)
	List<MuscleClassDialogData> data;

	public List<MuscleClassDialogData> getData() {
		return data;
	}
	
	//此处的实体的作用是作为从网络返回获取肌肉锻炼分类的数据、储备知识分类的数据  的dialog内的
	public static class MuscleClassDialogData implements JsonModel{
		@PropertyField(name = ("id"),negligible=true)
		public String id;
		@PropertyField(name = ("logo"),negligible=true)
		public String logo;
		@PropertyField(name = ("name"),negligible=true)
		public String name;
	}
	
}
