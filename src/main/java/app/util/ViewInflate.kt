package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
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

/**
 * Inflates [id] with [parent] supplying layout params only; the caller adds the view.
 */
fun Context.inflate(@LayoutRes id: Int, parent: ViewGroup? = null): View = inflateView(id, parent)

/**
 * Inflates this layout id for [parent], not attached.
 */
fun @receiver:LayoutRes Int.inflate(parent: ViewGroup): View = ViewUtils.inflateViewFromRoot(this, parent)

/**
 * Inflates [id] with [root] supplying layout params only; the caller adds the view.
 */
fun inflateAsRoot(context: Context, @LayoutRes id: Int, root: ViewGroup): View = ViewUtils.inflateView(context, id, root)

fun inflateViewFromRoot(@LayoutRes id: Int, root: ViewGroup): View = ViewUtils.inflateViewFromRoot(id, root)

/**
 * Inflates [id] into [root] and returns root.
 */
fun Context.inflateViewAttached(@LayoutRes id: Int, root: ViewGroup): View = ViewUtils.inflateViewAttached(this, id, root)

fun View.findView(@IdRes id: Int): View = findViewById(id)
