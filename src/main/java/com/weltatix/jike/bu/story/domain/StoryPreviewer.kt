/*
 * Closed set of story previewers: show and hide toggle the view's visibility before running the
 * subclass hook.
 */
package com.weltatix.jike.bu.story.domain

import android.view.View

sealed class StoryPreviewer(private val view: View, val videoPath: String) {

    fun show() {
        view.visibility = View.VISIBLE
        onShow()
    }

    protected abstract fun onShow()

    fun hide() {
        view.visibility = View.GONE
        onHide()
    }

    protected open fun onHide() {
    }

}
