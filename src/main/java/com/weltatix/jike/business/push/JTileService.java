/*
 * Backs a Quick Settings tile whose on/off state is kept in app preferences under
 * "tile_quick_setting". When the tile starts listening, it shows the stored value. Each click
 * flips the shown state and writes the new value back. Both paths do nothing when getQsTile
 * returns null, and a tile in STATE_UNAVAILABLE is never changed or saved.
 */
package com.weltatix.jike.business.push;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.weltatix.jike.core.AppCore;

@TargetApi(Build.VERSION_CODES.N)
public class JTileService extends TileService {

    public static final String TAG = JTileService.class.getSimpleName();

    @Override
    public void onStartListening() {
        // 读取存储的快捷设置状态
        boolean isActive = AppCore.preferences().get("tile_quick_setting", false);
        Tile tile = getQsTile();
        if (tile != null) {
            tile.setState(isActive ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
        }
    }

    @Override
    public void onClick() {
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }
        // Only ACTIVE and INACTIVE are toggled; any other state, such as UNAVAILABLE, falls
        // through with no change.
        switch (tile.getState()) {
            case Tile.STATE_ACTIVE:
                applyTileState(tile, false);
                break;
            case Tile.STATE_INACTIVE:
                applyTileState(tile, true);
                break;
        }
    }

    private void applyTileState(Tile tile, boolean isActive) {
        // 仅在状态可设置的情况下设置状态
        if (tile.getState() != Tile.STATE_UNAVAILABLE) {
            Log.d(TAG, "update tile state to " + (isActive ? "active" : "inactive"));
            tile.setState(isActive ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
            // 存储状态
            AppCore.preferences().put("tile_quick_setting", isActive);
        }
    }
}
