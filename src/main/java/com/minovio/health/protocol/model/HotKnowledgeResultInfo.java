/*
 * Holds a single hot-knowledge entry under the key "data". It is the one-object counterpart of
 * HotKnowledgeListResultInfo, whose list elements carry the same four keys.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

/**
 * 
 * 热门常识实体信息
 * 
 */

public class HotKnowledgeResultInfo extends ResultInfo {
	/**
	 * This is a single object rather than a list, so nestedClass names the type of the field
	 * itself. It stays null until populated.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = HotKnowledgeData.class)
	HotKnowledgeData mHotknowledageData;

	public HotKnowledgeData getmHotknowledageData() {
		return mHotknowledageData;
	}

	public static class HotKnowledgeData implements JsonModel {
		@PropertyField(name = "digest", negligible = true)
		public String digest;
		@PropertyField(name = "hotKnowledgeId", negligible = true)
		public String hotKnowledgeId;
		@PropertyField(name = "logo", negligible = true)
		public String logo;
		@PropertyField(name = "subject", negligible = true)
		public String subject;
	}
}
