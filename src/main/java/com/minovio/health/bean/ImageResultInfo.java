/*
 * A plain holder of string fields for one uploaded attachment, including several address variants;
 * every field starts as null.
 */
package com.minovio.health.bean;

public class ImageResultInfo{
	/**
	 * 上传图片后返回的网络路径
	 */
	public String attachmentId;
	public String webAddr;
	public String miniUrl;
	public String saveAddr;
	public String url;
	public String attachmentName;
	public String attachmentType;
	public String miniImageUrl;
}
