/*
 * Fills both lateinit fields of an IncludeOptionHolder by finding tv_title and tv_badge under the
 * given view as TextViews.
 */
package com.weltatix.jike.business.finduser.ui

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.weltatix.jike.R

class `FindUserHeaderPresenter$IncludeOptionHolder_ViewBinding`(private var target: FindUserHeaderPresenter.IncludeOptionHolder, view: View) : Unbinder {

    init {
        // The quoted field name is the label used in the error when the view is missing or has the
        // wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView::class.java)
        target.tvBadge = Utils.findRequiredViewAsType(view, R.id.tv_badge, "field 'tvBadge'", TextView::class.java)
    }

    override fun unbind() {
    }
}
