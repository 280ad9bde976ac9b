/*
 * Maps a response whose data key holds a list of milestone categories, each an id and a title. The
 * list is exposed only through getBabyMIlestonData, which returns the stored list or null.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * 宝宝里程碑实体
 */

public class BabyMilestoneResultInfo extends ResultInfo {

    @PropertyField(name = "data" ,negligible = true,nestedClass = MilestoneData.class)
    List<MilestoneData> babyMIlestonData;



    public List<MilestoneData> getBabyMIlestonData() {
        return babyMIlestonData;
    }

    /**
     * Static nested and implementing JsonModel, as the class named in nestedClass above.
     */
    public static class MilestoneData implements JsonModel{

        @PropertyField(name = "categoryId",negligible = true)
        public String categoryId;

        @PropertyField(name = "categoryTitle",negligible = true)
        public String categoryTitle;
    }


}
