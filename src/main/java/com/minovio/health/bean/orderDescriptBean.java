/*
 * Carries department, patient and contact details as public strings, some of which are filled by
 * its constructor.
 */
package com.minovio.health.bean;

public class orderDescriptBean {

	public String departmentName;
	public String description;
	public String patientName;
	public String address;
	public String id;
	public String phone;
	public String userId;
	public String userName;
	

	/**
	 * Stores departmentDescription in description and userName in patientName. The userName field,
	 * id, address, phone and userId stay null.
	 */
	public orderDescriptBean(String departmentName, String departmentDescription, String userName) {
		super();
		this.departmentName = departmentName;
		this.description = departmentDescription;
		this.patientName = userName;
	}
}
