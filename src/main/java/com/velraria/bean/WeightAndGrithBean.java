/*
 * Serializable record of a weight and girth entry with a note, an fhrId and its list of attached
 * images.
 */
package com.velraria.bean;

import java.io.Serializable;
import java.util.List;

public class WeightAndGrithBean implements Serializable {
    public String type;
    public String weight;
    public String girth;
    public String note;
    public String fhrId;
    public List<weightPicDetail> imageList;
    /**
     * Non-static inner class, so each image object is tied to an enclosing bean; it is
     * Serializable so the image list can serialize with the outer bean.
     */
    public class weightPicDetail implements Serializable {
        public String attachmentId;
        public String webAddr;
    }
}
