/*
 * Value type for a month of a year, ordered by year and then by month, with equality and hash
 * based on both fields.
 */
package app.personal

import java.util.Objects

class YearMonth(val year: Int, val month: Int) : Comparable<YearMonth> {
    override fun compareTo(other: YearMonth): Int {
        var result = year.compareTo(other.year)
        // Month decides only within the same year, so December of one year sorts before January of
        // the next.
        if (result == 0) {
            result = month.compareTo(other.month)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is YearMonth) {
            return false
        }

        return other.year == year && other.month == month
    }

    override fun hashCode(): Int {
        return Objects.hash(year, month)
    }

    override fun toString(): String {
        return "$year" + "年/" + month + "月"
    }
}
