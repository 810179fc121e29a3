/*
 * A ListResponse of Message items, with an empty body and @Keep against shrinking.
 */
package com.weltatix.jike.data.neo.server.response.message;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Message;

@Keep
public class MessageListResponse extends ListResponse<Message> {
}
