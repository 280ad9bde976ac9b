/*
 * Models a search response whose data key is a list of medical record entries, each with public
 * title, id and caseType strings; getData returns that list as stored.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class MedicalRecodesSerachListResult extends ResultInfo {
    @PropertyField(name = "data",negligible = true,nestedClass = MedicalRecordInfo.class)
    List<MedicalRecordInfo> data;

    public List<MedicalRecordInfo> getData() {
        return data;
    }

    public static class MedicalRecordInfo  implements JsonModel{
        @PropertyField(name = "title",negligible = true)
       public String title;
        @PropertyField(name = "id",negligible = true)
       public String id;
        @PropertyField(name = "caseType",negligible = true)
        public String caseType;
    }
}
