/*
 * Holds a list of patient medical cards, each a CardInfo that Android can pass between components
 * through a Parcel. The Parcel constructor and writeToParcel handle the fields in one shared
 * order, with the isSelected flag last as a single byte. CREATOR calls that constructor to rebuild
 * cards and sizes arrays of them.
 */
package com.minovio.health.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PartientCardResultInfo extends ResultInfo {
	public static class CardInfo implements Parcelable {
		public boolean isSelected = false;
		public String medicalCardId;
		public String motherId;
		public String hospitalId;
		public String cardNo;
		public String patientName;
		public String identity;
		public String identityType;// 证件类型
		public String brid;
		public String createDate;
		public String gender;
		public String nation;//民族名称
		public String nationId;//民族id
		public String bornDate;
		public String phone;
		public String address;//具体地址
		public String addressId;
		public String profession;
		public String contactsName;
		public String relation;
		public String ext1;
		public String ext2;

		/**
		 * Reads values back in exactly the order writeToParcel wrote them; a field added to one
		 * method and not the other shifts every later value.
		 */
		protected CardInfo(Parcel in) {
			medicalCardId = in.readString();
			motherId = in.readString();
			hospitalId = in.readString();
			cardNo = in.readString();
			patientName = in.readString();
			identity = in.readString();
			identityType = in.readString();
			brid = in.readString();
			createDate = in.readString();
			gender = in.readString();
			nation = in.readString();
			nationId = in.readString();
			bornDate = in.readString();
			phone = in.readString();
			address = in.readString();
			addressId = in.readString();
			profession = in.readString();
			contactsName = in.readString();
			relation = in.readString();
			ext1 = in.readString();
			ext2 = in.readString();
			// The flag travels as a byte: any nonzero value means selected, so 1 becomes true and
			// 0 false.
			isSelected = in.readByte() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(medicalCardId);
			dest.writeString(motherId);
			dest.writeString(hospitalId);
			dest.writeString(cardNo);
			dest.writeString(patientName);
			dest.writeString(identity);
			dest.writeString(identityType);
			dest.writeString(brid);
			dest.writeString(createDate);
			dest.writeString(gender);
			dest.writeString(nation);
			dest.writeString(nationId);
			dest.writeString(bornDate);
			dest.writeString(phone);
			dest.writeString(address);
			dest.writeString(addressId);
			dest.writeString(profession);
			dest.writeString(contactsName);
			dest.writeString(relation);
			dest.writeString(ext1);
			dest.writeString(ext2);
			// Written last to mirror the read order in the constructor.
			dest.writeByte((byte) (isSelected ? 1 : 0));
		}

		@Override
		public int describeContents() {
			// Returns 0 because no field holds a file descriptor.
			return 0;
		}

		public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
			@Override
			public CardInfo createFromParcel(Parcel in) {
				return new CardInfo(in);
			}

			@Override
			public CardInfo[] newArray(int size) {
				return new CardInfo[size];
			}
		};

		/**
		 * Builds a card directly, leaving every string null and isSelected false.
		 */
		public CardInfo() {
		}
	}

	public ArrayList<CardInfo> data;

}
