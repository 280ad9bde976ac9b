/*
 * Maps a response whose "data" is a list of MyCollectData entries describing collected items and
 * the collector's name, avatar and level. The list and every entry field are private, so callers
 * go through getMyCollectData and the accessors. Each field carries a PropertyField with its JSON
 * key and negligible=true, and nestedClass on the list names the entry class.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class MyCollectResult extends ResultInfo{

	/**
	 * Private with only a getter, so code outside this class cannot assign it. getMyCollectData
	 * returns this same list, not a copy, so changes made through it show up here.
	 */
	@PropertyField(name = ("data"),negligible=true,nestedClass=MyCollectData.class)
	private List<MyCollectData> data;
	

	public List<MyCollectData> getMyCollectData(){
		return this.data;
	}

	public static class MyCollectData implements JsonModel{
		@PropertyField(name = ("collectionContent"),negligible=true)
		private String collectionContent;
		@PropertyField(name = ("collectionDate"),negligible=true)
		private String collectionDate;
		@PropertyField(name = ("collectionId"),negligible=true)
		private String collectionId;
		@PropertyField(name = ("collectionModule"),negligible=true)
		private String collectionModule;
		@PropertyField(name = ("collectionRecordId"),negligible=true)
		private String collectionRecordId;
		@PropertyField(name = ("collectionSubject"),negligible=true)
		private String collectionSubject;
		@PropertyField(name = ("collectorAvatarUrl"),negligible=true)
		private String collectorAvatarUrl;
		@PropertyField(name = ("collectorFullName"),negligible=true)
		private String collectorFullName;
		/**
		 * levelName has a getter but no setter, so in Java it can only be assigned from inside
		 * MyCollectData.
		 */
		@PropertyField(name = ("levelName"),negligible=true)
		private String levelName;
		
		public String getCollectionContent() {
			return collectionContent;
		}
		public String getCollectionDate() {
			return collectionDate;
		}
		public String getCollectionId() {
			return collectionId;
		}
		public String getCollectionModule() {
			return collectionModule;
		}
		public String getCollectionRecordId() {
			return collectionRecordId;
		}
		public String getCollectionSubject() {
			return collectionSubject;
		}
		public String getCollectorAvatarUrl() {
			return collectorAvatarUrl;
		}
		public String getCollectorFullName() {
			return collectorFullName;
		}
		public String getLevelName() {
			return levelName;
		}
		public void setCollectionContent(String collectionContent) {
			this.collectionContent = collectionContent;
		}
		public void setCollectionDate(String collectionDate) {
			this.collectionDate = collectionDate;
		}
		public void setCollectionId(String collectionId) {
			this.collectionId = collectionId;
		}
		public void setCollectionModule(String collectionModule) {
			this.collectionModule = collectionModule;
		}
		public void setCollectionRecordId(String collectionRecordId) {
			this.collectionRecordId = collectionRecordId;
		}
		public void setCollectionSubject(String collectionSubject) {
			this.collectionSubject = collectionSubject;
		}
		public void setCollectorAvatarUrl(String collectorAvatarUrl) {
			this.collectorAvatarUrl = collectorAvatarUrl;
		}
		public void setCollectorFullName(String collectorFullName) {
			this.collectorFullName = collectorFullName;
		}
	}
}
