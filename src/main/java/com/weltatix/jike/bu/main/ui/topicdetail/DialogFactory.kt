/*
 * Runs the topic shortcut actions offered in the share panel: pin, unpin and quit. The object
 * joins the share flow as a ShareAppChecker, and isAppInstalled sends each of the three action
 * types to its handler. Pin and unpin log a click event, update the shortcut on the server and
 * then report the result. Quit first asks for confirmation, then changes the subscription and
 * updates the local topic and its listeners.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.content.Context
import app.api.ShortcutsApi
import app.api.TopicApi
import app.common.BusManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.dialog.DialogManager
import app.user2.TopicWithSender
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.toast.showStyledToast
import app.page.TrackBuilder

internal object DialogFactory : ShareAppChecker {

    /**
     * Returns true as soon as one of the three known actions has started, without waiting for its
     * request to finish. Any other option returns false and nothing runs.
     */
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        when (option) {
            is QuitTopicAction -> {
                quitTopic(context, option.topic)
                return true
            }
            is StickTopicAction -> {
                pinTopic(context, option.topic)
                return true
            }
            is UnstickMenuItem -> {
                unpinTopic(context, option.topic)
                return true
            }
        }
        return false
    }

    private fun pinTopic(context: Context, topic: Topic) {
        TrackBuilder.forContext(context).eventInfo("topic_shortcuts_click").contentFrom(topic) {
            setContent("topping")
        }.track()
        // The confirmation dialog is shown once for each item this request emits.
        ShortcutsApi.updateTopicShortcut(topic, true)
                .doOnNext {
                    showPinnedDialog(context, it)
                }.subscribe()
    }

    private fun showPinnedDialog(context: Context, response: Any?) {
        DialogManager.createBuilder(context)
                .setMessage("已置顶，今后可点击首页右上角查看。")
                .setPositiveButton("确定", null)
                .show()
    }


    private fun quitTopic(context: Context, topic: Topic) {
        val nextStatus = 0
        // The status change is requested only after the confirmation emits. Because the error
        // handler below is empty, a failed step leaves the local topic unchanged and shows no
        // message.
        TopicSubscribeButton.confirmUnsubscribe(context).flatMapObservable {
            changeTopicStatus(context, topic, nextStatus, it)
        }.doOnNext {
            onQuitSuccess(topic, nextStatus, context, it)
        }.subscribe({}, {})
    }

    private fun changeTopicStatus(context: Context, topic: Topic, nextStatus: Int, it: Unit) =
            TopicApi.changeSubscriptionStatus(context, topic, nextStatus)

    private fun onQuitSuccess(topic: Topic, nextStatus: Int, context: Context, it: ServerResponse) {
        // The status sent to the server is also written to the local topic, and the subscriber
        // count drops by one (10 becomes 9) before listeners on the bus are told.
        topic.subscribedStatusRawValue = nextStatus
        topic.setSubscribersCount(topic.subscribersCount - 1L)
        BusManager.post(TopicWithSender(topic))
        context.showStyledToast("已退出圈子")
    }

    private fun unpinTopic(context: Context, topic: Topic) {
        TrackBuilder.forContext(context).eventInfo("topic_shortcuts_click").contentFrom(topic) {
            setContent("cancel_topping")
        }.track()
        ShortcutsApi.updateTopicShortcut(topic, false)
                .doOnNext {
                    showUnpinnedToast(context, it)
                }.subscribe()
    }

    private fun showUnpinnedToast(context: Context, it: Any?) {
        context.showStyledToast("已取消置顶该圈子")
    }
}
