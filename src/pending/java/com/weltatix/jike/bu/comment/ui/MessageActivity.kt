package com.weltatix.jike.bu.comment.ui

import account.UserSession
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import animation.cancelAndRecycle
import app.lifecycle2.AnimatorListener
import app.api.ResourceApi
import bus.post
import callback.ActionCallback
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.bu.comment.ui.presenter.CommentRvPresenter
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.PinStatus
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.RvScroller
import event.CommentSenderEvent
import event.HostIndexEvent
import app.comment.input.ActivityTaskBinder
import app.comment.input.BaseCommentInput
import app.comment.input.CommentActions
import app.comment.input.CommentEventSubscriber
import app.comment.input.CommentHost
import app.comment.input.CommentSectionController
import app.comment.input.LoadMoreController
import app.comment.input.ReplyHost
import app.message.MessageHolder
import io.belvinor.android.sdk.ktx.dimension.dpToPx
import app.gift2.GiftTarget
import app.ui.holder2.ItemExposureHolder
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.launch
import app.user2.UgcMessageWithSender
import comment.ui.MessageRouteArgs
import comment.ui.UgcMessageViewFactory
import org.greenrobot.eventbus.Subscribe
import app.user3.UgcMessageState
import app.post.PostState
import reply.formatReplyTag
import res.Dimens
import app.core.JikeRouter
import app.core.UgcStyleType
import app.init.ServiceRegistry
import app.share5.ShareActions
import stats.KeyTrackers
import app.rxlifecycle.bindObservable
import tracking.PageExtra
import tracking.PageRef
import tracking.messageContentType
import tracking.sendNavigateToHere
import tracking.toContentType
import feed.card.post.UgcViewHolder
import app.feed3.UserCardView

class MessageActivity : CommentListActivity(), CommentActions, CommentHost, ReplyHost {
    private lateinit var param: MessageRouteArgs
    private var message: UgcMessage? = null

    private var headerHolder: ItemExposureHolder<Any>? = null
    private lateinit var adapterPresenter: CommentSectionController
    private var commentPresenter: BaseCommentInput? = null
    private var visibilityHelper: CommentEventSubscriber? = null
    private var messageFromFeed = false

    private var sourceUgcStyleType: UgcStyleType? = null
    private lateinit var headerProvider: UgcMessageViewFactory
    private var userActionPresenter: UserCardView? = null

    private var startWithCommentInput = false
    private var hasShownPrompt = false
    private lateinit var orderPresenter: LoadMoreController

    private val layUserAction: ViewGroup by lazy { binding.layUserAction }
    private val lifecycleObserver = ActivityTaskBinder(this)

    private var recommendSubtitle: String = ""
    private var locateCommentId: String = ""

    private val animatorSet = AnimatorSet()

    private fun setMessage(message: UgcMessage) {
        // Every call, including pull-to-refresh, sends a navigation tracking event.
        this.message = message
        message.sendNavigateToHere(pageContext)
    }

    override fun getPageName(): PageName {
        // Only original posts and reposts get their own page name and extra; other types use the
        // base values.
        return when (param.type.toContentType()) {
            ContentType.ORIGINAL_POST -> PageName.ORIGINAL_POST_DETAIL
            ContentType.REPOST -> PageName.REPOST_DETAIL
            else -> super.pageName()
        }
    }

    override fun pageExtra(): PageExtra {
        return when (param.type.toContentType()) {
            ContentType.ORIGINAL_POST,
            ContentType.REPOST ->
                PageExtra.of(param.id, param.type.toContentType())
            else -> super.pageExtra()
        }
    }

    private fun loadRelatedMessages(): Observable<List<UgcMessage>> {
        return ResourceApi.listRelated(param.id, param.type, PageRef(sourcePageName ?: PageName.PAGE_NAME_UNSPECIFIED, pageName()))
                .onErrorReturn { arrayListOf() }
    }

    private fun bindHeader(message: UgcMessage) {
        val header = headerProvider.create(recyclerView, adapter, message)
        options.setHeaderView(header.itemView)
        headerHolder = header
        refresh()
        adapterPresenter.bindMessage(message)
    }

    private fun refreshMessage() {
        ResourceApi.fetchMessage(param.id, param.type, param.ref, param.source, param.extras)
                .bindObservable(pageContext)
                .subscribe {
                    onMessageRefreshed(this, it)
                }
    }

    private fun onMessageRefreshed(activity: MessageActivity, message: UgcMessage) {
        activity.setMessage(message)
        activity.refresh()
    }

    /**
     * Runs once: later message loads find commentPresenter set and leave the input and header as
     * they are.
     */
    private fun setupViewWithData(message: UgcMessage) {
        if (commentPresenter != null) {
            return
        }

        inputLayout.isGone = options.isInputDisabled()
        options.attachInputLayout(inputLayout)
        if (!message.isCommentForbidden) {
            options.attachCheckBox(commentCheckBox)
        } else {
            commentCheckBox.isGone = true
        }
        commentPresenter = object : BaseCommentInput(
            options,
            this,
            message.enablePictureComments(),
            message.id,
            formatReplyTag(message)
        ) {
            override fun fetchReplies(o: Any?): Observable<CommentListResponse> = this@MessageActivity.loadComments(o)

            override fun hasCustomHint(): Boolean {
                return message.isCommentForbidden
            }
        }
        visibilityHelper = CommentEventSubscriber(this, options.inputController(), message)
        bindHeader(message)
        lifecycleObserver.bind(message)
        // Only when the intent asked to start with comment input is the message handed to
        // ShareActions.
        if (startWithCommentInput) {
            lifecycleScope.launch {
                val shareActions = ServiceRegistry.getService(ShareActions::class)
                shareActions.handle(this@MessageActivity, message)
            }
        }
    }

    /**
     * show = true fades the user card in and the comment bar out; false does the reverse. If the
     * target view is already visible, nothing runs.
     */
    private fun crossfadeViews(show: Boolean) {
        if (show && layUserAction.isVisible) {
            return
        }

        if (!show && commentBar.isVisible) {
            return
        }

        // The same AnimatorSet is reused, so any running fade is cancelled before new animators
        // and a listener are added.
        animatorSet.cancelAndRecycle(true)
        val userActionOpacity = ObjectAnimator.ofFloat(layUserAction, "alpha", layUserAction.alpha, if (show) 1f else 0f)
        val commentBarOpacity = ObjectAnimator.ofFloat(commentBar, "alpha", commentBar.alpha, if (show) 0f else 1f)
        animatorSet.playTogether(commentBarOpacity, userActionOpacity)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                layUserAction.isGone = !show
                commentBar.isGone = show
            }

            // The incoming view is made visible at alpha 0 so it can fade in; the outgoing one is
            // hidden only when the animation ends.
            override fun onAnimationStart(animation: Animator) {
                if (show) {
                    layUserAction.isVisible = true
                    layUserAction.alpha = 0f
                } else {
                    commentBar.isVisible = true
                    commentBar.alpha = 0f
                }
            }
        })
        animatorSet.duration = 200
        animatorSet.start()
    }

    /**
     * Until the message is known, the first page also fetches the message and related posts; later
     * pages reuse the loaded message's id and type instead of the route args.
     */
    private fun loadComments(loadMoreKey: Any?): Observable<CommentListResponse> {
        if (message == null) {
            // onMessageLoaded runs here as a side effect, so the message is set and the view is
            // built before the comment response reaches the list.
            val messageObs = ResourceApi.fetchMessage(param.id, param.type, param.ref, param.source, param.extras)
                    .doOnNext {
                        onMessageLoaded(this, it)
                    }

            val commentsObs = Observables.zip(
                loadRelatedMessages(),
                ResourceApi.listComments(param.id, param.type, orderPresenter.currentOrder().key, param.extras, loadMoreKey, locateCommentId)
            )
            // combineLatest emits the comment response only once the message has also arrived.
            return Observables.combineLatest(messageObs, commentsObs) { message, pair ->
                val (relatedMessages, response) = pair
                adapterPresenter.relatedPresenter()?.bind(message, relatedMessages)
                response
            }
        }
        return ResourceApi.listComments(message!!.id, message!!.type(), orderPresenter.currentOrder().key, param.extras, loadMoreKey, locateCommentId)
    }

    private fun onMessageLoaded(activity: MessageActivity, message: UgcMessage) {
        activity.setMessage(message)
        message.user?.let {
            activity.options.setUser(it)
            activity.bindUser(it)
        }
        (message as? OriginalPost)?.apply {
            activity.options.setTextFieldDisabled(isTextFieldDisabled)
        }

        activity.setupViewWithData(message)
        KeyTrackers.track(message)
    }

    private fun onToolbarClick(activity: MessageActivity, view: View) {
        activity.scrollToTop(object : RvScroller.ScrollCallback {
            // When the scroll-to-top callback reports false, the comment bar is faded back in.
            override fun onFinished(z: Boolean) {
                if (!z) {
                    activity.crossfadeViews(false)
                }
            }
        })
    }

    private fun bindUser(user: User) {
        options.setSelfUser(UserSession.instance().isMe(user))
        // refresh user ref
        user.ref = param.ref

        val card = UserCardView(layUserAction, false)
        card.bind(user)
        card.setup()
        userActionPresenter = card
    }

    override fun sendComment(content: String?, contentType: String?, reference: String?, syncToPersonalUpdates: Boolean): Observable<Comment> {
        return message!!.let {
            ResourceApi.addComment(
                it.id,
                it.type(),
                it.messageContentType(),
                contentType,
                mapOf(
                    "content" to content,
                    "replyToCommentId" to reference,
                    "syncToPersonalUpdates" to syncToPersonalUpdates
                )
            )
        }
    }

    override fun onCommentCountChanged(delta: Int, fromInput: Boolean, comment: Comment) {
        if (delta > 0 && fromInput) {
            onNewComment()
        }
        message?.let {
            // The count is changed in place by delta, then redrawn and broadcast so other screens
            // showing this message update too.
            it.commentCount += delta
            refresh()
            UgcMessageWithSender(it, adapter).post()
        }
    }

    override fun onCommentInput(text: String?) {
        // The first input callback is skipped unless the input is active; after that every change
        // is reported to the server.
        if (hasShownPrompt || options.isInputActive()) {
            ResourceApi.updateCommentInput(message!!.id, message!!.type(), text)
                .bindObservable(pageContext)
                .subscribe()
        } else {
            hasShownPrompt = true
        }
    }

    override fun commentOrderCode() = orderPresenter.currentOrder().code

    override fun onPositionSelected(position: Int) {
        commentPresenter!!.selectPosition(position)
    }

    override fun setupView() {
        super.setupView()
        options.setShowHeader(true)
        adapterPresenter = CommentSectionController(options, this).also {
            attachSection(it.headerSection())
        }

        setListPresenter(object : CommentRvPresenter(options) {
            override fun requestPage(o: Any?): Observable<CommentListResponse> =
                this@MessageActivity.loadComments(o).doOnNext { response ->
                    if (o == null) {
                        response.data.forEach { comment ->
                            comment.isLocateComment = comment.id() == locateCommentId
                        }
                    }
                }
        }.createRecyclerView(this))

        // After the first layout of the input bar the listener removes itself and pads the list's
        // bottom by the bar's height, so the last comments are not hidden under it.
        inputLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                this@MessageActivity.recyclerView.run {
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, this@MessageActivity.inputLayout.height)
                }
            }
        })

        refreshLayout.setRecyclerView(recyclerView)
        refreshLayout.refreshAction = ActionCallback {
            refreshMessage()
        }
        recyclerView.adapter = adapter
        // Must exist before reloadComments, because loadComments reads the current order from it.
        orderPresenter = LoadMoreController(recyclerView, adapter)
        reloadComments()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (userActionPresenter == null) {
                    return
                }
                (headerHolder as? UgcViewHolder)?.apply {
                    // The user card takes over once the list has scrolled past the header's
                    // height; without a header binding, a dimension resource is used as the
                    // threshold.
                    val triggerThreshold = headerBinding()?.root?.height
                            ?: (Dimens.pixelSize(2131165384) + 0)
                    val isUgcScrollToBottom = recyclerView.computeVerticalScrollOffset() >= triggerThreshold
                    userActionPresenter?.setHeaderHidden(isUgcScrollToBottom)
                    crossfadeViews(isUgcScrollToBottom)
                }
            }
        })

        // bindHeader reads headerProvider, so it has to be set before the first message load
        // completes.
        headerProvider = object : UgcMessageViewFactory(sourceUgcStyleType, recommendSubtitle) {
            override fun onContentChanged() = refresh()
        }
    }

    override fun onCommentClick(comment: Comment) {
        JikeRouter.startCommentDetail(this, comment, message!!.messageContentType())
    }

    /**
     * Requires the header to be bound and the message set; both hold once onMessageLoaded has run.
     */
    override fun refresh() {
        headerHolder!!.bindItem(message!!, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        visibilityHelper?.release()
        animatorSet.cancelAndRecycle(true)
    }

    @Subscribe
    fun onEvent(event: MessageHolder) {
        // The screen closes when the event refers to the message shown here.
        if (event.message == message) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleObserver.pause()
        commentPresenter?.pause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleObserver.resume()
        commentPresenter?.resume()
    }

    override fun onPayload(type: Int, payload: Any?) {
        headerHolder?.updatePayload(type, payload)
    }

    override fun commentsSectionHint(): CommentsSectionHint? {
        return (message as? OriginalPost)?.commentsSectionHint
    }

    /**
     * Args come either from a parcelable extra or from a router id and type; an empty id or
     * missing type rejects the intent.
     */
    override fun parseIntent(intent: Intent): Boolean {
        param = intent.getParcelableExtra<MessageRouteArgs>("messageParam")?.apply {
            options.withHint(hint).withType(type)
        } ?: JikeRouter.messageIdOf(intent)?.let { id ->
            val type = JikeRouter.messageTypeOf(intent)
            if (id.isEmpty() || type.isNullOrEmpty()) return false
            MessageRouteArgs(id, type).apply {
                intent.getStringExtra("userRef")?.let { userRef -> ref = userRef }
            }
        } ?: return false
        startWithCommentInput = JikeRouter.isStartWithCommentInput(intent)
        messageFromFeed = intent.getBooleanExtra("MESSAGE_FROM_FEED", false)
        sourceUgcStyleType = intent.getParcelableExtra("SOURCE_UGC_STYLE_TYPE")
        recommendSubtitle = intent.getStringExtra("SOURCE_UGC_RECOMMEND_SUBTITLE") ?: ""
        locateCommentId = intent.getStringExtra("locateCommentId") ?: ""
        // A non-empty locateCommentId switches the list into locate mode.
        if (locateCommentId.isNotEmpty()) {
            options.setLocateMode(true)
        }
        return param.isValid
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        if (param.isValid) {
            commentBar.setText(2131886144)
        }

        toolbar.setOnClickListener {
            onToolbarClick(this, it)
        }
    }

    @Subscribe
    fun onEvent(event: UgcMessageState) {
        if (event.message == message) {
            message?.pinned = PinStatus(event.pinned)
            refresh()
        }
    }

    @Subscribe
    fun onEvent(event: HostIndexEvent) {
        if (event.adapter == adapter) {
            orderPresenter.setOrder(event.order)
        }
    }

    @Subscribe
    fun onEvent(event: CommentSenderEvent) {
        // Comments reload only when the sent comment targets an item in the header section.
        if (adapterPresenter.headerSection().itemIds().contains(event.targetId)) {
            reloadComments()
        }
        if (event.sender == pageContext) {
            // The page that sent the comment scrolls so position 1, just below the header, sits 5
            // dp from the top.
            recyclerView.linearLayoutManager.scrollToPositionWithOffset(1, dpToPx(5))
        }
    }

    @Subscribe
    fun onEvent(event: UgcMessageWithSender) {
        if (message?.updateSelf(event.message) == true) {
            refresh()
        }
    }

    @Subscribe
    fun onEvent(event: PostState) {
        if (event.success && event.result != null) {
            (event.result?.data as? UgcMessage)?.let {
                // A successful post result carrying a message goes through the same update path as
                // UgcMessageWithSender.
                onEvent(UgcMessageWithSender(it))
            }
        }
    }

    @Subscribe
    fun onEvent(event: GiftTarget) {
        if (message?.id() == event.id) {
            // Reruns the pull-to-refresh action, which refetches the message.
            refreshLayout.refreshAction?.call()
        }
    }

    override fun onExit() = true
}
