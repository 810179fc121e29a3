package com.weltatix.jike.business.sso.ui.ugc

import com.weltatix.jike.R
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.avatar.AvatarLoader
import com.weltatix.jike.ui.avatar.AvatarOptions
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.widget.view.badge.BadgeImageView

import android.widget.TextView

import butterknife.BindView

import org.jetbrains.anko.dip

class ShareUgcHeaderPresenter(activity: RgGenericActivity<*>) : BaseSharePresenter(activity) {

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.tv_username)
    lateinit var tvUsername: TextView
    @BindView(R.id.tv_topic_tag)
    lateinit var tvTopicTag: TextView

    override fun bindMessage(ugcMessage: UgcMessage) {
        val user = ugcMessage.user
        // The avatar gets a 4dp border, converted to pixels from the username view's context.
        AvatarLoader.load(user, ivAvatar, AvatarOptions.create().apply {
            borderWidth = tvUsername.context.dip(4f)
            // This is a color resource id, not a resolved color value.
            borderColor = R.color.white
        })
        tvUsername.text = user.screenName()
        // The tag is filled and styled only when the message has a topic. Otherwise it stays
        // hidden.
        tvTopicTag.visibleIf { ugcMessage.hasTopic() }?.let {
            it.text = CountFormatter.format(ugcMessage.topic?.content, 10, 10)
            // An unbounded corner radius rounds both ends fully, whatever the tag's height.
            ViewStyler.background(R.color.background_gray)
                    .cornerRadius(Float.MAX_VALUE)
                    .applyTo(it)
        }

    }
}
