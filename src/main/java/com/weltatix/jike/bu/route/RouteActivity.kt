/*
 * Routes the URI carried by the launching intent through Router inside EntryHandler.handle, on
 * first creation and on each new intent. Before routing it reports a push click when the intent
 * carries a taskId. An intent without a URI closes the activity at once.
 */
package com.weltatix.jike.bu.route

import android.content.Intent
import android.os.Bundle
import app.dismiss.Dismissible
import app.entry.EntryHandler
import app.page.TrackBuilder
import app.route2.logger
import app.route2.RouteStartCallback
import app.router.Router
import com.weltatix.jike.library.mod_scaffold.CoreActivity

class RouteActivity : CoreActivity(), Dismissible {

    private fun routeFromData() {
        // With no URI there is nothing to route, so the activity finishes instead of staying open.
        val uri = intent.data ?: run {
            finish()
            return
        }
        EntryHandler.handle(this) {
            reportPushClick(intent)
            logger.log { "navigate to $uri" }
            Router.handleUri(this, uri, RouteStartCallback())
        }
    }

    private fun reportPushClick(intent: Intent) {
        // Only intents with a taskId extra count as push clicks, and that id becomes the tracked
        // content id.
        val taskId = intent.getStringExtra("taskId") ?: return
        TrackBuilder.withoutPageNames().clickEvent("push_click")
            .contentInfo {
                setContentId(taskId)
            }.track()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log { "handle from onCreate: ${intent?.data}" }
        routeFromData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.log { "handle from onNewIntent: ${intent.data}" }
        routeFromData()
    }
}
