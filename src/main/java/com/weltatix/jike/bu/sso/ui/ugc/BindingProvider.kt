/*
 * Binds the activity's single root content view, the first child of android.R.id.content, to a
 * ProfileBinding2 when invoked; throws if that child is absent.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.ViewBinder
import ui.binding.ProfileBinding2

internal class BindingProvider(private val activity: Activity) : Function0<ProfileBinding2> {
    override fun invoke(): ProfileBinding2 {
        val view = (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        return ViewBinder.bind(ProfileBinding2::class.java, view!!)
    }
}
