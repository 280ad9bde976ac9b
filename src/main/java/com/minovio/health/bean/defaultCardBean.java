/*
 * A response wrapper extending BaseResultInfo, whose data field carries one card holder's personal
 * and card details as public strings.
 */
package com.minovio.health.bean;

public class defaultCardBean extends BaseResultInfo {

    public CardInfo data;

    /**
     * A non-static inner class, so each CardInfo is tied to an enclosing defaultCardBean.
     */
    public class CardInfo {
        public String patientName;//姓名
        public String identity;//humanCard-我的，hospitalCard-就诊卡
        public String nation;
        public String profession;
        public String relation;
        /**
         * cardNo is kept as a string, so any leading zeros survive and nothing checks its format.
         */
        public String cardNo;
        public String gender;//性别，1：男 2：女
        public String address;//地址
        public String bornDate;//出生日期
        public String phone;//曾用手机号
        public String nationId;
        public String hospitalId;
        public String contactsName;
        public String ext2;
        public String brid;
    }
}
