/*
 * Shows one comment as a header above its replies, with an input for replying. initViews builds
 * the adapter, recycler view and load-more controller, then calls loadNextPage. Each page request
 * goes through fetchCommentList: the first call fetches the comment, and loadReplyPage caches it
 * and binds the header and input once. Every call then requests replies in the order held by
 * loadMoreController. Bus events for likes, flags, gifts and order changes update the cached
 * comment or reload state, then rebind the header.
 */
package com.weltatix.jike.bu.comment.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.presenter.CommentRvPresenter
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import com.weltatix.jike.view.widget.CollapseTextView
import app.comment.input.ActivityTaskBinder
import app.comment.input.BaseCommentInput
import app.comment.input.CommentActions
import app.comment.input.CommentEventHolder
import app.comment.input.CommentHost
import app.comment.input.CommentInputOptions
import app.comment.input.CommentSectionController
import app.comment.input.LoadMoreController
import app.comment.input.ReplyHost
import app.common.BusManager
import io.reactivex.Observable
import app.util.StringResUtils
import app.util.ViewBinder
import app.gift2.GiftTarget
import app.page.ContentInfo
import app.page.applyPageRef
import app.page.parseContentType
import app.page.pairFromHost
import app.page.pairFromEvent
import adapter.BaseLoadMoreAdapter
import app.api.ContentApi
import ui.binding.HeaderCommentBinding
import app.rxlifecycle.bindObservable
import org.greenrobot.eventbus.Subscribe
import event.CommentFlagged
import event.CommentTopEvent
import event.CommentUpdateEvent
import event.HostIndexEvent
import comment.ui.BaseCommentViewHolder
import comment.ui.MessageRouteArgs
import app.core.JikeRouter

class CommentDetailActivity : CommentListActivity(), CommentActions, CommentHost, ReplyHost {
    /**
     * This field and the next two are read with !!, so an intent without the id, targetId or
     * targetType extra throws in isValidIntent.
     */
    private lateinit var commentId: String
    private lateinit var targetId: String
    private lateinit var targetType: String
    /**
     * When true, tapping the header closes this screen instead of opening the comment's target.
     */
    private var fromMessageDetail: Boolean = false
    private var headerHolder: BaseCommentViewHolder? = null
    private lateinit var adapterPresenter: CommentSectionController
    /**
     * Besides handling input, a non-null value marks that bindComment has already run.
     */
    private var commentListPresenter: BaseCommentInput? = null
    private var commentEventHolder: CommentEventHolder? = null
    private lateinit var loadMoreController: LoadMoreController
    private val lifecycleObserver = ActivityTaskBinder(this)
    /**
     * Null until the first page loads; after that fetchCommentList reuses it instead of fetching
     * the comment again.
     */
    private var comment: Comment? = null

    override fun isValidIntent(intent: Intent): Boolean {
        fromMessageDetail = intent.getBooleanExtra("fromMessageDetail", false)
        commentId = JikeRouter.getIntentId(intent)!!
        targetId = intent.getStringExtra("targetId")!!
        targetType = intent.getStringExtra("targetType")!!
        return true
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // Story targets get a fixed title; every other type uses the string resource.
        titleView.text = if ("STORY" == targetType) "留言详情" else StringResUtils.getStringById(R.string.comment_detail_title)
    }

    override fun hasCustomPageName(): Boolean {
        return true
    }

    override fun getPageName(): PageName {
        return PageName.COMMENTS_DETAIL
    }

    override fun getPageContext(): ContentInfo? {
        return ContentInfo.create(targetId, parseContentType(targetType))
    }

    private fun fetchCommentList(loadMoreKey: Any?): Observable<CommentListResponse> {
        // The two doOnNext steps run only on the network branch, so page ref and readOnly are
        // applied once. flatMap applies to both branches, so every call still requests a reply
        // page.
        return (comment?.let { Observable.just(it) } ?: ContentApi.getComment(commentId, targetType)
                .doOnNext { it.applyPageRef(this@CommentDetailActivity) }
                .doOnNext { listHelper.readOnly = it.isTextFieldDisabled })
                .flatMap { loadReplyPage(loadMoreKey, it) }
    }

    override fun initViews() {
        super.initViews()
        listHelper.topCommentEnabled = true
        listHelper.loadMoreEnabled = false

        // adapter
        adapterPresenter = CommentSectionController(listHelper, this)
        // The adapter belongs to the section controller; the activity only keeps a reference to
        // it.
        activityAdapter = adapterPresenter.adapter

        // list
        activityRecyclerView = object : CommentRvPresenter(listHelper) {
            override fun requestPage(loadMoreKey: Any?): Observable<CommentListResponse> {
                return fetchCommentList(loadMoreKey)
            }
        }.createRecyclerView(this)
        refreshLayout.setRecyclerView(activityRecyclerView)
        activityRecyclerView.setAdapter(activityAdapter)
        // This must be assigned before loadNextPage, because loadReplyPage reads
        // loadMoreController.loadState.
        loadMoreController = LoadMoreController(activityRecyclerView, activityAdapter)

        // This triggers the first requestPage, which reaches fetchCommentList with the first
        // load-more key.
        loadNextPage()
    }

    /**
     * 初始化头部视图
     */
    private fun initHeader() {
        // The binding root is passed to CommentHeaderHolder as its GradualRelativeLayout.
        val itemView = ViewBinder.inflate(HeaderCommentBinding::class.java, this).root
        headerHolder = CommentHeaderHolder(itemView, this, activityAdapter).apply {
            initialize()
        }
        // headerHolder now exists, so refresh binds the comment into the header before the header
        // is attached to the list.
        refresh()
        listHelper.withHeaderView(itemView)
        adapterPresenter.setHeader()
    }

    private fun loadReplyPage(loadMoreKey: Any?, comment: Comment): Observable<CommentListResponse> {
        // 设置初始数据
        this.comment = comment
        // bindComment returns early after its first run, so later pages only update the cached
        // comment.
        bindComment(comment)
        // The order comes from loadState.value, while getOrderIndex reports loadState.index;
        // primaryCommentId limits the result to replies of this comment.
        return ContentApi.listComments(targetType, mapOf("loadMoreKey" to loadMoreKey, "order" to loadMoreController.loadState.value, "primaryCommentId" to comment.id))
                .map { it.disableReplyForComments() }
    }

    private fun bindComment(comment: Comment) {
        if (commentListPresenter != null) {
            return
        }

        if ("STORY" == comment.targetType) {
            inputLayout.setOptionExpanded(false)
        }

        // 故事类评论隐藏同步到动态的选项
        val isStory = "STORY" == comment.targetType
        if (isStory) {
            optionCheckBox.visibility = View.GONE
        }

        listHelper.withInputLayout(inputLayout)
        listHelper.setSyncCheckBox(optionCheckBox)
        listHelper.withReplyComment(comment)
        commentListPresenter = CommentReplyListPresenter(this, listHelper, comment.enablePictureComments, comment.id)

        commentEventHolder = CommentEventHolder(this, listHelper.adapter, comment)
        initHeader()
        lifecycleObserver.setReadable(comment)
        // readOnly was already set by the doOnNext in fetchCommentList, which runs before flatMap,
        // so a comment with a disabled text field hides the input.
        inputLayout.visibility = if (comment.isValid && !listHelper.readOnly) View.VISIBLE else View.GONE
    }

    private fun CommentListResponse.disableReplyForComments(): CommentListResponse {
        val refList = data
        refList.forEach {
            // Each reply is changed in place and the same response object is returned.
            it.disableShowReplyIfNeed()
        }
        return this
    }

    override fun fetchReplies(content: String?, pictureKeysJson: String?, commentId: String?, syncToPersonalUpdates: Boolean): Observable<Comment> {
        // The comment is loaded with the first page, so this must not run before that page
        // arrives.
        val comment = this.comment!!
        // syncToPersonalUpdates is always sent; content and replyToCommentId are added only when
        // non-null, so a picture-only reply sends no content key.
        return ContentApi.commentsAdd(comment.targetId, comment.targetType, comment.pairFromEvent(), pictureKeysJson, mutableMapOf<String, Any>(
                "syncToPersonalUpdates" to syncToPersonalUpdates).apply {
                    content?.let { put("content", it) }
                    commentId?.let { put("replyToCommentId", it) }
                })
    }

    override fun removeComment(comment: Comment) {
        // Opens the conversation screen for the given comment through the router, passing this
        // screen's host pair.
        JikeRouter.openCommentsChat(this, comment, this.pairFromHost())
    }

    /**
     * 新增评论回调
     */
    override fun onLikeChanged(delta: Int, isCreate: Boolean, toItem: Comment) {
        // Only a newly created item with a positive delta loads new replies; a negative delta only
        // changes the count.
        if (delta > 0 && isCreate) {
            loadPendingOrRefresh()
        }
        comment?.apply {
            // For example, replyCount 5 with delta -1 becomes 4, and the header is rebound to show
            // it.
            replyCount += delta
            refresh()
            // 通知上级
            BusManager.post(CommentUpdateEvent(this, activityAdapter))
        }
    }

    override fun refresh() {
        // Does nothing until both the comment and the header exist; the header is always bound at
        // position 0.
        comment?.let { headerHolder?.bind(it, 0) }
    }

    override fun onDestroy() {
        super.onDestroy()
        commentEventHolder?.unregister()
    }

    @Subscribe
    fun onEvent(event: CommentTopEvent) {
        // Closes the screen when this comment loses its top status; events about other comments
        // are ignored.
        if (!event.top && event.comment == comment) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // The draft is saved on pause and restored on resume.
        lifecycleObserver.attach()
        commentListPresenter?.saveCurrentDraft()
    }

    override fun onResume() {
        super.onResume()
        lifecycleObserver.detach()
        commentListPresenter?.restoreDraft()
    }

    override fun deleteById(id: String?) {
        val comment = this.comment!!
        ContentApi.checkCommentPermission(comment.targetId, comment.targetType, id)
                .bindObservable(this)
                .subscribe({ }, { })
    }

    override fun onItemUpdated(position: Int, item: Any?) {
        // Lets the header react to changes in list items.
        headerHolder?.checkVisibility(position, item)
    }

    /**
     * This screen lists the replies of one comment, so a new reply goes under that comment.
     */
    override fun isTopLevel() = false

    fun getOrderIndex(): Int {
        return loadMoreController.loadState.index
    }

    override fun scrollToPosition(position: Int) {
        commentListPresenter?.selectReply(position)
    }

    @Subscribe
    fun onEvent(event: CommentFlagged) {
        if (comment == event.comment) {
            refresh()
        }
    }

    @Subscribe
    fun onEvent(event: HostIndexEvent) {
        // Events from other adapters are ignored; the new state sets the order the next
        // loadReplyPage sends.
        if (event.host == activityAdapter) {
            loadMoreController.setLoadState(event.index)
        }
    }

    @Subscribe
    fun onEvent(event: GiftTarget) {
        // Updates the cached comment locally, for example endowCount 2 becomes 3, then redraws the
        // header.
        if (event.targetId == comment?.id()) {
            comment?.apply {
                endowed = true
                endowCount++
            }
            refresh()
        }
    }

    /**
     * Binds the main comment in the header through BaseCommentViewHolder. Input actions, the
     * comment host and selection handling all come from the owning activity, and collapsing is
     * turned off.
     */
    class CommentHeaderHolder(itemView: GradualRelativeLayout, private val activity: CommentDetailActivity, adapter: BaseLoadMoreAdapter<*, *>) : BaseCommentViewHolder(itemView, adapter) {

        private var headerTextView: TextView? = null
        private var headerDivider: View? = null
        private var collapseTextView: CollapseTextView? = null

        override val actionHandler: CommentInputOptions
            get() = activity.listHelper

        override val commentHost: CommentHost
            get() = activity

        override val collapseText: CollapseTextView?
            get() = collapseTextView

        override val timeText2: TextView?
            get() = headerTextView

        override val footerView: View?
            get() = headerDivider

        override val isCollapsible: Boolean
            get() = false

        override fun onCommentSelected(comment: Comment) {
            // Coming from a message detail, this finishes the screen; otherwise it opens a story
            // or a message depending on the target type.
            if (activity.fromMessageDetail) {
                activity.finish()
            } else if ("STORY" == comment.targetType) {
                JikeRouter.openStorySingle(itemView.context, id = comment.targetId)
            } else {
                JikeRouter.openMessageWithParam(itemView.context, MessageRouteArgs(comment.targetId, comment.targetType))
            }
        }

        override fun bindItem(comment: Comment?, newItem: Comment, position: Int) {
            // Set before the base bind, so the header comment is never shown as pinnable.
            newItem.pinnable = false
            super.bindItem(comment, newItem, position)
        }

    }

    override val isFolded: Boolean
        get() = true

    /**
     * Reply input presenter that loads pages through the activity's fetchCommentList, so the input
     * and the list share one path for loading the comment and its replies.
     */
    private class CommentReplyListPresenter(private val activity: CommentDetailActivity, inputOptions: CommentInputOptions, enablePictureComments: Boolean, commentId: String) : BaseCommentInput(inputOptions, activity, enablePictureComments, commentId) {

        override fun fetchReplies(loadMoreKey: Any?): Observable<CommentListResponse> {
            return activity.fetchCommentList(loadMoreKey)
        }
    }
}
