package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.BaseResponse;

@JsonType
public class MessageCountResponse extends BaseResponse {
    public int newMessageCount;
}
