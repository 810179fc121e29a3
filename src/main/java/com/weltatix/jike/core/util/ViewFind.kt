package com.weltatix.jike.core.util

import android.view.View

/** Finds a view under this one by id, typed as the caller needs it: the extension form of ViewFinder.find. */
fun <T : View> View.find(id: Int): T = ViewFinder.find(this, id)
