/*
 * Builds the panel once at construction, the title above a FrameLayout list area. Each show gets a
 * new recycler view and adapter from the subclass, puts them in the list area, adds the panel to
 * the container and starts loading; hide only removes the panel.
 */
package hh

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import adapter.BaseLoadMoreAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

/** A panel over a container: a title above a list that the subclass makes and loads when the panel shows. */
abstract class ListPanelPresenter(title: String, private val container: FrameLayout) {
    val context: Context = container.context
    private val shape = GradientDrawable()
    private val title = TextView(context).apply { text = title }
    private val list = FrameLayout(context)
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The qualifier picks the TextView property; a bare title here would be the String
        // constructor parameter, which shadows it in initializers.
        addView(this@ListPanelPresenter.title)
        // The list area is half the display height, e.g. 1920 px gives 960 px.
        addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.displayMetrics.heightPixels / 2))
    }

    fun panelView(): View = panel

    fun panelShape(): GradientDrawable = shape

    fun titleView(): TextView = title

    fun listContainer(): FrameLayout = list

    abstract fun createAdapter(): BaseLoadMoreAdapter<*, *>

    abstract fun createRecyclerView(): RgRecyclerView<*>

    open fun show() {
        val recyclerView = createRecyclerView()
        recyclerView.setAdapter(createAdapter())
        list.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A view can have one parent, so show must not run again before hide or this addView
        // throws IllegalStateException.
        container.addView(panel)
        recyclerView.refreshData()
    }

    /** Takes the panel away, then runs onHidden. */
    fun hide(onHidden: () -> Unit) {
        container.removeView(panel)
        onHidden()
    }

    open fun finish() = hide {}
}
