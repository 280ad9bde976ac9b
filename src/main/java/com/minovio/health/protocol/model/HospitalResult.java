/*
 * Models a reply that adds a list of hospitals to the fields inherited from ResultInfo. Each field
 * is tied to a named key by @PropertyField, and nestedClass names the type to build for each
 * element of the list. HospitalData exposes every value through a getter and setter pair, so
 * client code can change an entry after it is read, for example by flipping selected or raising
 * selectCount.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class HospitalResult extends ResultInfo {

	/**
	 * The element type of the list is given by nestedClass = HospitalData. The field stays null
	 * until it is set, so callers should check it before iterating.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = HospitalData.class)
	private List<HospitalData> data;

	public List<HospitalData> getData() {
		return data;
	}

	public static class HospitalData implements JsonModel {

		@PropertyField(name = "address", negligible = true)
		private String address;
		@PropertyField(name = "distance", negligible = true)
		private String distance;
		@PropertyField(name = "grade", negligible = true)
		private String grade;
		@PropertyField(name = "hospitalId", negligible = true)
		private String hospitalId;
		@PropertyField(name = "hospitalName", negligible = true)
		private String hospitalName;
		@PropertyField(name = "logo")
		private String logo;
		@PropertyField(name = "module", negligible = true)
		private String module;
		/**
		 * This is the only int field and, unlike the String fields, it carries token = 1. It is 0
		 * when never set.
		 */
		@PropertyField(name = "selectCount", negligible = true, token = 1)
		private int selectCount;
		/**
		 * It is false when never set, and it carries token = 7 like the other boolean fields in
		 * these models.
		 */
		@PropertyField(name = "selected", negligible = true, token = 7)
		private boolean selected;

		public String getAddress() {
			return address;
		}

		public String getDistance() {
			return distance;
		}

		public String getGrade() {
			return grade;
		}

		public String getHospitalId() {
			return hospitalId;
		}

		public String getHospitalName() {
			return hospitalName;
		}

		public String getLogo() {
			return logo;
		}

		public String getModule() {
			return module;
		}

		public int getSelectCount() {
			return selectCount;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public void setHospitalId(String hospitalId) {
			this.hospitalId = hospitalId;
		}

		public void setHospitalName(String hospitalName) {
			this.hospitalName = hospitalName;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setModule(String module) {
			this.module = module;
		}

		public void setSelectCount(int selectCount) {
			this.selectCount = selectCount;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
