package com.minovio.health.protocol.model;

import java.io.Serializable;

/**
 * A circle (group) category as a tab: its title and id. Built from CircleCategoryResult and
 * cached as JSON under "circledata".
 */
public class GroupTitlenId implements Serializable {
	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
