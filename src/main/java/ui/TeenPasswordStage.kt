/*
 * Stages of the PIN screen: first entry, confirmation, turning off.
 */
package ui

internal enum class TeenPasswordStage {
    INPUT,
    CONFIRM,
    FORGET;
}
