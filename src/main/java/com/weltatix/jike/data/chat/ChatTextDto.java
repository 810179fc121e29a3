/*
 * Concrete type that Builder.build creates for text and unrecognized subtypes.
 */
package com.weltatix.jike.data.chat;

public class ChatTextDto extends ChatDto {
}
