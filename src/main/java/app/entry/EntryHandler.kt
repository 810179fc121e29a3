package app.entry

import android.app.Activity
import app.init.ServiceRegistry
import app.share10.ShareHost

/**
 * The way in from outside the app (deep links, push taps through RouteActivity): once the privacy
 * agreement is accepted, runs the route and closes the entry screen.
 */
object EntryHandler {

    fun handle(activity: Activity, block: () -> Unit) {
        ServiceRegistry.requireService(ShareHost::class).navigator.checkPrivacyThen(activity) {
            block()
            activity.finish()
        }
    }
}
