/*
 * Holds a pregnant woman's filing form. It covers identity and contact details for her and her
 * spouse, household and residence addresses with streets, nation, education and work details,
 * screening answers and body measurements. Every field is a public String, including height,
 * weight and the ages, so numeric checks need parsing first. It implements Serializable, so the
 * whole form can be written or passed as one object.
 */
package com.minovio.health.bean;

import java.io.Serializable;

/**
 * 孕妇建档实体类
 */
public class PreFilingInfo implements Serializable {
    /**
     * msg is kept alongside the form values as a plain string and is serialized with them.
     */
    public String msg;
    /**
     * 孕妇姓名
     */
    public String fullName;
    /**
     * 身份证号
     */
    public String identity;
    /**
     * 孕妇电话
     */
    public String motherPhone;
    /**
     * 证件类型
     */
    public String identityType;
    /**
     * 配偶姓名
     */
    public String spouseName;
    /**
     * 身份证号
     */
    public String spouseIdentity;
    /**
     * 类型
     */
    public String spouseIdentityType;
    /**
     * 爱情年龄
     */
    public String loveAge;
    /**
     * 丈夫年龄
     */
    public String spouseAge;
    /**
     * 配偶电话
     */
    public String spouseTele;
    /**
     * 配偶血型
     */
    public String spouseBloodType;
    /**
     * 是否为流动人口
     */
    public String floatingPopulation;
    /**
     * 户口
     */
    public String household;
    /**
     * 户口地址
     */
    public String houseAddress;
    /**
     * 户口街道
     */
    public String houseStreet;
    /**
     * 民族
     */
    public String nation;
    /**
     * 招聘
     */
    public String recruitment;
    /**
     * 血型
     */
    public String blood;
    /**
     * 是否单身
     */
    public String single;
    /**
     * 单位
     */
    public String company;
    /**
     * 配偶单位
     */
    public String spouseCompany;
    /**
     * 学历
     */
    public String myDegree;
    /**
     * 配偶职业
     */
    public String spouseCareer;
    /**
     * 梅毒
     */
    public String syphilis;
    /**
     * 艾滋病
     */
    public String hiv;
    /**
     * 是否需要补充叶酸
     */
    public String folate;
    /**
     * 孕妇身高
     */
    public String height;
    /**
     * 孕妇体重
     */
    public String weight;
    /**
     * 孕妇现居住址
     */
    public String liveAdress;
    /**
     * 孕妇现居住街道
     */
    public String liveAdressStreet;
    /**
     * 孕妇最后一次月经
     */
    public String curMenstruation;
    /**
     * 孕妇休养地址
     */
    public String recuperateAddress;
    /**
     * 孕妇休养街道
     */
    public String recuperateStreet;
}
