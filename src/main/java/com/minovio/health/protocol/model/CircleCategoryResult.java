package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * Response whose "data" key holds the circle categories. The two array getters give the names
 * and the ids in list order, so index i of both belongs to one category.
 */
public class CircleCategoryResult extends ResultInfo {
	@PropertyField(name = "data", nestedClass = CircleCategory.class, negligible = true)
	private List<CircleCategory> data;

	public List<CircleCategory> getCircleCategories() {
		return data;
	}

	public String[] getCirCategoryNames() {
		String[] names = new String[data.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = data.get(i).categoryName;
		}
		return names;
	}

	public String[] getCirCategoryId() {
		String[] ids = new String[data.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = data.get(i).categoryId;
		}
		return ids;
	}

	public static class CircleCategory implements JsonModel {
		@PropertyField(name = "categoryId", negligible = true)
		String categoryId;
		@PropertyField(name = "categoryName", negligible = true)
		String categoryName;
	}
}
