/*
 * Base activity for custom topic screens. After the content view is set, it binds annotated views,
 * makes the toolbar background transparent with white tinting, and loads a remote background
 * illustration into the bottom image view.
 */
package com.weltatix.jike.business.customtopic.ui

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import io.belvinor.android.sdk.ktx.resource.color

abstract class AbsCustomTopicActivity : RgActivity() {
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Bound before the toolbar is set up, which reads bound views.
        ButterKnife.bind(this)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        toolbar.setBackgroundColor(color(R.color.transparent))
    }

    override fun getTintColor(): Int {
        return color(R.color.white)
    }

    override fun initViews() {
        // Subclass layouts must contain a view with id iv_bot_bg to receive this image.
        GlideApp.with(activity)
                .load(GlobalImages.url("illustration_custom_topic_edit_bg"))
                .into(findViewById<ImageView>(R.id.iv_bot_bg))
    }

    fun hasToolbarShadow(): Boolean {
        return false
    }
}
