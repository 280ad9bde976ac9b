/*
 * Holds one share-grid entry: a label, an int icon value and a title. The two-argument constructor
 * leaves title null.
 */
package com.minovio.health.protocol.model;

public class ShareGvItem {
    public String shareGvLable;
    public int shareGvIcon;
    public String title;
    public ShareGvItem() {
		super();
	}
    public ShareGvItem(String shareGvLable, int shareGvIcon) {
		super();
		this.shareGvLable = shareGvLable;
		this.shareGvIcon = shareGvIcon;
	}
    
}
