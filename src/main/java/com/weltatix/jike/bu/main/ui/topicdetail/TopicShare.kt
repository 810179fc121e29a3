package com.weltatix.jike.bu.main.ui.topicdetail

import android.content.Context
import com.weltatix.jike.library.data.server.meta.topic.Topic
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.init.ServiceRegistry
import app.share5.ShareActions

/**
 * Opens the share panel for [topic]. Pin and quit actions are only offered for
 * subscribed topics, and not at all when [noShortcut] is set.
 */
fun topicShare(context: Context, topic: Topic, noShortcut: Boolean = false) {
    MainScope().launch {
        val menus = if (!noShortcut && topic.isSubscribed()) {
            // A topic already in shortcuts gets the unpin action, otherwise the pin action. Quit
            // always comes second.
            listOf(if (topic.inShortcuts) UnstickMenuItem(topic) else StickTopicAction(topic),
                    QuitTopicAction(topic)
            )
        } else {
            emptyList()
        }
        // DialogFactory runs these actions when one is picked from the panel.
        ServiceRegistry.get(ShareActions::class).shareTopic(context, topic, menus, DialogFactory)
    }
}
