/*
 * Reply for one temperature reading: the base status fields plus data with the reading, its
 * measured date and time, duration, section and an attached file described by BabySmartFile.
 */
package com.minovio.health.bean;

public class BabySmartTempDetailInfo extends BaseResultInfo {

    public BabySmartTempData data;

    public class BabySmartTempData {
        public String id;
        public String motherId;
        public String fetusId;
        /**
         * duration is the only numeric field in the record, a long; the rest, temperature
         * included, are Strings.
         */
        public long duration; // 测量时长，毫秒，如：34
        public String temperature; // 温度，摄氏度，如：36.1
        public String measuredTime; // 形如 17:51
        public String measuredDate; // 形如 2018-12-12
        public String sectionId; // 关联的孕阶标签
        public String str1; // 预留字段
        public String str2; // 预留字段
        public String str3; // 预留字段
        public String str4; // 预留字段
        public String createDate; // yyyy-MM-dd HH:mm:ss
        public BabySmartFile file;
    }

    /**
     * Non-static inner class, so creating one by hand needs an outer BabySmartTempDetailInfo
     * instance.
     */
    public class BabySmartFile{
        public String attachmentId; // 附件ID，如：sp-488725
        public String attachmentType; // 附件类型，与sign参数相同
        public String fileName; // 原始文件名，如 Screenshot_20180725-025345.jpg
        public String fileSize; // 文件大小，字节数，如 300044
        public String fileSuffix; // 文件后缀，不带点号，如：jpg
        public String miniImageUrl; // 缩略图远程地址
        public String saveAddr; // 图片存储地址，./data/cust/qrcode/2018/004/2018/042916/164d7af80136410597b1202ac01609fb.jpg
        public String webAddr; // 远程地址
        public String createDate;
    }
}
