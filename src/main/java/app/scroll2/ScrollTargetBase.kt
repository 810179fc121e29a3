/*
 * Supplies the shared ScrollTarget members from the wrapped View. Height and context come straight
 * from the view, scrollStarts emits on its detach events and scrollEnds on its attach events.
 */
package app.scroll2

import android.content.Context
import android.view.View
import com.jakewharton.rxbinding3.view.attaches
import com.jakewharton.rxbinding3.view.detaches
import io.reactivex.Observable

abstract class ScrollTargetBase(
    private val view: View
) : ScrollTarget {
    override fun scrollStarts(): Observable<Unit> = view.detaches()
    override fun scrollEnds(): Observable<Unit> = view.attaches()
    override fun getContext(): Context = view.context
    override fun getHeight(): Int = view.height
}
