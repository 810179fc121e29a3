/*
 * Immutable snapshot of the screen: typed PIN, first PIN, current stage.
 */
package ui

internal data class TeenPasswordValue(
    val currentValue: String,
    val confirmValue: String,
    val stage: TeenPasswordStage
)
