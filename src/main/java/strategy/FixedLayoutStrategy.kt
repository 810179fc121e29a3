package strategy

/**
 * A fixed three-column grid: rows of three, except four pictures, which stand two by two.
 */
class FixedLayoutStrategy : LayoutStrategy {

    override fun getRowCounts(count: Int): IntArray {
        val n = count.coerceIn(0, 9)
        if (n == 4) {
            return intArrayOf(2, 2, 0)
        }
        return IntArray(3) { r -> (n - r * 3).coerceIn(0, 3) }
    }

    override fun getItemSpecs(count: Int): Array<FloatArray> = squareSpecs(count) { 3f }
}
