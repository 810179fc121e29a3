/*
 * Lifecycle states of the send action for a written letter.
 */
package app.letter.writing

enum class SendState {
    DISABLE, LOADING, ENABLE, SUCCESS
}
