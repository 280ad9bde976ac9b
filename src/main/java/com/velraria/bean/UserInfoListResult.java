package com.velraria.bean;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

/**
 * 用户信息列表
 */
public class UserInfoListResult extends BaseResultInfo {
    /**
     * One entry per user. Each entry has its own section and medical card lists.
     */
    public List<UserInfo> data;//用户列表

    /**
     * Every field is a string, including dates and gender. cardNo, bah, jzxh and brid are separate
     * numbers for one card.
     */
    public  class MedicalCard{
        public String medicalCardId;//medicalCardId
        public String motherId;//用户id
        public String cardNo;//卡号(病历号)
        public String hospitalId;//就诊机构id
        public String patientName;//姓名
        public String gender;//性别
        public String bornDate;//出生日期
        public String nationId;//民族
        public String nation;//民族描述
        public String identity;//身份证
        public String addressId;//地址编码
        public String address;//地址描述
        public String profession;//职业
        public String relation;//关系
        public String phone;//电话
        public String bah;//病案号
        public String jzxh;//就诊卡号
        public String contactsName;//联系人姓名
        public String brid;//门诊号
        public String ext1;//额外数据
        public String ext2;//额外数据
        public String createDate;//创建时间
    }

    /**
     * One pregnancy or child stage record for a user. previousSectionId refers to another record's
     * sectionId.
     */
    public class UserSectionData{
        public String sectionId;//id
        public String motherId;// 用户id
        public String previousSectionId;//previousSectionId
        public String photoId;//图片id
        public String pregnancyWay;//孕产期状态
        public String birthday;//生日
        public String gender;// 性别
        public String section;//孕产类型
        public String menstruationStartDate;//末次月经时间
        public String edc;//预产期
        public String fhId;//胎儿(宝宝)id
        public String fhValue;//胎儿数字标识
        public String fhText;//宝宝排行描述
        public String ahValue;//哺乳数字标识
        public String ahText;//哺乳描述
        public String ahId;//哺乳id
        public String pregnancyGestation;//当前孕周
        public String curMenstruation;//当前周期
        public String menstrualContinued;//经期持续天数
        public String menstrualCycle;//月经周期
        public String gestation;//流产时孕龄
        public String childName;//宝宝名字
        public String shareNote;
        public String state;//状态
        public String babyHeight;//宝宝身高
        public String babyWeight;//宝宝体重
        public String createDate;//创建时间
    }

    public class UserInfo{
        public String motherId; ///用户id
        public String from;//来源
        public String photo;//头像
        public String motherName;//姓名
        public String userName;//昵称
        /**
         * Starts false. It is not set from any other field here.
         */
        public boolean isSelected = false;
        public List<UserSectionData> sectionList;//孕产期数据
        public List<MedicalCard> medicalCardList;//医疗卡信息
    }
}
