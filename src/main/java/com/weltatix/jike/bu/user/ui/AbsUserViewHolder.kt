/*
 * Binds a list row for a user-like item T: it loads the avatar, builds the name (with user icons
 * when the view is a SliceTextView), shows the bio only when it is non-empty, and wires a follow
 * button. Subclasses adapt T through the extract* methods and react through the onItemTapped and
 * onFollowChanged hooks. onBind sets up the row-click stream, and bindData fills the views for
 * each item.
 */
package com.weltatix.jike.bu.user.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import highlight.HighlightRenderer as TopicTextFormatter
import app.user.UserNameWithIcons as UserSliceBuilder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.user.User
import app.account2.AccountHelper
import app.core.JikeRouter
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.weltatix.jike.component.user.follow.FollowController as FollowPresenter
import app.rxlifecycle.flatMapNullable
import com.weltatix.jike.component.user.follow.FollowButton

import com.jakewharton.rxbinding3.view.clicks

import io.belvinor.android.sdk.ktx.view.takeIfVisible
import io.belvinor.android.sdk.ktx.view.visibleIf
import io.belvinor.android.widget.slicetext.SliceTextView

/**
 * 为不同类型列表展示用户封装的 ViewHolder
 */
abstract class AbsUserViewHolder<T : Any>(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<T>(itemView, host) {
    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.tvUsername)
    lateinit var tvUsername: TextView
    @BindView(R.id.tvBio)
    @JvmField
    var tvBio: TextView? = null
    @BindView(R.id.btnFollow)
    @JvmField
    var btnFollow: FollowButton? = null

    override fun onBind() {
        super.onBind()

        // Each row click maps to the holder's current item at that moment, so a recycled holder
        // opens the user it is showing now.
        itemView.clicks().flatMapNullable { item }
                .doOnNext {
                    openProfile(this, it)
                }.subscribe()
    }

    /**
     * The default treats the item as a User; a subclass whose T is not User must override this, or
     * the cast throws ClassCastException.
     */
    protected open fun extractUser(item: T): User = item as User

    protected open fun extractScreenName(item: T): String = extractUser(item).screenName()

    protected open fun extractBio(item: T): String = extractUser(item).briefIntro

    protected open fun configAvatar(option: AvatarOptions) {
        // ignore
    }

    protected open fun onItemTapped(item: T) {
        // ignore
    }

    protected open fun onFollowChanged(followed: Boolean, item: T) {
        // ignore
    }

    protected open fun shouldShowFollow() = true

    protected open fun shouldUseSlices(item: T) = true

    @SuppressLint("SetTextI18n")
    override fun bindData(data: T?, item: T, position: Int) {
        val user = extractUser(item)
        // Subclasses change the avatar options in configAvatar before the load starts.
        AvatarLoader.load(user, ivAvatar, AvatarOptions().apply {
            configAvatar(this)
        })

        (tvUsername as? SliceTextView)?.apply {
            // slice 私有数据绑定
            setTag(R.id.holder, itemView)
            // The user icon slices come after the formatted name entries, so the icons render to
            // the right of the name.
            val slices = if (shouldUseSlices(item)) {
                UserSliceBuilder(user).buildIcons(this)
            } else emptyList()
            setSlices(TopicTextFormatter.toEntries(item, extractScreenName(item)) + slices)
        } ?: tvUsername.setText(TopicTextFormatter.toSpannable(item, extractScreenName(item)))

        tvBio?.let {
            val bio = extractBio(item)
            // An empty bio hides the view, but the text is still set.
            it.visibleIf { bio.isNotEmpty() }
            it.setText(TopicTextFormatter.toSpannable(item, bio))
        }

        // The follow button is hidden for the signed-in user's own row and whenever a subclass
        // returns false from shouldShowFollow.
        val isValidFollow = shouldShowFollow() && !AccountHelper.instance.isMe(user)
        btnFollow?.takeIfVisible { isValidFollow }?.let {
            // A new presenter is created on each bind for the current user, and its toggle
            // callbacks are routed to onFollowChanged.
            val followPresenter = FollowPresenter(it, user, false)
            followPresenter.setToggleListener {
                onFollowStateChanged(this, item, it)
            }
        }
    }

    private fun openProfile(holder: AbsUserViewHolder<T>, any: Any) {
        // Order: navigate first, then the subclass hook.
        JikeRouter.openUserPersonal(holder.itemView.context, holder.extractUser(holder.item))
        holder.onItemTapped(holder.item)
    }

    private fun onFollowStateChanged(holder: AbsUserViewHolder<T>, item: T, it: Boolean) {
        holder.onFollowChanged(it, item)
    }
}
