/*
 * Describes one tool module and orders modules by their sort string, read as a number, through
 * Comparable, so Collections.sort places them by sort. It exposes getters only, and no code here
 * assigns the fields.
 */
package com.minovio.health.bean;

public class ToolsMoudleBean implements Comparable<ToolsMoudleBean>{

	private String code;
	private String createDate;
	private String functionModuleId;
	private String logo;
	private String logoUrl;
	private String maxVersion;
	private String minVersion;
	private String name;
	/**
	 * Declared as Object, so the getter returns whatever type was stored, and callers must check
	 * the type before casting.
	 */
	private Object necessary;
	private String sort;
	public String getCode() {
		return code;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getFunctionModuleId() {
		return functionModuleId;
	}
	public String getLogo() {
		return logo;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public String getMaxVersion() {
		return maxVersion;
	}
	public String getMinVersion() {
		return minVersion;
	}
	public String getName() {
		return name;
	}
	public Object getNecessary() {
		return necessary;
	}
	public String getSort() {
		return sort;
	}
	@Override
	//倒序：sort 值大的排在前面
	public int compareTo(ToolsMoudleBean another) {
		// Both sort strings are parsed as ints, so a null or non-numeric sort throws
		// NumberFormatException, and every element of a sorted list needs a numeric sort. For
		// example, "5" against "3" gives 2, so this returns -1 and "5" comes first.
		if(Integer.parseInt(this.sort)-Integer.parseInt(another.sort)>0){
			return -1;
		}
		// Reached when this sort is not the larger. Identical text returns 0, while "3" against
		// "5" falls through to return 1.
		if(this.sort.compareTo(another.sort)==0){
			return 0;
		}
		return 1;
	}
	
}
