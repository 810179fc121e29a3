/*
 * A single shared click listener that passes the tapped view's context to
 * ActivityUtils.finishActivity.
 */
package com.weltatix.jike.business.picture.ui

import android.view.View
import com.weltatix.jike.core.util.ActivityUtils

internal object PageClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ActivityUtils.finishActivity(view.context)
    }
}
