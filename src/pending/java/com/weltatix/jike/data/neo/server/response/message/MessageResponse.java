/*
 * A SingleResponse wrapping one Message, the single-result counterpart of MessageListResponse.
 */
package com.weltatix.jike.data.neo.server.response.message;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Message;

@Keep
public class MessageResponse extends SingleResponse<Message> {

}
