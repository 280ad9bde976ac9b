/*
 * Describes a response whose data key is parsed as a list of SCdata entries with an id and name,
 * each also carrying two unannotated fields for sort letters and a selection flag.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class VideoSelectortCondationResult extends ResultInfo {
	@PropertyField(name = "data", negligible = true, nestedClass = SCdata.class)
	private List<SCdata> data;

	public List<SCdata> getData() {
		return data;
	}

	public static class SCdata implements JsonModel {

		@PropertyField(name = "id", negligible = true)
		public String id;

		@PropertyField(name = "name", negligible = true)
		public String name;
		
		public String sortLetters; // 显示数据拼音的首字母
		/**
		 * Unannotated, so parsing does not set it; it starts false.
		 */
		public boolean isSelected=false;
		

	}

}
