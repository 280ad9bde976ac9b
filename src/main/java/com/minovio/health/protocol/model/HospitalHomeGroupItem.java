/*
 * Groups HospitalHomeGvItem entries under one logo, groupId and groupName.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class HospitalHomeGroupItem {
	public String logo,groupId,groupName;
	public List<HospitalHomeGvItem> data;
}
