/*
 * Binds a post author's screen name and avatar inside a given view, with ButterKnife attaching the
 * two fields in the constructor. createTasks returns one avatar-loading task. That task builds
 * AvatarOptions with the border and clickability turned off and passes its onFinish callback to
 * the options' onClick.
 */
package com.weltatix.jike.business.sso.share.wmp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.ui.avatar.AvatarLoader
import com.weltatix.jike.ui.avatar.AvatarOptions

class PostHeaderPresenter(view: View, private val user: User) {

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: ImageView
    @BindView(R.id.tv_screen_name)
    lateinit var tvScreenName: TextView

    init {
        ButterKnife.bind(this, view)
    }

    fun bindScreenName() {
        tvScreenName.text = user.screenName()
    }

    /**
     * AvatarLoader.load runs only when the caller invokes the returned lambda, not when the list
     * is built.
     */
    fun createTasks(): List<((() -> Unit) -> Unit)> {
        return listOf(
                {
                    onFinish ->
                    AvatarLoader.load(
                            user,
                            ivAvatar,
                            AvatarOptions.builder()
                                    .showBorder(false)
                                    .clickable(false)
                                    .onClick(onFinish)
                                    .build())
                }
        )
    }
}
