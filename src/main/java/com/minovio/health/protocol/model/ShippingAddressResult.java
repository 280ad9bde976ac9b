package com.minovio.health.protocol.model;

import java.util.List;

public class ShippingAddressResult extends ResultInfo{
    public List<ShippingAddressData> data;

    public class ShippingAddressData {
        /**
         * address : 收货地址
         * defaulted : 1为默认; 0为不默认
         * id : 地址表Id
         * phone : 联系电话
         * userName : 联系人
         */

        public String address;
        /**
         * defaulted is the string "1" for the default address and "0" otherwise, so compare it as
         * text, not as a number.
         */
        public String defaulted;
        public String id;
        public String phone;
        public String userName;
    }
}
