/*
 * A subscribe/unsubscribe toggle for one topic, bound with bind() and driven by clicks on the
 * container. A click first runs the before-hook for the chosen direction. If the hook emits, the
 * label flips at once and the API request is sent. Success writes the new status and count into
 * the topic and posts a TopicWithSender event. Failure restores the label from the topic. Other
 * buttons showing the same topic pick up the change through onEvent. The companion provides a
 * dialog hook, a style callback and an unsubscribe confirmation that fit the constructor's
 * parameters.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.content.Context
import android.view.View
import android.widget.TextView
import animation.ScaleAnimation
import animation.DecorationUtils
import app.api.TopicApi
import app.common.BusManager
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.util.showDoubleCheckObs
import app.dialog5.ConfirmDialog
import app.dialog5.SimpleDialogStrategy
import app.user2.TopicWithSender
import io.reactivex.Maybe
import org.greenrobot.eventbus.Subscribe
import app.rxlifecycle.bindObservableToView
import app.shape.ShapeBackgrounds
import app.subscribe.SubscribeController
import app.theme.getColor
import view.doOnDetach

class TopicSubscribeButton(
    private val container: View,
    private val textView: TextView,
    private val onBeforeSubscribe: (Topic) -> Maybe<Unit> = { Maybe.just(Unit) },
    private val onBeforeUnsubscribe: (Topic) -> Maybe<Unit> = { Maybe.just(Unit) },
    private val onSubscribeStatusChanged: (TextView, subscribed: Boolean) -> Unit = { _, _ -> },
    private val onClick: (Topic, View) -> Boolean = { _, _ -> false },
) {

    private var currentTopic: Topic? = null
    // The first label is shown when subscribed and the second when not.
    var labels: Pair<String, String> = "已加入" to "加入"

    init {
        with(container) {
            setOnClickListener {
                currentTopic?.let { topic ->
                    if (!onClick(topic, it)) {
                        // The value from getSubscribeStatus is used as the status to apply, and 0
                        // takes the unsubscribe path.
                        subscribe(topic, SubscribeController.getSubscribeStatus(topic))
                    }
                }
            }
            DecorationUtils.setPressAnimation(this, ScaleAnimation(0.95f))
        }
        BusManager.register(this)
        // Unregistering on detach balances the register call above, so the bus stops delivering
        // events to a detached view.
        container.doOnDetach { BusManager.unregisterFromActivity(this) }
    }

    private fun updateLabel(subscribed: Boolean) {
        textView.text = if (subscribed) labels.first else labels.second
        onSubscribeStatusChanged(textView, subscribed)
    }

    private fun subscribe(topic: Topic, status: Int) {
        // The new count is derived before the request: with subscribersCount 10 and status 0, the
        // unsubscribe hook runs and counts becomes 9.
        val (beforeFn, counts) = if (status == 0) {
            // 取消订阅
            onBeforeUnsubscribe to topic.subscribersCount - 1
        } else {
            // 订阅
            onBeforeSubscribe to topic.subscribersCount + 1
        }
        // If the hook completes empty, for example after a cancelled dialog, no label change and
        // no request happen.
        beforeFn(topic).flatMapSingleElement {
            // 状态同步
            updateLabel(status != 0)
            TopicApi.changeSubscriptionStatus(container.context, topic, status).firstOrError()
        }.doOnSuccess {
            // 更新数据，并发送 event
            topic.subscribedStatusRawValue = status
            topic.setSubscribersCount(counts)
            // Sending this as the sender lets this button's own onEvent ignore the event.
            BusManager.post(TopicWithSender(topic, this))
        }.doOnError {
            // 状态回滚
            updateLabel(topic.isSubscribed())
        }.doOnSubscribe {
            // Disabled while the request runs so repeated clicks cannot start parallel requests.
            container.isEnabled = false
        }.doFinally {
            container.isEnabled = true
        }.toObservable().bindObservableToView(container).subscribe({}, {})
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: TopicWithSender) {
        // Rebinds only for events from other buttons that concern the topic currently shown here.
        if (event.sender != this && event.topic == currentTopic) {
            bind(event.topic)
        }
    }

    fun bind(topic: Topic) {
        currentTopic = topic
        updateLabel(topic.isSubscribed())
    }

    companion object {

        fun introOrEmpty(context: Context, topic: Topic): Maybe<Unit> {
            // 简介较长时弹窗展示
            val showConfirmDialog = topic.intro().length > 45
            return if (showConfirmDialog) {
                Maybe.create { emitter ->
                    ConfirmDialog.show(context, SimpleDialogStrategy("欢迎你的加入！", topic.intro()).apply {
                        confirmText = "我知道啦"
                        confirmAction = {
                            emitter.onSuccess(Unit)
                        }
                        cancelAction = {
                            emitter.onComplete()
                        }
                    })
                }
            } else Maybe.just(Unit)
        }

        /**
         * Its signature matches onSubscribeStatusChanged, so it can restyle the button after each
         * label change.
         */
        fun applyStyle(view: TextView, subscribed: Boolean) {
            with(view) {
                setTextColor(getColor(context, if (subscribed) R.color.reverse else R.color.sea_buckthorn_three))
                if (subscribed) {
                    ShapeBackgrounds.strokeBuilderWithColor(R.color.greyscale_3)
                        .withStrokeWidth(1f)
                        .withMaxCornerRadius()
                        .applyTo(view)
                } else {
                    ShapeBackgrounds.fillBuilderWithColor(R.color.greyscale_07)
                        .withMaxShadowRadius()
                        .applyTo(view)
                }
            }
        }

        /**
         * Maps the user's answer to a Maybe: true emits Unit and false completes empty, which fits
         * onBeforeUnsubscribe.
         */
        fun confirmUnsubscribe(context: Context): Maybe<Unit> = context.showDoubleCheckObs(
            context.getString(R.string.unsubscribe_topic_confirm),
            context.getString(R.string.subscription_menu_cancel_sub),
            context.getString(R.string.think_again)
        ).firstOrError().flatMapMaybe { confirmed -> if (confirmed) Maybe.just(Unit) else Maybe.empty() }
    }
}
