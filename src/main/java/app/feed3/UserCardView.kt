/*
 * Inflates a follow-item layout into the given parent. bindUser fills it with one user's avatar,
 * name and follower count or follow button; bindTitle fills it with a plain title instead.
 * bindUser stores the user, registers on the event bus and renders through updateFollowState, and
 * later UserWithSender events for that user re-render the follow state. Clicks hand the bound user
 * to onClickAction, which does nothing until setClickAction installs opening the user's page.
 */
package app.feed3

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.account2.AccountHelper
import app.common.BusManager
import app.common.ContextProvider
import app.core.JikeRouter
import app.theme.getColor
import app.user.UserNameWithIcons
import app.user2.UserWithSender
import avatar.AvatarBorder
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.weltatix.jike.R
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import functional.Consumer
import functional.Functions
import io.belvinor.android.widget.slicetext.SliceTextView
import org.greenrobot.eventbus.Subscribe
import slicetext.TextSlice
import ui.binding.FollowItemBinding
import java.util.Locale

class UserCardView(rootView: ViewGroup, autoSetSmallTitle: Boolean) : ContextProvider {
    private val context: Context

    override fun getContext(): Context = context
    private val binding: FollowItemBinding
    private val titleView: SliceTextView
    private val infoView: TextView
    private val avatarView: AvatarImageView
    private val followButton: FollowButton
    private val contentLayout: LinearLayout
    /**
     * Created the first time a user who is not the current account and is not followed is shown,
     * then kept and reused.
     */
    private var followController: FollowController? = null
    private var user: User? = null
    /**
     * Holds the last value passed to setFollowVisible. It is not the user's own follow status.
     */
    private var following = false
    private var onClickAction: Consumer<User> = Functions.emptyConsumer()

    private fun setSmallTitle() {
        val lp = titleView.layoutParams as LinearLayout.LayoutParams
        lp.gravity = Gravity.NO_GRAVITY
        titleView.textSize = 12f
    }

    private fun setLargeTitle() {
        val lp = titleView.layoutParams as LinearLayout.LayoutParams
        lp.gravity = Gravity.CENTER_VERTICAL
        titleView.textSize = 16f
    }

    fun setClickAction() {
        onClickAction = Consumer { user ->
            JikeRouter.openUserPersonal(contentLayout.context, user)
        }
    }

    /**
     * The current account's own card and already-followed users hide the info line and use the
     * centred 16sp title. Other users show their follower count with the 12sp title. The count is
     * capped before formatting, so 123456 is formatted as 99999.
     */
    private fun updateFollowState(user: User) {
        val isMe = AccountHelper.instance.isMe(user)
        val following = user.following
        if (isMe) {
            followButton.visibility = View.GONE
        }
        if (isMe || following) {
            infoView.visibility = View.GONE
            setLargeTitle()
        } else {
            if (followController == null) {
                followController = FollowController(followButton, user, false)
            }
            val follower = user.statsCount.followedCount
            val text = String.format(
                Locale.CHINA,
                "",
                follower.coerceAtMost(99999)
            )
            infoView.text = text
            infoView.visibility = View.VISIBLE
            setSmallTitle()
        }
    }

    @Subscribe
    fun onEvent(event: UserWithSender) {
        // Once a user is bound, events for any other user are ignored. Before anything is bound,
        // the event's user is adopted.
        if (user != null && user != event.user) {
            return
        }
        user = event.user
        updateFollowState(user!!)
    }

    fun bind(user: User) {
        bindUser(user, true)
    }

    fun bindUser(user: User, avatarBorder: Boolean) {
        BusManager.register(this)
        this.user = user
        updateFollowState(user)
        val avatarOptions = AvatarOptions(
            border = AvatarBorder(width = if (avatarBorder) 1F else 0F)
        )
        AvatarLoader.load(user, avatarView, avatarOptions.build())
        titleView.setSlices(UserNameWithIcons(user).buildNameAndIcons(titleView))
        // Title, info line and avatar all route clicks to the same action with the bound user.
        titleView.setOnClickListener { onClickAction.accept(user) }
        infoView.setOnClickListener { onClickAction.accept(user) }
        avatarView.setOnClickListener { onClickAction.accept(user) }
    }

    /**
     * Turns the card into a title-only row by hiding the avatar, follow button and info line.
     */
    fun bindTitle(title: String) {
        avatarView.visibility = View.GONE
        followButton.visibility = View.GONE
        infoView.visibility = View.GONE
        setLargeTitle()
        titleView.setSlices(listOf(TextSlice(title)))
    }

    fun setFollowVisible(visible: Boolean) {
        val u = user ?: return
        val isMe = AccountHelper.instance.isMe(u)
        // Nothing changes on the current account's own card, or when visible equals the last
        // requested value.
        if (isMe || following == visible) {
            return
        }
        // Showing reveals the button only if the user is not already followed. Hiding always hides
        // it.
        if (visible && !following) {
            followButton.visibility = if (u.following) View.GONE else View.VISIBLE
        } else if (visible) {
            followButton.visibility = View.VISIBLE
        } else {
            followButton.visibility = View.GONE
        }
        following = visible
    }

    init {
        context = rootView.context
        // Passing true attaches the inflated layout to rootView right away.
        binding = FollowItemBinding.inflate(LayoutInflater.from(context), rootView, true)
        titleView = binding.sliceText
        infoView = binding.nameText
        avatarView = binding.avatar
        followButton = binding.followButton
        contentLayout = binding.infoLayout
        // autoSetSmallTitle selects the base text color for both the title and the info line.
        // Otherwise each uses its own color resource.
        if (autoSetSmallTitle) {
            titleView.setTextColor(getColor(context, R.color.jike_base_text))
        } else {
            titleView.setTextColor(getColor(context, 2131100371))
        }
        infoView.setTextColor(if (autoSetSmallTitle) getColor(context, R.color.jike_base_text) else getColor(
            context,
            R.color.userInfoColor
        ))
    }
}
