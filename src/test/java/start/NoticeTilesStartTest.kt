/*
 * Checks that both tile services are registered for the quick settings tile action, then builds
 * each service twice. The first instance starts inactive and turns active on click. The second
 * reads the active state back when it starts listening and turns inactive again.
 */
package start

import android.content.Intent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.weltatix.jike.business.push.JTileService
import com.weltatix.jike.business.push.QuickPushSettingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The quick settings tiles: registered for the system, each tap flips the tile, and the next listening restores it. */
class NoticeTilesStartTest : StartFlow() {
    @Test
    fun tilesFlipAndKeepTheirState() {
        // Lists the services that answer the quick settings tile action, whose names are then
        // matched against each tile class.
        val tiles = RuntimeEnvironment.getApplication().packageManager.queryIntentServices(Intent(TileService.ACTION_QS_TILE), 0)
        for (type in listOf(JTileService::class.java, QuickPushSettingService::class.java)) {
            assertTrue(tiles.any { it.serviceInfo.name == type.name })
            val shown = Robolectric.buildService(type).create().get()
            shown.onStartListening()
            assertEquals(Tile.STATE_INACTIVE, shown.qsTile.state)
            shown.onClick()
            assertEquals(Tile.STATE_ACTIVE, shown.qsTile.state)

            // A fresh instance must show the state the first instance left, so the state is kept
            // outside the service object.
            val again = Robolectric.buildService(type).create().get()
            again.onStartListening()
            assertEquals(Tile.STATE_ACTIVE, again.qsTile.state)
            again.onClick()
            assertEquals(Tile.STATE_INACTIVE, again.qsTile.state)
        }
    }
}
