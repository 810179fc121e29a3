/*
 * Connects TilePictureFragment's mTileView to the tile_picture view on construction and clears it
 * on unbind. After one unbind the stored target is null, so a second call throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.debug.ui.picture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.tile.TilePictureView;

public class TilePictureFragment_ViewBinding implements Unbinder {
    private TilePictureFragment target;

    public TilePictureFragment_ViewBinding(TilePictureFragment target, View source) {
        this.target = target;

        // Fails with a message naming mTileView if tile_picture is absent or is not a
        // TilePictureView.
        target.mTileView = Utils.findRequiredViewAsType(source, R.id.tile_picture, "field 'mTileView'", TilePictureView.class);
    }

    @Override
    public void unbind() {
        TilePictureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this runs, the fragment's mTileView is null, so any later use of it must check for
        // null first.
        target.mTileView = null;
    }
}
