/*
 * Describes the reply to an attachment upload as a list of TempUploadData items, added to whatever
 * BaseResultInfo declares.
 */
package com.velraria.bean;

import com.minovio.health.bean.BaseResultInfo;

import java.util.List;

public class TempUploadBean extends BaseResultInfo{
    public List<TempUploadData> data;
    /**
     * Non-static inner class with public String fields giving each attachment's id, name, type,
     * content type and url.
     */
    public class TempUploadData{
        public String attachmentId;
        public String attachmentName;
        public String attachmentType;
        public String  contentType;
        public String url;
    }
}
