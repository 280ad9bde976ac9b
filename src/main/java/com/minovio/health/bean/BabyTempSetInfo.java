/*
 * Reply carrying one temperature setting record of String fields: mode, critical, status and ids.
 */
package com.minovio.health.bean;

public class BabyTempSetInfo extends BaseResultInfo {

    public TempSetData data;
    public class TempSetData{
        public String mode;
        public String critical;
        public String status;
        public String motherId;
        public String id;
    }

}
