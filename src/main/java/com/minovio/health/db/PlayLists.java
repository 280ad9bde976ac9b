/*
 * Holds one playlist row for PlayListsDao, where listName is the primary key and listID is an
 * ordinary nullable column. isDefalut is a primitive boolean, so a new instance starts as false
 * and the flag is always stored as 0 or 1.
 */
package com.minovio.health.db;

public class PlayLists {

	private Long listID;
	
	private String listName;
	
	private String listPath;
	
	private boolean isDefalut;

	public PlayLists() {
	}

	public boolean getIsDefalut() {
		return isDefalut;
	}

	public Long getListID() {
		return listID;
	}

	public String getListName() {
		return listName;
	}

	public String getListPath() {
		return listPath;
	}

	public void setIsDefalut(boolean isDefalut) {
		this.isDefalut = isDefalut;
	}

	public void setListID(Long listID) {
		this.listID = listID;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}

	public void setListPath(String listPath) {
		this.listPath = listPath;
	}

	public PlayLists(String listName) {
		this.listName = listName;
	}

	public PlayLists(Long listID, String listName, String listPath,
			boolean isDefalut) {
		this.listID = listID;
		this.listName = listName;
		this.listPath = listPath;
		this.isDefalut = isDefalut;
	}
}
