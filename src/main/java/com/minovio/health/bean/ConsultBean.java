/*
 * Carries one page of consultation sessions and its paging counters, and can be flattened into an
 * Android Parcel to pass between components. The outer object writes its four int counters and
 * then the session list. Each nested session writes eleven strings. Reading goes through each
 * type's CREATOR, which calls the protected Parcel constructor, and that constructor must read
 * values in exactly the order writeToParcel wrote them. The session list is a public field with no
 * getter or setter, unlike the counters.
 */
package com.minovio.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConsultBean  implements Parcelable {
    /**
     * Paging counters are plain ints with no checks, so zero or negative values are kept as given.
     */
    private int pageNo;//	分页参数
    private int pageSize;//	每页记录数
    private int totalPages;
    private int totalResults; // 总记录数
    public List<MCSessionData> results;

    /**
     * Reads in the same order writeToParcel writes: pageNo, pageSize, totalPages, totalResults,
     * then the list. Because all four counters are ints, swapping two reads fails silently, for
     * example putting pageSize into pageNo.
     */
    protected ConsultBean(Parcel in) {
        pageNo = in.readInt();
        pageSize = in.readInt();
        totalPages = in.readInt();
        totalResults = in.readInt();
        // createTypedArrayList rebuilds each session through MCSessionData.CREATOR and pairs with
        // writeTypedList below. A list written as null comes back as null.
        results = in.createTypedArrayList(MCSessionData.CREATOR);
    }

    /**
     * The framework looks up this static field by the name CREATOR to unparcel the type, and
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<ConsultBean> CREATOR = new Creator<ConsultBean>() {
        @Override
        public ConsultBean createFromParcel(Parcel in) {
            return new ConsultBean(in);
        }

        @Override
        public ConsultBean[] newArray(int size) {
            return new ConsultBean[size];
        }
    };

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeInt(totalPages);
        dest.writeInt(totalResults);
        // Must stay last, because the constructor reads the list after the four counters.
        dest.writeTypedList(results);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors among the parcelled contents.
        return 0;
    }

    /**
     * Session summary record, parcelled alone or inside the outer list. All eleven fields are
     * strings, written and read in one fixed order.
     */
    public static class MCSessionData implements Parcelable {

        private String dialogueId;
        private String extension1;
        /**
         * The empty-string default holds only for instances made by the no-argument constructor.
         * The Parcel constructor overwrites it with whatever readString returns, which may be
         * null.
         */
        private String extension2 = "";
        private String extension3;
        private String extension4;
        private String lastMessage;
        private String lastTime;
        private String targetId;
        private String userId;
        private String targetType;
        private String removed;

        /**
         * Leaves every field null except extension2.
         */
        public MCSessionData() {
        }

        public String getDialogueId() {
            return dialogueId;
        }

        public String getExtension1() {
            return extension1;
        }

        public String getExtension2() {
            return extension2;
        }

        public String getExtension3() {
            return extension3;
        }

        public String getExtension4() {
            return extension4;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getRemoved() {
            return removed;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getUserId() {
            return userId;
        }

        public void setDialogueId(String dialogueId) {
            this.dialogueId = dialogueId;
        }

        public void setExtension1(String extension1) {
            this.extension1 = extension1;
        }

        public void setExtension2(String extension2) {
            this.extension2 = extension2;
        }

        public void setExtension3(String extension3) {
            this.extension3 = extension3;
        }

        public void setExtension4(String extension4) {
            this.extension4 = extension4;
        }

        public void setLastMessage(String lastMessage) {
            this.lastMessage = lastMessage;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setRemoved(String removed) {
            this.removed = removed;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract with the Parcel constructor below: dialogueId first
            // and removed last, with targetId, userId and targetType in that sequence.
            dest.writeString(this.dialogueId);
            dest.writeString(this.extension1);
            dest.writeString(this.extension2);
            dest.writeString(this.extension3);
            dest.writeString(this.extension4);
            dest.writeString(this.lastMessage);
            dest.writeString(this.lastTime);
            dest.writeString(this.targetId);
            dest.writeString(this.userId);
            dest.writeString(this.targetType);
            dest.writeString(this.removed);
        }

        /**
         * Mirrors writeToParcel field by field. A new field must go at the same position in both
         * methods, or every later string shifts into the wrong field.
         */
        protected MCSessionData(Parcel in) {
            this.dialogueId = in.readString();
            this.extension1 = in.readString();
            this.extension2 = in.readString();
            this.extension3 = in.readString();
            this.extension4 = in.readString();
            this.lastMessage = in.readString();
            this.lastTime = in.readString();
            this.targetId = in.readString();
            this.userId = in.readString();
            this.targetType = in.readString();
            this.removed = in.readString();
        }

        public static final Creator<MCSessionData> CREATOR = new Creator<MCSessionData>() {
            @Override
            public MCSessionData createFromParcel(Parcel source) {
                return new MCSessionData(source);
            }

            @Override
            public MCSessionData[] newArray(int size) {
                return new MCSessionData[size];
            }
        };
    }

}
