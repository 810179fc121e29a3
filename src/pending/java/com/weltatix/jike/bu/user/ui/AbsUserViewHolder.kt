package com.weltatix.jike.bu.user.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.R
import app.collections.BaseViewHolder
import com.weltatix.jike.lib.text.format.topic.TopicTextFormatter
import com.weltatix.jike.lib.slice.UserSliceBuilder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.user.User
import account.AccountManager
import route.Navigator
import com.weltatix.jike.image.avatar.AvatarLoader
import com.weltatix.jike.image.avatar.ImageOptions
import com.weltatix.jike.ui.presenter.FollowPresenter
import app.util.RxUtils
import com.weltatix.jike.component.user.follow.FollowButton

import f.g.a.c.a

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

    override fun bindListeners() {
        super.bindListeners()

        // The item is read when the click happens, not when the listener is set up. A recycled
        // holder therefore opens the user it is currently bound to.
        RxUtils.safeMap(a.b(itemView)) { item }
                .I {
                    openProfile(this, it)
                }.a()
    }

    /**
     * The default assumes the item itself is a User. Subclasses bound to any other item type must
     * override this, or binding and tapping fail with a ClassCastException.
     */
    protected open fun extractUser(item: T): User = item as User

    protected open fun extractScreenName(item: T): String = extractUser(item).screenName()

    protected open fun extractBio(item: T): String = extractUser(item).briefIntro

    protected open fun configAvatar(option: ImageOptions) {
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
    override fun onBind(data: T?, item: T, position: Int) {
        val user = extractUser(item)
        AvatarLoader.load(user, ivAvatar, ImageOptions.newOpt().apply {
            configAvatar(this)
        })

        (tvUsername as? SliceTextView)?.apply {
            // slice 私有数据绑定
            setTag(R.id.holder, itemView)
            // User-derived slices are appended after the screen-name slices, so they render after
            // the name.
            val slices = if (shouldUseSlices(item)) {
                UserSliceBuilder(user).build(this)
            } else emptyList()
            setSlices(TopicTextFormatter.buildSlices(item, extractScreenName(item)) + slices)
        } ?: tvUsername.setText(TopicTextFormatter.format(item, extractScreenName(item)))

        tvBio?.let {
            val bio = extractBio(item)
            // An empty bio hides the view, but the text is still set. A recycled holder never
            // keeps the previous user's bio.
            it.visibleIf { bio.isNotEmpty() }
            it.setText(TopicTextFormatter.format(item, bio))
        }

        // The follow button is never wired for the signed-in user's own entry.
        val isValidFollow = shouldShowFollow() && !AccountManager.instance().isSelf(user)
        btnFollow?.takeIfVisible { isValidFollow }?.let {
            // Each bind creates a fresh presenter for the button, so the listener always reports
            // the item of the latest bind.
            val followPresenter = FollowPresenter(it, user, false)
            followPresenter.setShowToast(false)
            followPresenter.setOnFollowChangedListener {
                onFollowStateChanged(this, item, it)
            }
        }
    }

    private fun openProfile(holder: AbsUserViewHolder<T>, any: Any) {
        // Order: navigate first, then the subclass hook, then the base click handling.
        Navigator.openUserPage(holder.itemView.context, holder.extractUser(holder.item))
        holder.onItemTapped(holder.item)
        holder.onItemClicked()
    }

    private fun onFollowStateChanged(holder: AbsUserViewHolder<T>, item: T, it: Boolean) {
        holder.onFollowChanged(it, item)
    }
}
