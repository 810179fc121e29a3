/*
 * Shows a post author's avatar and screen name in a bound view. The avatar loader passes its
 * completion callback into the image options, so the caller learns when the avatar is ready.
 */
package com.weltatix.jike.bu.sso.share.wmp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R2
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.image.loader.AvatarLoader
import com.weltatix.jike.image.loader.ImageOptions

class PostHeaderPresenter(view: View, private val user: User) {
    @BindView(R2.id.iv_avatar)
    lateinit var ivAvatar: ImageView
    @BindView(R2.id.tv_screen_name)
    lateinit var tvScreenName: TextView

    init {
        butterknife.ButterKnife.bind(this, view)
    }

    fun createImageLoaders(): List<(() -> Unit) -> Unit> {
        return listOf(
            {
                // Cross fade is off, so the avatar appears without an animation.
                AvatarLoader.load(user, ivAvatar, ImageOptions.newBuilder().crossFade(false).callback(it).build())
            }
        )

    }

    fun bindData() {
        tvScreenName.text = user.screenName()
    }
}
