/*
 * Read-only record for one circle post: subject, content, poster identity and avatar, posting
 * date, counters for comments, reads and support, flags, and the poster's images and VIP details.
 * It has no setters, so instances are filled from outside these methods. The only logic derives
 * the poster's VIP state from the nested MotherVIPBean.
 */
package com.minovio.health.bean.gResult.circle;

import java.util.List;

public class LetterItemData{

    /**
     * Flags such as commended, hotPost and newPost are strings, unlike essence, which is a
     * boolean, so callers have to compare their text themselves.
     */
    private String commended;
    private int commentCount;
    private String content;
    private boolean essence;
    private String gestationalAge;
    private String hotPost;
    /**
     * imageTotal is a separate count and is not derived here from the size of the images list.
     */
    private int imageTotal;
    private List<PictureBean> images;
    private String levelName;
    private MotherVIPBean motherVIP;
    private String newPost;
    private String postId;
    private String postSubject;
    private String posterAvatarUrl;
    private String posterId;
    private String posterName;
    private String postingDate;
    private int readTimes;
    private String snsId;
    private String snsName;
    private int supportCount;
    private String tag1;

    public String getCommended() {
        return commended;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getGestationalAge() {
        return gestationalAge;
    }

    public String getHotPost() {
        return hotPost;
    }

    public int getImageTotal() {
        return imageTotal;
    }

    public List<PictureBean> getImages() {
        return images;
    }

    public String getLevelName() {
        return levelName;
    }

    public MotherVIPBean getMotherVIP() {
        return motherVIP;
    }

    public String getNewPost() {
        return newPost;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public String getPosterAvatarUrl() {
        return posterAvatarUrl;
    }

    public String getPosterId() {
        return posterId;
    }

    public String getPosterName() {
        return posterName;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public String getSnsId() {
        return snsId;
    }

    public String getSnsName() {
        return snsName;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public String getTag1() {
        return tag1;
    }



    /**
     * True only when motherVIP is present and its vip flag is set. A missing motherVIP yields
     * false, not a NullPointerException.
     */
    public boolean IsCreatorVip(){
        return motherVIP!=null&&motherVIP.vip;
    }


    public boolean isEssence() {
        return essence;
    }


}
