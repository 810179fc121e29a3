/*
 * Lifecycle of a story send, with Sending carrying a progress fraction.
 */
package app.story.publish

sealed class SendState {
    object Idle : SendState()
    object Finished : SendState()
    object Failed : SendState()
    object Cancelled : SendState()

    data class Sending(val progress: Float) : SendState()
}
