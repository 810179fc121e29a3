/*
 * Response with a message count and a chat message list; it does not extend BaseResponse.
 */
package com.weltatix.jike.data.chat;

import com.weltatix.jike.data.JsonType;

import java.util.List;

@JsonType
public class ChatResponse {

	public int count;
	public List<ChatBean> messages;
}
