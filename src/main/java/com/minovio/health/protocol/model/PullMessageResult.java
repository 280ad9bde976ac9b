/*
 * Maps a paged response of offline chat messages: the four page counters and the results list are
 * bound from JSON through PropertyField annotations, and each ResultsData is one message.
 * getSendDate and getMessageSize parse their stored text into numbers and fall back to zero. The
 * other getters return the stored values unchanged.
 */
package com.minovio.health.protocol.model;

import android.text.TextUtils;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * 拉取离线消息
 */
public class PullMessageResult{
	@PropertyField(name = "pageNo", negligible = true, token = 1)
	public int pageNumber;
	
	@PropertyField(name = "pageSize", negligible = true, token = 1)
	public int pageSize;
	
	@PropertyField(name = "totalPages", negligible = true, token = 1)
	public int totalPages;
	
	@PropertyField(name = "totalResults", negligible = true, token = 1)
	public int totalResults;
	
	@PropertyField(name = "results", negligible = true, nestedClass = ResultsData.class)
	private  List<ResultsData> results;

	public List<ResultsData> getResults() {
		return results;
	}

	public void setResults(List<ResultsData> results) {
		this.results = results;
	}

	public static class ResultsData implements JsonModel{

		
		@PropertyField(name = "messageId", negligible = true)
		String messageId; // 消息ID
		
		@PropertyField(name = "contentType", token = 1)
		int contentType; // 消息内容类型 0.文本；1.图片；2.视频；3.音频
		
		@PropertyField(name = "sendDate", negligible = true)
		String sendDate; // 消息发送时间
		
		@PropertyField(name = "sender", negligible = true)
		String sender; // 发送者
		
		@PropertyField(name = "accepter", negligible = true)
		String accepter; // 接收者
		
		@PropertyField(name = "messageInfo", negligible = true)
		String messageInfo; // 消息内容
		
		@PropertyField(name = "readState", negligible = true)
		String readState; // 消息读取状态 1 未读；2 已读
		
		/**
		 * The JSON keys extension2 and extension1 fill headIconUrl and username, so these Java
		 * names differ from the wire names.
		 */
		@PropertyField(name = "extension2", negligible = true)
		String headIconUrl; // 聊天用户头像名

		@PropertyField(name = "extension1", negligible = true)
		String username; // 聊同用户昵称
		
		@PropertyField(name = "messagesize", negligible = true)
		String messageSize; // 图片 视频尺寸

		@PropertyField(name = "chatType", negligible = true)
		String chatType; // 消息类型 0 群聊； 1 单聊
		
		/**
		 * Starts as an empty string, while the other message fields start as null or zero.
		 */
		@PropertyField(name = "userId", negligible = true)
		public String userId = "";	//用户ID

		@PropertyField(name = "soundType", negligible = true)
		public String soundType; //声音类型 0 普通语音 1 自然胎心

		public String getAccepter() {
			return accepter;
		}


		public String getChatType() {
			return chatType;
		}


		public int getContentType() {
			return contentType;
		}


		public String getHeadIconUrl() {
			return headIconUrl;
		}


		public String getMessageId() {
			return messageId;
		}


		public String getMessageInfo() {
			return messageInfo;
		}


		/**
		 * Returns 0 when messageSize is null, empty, the literal text "null", or not a valid int.
		 * For example "480" gives 480, while "12px" fails to parse, prints the stack trace and
		 * still returns 0.
		 */
		public Integer getMessageSize() {
			Integer i = 0;
			try {
				if(!TextUtils.isEmpty(messageSize) && !"null".equals(messageSize)){
					i = Integer.parseInt(messageSize);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return i;
		}


		public String getReadState() {
			return readState;
		}

		/**
		 * Parses sendDate as a long; null, the text "null" or text that is not a number gives 0.
		 * Unlike getMessageSize there is no empty check, so "" reaches parseLong, throws, and also
		 * ends as 0.
		 */
		public Long getSendDate() {
			Long l = 0L;
			try {
				if(sendDate!=null && !"null".equals(sendDate)){
					l =  Long.parseLong(sendDate);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return l;
		}


		public String getSender() {
			return sender;
		}


		public String getUsername() {
			return username;
		}

	}
}
