/*
 * Adds no fields or behavior to ChatBean; it only provides a distinct class.
 */
package com.weltatix.jike.data.chat;

import com.weltatix.jike.data.JsonType;

@JsonType
public class ChatImageBean extends ChatBean {
}
