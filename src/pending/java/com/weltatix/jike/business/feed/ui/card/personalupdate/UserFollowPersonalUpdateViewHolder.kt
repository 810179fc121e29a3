/*
 * Renders an update in which one or more users followed one or more target users. The base class
 * drives binding through bindUpdate, bindUpdateWithUsers and the getUsers and getUsernames hooks,
 * and each of these casts to UserFollowPersonalUpdate. bindSpans builds a sentence out of text
 * items plus a parallel list of span styles, and the two lists must stay equal in length and
 * order. openTargetUsers navigates either to a single target's profile or to a list of targets.
 */
package com.weltatix.jike.business.feed.ui.card.personalupdate

import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.core.e.BundleCallback
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserFollowPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.ColorUtils
import com.weltatix.jike.view.widget.colorclick.ColorClickTextView

class UserFollowPersonalUpdateViewHolder(itemView: View, host: ViewHolderHost) : PersonalUpdateViewHolder(itemView, host) {

    override fun bindUpdate(update: PersonalUpdate) {
        openTargetUsers(update as UserFollowPersonalUpdate)
    }

    override fun bindUpdateWithUsers(update: PersonalUpdate, users: List<User>, usernames: List<String>) {
        bindSpans(update as UserFollowPersonalUpdate, users, usernames)
    }

    override fun getUsers(update: PersonalUpdate): List<User> {
        return extractUsers(update as UserFollowPersonalUpdate)
    }

    override fun getUsernames(update: PersonalUpdate): List<String> {
        return extractUsernames(update as UserFollowPersonalUpdate)
    }

    /**
     * Opens the profile when there is exactly one target user. Opens a titled user list when there
     * are at least two target usernames. If neither holds, nothing happens.
     */
    protected fun openTargetUsers(item: UserFollowPersonalUpdate) {
        if (item.targetUsers.size == 1) {
            Navigator.openUser(itemView.context, item.targetUsers[0])
        } else if (item.targetUsernames.size > 1) {
            Navigator.openUserList(itemView.context, ResourceUtils.getString(R.string.user_list), item.targetUsernames)
        }
    }

    protected open fun extractUsers(item: UserFollowPersonalUpdate): List<User> {
        return item.users
    }

    protected open fun extractUsernames(item: UserFollowPersonalUpdate): List<String> {
        return item.usernames
    }

    protected open fun bindSpans(item: UserFollowPersonalUpdate, users: List<User>, usernames: List<String>) {
        val targetUsers = item.targetUsers
        val targetUsernames = item.targetUsernames
        // With no targets there is no follow sentence to build, so the text view keeps whatever it
        // showed before.
        if (targetUsers.isEmpty() || targetUsernames.isEmpty()) {
            return
        }

        val hasSecondUser = users.size > 1
        val usernameCount = usernames.size
        val hasSecondTarget = targetUsers.size > 1
        val targetCount = targetUsernames.size
        // Targets beyond the first two are summarized by a count instead of being named.
        val hasMoreTargets = targetUsernames.size > 2
        // Span entries map one-to-one, in order, onto the text items built below: first user,
        // optional second user, count-and-verb phrase, first target, optional second target,
        // optional target count. Adding an item without a matching span shifts every colour after
        // it.
        tvUsername.setNightCallback {
            val darkGrayColor = ColorUtils.getColor(tvUsername.context, R.color.jike_text_dark_gray)
            val mediumGrayColor = ColorUtils.getColor(tvUsername.context, R.color.jike_text_medium_gray)
            val spanList = mutableListOf(ColorClickTextView.SpanInfo(darkGrayColor, BundleCallback {
                setExpanded(false)
            }))
            // A second user gets its own clickable span only when one is shown, and clicking it
            // collapses the card just as clicking the first user does.
            val holder3 = when {
                hasSecondUser -> this
                else -> null
            }
            if (holder3 != null) {
                spanList.add(ColorClickTextView.SpanInfo(darkGrayColor, BundleCallback { holder3.setExpanded(false) }))
            }
            spanList.add(ColorClickTextView.SpanInfo(mediumGrayColor))
            spanList.add(ColorClickTextView.SpanInfo(darkGrayColor))
            if (hasSecondTarget) {
                spanList.add(ColorClickTextView.SpanInfo(darkGrayColor))
            }
            if (hasMoreTargets) {
                spanList.add(ColorClickTextView.SpanInfo(mediumGrayColor))
            }

            tvUsername.setSpanInfoList(*spanList.toTypedArray())
        }

        // users must be non-empty, because first() throws on an empty list.
        val items = mutableListOf<Any>(users.first())
        if (hasSecondUser) {
            items.add(users[1])
        }
        // For 5 follower usernames this yields " 等5人 关注了 "; for 2 or fewer, the count is left out.
        items.add("${if (usernameCount > 2) " 等${usernameCount}人" else ""} 关注了 ")
        items.add(targetUsers.first().screenName())
        if (hasSecondTarget) {
            items.add(", ${targetUsers[1].screenName()}")
        }
        if (hasMoreTargets) {
            // For 4 target usernames this appends " 等4人".
            items.add(" 等${targetCount}人")
        }
        tvUsername.setTextItems(*items.toTypedArray())
    }
}
