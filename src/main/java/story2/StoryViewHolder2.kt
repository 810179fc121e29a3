/*
 * Shows one entry in a horizontal story row. The entry is either a story resource, shown as a
 * picture and title, or a user with stories, whose title color reflects unread state. bindItem
 * fills the avatar and title and hides the live ring. initialize wires a throttled click that
 * opens the resource or the story pager, and a long click that opens the user's profile.
 * fillContentInfo builds the tracking payload for both the one-time view event and each click
 * event.
 */
package story2

import com.weltatix.jike.R

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import animation.ScaleAnimation
import animation.DecorationUtils
import app.api.StoryApi
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.airbnb.lottie.LottieAnimationView
import com.ralrero.jike.proto.ContentInfo
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.story.StoryFeed
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import ui.binding.AvatarItemBinding2
import app.delegate.createLazy
import app.ui.holder2.ItemExposureHolder
import com.jakewharton.rxbinding3.view.longClicks
import app.rxlifecycle.flatMapNullable
import route.Navigator
import app.core.JikeRouter
import app.account2.AccountHelper
import app.theme.themeColor
import app.page.TrackBuilder
import app.util.ViewBinder
import app.util.throttledClicks
import view.visibleOrGone

/**
 * story 栏条目
 */
class StoryViewHolder2(itemView: View, host: FeedHost<*>) : ItemExposureHolder<StoryFeed>(itemView, host) {
    /**
     * Created on first access through avatarView, liveRingView or screenNameView, so binding and
     * click setup share one instance.
     */
    private val binding by createLazy { ViewBinder.bind(AvatarItemBinding2::class.java, itemView) }

    /**
     * The previous item feed is not used; only newItem decides what is shown.
     */
    override fun bindItem(feed: StoryFeed?, newItem: StoryFeed, position: Int) {
        // Used only in the user branch; the resource branch calls load without options.
        val options = AvatarOptions(false, false)
        when (newItem.type()) {
            "STORY_RESOURCE" -> {
                // Precondition: a STORY_RESOURCE feed carries data, otherwise !! throws.
                val resource = newItem.data!!
                // A temporary User is built so AvatarLoader can draw the resource image in the
                // avatar view, with storyStatus set to PICTURE.
                val user = User().apply {
                    avatarImage = Picture().also {
                        it.picUrl = resource.image
                    }
                    storyStatus = "PICTURE"
                }
                AvatarLoader.load(user, avatarView)
                screenNameView.text = resource.title
                screenNameView.setTextColor(screenNameView.context.themeColor(R.color.tunaBlack))
            }
            else -> {
                // Every type other than STORY_RESOURCE is treated as a user story and must carry a
                // user.
                val user = newItem.user!!
                AvatarLoader.load(user, avatarView, options)
                screenNameView.text = user.screenName()
                // Unread stories get the tunaBlack title and read ones get tunaMuteBlack.
                screenNameView.setTextColor(screenNameView.context.themeColor(if (user.hasUnreadStories()) R.color.tunaBlack else R.color.tunaMuteBlack))
            }
        }

        // A recycled view may still show the ring from an earlier item, so a visible ring is
        // hidden and its Lottie progress rewound to 0.
        if (liveRingView.visibility != View.GONE) {
            liveRingView.visibleOrGone { false }
            liveRingView.progress = 0f
        }
    }

    /**
     * For user stories it sets the user id, shining or grey by unread state, and the USER type.
     * For resources it sets the id, type and title. Other types, or a missing user or data, leave
     * the builder untouched.
     */
    private fun fillContentInfo(builder: ContentInfo.Builder, feed: StoryFeed) {
        when (feed.type()) {
            "USER_STORY" -> {
                val user = feed.user ?: return
                builder.setContentId(user.userId())
                val content = if (user.hasUnreadStories()) {
                    "shining"
                } else {
                    "grey"
                }
                builder.setContent(content)
                builder.setContentType(ContentType.USER)
            }
            "STORY_RESOURCE" -> {
                val data = feed.data ?: return
                builder.setContentId(data.id)
                builder.setContentType(ContentType.STORY_RESOURCE)
                builder.setTitle(data.title)
            }
        }
    }

    /**
     * Opens the URL and marks the resource read with a fire-and-forget subscribe, then removes the
     * row unless persistent is true; a null persistent also removes it.
     */
    private fun openResource(feed: StoryFeed) {
        val resource = feed.data ?: return
        Navigator.openUrl(itemView.context, resource.url)
        StoryApi.markResourceRead(resource).subscribe()
        if (resource.persistent != true) {
            host.removePosition(bindingAdapterPosition)
        }
    }

    /**
     * Another user's story opens a pager over every user story in the host list, while the current
     * user opens only their own stories.
     */
    private fun handleUserClick(feed: StoryFeed) {
        val user = feed.user ?: return
        if (!AccountHelper.instance.isMe(user)) {
            // Resources are dropped and entries without a user skipped, so indexes differ from
            // adapter positions; for example, [resource, A, B] becomes [A, B] and clicking B gives
            // index 1.
            val list = host.data
                .filter { (it as StoryFeed).type() != "STORY_RESOURCE" }
                .mapNotNull { (it as StoryFeed).user }
                .toMutableList()
            // Matching is by identity, so the user must be the same object held in the host data.
            val current = list.indexOfFirst { it === user }
            // If no match is found, indexOfFirst gives -1 and the pager starts at 0.
            JikeRouter.openStoryPager(itemView.context, list, current.coerceAtLeast(0))
        } else {
            JikeRouter.openUserStories(itemView.context, user.toUserIds())
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (!visible) return
        // The flag lives on the feed object, so it survives view recycling; also returns the old
        // value after setting true, so only the first visible pass sees false.
        val feed = item ?: return
        // 每个条目只上报一次曝光
        if (feed.tracked.also { feed.tracked = true }) return
        TrackBuilder.fromPageTrackable(feed)
                .contentInfo { fillContentInfo(this, feed) }
                .viewEvent("horizontal_recommendation_individual_view")
                .track()
    }

    override fun initialize() {
        super.initialize()
        // Clicks are throttled, and the item bound at click time is passed to onItemClick.
        itemView.throttledClicks()
                .flatMapNullable { item }
                .subscribe { onItemClick(it) }

        // Long clicks go to onAvatarClick, which acts only for user stories.
        itemView.longClicks()
                .flatMapNullable { item }
                .subscribe { onAvatarClick(it) }
        DecorationUtils.setPressAnimation(itemView, ScaleAnimation())
    }

    /**
     * The click event is tracked for every type, unknown ones included, and reads item rather than
     * the feed parameter.
     */
    private fun onItemClick(feed: StoryFeed) {
        when (feed.type()) {
            "STORY_RESOURCE" -> openResource(feed)
            "USER_STORY" -> handleUserClick(feed)
        }
        TrackBuilder.fromPageTrackable(item!!)
                .contentInfo { fillContentInfo(this, item!!) }
                .clickEvent("horizontal_recommendation_individual_click")
                .track()
    }

    /**
     * Ignores the feed parameter and checks the current item, so only a USER_STORY item with a
     * user opens the profile.
     */
    private fun onAvatarClick(feed: StoryFeed) {
        if (item?.type() != "USER_STORY") return
        val user = item?.user ?: return
        JikeRouter.openUserPersonal(itemView.context, user)
    }

    /**
     * Accessors over the lazy binding for the avatar, the Lottie live ring and the title text.
     */
    private val avatarView: AvatarImageView get() = binding.avatarView
    private val liveRingView: LottieAnimationView get() = binding.animationView
    private val screenNameView: TextView get() = binding.titleView
}
