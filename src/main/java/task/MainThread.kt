package task

import share.ShareDispatcher

/**
 * Runs [block] on the main thread, after what is already queued there.
 */
fun runDelayed(block: () -> Unit) = ShareDispatcher.runOnMain(block)
