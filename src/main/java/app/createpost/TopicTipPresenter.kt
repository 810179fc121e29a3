/*
 * Fetches a guide tip for a topic and passes its text and duration to showTip. Any earlier request
 * is disposed first, so only the latest topic's tip arrives.
 */
package app.createpost

import app.api.GuideTipsApi
import com.weltatix.jike.library.data.server.meta.tips.GuideTips
import com.weltatix.jike.library.data.server.meta.topic.Topic
import io.reactivex.disposables.Disposable

class TopicTipPresenter(private val showTip: (String, Int) -> Unit) {
    private var tipSubscription: Disposable? = null

    private fun onTipReceived(tips: GuideTips) {
        showTip(tips.text, tips.duration)
    }

    fun showTopicTip(topic: Topic) {
        tipSubscription?.dispose()
        tipSubscription = null
        // Topic.NONE clears a pending tip without starting a new request.
        if (topic != Topic.NONE) {
            tipSubscription = GuideTipsApi.topicTips(topic.id).subscribe { onTipReceived(it) }
        }
    }
}
