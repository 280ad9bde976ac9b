/*
 * Binds a "data" array into a list of ToadyMustData, returned unchanged by getmToadyMustData().
 * Every entry field is a String marked negligible, including days, months, sort and crateTime, so
 * callers convert numbers and dates themselves.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class HomeToadyMustListResultInfo extends ResultInfo {
	/**
	 * Package-private with no setter, so only the parser or same-package code fills it, and it is
	 * null until then.
	 */
	@PropertyField(name="data", negligible=true, nestedClass=ToadyMustData.class)
	List<ToadyMustData> mToadyMustData;
	
	public List<ToadyMustData> getmToadyMustData() {
		return mToadyMustData;
	}

	public static class ToadyMustData implements JsonModel
    {
		@PropertyField(name="age", negligible=true)
        public String age;
		
		@PropertyField(name="attachment", negligible=true)
        public String attachment;
		
		@PropertyField(name="categoryId", negligible=true)
        public String categoryId;
		
		@PropertyField(name="content", negligible=true)
        public String content;
		
		/**
		 * The annotation key is spelled "crateTime"; it must keep this exact spelling for the
		 * value to bind.
		 */
		@PropertyField(name="crateTime", negligible=true)
        public String crateTime;
		
		@PropertyField(name="days", negligible=true)
        public String days;
		
		@PropertyField(name="id", negligible=true)
        public String id;
		
		@PropertyField(name="logo", negligible=true)
        public String logo;
		
		@PropertyField(name="months", negligible=true)
        public String months;
		
		@PropertyField(name="sort", negligible=true)
        public String sort;
		
		@PropertyField(name="str1", negligible=true)
        public String str1;
		
		@PropertyField(name="str2", negligible=true)
        public String str2;
		
		@PropertyField(name="summary", negligible=true)
        public String summary;
		
		@PropertyField(name="title", negligible=true)
        public String title;
    }
}
