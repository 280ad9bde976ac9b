/*
 * Holds one consultation's patient, appointment, medical-history and prescription details as
 * public strings, and lets Android pass them between components as a Parcelable. writeToParcel
 * writes all thirty-five fields in declaration order, and the Parcel constructor reads them back
 * in exactly that order. CREATOR hands the incoming Parcel to that constructor when the framework
 * rebuilds the object or needs an array of them.
 */
package com.minovio.health.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every value, including codes such as gender, status and answered, is kept as text, and nothing
 * in this class parses or checks it.
 */
public class PrescriptionPersonData implements Parcelable {
	public String	yyid;///问诊ID
	public String	userId;///用户ID
	public String	patientsId;///病人ID
	public String	doctorId;///医生ID
	public String	hospitalId;///医院ID
	public String	userName;///病人名
	public String	gender;///性别1:男 0:女
	public String	age;///年龄
	public String	yuyueDate;///预约时间
	public String	dayPart;///预约时段
	public String	status;///预约状态 0:待支付 1:完成支付 2:取消
	public String	orderId;///订单号
	public String	createDate;///创建时间
	public String	answered;///0:未回复 1:已回复
	public String	callTimes;///视频通话是否开启
	public String	onlineStatus;///网络状态视频聊天状态正常：0 不正常：1
	public String	department;///科室名
	public String	illnessDesc;///病情描述
	public String	pmh;///既往史Past Medical History (PMH)
	public String	obh;///产科史Obstetrical History (OBH)
	public String	alh;///生活史Living History (ALH)
	public String	fh;///家族史Family History (FH)
	public String	ph;///产科及体检史Phisical History (PH)
	public String	aic;///检查结果
	public String	hpc;///诊断
	public String	cld;///用药
	public String	pmr;///处方单号
	public String	qrCode;///处方二维码
	public String	ext1;
	public String	ext2;

	public String	hospitalName;
	public String	doctorName;
	/**
	 * 用药选择状态(0:未选择 1:已选择)
	 */
	public String cldSelected;
	/**
	 * 用药选择医院id
	 */
	public String cldSelectedId;
	public String	hospitalPharmacy;

	/**
	 * Leaves every field null until it is assigned directly.
	 */
	public PrescriptionPersonData() {
		super();
	}

	@Override
	public int describeContents() {

		// Returns 0 because only strings are written, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel format: adding, removing or moving a field needs the same
		// change in the Parcel constructor, or every later field is read into the wrong slot.
		// writeString accepts null, so unset fields come back as null.
		dest.writeString(yyid);
		dest.writeString(userId);
		dest.writeString(patientsId);
		dest.writeString(doctorId);
		dest.writeString(hospitalId);
		dest.writeString(userName);
		dest.writeString(gender);
		dest.writeString(age);
		dest.writeString(yuyueDate);
		dest.writeString(dayPart);
		dest.writeString(status);
		dest.writeString(orderId);
		dest.writeString(createDate);
		dest.writeString(answered);
		dest.writeString(callTimes);
		dest.writeString(onlineStatus);
		dest.writeString(department);
		dest.writeString(illnessDesc);
		dest.writeString(pmh);
		dest.writeString(obh);
		dest.writeString(alh);
		dest.writeString(fh);
		dest.writeString(ph);
		dest.writeString(aic);
		dest.writeString(hpc);
		dest.writeString(cld);
		dest.writeString(pmr);
		dest.writeString(qrCode);
		dest.writeString(ext1);
		dest.writeString(ext2);
		// The fields declared after ext2 are appended after it here and are read back at the same
		// positions.
		dest.writeString(hospitalName);
		dest.writeString(doctorName);
		dest.writeString(cldSelected);
		dest.writeString(cldSelectedId);
		dest.writeString(hospitalPharmacy);
	}

	/**
	 * Reads one string per field in the same sequence writeToParcel used; in this code only
	 * CREATOR calls it.
	 */
	protected PrescriptionPersonData(Parcel in) {
		yyid = in.readString();
		userId=in.readString();
		patientsId=in.readString();
		doctorId=in.readString();
		hospitalId=in.readString();
		userName=in.readString();
		gender=in.readString();
		age=in.readString();
		yuyueDate=in.readString();
		dayPart=in.readString();
		status=in.readString();
		orderId=in.readString();
		createDate=in.readString();
		answered=in.readString();
		callTimes=in.readString();
		onlineStatus=in.readString();
		department=in.readString();
		illnessDesc=in.readString();
		pmh=in.readString();
		obh=in.readString();
		alh=in.readString();
		fh=in.readString();
		ph=in.readString();
		aic=in.readString();
		hpc=in.readString();
		cld=in.readString();
		pmr=in.readString();
		qrCode=in.readString();
		ext1=in.readString();
		ext2=in.readString();
		hospitalName=in.readString();
		doctorName=in.readString();
		cldSelected=in.readString();
		cldSelectedId=in.readString();
		hospitalPharmacy=in.readString();
	}

	/**
	 * Android finds this static field by name to rebuild objects from a Parcel, and newArray
	 * supplies typed arrays for parcelled lists.
	 */
	public static final Creator<PrescriptionPersonData> CREATOR = new Creator<PrescriptionPersonData>() {
		@Override
		public PrescriptionPersonData createFromParcel(Parcel in) {
			return new PrescriptionPersonData(in);
		}

		@Override
		public PrescriptionPersonData[] newArray(int size) {
			return new PrescriptionPersonData[size];
		}
	};

	
}
