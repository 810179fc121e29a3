/*
 * Fixes ListResponse to LiveChat so a list of chats gets a concrete class; Keep guards it from
 * shrinking.
 */
package com.weltatix.jike.library.data.server.response.live

import androidx.annotation.Keep

import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.live.LiveChat

@Keep
class LiveChatListResponse : ListResponse<LiveChat>()
