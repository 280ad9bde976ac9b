/*
 * Extends ResultInfo and adds a public list of strings as its data.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.ResultInfo;

import java.util.List;

public class GuanXiBean extends ResultInfo {
	public List<String>data;
}
