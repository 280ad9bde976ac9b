/*
 * Holds one doctor's listing fields and implements ISuspensionInterface. timePart serves as the
 * section tag, and isTop decides whether that tag shows. setTop returns this, so calls can be
 * chained, for instance on the result of clone.
 */
package com.minovio.health.protocol.model;

import java.util.List;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public class DoctorInfo implements Cloneable, ISuspensionInterface {
    public String avgScore;
    public String good;
    public String gender;

    public String privateRecommend;
    public String hospitalName;
    public String office;
    public String doctorName;
    public String doctorId;
    public String userName;
    public String avatarUrl;
    public String timePart;
    public String priceList;
    public boolean appointmentEnabled;
    public String twPrice;
    public String zxTw;
    public String zxVideo;
    public String videoPrice;
    public String reaminNum;

    public String commentCount;
    public String attentionCount;
    public String advisoryCount;
    public String privateDoctorEnabled;
    public String privateDoctorRatio;
    public boolean isTop;
    public List<GuaHaoListResult.UnitsName> unitsName;
    public GuaHaoListResult.NumSource numSource;


    @Override
    public String getSuspensionTag() {
        // Entries with the same timePart share a tag; a null timePart gives a null tag.
        return timePart;
    }

    public boolean isTop() {
        return isTop;
    }

    public DoctorInfo setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public DoctorInfo clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares unitsName and numSource with the
        // original.
        return (DoctorInfo) super.clone();
    }

    @Override
    public boolean isShowSuspension() {
        // Entries with isTop true report false here; every other entry reports true.
        return !isTop;
    }
}
