/*
 * Holds an order item's duration and creation date, both as strings.
 */
package com.minovio.health.protocol.model;

public class OrderItems0_extBean {

	public String duration;
	public String createDate;
}
