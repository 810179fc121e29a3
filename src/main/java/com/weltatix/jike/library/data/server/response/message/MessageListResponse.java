package com.weltatix.jike.library.data.server.response.message;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;

/**
 * 消息列表
 */

@Keep
public class MessageListResponse extends ListResponse<UgcMessage> {
}
