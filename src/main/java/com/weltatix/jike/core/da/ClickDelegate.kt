package com.weltatix.jike.core.da

import android.view.View

/**
 * Installs a view's click listener wrapped in a [DaClickMarker], so a view that routes
 * setOnClickListener through this delegate hands the wrapper straight to the framework.
 */
class ClickDelegate {

    /** Marks listeners that are already wrapped. */
    interface DaClickMarker : View.OnClickListener

    fun attach(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(Wrapper(listener))
    }

    fun setListener(view: View, listener: View.OnClickListener) = attach(view, listener)

    private class Wrapper(private val listener: View.OnClickListener) : DaClickMarker {
        override fun onClick(v: View) = listener.onClick(v)
    }
}
