/*
 * Carries a result's data as a list of rights records. The record class is inner and non-static,
 * so each record belongs to an outer result.
 */
package com.minovio.member.bean;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

public class EnjoyRightsResult extends BaseResultInfo {

    public List<EnjoyRightBean> data;

    public class EnjoyRightBean {

        public String id;
        public String motherId;
        public String module;
        public int theWay;
        public String title;
        public String recordId;
        public String createDate;
    }


}
