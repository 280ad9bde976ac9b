/*
 * Plain holder of prescription fields as public Strings plus a list of RecipeMedicinesData, with
 * no PropertyField mapping and no methods.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class PrescriptionData {

	
	public String auditDesc;
	public String auditStatus;
	public String auditUserId;
	public String createDate;
	public String dcotorName;
	public String doctorId;
	public String doctorOpenId;
	public String ext1;
	public String ext2;
	public String hospitalId;
	public String imgData;
	public String qrCode;
	public String recipeId;
	public String recipeTerm;
	public String takeStatus;
	public String userId;
	public String yyid;
	
	public List<RecipeMedicinesData> recipeMedicines;
}
