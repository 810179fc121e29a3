package app.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks

fun View.setDisallowParentIntercept(disallow: Boolean) {
    this.parent?.requestDisallowInterceptTouchEvent(disallow)
}

fun ImageView.setTintedImageResource(@DrawableRes resId: Int, @ColorRes tint: Int?) {
    this.setImageResource(resId)
    // A null tint clears any earlier tint list instead of keeping it.
    imageTintList = tint?.let { ContextCompat.getColorStateList(context, it) }
}

/**
 * Only the first click in each window passes. With 500 ms, taps at 0, 300 and 600 ms emit at 0 and
 * 600.
 */
fun View.throttledClicks(intervalMillis: Long = 500): Observable<Unit> = clicks().throttleFirst(intervalMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
