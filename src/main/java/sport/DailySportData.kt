/*
 * Pairs a Long timestamp with a Float calorie value, compared by value.
 */
package sport

data class DailySportData(val timestamp:Long,val calorie:Float)
