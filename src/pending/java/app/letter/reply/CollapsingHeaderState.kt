package app.letter.reply

import f0.z1_2

class CollapsingHeaderState(
    val expandedHeight: Float,
    val collapsedHeight: Float,
    val maxScroll: Float,
) {
    /**
     * Starts at COLLAPSE, with heightOffset and anchorOffset at expandedHeight, topOffset at
     * collapsedHeight and the footer hidden.
     */
    private val collapseStateValue = z1_2.h(PullUpPosition.COLLAPSE)
    private val heightOffsetValue = z1_2.h(expandedHeight)
    private val anchorOffsetValue = z1_2.h(expandedHeight)
    private val topOffsetValue = z1_2.h(collapsedHeight)
    private val footerVisibleValue = z1_2.h(false)

    /**
     * Setters store values as given; nothing clamps them to maxScroll or the heights.
     */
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
