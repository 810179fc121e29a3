/*
 * Quick Settings tile that mirrors and toggles a boolean stored under "tile_quick_push_setting" in
 * AppPreferences. When the panel starts listening, the tile state is loaded from the stored value,
 * and false (also the default when unset) shows as inactive. A click flips the tile between active
 * and inactive and writes the new value back, so the next listen shows the same state.
 */
package com.weltatix.jike.business.push;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.weltatix.jike.global.AppPreferences;

/**
 * 推送设置的快速设置面板tile，目前只有N设备支持
 */
@TargetApi(Build.VERSION_CODES.N)
public class QuickPushSettingService extends TileService {

    public static final String TAG = QuickPushSettingService.class.getSimpleName();

    @Override
    public void onStartListening() {
        boolean receivePush = AppPreferences.with(this).read("tile_quick_push_setting", false);
        Tile tile = getQsTile();
        // When no tile is available nothing is changed.
        if (null != tile) {
            tile.setState(receivePush ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
        }
    }

    @Override
    public void onClick() {
        Tile tile = getQsTile();
        if (null != tile) {
            // Only ACTIVE and INACTIVE are toggled; any other state falls through the switch and
            // leaves the tile as it is.
            switch (tile.getState()) {
                case Tile.STATE_ACTIVE:
                    updateTileState(tile, false);
                    break;
                case Tile.STATE_INACTIVE:
                    updateTileState(tile, true);
                    break;
            }
        }
    }

    private void updateTileState(Tile tile, boolean state) {
        // An unavailable tile is neither redrawn nor persisted.
        if (tile.getState() == Tile.STATE_UNAVAILABLE) {
            return;
        }
        Log.d(TAG, "update tile state to " + (state ? "active" : "inactive"));
        tile.setState(state ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
        // The preference is written after the tile updates, and onStartListening reads it back
        // later.
        AppPreferences.with(this).write("tile_quick_push_setting", state);
    }

}
