/*
 * Models a response that lists posts: the data key binds to a list of LetterData, each with
 * counts, poster details, PictureData images and an optional MotherVIP block. MotherVIP is
 * declared here as a public static nested class and is also used by LetterCommentResult and
 * LetterDetailResult, so its fields affect all three responses. LetterData adds two derived
 * accessors. IsCreatorVip reads the nested VIP flag, and getImageTotal turns the image count
 * string into an int.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class LetterResult extends ResultInfo {
	@PropertyField(name = "data",negligible = true,nestedClass=LetterData.class)
	private List<LetterData> data;

	public List<LetterData> getLetterDatas() {
		return data;
	}

	/**
	 * All fields are public and have no accessors; vip is the only boolean and is the flag that
	 * LetterData.IsCreatorVip returns.
	 */
	public static class MotherVIP implements JsonModel{
		@PropertyField(name = "fullName",negligible = true)
		public String fullName;
		@PropertyField(name = "id",negligible = true)
		public String id;
		@PropertyField(name = "motherId",negligible = true)
		public String motherId;
		@PropertyField(name = "nickName",negligible = true)
		public String nickName;
		@PropertyField(name = "orderId",negligible = true)
		public String orderId;
		@PropertyField(name = "orderNo",negligible = true)
		public String orderNo;
		@PropertyField(name = "section",negligible = true)
		public String section;
		@PropertyField(name = "status",negligible = true)
		public String status;
		@PropertyField(name = "vip",negligible = true,token=7)
		public boolean vip;
		@PropertyField(name = "vipNo",negligible = true)
		public String vipNo;
	}
	/**
	 * Picture entry for posts that exposes public fields instead of getters, unlike the ImageData
	 * classes in the other letter models.
	 */
	public static class PictureData implements JsonModel {
		@PropertyField(name = "imageName",negligible = true)
		public String imageName;
		@PropertyField(name = "imageUrl",negligible = true)
		public String imageUrl;
		@PropertyField(name="miniImageUrl",negligible = true)
		public String miniImageUrl;
	}
     public static  class LetterData implements JsonModel {
	    @PropertyField(name = "commentCount", token = 1)
	    private int commentCount;
	    @PropertyField(name = "content")
	    private String content;
	     @PropertyField(name = "levelName")
	     private String levelName;
	    @PropertyField(name = "posterAvatarUrl", negligible = true)
	    private String headUrl;
	    @PropertyField(name = "postId")
	    private String id;
	    @PropertyField(name = "hotPost", negligible = true)
	    public String hotPost;
	    @PropertyField(name = "newPost", negligible = true)
	    public String newPost;
	    /**
	     * The image count arrives as a String and is converted only in getImageTotal.
	     */
	    @PropertyField(name = "imageTotal", negligible = true)
	    private String imageTotal;
	    @PropertyField(name = "posterId")
	    private String posterId;
	    @PropertyField(name = "posterName")
	    private String posterName;
	    @PropertyField(name = "postingDate")
	    private String postingDate;
	    @PropertyField(name = "readTimes")
	    private String readTimes;
	    @PropertyField(name = "commended", negligible = true)
	    public String commended;
	    @PropertyField(name = "postSubject")
	    private String subject;
	    @PropertyField(name = "gestationalAge", negligible = true)
	    public String gestationalAge;
	    @PropertyField(name = "snsName", negligible = true)
	    public String snsName;
	    @PropertyField(name = "snsId", negligible = true)
	    public String snsId;
	    @PropertyField(name = "images", negligible = true, nestedClass = PictureData.class)
	    public List<PictureData> images;
	    @PropertyField(name = "essence", negligible = true, token = 7)
	    public boolean essence;
	    @PropertyField(name = "tag1", negligible = true)
	    public String tag1;
		@PropertyField(name = "supportCount",token=1)
		public int supportCount;
		@PropertyField(name="motherVIP",negligible = true, nestedClass =MotherVIP.class)
		public MotherVIP motherVIP;
	    public String contentType;
		/**
		 * A missing motherVIP block (null) counts as not VIP and gives false; otherwise the result
		 * is that block's vip flag.
		 */
		public boolean IsCreatorVip(){
			if(motherVIP==null){
				return false;
			}
			return motherVIP.vip;
		}
		public int getCommentCount() {
			return commentCount;
		}

		public String getContent() {
			return content;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getId() {
			return id;
		}

		/**
		 * Integer.parseInt throws on a null or non-numeric imageTotal; the exception is caught and
		 * printed, and 0 is returned. For example, "3" gives 3, while "abc" or null give 0.
		 */
		public int getImageTotal() {
			int imageTotalInt = 0;
			try {
				imageTotalInt = Integer.parseInt(imageTotal);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return imageTotalInt;
		}

		public String getLevelName() {
			return levelName;
		}

		public String getPosterId() {
			return posterId;
		}

		public String getPosterName() {
			return posterName;
		}

		public String getPostingDate() {
			return postingDate;
		}

		public String getReadTimes() {
			return readTimes;
		}

		public String getSubject() {
			return subject;
		}


		/**
		 * Lists most private fields, but not imageTotal, and none of the public ones such as
		 * images, supportCount or motherVIP.
		 */
		@Override
		public String toString() {
			return "LetterData [commentCount=" + commentCount + ", content="
					+ content + ", levelName=" + levelName + ",id="
					+ id + ", subject=" + subject + ", posterId="
					+ posterId + ", posterName=" + posterName + ", postingDate="
					+ postingDate + ", readTimes=" + readTimes
					+ ", headUrl=" + headUrl + "]";
		}

	}
}
