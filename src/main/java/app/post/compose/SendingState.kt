/*
 * States a pending post moves through while being composed and published.
 */
package app.post.compose

enum class SendingState {
    DRAFT,
    START,
    SUCCESS,
    ERROR
}
