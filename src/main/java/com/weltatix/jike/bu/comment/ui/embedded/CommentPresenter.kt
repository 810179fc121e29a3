package com.weltatix.jike.bu.comment.ui.embedded

import android.widget.FrameLayout
import app.comment.view.CommentOwner
import app.comment.view.CommentPanel
import app.util.KeyboardUtils
import comment.ui.CommentTheme
import com.weltatix.jike.library.data.server.meta.type.message.Comment

/**
 * Shows the comment panel of one target (a post, a story) inside [container], over the content of
 * the screen. The panel loads its first page and slides in when pushed; closing or swiping it away
 * slides it out and reports the end through the end callback.
 */
open class CommentPresenter(
    private val container: FrameLayout,
    private val owner: CommentOwner,
    private val panelTitle: String = "评论",
    private val theme: CommentTheme = CommentTheme.getDefault(),
) {
    private var panel: CommentPanel? = null
    private var endCallback: (() -> Unit)? = null

    /**
     * Background colour of the panel; null keeps the layout's own.
     */
    open fun getLimit(): Int? = null

    fun setEndCallback(callback: () -> Unit) {
        endCallback = callback
    }

    /**
     * Shows the panel; [focusInput] puts the cursor into the comment input and opens the keyboard.
     */
    fun push(focusInput: Boolean = false) {
        val shown = panel ?: createPanel().also { panel = it }
        if (focusInput) {
            val input = shown.inputPresenter.inputLayout
            input.requestFocus()
            KeyboardUtils.showKeyboardDelayed(input)
        }
    }

    /**
     * Returns false when no panel is shown. [callback] runs once the panel has left the container.
     */
    fun dismiss(animate: Boolean = true, callback: () -> Unit): Boolean {
        val shown = panel ?: return false
        panel = null
        shown.onRelease()
        if (animate) {
            shown.animateDismiss(callback)
        } else {
            shown.removeFromContainer()
            callback()
        }
        return true
    }

    fun onDestroy() {
        panel?.let {
            panel = null
            it.onRelease()
            it.removeFromContainer()
        }
    }

    private fun createPanel(): CommentPanel {
        val host = this
        val maxHeight = container.resources.displayMetrics.heightPixels * 2 / 3
        return object : CommentPanel(maxHeight, container, owner, theme) {
            override val title: String
                get() = host.panelTitle

            override val backgroundRes: Int?
                get() = host.getLimit()

            override fun finish() {
                host.dismiss(true) { host.endCallback?.invoke() }
            }

            override fun handleCommentTap(owner: CommentOwner, comment: Comment) {
                // A tapped comment becomes the reply target of the input.
                presenter.withReplyComment(comment)
                val input = inputPresenter.inputLayout
                input.requestFocus()
                KeyboardUtils.showKeyboardDelayed(input)
            }
        }
    }
}
