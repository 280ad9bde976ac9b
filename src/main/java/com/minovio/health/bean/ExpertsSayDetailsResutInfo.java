/*
 * Response wrapper for a single expert post with its doctor record and attachments.
 */
package com.minovio.health.bean;

import java.util.List;

public class ExpertsSayDetailsResutInfo extends BaseResultInfo {

    public ExpertsSayDetails data;

    /**
     * supportCount is an int here, while the collected-list record keeps it as a string. Code
     * shared between the two must convert.
     */
    public class ExpertsSayDetails {

        public String amount;
        public String attachmentIds;
        public String commentCount;
        public String content;
        public String createDate;
        public String doctorId;
        public DoctorInfo doctorInfo;
        public String duration;
        public String expertsSayId;
        public String isCollect;
        /**
         * isPay, isSupport and rechargeable read 0 when unset, which cannot be told from an
         * explicit 0.
         */
        public int isPay;
        public String isReward;
        public int isSupport;
        public String links;
        public String readTimes;
        public int rechargeable;
        public String recommend;
        public String rewardCount;
        public String subject;
        public int supportCount;
        public List<Attachments> attachments;
    }

    /**
     * Has no gender field, unlike the doctor record in the collected-list response, and is a
     * separate type from it.
     */
    public class DoctorInfo {

        public String avatarUrl;
        public String doctorName;
        public String good;
        public String office;
        public String unitsName;
        public String description;
        public String positionIds;
        public int rechargeable;
    }

    public class Attachments {

        public String attachmentId;
        public String attachmentType;
        public String fileName;
        /**
         * fileSize is a float, so whole values above 2^24 round: 16777217 is stored as 16777216.
         */
        public float fileSize;
        public String fileSuffix;
        public String miniImageUrl;
        public String saveAddr;
        public String webAddr;
    }
}
