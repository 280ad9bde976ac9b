/*
 * Plain holder for an incoming message's sender id, type, body, subject, name and avatar, filled
 * by parse from the named children of a ResponseHandler.MessageResult or set field by field.
 */
package com.minovio.health.smack.element;

import app.xmpp.ResponseHandler;

public class MsgElement {
	private String mUserId;
	private String mType;
	private String mBody;
	private String mSubject;
	private String mName;
	private String mAVATAR;

	public String getmAVATAR() {
		return mAVATAR;
	}

	public String getmBody() {
		return mBody;
	}

	public String getmName() {
		return mName;
	}

	public String getmSubject() {
		return mSubject;
	}

	public String getmType() {
		return mType;
	}

	public String getmUserId() {
		return mUserId;
	}

	/**
	 * Each field is copied from the text of the child with the matching name, with "avatar" going
	 * to mAVATAR; a missing child leaves the field's earlier value in place, so reusing one
	 * instance can mix old and new messages. The result is always true, and a null result throws
	 * NullPointerException.
	 */
	public boolean parse(ResponseHandler.MessageResult result) {
		if (result.getChild("body") != null) {
			mBody = result.getChild("body").getText();
		}
		if (result.getChild("avatar") != null) {
			mAVATAR = result.getChild("avatar").getText();
		}
		if (result.getChild("name") != null) {
			mName = result.getChild("name").getText();
		}
		if (result.getChild("type") != null) {
			mType = result.getChild("type").getText();
		}
		if (result.getChild("userId") != null) {
			mUserId = result.getChild("userId").getText();
		}
		if (result.getChild("subject") != null) {
			mSubject = result.getChild("subject").getText();

		}
		return true;
	}

	public void setmAVATAR(String mAVATAR) {
		this.mAVATAR = mAVATAR;
	}

	public void setmBody(String mBody) {
		this.mBody = mBody;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmSubject(String mSubject) {
		this.mSubject = mSubject;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

}
