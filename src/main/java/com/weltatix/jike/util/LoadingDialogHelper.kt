/*
 * Shows and dismisses one loading dialog identified by the tag "loading_dialog", so dismissLoading
 * finds what showLoading put up without holding a reference. showLoading inflates the layout and
 * sets the message. It gives the content a white, shadowed background before handing the built
 * dialog to DialogManager.
 */
package com.weltatix.jike.util

import android.content.Context
import com.weltatix.jike.R
import app.dialog.DialogManager
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import ui.binding.LoadingBinding2

/**
 * loading 弹窗：带提示文字，按 tag 显示与关闭。
 */
object LoadingDialogHelper {

    fun showLoading(context: Context, message: String = "请稍候", cancelable: Boolean = false) {
        val binding: LoadingBinding2 = ViewBinder.inflate(LoadingBinding2::class.java, context)
        binding.messageText.text = message
        ShapeBackgrounds.fillBuilderWithColor(R.color.xiaoyuzhou_white)
            .withShadowRadius(12f)
            .applyTo(binding.contentLayout)
        val dialog = DialogManager.createBuilder(context, R.style.AppDialog)
            .setView(binding.root)
            .setCancelable(cancelable)
            .create()
        DialogManager.showTagged(dialog, "loading_dialog")
    }

    fun dismissLoading(context: Context) {
        DialogManager.dismissByTag(context, "loading_dialog")
    }
}
