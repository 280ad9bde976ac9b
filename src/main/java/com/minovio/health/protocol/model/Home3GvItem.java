/*
 * Text-and-background pair; the no-argument constructor leaves tvText empty rather than null and
 * bgResource at 0.
 */
package com.minovio.health.protocol.model;

public class Home3GvItem {
	public String tvText="";
	public int bgResource;

	public Home3GvItem() {
	}
	public Home3GvItem(String tvText, int bgResource) {
		this.tvText = tvText;
		this.bgResource = bgResource;
	}
}
