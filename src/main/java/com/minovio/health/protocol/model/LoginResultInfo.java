package com.minovio.health.protocol.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in account as the login answer gives it: status and msg of the envelope
 * (ResultInfo) and the account fields, with the bound hospital's name, grade and digest. Kept
 * under "login_info" by CommonUtil.setLoginInfo.
 */
public class LoginResultInfo extends ResultInfo implements Serializable {

	String userId;
	String token;
	String username;
	@SerializedName("userName")
	String mUsername;
	String name;
	String nickname;
	String headIconUrl;
	String hospitalId;
	String hospitalName;
	String grade;
	String digest;
	String mobile;
	String mobile2;
	String fax;
	String gender;
	String job;
	boolean hashSend;

	public String getUserId() {
		return userId;
	}
	public String getToken() {
		return token;
	}
	public String getUsername() {
		return username;
	}
	public String getMUsername() {
		return mUsername;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNickname() {
		return nickname;
	}
	public String getHeadIconUrl() {
		return headIconUrl;
	}
	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}
	public String getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public String getGrade() {
		return grade;
	}
	public String getDigest() {
		return digest;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobile2() {
		return mobile2;
	}
	public String getFax() {
		return fax;
	}
	public String getGender() {
		return gender;
	}
	public String getJob() {
		return job;
	}
	public boolean getHashSend() {
		return hashSend;
	}
	public void setHashSend(boolean hashSend) {
		this.hashSend = hashSend;
	}
}
