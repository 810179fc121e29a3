/*
 * Looks up the view_pager view of a LocationChooserActivity's source and stores it, typed as
 * RgViewPager, in mViewPager; unbind later clears both that field and the stored target.
 */
package com.weltatix.jike.bu.location.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

/**
 * Binds only mViewPager of a LocationChooserActivity. After unbind the field is null, and a second
 * unbind throws IllegalStateException.
 */
public final class LocationChooserActivity_ViewBinding implements Unbinder {
    private LocationChooserActivity target;

    @UiThread
    public LocationChooserActivity_ViewBinding(LocationChooserActivity target, View source) {
        this.target = target;

        // Throws instead of leaving mViewPager null when the source has no view with this id.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RgViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationChooserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field, so a repeat call fails at the check above.
        this.target = null;

        target.mViewPager = null;
    }
}
