/*
 * buildSlices fills a new SliceTextBuilder for this view from the block, then applySlices passes
 * its copied slice list to setSlices.
 */
package widget.slice

import io.belvinor.android.widget.slicetext.SliceTextView

fun SliceTextView.buildSlices(slicesBuilder: SliceTextBuilder.() -> Unit) {
    val setter = SliceTextBuilder(this)
    setter.slicesBuilder()
    this.applySlices(setter)
}

fun SliceTextView.applySlices(setter: SliceTextBuilder) {
    this.setSlices(setter.getSlices())
}
