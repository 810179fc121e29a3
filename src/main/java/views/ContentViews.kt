package views

import android.view.View
import app.util.ContextUtils

/** The content view (android.R.id.content) of the Activity that [view] belongs to. */
fun getContentView(view: View): View? = ContextUtils.getContentView(view.context)
