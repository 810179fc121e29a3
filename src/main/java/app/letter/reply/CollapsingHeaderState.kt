/*
 * Keeps a collapsing header's fixed heights and its changing position values, holding each
 * changing value in Compose state so that composition reading it recomposes after a setter runs.
 * The three heights never change after construction, and the starting offsets are taken from them.
 */
package app.letter.reply

import androidx.compose.runtime.mutableStateOf

class CollapsingHeaderState(
    val expandedHeight: Float,
    val collapsedHeight: Float,
    val maxScroll: Float,
) {
    private val collapseStateValue = mutableStateOf(PullUpPosition.COLLAPSE)
    /**
     * The header starts fully expanded because both the height offset and the anchor begin at
     * expandedHeight.
     */
    private val heightOffsetValue = mutableStateOf(expandedHeight)
    private val anchorOffsetValue = mutableStateOf(expandedHeight)
    /**
     * The top offset starts at the collapsed height, while the other offsets start at the expanded
     * height.
     */
    private val topOffsetValue = mutableStateOf(collapsedHeight)
    /**
     * The footer is hidden until a caller sets footerVisible.
     */
    private val footerVisibleValue = mutableStateOf(false)

    var collapseState: PullUpPosition
        get() = collapseStateValue.value
        set(value) { collapseStateValue.value = value }

    var heightOffset: Float
        get() = heightOffsetValue.value
        set(value) { heightOffsetValue.value = value }

    var topOffset: Float
        get() = topOffsetValue.value
        set(value) { topOffsetValue.value = value }

    var anchorOffset: Float
        get() = anchorOffsetValue.value
        set(value) { anchorOffsetValue.value = value }

    var footerVisible: Boolean
        get() = footerVisibleValue.value
        set(value) { footerVisibleValue.value = value }
}
