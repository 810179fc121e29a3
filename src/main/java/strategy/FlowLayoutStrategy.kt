package strategy

/**
 * Rows of at most three that share the width among their own pictures: the pictures are spread
 * over as few rows as possible and the shorter rows come first (5 pictures: 2 above 3).
 * A single picture takes two thirds of the width.
 */
class FlowLayoutStrategy : LayoutStrategy {

    override fun getRowCounts(count: Int): IntArray {
        val n = count.coerceIn(0, 9)
        val rows = (n + 2) / 3
        val out = IntArray(3)
        for (r in 0 until rows) {
            // later rows take the remainder: e.g. 7 gives 2, 2, 3
            out[r] = n / rows + if (r >= rows - n % rows) 1 else 0
        }
        return out
    }

    override fun getItemSpecs(count: Int): Array<FloatArray> =
        squareSpecs(count) { rowCount -> if (rowCount == 1) 1.5f else rowCount.toFloat() }
}
