/*
 * Binds the single progress view of a VolumeIndicator and clears it again on unbind. T accepts any
 * VolumeIndicator subclass.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Sets mVolumeProgress; a missing or non-ProgressBar view throws at bind time.
 */
public class VolumeIndicator_ViewBinding<T extends VolumeIndicator> implements Unbinder {
    /**
     * Protected, so a subclass binding can reach the target.
     */
    protected T target;

    public VolumeIndicator_ViewBinding(T target, View source) {
        this.target = target;

        target.mVolumeProgress = Utils.findRequiredViewAsType(source, R.id.progress_volume, "field 'mVolumeProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes a repeated unbind throw.
        this.target = null;

        target.mVolumeProgress = null;
    }
}
