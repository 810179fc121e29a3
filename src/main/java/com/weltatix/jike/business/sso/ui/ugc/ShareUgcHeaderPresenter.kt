/*
 * Fills the card header from the message's user and topic: the avatar thumbnail with a bordered
 * transformation, the user's screen name, and a topic tag shown only when the message has a topic.
 */
package com.weltatix.jike.business.sso.ui.ugc

import com.weltatix.jike.R
import com.weltatix.jike.util.TextFormatter
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage
import io.belvinor.android.sdk.ktx.view.visibleIf
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.ktx.common.getColorCompat
import transform.CircleBorderTransformation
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
        // The URL is null when the user has no avatarImage; the 4dp passed to the transformation
        // is converted to pixels through dip.
        GlideApp.with(ivAvatar).load(user.avatarImage?.preferThumbnailUrl())
                .transform(CircleBorderTransformation(activity, tvUsername.context.dip(4f), activity.getColorCompat(R.color.white)))
                .into(ivAvatar)
        tvUsername.text = user.screenName()
        // The tag text and its gray background are set only on the path where visibleIf returns
        // the view.
        tvTopicTag.visibleIf { ugcMessage.hasTopic() }?.let {
            it.text = TextFormatter.ellipsize(ugcMessage.topic?.content, 10, 10)
            ViewStyler.background(R.color.background_gray)
                    .cornerRadius(Float.MAX_VALUE)
                    .applyTo(it)
        }

    }
}
