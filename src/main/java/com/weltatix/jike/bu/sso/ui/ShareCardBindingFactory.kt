/*
 * Builds the ShareOptionsBinding on demand by binding to the first child of the activity's content
 * view, which is the root of the layout set on it.
 */
package com.weltatix.jike.bu.sso.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.binding.ShareOptionsBinding
import app.util.ViewBinder

class ShareCardBindingFactory(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val contentView = activity.findViewById<View>(android.R.id.content)
        val viewGroup = contentView as? ViewGroup
        val rootView = viewGroup?.getChildAt(0)
        // Throws if the content view has no child yet, so invoke only after the layout is set.
        return ViewBinder.bind(ShareOptionsBinding::class.java, rootView!!)
    }
}
