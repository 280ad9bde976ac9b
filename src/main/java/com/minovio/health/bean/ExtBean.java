package com.minovio.health.bean;

public class ExtBean {

    public String address;//地址
    public String department;//科室
    public String doctorId;//医生id
    public String doctorName;//医生名字
    public String ext2;
    public String hospitalName;//医院名字
    public String identity;//身份证
    public String medicalCardId;//医保卡号
    /**
     * medicalCardId and medicareno carry the same description, as do identity and patientidcardno.
     * Which one is filled depends on the caller.
     */
    public String medicareno;//医保卡号
    public String month;
    public String motherId;//母亲id
    public String numSourceDate;//号源日期
    public String numSourceTime;//号源时间
    public String office;//科室
    public String patientName;//患者名称
    public String patientidcardno;//身份证号
    public String patientname;//姓名
    public String patientsex;//性别
    public String patienttelephone;//电话
    public String phone;//电话
    public String unitsName;//医院名字
    public String userName;//患者姓名

    public String brid;
    public String hospitalId;
    public String cardNo;

    public ExtBean() {
    }

    /**
     * Fills only brid, hospitalId and cardNo, so every other field stays null.
     */
    public ExtBean(String brid, String hospitalId, String cardNo) {
        this.brid = brid;
        this.hospitalId = hospitalId;
        this.cardNo = cardNo;
    }
}
