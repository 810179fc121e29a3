/*
 * Attaches a span delegate to one zero-width character, so the slice adds no visible text.
 */
package widget.slice

import slicetext.TextSlice
import text.span.ClickSpanDelegate

fun ClickSpanDelegate.zeroWidthSlice(): TextSlice = TextSlice("\uFEFF", this)
