/*
 * Extends BaseResultInfo with one lecture record made of text fields and two image lists. Each
 * list entry links a lectureRecordId and imgId to an ImgObj that carries the attachment addresses.
 * All nested classes are non-static, so each instance needs an enclosing LectureDetailsBean.
 */
package com.minovio.health.bean;

import java.util.List;

public class LectureDetailsBean extends BaseResultInfo{
    public LectureListData data;
    public class LectureListData {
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
         * TipsImgs and NoteImgs have identical fields but are separate types, so a list of one
         * cannot be assigned to a field of the other.
         */
        public List<TipsImgs> tipsImgs;
        public List<NoteImgs> noteImgs;
    }

    public class TipsImgs {
        public String id;
        public String lectureRecordId;
        public String imgId;
        public ImgObj imgObj;
    }
    public class NoteImgs {
        public String id;
        public String lectureRecordId;
        public String imgId;
        public ImgObj imgObj;
    }
    public class ImgObj {
        public String attachmentId;
        public String miniImageUrl;
        public String saveAddr;
        public String webAddr;
    }
}
