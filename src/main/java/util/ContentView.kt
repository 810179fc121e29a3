package util

import android.app.Activity
import android.view.ViewGroup

/** The activity's content frame (android.R.id.content), where overlays are added. */
val Activity.contentView: ViewGroup
    get() = findViewById(android.R.id.content)
