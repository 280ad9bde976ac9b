/*
 * Extends ResultInfo with one nested LogistiacalData record of delivery strings. Its fields match
 * LogisticalInfoBean's, but here they are public and have no accessors.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.ResultInfo;

public class LogistiacalBean extends ResultInfo{
    public LogistiacalData data;

    public class LogistiacalData{
        public String logisticsNo;
        public String logisticsCompany;
        public String logisticsMobile;
        public String logisticsUrl;
        public String amount;
        public String yyid;
        public String ext1;
        public String ext2;
    }
}
