/*
 * Lists the two reasons an XmasState.Reject can carry: too long or occupy failed.
 */
package com.weltatix.jike.bu.personal.xmas

enum class RejectReason {
    tooLong,
    occupyFailed,
}
