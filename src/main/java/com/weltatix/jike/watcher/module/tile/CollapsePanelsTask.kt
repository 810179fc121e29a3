/*
 * Runnable singleton calling DebugLauncher.launch, posted by DebugTileService after a click.
 */
package com.weltatix.jike.watcher.module.tile

import com.weltatix.jike.watcher.DebugLauncher

internal object CollapsePanelsTask : Runnable {
    override fun run() {
        DebugLauncher.launch()
    }
}
