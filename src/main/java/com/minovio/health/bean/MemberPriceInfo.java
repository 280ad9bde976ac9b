/*
 * Describes a membership price offer as the payload type of BaseResult. It has four package
 * fields, four price fields, an activity name with start and end dates, and enable and offer
 * flags.
 */
package com.minovio.health.bean;

public class MemberPriceInfo extends BaseResult<MemberPriceInfo.PriceDetails> {

    public class PriceDetails {
        public String id;
        public String package1;
        public String package2;
        public String package3;
        public String package4;
        public String price1;
        public String price2;
        public String price3;
        public String price4;
        public String sort;
        public String createDate;
        public String startDate;
        public String endDate;
        public String activityName;
        public int isEnable;//0-未开始,1-开始
        public boolean isOffer;
    }
}
