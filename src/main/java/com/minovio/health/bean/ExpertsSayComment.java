/*
 * Response wrapper for a paged list of comments. Each comment links to a commenter profile, which
 * in turn holds a level name.
 */
package com.minovio.health.bean;

import java.util.List;

public class ExpertsSayComment extends BaseResultInfo {

    public ExpertsSayData data;

    public class ExpertsSayData {

        public int currentResult;
        public int pageNo;
        public int pageSize;
        public int totalPages;
        public int totalResults;

        public List<CommentData> list;
    }
    /**
     * floor is a string, so comparing floors as text puts "10" before "9".
     */
    public class CommentData {
        public String commentId;
        public String content;
        public String createDate;
        public String doctorId;
        public String floor;
        public String motherId;
        public BellaLia bellaLia;
        public String recordId;
    }
    /**
     * Holds the commenter's display details. level stays null when unset, so reading levelName
     * through it needs a null check.
     */
    public class BellaLia {

        public String avatarUrl;
        public String gestation;
        public Level level;
        public String motherName;
        public String nickName;
    }

    public class Level {

        public String levelName;
    }
}
