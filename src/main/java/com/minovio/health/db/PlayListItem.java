/*
 * Holds one playlist entry that PlayListItemDao stores in PLAY_LIST_ITEM under webAddr as the key.
 * It builds entries from a finished download record or from four kinds of server result. Setters
 * return the item itself so the factory methods can chain them. Each merge overload starts a new
 * item, copies the shared fields, and fills filePath only when DownloadCache reports the webAddr
 * as downloaded, so a null filePath means no local copy was found when the item was built. None of
 * the factories set listID, listName or playListItemUrl.
 */
package com.minovio.health.db;

import android.text.TextUtils;

import com.minovio.health.protocol.model.MuscleAndStoreSearchResult;
import com.minovio.health.protocol.model.MusicBean;
import com.minovio.health.protocol.model.MusicBean2;
import com.minovio.health.protocol.model.RecommendMusicResult;

import download.DownloadCache;

public class PlayListItem {

	private Long listID;

	private String listName;

	private String playListItemUrl;
	
	/**
	 * Primary key of PLAY_LIST_ITEM, so two items with the same webAddr address the same row.
	 */
	private String webAddr;

	private String serverID;

	private String filePath;

	private Long fileSize;

	/**
	 * Set only by the MusicBean.ListEntity and MuscleAndStoreSearchInfo merges, from their extent;
	 * the other builders leave it null.
	 */
	private Long duration;

	private String hot;

	private String categoryName;

	private String logo;

	private String name;

	/**
	 * The merge factories leave this null; doneFileToPlaylistItem keeps an existing non-zero
	 * value.
	 */
	private Long addTime;
	
	private String type;

	public PlayListItem() {
	}

	/**
	 * Copies a download record into item, creating one when item is null, and returns it.
	 * Category, path, size, hot, logo, name, type, webAddr and serverID are overwritten every
	 * time. addTime is written only when it is null or 0, so a reused item keeps the time it
	 * already had: an existing 1000 survives, while 0 is replaced by files.getAddTime(). listID,
	 * listName, playListItemUrl and duration are left untouched.
	 */
	public static PlayListItem doneFileToPlaylistItem(DownloadFiles files,
			PlayListItem item) {
		if (item == null) {
			item = new PlayListItem();
		}
		if (item.getAddTime() == null||item.getAddTime()==0) {
			item.setAddTime(files.getAddTime());
		}
		item.setCategoryName(files.getCategoryName())
				.setFilePath(files.getFilePath())
				.setFileSize(files.getFileSize()).setHot(files.getHot())
				.setLogo(files.getLogo()).setName(files.getName())
				.setType(files.getType()).setWebAddr(files.getWebAddr())
				.setServerID(files.getServerID());

		return item;
	}

	/**
	 * Builds a fresh entry with no listID or addTime; the duration is the entry's extent. filePath is
	 * filled only when DownloadCache reports webAddr as downloaded; otherwise it stays null.
	 */
	public static PlayListItem merge(MusicBean.ListEntity message) {
		PlayListItem item = new PlayListItem();
		item.setWebAddr(message.webAddr).setServerID(message.id).setDuration(message.extent)
				.setHot(message.hot).setCategoryName(message.categoryName)
				.setType(message.type).setLogo(message.logo)
				.setName(message.name);
		// isDownloaded is checked first so getDownloadFile is only asked for an address the cache
		// reports as downloaded.
		if (DownloadCache.isDownloaded(message.webAddr)) {
			item.setFilePath(DownloadCache.getDownloadFile(message.webAddr).getFilePath());
		}
		return item;
	}

	public PlayListItem setAddTime(Long addTime) {
		this.addTime = addTime;
		return this;
	}

	public PlayListItem setCategoryName(String categoryName) {
		this.categoryName = categoryName;
		return this;
	}

	public PlayListItem setDuration(Long duration) {
		this.duration = duration;
		return this;
	}

	public PlayListItem setFilePath(String filePath) {
		this.filePath = filePath;
		return this;
	}

	public PlayListItem setFileSize(Long fileSize) {
		this.fileSize = fileSize;
		return this;
	}

	public PlayListItem setHot(String hot) {
		this.hot = hot;
		return this;
	}

	public PlayListItem setListID(Long listID) {
		this.listID = listID;
		return this;
	}

	public PlayListItem setListName(String listName) {
		this.listName = listName;
		return this;
	}

	public PlayListItem setLogo(String logo) {
		this.logo = logo;
		return this;
	}

	public PlayListItem setName(String name) {
		this.name = name;
		return this;
	}

	public PlayListItem setPlayListItemUrl(String playListItemUrl) {
		this.playListItemUrl = playListItemUrl;
		return this;
	}

	public PlayListItem setServerID(String serverID) {
		this.serverID = serverID;
		return this;
	}

	public PlayListItem setType(String type) {
		this.type = type;
		return this;
	}

	public PlayListItem setWebAddr(String webAddr) {
		this.webAddr = webAddr;
		return this;
	}

	public Long getAddTime() {
		return addTime;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public Long getDuration() {
		return duration;
	}

	public String getFilePath() {
		return filePath;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public String getHot() {
		return hot;
	}

	public Long getListID() {
		return listID;
	}

	public String getListName() {
		return listName;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getPlayListItemUrl() {
		return playListItemUrl;
	}

	public String getServerID() {
		return serverID;
	}

	public String getType() {
		return type;
	}

	public String getWebAddr() {
		return webAddr;
	}

	/**
	 * Sets only the key field webAddr; every other field stays null.
	 */
	public PlayListItem(String webAddr) {
		this.webAddr = webAddr;
	}

	/**
	 * Full constructor used by PlayListItemDao.readEntity; the parameter order matches the column
	 * order 0 to 13.
	 */
	public PlayListItem(Long listID, String listName, String playListItemUrl,
			String webAddr, String serverID, String filePath, Long fileSize,
			Long duration, String hot, String categoryName, String logo,
			String name, Long addTime, String type) {
		this.listID = listID;
		this.listName = listName;
		this.playListItemUrl = playListItemUrl;
		this.webAddr = webAddr;
		this.serverID = serverID;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.duration = duration;
		this.hot = hot;
		this.categoryName = categoryName;
		this.logo = logo;
		this.name = name;
		this.addTime = addTime;
		this.type = type;
	}

	/**
	 * Unlike the ListEntity overload, the address and type come from message.addrObject,
	 * categoryName is taken from addrObject.fileName, and duration is not set.
	 */
	public static PlayListItem merge(MusicBean2 message) {
		PlayListItem item = new PlayListItem();
		item.setWebAddr(message.addrObject.webAddr).setServerID(message.id)
				.setHot(message.hot).setCategoryName(message.addrObject.fileName)
				.setType(message.addrObject.attachmentType).setLogo(message.logo)
				.setName(message.name);
		if (DownloadCache.isDownloaded(message.addrObject.webAddr)) {
			item.setFilePath(DownloadCache.getDownloadFile(message.addrObject.webAddr).getFilePath());
		}
		return item;
	}
	
	/**
	 * Same mapping as the MusicBean.ListEntity overload, including duration taken from extent.
	 */
	public static PlayListItem merge(MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo message) {
		PlayListItem item = new PlayListItem();
		item.setWebAddr(message.webAddr).setServerID(message.id).setDuration(message.extent)
				.setHot(message.hot).setCategoryName(message.categoryName)
				.setLogo(message.logo)
				.setType(message.type)
				.setName(message.name);
		if (DownloadCache.isDownloaded(message.webAddr)) {
			item.setFilePath(DownloadCache.getDownloadFile(message.webAddr).getFilePath());
		}
		return item;
	}
	
	/**
	 * No duration is set by this overload.
	 */
	public static PlayListItem merge(RecommendMusicResult.RecommendMusicData message) {
		PlayListItem item = new PlayListItem();
		item.setWebAddr(message.webAddr).setServerID(message.id)
				.setHot(message.hot).setCategoryName(message.categoryName)
				.setLogo(message.logo)
				.setName(message.name);
		// A null or empty type falls back to "music": a type of "" gives "music", while a type of
		// "video" is kept as it is.
		if(TextUtils.isEmpty(message.type)){
			item.setType("music");
		}else{
			item.setType(message.type);
		}
		if (DownloadCache.isDownloaded(message.webAddr)) {
			item.setFilePath(DownloadCache.getDownloadFile(message.webAddr).getFilePath());
		}
		return item;
	}

}
