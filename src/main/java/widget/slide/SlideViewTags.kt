/*
 * Tags views as bar, header or slider with string tags and checks those tags; marking never
 * replaces an existing tag, so a view keeps its first role.
 */
package widget.slide

import android.view.View

private fun setTagIfAbsent(view: View, tag: String) {
    if (view.tag == null) view.tag = tag
}

private fun View.hasTag(tag: String) = this.tag == tag

internal fun View.markAsBar() = setTagIfAbsent(this, "BAR")
internal fun View.markAsHeader() = setTagIfAbsent(this, "HEADER")
internal fun View.markAsSlider() = setTagIfAbsent(this, "SLIDER")
internal fun View.findHeaderView(): View = findViewWithTag<View>("HEADER")
internal fun View.isBar() = hasTag("BAR")
internal fun View.isHeader() = hasTag("HEADER")
internal fun View.isSlider() = hasTag("SLIDER")
