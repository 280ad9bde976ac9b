/*
 * Turns the reply for a single knowledge item into objects, with one PregDetailKnowledgeResult
 * kept under the JSON key data. That object carries the item's text fields, one
 * PregKnowledgeAttachments under "attachment" and a list of PregKnowledgeAttachs under
 * "knowledgeAttachs". Each list entry wraps its own PregKnowledgeAttachments, so attachment data
 * appears at two levels. The toString methods call into one another, so printing the top object
 * prints the whole tree. After binding, the only value a caller can change is the collected flag.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * @Description 科普具体内容
 * @ClassName: PregKnowledgeDetailResultInfo
 */
public class PregKnowledgeDetailResultInfo extends ResultInfo {

	/**
	 * Bound to a single JSON object under data, not an array. PregKnowledgeResultInfo binds its
	 * data to a list instead.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = PregDetailKnowledgeResult.class)
	PregDetailKnowledgeResult PregDetailKnowledgeResult;// 返回科普具体内容

	public PregDetailKnowledgeResult getPregDetailKnowledgeResult() {
		return PregDetailKnowledgeResult;
	}

	/**
	 * The nested object prints through its own toString, which in turn prints the attachment and
	 * the attachment list. A missing data object prints as the text null.
	 */
	@Override
	public String toString() {
		return "PregKnowledgeDetailResultInfo [PregKnowledgeResult=" + PregDetailKnowledgeResult + "]";
	}

	/**
	 * @Description 科普具体内容（Data）
	 * @ClassName: PregDetailKnowledgeResult
	 */
	public static class PregDetailKnowledgeResult implements JsonModel {

		/**
		 * This is the only field in the class with a setter, so a caller can change it in place
		 * through setCollected without reading the reply again.
		 */
		@PropertyField(name = "collected", negligible = true, token = 7)
		boolean collected;// true 已收藏 false 未收藏
		@PropertyField(name = "knowledgeId", negligible = true)
		String knowledgeId;// 科普ID
		@PropertyField(name = "photoId", negligible = true)
		String photoId;// 图片id
		@PropertyField(name = "subject", negligible = true)
		String subject;// 主题
		@PropertyField(name = "description", negligible = true)
		String description;// 描述
		@PropertyField(name = "speaker", negligible = true)
		String speaker;// 主讲人
		@PropertyField(name = "createDate", negligible = true)
		String createDate;// 时间
		@PropertyField(name = "createUserId", negligible = true)
		String createUserId;// 创建人
		@PropertyField(name = "hospitalId", negligible = true)
		String hospitalId;// 医院ID
		@PropertyField(name = "attachment", negligible = true, nestedClass = PregKnowledgeAttachments.class)
		PregKnowledgeAttachments attachment;// 附件对象
		/**
		 * nestedClass gives the element class, so each array item under "knowledgeAttachs" becomes
		 * a PregKnowledgeAttachs.
		 */
		@PropertyField(name = "knowledgeAttachs", negligible = true, nestedClass = PregKnowledgeAttachs.class)
		List<PregKnowledgeAttachs> knowledgeAttachsList;// 科普附件列表
		
		@PropertyField(name = "hospitalName", negligible = true)
		String hospitalName;// 医院名字

		/**
		 * @return 附件对象
		 */
		public PregKnowledgeAttachments getAttachment() {
			return attachment;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getCreateUserId() {
			return createUserId;
		}

		public String getDescription() {
			return description;
		}

		public String getHospitalId() {
			return hospitalId;
		}

		public String getHospitalName() {
			return hospitalName;
		}

		/**
		 * @return 附件列表
		 */
		public List<PregKnowledgeAttachs> getKnowledgeAttachsList() {
			return knowledgeAttachsList;
		}

		public String getKnowledgeId() {
			return knowledgeId;
		}

		public String getPhotoId() {
			return photoId;
		}

		public String getSpeaker() {
			return speaker;
		}

		public String getSubject() {
			return subject;
		}

		public boolean isCollected() {
			return collected;
		}

		public void setCollected(boolean collected) {
			this.collected = collected;
		}

		/**
		 * Concatenation prints null fields as the text null, and the attachment and the list
		 * expand through their own toString methods. For a list, each
		 * PregKnowledgeAttachs.toString in turn prints its nested PregKnowledgeAttachments.
		 */
		@Override
		public String toString() {
			return "PregKnowledgeResult [knowledgeId=" + knowledgeId + ", photoId=" + photoId + ", subject=" + subject + ", hospitalId=" + hospitalId + ", description=" + description + ", speaker=" + speaker + ", createDate=" + createDate + ", createUserId=" + createUserId
					+ ", attachment=" + attachment + ", knowledgeAttachsList=" + knowledgeAttachsList + ", hospitalName=" + hospitalName + "]";
		}

		/**
		 * @Description 技能附件对象
		 * @ClassName: PregKnowledgeAttachs
		 */
		public static class PregKnowledgeAttachs implements JsonModel {
			/**
			 * The Java field names here start with a capital letter. The JSON key each field is
			 * paired with is the lower camel case name in its PropertyField, for example AttachId
			 * with attachId.
			 */
			@PropertyField(name = "attachId", negligible = true)
			String AttachId;// 附件ID
			/**
			 * Each list entry carries its own PregKnowledgeAttachments, built from the
			 * "attachment" object inside that entry. It is separate from the item-level attachment
			 * field.
			 */
			@PropertyField(name = "attachment", negligible = true, nestedClass = PregKnowledgeAttachments.class)
			PregKnowledgeAttachments Attachment;// 附件
			/**
			 * Held as a String even though it is a count, so it must be parsed before any
			 * comparison or addition.
			 */
			@PropertyField(name = "downloadCount", negligible = true)
			String DownloadCount;// 下载次数
			@PropertyField(name = "knowledgeId", negligible = true)
			String KnowledgeId;// 科普ID
			@PropertyField(name = "knowledgeAttachId", negligible = true)
			String KnowledgeAttachId;// 科普技能附件ID

			/**
			 * @return 附件ID
			 */
			public String getAttachId() {
				return AttachId;
			}

			/**
			 * @return 附件对象
			 */
			public PregKnowledgeAttachments getAttachment() {
				return Attachment;
			}

			public String getDownloadCount() {
				return DownloadCount;
			}

			/**
			 * @return 科普技能附件ID
			 */
			public String getKnowledgeAttachId() {
				return KnowledgeAttachId;
			}

			/**
			 * @return 科普ID
			 */
			public String getKnowledgeId() {
				return KnowledgeId;
			}

			@Override
			public String toString() {
				return "PregKnowledgeAttachs [KnowledgeAttachId=" + KnowledgeAttachId + ", AttachId=" + AttachId + ", KnowledgeId=" + KnowledgeId + ", DownloadCount=" + DownloadCount + ", Attachment=" + Attachment + "]";
			}

		}

		/**
		 * @Description 技能或科普附件地址对象
		 * @ClassName: PregKnowledgeAttachments
		 */
		public static class PregKnowledgeAttachments implements JsonModel {

			/**
			 * This class and the class of the same name inside PregKnowledgeResultInfo are
			 * separate types, so one cannot be passed where the other is expected. This one also
			 * maps fileSize.
			 */
			@PropertyField(name = "attachmentId", negligible = true)
			String AttachmentId;// 附件ID
			@PropertyField(name = "saveAddr", negligible = true)
			String SaveAddr;// 本地存储地址
			@PropertyField(name = "fileSuffix", negligible = true)
			String FileSuffix;// 文件后缀（文件类型）
			@PropertyField(name = "fileName", negligible = true)
			String FileName;// 文件名称
			@PropertyField(name = "webAddr", negligible = true)
			String WebAddr;// 附件网络路径
			@PropertyField(name = "attachmentType", negligible = true)
			String AttachmentType;// 附件类型
			/**
			 * Kept as a String, so any unit or number format is whatever the reply sends.
			 */
			@PropertyField(name = "fileSize", negligible = true)
			String fileSize;//文件大小
			/**
			 * 附件ID
			 */
			public String getAttachmentId() {
				return AttachmentId;
			}
			/**
			 * 文件类型
			 */
			public String getAttachmentType() {
				return AttachmentType;
			}
			/**
			 * 名称
			 */
			public String getFileName() {
				return FileName;
			}
			/**
			 * 文件大小
			 */
			public String getFileSize() {
				return fileSize;
			}
			/**
			 * 文件后缀名
			 */
			public String getFileSuffix() {
				return FileSuffix;
			}
			/**
			 * 本地存储地址
			 */
			public String getSaveAddr() {
				return SaveAddr;
			}
			/**
			 *  访问地址
			 */
			public String getWebAddr() {
				return WebAddr;
			}
			/**
			 * Prints the six other mapped fields in declaration order; fileSize is not part of the
			 * text.
			 */
			@Override
			public String toString() {
				return "PregKnowledgeAttachments [AttachmentId=" + AttachmentId + ", SaveAddr=" + SaveAddr + ", FileSuffix=" + FileSuffix + ", FileName=" + FileName + ", WebAddr=" + WebAddr + ", AttachmentType=" + AttachmentType + "]";
			}

		}
	}
}
