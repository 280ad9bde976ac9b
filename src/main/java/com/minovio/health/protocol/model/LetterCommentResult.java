/*
 * Models a response that carries a list of reply entries, each with answer text, poster details, a
 * floor number, optional pictures and an optional quoted earlier reply. The data key is bound to a
 * list of LetterCommentData. Each entry can hold ImageData pictures and a RefComment, which has
 * its own pictures. In each PropertyField, name is the JSON key that the field binds to, and
 * nestedClass matches the list's element type or the field's object type. The poster's VIP block
 * reuses LetterResult.MotherVIP, so that type is shared with the other letter models.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.io.Serializable;
import java.util.List;

import json.JsonModel;

public class LetterCommentResult extends ResultInfo {
	/**
	 * The data key binds to a list built from LetterCommentData elements; getLetterCommentDatas
	 * returns this same list, or null if it was never set.
	 */
	@PropertyField(name = "data",negligible = true,nestedClass=LetterCommentData.class)
	private List<LetterCommentData> data;

	public List<LetterCommentData> getLetterCommentDatas() {
		return data;
	}


	@Override
	public String toString() {
		return "LetterCommentResult [data=" + data + "]";
	}

	/**
	 * This is the only picture model in this file that implements Serializable, and it has a fixed
	 * serialVersionUID; keeping that constant unchanged keeps its serialized form compatible.
	 */
	public static class ImageData implements JsonModel, Serializable{
		private static final long serialVersionUID = -3343000896986620813L;
		@PropertyField(name = "imageName")
		String imageName;
		@PropertyField(name = "imageUrl")
		String imageUrl;
		@PropertyField(name = "miniImageUrl")
		String miniImageUrl;

		public String getImageName() {
			return imageName;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getMiniImageUrl() {
			return miniImageUrl;
		}

		public void setImageName(String imageName) {
			this.imageName = imageName;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setMiniImageUrl(String miniImageUrl) {
			this.miniImageUrl = miniImageUrl;
		}

		@Override
		public String toString() {
			return "ImageData [imageName=" + imageName + ", imageUrl="
					+ imageUrl + ", miniImageUrl=" + miniImageUrl + "]";
		}

		/**
		 * Static accessor for the private serialVersionUID constant; it returns the same fixed
		 * value on every call.
		 */
		public static long getSerialversionuid() {
			return serialVersionUID;
		}

	}
	/**
	 * The reply that an entry quotes; refFloor is the floor number of that quoted reply, and its
	 * image list is public with no getter, so callers read imageData directly.
	 */
	public static class RefComment implements JsonModel {
		@PropertyField(name = "refContent",negligible = true)
		String refContent;
		/**
		 * In these models, token = 1 is set only on int fields and token = 7 only on boolean
		 * fields; keep that pattern when adding a numeric or boolean field.
		 */
		@PropertyField(name = "refFloor",negligible = true, token = 1)
		int refFloor;
		@PropertyField(name = "refPosterName",negligible = true)
		String refPosterName;
		@PropertyField(name="images",negligible = true,nestedClass = ImageData.class)
		public List<ImageData> imageData;
		public String getRefContent() {
			return refContent;
		}

		public int getRefFloor() {
			return refFloor;
		}

		public String getRefPosterName() {
			return refPosterName;
		}


	}
	/**
	 * One reply in the list; most fields are package-private with getter and setter pairs, while
	 * supportCount and motherVIP are public and have setters but no getters.
	 */
	public static class LetterCommentData implements JsonModel {
		@PropertyField(name = "answerContent")
		String answerContent;
		@PropertyField(name = "levelName")
		String levelName;
		/**
		 * The payload key answererAvatarUrl lands in a field named answerPhotoUrl, so
		 * getAnswerPhotoUrl and setAnswerPhotoUrl follow the field name rather than the key.
		 */
		@PropertyField(name = "answererAvatarUrl")
		String answerPhotoUrl;
		@PropertyField(name = "answerDate")
		String answerDate;
		@PropertyField(name = "answererId")
		String answererId;
		@PropertyField(name = "answererName")
		String answererName;
		@PropertyField(name = "commentId")
		String commentId;
		@PropertyField(name = "floor", token = 1)
		int floor;
		@PropertyField(name="images",negligible = true,nestedClass = ImageData.class)
		List<ImageData> imageData;
        @PropertyField(name="refId")
		String refId;
		@PropertyField(name="refComment",negligible = true,nestedClass=RefComment.class)
		RefComment refComment;
		@PropertyField(name="gestationalAge",negligible = true)
		String gestationalAge;
		@PropertyField(name="supportCount",token = 1,negligible = true)
		public int supportCount;

		/**
		 * Declared in LetterResult, so changing MotherVIP there changes how this field is read as
		 * well.
		 */
		@PropertyField(name="motherVIP",negligible = true,nestedClass = LetterResult.MotherVIP.class)
		public LetterResult.MotherVIP motherVIP;
		public String getAnswerContent() {
			return answerContent;
		}

		public String getAnswerDate() {
			return answerDate;
		}

		public String getAnswerPhotoUrl() {
			return answerPhotoUrl;
		}

		public String getAnswererId() {
			return answererId;
		}

		public String getAnswererName() {
			return answererName;
		}

		public String getCommentId() {
			return commentId;
		}

		public int getFloor() {
			return floor;
		}

		public String getGestationalAge() {
			return gestationalAge;
		}

		/**
		 * Returns the stored list itself, so a caller that modifies it changes this entry.
		 */
		public List<ImageData> getImageData() {
			return imageData;
		}

		public String getLevelName() {
			return levelName;
		}

		public RefComment getRefComment() {
			return refComment;
		}

		public String getRefId() {
			return refId;
		}

		public void setAnswerContent(String answerContent) {
			this.answerContent = answerContent;
		}

		public void setAnswerDate(String answerDate) {
			this.answerDate = answerDate;
		}

		public void setAnswerPhotoUrl(String answerPhotoUrl) {
			this.answerPhotoUrl = answerPhotoUrl;
		}

		public void setAnswererId(String answererId) {
			this.answererId = answererId;
		}

		public void setAnswererName(String answererName) {
			this.answererName = answererName;
		}

		public void setCommentId(String commentId) {
			this.commentId = commentId;
		}

		public void setFloor(int floor) {
			this.floor = floor;
		}

		public void setGestationalAge(String gestationalAge) {
			this.gestationalAge = gestationalAge;
		}

		public void setImageData(List<ImageData> imageData) {
			this.imageData = imageData;
		}

		public void setLevelName(String levelName) {
			this.levelName = levelName;
		}

		public void setMotherVIP(LetterResult.MotherVIP motherVIP) {
			this.motherVIP = motherVIP;
		}

		public void setRefComment(RefComment refComment) {
			this.refComment = refComment;
		}

		public void setRefId(String refId) {
			this.refId = refId;
		}

		public void setSupportCount(int supportCount) {
			this.supportCount = supportCount;
		}

		/**
		 * Leaves out gestationalAge, supportCount and motherVIP, so log output does not show them.
		 */
		@Override
		public String toString() {
			return "LetterCommentData [answerContent=" + answerContent +",levelName="+levelName+
					" ,answerPhotoUrl=" + answerPhotoUrl + ", answerDate="
					+ answerDate + ", answererId=" + answererId
					+ ", answererName=" + answererName + ", commentId="
					+ commentId + ", floor=" + floor + ", refId="
					+ refId + ", refComment="
					+ refComment + ", imageData=" + imageData + "]";
		}

	}
}
