/*
 * Holds a sub-head response in which data carries a topic's description, creation date, ids and
 * name, plus one attachment giving a stored file's name, suffix, save, web and thumbnail
 * addresses.
 */
package com.minovio.health.protocol.model;

public class SpecialSubHeadResult {
	/**
	 * data, and the attachment inside it, start as empty instances rather than null.
	 */
	public SpeialSubHeadData data=new SpeialSubHeadData();
	public static class SpeialSubHeadData{
		public String description;
		public String createDate;
		public String topicId;
		public String photoId;
		public String topicName;
		public Attachment attachment=new Attachment();
	}
	public static class Attachment{
		public String attachmentId;
		public String attachmentType;
		public String fileName;
		public String fileSuffix;
		public String saveAddr;
		public String webAddr;
		public String miniImageUrl;
	}
	
}
