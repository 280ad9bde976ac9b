/*
 * Maps a JSON reply listing specialists into OutpatentClinicData objects, each read from the
 * "data" array through PropertyField bindings. Callers reach the list through getData and each
 * entry through its getters and setters.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class OutpatentClinicResult extends ResultInfo {
	/**
	 * The List type argument is erased at runtime, so the element class is named in nestedClass.
	 */
	@PropertyField(name = "data", nestedClass = OutpatentClinicData.class, negligible = true)
	List<OutpatentClinicData> data;

	/**
	 * Returns the field itself, not a copy, so changes made through the list alter this result; it
	 * stays null unless something assigns it.
	 */
	public List<OutpatentClinicData> getData() {
		return data;
	}

	/**
	 * One specialist entry; each field is bound to the JSON key of the same name and reached
	 * through plain getters and setters.
	 */
	public static class OutpatentClinicData implements JsonModel {

		/**
		 * 专长
		 */
		@PropertyField(name = "clinic", negligible = true)
		String clinic;
		/**
		 * 专家头像
		 */
		@PropertyField(name = "headurl", negligible = true)
		String headurl;
		/**
		 * 工作年限
		 */
		@PropertyField(name = "jobtime", negligible = true)
		String jobtime;
		/**
		 * major and name carry no field notes; they hold the raw strings of their JSON keys.
		 */
		@PropertyField(name = "major", negligible = true)
		String major;
		@PropertyField(name = "name", negligible = true)
		String name;
		/**
		 * 科室
		 */
		@PropertyField(name = "partition", negligible = true)
		String partition;
		/**
		 * 职称
		 */
		@PropertyField(name = "professionalTitle", negligible = true)
		String professionalTitle;
		/**
		 * 专家id
		 */
		@PropertyField(name = "specialistId", negligible = true)
		String specialistId;

		public String getClinic() {
			return clinic;
		}

		public String getHeadurl() {
			return headurl;
		}

		public String getJobtime() {
			return jobtime;
		}

		public String getMajor() {
			return major;
		}

		public String getName() {
			return name;
		}

		public String getPartition() {
			return partition;
		}

		public String getProfessionalTitle() {
			return professionalTitle;
		}

		public String getSpecialistId() {
			return specialistId;
		}

		public void setClinic(String clinic) {
			this.clinic = clinic;
		}

		public void setHeadurl(String headurl) {
			this.headurl = headurl;
		}

		public void setJobtime(String jobtime) {
			this.jobtime = jobtime;
		}

		public void setMajor(String major) {
			this.major = major;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPartition(String partition) {
			this.partition = partition;
		}

		public void setProfessionalTitle(String professionalTitle) {
			this.professionalTitle = professionalTitle;
		}

		public void setSpecialistId(String specialistId) {
			this.specialistId = specialistId;
		}

	}

}
