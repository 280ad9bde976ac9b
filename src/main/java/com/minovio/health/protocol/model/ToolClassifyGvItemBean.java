/*
 * Holds one grid item: an int id, a label, a code and a necessary flag.
 */
package com.minovio.health.protocol.model;

public class ToolClassifyGvItemBean {
	public int drawbleId;
	public String text;
	public String code;
	public int necessary;

	public ToolClassifyGvItemBean() {
	};

	/**
	 * Leaves code null and necessary at 0.
	 */
	public ToolClassifyGvItemBean(int drawbleId, String text) {
		super();
		this.drawbleId = drawbleId;
		this.text = text;
	}

	public ToolClassifyGvItemBean(int drawbleId, String text, String code,
			int necessary) {
		super();
		this.drawbleId = drawbleId;
		this.text = text;
		this.code = code;
		this.necessary = necessary;
	}

}
