/*
 * Push notification for a chat message, carrying its conversationId.
 */
package com.weltatix.jike.business.push.domain;

import android.support.annotation.Keep;

/**
 * 聊天消息的推送
 */
@Keep
public class ChatMessagePushNotification extends PushNotification {

    public String conversationId;

}
