/*
 * Shared bulletin click helpers, written as extensions on any exposure holder so that each card
 * type can open a bulletin's button URL or drop the bulletin from the feed.
 */
package feed.cards

import app.api.RecommendFeedApi
import route.Navigator
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.Bulletin

object BulletinActions {

    @JvmStatic
    fun ItemExposureHolder<*>.openButtonUrl(bulletin: Bulletin) {
        bulletin.button?.url?.also {
            Navigator.openUrl(itemView.context, it)
        }
    }

    @JvmStatic
    fun ItemExposureHolder<*>.dismissIfAllowed(bulletin: Bulletin, force: Boolean = false) {
        // force skips the button's own dismiss rule, and the row is removed locally without
        // waiting for the server call.
        if (force || bulletin.button?.dismissOnClick() == true) {
            RecommendFeedApi.dismissFeedItem(bulletin).subscribe({}, {})
            host.removePosition(currentPosition())
        }
    }
}
