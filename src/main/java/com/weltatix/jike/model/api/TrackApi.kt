package com.weltatix.jike.model.api

import android.view.View

/**
 * Tracking calls of the older view holders.
 */
object TrackApi {

    /** The name of the page that shows the view, or "". */
    @JvmStatic
    fun getPageName(view: View): String = Analytics.getPageName(view)
}
