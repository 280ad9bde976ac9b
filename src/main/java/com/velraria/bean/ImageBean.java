package com.velraria.bean;

import android.graphics.Bitmap;

/**
 * 类描述： 描述图像路径，抓图使用
 */

public class ImageBean {
    /**
     * Either field may be null; nothing here keeps the bitmap and photoUrl consistent.
     */
    public Bitmap bitmap;//图像
    public String photoUrl;//服务器地址
}
