/*
 * Plain public-field holder for one collected item and its collector, with up and down counts as
 * ints and percent as a string.
 */
package com.minovio.health.protocol.model;

public class MyCollectPatientBean {

	public String collectionContent;
	public String collectionDate;
	public String collectionId;
	public String collectionModule;
	public String collectionRecordId;
	public String collectionSubject;
	public String collectorAvatarUrl;
	public String collectorFullName;
	public int down;
	public String percent;
	public int up;
}
