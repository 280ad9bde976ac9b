/*
 * Maps a response whose data object describes one recommended audio item, and converts a stored
 * PlayListItem into that same shape. playListItemToRecommendMusicData fills the RecommendMusicData
 * it is given, or a new one when it gets null, so a caller can reuse one instance.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;
import com.minovio.health.db.PlayListItem;

import json.JsonModel;

public class RecommendMusicResult extends ResultInfo{
	@PropertyField(name = "data", negligible = true, nestedClass = RecommendMusicData.class)
	RecommendMusicData mRecommendMusicData;
	
	public RecommendMusicData getmRecommendMusicData() {
		return mRecommendMusicData;
	}
	
	
	public static class RecommendMusicData implements JsonModel{
		@PropertyField(name = "webAddr", negligible = true)
		public String webAddr;
		@PropertyField(name = "id", negligible = true)
		public String id;
		
		@PropertyField(name = "hot", negligible = true)
		public String hot;
		
		@PropertyField(name = "categoryName", negligible = true)
		public String categoryName;
		
		@PropertyField(name = "logo", negligible = true)
		public String logo;
		
		@PropertyField(name = "name", negligible = true)
		public String name;
		
		@PropertyField(name = "extent", negligible = true)
		public String extent;
		
		@PropertyField(name = "type", negligible = true)
		public String type;

		/**
		 * Overwrites every field of mData from item, so item must not be null or the first getter
		 * call throws. Duration and type are turned into text by string concatenation, so whatever
		 * getDuration returns is stored in its string form.
		 */
		public static RecommendMusicData playListItemToRecommendMusicData(PlayListItem item,RecommendMusicData mData) {
			if (mData == null) {
				mData = new RecommendMusicData();
			}
			mData.webAddr = item.getWebAddr();
			mData.id = item.getServerID();
			mData.hot = item.getHot();
			mData.categoryName = item.getCategoryName();
			mData.logo = item.getLogo();
			mData.name = item.getName();
			mData.extent = item.getDuration()+"";
			mData.type = item.getType()+"";
			return mData;
		}
	}
}
