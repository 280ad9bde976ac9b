/*
 * Binds a "data" object with a subject, a finishedCount and an "items" list of NoticeItemData,
 * each item carrying an id, a text and a selected flag. The flag arrives as a String, and
 * isSelected() turns it into a boolean. The toString methods nest, so printing the result also
 * prints each item through the list's toString.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class HomepageNoticeResultInfo extends ResultInfo {

    @Override
    public String toString() {
        return "HomepageNoticeResultInfo [HomepageNoticeData=" + HomepageNoticeData
                + "]";
    }

    @PropertyField(name = "data", negligible = true, nestedClass = HomepageNoticeData.class)
    HomepageNoticeData HomepageNoticeData;

    public HomepageNoticeData getHomepageNoticeData() {
        return HomepageNoticeData;
    }

    public static class HomepageNoticeData implements JsonModel {
        @Override
        public String toString() {
            return "HomepageNoticeData [subject=" + subject + ", finishedCount="
                    + finishedCount + ", ListItems=" + ListItems + "]";
        }

        @PropertyField(name = "subject", negligible = true)
        String subject;

        /**
         * Kept as text; no getter parses it into a number.
         */
        @PropertyField(name = "finishedCount", negligible = true)
        String finishedCount;

        public String getFinishedCount() {
            return finishedCount;
        }

        public List<NoticeItemData> getListItems() {
            return ListItems;
        }

        public String getSubject() {
            return subject;
        }

        /**
         * The JSON key is "items" while the field is ListItems, so a rename of the field must keep
         * the annotation key unchanged.
         */
        @PropertyField(name = "items", negligible = true, nestedClass = NoticeItemData.class)
        List<NoticeItemData> ListItems;

        public static class NoticeItemData implements JsonModel {
            @Override
            public String toString() {
                return "ItemData [eventItemId=" + eventItemId + ", selected=" + selected
                        + ", itemText=" + itemText + "]";
            }

            @PropertyField(name = "eventItemId", negligible = true)
            String eventItemId;

            @PropertyField(name = "selected", negligible = true)
            String selected;

            public String getEventItemId() {
                return eventItemId;
            }

            public String getItemText() {
                return itemText;
            }

            public String getSelected() {
                return selected;
            }

            /**
             * Returns true only for the exact string "1"; null, "0", "true" and " 1" all give
             * false. Calling equals on the literal avoids a NullPointerException when selected is
             * null.
             */
            public boolean isSelected() {
                if ("1".equals(getSelected())) {
                    return true;
                }
                return false;
            }

            @PropertyField(name = "itemText", negligible = true)
            String itemText;

        }


    }
}
