/*
 * Confirm callback that calls SendingPostManager.clearProgress(true) when invoked.
 */
package com.weltatix.jike.bu.personalupdate.ui

import app.post.compose.SendingPostManager

object DeleteConfirmAction : () -> Unit {
    override fun invoke() {
        SendingPostManager.clearProgress(true)
    }
}
