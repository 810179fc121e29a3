package strategy

/**
 * How a picture grid (up to 9 pictures in up to 3 rows) places its pictures: how many go in each
 * row, and the size of each as the number of columns its row is split into and its height/width
 * ratio.
 */
interface LayoutStrategy {
    /** Pictures in rows 0, 1 and 2 for [count] pictures (unused rows hold 0). */
    fun getRowCounts(count: Int): IntArray

    /** Per picture: [columns of its width share, height/width ratio]. */
    fun getItemSpecs(count: Int): Array<FloatArray>
}

/** Item specs from the row counts: each picture a square of its row's share of the width. */
internal fun LayoutStrategy.squareSpecs(count: Int, columnsOf: (rowCount: Int) -> Float): Array<FloatArray> {
    val rows = getRowCounts(count)
    val specs = ArrayList<FloatArray>(count)
    for (rowCount in rows) {
        repeat(rowCount) { specs.add(floatArrayOf(columnsOf(rowCount), 1f)) }
    }
    return specs.toTypedArray()
}
