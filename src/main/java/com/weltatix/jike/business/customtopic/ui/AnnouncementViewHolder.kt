/*
 * Shows one announcement in a list. bindData fills the avatar from the poster's image URL, the
 * name, the formatted creation time, an optional title and the text, then applies count styling to
 * the text. onBind listens for clicks on the whole row, which only play a shake animation.
 */
package com.weltatix.jike.business.customtopic.ui

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.customtopic.Announcement
import com.weltatix.jike.helper.CountFormatter
import com.weltatix.jike.helper.text.TextColorHelper
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.user.User
import io.belvinor.android.sdk.ktx.view.visibleIf
import avatar.AvatarLoader
import avatar.AvatarOptions

class AnnouncementViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Announcement>(itemView, host) {

    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.tvName)
    lateinit var tvName: TextView
    @BindView(R.id.lay_username_time)
    lateinit var layUsernameTime: ViewGroup
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView
    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView

    override fun onBind() {
        super.onBind()

        // The click stream has no subscriber handlers; its only effect is the doOnNext animation.
        RxView.clicks(itemView)
                .doOnNext { itemView.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.shake)) }
                .subscribe()
    }

    override fun bindData(topic: Announcement?, item: Announcement, pos: Int) {
        // The avatar is the poster's picture, in the layout's announcement-specific size.
        AvatarLoader.load(User().apply { avatarImage = Picture(item.profileImageUrl) }, ivAvatar, AvatarOptions())
        // set name and time
        tvName.text = item.username
        tvTime.text = item.createdAt.formatDateTime()
        // title
        val hasTitle = item.title.isNotEmpty()
        // The title view shows only for a non-empty title, and the text is assigned only when
        // visibleIf returns a non-null view.
        tvTitle.visibleIf { hasTitle }?.text = item.title
        // content
        tvContent.text = item.text
        // Runs after the content text is set, so the dark blue styling applies to the new text.
        CountFormatter.applyStyle(TextColorHelper(tvContent, R.color.jike_dark_blue))
    }
}
