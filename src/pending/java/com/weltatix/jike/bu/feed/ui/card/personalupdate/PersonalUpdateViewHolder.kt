/*
 * Abstract feed card for a personal update in which one or more users did something. onBind fills
 * the time subtitle and the first user's avatar. It also builds a username line from at most two
 * users, the total count and the action text, then hands the content area to the subclass.
 * Subclasses supply the users, the full name list, the list title, the action text and the
 * card-click behaviour. viewUser is the shared path to a user page: it checks the host's disable
 * flag, sends an analytics event, then navigates.
 */
package com.weltatix.jike.bu.feed.ui.card.personalupdate

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.UserStatus
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.base.BaseFeedViewHolder
import com.weltatix.jike.bu.personalupdate.ui.AuthorHost
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.clickEvents
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.image.avatar.AvatarLoader
import com.weltatix.jike.image.avatar.ImageOptions
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.track.ContentUtils
import com.weltatix.jike.util.mapNotNull
import com.weltatix.jike.widget.slicer.UserSlicer
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.widget.slicetext.Slice
import io.belvinor.android.widget.slicetext.SliceTextView

abstract class PersonalUpdateViewHolder<T : PersonalUpdate>(itemView: View, host: RecyclerHost<*>) : BaseFeedViewHolder<T>(itemView, host) {

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.stv_username)
    lateinit var stvUsername: SliceTextView
    @BindView(R.id.tv_subtitle)
    lateinit var tvSubtitle: TextView

    /**
     * This is null when the host is not an AuthorHost, and then user clicks are never disabled.
     */
    private val listHost = host as? AuthorHost

    override fun onBind(oldItem: T?, newItem: T, position: Int) {
        super.onBindItem(oldItem, newItem, position)

        tvSubtitle.text = newItem.actionTime.formatTime()

        // If getUsers returns an empty list, the avatar and username line are not touched by this
        // bind.
        val displayUsers = getUsers(newItem).take(2)

        if (displayUsers.isNotEmpty()) {
            // Only the first user's avatar is shown, with the live option enabled.
            AvatarLoader.load(displayUsers.first(), ivAvatar, ImageOptions.newBuilder().showLive().build())
            bindUsers(newItem, displayUsers)
        }
        bindContent(newItem)
    }

    override fun onInitEvents() {
        super.onInitEvents()

        stvUsername.setTag(R.id.tag_user_avatar_view, itemView)

        // An avatar tap passes true, so live status is logged and the user page is asked to enter
        // the live.
        ivAvatar.clicks().subscribe {
            getUsers(item).firstOrNull()?.let { user -> viewUser(user, true) }
        }

        itemView.clickEvents().mapNotNull { item }.subscribe {
            onItemClicked(it)
        }
    }

    protected open fun bindUsers(item: T, users: List<User>) {
        val slices = mutableListOf<Slice>()
        // userNames is the full list from the subclass, while users holds at most the two shown
        // names, so the two lists can differ in size.
        val userNames = getUserNames(item)

        val userSlicer = UserSlicer(users, stvUsername.context.color(R.color.text_light_gray))
        userSlicer.onUserClick { _, user ->
            if (userNames.size == 1) {
                viewUser(user)
            } else {
                Navigator.openUserList(stvUsername.context, getListTitle(), userNames)
            }
        }
        slices += userSlicer.buildSlices(stvUsername)

        // For example, 5 names give " 等5人" before the action text, while 1 or 2 names give a
        // single space.
        val name2 = if (userNames.size > 2) " 等${userNames.size}人" else " "
        val actionText = getActionText(item)
        slices += Slice(name2 + actionText)

        stvUsername.setSlices(slices)
    }

    abstract fun bindContent(item: T)

    protected abstract fun getUserNames(item: T): List<String>

    protected abstract fun getListTitle(): String

    protected abstract fun getActionText(item: T): String

    protected abstract fun getUsers(item: T): List<User>

    protected abstract fun onItemClicked(item: T)

    private fun viewUser(user: User, logAvatarAction: Boolean = false) {
        // When clicks are disabled, the avatar plays a fade-in even for username taps, and nothing
        // is logged or opened.
        if (listHost?.isUserClickDisabled() == true) {
            ivAvatar.startAnimation(AnimationUtils.loadAnimation(ivAvatar.context, R.anim.fast_fade_in))
            return
        }

        AnalyticsLogger.create(pageInfo()).event("feed_content_view_user_click")
                .applyContentInfoByType(item) {
                    setId(ContentUtils.getContentId(user))
                    setType(user.type())
                }
                .applyContentAddInfo {
                    // Live status is only checked for avatar taps. An unread story wins over a
                    // read one, and if no case matches, no status is set.
                    when {
                        logAvatarAction && user.isLive -> {
                            setUserStatus(UserStatus.IS_LIVE)
                            setTargetId(user.live.id)
                            setTargetType("LIVE")
                        }
                        user.hasUnreadStories() -> setUserStatus(UserStatus.HAS_UNREAD_STORY)
                        user.storyStatus == "READ" -> setUserStatus(UserStatus.HAS_READ_STORY)
                    }
                }
                .send()
        // enterLive follows logAvatarAction, so only avatar taps request entering the live.
        Navigator.openUserPage(itemView.context, user, enterLive = logAvatarAction)
    }
}
