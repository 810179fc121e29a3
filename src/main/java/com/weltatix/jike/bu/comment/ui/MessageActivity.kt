/*
 * Shows one post's detail page: the post as a list header, its comments paged below it, and a
 * comment input and author card at the bottom. isValidIntent builds the route args, then initViews
 * wires the recycler view, creates the load-more controller and requests the first page. While no
 * message is held, loadComments also fetches the message and related messages, and onMessageLoaded
 * then builds the header, user card and input a single time. Later changes come from event-bus
 * handlers and pull-to-refresh, which update the shared message field and rebind the header
 * through refresh. Scrolling past the header crossfades the toolbar title with the author card.
 */
package com.weltatix.jike.bu.comment.ui

import app.account2.AccountHelper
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
import app.common.BusManager
import functional.Action
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.bu.comment.ui.presenter.CommentRvPresenter
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.PinStatus
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import event.CommentSenderEvent
import event.HostIndexEvent
import android.widget.TextView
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
import app.post.compose.SendingState
import reply.formatReplyTag
import app.util.StringResUtils
import app.page.ContentInfo
import app.page.PageNames
import app.page.pairFromEvent
import app.page.parseContentType
import app.core.JikeRouter
import app.core.UgcStyleType
import app.init.ServiceRegistry
import app.share5.ShareActions
import stats.KeyTrackers
import app.rxlifecycle.bindObservable
import app.page.applyPageRef
import feed.card.post.UgcViewHolder
import app.feed3.UserCardView

class MessageActivity : CommentListActivity(), CommentActions, CommentHost, ReplyHost {
    /**
     * Assigned only in isValidIntent. Page names, page context and every request read it, so any
     * access before that throws.
     */
    private lateinit var param: MessageRouteArgs
    /**
     * Null until the first message load succeeds. loadComments uses the null to decide whether to
     * fetch the message along with the first comment page, and several methods dereference it with
     * !!, so they assume a loaded message.
     */
    private var message: UgcMessage? = null

    /**
     * Null until bindHeader runs. onMessageRefreshed treats null as "page not built yet", and
     * refresh dereferences it with !!.
     */
    private var headerHolder: ItemExposureHolder<Any>? = null
    private lateinit var adapterPresenter: CommentSectionController
    /**
     * Created once in setupViewWithData. A non-null value is the guard that stops the input,
     * subscriber and header from being built a second time.
     */
    private var commentPresenter: BaseCommentInput? = null
    private var commentEventSubscriber: CommentEventSubscriber? = null
    private var messageFromFeed = false

    private var sourceUgcStyleType: UgcStyleType? = null
    private lateinit var headerProvider: UgcMessageViewFactory
    private var userCardView: UserCardView? = null

    private var startWithCommentInput = false
    /**
     * The first deleteById call with an inactive input only sets this flag. Later calls go on to
     * the permission request.
     */
    private var hasShownPrompt = false
    private lateinit var loadMoreController: LoadMoreController

    /**
     * Lazily resolved footer that holds the user card. crossfadeViews swaps it with commentBar.
     */
    private val layUserAction: ViewGroup by lazy { binding.footerLayout }
    private val commentBar: TextView get() = titleView
    private val lifecycleObserver = ActivityTaskBinder(this)

    private var recommendSubtitle: String = ""
    /**
     * When non-empty, it is passed to every comments request and switches the list helper into
     * locate mode.
     */
    private var locateCommentId: String = ""

    /**
     * One set reused for every crossfade. It is cancelled before each new run and again on
     * destroy.
     */
    private val animatorSet = AnimatorSet()

    private fun setMessage(message: UgcMessage) {
        // Every call, including pull-to-refresh, stamps the message with this page as its reference.
        this.message = message
        message.applyPageRef(this)
    }

    /**
     * Maps the route type to a page name: an original post gives ORIGINAL_POST_DETAIL, a repost
     * gives REPOST_DETAIL, and any other type falls back to the base class.
     */
    override fun getPageName(): PageName {
        return when (parseContentType(param.type)) {
            ContentType.ORIGINAL_POST -> PageName.ORIGINAL_POST_DETAIL
            ContentType.REPOST -> PageName.REPOST_DETAIL
            else -> super.getPageName()
        }
    }

    /**
     * Only posts and reposts report the route id and parsed type as page context. Other types use
     * the base class value.
     */
    override fun getPageContext(): ContentInfo? {
        return when (parseContentType(param.type)) {
            ContentType.ORIGINAL_POST,
            ContentType.REPOST ->
                ContentInfo.create(param.id, parseContentType(param.type))
            else -> super.getPageContext()
        }
    }

    /**
     * Errors become an empty list, so the zip in loadComments can still emit and the first comment
     * page is not lost when related messages fail.
     */
    private fun loadRelatedMessages(): Observable<List<UgcMessage>> {
        return ResourceApi.listRelatedMessages(param.id, param.type, PageNames(sourcePageName ?: PageName.PAGE_NAME_UNSPECIFIED, getPageName()))
                .onErrorReturn { arrayListOf() }
    }

    /**
     * The holder is stored before refresh is called, because refresh rebinds through headerHolder.
     */
    private fun bindHeader(message: UgcMessage) {
        val header = headerProvider.createViewHolder(activityRecyclerView, activityAdapter, message)
        listHelper.withHeaderView(header.itemView)
        headerHolder = header
        refresh()
        adapterPresenter.setHeader(message)
    }

    /**
     * Used as the pull-to-refresh callback. Errors are swallowed, leaving the current header as it
     * was.
     */
    private fun refreshMessage() {
        ResourceApi.getMessage(param.id, param.type, param.userRef, param.pageRef, param.topicId)
                .bindObservable(this)
                .subscribe({
                    onMessageRefreshed(this, it)
                }, {})
    }

    private fun onMessageRefreshed(activity: MessageActivity, message: UgcMessage) {
        // After a failed first load nothing is built yet, so this load builds the page.
        if (activity.headerHolder == null) {
            onMessageLoaded(activity, message)
            return
        }
        activity.setMessage(message)
        activity.refresh()
    }

    private fun setupViewWithData(message: UgcMessage) {
        if (commentPresenter != null) {
            return
        }

        // readOnly has already been set from isTextFieldDisabled in onMessageLoaded, so a disabled
        // post hides the input here.
        inputLayout.isGone = listHelper.readOnly
        listHelper.withInputLayout(inputLayout)
        if (!message.isCommentForbidden) {
            listHelper.setSyncCheckBox(optionCheckBox)
        } else {
            optionCheckBox.isGone = true
        }
        // The input's reply fetch goes through loadComments, so input-driven reloads use the same
        // order and locate id as list paging.
        commentPresenter = object : BaseCommentInput(
            listHelper,
            this,
            message.enablePictureComments(),
            message.id,
            formatReplyTag(message)
        ) {
            override fun fetchReplies(o: Any?): Observable<CommentListResponse> = this@MessageActivity.loadComments(o)

            // A custom hint is reported only when commenting is forbidden for this message.
            override val hasCustomHint: Boolean
                get() = message.isCommentForbidden
        }
        commentEventSubscriber = CommentEventSubscriber(this, listHelper.adapter, message)
        bindHeader(message)
        lifecycleObserver.setReadable(message)
        if (startWithCommentInput) {
            lifecycleScope.launch {
                val shareActions = ServiceRegistry.getService(ShareActions::class)
                shareActions.shareUgcMessage(this@MessageActivity, message)
            }
        }
    }

    /**
     * show=true fades the user card in and the title out; show=false does the reverse. The early
     * returns skip the animation when the target view is already visible, so repeated scroll
     * events past the threshold don't restart it.
     */
    private fun crossfadeViews(show: Boolean) {
        if (show && layUserAction.isVisible) {
            return
        }

        if (!show && commentBar.isVisible) {
            return
        }

        // Stops any running crossfade before new animators are added to the same set.
        animatorSet.cancelAndRecycle(true)
        val userActionOpacity = ObjectAnimator.ofFloat(layUserAction, "alpha", layUserAction.alpha, if (show) 1f else 0f)
        val commentBarOpacity = ObjectAnimator.ofFloat(commentBar, "alpha", commentBar.alpha, if (show) 0f else 1f)
        animatorSet.playTogether(commentBarOpacity, userActionOpacity)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListener {
            // After the fade, the outgoing view is made gone and the incoming one stays visible.
            override fun onAnimationEnd(animation: Animator) {
                layUserAction.isGone = !show
                commentBar.isGone = show
            }

            // The incoming view is made visible at alpha 0, so it appears from transparent instead
            // of popping in.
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
     * Two paths. With no message yet, it fetches the message, related messages and the first
     * comments together. Once a message is held, it fetches only comments, using the message's own
     * id and type. The comment order comes from the load-more controller's current state.
     */
    private fun loadComments(loadMoreKey: Any?): Observable<CommentListResponse> {
        if (message == null) {
            val messageObs = ResourceApi.getMessage(param.id, param.type, param.userRef, param.pageRef, param.topicId)
                    .doOnNext {
                        onMessageLoaded(this, it)
                    }

            val commentsObs = Observables.zip(
                loadRelatedMessages(),
                ResourceApi.listPrimaryComments(param.id, param.type, loadMoreController.loadState.value, param.topicId, loadMoreKey, locateCommentId)
            )
            // combineLatest emits once both sources have emitted. The doOnNext on messageObs has
            // already run onMessageLoaded, so the message is set before the header presenter is
            // bound with it and its related messages.
            return Observables.combineLatest(messageObs, commentsObs) { message, pair ->
                val (relatedMessages, response) = pair
                adapterPresenter.presenter?.bind(message, relatedMessages)
                response
            }
        }
        return ResourceApi.listPrimaryComments(message!!.id, message!!.type(), loadMoreController.loadState.value, param.topicId, loadMoreKey, locateCommentId)
    }

    /**
     * setMessage must come first because setupViewWithData leads through bindHeader to refresh,
     * which reads the message. readOnly must be set before setupViewWithData reads it to hide the
     * input.
     */
    private fun onMessageLoaded(activity: MessageActivity, message: UgcMessage) {
        activity.setMessage(message)
        message.user?.let {
            activity.listHelper.withReplyUser(it)
            activity.bindUser(it)
        }
        (message as? OriginalPost)?.apply {
            activity.listHelper.readOnly = isTextFieldDisabled
        }

        activity.setupViewWithData(message)
        KeyTrackers.track(message)
    }

    /**
     * Smooth-scrolls the list from a toolbar tap. When the callback reports a false state, the
     * title fades back in.
     */
    private fun onToolbarClick(activity: MessageActivity, view: View) {
        activity.activityRecyclerView.smoothScrollAndNotify(object : ScaledSmoothScroller.ScrollCallback() {
            override fun setState(z: Boolean) {
                if (!z) {
                    activity.crossfadeViews(false)
                }
            }
        })
    }

    /**
     * Marks whether the author is the signed-in account, then builds a new card into the footer on
     * each call.
     */
    private fun bindUser(user: User) {
        listHelper.setSelfUser(AccountHelper.instance.isMe(user))
        // refresh user ref
        user.ref = param.userRef

        val card = UserCardView(layUserAction, false)
        card.bind(user)
        card.setClickAction()
        userCardView = card
    }

    /**
     * Builds the request body: syncToPersonalUpdates is always sent, and content and
     * replyToCommentId are sent only when non-null. For example, content "hi" with no reference
     * gives {syncToPersonalUpdates=false, content=hi} when sync is off.
     */
    override fun fetchReplies(content: String?, contentType: String?, reference: String?, syncToPersonalUpdates: Boolean): Observable<Comment> {
        return message!!.let {
            ResourceApi.commentsAdd(
                it.id,
                it.type(),
                it.pairFromEvent(),
                contentType,
                mutableMapOf<String, Any>("syncToPersonalUpdates" to syncToPersonalUpdates).apply {
                    content?.let { c -> put("content", c) }
                    reference?.let { ref -> put("replyToCommentId", ref) }
                }
            )
        }
    }

    /**
     * A positive delta from the input also triggers loadPendingOrRefresh. The delta is added to
     * commentCount (10 with +1 gives 11), the header is rebound, and the updated message is posted
     * on the bus.
     */
    override fun onLikeChanged(delta: Int, fromInput: Boolean, comment: Comment) {
        if (delta > 0 && fromInput) {
            loadPendingOrRefresh()
        }
        message?.let {
            it.commentCount += delta
            refresh()
            BusManager.post(UgcMessageWithSender(it))
        }
    }

    /**
     * While the input is inactive, the first call only records that the prompt was shown. Later
     * calls, or any call while the input is active, send the permission check and ignore its
     * result.
     */
    override fun deleteById(text: String?) {
        if (hasShownPrompt || listHelper.isInputActive()) {
            ResourceApi.checkCommentPermission(message!!.id, message!!.type(), text)
                .bindObservable(this)
                .subscribe({ }, { })
        } else {
            hasShownPrompt = true
        }
    }

    /**
     * Index of the current load state, which is the same state loadComments passes as the order
     * value.
     */
    fun commentOrderCode() = loadMoreController.loadState.index

    override fun scrollToPosition(position: Int) {
        commentPresenter!!.selectReply(position)
    }

    override fun initViews() {
        super.initViews()
        listHelper.showHeader = true
        adapterPresenter = CommentSectionController(listHelper, this).also {
            attachSection(it.headerSection())
        }
        activityAdapter = adapterPresenter.adapter

        // The recycler presenter pages through loadComments. Only the first page (a null key)
        // updates locate flags: each comment is flagged when its id equals locateCommentId and
        // unflagged otherwise.
        activityRecyclerView = object : CommentRvPresenter(listHelper) {
            override fun requestPage(o: Any?): Observable<CommentListResponse> =
                this@MessageActivity.loadComments(o).doOnNext { response ->
                    if (o == null) {
                        response.data.forEach { comment ->
                            comment.isLocateComment = comment.id() == locateCommentId
                        }
                    }
                }
        }.createRecyclerView(this)

        // Runs once after the input's first layout. It pads the list bottom by the input height so
        // the last comment isn't hidden behind the input, then removes itself, so later input size
        // changes don't update the padding.
        inputLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                this@MessageActivity.activityRecyclerView.run {
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, this@MessageActivity.inputLayout.height)
                }
            }
        })

        refreshLayout.setRecyclerView(activityRecyclerView)
        // Pull-to-refresh reloads only the message and header, not the comment pages.
        refreshLayout.refreshCallback = Action {
            refreshMessage()
        }
        activityRecyclerView.setAdapter(activityAdapter)
        // Must exist before loadNextPage, because loadComments reads the current order from it.
        loadMoreController = LoadMoreController(activityRecyclerView, activityAdapter)
        loadNextPage()

        // Does nothing until the user card exists. For a UgcViewHolder header, it compares the
        // scroll offset with a threshold, then toggles the follow button and the crossfade
        // together.
        activityRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (userCardView == null) {
                    return
                }
                (headerHolder as? UgcViewHolder)?.apply {
                    val triggerThreshold = getReferBinding()?.root?.height
                            ?: (StringResUtils.getColorById(2131165384) + 0)
                    val isUgcScrollToBottom = recyclerView.computeVerticalScrollOffset() >= triggerThreshold
                    userCardView?.setFollowVisible(isUgcScrollToBottom)
                    crossfadeViews(isUgcScrollToBottom)
                }
            }
        })

        // Disclaimer changes in the header rebind it with the current message.
        headerProvider = object : UgcMessageViewFactory(sourceUgcStyleType, recommendSubtitle) {
            override fun onDisclaimerChanged() = refresh()
        }
    }

    override fun removeComment(comment: Comment) {
        JikeRouter.openCommentDetail(this, comment)
    }

    /**
     * Rebinds the header at position 0. Both values use !!, so a call before the header and
     * message exist throws NullPointerException.
     */
    override fun refresh() {
        headerHolder!!.bind(message!!, 0)
    }

    /**
     * Unregisters the comment subscriber and stops any running crossfade.
     */
    override fun onDestroy() {
        super.onDestroy()
        commentEventSubscriber?.unregister()
        animatorSet.cancelAndRecycle(true)
    }

    /**
     * Closes the page when the event carries a message equal to the one shown.
     */
    @Subscribe
    fun onEvent(event: MessageHolder) {
        if (event.message == message) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleObserver.attach()
        // Keeps the unsent comment text across pause, and onResume restores it.
        commentPresenter?.saveCurrentDraft()
    }

    override fun onResume() {
        super.onResume()
        lifecycleObserver.detach()
        commentPresenter?.restoreDraft()
    }

    /**
     * Forwards item updates to the header holder, if one exists.
     */
    override fun onItemUpdated(position: Int, payload: Any?) {
        headerHolder?.checkVisibility(position, payload)
    }

    override val sectionHint: CommentsSectionHint?
        get() = (message as? OriginalPost)?.commentsSectionHint

    /**
     * Prefers parceled route args. Otherwise it needs a router id and a non-empty "type" extra;
     * for example, id "abc" with no type returns false. The optional extras are read afterwards,
     * and validity is decided by param.isValid.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        param = intent.getParcelableExtra<MessageRouteArgs>("messageParam")?.apply {
            listHelper.withSettings(scrollOption).withHostType(type)
        } ?: JikeRouter.getIntentId(intent)?.let { id ->
            val type = intent.getStringExtra("type")
            if (id.isEmpty() || type.isNullOrEmpty()) return false
            MessageRouteArgs(id, type).apply {
                intent.getStringExtra("userRef")?.let { userRef -> this.userRef = userRef }
            }
        } ?: return false
        startWithCommentInput = JikeRouter.isStartWithCommentInput(intent)
        messageFromFeed = intent.getBooleanExtra("MESSAGE_FROM_FEED", false)
        sourceUgcStyleType = intent.getParcelableExtra("SOURCE_UGC_STYLE_TYPE")
        recommendSubtitle = intent.getStringExtra("SOURCE_UGC_RECOMMEND_SUBTITLE") ?: ""
        locateCommentId = intent.getStringExtra("locateCommentId") ?: ""
        if (locateCommentId.isNotEmpty()) {
            listHelper.setLocateMode(true)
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

    /**
     * For the shown message, it stores the new pin status and rebinds the header.
     */
    @Subscribe
    fun onEvent(event: UgcMessageState) {
        if (event.message == message) {
            message?.pinned = PinStatus(event.checked)
            refresh()
        }
    }

    /**
     * Only events aimed at this page's adapter change the comment order.
     */
    @Subscribe
    fun onEvent(event: HostIndexEvent) {
        if (event.host == activityAdapter) {
            loadMoreController.setLoadState(event.index)
        }
    }

    /**
     * Reloads when the new comment targets an item in the header section. If this page sent it,
     * the list scrolls to position 1, just below the header, with a 5dp offset.
     */
    @Subscribe
    fun onEvent(event: CommentSenderEvent) {
        if (adapterPresenter.headerSection().itemIds().contains(event.comment.targetId)) {
            loadNextPage()
        }
        if (event.sender == this) {
            activityRecyclerView.linearLayoutManager.scrollToPositionWithOffset(1, dpToPx(5))
        }
    }

    /**
     * updateSelf reports whether the held message changed, and the header is rebound only in that
     * case.
     */
    @Subscribe
    fun onEvent(event: UgcMessageWithSender) {
        if (message?.updateSelf(event.message) == true) {
            refresh()
        }
    }

    /**
     * A successfully sent post that is a UgcMessage goes through the same update path as
     * UgcMessageWithSender.
     */
    @Subscribe
    fun onEvent(event: PostState) {
        if (event.state == SendingState.SUCCESS && event.postInfo != null) {
            (event.postInfo?.item as? UgcMessage)?.let {
                onEvent(UgcMessageWithSender(it))
            }
        }
    }

    /**
     * When a gift targets the shown message, it runs the pull-to-refresh callback, reloading the
     * message and header.
     */
    @Subscribe
    fun onEvent(event: GiftTarget) {
        if (message?.id() == event.targetId) {
            refreshLayout.refreshCallback?.call()
        }
    }

}
