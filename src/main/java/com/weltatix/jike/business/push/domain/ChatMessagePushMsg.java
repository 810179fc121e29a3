/*
 * Chat push payload, valid only when id and conversationId are both non-empty, besides the base
 * alert check.
 */
package com.weltatix.jike.business.push.domain;

import android.support.annotation.Keep;
import android.text.TextUtils;

/**
 * 聊天信息的推送消息
 */
@Keep
public class ChatMessagePushMsg extends SimplePushMsg {
    public String id;
    public String conversationId;

    @Override
    protected boolean isExtraValid() {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(conversationId);
    }
}
