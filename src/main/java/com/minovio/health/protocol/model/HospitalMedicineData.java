/*
 * Flat public-field holder pairing medicine values with a MedicinePublic reference; every field
 * except that reference is a String, null until assigned.
 */
package com.minovio.health.protocol.model;

public class HospitalMedicineData {
	public MedicinePublic medicinePublic;
	public  String hospitalId,
	medicineId,
		medicinePublicId, createUserId,  createDate,
		price, csmsyy,pregnantDrugUse,pregnancyScale,	halfLifeNote, halfLife,base,unit,solvent,version,orderBy,
		gllb, concentration,dropping, usage,usageNote, medicareType,
		caution,contraindicate, deleted;
			public String remoteUser,medicineRoute,newRural;
}
