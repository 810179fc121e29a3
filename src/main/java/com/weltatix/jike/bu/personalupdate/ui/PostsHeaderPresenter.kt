/*
 * Builds and drives a personal-update header: a draft bar with edit/retry and delete buttons, a
 * horizontal story list whose header item shows the user's own story send status, and banner and
 * watching sections. State arrives from three sources: StoryPublisher's state LiveData feeds
 * statusObserver, SendingPostManager calls back through UploadResultListener, and bus events
 * refresh the avatar, read marks and scroll position. The constructor registers with the owner's
 * lifecycle; onCreate subscribes to the bus and LiveData, and onDestroy unsubscribes and clears
 * the status listener. The header views are nullable fields filled only when the adapter creates
 * its header, so updates before that skip them.
 */
package com.weltatix.jike.bu.personalupdate.ui

import app.account2.AccountHelper
import adapter.BaseLoadMoreAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import animation.ScaleAnimation
import animation.DecorationUtils
import app.util.AppContext
import app.binding.ViewBindings
import app.util.ViewBinder
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.userIds
import com.weltatix.jike.library.data.server.meta.story.StoryFeed
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import app.common.BusManager
import app.post.compose.SendingPostManager
import app.core.JikeRouter
import app.createpost.UploadResultListener
import ui.binding.PersonalUpdateBinding
import app.dialog.DialogUtil
import app.image2.ImageLoader
import app.logging.LogForest
import app.page.TrackBuilder
import app.page.applyPageRefToAll
import app.personal.BooleanOptions
import app.story.publish.SendState
import app.story.publish.StoryPublisher
import app.story.publish.Tally
import app.route.PageRequest
import app.route.PageType
import app.services.ServiceLocator
import app.shape.ShapeBackgrounds
import story2.StoryViewHolder2
import app.theme.dip
import app.theme.dipToPx
import app.theme.getColor
import app.theme.getDimen
import transform.DefaultCircleBorderTransformation
import app.uikit.AnimatorUtils
import app.user.markStoryRead
import app.user2.UserIdsHolder
import app.user2.UserResponseState
import io.belvinor.android.sdk.ktx.view.visibleIf
import kotlin.math.max

class PostsHeaderPresenter(private val context: Context, owner: LifecycleOwner) : DefaultLifecycleObserver, UploadResultListener {
    /**
     * Inflated at construction; the view getters below and DraftMarginUpdateListener read their
     * views from it.
     */
    val binding: PersonalUpdateBinding = ViewBinder.inflate(PersonalUpdateBinding::class.java, context)
    /**
     * Last flags from onSendStateChanged, kept so unchanged calls are skipped and the edit button
     * knows whether to retry.
     */
    private var showProgress = false
    private var showRetry = false
    /**
     * Requested draft bar state; the animator's start and end callbacks read this rather than a
     * captured argument.
     */
    private var draftVisible = false
    /**
     * Running margin animation, cancelled before a new one starts so two animators never write the
     * same margin.
     */
    private var draftAnimator: Animator? = null
    private var storyAdapter: BaseLoadMoreAdapter<StoryViewHolder2, StoryFeed>
    /**
     * Header views stay null until createHeader runs, hence the safe calls wherever they are used.
     */
    private var ivAvatar: ImageView? = null
    private var lottieProgress: LottieAnimationView? = null
    private var ivStatus: ImageView? = null
    private var tvTips: TextView? = null
    private var storyList: RecyclerView

    /**
     * Maps a SendState to the tips label, colour, status icon and Lottie frame; it runs from the
     * LiveData and once directly in createHeader.
     */
    private val statusObserver = Observer<SendState> {
        val updateStatus = { labelText: String, colorRes: Int, iconRes: Int ->
            tvTips?.apply {
                text = labelText
                setTextColor(getColor(context, colorRes))
            }
            ivStatus?.setImageResource(iconRes)
        }
        // Idle, Sending and Finished share one label with the normal colour and shoot icon; Failed
        // and Cancelled use the warning colour and icon with different labels, and any other state
        // leaves the label as it is.
        if (it is SendState.Idle || it is SendState.Sending || it is SendState.Finished) {
            updateStatus("\u5f00\u62cd", R.color.story_tips_normal, R.drawable.ic_story_shoot)
        } else if (it is SendState.Failed) {
            updateStatus("\u53d1\u9001\u5931\u8d25", R.color.story_tips_warning, R.drawable.ic_story_warning)
        } else if (it is SendState.Cancelled) {
            updateStatus("\u8349\u7a3f", R.color.story_tips_warning, R.drawable.ic_story_warning)
        }
        // Idle and Cancelled rewind to frame 0, Finished plays from the current frame to the end,
        // and Sending shows a still frame.
        if (it is SendState.Idle || it is SendState.Cancelled) {
            lottieProgress?.let { view -> prepareAnimation(view) }
        } else if (it is SendState.Finished) {
            lottieProgress?.let { view -> playAnimation(view, 1f) }
        } else if (it is SendState.Sending) {
            lottieProgress?.let { view ->
                val animation = if (StoryPublisher.hasVideoDraft()) {
                    "lottie/story_videostory_upload.zip"
                } else {
                    "lottie/story_picturestory_upload.zip"
                }
                // The tag remembers which asset is loaded, so setAnimation runs only when the
                // draft type changes, not on every progress update.
                if (view.tag != animation) {
                    view.tag = animation
                    view.setAnimation(animation)
                }
                // reStart false keeps the current frame, while the range is widened back to 0..1
                // so the next assignment is not clamped by an earlier play range.
                prepareAnimation(view, false)
                // Progress is halved, so a progress of 0.6 shows frame 0.3 and a progress of 1
                // reaches only the middle; the Finished branch then plays from there to 1.
                view.progress = it.progress / 2f
            }
        }
        LogForest.tag("StoryProgress").debug("observe status changed => $it")
    }

    /**
     * These shorthand getters read the view from the binding on every access.
     */
    private val ivDelete: ImageView
        get() = binding.closeIcon

    private val ivRefreshOrEdit: ImageView
        get() = binding.iconView

    private val layBanners: PostBannerLayout
        get() = binding.bannerLayout

    private val layDraft: View
        get() = binding.gradualLayout

    private val layStoryContainer: ViewGroup
        get() = binding.frameContainer

    private val layWatching: SpecialWatchingLayout
        get() = binding.watchingLayout

    private val tvInfo: TextView
        get() = binding.titleText

    private val draftDivider: View
        get() = binding.divider

    init {
        // Adding the observer lets the owner drive onCreate and onDestroy; an owner already past
        // CREATED dispatches onCreate at once.
        owner.lifecycle.addObserver(this)

        // 草稿
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_draft_bar).withShadowRadius(5f).applyTo(layDraft)
        layDraft.setOnClickListener { SendingPostManager.openEditor(binding.root.context) }

        DecorationUtils.decorate(ivRefreshOrEdit, ScaleAnimation())
        DecorationUtils.decorate(ivDelete, ScaleAnimation())
        ivRefreshOrEdit.setOnClickListener {
            // Retry the failed send when showRetry is set, otherwise do the same as tapping the
            // draft bar, which opens the editor.
            if (showRetry) {
                SendingPostManager.retry()
            } else {
                layDraft.performClick()
            }
        }
        ivDelete.setOnClickListener {
            // Delete goes through a confirm dialog; DeleteConfirmAction runs only on confirm.
            DialogUtil.showConfirm(
                ivDelete.context,
                R.string.draft_delete_title,
                R.string.draft_delete_message,
                DeleteConfirmAction
            )
        }
        (layDraft.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DRAFT_HIDDEN_MARGIN
        // Set here and again in onCreate; onDestroy clears it.
        SendingPostManager.statusListener = this

        // init story
        storyAdapter = object : BaseLoadMoreAdapter<StoryViewHolder2, StoryFeed>(StoryViewHolder2::class.java) {
            override fun hasFooter() = false

            override fun isLoadMoreEnabled() = false

            override fun isLoadingEnabled() = false

            override fun createItemViewHolder(parent: ViewGroup): StoryViewHolder2 {
                return ViewUtils.inflateView(context, R.layout.personal_update_story_list_item, parent).let {
                    StoryViewHolder2(it, this)
                }
            }

        }.apply {
            // The header holder is built from createHeader, which is where the nullable header
            // view fields get filled.
            setHeaderCreator { StoryViewHolder2(createHeader(), this) }
        }

        storyList = PostsHeaderList(context).apply {
            // Adds 5dp of side padding, and with clipToPadding off the items still draw while
            // scrolling through that padding.
            setPadding(dip(context, 5f), paddingTop, dip(context, 5f), paddingBottom)
            clipToPadding = false
            adapter = storyAdapter
        }
        layStoryContainer.addView(storyList)
    }

    companion object {
        /**
         * The -100dp hidden margin is used only when the bar has no measured height; the 15dp
         * shown margin is the visible position in both paths.
         */
        private val DRAFT_HIDDEN_MARGIN = -dipToPx(AppContext.app, 100)
        private val DRAFT_SHOWN_MARGIN = dipToPx(AppContext.app, 15)
        private val INTERPOLATOR = AccelerateDecelerateInterpolator()
    }

    private fun createHeader(): View {
        val headerView = ViewUtils.inflateView(context, R.layout.personal_update_send_story_list_item)
        ivAvatar = headerView.findViewById(R.id.avatar)
        showAvatar()
        lottieProgress = headerView.findViewById(R.id.progressBar)
        tvTips = headerView.findViewById(R.id.txtTips)
        ivStatus = headerView.findViewById<ImageView>(R.id.imgStatus).also {
            ShapeBackgrounds.strokeBuilderWithColor(R.color.color_story_border)
                .withFillColor(R.color.colorPrimary)
                .withStrokeWidth(2f)
                .withMaxCornerRadius()
                .applyTo(it)
        }
        // With a Finished send, a tap opens the user's own page and resets the publisher;
        // otherwise it tracks the click, posts a STORY page request and stores the click flag.
        headerView.setOnClickListener {
            if (StoryPublisher.getCurrentState() is SendState.Finished) {
                JikeRouter.openUserPersonal(headerView.context, AccountHelper.instance.me)
                StoryPublisher.cancelSend()
            } else {
                TrackBuilder.of(context).clickEvent("shoot_entry_click").track()
                BusManager.post(PageRequest(PageType.STORY))
                ServiceLocator.store.put("live_new_mark_click", true)
            }
        }
        // Applies the current state at once, because the header views did not exist for any value
        // the LiveData delivered earlier.
        val initialState = StoryPublisher.getCurrentState()
        LogForest.tag("StoryProgress").debug("set initial status $initialState")
        statusObserver.onChanged(initialState)
        return headerView
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: UserIdsHolder) {
        // If the event's id is the user's own, every item is updated; otherwise only items whose
        // markStoryRead call returns true are. dataIndexToPosition adjusts for the header row.
        storyAdapter.data.forEachIndexed { pos, t ->
            if (t.user?.markStoryRead(event.userIds.id) == true || AccountHelper.instance.isMyId(event.userIds.id)) {
                t.showAnim = false
                storyAdapter.notifyItemChanged(storyAdapter.dataIndexToPosition(pos))
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: BooleanOptions) {
        // Avatar reloads on either event; before the header exists this is a no-op.
        showAvatar()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: UserResponseState) {
        showAvatar()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: Tally) {
        // Scrolls so the first fully visible item becomes index event.count, one compat_50dp step
        // per item; for example, first 2 and count 5 scroll forward by three steps, while count 0
        // scrolls back by two.
        val firstPosition = (storyList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (firstPosition != event.count) {
            storyList.scrollBy((event.count - firstPosition) * getDimen(
                storyList.context,
                R.dimen.compat_50dp
            ), 0)
        }
    }

    /**
     * Loads the account's small avatar URL with a circular border transform into the header
     * avatar, if it exists.
     */
    private fun showAvatar() {
        ivAvatar?.let {
            ImageLoader.forView(it)
                .load(AccountHelper.instance.me.avatarImage.preferSmallUrl())
                .transform(DefaultCircleBorderTransformation(it.context))
                .into(it)
        }
    }

    /**
     * Resets the play range to the full animation and, unless reStart is false, jumps to frame 0.
     */
    private fun prepareAnimation(view: LottieAnimationView, reStart: Boolean = true) {
        view.setMinAndMaxProgress(0f, 1f)
        if (reStart) {
            view.progress = 0f
        }
    }

    /**
     * Plays from startProgress, which defaults to the current frame, up to progress.
     */
    private fun playAnimation(view: LottieAnimationView, progress: Float, startProgress: Float = view.progress) {
        view.setMinAndMaxProgress(startProgress, progress)
        view.playAnimation()
    }

    private fun updateDraftVisibility(isDraft: Boolean) {
        // Unchanged requests return early, so repeated draft callbacks do not restart the slide.
        if (draftVisible == isDraft) {
            return
        }
        draftVisible = isDraft

        draftAnimator?.let {
            AnimatorUtils.cancel(it, true)
            draftAnimator = null
        }

        // Without margin params it returns here, though draftVisible is already updated.
        val params = layDraft.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val measuredHeight = layDraft.measuredHeight
        // A measured bar slides; an unmeasured one, such as before the first layout, jumps
        // straight to its final margin.
        if (measuredHeight > 0) {
            // Hiding uses the measured height, so the bar slides exactly out of view. The max
            // clamps the start: with a 120px bar and a current margin of -300px, the slide starts
            // at -120px.
            val hiddenMargin = -measuredHeight
            ValueAnimator.ofInt(
                max(params.topMargin, hiddenMargin),
                if (isDraft) {
                    DRAFT_SHOWN_MARGIN
                } else {
                    hiddenMargin
                }
            ).apply {
                addUpdateListener(DraftMarginUpdateListener(params, this@PostsHeaderPresenter))
                // Shown before sliding in and hidden only after sliding out, so the bar is visible
                // for the whole slide.
                doOnStart {
                    if (draftVisible) {
                        layDraft.visibility = View.VISIBLE
                        draftDivider.visibility = View.VISIBLE
                    }
                }
                doOnEnd {
                    if (!draftVisible) {
                        layDraft.visibility = View.GONE
                        draftDivider.visibility = View.GONE
                    }
                }
                draftAnimator = this
                interpolator = INTERPOLATOR
                start()
            }
        } else {
            // The jump uses the fixed -100dp hidden margin because no measured height is known.
            params.topMargin = if (isDraft) {
                DRAFT_SHOWN_MARGIN
            } else {
                DRAFT_HIDDEN_MARGIN
            }
            layDraft.requestLayout()
            layDraft.visibleIf { draftVisible }
            draftDivider.visibleIf { draftVisible }
        }
    }

    override fun onDraftInfoChanged(draftInfo: Pair<String, Int>?, title: String?) {
        // A draft counts as present if either the info pair or the title is non-null; with
        // neither, only the bar hides and the text is left as it was.
        val isHasDraft = draftInfo != null || title != null
        updateDraftVisibility(isHasDraft)
        if (isHasDraft) {
            // The first value of draftInfo is wrapped in brackets and coloured with the colour
            // resource given as the second value. For example, a pair of "x" and a colour with
            // title "T" gives "[x] T", and a title alone gives "T".
            val builder = draftInfo?.let {
                SpannableStringBuilder("[${it.first}]").apply {
                    setSpan(
                        ForegroundColorSpan(getColor(tvInfo.context, it.second)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } ?: SpannableStringBuilder()
            title?.let {
                if (builder.isNotEmpty()) {
                    builder.append(" ")
                }
                builder.append(it)
            }
            tvInfo.text = builder
        }
    }

    fun resetFinishedStory() {
        // Only a Finished send is reset; any other state is left running.
        if (StoryPublisher.getCurrentState() is SendState.Finished) {
            StoryPublisher.cancelSend()
        }
    }

    fun setBanners(data: List<TypeNeo>) {
        // Each setter applies the page reference to the items before handing them on.
        data.applyPageRefToAll(context)
        layBanners.setData(data)
    }

    fun setStories(data: List<StoryFeed>) {
        data.applyPageRefToAll(context)
        storyAdapter.setItems(data)
        // After items are replaced, the list returns to the start.
        storyList.scrollToPosition(0)
    }

    fun setWatchings(watchings: TypeNeoListResponse) {
        val data = watchings.data
        data.applyPageRefToAll(context)
        layWatching.setData(watchings)
    }

    override fun onSendStateChanged(showProgress: Boolean, showRetry: Boolean) {
        // Acts only when either flag changes, so repeated callbacks do not replay the fades.
        if (this.showProgress != showProgress || this.showRetry != showRetry) {
            this.showProgress = showProgress
            this.showRetry = showRetry
            // SendingPostManager passes showProgress true for a draft or a failed send: the
            // edit/retry and delete buttons are shown then, and usable like the draft bar.
            if (showProgress) {
                ivRefreshOrEdit.fadeIn()
                ivDelete.fadeIn()
            } else {
                ivRefreshOrEdit.fadeOut()
                ivDelete.fadeOut()
            }
            // The play icon means retry and the pause icon means edit, matching the branch in the
            // click listener.
            ivRefreshOrEdit.setImageResource(if (showRetry) R.drawable.ic_title_bar_play else R.drawable.ic_title_bar_pause)
            listOf(layDraft, ivRefreshOrEdit, ivDelete).forEach {
                it.isEnabled = showProgress
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BusManager.register(this)
        SendingPostManager.statusListener = this
        // Observing through the owner lets LiveData remove the observer itself at destroy.
        StoryPublisher.getStateLiveData().observe(owner, statusObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        BusManager.unregister(this)
        // Cleared so SendingPostManager no longer calls back into this presenter after destroy.
        SendingPostManager.statusListener = null
    }

}
