/*
 * Switches a container between a loading indicator and an error view with retry. The error view is
 * created here and added to the container hidden, and its retry action calls the supplied
 * listener. showLoading and showError each leave exactly one of the two visible.
 */
package com.weltatix.jike.bu.personal.ui

import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.widget.status.ErrorStatusView
import com.weltatix.jike.util.createErrorStatusView
import com.weltatix.jike.util.showError
import viewutil.getRealScreenHeight

class LoadingStateView(private val container: ViewGroup, onRequestListener: () -> Unit) {

    private val loadingView: View = container.findViewById(R.id.lay_loading)

    private val errorView: ErrorStatusView = createErrorStatusView(container.context) { onRequestListener() }


    init {
        errorView.visibility = View.GONE
        container.addView(errorView)
        val bottomPadding = getRealScreenHeight()
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, bottomPadding)
    }

    private fun updateVisibility(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        errorView.visibility = if (loading) View.GONE else View.VISIBLE
    }

    fun showLoading() {
        updateVisibility(true)
    }

    /**
     * Hides the whole container. The show methods only toggle the two children, so they do not
     * undo this.
     */
    fun hide() {
        container.visibility = View.GONE
    }

    fun showError(t: Throwable) {
        updateVisibility(false)
        errorView.showError(t)
    }
}
