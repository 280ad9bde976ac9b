/*
 * Response envelope from ResultInfo whose data holds a list of PrescriptionData.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class PrescriptionResultInfo extends ResultInfo {
	public List<PrescriptionData> data;
}
