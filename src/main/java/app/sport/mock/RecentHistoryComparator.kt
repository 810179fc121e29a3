/*
 * Orders sport records by ascending timestamp, so the oldest comes first.
 */
package app.sport.mock

import sport.DailySportData

class RecentHistoryComparator : Comparator<DailySportData> {

    override fun compare(o1: DailySportData, o2: DailySportData) = compareValues(o1.timestamp, o2.timestamp)

}
