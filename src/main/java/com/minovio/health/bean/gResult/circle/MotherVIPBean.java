/*
 * VIP membership details for a poster. LetterItemData reads only the vip flag, which defaults to
 * false.
 */
package com.minovio.health.bean.gResult.circle;

public class MotherVIPBean {

        public String fullName;
        public String id;
        public String motherId;
        public String nickName;
        public String orderId;
        public String orderNo;
        public String section;
        public String status;
        public boolean vip;
        public String vipNo;

}
