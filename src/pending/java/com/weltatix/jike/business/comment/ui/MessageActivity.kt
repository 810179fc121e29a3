/*
 * Shows one message (an official message, an answer or another message type) together with its
 * related messages and its paged comment list, and lets the reader comment on it. parseIntent
 * builds the CommentPage, initContent builds the adapter and the RecyclerView, and the first
 * fetchComments call loads the message alongside related messages and the first comment page. That
 * first load then runs setupCommentViews, which wires the input bar, the header item and the
 * lifecycle presenter exactly once. The message field stays null until that load completes, and
 * several callbacks dereference it with !!, so they assume the load has already happened.
 * Scrolling past the header cross-fades the toolbar title with the author's action bar.
 */
package com.weltatix.jike.business.comment.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.CommentTrackingHelper
import com.weltatix.jike.business.comment.ui.presenter.ActivityLifecyclePresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentActionListener
import com.weltatix.jike.business.comment.ui.presenter.CommentAdapterPresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentDetailPresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentGate
import com.weltatix.jike.business.comment.ui.presenter.CommentInputPresenter
import com.weltatix.jike.business.comment.ui.presenter.CommentListListener
import com.weltatix.jike.business.comment.ui.presenter.CommentRecyclerPresenter
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.feed.event.MessageRemovedEvent
import com.weltatix.jike.business.feed.ui.card.menu.FeedCardMenuHelper
import com.weltatix.jike.business.feed.ui.card.post.viewholder.UgcViewHolder
import com.weltatix.jike.business.personalupdate.domain.SendingPicture
import com.weltatix.jike.business.receiveshare.GboardEggEvent
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.listener.SimpleAnimatorListener
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.data.server.meta.type.message.Answer
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.data.server.meta.type.message.UserMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.event.CommentCountChangedEvent
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.model.api.RxResource
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.view.widget.UserActionBarPresenter
import com.weltatix.jike.widget.animation.AnimatorHelper
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.greenrobot.eventbus.Subscribe

class MessageActivity : CommentListActivity(), CommentListListener, CommentGate, CommentActionListener {

    /**
     * Null until the first getMessage result arrives; fetchComments uses this to decide between
     * the combined first load and later comment-only pages.
     */
    private var message: Message? = null
    /**
     * Also serves as the run-once flag for setupCommentViews.
     */
    private var commentPresenter: CommentInputPresenter? = null
    private lateinit var adapterPresenter: CommentAdapterPresenter
    /**
     * Records that one comment check was skipped while logged out, so checkComment skips at most
     * one check.
     */
    private var checkRequested = false
    /**
     * One AnimatorSet is reused for every title/action-bar fade; it is cancelled before each new
     * fade and again in onDestroy.
     */
    private var animatorSet: AnimatorSet
    override fun allowsBackGesture(): Boolean = true

    @BindView(R.id.cb_sync)
    lateinit var cbSync: CheckBox
    @BindView(R.id.lay_user_action)
    lateinit var layUserAction: ViewGroup
    private var userActionPresenter: UserActionBarPresenter? = null

    private var detailPresenter: CommentDetailPresenter? = null
    private var fromFeed = false
    private var autoShare = false
    /**
     * The header holder that shows the message itself; the scroll listener only measures it when
     * it is a UgcViewHolder.
     */
    private var itemViewHolder: BaseViewHolder<Any>? = null

    private val lifecyclePresenter = ActivityLifecyclePresenter(this)

    /**
     * Lets holders created by the factory ask the activity to rebind the message header.
     */
    private val commentFactory = object : CommentViewHolderFactory() {
        override fun refreshMessage() {
            refreshMessageItem()
        }
    }


    private lateinit var param: CommentPage

    /**
     * Explicitly uses CommentGate's default implementation of isCommentAllowed.
     */
    override fun isCommentAllowed() = super<CommentGate>.isCommentAllowed()

    init {
        animatorSet = AnimatorSet()
    }

    override fun parseIntent(intent: Intent): Boolean {
        // Prefers a parcelable CommentPage; otherwise it builds one from the id and type that
        // Navigator reads from the intent.
        param = intent.getParcelableExtra<CommentPage>("messageParam")
                ?.apply {
                    // Only this path passes a target comment id and message type to the presenter.
                    presenter.setTargetCommentId(targetCommentId).setMessageType(type)
                } ?: kotlin.run {
            val messageId = Navigator.getMessageId(intent)
            val messageType = Navigator.getMessageType(intent)
            // A missing id or type rejects the intent before any CommentPage is created.
            if (messageId.isNullOrEmpty()) {
                return false
            }
            if (messageType.isNullOrEmpty()) {
                return false
            }
            CommentPage(messageId, messageType)
        }
        autoShare = Navigator.isAutoShare(intent)
        fromFeed = intent.getBooleanExtra("MESSAGE_FROM_FEED", false)
        return param.isValid
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The elvis binds tighter than ||, so the superclass only handles the item when there is
        // no message yet or the menu helper returns false.
        return message?.let {
            FeedCardMenuHelper.onMenuItemSelected(this, item, it)
        } ?: false || super.onOptionsItemSelected(item)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        if (param.isValid) {
            // The title depends only on the type string; every type that is neither
            // "OFFICIAL_MESSAGE" nor "ANSWER" gets the personal-update title.
            @StringRes val title = when (param.type) {
                "OFFICIAL_MESSAGE" -> R.string.activity_title_message
                "ANSWER" -> R.string.activity_title_answer_comment
                else -> R.string.activity_title_personal_update_detail
            }
            tvToolbarTitle.setText(title)
        }
        // Tapping the toolbar scrolls the list; if the scroll callback reports false, the title
        // comes back in place of the action bar.
        toolbar.setOnClickListener {
            scrollToPosition {
                if (!it) {
                    toggleUserActionBar(false)
                }
            }
        }
    }

    override fun initContent() {
        super.initContent()

        // The adapter has to exist before the RecyclerView is created and given to the refresh
        // layout, because setAdapter is called afterwards.
        val adapterPresenter = CommentAdapterPresenter(presenter, this)
        adapterPresenter.setup()
        this.mAdapter = adapterPresenter.adapter()
        this.adapterPresenter = adapterPresenter
        mRecyclerView = object : CommentRecyclerPresenter(presenter) {
            override fun fetchComment(refId: Any?) = fetchComments(refId)
        }.createRecyclerView(this)
        layRefresh.setRecyclerView(mRecyclerView)
        // Pull-to-refresh refetches only the message and rebinds the header; the loaded message
        // replaces the cached one.
        layRefresh.refreshCallback = NightCallback {
            RxResource.getMessage(param.id, param.type, param.ref, param.refSource, param.refTopicId).e { message ->
                updateMessage(message)
                refreshMessageItem()
            }
        }
        mRecyclerView.setAdapter(mAdapter)
        refreshList()
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only runs once showUserActionBar has made a presenter, which means a non-Answer
                // UserMessage that has a user.
                userActionPresenter?.let {
                    (itemViewHolder as? UgcViewHolder)?.let { holder ->
                        val headerBottom = holder.getUgcHeader().height + ResourceUtils.getDimen(R.dimen.jike_list_common_padding)
                        val top = recyclerView.computeVerticalScrollOffset()
                        val greater = top >= headerBottom
                        userActionPresenter?.onScrollPastHeader(greater)
                        toggleUserActionBar(greater)
                    }
                }
            }
        })
    }

    private fun showUserActionBar(user: User) {
        // The user inherits the page's ref before the action bar is bound.
        user.ref = param.ref
        val presenter = UserActionBarPresenter(layUserAction, false)
        presenter.setUser(user)
        presenter.bind()
        userActionPresenter = presenter
    }

    private fun toggleUserActionBar(show: Boolean) {
        // Does nothing when the requested side is already visible, so repeated scroll events don't
        // restart the fade.
        if (show && layUserAction.visibility == View.VISIBLE
                || !show && tvToolbarTitle.visibility == View.VISIBLE) {
            return
        }
        AnimatorHelper.cancel(animatorSet, true)
        // Starts each fade from the view's current alpha, so an interrupted fade carries on
        // without a jump.
        val alphaAnimator = ObjectAnimator.ofFloat(layUserAction, "alpha", layUserAction.alpha, if (show) 1F else 0F)
        val titleAnimator = ObjectAnimator.ofFloat(tvToolbarTitle, "alpha", tvToolbarTitle.alpha, if (show) 0F else 1F)

        animatorSet.playTogether(titleAnimator, alphaAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        animatorSet.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                // The incoming view is made visible at alpha 0 before it fades in.
                if (show) {
                    layUserAction.visibility = View.VISIBLE
                    layUserAction.alpha = 0F
                } else {
                    tvToolbarTitle.visibility = View.VISIBLE
                    tvToolbarTitle.alpha = 0F
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // At the end only the target view stays visible; the other one is set to GONE.
                layUserAction.visibility = if (show) View.VISIBLE else View.GONE
                tvToolbarTitle.visibility = if (show) View.GONE else View.VISIBLE
            }
        })
        animatorSet.duration = 200L
        animatorSet.start()
    }

    private fun fetchComments(refId: Any?): Observable<CommentListResponse> {
        // The first call loads the message, related messages and the first comment page together;
        // every later call only pages comments.
        return if (message == null) {
            val messageObs = RxResource.getMessage(param.id, param.type, param.ref, param.refSource, param.refTopicId).b { message ->
                updateMessage(message)
                // The presenter gets the author only for a UserMessage; an Answer gets no action
                // bar.
                if (message is UserMessage) {
                    message.user?.let {
                        presenter.setUser(it)
                        if (message !is Answer) {
                            showUserActionBar(it)
                        }
                    }
                }
                // Runs on each message emission, but setupCommentViews returns early after the
                // first one.
                setupCommentViews(message)
            }
            val relatedAndCommentObs = Observables.a(fetchRelatedMessages(), RxResource.commentsList(param.id, param.type, param.refTopicId, refId))
            // Emits only after both sources have emitted, and passes on just the comment response;
            // the related list is shown as a side effect.
            Observables.combineLatest(messageObs, relatedAndCommentObs) { message, (related, comment) ->
                adapterPresenter.relatedPresenter()?.showRelated(message, related)
                comment
            }
        } else {
            // Later pages use the id and type of the loaded message rather than those from the
            // intent.
            RxResource.commentsList(message!!.id, message!!.type, param.refTopicId, refId)
        }
    }

    private fun updateMessage(it: Message) {
        message = it
        // Marks the message with the current and source page names, which later calls such as
        // sourcePageName use.
        it.setPageName(getPageName(), getSourcePageName())
    }

    private fun fetchRelatedMessages(): Observable<List<Message>> {
        return if (param.type == "ANSWER") {
            // Answer类型不需要展示相关内容
            Observable.just(arrayListOf())
        } else {
            RxResource.listRelated(param.id, param.type, getPageName()).onErrorResumeNext { _: Throwable -> Observable.just(arrayListOf()) }  // 出错时不影响页面
        }
    }

    private fun setupCommentViews(message: Message) {
        // Guarded so that a refresh or a second emission cannot bind the input bar or header
        // twice.
        if (commentPresenter != null) {
            return
        }
        // Answers allow up to 1000 characters and hide both the sync and the picture options.
        if (message is Answer) {
            layInput.setMaxChCount(1000)
            layInput.hideSyncOption()
            layInput.hidePictureOption()
        }
        // 底部评论框
        presenter.bindInputLayout(layInput)
        // The sync checkbox is bound only when commenting is allowed; otherwise it is hidden.
        if (!message.isCommentForbidden) {
            presenter.bindSyncCheckBox(cbSync)
        } else {
            cbSync.visibility = View.GONE
        }
        // The input presenter reads the forbidden flag from this message and pages comments
        // through fetchComments.
        commentPresenter = object : CommentInputPresenter(presenter, this, message.enablePictureComments(), message.id, CommentTrackingHelper.trackingType(message)) {
            override fun isCommentForbidden() = message.isCommentForbidden

            override fun fetchComment(refId: Any?): Observable<CommentListResponse> {
                return fetchComments(refId)
            }
        }
        // 帖子详情
        detailPresenter = CommentDetailPresenter(this, presenter.commentHelper(), message)
        // 内容显示
        setupItemView(message)
        lifecyclePresenter.bind(message)

        if (autoShare) {
            Navigator.shareMessage(this, message)
        }

        // The jump dialog appears only when the page was opened from the feed, the message has a
        // jump URL and the stored preference is not set.
        if (fromFeed && message.hasJumpUrl() && !AppContext.preferences().get("weibo_jump_negative_button_click", false)) {
            ActivityUtils.showJumpDialog(this, message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent is never forwarded to the input presenter.
        data?.let { commentPresenter?.onActivityResult(requestCode, resultCode, it) }
    }

    override fun onListLoaded(refresh: Boolean, total: Int) {
        // Only a refreshing load notifies the input presenter; later pages are ignored.
        if (refresh) {
            commentPresenter?.onCommentsLoaded()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecyclePresenter.onResume()
        commentPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        lifecyclePresenter.onPause()
        commentPresenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        detailPresenter?.release()
        AnimatorHelper.cancel(animatorSet, true)
    }

    private fun setupItemView(message: Message) {
        val holder = commentFactory.create(mRecyclerView, mAdapter, message)
        presenter.bindHeaderView(holder.itemView)
        itemViewHolder = holder
        refreshMessageItem()
        adapterPresenter.bindMessage(message)
    }

    override fun onCommentAction(action: Int) {
        // Assumes setupCommentViews has already created the input presenter.
        commentPresenter!!.handleAction(action)
    }

    override fun onCommentClick(comment: Comment) {
        Navigator.startCommentDetail(this, comment, message!!.sourcePageName())
    }

    override fun refreshMessageItem() {
        // Needs both the header holder and the message, so this must only be called after
        // setupItemView.
        itemViewHolder!!.bind(message!!, 0)
    }

    override fun onCommentCountChanged(delta: Int, refresh: Boolean) {
        // A positive delta with refresh set reloads the list when logged in; the count still
        // changes for any delta.
        if (delta > 0 && refresh) {
            refreshIfLoggedIn()
        }
        message?.let {
            // Example: a count of 5 with delta -1 becomes 4, the header is rebound and other
            // screens are told through the event bus.
            it.commentCount += delta
            refreshMessageItem()
            EventBus.post(CommentCountChangedEvent(message!!, mAdapter))
        }
    }

    override fun updateItem(position: Int, payload: Any?) {
        itemViewHolder?.update(position, payload)
    }

    override fun sendComment(content: String?, sendingPicture: SendingPicture, replyToCommentId: String?, syncToPersonalUpdates: Boolean): Observable<Comment> {
        return message!!.let {
            // The reply target and the sync flag travel in the request map next to the text and
            // picture.
            RxResource.commentsAdd(it.id, it.type, it.sourcePageName(), sendingPicture, mapOf(
                    "content" to content,
                    "replyToCommentId" to replyToCommentId,
                    "syncToPersonalUpdates" to syncToPersonalUpdates
            ))
                    .compose(RxUtil.unwrapData())
        }
    }

    override fun checkComment(replyCommentId: String?) {
        // the first check is skipped while the presenter reports false
        if (!checkRequested && !presenter.isLoggedIn()) {
            checkRequested = true
            return
        }
        // The check is bound to the activity's lifecycle and its result is not used.
        with(message!!) { RxResource.commentsCheck(id, type, replyCommentId) }.bindLifecycle(activity())
                .subscribe()
    }

    /**
     * Any other type gets a suffix, so a type "POST" would give "POST_DETAIL".
     */
    override fun getTrackingPageName() = when (param.type) {
        "OFFICIAL_MESSAGE" -> "MESSAGE_DETAIL"
        "ANSWER" -> "ANSWER_COMMENTS_DETAIL"
        else -> param.type + "_DETAIL"
    }

    override fun getExtraParams(): MutableMap<String, Any?>? {
        // Falls back to the id from the intent while the message is still loading.
        return mutableMapOf("extra_id" to (message?.id ?: param.id))
    }

    @Subscribe
    fun onEvent(event: GboardEggEvent) {
        // A picture URI from the event is added to the comment input if the input exists.
        commentPresenter?.addPicture(event.uri)
    }

    @Subscribe
    fun onEvent(event: MessageRemovedEvent) {
        // Closes the page when the removed message equals the one shown here.
        if (event.message == message) {
            finish()
        }
    }
}
