/*
 * Response wrapper for a list of collected expert posts. Each post carries counters, flags,
 * attachments and an embedded doctor record.
 */
package com.minovio.health.bean;

import java.util.List;

public class ExpertsSayCollectListResutInfo extends BaseResultInfo {

    public List<ExpertsSayCollectItem> data;

    /**
     * The flags mix types. isPay, isSupport and rechargeable are ints that read 0 when unset,
     * while isCollect and isReward are strings that read null. Checks must match each type.
     */
    public class ExpertsSayCollectItem {

        public String amount;
        public String attachmentIds;
        public String commentCount;
        public String content;
        public String createDate;
        public String doctorAvatarUrl;
        public String doctorId;
        public DoctorInfo doctorInfo;
        public String doctorName;
        public String doctorPosition;
        public String duration;
        public String expertsSayId;
        public String isCollect;
        public int isPay;
        public String isReward;
        public int isSupport;
        public String links;
        public String readTimes;
        public int rechargeable;
        public String recommend;
        public String rewardCount;
        public String subject;
        public String supportCount;
        public List<Attachments> attachments;
    }
    /**
     * Declared inside this class, so it is a different type from the doctor classes of the other
     * expert responses even where their fields match.
     */
    public class DoctorInfo {

        public String avatarUrl;
        public String description;
        public String doctorName;
        public String office;
        public String gender;
        public String good;
        public String positionIds;
        public int rechargeable;
        public String unitsName;
    }
    public class Attachments {

        public String attachmentId;
        public String attachmentType;
        public String fileName;
        /**
         * fileSize is a float, so whole numbers above 2^24 lose precision: 16777217 is stored as
         * 16777216.
         */
        public float fileSize;
        public String fileSuffix;
        public String miniImageUrl;
        public String saveAddr;
        public String webAddr;
    }
}
