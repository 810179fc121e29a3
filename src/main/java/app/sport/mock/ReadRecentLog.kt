/*
 * Function object that builds the log message for the requested day-key range.
 */
package app.sport.mock

class ReadRecentLog(private val startTime: Int, private val endTime: Int) : () -> String {

    override fun invoke() = "read recent: $startTime ~ $endTime"

}
