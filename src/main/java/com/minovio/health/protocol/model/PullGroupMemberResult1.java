/*
 * Carries one group member's nickname, user id, avatar and total-count string, and can be sent
 * between Android components as a Parcelable. Only these four strings are written to and read from
 * the Parcel, in the same order. isSelected and sortLetters are not parcelled, so an object
 * rebuilt through CREATOR starts with isSelected false and sortLetters null.
 */
package com.minovio.health.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * JSON数据实体对象
 */
public class PullGroupMemberResult1 implements Parcelable {
	public String		nickName;
	public String		userId;
	public String		userHead;
	public String		totalResults;//总条数
	public boolean		isSelected	= false;	//记录 群组成员 选中状态。

	public String		sortLetters;							// 根据拼音来排列ListView里面的数据类
	
	public PullGroupMemberResult1(){
		super();
	}

	public PullGroupMemberResult1(Parcel source) {
		nickName = source.readString();
		userId = source.readString();
		userHead = source.readString();
		totalResults = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nickName);
		dest.writeString(userId);
		dest.writeString(userHead);
		dest.writeString(totalResults);
	}

	public static final Parcelable.Creator<PullGroupMemberResult1> CREATOR = new Parcelable.Creator<PullGroupMemberResult1>() {

		@Override
		public PullGroupMemberResult1 createFromParcel(Parcel source) {
			return new PullGroupMemberResult1(source);
		}

		@Override
		public PullGroupMemberResult1[] newArray(int size) {
			return new PullGroupMemberResult1[size];
		}
	};
}
