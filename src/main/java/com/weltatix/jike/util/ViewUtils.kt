package com.weltatix.jike.util

import android.view.View
import app.util.StatusBarUtils

/**
 * View helpers of the older screens.
 */
object ViewUtils {

    /**
     * Moves the view's content below the status bar, which the screens' transparent status bar
     * lets the content reach.
     */
    @JvmStatic
    fun fitStatusBar(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + StatusBarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /** Gives a toolbar's own title view the bold text of the app's toolbar titles. */
    @JvmStatic
    fun applyToolbarStyle(view: View?) {
        (view as? android.widget.TextView)?.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
    }

    /** Gives the view the drawable as its background (the older daily rows' index dot). */
    @JvmStatic
    fun setBackground(view: View, drawable: android.graphics.drawable.Drawable) {
        view.background = drawable
    }
}
