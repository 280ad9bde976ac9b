/*
 * Result type whose data field carries a list of DataEntity records beside the fields inherited
 * from BaseResultInfo.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

public class OrderVerify2ListvItem extends BaseResultInfo {
	public List<DataEntity> data;
}
