/*
 * Turns a knowledge-list reply into objects, with the JSON key data mapped directly to a list of
 * PregKnowledgeResult. Each element carries text fields, one PregKnowledgeAttachments and a list
 * of PregKnowledgeAttachs, and each of those wraps its own PregKnowledgeAttachments. The nested
 * types mirror those inside PregKnowledgeDetailResultInfo but are separate classes, so objects
 * from one reply cannot be handed to code typed for the other. Nothing here has a setter; every
 * value is read through a getter or printed through the chained toString methods.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * @Description 科普知识列表返回数据
 * @ClassName: PregKnowledgeResultInfo
 */
public class PregKnowledgeResultInfo extends ResultInfo {

	/**
	 * Here data is an array, and nestedClass names its element class, so each array item becomes
	 * one PregKnowledgeResult.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = PregKnowledgeResult.class)
	List<PregKnowledgeResult> PregKnowledgeResultLists;// 返回科普知识列表集合

	public List<PregKnowledgeResult> getPregKnowledgeResultLists() {
		return PregKnowledgeResultLists;
	}

	/**
	 * Concatenation calls the list's toString, which for the standard collections prints each
	 * element through PregKnowledgeResult.toString.
	 */
	@Override
	public String toString() {
		return "PregKnowledgeResultInfo [PregKnowledgeResultLists=" + PregKnowledgeResultLists + "]";
	}

	/**
	 * @Description 科普知识数据列表
	 * @ClassName: PregKnowledgeResult
	 */
	public static class PregKnowledgeResult implements JsonModel {
		/**
		 * Every field except summary starts with a capital letter. Each one is paired with the
		 * lower camel case key in its PropertyField, for example KnowledgeId with knowledgeId.
		 */
		@PropertyField(name = "knowledgeId", negligible = true)
		String KnowledgeId;// 科普ID
		@PropertyField(name = "photoId", negligible = true)
		String PhotoId;// 图片id
		@PropertyField(name = "subject", negligible = true)
		String Subject;// 主题
		@PropertyField(name = "description", negligible = true)
		String Description;// 描述
		@PropertyField(name = "speaker", negligible = true)
		String Speaker;// 主讲人
		@PropertyField(name = "createDate", negligible = true)
		String CreateDate;// 创建时间
		@PropertyField(name = "createUserId", negligible = true)
		String CreateUserId;// 创建人
		@PropertyField(name = "hospitalId", negligible = true)
		String HospitalId;// 医院ID
		@PropertyField(name = "attachment", negligible = true, nestedClass = PregKnowledgeAttachments.class)
		PregKnowledgeAttachments Attachment;// 附件对象
		/**
		 * Each array item under "knowledgeAttachs" is built as a PregKnowledgeAttachs, the nested
		 * class declared below.
		 */
		@PropertyField(name = "knowledgeAttachs", negligible = true, nestedClass = PregKnowledgeAttachs.class)
		List<PregKnowledgeAttachs> KnowledgeAttachsList;// 科普附件列表
		@PropertyField(name = "hospitalName", negligible = true)
		String HospitalName;// 医院
		/**
		 * Only list items map summary; PregDetailKnowledgeResult has no such field. It has a
		 * getter but is left out of toString.
		 */
		@PropertyField(name = "summary", negligible = true)
		String summary;//简介

		/**
		 * @return 返回附件对象
		 */
		public PregKnowledgeAttachments getAttachment() {
			return Attachment;
		}

		public String getCreateDate() {
			return CreateDate;
		}

		public String getCreateUserId() {
			return CreateUserId;
		}

		public String getDescription() {
			return Description;
		}

		public String getHospitalId() {
			return HospitalId;
		}

		public String getHospitalName() {
			return HospitalName;
		}

		/**
		 * @return 科普附件列表
		 */
		public List<PregKnowledgeAttachs> getKnowledgeAttachsList() {
			return KnowledgeAttachsList;
		}

		public String getKnowledgeId() {
			return KnowledgeId;
		}

		public String getPhotoId() {
			return PhotoId;
		}

		public String getSpeaker() {
			return Speaker;
		}

		public String getSubject() {
			return Subject;
		}

		public String getSummary() {
			return summary;
		}

		/**
		 * Null fields print as the text null, and the attachment and the attachment list expand
		 * through their own toString methods.
		 */
		@Override
		public String toString() {
			return "PregKnowledgeResult [KnowledgeId=" + KnowledgeId + ", PhotoId=" + PhotoId + ", Subject=" + Subject + ", HospitalId=" + HospitalId + ", Description=" + Description + ", Speaker=" + Speaker + ", CreateDate=" + CreateDate + ", CreateUserId=" + CreateUserId
					+ ", Attachment=" + Attachment + ", KnowledgeAttachsList=" + KnowledgeAttachsList + ", HospitalName=" + HospitalName + "]";
		}

		/**
		 * @Description 技能附件对象
		 * @ClassName: PregKnowledgeAttachs
		 */
		public static class PregKnowledgeAttachs implements JsonModel {

			/**
			 * Uses the same five keys as PregKnowledgeAttachs in the detail reply, but it is a
			 * distinct class.
			 */
			@PropertyField(name = "attachId", negligible = true)
			String AttachId;// 附件ID
			@PropertyField(name = "attachment", negligible = true, nestedClass = PregKnowledgeAttachments.class)
			PregKnowledgeAttachments Attachment;// 附件
			/**
			 * The count is a String, so it must be parsed before any arithmetic.
			 */
			@PropertyField(name = "downloadCount", negligible = true)
			String DownloadCount;// 下载次数
			@PropertyField(name = "knowledgeId", negligible = true)
			String KnowledgeId;// 科普ID
			@PropertyField(name = "knowledgeAttachId", negligible = true)
			String KnowledgeAttachId;// 科普技能附件ID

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

			public String getKnowledgeAttachId() {
				return KnowledgeAttachId;
			}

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
			 * Maps the same six keys as the detail reply's PregKnowledgeAttachments but has no
			 * fileSize, so list items give no file size.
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
			 * Prints all six mapped fields in declaration order.
			 */
			@Override
			public String toString() {
				return "PregKnowledgeAttachments [AttachmentId=" + AttachmentId + ", SaveAddr=" + SaveAddr + ", FileSuffix=" + FileSuffix + ", FileName=" + FileName + ", WebAddr=" + WebAddr + ", AttachmentType=" + AttachmentType + "]";
			}

		}
	}
}
