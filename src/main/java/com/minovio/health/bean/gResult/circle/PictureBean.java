/*
 * One post image with its name, full-size URL and mini image URL.
 */
package com.minovio.health.bean.gResult.circle;

public class PictureBean {

    public String imageName;
    public String imageUrl;
    public String miniImageUrl;

}
