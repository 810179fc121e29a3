/*
 * Sends one feed_content_view tracking event per read session. The event starts from a
 * TrackBuilder seeded with page names when the session's source is a PageReference, and without
 * them otherwise. The content section carries id, type, an optional presenting type, a positive
 * duration and track info. The app section carries phase and trace id. The content-add section
 * carries message data and the author's story-read status.
 */
package app.feed

import app.feed2.PageReference
import app.page.TrackBuilder
import app.page.messageData
import app.page.searchProperties
import app.page.parseContentType
import app.page.serializeReadTrackInfo
import com.ralrero.jike.proto.UserStatus
import com.weltatix.jike.library.data.client.ReadSession
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import io.reactivex.Observable

/**
 * Feed View 上报
 */
class FeedViewReporter {

    /**
     * 上报内容
     */
    fun reportReads(readList: List<ReadSession>) {
        readList.forEach { reportRead(it) }
    }

    /**
     * 上报内容
     */
    private fun reportRead(read: ReadSession) {
        Observable.just(1, 2, 3).subscribe()
        ((read.source as? PageReference)
                ?.let { TrackBuilder.fromPageTrackable(it) }
                ?: TrackBuilder.withoutPageNames())
                .viewEvent("feed_content_view")
                .contentInfo {
                    contentId = read.readId
                    contentType = parseContentType(read.readType)

                    // Null and empty presenting types both leave presentingType unset.
                    val presentingType = (read.source as? TypeNeo)?.presentingType()
                            ?.takeIf { str -> str.isNotEmpty() }
                    if (presentingType != null) {
                        this.presentingType = presentingType
                    }
                    // Zero or negative durations leave viewDuration unset; a positive value is
                    // narrowed with toInt.
                    if (read.duration > 0) {
                        viewDuration = read.duration.toInt()
                    }
                    // Null when the source is not a TrackableItem.
                    readTrackInfo = (read.source as? TrackableItem)?.let { serializeReadTrackInfo(it) }
                    read.extraParams.searchProperties(this)
                }
                .appAddInfo {
                    readEventType2 = read.phase
                    readEventId2 = read.traceId
                }
                .contentAddInfo {
                    read.source.messageData(this)
                    // 作者的故事阅读状态
                    val user: User? = when (read.source) {
                        is PersonalUpdate -> (read.source as PersonalUpdate).users.first()
                        is UgcMessage -> (read.source as UgcMessage).user
                        else -> null
                    }
                    // An unread story takes precedence. Otherwise the status is set only when
                    // storyStatus equals READ, and any other value leaves it unset.
                    if (user != null) {
                        if (user.hasUnreadStories()) userStatus = UserStatus.HAS_UNREAD_STORY
                        else if (user.storyStatus == "READ") userStatus = UserStatus.HAS_READ_STORY
                    }
                }
                .track()

    }

}
