/*
 * Response wrapper for one examination item's detail, linking a check report, attached photos,
 * related services and a location.
 */
package com.minovio.health.bean;

import java.util.List;

public class ExamineDetailInfo extends BaseResultInfo {

    public ExamineData data;

    public class ExamineData {

        public String createDate;
        public String antenataExamineItemRule;
        public String description;
        public CheckReport checkReport;
        public String antenataExamineItemId;
        public String antenataExamineItemName;
        /**
         * Coordinates are strings here, so they need parsing before numeric use.
         */
        public String lat;
        public String lng;
        public List<PhotoUrl> photoUrls;
        public List<Services> services;
        public String specificAddress;
    }
    /**
     * index is an int that defaults to 0 when unset, so an absent index cannot be told from a
     * first position.
     */
    public class PhotoUrl {

        public String attachmentId;
        public String webAddr;
        public String miniImageUrl;
        public String createDate;
        public int index;
        public String saveAddr;
    }
    /**
     * sort is a string. Ordering by it compares text, so "10" sorts before "9".
     */
    public class Services {

        public String id;
        public String antenataExamineItemId;
        public String sort;
        public String serviceId;
    }
    public class CheckReport {

        public String barcode;
        public String checkReportId;
    }
}
