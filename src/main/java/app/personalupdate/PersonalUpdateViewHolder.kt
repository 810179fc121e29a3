/*
 * Base holder for friend-feed items in which one or more users acted on some content. onCreated
 * wires the avatar tap and the throttled whole-row tap, and the three-argument bindItem sets the
 * time subtitle, loads the first user's avatar, renders up to two author names with a suffix, then
 * hands off to the subclass's bindItem(item). A tap on a user either opens that user's page after
 * sending a tracked click event, or shakes the avatar when the host reports that it can be
 * dismissed. Subclasses provide the users, usernames, list title, extra suffix text and the row
 * click action.
 */
package app.personalupdate

import com.weltatix.jike.R

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.collections.FeedHost
import app.core.JikeRouter
import app.feed.menu.TypedViewHolder
import app.page.TrackBuilder
import app.page.contentId
import app.rxlifecycle.flatMapNullable
import app.theme.resolveColor
import app.user.UserNameItems
import app.util.ViewBinder
import app.util.throttledClicks
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.UserStatus
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice
import ui.gesture.Dismissible
import ui.binding.ListItemPersonalUpdateBinding

/**
 * 朋友信息流- 基类
 * */
abstract class PersonalUpdateViewHolder<T : PersonalUpdate>(itemView: View, host: FeedHost<*>) : TypedViewHolder<T>(itemView, host) {
    /**
     * Null when the host is not Dismissible, and then user taps are never blocked by the shake
     * check.
     */
    private val dismissible = host as? Dismissible

    /**
     * Created on first access from the item view, and shared by the accessors below and by
     * subclasses.
     */
    val binding by lazy {
        ListItemPersonalUpdateBinding.bind(this.itemView)
    }

    val avatarView: AvatarImageView
        get() = binding.layListItemUgcAuthor.avatar
    val usernameView: SliceTextView
        get() = binding.layListItemUgcAuthor.sliceText
    val subtitleView: TextView
        get() = binding.layListItemUgcAuthor.title6

    override fun onCreated() {
        super.onCreated()

        usernameView.setTag(R.id.item_root, itemView)
        avatarView.clicks().subscribe {
            // The avatar shows the first of getUsers; a tap on an update with no users does
            // nothing.
            item?.let { getUsers(it).firstOrNull()?.let { user -> onUserClick(user) } }
        }
        // Row taps are throttled and mapped to the currently bound item before reaching
        // onItemClick.
        itemView.throttledClicks()
                .flatMapNullable { item }
                .subscribe {
                    onItemClick(it)
                }
    }

    override fun bindItem(oldItem: T?, newItem: T, position: Int) {
        super.bindItem(oldItem, newItem, position)

        newItem.apply {
            subtitleView.text = actionTime.formatTime()

            // Only the first two users are rendered, and the avatar always shows the first. When
            // the list is empty, the avatar and name views keep whatever an earlier bind left in
            // them.
            val users = getUsers(newItem).take(2)
            if (users.isNotEmpty()) {
                AvatarLoader.load(users.first(), avatarView, AvatarOptions())
                //如果同时有多个人加入、关注、点赞同一个内容，只取前两个
                renderAuthors(newItem, users)
            }

            // Inside apply, this call still resolves to the holder's abstract single-argument
            // bindItem, so the subclass content is bound after the author row.
            bindItem(newItem)
        }
    }

    /**
     * The users passed in number at most two, but usernames is the full list. A tap on a name
     * opens that user only when there is exactly one username, and otherwise opens a list of all
     * usernames titled by title.
     */
    protected open fun renderAuthors(item: T, users: List<User>) {
        usernameView.apply {
            val slices = ArrayList<TextSlice>()
            val usernames = getUsernames(item)

            slices += UserNameItems(users, context.resolveColor(R.color.daynight_black_1)).apply {
                setOnUserClick { _, userName ->
                    if (usernames.size == 1) {
                        onUserClick(userName)
                    } else {
                        //点击跳转用户列表
                        JikeRouter.openUsernameList(context, this@PersonalUpdateViewHolder.title, usernames)
                    }
                }
            }.buildItems(this)

            val suffix = StringBuilder().apply {
                // With 5 usernames the suffix is " 等5人" followed by the extra text. With 2 or
                // fewer it is a single space followed by the extra text.
                append(if (usernames.size > 2) " 等${usernames.size}人" else " ")
                append(getExtraText(item))
            }.toString()

            slices += TextSlice(suffix)

            setSlices(slices)
        }
    }

    abstract fun bindItem(item: T)

    protected abstract fun getUsernames(item: T): List<String>

    /**
     * Defaults to empty, so the suffix is then only the count part.
     */
    protected open fun getExtraText(item: T): String = ""

    protected abstract val title: String

    protected abstract fun getUsers(item: T): List<User>

    protected abstract fun onItemClick(item: T)

    /**
     * Returns early in two cases: when the host can be dismissed it only shakes the avatar, and
     * when no item is bound it neither tracks nor navigates.
     */
    protected fun onUserClick(user: User) {
        if (dismissible?.canDismiss() == true) {
            avatarView.startAnimation(AnimationUtils.loadAnimation(avatarView.context, R.anim.shake))
            return
        }
        val item = item ?: return
        TrackBuilder.createFromContext(itemContext)
                .clickEvent("feed_content_view_user_click")
                .contentFrom(item) {
                    // The tracked event records the tapped user as the referenced content on top
                    // of the item's own content fields.
                    refId = user.contentId()
                    refType = user.type()
                }
                .contentAddInfo {
                    // Unread stories win over a storyStatus of "READ". When neither matches,
                    // userStatus is left unset.
                    when {
                        user.hasUnreadStories() -> userStatus = UserStatus.HAS_UNREAD_STORY
                        user.storyStatus == "READ" -> userStatus = UserStatus.HAS_READ_STORY
                    }
                }
                .track()
        JikeRouter.openUserPersonal(itemView.context, user)
    }
}
