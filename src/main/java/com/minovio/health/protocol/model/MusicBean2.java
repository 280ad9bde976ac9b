/*
 * Holds one media entry with its address both as a string and as an AddrObject, plus an
 * Attachment. Both nested classes have the same eight string fields.
 */
package com.minovio.health.protocol.model;

/**
 * 音乐 音频视频列表2 (大B端的对于音乐 音频视频列表的实体)
 *
 */
public class MusicBean2 {

	public String addr;
	public AddrObject addrObject;
	public Attachment attachment;
	public String categoryId;
	public String crateDate;
	public String hot;
	public String id;
	public String logo;
	public String name;
	public String pregnancyMonth;
	public String str1;
	public String str2;
	public String top;
	/**
	 * A non-static inner class, so creating one needs an enclosing MusicBean2 instance; the same
	 * holds for AddrObject.
	 */
	public  class Attachment{

		public String attachmentId;
		public String attachmentType;
		public String fileName;
		public String fileSize;
		public String fileSuffix;
		public String miniImageUrl;
		public String saveAddr;
		public String webAddr;
	}

	public class AddrObject{
		public String attachmentId;
		public String attachmentType;
		public String fileName;
		public String fileSize;
		public String fileSuffix;
		public String miniImageUrl;
		public String saveAddr;
		public String webAddr;
	}

}
