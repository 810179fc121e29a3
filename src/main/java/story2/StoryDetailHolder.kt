/*
 * Shows one user's stories inside a list item, with a story pager, like, gift, comment and report
 * controls. `bindItem` resets the views, gives the user id to `likeStore` and builds a new
 * `StoryListPresenter`. That presenter's page listener calls `bindStory` to fill in date, emoji,
 * stats, status text and attached comments for whichever story is current. Click handlers look up
 * `storyPresenter.getCurrentStory()` when they fire, so they always act on the page being shown.
 * The comment panel lives in `commentPresenter`, with `leftSlot` as its dimmed background, and
 * `dismissPopups` tears both down. `onVisibilityChanged` records `isVisibleToUser`, which decides
 * whether `bindStory` marks a story read.
 */
package story2

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.View
import app.lifecycle2.AnimatorListener
import app.api.ResourceApi
import app.api.RelationApi
import app.api.StoryApi
import app.collections.FeedHost
import app.common.BusManager
import app.compose.StoryListHelper
import app.core.JikeRouter
import app.delegate.unsafeLazy
import app.gift2.GiftPanelLauncher
import app.image2.ImageLoader
import app.menu.showDesignMenu
import app.page.ContentInfo
import app.page.PageTracked
import app.page.TrackBuilder
import app.rxlifecycle.bindObservableToContext
import app.rxlifecycle.bindObservableToView
import layout.LayoutWidthHelper
import app.story.publish.MuteState
import event.NextStoryEvent
import app.theme.getStringArray2
import app.theme.themeColor
import app.ui.holder2.ItemExposureHolder
import app.user3.UserLogin
import com.weltatix.jike.bu.user.embeded.UserListPanel
import app.util.ViewBinder
import app.util.activity
import app.util.DrawableUtils
import app.view.animation.fadeIn
import avatar.AvatarBorder
import avatar.AvatarLoader
import avatar.AvatarOptions
import comments.StoryCommentConfig
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.embedded.CommentPresenter
import com.weltatix.jike.bu.comment.ui.widget.CommentSliceBuilder
import com.weltatix.jike.bu.story.ui.presenter.StoryListMarkReadPresenter
import com.weltatix.jike.bu.story.ui.presenter.StoryListPresenter
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks
import dev.chrisbanes.insetter.applyInsetter
import comment.ui.CommentTheme
import ui.binding.MainContentBinding
import ui.dialog.ProfileDialogs
import view.takeIfVisible

/**
 * List item holder for a `User` that also acts as a tracked page: it reports `STORY_DETAIL` as the
 * current page, with no source page and no content info.
 */
class StoryDetailHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<User>(view, host),
    PageTracked {
    override fun getCurrentPageName(): PageName = PageName.STORY_DETAIL

    override fun getSourcePageName(): PageName? = null

    override fun getTrackingInfo(): ContentInfo? {
        return null
    }

    /**
     * Bound to `itemView` on first access, so views are only looked up once the holder is in use.
     */
    private val binding by unsafeLazy {
        ViewBinder.bind(MainContentBinding::class.java, itemView)
    }
    /**
     * Holds the user id set in `bindItem`. Its `hasUser` flag chooses the more-button icon and
     * action, `loadStories` feeds the presenter, and `markStoryRead` records reads.
     */
    private val likeStore = StoryListHelper()
    val storyListContainer by lazy { binding.overlay }
    /**
     * Replaced on every `bindItem` and null before the first bind, so every caller goes through
     * `?.` and quietly does nothing without it.
     */
    var storyPresenter: StoryListPresenter? = null
        private set
    /**
     * Built once per holder; the cast throws `ClassCastException` if the item context's activity
     * is not an `RgActivity`.
     */
    private val markReadPresenter =
        StoryListMarkReadPresenter(itemContext.activity() as RgActivity)
    private var commentPresenter: CommentPresenter? = null
    private var commentPopup: UserListPanel? = null
    /**
     * Last value passed to `onVisibilityChanged`; `bindStory` only marks a story read while this
     * is true.
     */
    private var isVisibleToUser = false

    init {
        scrollRatio = 0f to 0.9f
    }

    /**
     * The view argument is ignored; posting `NextStoryEvent` on the bus is the whole effect.
     */
    private fun postNextUser(view: View) {
        BusManager.post(NextStoryEvent())
    }

    /**
     * Returns without doing anything when no story is current. It destroys any earlier comment
     * presenter first, so at most one is attached. The config callback re-binds the story and
     * closes the panel. `push(voice)` gets true from the tab button and false from the comment
     * row.
     */
    private fun showComments(voice: Boolean) {
        val story = storyPresenter?.getCurrentStory() ?: return
        clearCommentPresenter()

        binding.leftSlot.visibility = View.VISIBLE
        val pc = binding.rightSlot


        commentPresenter = CommentPresenter(pc,
            StoryCommentConfig(story) {
                refreshStory()
                dismissPopups()
            },
            "留言",
            CommentTheme.getDefault()
        ).apply {
            setEndCallback { dismissPopups() }
        }.also {
            it.push(voice)
        }
    }

    /**
     * Shows `bottomBar`, rewinds the animation to 0 and plays it. The listener removes itself on
     * end, so repeated likes do not stack listeners, and then hides the layout again.
     */
    @SuppressLint("MissingPermission")
    private fun playLikeAnimation() {
        val likeLayout = binding.bottomBar
        likeLayout.visibility = View.VISIBLE

        binding.animation.also {
            it.progress = 0f
            it.addAnimatorListener(object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    it.removeAnimatorListener(this)

                    likeLayout.visibility = View.GONE
                }
            })
            it.playAnimation()
        }

        likeLayout.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }

    /**
     * Attaches the design menu for the given story. Mute items appear only when the author is
     * followed. `isMuting` is captured when the menu is built, so `toggleMute` sends its opposite.
     * For example, with `muting` false the hide item calls `mute(id, true)`, and on success sets
     * `muting` to true and posts `UserLogin`.
     */
    private fun bindMoreButton(story: Story) {
        val moreView = binding.titleBar.imageThree
        moreView.showDesignMenu {
            val user = story.user
            if (user.following) {
                val isMuting = user.muting
                val toggleMute = {
                    RelationApi.mute(
                        user.userId(),
                        !isMuting
                    ).bindObservableToContext(context).subscribe {
                        user.muting = !isMuting
                        BusManager.post(UserLogin(user.id(), user.muting))
                    }
                }

                if (isMuting) {
                    addItem(
                        R.string.menu_show_profile,
                        icon = R.drawable.ic_heart_restore_32_w9
                    ) {
                        ProfileDialogs.showRestoreConfirm(context) {
                            toggleMute()
                        }
                    }
                } else {
                    addItem(
                        R.string.menu_hide_profile,
                        icon = R.drawable.ic_heart_hide_32_w9
                    ) {
                        ProfileDialogs.showHideConfirm(context) {
                            toggleMute()
                        }
                    }
                }
            }
            addSubMenu(
                context.getString(R.string.report),
                context.getString(R.string.copyright_protect),
                R.drawable.ic_report_32_w9
            ) {
                // The option matching `report_copycat` opens infringement help with the `storyId`.
                // Every other option files a "STORY" report carrying the category and
                // `readTrackInfo`, and its result is not handled.
                context.getStringArray2(R.array.report_categories).forEach { option ->
                    addItem(option) {
                        if (option == context.getString(R.string.report_copycat)) {
                            JikeRouter.openInfringementHelp(context, mapOf("storyId" to story.id()))
                        } else {
                            ResourceApi
                                .addReport(
                                    story.id,
                                    "STORY",
                                    mapOf(
                                        "category" to option,
                                        "readTrackInfo" to story.readTrackInfo
                                    )
                                )
                                .bindObservableToContext(context)
                                .subscribe()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindStats(story: Story) {
        binding.tabBar.run {
            val likeCount = story.likeCount
            val hasLike = likeCount > 0
            val hasEndow = story.endowCount > 0

            thirdTextView.takeIfVisible(true) {
                hasLike
            }?.apply {
                text = likeCount.toString()
            }

            // Passes false as the second argument here; `onLikeClicked` passes true.
            likeView.setLiked(story.liked, false)

            secondTextView.text = if (hasEndow) {
                story.endowCount.toString()
            } else {
                "赠送"
            }

            fourthImageView.setImageDrawable(
                DrawableUtils.getTintedDrawable(
                    itemContext,
                    R.drawable.ic_dock_gift_24_inactive,
                    itemContext.themeColor(
                        if (story.endowed) R.color.jike_accent else R.color.jike_colorG1Off
                    )
                )
            )
        }
    }

    /**
     * Re-renders everything that depends on the current story. The footer is made visible before
     * the null check, so it stays shown even when no story exists.
     */
    private fun bindStory() {
        setCalendarVisible(true)
        val story = storyPresenter?.getCurrentStory() ?: return

        // An unset `createdAt` leaves the calendar with its previous time rather than clearing it.
        val date = story.createdAt.takeIf { it.isSet }
        date?.millis?.also {
            binding.footer.calendar.setTime(it)
        }
        binding.footer.text.text = story.emoji ?: ""

        bindUserName()
        bindStats(story)

        binding.group.visibility = View.VISIBLE

        // "EXPIRED" and "PRIVATE" get fixed labels; any other status shows the formatted creation
        // time, or null when the time is unset.
        binding.titleBar.nameText.text = when (story.status) {
            "EXPIRED" -> "已存档"
            "PRIVATE" -> "仅自己可见"
            else -> story.createdAt.takeIf { it.isSet }?.formatTime()
        }
        binding.tabBar.firstTextView.text = when (story.status) {
            "EXPIRED" -> itemContext.getString(R.string.find_story_empty)
            else -> "留言"
        }

        bindComments(story)

        // Stories paged to while the item is hidden are not marked here; `onVisibilityChanged`
        // marks the current one once it becomes visible.
        if (isVisibleToUser) {
            likeStore.markStoryRead(story.id).bindObservableToView(itemView).subscribe()
        }

        // Re-set on every bind so the gift click always carries the story just rendered.
        binding.tabBar.thirdLayer.setOnClickListener {
            onGiftClick(story, it)
        }
    }

    private fun onGiftClick(story: Story, view: View) {
        GiftPanelLauncher.showStoryGift(itemContext, story)

        TrackBuilder.createFromContext(itemContext)
            .clickEvent("story_gift_click")
            .contentInfo {
                setContentId(story.id())
                setContentType(ContentType.STORY)
            }
            .track()
    }

    /**
     * With a user set, it routes to the more menu. Otherwise it builds the story menu for the
     * current story, doing nothing if there is none.
     */
    private fun onAppBarMoreClick(view: View) {
        if (likeStore.hasUser) {
            JikeRouter.openMoreMenu(itemContext)
        } else {
            storyPresenter?.getCurrentStory()?.apply {
                bindMoreButton(this)
            }
        }
    }

    private fun onPopupBackgroundClick() {
        dismissPopups()
    }

    /**
     * Called by the pager's page listener and by the comment config callback after a comment
     * changes the story.
     */
    private fun refreshStory() = bindStory()

    /**
     * Uses `INVISIBLE` rather than `GONE`, so the footer keeps its space while hidden during
     * `bindItem`.
     */
    private fun setCalendarVisible(visible: Boolean) {
        binding.footer.run {
            calendar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            text.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Does nothing when no presenter exists; otherwise it destroys the presenter before dropping
     * the reference.
     */
    private fun clearCommentPresenter() {
        commentPresenter?.let {
            it.onDestroy()
            commentPresenter = null
        }
    }

    // Shows up to two attached comments and a "view all" row
    private fun bindComments(story: Story) {
        val firstComment = story.attachedComments.getOrNull(0)
        val secondComment = story.attachedComments.getOrNull(1)
        // A colour resource id passed to both slice builds.
        val highlightColor: Int? = R.color.story_comment_highlight
        binding.toolbar.run {
            if (firstComment == null) {
                firstText.visibility = View.GONE
            } else {
                firstText.visibility = View.VISIBLE
                firstText.setSlices(
                    with(CommentSliceBuilder) { firstComment.buildSlices(firstText, highlightColor) }
                )
            }
            if (secondComment == null) {
                secondText.visibility = View.GONE
            } else {
                secondText.visibility = View.VISIBLE
                secondText.setSlices(
                    with(CommentSliceBuilder) { secondComment.buildSlices(secondText, highlightColor) }
                )
            }
            // The label needs more than one comment: two comments show both rows plus the label,
            // while one comment shows only the first row.
            if (story.attachedComments.size > 1) {
                label.visibility = View.VISIBLE
                label.text = "查看所有留言"
            } else {
                label.visibility = View.GONE
            }
        }
    }

    /**
     * Resets per-user views: the indicator and footer are hidden, `group` is invisible until
     * `bindStory` shows it, and the old avatar image is cleared. A fresh `StoryListPresenter` is
     * created here, before `bindUser`, because `bindLikeClicks` reads its load signal.
     */
    override fun bindItem(oldItem: User?, item: User, position: Int) {
        binding.pagerIndicator.visibility = View.GONE
        setCalendarVisible(false)

        likeStore.setUsername(item.id())

        binding.group.visibility = View.INVISIBLE
        ImageLoader.clearView(binding.titleBar.avatar)

        if (likeStore.hasUser) {
            binding.titleBar.imageThree.setImageResource(R.drawable.ic_inbox_more_white_24)
        } else {
            binding.titleBar.imageThree.setImageResource(R.drawable.ic_search_24_dark)
        }

        binding.titleBar.imageThree.setOnClickListener { onAppBarMoreClick(it) }
        binding.leftSlot.clicks().bindObservableToView(itemView).subscribe {
            onPopupBackgroundClick()
        }
        storyPresenter =
            StoryListPresenter(binding.overlay, likeStore::loadStories).apply {
                // Each page change re-renders the story and moves the indicator to the new
                // position.
                setPageListener { position ->
                    refreshStory()
                    binding.pagerIndicator.animateTo(position)
                }

                // The indicator appears only for multiple stories: three items give `setSize(3)`
                // and a fade-in, while zero or one hides it.
                setRecyclerListener {
                    val count = it.adapter?.itemCount ?: 0

                    if (count > 1) {
                        binding.pagerIndicator.setSize(count)
                        binding.pagerIndicator.fadeIn(0)
                    } else {
                        binding.pagerIndicator.visibility = View.GONE
                    }
                }
            }

        bindUser(item)
        // `getOrNull` yields null past the last position. The `as User?` cast throws if the next
        // element is a non-null value that is not a `User`.
        bindNextUser(host.data.getOrNull(position + 1) as User?)
        binding.tabBar.run {
            innerBinding.root.visibility = View.GONE
            firstImageView.visibility = View.GONE
        }
    }

    /**
     * On show, it tracks a screen view, hands the current story to `markReadPresenter` and marks
     * it read. On hide, it only hides the like overlay. Either way the new state is forwarded to
     * the presenter.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        isVisibleToUser = visible
        if (visible) {
            TrackBuilder.fromTrackPage(this)
                .trackScreenView()

            storyPresenter?.getCurrentStory()?.let { story ->
                markReadPresenter.setStory(story)
                likeStore.markStoryRead(story.id).bindObservableToView(itemView).subscribe()
            }
        } else {
            binding.bottomBar.visibility = View.GONE
        }

        storyPresenter?.setVisibleToUser(visible)
    }

    /**
     * Returns true when something was dismissed. The comment presenter is tried first, and its own
     * `dismiss` result decides; the panel popup is tried second and counts as handled whenever it
     * exists. Clean-up, including hiding `leftSlot`, runs in the dismiss callbacks. Returns false
     * when neither is open.
     */
    fun dismissPopups(): Boolean {
        if (commentPresenter?.let {
                it.dismiss(true) {
                    clearCommentPresenter()
                    binding.leftSlot.visibility = View.GONE
                }
            } == true) {
            return true
        }

        if (commentPopup?.let {
                it.dismissWithCallback {
                    binding.leftSlot.visibility = View.GONE
                    commentPopup = null
                }
                true
            } == true) {
            return true
        }

        return false
    }

    /**
     * One-time setup: insets, the back icon, long-press home on the same icon, and a width limit
     * on the story container.
     */
    override fun initialize() {
        super.initialize()
        initApplyInsetter()

        binding.titleBar.imageOne.clicks().bindObservableToView(itemView).subscribe {
            onBackIconClick()
        }
        JikeRouter.bindHomeLongClick(binding.titleBar.imageOne)

        LayoutWidthHelper.limitWidth(storyListContainer)
    }

    private fun onBackIconClick() {
        goBack()
    }

    /**
     * Pads the root by the status and navigation bar insets.
     */
    private fun initApplyInsetter() {
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
    }

    private fun goBack() {
        // Delegates to the host activity's back handling.
        itemContext.activity().onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    private fun bindUser(user: User) {
        Observable.merge(
            binding.titleBar.descText.clicks(),
            binding.titleBar.avatar.clicks()
        )
            .bindObservableToView(itemView)
            .subscribe { openUserProfile(user) }

        bindUserName()
        bindCommentsClicks()
        bindLikeClicks()
    }

    private fun openUserProfile(user: User) {
        JikeRouter.openUserPersonal(itemContext, user)
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserName() {
        binding.titleBar.run {
            val item = item ?: return
            descText.text = item.screenName()
            AvatarLoader.display(
                item,
                avatar,
                AvatarOptions(
                    showBadge = false,
                    border = AvatarBorder(AvatarBorder.defaultColor())
                )
            )
        }
    }

    /**
     * The tab button always opens the panel with `voice` true. Comment-row clicks are dropped by
     * the filter unless the current story has attached comments, and then open with `voice` false.
     */
    private fun bindCommentsClicks() {
        binding.run {
            tabBar.secondLayer.setOnClickListener {
                onCommentsClick(it)
            }

            toolbar.root.clicks()
                .filter { hasComments() }
                .bindObservableToView(root)
                .subscribe {
                    onCommentsRowClick()
                }
        }
    }

    private fun onCommentsClick(view: View) {
        showComments(true)
    }

    private fun hasComments(): Boolean {
        return storyPresenter?.getCurrentStory()?.attachedComments?.isNotEmpty() ?: false
    }

    private fun onCommentsRowClick() {
        showComments(false)
    }

    @SuppressLint("SetTextI18n")
    private fun bindLikeClicks() {
        binding.tabBar.run {
            fourthLayer.takeIfVisible {
                true
            }?.clicks()?.run {
                mergeWith(storyPresenter?.getLoadSignal() ?: Observable.empty())
            }?.bindObservableToView(itemView)?.subscribe {
                onLikeClicked()
            }
        }
    }

    /**
     * Plays the animation and tracks the click every time, but sends a like only when the story is
     * not already liked. The count is raised before the request, for example 4 to 5 with `liked`
     * true; an error rolls it back to 4 with `liked` false.
     */
    private fun onLikeClicked() {
        storyPresenter?.getCurrentStory()?.also { story ->
            playLikeAnimation()

            if (!story.liked) {
                binding.tabBar.likeView.setLiked(true, true)
                updateLikeCount(story, 1)
                StoryApi.likeStory(story.id)
                    .doOnError { e -> onLikeError(story, e) }
                    .bindObservableToView(itemView)
                    .subscribe()
            }

            TrackBuilder.fromView(itemView)
                .clickEvent("story_like_click")
                .contentInfo {
                    setContent(if (MuteState.isMuted) "mute" else "unmute")
                    setContentId(story.id())
                    setContentType(ContentType.STORY)
                }
                .track()
        }
    }

    /**
     * `liked` follows the sign of `count`: +1 sets it true, and -1 or 0 sets it false.
     */
    private fun updateLikeCount(story: Story, count: Int) {
        story.likeCount += count
        story.liked = count > 0

        bindStats(story)
    }

    private fun onLikeError(story: Story, e: Throwable) {
        updateLikeCount(story, -1)
    }

    /**
     * The branch runs when `takeIfVisible` returns `group` for the check `user != null`. It then
     * loads the next user's avatar and makes `firstLayer` post `NextStoryEvent`.
     */
    private fun bindNextUser(user: User?) {
        binding.tabBar.run {
            if (group.takeIfVisible { user != null } != null) {
                AvatarLoader.load(user!!, secondImageView)
                firstLayer.setOnClickListener { postNextUser(it) }
            }
        }
    }
}
