package com.minovio.health.protocol.model;

import java.util.List;

/**
 * The image upload answer, parsed with Gson: one entry per uploaded picture with its attachment
 * id, full and small picture addresses.
 */
public class UploadImageResultInfo {
	private String status;
	private String msg;
	private List<UploadImageData> data;

	public List<UploadImageData> getData() {
		return data;
	}

	public static class UploadImageData {
		private String attachmentId;
		private String url;
		private String miniUrl;

		public String getAttachmentId() {
			return attachmentId;
		}

		public String getUrl() {
			return url;
		}

		public String getMiniUrl() {
			return miniUrl;
		}
	}
}
