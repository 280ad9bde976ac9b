package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * Response whose "data" key holds the service categories offered in the services dialog.
 */
public class ChooseServicesDialogResult extends ResultInfo {
	@PropertyField(name = "data", nestedClass = ChooseServicesDialogData.class, negligible = true)
	private List<ChooseServicesDialogData> data;

	public List<ChooseServicesDialogData> getData() {
		return data;
	}

	public static class ChooseServicesDialogData implements JsonModel {
		@PropertyField(name = "categoryId", negligible = true)
		String categoryId;
		@PropertyField(name = "categoryName", negligible = true)
		String categoryName;

		public String getCategoryId() {
			return categoryId;
		}

		public String getCategoryName() {
			return categoryName;
		}
	}
}
