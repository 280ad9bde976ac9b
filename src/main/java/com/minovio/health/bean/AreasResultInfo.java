/*
 * Reply to an area query: the base status fields plus a list of regions, each with its id, parent
 * ids, level and a child flag.
 */
package com.minovio.health.bean;

import java.util.List;

public class AreasResultInfo extends BaseResultInfo {
    public List<AreasData> data;
    public class AreasData{
        public int levelIndex;
        public String parentId;
        public String parentIds;
        public String regionId;
        public String regionName;
        public boolean hasChild;
    }
}
