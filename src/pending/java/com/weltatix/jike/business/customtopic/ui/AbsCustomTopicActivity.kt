package com.weltatix.jike.business.customtopic.ui

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.weltatix.jike.R
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ui.activity.RgActivity

abstract class AbsCustomTopicActivity : RgActivity() {
    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        // The toolbar is transparent with white content and no shadow, so it shows no bar of its
        // own.
        toolbar.setBackgroundColor(color(R.color.transparent))
    }

    override fun toolbarContentColor(): Int {
        return color(R.color.white)
    }

    /**
     * Every subclass layout must contain iv_bot_bg for this illustration load.
     */
    override fun initViews() {
        GlideApp.with(activity())
                .load(GlobalImages.url("illustration_custom_topic_edit_bg"))
                .into(findViewById<ImageView>(R.id.iv_bot_bg))
    }

    override fun hasToolbarShadow(): Boolean {
        return false
    }
}
