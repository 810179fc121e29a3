/*
 * Changes a topic's subscription status through TopicApi when the intent carries an actionNonce,
 * building the Topic from the id and ref extras.
 */
package app.deeplink

import app.api.TopicApi
import app.router2.PathHandler
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.utils.arch.AppLifecycle

object TopicRoute {

    fun define(path: PathHandler) = path.run {
        setAction { _, intent ->
            intent.getStringExtra("actionNonce")?.let {
                val topic = Topic(intent.getStringExtra("id")).apply {
                    ref = intent.getStringExtra("ref")
                }
                // The call uses the current top activity instead of the route's context and is
                // skipped if none exists; both subscribe callbacks are empty, so neither success
                // nor failure has any effect here.
                AppLifecycle.topActivity?.let { context ->
                    TopicApi.changeSubscriptionStatus(context, topic, 1, it).subscribe({}, {})
                }
            }
        }
    }
}
