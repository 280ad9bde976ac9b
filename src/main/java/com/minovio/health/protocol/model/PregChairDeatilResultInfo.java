/*
 * Maps the "data" object of a JSON reply into a PregDeatilResult holding subject, detail, date,
 * start and end times, image, hospital, speaker, address, person counts, a link and an appointment
 * flag. Fields use capitalized Java names and bind to lower camel JSON keys, and are reached
 * through getters and setters. toString prints most of them.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class PregChairDeatilResultInfo extends ResultInfo {

	/**
	 * Field names are capitalized while each name attribute gives the lower camel JSON key, such
	 * as chairId for ChairId.
	 */
	public static class PregDeatilResult implements JsonModel{
		@PropertyField(name = "chairId", negligible = true)
		String ChairId;
		@PropertyField(name = "chairSubject", negligible = true)
		String ChairSubject;
		@PropertyField(name = "chairDetail", negligible = true)
		String ChairDetail;
		@PropertyField(name = "chairDate", negligible = true)
		String ChairDate;
		@PropertyField(name = "largeImage", negligible = true)
		String LargeImage;
		@PropertyField(name = "hospitalId", negligible = true)
		String HospitalId;
		@PropertyField(name = "hospitalName", negligible = true)
		String HospitalName;
		@PropertyField(name = "person", negligible = true)
		String Person;
		/**
		 * Person and PersonLimit are strings, so comparing them as counts needs parsing first.
		 */
		@PropertyField(name = "personLimit", negligible = true)
		String PersonLimit;
		@PropertyField(name = "chairTimeStart", negligible = true)
		String ChairTimeStart;
		@PropertyField(name = "chairTimeEnd", negligible = true)
		String ChairTimeEnd;
		@PropertyField(name = "chairSpeakerPosition", negligible = true)
		String ChairSpeakerPosition;
		@PropertyField(name = "chairSpeaker", negligible = true)
		String ChairSpeaker;
		@PropertyField(name = "chairAddress", negligible = true)
		String ChairAddress;
		/**
		 * link has a getter but no setter.
		 */
		@PropertyField(name = "link", negligible = true)
		String link;
		/**
		 * Public and without accessors, so callers read the flag directly; when never assigned it
		 * stays false.
		 */
		@PropertyField(name = "isAppoint",token=7, negligible = true)
		public boolean isAppoint;
		
		public String getLink() {
			return link;
		}
		public String getChairId() {
			return ChairId;
		}
		public String getChairSubject() {
			return ChairSubject;
		}
		public String getChairDetail() {
			return ChairDetail;
		}
		public String getChairDate() {
			return ChairDate;
		}
		public String getLargeImage() {
			return LargeImage;
		}
		public String getHospitalId() {
			return HospitalId;
		}
		public String getHospitalName() {
			return HospitalName;
		}
		public String getPerson() {
			return Person;
		}
		public String getPersonLimit() {
			return PersonLimit;
		}
		public String getChairTimeStart() {
			return ChairTimeStart;
		}
		public String getChairTimeEnd() {
			return ChairTimeEnd;
		}
		public String getChairSpeakerPosition() {
			return ChairSpeakerPosition;
		}
		public String getChairSpeaker() {
			return ChairSpeaker;
		}
		public String getChairAddress() {
			return ChairAddress;
		}
		public void setChairId(String chairId) {
			ChairId = chairId;
		}
		public void setChairSubject(String chairSubject) {
			ChairSubject = chairSubject;
		}
		public void setChairDetail(String chairDetail) {
			ChairDetail = chairDetail;
		}
		public void setChairDate(String chairDate) {
			ChairDate = chairDate;
		}
		public void setLargeImage(String largeImage) {
			LargeImage = largeImage;
		}
		public void setHospitalId(String hospitalId) {
			HospitalId = hospitalId;
		}
		public void setHospitalName(String hospitalName) {
			HospitalName = hospitalName;
		}
		public void setPerson(String person) {
			Person = person;
		}
		public void setPersonLimit(String personLimit) {
			PersonLimit = personLimit;
		}
		public void setChairTimeStart(String chairTimeStart) {
			ChairTimeStart = chairTimeStart;
		}
		public void setChairTimeEnd(String chairTimeEnd) {
			ChairTimeEnd = chairTimeEnd;
		}
		public void setChairSpeakerPosition(String chairSpeakerPosition) {
			ChairSpeakerPosition = chairSpeakerPosition;
		}
		public void setChairSpeaker(String chairSpeaker) {
			ChairSpeaker = chairSpeaker;
		}
		public void setChairAddress(String chairAddress) {
			ChairAddress = chairAddress;
		}
		/**
		 * Builds a bracketed list of fields in which null values print as "null"; link and
		 * isAppoint do not appear.
		 */
		@Override
		public String toString() {
			return "PregDeatilResult [ChairId=" + ChairId + ", ChairSubject=" + ChairSubject + ", ChairDetail="
					+ ChairDetail + ", ChairDate=" + ChairDate + ", LargeImage=" + LargeImage + ", HospitalId="
					+ HospitalId + ", HospitalName=" + HospitalName + ", Person=" + Person + ", PersonLimit="
					+ PersonLimit + ", ChairTimeStart=" + ChairTimeStart + ", ChairTimeEnd=" + ChairTimeEnd
					+ ", ChairSpeakerPosition=" + ChairSpeakerPosition + ", ChairSpeaker=" + ChairSpeaker
					+ ", ChairAddress=" + ChairAddress + "]";
		}
		
		
	}
	/**
	 * The field shares its type's name; Java allows this, and inside this class PregDeatilResult
	 * used as an expression means the field, as in the getter and toString.
	 */
	@PropertyField(name = "data", nestedClass = PregDeatilResult.class, negligible = true)
	PregDeatilResult PregDeatilResult;
	public PregDeatilResult getPregDeatilResult() {
		return PregDeatilResult;
	}
	/**
	 * Embeds the nested result's own toString, or "null" when the field is null.
	 */
	@Override
	public String toString() {
		return "PregDeatilResultInfo [PregDeatilResult=" + PregDeatilResult + "]";
	}
}
