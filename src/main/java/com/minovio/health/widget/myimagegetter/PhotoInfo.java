/*
 * Serializable record of one photo's path, id, thumbnail path and selection flag, so it can go in
 * an Intent or Bundle.
 */
package com.minovio.health.widget.myimagegetter;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
	public String imagePath;
	public String imageId;
	public String thumbnailPath;
	public boolean isSelected = false;
}
