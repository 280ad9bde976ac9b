package com.minovio.clinic.clinicbean;

import com.velraria.bean.Vavtar;

/**
 * 我的问诊  --- 免费诊
 */
public class ClinicDocBean {

    public String doctorId;
    public String freeClinicId;
    public String officeName;
    public String doctorName;
    public String theme;
    public int day;
    public String startDate;
    public String endDate;
    /**
     * Both flags default to an empty string instead of null, so string comparisons on them are
     * safe before anything is assigned.
     */
    public String isSelect = ""; //是否选中
    public String isExpand = ""; //是否展开
    public String replyDate;
    public String createDate;
    public Vavtar doctorAvatarFile;

//    doctorId	string 所属医生的ID
//    freeClinicId	string 该条免费诊信息ID
//    officeName	string 科室名称
//    doctorName	string 医生名字
//    theme	string 免费诊主题
//    day	Number 轮询几天
//    startDate	string 轮询期开始时间
//    endDate	string 轮询期结束时间
//    replyDate	string 下次轮询回复时间
//    createDate	string 创建时间
//    doctorAvatarFile	Object 医生头像


}
