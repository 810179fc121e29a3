/*
 * Wraps a list of Chat records. The constructor sets the list to empty so that it starts non-null.
 */
package com.weltatix.jike.data.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.data.server.meta.secretary.Chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取聊天记录时服务端返回的对象
 */
@Keep
public class ChatResponse {
    public List<Chat> messages;

    public ChatResponse() {
        messages = new ArrayList<>();
    }
}
