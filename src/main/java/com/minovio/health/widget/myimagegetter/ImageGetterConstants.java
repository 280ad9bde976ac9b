/*
 * Holds the intent extra keys that ImageGetter and the album screen exchange, plus a static list
 * of selected photos.
 */
package com.minovio.health.widget.myimagegetter;

import java.util.List;

public class ImageGetterConstants {
    public static String existPicNumExtra = "existpicnum";
    public static String photoLimitExtra = "PhotoLimit";
    public static String existPicUrlExtra = "existpicurl";
    public static List<PhotoInfo> selectedPhotos ;
}
