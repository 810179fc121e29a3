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
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.server.meta.customtopic.Announcement
import com.weltatix.jike.helper.CountFormatter
import com.weltatix.jike.helper.text.TextColorHelper
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.ui.avatar.AvatarLoader
import com.weltatix.jike.ui.avatar.AvatarOptions

class AnnouncementViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Announcement>(itemView, host) {

    @BindView
    lateinit var ivAvatar: ImageView
    @BindView
    lateinit var tvName: TextView
    @BindView
    lateinit var layUsernameTime: ViewGroup
    @BindView
    lateinit var tvTitle: TextView
    @BindView
    lateinit var tvTime: TextView
    @BindView
    lateinit var tvContent: TextView

    override fun onBind() {
        super.onBind()

        // Tapping an announcement only plays the shake animation; it opens nothing.
        RxView.clicks(itemView)
                .doOnNext { itemView.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.shake)) }
                .subscribe()
    }

    override fun bindData(topic: Announcement?, item: Announcement, pos: Int) {
        // The avatar is loaded at the announcement-specific dimension rather than a default size.
        AvatarLoader.load(item.profileImageUrl, item.username, ivAvatar, AvatarOptions.builder().size(ResourceUtils.getDimen(R.dimen.announcement_avatar_size)).build())
        // set name and time
        tvName.text = item.username
        tvTime.text = item.createdAt.toDisplayText()
        // title
        val hasTitle = item.title.isNotEmpty()
        // The title is hidden when empty; the safe call skips setting text when visibleIf yields
        // null.
        tvTitle.visibleIf { hasTitle }?.text = item.title
        // content
        tvContent.text = item.text
        // Runs after the content text is set, so the jike_dark_blue styling applies to this item's
        // text.
        CountFormatter.applyStyle(TextColorHelper(tvContent, R.color.jike_dark_blue))
    }
}
