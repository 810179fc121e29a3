/*
 * Base holder for recommended-user cards built on the user holder. It wires a close button that
 * removes the card and sends dismissal tracking, forwards root clicks to the item view, and sets
 * the follow button's label. toUser resolves either a RecommendUserCard or a plain User into the
 * User the base class works with.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.item

import android.annotation.SuppressLint
import android.view.View
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.user.ui.AbsUserViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.network.api.TrackBuilder
import com.weltatix.jike.track.handleContentView
import com.weltatix.jike.track.handleDismissed
import com.weltatix.jike.track.handleTrackView
import com.weltatix.jike.util.mapToItem

/**
 * Desc: user card
 */
abstract class UserCardRecommendViewHolder(view: View, host: RecyclerHost<*>) : AbsUserViewHolder<TypeNeo>(view, host) {

    /**
     * Optional hook run with itemView whenever onItemViewUpdated reports the item as shown; null
     * disables it.
     */
    private var itemViewCallback: ((View) -> Unit)? = null
    @BindView(R.id.ivClose)
    lateinit var ivClose: View
    @BindView(R.id.layRoot)
    lateinit var layRoot: View

    override fun bindListeners() {
        super.bindListeners()

        // Close maps to the currently bound item; onFollowClick removes that card rather than
        // changing follow state.
        ivClose.clicks()
                .mapToItem { item }
                .subscribe { onFollowClick(it) }

        // Clicks anywhere on layRoot are replayed as an itemView click, so they reach the item
        // view's own click handling.
        layRoot.clicks()
                .subscribe { itemView.performClick() }
    }

    override fun onItemViewUpdated(show: Boolean, item: TypeNeo) {
        if (show) itemViewCallback?.invoke(itemView)
    }

    fun setItemViewCallback(callback: ((View) -> Unit)?) {
        itemViewCallback = callback
    }

    private fun onFollowClick(neo: TypeNeo) {
        // The card is removed first; tracking then uses the item captured by the click, so it does
        // not depend on the holder still being bound.
        host.remove(itemIndex)
        TrackBuilder.dismissUser(toUser(neo), neo).send()
        neo.handleDismissed()
    }

    override fun isUnverified(item: TypeNeo) = !toUser(item).isVerified

    /**
     * For a RecommendUserCard, returns its user after copying the card's readTrackInfo onto it;
     * otherwise, or if that user is null, the item is cast to User, and the cast throws for any
     * other type.
     */
    override fun toUser(item: TypeNeo) = (item as? RecommendUserCard)?.user?.apply {
        readTrackInfo = (item as RecommendUserCard).readTrackInfo
    } ?: item as User

    override fun trackItem(item: TypeNeo) {
        item.handleTrackView()
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(oldItem: TypeNeo?, newItem: TypeNeo, position: Int) {
        super.bindItem(oldItem, newItem, position)
        val user = toUser(newItem)
        btnFollow?.run {
            // The not-followed label is the follow word followed by the user's thirdPerson()
            // result.
            setNotFollowText("关注" + user.thirdPerson())
        }

        // Adds the "tracked" tag only on the first bind; later binds keep the existing tag.
        if (newItem.getTag("tracked") == null) {
            newItem.setTag("tracked", Unit)
        }
        newItem.handleContentView()
    }
}
