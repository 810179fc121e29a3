/*
 * Calls loadNextPage on the RgGenericActivity that ContextUtils.getActivity returns, and does
 * nothing otherwise.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

import android.content.Context
import app.util.ContextUtils

fun Context.loadNextPage() {
    (ContextUtils.getActivity(this) as? RgGenericActivity<*>)?.loadNextPage()
}
