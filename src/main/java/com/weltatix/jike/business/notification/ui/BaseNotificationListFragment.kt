/*
 * Builds an abstract notification list that pairs a paged, pull-to-refresh list with a comment
 * input box. Subclasses supply the page request and the InputLayout, and the recycler view built
 * here passes each load-more key to requestNotificationList. setupView creates the comment input
 * helper from the ShareHost service. registerListener, onPause and onResume all use that helper,
 * so setupView must run before any of them. Registering a message target queries its relation,
 * focuses the input and points the helper at the target; pausing clears focus and saves the draft,
 * and resuming restores it.
 */
package com.weltatix.jike.business.notification.ui

import android.view.View
import app.callback.ListenerRegistry
import app.init.ServiceRegistry
import app.page.pairFromHost
import app.rxlifecycle.bindObservable
import app.share10.ShareHost
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.client.MessageTarget
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.response.NotificationListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import page.PagedListBase

abstract class BaseNotificationListFragment : PagedListBase<PullRefreshLayout<Notification>>(), ListenerRegistry {
    /**
     * Returns one page for the given load-more key; the anonymous recycler view from
     * createRecyclerView calls it for every page it loads.
     */
    abstract fun requestNotificationList(loadMoreKey: Any?): Observable<NotificationListResponse>
    abstract fun getInputLayout(): InputLayout
    /**
     * Assigned in setupView; registerListener, onPause or onResume before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputHelper: ShareHost.CommentInputHelper

    override fun createRefreshLayout(): PullRefreshLayout<Notification> {
        return PullRefreshLayout(requireContext())
    }

    override fun registerListener(target: MessageTarget) {
        // bindObservable ties this call to the fragment's lifecycle, and the result is not read.
        ServiceRegistry.requireService(ShareHost::class).queryRelation(target.targetId, target.targetType, target.itemId).bindObservable(this).subscribe({ }, { })
        getInputLayout().requestFocus()
        // Points the helper at the target after the input has taken focus, so the input is ready
        // for a reply to that target.
        inputHelper.setCommentParam(target)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        inputHelper = ServiceRegistry.requireService(ShareHost::class)
                .createInputLayout(coreActivity, getInputLayout(), false, pairFromHost())
        // The lambda looks up ShareHost on every call instead of capturing the service once in
        // setupView.
        getInputLayout().setMentionTargetProvider {
            ServiceRegistry.requireService(ShareHost::class).loadCurrentUser(requireContext())
        }
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<Notification, NotificationListResponse>(requireContext()) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<NotificationListResponse> {
                return requestNotificationList(loadMoreKey)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        getInputLayout().clearFocus()
        // Saves the draft on every pause; onResume restores it, so unsent text survives leaving
        // the screen and coming back.
        inputHelper.saveDraft()
    }

    override fun onResume() {
        super.onResume()
        inputHelper.restoreDraft()
    }
}
