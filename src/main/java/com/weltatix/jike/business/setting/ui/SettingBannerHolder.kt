/*
 * Builds a standalone banner view and exposes its root for a caller to add to a layout. The
 * constructor gives the frame a fully rounded stroke and makes the whole content area open the
 * watching search.
 */
package com.weltatix.jike.business.setting.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import app.theme.themeColor
import com.weltatix.jike.R
import ui.binding.ConstraintFrameBinding

class SettingBannerHolder(private val context: Context) {

    val root: ConstraintLayout
    /**
     * The FrameLayout only supplies layout params during inflation; with attachToRoot false, the
     * root is not attached to it.
     */
    private val binding = ConstraintFrameBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

    init {
        setupAddButton(binding)
        root = binding.root
    }

    private fun setupAddButton(binding: ConstraintFrameBinding) {
        ShapeBackgrounds.strokeBuilderWithAttr(context.themeColor(R.color.imageContainerBg)).withMaxCornerRadius().applyTo(binding.frame)
        // The whole content area opens the search page, not just the add button (frame).
        binding.content.setOnClickListener {
            JikeRouter.openWatchingSearch(context)
        }
    }

}
