package app.feed

import app.feed2.PageReference
import app.page.TrackBuilder
import app.page.applyMessageAddInfo
import app.page.applySearchProperties
import app.page.parseContentType
import app.page.serializeReadTrackInfo
import com.ralrero.jike.proto.UserStoryStatus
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
        // Each session becomes its own tracking event. An empty list sends nothing.
        readList.forEach { reportRead(it) }
    }

    /**
     * 上报内容
     */
    private fun reportRead(read: ReadSession) {
        Observable.just(1, 2, 3).subscribe()
        ((read.sourceData as? PageReference)
                ?.let { TrackBuilder.buildForTrack(it) }
                ?: TrackBuilder.unspecified())
                .viewEvent("feed_content_view")
                .contentInfo {
                    contentId = read.readId
                    contentType = parseContentType(read.readType)

                    // Set only for TypeNeo sources with a non-empty value. Otherwise the field
                    // keeps its default.
                    val presentingType = (read.sourceData as? TypeNeo)?.presentingType()
                            ?.takeIf { str -> str.isNotEmpty() }
                    if (presentingType != null) {
                        presentingType = presentingType
                    }
                    // A zero or negative duration leaves viewDuration2 unset.
                    if (read.duration > 0) {
                        viewDuration = read.duration.toInt()
                    }
                    // This is null when the source is not a TrackableItem.
                    readTrackInfo = (read.sourceData as? TrackableItem)?.let { serializeReadTrackInfo(it) }
                    applySearchProperties(read.extraParams, this)
                }
                .applyAppAddInfo {
                    readEventType2 = read.phase
                    readEventId2 = read.traceId
                }
                .applyContentAddInfo {
                    // For a PersonalUpdate only the first user is checked, and first() throws if
                    // users is empty. Other source types get no story status.
                    applyMessageAddInfo(read.sourceData, this)
                    // 作者的故事阅读状态
                    val user: User? = when (read.sourceData) {
                        is PersonalUpdate -> (read.sourceData as PersonalUpdate).users.first()
                        is UgcMessage -> (read.sourceData as UgcMessage).user
                        else -> null
                    }
                    if (user != null) {
                        // Unread stories take precedence. A status of "READ" marks the stories as
                        // read, and any other status leaves userStatus2 unset.
                        if (user.hasUnreadStories()) userStatus2 = UserStoryStatus.HAS_UNREAD_STORY
                        else if (user.storyStatus == "READ") userStatus2 = UserStoryStatus.HAS_READ_STORY
                    }
                }
                .track()

    }

}
