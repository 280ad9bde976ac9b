/*
 * Carries a list of drug stores, each with id, name, address, coordinates, phone and distance, all
 * strings with no annotations.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class DrugStoreResult extends ResultInfo {
    public List<DrugStoreData> data;

    public class DrugStoreData  {
        public String drugstoreId;//: 药房ID
        public String drugstoreName;//: 药房名称
        public String address;//: 药房地址
        public String longitude;//: 经度
        public String latitude;//: 纬度
        public String mobile;//: 药房电话
        public String distance;//: 距离

    }
}
