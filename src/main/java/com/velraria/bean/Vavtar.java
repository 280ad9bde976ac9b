/*
 * Holds one attachment's id, its storage and access addresses, a thumbnail URL and file details as
 * public fields.
 */
package com.velraria.bean;

public class Vavtar {
    public String attachmentId;
    public String miniImageUrl;
    public String saveAddr;//储存地址
    public String webAddr;//访问地址
    public String fileName;//图片名称
    public String fileSize;
    public String fileSuffix;
    public String attachmentType;

    public Vavtar() {
    }
    /**
     * Sets only five fields, leaving fileSize, fileSuffix and attachmentType null; note that
     * saveAddr comes before fileName in the parameter order.
     */
    public Vavtar(String attachmentId,String saveAddr,String fileName,String webAddr,String miniImageUrl){
        this.attachmentId = attachmentId;
        this.fileName = fileName;
        this.saveAddr = saveAddr;
        this.webAddr = webAddr;
        this.miniImageUrl = miniImageUrl;
    }
}
