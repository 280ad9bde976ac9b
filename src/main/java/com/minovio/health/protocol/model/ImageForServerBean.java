/*
 * A plain public-field holder for one image attachment: id, type, file name, size, suffix,
 * thumbnail URL and storage addresses.
 */
package com.minovio.health.protocol.model;

public class ImageForServerBean {
			  public String attachmentId;
	    	  public String attachmentType;
	    	  public String fileName;
	    	  public int fileSize;
	    	  public String fileSuffix;
	    	  public String miniImageUrl;
	    	  public Object saveAddr;
	    	  public String webAddr;
}
