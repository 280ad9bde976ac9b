/*
 * Extends BaseResultInfo with a paged lecture list. The paging counters are ints here, and each
 * entry carries text fields, a local isDelete flag and two image lists. Both image lists use the
 * same NoteImgData type, which adds type and createTime to the image link, and an ImgObjData that
 * also carries a file suffix and attachment type.
 */
package com.minovio.health.bean;

import java.util.List;

public class LectureListBean extends BaseResultInfo{
    public LectureListData data;
    public class LectureListData {
        public int currentResult;
        public int pageNo;
        public int pageSize;
        public int totalPages;
        public int totalResults;
        public List<LectureListListData> list;
    }
    public class LectureListListData {
        public String lectureRecordId;
        public String lectureName;
        public String lectureAddr;
        public String lectureDate;
        public String speaker;
        public String tips;
        public String note;
        public String createTime;
        public String str1;
        public String str2;
        public String userId;
        public String fetusId;
        /**
         * Defaults to false and has no counterpart in LectureDetailsBean's record.
         */
        public boolean isDelete = false;
        /**
         * Both lists share NoteImgData, unlike LectureDetailsBean, which uses separate TipsImgs
         * and NoteImgs types.
         */
        public List<NoteImgData> tipsImgs;
        public List<NoteImgData> noteImgs;
    }

    public class NoteImgData{
        public String id;
        public String lectureRecordId;
        public String imgId;
        public String type;
        public ImgObjData imgObj;
        public String createTime;
    }
    public class ImgObjData{
        public String attachmentId;
        public String miniImageUrl;
        public String saveAddr;
        public String webAddr;
        public String fileSuffix;
        public String attachmentType;
    }
}
