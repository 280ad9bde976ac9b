/*
 * Holds a list of hot-knowledge entries under the key "data". Each entry is a HotKnowledgeListData
 * whose four String fields are read directly as public members.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * 
 * 热门常识列表
 * 
 */
public class HotKnowledgeListResultInfo extends ResultInfo {
	/**
	 * This package-private field is reached through getmHotKnowledageListData and stays null until
	 * it is populated.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = HotKnowledgeListData.class)
	List<HotKnowledgeListData> mHotKnowledageListData;

	public List<HotKnowledgeListData> getmHotKnowledageListData() {
		return mHotKnowledageListData;
	}

	/**
	 * It binds the same four keys as HotKnowledgeResultInfo.HotKnowledgeData but is a separate
	 * type, so values of one cannot be assigned to the other.
	 */
	public static class HotKnowledgeListData implements JsonModel {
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
