/*
 * Root year list for the year, month and day cascade in RollPickerDialog1.
 */
package com.velraria.wight;

import java.util.List;

public class SelectyMdBean {
	public List<Yearsbean> list;
}
