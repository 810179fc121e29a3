/*
 * Runs the caller's block on a new NotificationTypeRegistry and registers the collected types with
 * the adapter in one step, so every addType must happen inside the block.
 */
package notification.mine

import adapter.BaseLoadMoreAdapter
import com.weltatix.jike.library.data.server.meta.type.notification.Notification

fun BaseLoadMoreAdapter<NotificationViewHolder, Notification>.registerNotificationTypes(l: NotificationTypeRegistry.() -> Unit) {
    buildTypes(l)
}

private fun BaseLoadMoreAdapter<NotificationViewHolder, Notification>.buildTypes(l: NotificationTypeRegistry.() -> Unit) {
    val builder = NotificationTypeRegistry()
    l(builder)
    builder.registerWith(this)
}
