/*
 * Models the detail response for a single post, where the data key binds to one LetterDetailData
 * object rather than a list. That object holds the post's subject, text, poster, counts, collected
 * flag, support count and pictures. The result class, the detail data and its ImageData all
 * implement Serializable with fixed serialVersionUIDs. The poster's VIP block reuses
 * LetterResult.MotherVIP.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.io.Serializable;
import java.util.List;

import json.JsonModel;

public class LetterDetailResult extends ResultInfo implements Serializable{
	private static final long serialVersionUID = -4049345605337898732L;

	/**
	 * Picture model with only a name and a full-size URL; it is a separate type from
	 * LetterCommentResult.ImageData, which adds a mini URL, though both declare the same
	 * serialVersionUID value.
	 */
	public static class ImageData implements JsonModel, Serializable {
		private static final long serialVersionUID = -3343000896986620813L;
		@PropertyField(name = "imageName")
		String imageName;
		@PropertyField(name = "imageUrl")
		String imageUrl;

		public String getImageName() {
			return imageName;
		}

		public String getImageUrl() {
			return imageUrl;
		}


		@Override
		public String toString() {
			return "ImageData [imageName=" + imageName + ", imageUrl="
					+ imageUrl + "]";
		}

	}
	/**
	 * A single object rather than a list, so getLetterDetailData returns null when nothing was
	 * set.
	 */
	@PropertyField(name = "data",negligible = true, nestedClass = LetterDetailData.class)
	private LetterDetailData data;

	public LetterDetailData getLetterDetailData() {
		return data;
	}

	public static class LetterDetailData implements JsonModel ,Serializable{
		private static final long serialVersionUID = 6386287804521307221L;
		@PropertyField(name = "commentCount",negligible = true, token = 1)
		int commentCount;
		@PropertyField(name = "content",negligible = true)
		String content;
		@PropertyField(name = "gestationalAge",negligible = true)
		String gestationalAge;
		@PropertyField(name = "images",negligible = true, nestedClass = ImageData.class)
		List<ImageData> imageData;
		/**
		 * The postId key lands in letterId, and later keys such as posterAvatarUrl and postSubject
		 * land in photoUrl and subject, so the getters follow the field names.
		 */
		@PropertyField(name = "postId",negligible = true)
		String letterId;
		@PropertyField(name = "levelName",negligible = true)
		String levelName;
		@PropertyField(name = "motherVIP",negligible = true, nestedClass = LetterResult.MotherVIP.class)
		public LetterResult.MotherVIP motherVIP;
		@PropertyField(name = "posterAvatarUrl",negligible = true)
		String photoUrl;
		@PropertyField(name = "posterId",negligible = true)
		String posterId;
		@PropertyField(name = "posterName",negligible = true)
		String posterName;
		@PropertyField(name = "postingDate",negligible = true)
		String postingDate;
		/**
		 * The read count is kept as a String, so a caller that needs a number must parse it
		 * itself.
		 */
		@PropertyField(name = "readTimes",negligible = true)
		String readTimes;
		@PropertyField(name = "postSubject",negligible = true)
		String subject;
		@PropertyField(name = "snsId",negligible = true)
		public String snsId;
		/**
		 * Read through isCollected, the usual accessor form for a boolean.
		 */
		@PropertyField(name = "collected",negligible = true,token=7)
	    boolean collected;
        public boolean isCollected() {
			return collected;
		}

		@PropertyField(name = "supportCount",token=1,negligible = true)
		public int supportCount;

		public int getCommentCount() {
			return commentCount;
		}

		public String getContent() {
			return content;
		}

		public String getGestationalAge() {
			return gestationalAge;
		}

		public List<ImageData> getImageData() {
			return imageData;
		}

		public String getLetterId() {
			return letterId;
		}

		public String getPhotoUrl() {
			return photoUrl;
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
		 * The accessor is spelled getlevelName with a lowercase l, so callers must use that exact
		 * name.
		 */
		public String getlevelName() {
			return levelName;
		}


	}

}
