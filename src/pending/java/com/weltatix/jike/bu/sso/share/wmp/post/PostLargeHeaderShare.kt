/*
 * Fills a share card header with the author's avatar, screen name and a one-line subtitle, on a
 * layout chosen by the subclass. Its only share action loads the avatar and passes the completion
 * callback it receives to the image request. The footer is switched on here for every subclass
 * that does not override it.
 */
package com.weltatix.jike.bu.sso.share.wmp.post

import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.image.loader.AvatarLoader
import com.weltatix.jike.image.loader.ImageOptions
import io.belvinor.android.sdk.ktx.view.visibleIf

abstract class PostLargeHeaderShare(private val message: UgcMessage, layoutId: Int) : BaseShareCard(message, layoutId) {
    @BindView(R.id.tv_screen_name)
    lateinit var tvScreenName: TextView

    @BindView(R.id.tv_subtitle)
    lateinit var tvSubtitle: TextView

    /**
     * Does not call the inherited actions, so the avatar load is the whole list here. Cross-fade
     * is off so the avatar appears without animation.
     */
    override fun getShareActions(): List<(() -> Unit) -> Unit> {
        return listOf<(() -> Unit) -> Unit>({
            AvatarLoader.load(message.user, view.findViewById<ImageView>(R.id.ivAvatar), ImageOptions.newBuilder()
                    .crossFade(false)
                    .callback(it)
                    .build())
        })
    }

    override fun bindHeader() {
        tvScreenName.text = message.user.screenName()
        val user = message.user
        // Verified users get their verification message and others their bio. If that text is null
        // or empty, the subtitle is hidden and no text is set.
        val msg = if (user.isVerified) user.verifyMessage else user.bio
        tvSubtitle.visibleIf { !msg.isNullOrEmpty() }?.apply {
            text = msg
        }
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }
}
