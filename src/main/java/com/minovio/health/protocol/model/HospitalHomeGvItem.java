/*
 * Grid item that sorts by moduleId read as an integer.
 */
package com.minovio.health.protocol.model;

public class HospitalHomeGvItem implements Comparable<HospitalHomeGvItem>{
	public String moduleName,
			 bannerName,bannerId,bannerLogo,moduleId="",link;
	public int itemId,moduleLogo;
	/**
	 * Compares numerically, so moduleId "3" against "10" returns -1, where String order would put
	 * "10" first. Both moduleIds must parse as int, or parseInt throws NumberFormatException.
	 */
	@Override
	public int compareTo(HospitalHomeGvItem hospitalHomeGvItem) {
		return Integer.parseInt(moduleId)>Integer.parseInt(hospitalHomeGvItem.moduleId)?1:Integer.parseInt(moduleId)<Integer.parseInt(hospitalHomeGvItem.moduleId)?-1:0;
	}
}
