/*
 * Closed set of Xmas states: idle, rejected with a reason, drawing with a length, or pending with
 * a length and a delay.
 */
package com.weltatix.jike.bu.personal.xmas

sealed interface XmasState {
    object Idle : XmasState
    data class Reject(val reason: RejectReason) : XmasState
    data class Drawing(val length: Float) : XmasState
    data class Pending(val length: Float, val delaySeconds: Int) : XmasState
}
