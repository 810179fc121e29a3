/*
 * Switches a container between its lay_loading layout and a factory-built view carrying the
 * request callback; that view is appended hidden, with a top margin.
 */
package com.weltatix.jike.bu.personal.ui

import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.util.ErrorViewFactory
import io.belvinor.android.sdk.ktx.view.updateMargins

class LoadingPresenter(private val container: ViewGroup, onRequestListener: () -> Unit) {

    private val loadingView: View = ErrorViewFactory.create(container, onRequestListener).also {
        it.visibility = View.GONE
        container.addView(it)
        it.updateMargins(top = ResourceUtils.getDimen(2131165339))
    }

    @BindView(R.id.lay_loading)
    lateinit var layLoading: View

    init {
        // Runs after loadingView's initializer because of declaration order; layLoading stays
        // unset until this bind.
        ButterKnife.bind(this, container)
    }

    fun showLoading() {
        setLoadingState(true)
    }

    fun showContent() {
        setLoadingState(false)
    }

    fun hideLoading() {
        container.visibility = View.GONE
    }

    private fun setLoadingState(loading: Boolean) {
        // The two are kept opposite: true shows lay_loading and hides loadingView, false does the
        // reverse.
        layLoading.visibility = if (loading) View.VISIBLE else View.GONE
        loadingView.visibility = if (loading) View.GONE else View.VISIBLE
    }
}
