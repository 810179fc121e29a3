/*
 * Binds the layout root, the first child of the activity's content view, as
 * ActivityResetPasswordBinding; the view!! throws if the content view has no child yet.
 */
package com.weltatix.jike.business.account.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import account.binding.ActivityResetPasswordBinding
import app.util.ViewBinder

class BindingFactory(private val activity: Activity) : () -> ActivityResetPasswordBinding {

  override fun invoke(): ActivityResetPasswordBinding {
    val view = (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
    return ViewBinder.bind(ActivityResetPasswordBinding::class.java, view!!)
  }

}
