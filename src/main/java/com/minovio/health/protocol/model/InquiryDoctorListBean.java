/*
 * A plain public-field model of a paged doctor list, with no binding annotations. It holds paging
 * values as Strings and a list of DoctorInfoBean, which repeats the bound fields of
 * InquiryDoctorListResult.DoctorInfo except numSource.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class InquiryDoctorListBean {
    public String bottomPageNo;
    public String nextPageNo;
    public String pageNo;
    public String pageSize;
    public String previousPageNo;
    public String totalPages;
    public String totalResults;

    public List<DoctorInfoBean> list;

    /**
     * This is an inner, non-static class, so each instance holds a reference to an enclosing
     * InquiryDoctorListBean. It can only be created through one, as outer.new DoctorInfoBean().
     */
    public class DoctorInfoBean{
        public boolean appointmentEnabled;
        public String audioPrice;
        public String avatarUrl;
        public String avgScore;                    //好评率
        public String commentCount;                //评论数
        public String doctorId;                    //医生ID
        public String doctorName;                    //医生姓名
        public String freeClinic;
        public String freeTimes;
        public String attentionCount;                    //关注
        public String advisoryCount;                    //咨询
        public String gender;                    //性别
        public String good;
        public String hospitalName;
        public String office;                    //职称
        public String priceList;                //票价列表
        public String privateDoctorEnabled;
        public String twPrice;   //图文价格
        public String reaminNum;                    //余号
        public String videoPrice;
        /**
         * The elements are this file's Departments, not the DoctorDepartments types of the result
         * models.
         */
        public List<Departments> unitsName;        //科室分组
        public String useTickets;
        public String totalTikets;
        public String zxTw;    //图文状态
        public String zxAudio;    //语音咨询状态
        public String zxVideo;

        //扩展字段
        public  String ext1;
        public  String ext5;
    }

    /**
     * This is also an inner class, so creating one needs an enclosing InquiryDoctorListBean
     * instance.
     */
    public class Departments{
        public String departmentName;//科室名称
    }
}
