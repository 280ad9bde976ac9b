package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * Response whose "data" key holds the user's entries (saved locations, suggestions): each a
 * text and its time.
 */
public class MyLoctionResult extends ResultInfo {
	@PropertyField(name = "data", nestedClass = MyLoctionData.class, negligible = true)
	private List<MyLoctionData> data;

	public List<MyLoctionData> getData() {
		return data;
	}

	public static class MyLoctionData implements JsonModel {
		@PropertyField(name = "content", negligible = true)
		String content;
		@PropertyField(name = "time", negligible = true)
		String time;

		public String getContent() {
			return content;
		}

		public String getTime() {
			return time;
		}
	}
}
