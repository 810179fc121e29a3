/*
 * Emits a click only once the view has gone debounceMillis without another click, so a burst of
 * taps yields one event. Timing and delivery run on the Android main thread.
 */
package app.feed3

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

fun View.debouncedClicks(debounceMillis: Long = 400L): Observable<Unit> {
    return clicks().debounce(debounceMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
}
