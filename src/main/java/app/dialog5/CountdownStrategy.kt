/*
 * A strategy variant that ConfirmDialog treats as a countdown of seconds before confirming.
 */
package app.dialog5

internal class CountdownStrategy protected constructor() : DialogStrategy(null, null) {
    val seconds: Int = 0
}
