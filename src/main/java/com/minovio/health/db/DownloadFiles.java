/*
 * Entity for a downloaded file stored through greenDAO, holding its server id, local path and
 * size, remote address and display details. Setters return this so calls can chain. The two merge
 * methods use that chaining to copy catalogue data from a PlayListItem or a MusicBean.ListEntity
 * into a new or existing record, leaving its local path, size and add time unchanged.
 */
package com.minovio.health.db;

import android.text.TextUtils;

import com.minovio.health.protocol.model.MusicBean;
import com.minovio.health.widget.basetools.ViewHelper;

public class DownloadFiles {

    private String serverID; // 下载音满的id
    private String filePath; // 文件路径
    private Long fileSize; // 文件大小
    private String webAddr;

    private String hot; // 访问次数
    private String categoryName; // 分类名
    private String logo;
    private String name;
    private Long addTime;
    private Long duration;
    private String type;
    
    
    /**
     * Empty constructor with every field null. merge uses it when it receives no record.
     */
    public DownloadFiles() {
    }

    public DownloadFiles(String webAddr) {
        this.webAddr = webAddr;
    }

    /**
     * Full constructor that assigns every field exactly as given, with no checks or defaults.
     */
    public DownloadFiles(String serverID, String filePath, Long fileSize, String webAddr, String hot,
            String categoryName, String logo, String name, Long addTime, Long duration, String type) {
        this.serverID = serverID;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.webAddr = webAddr;
        this.hot = hot;
        this.categoryName = categoryName;
        this.logo = logo;
        this.name = name;
        this.addTime = addTime;
        this.duration = duration;
        this.type=type;
    }

    /**
     * A null file becomes a fresh record. An existing webAddr is kept, and only an empty one is
     * filled from the playlist item. serverID passes through ViewHelper.nullToEmpty. hot,
     * category, logo, name, type and duration are overwritten even when the item holds null. A
     * null playlists argument throws NullPointerException.
     */
    public static DownloadFiles merge(PlayListItem playlists,DownloadFiles file){
        if(file==null){
            file=new DownloadFiles();
        }
        if(TextUtils.isEmpty(file.getWebAddr())){
            file.setWebAddr(playlists.getWebAddr());
        }
        file.setServerID(ViewHelper.nullToEmpty(playlists.getServerID()))
                .setHot(playlists.getHot())
                .setCategoryName(playlists.getCategoryName())
                .setLogo(playlists.getLogo())
                .setName(playlists.getName())
                .setType(playlists.getType())
                .setDuration(playlists.getDuration());
        return file;
    }
    /**
     * Same merge for a catalogue entry, with two differences. Logo, like webAddr, is filled only
     * when empty, and serverID is copied from id without the nullToEmpty step. Duration comes from
     * the extent field. For example, a record that already holds a logo keeps it, while its name
     * is replaced by the entry's name.
     */
    public static DownloadFiles merge(MusicBean.ListEntity playlists,DownloadFiles file){
          if(file==null){
              file=new DownloadFiles();
          }
          if(TextUtils.isEmpty(file.getWebAddr())){
              file.setWebAddr(playlists.webAddr);
          }
          if(TextUtils.isEmpty(file.getLogo())){
              file.setLogo(playlists.logo);
          }
          file.setServerID(playlists.id)
                  .setHot(playlists.hot)
                  .setCategoryName(playlists.categoryName)
                  .setName(playlists.name)
                  .setType(playlists.type)
                  .setDuration(playlists.extent);
          return file;
    }
    public String getServerID() {
        return serverID;
    }

    public String getFilePath() {
        return filePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getWebAddr() {
        return webAddr;
    }

    public String getHot() {
        return hot;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Long getAddTime() {
        return addTime;
    }

    public Long getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter returns this, which lets merge set several fields in one chained statement.
     */
    public DownloadFiles setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public DownloadFiles setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadFiles setFileSize(Long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public DownloadFiles setWebAddr(String webAddr) {
        this.webAddr = webAddr;
        return this;
    }

    public DownloadFiles setHot(String hot) {
        this.hot = hot;
        return this;
    }

    public DownloadFiles setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    public DownloadFiles setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public DownloadFiles setName(String name) {
        this.name = name;
        return this;
    }

    public DownloadFiles setAddTime(Long addTime) {
        this.addTime = addTime;
        return this;
    }

    public DownloadFiles setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public DownloadFiles setType(String type) {
        this.type = type;
        return this;
    }

    
}
