/*
 * Holds a personal detail reply: five groups, each with an id, a value string and a list of
 * PersonalDetail entries that share one shape of id, name, parent id and level fields.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class PersonalDetailInfoResult extends ResultInfo {
	
	public class PersonalDetailInfo{
		public String ahId;
		public String ahValue;
		public List<PersonalDetail> ah;
		public String fhId;
		public String fhValue;
		public List<PersonalDetail> fh;
		public String habitId;
		public String habitValue;
		public List<PersonalDetail> habit;
		public String phId;
		public String phValue;
		public List<PersonalDetail> ph;
		public String pmhId;
		public String pmhValue;
		public List<PersonalDetail> pmh;
	}
	public class PersonalDetail{
		public String createDate;
		public String formatCode;
		public String id;
		public String levelIndex;
		public String levelSeq;
		public String name;
		public String parentId;
	}
	
	public PersonalDetailInfo data ;
}
