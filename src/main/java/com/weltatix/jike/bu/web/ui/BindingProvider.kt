/*
 * Supplies a WebBinding by binding the activity's first content child, so the binding is only
 * available after the layout is set and that child exists.
 */
package com.weltatix.jike.bu.web.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import bindings.WebBinding
import app.util.ViewBinder

class BindingProvider(private val activity: Activity) : () -> WebBinding {

    override fun invoke(): WebBinding {
        val view = activity.findViewById<View>(android.R.id.content)
                .let { it as? ViewGroup }?.getChildAt(0)
        return ViewBinder.bind(WebBinding::class.java, view!!)
    }
}
