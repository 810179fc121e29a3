/*
 * Serves as the shared base for notification lists that also carry a reply input box. Subclasses
 * supply only fetchNotifications, which the paging recycler view calls with the key returned by
 * the previous page. From onCreate to onDestroy the fragment listens on GlobalEventBus, so a
 * ReloadEvent can refresh the list. The InputHelper is built in onViewCreated and is resumed and
 * paused with the fragment. sendReply posts a comment and then readies the input for the next
 * reply.
 */
package com.weltatix.jike.bu.notification.ui

import android.os.Bundle
import android.view.View
import butterknife.BindView
import org.greenrobot.eventbus.Subscribe
import com.weltatix.jike.R
import com.weltatix.jike.bu.notification.ui.viewholder.NotificationAdapter
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.response.NotificationListResponse
import com.weltatix.jike.network.api.CommentApi
import com.weltatix.jike.global.event.GlobalEventBus
import com.weltatix.jike.library.adapter.RgAdapter
import com.weltatix.jike.business.comment.input.ReplyParam
import com.weltatix.jike.event.ReloadEvent
import com.weltatix.jike.track.PageTracker
import com.weltatix.jike.track.PageTrackerFactory
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.util.bindUiLifecycle
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.helper.InputHelper
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.input.InputLayout
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import h.b.w

abstract class BaseNotificationListFragment : RgListFragment<PullRefreshLayout<Notification>>(), NotificationInputHandler {

    @BindView(R.id.lay_input)
    lateinit var layInput: InputLayout

    /**
     * Assigned only in onViewCreated, while onResume, onPause and sendReply all read it, so
     * reaching any of them before that throws the lateinit error.
     */
    private lateinit var inputHelper: InputHelper

    override fun getLayoutId(): Int =
        R.layout.fragment_notification

    override fun createAdapter(): RgAdapter<*, *> {
        return NotificationAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        // context!! throws if the fragment has no context when the view is built.
        return object : LoadMoreKeyRecyclerView<Notification, NotificationListResponse>(context!!) {
            override fun requestPage(key: Any?): w<NotificationListResponse> {
                return fetchNotifications(key)
            }
        }
    }

    override fun createRefreshLayout(): PullRefreshLayout<Notification> {
        return PullRefreshLayout(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy.
        GlobalEventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalEventBus.unregister(this)
    }

    @Subscribe
    fun onEvent(event: ReloadEvent) {
        // Reloads only when the recycler view reports that it needs a refresh, so a list that is
        // already up to date ignores the event.
        if (needsReload()) {
            refresh(false)
        }
    }

    private fun needsReload(): Boolean {
        return recyclerView().needsRefresh()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        inputHelper = object : InputHelper(baseActivity, layInput, false) {
            override fun pageTracker(): PageTracker {
                return PageTrackerFactory.of(this@BaseNotificationListFragment)
            }

        }

    }

    override fun onResume() {
        super.onResume()
        inputHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        layInput.clearFocus()
        inputHelper.pause()
    }

    /**
     * 获取列表数据块
     *
     * @param key 由上一个数据块返回
     */
    abstract fun fetchNotifications(key: Any?): w<NotificationListResponse>


    override fun sendReply(param: ReplyParam) {
        // The request is bound to this fragment's UI lifecycle. Focusing the input and
        // prepareReply run right after the request starts, without waiting for it to finish.
        CommentApi.reply(param.targetId, param.targetType, param.content)
                .bindUiLifecycle(fragment()).a()

        layInput.requestFocus()

        inputHelper.prepareReply(param)
    }
}
