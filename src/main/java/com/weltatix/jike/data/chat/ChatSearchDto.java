package com.weltatix.jike.data.chat;

/**
 * 查询消息
 */
public class ChatSearchDto extends ChatDto {

}
