package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Inflates [id] with [root] supplying layout params only; the caller adds the view.
 */
fun inflateView(context: Context, @LayoutRes id: Int, root: ViewGroup = FrameLayout(context)): View =
    ViewUtils.inflateView(context, id, root)

/**
 * The same, called on the context; without a root the view gets no layout params.
 */
@JvmName("inflateViewFrom")
fun Context.inflateView(@LayoutRes id: Int, root: ViewGroup? = null): View =
    LayoutInflater.from(this).inflate(id, root, false)
