/*
 * A user row in a pick list. Tapping it hands the user back to the hosting activity as the "data"
 * extra with RESULT_OK, then finishes that activity. The binding is created lazily over itemView.
 * The four view overrides supply UserCardHolder's follow, avatar, bio and name views, and
 * isFollowVisible returns false.
 */
package user.item

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.feed.card.UserCardHolder
import databinding.UserItemBinding
import app.delegate.createLazy
import app.collections.FeedHost
import app.page.trackUserContentClick
import com.jakewharton.rxbinding3.view.clicks
import app.util.ViewBinder
import app.util.ContextUtils

class UserItemHolder(view: View, host: FeedHost<*>) : UserCardHolder(view, host) {
    private val binding: UserItemBinding by createLazy { ViewBinder.bind(UserItemBinding::class.java, itemView) }

    override val followButton get() = binding.btnFollow
    override val avatarView get() = binding.ivAvatar
    override val introView: TextView get() = binding.tvBio
    override val nameView: TextView get() = binding.tvUsername

    override fun onCreated() {
        super.onCreated()
        itemView.clicks().subscribe { finishWithUser() }
    }

    /** Nested in a section list (the mention pick list) a holder gets only initialize(), so the tap is wired here too. */
    override fun initialize() {
        super.initialize()
        itemView.clicks().subscribe { finishWithUser() }
    }

    override fun isFollowVisible(): Boolean {
        return false
    }

    private fun finishWithUser() {
        // If no item is bound, the tap does nothing.
        val user = item ?: return
        user.trackUserContentClick()
        val intent = Intent()
        intent.putExtra("data", user)
        // getActivity resolves the hosting activity from the view's context. The result is set
        // before finish so that the caller receives it.
        ContextUtils.getActivity(itemView.context).setResult(Activity.RESULT_OK, intent)
        ContextUtils.getActivity(itemView.context).finish()
    }
}
