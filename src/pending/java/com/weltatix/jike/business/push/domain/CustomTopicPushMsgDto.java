/*
 * Push payload adding topic and ticket message object ids to the common push fields.
 */
package com.weltatix.jike.business.push.domain;

/**
 * 主题
 */
public class CustomTopicPushMsgDto extends SimplePushMsgDto {

	/**
	 * 主题id
	 */
	public String topicObjectId;

	public String ticketMessageObjectId;
}
