/*
 * Fills the header views for a UgcMessage: the author's avatar with a white border, the author's
 * screen name, and a topic tag layout that holds data only when the message has a topic. The
 * fields are lateinit and bound by ButterKnife, so bind() must run only after that binding,
 * because reading an unset lateinit throws.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicTagLayout
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.image.avatar.AvatarLoader
import com.weltatix.jike.image.avatar.ImageOptions
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.widget.view.badge.BadgeImageView
import io.belvinor.android.sdk.ktx.content.dpToPx
import io.belvinor.android.sdk.ktx.view.visibleIf

class ShareUgcHeaderPresenter(activity: RgGenericActivity<*>) : BasePresenter(activity) {

    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.tvUsername)
    lateinit var tvUsername: TextView
    @BindView(R.id.layTopicTag)
    lateinit var layTopicTag: TopicTagLayout

    fun bind(ugcMessage: UgcMessage) {
        val loadUser = ugcMessage.user
        AvatarLoader.load(loadUser, ivAvatar, ImageOptions.newOpt().apply {
            borderWidth = dpToPx(tvUsername.context, 4f)
            borderColorRes = R.color.white
            disableColorCircle = true
        })

        tvUsername.text = loadUser.screenName()

        // setData runs only if visibleIf hands back the layout; a null result skips it.
        visibleIf(layTopicTag, false) {
            ugcMessage.hasTopic()
        }?.let {
            it.setData(ugcMessage.topic)
        }
    }
}
