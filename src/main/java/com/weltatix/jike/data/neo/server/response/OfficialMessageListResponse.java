/*
 * Binds ListResponse to OfficialMessage, giving a concrete kept type for a list of official
 * messages.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.OfficialMessage;

@Keep
public class OfficialMessageListResponse extends ListResponse<OfficialMessage> {
}
