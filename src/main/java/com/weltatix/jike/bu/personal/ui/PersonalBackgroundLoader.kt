package com.weltatix.jike.bu.personal.ui

import androidx.fragment.app.Fragment
import app.image2.ImageLoader
import app.personal.HeaderBackgroundTarget
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout
import com.weltatix.jike.bu.personal.widget.PersonalToolbarBgImageView
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * Puts a user's background picture behind the profile header (blurred) and the collapsed toolbar.
 * A user without one gets both cleared, so no earlier user's picture stays behind.
 */
class PersonalBackgroundLoader(private val fragment: Fragment) {

    fun load(user: User, headerBg: PersonalHeaderBackgroundLayout, toolbarBg: PersonalToolbarBgImageView) {
        val url = user.backgroundImage?.picUrl
        if (url.isNullOrEmpty()) {
            headerBg.clearImages()
            toolbarBg.setImageDrawable(null)
            return
        }
        ImageLoader.forFragment(fragment)
            .asBitmap()
            .load(url)
            .into(HeaderBackgroundTarget(headerBg, toolbarBg))
    }
}
