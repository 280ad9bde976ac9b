/*
 * Models a paged list of media items using plain public fields and no annotations. It also has a
 * converter that fills a ListEntity from a stored PlayListItem.
 */
package com.minovio.health.protocol.model;

import com.minovio.health.db.PlayListItem;

import java.util.List;

/**
 * 音乐 音频视频列表
 *
 */
public class MusicBean  {

	public int bottomPageNo;
	public int currentResult;
	public int nextPageNo;
	public int pageNo;
	public int pageSize;
	public int previousPageNo;
	public int totalPages;
	public int totalResults;
	public WhereParametersEntity whereParameters;
	public List<ListEntity> list;


	public static class ListEntity {
		public String categoryName;
		public long extent;
		public String hot;
		public String id;
		public String logo;
		public String name;
		public String type;
		public String webAddr;


		/**
		 * Reuses entity when one is given and creates one when it is null, then overwrites all
		 * eight fields from playListItem and returns that object. The server id becomes id and the
		 * duration becomes extent. playListItem must be non-null.
		 */
		public static ListEntity playListItemToListEntity(PlayListItem playListItem, ListEntity entity){
			if (entity == null){
				entity = new ListEntity();
			}
			entity.webAddr = playListItem.getWebAddr();
			entity.id = playListItem.getServerID();
			entity.hot = playListItem.getHot();
			entity.categoryName = playListItem.getCategoryName();
			entity.logo = playListItem.getLogo();
			entity.name = playListItem.getName();
			entity.type = playListItem.getType();
			entity.extent = playListItem.getDuration();
			return entity;
		}

	}

	/**
	 * Inner, not static, so an instance needs an enclosing MusicBean.
	 */
	public class WhereParametersEntity {
		public String pageNo;
		public String pageSize;
		public String pregnancyMonth;
		public String token;
	}

}
