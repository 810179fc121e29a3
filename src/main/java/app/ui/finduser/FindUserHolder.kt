/*
 * Binds a recommended-user row on top of the shared follow-holder behaviour: avatar, follow
 * button, bio, a brief intro and an ignore icon. Tapping the row opens the user's profile and
 * records a click. The ignore icon asks for confirmation, then removes the row from the host and
 * calls the dismiss API. Once that request emits, it posts a bus event so adapters other than the
 * sender drop the same user. Each item logs its impression once, guarded by a flag stored on the
 * item. Subclasses can change when the ignore icon shows and how tracking is done.
 */
package app.ui.finduser

import android.view.View
import android.widget.TextView
import app.api.RecommendFeedApi
import app.common.BusManager
import app.core.JikeRouter
import app.follow.ui.UserFollowHolder
import app.page.TrackBuilder
import app.page.serializeReadTrackInfo
import app.sharing.FindUserSender
import com.jakewharton.rxbinding4.view.clicks
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.library.data.server.meta.finduser.FindUser
import app.collections.FeedHost
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.weltatix.jike.util.showConfirmDialog
import ui.binding.FollowUserItemBinding
import view.takeIfVisible
import view.visibleOrGone

open class FindUserHolder(itemView: View, host: FeedHost<*>) : UserFollowHolder<FindUser>(itemView, host) {
    private val binding = FollowUserItemBinding.bind(itemView)

    override val followButton: FollowButton get() = binding.followButton
    override val avatarView: AvatarImageView get() = binding.avatarImage

    override val introView: TextView get() = binding.nameText
    override val nameView: TextView get() = binding.contentText

    /**
     * Users without a bio show a fixed placeholder instead of an empty line.
     */
    override fun getBriefIntro(item: FindUser): String = item.bio ?: "还没有签名"

    override fun onFollowChanged(following: Boolean, item: FindUser) {
        // Following the user hides the ignore icon, and unfollowing shows it again.
        binding.moreIcon.visibility = if (following) View.GONE else View.VISIBLE
    }

    protected open fun isNotFollowing(): Boolean {
        // A missing item or a null following flag both count as not following, so the ignore icon
        // shows by default.
        return item?.following != true
    }

    override fun onItemClicked(item: FindUser) {
        TrackBuilder.fromPageTrackable(item).clickEvent("user_recommendation_individual_click")
                .contentFrom(item) { setReadTrackInfo(serializeReadTrackInfo(item)) }
                .contentAddInfo { setPresentingType(item.addPresentingType()) }
                .track()
    }

    /**
     * Sends the same payload as a row click but under the close-click event name. It runs only
     * after the user confirms the ignore dialog.
     */
    protected open fun trackCloseClick(user: FindUser) {
        TrackBuilder.fromPageTrackable(user)
                .clickEvent("user_recommendation_individual_close_click")
                .contentFrom(user) { setReadTrackInfo(serializeReadTrackInfo(user)) }
                .contentAddInfo { setPresentingType(user.addPresentingType()) }
                .track()
    }

    /**
     * Only users flagged mayKnown look up the entries directly before and after them in the host
     * data.
     */
    private fun preloadNeighbors(user: FindUser) {
        if (!user.mayKnown) return
        val data = host.data
        val index = data.indexOf(user)
        data.getItemOrNull(index - 1)
        data.getItemOrNull(index + 1)
    }

    /**
     * Returns null instead of throwing at either end of the list. For example, the first item
     * gives index - 1 = -1, which is null.
     */
    private fun List<*>.getItemOrNull(index: Int): Any? = if (index in 0 until size) this[index] else null

    override fun onCreated() {
        super.onCreated()
        // This subscription is made once when the holder is created, so it reads whichever item is
        // bound at the moment of the tap.
        binding.gradualLayout.clicks()
                .subscribe {
                    // A tap that arrives before any item is bound does nothing.
                    val user = item ?: return@subscribe
                    JikeRouter.openUserPersonal(itemView.context, user)
                    onItemClicked(user)
                    onRecycled()
                }
    }

    override fun bindItem(oldItem: FindUser?, newItem: FindUser, position: Int) {
        super.bindItem(oldItem, newItem, position)
        // Visibility is decided by isNotFollowing, which subclasses may override.
        binding.moreIcon.visibleOrGone { isNotFollowing() }
        binding.moreIcon.clicks()
                .subscribe {
                    // The dialog captures newItem, so the name, removal, API call and tracking all
                    // use the item from this bind.
                    itemContext.showConfirmDialog("确定忽略“${getScreenName(newItem)}”？", onPositive = {
                        preloadNeighbors(newItem)
                        host.removePosition(currentPosition())
                        RecommendFeedApi.dismissUser(newItem).doOnNext {
                            // The event is posted only after the dismiss request emits, while the
                            // row itself is removed right away by its current position.
                            BusManager.post(FindUserSender(newItem, host))
                        }.subscribe()
                        trackCloseClick(newItem)
                    })
                }
        // The text is assigned only when takeIfVisible returns the view for a non-empty intro.
        binding.timeText.takeIfVisible { newItem.briefIntro.isNotEmpty() }?.text = newItem.briefIntro

        trackImpression(newItem)
    }

    protected open fun trackImpression(user: FindUser) {
        // The flag lives on the item, so binding the same object again, for example after
        // scrolling back, logs no second view.
        if (user.displayed) return
        user.displayed = true

        TrackBuilder.fromPageTrackable(user).viewEvent("feed_content_view")
                .contentFrom(user) { setReadTrackInfo(serializeReadTrackInfo(user)) }
                .contentAddInfo { setPresentingType(user.addPresentingType()) }
                .track()
    }
}
