/*
 * Plain public-field model of one medicine's public information: names, approval number,
 * composition, usage and dosage text, warnings, storage and packaging units, plus three category
 * levels. Each level appears twice, once as an id string (categoryIdOne, categoryIdTwo,
 * categoryIdThree) and once as a nested category object with the same set of fields.
 */
package com.minovio.health.protocol.model;

public class MedicinePublic {

    public String usages;
    public String indications;
    public String approvalNum;
    public String englishName;
    public String elements;
    public String specUnit;
    public String categoryIdThree;
    public MedicineCategoryThere medicineCategoryThree;
    public String specNum;
    public String doseUnits;
    public String adverseReactions;
    public String normalName;
    public String interaction;
    public String dosage;
    public String pinyin;
    public String storageEnvironment;
    public MedicineCategoryTwo medicineCategoryTwo;
    public String specification;
    public String enterprise;
    public String categoryIdTwo;
    public String unit;
    public String medicinePublicId;
    public String medicineName;
    public String searchLetter;
    public String frequencys;
    public String categoryIdOne;
    public String taboo;
    public MedicineCategoryOne medicineCategoryOne;
    public String attentions;

    /**
     * The three category classes declare identical fields but are separate inner, non-static
     * types, so code written for one level cannot take another, and creating one in code needs an
     * enclosing MedicinePublic.
     */
    public class MedicineCategoryTwo {

        public String categoryId;
        public String levelIndex;
        public String descriptions;
        public String categoryPhotoId;
        public String sort;
        public String formatCode;
        public String createDate;
        public String categoryName;
        public String levelSeq;
        public String createUserId;
    }

    public class MedicineCategoryThere {

        public String categoryId;
        public String levelIndex;
        public String descriptions;
        public String categoryPhotoId;
        public String sort;
        public String formatCode;
        public String createDate;
        public String categoryName;
        public String levelSeq;
        public String createUserId;
    }

    public class MedicineCategoryOne {

        public String categoryId;
        public String levelIndex;
        public String descriptions;
        public String categoryPhotoId;
        public String sort;
        public String formatCode;
        public String createDate;
        public String categoryName;
        public String levelSeq;
        public String createUserId;
    }
}
