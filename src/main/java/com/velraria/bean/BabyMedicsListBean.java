package com.velraria.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One medication record of the baby: comma-joined medicine names and dosages, a description, the
 * record time ("yyyy-MM-dd HH:mm:ss") and photos. add marks the row as picked for deletion.
 */
public class BabyMedicsListBean implements Serializable {

    public boolean add;
    private String medicineId;
    private String medicineName;
    private String medicineDosage;
    private String description;
    private String recordDate;
    private List<Vavtar> photoList;

    public String getMedicineId() {
        return medicineId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getMedicineDosage() {
        return medicineDosage;
    }

    public String getDescription() {
        return description;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public List<Vavtar> getPhotoList() {
        return photoList;
    }

}
