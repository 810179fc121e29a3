/*
 * Binds a LocationListFragment's list, letter bar, letter container and selected-item label from
 * the inflated view. Unbind drops those references, so the fragment holds no views afterwards.
 */
package com.weltatix.jike.bu.location.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.LetterLocationBar;

public final class LocationListFragment_ViewBinding implements Unbinder {
    private LocationListFragment target;

    @UiThread
    public LocationListFragment_ViewBinding(LocationListFragment target, View source) {
        this.target = target;

        // All four lookups are required. A missing id or a mismatched class throws with the quoted
        // field name, and the lookups after it do not run, so later fields stay unset.
        target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recycler_view, "field 'locationRecyclerView'", RecyclerView.class);
        target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterLocationBar.class);
        target.letterContainer = Utils.findRequiredViewAsType(source, R.id.letter_container, "field 'letterContainer'", FrameLayout.class);
        target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With the guard above, only the first unbind clears fields; a repeat call throws
        // IllegalStateException before touching anything.
        this.target = null;

        target.locationRecyclerView = null;
        target.letterBar = null;
        target.letterContainer = null;
        target.tvSelected = null;
    }
}
