/*
 * Finds the picture grid and the debug setting tab in the fragment's view tree by id and stores
 * them on the fragment. On unbind it nulls both references so the fragment stops holding those
 * views.
 */
package com.weltatix.jike.business.debug.ui.picture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.RgSettingTab;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

public final class DebugPictureFragment_ViewBinding implements Unbinder {
    private DebugPictureFragment target;

    public DebugPictureFragment_ViewBinding(DebugPictureFragment target, View source) {
        this.target = target;

        target.layPicGrid = Utils.findRequiredViewAsType(source, R.id.lay_pic_grid, "field 'layPicGrid'", GridPicLayout.class);
        target.layDebug = Utils.findRequiredViewAsType(source, R.id.lay_debug, "field 'layDebug'", RgSettingTab.class);
    }

    @Override
    public void unbind() {
        DebugPictureFragment target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layPicGrid = null;
        target.layDebug = null;
    }


}
