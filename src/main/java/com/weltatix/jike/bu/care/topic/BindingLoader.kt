/*
 * Returns the binding for the first child of the activity's content frame, so it can only be
 * called once the content view has been set.
 */
package com.weltatix.jike.bu.care.topic

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.binding.RelativeFrameBinding
import app.util.ViewBinder

/** Binds the activity's content root to its layout binding. */
class BindingLoader(private val activity: Activity) : () -> ViewBinding {

    /**
     * Throws if the content root is not a ViewGroup or has no first child.
     */
    override fun invoke(): ViewBinding {
        val root = activity.findViewById<View>(android.R.id.content)
        return ViewBinder.bind(
            RelativeFrameBinding::class.java, (root as? ViewGroup)?.getChildAt(
                0
            )!!
        )
    }
}
