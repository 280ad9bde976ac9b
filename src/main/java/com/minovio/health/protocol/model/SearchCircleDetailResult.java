/*
 * Maps a post search response into a list of SearchCircleDetailData, one per matching post, with
 * author, subject, counts and board fields. Author VIP details are nested as
 * LetterResult.MotherVIP, and IsCreatorVip reduces them to a single flag.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class SearchCircleDetailResult extends ResultInfo {
	
	@PropertyField(name = "data", negligible = true, nestedClass = SearchCircleDetailData.class)
	private List<SearchCircleDetailData> data;
	
	public List<SearchCircleDetailData> getCircleDetailData(){
		return data;
	}
	
	
	 public static class SearchCircleDetailData implements JsonModel{
		 
		 @PropertyField(name = "postId", negligible = true)
		 public String postId; //  帖子ID
		 /**
		  * The keys from postingDate through supportCount are declared without negligible = true,
		  * unlike postId and the fields after them.
		  */
		 @PropertyField(name = "postingDate")
		 public String postingDate; //发布时间
		 @PropertyField(name = "posterId")
		 public String posterId; //发布者ID
		 @PropertyField(name = "posterAvatarUrl")
		 public String posterAvatarUrl; // 发帖者头像url
		 @PropertyField(name = "posterName")
		 public String posterName; //发布者昵称
		 @PropertyField(name = "levelName")
		 public String levelName; //等级名称
		 @PropertyField(name = "content")
		 public String content;//描述 搜索的内容
		 @PropertyField(name = "readTimes")
		 public String	 readTimes; //阅读数
		 @PropertyField(name = "postSubject")
		 public String postSubject; // 帖子标题
		 /**
		  * The counts are ints marked token = 1, while readTimes is kept as a string.
		  */
		 @PropertyField(name = "supportCount", token = 1)
		 public int supportCount; // 点赞数
		 
		 @PropertyField(name = "commentCount", token = 1, negligible = true)
		 public int commentCount; // 评论数
		 
		 @PropertyField(name = "imageTotal", token = 1, negligible = true)
		 public int imageTotal;//图片数量
		 
		 @PropertyField(name = "snsName", negligible = true)
		 public String snsName;  //名称的直属上级板块
		 
		 @PropertyField(name = "gestationalAge", negligible = true)
		 public String gestationalAge;//孕周
		 
		//帖子作者VIP信息
		@PropertyField(name = "motherVIP", negligible = true, nestedClass = LetterResult.MotherVIP.class)
		 public LetterResult.MotherVIP motherVIP;
		 /**
		  * True only when motherVIP is present and its vip flag is set; a missing motherVIP gives
		  * false instead of throwing.
		  */
		 public boolean IsCreatorVip(){//帖子作者是否是VIP
			   return motherVIP !=null && motherVIP.vip;
		 }
		 
		
	 }
}
