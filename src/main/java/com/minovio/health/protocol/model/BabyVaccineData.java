/*
 * Vaccine reminder holder; most strings start empty, while doed and the boxed remindDays start
 * null.
 */
package com.minovio.health.protocol.model;

/**疫苗提醒实体
 */
public class BabyVaccineData {

	/**
	 * Explicit no-argument constructor that only calls Object's constructor.
	 */
	public BabyVaccineData() {
		super();
	}

	public String remindDateTime = "";
	public String summary = "";
	public String str1 = "";
	public String title = "";
	public String remindTime = "";
	public String vaccineDate = "";
	public String vaccineId = "";
	public String content = ""; 
	public String ageStr = "";
	/**
	 * Integer, not int, so an absent value stays null and unboxing it throws.
	 */
	public Integer remindDays;
	public String doed; //0|1

}
