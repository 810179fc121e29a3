/*
 * Shows one comment with its replies, using the comment id and target type read from the launching
 * intent. Each list load calls loadComments, which fetches the comment once and then reuses the
 * cached copy. It then requests one page of replies in the order currently chosen in
 * orderPresenter. The first successful load runs bindComment, which builds the input and action
 * presenters and the header, so those presenters stay null until then. Order changes, reply-count
 * updates and lifecycle callbacks are passed to these presenters or sent over GlobalBus.
 */
package com.weltatix.jike.business.comment.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.personalupdate.domain.SendingPicture
import com.weltatix.jike.core.util.ViewUtils
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.business.comment.event.CommentChangedEvent
import com.weltatix.jike.business.comment.event.CommentRefreshEvent
import com.weltatix.jike.business.comment.ui.presenter.ActivityLifecyclePresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentActionListener
import com.weltatix.jike.business.comment.ui.presenter.CommentActionPresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentAdapterPresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentGate
import com.weltatix.jike.business.comment.ui.presenter.CommentInputPresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentListListener
import com.weltatix.jike.business.comment.ui.presenter.CommentRecyclerPresenter
import com.weltatix.jike.business.question.ui.presenter.OrderPresenter
import com.weltatix.jike.business.receiveshare.GboardEggEvent
import com.weltatix.jike.global.bus.GlobalBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.RxResource
import com.weltatix.jike.network.RequestParams
import com.weltatix.jike.rx.bindToLifecycle
import com.weltatix.jike.core.util.ResourceUtils
import org.greenrobot.eventbus.Subscribe

class CommentDetailActivity : CommentListActivity(), CommentListListener, CommentGate, CommentActionListener {

    /**
     * Null until the first loadComments succeeds. refreshHeader, sendComment and checkReplyComment
     * dereference it with !!, so they must not run before that load.
     */
    private var comment: Comment? = null
    private var headerViewHolder: CommentHeaderViewHolder? = null

    private lateinit var adapterPresenter: CommentAdapterPresenter
    /**
     * A non-null value marks that bindComment has already run, and bindComment uses it as its
     * one-time guard.
     */
    private var commentListPresenter: CommentInputPresenter? = null
    private var commentActionPresenter: CommentActionPresenter? = null
    /**
     * Created with the activity but attached to a comment only in bindComment, so resume and pause
     * can reach it before any comment is attached.
     */
    private val resumePausePresenter = ActivityLifecyclePresenter(this)
    private lateinit var orderPresenter: OrderPresenter

    /**
     * Assigned only when the intent carries a non-null id, and parseIntent reports false if it
     * does not.
     */
    private lateinit var commentId: String
    private lateinit var targetType: String

    @BindView(R.id.cb_sync)
    lateinit var cbSync: CheckBox

    @BindView(R.id.tv_order)
    lateinit var tvOrder: TextView

    // true when opened from message detail
    private var fromMessageDetail: Boolean = false

    override fun isLoadingEnabled(): Boolean {
        return true
    }

    /**
     * Returns true only when both the id and the target type are non-empty. An empty string is
     * still assigned to the field even though the method returns false.
     */
    override fun parseIntent(intent: Intent): Boolean {
        fromMessageDetail = intent.getBooleanExtra("fromMessageDetail", false)
        val id = Navigator.commentId(intent)?.also {
            commentId = it
        }
        val type = intent.getStringExtra("targetType")?.also {
            targetType = it
        }
        return !id.isNullOrEmpty() && !type.isNullOrEmpty()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        tvToolbarTitle.text = ResourceUtils.getString(R.string.activity_title_comment_detail)
    }

    /**
     * The adapter must exist before the recycler view is given it, and OrderPresenter needs both
     * of them.
     */
    override fun initPresenters() {
        super.initPresenters()
        presenter.setTitles(R.string.hot_comment, R.string.all_replies)
        adapterPresenter = CommentAdapterPresenter(presenter, this).apply {
            setTitles(R.string.hot_comment, R.string.all_replies)
            initAdapter()
            mAdapter = adapter()
        }
        mRecyclerView = object : CommentRecyclerPresenter(presenter) {
            override fun loadComments(loadMoreKey: Any?) = this@CommentDetailActivity.loadComments(loadMoreKey)
        }.attach(this)
        layRefresh.setRecyclerView(mRecyclerView)
        mRecyclerView.adapter = mAdapter

        orderPresenter = OrderPresenter(mRecyclerView, mAdapter, tvOrder).apply {
            addOrderView()
            addOrderView(current().view, true)
            // A change of order does not reload the list here. It posts a refresh event on the
            // global bus.
            setOnOrderChangeListener { GlobalBus.post(CommentRefreshEvent()) }
        }
    }

    /**
     * Lets other views register a TextView with orderPresenter, passing true as addOrderView does
     * for the current option's view. detachOrderView below removes it again.
     */
    fun attachOrderView(tv: TextView) {
        orderPresenter.addOrderView(tv, true)
    }

    fun detachOrderView(tv: TextView) {
        orderPresenter.removeOrderView(tv)
    }

    /**
     * Called on every successful load, but only the first call does anything. Later loads keep the
     * first input presenter, action presenter and header.
     */
    private fun bindComment(comment: Comment) {
        if (commentListPresenter != null) {
            return
        }

        // For comments whose target type is "ANSWER", the sync and picture options are hidden from
        // the input layout.
        if (TextUtils.equals(comment.targetType, "ANSWER")) {
            layInput.hideSyncOption()
            layInput.hidePictureOption()
        }

        presenter.attachInputLayout(layInput)
        presenter.attachSyncCheckBox(cbSync)
        presenter.setComment(comment)

        commentListPresenter = object : CommentInputPresenter(presenter, this, comment.enablePictureComments, comment.id) {
            override fun loadComments(loadMoreKey: Any?) = this@CommentDetailActivity.loadComments(loadMoreKey)
        }

        commentActionPresenter = CommentActionPresenter(this@CommentDetailActivity, presenter.actionHelper(), comment)

        setupHeader()

        resumePausePresenter.attach(comment)

        // An invalid comment still gets its header and reply list, but the input layout is hidden
        // so no reply can be typed.
        if (!comment.isValid) {
            layInput.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        resumePausePresenter.resume()
        commentListPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        resumePausePresenter.pause()
        commentListPresenter?.onPause()
    }

    /**
     * The header's reply action closes this screen when it was opened from message detail.
     * Otherwise it opens the comment page for the comment's target.
     */
    private fun setupHeader() {
        val header = ViewUtils.inflate(this, R.layout.header_comment)
        headerViewHolder = object : CommentHeaderViewHolder(header, mAdapter) {
            override fun onClick() {
                this@CommentDetailActivity.refreshHeader()
            }

            override fun onReplyClick(comment: Comment) {
                if (fromMessageDetail) {
                    finish()
                } else {
                    Navigator.navigateTo(itemView.context, CommentPage(comment.targetId, comment.targetType))
                }
            }

            override fun presenter() = this@CommentDetailActivity
        }
        // Click listeners are bound before the first refreshHeader, and the header view is then
        // added to the presenter before the adapter refreshes.
        headerViewHolder!!.bindClickListeners()
        refreshHeader()
        presenter.addHeaderView(header)

        adapterPresenter.refresh()
    }

    override fun getPageName(): String {
        return "COMMENTS_DETAIL"
    }

    override fun shouldTrackPage(): Boolean {
        return true
    }

    override fun getTrackingParams(): Map<String, Any> {
        return mutableMapOf("comment_target_type" to targetType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are not forwarded to the input presenter.
        if (data != null) {
            commentListPresenter?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only the start of a refresh is forwarded. The end of a refresh is ignored.
     */
    override fun onRefreshStateChanged(refreshing: Boolean, tag: Int) {
        if (refreshing) {
            commentListPresenter?.onRefresh()
        }
    }

    override fun onPageSelected(position: Int) {
        commentListPresenter?.onPageSelected(position)
    }

    override fun openComment(comment: Comment) {
        Navigator.openComment(this, comment, sourcePageName())
    }

    /**
     * Requires both the header holder and the comment. bindComment assigns the comment before
     * setupHeader, which creates the holder and then calls this.
     */
    override fun refreshHeader() {
        headerViewHolder!!.bind(comment!!, 0)
    }

    /**
     * replyCount is added to the stored count as a change, not set as a total. For example, a
     * change of 3 with reverseLoading true triggers loadMore, moves a count of 10 to 13, redraws
     * the header and posts CommentChangedEvent.
     */
    override fun updateReplyCount(replyCount: Int, reverseLoading: Boolean) {
        if (replyCount > 0 && reverseLoading) {
            loadMore()
        }
        comment?.let {
            it.replyCount += replyCount
            refreshHeader()
            GlobalBus.post(CommentChangedEvent(it, mAdapter))
        }
    }

    override fun dispatchHeaderEvent(tag: Int, data: Any?) {
        headerViewHolder?.handleEvent(tag, data)
    }

    /**
     * The action presenter is released only if bindComment ever created it.
     */
    override fun onDestroy() {
        super.onDestroy()

        commentActionPresenter?.release()
    }

    /**
     * The comment comes from the cached field when present. Otherwise it is fetched by commentId
     * and targetType and tagged with the source and tracking page names.
     */
    private fun loadComments(loadMoreKey: Any?): io.reactivex.v<CommentListResponse> {
        val commentObservable = comment?.let {
            io.reactivex.v.b(it)
        } ?: RxResource.getComment(commentId, targetType).b { it.setPageName(sourcePageName(), trackPageName()) }
        return commentObservable
                .c {
                    // The comment is stored before bindComment so that refreshHeader inside
                    // setupHeader finds it.
                    comment = it
                    bindComment(it)
                    // The reply page is requested with the caller's loadMoreKey, the value of the
                    // current order and the comment's id as primaryCommentId.
                    RxResource.getCommentsList(targetType, mapOf(
                            "loadMoreKey" to loadMoreKey,
                            "order" to orderPresenter.current().value,
                            "primaryCommentId" to it.id
                    )).g { response ->
                        // disable replies expand for comment detail page
                        response.data.forEach { comment -> comment.disableShowReplyIfNeed() }
                        response
                    }
                }
    }

    /**
     * Posts the reply against the displayed comment's target, with content, reply target and sync
     * flag as request parameters. The response's data is returned as the new comment.
     */
    override fun sendComment(content: String?, sendingPicture: SendingPicture, replyToId: String?, syncToUpdate: Boolean): io.reactivex.v<Comment> {
        return comment!!.let {
            RxResource.commentsAdd(it.targetId, it.targetType, it.sourcePageName(), sendingPicture, RequestParams.create()
                    .put("content", content)
                    .put("replyToCommentId", replyToId)
                    .put("syncToPersonalUpdates", syncToUpdate)
                    .build()).g { res -> res.data }
        }
    }

    /**
     * Both the result and any error are discarded, and the request is tied to this activity's
     * lifecycle.
     */
    override fun checkReplyComment(replyCommentId: String?) {
        comment!!.let {
            RxResource.commentsCheckReply(it.targetId, it.targetType, replyCommentId)
                    .bindToLifecycle(this)
                    .subscribe({ }, { })
        }
    }

    /**
     * The shared URI is dropped if no comment has been bound yet, because the input presenter is
     * still null.
     */
    @Subscribe
    fun onEvent(event: GboardEggEvent) {
        commentListPresenter?.handleSharedUri(event.uri)
    }
}
