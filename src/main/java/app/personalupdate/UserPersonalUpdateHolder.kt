/*
 * Base holder for updates whose refer views are target users. It is shared by the follow and
 * praise holders. At most two target avatars are shown as refer views. When there are more target
 * usernames than that, referText offers "查看全部N人", and showAllAction opens the full username list.
 * Subclasses supply the action text, the list label, and hooks that are called when each refer
 * view is built and when it is tapped.
 */
package app.personalupdate

import com.weltatix.jike.library.data.client.toUserIds
import android.view.View
import android.view.ViewGroup
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.collections.FeedHost
import app.user.UserNameWithIcons
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserFollowPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import app.core.JikeRouter
import ui.binding.AvatarSliceBinding
import com.jakewharton.rxbinding2.view.RxView as RxViews

/**
 * 用户相关个人动态，包括（关注，夸夸）
 * */
abstract class UserPersonalUpdateHolder<T : UserFollowPersonalUpdate>(
    itemView: View,
    host: FeedHost<*>
) :
    PersonalUpdateReferHolder<T>(itemView, host) {

    override fun onItemClick(item: T) {

        val targetUsers = item.targetUsers
        val targetUsernames = item.targetUsernames

        // A single target opens that user's profile directly, and several targets open the full
        // list. If there is one username but the users list does not hold exactly one user, a tap
        // does nothing.
        if (targetUsernames.size == 1 && targetUsers.size == 1) {
            JikeRouter.openPersonalViewPager(itemView.context, targetUsers.first().toUserIds())
        } else if (targetUsernames.size > 1) {
            onReferClick.invoke()
        }
    }

    override val referCount: Int
        get() = item
            ?.let { it.targetUsers.size.coerceAtMost(2) }
            ?: 0

    override val onReferClick: () -> Unit get() = showAllAction

    /**
     * For example, 5 usernames with a referCount of 2 give "查看全部5人". Two usernames give null,
     * because the count must be greater than referCount.
     */
    override val referText: String? get() = item
        ?.targetUsernames
        ?.size
        ?.takeIf { it > referCount }
        ?.let { "查看全部${it}人" }

    abstract fun getActionText(): String

    abstract fun getTargetLabel(): String

    protected fun getTargetName(): String {
        // An item must be bound here, or item!! throws. The title getters rely on this.
        val targetUsers = item!!.targetUsers
        return targetUsers.firstOrNull()?.thirdPerson() ?: "TA"
    }

    private val showAllAction: () -> Unit = {
        item?.let { JikeRouter.openUsernameList(itemContext, getTargetLabel(), it.targetUsernames) }
    }

    override fun getExtraText(item: T) = getActionText()

    override fun getUsernames(item: T) = item.usernames

    override fun getUsers(item: T) = item.users

    override fun createReferView(parent: ViewGroup, item: T, position: Int): View {
        // position indexes targetUsers and stays below referCount, which never exceeds the list's
        // size.
        val user = item.targetUsers[position]
        val binder = ViewBinder.inflate(AvatarSliceBinding::class.java, parent.context, parent, false)

        AvatarLoader.load(user, binder.avatarImage, AvatarOptions())

        binder.sliceText.setSlices(UserNameWithIcons(user).buildNameAndIcons(binder.sliceText))
        // When the brief intro is empty, the followed count is shown in its place.
        binder.nameText.text = user.briefIntro.ifEmpty {
            "${user.statsCount.followedCount}人关注"
        }

        // Exposure is reported each time a refer view is created, so recreating the view reports
        // it again.
        onUserExposed(user)

        RxViews.clicks(binder.root).subscribe {
            // The profile opens before the subclass's click hook runs.
            JikeRouter.openPersonalViewPager(itemContext, user.toUserIds())
            onTargetUserClick(user)
        }
        return binder.root
    }

    abstract fun onTargetUserClick(user: User)

    abstract fun onUserExposed(user: User)

}
