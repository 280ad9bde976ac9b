/*
 * Holds a response that splits maternity checklist groups into a finished list and an unfinished
 * list, each with a count. MaternityFinish and MaternityNotFinish share one shape and one parcel
 * layout: three strings, sort as an int, then a typed list of MaternityChildData. This lets a
 * group travel with its items between Android components. The two counts are separate fields and
 * are not computed from the list sizes here.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyMaternityListBean extends BaseResultInfo {
    public class MyMaternityData {
        /**
         * finishNum and notFinishNum are read as given, so they can differ from the sizes of
         * finish and notFinishfinish.
         */
        public int finishNum;
        public int notFinishNum;
        public String data;
        public List<MaternityFinish> finish;
        public List<MaternityNotFinish> notFinishfinish;

    }

    public MyMaternityData data;

    public static class MaternityNotFinish implements Parcelable {
        public String name;
        public String id;
        public String createDate;
        public int sort;
        public List<MaternityChildData> data;


        /**
         * Reads in writeToParcel's order. createTypedArrayList uses the item CREATOR to rebuild
         * the list that writeTypedList wrote.
         */
        protected MaternityNotFinish(Parcel in) {
            name = in.readString();
            id = in.readString();
            createDate = in.readString();
            sort = in.readInt();
            data = in.createTypedArrayList(MaternityChildData.CREATOR);
        }

        public static final Creator<MaternityNotFinish> CREATOR = new Creator<MaternityNotFinish>() {
            @Override
            public MaternityNotFinish createFromParcel(Parcel in) {
                return new MaternityNotFinish(in);
            }

            @Override
            public MaternityNotFinish[] newArray(int size) {
                return new MaternityNotFinish[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(id);
            parcel.writeString(createDate);
            parcel.writeInt(sort);
            // writeTypedList writes a size followed by each item. A null list is written as a
            // marker, so createTypedArrayList returns null again instead of an empty list.
            parcel.writeTypedList(data);
        }
    }

    public static class MaternityFinish implements Parcelable {
        public String name;
        public String id;
        public String createDate;
        public int sort;
        public List<MaternityChildData> data;


        /**
         * Mirrors the read order of MaternityNotFinish field for field. The items again rebuild
         * through MaternityChildData.CREATOR, so their layout must match that class.
         */
        protected MaternityFinish(Parcel in) {
            name = in.readString();
            id = in.readString();
            createDate = in.readString();
            sort = in.readInt();
            data = in.createTypedArrayList(MaternityChildData.CREATOR);
        }

        public static final Creator<MaternityFinish> CREATOR = new Creator<MaternityFinish>() {
            @Override
            public MaternityFinish createFromParcel(Parcel in) {
                return new MaternityFinish(in);
            }

            @Override
            public MaternityFinish[] newArray(int size) {
                return new MaternityFinish[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(id);
            parcel.writeString(createDate);
            parcel.writeInt(sort);
            // Written last, so it must also be read last, after sort.
            parcel.writeTypedList(data);
        }
    }

}
