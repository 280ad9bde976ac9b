/*
 * Turns a paged lecture-list reply into objects. The outer result keeps one PregChairResult under
 * the JSON key data, and that object holds the paging strings, a WhereParameters object and the
 * list of PregChairResultList entries. PropertyField ties each field to its JSON key by name, and
 * nestedClass names the class to build for a nested object or for each list element. Callers read
 * everything through getters; the only value they change is the isSign flag on each entry.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * @Description 讲座返回数据
 * @ClassName: PregChairResultInfo
 */
public class PregChairResultInfo extends ResultInfo {
	/**
	 * 返回讲座数据
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = PregChairResult.class)
	PregChairResult pregChairResult;

	public PregChairResult getPregChairResult() {
		return pregChairResult;
	}

	public static class PregChairResult implements JsonModel {

		/**
		 * nestedClass names the element class rather than List itself, so each array item under
		 * "list" is built as a PregChairResultList.
		 */
		@PropertyField(name = "list", negligible = true, nestedClass = PregChairResultList.class)
		List<PregChairResultList> lists;

		/**
		 * The paging values are held as Strings, not numbers, so a caller doing page arithmetic
		 * must parse them first, and Integer.parseInt throws on a non-numeric value.
		 */
		@PropertyField(name = "pageNo", negligible = true)
		String pageNo;

		@PropertyField(name = "pageSize", negligible = true)
		String pageSize;

		@PropertyField(name = "totalResults", negligible = true)
		String totalResults;

		@PropertyField(name = "whereParameters", negligible = true, nestedClass = WhereParameters.class)
		WhereParameters whereParameters;

		public String getPageNo() {
			return pageNo;
		}

		public String getPageSize() {
			return pageSize;
		}

		public List<PregChairResultList> getPregChairResultLists() {
			return lists;
		}

		public String getTotalResults() {
			return totalResults;
		}

		public WhereParameters getWhereParameters() {
			return whereParameters;
		}

		public static class PregChairResultList implements JsonModel {

			@PropertyField(name = "chairDate", negligible = true)
			String chairDate;
			@PropertyField(name = "chairId", negligible = true)
			String chairId;
			@PropertyField(name = "chairSpeaker", negligible = true)
			String chairSpeaker;
			@PropertyField(name = "chairSpeakerPosition", negligible = true)
			String chairSpeakerPosition;
			@PropertyField(name = "chairSubject", negligible = true)
			String chairSubject;
			@PropertyField(name = "chairTimeEnd", negligible = true)
			String chairTimeEnd;
			@PropertyField(name = "chairTimeStart", negligible = true)
			String chairTimeStart;
			@PropertyField(name = "hospitalId", negligible = true)
			String hospitalId;
			@PropertyField(name = "hospitalName", negligible = true)
			String hospitalName;
			@PropertyField(name = "person", negligible = true)
			String person;
			@PropertyField(name = "personLimit", negligible = true)
			String personLimit;
			@PropertyField(name = "smallImage", negligible = true)
			String smallImage;

			/**
			 * Unlike every other field in this class, this one has no PropertyField, so it is not
			 * tied to any JSON key. It starts false and, within this code, changes only through
			 * setisSign.
			 */
			boolean isSign = false;

			public String getChairDate() {
				return chairDate;
			}

			public String getChairId() {
				return chairId;
			}

			public String getChairSpeaker() {
				return chairSpeaker;
			}

			public String getChairSpeakerPosition() {
				return chairSpeakerPosition;
			}

			public String getChairSubject() {
				return chairSubject;
			}

			public String getChairTimeEnd() {
				return chairTimeEnd;
			}

			public String getChairTimeStart() {
				return chairTimeStart;
			}

			public String getHospitalId() {
				return hospitalId;
			}

			public String getHospitalName() {
				return hospitalName;
			}

			public String getPerson() {
				return person;
			}

			 public String getPersonLimit() {
			 return personLimit;
			 }
			public String getSmallImage() {
				return smallImage;
			}
			
			public boolean getisSign(){
				return isSign;
			}
			
			public void setisSign(boolean isSign){
				this.isSign = isSign;
			}

			/**
			 * Prints the twelve mapped fields in a fixed order and leaves out isSign. String
			 * concatenation turns a null field into the text null rather than throwing.
			 */
			@Override
			public String toString() {
				return "Data [personLimit=" + personLimit + ", person=" + person + ", chairDate=" + chairDate + ", chairSubject=" + chairSubject + ", chairTimeEnd=" + chairTimeEnd + ", hospitalName=" + hospitalName + ", chairTimeStart=" + chairTimeStart + ", hospitalId=" + hospitalId + ", smallImage=" + smallImage + ", chairId=" + chairId + ", chairSpeakerPosition=" + chairSpeakerPosition + ", chairSpeaker=" + chairSpeaker + "]";
			}
			
		}

		/**
		 * @ClassName: WhereParameters
		 */
		public static class WhereParameters implements JsonModel {
			/**
			 * A Java boolean field defaults to false, so isPush returns false until the field is
			 * assigned.
			 */
			@PropertyField(name = "push", negligible = true)
			boolean push;

			public boolean isPush() {
				return push;
			}
		}
	}
}
