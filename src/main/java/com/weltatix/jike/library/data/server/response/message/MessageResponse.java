/*
 * Binds SingleResponse to a UgcMessage payload; @Keep keeps the class through code shrinking.
 */
package com.weltatix.jike.library.data.server.response.message;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;

@Keep
public class MessageResponse extends SingleResponse<UgcMessage> {
}
