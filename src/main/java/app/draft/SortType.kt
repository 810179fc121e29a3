/*
 * Defines sort options that add themselves to values when constructed, so fromIndex can look them
 * up; an unknown index throws.
 */
package app.draft

class SortType(val value: String, val index: Int, val eventType: String) {
    companion object {
        val values = ArrayList<SortType>()

        val LIKES = SortType("LIKES", 0, "sort_by_heat")

        val TIME = SortType("TIME", 1, "sort_by_time")

        fun fromIndex(index: Int): SortType {
            return values.find { it.index == index } ?: throw IllegalArgumentException("Illegal index $index")
        }
    }

    init {
        values.add(this)
    }
}
