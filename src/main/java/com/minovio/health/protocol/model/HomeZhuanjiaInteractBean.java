/*
 * Flat Serializable record of public fields, mostly Strings, reused across several item kinds. The
 * two init methods derive typeStr, statusStr and sessionDateStr from the raw type, status and
 * sessionDate, so call one after those raw fields are filled and before reading the derived ones.
 * Both treat null as empty through ViewHelper.nullToEmpty and differ only in the label for type
 * "lss" and the output date pattern.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;

import java.io.Serializable;
import java.util.List;

public class HomeZhuanjiaInteractBean implements Serializable{
    public String id;
    public String type="";//类型
    public String sessionDate="";//直播开始日期
    public String price;//价格
    public String ext;

    public String doctorId;//服务医生id
    public String doctorName;//服务医生姓名
    public String avatarUrl;//服务医生头像
    public String doctorAvatarUrl;//服务医生头像
    public String doctorDescription;//服务医生简介
    public String doctorPosition;
    public String doctorGood;
    public String good;
    public String catagoryId;
    public String catagoryName;
    public String recommend;
    public String avgScore;//平均分
    /**
     * A boxed Float that can be null, unlike the String avgScore beside it; unboxing a null value
     * throws NullPointerException.
     */
    public Float averageScore;
    public List<DoctorDepartmentsEntity> departments;//服务医生科室
    public List<DoctorDepartmentsEntity> doctorDepartments;//服务医生科室
    public String collectionRecordId;//收藏记录id
    public String collectionId;//收藏id
    public String collectionModule;//收藏模块id
    public String logo;
    public String miniLogo;

    public String subject;//咨询主题
    public String anchorman="";//主持人
    public String startTime="";//直播开始时间
    public String sessionStatus;//场次状态
    public String endTime="";//直播结束时间
    public String recordName;//看病经历或者忌食食材模块名称
    public String recordId;
    public String readTimes;
    public String videoSource;
    public String statusStr="";//直播和问诊共同用的 状态
    public String typeStr="";//直播和问诊共同用的 类型
    public String sessionDateStr="";//直播和问诊共同用的 日期

    public String status="";
    public String hospitalName="";
    public String hospitalId="";
    public String configureAddr="";
    public String patientName;
    public String LeaseUserName;

    /**
     * An int, like isBought, so it reads 0 until assigned.
     */
    public int joined;
    public String str1;

    public int isBought;

    /**
     * Type "lss" sets typeStr and, for status "1", "2" or "3", statusStr; "zx" sets only typeStr.
     * Any other value leaves both at their current values, empty at first, so type "lss" with
     * status "4" gets a typeStr but keeps statusStr empty.
     */
    public void initForHome(){
        switch (ViewHelper.nullToEmpty(type)){
            case "lss":
                typeStr="\u89c6\u9891";
                switch (ViewHelper.nullToEmpty(status)){
                    case "1":
                        statusStr="\u5373\u5C06\u5F00\u59CB";
                        break;
                    case "2":
                        statusStr="\u6B63\u5728\u76F4\u64AD";
                        break;
                    case "3":
                        statusStr="\u76F4\u64AD\u7ED3\u675F";
                        break;
                }
                break;
            case "zx":
                typeStr="\u54A8\u8BE2";
                break;
        }

        // A null or empty sessionDate leaves sessionDateStr unchanged; otherwise it is read as
        // yyyy-MM-dd and rewritten with the escaped output pattern.
        if(!ViewHelper.nullToEmpty(sessionDate).isEmpty())
            sessionDateStr= DateFormatTool.parseStr(sessionDate,"yyyy-MM-dd","\u004D\u004D\u6708dd\u65E5");
    }
    /**
     * Same derivation as initForHome with a different "lss" label and output date pattern; keep
     * the two switches in step when adding a type or status.
     */
    public void initForCollectConsult(){
        switch (ViewHelper.nullToEmpty(type)){
            case "lss":
                typeStr="\u76F4\u64AD";
                switch (ViewHelper.nullToEmpty(status)){
                    case "1":
                        statusStr="\u5373\u5C06\u5F00\u59CB";
                        break;
                    case "2":
                        statusStr="\u6B63\u5728\u76F4\u64AD";
                        break;
                    case "3":
                        statusStr="\u76F4\u64AD\u7ED3\u675F";
                        break;
                }
                break;
            case "zx":
                typeStr="\u54A8\u8BE2";
                break;
        }
        if(!ViewHelper.nullToEmpty(sessionDate).isEmpty())
            sessionDateStr= DateFormatTool.parseStr(sessionDate,"yyyy-MM-dd","\u0079\u0079\u0079\u0079\u5E74MM\u6708dd\u65E5");
    }

    public String integral;
    public String gender;
    public String rmb;

    public String leaseEndTime;
    public String leaseStartTime;
    public String leaseDays;
    public String overdued;

    public String leaseId;
    public String leasePhone;
    public String leasePrice;
    public String leaseStatus;
    public String getAddrees;//挂号机构
    public String office; //挂号科室
    public String overdueDays;

    public String quantity;
    public String payType;

    public String serviceEndDate;
}
