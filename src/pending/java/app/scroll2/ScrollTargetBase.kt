package app.scroll2

import android.content.Context
import android.view.View
import io.reactivex.Observable

abstract class ScrollTargetBase(
    private val view: View
) : ScrollTarget {
    override fun scrollStarts(): Observable<Unit> = kb.a_2.c(view)
    override fun scrollEnds(): Observable<Unit> = kb.a_2.a(view)
    override fun getContext(): Context = view.context
    /**
     * Zero until the view has been laid out.
     */
    override fun getHeight(): Int = view.height
}
