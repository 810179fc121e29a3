/*
 * Concrete panel that wires comments for the target named by CommentOwner; its init block inflates
 * everything and registers on the event bus, so constructing it shows the panel. inflateViews
 * builds a CommentSectionController, a CommentRvPresenter list and a BaseCommentInput that all
 * share the base presenter options. Page requests from both the list and the input go through
 * loadComments to ResourceApi, keyed by owner.targetPair. Swipe offsets are stored as the root's
 * bottom margin, clamped between minus the max height and zero.
 */
package app.comment.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.api.ResourceApi
import app.common.BusManager
import app.util.MapBuilder
import app.comment.input.BaseCommentInput
import app.comment.input.CommentSectionController
import event.CommentSenderEvent
import io.reactivex.Observable
import lifecycle.DestroyListener
import app.core.JikeRouter
import comment.ui.CommentTheme
import com.weltatix.jike.bu.comment.ui.presenter.CommentRvPresenter
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import org.greenrobot.eventbus.Subscribe

abstract class CommentPanel(maxHeight: Int,
                            container: FrameLayout,
                            private val owner: CommentOwner,
                            commentTheme: CommentTheme)
    : BaseCommentPanel(maxHeight, container, owner, commentTheme) {
    /**
     * Returned by owner.createViewHolder during inflateViews; onRelease calls its onDestroy if it
     * is set.
     */
    private var presenterSession: DestroyListener? = null

    init {
        inflateViews()
        BusManager.register(this)
    }

    /**
     * Throws ClassCastException if the root's params are not MarginLayoutParams.
     */
    override fun setBottomMargin(marginBottom: Int) {
        (rootLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = marginBottom
    }

    /**
     * Clamps the margin to the range from minus max height to 0. With max 800 and old -100: delta
     * 150 gives min(50,0)=0; delta -900 gives max(-800,-1000)=-800.
     */
    override fun adjustBottomMargin(deltaY: Int) {
        val oldMargin = (rootLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val newMargin = Math.max(-getMaxHeight(), Math.min(oldMargin + deltaY, 0))
        setBottomMargin(newMargin)
    }

    /**
     * Ends the owner session, saves the draft and then unregisters this panel from the bus.
     */
    override fun onRelease() {
        presenterSession?.onDestroy()
        inputPresenter.saveCurrentDraft()
        BusManager.unregisterFromActivity(this)
    }

    /**
     * Reports the same bottom margin that setBottomMargin writes.
     */
    override fun getOffset(): Int {
        return (rootLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }

    override fun refresh() {

    }

    override fun onItemUpdated(position: Int, newItem: Any?) {

    }

    /**
     * Only a positive operation with liked set asks for a deferred refresh; every change, unlikes
     * included, goes to the owner together with the adapter.
     */
    override fun onLikeChanged(operation: Int, liked: Boolean, comment: Comment) {
        if (operation > 0 && liked) {
            scrollWhenReady()
        }
        owner.onCommentUpdated(operation, adapterPresenter.adapter, comment)
    }

    /**
     * Visibility also drives the draft: restored when shown, saved when hidden.
     */
    override fun setUserVisible(visible: Boolean) {
        super.setUserVisible(visible)
        recyclerView.setVisibleToUser(visible)
        if (visible) {
            inputPresenter.restoreDraft()
        } else {
            inputPresenter.saveCurrentDraft()
        }
    }

    final override fun inflateViews() {
        super.inflateViews()
        // When a highlight id exists it becomes the draft key, set before the adapter, list and
        // input are built from the presenter.
        owner.getHighlightId()?.apply { presenter.draftKey = this }
        presenter.hostType = owner.targetPair.second
        presenter.showHeader = owner.isReplyShown

        adapterPresenter = object : CommentSectionController(presenter, this) {
            override fun openComment(context: Context, comment: Comment) {
                handleCommentTap(owner, comment)
            }
        }

        // The list's page requests pass the last id to loadComments as the load-more key.
        recyclerView = object : CommentRvPresenter(presenter) {
            override fun requestPage(lastId: Any?): Observable<CommentListResponse> {
                return loadComments(lastId)
            }
        }.createRecyclerView(this)
        recyclerView.setAdapter(adapterPresenter.adapter)
        containerLayout.addView(recyclerView)

        inputPresenter = object : BaseCommentInput(presenter, this, owner.canReply(), owner.targetPair.first, owner.getTargetId()) {

            override fun fetchReplies(lastId: Any?): Observable<CommentListResponse> {
                return loadComments(lastId)
            }

            override val hasCustomHint: Boolean
                get() = owner.isShowingReplies

            override val isSendToPersonal: Boolean
                get() = this@CommentPanel.sectionSource.inputTheme.picturePickerDarkMode

        }

        // Removes itself on its first layout, so the list's bottom padding is set once to the
        // input's height at that moment.
        inputPresenter.inputLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int,
                                        oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                recyclerView.setPaddingRelative(recyclerView.paddingStart, recyclerView.paddingTop,
                        recyclerView.paddingEnd, v.height)
            }
        })
        // The session is created after the list and input exist; the first load and slide-in
        // follow.
        presenterSession = owner.createViewHolder(this, presenter.adapter)
        recyclerView.refreshData()
        refreshLayout()

        // A "STORY" target type turns off tagging in the input.
        if (owner.targetPair.second == "STORY") {
            inputLayout.disableTagging()
        }
        inputLayout.visibility = if (presenter.readOnly) View.GONE else View.VISIBLE
    }

    abstract fun handleCommentTap(owner: CommentOwner, comment: Comment)

    /**
     * Runs only while the panel is visible to the user; success and error both go to empty
     * handlers.
     */
    override fun deleteById(commentId: String?) {
        if (isUserVisible) {
            val (id1, id2) = owner.targetPair
            ResourceApi.checkCommentPermission(id1, id2, commentId).subscribe({ }, { })
        }
    }

    override fun removeComment(comment: Comment) {
        JikeRouter.openCommentsChat(context, comment, owner.trackingInfo)
    }

    /**
     * Posts a comment: the body comes from the arguments plus owner.reference, and the path comes
     * from targetPair and trackingInfo.
     */
    override fun fetchReplies(text: String?, source: String?, commentId: String?, sync: Boolean): Observable<Comment> {
        val (id1, id2) = owner.targetPair
        val (refId, refType) = owner.reference
        val map = MapBuilder.create<String, Any>()
                .put("content", text)
                .put("replyToCommentId", commentId)
                .put("syncToPersonalUpdates", sync)
                .put("refId", refId)
                .put("refType", refType)
                .toMap()
        return ResourceApi.commentsAdd(id1, id2, owner.trackingInfo, source, map)
    }

    override val sectionHint: CommentsSectionHint?
        get() = owner.sectionHint

    /**
     * The single loader for both list pages and the input's fetches, with no topic id.
     */
    private fun loadComments(lastId: Any?): Observable<CommentListResponse> {
        val (id, type) = owner.targetPair
        return ResourceApi.listPrimaryComments(id, type, refTopicId = null, loadMoreKey = lastId)
    }

    /**
     * Refreshes only when the adapter already holds the event's comment, as judged by contains
     * (equals).
     */
    @Subscribe
    fun onEvent(event: CommentSenderEvent) {
        val list = adapterPresenter.adapter.data
        if (list.contains(event.comment)) {
            recyclerView.refreshData()
        }
    }

}
