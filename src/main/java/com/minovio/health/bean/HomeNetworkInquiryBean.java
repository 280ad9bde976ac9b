/*
 * Extends ResultInfo with one nested DataInfo record holding a photo, a link and a description as
 * strings.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.ResultInfo;

public class HomeNetworkInquiryBean extends ResultInfo {
    public DataInfo data;

    public class DataInfo{
        public String photo;
        public String link;
        public String description;
    }
}
