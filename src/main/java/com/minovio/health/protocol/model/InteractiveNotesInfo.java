/*
 * Holds a notes response with its own totals, status, msg and code fields instead of extending
 * ResultInfo; data carries one note and its attachment list.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class InteractiveNotesInfo{

	public String totals;
	
	public String status;
	
	public String msg;
	
	public int code;
	
	public Data data;

	public class Data {
		
		public String id;
		
		public String notes;
		
		public String joined;
		
		public List<NotesAtt> notesAtt;
	}
	
	public class NotesAtt {
		
		public String attId;//id
		
		public String attFileName;
		
		public String attUrl;
		
		public String localpath;//本地路径
		
		public int state;
	}
}
