/*
 * Renders a recommended-user feed card and wires its close button, card body and follow state into
 * the feed host. Subclasses supply the close and root views. onCreated subscribes to their clicks
 * once. A close click removes the card from the host, then asks the server to dismiss the user and
 * records a close event. The user is taken from either a RecommendUserCard wrapper or a bare User
 * item through extractUser, which the other methods all go through.
 */
package feed.card

import android.annotation.SuppressLint
import android.view.View
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.follow.ui.UserFollowHolder
import app.page.trackRecommendItemClick
import app.page.trackRecommendItemClose
import app.page.trackRecommendItemView
import app.rxlifecycle.flatMapNullable
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User

abstract class BaseUserCardViewHolder(view: View, host: FeedHost<*>) : UserFollowHolder<TypeNeo>(view, host) {

    abstract val closeView: View

    abstract val rootView: View

    /**
     * Set through setOnAttachListener and called with itemView only when a follow turns on.
     */
    private var attachListener: ((View) -> Unit)? = null

    override fun onCreated() {
        super.onCreated()
        closeView.clicks()
                .flatMapNullable { item }
                .subscribe { handleCloseClick(it) }
        rootView.clicks()
                .subscribe { clickItemView() }
    }

    private fun clickItemView() {
        itemView.performClick()
    }

    private fun handleCloseClick(neo: TypeNeo) {
        // The card is removed from the list before the dismiss request is sent, without waiting
        // for its result.
        host.removePosition(currentPosition())
        RecommendFeedApi.dismissUser(extractUser(neo), neo)
                .subscribe()

        neo.trackRecommendItemClose()
    }

    override fun onItemClicked(item: TypeNeo) {
        item.trackRecommendItemClick()
    }

    override fun onFollowChanged(followed: Boolean, item: TypeNeo) {
        if (followed) {
            attachListener?.invoke(itemView)
        }
    }

    override fun isFollowVisible(): Boolean {
        // With no item bound, the follow button stays visible; verified users get no follow
        // button.
        val item = item ?: return true
        return !extractUser(item).isVerified
    }

    override fun extractUser(item: TypeNeo): User {
        // A card with a user copies its readTrackInfo onto that user. Otherwise the item itself
        // must be a User, or the cast throws.
        return (item as? RecommendUserCard)?.user
                ?.also {
                    it.readTrackInfo = item.readTrackInfo
                } ?: item as User
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(oldItem: TypeNeo?, newItem: TypeNeo, position: Int) {
        super.bindItem(oldItem, newItem, position)
        val user = extractUser(newItem)
        // The not-followed label is built from the user's thirdPerson text.
        followButton?.setNotFollowText("关注" + user.thirdPerson())
        if (newItem.getTag("tracked") == null) {
            newItem.setTag("tracked", Unit)
        }
        newItem.trackRecommendItemView()
    }

    fun setOnAttachListener(listener: ((View) -> Unit)?) {
        this.attachListener = listener
    }

}
