/*
 * Holds a list of PersonalData entries, each a named item with parent id and level fields plus a
 * selection flag.
 */
package com.minovio.health.protocol.model;

import java.util.ArrayList;

public class PersonalInfoResult extends ResultInfo {
	public class PersonalData{
		public boolean isSelected ;
		public String createDate;
		public String formatCode;
		public String id;
		public String levelIndex;
		public String levelSeq;
		public String name;
		public String parentId;
		
		/**
		 * Sets isSelected to false, which a boolean field already holds by default.
		 */
		public PersonalData(){
			this.isSelected =false;
		}
	}
	
	public ArrayList<PersonalData> data;
}
