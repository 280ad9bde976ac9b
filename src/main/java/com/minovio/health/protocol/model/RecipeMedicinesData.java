/*
 * Describes one medicine line of a recipe as strings, from dosage, frequency and days to pickup
 * and audit status, with its HospitalMedicineData nested in hospitalMedicine.
 */
package com.minovio.health.protocol.model;

public class RecipeMedicinesData {
    public String id;
    public String recipeId;
    public String medicineId;
    public String dosage;
    public String usage;
    public String frequency; //频率
    public String days; //天数
    public String quantity; //药品数量
    public String unitDose; //单次剂量
    public String takeStatus; //领药状态(0:未领取 1:已领取)
    public String price; //药品金额
    public String doctorDesc; // 医嘱
    public String auditStatus; // 审核状态
    public String ext1;
    public String ext2;

    public HospitalMedicineData hospitalMedicine;
}
