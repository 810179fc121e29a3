/*
 * Response carrying a count and the chat messages, whose list starts empty.
 */
package com.weltatix.jike.data.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息相应
 */
public class ChatResponseDto {

    public int count;
    public List<ChatDto> messages = new ArrayList<>();

}
