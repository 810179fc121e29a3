/*
 * Sends "share_content_click" tracking events. One records a chosen share channel and the other
 * records card creation. Each event merges existing content info and then sets the content field
 * to name the action.
 */
package app.share6

import android.content.Context
import app.feed2.PresentingItem
import app.page.TrackBuilder
import app.page.buildContentInfo
import app.share5.ShareChannel
import app.share5.ShareExtra
import app.share5.ShareOption

object ShareAnalytics {
    fun logShareOption(context: Context, option: ShareOption, extra: ShareExtra) {
        // Options that are not a ShareChannel produce no event.
        if (option !is ShareChannel) return
        TrackBuilder.createFromContext(context).eventInfo("share_content_click")
                .contentInfo {
                    mergeFrom(extra.contentInfo)
                    // Runs after mergeFrom, so the channel key replaces any content value carried
                    // in from the extra.
                    setContent(option.key)
                }
                .contentAddInfo {
                    // The channel itself goes into the additional info as the share type.
                    shareType = option.channel
                }
                .track()
    }

    fun logCreateCard(context: Context, data: PresentingItem) {
        TrackBuilder.createFromContext(context).eventInfo("share_content_click")
                .contentInfo {
                    mergeFrom(data.buildContentInfo())
                    setContent("create_card")
                }.track()
    }
}
