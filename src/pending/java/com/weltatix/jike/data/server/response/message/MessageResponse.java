package com.weltatix.jike.data.server.response.message;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;

@Keep
public class MessageResponse extends SingleResponse<UgcMessage> {
}
