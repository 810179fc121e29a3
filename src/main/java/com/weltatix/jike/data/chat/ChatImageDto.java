/*
 * Concrete type that Builder.build creates for picture messages.
 */
package com.weltatix.jike.data.chat;

public class ChatImageDto extends ChatDto {
}
