/*
 * Response envelope from ResultInfo whose data holds a single PrescriptionPersonData.
 */
package com.minovio.health.protocol.model;

public class PrescriptionPersonResultInfo extends ResultInfo{
	public PrescriptionPersonData data;
}
