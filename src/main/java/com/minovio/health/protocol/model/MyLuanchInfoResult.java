/*
 * Maps a response with a single "data" object, LuanchRealData, whose public string fields hold
 * content, subject, link, photo and creation date. nestedClass names that class.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class MyLuanchInfoResult extends ResultInfo{

	@PropertyField(name = ("data"),negligible=true,nestedClass=LuanchRealData.class)
	public LuanchRealData data;
	
	public static class LuanchRealData implements JsonModel{
		@PropertyField(name = ("content"),negligible=true)
		public String content;
		@PropertyField(name = ("createDate"),negligible=true)
		public String createDate;
		@PropertyField(name = ("link"),negligible=true)
		public String link;
		@PropertyField(name = ("photo"),negligible=true)
		public String photo;
		@PropertyField(name = ("subject"),negligible=true)
		public String subject;
	}
}
