/*
 * Serializable carrier for a delete-conversation request, pairing one account id with the dialogue
 * ids held as a single string, filled either through the two-argument constructor or the setters.
 */
package com.minovio.health.service.bean;

import java.io.Serializable;

public class DelConversationInfo implements Serializable{

	private static final long serialVersionUID = 4591581238177591172L;
	// xmpp账号
	private  String userId;
	/**
	 * Kept as one string exactly as passed in, so any separator format is up to the code that
	 * builds and reads it.
	 */
	private  String dialogueIds;
	public DelConversationInfo() {
	}

	public String getDialogueIds() {
		return dialogueIds;
	}

	public String getUserId() {
		return userId;
	}

	public void setDialogueIds(String dialogueIds) {
		this.dialogueIds = dialogueIds;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


	public DelConversationInfo(String userId, String dialogueIds) {
		this.userId = userId;
		this.dialogueIds = dialogueIds;
	}



}
