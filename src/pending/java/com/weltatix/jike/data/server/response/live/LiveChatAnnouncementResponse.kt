/*
 * Fixes SingleResponse to one LiveChatAnnouncement; @Keep stops minification from removing this
 * class.
 */
package com.weltatix.jike.data.server.response.live

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.live.LiveChatAnnouncement

@Keep
class LiveChatAnnouncementResponse : SingleResponse<LiveChatAnnouncement>()
