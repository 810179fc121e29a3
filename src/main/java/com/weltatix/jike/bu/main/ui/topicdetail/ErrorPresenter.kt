package com.weltatix.jike.bu.main.ui.topicdetail

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.weltatix.jike.library.mod_scaffold.widget.status.ErrorStatusView
import com.weltatix.jike.util.showError as showErrorStatus

/**
 * Shows a load error in its container, in the list's place, until the error is hidden or a load
 * finishes.
 */
class ErrorPresenter(private val container: FrameLayout) {

    private var errorView: ErrorStatusView? = null

    /**
     * Puts the view into the container, replacing an earlier error view.
     */
    fun setErrorView(view: ErrorStatusView) {
        errorView?.let { container.removeView(it) }
        errorView = view
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Does nothing before setErrorView.
     */
    fun showError(error: Throwable) {
        val view = errorView ?: return
        view.showErrorStatus(error)
        view.isVisible = true
        container.isVisible = true
    }

    fun hideError() {
        errorView?.isVisible = false
    }

    /**
     * A load completed, so an error shown for an earlier load is hidden.
     */
    fun finish() {
        hideError()
    }
}
