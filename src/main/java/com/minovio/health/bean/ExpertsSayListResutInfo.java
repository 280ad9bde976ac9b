package com.minovio.health.bean;

import java.util.List;

public class ExpertsSayListResutInfo extends BaseResultInfo {

    public ExpertsSayData data;

    public class Info {
        public String doctorName;
        public String id;
        public String months;
        public String name;
        public String phone;
        public String times;
    }

    public class ExpertsSayData {

        public int currentResult;
        public int pageNo;
        public int pageSize;
        public int totalPages;
        public int totalResults;

        public List<ExpertsSayItem> list;
    }
    public class ExpertsSayItem {
        public String amount;//金额
        public String attachmentIds;//附件id 逗号分割
        public String commentCount;//评论数
        public String content;//内容
        public String createDate;//创建时间
        /**
         * rewardCount is an int here but a String in the collect and detail beans.
         */
        public int rewardCount;//打赏总人数
        public String doctorId;//医生id
        public String isReward;//是否已打赏 0:否, 1:是
        public String recommend;//是否推荐
        public String expertsSayId;//专家说id
        /**
         * An unset int also reads 0, which the flag treats as askable.
         */
        public int rechargeable;//是否可问 0：可问，1+：不可问
        public String isCollect;//是否已收藏 0:否, 1:是
        /**
         * Reversed sense from the other flags: 0 means paid. An unset int also reads 0, so a
         * missing value looks paid.
         */
        public int isPay;//是否已支付 1,未支付;0支付
        public int isSupport;//是否支持 0:否, 1:是
        public String links;//相关网址
        public String duration;//视频时长
        public String subject;//专家说标题
        public int supportCount;//赞数量
        public String readTimes;//阅读次数
        public List<Attachments> attachments;//附件
        public DoctorInfo doctorInfo;//专家信息
    }
    public class Attachments {

        public String attachmentId;
        public String attachmentType;
        public String fileName;
        public float fileSize;
        public String fileSuffix;
        public String miniImageUrl;
        public String saveAddr;
        public String webAddr;
    }
    /**
     * The only DoctorInfo here with field comments. rechargeable follows the same 0-means-askable
     * rule as ExpertsSayItem.
     */
    public class DoctorInfo {

        public String avatarUrl;//医生头像
        public String description;//医生描述
        public String doctorName;//医生
        public String office;//科室
        public String unitsName;//医院
        public String gender;//医生男女
        public String good;//医生擅长
        public String positionIds;//职称id
        public int rechargeable;//是否可问 0：可问，1+：不可问
    }
}
