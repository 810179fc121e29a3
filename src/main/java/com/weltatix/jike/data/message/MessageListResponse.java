package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class MessageListResponse extends ListResponse<MessageBean> {
}
