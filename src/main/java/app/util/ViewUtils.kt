/*
 * Wraps LayoutInflater in several overloads that all end in inflateView or inflateViewAttached.
 * Also adds small view helpers for visible bounds, parent touch interception, tinted images and
 * throttled click streams.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks

object ViewUtils {
    @JvmStatic
    fun getVisibleRect(view: View): Rect {
        val rect = Rect()
        // Fills the rect with the view's visible area in global window coordinates.
        view.getGlobalVisibleRect(rect)
        return rect
    }

    @JvmStatic
    fun inflateViewFromRoot(@LayoutRes id: Int, root: ViewGroup): View = inflateView(root.context, id, root)

    /**
     * The same as inflateView, under the name other callers use.
     */
    @JvmStatic
    fun inflate(context: Context, @LayoutRes id: Int, root: ViewGroup = FrameLayout(context)): View = inflateView(context, id, root)

    @JvmStatic
    fun inflate(@LayoutRes id: Int, root: ViewGroup): View = inflateViewFromRoot(id, root)

    @JvmStatic
    fun inflateView(context: Context, @LayoutRes id: Int, root: ViewGroup = FrameLayout(context)): View {
        // With attachToRoot false, the root only supplies layout params. The default root is a new
        // FrameLayout built from context.
        return LayoutInflater.from(context).inflate(id, root, false)
    }

    @JvmStatic
    fun inflateViewAttached(context: Context, @LayoutRes id: Int, root: ViewGroup): View {
        // Attaches the inflated view to root, and LayoutInflater then returns root itself rather
        // than the new view.
        return LayoutInflater.from(context).inflate(id, root)
    }
}

fun View.setDisallowParentIntercept(disallow: Boolean) {
    // Does nothing when the view has no parent.
    this.parent?.requestDisallowInterceptTouchEvent(disallow)
}

fun ImageView.setTintedImageResource(@DrawableRes resId: Int, @ColorRes tint: Int?) {
    this.setImageResource(resId)
    // A null tint sets the tint list to null, which clears any earlier tint.
    imageTintList = tint?.let { ContextCompat.getColorStateList(context, it) }
}

/**
 * Passes the first click in each window and drops the rest until the window ends, timed on the
 * main thread. With 500 ms, clicks at 0, 200 and 600 ms emit at 0 and 600.
 */
fun View.throttledClicks(intervalMillis: Long = 500): Observable<Unit> = clicks().throttleFirst(intervalMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
