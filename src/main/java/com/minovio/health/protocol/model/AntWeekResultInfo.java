/*
 * Marks one antenatal exam week by sign, with a done flag and the exam id.
 */
package com.minovio.health.protocol.model;

public class AntWeekResultInfo {

	public String sign;

	public boolean done;

	public String antenataExamineId; // 产检编号

}
