/*
 * Holds a list of device lease items, each with image, price, quantity and record name as strings.
 * Both classes have getters only, with no setters or constructors that take values.
 */
package com.minovio.telberex.model;

import java.util.List;

public class LeaseDevExt {

    private List<LeaseDevItem> item;

    public List<LeaseDevItem> getItem() {
        return item;
    }

    /**
     * LeaseDevItem is an inner, non-static class, so each instance keeps a reference to its
     * enclosing LeaseDevExt.
     */
    public class LeaseDevItem{

        private String img;

        private String price;

        private String quantity;

        private String recordName;

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRecordName() {
            return recordName;
        }
    }
}
