/*
 * Plain public-field model of a paged list of live sessions. It has a top-level status, message,
 * code and total, then a Datas block with paging numbers, the filter values (WhereParameters) and
 * a list of ListEntity items, each of which may list doctor departments. It has no PropertyField
 * annotations and does not implement JsonModel, unlike the annotated models beside it.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class LiveContList {

    public String status;
    public String msg;
    public int code;
    public int totals;
    public Datas data;

    /**
     * Datas and the other nested classes are inner, non-static classes, so creating one directly
     * in code needs an enclosing LiveContList instance.
     */
    public class Datas {

        public WhereParameters whereParameters;
        public int previousPageNo;
        public int nextPageNo;
        public int pageNo;
        public int pageSize;
        public int totalResults;
        public int totalPages;
        public int bottomPageNo;
        public int currentResult;
        public List<ListEntity> list;
        private String roomId;
    }

    public class WhereParameters {

        public String status;
        public String type;
    }

    public class ListEntity {

        public String endTime;
        public List<DoctorDepartments> doctorDepartments;
        public String buyTimes;
        public String rmb;
        public String subject;
        public String joined;
        public String type;
        public String doctorId;
        public String integral;
        public String hospitalName;
        public String doctorName;
        public String id;
        public String logo;
        public String sessionDate;
        public String doctorGood;
        public String startTime;
        public String doctorAvatarUrl;
        public String status;
        public String readTimes;
        public String anchorman;
        public String payType;
        public String doctorPosition;
        public String miniLogo;
        public boolean freeLimited;
        public String doctorDescription;

    }

    public class DoctorDepartments {
        public String departmentName;
    }
}
