/*
 * Quick Settings tile that sets its state to 2 whenever it is added or starts listening. A click
 * on an unlocked device collapses the status bar panels through reflection. It then posts
 * CollapsePanelsTask to the main thread 200 ms later.
 */
package com.weltatix.jike.watcher.module.tile

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.service.quicksettings.TileService
import android.os.Handler
import android.os.Looper
import app.util.AppContext

@TargetApi(Build.VERSION_CODES.N)
class DebugTileService : TileService() {

    override fun onTileAdded() {
        refreshTile()
    }

    override fun onStartListening() {
        refreshTile()
    }

    private fun refreshTile() {
        // qsTile can be null when the tile is not bound, in which case nothing happens; updateTile
        // publishes the changed state.
        qsTile?.apply {
            state = 2
            updateTile()
        }
    }

    /**
     * Called when the user click this tile
     */
    override fun onClick() {
        if (isLocked) {
            return
        }
        collapsePanelsDelayed()
    }

    private fun collapsePanelsDelayed() {
        collapsePanels()
        Handler(Looper.getMainLooper()).postDelayed(CollapsePanelsTask, 200)
    }

    @SuppressLint("WrongConstant")
    private fun collapsePanels() {
// Collapse the notification panel
        try {
            val statusBarServiceName = "statusbar"
            val service = AppContext.getApp().getSystemService(statusBarServiceName)
            val collapse = service.javaClass.getMethod("collapsePanels")
            // Any failure looking up or invoking the method is swallowed, so the delayed task is
            // still posted.
            collapse.invoke(service)
        } catch (ex: Exception) {
        }
    }

}
