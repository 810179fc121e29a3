/*
 * Button contract that SubscribeController drives: click stream, context, enabled state, toggling
 * the shown count, and resetting it.
 */
package app.subscribe

import android.content.Context
import com.weltatix.jike.library.data.server.meta.topic.Topic
import rx.Observable

interface SubscribeButton {

    val clicks: Observable<Unit>

    val context: Context

    fun setEnabled(enabled: Boolean)

    fun applyToggle(topic: Topic): Long

    fun updateCount(topic: Topic, count: Long)

}
