/*
 * Plain holder for a titled group of photos and how many of them are selected.
 */
package com.minovio.health.widget.myimagegetter;

import java.util.List;

public class ImageSelection {
    public String title;
    public List<PhotoInfo> images;
    public int selectedCount = 0;
}
