/*
 * Plain holder for an answer's date-time text and a hospital name.
 */
package com.minovio.health.protocol.model;

public class TJZixunDeatailsBean {
	public String answerDatetime;
	public String hospitalName;
}
